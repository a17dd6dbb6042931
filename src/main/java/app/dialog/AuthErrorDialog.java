/*
 * An alert with a fixed heading, the given message and one confirm button that only dismisses it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Says why the Taobao authorisation failed.
 */
public class AuthErrorDialog extends AlertDialog {
    public AuthErrorDialog(Context context, String msg) {
        super(context);
        setTitle("授权失败");
        setMessage(msg);
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> dismiss());
    }
}
