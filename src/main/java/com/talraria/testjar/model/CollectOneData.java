/*
 * Groups a list of collect records under one time string, together with a Boolean check flag.
 * Getters and setters read and replace the stored values directly.
 */
package com.talraria.testjar.model;

import java.util.ArrayList;

public class CollectOneData {
    /**
     * The field initializers run before the constructor body, so the constructor's arguments
     * replace both defaults, including with null.
     */
    public Boolean check = false;
    public String time;
    public ArrayList<ListOfCollectBean.DataBean.RecordsBean> collectList = new ArrayList<>();

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here too.
     */
    public CollectOneData (Boolean check, String time, ArrayList<ListOfCollectBean.DataBean.RecordsBean> collectList) {
        this.check = check;
        this.time = time;
        this.collectList = collectList;
    }

    public Boolean getCheck() {
        return check;
    }

    public ArrayList<ListOfCollectBean.DataBean.RecordsBean> getCollectList() {
        return collectList;
    }

    public String getTime() {
        return time;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public void setCollectList(ArrayList<ListOfCollectBean.DataBean.RecordsBean> collectList) {
        this.collectList = collectList;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
