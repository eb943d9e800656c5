/*
 * Touch-move listener made by ActionSequenceLoader.load; on invoke it resolves the stored
 * actionKey path from the given actor and adds the action cached under textureId.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.app.scene.ActorCallback;

class MovedCallback implements ActorCallback {
  final ActionSequenceLoader owner;
  private final String   actionKey;
  private final String   textureId;

  MovedCallback(ActionSequenceLoader owner, String actionKey, String textureId) {
    this.owner = owner;
    this.actionKey = actionKey;
    this.textureId = textureId;
  }

  @Override
  public void invoke(Actor actor) {
    ActionSequenceLoader.runAction(actionKey, textureId, actor);
  }
}
