package com.talraria.testjar.views;

import android.content.Context;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/** The classic pull-to-refresh header (arrow, title, last update) in a colour the page picks. */
public class RefreshHeader extends PtrClassicDefaultHeader {
    public RefreshHeader(Context context) {
        super(context);
    }

    /**
     * Colours only the title and last-update texts; the other header views keep their own colour.
     */
    public void setTextColor(int color) {
        ((TextView) findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title)).setTextColor(color);
        ((TextView) findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_last_update)).setTextColor(color);
    }
}
