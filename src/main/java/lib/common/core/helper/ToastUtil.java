package lib.common.core.helper;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Pager helper. */
public class ToastUtil {
    /** A tapped title shows its page, and the page shown marks its title. */
    public static void bindPager(MagicIndicator indicator, ViewPager pager) {
        // A title tap moves the pager, and the page listener below then marks the title.
        indicator.getNavigator().setOnTitleClickListener(pager::setCurrentItem);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // The current page is marked now, because the listener fires only on later changes.
        indicator.onPageSelected(pager.getCurrentItem());
    }
}
