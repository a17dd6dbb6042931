/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (see MagicIndicator.java): how many titles
 * there are and the view of each.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The title at index; the navigator marks it selected while its page shows. */
    public abstract View getTitleView(Context context, int index);
}
