package app.mall.core.helper;

import androidx.recyclerview.widget.RecyclerView;

/** Pull-to-refresh helper. */
public class ToastUtil {
    /** A list may be pulled to refresh only when it is scrolled to its top. */
    public static boolean canRefresh(RecyclerView recyclerView) {
        // Direction -1 asks about scrolling up; false means the first item is already at the top.
        return !recyclerView.canScrollVertically(-1);
    }
}
