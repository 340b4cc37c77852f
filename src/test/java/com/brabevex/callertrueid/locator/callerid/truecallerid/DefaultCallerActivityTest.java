/*
 * Robolectric tests for the caller-theme grid. The grid loads a theme list from the network, shows
 * it with an ad slot, downloads video themes into the public Downloads folder and opens a preview
 * on tap. A StubServer started per test answers requests from files under StubServer.DATA; when
 * none is started, requests fail to connect. Loading and downloads finish on other threads and
 * report back through the main looper, so tests poll with await, which alternates real sleeps with
 * virtual main-looper time.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.renvatro.VideoAdapter;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_DefaultCallerActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_PreviewVideoActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DefaultCallerActivityTest {

    private static final String THEMES = "https://theme.assets.example/theme/";
    /**
     * Stays null when a test never starts the server, which is why stopServer checks it.
     */
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 200 times. Each round sleeps 20 ms of real time for background work and runs 50
     * ms of main-looper time for posted callbacks, so the wait is capped at about 200 × 20 ms = 4
     * s of real time. The final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The file name uses the adapter position, counting the ad slot, e.g. position 4 maps to
     * video4.mp4 under My_Video in Downloads.
     */
    static File videoFile(int position) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My_Video/video" + position + ".mp4");
    }

    private CCCLCT2203_2203_DefaultCallerActivity openWithList() throws Exception {
        server = StubServer.start();
        CCCLCT2203_2203_DefaultCallerActivity activity = Robolectric.buildActivity(CCCLCT2203_2203_DefaultCallerActivity.class).setup().get();
        // Waits until the progress bar is hidden and position 4, the theme after the ad slot, has
        // a bound holder, so every test starts with the whole grid shown.
        await(() -> activity.progressBar.getVisibility() == View.GONE && row(activity, 4) != null);
        return activity;
    }

    private static VideoAdapter.ViewHolder row(CCCLCT2203_2203_DefaultCallerActivity activity, int position) {
        // Returns null for a position with no bound holder yet, which the await conditions rely
        // on.
        return (VideoAdapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void gridFillsFromTheServedListWithAnAdSlotBeforeTheFourthTheme() throws Exception {
        CCCLCT2203_2203_DefaultCallerActivity activity = openWithList();
        // 8 served entries, of which the loop takes all but the last two; one ad slot before theme 3.
        assertEquals(7, activity.adapter.getItemCount());
        // The ad slot is a null item with view type 0. Themes keep their served numbering around
        // it, so index 4 holds theme 4.
        assertNull(activity.items.get(3));
        assertEquals(0, activity.adapter.getItemViewType(3));
        assertEquals(THEMES + "thumb1.png", activity.items.get(0).thumbnail);
        assertEquals(THEMES + "theme2.mp4", activity.items.get(1).themeImage);
        assertEquals("video", activity.items.get(1).contentType);
        assertEquals(THEMES + "thumb4.png", activity.items.get(4).thumbnail);
        // The stored list is a JSON array in the activity's prefs holding only the six theme
        // images, with no ad slot.
        JSONArray stored = new JSONArray(activity.prefs.prefs.getString("THEMEIMAGE", "[]"));
        assertEquals(6, stored.length());
        assertEquals(THEMES + "theme6.mp4", stored.getString(5));
        // A video theme that is not yet downloaded shows its download control.
        assertEquals(View.VISIBLE, row(activity, 1).downloadLayout.getVisibility());
    }

    @Test
    public void downloadLandsInMyVideoAndTheRowIsReady() throws Exception {
        CCCLCT2203_2203_DefaultCallerActivity activity = openWithList();
        File file = videoFile(1);
        row(activity, 1).downloadButton.performClick();
        // Right after the click, before any bytes arrive, the row swaps the download control for
        // progress.
        assertEquals(View.VISIBLE, row(activity, 1).progressLayout.getVisibility());
        assertEquals(View.GONE, row(activity, 1).downloadLayout.getVisibility());
        // The holder is checked for null on each poll because it may be absent while the list
        // refreshes.
        await(() -> file.exists() && row(activity, 1) != null && row(activity, 1).progressLayout.getVisibility() == View.GONE);
        // The saved file must match the served bytes exactly, and no .temp sibling may remain
        // afterward.
        assertArrayEquals(Files.readAllBytes(new File(StubServer.DATA, "theme.assets.example/theme/theme2.mp4").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals(View.GONE, row(activity, 1).downloadLayout.getVisibility());
        assertFalse(new File(file.getPath() + ".temp").exists());
    }

    @Test
    public void failedDownloadShowsTheErrorAndResetsTheRow() throws Exception {
        CCCLCT2203_2203_DefaultCallerActivity activity = openWithList();
        // Pointing the already loaded item at a file the server lacks makes the download fail with
        // a 404.
        activity.items.get(1).themeImage = THEMES + "missing.mp4";
        row(activity, 1).downloadButton.performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        // The toast text must carry the HTTP status, and the row must return to its download state
        // with no file written.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals(View.GONE, row(activity, 1).progressLayout.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).downloadLayout.getVisibility());
        assertFalse(videoFile(1).exists());
    }

    @Test
    public void tappingAThemeOpensThePreviewWithItsExtras() throws Exception {
        CCCLCT2203_2203_DefaultCallerActivity activity = openWithList();
        row(activity, 0).thumbnail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCCLCT2203_2203_PreviewVideoActivity.class.getName(), image.getComponent().getClassName());
        // An image theme opens the preview at once and passes its image URL.
        assertEquals(THEMES + "theme1.png", image.getStringExtra("ImageUrl"));

        // A video theme opens only once its file is downloaded.
        row(activity, 4).thumbnail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A one-byte file is enough: only the presence of the file at videoFile(4) decides whether
        // the tap opens the preview, which then receives the video URL and the position.
        videoFile(4).getParentFile().mkdirs();
        Files.write(videoFile(4).toPath(), new byte[]{1});
        row(activity, 4).thumbnail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(THEMES + "theme4.mp4", video.getStringExtra("VideoUrl"));
        assertEquals(4, video.getIntExtra("pos", -1));
    }

    @Test
    public void unreachableServerShowsTheErrorToast() throws Exception {
        // No server is started here, so the list request cannot connect; the toast carries the
        // exception name and the grid stays empty.
        CCCLCT2203_2203_DefaultCallerActivity activity = Robolectric.buildActivity(CCCLCT2203_2203_DefaultCallerActivity.class).setup().get();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertEquals(0, activity.adapter.getItemCount());
    }
}
