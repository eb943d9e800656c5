/*
 * Runs the end-of-match reveal. It hides the betting and cai buttons, records the new host and
 * plays the bat's opening animation. It then shows the four pieces white or dark according to the
 * small result. Finally it schedules the highlight and per-player tasks on the table group's
 * action queue: refunds after 1 s, cua highlight after 4 s and result display after 7 s.
 */
package com.b.f.p.xocdia;

import com.app.scene.DataContainer;
import com.app.scene.AsyncImage;
import com.app.ui.Actor;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.app.atlas.AtlasLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class FinishMatchHandler implements ResultCallback {

    final XocDiaTable table;

    FinishMatchHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleFinishMatch((DataObject) result);
    }

    public void handleFinishMatch(DataObject data) {
        table.state = GamePhase.__XD_FINISH_MATCH__;

        LoaderContext context = (LoaderContext) TypeCaster.cast(
                DataContainer.class, table.group).getProperty(0, LoaderContext.class);
        ((Actor) context.getRoot().findActor("user_play_buttons")).setVisible(false);
        ((Actor) context.getRoot().findActor("cai_buttons")).setVisible(false);

        table.tableState.hostId = data.getInt("host_id");

        // Play the box opening animation; the open sound runs after a delay
        Actor boxView = (Actor) context.getRoot().findActor("bat");
        // The sequence handed to playAnimation waits 3 s and then plays the open-disk sound; bat
        // is passed to removeActor straight after the call.
        table.playAnimation(boxView, 11, 8, false,
                SequenceAction.sequence(new Callback[]{
                        DelayAction.delay(3.0f),
                        RunAction.run(new OpenDiskSoundTask(this))
                }), 0.5f, null);
        table.removeActor(boxView);

        int bigResult = data.getInt("big_result");
        int smallResult = data.getInt("small_result");

        // Map small result to white piece count
        int whiteCount;
        // whiteCount is 4 minus smallResult for results 0 to 4, so small_result 1 gives 3 white
        // pieces; any other value shows all four dark.
        switch (smallResult) {
            case 0: whiteCount = 4; break;
            case 1: whiteCount = 3; break;
            case 2: whiteCount = 2; break;
            case 3: whiteCount = 1; break;
            case 4: whiteCount = 0; break;
            default: whiteCount = 0; break;
        }

        // Randomize which frame to show on the pieces (random from frame set)
        Array frameOptions = new Array();
        frameOptions.add(Integer.valueOf(9));
        frameOptions.add(Integer.valueOf(10));
        frameOptions.add(Integer.valueOf(11));

        // One frame out of 9, 10 and 11 is drawn at random and applied to all four pieces alike.
        int randomFrame = ((Integer) frameOptions.get(
                MathUtils.random(0, frameOptions.size - 1))).intValue();

        table.setActorFrame((Actor) context.getRoot().findActor("hat_1"), 11, randomFrame, true);
        table.setActorFrame((Actor) context.getRoot().findActor("hat_2"), 11, randomFrame, true);
        table.setActorFrame((Actor) context.getRoot().findActor("hat_3"), 11, randomFrame, true);
        table.setActorFrame((Actor) context.getRoot().findActor("hat_4"), 11, randomFrame, true);

        table.removeActor((Actor) context.getRoot().findActor("hat_4"));
        table.removeActor((Actor) context.getRoot().findActor("hat_3"));
        table.removeActor((Actor) context.getRoot().findActor("hat_2"));
        table.removeActor((Actor) context.getRoot().findActor("hat_1"));

        Array pieceImages = new Array();
        pieceImages.add((AsyncImage) context.getRoot().findActor("hat_1"));
        pieceImages.add((AsyncImage) context.getRoot().findActor("hat_2"));
        pieceImages.add((AsyncImage) context.getRoot().findActor("hat_3"));
        pieceImages.add((AsyncImage) context.getRoot().findActor("hat_4"));
        pieceImages.g();

        // The first whiteCount entries of pieceImages get the white region and the rest the dark
        // one, so whiteCount 3 leaves only index 3 dark.
        for (int i = 0; i < 4; i++) {
            if (i < whiteCount) {
                ((AsyncImage) pieceImages.get(i)).setRegion(
                        AtlasLoader.findRegion("atlas/xocdia.plist", "white-elip-nho.png"));
            } else {
                ((AsyncImage) pieceImages.get(i)).setRegion(
                        AtlasLoader.findRegion("atlas/xocdia.plist", "dark-elip-nho.png"));
            }
        }

        // Highlight cua results after delay
        table.group.addAction(SequenceAction.sequence(new Callback[]{
                DelayAction.delay(4.0f),
                RunAction.run(new ResultHighlighter(this, bigResult, context, smallResult))
        }));

        // Process per-player return money
        DataArray playerResults = data.getArray("list_players_result");
        // Each entry of list_players_result queues its own two delayed actions, so three players
        // put six actions on the group.
        for (int i = 0; i < playerResults.size(); i++) {
            DataObject playerData = playerResults.getObject(i);
            int playerSeat = playerData.getInt("seat");
            // Both lists are wrapped per player here and captured by the delayed tasks below,
            // which read them only when they run.
            Array betReturns = new Array(playerData.getIntArray("list_money_return"));
            Array winAmounts = new Array(playerData.getIntArray("list_money_win"));

            long moneyChange = playerData.getLong("money_change");
            // When no player holds the seat, oldMoney stays -1 and nickname stays empty, and the
            // tasks receive these values.
            long oldMoney = -1;
            ContextHolder playerHolder = table.getSeatPlayer(playerSeat);

            String nickname = "";
            if (playerHolder != null) {
                nickname = playerHolder.view.getString("user_id");
                oldMoney = playerHolder.view.getLong("money");
                // The seat's stored money takes the final balance at once, while the pre-match
                // value travels to the refund task in oldMoney.
                playerHolder.view.putLong("money", Long.valueOf(playerData.getLong("money")));
            }

            // The refund runs 1 s after the reveal starts, well before the 7 s result display
            // queued next.
            table.group.addAction(SequenceAction.sequence(new Callback[]{
                    DelayAction.delay(1.0f),
                    RunAction.run(new BetRefundTask(this, playerSeat, nickname, oldMoney, betReturns))
            }));

            table.group.addAction(SequenceAction.sequence(new Callback[]{
                    DelayAction.delay(7.0f),
                    RunAction.run(new ResultDisplayTask(this, moneyChange, playerSeat, nickname, winAmounts))
            }));
        }
    }
}
