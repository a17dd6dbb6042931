package com.talraria.testjar.adapter;

import android.app.Activity;

/**
 * Outer collection list: one row per date group with a nested CollectAdapter2; the rows are the
 * footprint list's.
 */
public class CollectionListAdapter extends FootPrintListAdapter370 {

    public CollectionListAdapter(Activity activity) {
        super(activity);
    }
}
