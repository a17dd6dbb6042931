package com.talraria.testjar.model;

/**
 * Bus event: open the Taobao authorisation page at this url.
 */
public class GotbAuthData {
    public String url;

    public GotbAuthData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
