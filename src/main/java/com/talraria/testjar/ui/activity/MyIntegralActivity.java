/*
 * Shows a paged list of records with load-more. loadData sends page and size through
 * MyIntegralPresenter's model with a LoadSubscriber, and showRecords takes each response,
 * replacing the adapter's data on page 1 and appending on later pages. pageNum is the shared
 * cursor: onLoadMoreRequested raises it before loading, and showRecords lowers it again when a
 * later page fails, so two loads in flight at once would both move it. A skeleton covers the list
 * until a response with code 101 and data arrives, and rule_text opens IntegralRuleActivity.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import sdk.app.core.presenter.LoadSubscriber;
import sdk.app.core.presenter.MyIntegralPresenter;
import sdk.app.core.presenter.MyIntegralView;
import sdk.widget.skeleton.SkeletonScreen;

import android.content.Intent;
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
import com.talraria.testjar.adapter.MyIntegralAdapter;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.PagingIntegralRecordBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyIntegralActivity extends BaseActivity implements MyIntegralView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Starts at 1; page 1 replaces the list, and higher pages append.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    public MyIntegralAdapter adapter;
    public View emptyView;
    public RecyclerView recyclerView;
    public FrameLayout skeletonLayout;
    public SkeletonScreen skeleton;
    public TextView ruleText;
    public TextView titleText;
    public View bar;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showRecords(PagingIntegralRecordBean bean) {
        hideLoading();
        PagingIntegralRecordBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // A later page that fails steps pageNum back, so the next load-more asks for it again.
        if (pageNum > 1 && (data == null || data.getRecords() == null || code != 101)) {
            pageNum--;
            adapter.loadMoreFail();
        }

        // Reached whether or not the step-back above ran: page 3 answering code 101 with null
        // records lowers pageNum to 2, marks load-more failed, hides the skeleton and leaves the
        // list as it was.
        if (data != null && code == 101) {

            skeleton.hide();

            List<PagingIntegralRecordBean.DataBean.RecordsBean> list = data.getRecords();
            if (list != null) {
                // A non-empty page completes the load-more; an empty one ends paging, and on page
                // 1 it also clears the list so the empty view can appear.
                if (list.size() > 0) {
                    if (pageNum > 1) adapter.addData(list);
                    else adapter.setNewData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                    if (pageNum == 1) adapter.setNewData(list);
                }

                // Set on every response that has records, so emptyView must already be inflated;
                // onCreate calls initEmptyView before loadData.
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            // Codes 121 to 123 are reposted so that event in this class shows the disable dialog
            // on the main thread.
            DisableData errorData = new DisableData(bean.getMsg());
            EventBus.getDefault().post(errorData);
        } else {
            // Concatenating onto an empty string turns a null message into the text "null", and
            // any exception from the toast is swallowed.
            String msg = "" + bean.getMsg();
            try {
                SpUtils.showToast(this, msg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new MyIntegralPresenter(this);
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
        if ("disable_finish".equals(text)){
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadData() {
        showLoading();
        // params is cleared before page and size are set, so no key from an earlier page survives.
        params.clear();
        params.put("page", pageNum + "");
        params.put("size", pageSize + "");
        addCommonParams();
        ((MyIntegralPresenter) presenter).model.getIntegralRecords(params).subscribe(new LoadSubscriber((MyIntegralPresenter) presenter));
    }

    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null data; showRecords fills it with setNewData on the first
        // page.
        adapter = new MyIntegralAdapter(R.layout.ymsh_2021_my_integral_item, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        SkeletonScreen.Builder builder = new SkeletonScreen.Builder(skeletonLayout);
        builder.layoutResId = R.layout.ymsh_2021_sekeleton_my_integral_view;
        builder.shimmer = false;
        // The skeleton is drawn over skeletonLayout until showRecords calls hide.
        skeleton = builder.show();
    }

    public final void initEmptyView() {
        // Inflated without a parent, because the adapter attaches it as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        TextView textView = emptyView.findViewById(R.id.empty_txt);
        textView.setText("暂无数据");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.rule_text) {
            // IntegralRuleActivity loads its own description, so nothing is passed in the intent.
            Intent intent = new Intent(this, IntegralRuleActivity.class);
            startActivity(intent);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout places the bar in a RelativeLayout, so the cast below uses
        // RelativeLayout.LayoutParams, unlike the other screens.
        setContentView(R.layout.ymsh_2021_activity_with_drawal_record);
        EventBus.getDefault().register(this);

        titleText = findViewById(R.id.title_text);
        recyclerView = findViewById(R.id.recycler_view);
        skeletonLayout = findViewById(R.id.skeleton_list_layout);
        ruleText = findViewById(R.id.rule_text);

        titleText.setText("我的" + AppConfig.integralName);
        ruleText.setVisibility(View.VISIBLE);
        ruleText.setOnClickListener(this);

        bar = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            bar.setLayoutParams(params);
        }

        findViewById(R.id.back).setOnClickListener(this);

        // The adapter, skeleton and empty view must exist before loadData, since showRecords uses
        // all three.
        initAdapter();
        initEmptyView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so the bus stops delivering to a
        // finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onLoadMoreRequested() {
        // pageNum is raised before the request; showRecords steps it back if the page fails.
        pageNum++;
        loadData();
    }

}
