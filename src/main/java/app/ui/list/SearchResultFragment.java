/*
 * Searches goods for a keyword one page at a time and lists the results in a SearchListAdapter.
 * The host sets keyword, pageNum and pageIndex and then calls loadData; load-more raises pageNum
 * and loads again. A reply whose keyword or page no longer matches is dropped, and showResult
 * replaces the list, appends to it, ends it, or steps back after a failed later page.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.SearchListAdapter;
import com.talraria.testjar.model.DisableData;
import com.talraria.testjar.model.SearchGoodsBean;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseObserver;
import app.base.BasePresenter;
import app.sdk.shop.base.BaseFragment;

/**
 * The goods a keyword finds, a page at a time; its host sets keyword, pageNum and pageIndex, then
 * calls loadData.
 */
public class SearchResultFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public String keyword = "";
    public int pageNum = 1;
    /** Which of the backend's goods sources to search, from 1. */
    public int pageIndex = 1;
    /**
     * Sent as size; ten results per page.
     */
    public int pageSize = 10;

    public RecyclerView recyclerView;
    public SearchListAdapter adapter;
    /**
     * Attached only after the first successful reply, so the empty message does not show while the
     * first page loads.
     */
    public View emptyView;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new SearchListAdapter(R.layout.ymsh_2021_adapter_four_fragment, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        emptyView = inflater.inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        ((TextView) emptyView.findViewById(R.id.empty_txt)).setText("没有相关商品");
        return recyclerView;
    }

    public void loadData() {
        params.clear();
        params.put("keyword", keyword);
        params.put("page", "" + pageNum);
        params.put("size", "" + pageSize);
        params.put("pageIndex", "" + pageIndex);
        addCommonParams();
        showLoading();
        // These two values record what this request asked for; the callback compares them with the
        // current fields.
        String askedKeyword = keyword;
        int askedPage = pageNum;
        // A reply to an earlier keyword or page that comes late is dropped.
        presenter.apiService.searchGoods(params).subscribe(new BaseObserver<SearchGoodsBean>(presenter, bean -> {
            // For example, page 2 of "a" is asked, then the host switches to "b" page 1. The late
            // "a" reply is ignored and the loading state stays until the "b" reply hides it.
            if (askedKeyword.equals(keyword) && askedPage == pageNum) {
                showResult(bean);
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more raises pageNum first, so the request asks for the next page.
        pageNum++;
        loadData();
    }

    public void showResult(SearchGoodsBean bean) {
        // Loading is hidden for every reply code that gets here.
        hideLoading();
        // A later page that fails steps pageNum back, so the next load-more asks for it again.
        if (pageNum > 1 && (bean.getCode() != 101 || bean.getData() == null)) {
            pageNum--;
            adapter.loadMoreFail();
        }
        if (bean.getCode() == 101 && bean.getData() != null) {
            // Ten records on page 2 are appended and loading more continues. An empty page 1
            // clears the list and ends loading more. An empty later page only ends it.
            if (bean.getData().getRecords().size() > 0) {
                if (pageNum > 1) {
                    adapter.addData(bean.getData().getRecords());
                } else {
                    adapter.setNewData(bean.getData().getRecords());
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(bean.getData().getRecords());
                }
                adapter.loadMoreEnd();
            }
            adapter.setEmptyView(emptyView);
        } else if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
            // Codes 121, 122 and 123 post a DisableData with the message. Any other failure is
            // toasted.
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast("" + bean.getMsg());
        }
    }
}
