/*
 * Lays out in code a title, the amount and a close label in a vertical column; tapping the close
 * label dismisses it.
 */
package app.mall.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talraria.testjar.R;

/** Says that points became a red packet; the page sets the amount in get_red_pkg_count. */
public class RedPkgDialog extends Dialog {
    public RedPkgDialog(Context context, String amount) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("恭喜获得现金红包");
        layout.addView(title);
        TextView count = new TextView(context);
        // The resource id lets code holding the dialog find the amount view later.
        count.setId(R.id.get_red_pkg_count);
        count.setText(amount);
        layout.addView(count);
        TextView close = new TextView(context);
        close.setText("开心收下");
        close.setOnClickListener(v -> dismiss());
        layout.addView(close);
        setContentView(layout);
    }

    /**
     * Only calls show; the amount must be passed in or set beforehand.
     */
    public void showDialog() {
        show();
    }
}
