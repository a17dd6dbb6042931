/*
 * Builds a search bar in code, with back, input and search button, above a frame that holds a
 * SearchFragment. Each change to the typed text is routed to the fragment. search checks the
 * keyword, may hide the keyboard and opens MorePlSearchListActivity; setSearchText fills the box
 * from code. The page is registered with EventBus from create to destroy, closes on "main" or
 * "disable_finish", and shows the disable dialog for DisableData.
 */
package com.talraria.testjar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talraria.testjar.model.DisableData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.ui.list.SearchFragment;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;

/**
 * The search box over SearchFragment (history and suggestions); a search opens
 * MorePlSearchListActivity with the keyword in its "search" extra.
 */
public class HomeSearchActivity extends BaseActivity implements ActivityView {
    public EditText searchEdit;
    public SearchFragment searchFragment;

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved state is handed on, so a recreated screen restores no fragment without its
        // fields next to the search page it adds.
        super.onCreate(null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        searchEdit = new EditText(this);
        searchEdit.setHint("搜索商品名或粘贴宝贝标题");
        bar.addView(searchEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView searchButton = new TextView(this);
        searchButton.setText("搜索");
        searchButton.setPadding(24, 24, 24, 24);
        searchButton.setOnClickListener(v -> search(true, searchEdit.getText().toString().trim()));
        bar.addView(searchButton);
        root.addView(bar);
        FrameLayout content = new FrameLayout(this);
        // A generated id gives the fragment transaction a container to add into, since this layout
        // comes from no XML.
        content.setId(View.generateViewId());
        root.addView(content);
        setContentView(root);
        EventBus.getDefault().register(this);

        searchFragment = new SearchFragment();
        // The fragment is added before the text watcher is set, so searchFragment already exists
        // when the first change calls suggest.
        getSupportFragmentManager().beginTransaction().add(content.getId(), searchFragment).commit();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change, including one that empties the box, passes the whole current text
                // to the fragment.
                searchFragment.suggest(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * setText also fires the text watcher, so the fragment gets suggestions for text put in this
     * way too; the cursor is then moved to the end.
     */
    public void setSearchText(String text) {
        searchEdit.setText(text);
        searchEdit.setSelection(searchEdit.getText().length());
    }

    /** Opens the results for keyword; an empty keyword only asks for one. */
    public void search(boolean hideKeyboard, String keyword) {
        // Input of only spaces from the search button is empty after its trim and stops here with
        // a toast.
        if (keyword.isEmpty()) {
            showToast("请输入搜索的商品名或黏贴宝贝标题");
            return;
        }
        // The keyboard is hidden only when the caller asks; the search button always asks.
        if (hideKeyboard) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        // This page does not finish here, so it stays under the results until back, "main" or
        // "disable_finish" closes it.
        startActivity(new Intent(this, MorePlSearchListActivity.class).putExtra("search", keyword));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if ("main".equals(event) || "disable_finish".equals(event)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DisableData data) {
        showDisableDialog(data.getErrorMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
