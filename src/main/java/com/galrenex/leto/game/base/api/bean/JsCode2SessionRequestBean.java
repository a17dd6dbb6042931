package com.galrenex.leto.game.base.api.bean;

/** The body of code2Session: the game and the login code to exchange. */
public class JsCode2SessionRequestBean {
    /**
     * Setters only; nothing in this class reads the fields back.
     */
    private String appid;
    private String grant_type;
    private String secret;
    private String js_code;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setJs_code(String js_code) {
        this.js_code = js_code;
    }
}
