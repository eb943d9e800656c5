/*
 * Runs the lobby header, showing the cached user's account, money and avatar. It shows or hides
 * the coin and reward controls by GameConfig.enableChat and enableTournament. Each frame onUpdate
 * compares UserCache.userData with lastMoney and lastNick and calls refreshUserInfo on any change;
 * refreshUserInfo stores the new values. setGroup binds four touch listeners that open the user
 * info dialog, settings, payment and present screens. onAttach starts updates and requests gift
 * info, whose reply onMessage reads.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.net.ImageCache;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

public class LobbyScreen extends SceneNode {

    /**
     * Static, so once a gift reply clears it, it stays false for every later lobby instance in the
     * process.
     */
    private static boolean showGiftPrompt = true;
    /**
     * Last avatar string shown, compared with UserCache.userData.avatar. Because it starts empty
     * and lastMoney starts at 0, the first frame refreshes unless the user has zero money and an
     * empty avatar.
     */
    protected String lastNick = new String("");
    long lastMoney = 0;

    /**
     * The listeners are created once per screen and bound again in setGroup, so any new group gets
     * these same instances.
     */
    private TextListener userClickListener = new OpenGiftListener(this);

    private TextListener settingClickListener = new OpenSettingsListener(this);

    private TextListener paymentClickListener = new OpenPaymentListener(this);

    private TextListener presentClickListener = new OpenPresentListener(this);

    public static LobbyScreen create() {
        LobbyScreen result = new LobbyScreen();
        result.isEnabled();
        return result;
    }

    public LobbyScreen() {
    }

    @Override
    public void onUpdate(float dt) {
        // refresh the header once money or avatar changed
        if (lastMoney != UserCache.userData.money || UserCache.userData.avatar.compareTo(lastNick) != 0)
            refreshUserInfo();
        DataContainer dc = TypeCaster.cast(DataContainer.class,group);
        LoaderContext lc = dc.getProperty(0,LoaderContext.class);

        // The same visibility block as in refreshUserInfo. It runs every frame, so a change to
        // either flag shows on the next frame without a refresh.
        if (GameConfig.enableChat && GameConfig.enableTournament) {
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setTouchable(true);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setTouchable(true);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setVisible(true);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setVisible(true);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_2"))).setVisible(true);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_3"))).setVisible(true);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("doi_thuong_text"))).setVisible(true);
        } else {
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setTouchable(false);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setTouchable(false);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setVisible(false);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setVisible(false);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_2"))).setVisible(false);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_3"))).setVisible(false);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("doi_thuong_text"))).setVisible(false);
        }


    }

    @Override
    public void setGroup(Actor group) {
        // Binding the listeners here gives every group assigned to this screen the four handlers.
        // The layout must define user_click, setting_click, payment_click and present_click.
        super.setGroup(group);
        DataContainer dc = TypeCaster.cast(DataContainer.class, this.group);
        LoaderContext lc = dc.getProperty(0, LoaderContext.class);
        ((TreeNode) lc.getListeners().get("user_click")).setListener(userClickListener);
        ((TreeNode) lc.getListeners().get("setting_click")).setListener(settingClickListener);
        ((TreeNode) lc.getListeners().get("payment_click")).setListener(paymentClickListener);
        ((TreeNode) lc.getListeners().get("present_click")).setListener(presentClickListener);
    }

    @Override
    public void onMessage(ActionMessage msg, Object param) {
        // Params that are not a RoomInfoRequest are ignored.
        RoomInfoRequest room_info = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, param);
        if (room_info == null) {
            return;
        }
        // A user_info reply redraws the header at once instead of waiting for onUpdate to notice
        // the change.
        if (room_info.name.compareTo("user_info") == 0) {
            refreshUserInfo();
        } else if (room_info.name.compareTo("get_gift_info") == 0) {
            DataArray gift_list = room_info.info.getArray("info");
            for (int i = 0; i < gift_list.size(); i++) {
                DataObject gift = gift_list.getObject(i);
                // Only a gift of type 0 that has a provider key clears the flag, and the loop
                // stops at the first match.
                if (gift.getInt("type") == 0 && gift.hasKey("provider")) {
                    showGiftPrompt = false;
                    break;
                }
            }

        }
    }

    @Override
    public boolean isEnabled() {
        super.isEnabled();
        // No layout is built here; it only resets lastMoney, and the group arrives through
        // setGroup.
        lastMoney = 0;
        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Updates are scheduled before the client registration. The gift-info request is sent
        // without setting isReady, unlike the invite screen's requests.
        scheduleUpdate();

        ClientHolder.getInstance().addListener(this);
        attachClient(ClientHolder.getInstance());
        RoomInfoRequest rqi = new RoomInfoRequest();
        rqi.name = "lobby.get_gift_info";
        sendRequest(rqi);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Mirrors onAttach by stopping updates and dropping the client registration.
        unscheduleUpdate();
        ClientHolder.getInstance().removeListener(this);
        detachClient(ClientHolder.getInstance());
    }

    public void refreshUserInfo() {
        DataContainer dc = TypeCaster.cast(DataContainer.class, this.group);
        LoaderContext lc = dc.getProperty(0, LoaderContext.class);

        ((TextLayout) TypeCaster.cast(TextLayout.class, lc.getNodes().get("username"))).setText(0, UserCache.userData.account);
        ((TextLayout) TypeCaster.cast(TextLayout.class, lc.getNodes().get("money"))).setText(0, NumberFormatter.formatWithSeparators(UserCache.userData.money));
        // Storing lastMoney, and lastNick just below, keeps onUpdate from calling this again until
        // the cached values change.
        lastMoney = UserCache.userData.money;

        String avatar = UserCache.userData.avatar;
        lastNick = new String(avatar);

        AsyncImage avatar_view = (AsyncImage) TypeCaster.cast(AsyncImage.class, lc.getNodes().get("avatar"));

        // An avatar string of three characters or fewer loads nothing, and the current image
        // stays.
        if (avatar.length() > 3) {
            // A cached avatar goes straight to AvatarSetListener. Otherwise the view is made
            // transparent first, and AvatarFallbackListener fades it back in after the download.
            if (ImageCache.isCached(avatar, GameConfig.loadImagePath)) {
                ImageCache.loadImage(avatar, new AvatarSetListener(this, avatar_view), true, GameConfig.loadImagePath, false, avatar_view);
            } else {
                avatar_view.setColorAlpha(0);
                ImageCache.loadImage(avatar, new AvatarFallbackListener(this, avatar_view), true, GameConfig.loadImagePath, true, avatar_view);
            }
        }
        // The coin and reward buttons, their backgrounds and the reward label are shown and
        // touchable only when both GameConfig.enableChat and enableTournament are true.
        if (GameConfig.enableChat && GameConfig.enableTournament) {
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setTouchable(true);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setTouchable(true);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setVisible(true);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setVisible(true);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_2"))).setVisible(true);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_3"))).setVisible(true);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("doi_thuong_text"))).setVisible(true);
        } else {
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setTouchable(false);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setTouchable(false);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("add_coin_button"))).setVisible(false);
            ((SceneActor) TypeCaster.cast(SceneActor.class, lc.getNodes().get("doi_thuong_button"))).setVisible(false);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_2"))).setVisible(false);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("bg_3"))).setVisible(false);
            ((Actor) TypeCaster.cast(Actor.class, lc.getNodes().get("doi_thuong_text"))).setVisible(false);
        }

    }
}
