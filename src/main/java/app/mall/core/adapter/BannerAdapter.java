/*
 * A PagerAdapter that builds each page in code from its URL in imageUrls. Every page reuses the
 * same QR bitmap and invite code. Pages are created on demand and removed by destroyItem.
 */
package app.mall.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.util.CommonUtils;

/**
 * The share posters: each page is one poster image with the QR code and the invite code in its
 * lower corner.
 */
public class BannerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Count and positions follow this list, which is held by reference, so change it only together
     * with notifyDataSetChanged.
     */
    public final ArrayList<String> imageUrls;
    public final Bitmap qrCode;
    public final String inviteCode;

    public BannerAdapter(Context context, ArrayList<String> imageUrls, Bitmap qrCode, String inviteCode) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.qrCode = qrCode;
        this.inviteCode = inviteCode;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        // Grey shows wherever no poster image has been drawn.
        page.setBackgroundColor(0xffeeeeee);
        ImageView poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CommonUtils.loadImage(context, imageUrls.get(position), poster);
        page.addView(poster, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView qr = new ImageView(context);
        qr.setImageBitmap(qrCode);
        // The QR code is a fixed 200 by 200 pixels at the bottom end corner and the invite code
        // sits at the bottom start, so on a wide page they don't overlap.
        page.addView(qr, new FrameLayout.LayoutParams(200, 200, Gravity.BOTTOM | Gravity.END));
        TextView code = new TextView(context);
        code.setText("邀请码：" + inviteCode);
        code.setTextColor(0xff333333);
        page.addView(code, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added, since that view is the object.
        container.removeView((View) object);
    }
}
