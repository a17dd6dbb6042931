/*
 * Drives the points-mall screen: a header inflated apart from the activity layout holds the points
 * and cash totals, a horizontal sign-in strip and a horizontal red-packet strip, and that header
 * sits on top of a paged goods list inside a pull-to-refresh frame. onCreate builds the views in a
 * fixed order and asks for the first goods page, while onResume asks for the home data the first
 * time and after a return from withdrawal. A successful home-data response fills the header,
 * stores the data in homeData and, when today is not signed yet, sends a sign-in request. A
 * successful onSignResult then edits the sign records kept in homeData. In every handler, server
 * code 101 means success, 121 to 123 are reposted as a DisableData event that this activity turns
 * into a disable dialog, and other codes only show the message as a toast.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import app.mall.core.dialog.InfoDialog;
import app.mall.core.dialog.RedPkgDialog;
import app.mall.core.dialog.RuleDialog;
import app.mall.core.dialog.SignDialog;
import app.mall.core.presenter.GoodsListCallback;
import app.mall.core.presenter.HomeDataCallback;
import app.mall.core.presenter.PointsMallPresenter;
import app.mall.core.presenter.PointsMallView;
import app.mall.core.presenter.SignCallback;
import app.mall.core.helper.ToastUtil;
import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pulldown.ptr.core.view.frame.PtrFrame;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.LikeRecommendAdapter;
import com.talraria.testjar.adapter.RedEnvelopeAdapter;
import com.talraria.testjar.adapter.RedEnvelopeAdapter2;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.DrawRedPacketBean;
import com.talraria.testjar.model.GuessLikeGoodsListBean;
import com.talraria.testjar.model.IntegralHomeDataBean;
import com.talraria.testjar.model.SignBean;
import com.talraria.testjar.views.PtrClassicRefreshLayout;

import refresh.ptr.core.view.handler.RefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 积分商城
 */
 
public class PointsMallActivity extends BaseActivity implements PointsMallView, RefreshListener, 
                                                                View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * The sign-in and red-packet lists live inside headerView, not in the activity layout, so they
     * are only found after the header is inflated in initViews.
     */
    public RecyclerView signInRecyclerView;
    public RecyclerView changeMoneyRecyclerView;
    public RecyclerView likeRecyclerView;
    public View headerView;

    public RedEnvelopeAdapter signAdapter;       //签到列表的适配器
    public RedEnvelopeAdapter2 changeMoneyAdapter; //兑换红包列表适配器
    public LikeRecommendAdapter likeAdapter;       //猜你喜欢适配器

    /**
     * One-based page of the goods list; raised by load-more, reset to 1 by pull-to-refresh, and
     * stepped back when a later page fails.
     */
    public int page = 1;
    public int pageSize = 10;

    public TextView titleText;
    public PtrClassicRefreshLayout refreshLayout;
    public TextView integralRedPkgTitle;       //红包抽现金的标题
    public TextView integralText;              //我的积分
    public TextView myIntegralNameText;        //我的 积分 三个字
    public TextView moneyText;                 //我的钱
    public TextView signDayText;               //签到几天

    public SignDialog signDialog;              //签到成功弹出框
    public RuleDialog ruleDialog;              //规则弹出框
    public RedPkgDialog redPkgDialog;          //获得红包弹出框
    public TextView redPkgCountText;           //获得红包的钱

    public View emptyView;

    /**
     * Stays true until a home-data response succeeds, so every onResume retries the home request
     * until one works.
     */
    public boolean firstLoad = true;       //第一次加载完数据，就要加载签到表 ，这个变量只为第一次加载用到
    /**
     * Set by the withdraw button; while true, a home-data response only refreshes the two totals
     * and skips the sign list, rules and sign-in request.
     */
    public boolean returnFromWithdraw = false;  //从提现到这里，就不要加载签到表了


    /**
     * Kept from the last successful home response because onSignResult edits its sign records; it
     * is null before that.
     */
    public IntegralHomeDataBean.DataBean homeData;


    @Override
    public BasePresenter createPresenter() {           //提供一个 PointsMallPresenter 对象
        return new PointsMallPresenter(this);
    }

    /**
     * Pull-to-refresh only starts when ToastUtil.canRefresh approves the state of
     * likeRecyclerView, the list that holds the header.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {              //用于判断是否可以执行刷新操作
        return ToastUtil.canRefresh(likeRecyclerView);
    }


    /**
     * Every posted String reaches both event and event2; this one finishes the page on "main".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {              //结束此页面
        if (event.equals("main")) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event2(String event) {
        if ("disable_finish".equals(event)) {           //结束当前页面
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadHomeData() {                          //加载积分首页数据

        showLoading();                                     //显示 加载中动画
        // Clearing first keeps page, size and device entries left by loadGoodsList out of the home
        // request.
        params.clear();                                    //清空请求参数集合
        addCommonParams();                                 //给参数集合 params 添加 公有参数

        PointsMallPresenter mallPresenter = (PointsMallPresenter) presenter;
        mallPresenter.api.getHomeData(params).subscribe(new HomeDataCallback(mallPresenter));             //加载首页数据

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadGoodsList() {
        showLoading();                                          //加载等待对话框

        params.clear();
        // The page field is sent as it stands, so callers set or change it before calling.
        params.put("page", page + "");
        params.put("size", pageSize + "");

        String deviceId = CommonUtils.getDeviceId(this);               //获得设备标识
        params.put("deviceType", "UTDID");
        params.put("deviceValue", deviceId);
        params.put("deviceEncrypt", "");

        addCommonParams();                                                     //添加公有参数

        PointsMallPresenter mallPresenter = (PointsMallPresenter) presenter;
        mallPresenter.api.getGuessLikeGoods(params).subscribe(new GoodsListCallback(mallPresenter));         //加载一些商品列表


    }


    public final void initSignList() {
        // The item width is the screen width minus 20dp of margins, split into seven slots, one
        // per sign-in day.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);       //获得屏幕 wm 对象
        int width;
        if (wm == null) {
            width = -1;
        } else {                                                         //获取屏幕宽度(像素)
            Point point = new Point();
            // getRealSize includes system decorations such as the navigation bar, and is only
            // available from API 17, so older systems fall back to getSize.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }
            width = point.x;
        }

        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; at density 3 this gives (int)
        // 60.5 = 60.
        int dpMy = (int) (20 * density + 0.5f);             //20dp转成px

        // Example: a 1080 px screen at density 3 gives (1080 - 60) / 7 = 145 px per item, the
        // remainder dropped by integer division. Without a WindowManager, width is -1 and the
        // result is (-1 - 60) / 7 = -8.
        int itemWidth = (width - dpMy) / 7;               //每个红包宽度

        signAdapter = new RedEnvelopeAdapter(R.layout.ymsh_2021_red_envelope_item, null);  //传入条目布局，初始数据为空
        signAdapter.minWidth = itemWidth;


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);      //构建 线性布局管理器 对象
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);           //设置  Horizontal为平行

        signInRecyclerView.setLayoutManager(linearLayoutManager);                     //设置 signInRecyclerView 的布局管理器
        signInRecyclerView.setAdapter(signAdapter);                                   //设置 signInRecyclerView 的适配器

    }

    public final void initRedPacketList() {
        changeMoneyAdapter = new RedEnvelopeAdapter2(R.layout.ymsh_2021_red_envelope_item2, null); //传入条目布局，初始数据为空
        // The adapter keeps a reference back to this activity.
        changeMoneyAdapter.pointsMallActivity = this;


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);      //构建 线性布局管理器 对象
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);           //设置  Horizontal为平行

        changeMoneyRecyclerView.setLayoutManager(linearLayoutManager);
        changeMoneyRecyclerView.setAdapter(changeMoneyAdapter);

    }

    public final void initLikeList() {
        likeAdapter = new LikeRecommendAdapter(R.layout.ymsh_2021_adapter_four_fragment, null);
        // The header holding the totals and both horizontal lists is attached to this adapter, so
        // initViews must run before this method.
        likeAdapter.setHeaderView(headerView);

        likeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        likeRecyclerView.setAdapter(likeAdapter);
        likeRecyclerView.setNestedScrollingEnabled(false);

        likeRecyclerView.setFocusableInTouchMode(false);
        likeRecyclerView.requestFocus();

        // Load-more on this adapter calls onLoadMoreRequested on this activity.
        likeAdapter.setOnLoadMoreListener(this, likeRecyclerView);
        likeAdapter.disableLoadMoreIfNotFullPage();
    }


    public final void initEmptyView() {
        // Inflated without a parent; onGoodsListLoaded attaches it to the goods adapter, so this
        // must run before the first goods response arrives.
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);

        TextView txt = emptyView.findViewById(R.id.empty_txt);
        txt.setText("暂无数据");
    }


    public final void initRefreshLayout(){
        // refreshHeader comes from the base class; registering it as a UI handler lets it follow
        // the pull states of the frame.
        refreshHeader.setTextColor(Color.WHITE);          //初始化 头布局
        refreshLayout.setLoadingMinTime(700);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addUiHandler(refreshHeader);
        // Pull checks and refresh starts are routed to checkCanDoRefresh and onRefreshBegin of
        // this activity.
        refreshLayout.setPtrHandler(this);
        refreshLayout.setBackground(getResources().getDrawable(R.color.ymsh_2021_color_ff2155));

    }

    public final void initViews() {

        titleText = findViewById(R.id.title_text);       //标题栏文字
        refreshLayout = findViewById(R.id.load_more_ptr_frame);
        likeRecyclerView = findViewById(R.id.like_recyclerview);


        // Inflated with no parent so it can be handed to the goods adapter as its header; the
        // lookups that follow search this view.
        headerView = LayoutInflater.from(this).inflate(R.layout.ymsh_2021_points_mall_header, null, false);    //获得头布局view

        signInRecyclerView = headerView.findViewById(R.id.sign_in_recyclerview);
        changeMoneyRecyclerView = headerView.findViewById(R.id.change_money_recyclerview);
        integralText = headerView.findViewById(R.id.jiefn_text);
        moneyText = headerView.findViewById(R.id.money_text);
        signDayText = headerView.findViewById(R.id.sign_day_text);
        integralRedPkgTitle = headerView.findViewById(R.id.integral_red_pkg_title);


        headerView.findViewById(R.id.rule_layout).setOnClickListener(this);
        headerView.findViewById(R.id.my_integral_text).setOnClickListener(this);
        myIntegralNameText = headerView.findViewById(R.id.my_integral_name_text);
        headerView.findViewById(R.id.red_pkg_money_text).setOnClickListener(this);

        // The withdraw and back buttons belong to the activity layout, not the header.
        findViewById(R.id.withdraw_btn).setOnClickListener(this);   //提现按钮
        findViewById(R.id.back).setOnClickListener(this);

        // All three labels are built from the configurable points name.
        titleText.setText(AppConfig.integralName + "商城");
        myIntegralNameText.setText("我的" + AppConfig.integralName);
        integralRedPkgTitle.setText(AppConfig.integralName + "抽现金红包");
    }



        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rule_layout) {
            ruleDialog.showDialog();
        } else if (v.getId() == R.id.withdraw_btn) {
            // Marks the return trip so onResume reloads the totals after withdrawal.
            returnFromWithdraw = true;

            Intent intent = new Intent(this, WithdrawalCenterActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.my_integral_text) {
            Intent intent = new Intent(this, MyIntegralActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.red_pkg_money_text) {
            Intent intent = new Intent(this, RedPkgMoneyActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.back) {
            finish();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view setup order matters: initViews fills the fields that initLikeList and
        // initSignList use, and the header must exist before it is set on the goods adapter.
        setContentView(R.layout.ymsh_2021_activity_points_mall);
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);


        initViews();
        initRefreshLayout();
        initLikeList();
        initSignList();
        initRedPacketList();

        signDialog = new SignDialog(this, "");     //签到成功对话框
        redPkgDialog = new RedPkgDialog(this, "");     //红包领取成功对话框



        new InfoDialog(this, "");    //信息对话框
        // ruleDialog has to exist before a home response arrives, since its content text is set
        // there.
        ruleDialog = new RuleDialog(this, "");      //规则对话框

        initEmptyView();
        // Only the goods list is requested here; the home data follows from onResume because
        // firstLoad is still true.
        loadGoodsList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; a failed later page lowers it again in
        // onGoodsListLoaded.
        page++;
        loadGoodsList();
    }



    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();

        if (firstLoad || returnFromWithdraw) {
            loadHomeData();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRefreshBegin(PtrFrame frame) {    //开始刷新
        // Both requests run together, and the refresh indicator is closed when the home response
        // arrives, whatever the goods response does.
        loadHomeData();

        // Back to page 1 so the next goods response replaces the list instead of appending to it.
        page = 1;
        loadGoodsList();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DisableData data) {
        // Receives the DisableData posted by the response handlers of this activity for codes 121
        // to 123.
        if (data != null) {
            showDisableDialog(data.getErrorMsg());
        }
    }




    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onHomeDataLoaded(IntegralHomeDataBean result) {         //首页数据加载完成后的回调
        hideLoading();                                           //关闭网络加载弹出框
        IntegralHomeDataBean.DataBean dataBean = result.getData();
        int code = result.getCode();

        // A code of 101 with null data falls through to the toast branch.
        if (dataBean != null && code == 101) {                //返回成功

            homeData = dataBean;
            firstLoad = false;

            integralText.setText(dataBean.getIntegral() + "");         //显示积分
            moneyText.setText(dataBean.getRedPacket() + "");           //显示钱



            if (!returnFromWithdraw) {                            //只有自己该页面刷新才要加载一下逻辑

                //签到列表
                if (dataBean.getSignRecords() != null) {
                    List<IntegralHomeDataBean.DataBean.SignRecordsBean> signRecords = dataBean.getSignRecords();

                    for (int index = 0; index < signRecords.size(); index++) {
                        IntegralHomeDataBean.DataBean.SignRecordsBean item = signRecords.get(index);


                        // Marks only the first record that is unsigned and not day seven. Example:
                        // with days 1 and 2 signed, day 3 is flagged; if only day seven is
                        // unsigned, nothing is flagged.
                        if (item.getIsSigned() == 0 && item.getDayNum() != 7) {               //如果没签到，但不是第七天，就设置“明天”

                            item.setNextNotOpen(true);            //标记为下一个未开启
                            break;
                        }
                    }

                    signAdapter.setNewData(signRecords);
                }

                //红包列表
                if (dataBean.getRedPacketAmounts() != null) {
                    changeMoneyAdapter.setNewData(dataBean.getRedPacketAmounts());
                }

                if (ruleDialog != null) {                  //设置规则
                    // Appending "" turns the description into a String before it is parsed as
                    // HTML.
                    String rule = dataBean.getRedPacketDescription() + "";

                    // The one-argument fromHtml is deprecated from API 24, so the flag version is
                    // used there.
                    Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(rule, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(rule);
                    ruleDialog.contentText.setText(spanned);
                }

                // The sign-in request needs homeData to be set first, because onSignResult edits
                // its records.
                if (dataBean.getIsSigned() == 0) {                  //如果没签到就去签到
                    showLoading();
                    params.clear();
                    addCommonParams();
                    PointsMallPresenter mallPresenter = (PointsMallPresenter) presenter;
                    mallPresenter.api.signIn(params).subscribe(new SignCallback(mallPresenter));

                } else {            //如果签到了，显示已签到天数
                    signDayText.setText("已签到" + dataBean.getSignNum() + "天");

                }


            }

            // Only a successful response clears the flag, so after a failure the next onResume
            // reloads again.
            returnFromWithdraw = false;                  //重置为false 默认


        }else if(code==121||code==122||code==123) {
            EventBus.getDefault().post(new DisableData(result.getMsg()));
        }else {
            try {
                SpUtils.showToast(this, result.getMsg() + "");
            } catch (Exception ignored) {
            }
        }


        // Runs for every outcome, so a failed response still ends the pull-to-refresh animation.
        refreshLayout.finishRefresh();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onSignResult(SignBean result) {          //签到结果
        hideLoading();                                         //关闭网络请求等待框
        int code = result.getCode();

        if (code == 101) {                         //签到成功
            // Reads homeData, so this relies on a successful home response having come first.
            List<IntegralHomeDataBean.DataBean.SignRecordsBean> signRecords = homeData.getSignRecords();

            if (signRecords != null) {
                for (int i = 0; i < signRecords.size(); i++) {
                    IntegralHomeDataBean.DataBean.SignRecordsBean item = signRecords.get(i);
                    // Clears every "next" flag before setting a new one, so at most one record
                    // carries it.
                    item.setNextNotOpen(false);
                }

                if (result.getData() != null) {
                    // The day number is one-based and the list zero-based, so index dayNum is the
                    // following day. Example: dayNum 3 flags index 3 (day 4) as next and marks
                    // index 2 (day 3) as signed; on day seven there is no following day to flag.
                    if (result.getData().getDayNum() < 7) {
                        IntegralHomeDataBean.DataBean.SignRecordsBean itemToday = signRecords.get(result.getData().getDayNum());

                        itemToday.setNextNotOpen(true);
                    }
                    IntegralHomeDataBean.DataBean.SignRecordsBean item = signRecords.get(result.getData().getDayNum() - 1);
                    item.setIsSigned(1);



                    signAdapter.setNewData(signRecords);
                }
            }

            if (result.getData() != null) {
                signDayText.setText("已签到" + result.getData().getDayNum() + "天");

                //更新积分
                integralText.setText(result.getData().getTotalIntegral() + "");


            }


            if (signDialog != null) {                     //弹出签到成功对话框
                signDialog.show();
            }

        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(result.getMsg()));
        } else {
            try {
                SpUtils.showToast(this, result.getMsg() + "");
            } catch (Exception ignored) {
            }
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onGoodsListLoaded(GuessLikeGoodsListBean result) {
        // The failure check below runs before the success branch, so a failed later page both
        // reports failure to the adapter and may also post DisableData or show a toast.
        hideLoading();

        GuessLikeGoodsListBean.DataBean dataBean = result.getData();
        int code = result.getCode();
        // A later page that fails steps page back, so the next load-more asks for it again.
        if (page > 1 && (dataBean == null || dataBean.getRecords() == null || code != 101)) {
            page--;
            likeAdapter.loadMoreFail();
        }

        if (dataBean != null && code == 101) {
            List<GuessLikeGoodsListBean.DataBean.RecordsBean> list = dataBean.getRecords();

            if (list != null) {
                if (list.size() > 0) {  //有数据就添加
                    // A later page is appended; page 1 replaces the whole list.
                    if (page > 1) {
                        likeAdapter.addData(list);
                    } else {
                        likeAdapter.setNewData(list);
                    }
                    likeAdapter.loadMoreComplete();
                } else {  //没数据就结束加载更多
                    // An empty page 1 replaces the list with the empty list; an empty later page
                    // keeps what is shown and only ends load-more, leaving page unchanged.
                    if (page == 1) {
                        likeAdapter.setNewData(list);
                    }
                    likeAdapter.loadMoreEnd();
                }

                // Set again on each successful response so an empty list shows the "no data" view.
                likeAdapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(result.getMsg()));
        } else {
            try {
                SpUtils.showToast(this, result.getMsg() + "");
            } catch (Exception ignored) {
            }
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override                // 弹出获得红包框
    public void onRedPacketDrawn(DrawRedPacketBean result) {
        hideLoading();
        // A null result only closes the loading view.
        if(result!=null){

            DrawRedPacketBean.DataBean dataBean = result.getData();
            int code = result.getCode();

            if (dataBean != null && result.getCode() == 101) {  //成功

                integralText.setText(dataBean.getTotalIntegral() + "");        //重置积分和红包
                // The total is parsed as a double and shown with two decimals; for example, 12.5
                // becomes 12.50.
                moneyText.setText(String.format("%.2f", Double.valueOf(dataBean.getTotalRedPacket())) + "");

                redPkgDialog.showDialog();                  //显示红包领取成功弹出框
                // The amount label is looked up on the dialog right after it is shown.
                redPkgCountText=redPkgDialog.findViewById(R.id.get_red_pkg_count) ; //设置得到红包的值

                redPkgCountText.setText("¥"+dataBean.getAmount());

            } else if (dataBean != null && result.getCode() == 120) {
                // Code 120 with data shows the message as a toast; with null data it reaches the
                // last branch and is toasted as well.
                try {
                    SpUtils.showToast(this, result.getMsg() + "");

                } catch (Exception ignored) {

                }
            }else  if(code==121||code==122||code==123 ){
                EventBus.getDefault().post(new DisableData(result.getMsg()));

            }else {
                try {
                    SpUtils.showToast(this, result.getMsg() + "");
                } catch (Exception ignored) {

                }
            }

        }
    }

}
