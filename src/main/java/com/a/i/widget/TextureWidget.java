/*
 * Touch widget that draws a texture region through a child SpriteActor created in onAttach,
 * passing color, alpha, region and size on to it. Methods that reach renderer need onAttach to
 * have run first. onSizeChanged keeps the sprite the widget's size and centred on it.
 */
package com.a.i.widget;

import com.app.ui.SpriteActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public class TextureWidget extends TouchActor {
    protected SpriteActor renderer;

    public static TextureWidget create() {
        TextureWidget widget = new TextureWidget();
        widget.isDrawable();
        return widget;
    }

    public static TextureWidget create(TextureRegion texture) {
        // Passes 0 for all four patch values.
        return create(texture, 0,0,0,0);
    }

    public static TextureWidget create(TextureRegion texture, float r, float g, float b, float a) {
        TextureWidget widget = new TextureWidget();
        widget.setRegion(texture, r,g,b,a);
        return widget;
    }

    public void setColor(float r, float g, float b, float a) { renderer.setPatch(r,g, b, a); }

    public void setTint(Texture tint) { renderer.setTexture(tint); }

    @Override
    public void onAttach() {
        // Alpha modulation and colour inheritance are enabled together with creating the sprite.
        renderer = SpriteActor.createSprite(); addGroupActor(renderer);
        setModulateAlpha(true);
        setInheritColor(true);
    }

    @Override
    public void setColorAlpha(int colorAlpha) {
        // Alpha and colour changes apply to both the widget and its sprite.
        super.setColorAlpha(colorAlpha);
        renderer.setColorAlpha(colorAlpha);
    }

    @Override
    public void setColorPreservingAlpha(Color color) {
        super.setColorPreservingAlpha(color);
        renderer.setColorPreservingAlpha(color);
    }

    public void setRegion(TextureRegion texture) {
        renderer.setRegion(texture);
    }

    public boolean setRegion(TextureRegion texture, float r, float g, float b, float a) {
        // When no sprite exists yet, super.isDrawable() runs first. The method always returns
        // true.
        if (renderer == null) {
            super.isDrawable();
        }
        renderer.setRegion(texture);
        renderer.setPatch(r,g, b, a);
        return true;
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        renderer.setSizeVector(getSize());
        // The sprite is centred at half the size, so a 100 by 60 widget puts it at (50, 30).
        renderer.setPosition(getSize().x / 2, getSize().y / 2);
    }

    public Vector2 getRegionSize() {
        return renderer.getRegionSize();
    }
}
