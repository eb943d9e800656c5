/*
 * Builds a successful analytics event that stores the count as a string in params and extras and
 * as a double in amount, so 500 gives "500" and 500.0.
 */
package com.game.net;

import java.util.HashMap;

public final class AddCardEvent extends AnalyticsEvent {
    public AddCardEvent(long added) {
        this.name = "add card success";
        this.weight = 1.0D;
        this.params = new HashMap();
        this.params.put("added", String.valueOf(added));
        this.extras.put("added", String.valueOf(added));
        this.success = true;
        this.amount = ((double) added);
    }
}
