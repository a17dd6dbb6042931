/*
 * Wraps one AdLoader request. load stores the callback and a success action, the loader answers
 * through the AdListener methods, and show puts the ad image into a parent and polls until the
 * exposure counts. Setting destroyed mutes the load results and stops the polling.
 */
package ad.xunfei.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Map;

import ad.core.AdImpression;
import ad.core.AdLoader;
import ad.sdk.impl.base.AdBase;
import ad.sdk.impl.exception.AdException;
import ad.sdk.impl.listener.AdListener;
import ad.sdk.impl.util.AdUtils;
import ad.xunfei.sdk.listener.AdCallback;

/**
 * One splash or banner slot on AdLoader and AdImpression: loads the ad, shows its image, reports
 * its exposure once it is on screen and each click.
 */
public class AdSlot implements AdListener {
    public final Activity activity;
    public final AdLoader loader;
    public AdCallback callback;
    public Runnable loaded;
    public AdImpression ad;
    public ImageView image;
    public boolean destroyed;

    public AdSlot(Activity activity, String unitId) {
        this.activity = activity;
        loader = new AdLoader(activity, unitId, this);
        // Copies the global SplashConfig settings at construction, so settings made later reach
        // only slots created afterwards.
        for (Map.Entry<String, Object> entry : SplashConfig.params.entrySet()) {
            loader.setExtra(entry.getKey(), entry.getValue());
        }
    }

    public void load(AdCallback callback, Runnable loaded) {
        this.callback = callback;
        this.loaded = loaded;
        loader.load();
    }

    @Override
    public void onSuccess(AdBase ad) {
        // The ad is kept even after destroy; only the success action is skipped.
        this.ad = (AdImpression) ad;
        if (!destroyed) {
            loaded.run();
        }
    }

    @Override
    public void onFail(AdException error) {
        if (!destroyed) {
            callback.onAdFailed(error);
        }
    }

    @Override
    public void onConfirm() {
        // Confirm and cancel are forwarded even after destroy.
        callback.onConfirm();
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    public void show(ViewGroup parent) {
        // Needs a loaded ad, because ad is set only by onSuccess.
        image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserted at index 0 so it draws beneath the parent's other children, such as the splash
        // skip button.
        parent.addView(image, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            ad.onClick();
            callback.onAdClick();
        });
        AdUtils.showImage(image, ad.dataHolder.data.image, this::checkExposure);
    }

    /** Tries the exposure until the image is on screen. */
    void checkExposure() {
        if (destroyed) {
            return;
        }
        // Retries every 200 ms while onExposure returns false and the slot is not destroyed; the
        // exposure callback fires once, on the first true.
        if (ad.onExposure(image)) {
            callback.onAdExposure();
        } else {
            image.postDelayed(this::checkExposure, 200);
        }
    }
}
