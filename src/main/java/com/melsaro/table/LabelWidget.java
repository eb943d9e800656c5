package com.melsaro.table;

import com.engine.util.TypeCaster;
import com.game.screens.nodes.NodeView;
import com.app.scene.TextLayout;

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

    public String getText() {
        return new String(this.text);
    }
}
