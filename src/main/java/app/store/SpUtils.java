package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * The SDK's preferences and its plain toasts.
 */
public class SpUtils {
    public static final String FILE_NAME = "ymsh_2021_sp";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
