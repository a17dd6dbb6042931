/*
 * Stand-in for Alibaba's Baichuan login: the callback of AlibcLogin.logout.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int resultInfoCode, String msg, String userinfo);

    void onFailure(int code, String msg);
}
