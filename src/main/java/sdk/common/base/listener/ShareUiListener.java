package sdk.common.base.listener;

import app.config.AppConfig;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The QQ share's answer: a completed share sets {@code AppConfig.qqShared}.
 */
public class ShareUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        // Only a completed share sets the flag. Errors and cancels leave it as it was.
        AppConfig.qqShared = true;
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
