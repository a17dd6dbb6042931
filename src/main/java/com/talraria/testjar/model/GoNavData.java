package com.talraria.testjar.model;

/**
 * Bus event: show the home tab whose module id this is.
 */
public class GoNavData {
    /**
     * The same String as a NavTemplateBean module's moduleId.
     */
    public String id;

    public GoNavData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
