/*
 * Shows incoming "dialog" messages as a list of buttons that share one content area. The dialog
 * starts hidden with input disabled; the first matching message reveals it with a fade. Every
 * matching message adds a button labelled with its title, and the message info is kept in
 * buttonData. onSelect, reached through DialogButtonListener or directly from onMessage, fills the
 * content from the chosen button's info and sets the opacities of the others. Messages arrive
 * through the ClientHolder registration made in onAttach.
 */
package com.game.choiceroom;

import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeToAction;
import com.a.i.widget.TouchPhase;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.game.scene.SceneNode;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.game.actions.LoaderContext;
import com.game.client.ClientHolder;

public class MessageDialog extends SceneNode
{
	/**
	 * Button whose content is shown; null until the first message.
	 */
	Actor selectedButton;
	/**
	 * Maps each button actor to a DataObject built from its message's info.
	 */
	aq buttonData;
	a_2 buttons;
	/**
	 * False until the first "dialog" message; gates the one-time reveal.
	 */
	boolean opened;
	private TextListener exitListener;
	
	public MessageDialog() {
		this.buttonData = new aq();
		this.buttons = new a_2();
		this.exitListener = new DialogExitListener(this);
	}
	
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		// Resets the selection and the open flag, loads the layout hidden with input off, and
		// removes the children the layout placed in buttonlist.
		this.selectedButton = null;
		this.opened = false;
		final Actor root = LoaderContext.load("xml/dialog.xml", null, null);
		this.setGroup(root);
		final LoaderContext context = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
		((TreeNode)context.getListeners().a("exit")).setListener(this.exitListener);
		((Actor)context.getNodes().a("buttonlist")).clearChildrenAll();
        root.setVisible(false);
        ((SceneActor)TypeCaster.cast(SceneActor.class, root)).setInputEnabled(false);
		return true;
	}
	
	@Override
	public void onMessage(final ActionMessage message, final Object data) {
		final RoomInfoRequest request = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, data);
		// Anything not named exactly "dialog" is ignored; a null name would throw from compareTo.
		if (request == null || request.name.compareTo("dialog") != 0) {
			return;
		}
		final LoaderContext context = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
		boolean flag = false;
		if (!this.opened) {
			this.opened = true;
			// flag marks that this message is the one that opened the dialog.
			flag = true;
			((SceneActor)TypeCaster.cast(SceneActor.class, this.group)).setInputEnabled(true);
            this.group.setVisible(true);
            // The group fades to 150 while main_content fades in from alpha 0, both over 0.25.
            this.group.addAction(FadeToAction.fadeTo(0.25f, 150));
            final Actor background = (Actor)context.getNodes().a("main_content");
            background.setColorAlpha(0);
            background.addAction(FadeInAction.fadeIn(0.25f));
		}
		final ca buttonTemplate = (ca)context.getTemplates().a("button");
        final Actor buttonInstance = LoaderContext.load(buttonTemplate, null, null);
        final LoaderContext buttonContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, buttonInstance)).getProperty(0, LoaderContext.class);
        ((TextLayout)TypeCaster.cast(TextLayout.class, buttonContext.getNodes().a("label"))).setText(0, request.info.getString("title"));
        ((TreeNode)buttonContext.getListeners().a("onclick")).setListener(new DialogButtonListener(this, buttonInstance));
        // The DataObject is stored before the button goes on screen, so onSelect can look it up as
        // soon as the button is touched.
        this.buttonData.a(buttonInstance, new DataObject(request.info));
        this.buttons.a(buttonInstance);
        ((Actor)context.getNodes().a("buttonlist")).addActor(buttonInstance);
        // Only the opening message selects its own button; later messages add buttons but keep the
        // earlier selection.
        if (flag) {
        	final TextLayout content = (TextLayout)TypeCaster.cast(TextLayout.class, context.getNodes().a("content"));
        	content.setText(0, request.info.getString("content"));
            content.setVisible(true);
            this.selectedButton = buttonInstance;
        }
        
        // Reapplies the current selection so the new button gets the unselected opacity. For
        // example, on the second message button 1 keeps down_opacity and button 2 gets up_opacity.
        if (this.selectedButton != null) {
            this.onSelect(null, TouchPhase.END, this.selectedButton);
        }
        
        LoaderContext.layout(2);
	}
	
	/**
	 * Selection applies only on END. target must be a key in buttonData, because its content is
	 * read from there.
	 */
	public void onSelect(final Object source, final TouchPhase phase, final Actor target) {
		if (phase != TouchPhase.END) {
            return;
        }
		this.selectedButton = target;
        final LoaderContext popupContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
        final TextLayout content = (TextLayout)TypeCaster.cast(TextLayout.class, popupContext.getNodes().a("content"));
        content.setText(0, ((DataObject)this.buttonData.a(target)).getString("content"));
        for (int i = 0; i < this.buttons.b; ++i) {
            final Actor button = (Actor)this.buttons.a(i);
            final LoaderContext buttonContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, button)).getProperty(0, LoaderContext.class);
            if (button == target) {
                // Opacities come from string properties on each button; a missing or non-numeric
                // value makes Integer.parseInt throw NumberFormatException.
                final int opacity = Integer.parseInt(((DataContainer)TypeCaster.cast(DataContainer.class, button)).getStringProperty("down_opacity"));
                // Both branches set the button's own alpha to 0 and differ only in the label:
                // down_opacity for the target, up_opacity for every other button.
                button.setColorAlpha(0);
                final Actor label = (Actor)buttonContext.getNodes().a("label");
                label.setColorAlpha(opacity);
            }
            else {
                final int opacity = Integer.parseInt(((DataContainer)TypeCaster.cast(DataContainer.class, button)).getStringProperty("up_opacity"));
                button.setColorAlpha(0);
                final Actor label = (Actor)buttonContext.getNodes().a("label");
                label.setColorAlpha(opacity);
            }
        }
	}
	
	public static MessageDialog create() {
		final MessageDialog node = new MessageDialog();
		node.isEnabled();
		return node;
	}
	
	@Override
	public void onAttach() {
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		this.addChild(ClientHolder.getInstance());
	}
	
	@Override
	public void dispose() {
		// Undoes onAttach's registration before detaching group. group is nulled last, so no
		// method that reads group may run afterwards.
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		this.removeChild(ClientHolder.getInstance());
		this.buttonData.b(0);
		this.buttons.d();
		SceneManager.removeScene(this.group);
		this.group.remove();
		this.group = null;
	}
	
}
