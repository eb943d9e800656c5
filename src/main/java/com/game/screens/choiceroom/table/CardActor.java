/*
 * Drives one card's look through named nodes of its loaded layout: "cardImage", "mark", "arrow",
 * "stroke" and "downFlop". Each setter looks its node up again through the group's LoaderContext,
 * so a layout holding these nodes must be attached through setGroup before any setter runs. The
 * shown frame number lives in a SeatInfo given through setState; setFrame writes it and
 * getFrameState reads it. create builds a card and runs isEnabled as its reset, and the one-line
 * methods at the end forward to these methods under other names.
 */
package com.game.screens.choiceroom.table;

import com.badlogic.gdx.graphics.Color;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.screens.data.SeatInfo;
import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;

public class CardActor extends SceneNode
{
    private SeatInfo state;
    
    @SuppressWarnings("unchecked")
    public void setMark(boolean visible)
    { ((AsyncImage) TypeCaster.cast(AsyncImage.class, ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class)).getNodes().get("mark"))).setVisible(visible); }
    
    /**
     * Hiding also pauses the arrow's scheduler and actions, and showing resumes them, so its
     * animation only advances while it is visible.
     */
    public void setArrow(boolean visible)
    {
        LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
        Actor arrow = (Actor)loader.getNodes().get("arrow");
        
        if (visible)
        {
            arrow.resumeSchedulerAndActions();
            arrow.setVisible(true);
        }
        else
        {
            arrow.pauseSchedulerAndActions();
            arrow.setVisible(false);
        }
    }
    
    public void setState(SeatInfo state)
    { this.state = state; }

    public void setSeatInfo(SeatInfo state)
    { setState(state); }
    
    public void setSeat(SeatInfo state)
    { setState(state); }
    
    /**
     * Returns the frame last stored by setFrame; state must have been set first or this throws
     * NullPointerException.
     */
    public int getFrameState()
    { return state.seat; }
    
    /**
     * The region comes from the atlas named by the image's "frame_atlas_custom" property and the
     * entry named by "frame_" plus the number, so frame 12 uses the property "frame_12". Without
     * the atlas property the image is only made visible and the stored frame stays unchanged. When
     * the property is present, state must already be set.
     */
    @SuppressWarnings("unchecked")
    public void setFrame(int frame)
    {
        AsyncImage image = (AsyncImage) TypeCaster.cast(AsyncImage.class, ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class)).getNodes().get("cardImage"));
        image.setVisible(true);
        if (image.hasProperty("frame_atlas_custom"))
        {
            image.setRegion(AtlasLoader.findRegion(image.getStringProperty("frame_atlas_custom"), image.getStringProperty("frame_"+frame)));
            state.seat = frame;
        }
    }
    
    /**
     * Every newly attached layout starts with its arrow hidden and paused.
     */
    @Override
    public void setGroup(Actor actor)
    {
        super.setGroup(actor);
        setArrow(false);
    }
    
    public static CardActor create()
    {
        CardActor c = new CardActor();
        c.isEnabled();
        return c;
    }
    
    /**
     * Resets the card for reuse and always returns true; create calls it only for the reset and
     * ignores the result.
     */
    @Override
    public boolean isEnabled()
    {
        super.isEnabled();
        markedUp = false;
        return true;
    }
    
    @SuppressWarnings("unchecked")
    public void setFlipped(boolean flipped)
    {
        LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
        
        ((AsyncImage) TypeCaster.cast(AsyncImage.class, loader.getNodes().get("downFlop"))).setVisible(flipped);
        
        AsyncImage image = (AsyncImage) TypeCaster.cast(AsyncImage.class, loader.getNodes().get("cardImage"));
        // Face down shows "downFlop" and hides both the face image and the mark. Face up shows the
        // face again but leaves the mark hidden until setMark is called.
        if (flipped)
        {
            setMark(false);
            image.setVisible(false);
        }
        else
        {
            image.setVisible(true);
        }
    }
    
    private boolean markedUp;
    
    /**
     * Alpha is given on a 0 to 1 scale and truncated into 0 to 255, so 0.5 gives 127.
     */
    public void setAlpha(float alpha)
    { getGroup().setColorAlpha((int)(255*alpha)); }
    
    public void setStroke(boolean visible)
    {
        LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
        Actor stroke = (Actor)loader.getNodes().get("stroke");
        
        if (visible)
            stroke.setVisible(true);
        else
            stroke.setVisible(false);
    }
    
    /**
     * Unhighlighted cards are tinted grey at 100 of 255 on each colour channel; highlighted ones
     * go back to white.
     */
    public void setHighlight(boolean highlighted)
    {
        getGroup().setInheritColor(true);
        
        if (highlighted)
            getGroup().setColorPreservingAlpha(Color.WHITE);
        else
            getGroup().setColorPreservingAlpha(new Color(100f/255, 100f/255, 100f/255, 1));
    }

    /** under the names the Mau Binh table calls them by */
    public void setInfo(SeatInfo state) { setState(state); }
    /** setState and the card's visibility under the names the Xi To table calls them by */
    public void setPlayerInfo(SeatInfo state) { setState(state); }
    public void setVisible(boolean visible) { getGroup().setVisible(visible); }
    public void setId(int frame) { setFrame(frame); }
    public int getId() { return getFrameState(); }
    public void setSelected(boolean selected) { setStroke(selected); }
    public void setDarkLayer(boolean dark) { setStroke(dark); }
    public void setFaceDown(boolean faceDown) { setFlipped(faceDown); }
    public void setCard(int frame) { setFrame(frame); }
    public void setHighlighted(boolean highlighted) { setHighlight(highlighted); }
    /** setGroup under the name the Lieng table calls it by */
    public void attachActor(Actor actor) { setGroup(actor); }
    /** setFlipped under the name the Seldarel table calls it by (enabled = face down) */
    public void setEnabled(boolean faceDown) { setFlipped(faceDown); }
}
