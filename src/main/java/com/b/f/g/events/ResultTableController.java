/*
 * Drives the sorting countdown panel loaded from the clock XML. The CardPosition in timer holds
 * the time left in posX, the floor in posY, the full span in scale, whether it runs in visible,
 * and whether a redraw is due in flipped. startTimer arms it, and onUpdate counts posX down each
 * frame; at the floor it hides the panel and runs onFinished. updateClock redraws only when
 * flipped is set. setState and startSorting slide or fade the panel's root child to positions read
 * from its string properties. timer and the group exist only after isEnabled, which create calls.
 */
package com.b.f.g.events;

import com.badlogic.gdx.math.Vector2;
import com.a.action.EaseOutAction;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.MoveToAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.game.screens.nodes.NodeView;
import com.melsaro.table.round.CardPosition;
import com.game.net.ActorLayout;
import com.game.net.Alignment;

public class ResultTableController extends NodeView {
	/**
	 * Run once when the countdown reaches its floor. stopTimer hides the panel without calling it.
	 */
	Runnable onFinished;
	CardPosition timer;
	GamePhase state;

	public static ResultTableController create() {
		ResultTableController resulttablecontroller = new ResultTableController();
		// Called for its side effect of loading the view and initialising timer. The returned true
		// is ignored.
		resulttablecontroller.isEnabled();
		return resulttablecontroller;
	}

	@Override
	public void onUpdate(float f) {
		if (timer.visible) {
			// Counts down 1000 units per unit of f. With f = 0.016 that is 16 per frame, so the
			// default 60000 span lasts 60 s when f is in seconds.
			timer.posX -= 1000.0F * f;
			// Marks the clock dirty so the updateClock call below redraws it.
			timer.flipped = true;
			// Clamps to the floor and stops, so onFinished runs at most once per startTimer.
			if (timer.posX < timer.posY) {
				timer.posX = timer.posY;
				timer.visible = false;

				getGroup().setVisible(false);
				if (onFinished != null)
					onFinished.run();
			}
		}
		// Called every frame, but it redraws only while flipped is set.
		updateClock();
	}

	void startTimer(int i, Runnable runnable) {
		timer.flipped = true;
		// i is the starting time in posX units. The panel is shown and the old callback replaced,
		// even by null.
		timer.posX = i;
		timer.visible = true;
		group.setVisible(true);
		setOnFinished(runnable);
		// With a callback the count starts 500 lower: startTimer(30000, r) begins at 29500, so the
		// title reads 29 at once.
		if (runnable != null)
			timer.posX -= 500F;
		// Draws immediately instead of waiting for the next frame.
		updateClock();
	}

	void setState(GamePhase phase) {
		// Every phase first shows the panel. Only DEFAULT hides it again; other phases leave it
		// shown and unmoved.
		getGroup().setVisible(true);
		LoaderContext loadercontext;
		DataContainer datacontainer;
		if (phase == GamePhase.SORTING) {
			loadercontext = (LoaderContext) ((DataContainer) group).getProperty(0, LoaderContext.class);
			Actor actor = (Actor) loadercontext.getRoot().getChild("root");
			datacontainer = (DataContainer) actor;
			if (datacontainer != null) {
				// Integer.valueOf throws NumberFormatException if the property is not a whole
				// number, whereas startSorting parses the same keys as floats.
				float f = Integer.valueOf(datacontainer.getStringProperty("sorting_x")).intValue();
				float f1 = Integer.valueOf(datacontainer.getStringProperty("sorting_y")).intValue();
				// Stopping the running actions keeps an earlier slide from overlapping this one.
				// The move waits 0.2 s and takes 0.2 s.
				actor.stopAllActions();
				actor.addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.2F),EaseOutAction.wrap(MoveToAction.moveTo(0.2F, new Vector2(f, f1))) }));
			}
		} else if (phase == GamePhase.SORT_DONE) {
			loadercontext = (LoaderContext) ((DataContainer) group).getProperty(0, LoaderContext.class);
			Actor actor = (Actor) loadercontext.getRoot().getChild("root");
			datacontainer = (DataContainer) actor;
			if (datacontainer != null) {
				// Same as SORTING, but it targets sortdone_x/sortdone_y and moves over 0.4 s.
				float f = Integer.valueOf(datacontainer.getStringProperty("sortdone_x")).intValue();
				float f1 = Integer.valueOf(datacontainer.getStringProperty("sortdone_y")).intValue();
				actor.stopAllActions();
				actor.addAction(SequenceAction.sequence(new Callback[] {
						DelayAction.delay(0.2F),
						EaseOutAction.wrap(MoveToAction.moveTo(0.4F, new Vector2(f, f1))) }));
			}
		} else if (phase == GamePhase.DEFAULT)
			getGroup().setVisible(false);
		state = phase;
	}

	void setOnFinished(Runnable i) {
		onFinished = i;
	}

	@Override
	public boolean isEnabled() {
		// Loads the clock layout and hides it. It sets a 60000 span with posX full and posY 0 as
		// the floor, and flipped true so the first updateClock draws a full bar. It always returns
		// true.
		Actor actor = LoaderContext.loadActor("xml/game/maubinh/clock_waiting.xml", null, null);
		setGroup(actor);
		timer = new CardPosition();
		timer.posY = 0.0F;
		timer.scale = 60000F;
		timer.visible = false;
		timer.posX = 60000F;
		timer.flipped = true;
		timer.selected = false;
		actor.setVisible(false);
		return true;
	}

	@Override
	public void onAttach() {
		// Ties onUpdate to the frame loop; dispose unschedules it.
		scheduleUpdate();
	}

	@Override
	public void dispose() {
		unscheduleUpdate();
	}

	void updateClock() {
		if (timer.flipped) {
			// Fraction of time left, from 0 to 1 while posX stays between 0 and scale. It becomes
			// the patch's horizontal scale below.
			float f = (float) timer.posX / (float) timer.scale;
			LoaderContext loadercontext = (LoaderContext) ((DataContainer) group).getProperty(0, LoaderContext.class);
			Actor actor = (Actor) loadercontext.getRoot().getChild("time_patch");
			Actor actor1 = (Actor) loadercontext.getRoot().getChild("time_background");
			// Whole seconds left, truncated: posX 12999 shows 12.
			int i = (int) ((float) timer.posX / 1000F);
			Actor title = (Actor) loadercontext.getRoot().getChild("time_title");
			((TextLayout) title).setText(0, "Th\u1EDDi gian x\u1EBFp c\u00F2n " + i + " gi\342y");
			((TextLayout) title).setSingleLine(true);
			title.setVisible(true);
			// j puts the fraction on a 0–300 scale, one step per 200 units of the 60000 span. At j
			// ≤ 75 (a quarter left) the title shows only for j%5 of 0 or 1. posX 12000 gives j 60
			// and shows it; 12400 gives j 62 and hides it.
			int j = (int) (300F * f);
			// blink the title while little time is left
			if (j <= 75)
				title.setVisible(j % 5 <= 1);
			actor.setScaleX(f);
			actor.setSizeVector(new Vector2(0.0F, 0.5F));
			// Places the patch 5 units right of the background's left anchor, centred on it
			// vertically.
			ActorLayout.place(actor,ActorLayout.getAnchorX(actor1, Alignment.LEFT) + 5F,ActorLayout.getAnchorY(actor1, Alignment.CENTER), Alignment.LEFT);
			// Clears the flag so no redraw happens until onUpdate or startTimer changes posX.
			timer.flipped = false;
		}
	}

	CardPosition getTimer() {
		return timer;
	}

	void startSorting() {
		// Sets state directly rather than through setState, so the panel's visibility is left as
		// it is.
		state = GamePhase.SORTING;
		Actor actor = (Actor) ((LoaderContext) ((DataContainer) group).getProperty(0, LoaderContext.class)).getRoot().getChild("root");
		DataContainer datacontainer = (DataContainer) actor;
		if (datacontainer != null) {
			// Snaps root to the sorting position, parsed as floats, then fades it in from alpha 0:
			// it waits 0.2 s and fades over 0.2 s.
			actor.setPosition(Float.valueOf(datacontainer.getStringProperty("sorting_x")).floatValue(), Float.valueOf(datacontainer.getStringProperty("sorting_y")).floatValue());
			actor.stopAllActions();
			actor.setModulateAlpha(true);
			actor.setColorAlpha(0);
			actor.addAction(SequenceAction.sequence(new Callback[] {DelayAction.delay(0.2F), FadeInAction.fadeIn(0.2F)}));
		}
	}

	void stopTimer() {
		// Stops the countdown and hides the panel without running onFinished.
		timer.visible = false;
		group.setVisible(false);
	}

	void hide() {
		stopTimer();
	}

	void setPhase(GamePhase phase) {
		setState(phase);
	}
}
