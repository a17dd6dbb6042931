/*
 * Stand-in for Alibaba's Baichuan login (a closed sign-in service): only the members the app
 * calls. It holds whether a Taobao user is logged in; logout ends that session.
 */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    public static final AlibcLogin instance = new AlibcLogin();

    public boolean loggedIn;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void logout(AlibcLoginCallback callback) {
        loggedIn = false;
        callback.onSuccess(0, "logout", "");
    }
}
