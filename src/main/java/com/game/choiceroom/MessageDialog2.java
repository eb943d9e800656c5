/*
 * Shows a message box loaded from xml/message_dialog.xml with one text and an OK button.
 * showMessage creates the dialog and calls setup. setup stores the finish callback, writes the
 * message into the content label and attaches MessageDialogListener to the OK button. That
 * listener runs the callback and then removes the dialog. dispose releases the loaded group and
 * detaches it.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;

public class MessageDialog2 extends SceneNode
{
	/**
	 * One listener per dialog, attached to the OK button in setup.
	 */
	private TextListener closeListener = new MessageDialogListener(this);	
	Runnable onFinish;
	
	public static final MessageDialog2 showMessage(Runnable finishRunnable, String message)
	{
		MessageDialog2 dialog = new MessageDialog2();
		dialog.setup(finishRunnable, message);
		return dialog;
	}
	
	public boolean setup(Runnable finishRunnable, String message)
	{		
		isEnabled();
		
		Actor root = LoaderContext.load("xml/message_dialog.xml", null, null);		
		setGroup(root);
		
		onFinish = finishRunnable;
		LoaderContext layout = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);					
		TextLayout contentLabel = (TextLayout)TypeCaster.cast(TextLayout.class, layout.getNodes().get("content"));
		contentLabel.setText(0, message);
		
		((TreeNode)layout.getButtons().get("ok")).setListener(closeListener);
		
		group.setZIndex(999);
		
		return true;
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		SceneManager.release(group);
		group.remove();
		group = null;		
	}
}
