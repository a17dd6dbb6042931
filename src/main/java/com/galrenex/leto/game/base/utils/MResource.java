package com.galrenex.leto.game.base.utils;

import android.content.Context;

/** Looks a resource up by its name in the app's package: "R.layout.name", "R.id.name"... */
public class MResource {
    /**
     * The name needs at least three dot-separated parts (type second, entry third); fewer throws,
     * and getIdentifier returns 0 when nothing matches.
     */
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
