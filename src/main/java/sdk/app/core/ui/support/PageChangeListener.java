/*
 * Forwards each newly selected page to the account details screen's selectTab with the same index,
 * keeping tab and page in step.
 */
package sdk.app.core.ui.support;

import androidx.viewpager.widget.ViewPager;

import com.talraria.testjar.ui.activity.MyDetailActivity;

/** Moves the account-details tab highlight to the page shown. */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MyDetailActivity activity;

    public PageChangeListener(MyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
