package com.game.choiceroom;

import com.engine.action.Action;
import com.engine.action.instant.LoopAction;
import com.engine.action.timed.DelayAction;
import com.engine.action.timed.SequenceAction;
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
            SceneActor buttonsGroup =
                TypeCaster.cast(SceneActor.class,
                    TypeCaster.cast(DataContainer.class,
                    (Actor) TypeCaster.cast(DataContainer.class,
                    owner.root).getProperty(0, LoaderContext.class)
                    .getRootGroup().getActor("back_panel")).getProperty(0, LoaderContext.class).getRootGroup().getActor("button_bar"));
            if(buttonsGroup.getDrawOrder() == 0) {
                buttonsGroup.removeFromStage();
                if(owner.buttonBarCollapsed) {
                    buttonsGroup.addAction(SequenceAction.of(new Action[]{DelayAction.create(0.15F), LoopAction.create()}));
                    owner.buttonBarCollapsed = false;
                }
            }
        }
    }
}
