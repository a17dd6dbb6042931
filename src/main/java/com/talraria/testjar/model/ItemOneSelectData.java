package com.talraria.testjar.model;

/**
 * Bus event: the date group at this adapter position was checked or unchecked.
 */
public class ItemOneSelectData {
    /**
     * An adapter position, so it goes stale if the list changes before the event is handled.
     */
    public int position;

    public ItemOneSelectData(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
