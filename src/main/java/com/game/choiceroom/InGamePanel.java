package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.badlogic.gdx.utils.aq;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.app.parser.JsonValue;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.game.net.NetworkMonitor;
import com.game.screens.choiceroom.table.TableListener;
import com.game.screens.choiceroom.table.TablePanel;
import com.game.screens.data.GameType;
import com.game.screens.nodes.NodeView;
import java.util.Calendar;

/**
 * The panel shown in-game.
 * Holds information for the button bar, game info and network icons.
 */
public class InGamePanel extends NodeView implements TableListener {

	// Time 
	int hour;
	/**
	 * Last time written to the label; onUpdate rewrites the label only when the hour or minute
	 * differs.
	 */
	int minute;
	
	// Seat information
	DataObject seatInfo;
	
	// Whether the button bar is shown
	boolean standing;
	
	// Whether invite is possible	
	boolean canInvite;
	
	// The side panel
	SetPasswordScreen sidePanel;
	
	// Whether the invite button stays hidden
	boolean locked;
	
	// Panel listener
	PanelListener listener;
	
	// Message handler map
	aq actionHandlers = new aq();
	
	// Parent screen
	SceneNode parentScreen;
	
	// The room info
	GameType roomInfo;
	
	// Touch listeners
	private TextListener leaveTouch;
	/**
	 * Package-visible because the leave, stand-up and keyboard handlers call it directly.
	 */
	TextListener closeTouch;
	private TextListener standUpTouch;
	TextListener backTouch;
	private TextListener inviteTouch;
	private TextListener passwordTouch;
	
	// Message handlers
	private ResultCallback<DataObject> seatHandler;
	private ResultCallback<DataObject> leaveHandler;
    
	/**
	 * Default Constructor
	 */
	public InGamePanel() {
		// Listeners and handlers are built once here; each isEnabled call registers these same
		// instances again.
		super();
		
		// Create touch listeners
		leaveTouch = new LeaveTouchListener(this);
		closeTouch = new CloseTouchListener(this);
		standUpTouch = new StandUpTouchListener(this);
		backTouch = new BackTouchListener(this);
		inviteTouch = new InviteTouchListener(this);
		passwordTouch = new PasswordTouchListener(this);
		
		// Create message handlers
		seatHandler = new PlayerSeatHandler(this);
		leaveHandler = new PlayerLeaveHandler(this);
	}
	
	/**
	 * Create the panel
	 * @param parentScreen the screen that creates this panel 
	 * @param roomInfo roomInfo of type {@link GameType}
	 * @return A new instance of InGamePanel
	 */
	public static InGamePanel create(final SceneNode parentScreen, final GameType roomInfo) {
    	InGamePanel newInstance = new InGamePanel();
    	newInstance.parentScreen = parentScreen;
    	newInstance.roomInfo = roomInfo;
    	// isEnabled loads the node tree into group. It must run before any setter that looks up
    	// nodes.
    	newInstance.isEnabled();
    	
    	return newInstance;
	}
	
	/**
	 * Update the timer
	 */
	@Override
	public void onUpdate(final float deltaTime) {
		final Calendar current = Calendar.getInstance();
		int hour = current.get(Calendar.HOUR_OF_DAY); 
		int minute = current.get(Calendar.MINUTE);
		if (this.hour != hour || this.minute != minute) {
			this.hour = hour;
			this.minute = minute;
			
			// The hour stays 24-hour with a suffix added: 9:07 gives "09:07 AM", 14:05 gives
			// "14:05 PM".
			final String time = String.format("%02d:%02d %s", hour, minute, hour < 12 ? "AM" : "PM");
			// The label is looked up only when the minute changes, not on every frame.
			final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
			final Object timeText = ctx.getNodes().a("time");
			TypeCaster.cast(TextLayout.class, timeText).setText(0, time);
		}
	}
	
	/**
	 * Respond Message
	 */
	@Override
	public void onMessage(final ActionMessage msg, final Object data) {
		RoomInfoRequest info = TypeCaster.cast(RoomInfoRequest.class, data);
		if (info != null) {
			// Only names registered in actionHandlers are dispatched; other messages are dropped.
			ResultCallback handler = (ResultCallback) actionHandlers.a(info.name);
			if (handler != null) {
				handler.onResult(info.info);
			}
		}
	}

	/**
	 * Set the panels click listener
	 * @param listener
	 */
	public void setListener(final PanelListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Set the title text
	 * @param title the title text
	 */
	public void setTitle(final String title) {
		final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		final Object titleText = ctx.getNodes().a("title");
		TypeCaster.cast(TextLayout.class, titleText).setText(0, title);
	}
	
	/**
	 * Set the game name text
	 * @param gameName the game name text
	 */
	public void setGameName(final String gameName) {
		final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		final Object gameNameText = ctx.getNodes().a("game_name");
		TypeCaster.cast(TextLayout.class, gameNameText).setText(0, gameName);
	}
	
	/**
	 * Set the password button enabled
	 * @param enabled password enabled
	 */
	@Override
	public void onNewMatch(final boolean enabled) {
        final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		if (canInvite) {
			Actor inviteButton = (Actor)ctx.getNodes().a("invite_button");
			inviteButton.setVisible(true);
		}
		
		final Actor passwordButton = (Actor)ctx.getNodes().a("password_button");
		passwordButton.setVisible(enabled);
		
		// Kept last so a locked panel hides the invite button whatever the lines above set.
		if (locked) {
			Actor inviteButton = (Actor)ctx.getNodes().a("invite_button");
			inviteButton.setVisible(false);
		}
	}
	
	/**
	 * Enable in-game panel
	 * @return Whether the panel can be enabled
	 */
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		
		// Resets all per-room state, so a panel enabled again starts with no listener, no invite
		// and unlocked.
		hour = minute = 0;
		listener = null;
		canInvite = false;
		locked = false;
		
		// Register message handlers
		actionHandlers.a("player_seat", seatHandler);
		actionHandlers.a("player_leave", leaveHandler);
		
		// Create root node
		setContent(LoaderContext.load("xml/in_game_panel.xml", null, null));
		// Must come after setContent, because the context is read from the group that setContent
		// fills.
		final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		
		// Register touch callbacks
		final TreeNode standUpRoot = (TreeNode)ctx.getTouchAreas().a("stand_up_touch");
		standUpRoot.setListener(standUpTouch);
		
		final TreeNode leaveRoot = (TreeNode)ctx.getTouchAreas().a("leave_touch");
		leaveRoot.setListener(leaveTouch);
		
		final TreeNode closeRoot = (TreeNode)ctx.getTouchAreas().a("close_touch");
		closeRoot.setListener(closeTouch);
		
		final TreeNode backRoot = (TreeNode)ctx.getTouchAreas().a("back_touch");
		backRoot.setListener(backTouch);
		
		final TreeNode inviteRoot = (TreeNode)ctx.getTouchAreas().a("invite_touch");
		inviteRoot.setListener(inviteTouch);
		
		final TreeNode passwordRoot = (TreeNode)ctx.getTouchAreas().a("password_touch");
		passwordRoot.setListener(passwordTouch);

		// Disable button bar
		Actor buttonBarNode = (Actor)ctx.getNodes().a("button_bar");
		// The bar starts hidden, transparent and with standing false, so the first back tap fades
		// it in.
		buttonBarNode.setColorAlpha(0);
		buttonBarNode.setVisible(false);
		standing = false;
		
		// Localized strings
		final JsonValue strings = AssetLoader.loadPlistFile("strings/ingamepanel.plist");
		
		// Stand button
		final Object standButtonNode = ctx.getNodes().a("stand_button");
		final SceneActor standButton = TypeCaster.cast(SceneActor.class, standButtonNode);
		// The stand button starts dimmed (100) and unregistered. A player_seat message with
		// can_seat 1 raises it to 255.
		standButton.setColorAlpha(100);
		standButton.setRegistered(false);
		
        // Stand Label
		final LoaderContext standCtx = TypeCaster.cast(DataContainer.class, standButton).getProperty(0, LoaderContext.class);
		final TextLayout standLabel = TypeCaster.cast(TextLayout.class, standCtx.getNodes().a("label"));
		standLabel.setText(0, strings.getString("STAND"));
		
		// Leave Label
		final Object leaveRootNode = ctx.getNodes().a("leave_button");
		final Object leaveLabelNode = TypeCaster.cast(DataContainer.class, TypeCaster.cast(SceneActor.class, leaveRootNode)).getProperty(0, LoaderContext.class).getNodes().a("label");
		final TextLayout leaveLabel = TypeCaster.cast(TextLayout.class, leaveLabelNode);
		leaveLabel.setText(0, strings.getString("LEAVE"));
		
		// Close Label
		final Object closeRootNode = ctx.getNodes().a("close_button");
		final Object closeLabelNode = TypeCaster.cast(DataContainer.class, TypeCaster.cast(SceneActor.class, closeRootNode)).getProperty(0, LoaderContext.class).getNodes().a("label");
		final TextLayout closeLabel = TypeCaster.cast(TextLayout.class, closeLabelNode);
		closeLabel.setText(0, strings.getString("CLOSE"));
		
    	// Create table panel
    	final TablePanel panel = TablePanel.create();
    	addChild(panel);
    	// Registers this panel for table events such as onSeated, onNewMatch and onBetStart.
    	panel.setListener((TableListener) this);
    	
        // Side panel
        sidePanel = SetPasswordScreen.create();
        addChild(sidePanel);
        // The side panel's group joins this panel's group and starts hidden.
        group.addActor(sidePanel.getGroup());
        sidePanel.getGroup().setVisible(false);
        
    	// Attach network state
    	switch (NetworkMonitor.getNetworkType()) {
    	case _WIFI:
    		final Actor root = (Actor)ctx.getNodes().a("wifi_icon");
    		root.setVisible(true);
    		break;
    	case _3G:
    		final Actor otherRoot = (Actor)ctx.getNodes().a("3g_icon");
    		otherRoot.setVisible(true);
    		break;
    	default:
    		break;
    	}
		
		// Attach keyboard event listener
		group.addInputListener(new KeyboardEventListener(this, "keyboard_event"));
		return true;
	}

	/**
	 * Mark inviting as possible
	 * @param val unused
	 */
	@Override
	public void onSeated(final boolean val) {
		// Only sets the flag. The invite button appears on the next onNewMatch or
		// showPlayerControls.
		canInvite = true;
	}

	/**
	 * Hide the invite and password buttons and disallow inviting
	 * @param val unused
	 */
	@Override
	public void onLeftSeat(final boolean val) {
		final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		final Actor inviteButton = (Actor)ctx.getNodes().a("invite_button");
		inviteButton.setVisible(false);
		
		final Actor passwordButton = (Actor)ctx.getNodes().a("password_button");
		passwordButton.setVisible(false);
		
		canInvite = false;
		if (locked) {
			Actor inviteButtonAlt = (Actor)ctx.getNodes().a("invite_button");
			inviteButtonAlt.setVisible(false);
		}
	}

	/**
	 * Does nothing
	 */
	@Override
	public void onPlayerLeft(boolean cameFromPause) {
		
	}

	/**
	 * Attach panel
	 */
	@Override
	public void onAttach() {
		// Register callbacks
		super.onAttach();
		// Registered in both directions. dispose removes both, so the two must stay paired.
		ClientHolder.getInstance().addListener(this);
		addListener(ClientHolder.getInstance());
		
		// Start updates and show the current time
		scheduleUpdate();
		// Shows the time at once rather than after the first scheduled tick.
		onUpdate(0);
	}

	/**
	 * Whether the invite button is visible
	 * @param visible whether the invite button is visible
	 */
	@Override
	public void showHostControls(final boolean visible) {
        final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
        if (!visible) {
	        final Actor inviteButton = (Actor)ctx.getNodes().a("invite_button");
			inviteButton.setVisible(true);
			
			final Actor passwordButton = (Actor)ctx.getNodes().a("password_button");
			passwordButton.setVisible(true);
        }
		
		// Locked overrides the above and keeps the invite button hidden.
		if (locked) {
			Actor inviteButton = (Actor)ctx.getNodes().a("invite_button");
			inviteButton.setVisible(false);
		}
	}

	/**
	 * Detach panel
	 */
	@Override
	public void dispose() {
		super.dispose();
		unscheduleUpdate();
		
		// Remove callbacks
		ClientHolder.getInstance().removeListener(this);
		removeListener(ClientHolder.getInstance());
	}

	/**
	 * Update the state of the invite button
	 * @param enabled
	 */
	@Override
	public void showPlayerControls(final boolean enabled) {
        final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		final Actor inviteButton = (Actor)ctx.getNodes().a("invite_button");
		// Both buttons are hidden first. Invite comes back only when enabled is false and inviting
		// is allowed.
		inviteButton.setVisible(false);
		
		final Actor passwordButton = (Actor)ctx.getNodes().a("password_button");
		passwordButton.setVisible(false);
		
		if (!enabled && canInvite) {
			Actor inviteButtonAlt = (Actor)ctx.getNodes().a("invite_button");
			inviteButtonAlt.setVisible(true);
		}
		
		// Locked overrides the above and keeps the invite button hidden.
		if (locked) {
			Actor inviteButtonAlt = (Actor)ctx.getNodes().a("invite_button");
			inviteButtonAlt.setVisible(false);
		}
	}
	
	/**
	 * @param locked whether the invite button stays hidden
	 */
	public void setLocked(final boolean locked) {
		// Unlocking does not show the button again; only a later call that shows it does.
		this.locked = locked;
        final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		if (this.locked) {
			Actor inviteButtonAlt = (Actor)ctx.getNodes().a("invite_button");
			inviteButtonAlt.setVisible(false);
		}
	}

	/**
	 * Enter the game room 
	 */
	public void enterRoom() {
		// The handler id is this panel's timestamp cast to int.
		ClientHolder.getInstance().removeHandler((int)timestamp);
		
		// The new room is added through getParent() before removeFromParent, while this panel
		// still has a parent.
		final ChoiceRoomScreen room = ChoiceRoomScreen.create(roomInfo);
		getParent().addChild(room);
		getParent().getGroup().addActor(room.getGroup());
		SceneManager.release(parentScreen.getGroup());
		parentScreen.getGroup().remove();
		parentScreen.removeFromParent(true);
		SceneManager.release(group);
		group.remove();
		removeFromParent(true);
		LoaderContext.purge(2);
	}

	/**
	 * Hide the invite and password buttons
	 */
	@Override
	public void onBetStart() {
        final LoaderContext ctx = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
		Actor inviteButton = (Actor)ctx.getNodes().a("invite_button");
		inviteButton.setVisible(false);
		
		Actor passwordButton = (Actor)ctx.getNodes().a("password_button");
		passwordButton.setVisible(false);
		
		// Locked overrides the above and keeps the invite button hidden.
		if (locked) {
			Actor inviteButtonAlt = (Actor)ctx.getNodes().a("invite_button");
			inviteButtonAlt.setVisible(false);
		}
	}

	/**
	 * The table's start-game screen lives and goes with the panel
	 * @param tableScreen the table's start-game screen
	 */
	public void setTableScreen(final TableScreen tableScreen) {
		// Added as a child so the table screen is removed along with the panel.
		addChild(tableScreen);
	}
}
