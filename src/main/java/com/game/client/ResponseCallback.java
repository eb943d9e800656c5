/*
 * Receives the body of a server reply that ProtocolListener matched to its request by id.
 */
package com.game.client;

import org.json.JSONObject;

interface ResponseCallback {
    void onResponse(JSONObject response);
}
