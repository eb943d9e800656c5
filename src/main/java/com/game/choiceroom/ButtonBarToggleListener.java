/*
 * Toggles a button bar when a touch ends, hiding it after a short delay or fading it in, depending
 * on a flag kept on the owning LobbyScreen2. The bar is found by walking from the owner's root
 * through two nested loaded groups, "back_panel" and then "button_bar", on every event.
 */
package com.game.choiceroom;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;

class ButtonBarToggleListener
    implements TextListener {
    /**
     * Supplies both the root used for the lookup and the shared buttonBarCollapsed flag.
     */
    final LobbyScreen2 owner;

    ButtonBarToggleListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        SceneActor buttonsGroup =
            TypeCaster.cast(SceneActor.class,
                TypeCaster.cast(DataContainer.class,
                (Actor) TypeCaster.cast(DataContainer.class,
                owner.root).getProperty(0, LoaderContext.class)
                .getRootGroup().getActor("back_panel")).getProperty(0, LoaderContext.class).getRootGroup().getActor("button_bar"));
        // Touches are ignored while the bar still has an action running, so a new toggle cannot
        // start mid-animation.
        if(event == TouchPhase.END && buttonsGroup.getActionCount() == 0) {
            buttonsGroup.stopAllActions();
            if(owner.buttonBarCollapsed)
                buttonsGroup.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(0.15F), HideAction.hide()}));
            else {
                buttonsGroup.setTimeScale(0);
                buttonsGroup.setVisible(true);
                buttonsGroup.addAction(FadeInAction.fadeIn(0.15F));
            }
            // The flag flips only when an action was started, keeping it in step with the bar's
            // state.
            owner.buttonBarCollapsed = !owner.buttonBarCollapsed;
        }
    }
}
