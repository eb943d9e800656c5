/*
 * Builds and runs the help screen, which has three tabs: per-game rules, the notice text held in
 * GlobalData.lastNotice, and a feedback form. isEnabled loads xml/help/help.xml, wraps each tab
 * button in a DialogBase kept in buttons, and attaches listener objects that share this node's
 * fields. HelpTabListener calls showTab, GameTypeListener sets selectedGame and scrollDelay, and
 * onUpdate consumes scrollDelay. Because group is only set in isEnabled, create (or a call to
 * isEnabled) must come before the node is attached. onAttach and dispose pair up the update
 * schedule and the ClientHolder listener and child.
 */
package com.game.choiceroom;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.a.action.PowerAction;
import com.a.i.widget.TouchPhase;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.app.scene.DataContainer;
import com.app.scene.ResourceActor;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.game.scene.SceneNode;
import com.game.screens.data.GameType;
import com.b.model.GlobalData;
import com.badlogic.gdx.utils.a_2;
import com.game.actions.LoaderContext;
import com.game.client.ClientHolder;

public class HelpScreen extends SceneNode
{
	final private TextListener exitListener;
    final private TextListener feedbackListener;
    /**
     * Tab wrappers in the order rules, notice, feedback; HelpTabListener walks this list so that
     * only one wrapper is enabled.
     */
    a_2 buttons;
    /**
     * Id of the game whose rules are shown, or -1 until one is picked.
     */
    int selectedGame;
    /**
     * Index of the visible tab, 0 to 2. It is -1 before the first showTab so that showTab(0) is
     * not skipped.
     */
    int currentTab;
    /**
     * Frames left before onUpdate scrolls the rules list back; 0 means no scroll is pending.
     */
    int scrollDelay;
	
	public HelpScreen() {
		this.buttons = new a_2();
        this.exitListener = new HelpExitListener(this);
        this.feedbackListener = new FeedbackSubmitListener(this);
	}
	
	@Override
	public boolean isEnabled() {
		// Acts as the setup step: the counters are reset to their idle values before the layout is
		// loaded and wired.
		super.isEnabled();
		this.currentTab = -1;
        this.selectedGame = -1;
        this.scrollDelay = 0;
        final Actor root = LoaderContext.load("xml/help/help.xml", null, null);
        this.setGroup(root);
        final LoaderContext context = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
        ((TreeNode)context.getListeners().a("exit")).setListener(this.exitListener);
        ((TreeNode)context.getListeners().a("gop_y")).setListener(this.feedbackListener);
        final Actor luatTabButton = (Actor)context.getNodes().a("luat_button");
        final DialogBase luatTab = DialogBase.createInstance();
        luatTab.setButton(luatTabButton);
        // Each wrapper becomes a child of this node and is stored in buttons in the same order as
        // the index given to its HelpTabListener: 0, 1, 2.
        this.addChild(luatTab);
        this.buttons.a(luatTab);
        final LoaderContext luatButtonContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, luatTabButton)).getProperty(0, LoaderContext.class);
        ((TreeNode)luatButtonContext.getListeners().a("onclick")).setListener(new HelpTabListener(this, luatTab, 0));
        // Only the rules wrapper starts enabled, matching the showTab(0) call below.
        luatTab.setContainerEnabled(true);
        final Actor rulesTabButton = (Actor)context.getNodes().a("dieu_khoan_button");
        final DialogBase rulesTab = DialogBase.createInstance();
        rulesTab.setButton(rulesTabButton);
        this.addChild(rulesTab);
        this.buttons.a(rulesTab);
        final LoaderContext rulesButtonContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, rulesTabButton)).getProperty(0, LoaderContext.class);
        ((TreeNode)rulesButtonContext.getListeners().a("onclick")).setListener(new HelpTabListener(this, rulesTab, 1));
        rulesTab.setContainerEnabled(false);
        final Actor feedbackTabButton = (Actor)context.getNodes().a("gop_y_button");
        final DialogBase feedbackTab = DialogBase.createInstance();
        feedbackTab.setButton(feedbackTabButton);
        this.addChild(feedbackTab);
        this.buttons.a(feedbackTab);
        final LoaderContext feedbackButtonContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, feedbackTabButton)).getProperty(0, LoaderContext.class);
        ((TreeNode)feedbackButtonContext.getListeners().a("onclick")).setListener(new HelpTabListener(this, feedbackTab, 2));
        feedbackTab.setContainerEnabled(false);
        ((TextLayout)TypeCaster.cast(TextLayout.class,
                ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)context.getNodes().a("dieu_khoan"))).getProperty(0, LoaderContext.class)).getNodes().a("content")))
                .setText(0, GlobalData.lastNotice);
        final LoaderContext rulesContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)context.getNodes().a("luat"))).getProperty(0, LoaderContext.class);
        ((TreeNode)rulesContext.getListeners().a("xoc_dia")).setListener(new GameTypeListener(this, GameType.__XOC_DIA__.id));
        ((TreeNode)rulesContext.getListeners().a("mau_binh")).setListener(new GameTypeListener(this, GameType.__MAU_BINH__.id));
        ((TreeNode)rulesContext.getListeners().a("xi_to")).setListener(new GameTypeListener(this, GameType.__XI_TO__.id));
        ((TreeNode)rulesContext.getListeners().a("lieng")).setListener(new GameTypeListener(this, GameType.__LIENG__.id));
        ((TreeNode)rulesContext.getListeners().a("ba_cay")).setListener(new GameTypeListener(this, GameType.__BA_CAY__.id));
        ((TreeNode)rulesContext.getListeners().a("ta_la")).setListener(new GameTypeListener(this, GameType.__TA_LA__.id));
        ((TreeNode)rulesContext.getListeners().a("tldl")).setListener(new GameTypeListener(this, GameType.__TIEN_LEN_DEM_LA__.id));
        ((TreeNode)rulesContext.getListeners().a("sam")).setListener(new GameTypeListener(this, GameType.__SAM__.id));
        ((TreeNode)rulesContext.getListeners().a("tlmn")).setListener(new GameTypeListener(this, GameType.__TIEN_LEN_MIEN_NAM__.id));
        ((TreeNode)rulesContext.getListeners().a("poker")).setListener(new GameTypeListener(this, GameType.__POKER__.id));
        ((TreeNode)rulesContext.getListeners().a("tai_xiu")).setListener(new GameTypeListener(this, GameType.__TAI_XIU__.id));
        // Select the first game in the list
        ((SceneActor)TypeCaster.cast(SceneActor.class, ((Actor)rulesContext.getNodes().a("button_container")).getChildren().a(0)))
                .notifyListeners(((Actor)rulesContext.getNodes().a("button_container")).getChildren().a(0), TouchPhase.END);
        // currentTab is -1 here, so the rules panel is shown and the other two are hidden.
        this.showTab(0);
        root.setColorAlpha(0);
        // The root starts at alpha 0 and runs a sequence: a 0.05 delay, then a 0.15 fade-in
        // wrapped by PowerAction with 1.5.
        root.addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.05f), PowerAction.wrap(FadeInAction.fadeIn(0.15f), 1.5f) }));
		return true;
	}
	
	/**
	 * Shows exactly one of the three panels. A repeat of the current tab returns early, and an
	 * index outside 0 to 2 is still recorded in currentTab but leaves every panel hidden.
	 */
	public void showTab(final int tab) {
        if (tab != this.currentTab) {
            this.currentTab = tab;
        }
        else {
            return;
        }
        final LoaderContext context = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
        ((Actor)context.getNodes().a("luat")).setVisible(false);
        ((Actor)context.getNodes().a("gop_y")).setVisible(false);
        ((Actor)context.getNodes().a("dieu_khoan")).setVisible(false);
        switch (tab) {
            case 0: {
                ((Actor)context.getNodes().a("luat")).setVisible(true);
                break;
            }
            case 1: {
                ((Actor)context.getNodes().a("dieu_khoan")).setVisible(true);
                break;
            }
            case 2: {
                ((Actor)context.getNodes().a("gop_y")).setVisible(true);
                break;
            }
        }
        // Layout only runs while the group has a parent; before that, only the panels' visibility
        // flags change.
        if (this.group.getParent() != null) {
            LoaderContext.layout(2);
        }
    }
	
	@Override
	public void onUpdate(final float delta) {
		// Counts frames down, then scrolls the rules list back to the top
		if (this.scrollDelay > 0) {
            --this.scrollDelay;
            if (this.scrollDelay == 0) {
                final LoaderContext context = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
                final Actor rulesNode = (Actor)context.getNodes().a("luat");
                final LoaderContext rulesContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, rulesNode)).getProperty(0, LoaderContext.class);
                final ResourceActor rulesList = (ResourceActor)TypeCaster.cast(ResourceActor.class, rulesContext.getNodes().a("content_list"));
                rulesList.scrollTo(0.5f, true);
            }
        }
	}
	
	/**
	 * The constructor builds the listeners and isEnabled builds the layout, so this returns a node
	 * that is ready to attach.
	 */
	public static HelpScreen create() {
		final HelpScreen node = new HelpScreen();
		node.isEnabled();
		return node;
	}
	
	@Override
    public void onAttach() {
        super.onAttach();
        // Without scheduling, onUpdate would not run, and scrollDelay would never drain.
        this.scheduleUpdate();
        // dispose reverses both the listener registration and the child added here.
        ClientHolder.getInstance().addListener(this);
        this.addChild(ClientHolder.getInstance());
    }
	
	@Override
	public void dispose() {
		// Setup is released in reverse order, and group is nulled last, so nothing may read group
		// after dispose.
		super.dispose();
        this.unscheduleUpdate();
        ClientHolder.getInstance().removeListener(this);
        this.removeChild(ClientHolder.getInstance());
        this.buttons.d();
        SceneManager.removeScene(this.group);
        this.group.remove();
        this.group = null;
    }
}
