/*
 * Shows search results for a keyword and keeps a short search history. initView adds a
 * SearchResultFragment to the content container, fills the box from the "search" intent extra and,
 * 500 ms later, has the fragment load page 1 for that keyword. Tapping search_text reloads the
 * fragment with the trimmed box text, then stores that keyword at the front of a JSON list, at
 * most 15 long, under "home_search_data" through SpUtils. onDestroy sets destroyed, which stops
 * the delayed first load once the screen is gone. EventBus strings "main" and "disable_finish"
 * close the screen, and DisableData shows a disable dialog.
 */
package com.talraria.testjar.ui.activity;

import app.store.SpUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.AppConfig;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;
import sdk.app.core.ui.support.SearchHistoryTypeToken;
import app.ui.list.SearchResultFragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.talraria.testjar.R;
import com.talraria.testjar.model.DisableData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePlSearchListActivity extends BaseActivity implements ActivityView, View.OnClickListener, TextView.OnEditorActionListener {
    public EditText searchEdit;
    public ImageView delImg;

    public SearchResultFragment listFragment;
    public View bar;

    /**
     * Written in onDestroy and read by the delayed first load, both on the main thread.
     */
    public boolean destroyed = false;

    @Override
    public BasePresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        // event and event2 both take String, so each posted string reaches both; either one
        // finishing is enough.
        if (event.equals("main")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event2(String text){
        if ("disable_finish".equals(text)){
            finish();
        }
    }

    /**
     * Expects the intent to carry a non-null "search" extra; missing extras make getExtras() or
     * the equals call below throw.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void initView() {
        bar = findViewById(R.id.bar);
        searchEdit = findViewById(R.id.network_list_edit);
        delImg = findViewById(R.id.del_img);
        delImg.setOnClickListener(this);

        findViewById(R.id.search_text).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        listFragment = new SearchResultFragment();
        // commit() schedules the add instead of running it at once, so the fragment is only used
        // later through the delayed load and clicks.
        getSupportFragmentManager().beginTransaction().add(R.id.content, listFragment).commit();

        searchEdit.setOnEditorActionListener(this);
        searchEdit.setText(getIntent().getExtras().getString("search"));
        // A non-empty keyword shows the delete icon and moves the cursor to the end; an empty one
        // hides the icon.
        if (!getIntent().getExtras().getString("search").equals("")) {
            delImg.setVisibility(View.VISIBLE);
            searchEdit.setSelection(searchEdit.getText().length());
        } else {
            delImg.setVisibility(View.GONE);
        }

        //输入框为空时不能输入空格
        searchEdit.setFilters(new InputFilter[]{new SpaceFilter()});
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon tracks the box on every change, including the setText("") done
                // by del_img.
                if (s.length() > 0) {
                    delImg.setVisibility(View.VISIBLE);
                } else {
                    delImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //延迟加载首次搜索结果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 500 ms post still fires if the activity was closed first; this return keeps
                // it from loading into a fragment of a destroyed screen.
                if (destroyed) return;

                listFragment.keyword = getIntent().getExtras().getString("search");
                // Both counters go back to 1 so the fragment asks for its first page for the new
                // keyword.
                listFragment.pageNum = 1;
                listFragment.pageIndex = 1;
                listFragment.loadData();
            }
        }, 500);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.del_img) {
            searchEdit.setText("");
        } else if (v.getId() == R.id.search_text) {
            // Blank or whitespace-only input shows a toast and returns, so neither the results nor
            // the history change.
            if (searchEdit.getText().toString().trim().equals("")) {
                try {
                    SpUtils.showToast(this, "请输入搜索的商品名或黏贴宝贝标题");
                } catch (Exception e) {
                }
                return;
            }

            listFragment.keyword = searchEdit.getText().toString().trim();
            listFragment.pageNum = 1;
            listFragment.pageIndex = 1;
            listFragment.loadData();

            String keyword = searchEdit.getText().toString().trim();
            if (keyword.equals("")) {
                try {
                    SpUtils.showToast(this, "请输入商品名或关键字");
                } catch (Exception e) {

                }
            } else {
                // Gson returns null for the empty default, which is why the list is created when
                // nothing was stored yet.
                String data = (String) SpUtils.get(this, "home_search_data", "");
                Gson gson = new Gson();
                List<String> list = gson.fromJson(data, new SearchHistoryTypeToken(this).getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Each removal steps the index back, so every copy of the keyword goes.
                for (int i = 0; i < list.size(); i++) {
                    if (keyword.equals(list.get(i))) {
                        list.remove(i--);
                    }

                }
                // The newest keyword goes to index 0, after its older copies are gone, so a
                // repeated search moves to the top.
                list.add(0, keyword);

                // Only one entry is dropped: 15 stored plus a new keyword gives 16, and the oldest
                // goes, leaving 15; a repeated keyword keeps the count unchanged.
                if (list.size() > 15) {
                    list.remove(list.size() - 1);
                }

                String value = gson.toJson(list);
                SpUtils.put(this, "home_search_data", value);
            }
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the keyboard action unconsumed, so only the search_text tap runs
        // a search.
        return false;
    }

    //过滤空格
    public class SpaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Only a source equal to a single space is dropped, and only while the box is empty; a
            // space typed after text passes, and null keeps the input as given.
            if (source.equals(" ") && searchEdit.getText().length() <= 0) {
                return ""; // 舍弃掉非法的字符
            }
            return null;
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(Bundle savedInstanceState) {
        // No saved state is handed on, so a recreated screen restores no fragment without its
        // fields next to the result list it adds.
        super.onCreate(null);
        setContentView(R.layout.ymsh_2021_activity_more_pl_search_list);
        EventBus.getDefault().register(this);

        // initView must run before the bar code below, because it assigns bar.
        initView();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar to sit in a LinearLayout; a zero or negative
            // statusBarHeight keeps the height from the layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            bar.setLayoutParams(params);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, before unregistering, so the pending first load sees it when
        // it runs.
        destroyed = true;

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void event(DisableData eventData) {
        if (eventData != null) {
            showDisableDialog(eventData.getErrorMsg());
        }
    }

}
