/*
 * Shows share images as a checkable grid and tracks which ones are selected, reporting the count
 * to a listener after each toggle. The first bind selects item 0. Later taps add or remove items
 * in selectedItems, flip their selected flag and rebind all rows so the check icons follow. QR
 * images cannot be toggled, and a tap on one only shows an error toast.
 */
package com.talraria.testjar.adapter;

import app.store.SpUtils;
import app.base.core.entity.ShareItem;
import app.util.CommonUtils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;

import java.util.ArrayList;

public class ShareAdapter330 extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
    /**
     * Cleared on the first convert call, so item 0 is selected by default once per adapter, not
     * once per data load.
     */
    public boolean firstBind = true;//第一次绑定
    /**
     * Kept in tap order; item 0 comes first because the first bind adds it.
     */
    public ArrayList<ShareItem> selectedItems = new ArrayList<>();
    /**
     * Optional. When null, taps still update the selection, but no count is reported.
     */
    public SelectionListener listener;
    public Context context;

    public ShareAdapter330(Context context) {
        super(R.layout.ymsh_2021_adapter_share);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder helper, final ShareItem item) {
        try {
            // Only the first bind adds item 0 to the selection, whichever row binds first, and
            // marks it selected.
            if (firstBind) {//默认选中第一项
                ShareItem shareItem = getData().get(0);
                shareItem.selected = 1;
                selectedItems.add(shareItem);
            }
            firstBind = false;

            ImageView imageView = helper.getView(R.id.adapter_share_image);
            CommonUtils.loadRoundImage(context, item.imageUrl, imageView, 8);

            if (item.selected == 1) {//选中
                helper.setImageResource(R.id.adapter_share_check, R.drawable.ymsh_2021_share_check_selected);
            } else {//未选中
                helper.setImageResource(R.id.adapter_share_check, R.drawable.ymsh_2021_share_check_unchecked);
            }

            // Only a qrFlag of exactly "1" shows the QR overlay on the row.
            if (item.qrFlag.equals("1")) {//二维码图
                helper.getView(R.id.share_qr_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.share_qr_layout).setVisibility(View.GONE);
            }

            helper.getView(R.id.adapter_share_image_layout).setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    if (item.qrFlag.equals("1")) {
                        // The toast says a QR main image must be selected (必须选择一张二维码主图), and the
                        // QR item's state stays unchanged.
                        SpUtils.showToast(context, "必须选择一张二维码主图", R.drawable.ymsh_2021_toast_error);
                    } else {
                        // Toggle example: with items 0 and 2 selected, tapping 2 removes it and
                        // reports count 1, while tapping 3 instead reports count 3.
                        if (item.selected == 1) {
                            selectedItems.remove(item);
                            item.selected = 0;
                        } else {
                            selectedItems.add(item);
                            item.selected = 1;
                        }
                        // Rows are rebound before the listener hears the new count.
                        notifyDataSetChanged();

                        if (listener != null) {
                            int count = selectedItems.size();
                            listener.onSelectionChanged(count);
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Receives the number of selected items after each tap on a non-QR image, e.g. 2 after a
     * second image is checked.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }
}
