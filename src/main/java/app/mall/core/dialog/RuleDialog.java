/*
 * Builds a vertical column of a title, the rule text and a close label; tapping the label
 * dismisses it.
 */
package app.mall.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The red-packet rules of the points mall; the page fills contentText from its home data. */
public class RuleDialog extends Dialog {
    /**
     * Kept as a field so the text can be replaced after construction, even while the dialog is
     * shown.
     */
    public TextView contentText;

    public RuleDialog(Context context, String content) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("规则说明");
        layout.addView(title);
        contentText = new TextView(context);
        contentText.setText(content);
        layout.addView(contentText);
        TextView close = new TextView(context);
        close.setText("我知道了");
        close.setOnClickListener(v -> dismiss());
        layout.addView(close);
        setContentView(layout);
    }

    /**
     * Only shows the dialog; it loads nothing.
     */
    public void showDialog() {
        show();
    }
}
