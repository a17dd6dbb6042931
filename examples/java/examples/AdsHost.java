/*
 * Shows a host app loading ads and writing what happens to each into the events list. loadNativeAd
 * asks AdLoader for an ad and, on success, builds a TextView from its title. The view's clicks go
 * to the ad's click report, and the exposure report is posted. showSplash and showBanner hand the
 * shared slot loader a placement, the container and two listeners from listener and itemListener,
 * so every line is tagged with the ad kind. Closing a splash or banner runs the matching destroy
 * method on that same loader.
 */
package examples;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kc.openset.OSETListener;
import com.kc.openset.ad.AdSlotLoader;
import com.kc.openset.listener.SDKItemLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.core.AdLoader;
import ad.sdk.impl.base.AdBase;
import ad.sdk.impl.exception.AdException;
import ad.sdk.impl.listener.AdListener;

/**
 * What an app that shows ads writes: a native ad drawn by the app itself, whose exposure and
 * clicks it reports, and a splash and a banner through the OpenSet loader.
 */
public class AdsHost {
    /**
     * Every callback appends here; the synchronized wrapper keeps appends coming from different
     * callbacks from corrupting the list.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * One loader serves both splash and banner, which is why its destroySplash and destroyBanner
     * can be bound as the close actions.
     */
    public final AdSlotLoader slots = new AdSlotLoader();

    public void loadNativeAd(Activity activity, ViewGroup container) {
        new AdLoader(activity, "native-demo", new AdListener() {
            @Override
            public void onSuccess(AdBase ad) {
                TextView view = new TextView(activity);
                view.setText(ad.getDataHolder().data.title);
                container.addView(view);
                // Each tap reports the click through the ad and logs the boolean that report
                // returns.
                view.setOnClickListener(v -> events.add("native ad click tracked: " + ad.onClick()));
                // post queues the exposure report behind addView, so onExposure receives a view
                // that is already in the container.
                view.post(() -> events.add("native ad exposure tracked: " + ad.onExposure(view)));
            }

            @Override
            public void onFail(AdException error) {
                // The description is looked up from the exception's code.
                events.add("native ad failed: " + error.getErrorDescription());
            }
        }).load();
    }

    public void showSplash(Activity activity, ViewGroup container) {
        slots.loadSplashAd(activity, "place-splash", "demo-app", "splash-demo", container,
                listener("splash", slots::destroySplash), itemListener("splash"));
    }

    public void showBanner(Activity activity, ViewGroup container) {
        slots.loadBannerAd(activity, "place-banner", "demo-app", "banner-demo", container,
                listener("banner", slots::destroyBanner), itemListener("banner"));
    }

    /**
     * Builds the slot listener for one ad kind; name prefixes each logged line, for example
     * "banner clicked".
     */
    OSETListener listener(String name, Runnable destroy) {
        return new OSETListener() {
            @Override
            public void onShow() {
                events.add(name + " shown");
            }

            @Override
            public void onClick() {
                events.add(name + " clicked");
            }

            @Override
            public void onClose() {
                events.add(name + " closed");
                // Runs after the close is logged, so the slot is freed only once the user has
                // closed it.
                destroy.run();
            }

            @Override
            public void onItemError(String code, String message) {
                events.add(name + " failed: " + code + " " + message);
            }
        };
    }

    /**
     * Logs the channel each item loaded from, tagged with the same ad kind as its slot listener.
     */
    SDKItemLoadListener itemListener(String name) {
        return new SDKItemLoadListener() {
            @Override
            public void onLoad(String channel) {
                events.add(name + " loaded from " + channel);
            }

            @Override
            public void onerror() {
                events.add(name + " item failed");
            }
        };
    }
}
