/*
 * Shows a player's profile. init builds the layout, wires six buttons and hides avatar editing
 * when it is not allowed. onAttach registers with ClientHolder and requests
 * lobby.get_user_statistic for the stored name, and onServerResponse fills in money, id and one
 * row per enabled game. loadAvatar shows an image from a url, and AvatarUploadResponseHandler
 * calls it after an avatar change. The button listeners open popups as siblings under this
 * dialog's parent.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.ResourceGroup;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.a.action.PowerAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.client.ClientHolder;
import com.game.screens.data.GameType;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.net.ImageCache;

public class UserInfoDialog extends SceneNode {
    /**
     * Set by init and sent in the statistics request in onAttach, so init must run before the
     * dialog is attached.
     */
    private String userName = new String("");

    protected aq items = new aq();
    private TextListener exitListener = new UserInfoCloseListener(this);
    private TextListener avatarListener = new PickAvatarListener(this);
    private TextListener mailListener = new MailButtonListener(this);
    private TextListener historyListener = new HistoryButtonListener(this);
    private TextListener tradeListener = new TradeButtonListener(this);
    private TextListener passwordListener = new PasswordButtonListener(this);

    /**
     * name picks whose statistics are requested; displayName is only the text shown; editAvatar
     * controls whether the avatar can be changed.
     */
    public static UserInfoDialog create(String name, String displayName, boolean editAvatar) {
        UserInfoDialog s = new UserInfoDialog();
        s.init(name, displayName, editAvatar);
        return s;
    }

    @Override
    public void onServerResponse(ActionMessage message, Object content) {
        // Content that does not cast to RoomInfoRequest gives null and is ignored.
        RoomInfoRequest response = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, content);
        if (response == null) return;

        // Only "get_user_statistic" is handled. Money is shown through NumberFormatter.formatShort
        // and the id as "(ID : n )".
        if (response.name.compareTo("get_user_statistic") == 0) {
            LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
            ((TextLayout) TypeCaster.cast(TextLayout.class, context.actors().get("user_money"))).setText(0, NumberFormatter.formatShort(response.info.getLong("money")));
            ((TextLayout) TypeCaster.cast(TextLayout.class, context.actors().get("user_id"))).setText(0, "(ID : " + response.info.getInt("user_id") + " )");

            DataArray statistic = response.info.getArray("statistic");

            // keep only the games that are enabled
            DataArray available = new DataArray();
            // Keeps each entry whose game_id appears in GameConfig.enabledItems, in server order.
            // The break adds an entry at most once, so ids [1, 5, 7] with enabled [5, 1] give [1,
            // 5].
            for (int i = 0; i < statistic.size(); i++) {
                DataObject e = statistic.getObject(i);

                int gameId = e.getInt("game_id");
                for (Integer enabledId : GameConfig.enabledItems) {
                    if (gameId == enabledId) {
                        available.addObject(e);
                        break;
                    }
                }
            }

            ResourceGroup hostContainer = (ResourceGroup) TypeCaster.cast(ResourceGroup.class, context.actors().get("game_info"));
            // Clearing first means a repeated reply replaces the rows instead of adding to them.
            hostContainer.clear();
            hostContainer.setVisible(true);

            ca layout = (ca) context.templates().get("game_info_item");

            for (int i = 0; i < available.size(); i++) {
                DataObject obj = available.getObject(i);

                // Each row is a fresh copy of the "game_info_item" template, passed to the
                // container before its fields are filled.
                Actor item = LoaderContext.inflate(layout, null, null);
                hostContainer.handleInput(item);

                LoaderContext itemContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, item)).getProperty(0, LoaderContext.class);

                // game name
                int gameId = obj.getInt("game_id");
                ((TextLayout) TypeCaster.cast(TextLayout.class, itemContext.actors().get("game_name"))).setText(0, GameType.getLabel(gameId));

                // game icon
                AsyncImage icon = (AsyncImage) TypeCaster.cast(AsyncImage.class, itemContext.actors().get("game_icon"));
                // The height is read before setRegion and written back after, while the width
                // stays as it is after setRegion, so every icon keeps the template's height.
                float height = icon.getSize().y;
                icon.setRegion(GameType.getIcon(gameId));
                icon.setSize(icon.getSize().x, height);

                // level text
                ((TextLayout) TypeCaster.cast(TextLayout.class, itemContext.actors().get("game_level"))).setText(0, "Level " + obj.getInt("level"));

                // percentage bar
                ((Actor) itemContext.actors().get("game_percentage")).setScaleX(obj.getInt("level_percent") * 1.0f / 100);

                // statistics
                int win = obj.getInt("win");
                // Win 3 of 8 matches gives a percent of 300 / 8 = 37 by integer division; zero
                // matches shows "0" and never divides. Above, a level_percent of 75 set the bar's
                // x scale to 0.75.
                int numberMatches = obj.getInt("number_matchs");

                ((TextLayout) TypeCaster.cast(TextLayout.class, itemContext.actors().get("game_win"))).setText(0, numberMatches > 0 ? (win + " / " + numberMatches + "(" + (100 * win) / numberMatches + "%") : "0");
                ((TextLayout) TypeCaster.cast(TextLayout.class, itemContext.actors().get("game_draw"))).setText(0, "" + obj.getInt("draw"));
                ((TextLayout) TypeCaster.cast(TextLayout.class, itemContext.actors().get("game_lose"))).setText(0, "" + obj.getInt("lose"));
                ((TextLayout) TypeCaster.cast(TextLayout.class, itemContext.actors().get("game_most_win"))).setText(0, "" + obj.getInt("best_hand"));
                ((TextLayout) TypeCaster.cast(TextLayout.class, itemContext.actors().get("game_loi_lo"))).setText(0, "" + obj.getInt("money_change"));
            }

            // Set only after every row is built; the other buttons' popups use the same state 2.
            LoaderContext.setState(2);
        }
    }

    /**
     * Paths of length 0 or 1 are ignored. Otherwise the default avatar from the user atlas shows
     * first, then ImageCache loads the path with GameConfig.cachePath, and AvatarLoadCallback2
     * swaps the image in on success. It reads group, so it must be called after init.
     */
    public void loadAvatar(String path) {
        if (path.length() <= 1)
            return;

        LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
        AsyncImage aImage = (AsyncImage) TypeCaster.cast(AsyncImage.class, context.actors().get("avatar"));
        aImage.setRegion(AtlasLoader.findRegion("atlas/user.plist", "avatar_default.png"));
        ImageCache.loadImage(path, new AvatarLoadCallback2(this, aImage), true, GameConfig.cachePath, true, aImage);
    }

    /**
     * The top flag drives top_dai_gia_button and the others drive the mail, history and password
     * buttons. It must be called after init has built the layout.
     */
    public void setButtonsVisible(boolean top, boolean mail, boolean history, boolean pass) {
        LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);

        ((Actor) context.actors().get("top_dai_gia_button")).setVisible(top);
        ((Actor) context.actors().get("mail_button")).setVisible(mail);
        ((Actor) context.actors().get("history_button")).setVisible(history);
        ((Actor) context.actors().get("password_button")).setVisible(pass);
    }

    /**
     * The six button names and the actors user_name, setting_ava and avatar_container must exist
     * in user_info.xml, and the button listeners were already built when the fields were set up.
     */
    public boolean init(String name, String displayName, boolean editAvatar) {
        super.isEnabled();

        userName = name;

        Actor smsLayout = LoaderContext.loadLayout("xml/" + "user_info" + ".xml", null, null);

        setContent(smsLayout);

        LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);

        ((TreeNode) context.buttons().get("change_avatar")).setListener(avatarListener);
        ((TreeNode) context.buttons().get("exit")).setListener(exitListener);
        ((TreeNode) context.buttons().get("mail")).setListener(mailListener);
        ((TreeNode) context.buttons().get("top_rich")).setListener(historyListener);
        ((TreeNode) context.buttons().get("trade")).setListener(tradeListener);
        ((TreeNode) context.buttons().get("change_password")).setListener(passwordListener);


        ((TextLayout) TypeCaster.cast(TextLayout.class, context.actors().get("user_name"))).setText(0, displayName);

        // When editing is off, the settings marker is hidden and the avatar container is disabled,
        // so PickAvatarListener cannot start.
        if (!editAvatar) {
            ((Actor) context.actors().get("setting_ava")).setVisible(false);
            ((SceneActor) TypeCaster.cast(SceneActor.class, context.actors().get("avatar_container"))).setEnabled(false);
        }

        // The layout starts transparent, waits 0.5 s, then fades in over 0.15 s through
        // PowerAction.wrap with 1.5.
        smsLayout.setColorAlpha(0);
        smsLayout.applyArray(SequenceAction.sequence(new Callback[]{DelayAction.delay(0.5f), PowerAction.wrap(FadeInAction.fadeIn(0.15f), 1.5f)}));

        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Registration comes before the request, so the reply reaches onServerResponse.
        ClientHolder.getInstance().addListener(this);
        setClient(ClientHolder.getInstance());

        RoomInfoRequest request = new RoomInfoRequest();
        request.name = "lobby." + "get_user_statistic";
        request.info.putString("user_name", userName);

        sendMessage(request);
    }

    @Override
    public void dispose() {
        super.dispose();

        // dispose undoes the onAttach registration, then unregisters and removes the group and
        // nulls it; loadAvatar and setButtonsVisible must not run after this.
        ClientHolder.getInstance().removeListener(this);
        releaseClient(ClientHolder.getInstance());

        SceneManager.unregister(group);
        group.remove();
        group = null;
    }
}
