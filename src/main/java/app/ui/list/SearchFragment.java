/*
 * Shows the page under the search box, either as history chips or as a list of suggestions.
 * showHistory reads the saved keywords from SpUtils as JSON each time the page resumes. suggest
 * asks searchGoods for the typed word, and showSuggestions swaps the history for up to ten goods
 * names. An empty or blank word brings the history back.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talraria.testjar.R;
import com.talraria.testjar.adapter.AutoCompleteAdapter;
import com.talraria.testjar.adapter.SearchHistoryAdapter;
import com.talraria.testjar.model.SearchGoodsBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseObserver;
import app.base.BasePresenter;
import app.sdk.shop.base.BaseFragment;
import app.store.SpUtils;
import sdk.app.core.ui.support.SearchHistoryTypeToken;

/**
 * The search page under HomeSearchActivity's search box: the history chips the results screen
 * saved, or, while a word is typed, the names of goods it finds.
 */
public class SearchFragment extends BaseFragment {
    public SearchHistoryAdapter historyAdapter;
    public AutoCompleteAdapter suggestionAdapter;
    public View historyLayout;
    public RecyclerView suggestionList;
    /** The word typed last; a reply that comes after the box was emptied is dropped. */
    public String suggestedFor = "";

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout history = new LinearLayout(inflater.getContext());
        history.setOrientation(LinearLayout.VERTICAL);
        TextView historyTitle = new TextView(inflater.getContext());
        historyTitle.setText("历史搜索");
        history.addView(historyTitle);
        RecyclerView historyList = new RecyclerView(inflater.getContext());
        historyList.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        historyAdapter = new SearchHistoryAdapter(getActivity());
        // The chip adapter gets this fragment so its items can reach the page.
        historyAdapter.searchFragment = this;
        historyList.setAdapter(historyAdapter);
        history.addView(historyList);
        historyLayout = history;
        root.addView(history);

        suggestionList = new RecyclerView(inflater.getContext());
        suggestionList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        suggestionAdapter = new AutoCompleteAdapter(R.layout.ymsh_2021_adapter_auto_complete, null);
        suggestionAdapter.searchFragment = this;
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setVisibility(View.GONE);
        root.addView(suggestionList);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The history is reloaded on every resume, so keywords saved while another screen was open
        // show up on return.
        showHistory();
    }

    /** The saved keywords, newest first; the chips hide when there are none. */
    public void showHistory() {
        // The keywords are one JSON string under "home_search_data". The "" default makes Gson
        // return null, which becomes an empty list below.
        List<String> saved = new Gson().fromJson((String) SpUtils.get(getContext(), "home_search_data", ""),
                new SearchHistoryTypeToken(getContext()).getType());
        historyAdapter.setNewData(saved == null ? new ArrayList<>() : saved);
        // With no saved keywords the whole history block, title included, is hidden.
        historyLayout.setVisibility(historyAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the names of the goods word finds in place of the history; an empty word shows the history. */
    public void suggest(String word) {
        // Surrounding spaces are trimmed, so a word of spaces only counts as empty and brings back
        // the history.
        suggestedFor = word.trim();
        if (suggestedFor.isEmpty()) {
            suggestionList.setVisibility(View.GONE);
            showHistory();
            return;
        }
        // Each word asks for the first page of ten from the first source, so at most ten names
        // appear.
        params.clear();
        params.put("keyword", suggestedFor);
        params.put("page", "1");
        params.put("size", "10");
        params.put("pageIndex", "1");
        addCommonParams();
        presenter.apiService.searchGoods(params).subscribe(new BaseObserver<>(presenter, this::showSuggestions));
    }

    public void showSuggestions(SearchGoodsBean bean) {
        // The reply is dropped on any code other than 101, with no data, or when the box was
        // emptied while it was on its way.
        if (bean.getCode() != 101 || bean.getData() == null || suggestedFor.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (SearchGoodsBean.DataBean.RecordsBean goods : bean.getData().getRecords()) {
            names.add(goods.getGoodsName());
        }
        suggestionAdapter.setNewData(names);
        // Suggestions replace the history until suggest gets an empty word.
        suggestionList.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
    }
}
