package testing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.ui.activity.CommodityActivity290;
import com.talraria.testjar.ui.activity.FootPrintActivity;
import com.talraria.testjar.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.list.ContentFragment;
import app.ui.list.DetailFragment;

/**
 * The README's start: the backend stand-in, the host's example under Robolectric, then what the
 * home screen shows, printed and drawn to target/home.png; then a goods card's detail, the personal
 * centre and the footprints it leads to (target/goods_detail.png, target/footprints.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    /**
     * Each step waits on a condition before reading the screen, since the lists and pages below
     * fill after their views exist and reading too early prints empty screens.
     */
    @Test
    public void home() throws Exception {
        AppHarness harness = new AppHarness();
        // The check passed in is the controller's navData being set; the home screen is printed
        // and drawn only after it holds.
        HomeActivity home = harness.enter("demo-device", () -> harness.controller.get().navData != null);
        View root = home.getWindow().getDecorView();
        System.out.println("Home screen shows: " + AppHarness.shownTexts(root));
        AppHarness.drawTo(root, "target/home.png");

        // The pages: a goods card of the first category opens its detail; the personal centre's
        // first menu opens the footprints, where that goods item now shows.
        DetailFragment category = (DetailFragment) home.fragments.get(0);
        // findViewHolderForAdapterPosition gives null until the first card is bound and laid out,
        // so clicking before this wait would throw.
        AppHarness.waitFor(() -> !category.pages.isEmpty() && category.pages.get(0).goodsRecycler.findViewHolderForAdapterPosition(0) != null);
        category.pages.get(0).goodsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        CommodityActivity290 detail = AppHarness.startedActivity(CommodityActivity290.class);
        // The detail's goods arrive after the activity starts; printing sooner shows only the
        // empty layout.
        AppHarness.waitFor(() -> detail.goods != null);
        System.out.println("Goods detail shows: " + AppHarness.shownTexts(detail.getWindow().getDecorView()));
        AppHarness.drawTo(detail.getWindow().getDecorView(), "target/goods_detail.png");

        // Tab 2 and fragment 2 are the same page: tabViews and fragments share their indices.
        home.tabViews.get(2).performClick();
        ContentFragment centre = (ContentFragment) home.fragments.get(2);
        // The cast relies on the menu list being child 1 of moduleLayout; reordering that layout
        // breaks it.
        RecyclerView menus = (RecyclerView) centre.moduleLayout.getChildAt(1);
        AppHarness.waitFor(() -> menus.findViewHolderForAdapterPosition(0) != null);
        System.out.println("Personal centre shows: " + AppHarness.shownTexts(centre.getView()));
        menus.findViewHolderForAdapterPosition(0).itemView.performClick();
        FootPrintActivity footprints = AppHarness.startedActivity(FootPrintActivity.class);
        // The list is non-empty only because the detail above was opened first, so this step must
        // stay after it.
        AppHarness.waitFor(() -> !footprints.footprintFragment.collectList.isEmpty());
        System.out.println("Footprints show: " + AppHarness.shownTexts(footprints.getWindow().getDecorView()));
        AppHarness.drawTo(footprints.getWindow().getDecorView(), "target/footprints.png");
        harness.close();
    }
}
