/*
 * Scene node that shows a count label and an arrow from its group's loaded layout. Both lookups
 * read the LoaderContext stored as property 0 of the group's DataContainer and fetch child nodes
 * named "label" and "arrow", so setGroup must attach such a group before any setter runs. The
 * alias methods let different tables drive the same count and arrow.
 */
package com.game.screens.choiceroom.table;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;

public class TableStatusView extends SceneNode {

    public static TableStatusView create() {
        TableStatusView view = new TableStatusView();
        view.isEnabled();
        return view;
    }

    public void setCardCount(int n) { setCount(n); }
    public void setFrame(int n) { setCount(n); }

    public void setCount(int n) {
        // Zero hides the whole group rather than showing "0"; any other value, e.g. 5, is written
        // as the text "5" and makes the group visible again.
        if(n == 0)
            group.setVisible(false);
        else {
            final LoaderContext ctx = (LoaderContext)
                    TypeCaster.cast(DataContainer.class,
                            group).getProperty(0, LoaderContext.class);
            TypeCaster.cast(TextLayout.class,
                    ctx.getNodeMap().get("label"))
                    .setText(0, n + "");
            group.setVisible(true);
        }
    }

    @Override
    public void setGroup(Actor group) {
        super.setGroup(group);
        // Each newly attached group starts with its arrow hidden and its actions paused.
        setArrowVisible(false);
    }

    public void setArrowVisible(boolean visible) {
        final DataContainer container =
                TypeCaster.cast(DataContainer.class,
                        group);
        final LoaderContext ctx = (LoaderContext) container.getProperty(0, LoaderContext.class);
        final Actor arrow = (Actor) ctx.getNodeMap().get("arrow");
        if(visible) {
            arrow.resumeSchedulerAndActions();
            arrow.setVisible(true);
        }else {
            // Pausing as well as hiding keeps the arrow's scheduled actions from running while it
            // cannot be seen.
            arrow.pauseSchedulerAndActions();
            arrow.setVisible(false);
        }
    }

    /** the deck's count and arrow under the names the Phom table calls them by */
    public void setRemaining(int n) { setCount(n); }
    public void setRemainingCount(int n) { setCount(n); }
    public void setEnabled(boolean enabled) { setArrowVisible(enabled); }
}
