/*
 * A short message banner loaded from xml/toast.xml and drawn above sibling actors. getInstance
 * lazily builds one shared popup, while create and newInstance build separate ones. showText sets
 * the text and runs matching fade sequences on the container and content, then hides the whole
 * group once both have faded out.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.FadeToAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;

public class ToastPopup extends SceneNode
{
	/**
	 * Shared popup, built on the first getInstance call and never reset here.
	 */
	private static ToastPopup instance = null;
	
	public static ToastPopup create(boolean aliveForever)
	{
		ToastPopup _this = new ToastPopup();
		_this.isEnabled();
		return _this;
	}
	
	/** create, getInstance and showText under the names the Xoc Dia table calls them by */
	public static ToastPopup newInstance(boolean aliveForever) { return create(aliveForever); }
	public static ToastPopup create() { return getInstance(); }
	public void show(String text, float wait) { showText(text, wait); }

	public static ToastPopup getInstance()
	{
		if(instance == null)
		{
			instance = new ToastPopup();
			instance.isEnabled();
		}
		return instance;
	}
	
	public void showText(String text,final float wait)
	{
		// Empty or whitespace-only text is ignored, so any toast already showing is left
		// untouched.
		text = text.trim();
		if(!text.isEmpty())
		{
			LoaderContext loader = (LoaderContext) TypeCaster.cast(DataContainer.class,group).getProperty(0,LoaderContext.class);
			SceneActor container = TypeCaster.cast(SceneActor.class,loader.getRoot().findActor("container"));
			TextLayout content = TypeCaster.cast(TextLayout.class,loader.getRoot().findActor("content"));
			// Actions are stopped on all three actors first so that a new toast interrupts a
			// running one instead of being hidden by its pending HideAction.
			group.stopAllActions();
			container.stopAllActions();
			content.stopAllActions();
			content.setText(0, text);
			container.setColorAlpha(0);
			content.setColorAlpha(0);
			
			group.setVisible(true);
			// The container fades to the opacity in its target_opacity property, parsed as an
			// integer, rather than to full opacity.
			container.addAction(SequenceAction.sequence(FadeToAction.fadeTo(0.25f,Integer.valueOf(container.getStringProperty("target_opacity")).intValue()),
			DelayAction.delay(wait),
			FadeOutAction.fadeOut(0.25f)
					));
			content.addAction(SequenceAction.sequence(FadeInAction.fadeIn(0.25f),DelayAction.delay(wait),FadeOutAction.fadeOut(0.25f)));
			// The fades take 0.25 + wait + 0.25 seconds and the group hides 0.1 s after that; for
			// wait = 2 the fade-out ends at 2.5 s and the hide fires at 2.6 s.
			group.addAction(SequenceAction.sequence(DelayAction.delay(0.6f + wait),HideAction.hide()));
			LoaderContext.layoutChanged(2);
		}
	}
	
	@Override
	public boolean isEnabled()
	{
		super.isEnabled();
		
		Actor toast_instance = LoaderContext.loadLayout("xml/toast.xml",null, null);
		setGroup(toast_instance);
		// A z-index of 9999 keeps the toast drawn above its sibling actors.
		toast_instance.setZIndex(9999);

		return true;
	}
}
