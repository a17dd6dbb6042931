package sdk.common.base.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that WeChat takes several images for Moments only from its own album: the images
 * are saved, to be posted from WeChat.
 */
public class TipDialog {
    public AlertDialog dialog;

    public TipDialog(Context context) {
        // A positive button with a null listener just dismisses the dialog when tapped.
        dialog = new AlertDialog.Builder(context)
                .setMessage("图片已保存，请打开微信朋友圈从相册选择发布")
                .setPositiveButton("知道了", null)
                .create();
    }

    public void showDialog() {
        dialog.show();
    }
}
