package j0;

import android.content.pm.PackageManager;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/** Checks the app's runtime permissions through the SDK's context. */
public class PermissionUtils {
    public static boolean hasPermission(String permission) {
        // Until a screen has stored the SDK context, this reports false, as if the permission were
        // denied.
        return SpeechVoiceSdk.context != null
                && SpeechVoiceSdk.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
