/* Plain stand-in for the Ibx SDK's main page (closed SDK): shows whom it was opened for. */
package ibx.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class IbxMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IbxSdk sdk = IbxSdk.getInstance();
        TextView text = new TextView(this);
        text.setText("Ibx " + sdk.channelCode + " / " + sdk.appId + " / " + sdk.userId);
        setContentView(text);
    }
}
