/*
 * Robolectric tests of the footprint and favourites lists, which share FootprintFragment. The view
 * helper opens the detail screen while the backend clock is fixed, so each footprint the backend
 * records gets a chosen day. The list is then opened and checked for several things: grouping by
 * date, edit mode, links between selecting groups, items and select-all, deleting after
 * confirmation, load-more during a selection, the empty state, and favourites whose goods have
 * left the catalogue. groups() reduces the list to "date:count" strings so one assert can compare
 * the whole layout. Every test starts on the home screen entered in startBackend.
 */
package com.talraria.testjar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.R;
import com.talraria.testjar.model.CollectOneData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.ui.list.ContentFragment;
import app.ui.list.ContentFragmentTest;
import app.ui.list.FootprintFragment;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class FootPrintActivityTest {
    AppHarness harness;

    @Before
    public void startBackend() throws Exception {
        harness = new AppHarness();
        // Every test starts after entering home as device-1 and waiting for the nav data.
        harness.enter("device-1", () -> harness.controller.get().navData != null);
    }

    @After
    public void stop() {
        harness.close();
    }

    /**
     * Opens the detail screen for goodsId and waits until the goods has loaded. That way the
     * footprint exists before the next call moves the clock.
     */
    void view(String goodsId, LocalDateTime at) {
        // Converting through the system default zone makes the backend's instant fall on the same
        // local day as the argument.
        harness.backend.clock = Clock.fixed(at.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityActivity290.class).putExtra("goodsId", goodsId);
        CommodityActivity290 detail = Robolectric.buildActivity(CommodityActivity290.class, intent).setup().get();
        AppHarness.waitFor(() -> detail.goods != null);
    }

    /**
     * Returns one "date:count" entry per group in display order. For example, three views with two
     * on the later day give the later day with 2 first, then the earlier day with 1.
     */
    static List<String> groups(FootprintFragment fragment) {
        List<String> dates = new ArrayList<>();
        for (CollectOneData group : fragment.collectList) {
            dates.add(group.getTime() + ":" + group.getCollectList().size());
        }
        return dates;
    }

    /**
     * The outer recycler shows one row per date group. A row has a holder only while it is laid
     * out.
     */
    static View row(FootprintFragment fragment, int group) {
        return ((RecyclerView) fragment.recyclerView).findViewHolderForAdapterPosition(group).itemView;
    }

    /**
     * Each group row contains an inner RecyclerView (list_item) whose positions are the items of
     * that group. The click lands on an item's checkbox area.
     */
    static void tapItem(FootprintFragment fragment, int group, int item) {
        RecyclerView inner = row(fragment, group).findViewById(R.id.list_item);
        inner.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.checkbox_layout).performClick();
        AppHarness.waitFor(() -> true);
    }

    /**
     * The text of the selected-count label, compared as a whole string.
     */
    static String count(FootprintFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.foot_check_number)).getText().toString();
    }

    /** Views one goods item on 10 December and two on the 11th, then opens the footprints. */
    FootPrintActivity viewThreeGoodsThenOpen() {
        view("g101-1", LocalDateTime.of(2026, 12, 10, 9, 0));
        view("g101-2", LocalDateTime.of(2026, 12, 11, 9, 0));
        view("g102-1", LocalDateTime.of(2026, 12, 11, 10, 0));
        FootPrintActivity activity = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        // The wait covers both the fragment view and the loaded list, because the asserts read
        // both.
        AppHarness.waitFor(() -> activity.footprintFragment.getView() != null && !activity.footprintFragment.collectList.isEmpty());
        return activity;
    }

    @Test
    public void viewedGoodsShowGroupedByDateAndDeleteAfterConfirming() {
        FootPrintActivity activity = viewThreeGoodsThenOpen();
        FootprintFragment fragment = activity.footprintFragment;
        assertEquals("我的足迹", activity.titleText.getText().toString());
        // The newer day comes first and holds two of the three views.
        assertEquals(List.of("2026-12-11:2", "2026-12-10:1"), groups(fragment));
        assertTrue(AppHarness.shownTexts(fragment.getView()).containsAll(List.of("男装T恤 1号", "女装连衣裙 1号")));

        // edit_del_layout switches the fragment into edit mode and shows the bottom delete bar.
        activity.findViewById(R.id.edit_del_layout).performClick();
        assertEquals(View.VISIBLE, fragment.bottomLayout.getVisibility());
        assertTrue(fragment.adapter.editMode);
        fragment.getView().findViewById(R.id.foot_delete).performClick();
        // Deleting with nothing selected only shows a toast and removes nothing.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // The date button of group 0 selects both items of that group, so the count becomes 2.
        row(fragment, 0).findViewById(R.id.date_select_btn).performClick();
        AppHarness.waitFor(() -> true);
        assertEquals("当前选中2个", count(fragment));
        fragment.getView().findViewById(R.id.foot_delete).performClick();
        // Items are removed only after sure_text is clicked in the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_text).performClick();
        AppHarness.waitFor(() -> fragment.collectList.size() == 1);
        assertEquals(List.of("2026-12-10:1"), groups(fragment));
        // The backend keeps one of the three footprints, matching the remaining group.
        assertEquals(1, harness.backend.collects.values().iterator().next().get("1").size());

        // edit_del_finish leaves edit mode and hides the bottom bar again.
        activity.findViewById(R.id.edit_del_finish).performClick();
        assertEquals(View.GONE, fragment.bottomLayout.getVisibility());
        assertFalse(fragment.adapter.editMode);
    }

    @Test
    public void selectionRulesTieGroupsItemsAndSelectAll() {
        FootPrintActivity activity = viewThreeGoodsThenOpen();
        FootprintFragment fragment = activity.footprintFragment;
        activity.findViewById(R.id.edit_del_layout).performClick();

        // Items to group: one of two leaves the group unchecked, both check it.
        tapItem(fragment, 0, 0);
        assertFalse(fragment.collectList.get(0).getCheck());
        assertEquals("当前选中1个", count(fragment));
        tapItem(fragment, 0, 1);
        assertTrue(fragment.collectList.get(0).getCheck());
        // Select-all stays off because group 1 is still unchecked.
        assertFalse(fragment.allChecked);
        // The last group checked makes select-all checked.
        tapItem(fragment, 1, 0);
        assertTrue(fragment.allChecked);
        assertEquals("当前选中3个", count(fragment));
        // Select all toggles everything off, then on again.
        fragment.checkAllView.performClick();
        // When everything is already checked, select-all unchecks all groups and all items.
        assertEquals("当前选中0个", count(fragment));
        assertFalse(fragment.collectList.get(1).getCheck());
        fragment.checkAllView.performClick();
        assertEquals("当前选中3个", count(fragment));
        // Group to items: unchecking a group unchecks its items.
        row(fragment, 0).findViewById(R.id.date_select_btn).performClick();
        AppHarness.waitFor(() -> true);
        // Unchecking group 0 drops its two items from three, which leaves 1.
        assertEquals("当前选中1个", count(fragment));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void deleteKeepsItemsThatLoadMoreAddedUncheckedToACheckedGroup() {
        // Items 1 to 3 fall on the earlier day and items 4 to 12 on the later day, giving 3 and 9.
        // The minute i keeps every view at a distinct time.
        for (int i = 1; i <= 12; i++) {
            view("g101-" + i, LocalDateTime.of(2026, 12, i <= 3 ? 10 : 11, 9, i));
        }
        FootPrintActivity activity = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        FootprintFragment fragment = activity.footprintFragment;
        AppHarness.waitFor(() -> fragment.getView() != null && !fragment.collectList.isEmpty());
        // The earlier group shows 1 of its 3 items at first, so its other two are still unloaded.
        assertEquals(List.of("2026-12-11:9", "2026-12-10:1"), groups(fragment));

        // Both groups checked, then the older one, scrolled to, takes in its next two items unchecked.
        activity.findViewById(R.id.edit_del_layout).performClick();
        fragment.checkAllView.performClick();
        fragment.recyclerView.scrollToPosition(1);
        // Scrolling to position 1 brings the older group into view and loads its other two items,
        // giving 3.
        AppHarness.waitFor(() -> groups(fragment).contains("2026-12-10:3"));
        fragment.getView().findViewById(R.id.foot_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_text).performClick();
        AppHarness.waitFor(() -> fragment.collectList.size() < 2);
        // Only the items that were checked are deleted: all 9 of the later day and the one older
        // item that was loaded before select-all. The two items added later were unchecked, so
        // they remain.
        assertEquals(List.of("2026-12-10:2"), groups(fragment));
        // The backend keeps 2 of the 12 footprints.
        assertEquals(2, harness.backend.collects.values().iterator().next().get("1").size());
    }

    @Test
    public void favouritesFollowTheSameProtocolAndEmptyListLeadsBackHome() {
        HomeActivity home = harness.controller.get();
        // Tab 2 is selected on the home screen. The back-home check at the end relies on this.
        home.tabViews.get(2).performClick();
        CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        FootprintFragment fragment = activity.collectFragment;
        AppHarness.waitFor(() -> fragment.getView() != null && !fragment.collectList.isEmpty());
        // Favourites come from the backend's seeded data: two groups holding three items in total.
        assertEquals(List.of("2026-12-01:2", "2026-11-30:1"), groups(fragment));

        activity.findViewById(R.id.edit_del_layout).performClick();
        fragment.checkAllView.performClick();
        fragment.getView().findViewById(R.id.foot_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_text).performClick();
        AppHarness.waitFor(() -> fragment.collectList.isEmpty());
        // Key "2" holds favourites and is now empty. Nothing was viewed in this test, so the
        // footprint list "1" is empty as well.
        assertTrue(harness.backend.collects.values().iterator().next().get("2").isEmpty());
        assertTrue(harness.backend.collects.values().iterator().next().get("1").isEmpty());

        // With the list empty, the empty view's refresh_btn carries the label that leads back
        // home.
        TextView backHome = fragment.emptyView.findViewById(R.id.refresh_btn);
        assertEquals("来去浏览", backHome.getText().toString());
        backHome.performClick();
        // The click finishes the list screen, and the home screen switches back to tab 0 and hides
        // tab 2.
        assertTrue(activity.isFinishing());
        AppHarness.waitFor(() -> true);
        assertFalse(home.fragments.get(0).isHidden());
        assertTrue(home.fragments.get(2).isHidden());
    }

    @Test
    public void favouriteOfGoodsThatLeftTheCatalogueShowsAsInvalid() {
        // Two goods favourited, then one of them leaves the catalogue.
        harness.backend.data.getAsJsonArray("favourites").remove(0);
        // The favourite's goods is removed from the backend catalogue while the favourite itself
        // is kept.
        harness.backend.data.getAsJsonArray("goods").asList()
                .removeIf(goods -> goods.getAsJsonObject().get("goodsId").getAsString().equals("g102-1"));
        HomeActivity home = harness.controller.get();
        home.tabViews.get(2).performClick();
        ContentFragment centre = (ContentFragment) home.fragments.get(2);
        AppHarness.waitFor(() -> !centre.toolsAdapters.isEmpty());
        // Menu entry 1 of the centre tab starts CollectionListActivity, which startedActivity
        // picks up.
        ContentFragmentTest.tapMenu(centre, 1);
        CollectionListActivity activity = AppHarness.startedActivity(CollectionListActivity.class);
        FootprintFragment fragment = activity.collectFragment;
        AppHarness.waitFor(() -> fragment.getView() != null && !fragment.collectList.isEmpty());

        // With one favourite removed from the array, each date group holds one item.
        assertEquals(List.of("2026-12-01:1", "2026-11-30:1"), groups(fragment));
        // In row 0 the invalid label sits between the date and the goods name. Row 1's goods is
        // still in the catalogue and has no label.
        assertEquals(List.of("2026-12-01", "已失效", "男装T恤 1号"), AppHarness.shownTexts(row(fragment, 0)).subList(0, 3));
        assertFalse(AppHarness.shownTexts(row(fragment, 1)).contains("已失效"));
        assertTrue(AppHarness.shownTexts(row(fragment, 1)).contains("女装连衣裙 1号"));
    }
}
