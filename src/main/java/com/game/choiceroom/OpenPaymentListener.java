/*
 * Opens the payment dialog when a touch ends, adding it to the parent as a child node and its
 * group as an actor. It does this only when both GameConfig.enableChat and enableTournament are
 * on, the same flags that show the lobby's coin controls.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.GameConfig;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class OpenPaymentListener implements TextListener {
    final LobbyScreen screen;

    OpenPaymentListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(Object object, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            if (GameConfig.enableChat && GameConfig.enableTournament) {
                PaymentDialog p = PaymentDialog.create();
                screen.getParent().addChild(p);
                screen.getParent().getGroup().addActor(p.getGroup());
                LoaderContext.requestRender(2);
            }
        }
    }
}
