/*
 * Covers two caller screen preview activities. The theme preview stores image, drawable or video
 * themes as the caller background, and the current-screen preview shows whatever was stored. Both
 * play the default ringtone through Robolectric's media player shadow, so setup registers media
 * info for that URI. Tests that download a video or image start the local stub server and wait
 * with await until the spinner or view reaches the expected state. Helpers open activities from
 * bare intents and read the package-named preferences both screens share.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static com.brabevex.callertrueid.locator.callerid.truecallerid.DefaultCallerActivityTest.await;
import static com.brabevex.callertrueid.locator.callerid.truecallerid.DefaultCallerActivityTest.videoFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_PreviewVideoActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_preview.CGCTCL203_203_PreviewVideo1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    private static final String VIDEO = "https://theme.assets.example/theme/theme2.mp4";

    @Before
    public void ringtoneCanPlay() {
        // Without registered info for the default ringtone URI, the shadow media player cannot
        // prepare it. Here it gets a 1000 ms duration and no preparation delay, so playback starts
        // during setup.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The class is set on the caller's intent, so tests can pass only the extras they need.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void setAsCaller(CCCLCT2203_2203_PreviewVideoActivity activity) {
        assertEquals(View.VISIBLE, activity.setAsCallerButton.getVisibility());
        // Idling after the click lets the permission request and toast happen before the checks.
        // The request code 1234 identifies the screen's own permission request.
        activity.setAsCallerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsCallerStoresAnImageTheme() {
        String image = "https://theme.assets.example/theme/theme1.png";
        // LiveBG starts true, so reading false afterwards proves that setting an image theme
        // clears the live background.
        prefs().edit().putBoolean("LiveBG", true).commit();
        setAsCaller(open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent().putExtra("ImageUrl", image)));
        assertEquals(image, prefs().getString("CALLERSCREEN", null));
        assertFalse(prefs().getBoolean("DefaultBG", false));
        assertFalse(prefs().getBoolean("LiveBG", true));
    }

    @Test
    public void setAsCallerStoresAVideoThemeAsTheDefaultBackground() throws Exception {
        StubServer server = StubServer.start();
        try {
            // A one-byte file is written at videoFile(1) because pos 1 selects that path. The
            // preview then plays the local file at once.
            File file = videoFile(1);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1});
            prefs().edit().putBoolean("LiveBG", true).putString("LiveBGPath", "live.mp4").commit();
            CCCLCT2203_2203_PreviewVideoActivity activity = open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent().putExtra("VideoUrl", VIDEO).putExtra("pos", 1));
            assertEquals(file.getAbsolutePath(), shadowOf(activity.videoView).getVideoPath());
            setAsCaller(activity);
            assertEquals(file.getAbsolutePath(), prefs().getString("CALLERSCREEN", null));
            assertTrue(prefs().getBoolean("DefaultBG", false));
            assertEquals(file.getAbsolutePath(), prefs().getString("DefaultGBPath", null));
            assertFalse(prefs().getBoolean("LiveBG", true));
            // Setting a video theme moves it from the live slot to the default slot. LiveBGPath is
            // emptied, not removed, and DefaultImageGB turns false.
            assertEquals("", prefs().getString("LiveBGPath", null));
            assertFalse(prefs().getBoolean("DefaultImageGB", true));
            // The file is fetched again from the theme's URL.
            await(() -> activity.progressBar.getVisibility() == View.GONE && file.length() > 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedVideoDownloadLeavesNoFileAndKeepsTheBackground() throws Exception {
        StubServer server = StubServer.start();
        try {
            prefs().edit().putBoolean("LiveBG", true).commit();
            // pos 9 gives a file name no other test writes, so its absence later can only come
            // from this failed download.
            CCCLCT2203_2203_PreviewVideoActivity activity = open(CCCLCT2203_2203_PreviewVideoActivity.class,
                    new Intent().putExtra("VideoUrl", "https://theme.assets.example/theme/missing.mp4").putExtra("pos", 9));
            await(() -> activity.progressBar.getVisibility() == View.GONE);
            // A failed download must delete its partial file and leave the stored background flags
            // as they were.
            assertFalse(videoFile(9).exists());
            assertTrue(prefs().getBoolean("LiveBG", false));
            assertFalse(prefs().getBoolean("DefaultBG", false));
        } finally {
            server.stop();
        }
    }

    @Test
    public void previewWithoutExtrasShowsTheDrawableSetAsCaller() {
        // First store a drawable resource as the caller theme, then open the preview with no
        // extras. It must fall back to that stored resource.
        setAsCaller(open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent().putExtra("ImageInt", R.drawable.ccclct2203_2203_one)));
        CCCLCT2203_2203_PreviewVideoActivity activity = open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent());
        assertEquals(R.drawable.ccclct2203_2203_one, shadowOf(activity.backgroundImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bothPreviewsPauseTheRingtoneInTheBackgroundAndReleaseItWhenClosed() {
        for (Class<? extends Activity> type : List.of(CCCLCT2203_2203_PreviewVideoActivity.class, CGCTCL203_203_PreviewVideo1Activity.class)) {
            // The same lifecycle walk runs on both activity types, each showing an image theme so
            // no video is involved.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("ImageUrl", "x.png")).setup();
            // ringtonePlayer is read by reflection because both classes keep it in a field of that
            // name.
            MediaPlayer ringtone = ReflectionHelpers.getField(screen.get(), "ringtonePlayer");
            assertTrue(ringtone.isPlaying());
            // Pausing and stopping must pause the ringtone. Restarting and resuming must play it
            // again.
            screen.pause().stop();
            assertFalse(ringtone.isPlaying());
            screen.restart().resume();
            assertTrue(ringtone.isPlaying());
            screen.pause().stop().destroy();
            // END is the state after release, so destroy must release the player and not only stop
            // it.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtone).getState());
        }
    }

    @Test
    public void bothPreviewsCloseWhenTheRingtoneCannotBeOpened() {
        // Registering an exception for the same URI makes setDataSource throw, even though setup
        // registered media info for it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_RINGTONE_URI), new IOException("no ringtone"));
        CCCLCT2203_2203_PreviewVideoActivity preview = open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent().putExtra("ImageUrl", "x.png"));
        // Even with no ringtone, accept on one screen and reject on the other must still finish
        // the activity.
        preview.acceptButton.performClick();
        assertTrue(preview.isFinishing());
        CGCTCL203_203_PreviewVideo1Activity current = open(CGCTCL203_203_PreviewVideo1Activity.class, new Intent());
        current.rejectButton.performClick();
        assertTrue(current.isFinishing());
    }

    @Test
    public void vibrationToggleStartsAndStopsTheVibrator() {
        CCCLCT2203_2203_PreviewVideoActivity activity = open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent().putExtra("ImageUrl", "x.png"));
        // The off button starts the vibrator and shows the on button. Clicking that reverses both.
        activity.vibrationOffButton.performClick();
        assertTrue(shadowOf(activity.vibrator).isVibrating());
        assertEquals(View.VISIBLE, activity.vibrationButton.getVisibility());
        activity.vibrationButton.performClick();
        assertFalse(shadowOf(activity.vibrator).isVibrating());
        assertEquals(View.VISIBLE, activity.vibrationOffButton.getVisibility());
    }

    @Test
    public void flashButtonFlipsTheTorchSettingTheRingingScreenReads() {
        CCCLCT2203_2203_PreviewVideoActivity activity = open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent().putExtra("ImageUrl", "x.png"));
        // Each click flips DFLASH in the shared preferences, first to true and then back to false.
        activity.flashButton.performClick();
        assertTrue(prefs().getBoolean("DFLASH", false));
        activity.flashButton.performClick();
        assertFalse(prefs().getBoolean("DFLASH", true));
    }

    @Test
    public void currentScreenPreviewPlaysTheStoredVideoAndRejectCloses() {
        // A stored default video path is enough. The video view just gets the path, and no file is
        // needed.
        prefs().edit().putBoolean("DefaultBG", true).putString("DefaultGBPath", "/sdcard/Download/My_Video/video1.mp4").commit();
        CGCTCL203_203_PreviewVideo1Activity activity = open(CGCTCL203_203_PreviewVideo1Activity.class, new Intent());
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());
        assertEquals("/sdcard/Download/My_Video/video1.mp4", shadowOf(activity.videoView).getVideoPath());
        activity.rejectButton.performClick();
        assertTrue(activity.isFinishing());
        // Reject leaves the ringtone player STOPPED; only destroy releases it.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.ringtonePlayer).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void currentScreenPreviewShowsTheImageThemeSetAsCallerAndItsFlashFlipsTheTorch() throws Exception {
        // The server serves theme1.png, which setAsCaller stores and the second screen then loads
        // over the network.
        StubServer server = StubServer.start();
        try {
            setAsCaller(open(CCCLCT2203_2203_PreviewVideoActivity.class, new Intent().putExtra("ImageUrl", "https://theme.assets.example/theme/theme1.png")));
            CGCTCL203_203_PreviewVideo1Activity activity = open(CGCTCL203_203_PreviewVideo1Activity.class, new Intent());
            // theme1.png is solid green, the bundled wallpaper teal
            await(() -> activity.backgroundImage.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF2E7C32);
            // The current-screen preview writes the same DFLASH key as the theme preview.
            activity.flashButton.performClick();
            assertTrue(prefs().getBoolean("DFLASH", false));
        } finally {
            server.stop();
        }
    }

    @Test
    public void currentScreenPreviewFallsBackToTheWallpaperWhenNothingIsStored() {
        CGCTCL203_203_PreviewVideo1Activity activity = open(CGCTCL203_203_PreviewVideo1Activity.class, new Intent());
        // With no stored theme, the video view is hidden and the image view shows the bundled
        // wallpaper.
        assertEquals(View.GONE, activity.videoView.getVisibility());
        assertEquals(View.VISIBLE, activity.backgroundImage.getVisibility());
    }
}
