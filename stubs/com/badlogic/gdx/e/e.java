// Stand-in for gdx-pay's PurchaseObserver under the short name of the shrunk build.
package com.badlogic.gdx.e;

public interface e {
    /** an error of the store */
    void a(Throwable error);
}
