/*
 * Shows a chat panel whose lines are built from the "line" template in xml/chat.xml and appended
 * as chat packets arrive through onMessage. create builds the layout through isEnabled, onAttach
 * schedules updates and registers with the ClientHolder singleton, and dispose reverses both and
 * drops the layout. Lines are grouped by speaker, and the user's own lines are right-aligned. At
 * most 100 line actors exist, after which the oldest is recycled. When the view sits near the
 * bottom, a new line pops in, and onUpdate scrolls the list a few ticks later.
 */
package com.game.choiceroom;

import com.a.action.PowerAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.app.scene.DataContainer;
import com.app.scene.ResourceActor;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.game.screens.data.UserCache;
import com.game.screens.nodes.NodeView;
import com.b.model.ChatRequest;
import com.game.actions.LoaderContext;
import com.game.actions.ValueUtils;
import com.game.client.ClientHolder;
import com.widget.layout.Alignment;
import com.widget.layout.LayoutGroup;
import com.widget.layout.LinearLayoutData;

public class ChatScreen extends NodeView {
    
	/**
	 * Builds the layout right away, so group and the button listeners exist before the screen is
	 * attached.
	 */
	public static ChatScreen create() {
		ChatScreen result = new ChatScreen();
		result.isEnabled();
		return result;
	}
	
	/**
	 * Each listener holds this screen and reads its group on every touch, so the listeners only
	 * work while group is set.
	 */
	private TextListener openListener = new ContainerShowListener(this);
	private TextListener closeListener = new ContainerHideListener(this);
	private TextListener sendListener = new SendMessageListener(this);
	/**
	 * Holds the roomKey of the previous message so that consecutive messages from the same key
	 * hide the repeated name.
	 */
	String lastSpeaker = new String("");
	/**
	 * Counts every handled message; for counts up to 100 a new line actor is made, and after that
	 * lines are recycled, so content never holds more than 100.
	 */
	int messageCount;
	/**
	 * Update ticks left before the list scrolls; each animated append adds 4.
	 */
	int countdown;
	
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		
		// group must be set before the lookups below; the LoaderContext at property 0 of the
		// loaded container supplies the named elements, buttons and templates.
		this.setGroup(LoaderContext.load("xml/chat.xml", null, null));
		LoaderContext rc = TypeCaster.<DataContainer>cast(DataContainer.class,group).getProperty(0,LoaderContext.class);

		TypeCaster.<TextLayout>cast(TextLayout.class, rc.getElements().get("current_name")).setText(0,"");
		TypeCaster.<TextLayout>cast(TextLayout.class, rc.getElements().get("current_message")).setText(0,"");
        rc.getButtons().get("open").setListener(openListener);
        rc.getButtons().get("close").setListener(closeListener);
        rc.getButtons().get("send").setListener(sendListener);

		// Zeroing the counter together with clearing content keeps messageCount equal to the
		// number of line actors.
		messageCount = 0;
		countdown = 0;
		
		rc.getElements().get("content").clearChildrenAll();
		
		return true;
	}
    
    @Override
    public void onAttach() {
    	super.onAttach();
    	scheduleUpdate();
    	
    	ClientHolder.getInstance().addListener(this);
    	this.onData(ClientHolder.getInstance());
    }
    
    @Override
    public void dispose() {
    	super.dispose();
    	// After this group is null, so onMessage, the countdown scroll and the three listeners
    	// must not run on a disposed screen.
    	unscheduleUpdate();
    	
    	ClientHolder.getInstance().removeListener(this);
    	this.removeData(ClientHolder.getInstance());
    	
        SceneManager.unload(group);
        group.remove();
        group = null;
    }
	
	@Override
	public void onUpdate(float delta) {
		// Example: one append sets countdown to 4, and the fourth update call after it reaches 0
		// and scrolls; two quick appends give 8, which still scrolls once.
		if (countdown > 0) {
			countdown--;
			if (countdown == 0) {
				LoaderContext rc = TypeCaster.<DataContainer>cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
				TypeCaster.<ResourceActor>cast(ResourceActor.class, rc.getElements().get("list")).scrollTo(0.5f, true);
			}
		}
	}
    
    @Override
    public void onMessage(ActionMessage actionMessage, Object info) {
    	boolean newLine;
    	// Anything the cast does not turn into a ChatRequest arrives as null and is ignored.
    	ChatRequest packet = TypeCaster.<ChatRequest>cast(ChatRequest.class,info);
    	
    	if (packet != null) {
    		LoaderContext rc = TypeCaster.<DataContainer>cast(DataContainer.class,group).getProperty(0, LoaderContext.class);
    		LoaderContext lineRc;
	    	LayoutGroup content;
	    	SceneActor message_bound;
	    	Actor line,middle;
	    	TypeCaster.<TextLayout>cast(TextLayout.class, rc.getElements().get("current_name")).setText(0,packet.roomKey + " :" );
	    	TypeCaster.<TextLayout>cast(TextLayout.class, rc.getElements().get("current_message")).setText(0,packet.message);
	        ResourceActor list = TypeCaster.<ResourceActor>cast(ResourceActor.class, rc.getElements().get("list"));
    		// Read before the new line is added, so it reflects where the view was when the
    		// message arrived.
    		float offset = list.getScrollOffset().y;
    		TextLayout name;
        	content =  TypeCaster.<LayoutGroup>cast(LayoutGroup.class, rc.getElements().get("content"));
        	messageCount++;
        	// Example: the 101st message takes content's first child instead of loading a
        	// template.
        	if (messageCount<=100) {
        		line = LoaderContext.load(rc.getTemplates().get("line"),null,null);
        		content.addActor(line);
        		line.setVisible(false);
        		newLine = true;
        		
        		lineRc = TypeCaster.<DataContainer>cast(DataContainer.class,line).getProperty(0,LoaderContext.class);
        		TypeCaster.<TextLayout>cast(TextLayout.class, lineRc.getElements().get("name")).setText(0,"");
        		TypeCaster.<TextLayout>cast(TextLayout.class, lineRc.getElements().get("message")).setText(0,"");
        	} else {
        		// past 100 messages the oldest line is reused
        		newLine = false;
        		// Child 0 is the oldest line, because every handled line is moved to the end
        		// below.
        		line = content.getChildren().get(0);
        	}
        	lineRc = TypeCaster.<DataContainer>cast(DataContainer.class,line).getProperty(0,LoaderContext.class);
        	name = TypeCaster.<TextLayout>cast(TextLayout.class, lineRc.getElements().get("name"));
    		message_bound = TypeCaster.<SceneActor>cast(SceneActor.class, lineRc.getElements().get("message_bound"));
    		middle = lineRc.getElements().get("middle");
    		// A repeat speaker gets a blank name and a collapsed middle spacer, so its message
    		// joins the previous bubble.
    		if (lastSpeaker.compareTo(packet.roomKey) == 0) {
    			name.setText(0,"");
    			if (middle != null) middle.setSize(0,0);
        	} else {
    			name.setText(0,"\n"+packet.roomKey);
        	}
        	lastSpeaker = new String(packet.roomKey);
    		TypeCaster.<TextLayout>cast(TextLayout.class, lineRc.getElements().get("message")).setText(0,packet.message);
    		// Removing and re-adding moves the line to the bottom; for a recycled line this turns
    		// the oldest into the newest.
    		line.remove(false);
    		content.addActor(line);
        	// Own messages drop the name, align right and use color_2; all others align left with
        	// color_1.
        	if (lastSpeaker.compareTo( UserCache.userData.name ) == 0) {
        		name.setText(0,"");
        		((LinearLayoutData)name.getLayoutData()).setAlignment(Alignment.RIGHT);
        		((LinearLayoutData)message_bound.getLayoutData()).setAlignment(Alignment.RIGHT);
        		message_bound.setColor(ValueUtils.parseColor(message_bound.getStringProperty("color_2")));
        	} else {
                ((LinearLayoutData)name.getLayoutData()).setAlignment(Alignment.LEFT);
                ((LinearLayoutData)message_bound.getLayoutData()).setAlignment(Alignment.LEFT);
        		message_bound.setColor(ValueUtils.parseColor(message_bound.getStringProperty("color_1")));
        	}
			line.setVisible(true);
			// Auto-scroll and animation happen only when the offset lies between -50 and 0.
			if ((offset <= 0)&&(offset >= -50)) {
				LoaderContext.pause(2);
				Actor list_temp_height = rc.getElements().get("list_temp_height");
				// Example: a 300-high spacer and a 40-high line leave 260, so the list scrolls to
				// its size and shifts up 40; a 30-high spacer clamps to 0 and shifts only when the
				// line was recycled.
				float diff = list_temp_height.getSize().y - line.getSize().y;
				list_temp_height.setSize(0, Math.max(0f, diff));
				if (list_temp_height.getSize().y > 0) {
					list.setScrollOffset( list.getSize() );
					list.moveBy(0,-line.getSize().y);
				} else if (!newLine) {
					list.moveBy(0,-line.getSize().y);
				}
				// The line grows from scale 0 to full size over 0.5 seconds.
				line.setScale(0);
				line.applyArray(
					PowerAction.wrap(
						ScaleToAction.scaleTo(0.5f, 1),
						1.5f
					)
				);
				countdown+=4;
			}
    	}
	}
}
