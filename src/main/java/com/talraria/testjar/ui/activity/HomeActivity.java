/*
 * Drives the app's home screen. On creation it registers for EventBus events, starts the trade SDK
 * asynchronously and sends a signed register-or-login request. A success code there starts two
 * more requests, one for the app settings and one for the navigation template. The template's
 * modules become fragments stacked in one container, switched only by show and hide, with a tab or
 * image button for each module. The lists fragments, iconViews and tabTextViews share indices with
 * the filtered module list, and the tab clicks and the GoNavData and "main" events all rely on
 * that, as does handleAuthResult for the auth-dialog events.
 */
package com.talraria.testjar.ui.activity;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import app.dialog.AuthErrorDialog;
import app.dialog.TbAuthDialog;
import app.presenter.AppSetObserver;
import app.presenter.HomePresenter;
import app.presenter.HomeView;
import app.presenter.NavTemplateObserver;
import app.presenter.RegisterOrLoginObserver;
import app.store.SpUtils;
import app.util.CommonUtils;
import app.ui.list.ContentFragment;
import app.ui.list.DetailFragment;
import app.ui.list.WebFragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.talraria.testjar.R;
import com.talraria.testjar.model.AppSetBean;
import com.talraria.testjar.model.CloseTbAuthData;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.GoNavData;
import com.talraria.testjar.model.GotbAuthData;
import com.talraria.testjar.model.NavTemplateBean;
import com.talraria.testjar.model.RegisterOrLoginBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class HomeActivity extends BaseActivity implements HomeView, View.OnClickListener {

    /**
     * Assigned in onCreate before any network response arrives, so handleNavTemplate and the event
     * handlers can use it.
     */
    public FragmentManager fragmentManager;
    public RelativeLayout contentLayout;

    public TextView titleText;
    public View titleLayout;

    public LinearLayout tabLayout;
    public LinearLayout bottomNavLayout;

    /**
     * Holds the last successful navigation template, so the GoNavData and "main" events can find
     * module ids, icons, names and colours later; it stays null until handleNavTemplate succeeds,
     * and both handlers do nothing until then.
     */
    public NavTemplateBean.DataBean navData;

    /**
     * Parallel lists indexed by module position: fragments and iconViews get one entry per kept
     * module, tabViews and tabTextViews only in text-tab style (navigationStyle 1), and no tab
     * views at all when there is a single module.
     */
    public ArrayList<Fragment> fragments = new ArrayList();
    public ArrayList<View> tabViews = new ArrayList();
    public ArrayList<ImageView> iconViews = new ArrayList();
    public ArrayList<TextView> tabTextViews = new ArrayList();

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved state is handed on, so a recreated screen restores no fragment without its
        // fields next to the tabs the nav template builds.
        super.onCreate(null);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.ymsh_2021_activity_home);

        //注册
        EventBus.getDefault().register(this);

        // The init result is only logged, so the screen carries on whether the SDK starts or
        // fails.
        AlibcTradeSDK.asyncInit(getApplication(), new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.log("AlibcTradeSDK failure, code = " + code + "  msg = " + msg);
            }

            @Override
            public void onSuccess() {
                CommonUtils.log( "AlibcTradeSDK success");
            }
        });

        // These views are looked up once and kept in fields, because the response handlers and
        // event handlers touch them later.
        fragmentManager = getSupportFragmentManager();
        contentLayout = findViewById(R.id.content_layout);

        tabLayout = findViewById(R.id.tabLayout);
        bottomNavLayout = findViewById(R.id.bottom_nav_layout);


        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.title_text);
        View bar = findViewById(R.id.bar);
        View back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // With displayType 2 the in-page title bar is shown. The status-bar spacer is hidden below
        // Lollipop, and otherwise it is given AppConfig.statusBarHeight when that is positive, so
        // a value of 0 leaves the layout's own height.
        if(AppConfig.displayType == 2){
            titleLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                bar.setVisibility(View.GONE);
            }

            if(AppConfig.statusBarHeight > 0){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
                layoutParams.height = AppConfig.statusBarHeight;
                bar.setLayoutParams(layoutParams);
            }
        }


        //注册或登录
        showLoading();
        // params is shared and reused, so it is cleared first so that no key from an earlier
        // request is carried over; concatenating with "" stores a null AppConfig value as the text
        // "null".
        params.clear();
        params.put("appKey", "" + AppConfig.appKey);
        params.put("thirdUserId", "" + AppConfig.thirdUserId);
        params.put("mobile", "" + AppConfig.mobile);
        params.put("nickName", "" + AppConfig.nickName);
        params.put("avatar", "" + AppConfig.avatar);

        //签名：拼接参数加盐后摘要
        String sign = CommonUtils.joinParams(params);
        // The signature covers only the five keys joined above, with the salt appended before the
        // digest, and is added afterwards as "sign", so it is never part of its own input.
        sign = CommonUtils.digest(sign + "YOUR_SIGN_SALT");
        params.put("sign", sign);

        // The presenter is cast to HomePresenter to reach its apiService; the observer passes the
        // response back into handleRegisterOrLogin.
        HomePresenter homePresenter = (HomePresenter) presenter;
        homePresenter.apiService.registerOrLogin(params).subscribe(new RegisterOrLoginObserver(homePresenter));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleRegisterOrLogin(RegisterOrLoginBean bean) {
        hideLoading();

        // Every response handler here uses the same code routing: 101 with data is success, 121,
        // 122 and 123 post a DisableData event, and any other code shows the server message as a
        // toast.
        RegisterOrLoginBean.DataBeanX dataBeanX = bean.getData();
        int code = bean.getCode();

        if(dataBeanX != null && code == 101){
            RegisterOrLoginBean.DataBeanX.DataBean data = dataBeanX.getData();
            if(data != null){
                // The ids returned by login are saved to preferences before the next two requests
                // are built, so addCommonParams can follow them.
                SpUtils.put(this, "app_key", "" + data.getAppKey());

                SpUtils.put(this, "user_id", "" + data.getUserId());
                SpUtils.put(this, "merchant_id", "" + data.getMerchantId());
                SpUtils.put(this, "app_id", "" + data.getAppId());


                //获取配置
                showLoading();
                // Both requests are only started once login has succeeded, and each calls
                // showLoading, matching the hideLoading at the top of handleAppSet and
                // handleNavTemplate.
                params.clear();
                params.put("appType", "1");
                addCommonParams();
                HomePresenter homePresenter = (HomePresenter) presenter;
                homePresenter.apiService.getAppSet(params).subscribe(new AppSetObserver(homePresenter));

                //获取底部导航栏数据
                showLoading();
                params.clear();
                params.put("appType", "1");
                addCommonParams();
                homePresenter = (HomePresenter) presenter;
                homePresenter.apiService.getNavTemplate(params).subscribe(new NavTemplateObserver(homePresenter));
            }
        }else if(code != 121 && code != 122 && code != 123){
            String errorMsg = "" + bean.getMsg();
            try{
                SpUtils.showToast(HomeActivity.this, errorMsg);
            }catch (Exception e){}
        }else{
            // The DisableData post goes back through EventBus to event2(DisableData) on this
            // activity, which shows the disable dialog on the main thread.
            DisableData disableData = new DisableData(bean.getMsg());
            EventBus.getDefault().post(disableData);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleAppSet(AppSetBean bean) {
        hideLoading();

        AppSetBean.DataBean dataBean = bean.getData();
        int code = bean.getCode();

        if(dataBean != null && code == 101){

            // Each setting is written both to preferences and, for the integral name and the two
            // switches, to AppConfig, so both the current process and later reads see the same
            // values.
            SpUtils.put(HomeActivity.this, "shareText", "" + dataBean.getShareText());
            SpUtils.put(HomeActivity.this, "shareLink", "" + dataBean.getShareLink());
            SpUtils.put(HomeActivity.this, "shareTpwd", "" + dataBean.getShareTpwd());
            SpUtils.put(HomeActivity.this, AppConfig.integralNameKey, "" + dataBean.getIntegralName());

            SpUtils.put(HomeActivity.this, AppConfig.openReturnCommissionKey, dataBean.getIsOpenReturnCommission());
            SpUtils.put(HomeActivity.this, AppConfig.openIntegralKey, dataBean.getIsOpenIntegral());
            AppConfig.integralName = dataBean.getIntegralName();
            AppConfig.integralSwitch = dataBean.getIsOpenIntegral();
            AppConfig.rebateSwitch = dataBean.getIsOpenReturnCommission();

        }else if(code != 121 && code != 122 && code != 123){
            String errorMsg = "" + bean.getMsg();
            try{
                SpUtils.showToast(HomeActivity.this, errorMsg);
            }catch (Exception e){}
        }else{
            DisableData disableData = new DisableData(bean.getMsg());
            EventBus.getDefault().post(disableData);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleNavTemplate(NavTemplateBean bean) {
        hideLoading();

        NavTemplateBean.DataBean dataBean = bean.getData();
        int code = bean.getCode();

        if(dataBean != null && code == 101){
            //清空
            fragments.clear();
            tabViews.clear();
            iconViews.clear();
            tabTextViews.clear();

            // A fresh frame from R.layout.ymsh_2021_framelayout is inflated and added to
            // contentLayout each time a template succeeds.
            FrameLayout frame = (FrameLayout) LayoutInflater.from(HomeActivity.this).inflate(R.layout.ymsh_2021_framelayout, contentLayout, false);
            contentLayout.addView(frame);

            navData = dataBean;

            // selectedColor and unselectedColor go through Color.parseColor, which throws
            // IllegalArgumentException on text it cannot parse, such as an empty string.
            int navigationStyle = dataBean.getNavigationStyle();
            String selectedColor = dataBean.getSelectedColor();
            String unselectedColor = dataBean.getUnselectedColor();

            List<NavTemplateBean.DataBean.ModuleListBean> moduleList = dataBean.getModuleList();
            if (moduleList != null) {
                // A null module or one whose link type adds no fragment gets no tab either, so
                // fragments, tabs and modules keep the same indices.
                for (int i = moduleList.size() - 1; i >= 0; i--) {
                    if (moduleList.get(i) == null || moduleList.get(i).getLinkType() < 1 || moduleList.get(i).getLinkType() > 3) {
                        moduleList.remove(i);
                    }
                }
                // Example: modules [A type 1, B type 4, C type 3] are first filtered to [A, C], so
                // fragments becomes [ContentFragment, WebFragment] and A is tab 0, C is tab 1.
                for (int i = 0; i < moduleList.size(); i++) {
                    NavTemplateBean.DataBean.ModuleListBean module = moduleList.get(i);
                    if (module != null) {
                        if (module.getLinkType() == 1) {
                            ContentFragment contentFragment = new ContentFragment();

                            if(AppConfig.displayType == 2){
                                contentFragment.isEmbedded = true;
                            }

                            fragments.add(contentFragment);

                            // Every fragment is added to the same container and stays attached,
                            // and switching tabs only changes which one is visible; commit()
                            // schedules the transaction to run later on the main thread.
                            fragmentManager.beginTransaction().add(R.id.main_container, contentFragment).commit();
                        } else if (module.getLinkType() == 2) {
                            DetailFragment detailFragment = new DetailFragment();

                            if(AppConfig.displayType == 2){
                                detailFragment.isEmbedded = true;
                            }

                            fragments.add(detailFragment);

                            fragmentManager.beginTransaction().add(R.id.main_container, detailFragment).commit();

                            // The url is assigned just after commit is scheduled, so it is already
                            // set on the object when the transaction runs.
                            detailFragment.url = module.getLink();
                        } else if (module.getLinkType() == 3) {//自定义链接
                            WebFragment webFragment = new WebFragment();

                            if(AppConfig.displayType == 2){
                                webFragment.isEmbedded = true;
                            }

                            fragments.add(webFragment);

                            fragmentManager.beginTransaction().add(R.id.main_container, webFragment).commit();

                            // The link is only written while the fragment's isUrlSet flag is
                            // clear, and the flag is then set, so a second pass will not overwrite
                            // it.
                            String str = module.getLink();
                            //链接只设置一次
                            if (!webFragment.isUrlSet) {
                                webFragment.url = str;
                                webFragment.isUrlSet = true;
                            }
                        }
                        // At i == 0 fragments.get(0) was added in this same iteration, so the
                        // index is in range; the same holds for index i in the else branch.
                        if (i == 0) {
                            fragmentManager.beginTransaction().show(fragments.get(0)).commit();
                        } else {
                            // Hides every fragment after the first, so only index 0 is visible at
                            // start.
                            fragmentManager.beginTransaction().hide(fragments.get(i)).commit();
                        }

                        // The title starts with the first module's name and is set again on each
                        // pass; in text-tab style i == 0 also sets it.
                        if (moduleList.size() > 0) {
                            titleText.setText(moduleList.get(0).getName());
                        }

                        // Tabs are only built when more than one module is left; with one module
                        // both bars are hidden, iconViews stays empty and the GoNavData and "main"
                        // handlers loop zero times.
                        if (moduleList.size() > 1) {
                            if (navigationStyle == 1) {//底部tab
                                tabLayout.setVisibility(View.VISIBLE);
                                bottomNavLayout.setVisibility(View.GONE);

                                // Text-tab style fills tabViews, iconViews and tabTextViews in
                                // step, each at index i, which the click handler below uses as a
                                // shared index.
                                View tabView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.ymsh_2021_tab_item_view, null);
                                tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                ImageView iconImg = tabView.findViewById(R.id.tab1_img);
                                TextView iconText = tabView.findViewById(R.id.tab1_text);
                                iconText.setText(module.getName());

                                if(i == 0){
                                    iconText.setTextColor(Color.parseColor(selectedColor));
                                    CommonUtils.loadImage(HomeActivity.this, module.getSelectedIcon(), iconImg);
                                    titleText.setText(module.getName());
                                }else{
                                    iconText.setTextColor(Color.parseColor(unselectedColor));
                                    CommonUtils.loadImage(HomeActivity.this, module.getUnselectedIcon(), iconImg);
                                }

                                // index is a final copy of i, so each click handler knows its own
                                // position; the loop inside reuses the name i for every tab.
                                final int index = i;
                                tabViews.add(tabView);
                                iconViews.add(iconImg);
                                tabTextViews.add(iconText);

                                tabView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The "start" string also reaches both String subscribers
                                        // on this activity, which ignore it, since neither matches
                                        // "main" or "disable_finish".
                                        EventBus.getDefault().post("start");
                                        for(int i = 0;i < iconViews.size();i ++){
                                            if(i == index){
                                                tabTextViews.get(i).setTextColor(Color.parseColor(selectedColor));

                                                CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getSelectedIcon(), iconViews.get(i));

                                                fragmentManager.beginTransaction().show(fragments.get(i)).commit();
                                                // module is captured from the loop iteration that
                                                // built this tab, so the title always shows the
                                                // clicked tab's own name, whatever i is.
                                                titleText.setText(module.getName());
                                            }else{
                                                tabTextViews.get(i).setTextColor(Color.parseColor(unselectedColor));

                                                CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getUnselectedIcon(), iconViews.get(i));

                                                fragmentManager.beginTransaction().hide(fragments.get(i)).commit();
                                            }
                                        }
                                    }
                                });

                                tabLayout.addView(tabView);
                            } else {
                                tabLayout.setVisibility(View.GONE);
                                bottomNavLayout.setVisibility(View.VISIBLE);

                                // Image-only style adds only to iconViews, so tabTextViews stays
                                // empty, and that is why the event handlers guard tabTextViews
                                // with a size check.
                                View tabView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.ymsh_2021_nav_img_layout, null);
                                tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                ImageView navImg = tabView.findViewById(R.id.nav_img);

                                if(i == 0){
                                    CommonUtils.loadImage(HomeActivity.this, module.getSelectedIcon(), navImg);
                                }else{
                                    CommonUtils.loadImage(HomeActivity.this, module.getUnselectedIcon(), navImg);
                                }

                                final int index = i;
                                // iconViews keeps the same index as fragments and moduleList here
                                // as well, so the click loop can index all three with one i.
                                iconViews.add(navImg);

                                View navLayout = tabView.findViewById(R.id.nav_layout);
                                navLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post("start");
                                        for(int i = 0;i < iconViews.size();i ++){
                                            if(i == index){

                                                titleText.setText(module.getName());

                                                CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getSelectedIcon(), iconViews.get(i));

                                                fragmentManager.beginTransaction().show(fragments.get(i)).commit();
                                            }else{

                                                CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getUnselectedIcon(), iconViews.get(i));

                                                fragmentManager.beginTransaction().hide(fragments.get(i)).commit();
                                            }
                                        }
                                    }
                                });

                                bottomNavLayout.addView(tabView);
                            }
                        } else {
                            // Reached when only one module remains, so neither bar shows and the
                            // single fragment fills the screen.
                            tabLayout.setVisibility(View.GONE);
                            bottomNavLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }else if(code != 121 && code != 122 && code != 123){
            String errorMsg = "" + bean.getMsg();
            try{
                SpUtils.showToast(HomeActivity.this, errorMsg);
            }catch (Exception e){}
        }else{
            DisableData disableData = new DisableData(bean.getMsg());
            EventBus.getDefault().post(disableData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so a destroyed activity no longer
        // receives posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button in the title bar is routed here, and it closes the activity.
        if(v.getId() == R.id.back){
            finish();
        }
    }

    //禁用
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event2(DisableData disableData) {//disable
        // Dialog text comes straight from the server message carried by the event.
        if(disableData != null){
            showDisableDialog(disableData.getErrorMsg());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event2(String msg) {//disable_finish
        // Every String posted on the bus reaches this method and event(String); only
        // "disable_finish" closes the screen here.
        if ("disable_finish".equals(msg)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GoNavData goNavData) {//go nav
        // goNavData.getId() must be non-null, because equals is called on it.
        if (navData != null) {
            final String navId = goNavData.getId();
            String selectedColor = navData.getSelectedColor();
            String unselectedColor = navData.getUnselectedColor();
            List<NavTemplateBean.DataBean.ModuleListBean> moduleList = navData.getModuleList();
            int matchIndex = -1;
            // Finds the module whose id matches, compared as strings. matchIndex stays -1 when nothing
            // matches, and then the event changes nothing. moduleList must be non-null here, even
            // though handleNavTemplate tolerates null.
            for(int i = 0;i < moduleList.size();i ++){
                NavTemplateBean.DataBean.ModuleListBean moduleListBean = moduleList.get(i);
                if(navId.equals(""+moduleListBean.getModuleId())){
                    matchIndex = i;
                    break;
                }
            }
            // Example: with modules whose ids are 7 and 9, an id of "9" gives matchIndex 1, so
            // fragment 1 is shown, fragment 0 hidden, and the title becomes the second module's
            // name.
            if(matchIndex != -1){
                for(int i = 0;i < iconViews.size();i ++){
                    if(i == matchIndex){
                        if(tabTextViews.size() > 0){
                            tabTextViews.get(i).setTextColor(Color.parseColor(selectedColor));
                        }

                        CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getSelectedIcon(), iconViews.get(i));

                        // commitAllowingStateLoss does not throw if a bus event arrives after the
                        // activity has saved its state, where commit() would throw
                        // IllegalStateException.
                        fragmentManager.beginTransaction().show(fragments.get(i)).commitAllowingStateLoss();

                        // The "close" post also reaches this activity's own String subscribers,
                        // and both ignore it.
                        EventBus.getDefault().post("close");

                        titleText.setText(moduleList.get(i).getName());
                    }else{
                        if(tabTextViews.size() > 0){
                            tabTextViews.get(i).setTextColor(Color.parseColor(unselectedColor));
                        }

                        CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getUnselectedIcon(), iconViews.get(i));

                        fragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {//main
        // Resets the selection to module 0, using the same loop as a tab click with the index
        // fixed at 0.
        if (msg.equals("main")) {
            if (navData != null) {
                List<NavTemplateBean.DataBean.ModuleListBean> moduleList = navData.getModuleList();
                String selectedColor = navData.getSelectedColor();
                String unselectedColor = navData.getUnselectedColor();
                for(int i = 0;i < iconViews.size();i ++){
                    if(i == 0){
                        if(tabTextViews.size() > 0){
                            tabTextViews.get(i).setTextColor(Color.parseColor(selectedColor));
                        }

                        CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getSelectedIcon(), iconViews.get(i));

                        fragmentManager.beginTransaction().show(fragments.get(i)).commitAllowingStateLoss();

                        EventBus.getDefault().post("close");

                        titleText.setText(moduleList.get(i).getName());
                    }else{
                        if(tabTextViews.size() > 0){
                            tabTextViews.get(i).setTextColor(Color.parseColor(unselectedColor));
                        }

                        CommonUtils.loadImage(HomeActivity.this, moduleList.get(i).getUnselectedIcon(), iconViews.get(i));

                        fragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Holds the latest auth dialog so that handleAuthResult can dismiss it when the close event
     * arrives.
     */
    public TbAuthDialog authDialog;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GotbAuthData gotbAuthData) {//淘宝授权
        // Auth events are only acted on while AppConfig.currentPage names this screen, so other
        // screens can handle their own copies.
        if(AppConfig.currentPage.equals("HomeActivity")){
            authDialog = null;

            // Each auth event replaces any earlier dialog reference with a new dialog for the
            // given url.
            authDialog = new TbAuthDialog(HomeActivity.this, gotbAuthData.getUrl());
            authDialog.showDialog();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event2(CloseTbAuthData closeTbAuthData) {//关闭淘宝授权
        if(AppConfig.currentPage.equals("HomeActivity")){
            handleAuthResult(closeTbAuthData.getMsg());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void handleAuthResult(String erroMsg) {
        // An empty message counts as success and sets authState 1; any other text sets authState
        // 2, shows the error dialog and logs out of the trade SDK's login, ignoring that call's
        // result.
        if(erroMsg.equals("")){
            AppConfig.authState = 1;
            showImageToast("授权成功",R.drawable.ymsh_2021_toast_img);
        }else{
            AppConfig.authState = 2;
            AuthErrorDialog errorDialog = new AuthErrorDialog(HomeActivity.this,erroMsg);
            errorDialog.show();
            if (AlibcLogin.getInstance() != null) {//退出阿里登录
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int resultInfoCode, String msg, String userinfo) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            }
        }

        // The auth dialog is dismissed on both outcomes, but only if one was created and is still
        // showing.
        if(authDialog != null){
            if(authDialog.isShowing()){
                authDialog.dismiss();
            }
        }
    }
}
