/*
 * Scene node that stamps ready requests passing through dispatch with its timestamp before
 * forwarding them. setTimestamp pushes a value to every NodeView child, and each child repeats the
 * step for its own children.
 */
package com.game.screens.nodes;

import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.b.model.RoomInfoRequest;

public class NodeView extends SceneNode {

    /**
     * Holds -1 until setTimestamp is called.
     */
    public long timestamp = -1;

    @Override
    public void dispatch(Object data) {
        RoomInfoRequest request = TypeCaster.cast(RoomInfoRequest.class, data);
        // Data that is not a ready request is forwarded unchanged.
        if(request != null && request.isReady)
            request.timestamp = timestamp;
        super.dispatch(data);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        for(int i = 0; i < children.b; ++i) {
            NodeView node = TypeCaster.cast(NodeView.class, children.a(i));
            if(node != null) node.setTimestamp(this.timestamp);
        }
    }
}
