/*
 * On a finished touch, hides the lobby's button bar after a 0.15 s delay when the shared
 * buttonBarCollapsed flag is true, and clears that flag; ButtonBarToggleListener sets the flag
 * when it shows the bar.
 */
package com.game.choiceroom;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;

class ButtonBarShowListener
    implements TextListener {
    final LobbyScreen2 owner;

    ButtonBarShowListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        if(event == TouchPhase.END) {
            // button_bar lives in the layout loaded into back_panel, which itself sits in the
            // lobby root's layout, so two LoaderContext lookups are chained.
            SceneActor buttonsGroup =
                TypeCaster.cast(SceneActor.class,
                    TypeCaster.cast(DataContainer.class,
                    (Actor) TypeCaster.cast(DataContainer.class,
                    owner.root).getProperty(0, LoaderContext.class)
                    .getRootGroup().getActor("back_panel")).getProperty(0, LoaderContext.class).getRootGroup().getActor("button_bar"));
            // Taps are ignored while the bar still runs a fade or delayed hide, which keeps the
            // flag in step with what is on screen.
            if(buttonsGroup.getActionCount() == 0) {
                buttonsGroup.stopAllActions();
                if(owner.buttonBarCollapsed) {
                    buttonsGroup.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(0.15F), HideAction.hide()}));
                    owner.buttonBarCollapsed = false;
                }
            }
        }
    }
}
