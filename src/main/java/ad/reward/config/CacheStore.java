package ad.reward.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps of strings kept in SharedPreferences for ttl seconds, so the server's init survives a
 * restart.
 */
public class CacheStore {
    public final SharedPreferences prefs;

    CacheStore(Context context) {
        // The application context keeps a held store from pinning an activity.
        prefs = context.getApplicationContext().getSharedPreferences("reward_ad_cache", Context.MODE_PRIVATE);
    }

    public static CacheStore getInstance(Context context) {
        // Each call builds a new store. All of them share the same prefs file.
        return new CacheStore(context);
    }

    public void put(String key, HashMap<String, Object> map, int ttl) {
        prefs.edit().putString(key, new JSONObject(map).toString())
                .putLong(key + ".expires", System.currentTimeMillis() + ttl * 1000L).apply();
    }

    /** The map stored under key, or null when there is none or its time is over. */
    public Object get(String key) {
        String json = prefs.getString(key, null);
        // A missing expiry reads 0, so the entry counts as expired. Expired entries are never
        // removed.
        if (json == null || System.currentTimeMillis() > prefs.getLong(key + ".expires", 0)) {
            return null;
        }
        try {
            JSONObject stored = new JSONObject(json);
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                String name = keys.next();
                // getString turns every value into a string, so numbers and nested objects come
                // back as text.
                map.put(name, stored.getString(name));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
