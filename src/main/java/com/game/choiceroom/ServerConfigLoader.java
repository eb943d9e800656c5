/*
 * Background task that downloads the server config JSON and copies its entries into GameConfig
 * static fields. Optional keys are copied only when their guard passes. Required entries such as
 * the primary host, zone and port are read directly, and a failing cast or number parse lands in
 * the catch. Fields set before an exception keep their new values, so a bad entry can leave the
 * config partly updated.
 */
package com.game.choiceroom;

import com.b.model.GameConfig;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.Json;

class ServerConfigLoader implements Runnable {
    final LoginManager fetcher;

    ServerConfigLoader(final LoginManager loginManager) {
        this.fetcher = loginManager;
    }

    @Override
    public void run() {
        try {
            final String httpContent = this.fetcher.httpGet(GameConfig.configUrl);
            final aq globalDict = new Json().fromJson(aq.class, httpContent);
            Boolean.valueOf((String)globalDict.a("maintainance")).booleanValue();
            // enableUpdateCheck ends up true on every path, because the catch sets it as well.
            GameConfig.enableUpdateCheck = true;

            globalDict.d("iap_enabled");
            if (globalDict.d("load_image_gift")) {
                GameConfig.enableLoadImages = (Boolean)globalDict.a("load_image_gift");
            }
            if (globalDict.d("url_card_api")) {
                GameConfig.paymentUrl = String.valueOf((String)globalDict.a("url_card_api"));
            }
            if (globalDict.d("card_payment_webview")) {
                GameConfig.enableTestServer = (Boolean)globalDict.a("card_payment_webview");
            }
            GameConfig.serverHost = (String)globalDict.a("server_primary_host");
            GameConfig.gameZoneName = String.valueOf((String)globalDict.a("zone"));
            // The primary port is parsed before the host check below, so it must be numeric even
            // when the backup is used.
            GameConfig.secondaryPort = Integer.valueOf((String)globalDict.a("server_primary_port"));
            // A missing primary host, or one of one character or less, switches both host and port
            // to the backup entries; for example, "x" counts as missing.
            if (GameConfig.serverHost == null || GameConfig.serverHost.length() <= 1) {
                GameConfig.serverHost = String.valueOf((String)globalDict.a("server_backup_host"));
                GameConfig.secondaryPort = Integer.valueOf((String)globalDict.a("server_backup_port"));
            }
            final String uploadAvatar = (String)globalDict.a("upload_avatar");
            // Same length rule as the host: only values longer than one character replace
            // profilePictureUrl.
            if (uploadAvatar != null && uploadAvatar.length() > 1) {
                GameConfig.profilePictureUrl = uploadAvatar;
            }
            GameConfig.enableTournament = (Boolean)globalDict.a("payment_permision");
            final a_2 list = (a_2)globalDict.a("payment_method");
            // These flags are only ever switched on here. Unknown method names are skipped, and a
            // missing payment_method list throws, which stops the remaining parsing.
            for (int i = 0; i < list.b; ++i) {
                final String method = list.a(i).toString();
                if (method.equals("PAYMENT_CARD")) {
                    GameConfig.enableInvite = true;
                }
                else if (method.equals("PAYMENT_SMS")) {
                    GameConfig.enableLeaderboard = true;
                }
                else if (method.equals("PAYMENT_IAP")) {
                    GameConfig.enableShop = true;
                }
            }
            if (globalDict.d("verify_appstore")) {
                GameConfig.enableMaintenance = (Boolean)globalDict.a("verify_appstore");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            GameConfig.enableUpdateCheck = true;
        }
    }
}
