/*
 * Drives a fresh GameStage for each test through its raw touch and key entry points and checks
 * what the widgets do in response: a button's touch phases, clipping under a scaled ancestor, a
 * paged scroller's slide, a text field's typing, box layouts and scene-node messages. Each test
 * builds its widgets, adds them to the stage root and then either renders the stage or ticks its
 * scheduler in 0.1 s steps before checking positions or logs. The stage is rebuilt before every
 * test, so no actor or listener carries over from one test to the next.
 */
package com.a.i.widget;

import static org.junit.Assert.*;

import com.app.core.GameApp;
import com.app.ui.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.b_2;
import com.engine.util.ActionMessage;
import com.game.scene.SceneNode;
import com.ui.GameStage;
import com.ui.TestStage;
import com.widget.layout.LayoutGroup;
import org.junit.Before;
import org.junit.Test;

/** The widget jobs through the stage's input, and the scene-node message plumbing. */
public class WidgetJobsTest {
    GameStage stage;

    @Before
    public void createStage() {
        // Android is the default stage type; the text-field test swaps in a Desktop stage before
        // building its widgets.
        createStage(b_2.Android);
    }

    void createStage(b_2 type) {
        stage = TestStage.create(type);
    }

    /** The screen is twice the world and its y axis points down. */
    void touch(float x, float y, float toX, float toY) {
        // For example, world (210, 110) becomes screen x 420 and y height - 220. Every call is a
        // full down, drag, up sequence, so a listener always sees a start, a move and then an end
        // or a cancel.
        stage.touchDown((int) (x * 2), (int) (Gdx.graphics.height - y * 2), 0, 0);
        stage.touchDragged((int) (toX * 2), (int) (Gdx.graphics.height - toY * 2), 0);
        stage.touchUp((int) (toX * 2), (int) (Gdx.graphics.height - toY * 2), 0, 0);
    }

    static TouchActor button(StringBuilder log) {
        TouchActor button = new TouchActor();
        button.isDrawable();
        button.setSize(100, 40);
        // Each phase is appended with a trailing space, so the asserted logs are the phase names
        // in the order they arrived.
        button.setTouchListener((emitter, phase) -> log.append(phase).append(' '));
        button.setRegistered(true);
        return button;
    }

    @Test
    public void aButtonEndsTouchesReleasedOnItAndCancelsTheOthers() {
        StringBuilder log = new StringBuilder();
        TouchActor button = button(log);
        button.setPosition(200, 100);            // centred: 150..250 x 80..120
        stage.getRoot().addActor(button);
        // The release at (212, 112) still lies inside 150..250 x 80..120, so this sequence ends
        // with END.
        touch(210, 110, 212, 112);
        // The release at x 300 lies past the right edge at 250, so this sequence ends with CANCEL
        // instead.
        touch(210, 110, 300, 110);
        touch(100, 100, 100, 100);               // beside it: not taken
        assertEquals("BEGAN MOVE END BEGAN MOVE CANCEL ", log.toString());
    }

    @Test
    public void aClippedScaledAncestorHidesTheButtonOutsideItsBounds() {
        StringBuilder log = new StringBuilder();
        LayoutGroup clip = LayoutGroup.create();
        clip.setSize(50, 50);
        clip.setScale(2);                        // covers 0..100 x 0..100 on the stage
        clip.setClipped(true);
        stage.getRoot().addActor(clip);
        TouchActor button = button(log);
        button.setPosition(50, 25);              // 0..100 x 5..45 in the group: 0..200 x 10..90 on the stage
        clip.addActor(button);
        // The point (150, 50) lies inside the button's stage bounds but outside the group's
        // 0..100, so the clip stops the button from taking it.
        touch(150, 50, 150, 50);
        assertEquals("", log.toString());
        // The point (90, 80) lies inside both the group and the button, so the full sequence is
        // logged.
        touch(90, 80, 90, 80);
        assertEquals("BEGAN MOVE END ", log.toString());
    }

    @Test
    public void aPagedScrollerTurnsThePageOnAFlickAndSlidesToIt() {
        PagedScroller scroller = new PagedScroller();
        scroller.isDrawable();
        scroller.setSize(400, 300);
        for (int i = 0; i < 3; i++) {
            scroller.applyArray(LayoutGroup.create());
        }
        stage.getRoot().addActor(scroller);
        // One render lays out the three pages side by side, so page 1 starts one page width (400)
        // to the right of page 0.
        stage.render();
        assertEquals(400, ((Actor) scroller.getPages().a(1)).getPosition().x, 1e-3);

        touch(300, 150, 100, 150);               // flick left by half a page
        // Two 0.1 s ticks are enough for the slide to finish, after which page 1 sits at 0 and
        // page 0 one width to its left.
        stage.getScheduler().update(0.1f);
        stage.getScheduler().update(0.1f);
        assertEquals(0, ((Actor) scroller.getPages().a(1)).getPosition().x, 1e-3);
        assertEquals(-400, ((Actor) scroller.getPages().a(0)).getPosition().x, 1e-3);

        // This drag is only 80, a fifth of the page, so after the same two ticks page 1 is back at
        // 0.
        touch(100, 150, 180, 150);               // a short drag springs back
        stage.getScheduler().update(0.1f);
        stage.getScheduler().update(0.1f);
        assertEquals(0, ((Actor) scroller.getPages().a(1)).getPosition().x, 1e-3);
    }

    @Test
    public void aTouchedTextFieldTakesTypedKeysUntilReturn() {
        createStage(b_2.Desktop);               // typed keys reach the field itself on a desktop
        TextField field = new TextField();
        field.setup(new com.badlogic.gdx.graphics.g2d.BitmapFont(), null);
        field.setSize(200, 40);
        field.setPosition(100, 100);
        stage.getRoot().addActor(field);
        stage.keyTyped('x');                            // not focused yet
        touch(100, 100, 100, 100);
        // The backspace removes the b, which leaves "ac".
        for (char c : "ab\bc".toCharArray()) stage.keyTyped(c);
        // Return ends the input, so the 'd' typed after it is not added to the text.
        stage.keyTyped('\r');
        stage.keyTyped('d');
        assertEquals("ac", field.getText());
    }

    static TouchActor item(float w, float hgt) {
        TouchActor item = new TouchActor();
        item.isDrawable();
        item.setSize(w, hgt);
        return item;
    }

    @Test
    public void boxesStackTheirItemsDownwardsOrInARow() {
        BoxLayout column = new BoxLayout();
        column.isDrawable();
        column.setSize(200, 100);
        TouchActor a = item(50, 20), b = item(60, 30), c = item(40, 10);
        for (TouchActor t : new TouchActor[] {a, b, c}) column.addActor(t);
        stage.getRoot().addActor(column);
        stage.render();
        // Positions are centres, so a left edge at 0 gives a width-50 item x 25. Going by the y
        // values, c fills 0..10, b 10..40 and a 40..60: the items sit back to back against the
        // bottom edge, with the first one added highest.
        assertEquals(25, a.getPosition().x, 1e-3);
        assertEquals(50, a.getPosition().y, 1e-3);
        assertEquals(25, b.getPosition().y, 1e-3);
        assertEquals(5, c.getPosition().y, 1e-3);

        BoxLayout row = new BoxLayout();
        row.isDrawable();
        row.setOrientation(Orientation.HORIZONTAL);
        row.setSize(200, 40);
        TouchActor d = item(50, 20), e = item(60, 30);
        row.addActor(d);
        row.addActor(e);
        stage.getRoot().addActor(row);
        stage.render();
        // The row places d at 0..50 and e at 50..110, back to back from the left. e's y of 20 is
        // half the row's height of 40.
        assertEquals(25, d.getPosition().x, 1e-3);
        assertEquals(80, e.getPosition().x, 1e-3);
        assertEquals(20, e.getPosition().y, 1e-3);
    }

    static class Node extends SceneNode {
        final StringBuilder log = new StringBuilder();
        @Override public void onMessage(ActionMessage sender, Object message) { log.append(message).append(' '); }
        @Override public void onUpdate(float delta) { log.append("frame "); }
    }

    @Test
    public void aSceneNodeGetsMessagesAndFramesUntilDisposed() {
        Node sender = new Node(), node = new Node(), other = new Node();
        // Only node gets a group on the stage and a scheduled update; other has neither and still
        // receives messages as a listener.
        node.setGroup(new Actor());
        stage.getRoot().addActor(node.getGroup());
        sender.addListener(node);
        sender.addListener(other);
        node.scheduleUpdate();
        sender.dispatch("hello");
        stage.getScheduler().update(0.1f);
        // After dispose, node gets neither "bye" nor a second frame, while other, which is never
        // disposed, gets both messages.
        node.dispose();
        sender.dispatch("bye");
        stage.getScheduler().update(0.1f);
        assertEquals("hello frame ", node.log.toString());
        assertEquals("hello bye ", other.log.toString());
    }
}
