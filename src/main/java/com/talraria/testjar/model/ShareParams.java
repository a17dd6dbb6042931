package com.talraria.testjar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the share helper shares: text, a web page (url, title, content, thumb), images with the goods
 * info to draw on them, or a video.
 */
public class ShareParams {
    /** 1 when the images go to the album (save), else to the cache (share). */
    public int issave;
    /**
     * Starts as an empty list, not null, as does image.
     */
    public List<ShareInfo> shareInfo = new ArrayList<>();
    /** Drawing the share info: Share.SPLICE_NO, SPLICE_ONE (first image), SPLICE_ALL (each image). */
    public int splice;
    /** 1 draws the share info in the PJW style. */
    public int isPJW;
    public List<String> image = new ArrayList<>();
    public String url;
    public String title;
    public String content;
    /** The web page's thumb image URL. */
    public String thumbData;
    /**
     * Spelled vediourl as it stands; set for a video share.
     */
    public String vediourl;

    public int getIssave() {
        return issave;
    }

    public void setIssave(int issave) {
        this.issave = issave;
    }

    public List<ShareInfo> getShareInfo() {
        return shareInfo;
    }

    public int getSplice() {
        return splice;
    }

    public int getIsPJW() {
        return isPJW;
    }

    public List<String> getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbData() {
        return thumbData;
    }

    public String getVediourl() {
        return vediourl;
    }

    /** The goods info drawn on a shared image. */
    public static class ShareInfo {
        public String title;
        /** The price after the coupon. */
        public String price;
        public String originalPrice;
        public String coupon;

        /**
         * The order is title, price after coupon, original price, coupon. All four are Strings, so
         * swapping two still compiles.
         */
        public ShareInfo(String title, String price, String originalPrice, String coupon) {
            this.title = title;
            this.price = price;
            this.originalPrice = originalPrice;
            this.coupon = coupon;
        }
    }
}
