/*
 * Routes world-space input from GameStage to a focused target and to named Plugins. While an
 * Editor has keyboard focus, it gets keys, drags and releases, and a touchDown it rejects clears
 * that focus; otherwise touchDown picks a TileListener as touch focus for the drag and release
 * that follow. Listener orders are recomputed with the comparators only when listenersDirty is
 * set, and both loops walk from the highest index down. Each pointer keeps an IntRect whose
 * left/top hold the latest point and right/bottom the one before.
 */
package com.ui;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.app.core.GameApp;
import com.ui.events.IntRect;
import com.ui.events.NamedValue;
import com.ui.events.SlotState;
import com.ui.listeners.Editor;
import com.ui.listeners.Plugin;
import com.ui.listeners.TileListener;
import com.app.text.TextFieldController;
import com.app.text.TextFieldHolder;
import com.app.text.TextFieldListener;

import java.util.Comparator;

public class InputDispatcher {
	/**
	 * Shared by all dispatchers; each comparator keeps its own scratch path fields.
	 */
	static Comparator targetOrder = new TargetOrderComparator();
	static Comparator listenerOrder = new ListenerOrderComparator();
   protected a_2/*<Plugin>*/ keyboardListeners;
   protected a_2/*<TileListener>*/ touchListeners;
   /**
    * Set by adds and removals; reordering is deferred to the next touchDown or dispatchEvent
    * instead of running on every change.
    */
   protected boolean listenersDirty;
   protected TileListener touchFocus;
   protected Editor keyboardFocus;
   /**
    * Per-pointer IntRect keyed by pointer number, created on first use by getPointer, so its
    * fields persist between down, drag and up.
    */
   protected aq/*<Integer, IntRect>*/ scheduler;

   public InputDispatcher() {
		this.touchListeners = new a_2();
		this.scheduler = new aq();
		this.keyboardListeners = new a_2();
   }
   
   public IntRect getPointer(int pointer) {
      if (!this.scheduler.d(Integer.valueOf(pointer))) {
         this.scheduler.a(Integer.valueOf(pointer), new IntRect());
      }
      return (IntRect)this.scheduler.a(Integer.valueOf(pointer));
   }
   
   public void unfocus() {
      if (this.keyboardFocus != null) {
         // Resets the editor before dropping it; updateNativeKeyboard(false) then clears the
         // native listener or hides the keyboard.
         this.keyboardFocus.reset();
      }
      this.keyboardFocus = null;
      this.updateNativeKeyboard(false);
   }
   
   public void dispatchEvent(NamedValue event) {
      if (event != null) {
         Gdx.app.log("dispatcher", "dispatch custom event "+event.name);
         if (this.listenersDirty) {
        	 this.touchListeners.a(this.targetOrder);
        	 this.keyboardListeners.a(this.listenerOrder);
            this.listenersDirty = false;
         }
         for (int i = this.keyboardListeners.b - 1; i >= 0; --i) {
            Plugin listener = (Plugin)this.keyboardListeners.a(i);
            // Only plugins whose name equals the event name receive it.
            if (listener.name.equals(event.name)) {
               listener.apply(event);
            }
         }
      }
   }
   
   public void addKeyboardListener(Plugin listener) {
      // A listener whose isReady is false is never added, and the call then leaves listenersDirty
      // unchanged.
      if (listener.isReady() && !this.keyboardListeners.a(listener, true)) {
         this.keyboardListeners.a(listener);
         this.listenersDirty = true;
      }
   }
   
   public void setKeyboardFocus(Editor keyboardFocus) {
      // Setting the current editor again does nothing, so the native keyboard is not reconfigured.
      if (this.keyboardFocus != keyboardFocus) {
         this.keyboardFocus = keyboardFocus;
         this.updateNativeKeyboard(true);
      }
   }
   
   public void addTouchListener(TileListener listener) {
      if (listener.isActive() && !this.touchListeners.a(listener, true)) {
         this.touchListeners.a(listener);
         this.listenersDirty = true;
      }
   }
   
   public void logEvent(String event) {
      // Off desktop the text goes to the shared TextFieldController; on desktop the call has no
      // effect.
      if (Gdx.app.d() != b_2.Desktop) {
         TextFieldHolder.controller.setText(event);
      }
   }
   
   public void updateNativeKeyboard(boolean render) {
      // Any focused editor forces render to true, so passing false only hides or clears when
      // nothing has focus.
      if (this.keyboardFocus != null) {
         render = true;
      }
      if (Gdx.app.d() == b_2.Desktop) {
         Gdx.input.setOnscreenKeyboardVisible(render);
      } else {
         TextFieldController controller = TextFieldHolder.controller;
         if (controller != null) {
            if (render && this.keyboardFocus != null) {
               // Projects the editor's local origin through the stage camera to place the native
               // text field in screen pixels.
               Vector2 mapped = this.keyboardFocus.mapPoint(new Vector2(0, 0));
               Vector2 positionWorld = new Vector2(mapped.x, mapped.y);
               Vector3 position = GameApp.getStage().getViewport().getCamera().project(new Vector3(positionWorld, 0));
               
               controller.configure(
                     this.keyboardFocus.getSelection().getInputType(), 
                     this.keyboardFocus.getSelection().getFilter(), 
                     (int)(position.x), 
                     (int)(position.y));
               controller.setListener(this.keyboardFocus.getSelection());
            }
            else {
               // With no focused editor the controller keeps no listener, so native text reaches
               // no editor.
               controller.setListener((TextFieldListener) null);
            }
         }
      }
   }
   
   public boolean keyTyped(char key) {
      if (this.keyboardFocus != null && this.keyboardFocus.isActive()) {
         this.keyboardFocus.typeChar(key);
      }
      // Key input is reported handled even with no active editor.
      return true;
   }
   
   public boolean touchDragged(int screenX, int screenY, int pointer) {
      IntRect rect = this.getPointer(pointer);
      // Shifts the previous point into right/bottom: down at (10,20) then a drag to (15,22) leaves
      // left 15, top 22, right 10, bottom 20.
      rect.right = rect.left;
      rect.bottom = rect.top;
      rect.left = screenX;
      rect.top = screenY;
      
      // A focused editor receives the drag instead of the touch focus, but only while it is
      // active.
      if (this.keyboardFocus == null) {
         if (this.touchFocus != null && this.touchFocus.isActive()) {
        	 this.touchFocus.placeTile(rect, pointer);
         }
      } else if (this.keyboardFocus.isActive()) {
        this.keyboardFocus.placeTile(rect, pointer);
      }
      return true;
   }
   
   public boolean touchDown(int screenX, int screenY, int pointer, int button) {
      IntRect rect = this.getPointer(pointer);
      rect.left = screenX;
      rect.top = screenY;
      rect.right = screenX;
      // All four are set to the touch point, so the first drag's previous point is the press
      // itself.
      rect.bottom = screenY;
      
      if (this.keyboardFocus == null) {
         if (this.listenersDirty) {
            this.listenersDirty = false;
            this.touchListeners.a(this.targetOrder);
            this.keyboardListeners.a(this.listenerOrder);
         }
         // Cleared first so a press that no listener accepts leaves no touch focus; the first
         // active listener, counting down from the top index, that accepts wins.
         this.touchFocus = null;
         for (int i = this.touchListeners.b - 1; i >= 0; --i) {
            TileListener target = (TileListener)this.touchListeners.a(i);
            if (target.isActive() && target.canPlaceTile(rect, pointer)) {
               this.touchFocus = target;
               return true;
            }
         }
      }
      //focused editor did not take the touch, remove focus
      else if (!this.keyboardFocus.isActive() || !this.keyboardFocus.canPlaceTile(rect, pointer)) {
         this.unfocus();
      }
      
      return true;
   }
   
   public void reset() {
      this.unfocus();
   }
   
   public void removeKeyboardListener(Plugin listener) {
      // listenersDirty is set only when the removal call reports true.
      if (this.keyboardListeners.d(listener, true)) {
         this.listenersDirty = true;
      }
   }
   
   public void removeTouchListener(TileListener listener) {
      if (this.touchListeners.d(listener, true)) {
         this.listenersDirty = true;
      }
   }
   
   public boolean keyDown(int keycode) {
      if (this.keyboardFocus != null && this.keyboardFocus.isActive()) {
         this.keyboardFocus.pressKey(keycode);
      }
      // Broadcast even when an editor consumed the key, with occupied true for a press and index
      // holding the keycode; keyUp sends occupied false.
      NamedValue event = new NamedValue("keyboard_event");
      SlotState data = new SlotState();
      data.occupied = true;
      data.index = keycode;
      event.data= data;
      this.dispatchEvent(event);
      return true;
   }
   
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
      IntRect rect = this.getPointer(pointer);
      rect.right = rect.left;
      rect.bottom = rect.top;
      rect.left = screenX;
      rect.top = screenY;
      
      if (this.keyboardFocus == null) {
         if (this.touchFocus != null && this.touchFocus.isActive()) {
        	 this.touchFocus.removeTile(rect, pointer);
         }
         // Touch focus ends with the release, even when it had turned inactive.
         this.touchFocus = null;
      } else if (this.keyboardFocus.isActive()) {
        this.keyboardFocus.removeTile(rect, pointer);
      }
      rect.left = 0;
      rect.top = 0;
      rect.right = 0;
      rect.bottom = 0;
      return true;
   }
   
   public boolean keyUp(int keycode) {
      if (this.keyboardFocus != null && this.keyboardFocus.isActive()) {
         this.keyboardFocus.releaseKey(keycode);
      }
      NamedValue event = new NamedValue("keyboard_event");
      SlotState data = new SlotState();
      data.occupied = false;
      data.index = keycode;
      event.data= data;
      this.dispatchEvent(event);
      return true;
   }
}
