/*
 * Marks the round's result on the table scene. It reveals the result background of one side and
 * flashes and spins that side's big winner marker. For some slots, it also flashes the matching
 * small-board marker and swaps that small board's frame to its red frame. The constructor takes
 * the outcome code, the loaded scene and the slot, and run finds every actor by name, so the scene
 * must contain each named actor.
 */
package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.SceneActor;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.RotateBy;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.app.ui.Actor;

class ResultHighlighter implements Runnable {

    final FinishMatchHandler owner;
    private final int outcome;
    private final LoaderContext scene;
    private final int slot;

    /**
     * Highlights the winning side and the winning small board on the scene.
     */
    ResultHighlighter(FinishMatchHandler owner, int resultType,
                      LoaderContext scene, int slot) {
        this.owner = owner;
        this.outcome = resultType;
        this.scene = scene;
        this.slot = slot;
    }

    @Override
    public void run() {
        // Outcome 1 selects the le side; every other value selects the chan side.
        if (outcome == 1) {
            ((Actor) scene.getRoot().findByName("le_result_bg")).setVisible(true);

            Actor bigLe = (Actor) scene.getRoot().findByName("big_le_thang");
            // Show, fade in over 0.15 s, hold for 2 s, fade out over 0.15 s and hide, about 2.3 s
            // in all. A separate action turns the marker 1080 degrees, three full turns, over 3 s,
            // so the spin outlasts the visible time.
            bigLe.addAction(SequenceAction.sequence(ShowAction.show(),
                    FadeInAction.fadeIn(0.15f), DelayAction.delay(2.0f), FadeOutAction.fadeOut(0.15f),
                    HideAction.hide()));
            bigLe.addAction(RotateBy.rotateBy(3.0f, 1080.0f));
        } else {
            ((Actor) scene.getRoot().findByName("chan_result_bg")).setVisible(true);

            Actor bigChan = (Actor) scene.getRoot().findByName("big_chan_thang");
            bigChan.addAction(SequenceAction.sequence(ShowAction.show(),
                    FadeInAction.fadeIn(0.15f), DelayAction.delay(2.0f), FadeOutAction.fadeOut(0.15f),
                    HideAction.hide()));
            bigChan.addAction(RotateBy.rotateBy(3.0f, 1080.0f));
        }

        String resource = "";
        // Only slots 0, 1, 3 and 4 have a small-board marker; for slot 2 or any other value,
        // resource stays unset and the frame swap below is skipped.
        switch (slot) {
            case 0: {
                Actor smallOne = (Actor) scene.getRoot().findByName("small_1x15_1_thang");
                smallOne.addAction(SequenceAction.sequence(ShowAction.show(),
                        FadeInAction.fadeIn(0.15f), DelayAction.delay(2.0f), FadeOutAction.fadeOut(0.15f),
                        HideAction.hide()));
                smallOne.addAction(RotateBy.rotateBy(3.0f, 1080.0f));
                resource = "small_0";
                break;
            }
            case 1: {
                Actor smallTwo = (Actor) scene.getRoot().findByName("small_1x35_2_thang");
                smallTwo.addAction(SequenceAction.sequence(ShowAction.show(),
                        FadeInAction.fadeIn(0.15f), DelayAction.delay(2.0f), FadeOutAction.fadeOut(0.15f),
                        HideAction.hide()));
                smallTwo.addAction(RotateBy.rotateBy(3.0f, 1080.0f));
                resource = "small_1";
                break;
            }
            case 3: {
                Actor smallThree = (Actor) scene.getRoot().findByName("small_1x35_1_thang");
                smallThree.addAction(SequenceAction.sequence(ShowAction.show(),
                        FadeInAction.fadeIn(0.15f), DelayAction.delay(2.0f), FadeOutAction.fadeOut(0.15f),
                        HideAction.hide()));
                smallThree.addAction(RotateBy.rotateBy(3.0f, 1080.0f));
                resource = "small_3";
                break;
            }
            case 4: {
                Actor smallFour = (Actor) scene.getRoot().findByName("small_1x15_2_thang");
                smallFour.addAction(SequenceAction.sequence(ShowAction.show(),
                        FadeInAction.fadeIn(0.15f), DelayAction.delay(2.0f), FadeOutAction.fadeOut(0.15f),
                        HideAction.hide()));
                smallFour.addAction(RotateBy.rotateBy(3.0f, 1080.0f));
                resource = "small_4";
                break;
            }
        }

        if (!resource.isEmpty()) {
            SceneActor highlighted = (SceneActor) scene.getRoot().findByName(resource);
            // The red frame is looked up in the atlas named by the actor's frame_atlas property,
            // under the frame name stored in its red_frame property.
            highlighted.setRegion(AtlasLoader.findRegion(
                    highlighted.getStringProperty("frame_atlas"),
                    highlighted.getStringProperty("red_frame")));
        }
    }
}
