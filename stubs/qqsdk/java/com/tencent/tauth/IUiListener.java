/* Stand-in for the QQ Connect SDK's result callback (closed SDK): the members the app implements. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
