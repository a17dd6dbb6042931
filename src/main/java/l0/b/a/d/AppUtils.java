package l0.b.a.d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Resource and permission helpers of the KF screens.
 */
public class AppUtils {
    /** The drawable of that name in the host's package (0 when there is none). */
    public static int getResId(Context context, String name) {
        // The lookup is by name at run time, so a misspelled name gives 0 rather than a compile
        // error.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, String permission) {
        // The user's answer comes to the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
