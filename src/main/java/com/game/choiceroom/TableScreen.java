/*
 * Runs the pre-game layer of a table: isEnabled registers a handler for each of nine server
 * message names, loads xml/start_game.xml and hides the start button and text. onMessage passes an
 * incoming message's name to messageHandlers and, when a handler comes back, gives it the message
 * info. The handlers and StartClickListener share mySeat, hostSeat and seatIndexes with this
 * screen. updateSeat recomputes whether the start button shows.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.callback.MessageHandler;
import com.game.client.ClientHolder;
import com.b.model.GameConfig;
import com.b.model.RoomInfoRequest;
import com.game.screens.nodes.NodeView;
import com.game.screens.data.GameType;

public class TableScreen extends NodeView {
	protected GameType gameType;
	boolean ready = true;
	/**
	 * -1 means this client has no seat; hostSeat uses -1 the same way when no host is known.
	 */
	int mySeat = -1;
	int hostSeat = -1;
	com.badlogic.gdx.utils.aq messageHandlers = new com.badlogic.gdx.utils.aq();
	/**
	 * Holds seat numbers passed to updateSeat with assign true; a leave call scans it for the
	 * first matching seat.
	 */
	com.badlogic.gdx.utils.a_2 seatIndexes = new com.badlogic.gdx.utils.a_2();
	private TextListener startClickListener = new StartClickListener(this);
	private MessageHandler masterUpdateHandler = new MasterUpdateHandler(this);
	private MessageHandler hostUpdateHandler = new HostUpdateHandler(this);
	private MessageHandler newPlayerHandler =  new NewPlayerHandler(this);
	private MessageHandler playerSeatHandler = new SeatAssignListener(this);
	private MessageHandler tableInfoHandler = new MatchStartListener(this);
	private MessageHandler startBetHandler = new GameStartListener(this);
	private MessageHandler newMatchHandler = new SeatResetListener(this);
	private MessageHandler dealCardHandler = new RoundStartListener(this);
	private MessageHandler playerLeaveHandler = new PlayerLeaveHandler2(this);

	public static TableScreen create(GameType gameType) {
		TableScreen screen = new TableScreen();
		screen.gameType = gameType;
		screen.isEnabled();
		return screen;
	}

	public void updateSeat(int seatIndex, boolean assign) {		
		DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class, group);
		LoaderContext context = (LoaderContext) groupData.getProperty(0, LoaderContext.class);
		// check update seat index
		if (seatIndex >= 0) {
			if (!assign) {
				for(int i=0;i<seatIndexes.b;++i) {
					if ((Integer)seatIndexes.a(i)==seatIndex) {
						seatIndexes.b(i);
						break;
					}
				}
			} else {
				seatIndexes.a(Integer.valueOf(seatIndex));
			}
		}
		
		// The button is hidden when seatIndexes.b is at most 1, when this client has no seat, or
		// when ready is true; otherwise only the host sees it.
		if (seatIndexes.b <= 1 || mySeat < 0 || ready) {
			((Actor) context.getActors().get("start_button")).setVisible(false);
		} else {
			// check host seat index
			if (mySeat == hostSeat) {
				((Actor) context.getActors().get("start_button")).setVisible(true);
				// For the __BA_CAY__ game type with transfer enabled, the host also sends
				// game.ready at once, the same message StartClickListener sends, and sends it
				// again on each refresh while these conditions hold.
				if (gameType != null && gameType.id == GameType.__BA_CAY__.id && GameConfig.enableTransfer) {
					RoomInfoRequest readyMessage = new RoomInfoRequest();
					readyMessage.isReady = true;
					readyMessage.info.put("seat", Integer.valueOf(mySeat));
					readyMessage.name = "game.ready";
					onData(readyMessage);
				}
			} else {
				((Actor) context.getActors().get("start_button")).setVisible(false);
			}
		}
	}
	
	@Override
	public void onMessage(ActionMessage msg, Object data) {
		RoomInfoRequest infoMessage = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, data);
		if (infoMessage != null) {
			MessageHandler handler = (MessageHandler) messageHandlers.a(infoMessage.name);
			if (handler != null) {
				handler.handle(infoMessage.info);
			}
		}
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();
		
		// Each key is a server message name as carried in RoomInfoRequest.name.
		messageHandlers.a("deal_card", dealCardHandler);
		messageHandlers.a("table_info", tableInfoHandler);
		messageHandlers.a("start_bet_money", startBetHandler);
		messageHandlers.a("update_host", hostUpdateHandler);
		messageHandlers.a("update_master", masterUpdateHandler);
		messageHandlers.a("new_player", newPlayerHandler);
		messageHandlers.a("player_seat", playerSeatHandler);
		messageHandlers.a("new_match", newMatchHandler);
		messageHandlers.a("player_leave", playerLeaveHandler);

		addChild(LoaderContext.load("xml/start_game.xml", null,
				null));

		DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class, group);
		LoaderContext context = (LoaderContext) groupData.getProperty(0, LoaderContext.class);
		// exitButton here is the start_click button, which StartClickListener handles.
		TreeNode exitButton = (TreeNode) context.getButtons().get("start_click");
		exitButton.setListener(startClickListener);

		((Actor) context.getActors().get("start_button")).setVisible(false);
		((Actor) context.getActors().get("text")).setVisible(false);
		return true;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		// ClientHolder is added as a child on attach and removed again in dispose.
		addChild(ClientHolder.getInstance());
	}
	
	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		removeChild(ClientHolder.getInstance());
		messageHandlers.b(0);
		SceneManager.release(group);
		group.remove();
		group = null;
	}
}
