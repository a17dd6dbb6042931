package examples;

import android.app.Activity;

import com.talraria.testjar.model.Share;
import com.talraria.testjar.model.ShareParams;

import java.util.List;

import app.config.AppConfig;

/**
 * What an app that embeds the SDK writes to let its user share a goods item: the SDK's share
 * panel over the host's screen, with the goods info drawn on the first image.
 */
public class ShareGoods {
    public static Share.ShareDialog open(Activity activity, String title, String shareText, List<String> images,
                                         String price, String originalPrice, String coupon) {
        // showSave is static, so it stays set for every later share, not only this one.
        AppConfig.showSave = 1;
        Share share = Share.getInstance(1);
        share.setContext(activity);
        ShareParams params = new ShareParams();
        params.title = title;
        params.content = shareText;
        // The images are added to the list the new params already hold.
        params.image.addAll(images);
        // One ShareInfo holds the goods text that is drawn on the first image.
        params.shareInfo.add(new ShareParams.ShareInfo(title, price, originalPrice, coupon));
        params.splice = Share.SPLICE_ONE;
        // ShareDialog is an inner class, so it has to be built on a Share instance.
        Share.ShareDialog dialog = share.new ShareDialog();
        dialog.showDialog(params);
        return dialog;
    }
}
