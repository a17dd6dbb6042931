/*
 * Tests the home tab's DetailFragment and its CategoryGoodsFragment pages. The cases cover listing
 * goods, paging through source 1 and then source 2 across the dataokeIds, asking again for a page
 * that failed, switching the child category, and hosting the fragment in SecondLevelActivity for
 * link types 2 and 3. A failPage entry makes the backend fail one page of one request, and the
 * tests wait until that entry is gone before checking the list.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talraria.testjar.model.ListGoodsByMerchantCategoryBean;
import com.talraria.testjar.ui.activity.HomeActivity;
import com.talraria.testjar.ui.activity.SecondLevelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {
    AppHarness harness;

    @Before
    public void startBackend() throws Exception {
        harness = new AppHarness();
    }

    @After
    public void stop() {
        harness.close();
    }

    /**
     * Keeps the order of page.goods, so the checks below also test the order in which pages were
     * added.
     */
    static List<String> names(CategoryGoodsFragment page) {
        List<String> names = new ArrayList<>();
        for (ListGoodsByMerchantCategoryBean.DataBean.RecordsBean goods : page.goods) {
            names.add(goods.getGoodsName());
        }
        return names;
    }

    /** Scrolls to the end of the goods list, waiting out each request, until no page is left. */
    static void pageToEnd(CategoryGoodsFragment page) {
        app.base.BaseActivity host = (app.base.BaseActivity) page.getActivity();
        // The loop ends once source 2 is selected and no dataokeIds remain. It also stops after
        // twelve scrolls, so a list that never drains cannot loop forever.
        for (int i = 0; i < 12 && !(page.selectSource == 2 && page.dataokeIds.isEmpty()); i++) {
            // Bringing the last item into view is what asks for the next page. The wait for the
            // loading dialog then holds until that request is done.
            page.goodsRecycler.scrollToPosition(page.goodsAdapter.getItemCount() - 1);
            AppHarness.waitFor(() -> host.loadingDialog == null || !host.loadingDialog.isShowing());
        }
    }

    CategoryGoodsFragment firstCategoryOfHome() {
        // Entry waits until the first category page exists and already holds goods. The wait after
        // it lets the loading dialog close.
        HomeActivity home = harness.enter("device-1", () -> harness.controller.get().navData != null
                && !((DetailFragment) harness.controller.get().fragments.get(0)).pages.isEmpty()
                && ((DetailFragment) harness.controller.get().fragments.get(0)).pages.get(0).goods.size() > 0);
        AppHarness.waitFor(() -> home.loadingDialog == null || !home.loadingDialog.isShowing());
        return ((DetailFragment) home.fragments.get(0)).pages.get(0);
    }

    @Test
    public void homeTabListsCategoryGoodsAndPagesThemFromSource1ThenRoundTheDataokeIds() {
        CategoryGoodsFragment page = firstCategoryOfHome();
        assertEquals("精选", page.categoryName);
        assertTrue(AppHarness.shownTexts(page.getView()).contains("女装连衣裙 1号"));
        assertTrue(AppHarness.shownTexts(page.getView()).containsAll(List.of("女装", "男装")));

        // Pages are asked for as the end of the list comes into view: source 1 until it runs dry,
        // then source 2 at page 1 round the dataoke ids d1, d2, d1, d2; each id without a next
        // page is dropped.
        pageToEnd(page);
        List<String> names = names(page);
        // 17 names: the 12 goods from source 1 first, then 5 from source 2. Index 11 is therefore
        // the last of source 1.
        assertEquals(17, names.size());
        assertEquals("女装连衣裙 12号", names.get(11));
        assertEquals(List.of("好券女装上衣 1号", "好券女装上衣 2号", "好券女装上衣 3号", "好券女装裤子 1号", "好券女装裤子 2号"),
                names.subList(12, 17));
    }

    @Test
    public void aFailedGoodsPageLoadsOnTheNextScroll() {
        // Page "2" of listGoodsByMerchantCategory fails once.
        harness.backend.failPage.put("listGoodsByMerchantCategory", "2");
        CategoryGoodsFragment page = firstCategoryOfHome();
        app.base.BaseActivity host = (app.base.BaseActivity) page.getActivity();
        // Scrolling to position 9 asks for page 2, which then fails.
        page.goodsRecycler.scrollToPosition(9);
        AppHarness.waitFor(() -> harness.backend.failPage.isEmpty() && !host.loadingDialog.isShowing());
        // Scrolling up and down again asks for the page once more.
        page.goodsRecycler.scrollToPosition(0);
        pageToEnd(page);
        // After the retry the list matches the one from the run without a failure, so no page was
        // lost or added twice.
        assertEquals(17, names(page).size());
        assertEquals("女装连衣裙 12号", names(page).get(11));
    }

    @Test
    public void childCategoryTapSwitchesTheGoods() {
        CategoryGoodsFragment page = firstCategoryOfHome();
        // The tapped category's first page fails once, and the next scroll asks for it again.
        harness.backend.failPage.put("listGoodsByMerchantCategory", "1");
        // Tapping the child category at position 1 replaces the goods with that category's goods.
        page.childCategoryRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.base.BaseActivity host = (app.base.BaseActivity) page.getActivity();
        AppHarness.waitFor(() -> harness.backend.failPage.isEmpty() && !host.loadingDialog.isShowing());
        pageToEnd(page);
        // The new category yields three goods from source 1 and one from source 2.
        assertEquals(List.of("男装T恤 1号", "男装T恤 2号", "男装T恤 3号", "好券男装衬衫 1号"), names(page));
    }

    @Test
    public void secondLevelPageHostsTheCategoryPageAndTakesItsTitle() {
        harness.enter("device-1", () -> harness.controller.get().navData != null);
        // A linkType of "2" opens a DetailFragment, and its url takes the linkValue "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondLevelActivity.class)
                .putExtra("linkType", "2").putExtra("linkValue", "1");
        SecondLevelActivity second = Robolectric.buildActivity(SecondLevelActivity.class, intent).setup().get();
        DetailFragment detail = (DetailFragment) second.fragmentManager.getFragments().get(0);
        // pages holds two slots, but the second stays null until its tab is shown, which is why it
        // is checked for null further down.
        AppHarness.waitFor(() -> detail.pages.size() == 2 && detail.pages.get(0).goods.size() >= 10);
        assertEquals("1", detail.url);
        assertEquals("首页", second.titleText.getText().toString());

        // The second category is made when its tab is first shown; its single child hides the row.
        detail.tabRow.getChildAt(1).performClick();
        AppHarness.waitFor(() -> detail.pages.get(1) != null && detail.pages.get(1).goods.size() == 2);
        assertEquals(View.GONE, detail.pages.get(1).secondListLayout.getVisibility());

        // A linkType of "3" opens a WebFragment that loads the linkValue as its URL.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), SecondLevelActivity.class)
                .putExtra("linkType", "3").putExtra("linkValue", "https://page.example/");
        SecondLevelActivity webPage = Robolectric.buildActivity(SecondLevelActivity.class, web).setup().get();
        WebFragment webFragment = (WebFragment) webPage.fragmentManager.getFragments().get(0);
        assertEquals("https://page.example/", org.robolectric.Shadows.shadowOf(webFragment.webView).getLastLoadedUrl());
    }
}
