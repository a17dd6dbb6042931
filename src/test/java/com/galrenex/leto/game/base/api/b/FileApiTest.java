package com.galrenex.leto.game.base.api.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallavan.lib.leto.GameCalls;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileApiTest {
    @Rule
    public final GameCalls game = new GameCalls("1001");

    @Test
    public void downloadedFileIsSavedListedDescribedAndRemoved() throws Exception {
        JSONObject download = game.call("downloadFile", "{\"url\":\"" + game.server.baseUrl() + "icon/1002.png\"}");
        assertEquals(0, download.getInt("status"));
        String temp = download.getJSONObject("data").getString("tempFilePath");

        JSONObject saved = game.call("saveFile", new JSONObject().put("tempFilePath", temp).toString());
        String savedPath = saved.getJSONObject("data").getString("savedFilePath");
        // The path doubles as the assertion message, so a failure shows what was returned.
        assertTrue(savedPath, savedPath.startsWith("wdfile://"));

        assertEquals(savedPath, game.call("getSavedFileList", "{}").getJSONObject("data").getJSONArray("fileList").getString(0));
        String params = new JSONObject().put("filePath", savedPath).toString();
        JSONObject info = game.call("getFileInfo", params).getJSONObject("data");
        // The temp path is resolved to its real file so the reported sizes can be compared with
        // the bytes actually downloaded.
        File real = game.container.getAppConfig().resolveRealFile(game.page, temp);
        assertEquals(real.length(), info.getLong("size"));
        assertEquals(savedPath, "wdfile://" + info.getString("digest"));
        assertEquals(real.length(), game.call("getSavedFileInfo", params).getJSONObject("data").getLong("size"));

        assertEquals(0, game.call("removeSavedFile", params).getInt("status"));
        assertEquals(0, game.call("getSavedFileList", "{}").getJSONObject("data").getJSONArray("fileList").length());
        // A second removal of the same path must fail because the file is already gone.
        assertEquals(1, game.call("removeSavedFile", params).getInt("status"));
    }

    @Test
    public void pathsOutsideTheStoreAreRefused() throws Exception {
        File secret = new File(game.page.getFilesDir(), "secret.txt");
        Files.write(secret.toPath(), "x".getBytes());
        // The relative segments aim outside the saved-file store. All three calls must refuse the
        // path, and the file must still exist afterwards.
        String outside = new JSONObject().put("filePath", "wdfile://../../../secret.txt").toString();
        assertEquals(1, game.call("getFileInfo", outside).getInt("status"));
        assertEquals(1, game.call("getSavedFileInfo", outside).getInt("status"));
        assertEquals(1, game.call("removeSavedFile", outside).getInt("status"));
        assertTrue(secret.exists());
    }

    @Test
    public void missingOrUnfitFilesAnswerFailure() throws Exception {
        assertEquals(1, game.call("getFileInfo", "{\"filePath\":\"wdfile://none.png\"}").getInt("status"));
        assertEquals(1, game.call("saveFile", "{\"tempFilePath\":\"wdtmp://none.png\"}").getInt("status"));
        String dir = game.container.getAppConfig().getMiniAppTempPath(game.page);
        // mkdirs returns false when the folder already exists, so the isDirectory check covers a
        // rerun.
        assertTrue(new File(dir).mkdirs() || new File(dir).isDirectory());
        assertEquals(1, game.call("saveFile", new JSONObject().put("tempFilePath", dir).toString()).getInt("status"));
        Files.write(new File(dir, "a.txt").toPath(), "x".getBytes());
        // Here the temp file exists, but filePath names a directory as the target, and saveFile
        // must refuse it.
        String intoFolder = new JSONObject().put("tempFilePath", "wdtmp://a.txt").put("filePath", dir).toString();
        assertEquals(1, game.call("saveFile", intoFolder).getInt("status"));
        assertEquals(1, game.call("notAnApi", "{}").getInt("status"));
    }

    @Test
    public void downloadErrorsAnswerFailure() throws Exception {
        assertEquals(1, game.call("downloadFile", "{\"url\":\"not a url\"}").getInt("status"));
        assertEquals(1, game.call("downloadFile", "{\"url\":\"" + game.server.baseUrl() + "icon/9.png\"}").getInt("status"));
        String url = game.server.baseUrl() + "icon/1.png";
        // The URL is built before the server stops, so the request goes to an address that no
        // longer answers. The failure must carry a non-empty errMsg.
        game.server.stop();
        JSONObject unreachable = game.call("downloadFile", "{\"url\":\"" + url + "\"}");
        assertEquals(1, unreachable.getInt("status"));
        assertFalse(unreachable.getJSONObject("data").getString("errMsg").isEmpty());
    }
}
