/*
 * Enumerates the game kinds, each with a numeric id, a minimum bet, a fee and a string key.
 * Building each constant appends it to a shared registry, so getRegistry returns every constant in
 * declaration order. getLabel and getIcon turn an id into a display name from the strings plist or
 * an icon region from the lobby icon atlas by comparing it with the constants' ids one by one.
 */
package com.game.screens.data;

import com.app.atlas.AtlasLoader;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.b.model.AssetLoader;

public enum GameType {
    __TAI_XIU__(12, 0, 0, "tai_xiu"),
    __POKER__(4, 2, 10, "poker"),
    __TIEN_LEN_MIEN_NAM__(10, 0, 0, "tlmn_xh"),
    __TIEN_LEN_MIEN_BAC__(1, 0, 0, ""),
    __SAM__(7, 0, 0, "sam"),
    __TIEN_LEN_DEM_LA__(2, 0, 0, "tlmn"),
    __BA_CAY__(3, 0, 5, "ba_cay"),
    __TA_LA__(0, 0, 0, "ta_la"),
    __LIENG__(6, 0, 10, "lieng"),
    __XI_TO__(5, 0, 10, "xi_to"),
    __MAU_BINH__(8, 0, 0, "mau_binh"),
    __XOC_DIA__(11, 0, 0, "xoc_dia"),
    __CHAN__(9, 0, 0, "chan");

    public final int    id;
    public final int    minBet;
    public final int    fee;
    public final String key;


    /**
     * Declared without an initializer, so the list filled while the constants are built is not
     * reset when static initialization reaches this field. Order follows declaration, so index 0
     * holds __TAI_XIU__ (id 12), not the constant whose id is 0.
     */
    private static Array registry;

    GameType(int id, int minBet, int fee, String key) {
        this.id = id;
        this.minBet = minBet;
        this.fee = fee;
        this.key = new String(key);
        register();
    }

    public static Array getRegistry() {
        return registry;
    }


    public static String getLabel(int id) {
        String label = "";
        // Ids with no branch, such as 1 (__TIEN_LEN_MIEN_BAC__), 9 (__CHAN__) or any unknown id,
        // keep the empty label and are still looked up.
        if(id == __TA_LA__.id)
            label = "TA_LA";
        else if(id == __MAU_BINH__.id)
            label = "MAUBINH";
        else if(id == __TIEN_LEN_DEM_LA__.id)
            label = "TLDL";
        else if(id == __POKER__.id) {
            label = "POKER";
        } else if(id == __TAI_XIU__.id)
            label = "TAI_XIU";
        else if(id == __TIEN_LEN_MIEN_NAM__.id)
            label = "TLMN";
        else if(id == __SAM__.id)
            label = "SAM";
        else if(id == __BA_CAY__.id)
            label = "SELDAREL";
        else if(id == __LIENG__.id)
            label = "LIENG";
        else if(id == __XI_TO__.id)
            label = "XITO";
        else if(id == __XOC_DIA__.id)
            label = "XOCDIA";
        return AssetLoader.loadPlistFile("strings/name.plist").getString(label);
    }

    public static TextureRegion getIcon(int id) {
        // As in getLabel, ids 1 and 9 and unknown ids match no branch and fall through with the
        // empty path.
        String path = "";
        if(id == __TA_LA__.id) {
            path = "icon-tala.png";
        }else if(id == __MAU_BINH__.id) {
            path = "icon-maubinh.png";
        }else if(id == __TIEN_LEN_DEM_LA__.id) {
            path = "icon-tldl.png";
        }else if(id == __POKER__.id) {
            path = "icon-poker.png";
        }else if(id == __TAI_XIU__.id) {
            path = "icon-tai-xiu.png";
        }else if(id == __TIEN_LEN_MIEN_NAM__.id) {
            path = "icon-tlmn.png";
        }else if(id == __SAM__.id) {
            path = "icon-sam.png";
        }else if(id == __BA_CAY__.id) {
            path = "icon-seldarel.png";
        }else if(id == __LIENG__.id) {
            path = "icon-lieng.png";
        }else if(id == __XI_TO__.id) {
            path = "icon-xito.png";
        }else if(id == __XOC_DIA__.id) {
            path = "icon-xoc-dia.png";
        }
        return AtlasLoader.findRegion("atlas/lobbyicon.plist", path);
    }

    // enum constructors may not touch static fields directly, so registration goes through a method
    private void register() {
        if(registry == null) {
            registry = new Array();
        }
        registry.add(this);
    }
}
