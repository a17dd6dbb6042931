package ad.sdk.impl.base;

import android.view.View;

import com.iflytek.voiceads.param.AdParam;

import ad.sdk.impl.data.AdDataHolder;

/**
 * One loaded ad: its request parameters, its parsed data, and the exposure and click the host
 * reports.
 */
public abstract class AdBase {
    public abstract AdParam getAdParam();

    public abstract AdDataHolder getDataHolder();

    public abstract boolean onClick();

    /**
     * This takes the view the ad is drawn in. AdsHost passes the TextView itself.
     */
    public abstract boolean onExposure(View container);
}
