/*
 * Shows the list of players who can be invited. create builds the layout through isEnabled and
 * hooks up the exit and invite listeners. onAttach registers with the shared client, sends
 * game.get_list_invite and shows a loading text. The reply reaches onServerResponse, which builds
 * one row per player and records each row's button in inviteBinder for InviteClickListener.
 * dispose undoes the registration and frees the layout, leaving group null.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

public class InviteScreen extends NodeView {

    // maps each row's button to the player shown in that row
    protected aq inviteBinder = new aq();

    /**
     * Each listener holds a back reference to this screen, and isEnabled binds them to the
     * layout's "exit" and "invite" entries.
     */
    private TextListener exitListener = new ExitClickListener(this);

    private TextListener inviteListener = new InviteClickListener(this);

    /**
     * isEnabled does all the building here; its return value is ignored.
     */
    public static InviteScreen create() {
        InviteScreen result = new InviteScreen();
        result.isEnabled();
        return result;
    }

    @Override
    public void onServerResponse(ActionMessage msg, Object param) {
        // Replies whose param does not cast to RoomInfoRequest are ignored.
        RoomInfoRequest room_info = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, param);
        if(room_info == null) {
            return;
        }
        // Only the invite-list reply is handled; any other name leaves the screen as it is and
        // requests no render.
        if(room_info.name.compareTo("get_list_invite") == 0) {
            DataContainer dc = TypeCaster.cast(DataContainer.class, group);
            LoaderContext lc = dc.getProperty(0, LoaderContext.class);

            DataArray player_list = room_info.info.getArray("list_invite");
            // An empty list leaves the list view as it is and swaps the loading text for the
            // NO_PLAYERS string.
            if (player_list.size() == 0) {
                ((TextLayout) TypeCaster.cast(TextLayout.class, lc.getNodes().get("text"))).setText(0,
                                 AssetLoader.loadPlistFile("strings/invite.plist").getString("NO_PLAYERS"));

            } else {
                ((TextLayout) TypeCaster.cast(TextLayout.class, lc.getNodes().get("text"))).setVisible(false);
                ((Actor) lc.getNodes().get("player_listview")).setVisible(true);
                Actor player_list_v = (Actor) lc.getNodes().get("player_list");
                // Old rows are removed first, so a repeated reply rebuilds the list instead of
                // adding to it.
                player_list_v.clearChildrenAll();
                for (int i = 0; i < player_list.size(); i++) {
                    DataObject player_object = player_list.getObject(i);

                    Actor item = LoaderContext.createFromTemplate(((ca) lc.getTemplates().get("player_item")),lc,null);
                    player_list_v.addActor(item);

                    // rows appear one after another
                    item.setColorAlpha(0);
                    // Each row waits 0.05 s per index before its 0.25 s fade: row 0 starts at once
                    // and row 3 after 0.15 s.
                    DelayAction action1 = DelayAction.delay(0.05f * i);
                    FadeInAction action2 = FadeInAction.fadeIn(0.25f);
                    SequenceAction sq = SequenceAction.sequence(new Callback[]{action1, action2});
                    item.addAction(sq);

                    DataContainer ldc = TypeCaster.cast(DataContainer.class, item);
                    // Every row has its own LoaderContext in property 0, so its nodes are looked
                    // up there and not in the screen's context.
                    LoaderContext nlc = ldc.getProperty(0, LoaderContext.class);

                    inviteBinder.a((Actor)nlc.getNodes().get("button"), player_object);

                    String player_name = player_object.getString("user_nick");
                    TextLayout player_name_v = ((TextLayout) TypeCaster.cast(TextLayout.class, nlc.getNodes().get("player_title")));
                    int length = player_name.length();
                    // max_character comes from the title node and must be a decimal integer
                    // string, or parseInt throws NumberFormatException.
                    int max_length = Integer.parseInt(player_name_v.getStringProperty("max_character"));
                    // A longer name is cut to max_length characters plus "..". With a limit of 8,
                    // "playername01" shows as "playerna..".
                    if (length > max_length) {
                        String resized_name = player_name.substring(0, max_length);
                        player_name_v.setText(0, resized_name + "..");
                    } else {
                        player_name_v.setText(0, player_name);
                    }

                    long player_money = player_object.getLong("money");
                    ((TextLayout) TypeCaster.cast(TextLayout.class, nlc.getNodes().get("player_money"))).setText(0, NumberFormatter.formatShort(player_money));
                }
            }
            LoaderContext.requestRender(2);
        }

    }

    @Override
    public boolean isEnabled() {
        super.isEnabled();

        // Despite its name, this builds the whole screen. It loads xml/invite_table.xml as the
        // group and binds both listeners before the root starts its fade.
        Actor root_node = LoaderContext.load("xml/invite_table.xml",null,null);
        setGroup(root_node);
        DataContainer dc = TypeCaster.cast(DataContainer.class,group);
        LoaderContext lc = dc.getProperty(0, LoaderContext.class);

        ((TreeNode) lc.getListeners().get("exit")).setListener(exitListener);
        ((TreeNode) lc.getListeners().get("invite")).setListener(inviteListener);

        // The root starts fully transparent and fades in over 0.25 s after a 0.1 s delay.
        root_node.setColorAlpha(0);
        DelayAction action1 = DelayAction.delay(0.1f);
        FadeInAction action2 = FadeInAction.fadeIn(0.25f);
        SequenceAction sq = SequenceAction.sequence(new Callback[]{action1, action2});
        root_node.addAction(sq);

        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The screen registers with the shared ClientHolder before sending game.get_list_invite;
        // the reply comes back through onServerResponse.
        ClientHolder.getInstance().addListener(this);
        attachClient(ClientHolder.getInstance());
        RoomInfoRequest rqi = new RoomInfoRequest();
        rqi.name = "game.get_list_invite";
        rqi.isReady = true;
        sendRequest(rqi);
        DataContainer dc = TypeCaster.cast(DataContainer.class,group);
        LoaderContext lc = dc.getProperty(0, LoaderContext.class);
        ((TextLayout) TypeCaster.cast(TextLayout.class, lc.getNodes().get("text"))).setText(0, AssetLoader.loadPlistFile("strings/invite.plist").getString("LOADING"));
    }

    @Override
    public void dispose() {
        super.dispose();
        // Reverses the two registrations from onAttach before the layout is released and removed;
        // group is null afterwards.
        ClientHolder.getInstance().removeListener(this);
        detachClient(ClientHolder.getInstance());
        inviteBinder.b(0);
        SceneManager.release(group);
        group.remove();
        group = null;
    }
}
