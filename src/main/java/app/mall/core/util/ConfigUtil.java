package app.mall.core.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Shared list configuration: the layout manager of a goods list. */
public class ConfigUtil {
    /**
     * Built at class load; the class holds no state, so one instance serves every caller.
     */
    private static final ConfigUtil INSTANCE = new ConfigUtil();

    public static ConfigUtil getInstance() {
        return INSTANCE;
    }

    /** A two-column grid, or a vertical list when {@code grid} is false. */
    public RecyclerView.LayoutManager getLayoutManager(Context context, boolean grid) {
        // Each call returns a new manager, since a RecyclerView cannot share an attached one.
        return grid ? new GridLayoutManager(context, 2) : new LinearLayoutManager(context);
    }
}
