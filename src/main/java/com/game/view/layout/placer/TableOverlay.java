/*
 * Draws short-lived decorations for each seat of a card table (sprites, text bubbles, styled
 * labels and signed money deltas) inside one root group that create builds through isEnabled. Each
 * show method finds or creates a child layer whose id equals the seat id, places its new actor
 * with ActorLayout.place, attaches it to that layer and returns it. removeSeatActor can therefore
 * release one seat's decorations, and clearAll can release the whole root. Callers must go through
 * create, or call isEnabled, before any show method, because the show methods read group. The
 * short methods at the end forward to these same calls under other names.
 */
package com.game.view.layout.placer;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;
import com.app.callbacks.Callback;
import com.ui.pool.FontCache;
import com.app.ui.Actor;
import com.app.ui.TextLabel;
import com.engine.util.SceneManager;
import com.game.screens.nodes.NodeView;
import com.client.game.widget.TextStyle;
import com.game.net.ActorLayout;
import com.game.net.Alignment;
import com.game.net.SpineFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.app.scene.AsyncImage;
import com.app.scene.SceneActor;

public class TableOverlay extends NodeView {	
	
	/**
	 * Calls isEnabled right after construction because that override is what builds and assigns
	 * the root group; its boolean result is ignored.
	 */
	public static TableOverlay create() {
		TableOverlay actor = new TableOverlay();
		actor.isEnabled();
		return actor;
	}
	
	public void clearAll() {
		SceneManager.release(getGroup());
	}
	
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		// Each call replaces group with a fresh empty Actor at z-index 100000, so per-seat layers
		// live under whichever root was set last; the method always returns true.
		Actor seatLayout = Actor.create();
		seatLayout.setZIndex(100000);
		setGroup(seatLayout);
		return true;
	}
	
	public void removeSeatActor(int seatId) {
		// Looks up the layer whose id equals seatId and releases it through SceneManager; a seat
		// that never showed anything has no layer, and nothing happens.
		if(getGroup().findActorById(seatId) != null) {
			SceneManager.release(getGroup().findActorById(seatId));
		}
	}
	
	public Actor showAnimation(String animationName, String name, Vector2 position,
			Alignment align, int seatId, Callback callback) {
		AsyncImage actor = SpineFactory.createSprite(animationName, name);
		actor.setId(-1); // not taken for the seat layer below (an actor's id is 0 until set)
		// The sprite is first added to group and enabled there, then detached with remove(false)
		// and re-added under the seat layer, so it ends up a child of the seat layer rather than
		// of group.
		group.addActor(actor);
		actor.enable();
		// Creates the seat's layer on first use and reuses it for later shows on that seat; every
		// show method repeats this check.
		if(group.findActorById(seatId) == null) {
			Actor seatLayout = Actor.create();
			seatLayout.setId(seatId);
			group.addActor(seatLayout);
		}		
		ActorLayout.place(actor, position.x, position.y, align);
		actor.remove(false);
		group.findActorById(seatId).addActor(actor);
		// The callback is attached as an action on the returned actor; null means no action is
		// added.
		if(callback != null) {
			actor.addAction(callback);
		}
		return actor;
	}
	
	public Actor showColoredBubble(String string, Vector2 position,
			Alignment align, Color background, Color color, int seatId, float maxWidth, 
			float delay) {
		// The text is laid out in the 24-point medium font, wrapped at maxWidth, so the bubble
		// below can size itself from the label's measured size.
		TextLabel label = TextLabel.createWithOptions(FontCache.getSizedFont("fonts/SF-UI-Text-Medium.ttf", 24.0f), string, 8, maxWidth);
		label.setColor(color);
		// Label alpha comes from color.a scaled to 0–255 and truncated, so an alpha of 0.5 gives
		// 127.
		label.setColorAlpha((int) (color.a * 255));
		label.setText(string);
		SceneActor bubble = SceneActor.create();
		bubble.setImage("texture/border_white_32x32.png");
		bubble.setImageColor(6, 6, 6, 6);		
		bubble.setColor(background);
		// Background alpha is fixed at 170 of 255, whatever background.a holds.
		bubble.setColorAlpha(170);
		// Pads the label by 20 on each axis and puts it at the bubble's center: a 120×30 label
		// gives a 140×50 bubble with the label at (70, 25).
		bubble.setSize(label.getSize().x + 20.0f, label.getSize().y + 20.0f);
		bubble.addActor(label);
		label.setPosition(bubble.getSize().x / 2.0f, bubble.getSize().y / 2.0f);
		ActorLayout.place(bubble, position.x, position.y, align);
		if(group.findActorById(seatId) == null) {
			Actor seatLayout = Actor.create();
			seatLayout.setId(seatId);
			group.addActor(seatLayout);
		}
		group.findActorById(seatId).addActor(bubble);
		// With a delay above zero, the bubble removes itself once the delay has run; with zero or
		// less it stays until its seat layer or the root is released.
		if(delay > 0) {
			bubble.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(delay), RemoveSelf.removeSelf()}));
		}
		
		return bubble;
	}
	
	/**
	 * Builds the same padded bubble as showColoredBubble, but with a fixed black background, the
	 * label's default color and no automatic removal.
	 */
	public Actor showBubble(String string, Vector2 position,Alignment align, int seatId, float maxWidth) {
		TextLabel message = TextLabel.createWithOptions(FontCache.getSizedFont("fonts/SF-UI-Text-Medium.ttf", 24.0f), string, 8, maxWidth);
		SceneActor bubble = SceneActor.create();
		bubble.setImage("texture/border_white_32x32.png");
		bubble.setImageColor(6, 6, 20, 20);
		bubble.setColor(Color.BLACK);
		bubble.setColorAlpha(170);
		message.setText(string);
		bubble.setSize(message.getSize().x + 20.0f, message.getSize().y + 20.0f);
		bubble.addActor(message);
		message.setPosition(bubble.getSize().x / 2.0f, bubble.getSize().y / 2.0f);
		
		ActorLayout.place(bubble, position.x, position.y, align);
		if(group.findActorById(seatId) == null) {
			Actor seatLayout = Actor.create();
			seatLayout.setId(seatId);
			group.addActor(seatLayout);
		}
		group.findActorById(seatId).addActor(bubble);
		return bubble;
	}

	/**
	 * Uses the client widget TextLabel styled by a TextStyle instead of a font-sized label in a
	 * bubble, and places it before attaching it to the seat layer.
	 */
	public Actor showLabel(int seatId, Vector2 position, Alignment align, TextStyle style, String value, Callback callback) {
		com.client.game.widget.TextLabel label = com.client.game.widget.TextLabel.create();		
		label.setTextStyle(style);
		label.setText(value);
		if(group.findActorById(seatId) == null) {
			Actor seatLayout = Actor.create();
			seatLayout.setId(seatId);
			group.addActor(seatLayout);
		}
		ActorLayout.place(label, position.x, position.y, align);
		group.findActorById(seatId).addActor(label);
		if(callback != null) {
			label.addAction(callback);
		}
		return label;
	}
		
	public Actor showDelta(int deltaMoney, Vector2 position, Alignment align, int seatId, Callback callback) {
		// Positive values get a "+ " prefix, zero becomes "0" and negatives keep their minus sign:
		// 500 gives "+ 500" and -200 gives "-200".
		String valueText = deltaMoney > 0 ? "+ " + deltaMoney : deltaMoney == 0 ? "0" : deltaMoney + "";
		com.client.game.widget.TextLabel label = com.client.game.widget.TextLabel.create();	
		// Only gains use TextStyle.YELLOW; zero and losses both use TextStyle.WHITE_SMALL.
		if (deltaMoney > 0)
			label.setTextStyle(TextStyle.YELLOW);
		else if (deltaMoney == 0) {
			label.setTextStyle(TextStyle.WHITE_SMALL);
		}
		else {
			label.setTextStyle(TextStyle.WHITE_SMALL);
		}
		label.setText(valueText);
		if(group.findActorById(seatId) == null) {
			Actor seatLayout = Actor.create();
			seatLayout.setId(seatId);
			group.addActor(seatLayout);
		}
		ActorLayout.place(label, position.x, position.y, align);
		// Here the callback is attached before the label joins its seat layer, the reverse of the
		// order in showLabel.
		if(callback != null) {
			label.addAction(callback);
		}
		group.findActorById(seatId).addActor(label);
		return label;
	}

	// the same calls under the names the tables use
	public void clear() { clearAll(); }
	/**
	 * clear, reset and clearCards all release the whole root group, not only card actors.
	 */
	public void reset() { clearAll(); }
	public void clearCards() { clearAll(); }
	public Actor showFloatingText(String string, Vector2 position, Alignment align, Color background, Color color, int seatId, float maxWidth, float delay) {
		return showColoredBubble(string, position, align, background, color, seatId, maxWidth, delay);
	}
	public Actor showImage(String animationName, String name, Vector2 position, Alignment align, int seatId, Callback callback) {
		return showAnimation(animationName, name, position, align, seatId, callback);
	}
	public Actor showText(int seatId, Vector2 position, Alignment align, TextStyle style, String value, Callback callback) {
		return showLabel(seatId, position, align, style, value, callback);
	}
	public Actor addLabel(int seatId, Vector2 position, Alignment align, TextStyle style, String value, Callback callback) {
		return showLabel(seatId, position, align, style, value, callback);
	}
	/** under the names the Mau Binh table calls them by */
	public Actor showText(String string, Vector2 position, Alignment align, Color background, Color color, int seatId, float maxWidth, float delay) { return showColoredBubble(string, position, align, background, color, seatId, maxWidth, delay); }
	public Actor showNumber(int deltaMoney, Vector2 position, Alignment align, int seatId, Callback callback) { return showDelta(deltaMoney, position, align, seatId, callback); }
	public Actor showSprite(String animationName, String name, Vector2 position, Alignment align, int seatId, Callback callback) { return showAnimation(animationName, name, position, align, seatId, callback); }
	/**
	 * Methods named showLabel go to three different methods by signature: the (int seatId, …) form
	 * draws a styled label, this form draws a black bubble, and the eight-argument form with two
	 * Colors draws a colored bubble; showText is overloaded the same way.
	 */
	public Actor showLabel(String string, Vector2 position, Alignment align, int seatId, float maxWidth) { return showBubble(string, position, align, seatId, maxWidth); }
	public void removeLayer(int seatId) { removeSeatActor(seatId); }
	public Actor addText(String string, Vector2 position, Alignment align, Color background, Color color, int seatId, float maxWidth, float delay) { return showColoredBubble(string, position, align, background, color, seatId, maxWidth, delay); }
	public Actor createLabel(String string, Vector2 position, Alignment align, Color background, Color color, int seatId, float maxWidth, float delay) { return showColoredBubble(string, position, align, background, color, seatId, maxWidth, delay); }
	/**
	 * addFrame and createIcon both draw a signed money-delta label through showDelta.
	 */
	public Actor addFrame(int deltaMoney, Vector2 position, Alignment align, int seatId, Callback callback) { return showDelta(deltaMoney, position, align, seatId, callback); }
	public Actor createIcon(int deltaMoney, Vector2 position, Alignment align, int seatId, Callback callback) { return showDelta(deltaMoney, position, align, seatId, callback); }
	public Actor addAtlasSprite(String animationName, String name, Vector2 position, Alignment align, int seatId, Callback callback) { return showAnimation(animationName, name, position, align, seatId, callback); }
	public Actor createEffect(String animationName, String name, Vector2 position, Alignment align, int seatId, Callback callback) { return showAnimation(animationName, name, position, align, seatId, callback); }
	/** under the name the Sam table calls it by */
	public Actor showLabel(String string, Vector2 position, Alignment align, Color background, Color color, int seatId, float maxWidth, float delay) { return showColoredBubble(string, position, align, background, color, seatId, maxWidth, delay); }
}
