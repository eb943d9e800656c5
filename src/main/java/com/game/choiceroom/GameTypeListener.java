/*
 * Switches the rules tab of the help screen to one game. When a touch on a game button ends, only
 * that button is highlighted and the game's rules text is loaded from GlobalData.itemList. If the
 * screen is attached, it also scrolls the list and arms HelpScreen.scrollDelay so that onUpdate
 * scrolls back later. The owner's selectedGame is shared state that keeps a game that is already
 * shown from reloading.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.DataContainer;
import com.app.scene.ResourceActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.model.GlobalData;
import com.game.actions.LoaderContext;

class GameTypeListener implements TextListener {
    final HelpScreen owner;
    /**
     * Key into GlobalData.itemList, taken from a GameType id.
     */
    int gameIndex;

    public GameTypeListener(final HelpScreen owner, final int gameIndex) {
        this.owner = owner;
        this.gameIndex = gameIndex;
    }

    @Override
    public void onEvent(final Object source, final TouchPhase phase) {
        // Touching the game that is already shown does nothing, so its scroll position is kept.
        if (phase != TouchPhase.END || this.owner.selectedGame == this.gameIndex) {
            return;
        }
        this.owner.selectedGame = this.gameIndex;
        final Actor rulesNode = (Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getNodes().a("luat");
        final LoaderContext rulesContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, rulesNode)).getProperty(0, LoaderContext.class);
        final Actor buttonContainer = (Actor)rulesContext.getNodes().a("button_container");
        for (int i = 0; i < buttonContainer.getChildCount(); ++i) {
            final Actor button = (Actor)buttonContainer.getChildren().a(i);
            final LoaderContext buttonContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, button)).getProperty(0, LoaderContext.class);
            ((Actor)buttonContext.getNodes().a("bg")).setVisible((boolean)(button == source));
            ((Actor)buttonContext.getNodes().a("arrow")).setVisible((boolean)(button == source));
        }
        final TextLayout textLayout = (TextLayout)TypeCaster.cast(TextLayout.class, rulesContext.getNodes().a("content"));
        final ResourceActor rulesList = (ResourceActor)TypeCaster.cast(ResourceActor.class, rulesContext.getNodes().a("content_list"));
        final String text = (String)GlobalData.itemList.a(Integer.valueOf(this.gameIndex));
        // A null entry leaves the previous text in place. StringTableLoader stores an empty string
        // for games missing from its JSON, and that empty string does clear the text.
        if (text != null) {
            textLayout.setText(0, text);
        }
        if (this.owner.group.getParent() != null) {
            // Layout runs before the text size is read for the scroll.
            LoaderContext.layout(2);
            rulesList.scrollBy(0.0f, -textLayout.getSize().y);
            // Let HelpScreen.onUpdate scroll back to the top a few frames later
            final HelpScreen owner = this.owner;
            // The += adds to any pending count. For example, a second selection made two frames
            // after the first leaves 2 + 4 = 6 frames.
            owner.scrollDelay += 4;
        }
    }
}
