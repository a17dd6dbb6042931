package lib.common.core.ui.adapter;

import android.content.Context;

/** The title row of the favourites list: the same tabs as the footprint list. */
public class CollectTitleAdapter extends FootPrintTitleAdapter {
    /**
     * Uses the footprint list's single tab; only the list type differs.
     */
    public CollectTitleAdapter(Context context) {
        super(context);
    }
}
