/*
 * Returns refunded bet chips from the bet slots to one seat and credits them to that seat's
 * player. The constructor captures the seat, its owner's user id, a starting balance and the
 * amount for each slot. When run, it checks that the same user still holds the seat, animates each
 * slot's chips, sets the summed balance and plays a sound if any nonzero amount was credited. If
 * the seat has changed hands, only the animations run.
 */
package com.b.f.p.xocdia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.ui.board.data.ContextHolder;

class BetRefundTask implements Runnable {

    final FinishMatchHandler owner;
    private final int seat;
    private final String userId;
    /**
     * Balance the refunds are added to; the amounts are summed on top of this value, not on the
     * seat's current money.
     */
    private final long baseMoney;
    private final Array amounts;

    /**
     * Moves refunded bet chips back to a seat and credits them to its owner.
     *
     * @param seat     seat whose chips were refunded.
     * @param userId   owner of the seat when the request was sent.
     * @param newMoney money of the seat before the refunds are added.
     * @param chips    refunded amounts indexed by bet slot.
     */
    BetRefundTask(FinishMatchHandler owner, int seat, String userId,
                  long newMoney, Array chips) {
        this.owner = owner;
        this.seat = seat;
        this.userId = userId;
        this.baseMoney = newMoney;
        this.amounts = chips;
    }

    @Override
    public void run() {
        boolean refunded = false;
        // The seat is resolved when the task runs, not when it was built, so the stored user id is
        // the only link to the player the refund belongs to; an empty seat also leaves player
        // null.
        ContextHolder player = owner.table.getSeatPlayer(seat);
        if (player != null
                && !userId.equals(player.view.getString("user_id"))) {
            // The seat has a new owner; nobody is credited for old bets
            player = null;
        }

        // Example: base 1000 with amounts 200, 0 and 50 ends at 1250, and refunded becomes true
        // from the 200; with every amount zero, the balance is set to the base and no sound plays.
        long finalMoney = baseMoney;
        for (int chip = 0; chip < amounts.size; chip++) {
            if (player != null) {
                finalMoney += ((Number) amounts.get(chip)).longValue();
                // Only updated while a player is kept, so a refund to a seat that changed hands
                // stays silent.
                refunded = ((Number) amounts.get(chip)).longValue() > 0L || refunded;
            }

            // Slot indices map to the animation's area index one to one, except that slots 3 and 5
            // swap and go to areas 5 and 3. That area's startTime minus the amount is also passed,
            // so startTime 1000 and amount 200 give -200 and 800. Indices past 5 animate nothing
            // but are still summed into the balance.
            switch (chip) {
                case 0: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(),
                            ((TimePair) owner.table.seatStates.get(Integer.valueOf(0))).startTime
                                    - ((Number) amounts.get(chip)).longValue(),
                            Vector2.Zero, 0, seat, true, false);
                    break;
                }
                case 1: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(),
                            ((TimePair) owner.table.seatStates.get(Integer.valueOf(1))).startTime
                                    - ((Number) amounts.get(chip)).longValue(),
                            Vector2.Zero, 1, seat, true, false);
                    break;
                }
                case 2: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(),
                            ((TimePair) owner.table.seatStates.get(Integer.valueOf(2))).startTime
                                    - ((Number) amounts.get(chip)).longValue(),
                            Vector2.Zero, 2, seat, true, false);
                    break;
                }
                case 3: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(),
                            ((TimePair) owner.table.seatStates.get(Integer.valueOf(5))).startTime
                                    - ((Number) amounts.get(chip)).longValue(),
                            Vector2.Zero, 5, seat, true, false);
                    break;
                }
                case 4: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(),
                            ((TimePair) owner.table.seatStates.get(Integer.valueOf(4))).startTime
                                    - ((Number) amounts.get(chip)).longValue(),
                            Vector2.Zero, 4, seat, true, false);
                    break;
                }
                case 5: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(),
                            ((TimePair) owner.table.seatStates.get(Integer.valueOf(3))).startTime
                                    - ((Number) amounts.get(chip)).longValue(),
                            Vector2.Zero, 3, seat, true, false);
                    break;
                }
            }
        }

        if (player != null) {
            // Set once after the loop, so the balance moves straight to the full sum instead of
            // changing slot by slot.
            player.context.setMoney(finalMoney);
        }

        if (refunded) {
            com.app.audio.SoundPlayer.playOnce("strings/sound.plist",
                    "XOC_DIA_MONEY_BACK");
        }
    }
}
