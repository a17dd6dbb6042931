package com.talraria.testjar.model;

/**
 * Bus event: an item of the date group with this date was checked or unchecked.
 */
public class ItemTwoSelectData {
    /**
     * Identifies the group by its date string rather than by position.
     */
    public String time;

    public ItemTwoSelectData(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
