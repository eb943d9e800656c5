/*
 * Background task that downloads the per-game rules JSON and fills GlobalData.itemList with
 * Base64-decoded text, keyed by each registered GameType id. A game whose trimmed key is absent
 * gets an empty string. A value that fails to decode adds no entry, and only in that case does
 * GameTypeListener keep the old text.
 */
package com.game.choiceroom;

import com.game.screens.data.GameType;
import com.b.model.GameConfig;
import com.b.model.GlobalData;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.Base64Coder;
import org.json.JSONObject;

class StringTableLoader implements Runnable {
    final LoginManager fetcher;

    StringTableLoader(final LoginManager loginManager) {
        this.fetcher = loginManager;
    }

    @Override
    public void run() {
        try {
            final String httpContent = this.fetcher.httpGet(GameConfig.ruleUrl);
            final JSONObject globalDict = new JSONObject(httpContent);
            final a_2 definitions = GameType.getRegistry();
            for (int i = 0; i < definitions.b; ++i) {
                final GameType definition = (GameType)definitions.a(i);
                if (globalDict.has(definition.key.trim())) {
                    String definitionContent = globalDict.getString(definition.key.trim());
                    // Drop trailing NUL padding before decoding
                    int j = 1;
                    // j stops below 10 or at the string length, so each pass checks at most nine
                    // end positions.
                    while (j < 10 && j <= definitionContent.length()) {
                        if (definitionContent.charAt(definitionContent.length() - j) == '\0') {
                            definitionContent = definitionContent.substring(0, definitionContent.length() - j);
                        }
                        ++j;
                    }
                    // A second pass is needed because each removal shortens the string while j
                    // keeps rising. For example, abc followed by two NULs still ends in one NUL
                    // after the first pass and becomes abc only in this one.
                    j = 1;
                    while (j < 10 && j <= definitionContent.length()) {
                        if (definitionContent.charAt(definitionContent.length() - j) == '\0') {
                            definitionContent = definitionContent.substring(0, definitionContent.length() - j);
                        }
                        ++j;
                    }
                    try {
                        // Decode errors are caught per game, so one bad entry does not stop the
                        // loop.
                        GlobalData.itemList.a(Integer.valueOf(definition.id), Base64Coder.decodeString(definitionContent));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                	GlobalData.itemList.a(Integer.valueOf(definition.id), "");
                }
            }
        }
        catch (Exception e2) {
            // A fetch or JSON parse error ends the whole run, and entries stored before it stay in
            // place.
            e2.printStackTrace();
        }
    }
}
