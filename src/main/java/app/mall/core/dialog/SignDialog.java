/*
 * Shows the message, or a default success line when it is empty, as the sole tappable content.
 */
package app.mall.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Says that today's sign-in succeeded; a tap closes it. */
public class SignDialog extends Dialog {
    public SignDialog(Context context, String msg) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(40, 40, 40, 40);
        // msg must not be null, or isEmpty throws.
        text.setText(msg.isEmpty() ? "签到成功" : msg);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }
}
