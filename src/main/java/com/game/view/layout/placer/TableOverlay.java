package com.game.view.layout.placer;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;
import com.app.callbacks.Callback;
import com.ui.pool.FontCache;
import com.app.ui.Actor;
import com.app.ui.TextLabel;
import com.widget.layout.Layer;
import com.engine.util.SceneManager;
import com.game.screens.nodes.NodeView;
import com.client.game.widget.StyledLabel;
import com.client.game.widget.TextStyle;
import com.game.net.ActorLayout;
import com.game.net.Alignment;
import com.game.net.SpineFactory;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.j;
import com.app.scene.AsyncImage;
import com.app.scene.SceneActor;

public class TableOverlay extends NodeView {	
	
	public static TableOverlay create() {
		TableOverlay actor = new TableOverlay();
		actor.isEnabled();
		return actor;
	}
	
	public void clearAll() {
		SceneManager.remove(getGroup());
	}
	
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		Layer seatLayout = Layer.create();
		seatLayout.setZIndex(100000);
		addChild(seatLayout);
		return true;
	}
	
	public void removeSeatActor(int seatId) {
		if(getGroup().findLayer(seatId) != null) {
			SceneManager.remove(getGroup().findLayer(seatId));
		}
	}
	
	public Actor showAnimation(String animationName, String name, j position,
			Alignment align, int seatId, Callback callback) {
		AsyncImage actor = SpineFactory.createSprite(animationName, name);
		root.addChild(actor);
		actor.start();
		if(root.findLayer(seatId) == null) {
			Layer seatLayout = Layer.create();
			seatLayout.setId(seatId);
			root.addChild(seatLayout);
		}		
		ActorLayout.place(actor, position.d, position.e, align);
		root.findLayer(seatId).addActor(actor);
		if(callback != null) {
			actor.addAction(callback);
		}
		return actor;
	}
	
	public Actor showColoredBubble(String string, j position,
			Alignment align, b_2 background, b_2 color, int seatId, float maxWidth, 
			float delay) {
		TextLabel label = TextLabel.createWithOptions(FontCache.getSizedFont("fonts/SF-UI-Text-Medium.ttf", 24.0f), string, 8, maxWidth);
		label.setColor(color);
		label.setAlpha((int) (color.L * 255));
		label.setText(string);
		SceneActor bubble = SceneActor.create();
		bubble.setTexture("texture/border_white_32x32.png");
		bubble.setNinePatch(6, 6, 6, 6);		
		bubble.setColor(background);
		bubble.setAlpha(170);
		bubble.setSize(label.getSize().d + 20.0f, label.getSize().e + 20.0f);
		bubble.addActor(label);
		label.setPosition(bubble.getSize().d / 2.0f, bubble.getSize().e / 2.0f);
		ActorLayout.place(bubble, position.d, position.e, align);
		if(root.findLayer(seatId) == null) {
			Layer seatLayout = Layer.create();
			seatLayout.setId(seatId);
			root.addChild(seatLayout);
		}
		root.findLayer(seatId).addActor(bubble);
		if(delay > 0) {
			bubble.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(delay), RemoveSelf.removeSelf()}));
		}
		
		return bubble;
	}
	
	public Actor showBubble(String string, j position,Alignment align, int seatId, float maxWidth) {
		TextLabel message = TextLabel.createWithOptions(FontCache.getSizedFont("fonts/SF-UI-Text-Medium.ttf", 24.0f), string, 8, maxWidth);
		SceneActor bubble = SceneActor.create();
		bubble.setTexture("texture/border_white_32x32.png");
		bubble.setNinePatch(6, 6, 20, 20);
		bubble.setColor(b_2.b);
		bubble.setAlpha(170);
		message.setText(string);
		bubble.setSize(message.getSize().d + 20.0f, message.getSize().e + 20.0f);
		bubble.addActor(message);
		message.setPosition(bubble.getSize().d / 2.0f, bubble.getSize().e / 2.0f);
		
		ActorLayout.place(bubble, position.d, position.e, align);
		if(root.findLayer(seatId) == null) {
			Layer seatLayout = Layer.create();
			seatLayout.setId(seatId);
			root.addChild(seatLayout);
		}
		root.findLayer(seatId).addActor(bubble);
		return bubble;
	}

	public Actor showLabel(int seatId, j position, Alignment align, TextStyle style, String value, Callback callback) {
		StyledLabel label = StyledLabel.create();		
		label.setLayoutMode(style);
		label.setText(value);
		if(root.findLayer(seatId) == null) {
			Layer seatLayout = Layer.create();
			seatLayout.setId(seatId);
			root.addChild(seatLayout);
		}
		ActorLayout.place(label, position.d, position.e, align);
		root.findLayer(seatId).addActor(label);
		if(callback != null) {
			label.addAction(callback);
		}
		return label;
	}
		
	public Actor showDelta(int deltaMoney, j position, Alignment align, int seatId, Callback callback) {
		String valueText = deltaMoney > 0 ? "+ " + deltaMoney : deltaMoney == 0 ? "0" : deltaMoney + "";
		StyledLabel label = StyledLabel.create();	
		if (deltaMoney > 0)
			label.setLayoutMode(TextStyle.YELLOW);
		else if (deltaMoney == 0) {
			label.setLayoutMode(TextStyle.WHITE_SMALL);
		}
		else {
			label.setLayoutMode(TextStyle.WHITE_SMALL);
		}
		label.setText(valueText);
		if(root.findLayer(seatId) == null) {
			Layer seatLayout = Layer.create();
			seatLayout.setId(seatId);
			root.addChild(seatLayout);
		}
		ActorLayout.place(label, position.d, position.e, align);
		if(callback != null) {
			label.addAction(callback);
		}
		root.findLayer(seatId).addActor(label);
		return label;
	}
}
