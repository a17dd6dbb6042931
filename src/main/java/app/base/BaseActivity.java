/*
 * Gives each screen a presenter made in onCreate, a shared params map that addCommonParams fills
 * and signs before requests, a lazily built loading dialog, and helpers for toasts and the
 * disabled-account alert. onResume records the screen's class name in AppConfig.currentPage.
 */
package app.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.talraria.testjar.views.RefreshHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.store.SpUtils;
import app.util.CommonUtils;

/**
 * Base of the SDK's screens: a presenter, the request params, loading and the account-disabled
 * dialog.
 */
public abstract class BaseActivity extends FragmentActivity {
    public BasePresenter presenter;
    /**
     * One map per screen, reused across requests; keys from an earlier request stay unless they
     * are removed.
     */
    public HashMap<String, String> params = new HashMap<>();
    public Dialog loadingDialog;
    /** The header of the page's pull-to-refresh layout. */
    public RefreshHeader refreshHeader;

    public abstract BasePresenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs inside super.onCreate of a subclass, before the subclass's own
        // onCreate body, so it can't rely on fields set there.
        presenter = createPresenter();
        refreshHeader = new RefreshHeader(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.currentPage = getClass().getSimpleName();
    }

    /** Adds the keys the login stored, then signs everything in params. */
    public void addCommonParams() {
        addCommonParams(this, params);
    }

    public static void addCommonParams(Context context, Map<String, String> params) {
        params.put("appKey", SpUtils.get(context, "app_key"));
        params.put("userId", SpUtils.get(context, "user_id"));
        // The signature covers every entry already in the map, appKey and userId included, plus
        // the salt; entries added after this call are not signed.
        params.put("sign", CommonUtils.digest(CommonUtils.joinParams(params) + "YOUR_SIGN_SALT"));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        // Skipped while the screen is finishing, since showing a dialog on a closing activity can
        // fail.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The account is disabled: says why, and its button closes every open screen. */
    public void showDisableDialog(String msg) {
        hideLoading();
        // Not cancelable, so back and outside taps can't close it; only the button posts
        // "disable_finish" on the default EventBus.
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> EventBus.getDefault().post("disable_finish"))
                .show();
    }

    public void showToast(String msg) {
        SpUtils.showToast(this, msg);
    }

    public void showImageToast(String msg, int drawableRes) {
        SpUtils.showToast(this, msg, drawableRes);
    }
}
