// Stand-in for the app store's billing (gdx-pay's PurchaseManager; the code never names its type):
// no store is reached and nothing is bought. It keeps the offers it was installed with and answers
// every purchase as unpaid, to the observer.
package com.badlogic.gdx.e;

public class PurchaseManager {
    String storeKey;
    d_2 config;
    e observer;

    /** install */
    public void install(String storeKey, d_2 config, e observer) {
        this.storeKey = storeKey;
        this.config = config;
        this.observer = observer;
    }

    /** purchase: unpaid */
    public void verifyPurchase(String identifier) {
        if (observer != null) observer.a(new IllegalStateException("Not paid: " + identifier));
    }
}
