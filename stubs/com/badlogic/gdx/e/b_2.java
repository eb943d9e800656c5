// Stand-in for gdx-pay's OfferType under the short name of the shrunk build.
package com.badlogic.gdx.e;

public enum b_2 {
    CONSUMABLE, ENTITLEMENT, SUBSCRIPTION
}
