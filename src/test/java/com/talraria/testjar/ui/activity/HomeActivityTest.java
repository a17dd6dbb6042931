/*
 * Robolectric tests of the home screen. Entering as a device logs in at the backend, which creates
 * a user. The user id and the points settings are stored in preferences, and the backend's nav
 * template then decides the tabs, their fragments and the tab style. Tabs can be switched by a
 * tap, by a GoNavData event that names a module id, or by the string "main" posted on the default
 * EventBus. assertShown checks that only the chosen fragment is visible. Other tests cover
 * recreation, a disabled account, a server error code, an unreachable backend, and the
 * authorisation dialog that GotbAuthData opens and CloseTbAuthData closes.
 */
package com.talraria.testjar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talraria.testjar.R;
import com.talraria.testjar.model.CloseTbAuthData;
import com.talraria.testjar.model.GoNavData;
import com.talraria.testjar.model.GotbAuthData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import app.store.SpUtils;
import app.ui.list.ContentFragment;
import app.ui.list.DetailFragment;
import app.ui.list.WebFragment;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    AppHarness harness;

    @Before
    public void startBackend() throws Exception {
        harness = new AppHarness();
    }

    @After
    public void stop() {
        harness.close();
    }

    HomeActivity enterHome() {
        // Entry counts as done once navData is set, which is when the tabs have been built.
        return harness.enter("device-1", () -> harness.controller.get().navData != null);
    }

    @Test
    public void entranceLogsInAndBuildsTabsFromTheNavTemplate() {
        HomeActivity home = enterHome();

        // Login created a single backend user. Its thirdUserId is the device id passed to enter.
        Map<String, String> user = harness.backend.users.values().iterator().next();
        assertEquals("device-1", user.get("thirdUserId"));
        assertEquals("13800000000", user.get("mobile"));
        // The user id that login returns is stored under "user_id" in preferences.
        assertEquals(user.get("userId"), SpUtils.get(home, "user_id"));
        assertEquals("积分", SpUtils.get(home, AppConfig.integralNameKey));
        assertEquals(1, SpUtils.prefs(home).getInt(AppConfig.openIntegralKey, 0));

        assertEquals(View.VISIBLE, home.findViewById(R.id.title_layout).getVisibility());
        assertEquals("首页", home.titleText.getText().toString());
        assertEquals(View.VISIBLE, home.tabLayout.getVisibility());
        // With the template's own style, text tabs show and the image bar stays hidden.
        // otherNavigationStyleBuildsImageTabs checks the reverse.
        assertEquals(View.GONE, home.bottomNavLayout.getVisibility());
        assertEquals(List.of("首页", "活动", "我的"), AppHarness.shownTexts(home.tabLayout));
        assertTrue(home.fragments.get(0) instanceof DetailFragment);
        assertEquals("1", ((DetailFragment) home.fragments.get(0)).url);
        assertTrue(home.fragments.get(2) instanceof ContentFragment);
        // Only the first tab's fragment is visible after entry.
        assertShown(home, 0);
    }

    @Test
    public void webTabShowsItsUrl() {
        HomeActivity home = enterHome();
        // Tab 1 is the web module. Its fragment loads the module's URL into the WebView, and the
        // title changes to the module name.
        home.tabViews.get(1).performClick();
        AppHarness.waitFor(() -> true);

        WebFragment web = (WebFragment) home.fragments.get(1);
        assertEquals("https://activity.example/", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("活动", home.titleText.getText().toString());
        assertShown(home, 1);
    }

    @Test
    public void tabsSwitchByTapGoNavAndMain() {
        HomeActivity home = enterHome();
        // Colour of the selected tab's text. The unselected tabs use a different colour.
        int selected = android.graphics.Color.parseColor("#FF2155");

        home.tabViews.get(2).performClick();
        AppHarness.waitFor(() -> true);
        assertShown(home, 2);
        assertEquals(selected, home.tabTextViews.get(2).getCurrentTextColor());
        assertFalse(selected == home.tabTextViews.get(0).getCurrentTextColor());

        // Module id "12" belongs to the tab at index 1, so this event switches to it and updates
        // the title.
        EventBus.getDefault().post(new GoNavData("12"));
        AppHarness.waitFor(() -> true);
        assertShown(home, 1);
        assertEquals("活动", home.titleText.getText().toString());

        // An id that matches no module leaves the current tab unchanged.
        EventBus.getDefault().post(new GoNavData("no-such-module"));
        AppHarness.waitFor(() -> true);
        assertShown(home, 1);

        // The plain string "main" returns to the first tab and restores its title and colour.
        EventBus.getDefault().post("main");
        AppHarness.waitFor(() -> true);
        assertShown(home, 0);
        assertEquals("首页", home.titleText.getText().toString());
        assertEquals(selected, home.tabTextViews.get(0).getCurrentTextColor());
    }

    @Test
    public void otherNavigationStyleBuildsImageTabs() {
        JsonObject nav = harness.backend.data.getAsJsonObject("navTemplate");
        // navigationStyle is changed before entering, so the home screen builds image tabs: one
        // child of bottomNavLayout per tab, and no text tabs.
        nav.addProperty("navigationStyle", 2);
        HomeActivity home = enterHome();

        assertEquals(View.GONE, home.tabLayout.getVisibility());
        assertEquals(View.VISIBLE, home.bottomNavLayout.getVisibility());
        assertEquals(3, home.bottomNavLayout.getChildCount());
        assertTrue(home.tabTextViews.isEmpty());

        home.bottomNavLayout.getChildAt(1).performClick();
        AppHarness.waitFor(() -> true);
        assertShown(home, 1);
        assertEquals("活动", home.titleText.getText().toString());
    }

    @Test
    public void moduleOfAnotherLinkTypeGetsNoTab() {
        JsonObject nav = harness.backend.data.getAsJsonObject("navTemplate");
        JsonArray modules = nav.getAsJsonArray("moduleList");
        // A module with linkType 4 is inserted second in the module list.
        JsonObject live = new JsonObject();
        live.addProperty("moduleId", "14");
        live.addProperty("name", "直播");
        live.addProperty("linkType", 4);
        JsonArray withLive = new JsonArray();
        withLive.add(modules.get(0));
        withLive.add(live);
        withLive.add(modules.get(1));
        withLive.add(modules.get(2));
        nav.add("moduleList", withLive);
        HomeActivity home = enterHome();

        // The linkType 4 module gets no tab, and the later tabs keep their indexes, so tab 1 is
        // still the web fragment.
        assertEquals(List.of("首页", "活动", "我的"), AppHarness.shownTexts(home.tabLayout));
        home.tabViews.get(1).performClick();
        AppHarness.waitFor(() -> true);
        assertTrue(home.fragments.get(1) instanceof WebFragment);
        assertShown(home, 1);
    }

    @Test
    public void recreatedHomeBuildsItsTabsAgain() {
        enterHome();
        // The recreated activity is a new instance, so the test waits for its own navData.
        HomeActivity again = harness.controller.recreate().get();
        AppHarness.waitFor(() -> again.navData != null);
        assertEquals(List.of("首页", "活动", "我的"), AppHarness.shownTexts(again.tabLayout));
        // The count in main_container must equal the three tabs, so fragments added on top of
        // those restored from saved state would fail this.
        assertEquals(3, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.main_container).count());
    }

    @Test
    public void disabledAccountShowsItsMessageAndDisableFinishCloses() {
        // The backend rejects this device. Entry waits for the alert dialog instead of nav data.
        HomeActivity home = harness.enter("disabled-device", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号已被禁用，请联系客服", shadowOf(dialog).getMessage().toString());
        // A rejected login creates no user.
        assertTrue(harness.backend.users.isEmpty());

        // The dialog's positive button finishes the home screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor(() -> true);
        assertTrue(home.isFinishing());
    }

    @Test
    public void otherServerCodesShowTheServerMessage() {
        // Changing the app key in the backend's app list makes the key the client sends invalid.
        // The server's message is shown as a toast, and the home screen stays open.
        harness.backend.data.getAsJsonArray("apps").get(0).getAsJsonObject().addProperty("appKey", "other-key");
        harness.enter("device-1", () -> ShadowToast.getLatestToast() != null);

        assertEquals("appKey无效", ShadowToast.getTextOfLatestToast());
        assertNotNull(harness.controller.get());
        assertFalse(harness.controller.get().isFinishing());
    }

    @Test
    public void unreachableBackendHidesLoadingAndSaysSo() {
        // With the backend stopped, the request fails. The loading dialog must be hidden again and
        // a network toast shown.
        harness.backend.stop();
        HomeActivity home = harness.enter("device-1", () -> ShadowToast.getLatestToast() != null);

        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertFalse(home.loadingDialog.isShowing());
    }

    @Test
    public void taobaoAuthorisationOpensAndReportsItsResult() {
        HomeActivity home = enterHome();

        // GotbAuthData opens authDialog and loads the URL it carries.
        EventBus.getDefault().post(new GotbAuthData("https://auth.example/authorize"));
        AppHarness.waitFor(() -> true);
        assertTrue(home.authDialog.isShowing());
        assertEquals("https://auth.example/authorize", shadowOf(home.authDialog.webView).getLastLoadedUrl());

        // An empty message counts as success: authState becomes 1, the dialog closes, and a custom
        // toast view is shown.
        EventBus.getDefault().post(new CloseTbAuthData(""));
        AppHarness.waitFor(() -> true);
        assertEquals(1, AppConfig.authState);
        assertFalse(home.authDialog.isShowing());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(List.of("授权成功"), AppHarness.shownTexts(toast.getView()));

        EventBus.getDefault().post(new GotbAuthData("https://auth.example/authorize"));
        // loggedIn is set first so the test can see that a failed authorisation logs out.
        AlibcLogin.getInstance().loggedIn = true;
        // A non-empty message counts as failure: authState becomes 2, the login is cleared, and an
        // alert shows the message.
        EventBus.getDefault().post(new CloseTbAuthData("用户取消授权"));
        AppHarness.waitFor(() -> true);
        assertEquals(2, AppConfig.authState);
        assertFalse(AlibcLogin.getInstance().loggedIn);
        assertFalse(home.authDialog.isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("用户取消授权", shadowOf(error).getMessage().toString());
    }

    /**
     * Fails unless the fragment at index is the only one not hidden. The assert message names the
     * tab that broke the rule.
     */
    static void assertShown(HomeActivity home, int index) {
        for (int i = 0; i < home.fragments.size(); i++) {
            Fragment fragment = home.fragments.get(i);
            assertEquals("tab " + i, i != index, fragment.isHidden());
        }
    }
}
