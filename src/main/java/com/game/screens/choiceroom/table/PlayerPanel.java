/*
 * A player's seat view: avatar, name, money, host flag, a countdown ring, and entry and exit
 * animations. setGroup must run first, because it adds the two ring images, hooks the "onclick"
 * node to PlayerTimerListener and creates container; most other methods then find their nodes
 * through the group's LoaderContext. Animations target container, and onUpdate copies its scale
 * and alpha onto the group, which is how playIntro and playWinAnimation move the whole panel. The
 * countdown runs as a TimerTick under the "time" key, which setTimer schedules and both resetTimer
 * and TimerTick remove.
 */
package com.game.screens.choiceroom.table;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.FadeToAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.MoveToAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RotateBy;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.SpawnAction;
import com.a.action.PowerAction;
import com.app.graphics.TextureLoader;
import com.app.ui.Actor;
import com.app.ui.Image;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.b.model.GameConfig;
import com.b.model.NumberFormatter;
import com.game.screens.nodes.NodeView;
import com.client.game.widget.CurvedText;
import com.client.game.widget.TextLabel;
import com.client.game.widget.TextStyle;
import com.game.net.ActorLayout;
import com.game.net.Alignment;
import com.game.net.ImageCache;
import com.game.net.SpineFactory;
import com.game.actions.LoaderContext;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

public class PlayerPanel extends NodeView
{
    TextureRegion avatarRegion;
    /**
     * Lets setMoney skip unchanged amounts. Although it starts at -1, isEnabled sets it to 0, so
     * after create a first setMoney(0) leaves the label untouched.
     */
    long lastMoney = -1L;
    Actor container;
    AsyncImage border;
    CurvedText insideBorder;
    /**
     * These strings start empty and their setters replace them with copies; PlayerTimerListener
     * reads userId, userName and avatarUrl when it opens the dialog.
     */
    String userId = new String("");
    String userName = new String("");
    String displayedName = new String("");
    String avatarUrl = new String("");
    
    /**
     * Mirrors container's scale and alpha onto the group, so actions run on container show up on
     * the whole panel.
     */
    @Override
    public void onUpdate(float dt)
    {
        group.setScale(container.getScaleX(), container.getScaleY());
        group.setColorAlpha(container.getAlphaInt());
    }
    
    /**
     * Stops the countdown and hides both rings without touching angle; the next setTimer sets
     * angle again.
     */
    public void resetTimer()
    {
        group.unscheduleByKey("time");
        insideBorder.setVisible(false);
        border.setVisible(false);
    }
    
    /**
     * Start of the countdown arc in degrees, which TimerTick reads and advances.
     */
    float angle;
    public void setTimer(float progress, float duration)
    {
        // A zero or negative duration returns before anything is unscheduled, so a countdown that
        // is already running keeps going.
        if (duration <= 0)
            return;
        
        // progress is a percentage of the full circle already elapsed
        float sweep = 360f*progress/100f;
        // The arc starts shortened by the elapsed part, and step = sweep/duration brings it to 360
        // in exactly duration seconds. For example, progress 25 and duration 10 give sweep 90,
        // angle 270 and a step of 9 degrees per second. Progress 0 gives angle 360 and step 0, so
        // the first tick ends the timer at once.
        angle = 360f-sweep;
        group.unscheduleByKey("time");
        insideBorder.setVisible(true);
        border.setVisible(true);
        group.schedule(new TimerTick(this, sweep/duration), "time");
    }
    
    /**
     * Builds a floating effect at the panel: a level-up sprite growing to scale 1.5 in 0.3 s, the
     * value in yellow at scale 1.6, and 30 stars that each drift to a random point within 150 of
     * the centre while spinning and fading. The whole group rises to (0, 100) in 0.5 s, waits 3 s
     * and removes itself. It is added to the panel's parent at z index 1000.
     */
    public void showWinAmount(int value)
    {
        LayoutGroup c = LayoutGroup.create();
        ActorLayout.place(c, ActorLayout.getAnchorX(group, Alignment.CENTER), ActorLayout.getAnchorY(group, Alignment.CENTER), Alignment.BOTTOM);
        AsyncImage b = SpineFactory.createSprite("atlas/ui.plist", "level_up.png");
        b.setOrigin(0.5f, 0.5f);
        b.setScale(0);
        b.addAction(ScaleToAction.scaleTo(0.3f, 1.5f));
        TextLabel amount = TextLabel.create();
        amount.setTextStyle(TextStyle.YELLOW);
        amount.setText(String.valueOf(value));
        amount.setScale(1.6f);
        
        for (int i=0; i<30; ++i)
        {
            Image s = Image.createFromPath("texture/scene/star1.png");
            c.addActor(s);
            s.setScale(MathUtils.random(0.5f, 1.5f));
            s.addAction(SpawnAction.spawn(MoveToAction.moveTo(MathUtils.random(1f, 2f), new Vector2(MathUtils.random(-150, 150), MathUtils.random(-150, 150))), 
                    RotateBy.rotateBy(MathUtils.random(1f, 2f), MathUtils.random(0f, 60f)), 
                    FadeOutAction.fadeOut(MathUtils.random(0.5f, 2f))));
        }
        
        c.addActor(b);
        c.addActor(amount);
        
        c.addAction(SequenceAction.sequence(
                MoveToAction.moveTo(0.5f, new Vector2(0, 100)), 
                DelayAction.delay(3f), 
                RemoveSelf.removeSelf()));
        c.setZIndex(1000);
        
        ActorLayout.place(b, 0, 0, Alignment.CENTER);
        ActorLayout.place(amount, 0, 0, Alignment.CENTER);
        ActorLayout.place(c, ActorLayout.getAnchorX(getGroup(), Alignment.CENTER), ActorLayout.getAnchorY(getGroup(), Alignment.BOTTOM), Alignment.CENTER);
        getGroup().getParent().addActor(c);
    }
    
    @SuppressWarnings("unchecked")
    public void setMoney(long money)
    {
        if (lastMoney != money)
        {
            lastMoney = money;
            LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
            TextLayout name = (TextLayout) TypeCaster.cast(TextLayout.class, loader.getNodes().get("money"));
            name.setText(0, NumberFormatter.formatShort(money));   
        }
    }
    
    public static PlayerPanel create()
    {
        PlayerPanel panel = new PlayerPanel();
        panel.isEnabled();
        return panel;
    }

    /**
     * Both rings take g's size, its centre as position and a scale parsed from the layout's
     * "rotation_around_scale" property, which must hold a number or the parse throws. They start
     * invisible and fully transparent, and playIntro later fades them to alpha 240.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setGroup(Actor g)
    {
        super.setGroup(g);
        border = AsyncImage.create();
        border.addResource(TextureLoader.loadTexture("texture/scene/border.png"));
        border.setSizeVector(g.getSize());
        g.addActor(border);
        border.setPositionVector(g.getSize().scl(0.5f));
        border.setVisible(false);
        border.setColorAlpha(0);
        insideBorder = CurvedText.create(TextureLoader.loadTexture("texture/scene/inside_border.png"), g.getSize());
        g.addActor(insideBorder);
        insideBorder.setPositionVector(g.getSize().scl(0.5f));
        float angle = Float.parseFloat(((DataContainer) TypeCaster.cast(DataContainer.class, g)).getStringProperty("rotation_around_scale"));
        insideBorder.setScale(angle);
        insideBorder.setColorAlpha(0);
        insideBorder.setVisible(false);
        border.setScale(angle);

        LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, g)).getProperty(0, LoaderContext.class);
        TreeNode clickListener = (TreeNode)loader.getTree().get("onclick");
        clickListener.setListener(this.clickListener);
        // container has no content of its own; it is the actor that the entry and exit actions
        // animate and that onUpdate mirrors.
        container = Actor.create();
        group.addActor(container);
        AsyncImage avatar = (AsyncImage) TypeCaster.cast(AsyncImage.class, loader.getNodes().get("avatar"));
        // Taken from the avatar node's image at attach time; isEnabled clears it to null.
        avatarRegion = new TextureRegion(avatar.image);
    }
    
    public void setUserName(String name)
    { this.userName = new String(name); }
    
    @SuppressWarnings("unchecked")
    public void setDisplayName(String name, boolean truncate)
    {
        if (displayedName.compareTo(name) != 0)
        {
            displayedName = new String(name);
            int name_length = name.length();
            
            TextLayout text = (TextLayout) TypeCaster.cast(TextLayout.class, ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class)).getNodes().get("name"));
            int name_max_len = Integer.parseInt(text.getStringProperty("max_character"));
            
            if (name_length > name_max_len && truncate)
                text.setText(0, name.substring(0, name_max_len));
            else
                text.setText(0, name);
        }
    }
    
    public void setDisplayName(String name)
    { setDisplayName(name, true); }
    
    /**
     * Exit animation. Container shrinks to zero width over 0.35 s and fades out between 0.2 s and
     * 0.35 s, after which ClearInputTask runs; the group is hidden at 0.35 s, and both rings fade
     * out over 0.2 s. Stopping container's actions first keeps an unfinished intro from running
     * alongside these.
     */
    public void playWinAnimation()
    {
        container.stopAllActions();
        container.addAction(PowerAction.wrap(ScaleToAction.scaleTo(0.35f, 0, 1), 1.5f));
        group.addAction(SequenceAction.sequence(DelayAction.delay(0.35f), HideAction.hide()));
        container.addAction(SequenceAction.sequence(
                DelayAction.delay(0.2f), 
                PowerAction.wrap(FadeOutAction.fadeOut(0.15f), 1.5f), 
                RunAction.run(new ClearInputTask(this))));
        
        insideBorder.stopAllActions();
        insideBorder.addAction(FadeOutAction.fadeOut(0.2f));
        border.stopAllActions();
        border.addAction(FadeOutAction.fadeOut(0.2f));
    }
    
    @SuppressWarnings("unchecked")
    public void setHostFlag(boolean visible)
    {
        LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
        AsyncImage flag = (AsyncImage) TypeCaster.cast(AsyncImage.class, loader.getNodes().get("host_flag"));
        // Layouts without a "host_flag" node are tolerated; the call then does nothing.
        if (flag != null)
            flag.setVisible(visible);
    }
    
    @SuppressWarnings("unchecked")
    public void setAvatar(String url)
    {
        LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
        AsyncImage avatar = (AsyncImage) TypeCaster.cast(AsyncImage.class, loader.getNodes().get("avatar"));
        
        boolean isEqual = avatarUrl.compareTo(url) == 0;
        this.avatarUrl = new String(url);
        
        if (url.length() > 1)
        {
            if (!isEqual)
            {
                avatar.stopAllActions();
                avatar.setColorAlpha(255);
                avatar.setImage("texture/scene/avatar_default.png", true, false, null);
            }

            if (ImageCache.isCached(url, GameConfig.loadImagePath))
            {
                ImageCache.loadImage(url, new ConfirmCallback(this, avatar), true, GameConfig.loadImagePath, false, avatar);
            }
            else
            {            
                ImageCache.loadImage(url, new RetryCallback(this, avatar), true, GameConfig.loadImagePath, true, avatar);
            }
        }
        else
        {
            if (!isEqual)
            {
                avatar.stopAllActions();
                avatar.setColorAlpha(255);
                avatar.setImage("texture/scene/avatar_default.png", true, false, null);
            }
        }
    }
    
    /**
     * Entry animation that starts after delay seconds: container grows from zero width to full
     * size and fades in, and the rings fade to alpha 240 in 0.25 s. The group is made transparent
     * and visible, and onUpdate(0) copies container's zero width and alpha at once, so nothing
     * shows before the delay ends.
     */
    public void playIntro(float delay)
    {
        container.stopAllActions();        
        
        insideBorder.stopAllActions();
        insideBorder.addAction(SequenceAction.sequence(DelayAction.delay(delay), FadeToAction.fadeTo(0.25f, 240)));
        
        border.stopAllActions();
        border.addAction(SequenceAction.sequence(DelayAction.delay(delay), FadeToAction.fadeTo(0.25f, 240)));

        group.setColorAlpha(0);
        container.setColorAlpha(0);
        container.setScaleX(0);
        container.addAction(SequenceAction.sequence(DelayAction.delay(delay), PowerAction.wrap(ScaleToAction.scaleTo(0.35f, 1, 1), 1.5f)));
        container.addAction(SequenceAction.sequence(DelayAction.delay(delay), PowerAction.wrap(FadeInAction.fadeIn(0.25f), 1.5f)));
        
        group.setVisible(true);
        onUpdate(0);
    }
    
    /**
     * scheduleUpdate here pairs with unscheduleUpdate in dispose, bounding the time in which
     * onUpdate is driven.
     */
    @Override
    public void onAttach()
    {
        super.onAttach();
        scheduleUpdate();
    }
    
    @Override
    public void dispose()
    {
        super.dispose();
        unscheduleUpdate();
    }
    
    public void setUserId(String id)
    { userId = new String(id); }

    /** setMoney and the level-up effect (showWinAmount) under the names the Xoc Dia and Phom tables call them by */
    public void setLabel(long money)
    { setMoney(money); }

    public void setLevel(int level)
    { showWinAmount(level); }
    
    /**
     * Called by create as a reset; it clears avatarRegion, sets lastMoney to 0 and always returns
     * true.
     */
    @Override
    public boolean isEnabled()
    {
        super.isEnabled();
        avatarRegion = null;
        lastMoney = 0;
        return true;
    }
    
    /**
     * Built when the object is constructed, before create calls isEnabled, and handed to the
     * "onclick" node in setGroup.
     */
    private TextListener clickListener = new PlayerTimerListener(this);

    /** resetTimer, setTimer and setHostFlag under the names the Phom table calls them by */
    public void refresh() { resetTimer(); }
    public void stopCountdown() { resetTimer(); }
    public void stopTimer() { resetTimer(); }
    public void startTimer(float progress, float duration) { setTimer(progress, duration); }
    public void setActive(boolean host) { setHostFlag(host); }
    public void setHost(boolean host) { setHostFlag(host); }
    public void setNickname(String name) { setDisplayName(name); }
    public void setLabelText(String name, boolean truncate) { setDisplayName(name, truncate); }

    /** setTimer and resetTimer under the names the Sam table calls them by */
    public void setSize(float progress, float duration) { setTimer(progress, duration); }
    public void reset() { resetTimer(); }

    /** setGroup, setTimer and setDisplayName under the names the Lieng table calls them by */
    public void attachActor(Actor g) { setGroup(g); }
    public void startCountdown(float progress, float duration) { setTimer(progress, duration); }
    public void setNick(String name) { setDisplayName(name); }
    /** setHostFlag under the name the Seldarel table calls it by */
    public void setHighlighted(boolean host) { setHostFlag(host); }
}
