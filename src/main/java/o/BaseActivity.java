package o;

import android.app.Activity;
import android.os.Bundle;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/** Base of the voice SDK's screens: keeps the SDK's application context. */
public class BaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first screen stores the context. The application context is the same for every
        // screen.
        if (SpeechVoiceSdk.context == null) {
            SpeechVoiceSdk.context = getApplicationContext();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
