/*
 * Draws a horizontal slider from three named actors. layoutParts finds "bgSlider", "progress" and
 * "knob" under the root, then sizes the background to the root and centres it. setValue then
 * widens progress to a share of the background width and puts the knob at its right end. setGroup
 * must come before layoutParts, and layoutParts before setValue, because each reads fields the
 * earlier call fills.
 */
package com.melsaro.table;

import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.game.screens.nodes.NodeView;

public class SliderWidget extends NodeView {
    Actor background;
    Actor knob;
    LayoutGroup progress;
    float value;
    Actor root;

    @Override
    public void setGroup(Actor group) {
        super.setGroup(group);
        this.root = group;
    }

    /** setGroup and setValue under the names the Lieng table calls them by */
    public void setTarget(Actor group) {
        setGroup(group);
    }

    public void setPercent(float f) {
        setValue(f);
    }

    public static SliderWidget create() {
        SliderWidget sliderWidget = new SliderWidget();
        sliderWidget.init();
        return sliderWidget;
    }

    public void setValue(float f) {
        this.value = f;
        // Truncates, then clamps to 0..100; e.g. 57.8 becomes 57 and -3 becomes 0, so getIntValue
        // returns exactly the stored value.
        this.value = Math.min(100, (int) this.value);
        this.value = Math.max(0, (int) this.value);
        // With a background 400 wide and value 25, progress becomes 100 wide, with its origin at
        // the left middle so it grows rightward from x 0.
        float fillWidth = (this.background.getSize().x * this.value) / 100.0f;
        this.progress.setSize(fillWidth, this.progress.getSize().y);
        this.progress.setOrigin(0.0f, 0.5f);
        this.progress.setX(0.0f);
        this.knob.setX(this.progress.getPosition().x + this.progress.getSize().x);
    }

    @Override
    public boolean init() {
        this.value = 0.0f;
        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public void layoutParts() {
        this.background = getRoot().findActor("bgSlider");
        this.progress = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, getRoot().findActor("progress"));
        this.knob = getRoot().findActor("knob");
        this.background.setSizeVector(this.root.getSize());
        this.background.setPosition(this.root.getSize().x / 2.0f, this.root.getSize().y / 2.0f);
    }

    public int getIntValue() {
        return (int) this.value;
    }
}
