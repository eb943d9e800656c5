/*
 * Password prompt node built from xml/askpassword.xml. createInstance runs isEnabled, which loads
 * the layout and wires the "exit" and "ok" tree nodes to the two handlers made in the constructor.
 * isEnabled also fades the root in after a short delay. setText writes into the "box" actor, and
 * setListener keeps a StringCallback in the package-visible listener field. While attached, the
 * dialog and ClientHolder are registered with each other, and dispose undoes both registrations.
 */
package com.game.choiceroom;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;
import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

public class PasswordDialog extends SceneNode {

   private TextListener exitHandler;
   StringCallback listener;
   private TextListener okHandler;

   public PasswordDialog() {
      this.exitHandler = new CloseListener(this);
      this.okHandler = new BoxReadyListener(this);
   }

   public static PasswordDialog createInstance() {
      PasswordDialog dialog = new PasswordDialog();
      dialog.isEnabled();
      return dialog;
   }

   public void setListener(StringCallback listener) {
      this.listener = listener;
   }

   /**
    * setText reads through this.group, so it works only after isEnabled has loaded the layout.
    */
   public void setText(String text) {
      ((DataActor)TypeCaster.cast(DataActor.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class)).getActors().get("box"))).setText(text);
   }

   @Override
   public boolean isEnabled() {
      super.isEnabled();
      Actor root = LoaderContext.loadXml("xml/askpassword.xml", null, null);
      this.setGroup(root);
      LoaderContext loader = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
      ((TreeNode)loader.getTree().get("exit")).setListener(this.exitHandler);
      ((TreeNode)loader.getTree().get("ok")).setListener(this.okHandler);
      // Starting at alpha 0 keeps the dialog invisible during the 0.1 delay before the 0.25
      // fade-in.
      root.setColorAlpha(0);
      root.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(0.1F), FadeInAction.fadeIn(0.25F)}));
      return true;
   }

   @Override
   public void onAttach() {
      super.onAttach();
      ClientHolder.getInstance().addListener(this);
      this.addListener(ClientHolder.getInstance());
   }

   @Override
   public void dispose() {
      super.dispose();
      ClientHolder.getInstance().removeListener(this);
      this.clearListener(ClientHolder.getInstance());
   }
}
