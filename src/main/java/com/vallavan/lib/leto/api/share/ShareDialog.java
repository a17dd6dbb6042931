package com.vallavan.lib.leto.api.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galrenex.leto.game.base.bean.SHARE_PLATFORM;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;

/**
 * Bottom sheet offering share targets; one instance holds at most one open dialog.
 */
public class ShareDialog {
    public Dialog dialog;
    public ShareListener listener;

    public interface ShareListener{
        void onPlatformSelected(SHARE_PLATFORM platform);
        void onCancel();
    }

    /**
     * Closes any open dialog first, so repeated calls never stack dialogs or leave an old listener
     * wired.
     */
    public Dialog show(Context context, ShareListener listener) {
        dismiss();
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_share_dialog_platform"), null);
        dialog = new Dialog(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // A touch outside or back cancels the sheet as the close button does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if(ShareDialog.this.listener != null){
                    ShareDialog.this.listener.onCancel();
                }
                dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Forces full device width; the dialog theme alone would leave side gaps.
        layoutParams.width = BaseAppUtil.getDeviceWidth(context);

        LinearLayout llClose = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_ll_close"));
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons read the current field, not the argument, so a dismissed dialog stops
                // reporting.
                if(ShareDialog.this.listener != null){
                    ShareDialog.this.listener.onCancel();
                }
                dismiss();
            }
        });

        LinearLayout llWechat = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_ll_wechat"));
        LinearLayout llMoment = contentView.findViewById(MResource.getIdByName(context,"R.id.leto_ll_wechatmoments"));

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ShareDialog.this.listener != null){
                    ShareDialog.this.listener.onPlatformSelected(SHARE_PLATFORM.WEIXIN);
                }
                dismiss();
            }
        });

        llMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ShareDialog.this.listener != null){
                    ShareDialog.this.listener.onPlatformSelected(SHARE_PLATFORM.WEIXIN_CIRCLE);
                }
                dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Dropping the listener here means events from a closed dialog are silent.
     */
    public void dismiss() {
        if(dialog != null){
            dialog.dismiss();
            listener = null;
        }
    }
}
