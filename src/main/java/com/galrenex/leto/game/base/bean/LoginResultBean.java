package com.galrenex.leto.game.base.bean;

/** The member login the host hands to LoginManager: member id and its token. */
public class LoginResultBean {
    private String mem_id;
    private String user_token;

    /**
     * Both values are fixed at construction; there are no setters.
     */
    public LoginResultBean(String mem_id, String user_token) {
        this.mem_id = mem_id;
        this.user_token = user_token;
    }

    public String getMem_id() {
        return mem_id;
    }

    public String getUser_token() {
        return user_token;
    }
}
