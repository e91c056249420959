/*
 * Drives the Share module's script methods as a page would, against a local HTTP server that
 * serves four bytes at /img.png. Sharing runs off the test thread, so tests poll Robolectric's
 * record of started activities. They then check the share intent's target screen, title and flags,
 * and that each attached stream is a file holding those four bytes. Images that cannot be fetched
 * must be left out. saveImages is checked through its toasts, the saved files and the media
 * scanner broadcasts.
 */
package com.dorverel.sharesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final byte[] IMAGE = {1, 2, 3, 4};
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private Share share;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URLs are built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, IMAGE.length);
            exchange.getResponseBody().write(IMAGE);
            exchange.close();
        });
        server.start();
        // The web view carries the Application, not an Activity, as the module's context.
        share = new Share(new UZWebView(app));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A page's call: {images: [...], title: ...}; "missing" stands for a URL that fails. */
    private UZModuleContext call(String... images) throws Exception {
        JSONArray urls = new JSONArray();
        for (String image : images) {
            // Only /img.png has a handler, so "missing" gets the server's 404 and its download
            // fails.
            urls.put("http://127.0.0.1:" + server.getAddress().getPort() + "/" + image);
        }
        // org.json accepts the unquoted keys and single quotes.
        return new UZModuleContext("{title: 'Hello', images: " + urls + "}");
    }

    private Intent awaitStarted(long millis) throws InterruptedException {
        Intent intent = null;
        // Checks every 20 ms until an intent turns up, or returns null once the time is up. Each
        // intent is taken only once, so a later call sees only later starts.
        for (long end = System.currentTimeMillis() + millis; intent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** Checks the share screen and the title, and that each stream is a saved copy of the image. */
    private void assertShared(Intent intent, String className, int images) throws Exception {
        assertEquals(className, intent.getComponent().getClassName());
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_TEXT));
        // Only the NEW_TASK bit is compared; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(images, streams.size());
        for (Uri uri : streams) {
            assertArrayEquals(IMAGE, Files.readAllBytes(new File(uri.getPath()).toPath()));
        }
    }

    @Test
    public void chatSharesEveryImage() throws Exception {
        // The same URL twice still yields two streams, each a separate saved file.
        share.jsmethod_shareWXChatToFriends(call("img.png", "img.png"));
        Intent intent = awaitStarted(5000);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertShared(intent, "com.tencent.mm.ui.tools.ShareImgUI", 2);
    }

    @Test
    public void momentsSharesOneImageOnceWithCaption() throws Exception {
        share.jsmethod_shareWXChatToFriendsCircle(call("img.png"));
        Intent intent = awaitStarted(5000);
        assertShared(intent, "com.tencent.mm.ui.tools.ShareToTimeLineUI", 1);
        assertEquals("Hello", intent.getStringExtra("Kdescription"));
        // A second wait of one second must find nothing, which proves the moments share starts
        // only once.
        assertNull(awaitStarted(1000));
    }

    @Test
    public void nothingIsSharedWithoutImagesOrForSeveralOnMoments() throws Exception {
        share.jsmethod_shareWXChatToFriends(call());
        // No images shares nothing. Two images on moments only shows the toast checked below.
        share.jsmethod_shareWXChatToFriendsCircle(call("img.png", "img.png"));
        assertEquals("多图朋友圈分享请保存本地，进行分享", ShadowToast.getTextOfLatestToast());
        assertNull(awaitStarted(1000));
    }

    @Test
    public void qqAndQZoneShareTheImagesThatWereSaved() throws Exception {
        share.jsmethod_shareWXChatToQQ(call("img.png"));
        assertShared(awaitStarted(5000), "com.tencent.mobileqq.activity.JumpActivity", 1);
        // The failed "missing" download is dropped, leaving one stream.
        share.jsmethod_shareWXChatToQqZone(call("img.png", "missing"));
        assertShared(awaitStarted(5000), "com.qzonex.module.operation.ui.QZonePublishMoodActivity", 1);
    }

    @Test
    public void withNoImageSavedOnlyTheTitleIsShared() throws Exception {
        // With its only image failing, the share becomes plain text with no streams, still aimed
        // at JumpActivity.
        share.jsmethod_shareWXChatToQQ(call("missing"));
        Intent intent = awaitStarted(5000);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", intent.getComponent().getClassName());
    }

    @Test
    public void saveImagesCountsTheImagesSaved() throws Exception {
        share.jsmethod_saveImages(call("img.png", "missing", "img.png"));
        // The first toast shows before any download finishes. The second appears once the
        // background work posts it to the main looper, which this loop keeps idling.
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.shownToastCount() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载成功2张", ShadowToast.getTextOfLatestToast());
        // Two of the three URLs succeed. That gives two files in the PaoPao folder of external
        // storage and two media scanner broadcasts, each naming a file that exists.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PaoPao").listFiles();
        assertEquals(2, saved.length);
        List<Intent> scans = shadowOf(app).getBroadcastIntents();
        assertEquals(2, scans.size());
        for (Intent scan : scans) {
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertTrue(new File(scan.getData().getPath()).exists());
        }
    }
}
