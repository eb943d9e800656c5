/*
 * Background task that fetches the regulation text over HTTP and Base64-decodes it into
 * GlobalData.lastNotice for the help screen's notice tab. On any failure it only prints the stack
 * trace, and the old value is kept.
 */
package com.game.choiceroom;

import com.b.model.GameConfig;
import com.b.model.GlobalData;
import com.badlogic.gdx.utils.Base64Coder;

class HelpTextLoader implements Runnable {
    final LoginManager fetcher;

    HelpTextLoader(final LoginManager loginManager) {
        this.fetcher = loginManager;
    }

    @Override
    public void run() {
        try {
            GlobalData.lastNotice = Base64Coder.decodeString(this.fetcher.httpGet(GameConfig.regulationUrl));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
