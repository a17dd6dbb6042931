/*
 * Tests the personal centre ContentFragment in two hosts. In HomeActivity's third tab, each tapped
 * menu entry either starts its screen or asks the backend for the tools again. In
 * SecondLevelActivity the fragment takes the page title and, after a recreation, appears as a
 * single fragment. Each test starts a new AppHarness and closes it in the teardown.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.R;
import com.talraria.testjar.ui.activity.CollectionListActivity;
import com.talraria.testjar.ui.activity.FootPrintActivity;
import com.talraria.testjar.ui.activity.HomeActivity;
import com.talraria.testjar.ui.activity.PointsMallActivity;
import com.talraria.testjar.ui.activity.PosterActivity;
import com.talraria.testjar.ui.activity.SecondLevelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class ContentFragmentTest {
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
     * The menu grid is the second child of moduleLayout. The helper waits until RecyclerView has
     * bound a holder at the index before clicking it, because an unbound position would have no
     * item view.
     */
    public static void tapMenu(ContentFragment centre, int index) {
        RecyclerView grid = (RecyclerView) centre.moduleLayout.getChildAt(1);
        AppHarness.waitFor(() -> grid.findViewHolderForAdapterPosition(index) != null);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppHarness.waitFor(() -> true);
    }

    /**
     * Fails with a NullPointerException if the tap started no activity, because
     * getNextStartedActivity then returns null.
     */
    static String nextStarted() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void personalCentreMenusOpenTheirScreensAndReloadTheTools() {
        // Entry waits until the navigation data has loaded and the third fragment's tools adapters
        // have been filled.
        HomeActivity home = harness.enter("device-1", () -> harness.controller.get().navData != null
                && !((ContentFragment) harness.controller.get().fragments.get(2)).toolsAdapters.isEmpty());
        home.tabViews.get(2).performClick();
        ContentFragment centre = (ContentFragment) home.fragments.get(2);
        AppHarness.waitFor(() -> AppHarness.shownTexts(centre.getView()).containsAll(List.of("常用工具", "我的足迹", "积分商城")));

        tapMenu(centre, 0);
        assertEquals(FootPrintActivity.class.getName(), nextStarted());
        tapMenu(centre, 1);
        assertEquals(CollectionListActivity.class.getName(), nextStarted());
        tapMenu(centre, 2);
        assertEquals(PointsMallActivity.class.getName(), nextStarted());
        // Entry 3 is skipped here and tapped last, once the backend data has been changed.
        tapMenu(centre, 4);
        assertEquals(PosterActivity.class.getName(), nextStarted());

        // Type 4 asks the backend for the tools again and shows what comes back.
        harness.backend.data.getAsJsonObject("personalCenter").getAsJsonArray("moduleList").get(0)
                .getAsJsonObject().addProperty("moduleName", "更多工具");
        tapMenu(centre, 3);
        AppHarness.waitFor(() -> AppHarness.shownTexts(centre.getView()).contains("更多工具"));
    }

    @Test
    public void secondLevelPageHostsThePersonalCentreUnderItsName() {
        harness.enter("device-1", () -> harness.controller.get().navData != null);
        // A linkType of "1" is expected to put a ContentFragment in the page, under the title
        // checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondLevelActivity.class).putExtra("linkType", "1");
        ActivityController<SecondLevelActivity> controller = Robolectric.buildActivity(SecondLevelActivity.class, intent).setup();
        SecondLevelActivity second = controller.get();
        ContentFragment centre = (ContentFragment) second.fragmentManager.getFragments().get(0);
        AppHarness.waitFor(() -> !centre.toolsAdapters.isEmpty());
        assertEquals("个人中心", second.titleText.getText().toString());

        // Recreated, as after a rotation, the page holds one personal centre made from its link.
        SecondLevelActivity again = controller.recreate().get();
        AppHarness.waitFor(() -> true);
        // Filtering by the content_layout container counts only the fragments shown in that slot.
        // Exactly one after a recreation means the page did not add a second personal centre.
        List<Fragment> shown = again.fragmentManager.getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.content_layout).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertTrue(((ContentFragment) shown.get(0)).fromSecondLevel);
    }
}
