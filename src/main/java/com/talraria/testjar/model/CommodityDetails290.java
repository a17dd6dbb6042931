package com.talraria.testjar.model;

/**
 * A goods item as a footprint row shows it: its image, the day it was viewed and the row's
 * selection state.
 */
public class CommodityDetails290 {
    public String imageUrl;
    public String dateTime;
    public boolean check;
    /** Whether the whole day is selected. */
    public boolean dateAll;
    /** Whether this row shows its day's header. */
    public boolean showDateAll;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean getCheck() {
        return check;
    }

    public boolean getDateAll() {
        return dateAll;
    }

    public boolean getShowDateAll() {
        return showDateAll;
    }

    public void setShowDateAll(boolean showDateAll) {
        this.showDateAll = showDateAll;
    }
}
