/*
 * Opens KFFileDownloadActivity with file_url, file_name and file_size extras pointing at files
 * served by a local ChatServer, and checks the state text and button label at each step. The cases
 * cover the entry state taken from the local file, a download followed by opening it, retrying
 * after a failure, and a screen reopened during a download that follows it through
 * DownloadManager.downloadingTasks. They also cover refusing the name "..", and asking for storage
 * permission before downloading, a permission the setup grants by default.
 */
package com.example.weblibrary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import chatserver.ChatServer;
import l0.b.a.d.DownloadManager;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class KFFileDownloadActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The size is read from the same file the server sends, so the file_size extra matches the
     * real length.
     */
    private final long size = new File("stubs/chatserver/www/files/guide.txt").length();
    private ChatServer server;

    @Before
    public void start() throws Exception {
        server = new ChatServer(0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop();
    }

    private KFFileDownloadActivity open(String path, String name, long fileSize) {
        Intent intent = new Intent(app, KFFileDownloadActivity.class)
                .putExtra("file_url", server.url(path)).putExtra("file_name", name).putExtra("file_size", fileSize);
        return Robolectric.buildActivity(KFFileDownloadActivity.class, intent).setup().get();
    }

    /**
     * Looks the id up by name at run time. Button extends TextView, so the same helper also works
     * for "btn".
     */
    private static TextView view(KFFileDownloadActivity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /**
     * Joins the state text and the button label with a slash, so one assertion checks both.
     */
    private static String shown(KFFileDownloadActivity activity) {
        return view(activity, "tv_state").getText() + "/" + view(activity, "btn").getText();
    }

    @Test
    public void downloadsTheFileThenOpensIt() throws Exception {
        KFFileDownloadActivity activity = open("files/guide.txt", "guide.txt", size);
        Button button = (Button) view(activity, "btn");
        assertEquals("未下载/下载", shown(activity));

        button.performClick();
        AppHarness.waitFor(() -> "打开".contentEquals(button.getText()));
        assertEquals("已下载/打开", shown(activity));
        button.performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals("content://com.talraria.testjar.kf.fileprovider/kf_files/guide.txt", open.getData().toString());
        // With checkActivities on, starting an intent that no activity can handle fails, so the
        // next click shows the no-app toast instead.
        shadowOf(app).checkActivities(true);
        button.performClick();
        assertEquals("没有可以打开该文件的应用", ShadowToast.getTextOfLatestToast());
        // The downloaded file lands in the receive folder under the cache directory and must match
        // the served bytes exactly.
        File saved = new File(app.getCacheDir(), "53KF_SDK/FileReceive/guide.txt");
        assertEquals(new String(Files.readAllBytes(new File("stubs/chatserver/www/files/guide.txt").toPath())),
                new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        KFFileDownloadActivity activity = open("files/missing.txt", "missing.txt", 10);
        view(activity, "btn").performClick();
        AppHarness.waitFor(() -> "重新下载".contentEquals(view(activity, "btn").getText()));

        assertEquals("文件下载失败，请检查网络/重新下载", shown(activity));
        assertTrue(view(activity, "btn").isEnabled());
        // The failed task is taken out of downloadingTasks, so a retry can start a fresh one.
        assertFalse(DownloadManager.Holder.INSTANCE.downloadingTasks.containsKey(server.url("files/missing.txt")));
    }

    @Test
    public void theEntryStateFollowsTheLocalFile() {
        KFFileDownloadActivity first = open("files/guide.txt", "guide.txt", size);
        view(first, "btn").performClick();
        AppHarness.waitFor(() -> "打开".contentEquals(view(first, "btn").getText()));

        // A local file counts as downloaded when the given size equals its length or is smaller,
        // as with size − 2. It does not count when the given size is larger, as with size + 100.
        assertEquals("已下载/打开", shown(open("files/guide.txt", "guide.txt", size)));
        assertEquals("已下载/打开", shown(open("files/guide.txt", "guide.txt", size - 2)));
        assertEquals("未下载/下载", shown(open("files/guide.txt", "guide.txt", size + 100)));
        // With the URL in downloadingTasks, a screen opened for it shows the downloading state
        // even though the local file is too short. The map is cleared straight afterwards because
        // DownloadManager is a single shared instance.
        DownloadManager.Holder.INSTANCE.downloadingTasks.put(server.url("files/guide.txt"), first);
        KFFileDownloadActivity downloading = open("files/guide.txt", "guide.txt", size + 100);
        DownloadManager.Holder.INSTANCE.downloadingTasks.clear();
        assertEquals("下载中", view(downloading, "tv_state").getText().toString());
        assertFalse(view(downloading, "btn").isEnabled());
    }

    @Test
    public void aScreenOpenedAgainDuringTheDownloadFollowsIt() throws Exception {
        CountDownLatch rest = new CountDownLatch(1);
        // This server declares 4 bytes, sends "ab", waits on the latch and only then sends "cd".
        // That holds the download half done for as long as the test needs.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ab".getBytes());
                out.flush();
                rest.await();
                out.write("cd".getBytes());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        slow.start();
        Intent intent = new Intent(app, KFFileDownloadActivity.class).putExtra("file_url",
                "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.txt").putExtra("file_name", "slow.txt").putExtra("file_size", 4L);
        view(Robolectric.buildActivity(KFFileDownloadActivity.class, intent).setup().get(), "btn").performClick();
        // Two bytes on disk means the first half has arrived and the download is still running.
        AppHarness.waitFor(() -> new File(app.getCacheDir(), "53KF_SDK/FileReceive/slow.txt").length() == 2);

        KFFileDownloadActivity again = Robolectric.buildActivity(KFFileDownloadActivity.class, intent).setup().get();
        // A second screen for the same intent picks up the running download rather than offering a
        // new one.
        assertEquals("下载中/正在下载", shown(again));
        rest.countDown();
        // Only after the rest is released does the second screen itself turn to downloaded, so it
        // follows the task started by the first screen.
        AppHarness.waitFor(() -> view(again, "btn").isEnabled());
        assertEquals("已下载/打开", shown(again));
        slow.stop(0);
    }

    @Test
    public void aNameOutsideTheReceiveFolderIsRefused() {
        // The name ".." would point at the parent of the receive folder. The screen refuses it by
        // disabling the button.
        KFFileDownloadActivity activity = open("files/guide.txt", "..", size);
        assertEquals("未下载/下载", shown(activity));
        assertFalse(view(activity, "btn").isEnabled());
    }

    @Test
    public void withoutThePermissionItAsksBeforeDownloading() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KFFileDownloadActivity activity = open("files/guide.txt", "guide.txt", size);
        view(activity, "btn").performClick();
        // Without the permission, the click asks for it with request code 257 and starts no
        // download task.
        assertEquals(257, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(DownloadManager.Holder.INSTANCE.downloadingTasks.isEmpty());

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial shows a toast that points the user to the settings. A later grant with the same
        // request code goes on to download.
        activity.onRequestPermissionsResult(257, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请去\"设置\"中开启本应用的媒体文件读写权限", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(257, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHarness.waitFor(() -> "打开".contentEquals(view(activity, "btn").getText()));
    }
}
