// Stand-in for the Facebook SDK's CallbackManager under the short name of the shrunk build.
package com.facebook;

import android.content.Intent;

public interface i {
    /** onActivityResult: true when the result was the SDK's own */
    boolean a(int requestCode, int resultCode, Intent data);
}
