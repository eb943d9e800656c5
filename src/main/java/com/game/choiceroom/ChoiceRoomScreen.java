/*
 * Runs the room-choice screen for one game type: it builds the layout, lists room fees and tables,
 * and turns a successful join into the matching game table with its in-game panel and chat. create
 * stores the game type and then calls isEnabled, which loads the layout, wires touch handlers and
 * maps server message names to callbacks in listeners. onAttach registers the screen with the
 * shared ClientHolder and sends the first lobby requests, and dispose undoes that registration.
 * onMessage routes each incoming object: a named RoomInfoRequest goes to its mapped callback,
 * while a live BalanceRequest whose code matches the table chosen in sendJoinTable builds the game
 * table and removes this screen.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.ResourceActor;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.a.action.EaseOutAction;
import com.a.action.PowerAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.app.parser.JsonValue;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.BalanceRequest;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.JoinRoomRequest;
import com.b.model.LeaveMode;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.net.NetworkMonitor;
import com.game.net.ScreenState;
import com.seldarel.table.SeldarelTable;
import com.game.screens.nodes.NodeView;
import com.game.screens.data.GameType;
import com.game.screens.data.UserCache;
import com.game.screens.lieng.LiengTable;
import com.b.f.g.events.MauBinhTable;
import com.melsaro.table.PokerTable;
import com.cyleto.table.SamTable;
import com.game.phom.handler.TalaCardTable;
import com.b.f.l.tienlen.table.CardTable;
import com.b.f.m.tienlen.replay.TienLenTable;
import com.b.f.p.xocdia.XocDiaTable;

public class ChoiceRoomScreen extends NodeView {

	/**
	 * The chosen game. Its id picks the button layout, picks the table class built on join and is
	 * sent as game_id, while its minBet and fee scale the values shown in each row.
	 */
	GameType gameType;
	/**
	 * ALL lists every table. PLAYING hides tables with no players and switches the min header to
	 * its playing text.
	 */
	FilterMode filter;
	/**
	 * Index into betFilters for the active bet filter. populateTables reads that entry, so
	 * betFilters must hold at least selectedIndex + 1 entries before it runs.
	 */
	int selectedIndex;
	int pendingCount;
	boolean isReady;

	com.badlogic.gdx.utils.Array tables = new com.badlogic.gdx.utils.Array();
	/**
	 * Holds FilterEntry items: the selected entry's label heads the bet column, and its amount
	 * limits which tables are shown.
	 */
	com.badlogic.gdx.utils.Array betFilters = new com.badlogic.gdx.utils.Array();
	/**
	 * Holds the ImageBackDialog wrappers of the room-type buttons, one or two depending on the
	 * game type.
	 */
	com.badlogic.gdx.utils.Array buttonControls = new com.badlogic.gdx.utils.Array();

	DataObject roomData;
	/**
	 * The table last asked to join. onMessage reads its maxPlayers, title and tableFee to build
	 * and label the game table.
	 */
	RoomData currentTable;

	DataObject tableData = null;

	// server message name -> ResultCallback
	com.badlogic.gdx.utils.aq listeners = new com.badlogic.gdx.utils.aq();

	static boolean active = true;
	/**
	 * The room name of the last join request. A live BalanceRequest whose cardCode equals it
	 * signals that the join went through.
	 */
	String selectedTableId = new String("");
	/**
	 * Set only when both the normal and the solo buttons were built.
	 */
	boolean soloButtonAdded = false;
	boolean canRefresh = true;

	/**
	 * gameType must be set before isEnabled runs, because that method reads gameType.id to label
	 * the screen and choose the buttons.
	 */
	public static ChoiceRoomScreen create(GameType gameType) {
		ChoiceRoomScreen screen = new ChoiceRoomScreen();
		screen.gameType = gameType;
		screen.isEnabled();
		return screen;
	}

	@Override
	public void onMessage(ActionMessage event, Object userObject) {

		// The result is checked for null before use, so messages of other types skip both balance
		// branches.
		BalanceRequest balance = (BalanceRequest) TypeCaster.cast(BalanceRequest.class, userObject);
		if (balance != null && balance.isLive) {
			// A live balance for the lobby asks the login manager for fresh user info.
			if (balance.cardCode.compareTo(GameConfig.lobbyName) == 0) {
				LoginManager.getInstance().requestUserInfo();
			}
		}

		// the answer for the room that was joined opens its game table
		if (balance != null && balance.isLive && balance.cardCode.compareTo(selectedTableId) == 0) {

			// Drops every lobby entry from the login manager's items. The i-- re-reads the same
			// index after removeIndex shifts later entries down, so adjacent duplicates are both
			// removed; for example, [lobby, lobby, x] ends as [x].
			for (int i = 0; i < LoginManager.getInstance().items.size; i++) {
				String path = (String) LoginManager.getInstance().items.get(i);
				if (path.compareTo(GameConfig.lobbyName) == 0) {
					LoginManager.getInstance().items.removeIndex(i);
					i--;
				}
			}

			// The balance amount becomes this screen's timestamp, which is then copied onto the
			// table, panel and chat screens below.
			setTimestamp(balance.amount);

			RoomInfoRequest action = new RoomInfoRequest();
			action.name = "game.get_table_info";
			action.isReady = true;

			this.send(action);

			// Maps the game type to its table view. Most types take currentTable.maxPlayers, while
			// the Xi To, Ba Cay and Xoc Dia tables take no argument; any other id leaves table
			// null, and the screen stays as it is.
			NodeView table = null;
			if (gameType.id == GameType.__TA_LA__.id) {
				table = TalaCardTable.create(currentTable.maxPlayers);
			} else if (gameType.id == GameType.__TIEN_LEN_DEM_LA__.id) {
				table = CardTable.create(currentTable.maxPlayers);
			} else if (gameType.id == GameType.__TIEN_LEN_MIEN_NAM__.id) {
				table = TienLenTable.create(currentTable.maxPlayers);
			} else if (gameType.id == GameType.__SAM__.id) {
				table = SamTable.create(currentTable.maxPlayers);
			} else if (gameType.id == GameType.__POKER__.id) {
				table = PokerTable.create(currentTable.maxPlayers);
			} else if (gameType.id == GameType.__LIENG__.id) {
				table = LiengTable.create(currentTable.maxPlayers);
			} else if (gameType.id == GameType.__XI_TO__.id) {
				table = com.game.table.control.PokerTable.create();
			} else if (gameType.id == GameType.__BA_CAY__.id) {
				table = SeldarelTable.create();
			} else if (gameType.id == GameType.__XOC_DIA__.id) {
				table = XocDiaTable.create();
			} else if (gameType.id == GameType.__MAU_BINH__.id) {
				table = MauBinhTable.create(currentTable.maxPlayers);
			}

			if (table != null) {

				table.setTimestamp(timestamp);

				// The table is attached to this screen's parent rather than to this screen, so it
				// stays in place after removeFromParent runs at the end.
				this.getParent().addChild(table);
				this.getParent().getGroup().addActor(table.getGroup());

				InGamePanel panel = InGamePanel.create(table, gameType);
				panel.setTimestamp(timestamp);

				this.getParent().addChild(panel);
				// Only a table that is a PanelListener receives the panel's events.
				if (TypeCaster.cast(PanelListener.class, table) != null) {
					panel.setListener((PanelListener) TypeCaster.cast(PanelListener.class, table));
				}

				if (gameType.id == GameType.__XOC_DIA__.id) {
					panel.setLocked(true);
				}

				String asset = GameType.getLabel(gameType.id);
				JsonValue jxml = AssetLoader.loadPlistFile("strings/ingamepanel.plist");
				// The title joins the plist TABLE text, the room title and the short-formatted
				// fee; for example, title 12 and fee 5000 give the TABLE text, " 12 : " and
				// formatShort(5000).
				panel.setTitle(jxml.getString("TABLE") + " " + currentTable.title + " : " + NumberFormatter.formatShort(currentTable.tableFee));
				panel.setGameName(asset);

				// Poker, Lieng, Xi To and Xoc Dia get only a chat screen, while the other types
				// also get a TableScreen linked to the panel. In both branches the panel's group
				// is added after the table and chat groups.
				if (gameType.id == GameType.__POKER__.id || gameType.id == GameType.__LIENG__.id || gameType.id == GameType.__XI_TO__.id || gameType.id == GameType.__XOC_DIA__.id) {

					ChatScreen chatScreen = ChatScreen.create();
					chatScreen.setTimestamp(timestamp);
					table.addChild(chatScreen);
					this.getParent().getGroup().addActor(chatScreen.getGroup());
					this.getParent().getGroup().addActor(panel.getGroup());
				} else {
					TableScreen tableScreen = TableScreen.create(gameType);

					tableScreen.setTimestamp(timestamp);

					panel.setTableScreen(tableScreen);
					this.getParent().getGroup().addActor(tableScreen.getGroup());

					ChatScreen chatScreen = ChatScreen.create();
					chatScreen.setTimestamp(timestamp);
					table.addChild(chatScreen);
					this.getParent().getGroup().addActor(chatScreen.getGroup());

					this.getParent().getGroup().addActor(panel.getGroup());

				}

				if (gameType.id == GameType.__MAU_BINH__.id) {
				}

				// The layout is released and this screen is removed only after the game views hang
				// off the parent; the network state then returns to idle.
				SceneManager.release(root);
				root.remove();

				removeFromParent(true);
				LoaderContext.flush(2);

				NetworkMonitor.setState(ScreenState._IDLE);
			}
		}

		// Any RoomInfoRequest, including one already handled above, passes its info payload to the
		// callback registered under its name. A name with no callback is ignored.
		RoomInfoRequest listener = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, userObject);
		if (listener != null) {
			ResultCallback response = (ResultCallback) this.listeners.a(listener.name);
			if (response != null) {
				response.onResult(listener.info);
			}
		}

	}

	@Override
	public boolean isEnabled() {

		// Networking is put to sleep while the layout loads; onMessage sets it back to idle once a
		// table opens.
		super.isEnabled();
		NetworkMonitor.setState(ScreenState._SLEEP);

		// Everything below looks up actors and handlers by name in this layout's LoaderContext, so
		// those names must exist in choiceroom.xml. Only setting_touch and top_rich_table are
		// checked before use.
		setRoot(LoaderContext.load("xml/choiceroom.xml", null, null));

		DataContainer dataContainer = (DataContainer) TypeCaster.cast(DataContainer.class, root);
		LoaderContext context = (LoaderContext) dataContainer.getProperty(0, LoaderContext.class);

		// Starts with all tables shown and the first bet filter selected.
		this.filter = FilterMode.ALL;
		this.selectedIndex = 0;

		TextLayout textItem = (TextLayout) TypeCaster.cast(TextLayout.class, context.getActors().get("game_name"));
		textItem.setText(0, GameType.getLabel(gameType.id));

		LobbyScreen lobbyScreen = LobbyScreen.create();
		lobbyScreen.setActor((Actor) context.getActors().get("lobbybottombar"));
		this.addChild(lobbyScreen);

		UnreadBadgeScreen unreadBadgeScreen = UnreadBadgeScreen.create();
		unreadBadgeScreen.setActor((Actor) context.getActors().get("mail_button"));
		this.addChild(unreadBadgeScreen);

		((TreeNode) context.getHandlers().get("touch_item")).setListener(touchItem);
		((TreeNode) context.getHandlers().get("touch_row_item")).setListener(touchRowItem);
		((TreeNode) context.getHandlers().get("mail_touch")).setListener(mailTouch);
		((TreeNode) context.getHandlers().get("help_click")).setListener(helpTouch);
		((TreeNode) context.getHandlers().get("facebook_click")).setListener(facebookTouch);

		((TreeNode) context.getHandlers().get("quick_play")).setListener(quickPlayTouch);

		((TreeNode) context.getHandlers().get("touchback")).setListener(touchBackListener);
		((TreeNode) context.getHandlers().get("log_out_touch")).setListener(logOutTouch);
		((TreeNode) context.getHandlers().get("exit_touch")).setListener(exitTouch);
		((TreeNode) context.getHandlers().get("close_touch")).setListener(closeTouch);
		if (context.getHandlers().containsKey("setting_touch")) {
			((TreeNode) context.getHandlers().get("setting_touch")).setListener(settingTouch);
		}

		Actor view = (Actor) context.getActors().get("top_rich_table");
		if (view != null) {
			addChild(RichListPopup.createWithView(view));
		}

		// Switches the context to the nested "table" layout, which holds the column headers, the
		// filter buttons, the lists and the button bar.
		DataContainer contx = (DataContainer) TypeCaster.cast(DataContainer.class, (Actor) context.getActors().get("table"));
		context = (LoaderContext) contx.getProperty(0, LoaderContext.class);

		JsonValue jxml = AssetLoader.loadPlistFile("strings/choiceroom.plist");

		// bet header
		LoaderContext ctx = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, context.getActors().get("bet"))).getProperty(0,
				LoaderContext.class);
		// The headers start with the ALL texts, and populateTables rewrites them for the active
		// filter.
		this.setTopBottomText(ctx, jxml.getString("BET_TOP_ALL"), jxml.getString("BET_BOTTOM"), "");

		// min header
		ctx = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, context.getActors().get("min"))).getProperty(0, LoaderContext.class);
		this.setTopBottomText(ctx, jxml.getString("MIN_TOP_ALL"), jxml.getString("MIN_BOTTOM"), "");

		// players header
		ctx = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, context.getActors().get("players"))).getProperty(0, LoaderContext.class);
		this.setTopBottomText(ctx, jxml.getString("PLAYERS_TOP"), jxml.getString("PLAYERS_BOTTOM"), "");

		((TreeNode) context.getHandlers().get("touch_refresh")).setListener(touchRefresh);
		((TreeNode) context.getHandlers().get("touch_filter_2")).setListener(touchFilter2);
		((TreeNode) context.getHandlers().get("touch_filter_1")).setListener(touchFilter1);

		((Actor) context.getActors().get("itemlist")).clearChildrenAll();
		((Actor) context.getActors().get("row_container")).clearChildrenAll();

		// create button control
		SceneActor actor = (SceneActor) context.getActors().get("buttoncontrol");
		// The button bar is rebuilt from the button_control_item template.
		actor.clearChildrenAll();

		// Tien Len, Ta La and Sam get two buttons, normal (BAN_THUONG, enabled) and solo
		// (BAN_SOLO, disabled). Each is wrapped in an ImageBackDialog and wired to a
		// ScreenToggleListener with true or false. Other types get one normal button whose image2
		// is hidden.
		if (gameType.id == GameType.__TIEN_LEN_DEM_LA__.id || gameType.id == GameType.__TIEN_LEN_MIEN_NAM__.id || gameType.id == GameType.__TA_LA__.id
				|| gameType.id == GameType.__SAM__.id) {

			SceneActor item = (SceneActor) LoaderContext.create((com.badlogic.gdx.utils.ca) context.getTemplates().get("button_control_item"), context, null);
			actor.handleInput(item);

			TextLayout item2 = (TextLayout) TypeCaster.cast(TextLayout.class, ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, item))
					.getProperty(0, LoaderContext.class)).getActors().get("label"));
			item2.setText(0, AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("BAN_THUONG"));

			ImageBackDialog bs = ImageBackDialog.createInstance2();
			bs.setActor(item);
			bs.setContainerEnabled(true);

			this.buttonControls.add(bs);

			LoaderContext loaderContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, item)).getProperty(0, LoaderContext.class);
			((TreeNode) loaderContext.getHandlers().get("onclick")).setListener(new ScreenToggleListener(this, bs, true));

			SceneActor item3 = (SceneActor) LoaderContext
					.create((com.badlogic.gdx.utils.ca) context.getTemplates().get("button_control_item"), context, null);
			actor.handleInput(item3);

			TextLayout item4 = (TextLayout) TypeCaster.cast(TextLayout.class, ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, item3))
					.getProperty(0, LoaderContext.class)).getActors().get("label"));
			item4.setText(0, AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("BAN_SOLO"));

			bs = ImageBackDialog.createInstance2();
			bs.setActor(item3);
			bs.setContainerEnabled(false);
			this.buttonControls.add(bs);

			loaderContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, item3)).getProperty(0, LoaderContext.class);
			((TreeNode) loaderContext.getHandlers().get("onclick")).setListener(new ScreenToggleListener(this, bs, false));

			soloButtonAdded = true;

		} else {
			SceneActor item = (SceneActor) LoaderContext.create((com.badlogic.gdx.utils.ca) context.getTemplates().get("button_control_item"), context, null);

			actor.handleInput(item);

			TextLayout item2 = (TextLayout) TypeCaster.cast(TextLayout.class, ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, item))
					.getProperty(0, LoaderContext.class)).getActors().get("label"));
			item2.setText(0, AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("BAN_THUONG"));

			Actor imageBack = (Actor) ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, item))
					.getProperty(0, LoaderContext.class)).getActors().get("image2");
			imageBack.setVisible(false);
		}

		// Keys are server message names as carried in RoomInfoRequest.name, which onMessage uses
		// for the lookup.
		this.listeners.a("game_invite", gameInviteListener);
		this.listeners.a("get_full_list_table", fullListTableListener);
		this.listeners.a("list_table_fee", listTableFeeListener);
		this.listeners.a("quick_play_table_fee", quickPlayTableFeeListener);
		this.listeners.a("quick_play", quickPlayListener);
		this.listeners.a("ccu", ccuListener);
		return true;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		// dispose removes this listener and the child again.
		ClientHolder.getInstance().addListener(this);

		this.addChild(ClientHolder.getInstance());
		// Requests this game's fee list, then the admin and user messages for the current account.
		this.sendListTableFee();

		RoomInfoRequest action = new RoomInfoRequest();
		action.name = "lobby.get_admin_message";
		this.send(action);

		action = new RoomInfoRequest();
		action.name = "lobby.get_user_message";
		action.info.put("user_name", UserCache.userData.account);
		this.send(action);

		LoginManager.getInstance().requestUserInfo();

		// GcTask runs once, 0.5 s after attach, through an action on the root.
		root.addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.5f), RunAction.run(new GcTask(this)) }));
	}

	@Override
	public void dispose() {
		super.dispose();

		ClientHolder.getInstance().removeListener(this);
		this.removeChild(ClientHolder.getInstance());

		this.buttonControls.d();
	}

	public void sendListTableFee() {

		RoomInfoRequest action = new RoomInfoRequest();
		action.info.put("game_id", Integer.valueOf(gameType.id));
		action.name = "lobby.list_table_fee";

		this.send(action);

	}

	/**
	 * Fills the room grid from the payload's content array. With nightmode false every room is
	 * shown. With nightmode true, allCards skips 2-player rooms, while !allCards skips 4-player
	 * rooms and marks 2-player rooms to use row_item_2.
	 */
	void populateRooms(DataObject object, boolean nightmode, boolean allCards) {

		this.roomData = object;
		DataArray rooms = object.getArray("content");

		DataContainer objectCtx = (DataContainer) TypeCaster.cast(DataContainer.class, root);
		LoaderContext context = (LoaderContext) objectCtx.getProperty(0, LoaderContext.class);

		Actor dialog = (Actor) context.getActors().get("card_loading");
		// The loading indicator fades out and is then hidden.
		dialog.addAction(SequenceAction.sequence(new Callback[] { PowerAction.wrap(FadeOutAction.fadeOut(0.35f), 1.5f), HideAction.hide() }));

		DataContainer dtx = (DataContainer) TypeCaster.cast(DataContainer.class, (Actor) context.getActors().get("table"));
		context = (LoaderContext) dtx.getProperty(0, LoaderContext.class);

		Actor container = (Actor) context.getActors().get("row_container");
		container.clearChildrenAll();

		com.badlogic.gdx.utils.ca rowElement = (com.badlogic.gdx.utils.ca) context.getTemplates().get("row");
		com.badlogic.gdx.utils.ca rowItems = (com.badlogic.gdx.utils.ca) context.getTemplates().get("row_item");
		com.badlogic.gdx.utils.ca rowItems2 = (com.badlogic.gdx.utils.ca) context.getTemplates().get("row_item_2");

		// n counts placed items only, so skipped rooms leave no gap in the stagger.
		int n = 0;
		Actor row = null;
		for (int i = 0; i < rooms.size(); i++) {

			DataObject node = rooms.getObject(i);
			boolean is2Card = false;

			// skip the rooms whose player count does not fit the chosen mode
			if (nightmode == true) {
				if (allCards == true && node.getInt("maxPlayer") == 2) {
					continue;
				}

				if (allCards == false && node.getInt("maxPlayer") == 4) {
					continue;
				}

				if (allCards == false && node.getInt("maxPlayer") == 2) {
					is2Card = true;
				}
			}

			// five items per row
			if (row == null || row.getChildCount() == 5) {
				row = LoaderContext.create(rowElement, context, null);
				row.clearChildrenAll();
				container.addActor(row);
			}

			SceneActor item = (SceneActor) LoaderContext.create(is2Card ? rowItems2 : rowItems, context, null);
			row.addActor(item);

			LoaderContext context_ = (LoaderContext) item.getProperty(0, LoaderContext.class);

			TextLayout label = (TextLayout) context_.getActors().get("money");
			label.setText(0, NumberFormatter.formatShort(node.getLong("tableFee")));

			// Empty rooms are greyed and faded. Any exception raised here is swallowed, so the
			// item is still added.
			try {
				if (node.getInt("number_players") == 0) {
					Actor lactor = (Actor) context_.getActors().get("image");
					Actor moneyactor = (Actor) context_.getActors().get("money");
					lactor.setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.7f, 0.7f, 0.7f, 0.5f));
					moneyactor.setColorAlpha(200);
					lactor.setColorAlpha(200);
				}

			} catch (Exception e) {

			}

			item.setUserObject(node);

			// Each item grows from scale 0 after n × 0.075 s, so the fifth placed item (n = 4)
			// starts at 0.3 s.
			item.setScale(0f);
			item.addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay((n) * 0.075f), EaseOutAction.wrap(ScaleToAction.scaleTo(0.45f, 1)) }));

			n++;

		}

		LoaderContext.flush(2);

	}

	public void enterTable(RoomData room) {

		// A locked room asks for a password first, and the MessageCallback keeps the room so it
		// can be joined with that password. An open room joins with an empty password.
		if (room.locked) {
			PasswordDialog dialog = PasswordDialog.createInstance();
			getGroup().addActor(dialog.getGroup());
			addChild(dialog);

			dialog.setListener(new MessageCallback(this, room));
			dialog.setText(room.roomName);
		} else {
			this.sendJoinTable("", room);
		}

	}

	public void populateTables(com.badlogic.gdx.utils.a_2 tables) {

		// Keeps a copy of the full list; the filters below only decide which tables are shown.
		this.tables = new com.badlogic.gdx.utils.Array(tables);

		DataContainer objectCtx = (DataContainer) TypeCaster.cast(DataContainer.class, root);
		LoaderContext context = (LoaderContext) objectCtx.getProperty(0, LoaderContext.class);
		// The loading indicator is hidden only when the list has tables, so an empty answer leaves
		// it showing.
		if (tables.size > 0) {
			Actor dialog = (Actor) context.getActors().get("card_loading");
			dialog.addAction(SequenceAction.sequence(new Callback[] { PowerAction.wrap(FadeOutAction.fadeOut(0.35f), 1.5f), HideAction.hide() }));
		}

		Actor actor = (Actor) context.getActors().get("table");

		FilterEntry entry = (FilterEntry) betFilters.get(selectedIndex);

		DataContainer dtx = (DataContainer) TypeCaster.cast(DataContainer.class, actor);
		context = (LoaderContext) dtx.getProperty(0, LoaderContext.class);

		JsonValue jxml = AssetLoader.loadPlistFile("strings/choiceroom.plist");

		LoaderContext subContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, context.getActors().get("bet"))).getProperty(0,
				LoaderContext.class);
		this.setTopBottomText(subContext, entry.label, jxml.getString("BET_BOTTOM"), "");

		// min header
		subContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, context.getActors().get("min"))).getProperty(0, LoaderContext.class);
		this.setTopBottomText(subContext, jxml.getString(this.filter == FilterMode.ALL ? "MIN_TOP_ALL" : "MIN_TOP_PLAYING"), jxml.getString("MIN_BOTTOM"), "");

		// players header
		subContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, context.getActors().get("players"))).getProperty(0,
				LoaderContext.class);
		this.setTopBottomText(subContext, jxml.getString("PLAYERS_TOP"), jxml.getString("PLAYERS_BOTTOM"), "");

		ResourceActor scrollView = (ResourceActor) TypeCaster.cast(ResourceActor.class, context.getActors().get("item_list_view"));
		Actor list = (Actor) context.getActors().get("itemlist");
		list.clearChildrenAll();

		com.badlogic.gdx.utils.ca rowElement = (com.badlogic.gdx.utils.ca) context.getTemplates().get("item");

		int n = 0;
		for (int i = 0; i < tables.size; i++) {
			RoomData item = (RoomData) tables.get(i);
			// Under PLAYING, empty tables are skipped; otherwise a table is shown when the filter
			// amount is negative or equals its fee.
			if (item.playerCount == 0 && this.filter == FilterMode.PLAYING) {

			} else {
				// a negative amount shows every bet
				if (entry.amount < 0 || item.tableFee == entry.amount) {

					Actor row = LoaderContext.create(rowElement, context, null);

					subContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, row)).getProperty(0, LoaderContext.class);
					row.setUserObject(item);

					Actor lock = (Actor) subContext.getActors().get("lock");
					lock.setVisible(item.locked);

					TextLayout textLayout = (TextLayout) TypeCaster.cast(TextLayout.class, subContext.getActors().get("title"));
					textLayout.setText(0, item.title);

					TextLayout text;

					text = (TextLayout) TypeCaster.cast(TextLayout.class, subContext.getActors().get("players"));
					// For example, 3 players out of 4 shows "3 / 4".
					text.setText(0, String.format("%d / %d", item.playerCount, item.maxPlayers));

					text = (TextLayout) TypeCaster.cast(TextLayout.class, subContext.getActors().get("bet"));
					// With minBet > 0 the bet column shows the fee and fee × minBet; for example,
					// fee 1000 and minBet 10 give formatShort(1000) / formatShort(10000).
					if (gameType.minBet > 0) {
						text.setText(0, new StringBuilder(String.valueOf(NumberFormatter.formatShort(item.tableFee))).append(" / ")
								.append(NumberFormatter.formatShort(item.tableFee * gameType.minBet)).toString());
					} else {
						text.setText(0, NumberFormatter.formatShort(item.tableFee));
					}

					text = (TextLayout) TypeCaster.cast(TextLayout.class, subContext.getActors().get("min"));
					// The min column uses the room's timestamp value, scaled by gameType.fee when
					// that is positive.
					if (gameType.fee > 0) {
						text.setText(0, new StringBuilder(String.valueOf(NumberFormatter.formatShort(item.timestamp))).append(" / ")
								.append(NumberFormatter.formatShort(item.timestamp * gameType.fee)).toString());
					} else {
						text.setText(0, NumberFormatter.formatShort(item.timestamp));
					}

					// the bar width shows how full the room is
					Actor actor2 = (Actor) subContext.getActors().get("foreground");
					// The bar keeps its height and scales its width by playerCount / maxPlayers;
					// for example, a 200-wide bar at 3 of 4 players becomes 150 wide.
					actor2.setSize(actor2.getSize().x * item.playerCount * 1.0f / item.maxPlayers, actor2.getSize().y);

					if (item.playerCount == 0) {
						actor2.setVisible(false);
					}

					list.addActor(row);
					row.setColorAlpha(0);
					// Rows start at alpha 0 and fade in, each 0.025 s after the previous shown
					// row.
					row.addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay((n) * 0.025f), FadeInAction.fadeIn(0.1f) }));
					n++;

				}
			}

		}

		LoaderContext.flush(2);
		scrollView.scrollTo(0.25f, true);

	}

	/**
	 * Writes top into the "up" label and middle into the "bottom" label of one header sub-layout.
	 */
	public void setTopBottomText(LoaderContext context, String top, String middle, String bottom) {
		TextLayout text = (TextLayout) TypeCaster.cast(TextLayout.class, context.getActors().get("up"));
		text.setText(0, top);

		text = (TextLayout) TypeCaster.cast(TextLayout.class, context.getActors().get("bottom"));
		text.setText(0, middle);
	}

	public void sendJoinTable(String text, RoomData object) {

		// Both fields are set before sending, so onMessage can match the answer by room name and
		// size the table from currentTable.
		this.currentTable = object;
		this.selectedTableId = object.roomName;

		JoinRoomRequest join = new JoinRoomRequest(LeaveMode.DEFAULT, -1, gameType.id);
		join.roomName = object.roomName;
		join.password = text;

		this.send(join);

	}

	/**
	 * These handler fields are built during construction, before create calls isEnabled, so every
	 * handler wired there already exists.
	 */
	private ResultCallback ccuListener = new CcuListener(this);

	private TextListener touchFilter1 = new FilterMoneyListener(this);

	private TextListener touchFilter2 = new ToggleFilterListener(this);

	private TextListener touchRefresh = new CardLoadingListener(this);

	private TextListener quickPlayTouch = new QuickPlayListener(this);

	private ResultCallback quickPlayTableFeeListener = new JoinRoomCallback(this);

	private ResultCallback quickPlayListener = new FindRoomCallback(this);

	private ResultCallback gameInviteListener = new InviteCallback(this);

	private ResultCallback listTableFeeListener = new RefreshRoomCallback(this);

	private ResultCallback fullListTableListener = new RoomListHandler(this);

	private TextListener logOutTouch = new TableEnterListener(this);

	private TextListener exitTouch = new TableLeaveListener(this);

	private TextListener settingTouch = new ScreenSwitchListener(this);

	private TextListener closeTouch = new ButtonBarListener(this);

	private TextListener touchBackListener = new OpenLobbyListener(this);

	private TextListener touchRowItem = new TableSelectedListener(this);

	private TextListener touchItem = new QuickPlayResultListener(this);

	private TextListener mailTouch = new LoadMessagesListener(this);

	private TextListener helpTouch = new OpenHelpListener(this);

	private TextListener facebookTouch = new ShowMessageListener(this);

	// the screen's layout (its group)
	Actor root;

	/**
	 * Also makes root this view's group.
	 */
	public void setRoot(Actor root) {
		this.root = root;
		setGroup(root);
	}

	// requests go to the client through dispatch (NodeView stamps the table's timestamp)
	public void sendJoinRequest(Object message) {
		dispatch(message);
	}
}
