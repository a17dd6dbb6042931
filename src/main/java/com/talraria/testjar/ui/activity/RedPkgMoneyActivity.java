/*
 * Shows a paged list of red packet amount records fetched from the server. onCreate builds the
 * views and a skeleton placeholder, then loadRecords sends page and size through the presenter's
 * api. The page response arrives in onRecordsLoaded, which replaces or appends list data, sets the
 * adapter's load-more state and posts codes 121 to 123 onto the EventBus. Reaching the end of the
 * list calls onLoadMoreRequested, which advances pageNum and loads again. The activity also
 * listens on the EventBus for DisableData, which shows a dialog, and for the string
 * "disable_finish", which closes it.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import sdk.core.app.presenter.RedPkgMoneyPresenter;
import sdk.core.app.presenter.RedPkgMoneyView;
import sdk.core.app.presenter.RecordObserver;
import sdk.widget.skeleton.SkeletonScreen;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.RedPkgMoneyAdapter;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.PagingRedPacketRecordBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of red packet amount records. pageNum starts at 1, grows with each page asked for and
 * steps back when that page fails; onRecordsLoaded uses it to tell the first page (replace data) from later pages (append).
 */
public class RedPkgMoneyActivity extends BaseActivity implements RedPkgMoneyView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    public TextView titleText;
    public RecyclerView recyclerView;

    public int pageNum = 1;
    /**
     * Number of records asked for per page, sent as "size".
     */
    public int pageSize = 10;
    public RedPkgMoneyAdapter adapter;
    public View emptyView;
    public SkeletonScreen skeletonScreen;//骨架屏控制器
    public FrameLayout skeletonLayout;
    public View barView;

    /**
     * Receives every DisableData posted on the EventBus, including the ones onRecordsLoaded posts
     * for codes 121 to 123, and shows its message in the disable dialog on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData data) {
        if(data!=null) {
            showDisableDialog(data.getErrorMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String str) {
        // Called for every String posted on the EventBus; only "disable_finish" closes the page.
        if("disable_finish".equals(str)) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new RedPkgMoneyPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadRecords() {
        // The shared params map is cleared first so keys from an earlier request do not carry
        // over, then filled with page, size and the inherited common parameters; the response is
        // handed to a RecordObserver built on the presenter.
        showLoading();
        params.clear();
        params.put("page", "" + pageNum);
        params.put("size", "" + pageSize);

        addCommonParams();
        RedPkgMoneyPresenter redPkgPresenter = (RedPkgMoneyPresenter) presenter;
        redPkgPresenter.api.getRedPacketRecords(params).subscribe(new RecordObserver(redPkgPresenter));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRecordsLoaded(PagingRedPacketRecordBean response) {
        // Runs for every outcome, matching the showLoading call in loadRecords.
        hideLoading();
        PagingRedPacketRecordBean.DataBean data = response.getData();
        int code = response.getCode();
        // A later page that fails steps pageNum back, so the next load-more asks for it again.
        if (pageNum > 1 && (data == null || data.getRecords() == null || code != 101)) {
            pageNum--;
            adapter.loadMoreFail();
        }
        // Success needs code 101 and non-null data; a null record list then changes nothing here,
        // and on a later page it was already counted as a failure above.
        if (data != null && code == 101) {
            //有内容
            skeletonScreen.hide();
            List<PagingRedPacketRecordBean.DataBean.RecordsBean> listNode = data.getRecords();
            if (listNode != null) {
                int size = listNode.size();
                if (size > 0) {
                    //有内容
                    if (pageNum > 1) {
                        //取后继页
                        adapter.addData(listNode);
                    } else {
                        //取新页
                        adapter.setNewData(listNode);
                    }
                    adapter.loadMoreComplete();

                } else {
                    //无内容
                    adapter.loadMoreEnd();
                    if (pageNum == 1) {
                        adapter.setNewData(listNode);
                    }
                }
                // Set after each successful response, whether or not it held records.
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(response.getMsg()));
        } else {
            //错误提示
            String content = "" + response.getMsg();
            try {
                SpUtils.showToast(this, content);
            } catch (Exception e) {
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMoreRequested() {
        // Advanced before loading so loadRecords sends the next page, e.g. from page 2 this asks
        // for page 3.
        pageNum++;
        loadRecords();//加载下一页
    }

    public final void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; onRecordsLoaded fills it.
        adapter = new RedPkgMoneyAdapter(R.layout.ymsh_2021_my_integral_item, null);
        recyclerView.setAdapter(adapter);
        // Load-more calls this activity's onLoadMoreRequested; disableLoadMoreIfNotFullPage turns
        // it off while the items do not fill the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();

        //列表加载动画  创建骨架
        SkeletonScreen.Builder builder=new SkeletonScreen.Builder(skeletonLayout);
        builder.layoutResId=R.layout.ymsh_2021_sekeleton_my_integral_view;
        builder.shimmer=false;
        // show() displays the skeleton layout inside skeletonLayout and returns the controller
        // that onRecordsLoaded hides on the first successful response.
        skeletonScreen=builder.show();
    }

    public final void initEmptyView() {
        // Inflated with no parent; the adapter receives it later through setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        TextView textView = emptyView.findViewById(R.id.empty_txt);
        textView.setText("暂无数据");
        textView.setTextColor(getResources().getColor(R.color.ymsh_2021_color_333333));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_with_drawal_record);
        EventBus.getDefault().register(this);//订阅
        titleText = findViewById(R.id.title_text);
        recyclerView = findViewById(R.id.recycler_view);
        skeletonLayout=findViewById(R.id.skeleton_list_layout);

        titleText.setText("红包金额");
        findViewById(R.id.back).setOnClickListener(this);
        barView = findViewById(R.id.bar);

        // Below Lollipop the status bar placeholder is hidden; it is sized to
        // AppConfig.statusBarHeight only when that height is greater than 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }

        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar's parent in this layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barView.getLayoutParams(); //取状态栏占位控件当前的布局参数
            layoutParams.height = AppConfig.statusBarHeight;

            barView.setLayoutParams(layoutParams);
        }

        // The adapter and empty view must exist before loadRecords, since the response handler
        // uses both.
        initRecyclerView();
        initEmptyView();
        loadRecords();//初始化
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
