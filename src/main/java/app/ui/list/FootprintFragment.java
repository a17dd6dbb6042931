/*
 * Shows saved goods records grouped under date headers, with paging, check boxes and batch delete
 * through CollectPresenter. Each page's records are split by the date part of createTime into
 * CollectOneData groups, and positionByDate maps a date to its group so later pages extend groups
 * already shown. Check state lives on both groups and items; EventBus events, the select-all
 * button and unselectAll change it, then updateCheckedCount and updateCheckAllState refresh the
 * bottom bar. A delete is confirmed in a dialog and sent as comma-joined collect ids; on success
 * onCollectDeleted removes checked groups and items locally and rebuilds the date index.
 */
package app.ui.list;

import app.sdk.shop.base.BaseFragment;
import app.base.BasePresenter;
import app.sdk.shop.dialog.ConfirmDialog;
import app.sdk.shop.mvp.CollectDeleteCallback;
import app.sdk.shop.mvp.CollectListCallback;
import app.sdk.shop.mvp.CollectPresenter;
import app.sdk.shop.mvp.CollectView;
import sdk.widget.skeleton.SkeletonScreen;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.FootPrintListAdapter370;
import com.talraria.testjar.model.CollectOneData;
import com.talraria.testjar.model.DeleteBean;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.ItemOneSelectData;
import com.talraria.testjar.model.ItemTwoSelectData;
import com.talraria.testjar.model.ListOfCollectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Footprint list fragment (ymsh_2021_activity_footprint); CollectFragment shows favourites the same way.
 * Handles pagination, multi-select, and batch delete of viewed goods.
 */
public class FootprintFragment extends BaseFragment implements CollectView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /** The list asked for: "1" footprints, "2" favourites. */
    public String listType = "1";

    /* Select-all toggle */
    public boolean allChecked = false;

    /* Pagination */
    public int page = 1;
    /**
     * Sent as "size"; page starts at 1, load-more raises it and a failed later page lowers it
     * again.
     */
    public int pageSize = 10;

    /* Views (ymsh_2021_activity_footprint.xml) */
    public RecyclerView      recyclerView;     // R.id.footprint_recycler
    /**
     * Hosts the skeleton placeholder made in initEmptyView, which stays until the first successful
     * list response.
     */
    public FrameLayout       skeletonLayout;   // R.id.skeleton_list_layout
    public SkeletonScreen    skeletonScreen;
    /**
     * Shown only while there is at least one date group, by updateCheckedCount and unselectAll.
     */
    public LinearLayout      bottomLayout;     // R.id.bottom_layout
    public ImageView         checkAllView;     // R.id.foot_check_all
    public TextView          checkNumberView;  // R.id.foot_check_number

    public FootPrintListAdapter370 adapter;
    public View            emptyView;
    /**
     * Made once per view; its cancel and confirm buttons both route to onClick.
     */
    public ConfirmDialog   deleteDialog;

    /* Data */
    public List<CollectOneData> collectList = new ArrayList<>();
    /**
     * Maps a date key to its group's index in collectList; dateCount is the index the next new
     * date gets.
     */
    public HashMap<String, Integer> positionByDate = new HashMap<>();
    public int dateCount = 0;

    /* ===== Lifecycle ===== */

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2021_activity_footprint, null);
        // Registered here and unregistered in onDestroyView, so each view registers once; EventBus
        // rejects registering an object that is already registered.
        EventBus.getDefault().register(this);

        skeletonLayout  = view.findViewById(R.id.skeleton_list_layout);
        recyclerView    = view.findViewById(R.id.footprint_recycler);
        bottomLayout    = view.findViewById(R.id.bottom_layout);
        checkAllView    = view.findViewById(R.id.foot_check_all);
        checkNumberView = view.findViewById(R.id.foot_check_number);

        checkAllView.setOnClickListener(this);
        view.findViewById(R.id.foot_delete).setOnClickListener(this);

        // The dialog's buttons are found in its own view tree, not the fragment's.
        deleteDialog = new ConfirmDialog(requireActivity(), "");
        deleteDialog.findViewById(R.id.cancel_text).setOnClickListener(this);
        deleteDialog.findViewById(R.id.sure_text).setOnClickListener(this);

        // Also builds the skeleton, which needs skeletonLayout, so it must come after the lookups
        // above.
        initEmptyView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = newAdapter();
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter calls onLoadMoreRequested when the list reaches its end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The first page is asked for as soon as the view exists; the skeleton covers the list
        // until it comes back.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /* ===== Helpers ===== */

    public final void initEmptyView() {
        // Inflated without a parent, so the MATCH_PARENT params below are needed for it to fill
        // the list.
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty, null);
        ImageView emptyImage   = emptyView.findViewById(R.id.empty_img);
        TextView  emptyText    = emptyView.findViewById(R.id.empty_txt);
        TextView  emptyHint    = emptyView.findViewById(R.id.empty_txt2);
        TextView  browseButton = emptyView.findViewById(R.id.refresh_btn);
        emptyImage.setImageResource(R.drawable.ymsh_2021_mengquan_empty_img);
        emptyText.setText("暂无数据");
        emptyHint.setText("快去浏览吧");
        browseButton.setText("来去浏览");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Handled in onClick under refresh_btn.
        browseButton.setOnClickListener(this);

        // Shown right away with shimmer off, and hidden in onCollectListLoaded on the first code
        // 101 response.
        SkeletonScreen.Builder builder = new SkeletonScreen.Builder(skeletonLayout);
        builder.layoutResId = R.layout.ymsh_2021_sekeleton_collect_list_view;
        builder.shimmer = false;
        skeletonScreen = builder.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadData() {
        // params is the base class's shared map; clearing it keeps collectIds from a delete out of
        // the list request.
        this.params.clear();
        this.params.put("type", listType);
        this.params.put("page", "" + page);
        this.params.put("size", "" + pageSize);
        addCommonParams();
        showLoading();
        CollectPresenter presenter = (CollectPresenter) getPresenter();
        presenter.apiService.listCollect(this.params).subscribe(new CollectListCallback(presenter));
    }

    /**
     * Rebinds every row in place so check boxes redraw; change animations are turned off so the
     * rebind does not flash. The cast expects a SimpleItemAnimator, which the default animator is.
     */
    public final void refreshAdapter() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        adapter.notifyItemRangeChanged(0, adapter.getData().size());
    }

    /**
     * Counts checked items, not groups, across every group; e.g. groups of 2 and 3 items with 1
     * and 3 checked show a count of 4. It also hides the bottom bar when there are no groups.
     */
    public final void updateCheckedCount() {
        int count = 0;
        for (int i = 0; i < collectList.size(); i++) {
            List<ListOfCollectBean.DataBean.RecordsBean> items = collectList.get(i).getCollectList();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getCheck()) {
                    count++;
                }
            }
        }
        checkNumberView.setText("当前选中" + count + "个");
        if (collectList.size() == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Select-all shows as checked only when every group is checked; with no groups 0 equals 0, so
     * it shows as checked.
     */
    public final void updateCheckAllState() {
        int groupCount = 0;
        for (int i = 0; i < collectList.size(); i++) {
            if (collectList.get(i).getCheck()) {
                groupCount++;
            }
        }
        if (groupCount == collectList.size()) {
            allChecked = true;
            checkAllView.setBackgroundResource(R.drawable.ymsh_2021_foot_check_bg);
        } else {
            allChecked = false;
            checkAllView.setBackgroundResource(R.drawable.ymsh_2021_foot_uncheck_bg);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before the request; onCollectListLoaded steps back if it fails.
        page++;
        loadData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCollectListLoaded(ListOfCollectBean bean) {
        hideLoading();
        // bean is dereferenced at once, so the callback must hand over a non-null response.
        ListOfCollectBean.DataBean data = bean.getData();
        // A later page that fails steps page back, so the next load-more asks for it again.
        if (page > 1 && (data == null || data.getRecords() == null || bean.getCode() != 101)) {
            page--;
            adapter.loadMoreFail();
        }
        // A failed first page keeps page at 1; only later pages step back above.
        if (data != null && bean.getCode() == 101) {
            // The skeleton stays on screen after a failed response and goes away with the first
            // successful one.
            skeletonScreen.hide();
            List<ListOfCollectBean.DataBean.RecordsBean> records = data.getRecords();
            if (records != null) {
                if (records.size() > 0) {
                    for (int i = 0; i < records.size(); i++) {
                        ListOfCollectBean.DataBean.RecordsBean item = records.get(i);
                        // The key is the text before the first space of createTime; a value with
                        // no space is used whole.
                        String[] dateParts = item.getCreateTime().split(" ");
                        // An unseen date opens a new unchecked group at index dateCount, so groups
                        // keep the order in which their dates first arrive.
                        if (positionByDate.get(dateParts[0]) == null) {
                            positionByDate.put(dateParts[0], dateCount);
                            dateCount++;
                            ArrayList<ListOfCollectBean.DataBean.RecordsBean> group = new ArrayList<>();
                            group.add(item);
                            collectList.add(new CollectOneData(false, dateParts[0], group));
                        } else {
                            // Pages arrive in order, so a date that also appears on an earlier
                            // page adds to that existing group rather than making a second header.
                            // The new item comes unchecked, so the group is no longer all checked.
                            collectList.get(positionByDate.get(dateParts[0]))
                                    .getCollectList().add(item);
                            collectList.get(positionByDate.get(dateParts[0])).setCheck(false);
                        }
                    }
                    // The same collectList is handed over each time, holding every page loaded so
                    // far.
                    adapter.setNewData(collectList);
                    adapter.loadMoreComplete();
                } else {
                    // An empty page ends paging; on page 1 it also clears any earlier groups.
                    adapter.loadMoreEnd();
                    if (page == 1) {
                        collectList.clear();
                        adapter.setNewData(collectList);
                    }
                }
                // Set after any code 101 response that has a records list; the adapter shows it
                // while the list is empty.
                adapter.setEmptyView(emptyView);
            }
        } else if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
            // These codes are broadcast as DisableData for other subscribers; any other code shows
            // the server message.
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast("" + bean.getMsg());
        }
    }

    /**
     * On code 101 it removes locally what was sent for deletion, first every checked group, then
     * checked items in the groups left.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCollectDeleted(DeleteBean bean) {
        hideLoading();
        int code = bean.getCode();
        if (bean.getCode() == 101) {
            // No increment after a removal, since the next group slides into slot i; e.g. [A
            // checked, B checked, C] removes A, then B at the same index, then keeps C.
            int i = 0;
            while (i < collectList.size()) {
                CollectOneData group = collectList.get(i);
                if (group.getCheck()) {
                    collectList.remove(group);
                    continue;
                }
                i++;
            }
            for (int k = 0; k < collectList.size(); k++) {
                List<ListOfCollectBean.DataBean.RecordsBean> items = collectList.get(k).getCollectList();
                int j = 0;
                // Same shift rule as for groups, applied to items inside one group.
                while (j < items.size()) {
                    ListOfCollectBean.DataBean.RecordsBean item = items.get(j);
                    if (item.getCheck()) {
                        items.remove(item);
                        continue;
                    }
                    j++;
                }
            }
            // Groups were removed, so the date -> position index must be rebuilt
            positionByDate.clear();
            // Each remaining group's date maps to its new index, and dateCount matches the group
            // count so the next new date gets the next free slot.
            for (int k = 0; k < collectList.size(); k++) {
                positionByDate.put(collectList.get(k).getTime(), k);
            }
            dateCount = collectList.size();
            // All checked items are gone, so the count shown drops to 0 and the bottom bar hides
            // if no groups remain.
            updateCheckedCount();
            // While groups remain, the rows are rebound (rows went away, so a change notice alone
            // would leave the list out of step). When none are left, the empty list is set so the
            // empty view is shown.
            if (collectList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewData(collectList);
                adapter.setEmptyView(emptyView);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast("" + bean.getMsg());
        }
    }

    /* Checkbox events */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ItemOneSelectData event) {
        // The event's position indexes collectList. The group's current flag is copied to all its
        // items, so the group's check must already be toggled when the event arrives.
        CollectOneData group = collectList.get(event.getPosition());
        boolean check = group.getCheck();
        List<ListOfCollectBean.DataBean.RecordsBean> items = group.getCollectList();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(check);
        }
        updateCheckedCount();
        updateCheckAllState();
        refreshAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ItemTwoSelectData event) {
        // Recomputes the flag of the group with this date: checked only when all its items are;
        // e.g. 2 of 3 checked gives false, and a group with no items counts as checked.
        String date = event.getTime();
        for (int i = 0; i < collectList.size(); i++) {
            CollectOneData group = collectList.get(i);
            if (group.getTime().equals(date)) {
                List<ListOfCollectBean.DataBean.RecordsBean> items = group.getCollectList();
                int checkedCount = 0;
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getCheck()) {
                        checkedCount++;
                    }
                }
                if (checkedCount == items.size()) {
                    group.setCheck(true);
                } else {
                    group.setCheck(false);
                }
            }
        }
        updateCheckedCount();
        updateCheckAllState();
        refreshAdapter();
    }

    /* ===== OnClickListener ===== */

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        // Toggles select-all and applies it to every group and item; the button's look is set here
        // directly, so updateCheckAllState is not needed.
        if (v.getId() == R.id.foot_check_all) {
            allChecked = !allChecked;
            for (int i = 0; i < collectList.size(); i++) {
                CollectOneData group = collectList.get(i);
                group.setCheck(allChecked);
                List<ListOfCollectBean.DataBean.RecordsBean> items = group.getCollectList();
                for (int j = 0; j < items.size(); j++) {
                    items.get(j).setCheck(allChecked);
                }
            }
            if (allChecked) {
                checkAllView.setBackgroundResource(R.drawable.ymsh_2021_foot_check_bg);
            } else {
                checkAllView.setBackgroundResource(R.drawable.ymsh_2021_foot_uncheck_bg);
            }
            updateCheckedCount();
            refreshAdapter();

        } else if (v.getId() == R.id.foot_delete) {
            // Counts checked items; with none the dialog is not shown and a toast asks for goods
            // to be picked.
            int selectedCount = 0;
            for (int i = 0; i < collectList.size(); i++) {
                List<ListOfCollectBean.DataBean.RecordsBean> items = collectList.get(i).getCollectList();
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getCheck()) {
                        selectedCount++;
                    }
                }
            }
            if (selectedCount > 0) {
                deleteDialog.show();
            } else {
                showToast("请选择要删除的商品");
            }

        } else if (v.getId() == R.id.refresh_btn) {
            // Closes the host activity and posts the string "main" on EventBus for a subscriber
            // elsewhere.
            requireActivity().finish();
            EventBus.getDefault().post("main");

        } else if (v.getId() == R.id.cancel_text) {
            deleteDialog.dismiss();

        } else if (v.getId() == R.id.sure_text) {
            deleteDialog.dismiss();
            // Joins checked items' collect ids with commas; e.g. ids 7 and 9 give "7,9," and then
            // "7,9".
            String ids = "";
            for (int i = 0; i < collectList.size(); i++) {
                List<ListOfCollectBean.DataBean.RecordsBean> items = collectList.get(i).getCollectList();
                for (int j = 0; j < items.size(); j++) {
                    ListOfCollectBean.DataBean.RecordsBean item = items.get(j);
                    if (item.getCheck()) {
                        ids += item.getCollectId() + ",";
                    }
                }
            }
            // The guard keeps substring from getting an end of -1 when nothing is checked.
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
            // type tells the delete which list the ids belong to.
            this.params.clear();
            this.params.put("type", listType);
            this.params.put("collectIds", ids);
            addCommonParams();
            showLoading();
            CollectPresenter presenter = (CollectPresenter) getPresenter();
            presenter.apiService.deleteCollect(this.params).subscribe(new CollectDeleteCallback(presenter));
        }
    }

    /**
     * Called once in onCreateView to make the list's adapter.
     */
    public FootPrintListAdapter370 newAdapter() {
        return new FootPrintListAdapter370(getActivity());
    }

    @Override
    public BasePresenter createPresenter() {
        // loadData and the delete cast getPresenter() to CollectPresenter, so this must return
        // one.
        return new CollectPresenter(this);
    }

    /** Enters edit mode with every item deselected, without clearing the list. */
    public void unselectAll() {
        allChecked = false;
        checkAllView.setBackgroundResource(R.drawable.ymsh_2021_foot_uncheck_bg);
        // The bottom bar appears only when there is something to select.
        if (collectList.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // The adapter's editMode flag is switched on before the rows are redrawn below.
        adapter.editMode = true;
        // Clears every group and item flag, which the redraw then shows.
        for (int i = 0; i < collectList.size(); i++) {
            CollectOneData group = collectList.get(i);
            group.setCheck(false);
            List<ListOfCollectBean.DataBean.RecordsBean> items = group.getCollectList();
            for (int j = 0; j < items.size(); j++) {
                items.get(j).setCheck(false);
            }
        }
        refreshAdapter();
    }
}
