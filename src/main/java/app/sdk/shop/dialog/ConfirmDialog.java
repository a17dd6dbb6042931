package app.sdk.shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talraria.testjar.R;

/**
 * Asks the user to confirm: the given text over a cancel and a confirm button, which the caller
 * finds by {@code cancel_text} and {@code sure_text}.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Activity activity, String text) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(40, 40, 40, 20);
        TextView message = new TextView(activity);
        message.setText(text);
        content.addView(message);
        LinearLayout buttons = new LinearLayout(activity);
        // The buttons sit at the end of their row, cancel before confirm.
        buttons.setGravity(Gravity.END);
        // The ids are how callers find the buttons; neither button has a listener here, so a tap
        // does not close the dialog by itself.
        buttons.addView(button(activity, R.id.cancel_text, "取消"));
        buttons.addView(button(activity, R.id.sure_text, "确定"));
        content.addView(buttons);
        setContentView(content);
    }

    private static TextView button(Activity activity, int id, String label) {
        TextView button = new TextView(activity);
        button.setId(id);
        button.setText(label);
        button.setPadding(30, 20, 30, 20);
        return button;
    }
}
