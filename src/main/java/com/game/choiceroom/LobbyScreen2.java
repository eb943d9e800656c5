/*
 * Lobby screen node that loads xml/lobby.xml, wires its touch nodes to listener classes that share
 * this object's fields, and routes server replies by message code to LobbyMessageHandler and
 * TableJoinHandler. create builds it and runs init; onAttach then registers with the shared
 * client, joins the lobby room or asks for user info, and requests the admin and user messages.
 * dispose removes the client registration made in onAttach. root, adminMessage, buttonBarCollapsed
 * and gameWidgetNames are read and written by those listeners.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.aq;
import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.BalanceRequest;
import com.b.model.BaseMessage;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.JoinRoomRequest;
import com.b.model.LeaveMode;
import com.b.model.RoomInfoRequest;
import com.game.screens.nodes.NodeView;
import com.game.screens.data.GameType;
import com.game.screens.data.UserCache;
import com.game.net.NetworkMonitor;
import com.game.net.ScreenState;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

public class LobbyScreen2 extends NodeView {
    /**
     * Use create rather than the constructor: init loads the layout, and root is null until it has
     * run.
     */
    public static LobbyScreen2 create() {
        LobbyScreen2 screen = new LobbyScreen2();
        screen.init();
        return screen;
    }

    /**
     * Filled in init with the codes of RoomInfoRequest and BalanceRequest and their handlers, and
     * consulted in onMessage.
     */
    aq messageHandlers = new aq();
    /**
     * Filled in init with each GameType id and the name of its widget in the layout;
     * LobbyMessageHandler uses it to find, move or remove those widgets.
     */
    aq gameWidgetNames = new aq();
    GameType currentGame;
    /**
     * Null until LobbyMessageHandler gets a "message_title" reply; LinkAdListener reads it.
     */
    DataObject adminMessage;
    /**
     * Starts false; ButtonBarToggleListener sets it true when it shows the button bar, and a hide
     * by either bar listener sets it false.
     */
    boolean buttonBarCollapsed;

    @Override
    public void onMessage(ActionMessage msg, Object arg) {
        ResultCallback handler = null;
        // Messages that are not BaseMessage skip handler lookup but still go through the dialog
        // check below.
        BaseMessage baseMsg = (BaseMessage) TypeCaster.cast(BaseMessage.class, arg);
        if (baseMsg != null) {
            handler = (ResultCallback) messageHandlers.a(baseMsg.code);
            if (handler != null)
                handler.onResult(baseMsg);
        }
        // the dialog of "dialog" pushes goes with its exit: the next push opens a new one
        RoomInfoRequest dialogPush = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, arg);
        if (dialogPush != null && dialogPush.name.equals("dialog") && messageDialog.getParent() == null) {
            addMessageDialog();
            messageDialog.onMessage(msg, arg);
        }
    }

    /**
     * Replaced by addMessageDialog; init creates the first one.
     */
    MessageDialog messageDialog;

    void addMessageDialog() {
        // The dialog is added both as a child node and as an actor under root, so root must be set
        // first.
        messageDialog = MessageDialog.create();
        addChild(messageDialog);
        messageDialog.getGroup().setZIndex(1);
        root.addActor(messageDialog.getGroup());
    }

    /**
     * False from init until the first "game_view" reply reaches LobbyMessageHandler.
     */
    protected boolean gameLoaded;
    @Override
    public boolean init() {
        super.init();

        gameLoaded = false;

        NetworkMonitor.setState(ScreenState._SLEEP);

        // These names are looked up as actor names in the loaded layout; a name with no actor is
        // skipped by LobbyMessageHandler.
        gameWidgetNames.a(GameType.__TAI_XIU__.id, "taixiu");
        gameWidgetNames.a(GameType.__POKER__.id, "poker");
        gameWidgetNames.a(GameType.__TIEN_LEN_MIEN_NAM__.id, "tlmn");
        gameWidgetNames.a(GameType.__SAM__.id, "sam");
        gameWidgetNames.a(GameType.__TIEN_LEN_DEM_LA__.id, "tldl");
        gameWidgetNames.a(GameType.__BA_CAY__.id, "seldarel");
        gameWidgetNames.a(GameType.__TA_LA__.id, "tala");
        gameWidgetNames.a(GameType.__LIENG__.id, "lieng");
        gameWidgetNames.a(GameType.__XI_TO__.id, "xito");
        gameWidgetNames.a(GameType.__MAU_BINH__.id, "maubinh");
        gameWidgetNames.a(GameType.__XOC_DIA__.id, "xocdia");

        // Handlers are keyed by the code of a fresh request of each type; the handler fields are
        // already set because field initializers run during construction, before create calls
        // init.
        messageHandlers.a(new RoomInfoRequest().code, lobbyMessageHandler);
        messageHandlers.a(new BalanceRequest().code, tableJoinHandler);
        // Sets root, which the lookups below and the message dialog depend on.
        addLayout(LoaderContext.load("xml/lobby.xml", null, null));

        currentGame = null;

        LoaderContext userData = TypeCaster.cast(DataContainer.class, root).getProperty(0, LoaderContext.class);
        Actor advertiseText = (Actor) userData.getRootGroup().getActor("advertise_text");

        advertiseText.schedule(new SlideOutAction(this, advertiseText), "run");

        // The bottom bar and mail button are child screens bound to actors already in the loaded
        // layout.
        LobbyScreen bottomBar = LobbyScreen.create();
        bottomBar.setActor((Actor) userData.getRootGroup().getActor("lobbybottombar"));
        addChild(bottomBar);

        addMessageDialog();

        UnreadBadgeScreen mailButton = UnreadBadgeScreen.create();
        mailButton.setActor((Actor) userData.getRootGroup().getActor("mail_button"));
        addChild(mailButton);

        ((TreeNode) userData.getTreeRoot().getNode("touch_taixiu")).setListener((TextListener) new PaymentResultListener(this, GameType.__TAI_XIU__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_poker")).setListener((TextListener) new PaymentResultListener(this, GameType.__POKER__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_tlmn")).setListener((TextListener) new PaymentResultListener(this, GameType.__TIEN_LEN_MIEN_NAM__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_sam")).setListener((TextListener) new PaymentResultListener(this, GameType.__SAM__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_tldl")).setListener((TextListener) new PaymentResultListener(this, GameType.__TIEN_LEN_DEM_LA__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_seldarel")).setListener((TextListener) new PaymentResultListener(this, GameType.__BA_CAY__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_tala")).setListener((TextListener) new PaymentResultListener(this, GameType.__TA_LA__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_lieng")).setListener((TextListener) new PaymentResultListener(this, GameType.__LIENG__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_xito")).setListener((TextListener) new PaymentResultListener(this, GameType.__XI_TO__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_maubinh")).setListener((TextListener) new PaymentResultListener(this, GameType.__MAU_BINH__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_xocdia")).setListener((TextListener) new PaymentResultListener(this, GameType.__XOC_DIA__));

        ((TreeNode) userData.getTreeRoot().getNode("touch_exit")).setListener((TextListener) touchExitListener);
        ((TreeNode) userData.getTreeRoot().getNode("advertise_click")).setListener((TextListener) advertiseClickListener);
        ((TreeNode) userData.getTreeRoot().getNode("mail_click")).setListener((TextListener) mailClickListener);
        ((TreeNode) userData.getTreeRoot().getNode("help_click")).setListener((TextListener) helpClickListener);
        ((TreeNode) userData.getTreeRoot().getNode("facebook_click")).setListener((TextListener) facebookClickListener);
        ((TreeNode) userData.getTreeRoot().getNode("log_out_touch")).setListener((TextListener) logOutListener);
        ((TreeNode) userData.getTreeRoot().getNode("exit_touch")).setListener((TextListener) exitListener);
        ((TreeNode) userData.getTreeRoot().getNode("close_touch")).setListener((TextListener) closeListener);
        // Only setting_touch is checked for presence before binding.
        if (userData.getTreeRoot().hasNode("setting_touch")) {
            ((TreeNode) userData.getTreeRoot().getNode("setting_touch")).setListener((TextListener) settingTouchListener);
        }

        // Back-key events reach touchExitListener through this plugin.
        KeyboardListener keyboardListener = new KeyboardListener(this, "keyboard_event");
        root.addInputListener(keyboardListener);

        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Both registrations are undone in dispose.
        ClientHolder.getInstance().addListener(this);
        addClient(ClientHolder.getInstance());

        // Join the lobby room unless it is already joined
        boolean found = false;
        // LoginManager.items is searched for the lobby room name; TableJoinHandler removes that
        // name when the player moves to the taiXiuRoomName room, so a return to the lobby sends a
        // new join.
        for (int i = 0; i < LoginManager.getInstance().items.size; i++) {
            if (((String) LoginManager.getInstance().items.get(i)).compareTo(GameConfig.lobbyName) == 0) {
                found = true;
                break;
            }
        }
        if (found)
            LoginManager.getInstance().requestUserInfo();
        else {
            JoinRoomRequest joinRoomReq = new JoinRoomRequest(LeaveMode.DEFAULT, -1, -1);
            joinRoomReq.roomName = GameConfig.lobbyName;
            send(joinRoomReq);
        }

        // RefreshMessagesListener sends the same two requests when the mail button is tapped.
        RoomInfoRequest roomInfoReq = new RoomInfoRequest();
        roomInfoReq.name = "lobby.get_admin_message";
        send(roomInfoReq);

        roomInfoReq = new RoomInfoRequest();
        roomInfoReq.name = "lobby.get_user_message";
        roomInfoReq.info.putString("user_name", UserCache.userData.account);
        send(roomInfoReq);
    }

    private TextListener settingTouchListener = new SettingsOpenListener(this);

    private TextListener advertiseClickListener = new LinkAdListener(this);

    private TextListener mailClickListener = new RefreshMessagesListener(this);

    private TextListener helpClickListener = new OpenHelpListener(this);

    private TextListener facebookClickListener = new OpenUrlListener(this);

    private ResultCallback lobbyMessageHandler = new LobbyMessageHandler(this);

    private ResultCallback tableJoinHandler = new TableJoinHandler(this);

    private TextListener logOutListener = new OpenLoginScreenListener(this);

    private TextListener exitListener = new LogoutListener(this);

    /**
     * closeListener only hides the bar; touchExitListener toggles it and is package visible so
     * KeyboardListener can call it.
     */
    private TextListener closeListener = new ButtonBarShowListener(this);

    TextListener touchExitListener = new ButtonBarToggleListener(this);

    @Override
    public void dispose() {
        super.dispose();
        ClientHolder.getInstance().removeListener(this);
        removeClient(ClientHolder.getInstance());
    }

    // the lobby's layout (its group)
    TouchActor root;

    /**
     * The layout must be a TouchActor or the cast throws ClassCastException; it becomes both root
     * and this node's group.
     */
    public void addLayout(Actor layout) {
        root = (TouchActor) layout;
        setGroup(layout);
    }

}
