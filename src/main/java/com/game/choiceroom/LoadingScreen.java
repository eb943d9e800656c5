/*
 * Drives a loading bar. isEnabled loads the loading layout and queues a LoadTask for each of two
 * layouts. onUpdate, scheduled in onAttach, runs one queued task per frame, raises the bar's
 * target width by the finished fraction and grows the "line" actor toward that target. Once the
 * line has caught up and every task is done, it calls onFinish a single time, either at once or
 * after timeLeft runs out.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.Array;
import com.engine.actions.interval.FadeInAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.b.model.GameConfig;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;

public class LoadingScreen extends SceneNode {
    private boolean finished = false;

    int totalTasks;
    int doneTasks;

    /**
     * Seconds to wait after loading before finishing, used only when GameConfig.enableUpdateCheck
     * is off.
     */
    private float timeLeft = 5f;

    private Runnable onFinish = null;
    /**
     * Target width for the line. It only grows, starting from the line's width in the layout.
     */
    float barMaxWidth;
    private Array tasks = new Array();

    private Runnable createLoadTask(final String xmlPath) {
        return new LoadTask(this, xmlPath);
    }

    public static LoadingScreen create() {
        LoadingScreen result = new LoadingScreen();
        result.isEnabled();
        return result;
    }

    public LoadingScreen() {}

    @Override
    public void onUpdate(float dt) {
        if (finished) return;

        DataContainer dc = TypeCaster.cast(DataContainer.class, group);
        LoaderContext lc = (LoaderContext) dc.getProperty(0, LoaderContext.class);

        final Actor line = (Actor) lc.getNodes().get("line");
        final Actor bg = (Actor) lc.getNodes().get("bg");
        final TextLayout label = (TextLayout) TypeCaster.cast(TextLayout.class, lc.getNodes().get("label"));

        // one queued task per frame
        if (tasks.size > 0) {
            Runnable task = (Runnable) tasks.removeIndex(0);
            task.run();
            ++doneTasks;
            // With two tasks and a bg 400 wide, the first task gives 0.5 × 400 = 200. The target
            // only changes if that is larger than the current one.
            float percent = doneTasks * 1.0f / totalTasks;
            float lineWidth = percent * bg.getWidth();
            if (lineWidth > barMaxWidth) {
                barMaxWidth = lineWidth;
            }
        }

        if (line.getWidth() < barMaxWidth) {
            // The line grows 75 units per second, capped at the target. The label shows the line
            // as a percentage of the current target, so a width of 150 against a target of 200
            // reads 75 %.
            line.setSize(Math.min(line.getWidth() + 75f * dt, barMaxWidth), line.getHeight());
            label.setText(0, (int) (line.getWidth() / barMaxWidth * 100) + " %");
        } else if (doneTasks == totalTasks) {
            if (GameConfig.enableUpdateCheck) {
                finished = true;
                if (onFinish != null)
                    onFinish.run();
            } else {
                timeLeft -= dt;
                if (timeLeft < 0) {
                    finished = true;
                    if (onFinish != null)
                        onFinish.run();
                }
            }
        }
    }

    public void setOnFinish(Runnable r) {
        onFinish = r;
    }

    @Override
    public boolean isEnabled() {
        super.isEnabled();
        Actor loadingRoot = LoaderContext.load("xml/loading.xml", null, null);
        setGroup(loadingRoot);

        tasks.add(createLoadTask("xml/manageuser.xml"));
        tasks.add(createLoadTask("xml/lobby.xml"));
        totalTasks = tasks.size;
        doneTasks = 0;

        DataContainer dc = TypeCaster.cast(DataContainer.class, group);
        LoaderContext lc = (LoaderContext) dc.getProperty(0, LoaderContext.class);

        final Actor line = (Actor) lc.getNodes().get("line");
        line.setColorAlpha(0);
        line.addAction(FadeInAction.fadeIn(0.25f));
        barMaxWidth = line.getWidth();
        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        scheduleUpdate();
    }

    @Override
    public void dispose() {
        super.dispose();
        unscheduleUpdate();
    }
}
