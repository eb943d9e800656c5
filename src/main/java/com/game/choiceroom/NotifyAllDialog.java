/*
 * Shows server-wide notices in a single-line label from xml/notify_all_server.xml, drawn at z
 * index 9999. create calls isEnabled, which loads that layout. onAttach registers the node and
 * ClientHolder with each other, and dispose undoes both registrations. Each RoomInfoRequest named
 * notify_all_server replaces the label text, shows the label and schedules a hide after a delay. A
 * newer notice clears that schedule and starts its own.
 */
package com.game.choiceroom;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.game.scene.SceneNode;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;

public class NotifyAllDialog extends SceneNode  {

	public static NotifyAllDialog create()
	{
		NotifyAllDialog inst = new NotifyAllDialog();
		inst.isEnabled();
		return inst;
	}
	@Override
	public void onMessage(ActionMessage msg, Object data) {
		// When the data yields no request, or the request has any other name, the label is left as
		// it is.
		RoomInfoRequest request = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, data);		
		if(request != null && request.name.equals("notify_all_server"))
		{
			LoaderContext layout = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
			
			TextLayout label = (TextLayout)TypeCaster.cast(TextLayout.class, layout.getNodes().get("content"));
			label.setText(0, request.info.getString("content"));
			label.setSingleLine(true);
			label.updateLayout(true);
			label.stopAllActions(); // an earlier notice's hide goes
			label.setVisible(true);
			
			Callback moveAction = HideAction.hide();
			 
			
			
				// The hide runs only after DelayAction.delay(10) ends, so each notice stays
				// visible for that long from its own arrival.
				Callback deley = DelayAction.delay(10);
				Callback action = SequenceAction.sequence(deley, moveAction);
			label.addAction(action);
		}
	}
	 @Override
		public boolean isEnabled()
		{
			super.isEnabled();
			
			Actor root = LoaderContext.load("xml/notify_all_server.xml", null, null);
			setGroup(root); 
			root.setZIndex(9999);

 
			return true;
		}
	 
	@Override
	public void onAttach()
	{
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		addListener(ClientHolder.getInstance()); 
	}
	@Override
	public void dispose()
	{
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		removeListener(ClientHolder.getInstance());
		
	}
	
}
