/*
 * Base fragment for a paged list of records. Subclasses supply the adapter, the request and the
 * accessors for the reply's code, message and records. onCreateView builds the list and loads page
 * 1, and each load-more raises pageNum and loads again. showRecords replaces, appends or ends the
 * list from the reply, and steps pageNum back when a later page fails.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talraria.testjar.R;
import com.talraria.testjar.model.DisableData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import app.base.BaseActivity;
import app.base.BaseObserver;
import app.base.BasePresenter;
import app.store.SpUtils;
import io.reactivex.Observable;

/**
 * A tab of the account details: one list of records, ten a page, loaded from its activity with
 * the activity's common params; page 1 replaces the list, later pages append, an empty page ends.
 */
abstract class RecordsTab<T, B> extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The page asked for last, starting at 1.
     */
    public int pageNum = 1;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public final BasePresenter<RecordsTab<T, B>> presenter = new BasePresenter<>(this);

    abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    abstract Observable<B> request(BasePresenter<?> presenter, Map<String, String> params);

    abstract int code(B reply);

    abstract String msg(B reply);

    /** The page's records, or null when the reply has no data. */
    abstract List<T> records(B reply);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        View emptyView = inflater.inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        ((TextView) emptyView.findViewById(R.id.empty_txt)).setText("暂无数据");
        adapter.setEmptyView(emptyView);
        loadData();
        return recyclerView;
    }

    public void loadData() {
        // The host must be a BaseActivity, and requireActivity throws once the fragment is
        // detached. The activity's params map is shared and cleared here, so each load rewrites
        // whatever another tab last put there.
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.params.clear();
        activity.params.put("page", "" + pageNum);
        activity.params.put("size", "10");
        activity.addCommonParams();
        // this::showRecords gets each reply through BaseObserver.
        request(presenter, activity.params).subscribe(new BaseObserver<>(presenter, this::showRecords));
    }

    public void showRecords(B reply) {
        List<T> list = records(reply);
        int code = code(reply);
        // A later page that fails steps pageNum back, so the next load-more asks for it again.
        if (pageNum > 1 && (list == null || code != 101)) {
            pageNum--;
            adapter.loadMoreFail();
        }
        if (list != null && code == 101) {
            // At pageNum 3, ten records are appended and loading more continues. An empty page 3
            // ends loading more and keeps the list. An empty page 1 sets an empty list so the
            // empty view appears.
            if (list.size() > 0) {
                if (pageNum > 1) adapter.addData(list);
                else adapter.setNewData(list);
                adapter.loadMoreComplete();
            } else {
                if (pageNum == 1) adapter.setNewData(list);
                adapter.loadMoreEnd();
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(msg(reply)));
        } else if (getActivity() != null) {
            SpUtils.showToast(getActivity(), "" + msg(reply));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        loadData();
    }
}
