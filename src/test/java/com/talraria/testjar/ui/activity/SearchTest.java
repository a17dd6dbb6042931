/*
 * Robolectric tests of the search flow: the search page with its saved history and typed
 * suggestions, paging and retry on the result screen, the order and cap of the saved history, the
 * empty-query toast, and fragment counts after recreation. Each test starts the app harness before
 * it runs and closes it afterwards. Saved history is read back as a JSON list from the
 * shared-preferences key "home_search_data". A result screen is reached either by tapping a
 * suggestion or by launching it with a "search" extra, and firstSearch waits out its first load
 * before any list assertion.
 */
package com.talraria.testjar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.store.SpUtils;
import app.ui.list.SearchFragment;
import app.ui.list.SearchResultFragment;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    AppHarness harness;

    @Before
    public void startBackend() throws Exception {
        harness = new AppHarness();
        // Blocks until the controller holds navigation data, so every test begins after the app's
        // first load.
        harness.enter("device-1", () -> harness.controller.get().navData != null);
    }

    @After
    public void stop() {
        harness.close();
    }

    /**
     * Gson parses the stored string into the list type from the token; when nothing was saved, the
     * default "" parses to null, which emptyQueryIsRefusedWithItsToast relies on.
     */
    static List<String> history() {
        return new Gson().fromJson((String) SpUtils.get(RuntimeEnvironment.getApplication(), "home_search_data", ""),
                new sdk.app.core.ui.support.SearchHistoryTypeToken(null).getType());
    }

    /**
     * Opens the result screen directly, with the keyword in the "search" extra, skipping the
     * search page.
     */
    MorePlSearchListActivity results(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MorePlSearchListActivity.class).putExtra("search", keyword);
        return Robolectric.buildActivity(MorePlSearchListActivity.class, intent).setup().get();
    }

    static void firstSearch(MorePlSearchListActivity results) {
        // Advances the main looper's clock by 500 ms so delayed posts run, then waits until the
        // adapter holds at least one item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHarness.waitFor(() -> results.listFragment.adapter.getData().size() > 0);
    }

    @Test
    public void searchPageShowsHistoryAndSuggestionsAndOpensTheResults() {
        // History is seeded before the page is built so the page shows it on its first draw.
        SpUtils.put(RuntimeEnvironment.getApplication(), "home_search_data", "[\"连衣裙\"]");
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertTrue(AppHarness.shownTexts(search.searchFragment.getView()).contains("连衣裙"));

        search.searchEdit.setText("男装");
        // Typing alone triggers the suggestion lookup; the backend answers this keyword with four
        // entries.
        AppHarness.waitFor(() -> search.searchFragment.suggestionAdapter.getData().size() == 4);
        assertEquals("男装T恤 1号", search.searchFragment.suggestionAdapter.getData().get(0));
        RecyclerView suggestions = search.searchFragment.suggestionList;
        // Tapping the first suggestion copies its text into the box and starts the result screen
        // picked up on the next lines.
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("男装T恤 1号", search.searchEdit.getText().toString());

        MorePlSearchListActivity results = AppHarness.startedActivity(MorePlSearchListActivity.class);
        assertEquals("男装T恤 1号", results.getIntent().getStringExtra("search"));
        firstSearch(results);
        SearchResultFragment list = results.listFragment;
        // The suggestion's full text matches exactly one item.
        assertEquals(1, list.adapter.getData().size());
        assertTrue(AppHarness.shownTexts(list.getView()).contains("男装T恤 1号"));

        // A new keyword from the results screen lists again from page 1 and is saved first.
        AppHarness.waitFor(() -> !results.loadingDialog.isShowing());
        results.searchEdit.setText("连衣裙");
        // Tapping search_text submits whatever is in the box, here a keyword that pages beyond 10
        // items.
        results.findViewById(com.talraria.testjar.R.id.search_text).performClick();
        // The dialog may be null, so a null dialog also counts as finished loading.
        AppHarness.waitFor(() -> list.adapter.getData().size() >= 10
                && (results.loadingDialog == null || !results.loadingDialog.isShowing()));
        assertEquals("连衣裙", list.keyword);
        // Page 2 comes when the end of the list shows, or when load more is asked for here.
        if (list.adapter.getData().size() == 10) {
            list.onLoadMoreRequested();
        }
        // Page 1 holds 10 items and page 2 adds 2 more, giving 12.
        AppHarness.waitFor(() -> list.adapter.getData().size() == 12);
        // The seeded entry and the new search are the same keyword, so it is kept once; the
        // suggestion tap left no entry of its own.
        assertEquals(List.of("连衣裙"), history());
    }

    @Test
    public void aFailedResultPageLoadsOnRetry() {
        MorePlSearchListActivity results = results("连衣裙");
        firstSearch(results);
        SearchResultFragment list = results.listFragment;
        AppHarness.waitFor(() -> list.adapter.getData().size() == 10);
        // failPage maps an API name to the page number whose next request should fail.
        harness.backend.failPage.put("searchGoods", "2");
        list.onLoadMoreRequested();
        // The emptied map shows the failure was used; pageNum back at 1 shows the failed page was
        // not counted, so the next request asks for page 2 again.
        AppHarness.waitFor(() -> harness.backend.failPage.isEmpty() && list.pageNum == 1);
        list.onLoadMoreRequested();
        AppHarness.waitFor(() -> list.adapter.getData().size() == 12);
    }

    @Test
    public void historyKeepsNewestFirstWithoutRepeatsAndAtMostFifteen() {
        // 4 seeded words plus 11 old ones make 15 entries, 13 of them distinct.
        List<String> saved = new ArrayList<>(List.of("男装", "男装", "连衣裙", "男装"));
        for (int i = 1; i <= 11; i++) {
            saved.add("旧词" + i);
        }
        SpUtils.put(RuntimeEnvironment.getApplication(), "home_search_data", new Gson().toJson(saved));
        MorePlSearchListActivity results = results("男装");
        firstSearch(results);

        // Re-submitting the current keyword moves it to the front, collapses its three copies into
        // one and drops the other repeats, leaving 13.
        results.findViewById(com.talraria.testjar.R.id.search_text).performClick();
        List<String> history = history();
        assertEquals("男装", history.get(0));
        assertEquals(1, history.stream().filter("男装"::equals).count());
        assertEquals(13, history.size());

        // Three new words take 13 up to 16; the cap of 15 drops the oldest tail entry (old word
        // 11), so old word 10 ends up last.
        for (int i = 1; i <= 3; i++) {
            results.searchEdit.setText("新词" + i);
            results.findViewById(com.talraria.testjar.R.id.search_text).performClick();
        }
        history = history();
        assertEquals(15, history.size());
        assertEquals(List.of("新词3", "新词2", "新词1", "男装", "连衣裙"), history.subList(0, 5));
        assertEquals("旧词10", history.get(14));
    }

    @Test
    public void emptyQueryIsRefusedWithItsToast() {
        MorePlSearchListActivity results = results("男装");
        firstSearch(results);
        results.searchEdit.setText("");
        results.findViewById(com.talraria.testjar.R.id.search_text).performClick();
        // The toast is the only feedback, and the null history shows nothing was saved.
        assertEquals("请输入搜索的商品名或黏贴宝贝标题", ShadowToast.getTextOfLatestToast());
        assertEquals(null, history());
    }

    @Test
    public void recreatedSearchPagesHoldOneFragmentEach() {
        // setup followed by recreate tears each activity down and rebuilds it from saved state.
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().recreate().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MorePlSearchListActivity.class).putExtra("search", "男装");
        MorePlSearchListActivity results = Robolectric.buildActivity(MorePlSearchListActivity.class, intent).setup().recreate().get();
        AppHarness.waitFor(() -> true);
        // Exactly one fragment of each type means the restored fragment was not joined by a
        // freshly added copy.
        assertEquals(1, search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchFragment).count());
        assertEquals(1, results.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchResultFragment).count());
    }
}
