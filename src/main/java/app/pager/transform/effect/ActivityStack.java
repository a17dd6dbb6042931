package app.pager.transform.effect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stacks the pages: the one in front at full size, the ones behind it smaller and dimmer as they
 * are further away.
 */
public class ActivityStack implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away look like ones exactly one away: scale 0.85, alpha 0.6;
        // half a page gives 0.925 and 0.8.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.4f * distance);
    }
}
