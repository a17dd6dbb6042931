/*
 * Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager), which no registry here serves:
 * a ViewPager in a RelativeLayout with the members PosterActivity calls. Pages take a share of the
 * width (multi-screen), and an infinite loop repeats the adapter's pages. getViewPager() gives
 * the inner ViewPager.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    /** How many times the pages repeat when looping; the pager starts in the middle. */
    static final int LOOP_COUNT = 400;

    private final ViewPager viewPager;
    public ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    public float multiScreen = 1f;
    public boolean infiniteLoop;
    public PagerAdapter adapter;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Only stored: the inner ViewPager always scrolls horizontally, while UltraViewPager scrolls
     * vertically in VERTICAL mode.
     */
    public void setScrollMode(ScrollMode mode) {
        scrollMode = mode;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /** Each page takes this share of the pager's width. */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        refresh();
    }

    public void setInfiniteLoop(boolean loop) {
        infiniteLoop = loop;
        refresh();
    }

    /** The page of the caller's adapter that is shown. */
    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getCount();
        return count == 0 ? 0 : viewPager.getCurrentItem() % count;
    }

    void refresh() {
        if (adapter == null) {
            return;
        }
        viewPager.setAdapter(new Wrapper());
        int count = adapter.getCount();
        if (infiniteLoop && count > 0) {
            viewPager.setCurrentItem(count * (LOOP_COUNT / 2), false);
        }
    }

    /** The caller's pages, repeated when looping, each as wide as multiScreen says. */
    class Wrapper extends PagerAdapter {
        @Override
        public int getCount() {
            return infiniteLoop ? adapter.getCount() * LOOP_COUNT : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position % adapter.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position % adapter.getCount(), object);
        }

        @Override
        public float getPageWidth(int position) {
            return multiScreen;
        }
    }
}
