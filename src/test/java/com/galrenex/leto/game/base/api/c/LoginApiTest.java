/*
 * Drives a game page's login APIs through GameCalls against its local server. login returns a code
 * that the container keeps. getUserInfo, checkSession and code2Session depend on the saved member
 * token. authorize for the record scope waits for the Android permission result before answering.
 * When the server cannot be reached, getUserInfo falls back to a cached copy, but login does not.
 */
package com.galrenex.leto.game.base.api.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.vallavan.lib.leto.GameCalls;
import com.vallavan.lib.leto.LetoContainer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    @Rule
    public final GameCalls game = new GameCalls("1001");

    @Test
    public void memberLogsInGetsProfileAndSession() throws Exception {
        game.server.addMember("m42", "token-42", "Alice");
        // The saved login info must match a member the server knows. Replacing the token with
        // another value later makes checkSession answer 1.
        LoginManager.saveLoginInfo(game.page, new LoginResultBean("m42", "token-42"));

        JSONObject login = game.call("login", "{}");
        String code = login.getJSONObject("data").getString("code");
        assertEquals(code, game.container.getAppConfig().getCode());
        assertEquals("Alice", game.call("getUserInfo", "{}").getJSONObject("data").getString("nickName"));
        assertEquals(0, game.call("checkSession", "{}").getInt("status"));
        JSONObject session = game.call("code2Session", "{}");
        assertFalse(session.getJSONObject("data").getString("session_key").isEmpty());

        LoginManager.saveLoginInfo(game.page, new LoginResultBean("m42", "expired"));
        assertEquals(1, game.call("checkSession", "{}").getInt("status"));
    }

    @Test
    public void userInfoFallsBackToTheCachedCopyWhenTheServerFails() throws Exception {
        game.call("login", "{}");
        // Clearing the server's issued codes makes this getUserInfo fail. No profile has been
        // fetched yet, so the call answers 1.
        game.server.codes.clear();
        assertEquals(1, game.call("getUserInfo", "{}").getInt("status"));

        // A fresh login issues a new code, so the next getUserInfo succeeds, and its data becomes
        // the copy compared after the server stops.
        game.call("login", "{}");
        JSONObject fresh = game.call("getUserInfo", "{}").getJSONObject("data");
        game.server.stop();
        JSONObject cached = game.call("getUserInfo", "{}");
        assertEquals(0, cached.getInt("status"));
        assertEquals(fresh.toString(), cached.getJSONObject("data").toString());
        assertEquals(1, game.call("login", "{}").getInt("status"));
    }

    @Test
    public void recordScopeAsksThePageAndAnswersAfterTheUser() throws Exception {
        // The userInfo scope answers at once without any permission prompt.
        assertEquals(0, game.call("authorize", "{\"scope\":\"scope.userInfo\"}").getInt("status"));

        AtomicReference<String> answer = new AtomicReference<>();
        // invoke does not answer yet: the callback stays unset until onRequestPermissionsResult
        // arrives with the container's request code.
        game.container.invoke("authorize", "{\"scope\":\"scope.record\"}", answer::set);
        String[] asked = shadowOf(game.page).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked);
        assertNull(answer.get());
        game.container.onRequestPermissionsResult(LetoContainer.REQUEST_CODE_PERMISSION, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, new JSONObject(answer.get()).getInt("status"));

        answer.set(null);
        game.container.invoke("authorize", "{\"scope\":\"scope.record\"}", answer::set);
        // The permission is granted on the application as well as reported granted in the results.
        // The requested array from the first round is reused.
        shadowOf(game.page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        game.container.onRequestPermissionsResult(LetoContainer.REQUEST_CODE_PERMISSION, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, new JSONObject(answer.get()).getInt("status"));
    }
}
