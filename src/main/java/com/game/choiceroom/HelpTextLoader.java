package com.game.choiceroom;

import com.b.model.GameConfig;
import com.b.model.GlobalData;
import com.badlogic.gdx.utils.f;

class HelpTextLoader implements Runnable {
    final LoginManager fetcher;

    HelpTextLoader(final LoginManager loginManager) {
        this.fetcher = loginManager;
    }

    @Override
    public void run() {
        try {
            GlobalData.lastNotice = f.a(this.fetcher.httpGet(GameConfig.regulationUrl));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
