/*
 * Robolectric tests of the goods detail screen and the recommendation screen it opens, run against
 * the backend that AppHarness provides. A goods card on the home page opens the detail screen. The
 * backend then records that view as a footprint, and the detail screen opens recommendations,
 * which page by ten. Other tests cover retrying a recommendation page that failed and the limit on
 * how many recommendation screens stay open. Each test builds its own AppHarness in startBackend
 * and closes it in stop.
 */
package com.talraria.testjar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.ui.list.CategoryGoodsFragment;
import app.ui.list.DetailFragment;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CommodityActivity290Test {
    AppHarness harness;

    @Before
    public void startBackend() throws Exception {
        harness = new AppHarness();
    }

    @After
    public void stop() {
        harness.close();
    }

    @Test
    public void goodsCardOpensItsDetailWhichOpensRecommendations() {
        // Entry waits until the nav data has loaded and the first tab, cast to DetailFragment, has
        // a page with at least one goods item. Without this wait, the lookups below could fail.
        HomeActivity home = harness.enter("device-1", () -> harness.controller.get().navData != null
                && !((DetailFragment) harness.controller.get().fragments.get(0)).pages.isEmpty()
                && ((DetailFragment) harness.controller.get().fragments.get(0)).pages.get(0).goods.size() > 0);
        CategoryGoodsFragment page = ((DetailFragment) home.fragments.get(0)).pages.get(0);
        // Position 1 is the second card, so the detail screen should open for the second goods
        // item.
        AppHarness.waitFor(() -> page.goodsRecycler.findViewHolderForAdapterPosition(1) != null);
        page.goodsRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        CommodityActivity290 detail = AppHarness.startedActivity(CommodityActivity290.class);
        AppHarness.waitFor(() -> detail.goods != null);
        // The detail screen receives the card's tbGoodsId; the backend footprint below is keyed by
        // goodsId, without the "tb-" prefix.
        assertEquals("tb-g101-2", detail.getIntent().getStringExtra("tbGoodsId"));
        assertTrue(AppHarness.shownTexts(detail.getWindow().getDecorView()).contains("女装连衣裙 2号"));
        assertEquals(2, detail.imageAdapter.getData().size());
        assertEquals(11, detail.similarAdapter.getData().size());
        // The backend took the view down as a footprint of this user.
        List<JsonObject> footprints = harness.backend.collects.values().iterator().next().get("1");
        // Key "1" of the user's collects holds footprints; FootPrintActivityTest reads the same
        // key.
        assertEquals("g101-2", footprints.get(0).get("goodsId").getAsString());

        detail.recommendText.performClick();
        RecommendActivity recommend = AppHarness.startedActivity(RecommendActivity.class);
        // The first page holds ten goods.
        AppHarness.waitFor(() -> recommend.goodsAdapter.getData().size() == 10);
        assertEquals("tb-g101-2", recommend.goodsId);
        // The goods being viewed does not appear among its own recommendations.
        assertFalse(recommend.goodsAdapter.getData().stream().anyMatch(g -> g.getTbGoodsId().equals("tb-g101-2")));

        // Calling onLoadMoreRequested directly requests page 2, which brings the list from 10 to
        // 20.
        recommend.onLoadMoreRequested();
        AppHarness.waitFor(() -> recommend.goodsAdapter.getData().size() == 20);
    }

    @Test
    public void aFailedRecommendationPageLoadsOnRetry() {
        harness.enter("device-1", () -> harness.controller.get().navData != null);
        // The backend is told to fail page 2 of getRecommendGoods, so page 1 loads and the next
        // page needs a retry.
        harness.backend.failPage.put("getRecommendGoods", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("tbGoodsId", "tb-g101-1");
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        AppHarness.waitFor(() -> recommend.goodsAdapter.getData().size() == 10);
        // The retry runs once the loading dialog is gone.
        harness.retryFailedPage(recommend.recyclerView, () -> !recommend.loadingDialog.isShowing());
        AppHarness.waitFor(() -> recommend.goodsAdapter.getData().size() == 20);
        // Index 10 is the first goods item of page 2, so it only exists after the retry succeeds.
        assertEquals("女装连衣裙 12号", recommend.goodsAdapter.getData().get(10).getGoodsName());
    }

    @Test
    public void atMostFourRecommendationPagesStayOpen() {
        harness.enter("device-1", () -> harness.controller.get().navData != null);
        // activityList is static, so it is cleared first; only the screens built here are counted.
        AppConfig.activityList.clear();
        List<ActivityController<RecommendActivity>> pages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("tbGoodsId", "tb-g101-" + (i + 1));
            pages.add(Robolectric.buildActivity(RecommendActivity.class, intent).setup());
        }
        // Building the fifth screen finishes the first one, which leaves four open.
        assertTrue(pages.get(0).get().isFinishing());
        assertFalse(pages.get(1).get().isFinishing());
        for (ActivityController<RecommendActivity> page : pages) {
            // Each screen is destroyed through its lifecycle, and this empties activityList.
            page.pause().stop().destroy();
        }
        assertTrue(AppConfig.activityList.isEmpty());
    }
}
