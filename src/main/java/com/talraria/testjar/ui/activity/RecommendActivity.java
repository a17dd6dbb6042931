/*
 * Shows recommended goods for the goods id passed in the "tbGoodsId" extra as a two-column grid,
 * loading them page by page as the user scrolls. A skeleton placeholder covers the list from
 * onCreate until the first successful response hides it. Each open instance is added to the shared
 * AppConfig.activityList, and once that list holds more than four entries the oldest is finished.
 * Server code 101 fills the list, 121 to 123 are reposted as DisableData and become a disable
 * dialog here, and other codes show the message as a toast.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import app.mall.core.presenter.RecommendCallback;
import app.mall.core.presenter.RecommendPresenter;
import app.mall.core.presenter.RecommendView;
import app.mall.core.util.ConfigUtil;
import app.util.CommonUtils;
import app.mall.core.util.GridSpaceDecoration;
import sdk.widget.skeleton.SkeletonScreen;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.CommodityAdapter290;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.GuessLikeGoodsListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 推荐商品页面
 */
 
public class RecommendActivity extends BaseActivity implements RecommendView, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    public RecyclerView recyclerView;
    public CommodityAdapter290 goodsAdapter;

    public View emptyView;

    /**
     * Shown in initViews; only a response with code 101 and data hides it, so after a failed first
     * load the placeholder stays.
     */
    public SkeletonScreen skeletonScreen;                       //骨架屏
    public FrameLayout skeletonLayout;

    public int page = 1;
    public int pageSize = 10;

    /**
     * Replaced in initViews by the intent extra before the first request is built.
     */
    public String goodsId = "";

    /**
     * Page 1 results replace the grid and later pages are appended; an empty page ends load-more
     * and, on page 1, also clears the grid.
     */
    @Override           //推荐商品集合加载完成后的回调
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onGoodsListLoaded(GuessLikeGoodsListBean result) {
        hideLoading();

        GuessLikeGoodsListBean.DataBean dataBean = result.getData();
        int code = result.getCode();
        // A later page that fails steps page back, so the next load-more asks for it again.
        if (page > 1 && (dataBean == null || dataBean.getRecords() == null || code != 101)) {
            page--;
            goodsAdapter.loadMoreFail();
        }
        if (dataBean != null && code == 101) {

            skeletonScreen.hide();
            List<GuessLikeGoodsListBean.DataBean.RecordsBean> list = dataBean.getRecords();    //获得集合
            if (list != null) {
                if (list.size() > 0) {
                    if (page > 1) {
                        goodsAdapter.addData(list);
                    } else {
                        goodsAdapter.setNewData(list);
                    }
                    goodsAdapter.loadMoreComplete();
                } else {
                    if (page == 1) {
                        goodsAdapter.setNewData(list);
                    }
                    goodsAdapter.loadMoreEnd();
                }

                // Attached on each successful response so an empty grid shows the "no data" view.
                goodsAdapter.setEmptyView(emptyView);
            }
        }else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(result.getMsg()));
        } else {
            try {
                SpUtils.showToast(this, result.getMsg() + "");
            } catch (Exception ignored) {
            }
        }


    }


    @Override
    public BasePresenter createPresenter() {
        return new RecommendPresenter(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {              //结束此页面
        if (event.equals("main")) {
            finish();
        }
    }

    /**
     * Every posted String reaches both event and event2; this one finishes the page on
     * "disable_finish".
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event2(String event) {
        if ("disable_finish".equals(event)) {           //结束当前页面
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadRecommendList() {           //加载推荐商品列表
        showLoading();            //加载等待框
        params.clear();       //清空参数集合
        // page starts at 1, is raised by onLoadMoreRequested and stepped back by a failed page; this
        // page never resets it.
        params.put("page", page + "");            //page用来表示是那页,size=pageSize的值,用于获取记录
        params.put("size", pageSize + "");
        // Sent as read from the intent, so initViews must run before this request.
        params.put("tbGoodsId", "" + goodsId);            //商品id

        addCommonParams();

        RecommendPresenter recommendPresenter = (RecommendPresenter) presenter;
        recommendPresenter.api.getRecommendGoods(params).subscribe(new RecommendCallback(recommendPresenter));
    }


    public final void initEmptyView() {      //构建 没有数据布局
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);

        TextView txt = emptyView.findViewById(R.id.empty_txt);
        txt.setText("暂无数据");

    }

    public final void initViews() {
        // The bar view is hidden on systems older than API 21.
        View bar = findViewById(R.id.bar);        //当SDK版本低于21时，隐藏bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }

        findViewById(R.id.back).setOnClickListener(this);        //返回按钮


        skeletonLayout = findViewById(R.id.skeleton_list_layout); //骨架屏容器

        recyclerView = findViewById(R.id.recomend_rv);
        ConfigUtil.getInstance();                                  //获取配置实例
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));  //构建网格view
        recyclerView.addItemDecoration(new GridSpaceDecoration(2, CommonUtils.getDimenPx(this, R.dimen.dp_10), false)); //给布局设置间距

        goodsAdapter = new CommodityAdapter290();
        recyclerView.setAdapter(goodsAdapter);
        // Load-more on this adapter calls onLoadMoreRequested on this activity.
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);

        goodsId = getIntent().getStringExtra("tbGoodsId");               //获得 商品id


        //构建骨架屏幕
        SkeletonScreen.Builder builder = new SkeletonScreen.Builder(skeletonLayout);
        builder.layoutResId = R.layout.ymsh_2021_sekeleton_tuijian_view;
        builder.shimmer = false;
        // show returns the screen object kept in skeletonScreen so the success handler can hide
        // it.
        skeletonScreen = builder.show();



    }

    @Override
    public void onClick(View v) {          //返回按钮点击
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_recommend_layout);
        // Example: opening a fifth instance makes the size 5, so the entry at index 0 is finished;
        // its onDestroy then removes it from the list.
        AppConfig.activityList.add(this);             //加入Activity集合
        if (AppConfig.activityList.size() > 4) {
            AppConfig.activityList.get(0).finish();
        }                                   //超过4个，关闭第一个

        EventBus.getDefault().register(this);               //订阅

        initViews();
        // The empty view must exist before the first response, which attaches it to the adapter.
        initEmptyView();
        loadRecommendList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing itself keeps the shared list and its size limit in step with the open screens.
        AppConfig.activityList.remove(this);

        EventBus.getDefault().unregister(this);             //取消订阅
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override      //分页加载
    public void onLoadMoreRequested() {
        // The page is raised before the request; a failed later page lowers it again in
        // onGoodsListLoaded.
        page++;
        loadRecommendList();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DisableData data) {
        // Receives the DisableData posted by onGoodsListLoaded for codes 121 to 123.
        if (data != null) {
            showDisableDialog(data.getErrorMsg());
        }
    }
}
