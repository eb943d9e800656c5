/*
 * Shows SMS instructions. init stores the number and the template for SmsOkListener, builds the
 * layout, wires ok and cancel, and builds the message text from localized pieces of
 * change_pass_sms.plist together with the template, number and price. It makes no ClientHolder
 * registration, so it never receives server replies.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.badlogic.gdx.utils.bu;
import com.app.ui.Actor;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.b.model.AssetLoader;

public class SmsPasswordDialog extends SceneNode {
    /**
     * Both fields are public because SmsOkListener reads them; init overwrites them.
     */
    public String targetNumber = new String("");
    public String messageTemplate = new String("");

    private TextListener okListener = new SmsOkListener(this);
    private TextListener cancelListener = new SmsCancelListener(this);

    public static SmsPasswordDialog create(String number, String msg, String price) {
        SmsPasswordDialog p = new SmsPasswordDialog();
        p.init(number, msg, price);
        return p;
    }

    /**
     * Needs the layout to hold the buttons "ok" and "no" and the actors "input" and "message".
     */
    public boolean init(String number, String msg, String price) {
        super.isEnabled();

        targetNumber = number;
        messageTemplate = msg;

        Actor smsLayout = LoaderContext.loadLayout("xml/" + "change_pass_sms_dialog" + ".xml", null, null);

        setContent(smsLayout);

        LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);

        ((TreeNode) context.buttons().get("ok")).setListener(okListener);
        ((TreeNode) context.buttons().get("no")).setListener(cancelListener);

        // The pieces go to content in this order: NHAP, template, SEND, number, PRICE, price,
        // PRICE_2. Its toString becomes the "message" text.
        bu content = new bu();

        content.b(AssetLoader.loadPlistFile("strings/change_pass_sms.plist").getString("NHAP"));
        content.b(msg);
        content.b(AssetLoader.loadPlistFile("strings/change_pass_sms.plist").getString("SEND"));
        content.b(number);
        content.b(AssetLoader.loadPlistFile("strings/change_pass_sms.plist").getString("PRICE"));
        content.b(price);
        content.b(AssetLoader.loadPlistFile("strings/change_pass_sms.plist").getString("PRICE_2"));

        ((TextLayout) TypeCaster.cast(TextLayout.class, context.actors().get("message"))).setText(0, content.toString());

        return true;
    }

    @Override
    public void onAttach() {
        // Only the base behaviour runs here; no listener is added.
        super.onAttach();
    }

    @Override
    public void dispose() {
        super.dispose();

        // Leaves group null, so SmsOkListener must not run after dispose.
        SceneManager.unregister(group);
        group.remove();
        group = null;
    }
}
