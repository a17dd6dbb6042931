/*
 * Builds the footprint list's tab titles, one centred TextView per entry in titles, whose colour
 * follows its selected state.
 */
package lib.common.core.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/** The title row of the footprint list: one tab per goods platform. */
public class FootPrintTitleAdapter extends CommonNavigatorAdapter {
    public String[] titles = new String[]{"淘宝平台"};

    public FootPrintTitleAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        title.setText(titles[index]);
        title.setGravity(Gravity.CENTER);
        // The size is in scaled pixels.
        title.setTextSize(15);
        // The first matching state wins: selected titles take #FF2155, and the empty set, which
        // matches any state, gives the rest #333333, so it must stay last.
        title.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#FF2155"), Color.parseColor("#333333")}));
        return title;
    }
}
