// Stand-in for gdx-pay's PurchaseManagerConfig under the short name of the shrunk build.
package com.badlogic.gdx.e;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    final List<a_2> offers = new ArrayList<a_2>();

    /** addOffer */
    public void a(a_2 offer) { offers.add(offer); }
}
