/*
 * Dialog whose enabled state swaps two images and dims a label instead of modulating a container.
 * The constructor is private, so instances come only from createInstance2.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class ImageBackDialog extends DialogBase {

   private ImageBackDialog() {
   }

   public static ImageBackDialog createInstance2() {
      ImageBackDialog dialog = new ImageBackDialog();
      dialog.isEnabled();
      return dialog;
   }

   @Override
   public void setContainerEnabled(boolean enabled) {
      if (this.group != null) {
         // Enabled shows "image", hides "image2" and sets the label alpha to 255. Disabled shows
         // "image2", hides "image" and sets the label alpha to 150. Nothing happens before a group
         // is set.
         boolean showSecond = false;
         LoaderContext loader = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
         Actor actor = (Actor)loader.getActors().get("image");
         actor.setVisible(enabled);
         actor = (Actor)loader.getActors().get("image2");
         if (!enabled) {
            showSecond = true;
         }

         actor.setVisible(showSecond);
         actor = (Actor)loader.getActors().get("label");
         int alpha = 255;
         if (!enabled) {
            alpha = 150;
         }

         actor.setColorAlpha(alpha);
      }

   }
}
