/*
 * A dialog whose only content is the padded message text; tapping the text dismisses it, since
 * there is no button.
 */
package app.mall.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A message; a tap closes it. */
public class InfoDialog extends Dialog {
    public InfoDialog(Context context, String msg) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(40, 40, 40, 40);
        text.setText(msg);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }
}
