package com.melsaro.table;

import com.engine.util.TypeCaster;
import com.game.screens.nodes.NodeView;
import com.app.scene.TextLayout;

/**
 * Text label node whose width follows the length of its text.
 */
public class LabelWidget extends NodeView {
    String text = "";

    public static LabelWidget create() {
        LabelWidget labelWidget = new LabelWidget();
        labelWidget.init();
        return labelWidget;
    }

    public void setText(String str) {
        this.text = str;
        TextLayout textLayout = (TextLayout) TypeCaster.cast(TextLayout.class, getRoot().findActor("label"));
        textLayout.setText(0, str);
        textLayout.updateLayout(true);
        // Width is 13 per character plus 40. A 10-character text gives 170 by 30.
        getRoot().setSize((str.length() * 13) + 40, 30.0f);
    }

    @Override
    public boolean init() {
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /** getText, setText and setGroup under the names the Poker table's handlers call them by */
    public String getLabel() {
        return getText();
    }

    public void setLabel(String str) {
        setText(str);
    }

    public void addActor(com.app.ui.Actor actor) {
        setGroup(actor);
    }

    public String getText() {
        // Returns a new String, so callers never hold the stored instance.
        return new String(this.text);
    }

    /** setGroup under the name the Lieng table calls it by */
    public void attachActor(com.app.ui.Actor actor) { setGroup(actor); }

    /** setGroup under the name the Xi To table's handlers call it by */
    public void setLabel(com.app.ui.Actor actor) { setGroup(actor); }
}
