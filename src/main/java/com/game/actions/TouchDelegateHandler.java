/*
 * Reparents TreeNode entries from a node's touchDelegates table under targets named in val. It
 * looks for each target first in the loader context's tree and then in its parent context's tree.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.engine.util.TypeCaster;
import com.app.scene.NamedTable;
import com.app.scene.TreeNode;

final class TouchDelegateHandler implements AttributeHandler {

    TouchDelegateHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {

        if (node != null) {
            NamedTable delegates = (NamedTable) TypeCaster.cast(NamedTable.class, node.getAction("touchDelegates"));
            if (delegates != null) {
                // entries have the form "source=target", separated by ';'
                String[] pairs = val.split(";");
                // With val "a=b;c=d" the loop handles the pairs "a=b" and "c=d". An entry without
                // '=' throws ArrayIndexOutOfBoundsException at parts[1].
                for (int i = 0; i < pairs.length; i++) {
                    String[] parts = pairs[i].split("=");
                    TreeNode source = (TreeNode) delegates.entries.a(parts[0]);
                    TreeNode target = parser.loaderContext.getTree().get(parts[1]);
                    if (target != null && source != null) {
                        source.setParent(target);
                        continue;
                    }
                    // The fallback goes only one context level up. Pairs whose source or target
                    // stays null are skipped without any error.
                    if (target == null && source != null && parser.loaderContext.parent != null) {
                        target = parser.loaderContext.parent.getTree().get(parts[1]);
                        if (target != null) {
                            source.setParent(target);
                        }
                    }
                }
            }
        }
    }
}
