/*
 * Turns an alignment keyword into either a relative position or a linear alignment on a
 * TouchActor's layout data. apply first offers the keyword to applyRelativeAlignment, which acts
 * only on RELATIVE layout data and reports whether it matched. On a miss, apply passes the keyword
 * to applyLinearGravity, which acts only on LINEAR layout data. Before that, if the actor's parent
 * is not a LayoutGroup, apply swaps in HorizontalLinkNode layout data. Each helper works out the
 * parent and the TouchActor from node by itself, so the methods share no state.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.widget.layout.Alignment;
import com.widget.layout.LayoutData;
import com.widget.layout.LayoutGroup;
import com.widget.layout.LayoutMode;
import com.widget.layout.LayoutType;
import com.widget.layout.LinearLayoutData;
import com.widget.layout.RelativeLayoutData;
import com.widget.layout.RelativePosition;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.ca;
import com.app.scene.DataHolder;
import com.app.scene.HorizontalLinkNode;

final class AlignmentHandler implements AttributeHandler {

    AlignmentHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        // Stays null both for a null node and for a parent that is not a LayoutGroup, and both
        // cases count as having no layout parent below.
        LayoutGroup parent = null;
        if (node != null) {
            parent = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, node.getParent());
        }
        TouchActor actor = (TouchActor) TypeCaster.cast(TouchActor.class, node);
        // A node that does not yield a TouchActor is ignored, so neither helper runs for it.
        if (actor == null) {
            return;
        }

        // Relative alignment is tried first. An actor with RELATIVE layout data and a known
        // keyword therefore never reaches the linear path or the conversion below.
        boolean relative = applyRelativeAlignment(parser, val, node, data);
        // When relative alignment succeeded, neither branch below runs.
        if (!relative && parent == null) {
            // Without a layout parent, switch to linear layout data, carrying over margin and insets
            LayoutData layoutData = actor.getLayoutData();
            // holder is taken from the old layout data before any replacement, so its inset data
            // can still be copied across.
            DataHolder holder = (DataHolder) TypeCaster.cast(DataHolder.class, layoutData);
            // An actor that already has HorizontalLinkNode layout data keeps it untouched.
            HorizontalLinkNode linearLink = (HorizontalLinkNode) TypeCaster.cast(HorizontalLinkNode.class, actor.getLayoutData());
            if (linearLink == null) {
                linearLink = HorizontalLinkNode.create();
                // With no previous layout data, the new HorizontalLinkNode keeps its own defaults.
                // With layout data that is not a DataHolder, only the margin is carried over.
                if (layoutData != null) {
                    linearLink.setMargin(layoutData.getMargin());
                    if (holder != null) {
                        linearLink.data.set(holder.getData());
                    }
                }
                actor.setLayout(linearLink);
            }
            // Without a layout parent a "center" keyword changes nothing here, because
            // applyLinearGravity needs the parent's layout mode to choose an axis.
            applyLinearGravity(parser, val, node, data);
        } else if (!relative && parent != null) {
            // With a layout parent, the existing layout data is used as it is, and if it is not
            // LINEAR the keyword has no effect.
            applyLinearGravity(parser, val, node, data);
        }
    }

    /**
     * Returns true only when the actor has RELATIVE layout data and val matches one of 21 position
     * keywords, after setting that position. Every other case returns false and leaves the layout
     * data unchanged.
     */
    boolean applyRelativeAlignment(ElementParser parser, String val, Actor node, ca data) {
        LayoutGroup parent = null;
        if (node != null) {
            parent = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, node.getParent());
        }
        TouchActor actor = (TouchActor) TypeCaster.cast(TouchActor.class, node);
        if (actor != null && actor.getLayoutData() != null) {
            LayoutType nodeType = actor.getLayoutData().getType();
            switch (nodeType) {
                case RELATIVE:
                    RelativeLayoutData relativeData = (RelativeLayoutData) TypeCaster.cast(RelativeLayoutData.class, actor.getLayoutData());
                    // Tested with String.equals, so val must not be null once the RELATIVE case is
                    // reached. The other keywords go through ValueUtils.compareStrings, where a
                    // result of 0 counts as a match.
                    if (val.equals("center")) {
                        relativeData.setPosition(RelativePosition.CENTER_IN_PARENT);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "top_left") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_TOP_LEFT);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "top_right") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_TOP_RIGHT);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "top_center_horizontal") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_TOP_CENTER_HORIZONTAL);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "bottom_center_horizontal") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_BOTTOM_CENTER_HORIZONTAL);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "left_bottom") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_LEFT_BOTTOM);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "right_bottom") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_RIGHT_BOTTOM);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "left_center_vertical") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_LEFT_CENTER_VERTICAL);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "right_center_vertical") == 0) {
                        relativeData.setPosition(RelativePosition.PARENT_RIGHT_CENTER_VERTICAL);
                        return true;
                    }
                    // The location_* keywords map to LOCATION_* positions. The _left and _right
                    // forms select the LEFTALIGN and RIGHTALIGN variants, and left_of and right_of
                    // take _top and _bottom for TOPALIGN and BOTTOMALIGN.
                    if (ValueUtils.compareStrings(val, "location_above_center") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_ABOVE_CENTER);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_above_left") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_ABOVE_LEFTALIGN);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_above_right") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_ABOVE_RIGHTALIGN);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_below_center") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_BELOW_CENTER);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_below_left") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_BELOW_LEFTALIGN);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_below_right") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_BELOW_RIGHTALIGN);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_left_of_center") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_LEFT_OF_CENTER);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_left_of_bottom") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_LEFT_OF_BOTTOMALIGN);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_left_of_top") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_LEFT_OF_TOPALIGN);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_right_of_center") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_RIGHT_OF_CENTER);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_right_of_bottom") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_RIGHT_OF_BOTTOMALIGN);
                        return true;
                    }
                    if (ValueUtils.compareStrings(val, "location_right_of_top") == 0) {
                        relativeData.setPosition(RelativePosition.LOCATION_RIGHT_OF_TOPALIGN);
                        return true;
                    }
                    // An unrecognised keyword on RELATIVE layout data returns false, so apply can
                    // still try linear gravity.
                    return false;
            }
        }
        // Actors without layout data, or with a layout type other than RELATIVE, fall through to
        // false.
        return false;
    }

    /**
     * Sets an Alignment on LINEAR layout data from left, right, top, bottom or center. Other
     * layout types, missing layout data and unknown keywords leave the actor unchanged.
     */
    void applyLinearGravity(ElementParser parser, String val, Actor node, ca data) {
        LayoutGroup parent = null;
        if (node != null) {
            parent = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, node.getParent());
        }
        TouchActor actor = (TouchActor) TypeCaster.cast(TouchActor.class, node);
        if (actor == null) {
            return;
        }
        if (actor.getLayoutData() != null) {
            LayoutType nodeType = actor.getLayoutData().getType();
            switch (nodeType) {
                case LINEAR:
                    LinearLayoutData linearData = (LinearLayoutData) TypeCaster.cast(LinearLayoutData.class, actor.getLayoutData());

                    // center depends on the parent's layout mode: a VERTICAL LayoutGroup parent
                    // gives CENTER_HORIZONTAL, any other mode gives CENTER_VERTICAL, and with no
                    // LayoutGroup parent nothing is set.
                    if (ValueUtils.compareStrings(val, "center") == 0) {
                        if (parent != null) {
                            if (parent.getLayoutMode() == LayoutMode.VERTICAL) {
                                linearData.setAlignment(Alignment.CENTER_HORIZONTAL);
                            } else {
                                linearData.setAlignment(Alignment.CENTER_VERTICAL);
                            }
                        }
                        // break also ends the search when there is no parent, so center never
                        // falls through to the other keywords.
                        break;
                    }
                    if (ValueUtils.compareStrings(val, "left") == 0) {
                        linearData.setAlignment(Alignment.LEFT);
                        break;
                    }
                    if (ValueUtils.compareStrings(val, "right") == 0) {
                        linearData.setAlignment(Alignment.RIGHT);
                        break;
                    }
                    if (ValueUtils.compareStrings(val, "top") == 0) {
                        linearData.setAlignment(Alignment.TOP);
                        break;
                    }
                    if (ValueUtils.compareStrings(val, "bottom") == 0) {
                        linearData.setAlignment(Alignment.BOTTOM);
                    }
            }
        }
    }
}
