package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.app.util.TypeCaster;
import com.app.scene.TextLabel;
import com.app.scene.TreeNode;

final class TouchDelegateHandler implements AttributeHandler {

    TouchDelegateHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {

        if (node != null) {
            TextLabel delegates = (TextLabel) TypeCaster.cast(TextLabel.class, node.getAction("touchDelegates"));
            if (delegates != null) {
                // entries have the form "source=target", separated by ';'
                String[] pairs = val.split(";");
                for (int i = 0; i < pairs.length; i++) {
                    String[] parts = pairs[i].split("=");
                    TreeNode source = delegates.entries.get(parts[0]);
                    TreeNode target = parser.loaderContext.getNodes().get(parts[1]);
                    if (target != null && source != null) {
                        source.setParent(target);
                        continue;
                    }
                    if (target == null && source != null && parser.loaderContext.parent != null) {
                        target = parser.loaderContext.parent.getNodes().get(parts[1]);
                        if (target != null) {
                            source.setParent(target);
                        }
                    }
                }
            }
        }
    }
}
