/*
 * Loads a rule description when the screen is created and renders it as HTML in a WebView.
 * onCreate registers with EventBus, shows a loader, clears the shared params, adds the common ones
 * and subscribes a RuleSubscriber built on IntegralRulePresenter to the model's request.
 * showDescription is the view callback that takes the response, hides the loader and routes it by
 * its code. Codes 121 to 123 are reposted as DisableData, which event in this same class turns
 * into a disable dialog, and a "disable_finish" string closes the screen.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import sdk.app.core.presenter.IntegralRulePresenter;
import sdk.app.core.presenter.IntegralRuleView;
import sdk.app.core.presenter.RuleSubscriber;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.talraria.testjar.R;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.IntegralDescriptionBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralRuleActivity extends BaseActivity implements IntegralRuleView, View.OnClickListener {

    public TextView titleText;
    public WebView webView;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showDescription(IntegralDescriptionBean bean) {
        hideLoading();
        // data is read before any check, so code 101 with null data is not rendered and falls
        // through to the toast branch.
        IntegralDescriptionBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            // The description is placed in the body as it arrives, so any markup it holds is
            // rendered rather than shown as text.
            String content = "<html>\n" +
                "<body>" +
                data.getIntegralDescription() +
                "</body>\n" +
                "</html>";
            // With a null base URL and a null history URL, the string itself is the page, decoded
            // as UTF-8.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
        } else if (code == 121 || code == 122 || code == 123) {
            // The message is not shown here; it is posted so that event below, and any other
            // registered DisableData subscriber, handles it on the main thread.
            DisableData errorData = new DisableData(bean.getMsg());
            EventBus.getDefault().post(errorData);
        } else {
            // Concatenating onto an empty string turns a null message into the text "null" instead
            // of throwing.
            String msg = "" + bean.getMsg();
            try {
                // Any exception from the toast is swallowed, so the callback always returns
                // normally.
                SpUtils.showToast(this, msg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new IntegralRulePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData event) {
        if (event != null) {
            showDisableDialog(event.getErrorMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String text){
        // Any other posted string is ignored by this handler.
        if ("disable_finish".equals(text)){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_integral_rule);
        EventBus.getDefault().register(this);

        titleText = findViewById(R.id.title_text);
        findViewById(R.id.back).setOnClickListener(this);
        webView = findViewById(R.id.webview);

        View bar = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar to sit in a LinearLayout; a zero or negative
            // statusBarHeight keeps the height from the layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            bar.setLayoutParams(params);
        }

        titleText.setText(AppConfig.integralName + "规则");
        showLoading();
        // params is cleared first so the request carries only the common parameters and nothing
        // left over from an earlier call.
        params.clear();
        addCommonParams();
        ((IntegralRulePresenter) presenter).model.getIntegralDescription(params).subscribe(new RuleSubscriber((IntegralRulePresenter) presenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so the bus stops delivering to a
        // finished screen.
        EventBus.getDefault().unregister(this);
    }
}
