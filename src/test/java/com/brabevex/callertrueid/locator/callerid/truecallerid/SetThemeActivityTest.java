/*
 * Robolectric tests for the live-theme screen. Each test fills the static SelectedTheme fields,
 * then opens the activity with a videoUrl extra. It drives the activity through the shadow
 * DownloadManager, overlay setting and main looper. A remote URL leads to one enqueued download
 * and a progress dialog, which closes once the test sets the request's status; the test then
 * broadcasts the completion. The set button writes the theme into two preference files, shows a
 * toast and finishes. If overlay drawing is denied, it asks for that permission instead and writes
 * nothing.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_SetThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.ui.SelectedTheme;

@RunWith(RobolectricTestRunner.class)
public class SetThemeActivityTest {

    /**
     * One value serves as the extra, as SelectedTheme.videoPath and as the expected request URI
     * and stored LiveBGPath, so all three comparisons agree by construction.
     */
    private static final String URL = "https://theme.assets.example/live/rain.mp4";

    private Context app;
    private DownloadManager downloads;

    @Before
    public void pickALiveTheme() {
        app = RuntimeEnvironment.getApplication();
        downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // These fields are static and outlive each activity, so every test resets them here; the
        // overlay test then overwrites videoPath with a local file path.
        SelectedTheme.themeType = 1;
        SelectedTheme.videoPath = URL;
        SelectedTheme.videoTitle = "rain.mp4";
    }

    private CCCLCT2203_2203_SetThemeActivity open(String videoUrl) {
        // setup() takes the activity through create, start and resume before get() hands it back.
        Intent intent = new Intent(app, CCCLCT2203_2203_SetThemeActivity.class).putExtra("videoUrl", videoUrl);
        return Robolectric.buildActivity(CCCLCT2203_2203_SetThemeActivity.class, intent).setup().get();
    }

    private void grantContactsAndPhone() {
        // Both set tests grant these before opening the activity; the failed-download test grants
        // nothing, since it never presses set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times, 25 ms apart (about 10 s of real time). It idles the main looper
        // after each sleep so callbacks posted by background work get to run. The final assertTrue
        // fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the enqueued download, checks the progress dialog, then ends it with status. */
    private void download(CCCLCT2203_2203_SetThemeActivity activity, int status) throws InterruptedException {
        ShadowDownloadManager shadow = shadowOf(downloads);
        // The enqueue and the dialog may not exist yet when setup() returns, so both are awaited
        // rather than asserted at once.
        waitFor(() -> shadow.getRequestCount() == 1);
        waitFor(() -> activity.progressDialog.isShowing());
        // The request is looked up by the id the activity kept, so this also proves downloadId
        // matches what was enqueued.
        DownloadManager.Request request = shadow.getRequest(activity.downloadId);
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        assertEquals(URL, shadowRequest.getUri().toString());
        // The pattern allows one or more slashes before MyCallingApp, so a path joined with a
        // doubled separator still matches.
        assertTrue(shadowRequest.getDestination().getPath().matches(".*/Pictures/+MyCallingApp/rain\\.mp4"));
        shadowRequest.setStatus(status);
        // The poll loop ends and onPostExecute closes the dialog.
        waitFor(() -> !activity.progressDialog.isShowing());
        // The completion broadcast carries the activity's own download id, and idling the looper
        // delivers it before the test goes on.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheThemeAndSetStoresItAsTheLiveBackground() throws InterruptedException {
        grantContactsAndPhone();
        ShadowSettings.setCanDrawOverlays(true);
        CCCLCT2203_2203_SetThemeActivity activity = open(URL);
        download(activity, DownloadManager.STATUS_SUCCESSFUL);

        activity.setThemeButton.performClick();
        // Idling after the click runs anything the click posted before preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The package-named file holds the live flag and path with both default flags cleared and
        // the default path emptied; the MyPref file holds savedTheme.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("LiveBG", false));
        assertEquals(URL, prefs.getString("LiveBGPath", null));
        assertFalse(prefs.getBoolean("DefaultBG", true));
        assertFalse(prefs.getBoolean("DefaultImageGB", true));
        assertEquals("", prefs.getString("DefaultGBPath", null));
        assertEquals(URL, app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("savedTheme", null));
        assertEquals("Theme set Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setWithoutTheOverlayPermissionAsksForIt() throws IOException {
        // An existing local file is the theme here, and the zero request count below shows such a
        // path starts no download.
        File local = new File(app.getFilesDir(), "rain.mp4");
        assertTrue(local.createNewFile());
        SelectedTheme.videoPath = local.getAbsolutePath();
        grantContactsAndPhone();
        ShadowSettings.setCanDrawOverlays(false);
        CCCLCT2203_2203_SetThemeActivity activity = open(local.getAbsolutePath());
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // Drops whatever setup started, so the next started-for-result entry is the one the click
        // makes.
        shadowOf(activity).clearNextStartedActivities();

        activity.setThemeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        // The activity asks with request code 1234; until the user answers, nothing is stored and
        // the activity stays open.
        assertEquals(1234, asked.requestCode);
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).contains("LiveBG"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadEndsThePollLoopAndClosesTheDialog() throws InterruptedException {
        // Only the download path runs here, and a failed status must close the dialog just as
        // success does.
        CCCLCT2203_2203_SetThemeActivity activity = open(URL);
        download(activity, DownloadManager.STATUS_FAILED);
        assertFalse(activity.progressDialog.isShowing());
    }
}
