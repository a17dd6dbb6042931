/*
 * Keeps the SDK's settings in one private SharedPreferences file and shows short toasts. put
 * stores an Integer as an int and any other value as its String.valueOf text. The untyped get
 * hands back whatever type was stored, while get(context, key) only reads strings.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The SDK's preferences and its plain toasts.
 */
public class SpUtils {
    /**
     * Every helper opens this same file, so all keys written through this class share one
     * namespace.
     */
    public static final String FILE_NAME = "ymsh_2021_sp";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Only Integer keeps its type. A Long, Boolean or null value is stored as text, so null
        // becomes "null" and true becomes "true", and later reads see a String.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after this sees the new value.
        editor.apply();
    }

    public static String get(Context context, String key) {
        // Missing keys read as "". A key that put stored as an Integer makes getString throw
        // ClassCastException.
        return prefs(context).getString(key, "");
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // getAll returns each value with the type it was stored with. SharedPreferences holds no
        // null values, so null here means the key is absent and defaultValue is returned.
        Object value = prefs(context).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A centred toast with an image above its text. */
    public static void showToast(Context context, String msg, int drawableRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
