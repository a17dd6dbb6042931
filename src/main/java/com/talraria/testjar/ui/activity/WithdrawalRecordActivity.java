/*
 * Shows a paged list of withdrawal records in a RecyclerView, with a skeleton placeholder until
 * the first usable response arrives. onCreate registers with EventBus, builds the views and
 * requests page 1; the adapter's load-more callback raises page and requests again through
 * loadRecords. showRecords takes each page result and either replaces or appends adapter rows,
 * reposts certain codes as a DisableData event, or shows the message as a toast. The field page is
 * the state shared by loadRecords, onLoadMoreRequested and showRecords.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import lib.app.core.presenter.RecordsObserver;
import lib.app.core.presenter.WithdrawalRecordPresenter;
import lib.app.core.presenter.WithdrawalRecordView;
import sdk.widget.skeleton.SkeletonScreen;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.WithdrawalRecordAdapter;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.PagingWithdrawRecordBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalRecordActivity extends BaseActivity implements
        WithdrawalRecordView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener{

    public View statusBarView;
    public TextView titleText;
    public RecyclerView recyclerView;
    public WithdrawalRecordAdapter adapter;

    /**
     * 骨架图控件
     */
    public FrameLayout skeletonLayout;
    public SkeletonScreen skeleton;
    public View emptyView;

    /**
     * One-based page number sent as "page"; showRecords treats page 1 as a replace and any later
     * page as an append.
     */
    public int page = 1;
    /**
     * Sent as "size" with every request, so each load asks for 10 rows.
     */
    public int pageSize = 10;

    @Override
    public BasePresenter createPresenter() {
        // loadRecords casts the presenter back to WithdrawalRecordPresenter, so this must keep
        // returning that type.
        return new WithdrawalRecordPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DisableData data) {
        // Posted from showRecords for codes 121, 122 and 123, and delivered on the main thread; a
        // null event is ignored.
        if (data != null) {
            showDisableDialog(data.getErrorMsg());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showRecords(PagingWithdrawRecordBean model) {
        hideLoading();
        PagingWithdrawRecordBean.DataBean listBean = model.getData();
        int code = model.getCode();
        // A later page that fails steps page back, so the next load-more asks for it again.
        if (page > 1 && (listBean == null || listBean.getRecords() == null || code != 101)) {
            page--;
            adapter.loadMoreFail();
        }
        // If code is 101 but data is null, control skips the next branch and ends in the toast
        // branch.
        if (listBean != null && code == 101) {
            skeleton.hide();
            List<PagingWithdrawRecordBean.DataBean.RecordsBean> beans = listBean.getRecords();
            if (beans != null) {
                // Example: page 1 with 3 rows replaces the list, page 2 with 3 rows appends them,
                // page 3 with 0 rows ends load-more and keeps the rows already shown, and page 1
                // with 0 rows clears the list so the empty view shows.
                if (beans.size() > 0) {
                    if (page > 1) {
                        adapter.addData(beans);
                    } else {
                        adapter.setNewData(beans);
                    }
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                    if (page == 1) {
                        adapter.setNewData(beans);
                    }
                }
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(model.getMsg()));
        } else {
            // Appending an empty string turns a null message into the text "null" instead of
            // passing null on.
            String msg = model.getMsg() + "";
            // A toast failure is swallowed so that showing the message cannot break this callback.
            try {
                SpUtils.showToast(this, msg);
            } catch (Exception ignored) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String msg){
        // Any posted String reaches this method; only the exact text "disable_finish" closes the
        // screen.
        if("disable_finish".equals(msg)){
            this.finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_with_drawal_record);

        // Both subscriber methods receive posts only while registered; onDestroy undoes this.
        EventBus.getDefault().register(this);

        titleText = findViewById(R.id.title_text);
        recyclerView = findViewById(R.id.recycler_view);
        skeletonLayout = findViewById(R.id.skeleton_list_layout);
        findViewById(R.id.back).setOnClickListener(this);
        titleText.setText("提现记录");

        statusBarView = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusBarView.setVisibility(View.GONE);
        }
        // The bar's height is only overridden when a positive height is known; otherwise the
        // layout's own height stays.
        if (AppConfig.statusBarHeight > 0) {
            // The cast assumes the bar sits inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }

        // These must run before loadRecords, since showRecords uses the adapter, skeleton and
        // empty view they create.
        initRecyclerView();
        initEmptyView();

        loadRecords();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadRecords() {
        showLoading();
        // The shared params map is cleared so values from an earlier request do not carry over
        // before the common parameters are added.
        params.clear();
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        addCommonParams();
        WithdrawalRecordPresenter recordPresenter = (WithdrawalRecordPresenter) presenter;
        recordPresenter.api.getWithdrawRecords(params).subscribe(new RecordsObserver(recordPresenter));
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new WithdrawalRecordAdapter(R.layout.ymsh_2021_withdrawal_record_item, null);
        recyclerView.setAdapter(adapter);
        // Makes this activity the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        SkeletonScreen.Builder builder = new SkeletonScreen.Builder(skeletonLayout);
        builder.layoutResId = R.layout.ymsh_2021_sekeleton_withdrawal_record_view;
        builder.shimmer = false;
        // The skeleton stays visible until a response with code 101 and data hides it.
        skeleton = builder.show();
    }

    public final void initEmptyView() {
        // Inflated without a parent, so the fill-parent layout params are set by hand below.
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_txt);
        emptyText.setText("暂无数据");
        emptyText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_333333));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; showRecords steps it back if the page fails.
        page++;
        loadRecords();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            this.finish();
        }
    }
}
