/*
 * SceneNode.scheduleUpdate registers this under the name "update", and each act call passes the
 * delta to onUpdate.
 */
package com.game.scene;

import com.ui.TaskCallback;

class UpdateListener implements TaskCallback {
      final SceneNode owner;
      
      UpdateListener(SceneNode node) {
            owner = node;
      }
      
      @Override
      public void act(float delta) {
            owner.onUpdate(delta);
      }
}
