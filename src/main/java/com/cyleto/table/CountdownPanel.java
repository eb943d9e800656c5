/*
 * A node that shows a time bar and a seconds title; create() runs isEnabled() to load the clock
 * scene and find both actors. onAttach schedules per-frame updates and dispose unschedules them.
 * startCountdown sets the time and shows the panel. Each onUpdate while running lowers the
 * remaining time, scales the bar by the remaining fraction and hides the panel at zero.
 */
package com.cyleto.table;

import com.badlogic.gdx.math.Vector2;
import com.game.screens.nodes.NodeView;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;

/**
 * Countdown panel node that displays a timeout bar.
 */
public class CountdownPanel extends NodeView {
	public static CountdownPanel create() {
		CountdownPanel panel = new CountdownPanel();
		panel.isEnabled();
		return panel;
	}

	Actor timeBar;
	TextLayout timeTitle;
	float totalTime;
	boolean running;
	float remainingTime;

	@Override
	public void onUpdate(float delta) {
		// The title shows the whole seconds left before this frame's delta is subtracted, e.g.
		// 19.7 shows 19; after startCountdown(20) and a 0.5 s frame the bar scale is 19.5 / 20 =
		// 0.975.
		if (this.running) {
			this.timeTitle.setText(0, "Thời gian báo sâm còn " + (int) this.remainingTime + " giây");
			this.timeTitle.updateLayout(true);
			this.remainingTime -= delta;
			this.timeBar.setScaleX(this.remainingTime / this.totalTime);
			this.timeBar.setOriginVector(new Vector2(0.0f, 0.5f));
			if (this.remainingTime <= 0.0f)
			{
				this.getGroup().setVisible(false);
				this.running = false;
			}
		}
	}
	
	public void startCountdown(int seconds)
	{
		this.running = true;
		// With zero seconds the ratio is 0 / 0, a NaN in float, and the first update hides the
		// panel.
		this.remainingTime = (float)seconds;
		this.totalTime = (float)seconds;
		this.group.setVisible(true);
		this.timeBar.setScaleX(this.remainingTime / this.totalTime);
		this.timeBar.setOriginVector(new Vector2(0.0f, 0.5f));
		this.timeTitle.setText(0, "Thời gian xếp còn " + seconds + " giây");
		this.timeTitle.updateLayout(true);
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();
		Actor scene = LoaderContext.load("xml/game/sam/sam_clock_waiting.xml", null, null);
		this.addChild(scene);
		// These 60000 values are only defaults; onUpdate does nothing until startCountdown sets
		// running, and startCountdown replaces both values.
		this.totalTime = 1 * 60 * 1000;
		this.running = false;
		this.remainingTime = 1 * 60 * 1000;
		scene.setVisible(false);
		LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(
				DataContainer.class, this.group))
				.getProperty(0,
						LoaderContext.class);
		this.timeBar = (Actor) context
				.create().findActor("time_patch");
		this.timeTitle = (TextLayout) TypeCaster.cast(
				TextLayout.class,
				context.create().findActor("time_title"));
		return true;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		this.scheduleUpdate();
	}

	@Override
	public void dispose() {
		super.dispose();
		this.unscheduleUpdate();
	}
	
	
	public void reset()
	{
		// running is left as it is; if it was true, the next onUpdate takes the time below zero,
		// hides the panel again and clears running.
		this.remainingTime = 0;
		this.group.setVisible(false);
	}
}
