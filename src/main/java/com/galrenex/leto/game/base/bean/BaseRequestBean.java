package com.galrenex.leto.game.base.bean;

/** The body of a request made for the signed-in user. */
public class BaseRequestBean {
    /**
     * Write-only here: set, never read by this class.
     */
    private String user_token;

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
