package com.talraria.testjar.model;

/**
 * Bus event: a page hosted in SecondLevelActivity names its title; flag tells which page sent it.
 */
public class UpdateActivityTitleData {
    public String title;
    /**
     * Tells receivers which hosted page sent the title.
     */
    public String flag;

    public UpdateActivityTitleData(String title, String flag) {
        this.title = title;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public String getFlag() {
        return flag;
    }
}
