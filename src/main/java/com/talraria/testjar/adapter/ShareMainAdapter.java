/*
 * Shows share images with a check mark and a QR overlay driven by each item's mainSelected and
 * mainQrFlag, separate from the selected and qrFlag fields. It binds state only and registers no
 * click handling. Any exception during a bind is caught and dropped, leaving the rest of that row
 * unbound.
 */
package com.talraria.testjar.adapter;

import app.base.core.entity.ShareItem;
import app.util.CommonUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;

public class ShareMainAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
    public ShareMainAdapter(Context context) {
        super(R.layout.ymsh_2021_adapter_share_main);
        this.context = context;
    }

    /**
     * Context used for loading the rounded images; set by the constructor.
     */
    public Context context;

    @Override
    public void convert(final BaseViewHolder helper, final ShareItem item) {
        try {
            ImageView imageView = helper.getView(R.id.adapter_share_main_image);
            CommonUtils.loadRoundImage(context, item.imageUrl, imageView, 8);

            // Only the value 1 counts as selected; any other value shows the unchecked icon.
            if (item.mainSelected == 1) {//选中
                helper.setImageResource(R.id.adapter_share_main_check, R.drawable.ymsh_2021_share_check_selected);
            } else {//未选中
                helper.setImageResource(R.id.adapter_share_main_check, R.drawable.ymsh_2021_share_check_unchecked);
            }

            // Only a mainQrFlag of exactly "1" shows the QR overlay, and any other value hides it.
            if (item.mainQrFlag.equals("1")) {//二维码图
                helper.getView(R.id.share_mainqr_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.share_mainqr_layout).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
}
