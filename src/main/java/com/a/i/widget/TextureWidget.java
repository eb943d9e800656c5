package com.a.i.widget;

import com.app.ui.SpriteActor;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.an;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.math.j;

public class TextureWidget extends TouchActor {
    protected SpriteActor renderer;

    public static TextureWidget create() {
        TextureWidget widget = new TextureWidget();
        widget.init();
        return widget;
    }

    public static TextureWidget create(an texture) {
        return create(texture, 0,0,0,0);
    }

    public static TextureWidget create(an texture, float r, float g, float b, float a) {
        TextureWidget widget = new TextureWidget();
        widget.setRegion(texture, r,g,b,a);
        return widget;
    }

    public void setColor(float r, float g, float b, float a) { renderer.setPatch(r,g, b, a); }

    public void setTint(u tint) { renderer.setTexture(tint); }

    @Override
    public void onAttach() {
        renderer = SpriteActor.create(); attachChild(renderer);
        setModulateAlpha(true);
        setInheritColor(true);
    }

    @Override
    public void setColorAlpha(int colorAlpha) {
        super.setColorAlpha(colorAlpha);
        renderer.setColorAlpha(colorAlpha);
    }

    @Override
    public void setColorPreservingAlpha(b_2 color) {
        super.setColorPreservingAlpha(color);
        renderer.setColorPreservingAlpha(color);
    }

    public void setRegion(an texture) {
        renderer.setRegion(texture);
    }

    public boolean setRegion(an texture, float r, float g, float b, float a) {
        super.init();
        renderer.setRegion(texture);
        renderer.setPatch(r,g, b, a);
        return true;
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        renderer.setSizeVector(getSize());
        renderer.setPosition(getSize().d / 2, getSize().e / 2);
    }

    public j getRegionSize() {
        return renderer.getRegionSize();
    }
}
