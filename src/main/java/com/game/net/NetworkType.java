/*
 * Lists the network kinds that PlatformApi.getNetworkType can report.
 */
package com.game.net;

public enum NetworkType {
    _WIFI,
    _3G,
    _NONE
}
