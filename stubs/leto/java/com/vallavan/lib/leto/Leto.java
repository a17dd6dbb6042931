/*
 * Stand-in for the game runtime's launcher (com.vallavan.lib.leto.Leto): opening and running a
 * game is the runtime's work, which is not rebuilt here. jumpGameWithGameInfo records which game
 * was asked for, from where, so the host and the tests can see it.
 */
package com.vallavan.lib.leto;

import android.content.Context;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Leto {
    /** Each request as "fromAppId -> gameId (name) from SCENE", oldest first. */
    public static final List<String> JUMPS = new CopyOnWriteArrayList<>();

    public static boolean jumpGameWithGameInfo(Context context, String fromAppId, String gameId, GameModel game, LetoScene scene, Object listener) {
        JUMPS.add(fromAppId + " -> " + gameId + " (" + (game == null ? "" : game.getName()) + ") from " + scene);
        return true;
    }
}
