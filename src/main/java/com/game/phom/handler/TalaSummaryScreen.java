/*
 * Shows a summary screen built from the xml layout tala_sumary.xml, with one row per player filled
 * by fillLabels. create builds the screen and calls isEnabled, which loads the layout, stores it
 * as root through setLayout and hooks the exit control to an ExitEndListener. The screen closes
 * when a touch on that control ends, or when a RoomInfoRequest named new_match arrives. onAttach
 * and dispose register and unregister it with ClientHolder in both directions.
 */
package com.game.phom.handler;

import com.game.actions.LoaderContext;
import com.app.scene.TreeNode;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TextRun;
import com.badlogic.gdx.graphics.Color;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.b.model.RoomInfoRequest;
import com.game.screens.nodes.NodeView;

public class TalaSummaryScreen extends NodeView {
   /**
    * Built in the constructor, before isEnabled hands it to the exit control.
    */
   private TextListener exitListener;
   Actor root; // the summary's layout (its group)

   /**
    * isEnabled is called for the layout it loads and wires; its return value is not used.
    */
   public static TalaSummaryScreen create() {
      TalaSummaryScreen screen = new TalaSummaryScreen();
      screen.isEnabled();
      return screen;
   }

   public TalaSummaryScreen() {
      this.exitListener = new ExitEndListener(this);
   }

   /**
    * index 0 fills row user_1, and that row is made visible. firstText longer than 10 characters
    * is cut to its first 10 plus two dots, so a 12-character name shows as 10 characters and "..".
    * With highlight, each of the four labels turns yellow and is laid out again. root must be set,
    * so this runs only after isEnabled and before dispose.
    */
   public void fillLabels(int index, String firstText, String secondText, String thirdText, String fourthText, boolean highlight) {
      Actor row = (Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.root)).getChild(0, LoaderContext.class)).getNodes().get("user_" + (index + 1));
      row.setVisible(true);
      int length = firstText.length();
      TextLayout first = (TextLayout)TypeCaster.cast(TextLayout.class, row.findActor("label_1"));
      // long texts are cut to ten characters
      if(length > 10) {
         String shortened = firstText.substring(0, 10);
         first.setText(0, shortened + "..");
      } else {
         first.setText(0, firstText);
      }

      if(highlight) {
         TextRun firstRun = (TextRun)first.getItem(0, TextRun.class);
         firstRun.color.set(Color.YELLOW);
         first.updateLayout(true);
      }

      TextLayout second = (TextLayout)TypeCaster.cast(TextLayout.class, row.findActor("label_2"));
      second.setText(0, secondText);
      if(highlight) {
         TextRun secondRun = (TextRun)second.getItem(0, TextRun.class);
         secondRun.color.set(Color.YELLOW);
         second.updateLayout(true);
      }

      TextLayout third = (TextLayout)TypeCaster.cast(TextLayout.class, row.findActor("label_3"));
      third.setText(0, thirdText);
      if(highlight) {
         TextRun thirdRun = (TextRun)third.getItem(0, TextRun.class);
         thirdRun.color.set(Color.YELLOW);
         third.updateLayout(true);
      }

      TextLayout fourth = (TextLayout)TypeCaster.cast(TextLayout.class, row.findActor("label_4"));
      fourth.setText(0, fourthText);
      if(highlight) {
         TextRun fourthRun = (TextRun)fourth.getItem(0, TextRun.class);
         fourthRun.color.set(Color.YELLOW);
         fourth.updateLayout(true);
      }

   }

   @Override
   public void onMessage(ActionMessage message, Object payload) {
      RoomInfoRequest request = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, payload);
      // Only an exact name match, where compareTo returns 0, closes the screen; the null check
      // guards the name read.
      if(request != null && request.name.compareTo("new_match") == 0) {
         this.close(true);
      }

   }

   @Override
   public boolean isEnabled() {
      // setLayout must store root before the exit lookup below, which starts from root's first
      // LoaderContext child.
      super.isEnabled();
      Actor layout = LoaderContext.load("xml/game/tala/tala_sumary.xml", null, null);
      this.setLayout(layout);
      ((TreeNode)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.root)).getChild(0, LoaderContext.class)).getTree().get("exit")).setListener(this.exitListener);
      return true;
   }

   @Override
   public void onAttach() {
      super.onAttach();
      // Registration goes both ways and is undone in the same pairs in dispose.
      ClientHolder.getInstance().addListener(this);
      this.addListener(ClientHolder.getInstance());
   }

   @Override
   public void dispose() {
      super.dispose();
      ClientHolder.getInstance().removeListener(this);
      this.removeListener(ClientHolder.getInstance());
      // root is null after this, so fillLabels must not run on a disposed screen.
      SceneManager.release(this.root);
      this.root.remove();
      this.root = null;
   }

   /**
    * Stores the same actor as the screen's group and as root, the base for every row and control
    * lookup.
    */
   public void setLayout(Actor layout) {
      this.setGroup(layout);
      this.root = layout;
   }
}
