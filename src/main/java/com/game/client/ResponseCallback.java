package com.game.client;

import json.core.JsonObject;

interface ResponseCallback {
    void onResponse(JsonObject response);
}
