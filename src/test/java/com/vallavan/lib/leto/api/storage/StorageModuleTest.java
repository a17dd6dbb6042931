/*
 * Tests the storage calls for game "1001": set, get, remove and clear; value types; the size
 * limit; moving old preferences into the file; and per-user files across guest switches and member
 * login. PLAIN and ACCOUNT select the storage module, and game.reopen builds a new container over
 * the same page and config, so data is checked across containers. Status 1 is read as refused, and
 * dataType "undefined" as a missing key.
 */
package com.vallavan.lib.leto.api.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.StorageUtil;
import com.vallavan.lib.leto.GameCalls;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageModuleTest {
    @SuppressWarnings("unchecked")
    private static final Class<? extends AbsModule>[] PLAIN = new Class[]{StorageModule.class};
    @SuppressWarnings("unchecked")
    private static final Class<? extends AbsModule>[] ACCOUNT = new Class[]{AccountStorageModule.class};
    @Rule
    public final GameCalls game = new GameCalls("1001");

    private JSONObject get(String key) throws Exception {
        // Keys are spliced into the JSON text, so they must not contain quotes; "data" holds the
        // value and its dataType.
        return game.call("getStorage", "{\"key\":\"" + key + "\"}").getJSONObject("data");
    }

    /** The device's guest becomes another guest, who has an empty storage file when one is asked. */
    private void nextGuest(String id, boolean emptyFile) throws Exception {
        // commit writes synchronously, so the next call sees the new user id.
        game.page.getSharedPreferences("leto_login", Context.MODE_PRIVATE).edit().putString("user_id", id).commit();
        if (emptyFile) {
            // A zero-byte file at this game's path for the new user.
            File file = StorageUtil.getGameDataFile(game.page, "1001", id);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[0]);
        }
    }

    @Test
    public void keysAreSetReadListedRemovedAndClearedAcrossPages() throws Exception {
        assertEquals(0, game.call("setStorage", "{\"key\":\"level\",\"data\":7}").getInt("status"));
        game.reopen(ACCOUNT);
        // A value set in one container is read in a new ACCOUNT container as the string "7".
        assertEquals("7", get("level").getString("data"));
        String keys = game.call("getStorageInfo", "{}").getJSONObject("data").getString("keys");
        assertTrue(keys, keys.contains("level"));
        assertEquals(0, game.call("removeStorage", "{\"key\":\"level\"}").getInt("status"));
        assertEquals("undefined", get("level").getString("dataType"));
        game.call("setStorage", "{\"key\":\"level\",\"data\":8}");
        assertEquals(0, game.call("clearStorage", "{}").getInt("status"));
        // After clear, a new container reads "" as the data.
        game.reopen(ACCOUNT);
        assertEquals("", get("level").getString("data"));
    }

    @Test
    public void eachValueKeepsItsType() throws Exception {
        game.call("setStorage", "{\"key\":\"n\",\"data\":1.5}");
        game.call("setStorage", "{\"key\":\"s\",\"data\":\"1.5\"}");
        game.call("setStorage", "{\"key\":\"b\",\"data\":true}");
        game.call("setStorage", "{\"key\":\"o\",\"data\":{\"x\":[1,2]}}");
        assertEquals("number", get("n").getString("dataType"));
        assertEquals("string", get("s").getString("dataType"));
        assertEquals("boolean", get("b").getString("dataType"));
        assertEquals("object", get("o").getString("dataType"));
        // Both sides go through JSONObject so key order and spacing match.
        assertEquals(new JSONObject("{\"x\":[1,2]}").toString(), get("o").getString("data"));
        // A call with no key is refused with status 1.
        assertEquals(1, game.call("setStorage", "{\"data\":1}").getInt("status"));
    }

    @Test
    public void aFullFileRefusesMoreData() throws Exception {
        Context context = game.page;
        File file = StorageUtil.getGameDataFile(context, "1001", LoginManager.getUserId(context));
        file.getParentFile().mkdirs();
        try (RandomAccessFile raw = new RandomAccessFile(file, "rw")) {
            raw.write("{\"big\":\"".getBytes());
            // The closing quote lands after 10485760 bytes, so the file is 10485762 bytes long.
            raw.seek(10 * 1024 * 1024);
            raw.write("\"}".getBytes());
        }
        game.reopen(PLAIN);
        assertEquals(1, game.call("setStorage", "{\"key\":\"k\",\"data\":1}").getInt("status"));
        // Reported in KB: 10485762 / 1024 gives 10240.
        assertEquals(10240, game.call("getStorageInfo", "{}").getJSONObject("data").getLong("currentSize"));
        // Removing the big key frees room, so the same set now succeeds.
        assertEquals(0, game.call("removeStorage", "{\"key\":\"big\"}").getInt("status"));
        assertEquals(0, game.call("setStorage", "{\"key\":\"k\",\"data\":1}").getInt("status"));
    }

    @Test
    public void oldPreferencesMoveIntoTheFile() throws Exception {
        Context context = game.page;
        String userId = LoginManager.getUserId(context);
        // Old data sits in preferences named game id plus user id, each value with a "_dataType"
        // companion; the int entry "skipped" is not carried over.
        context.getSharedPreferences("1001" + userId, Context.MODE_PRIVATE).edit()
                .putString("coins", "30").putString("coins_dataType", "number").putInt("skipped", 1).apply();
        game.reopen(PLAIN);
        assertEquals("30", get("coins").getString("data"));
        assertFalse(game.call("getStorageInfo", "{}").getJSONObject("data").getString("keys").contains("skipped"));
        // Moving the data creates the user's file.
        assertTrue(StorageUtil.getGameDataFile(context, "1001", userId).exists());
    }

    @Test
    public void anotherGuestStartsWithoutThePreviousGuestsKeys() throws Exception {
        for (Class<? extends AbsModule>[] modules : List.of(PLAIN, ACCOUNT)) {
            game.reopen(modules);
            game.call("setStorage", "{\"key\":\"coins\",\"data\":30}");
            // Switching to another guest and resuming the container must hide the first guest's
            // keys, under both module sets.
            nextGuest("temp_other" + modules[0].getSimpleName(), false);
            game.container.onResume();
            assertEquals("undefined", get("coins").getString("dataType"));
        }
    }

    @Test
    public void anEmptyFileReadsAsNoKeys() throws Exception {
        for (Class<? extends AbsModule>[] modules : List.of(PLAIN, ACCOUNT)) {
            // An empty file exists before the container opens and reads as no keys; a second empty
            // file after resume still accepts a set.
            nextGuest("temp_empty" + modules[0].getSimpleName(), true);
            game.reopen(modules);
            assertEquals("undefined", get("coins").getString("dataType"));
            nextGuest("temp_next" + modules[0].getSimpleName(), true);
            game.container.onResume();
            assertEquals(0, game.call("setStorage", "{\"key\":\"coins\",\"data\":1}").getInt("status"));
        }
    }

    @Test
    public void aGuestsDataFollowsTheMemberLoginAndLogout() throws Exception {
        game.call("setStorage", "{\"key\":\"coins\",\"data\":30}");
        // After member login, the guest's value is found under the member's file.
        LoginManager.saveLoginInfo(game.page, new LoginResultBean("m7", "t7"));
        game.reopen(ACCOUNT);
        assertEquals("30", get("coins").getString("data"));
        assertTrue(StorageUtil.getGameDataFile(game.page, "1001", "m7").exists());

        game.call("setStorage", "{\"key\":\"coins\",\"data\":99}");
        // Logging out and resuming brings back the guest's 30, not the member's 99.
        LoginManager.saveLoginInfo(game.page, null);
        game.container.onResume();
        assertEquals("30", get("coins").getString("data"));
    }
}
