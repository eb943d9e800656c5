/*
 * Opens the user info dialog for the player whose panel was touched.
 */
package com.game.screens.choiceroom.table;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.Gdx;
import com.a.i.widget.TouchPhase;
import com.b.model.GameConfig;
import com.game.scene.SceneNode;
import com.game.choiceroom.UserInfoDialog;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class PlayerTimerListener implements TextListener
{
    final PlayerPanel owner;
    PlayerTimerListener(PlayerPanel owner)
    {   
        this.owner = owner;
    }
    
    @Override
    public void onEvent(Object sender, TouchPhase phase)
    {
        // t is true when chat and tournament are both enabled, or otherwise when Gdx.app.d()
        // differs from b_2.iOS; the dialog opens only on the END touch phase with t set.
        boolean t = false;

        if (GameConfig.enableChat && GameConfig.enableTournament)
            t = true;
        else
            if (Gdx.app.d() != b_2.iOS)
                t = true;

        if (phase == TouchPhase.END && t)
        { 
            UserInfoDialog dialog = UserInfoDialog.create(owner.userId, owner.userName, false);
            // the dialog is attached to the root of the scene tree
            SceneNode parent = owner.getParent();
            // The loop climbs getParent until it reaches null, so parent ends at the topmost node;
            // the panel must have a parent, or parent stays null and addChild throws.
            SceneNode node = parent;
            while (node != null)
            {
                parent = node;
                node = node.getParent();
            }
            parent.addChild(dialog);
            parent.getGroup().addActor(dialog.getGroup());

            // Only the panel showing the current user gets the dialog's first three buttons; other
            // players get none.
            if (owner.userId.compareTo(UserCache.userData.userId) == 0)
                dialog.setButtonsVisible(true, true, true, false);
            else
                dialog.setButtonsVisible(false, false, false, false);

            dialog.loadAvatar(owner.avatarUrl);
            LoaderContext.setMode(2);
        }
    }
}
