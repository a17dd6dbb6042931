/*
 * A plain dialog holding one padded text view that shows the message and closes the dialog when
 * tapped.
 */
package app.sdk.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Says that a withdrawal was applied for; a tap closes it. */
public class ApplySuccessDialog extends Dialog {
    public ApplySuccessDialog(Context context, String msg) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(40, 40, 40, 40);
        // msg must be non-null; an empty one is replaced by the default text.
        text.setText(msg.isEmpty() ? "提现申请已提交，请耐心等待到账" : msg);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }

    public void showDialog() {
        show();
    }
}
