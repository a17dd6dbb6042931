package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtil {
    /** Loads the image with rounded corners (dp) inside a border of the given width (dp) and colour, grey until it loads. */
    public static void loadRoundedCornerWithBorder(Context context, String url, ImageView imageView, int radius, int border, int borderColor) {
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(0xFFDDDDDD);
        frame.setCornerRadius(DensityUtil.dip2px(context, radius));
        frame.setStroke(DensityUtil.dip2px(context, border), borderColor);
        imageView.setBackground(frame);
        // Padding by the border width keeps the image inside the stroke, so the border stays
        // visible all round.
        int padding = DensityUtil.dip2px(context, border);
        imageView.setPadding(padding, padding, padding, padding);
        // The image's corners use the same radius as the frame, converted from dp.
        Glide.with(context).load(url).transform(new RoundedCorners(DensityUtil.dip2px(context, radius))).into(imageView);
    }
}
