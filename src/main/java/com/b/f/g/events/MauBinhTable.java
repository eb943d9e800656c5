/*
 * Runs a card table with seats, dealt cards and branch-by-branch results, built from a layout file
 * and driven by server messages. initialize, called from create, loads the layout, builds player
 * panels, 52 card actors, buttons and effect layers, and maps each message name to a callback that
 * onMessage dispatches to. During sorting, the local hand lives in roomState.cards as card ids in
 * branch order, five per branch; it is evaluated by rules to label the branches and sent back in
 * show-cards or player-sort requests. Round results play out as actions scheduled at fixed delays
 * on the effect layer: branches are revealed seat by seat, then totals, sprites and sounds.
 * onEnter and onExit register and remove the table with the shared client holder.
 */
package com.b.f.g.events;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.as;
import com.badlogic.gdx.utils.ca;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.game.screens.data.SeatInfo;
import com.game.phom.handler.PlayButton;
import com.cymetec.hand.MauBinhEvaluator;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.BranchView;
import com.melsaro.table.round.CardPosition;
import com.melsaro.table.round.GameRoundData;
import com.melsaro.table.round.SortData;
import com.melsaro.table.round.SortPhase;
import com.melsaro.table.round.SortState;
import com.melsaro.table.round.TableConfig;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.ItemList;
import com.game.ui.board.data.ViewState;
import com.game.view.layout.placer.TableOverlay;
import com.game.view.layout.placer.TableScene;
import com.game.choiceroom.ToastPopup;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.net.Alignment;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.MoveByAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RepeatForeverAction;
import com.engine.actions.interval.RotateBy;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.SpawnAction;
import com.a.action.EaseOutAction;
import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.audio.SoundPlayer;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

import java.util.Iterator;

/**
 * Scene for one table; every view lookup goes through the layout context loaded in initialize, so
 * no method but create may run before initialize.
 */
public class MauBinhTable extends TableScene
{
    /**
     * Countdown layer, started by setEffectState(int) and reset by hideBeginText.
     */
    CountdownLayer topTable;
    /**
     * Controller whose timer position drives the countdown tick in onUpdate and whose phase is
     * reset by resetTable.
     */
    ResultTableController rtc;
    /**
     * Layer that runs every delayed step of a round; effect.reset() drops the display of a
     * previous round before a new sequence is scheduled.
     */
    GameOverlayLayer effect;
    /**
     * Overlay that draws result text, numbers, branch labels and sprites; layer 2 holds the branch
     * labels that updateButtons redraws.
     */
    TableOverlay tableMessage;
    /**
     * Hand evaluator: sorts the dealt hand, detects special hands, and names branches, fouls and
     * specials.
     */
    MauBinhEvaluator rules;
    /**
     * Layout context of the loaded table XML, used to find named nodes, touch areas and the card
     * template.
     */
    LoaderContext view;
    /**
     * Sorting state: the ordered card ids of the local hand, the sort phase and flags, the step
     * used for ace money, and the button map filled in initialize.
     */
    SortData roomState;
    // the same objects under the names the table's handlers and listeners read them by
    LoaderContext ui;
    CountdownLayer topEffects;
    ResultTableController bottomEffects, gamePhase;
    TableOverlay chipEffects;
    Actor contentNode;
    /**
     * Set to zero in initialize.
     */
    float elapsedTime;
    /**
     * Message name to callback map; filled once in initialize and read by onMessage.
     */
    aq m_messageHandlers = new aq();
    String m_sSeatPrefix = "seat_";
    String m_sChairPrefix = "chair_";
    String m_sPlayerPrefix = "player_";
    /**
     * Touch listeners for the sort buttons and seat area; initialize attaches them to their touch
     * areas by name.
     */
    private TextListener autoSortTouch = new SortDoneListener(this);
    private TextListener swapTouch = new SortEndListener3(this);
    private TextListener doneTouch = new SortEndListener(this);
    private TextListener bao = new SortEndListener2(this);
    private TextListener sortAgainTouch = new SortAgainListener(this);
    private TextListener seatTouch = new ChooseSeatListener(this);
    /**
     * Server message callbacks, each given this table; initialize registers them under their
     * message names.
     */
    public ResultCallback tableInfoListener = new TableInfoHandler(this);
    private ResultCallback newPlayerListener = new HostInfoHandler(this);
    private ResultCallback chooseSeatListener = new SeatResponseHandler(this);
    private ResultCallback playerSeatListener = new JoinTableHandler(this);
    private ResultCallback dealCardListener = new DealCardHandler(this);
    private ResultCallback finishMatchListener = new FinishMatchHandler(this);
    private ResultCallback finishMatchRemainOneListener = new FinishMatchRemainOneHandler(this);
    private ResultCallback readyListener = new ReadyHandler(this);
    private ResultCallback resetMatchListener = new ResetMatchHandler(this);
    private ResultCallback updateHostListener = new UpdateHostHandler(this);
    private ResultCallback newMatchListener = new NewMatchHandler(this);
    private ResultCallback playerLeaveListener = new PlayerLeaveHandler(this);
    private ResultCallback updateStateListener = new UpdateStateHandler(this);
    private ResultCallback showCardsListener = new ShowCardsHandler(this);
    private ResultCallback sortAgainListener = new SortAgainHandler(this);
    private ResultCallback newLevelListener = new NewLevelHandler(this);
    private ResultCallback showBaoListener = new ShowBaoHandler(this);

    /**
     * Builds a table and runs initialize with n as the player limit; initialize's return value is
     * not checked.
     */
    public static MauBinhTable create(int n)
    {
        MauBinhTable maubinhtable = new MauBinhTable();
        maubinhtable.initialize(n);
        return maubinhtable;
    }

    /**
     * Looks up the four seat nodes by name and places each immediately at layout slot 3 of its
     * seat. The counter advances even when a node is missing, so seat_3 always lands on seat index
     * 2 whether or not seat_1 exists.
     */
    private void placeSeats()
    {
        LoaderContext loadercontext = (LoaderContext)((DataContainer)getNode()).getComponent(0, LoaderContext.class);
        String as[] = {"seat_1", "seat_2", "seat_3", "seat_4"};
        int i = 0;
        for(int j = 0; j < as.length; j++)
        {
            String s = as[j];
            Actor actor = (Actor)loadercontext.getNodes().a(s);
            if(actor != null)
            {
                moveToSlot(actor, i, 3, true);
                registerSeatNode(actor);
            }
            i++;
        }
    }

    /**
     * Returns a new list in which each i becomes j and each j becomes i, other values copied in
     * order; the input is left untouched. Example: [4, 7, 9] with i = 7 and j = 9 gives [4, 9, 7].
     */
    a_2 swapValues(a_2 a_2_1, int i, int j)
    {
        a_2 a_2_2 = new a_2();
        for(int k = 0; k < a_2_1.b; k++)
        {
            int l = ((Integer)a_2_1.a(k)).intValue();
            if(l == i)
                a_2_2.a(Integer.valueOf(j));
            else
            if(l == j)
                a_2_2.a(Integer.valueOf(i));
            else
                a_2_2.a(Integer.valueOf(l));
        }

        return a_2_2;
    }

    /**
     * Adds a sign prefix and the CHI suffix to a count: 3 becomes "+ 3CHI" and 0 becomes "0CHI";
     * for a negative value "- " goes in front of the number's own text.
     */
    String formatChi(int i)
    {
        String s = String.valueOf(i);
        if(i < 0)
            s = "- " + s + "CHI";
        else
        if(i == 0)
            s = s + "CHI";
        else
            s = "+ " + s + "CHI";
        return s;
    }

    /**
     * Loads the string table on every call and reads key s from it.
     */
    String localize(String s)
    {
        return AssetLoader.load("strings/maubinh.plist").getString(s);
    }

    @Override
    public void onUpdate(float f)
    {
        if(rtc != null)
        {
            CardPosition cardposition = rtc.getTimer();
            // posX is read as milliseconds left, i as whole seconds. With posX = 5020 and a 0.03 s
            // frame, i is 5 while (5020 - 30) / 1000 is 4, so the tick plays as the second
            // boundary is crossed.
            int i = (int)(cardposition.posX / 1000F);
            // Tick once per second during the last 15 seconds
            if(cardposition.visible && i <= 15 && (int)(cardposition.posX - f * 1000F) / 1000 != i)
                playSound("DEM_GIO", 0.0F);
        }
    }

    /**
     * Shows one result part for seat i over about f seconds: j 0 to 2 is a branch, 6 is the bonus,
     * 7 is the total. Each label gets its own copy of the prepared action.
     */
    void showSeatResult(int i, int j, BranchResult branchresult, float f)
    {
        // Number animation: drop 60, fade in while scaling to 1.6 and rising back, hold f - 1,
        // fade 0.5 s, remove; about f - 0.1 s in all, 4.9 s for f = 5.
        SequenceAction numberAction = SequenceAction.sequence(MoveByAction.moveBy(0.2F, new Vector2(0.0F, -60F)),
                SpawnAction.spawn(FadeInAction.fadeIn(0.2F), ScaleToAction.scaleTo(0.2F, 1.6F),
                MoveByAction.moveBy(0.2F, new Vector2(0.0F, 60F))), DelayAction.delay(f - 1.0F),
                FadeOutAction.fadeOut(0.5F), RemoveSelf.removeSelf());
        if(j == 7)
        {
            branchresult.getScoopSeats();
            branchresult.getBonusSeats();
            float f1 = f - 0.0F;
            float f2 = f1 - 0.0F;
            if(0.0F > 0.0F)
            {
                RunAction runaction = RunAction.run(new ResultPopupAction(this, f2, branchresult, i));
                effect.schedule(0.0F, runaction);
            } else
            {
                SequenceAction totalAction = SequenceAction.sequence(MoveByAction.moveBy(0.2F, new Vector2(0.0F, -60F)),
                        SpawnAction.spawn(FadeInAction.fadeIn(0.2F), ScaleToAction.scaleTo(0.2F, 1.6F),
                        MoveByAction.moveBy(0.2F, new Vector2(0.0F, 60F))), DelayAction.delay(f1 - 1.0F),
                        FadeOutAction.fadeOut(0.5F), RemoveSelf.removeSelf());
                SequenceAction resultAction = SequenceAction.sequence(EaseOutAction.wrap(ScaleToAction.scaleTo(0.5F, 1.4F)), DelayAction.delay(f1),
                        FadeOutAction.fadeOut(0.2F), RemoveSelf.removeSelf());
                // When the total is negative the chi count is negated before formatting, so the
                // sign shown follows the total.
                String s = formatChi(branchresult.getTotal() < 0L ? -branchresult.getChi() : branchresult.getChi());
                // Win, lose or draw frame chosen by the sign of the total.
                String frame = branchresult.getTotal() > 0L ? "thang_small.png" : branchresult.getTotal() < 0L ? "thua_small.png" : "hoa_small.png";
                tableMessage.showText(s, pos(i, 26), applyRoomInfo(getLayoutItem(i, 26)), com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 2, 0.0F, f1);
                Actor totalLabel = tableMessage.showNumber((int)branchresult.getTotal(), pos(i, 24), applyRoomInfo(getLayoutItem(i, 24)), 2, totalAction.copy());
                totalLabel.setCascadeOpacity(true);
                totalLabel.setZOrder(0);
                if(branchresult.getTotal() > 0L)
                {
                    // A rotating light, one full turn per second and repeating, is drawn behind
                    // the win sprite only for a positive total.
                    tableMessage.showSprite("atlas/animation.plist", "light_back.png", pos(i, 25), applyRoomInfo(getLayoutItem(i, 25)), 2,
                            RepeatForeverAction.repeatForever(RotateBy.rotateBy(1.0F, 360F)));
                }
                tableMessage.showSprite("atlas/animation.plist", frame, pos(i, 25), applyRoomInfo(getLayoutItem(i, 25)), 2, resultAction.copy()).setScale(1.0F);
            }
        } else
        if(j == 6)
        {
            // The bonus is shown only when nonzero; its chi figure is the ace money divided by the
            // room step.
            if(branchresult.getBonus() != 0)
            {
                String s = formatChi(branchresult.getMoneyAce() / roomState.step);
                tableMessage.showText(s, pos(i, 26), applyRoomInfo(getLayoutItem(i, 26)), com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 2, 0.0F, f);
                Actor bonusLabel = tableMessage.showNumber(branchresult.getBonus(), pos(i, 24), applyRoomInfo(getLayoutItem(i, 24)), 2, numberAction.copy());
                bonusLabel.setCascadeOpacity(true);
                bonusLabel.setZOrder(0);
            }
        } else
        {
            // Branch parts: the branch name goes to slot 23 for branch 2 and slot 30 otherwise,
            // and the win/lose/draw frame follows the sign of the branch score.
            SequenceAction resultAction = SequenceAction.sequence(EaseOutAction.wrap(ScaleToAction.scaleTo(0.4F, 1.4F)), DelayAction.delay(f - 1.0F),
                    FadeOutAction.fadeOut(0.5F), RemoveSelf.removeSelf());
            int i1 = branchresult.getSpecialType();
            int j1 = branchresult.getBranchRank(j);
            String s1 = formatChi(branchresult.getBranchChi(j));
            String frame;
            if(branchresult.getBranchScore(j) > 0)
                frame = "mb_thang_small.png";
            else
            if(branchresult.getBranchScore(j) < 0)
                frame = "mb_thua_small.png";
            else
                frame = "mb_hoa_small.png";
            tableMessage.showLabel(rules.getBranchName(i1, j1, j), pos(i, j == 2 ? 23 : 30), applyRoomInfo(getLayoutItem(i, j == 2 ? 23 : 30)), 3, 0.0F);
            // The local seat uses slots 29, 27 and 28, placed apart from the 26, 24 and 25 used
            // for other seats.
            if(mySeat() >= 0 && i == mySeat())
            {
                tableMessage.showText(s1, pos(i, 29), applyRoomInfo(getLayoutItem(i, 29)), com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 2, 0.0F, f);
                Actor actor1 = tableMessage.showNumber(branchresult.getBranchScore(j), pos(i, 27), applyRoomInfo(getLayoutItem(i, 27)), 2, numberAction.copy());
                actor1.setCascadeOpacity(true);
                actor1.setZOrder(0);
                // Sprites start at scale 0 so the eased scale-up to 1.4 brings them into view.
                tableMessage.showSprite("atlas/animation.plist", frame, pos(i, 28), applyRoomInfo(getLayoutItem(i, 28)), 2, resultAction.copy()).setScale(0.0F);
            } else
            {
                tableMessage.showText(s1, pos(i, 26), applyRoomInfo(getLayoutItem(i, 26)), com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 2, 0.0F, f);
                Actor actor1 = tableMessage.showNumber(branchresult.getBranchScore(j), pos(i, 24), applyRoomInfo(getLayoutItem(i, 24)), 2, numberAction.copy());
                actor1.setCascadeOpacity(true);
                actor1.setZOrder(0);
                tableMessage.showSprite("atlas/animation.plist", frame, pos(i, 25), applyRoomInfo(getLayoutItem(i, 25)), 2, resultAction.copy()).setScale(0.0F);
            }
        }
    }

    /**
     * The base scene handles the message first; then a RoomInfoRequest payload is passed to the
     * callback registered under its name, and names without a callback are ignored.
     */
    @Override
    public void onMessage(ActionMessage message, Object obj)
    {
        super.onMessage(message, obj);
        RoomInfoRequest roominforequest = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, obj);
        if(roominforequest != null && roominforequest != null)
        {
            ResultCallback resultcallback = (ResultCallback)m_messageHandlers.a(roominforequest.name);
            if(resultcallback != null)
                resultcallback.onResult(roominforequest.info);
        }
    }

    /**
     * Counts the seats in the result (j) and those with a special hand (i). A single result shows
     * nothing. When all seats but at most one are special, branches are not compared one by one;
     * otherwise the three branches are revealed 5 s apart and totals follow.
     */
    void showRoundResult(GameRoundData gameroundData)
    {
        effect.reset();
        int i = 0;
        int j = 0;
        for(as as1 : (Iterable<as>)gameroundData.getResults().c())
        {
            ((Integer)as1.a).intValue();
            i = ((BranchResult)as1.b).getSpecialType() != 0 ? i + 1 : i;
            j++;
        }

        boolean flag = gameroundData.hasSpecial();
        if(j == 1)
            return;
        // Example: three seats with two specials gives 2 >= 2, so the short path is taken.
        if(i >= j - 1)
        {
            float f;
            float f1;
            if(flag)
            {
                // With a special hand present, comparisons run from 1 to 6 s, labels at 6, payout
                // at 8, clock reset at 15; without one, labels at 1, payout at 3, reset at 10.
                f = 6F;
                f1 = 15F;
                showComparisons(gameroundData, 1.0F, 6F);
            } else
            {
                f1 = 10F;
                f = 1.0F;
            }
            delayStep(0.1F);
            clearSeatNames();
            showRoundStep(gameroundData, 0.5F, true);
            showSeatLabels(gameroundData, f);
            showSeatRank2(gameroundData, f + 2.0F, f1);
        } else
        {
            float f;
            float f1;
            if(flag)
            {
                // Long path: with a special, comparisons from 16 to 21 s, payout at 21, reset at
                // 30; without, payout at 16, reset at 25.
                showComparisons(gameroundData, 16F, 21F);
                f = 30F;
                f1 = 21F;
            } else
            {
                f = 25F;
                f1 = 16F;
            }
            clearSeatNames();
            BranchResult branchresult;
            boolean clearMine;
            // The local player's cards stay when the player is in the round with a special hand
            if(mySeat() >= 0 && roomState.sorted && (branchresult = (BranchResult)gameroundData.getResults().a(Integer.valueOf(mySeat()))) != null && branchresult.getSpecialSet() != 0)
                clearMine = false;
            else
                clearMine = true;
            // Clearing the local seat now leaves its step for after the reveals at 15.2 s; a kept
            // special hand only waits 0.2 s.
            if(clearMine)
            {
                clearMySeat();
                delayStep(15.2F);
            } else
            {
                delayStep(0.2F);
            }
            // Branch 0, 1 and 2 are revealed at 0.7, 5.7 and 10.7 s, each cleared 3.5 s after its
            // reveal by showSeatRank.
            showSeatRank(gameroundData, 0, 0.7F);
            showSeatRank(gameroundData, 1, 5.7F);
            showSeatRank(gameroundData, 2, 10.7F);
            showRoundStep(gameroundData, 15.2F, false);
            moveSeats(gameroundData, 0.7F);
            showSeatLabels(gameroundData, 0.7F);
            showSeatRank2(gameroundData, f1, f);
        }
    }

    /**
     * Schedules the rank labels of all seats at f.
     */
    void showSeatLabels(GameRoundData gameroundData, float f)
    {
        RunAction runaction = RunAction.run(new ShowRankAnimationRunnable(this, gameroundData));
        effect.schedule(f, runaction);
    }

    /**
     * The start effect and the payout are both scheduled at f, in that order, and the clock reset
     * at f1; the payout also gets both times.
     */
    void showSeatRank2(GameRoundData gameroundData, float f, float f1)
    {
        RunAction runaction = RunAction.run(new PayoutRunnable(this, gameroundData, f1, f));
        RunAction summaryStart = RunAction.run(new PlayEffectRunnable(this));
        RunAction summaryEnd = RunAction.run(new ResetClockRunnable(this));
        effect.schedule(f, summaryStart);
        effect.schedule(f, runaction);
        effect.schedule(f1, summaryEnd);
    }

    /**
     * Schedules hand arrangement at f; flag is handed to the action.
     */
    void showRoundStep(GameRoundData gameroundData, float f, boolean flag)
    {
        RunAction runaction = RunAction.run(new ArrangeHandsIfReadyAction(this, gameroundData, flag));
        effect.schedule(f, runaction);
    }

    /**
     * Plays the sort sound and reveals branch i at f, then clears the hands at f + 3.5.
     */
    void showSeatRank(GameRoundData gameroundData, int i, float f)
    {
        RunAction runaction = RunAction.run(new ShowSeatCardAction(this, gameroundData, i));
        playSound("SO_BAI", f);
        effect.schedule(f, runaction);
        showSeatAt(gameroundData, i, 3.5F + f);
    }

    /**
     * Shows seat i's final result over f seconds. Scoop and bonus banners appear only when the
     * local player sits in this round and i is another seat found in the local result's scoop or
     * bonus seat lists.
     */
    void showBranchResult(GameRoundData gameroundData, int i, BranchResult branchresult, float f)
    {
        boolean scooped;
        boolean bonus;
        if(mySeat() >= 0 && mySeat() != i && gameroundData.hasSeat(mySeat()))
        {
            BranchResult mine = (BranchResult)gameroundData.getResults().a(Integer.valueOf(mySeat()));
            if(mine != null)
            {
                a_2 a_2_1 = mine.getScoopSeats();
                a_2 a_2_2 = mine.getBonusSeats();
                scooped = a_2_1.a(Integer.valueOf(i), true);
                bonus = a_2_2.a(Integer.valueOf(i), true);
            } else
            {
                bonus = false;
                scooped = false;
            }
        } else
        {
            bonus = false;
            scooped = false;
        }
        float f1;
        // Both banners use slot 25 and last about 1.9 s; either one pushes the totals back 2 s.
        if(bonus)
        {
            SequenceAction sequenceaction = SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 1.4F), DelayAction.delay(1.2F), FadeOutAction.fadeOut(0.5F),
                    RemoveSelf.removeSelf());
            tableMessage.showSprite("atlas/animation.plist", "mb_sup_ham_minh.png", pos(i, 25), applyRoomInfo(getLayoutItem(i, 25)), 2, sequenceaction).setScale(1.5F);
            f1 = 2.0F;
        } else
        {
            f1 = 0.0F;
        }
        if(scooped)
        {
            SequenceAction sequenceaction = SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 1.4F), DelayAction.delay(1.2F), FadeOutAction.fadeOut(0.5F),
                    RemoveSelf.removeSelf());
            tableMessage.showSprite("atlas/animation.plist", "mb_sap3chi_small.png", pos(i, 25), applyRoomInfo(getLayoutItem(i, 25)), 2, sequenceaction).setScale(1.5F);
            f1 = 2.0F;
        }
        // Time left for the totals after the banners, for example 6 - 2 = 4 s.
        float f2 = f - f1;
        if(f1 > 0.0F)
        {
            // With a banner shown, the totals are drawn later by a runnable given the reduced
            // time.
            RunAction runaction = RunAction.run(new ShowRoundResultRunnable(this, f2, branchresult, i));
            effect.schedule(f1, runaction);
        } else
        {
            SequenceAction totalAction = SequenceAction.sequence(MoveByAction.moveBy(0.2F, new Vector2(0.0F, -60F)),
                    SpawnAction.spawn(FadeInAction.fadeIn(0.2F), ScaleToAction.scaleTo(0.2F, 1.6F),
                    MoveByAction.moveBy(0.2F, new Vector2(0.0F, 60F))), DelayAction.delay(f2 - 1.0F),
                    FadeOutAction.fadeOut(0.5F), RemoveSelf.removeSelf());
            SequenceAction resultAction = SequenceAction.sequence(EaseOutAction.wrap(ScaleToAction.scaleTo(0.5F, 1.4F)), DelayAction.delay(f2),
                    FadeOutAction.fadeOut(0.2F), RemoveSelf.removeSelf());
            String s = formatChi(branchresult.getTotal() < 0L ? -branchresult.getChi() : branchresult.getChi());
            String frame = branchresult.getTotal() > 0L ? "thang_small.png" : branchresult.getTotal() < 0L ? "thua_small.png" : "hoa_small.png";
            tableMessage.showText(s, pos(i, 26), applyRoomInfo(getLayoutItem(i, 26)), com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 2, 0.0F, f2);
            Actor totalLabel = tableMessage.showNumber((int)branchresult.getTotal(), pos(i, 24), applyRoomInfo(getLayoutItem(i, 24)), 2, totalAction.copy());
            totalLabel.setCascadeOpacity(true);
            totalLabel.setZOrder(0);
            if(branchresult.getTotal() > 0L)
            {
                tableMessage.showSprite("atlas/animation.plist", "light_back.png", pos(i, 25), applyRoomInfo(getLayoutItem(i, 25)), 2,
                        RepeatForeverAction.repeatForever(RotateBy.rotateBy(1.0F, 360F))).setScale(1.4F);
            }
            // Sounds play only for the local seat, 1 s later: one for a total of zero or more,
            // another for a loss.
            if(mySeat() == branchresult.getSeat())
            {
                if(branchresult.getTotal() >= 0L)
                    playSound("NHAT", 1.0F);
                else
                    playSound("BET", 1.0F);
            }
            tableMessage.showSprite("atlas/animation.plist", frame, pos(i, 25), applyRoomInfo(getLayoutItem(i, 25)), 2, resultAction.copy()).setScale(1.0F);
        }
    }

    /**
     * All listed cards stop their running actions before any is moved, so no earlier animation
     * acts on a card after its new move starts. A duration of 0 places the cards at once (passed
     * on as -1); any other value animates over f seconds.
     */
    void showCardsAnimated(a_2 a_2_1, int i, int j, float f)
    {
        for(int k = 0; k < a_2_1.b; k++)
        {
            int l = ((Integer)a_2_1.a(k)).intValue();
            CardActor cardactor = (CardActor)tableState.cards.a(Integer.valueOf(l));
            if(cardactor != null)
                stopActions(cardactor.getNode());
        }

        for(int i1 = 0; i1 < a_2_1.b; i1++)
        {
            int j1 = ((Integer)a_2_1.a(i1)).intValue();
            if(f != 0.0F)
                moveCard(j1, i, j, false, null, f, null);
            else
                moveCard(j1, i, j, true, null, -1F, null);
        }

    }

    /**
     * Same stop-then-move order; flag true places the cards at once, false moves them over 0.2 s.
     */
    void showCardsInstant(a_2 a_2_1, int i, int j, boolean flag)
    {
        for(int k = 0; k < a_2_1.b; k++)
        {
            int l = ((Integer)a_2_1.a(k)).intValue();
            CardActor cardactor = (CardActor)tableState.cards.a(Integer.valueOf(l));
            if(cardactor != null)
                stopActions(cardactor.getNode());
        }

        for(int i1 = 0; i1 < a_2_1.b; i1++)
        {
            int j1 = ((Integer)a_2_1.a(i1)).intValue();
            if(!flag)
                moveCard(j1, i, j, flag, null, 0.2F, null);
            else
                moveCard(j1, i, j, flag, null, -1F, null);
        }

    }

    /**
     * A delay of 0 plays the sound now; any other delay schedules it on the effect layer.
     */
    void playSound(String s, float f)
    {
        if(f == 0.0F)
        {
            SoundPlayer.playSound("strings/sound.plist", s, false);
        } else
        {
            RunAction runaction = RunAction.run(new PlaySoundTask(this, s));
            effect.schedule(f, runaction);
        }
    }

    /**
     * The slot's rotation, cut to an int, serves as an anchor code going clockwise from 1 = right
     * to 8 = top-right; other values give centre. Example: 2.7 becomes 2, bottom-right.
     */
    protected Alignment applyRoomInfo(ViewState viewstate)
    {
        int anchor = (int)viewstate.transform.rotation;
        Alignment alignment = Alignment.CENTER;
        switch(anchor)
        {
        case 1:
            alignment = Alignment.RIGHT;
            break;

        case 2:
            alignment = Alignment.BOTTOM_RIGHT;
            break;

        case 3:
            alignment = Alignment.BOTTOM;
            break;

        case 4:
            alignment = Alignment.BOTTOM_LEFT;
            break;

        case 5:
            alignment = Alignment.LEFT;
            break;

        case 6:
            alignment = Alignment.TOP_LEFT;
            break;

        case 7:
            alignment = Alignment.TOP;
            break;

        case 8:
            alignment = Alignment.TOP_RIGHT;
            break;

        default:
            alignment = Alignment.CENTER;
            break;
        }
        return alignment;
    }

    // Position of the given layout slot for a seat, or the origin when the slot is empty
    Vector2 pos(int i, int k)
    {
        // Linear search of the seat links for the first one whose width is the seat; its height is
        // the layout id. The links set in initialize map 0 to 4 onto themselves, so pos(2, 25)
        // reads layout 2, slot 25.
        int index = 0;
        int layoutId;
        while(true)
        {
            if(index >= model.lookup.b)
            {
                layoutId = -1;
                break;
            }
            Size seatlink = (Size)model.lookup.a(index);
            if(seatlink.width == i)
            {
                layoutId = seatlink.height;
                break;
            }
            index++;
        }
        a_2 a_2_1 = (a_2)((ItemList)model.first.a(Integer.valueOf(layoutId))).items.a(Integer.valueOf(k));
        // Only the first entry of the slot is used.
        return a_2_1.b > 0 ? ((ViewState)a_2_1.a(0)).transform.position : Vector2.Zero;
    }

    /**
     * Schedules the delayed step at f.
     */
    void delayStep(float f)
    {
        RunAction runaction = RunAction.run(new DelayedStepTask(this));
        effect.schedule(f, runaction);
    }

    /**
     * Schedules hand arrangement for all seats at f.
     */
    void moveSeats(GameRoundData gameroundData, float f)
    {
        RunAction runaction = RunAction.run(new ArrangeHandsAction(this, gameroundData));
        effect.schedule(f, runaction);
    }

    /**
     * Schedules the comparisons at f and passes the end time f1 with it.
     */
    void showComparisons(GameRoundData gameroundData, float f, float f1)
    {
        RunAction runaction = RunAction.run(new RoundEndAnimation(this, gameroundData, f1, f));
        effect.schedule(f, runaction);
    }

    /**
     * Schedules clearing of the hands after branch i is shown.
     */
    void showSeatAt(GameRoundData gameroundData, int i, float f)
    {
        RunAction runaction = RunAction.run(new ClearHandsAction(this, gameroundData, i));
        effect.schedule(f, runaction);
    }

    /**
     * Ids with no card actor are skipped.
     */
    void stopCards(a_2 a_2_1)
    {
        for(Integer integer : (Iterable<Integer>)a_2_1)
        {
            int i = integer;
            CardActor cardactor = (CardActor)tableState.cards.a(Integer.valueOf(i));
            if(cardactor != null)
            {
                cardactor.getGroup().clearActions();
                removeItem(cardactor.getGroup()); // free the slot: the cards then take their new places
            }
        }
    }

    /**
     * Toggles the dark background and redraws the branch labels in the matching layout.
     */
    void setDarkLayer(boolean flag)
    {
        ((Actor)view.getNodes().a("layout_dark_background")).setVisible(flag);
        updateButtons(flag);
    }

    /**
     * Same seat to layout search as pos, returning the first ViewState of slot k, so the slot must
     * hold at least one entry.
     */
    ViewState getLayoutItem(int i, int k)
    {
        Iterator iterator = model.lookup.iterator();
        while(true)
        {
            int layoutId;
            if(!iterator.hasNext())
            {
                layoutId = -1;
            } else
            {
                Size seatlink = (Size)iterator.next();
                if(seatlink.width != i)
                    continue;
                layoutId = seatlink.height;
            }
            return (ViewState)((a_2)((ItemList)model.first.a(Integer.valueOf(layoutId))).items
                    .a(Integer.valueOf(k))).a(0);
        }
    }

    /**
     * Server code to sort state: 0 sorting, 2 done, any other value default.
     */
    SortState toSortState(int i)
    {
        return i == 0 ? SortState.SORTING : i == 2 ? SortState.SORT_DONE : SortState.DEFAULT;
    }

    /**
     * Starts sorting the dealt hand a_2_1. When rules find a special hand, its card order is used;
     * otherwise the evaluator's sorted order. Each id is appended to roomState.cards in that
     * order, so list position decides the branch.
     */
    void startSorting(a_2 a_2_1)
    {
        roomState.setActive(true);
        roomState.checked = true;
        roomState.phase = SortPhase.SORTING;
        clearSortedCards();
        boolean flag = rules.hasSpecialHand(a_2_1);
        // The declare button is shown only when a special hand is found.
        setBaoVisible(flag);
        new a_2(0);
        a_2 sorted;
        if(flag)
            sorted = rules.getSpecialHand().getIndexes();
        else
            sorted = rules.getSortedCards();
        for(int i = 0; i < sorted.b; i++)
        {
            int j = ((Integer)sorted.a(i)).intValue();
            roomState.cards.a(Integer.valueOf(j));
            CardActor cardactor = (CardActor)tableState.cards.a(Integer.valueOf(j));
            stopActions(cardactor.getNode());
            // Cards are dealt into place 0.05 s apart: the card at index 10 starts at 0.5 s.
            RunAction runaction = RunAction.run(new DealCardTask(this, j, i));
            effect.schedule(0.05F * i, runaction);
            if(cardactor != null)
            {
                LayoutGroup layoutgroup = (LayoutGroup)cardactor.getNode();
                if(layoutgroup != null)
                {
                    layoutgroup.setTouchable(true);
                    // Each card becomes touchable with a listener that knows its actor and id.
                    layoutgroup.setTouchListener(new CardTouchListener(this, cardactor, j));
                }
            }
        }
    }

    /**
     * Evaluates the current order of roomState.cards and redraws label layer 2. A valid special
     * hand takes precedence, then a foul (state -1), then the three branch names. flag picks the
     * compact layout (slots 17 to 19, width 250) or the wide one (20 to 22, centred).
     */
    void updateButtons(boolean flag)
    {
        getBranchCards(0);
        getBranchCards(1);
        getBranchCards(2);
        rules.evaluate(roomState.cards);
        int i = rules.getBranchRank(0);
        int j = rules.getBranchRank(1);
        int k = rules.getBranchRank(2);
        int l = rules.getFoulState();
        int i1 = rules.getSpecialType();
        tableMessage.removeLayer(2);
        if(i1 != 0 && rules.isSpecialValid())
        {
            // For the special name and the foul name, the wide layout puts the label at x 0 at the
            // height of slot 21.
            tableMessage.showLabel(rules.getSpecialName(i1), flag ? pos(mySeat(), 18) : new Vector2(0.0F, pos(mySeat(), 21).y), Alignment.LEFT, 2,
                    flag ? 250 : 600);
        } else
        if(l == -1)
        {
            tableMessage.showLabel(rules.getFoulName(-1), flag ? pos(mySeat(), 18) : new Vector2(0.0F, pos(mySeat(), 21).y), Alignment.LEFT, 2,
                    600F);
        } else
        if(flag)
        {
            tableMessage.showLabel(rules.getBranchName(0, i, 0), pos(mySeat(), 17), Alignment.LEFT, 2, 250F);
            tableMessage.showLabel(rules.getBranchName(0, j, 1), pos(mySeat(), 18), Alignment.LEFT, 2, 250F);
            tableMessage.showLabel(rules.getBranchName(0, k, 2), pos(mySeat(), 19), Alignment.LEFT, 2, 250F);
        } else
        {
            tableMessage.showLabel(rules.getBranchName(0, i, 0), pos(mySeat(), 20), Alignment.CENTER, 2, 600F);
            tableMessage.showLabel(rules.getBranchName(0, j, 1), pos(mySeat(), 21), Alignment.CENTER, 2, 600F);
            tableMessage.showLabel(rules.getBranchName(0, k, 2), pos(mySeat(), 22), Alignment.CENTER, 2, 250F);
        }
    }

    /**
     * Copies each element into a new list as a Number.
     */
    a_2 toNumberArray(a_2 a_2_1)
    {
        a_2 a_2_2 = new a_2();
        for(int i = 0; i < a_2_1.b; i++)
            a_2_2.a((Number)a_2_1.a(i));

        return a_2_2;
    }

    /**
     * Toggles the dark background. The button row is hidden first; when shown it is moved down 100
     * at once, the show task runs, then it slides up 100 over 0.1 s back to where it was. Hiding
     * also hides the declare button.
     */
    void setBtnLayout(boolean flag)
    {
        ((Actor)view.getNodes().a("layout_dark_background")).setVisible(flag);
        Actor actor = (Actor)view.getNodes().a("layout_btn");
        actor.setVisible(false);
        if(flag)
        {
            actor.addAction(SequenceAction.sequence(MoveByAction.moveBy(0.0F, new Vector2(0.0F, -100F)),
                    RunAction.run(new ShowButtonsTask(this, actor)), MoveByAction.moveBy(0.1F, new Vector2(0.0F, 100F))));
        } else
        {
            setBaoVisible(false);
        }
    }

    boolean initialize(int i)
    {
        super.init();
        // Each server message name is bound to its callback here; a name left out is dropped by
        // onMessage.
        m_messageHandlers.a("table_info", tableInfoListener);
        m_messageHandlers.a("choose_seat", chooseSeatListener);
        m_messageHandlers.a("player_seat", playerSeatListener);
        m_messageHandlers.a("deal_card", dealCardListener);
        m_messageHandlers.a("finish_match", finishMatchListener);
        m_messageHandlers.a("finish_match_remain_one", finishMatchRemainOneListener);
        m_messageHandlers.a("ready", readyListener);
        m_messageHandlers.a("update_host", updateHostListener);
        m_messageHandlers.a("new_match", newMatchListener);
        m_messageHandlers.a("reset_match", resetMatchListener);
        m_messageHandlers.a("player_leave", playerLeaveListener);
        m_messageHandlers.a("new_player", newPlayerListener);
        m_messageHandlers.a("update_state", updateStateListener);
        m_messageHandlers.a("show_cards", showCardsListener);
        m_messageHandlers.a("sort_again", sortAgainListener);
        m_messageHandlers.a("new_level", newLevelListener);
        m_messageHandlers.a("show_bao", showBaoListener);
        // Seat links map seats 0 to 4 to layouts of the same number; seat 4 is the spot
        // clearAllCards sends cards back to.
        a_2 a_2_1 = new a_2();
        a_2_1.a(new Size(0, 0));
        a_2_1.a(new Size(1, 1));
        a_2_1.a(new Size(2, 2));
        a_2_1.a(new Size(3, 3));
        a_2_1.a(new Size(4, 4));
        setSeatLinks(a_2_1);
        roomState = new SortData();
        // The table layout is loaded and made the root before any node lookup below.
        Actor actor = LoaderContext.load("xml/game/card_table_maubinh.xml", null, this);
        setGroup(actor);
        // view and ui are the same object.
        view = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, actor)).getProperty(0, LoaderContext.class);
        ui = view;
        contentNode = actor;
        // Players, then cards, then seat nodes are built, all from the loaded layout.
        createPlayers();
        createCards();
        placeSeats();
        ((TreeNode)view.getTouchAreas().a("doichi_touch")).setListener(swapTouch);
        ((TreeNode)view.getTouchAreas().a("tudong_touch")).setListener(autoSortTouch);
        ((TreeNode)view.getTouchAreas().a("xong_touch")).setListener(doneTouch);
        ((TreeNode)view.getTouchAreas().a("bao_touch")).setListener(bao);
        ((TreeNode)view.getTouchAreas().a("touch_sortagain")).setListener(sortAgainTouch);
        ((TreeNode)view.getTouchAreas().a("seat_touch")).setListener(seatTouch);
        // Parallel arrays: index j pairs a button node with its label key; each button is kept in
        // roomState.buttons under its node name.
        String as[] = {"doichi_button", "tudong_button", "xong_button", "bao_button"};
        String as1[] = {"DOI_CHI", "TU_DONG_BINH", "XONG", "BAO"};
        for(int j = 0; j < 4; j++)
        {
            Actor buttonNode = (Actor)view.getNodes().a(as[j]);
            PlayButton playbutton = PlayButton.create();
            playbutton.attach(buttonNode);
            addComponent(playbutton);
            playbutton.setLabelText(AssetLoader.loadPlistFile("strings/maubinh.plist").getString(as1[j]));
            roomState.buttons.a(as[j], playbutton);
        }

        rules = new MauBinhEvaluator();
        // Overlay and countdown layers are created here and also kept under their second field
        // names.
        tableMessage = TableOverlay.create();
        chipEffects = tableMessage;
        topTable = CountdownLayer.create();
        rtc = ResultTableController.create();
        topEffects = topTable;
        bottomEffects = gamePhase = rtc;
        effect = GameOverlayLayer.create();
        ((Actor)view.getNodes().a("layout_effects")).addChild(topTable.getNode());
        ((Actor)view.getNodes().a("layout_effects")).addChild(tableMessage.getNode());
        ((Actor)view.getNodes().a("layout_effects")).addChild(rtc.getNode());
        // The effect layer goes under the root, while the text, countdown and result layers go
        // under layout_effects.
        actor.addChild(effect.getNode());
        addComponent(tableMessage);
        addComponent(topTable);
        addComponent(rtc);
        addComponent(effect);
        LayoutGroup layoutgroup = (LayoutGroup)TypeCaster.cast(LayoutGroup.class, view.getNodes().a("layout_dark_background"));
        if(layoutgroup != null)
            layoutgroup.setTouchable(true);
        // The player limit is static, so it is shared by every table and read by setHost and the
        // seat counts.
        TableConfig.maxPlayers = i;
        elapsedTime = 0.0F;
        return true;
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        // Registers in both directions; onExit removes both.
        ClientHolder.getInstance().addListener(this);
        addListener(ClientHolder.getInstance());
    }

    /**
     * Sets the host flag only on seat i and clears it elsewhere; empty seats are skipped and an
     * out-of-range i clears every flag.
     */
    void setHost(int i)
    {
        for(int j = 0; j < TableConfig.maxPlayers; j++)
        {
            ContextHolder seatview = getSeatPlayer(j);
            if(seatview != null)
                seatview.context.setHostFlag(i == j);
        }

        tableState.hostId = i;
    }

    /**
     * Branch order is reversed on the wire: branch1 is group 2 (list positions 10 to 14), branch3
     * is group 0. is_bao is 1 when flag is set, else 0.
     */
    void sendShowCards(boolean flag)
    {
        RoomInfoRequest roominforequest = new RoomInfoRequest();
        roominforequest.info.put("seat", Integer.valueOf(tableState.mySeat));
        roominforequest.info.a("is_bao", Integer.valueOf(flag ? 1 : 0));
        roominforequest.info.a("branch1", toNumberArray(getBranchCards(2)));
        roominforequest.info.a("branch2", toNumberArray(getBranchCards(1)));
        roominforequest.info.a("branch3", toNumberArray(getBranchCards(0)));
        roominforequest.name = "game.show_cards";
        roominforequest.isReady = true;
        send(roominforequest);
    }

    @Override
    public void onExit()
    {
        // Unregisters from the client holder, releases the root group and disposes the content
        // node.
        super.onExit();
        ClientHolder.getInstance().removeListener(this);
        removeListener(ClientHolder.getInstance());
        SceneManager.release(group);
        contentNode.dispose();
        contentNode = null;
    }

    /**
     * Starts the countdown with i and shows the begin text; hideBeginText undoes both.
     */
    void setEffectState(int i)
    {
        topTable.start(i);
        ((Actor)view.getNodes().a("begin_text")).setVisible(true);
    }

    /**
     * Shows or hides the declare button.
     */
    void setBaoVisible(boolean flag)
    {
        ((Actor)view.getNodes().a("btn_bao")).setVisible(flag);
    }

    // Cards of one branch: five sorted cards per branch
    a_2 getBranchCards(int i)
    {
        // Example: with 13 sorted cards, branch 2 reads positions 10 to 12 because the upper bound
        // is capped at the list size; an empty list gives an empty branch.
        a_2 a_2_1 = new a_2();
        int min = Math.min((i + 1) * 5, roomState.cards.b);
        for(int j = i * 5; j < min; j++)
            a_2_1.a((Integer)roomState.cards.a(j));

        return a_2_1;
    }

    /**
     * For each player, a view state of 1 shows its card actor and places its second view's group
     * at slot 4 of its seat at once; any other state, or no view, hides the card actor.
     */
    void showReadyPlayers()
    {
        for(int i = 0; i < tableState.players.b; i++)
        {
            BranchView branchview = (BranchView)TypeCaster.cast(BranchView.class, tableState.players.a(i));
            if(branchview.view != null && branchview.view.getInt("state") == 1)
            {
                branchview.cardActor.getNode().setVisible(true);
                placeItem(branchview.view2.getGroup(), branchview.view.getInt("seat"), 4, true);
            } else
            {
                branchview.cardActor.getNode().setVisible(false);
            }
        }
    }

    /**
     * Builds the 52 card actors from the card template, hidden at the origin under layout_cards,
     * with ids 0 to 51 registered in that order.
     */
    void createCards()
    {
        getNode();
        Actor actor = (Actor)view.getNodes().a("layout_cards");
        for(int i = 0; i < 52; i++)
        {
            Actor cardNode = LoaderContext.load((ca)view.getTemplates().a("card"), null, null);
            cardNode.setPositionVector(com.badlogic.gdx.math.Vector2.Zero);
            cardNode.setVisible(false);
            actor.addChild(cardNode);
            CardActor cardactor = CardActor.create();
            addComponent(cardactor);
            cardactor.attach(cardNode);
            cardactor.setInfo(new SeatInfo());
            cardactor.setId(i);
            registerCard(i, cardactor);
        }
    }

    /**
     * Each player node found gets a panel and a face-down card actor under game_center, paired in
     * a BranchView; missing nodes are skipped, so fewer than four players may be added.
     */
    void createPlayers()
    {
        getNode();
        Actor actor = (Actor)view.getNodes().a("game_center");
        String as[] = {"player_1", "player_2", "player_3", "player_4"};
        for(int i = 0; i < 4; i++)
        {
            String s = as[i];
            Actor playerNode = (Actor)view.getNodes().a(s);
            if(playerNode != null)
            {
                PlayerPanel playerpanel = PlayerPanel.create();
                addComponent(playerpanel);
                playerpanel.attach(playerNode);
                Actor cardNode = LoaderContext.load((ca)view.getTemplates().a("card"), null, null);
                cardNode.setVisible(false);
                actor.addChild(cardNode);
                CardActor cardactor = CardActor.create();
                addComponent(cardactor);
                cardactor.attach(cardNode);
                cardactor.setInfo(new SeatInfo());
                cardactor.setFaceDown(true);
                addPlayer(new BranchView(playerpanel, cardactor));
            }
        }
    }

    /**
     * Counts occupied seats up to the player limit.
     */
    int countPlayers()
    {
        int i = 0;
        for(int j = 0; j < TableConfig.maxPlayers; j++)
        {
            if(getSeat(j) != null)
                i++;
        }

        return i;
    }

    /**
     * Same count as countPlayers; a full table shows one message for 2 s, any other count the
     * other.
     */
    void showRoomFullMessage()
    {
        int i = 0;
        for(int j = 0; j < TableConfig.maxPlayers; j++)
        {
            if(getSeat(j) != null)
                i++;
        }

        if(i == TableConfig.maxPlayers)
            ToastPopup.create().show(localize("ROOM_FULL_MESSAGE"), 2.0F);
        else
            ToastPopup.create().show(localize("ROOM_NOT_FULL_MESSAGE"), 2.0F);
    }

    /**
     * Local seat index; callers treat a negative value as not seated.
     */
    int mySeat()
    {
        return tableState.mySeat;
    }

    /**
     * Resets the countdown and hides the begin text.
     */
    void hideBeginText()
    {
        topTable.reset();
        ((Actor)view.getNodes().a("begin_text")).setVisible(false);
    }

    /**
     * Clears every effect, label, button and card, resets the result controller, then moves each
     * occupied seat's panel to slot 0, restores nick and money from its view and hides its card
     * actor.
     */
    void resetTable()
    {
        effect.reset();
        tableMessage.reset();
        setBtnLayout(false);
        clearAllCards();
        rtc.setState(GamePhase.DEFAULT);
        hideBeginText();
        ((Actor)view.getNodes().a("waiting_text")).setVisible(false);
        ((Actor)view.getNodes().a("sortagain_button")).setVisible(false);
        for(int i = 0; i < 4; i++)
        {
            BranchView branchview = (BranchView)getSeat(i);
            if(branchview != null)
            {
                moveToSlot(branchview.playerPanel.getNode(), i, 0, false);
                if(branchview.context != null && branchview.view != null)
                {
                    branchview.context.setDisplayName(branchview.view.getString("nick"));
                    branchview.context.setMoney(branchview.view.getLong("money"));
                }
                branchview.cardActor.getNode().setVisible(false);
            }
        }
    }

    /**
     * Only when seated; the panel moves to slot 31 only once the hand has been sorted, and the
     * seat's card actor is hidden.
     */
    void clearMySeat()
    {
        if(mySeat() >= 0)
        {
            BranchView branchview = (BranchView)getSeat(mySeat());
            if(branchview != null)
            {
                if(roomState.sorted)
                    moveToSlot(branchview.playerPanel.getNode(), mySeat(), 31, false);
                if(branchview.context != null && branchview.view != null)
                    branchview.context.setDisplayName(branchview.view.getString("nick"));
                branchview.cardActor.getNode().setVisible(false);
            }
        }
    }

    /**
     * Returns each occupied seat's panel to slot 0, restores its nick and hides its card actor.
     */
    void clearSeatNames()
    {
        for(int i = 0; i < 4; i++)
        {
            BranchView branchview = (BranchView)TypeCaster.cast(BranchView.class, getSeat(i));
            if(branchview != null)
            {
                moveToSlot(branchview.playerPanel.getNode(), i, 0, false);
                if(branchview.context != null && branchview.view != null)
                    branchview.context.setDisplayName(branchview.view.getString("nick"));
                branchview.cardActor.getNode().setVisible(false);
            }
        }
    }

    /**
     * Sends the current order with the same reversed branch mapping as sendShowCards, without the
     * declare flag.
     */
    void sendPlayerSort()
    {
        RoomInfoRequest roominforequest = new RoomInfoRequest();
        roominforequest.info.put("seat", Integer.valueOf(tableState.mySeat));
        roominforequest.info.a("branch1", toNumberArray(getBranchCards(2)));
        roominforequest.info.a("branch2", toNumberArray(getBranchCards(1)));
        roominforequest.info.a("branch3", toNumberArray(getBranchCards(0)));
        roominforequest.name = "game.player_sort";
        roominforequest.isReady = true;
        send(roominforequest);
    }

    /**
     * Submits the hand without declaring a special.
     */
    void submitCards()
    {
        sendShowCards(false);
    }

    /**
     * Empties the sorted list, then deselects every pending card, stops it, puts it at seat 4 slot
     * 0 at once and hides it.
     */
    void clearAllCards()
    {
        roomState.cards.d();
        for(as as1 : tableState.pending.c())
        {
            CardActor cardactor = (CardActor)as1.b;
            cardactor.setSelected(false);
            stopActions(cardactor.getNode());
            moveCard(cardactor.getId(), 4, 0, true, null, -1F, null);
            cardactor.getNode().setVisible(false);
        }
    }

    /**
     * Stops each sorted card's actions before the list is emptied; every id in the list must map
     * to a card actor.
     */
    void clearSortedCards()
    {
        for(int i = 0; i < roomState.cards.b; i++)
        {
            int j = ((Integer)roomState.cards.a(i)).intValue();
            stopActions(((CardActor)tableState.cards.a(Integer.valueOf(j))).getNode());
        }

        roomState.cards.d();
    }

    /**
     * Hides the sorting UI and makes pending cards untouchable without moving them, then clears
     * the sort seat to -1 and the phase to none.
     */
    void endMatch()
    {
        hideBeginText();
        setBtnLayout(false);
        rtc.hide();
        ((Actor)view.getNodes().a("waiting_text")).setVisible(false);
        ((Actor)view.getNodes().a("sortagain_button")).setVisible(false);
        tableMessage.reset();
        for(as as1 : tableState.pending.c())
        {
            CardActor cardactor = (CardActor)as1.b;
            cardactor.setSelected(false);
            if(cardactor.getNode() != null)
            {
                LayoutGroup layoutgroup = (LayoutGroup)cardactor.getNode();
                if(layoutgroup != null)
                    layoutgroup.setTouchable(false);
            }
        }

        roomState.seat = -1;
        roomState.phase = SortPhase.NONE;
    }

    // the table layer's members under the names this table's files call them by
    void moveToSlot(Actor actor, int seat, int key, boolean immediately) { placeItem(actor, seat, key, immediately); }
    void placeAtArea(Actor actor, int seat, int key, boolean immediately) { placeItem(actor, seat, key, immediately); }
    void registerSeatNode(Actor actor) { addActor(actor); }
    void registerCard(int id, CardActor card) { registerSeat(id, card); }
    void addPlayer(ContextHolder holder) { updateSeatFrame(holder); }
    void moveCard(int id, int seat, int key, boolean immediately, SequenceAction seq, float duration, Runnable onEnd) { showPlayerAt(id, seat, key, immediately, seq, duration, onEnd); }
    void stopActions(Actor actor) { actor.clearActions(); }
    void removeCardActor(Actor actor) { removeItem(actor); }
    void setSeatLinks(a_2 links) { applyLayout(links); }
    void setRootNode(Actor actor) { setGroup(actor); }
    ContextHolder getSeat(int seat) { return getSeatPlayer(seat); }
    ContextHolder getSeatContext(int seat) { return getSeatPlayer(seat); }
    int getMySeat() { return mySeat(); }
    a_2 getSeatHand(int i) { return getBranchCards(i); }
    a_2 getCardList(int i) { return getBranchCards(i); }
    void clearCardsOf(a_2 cards) { stopCards(cards); }
    void sendSortCommand() { sendPlayerSort(); }
    void setSendShowCards(boolean bao) { sendShowCards(bao); }
    /**
     * The boolean overload toggles the button layout; the int overload starts the countdown.
     */
    void setEffectState(boolean shown) { setBtnLayout(shown); }
    Vector2 getX(int seat, int key) { return pos(seat, key); }
    Vector2 getCardPosition(int seat, int key) { return pos(seat, key); }
    ViewState getSeat(int seat, int key) { return getLayoutItem(seat, key); }
    ViewState getAreaY(int seat, int key) { return getLayoutItem(seat, key); }
    Alignment getY(ViewState slot) { return applyRoomInfo(slot); }
    Alignment adjustY(ViewState slot) { return applyRoomInfo(slot); }
    void showTableInfo(com.b.model.DataObject player) { applyTransform(player); }
    void setTableInfo(com.b.model.DataObject join) { applyRoomInfo(join); }
    void selectSeat(int seat) { setHost(seat); }
    void populatePlayers(com.b.model.DataArray players) { updatePlayers(players); }
    void refreshSeats3() { refreshSeats(); }
    int countSeats() { return countPlayers(); }
}
