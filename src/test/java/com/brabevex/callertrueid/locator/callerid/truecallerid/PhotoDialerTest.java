/*
 * Exercises the photo dialer screens as a chain, each test handing the next screen its input
 * through static fields and shared preferences. The chain runs hub, gallery, bucket images, crop,
 * opacity, and finally the dialer background. A content provider registered under the media
 * authority serves gallery rows from a static table. Small helpers lay out RecyclerViews, make
 * solid bitmaps and read the next started activity. Native graphics mode is on so bitmap sizes and
 * pixels are real.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_DialerActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_ButtonStyle.CCCLCT2203_2203_ButtonStyleActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_BucketImagesActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_CropImageActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_CropImgOpecityActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_PhotophoneDialerCategoryActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_choose_bg.CCCLCT2203_2203_GallaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.contacts.BroadcastAction;
import app.contacts.GalleryImage;
import app.ui.BucketAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDialerTest {

    /** MediaStore's images: path, bucket id and bucket name of each row. */
    public static class Media extends ContentProvider {
        static Object[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns. Each row must match its
            // length, which is why rows hold exactly path, bucket id and bucket name in that
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // An empty rows table gives a cursor with columns but no rows.
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the item view at position. */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Every pixel gets the same color, so any pixel read later shows what alpha or crop was
        // applied.
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call therefore sees the next
     * launch, or null when nothing else was started.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void hubOpensDialPadGalleryAndButtonStyleAndBackGoesToTheHome() {
        Activity hub = Robolectric.buildActivity(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class).setup().get();
        // The clicks run in sequence and each started() call takes exactly one intent. If any
        // click launched zero or two screens, the later assertions would fail.
        hub.findViewById(R.id.ccclct2203_dialpad).performClick();
        assertEquals(CCCLCT2203_2203_DialerActivity.class.getName(), started(hub));
        hub.findViewById(R.id.ccclct2203_choose_bg).performClick();
        assertEquals(CCCLCT2203_2203_GallaryActivity.class.getName(), started(hub));
        hub.findViewById(R.id.ccclct2203_button_style).performClick();
        assertEquals(CCCLCT2203_2203_ButtonStyleActivity.class.getName(), started(hub));
        hub.findViewById(R.id.ccclct2203_back_btn).performClick();
        // The target is compared by class name suffix. Going back must also finish the hub.
        assertTrue(started(hub).endsWith("CCCLCT2203_2203_PersonizedCategoryActivity"));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void createShortcutAsksTheLauncherToPinIt() {
        Activity hub = Robolectric.buildActivity(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class).setup().get();
        hub.findViewById(R.id.ccclct2203_create_shortcut).performClick();
        ShortcutManager shortcuts = app().getSystemService(ShortcutManager.class);
        // "#1" is the shortcut id the hub uses. The pinned shortcut has to launch the splash
        // activity.
        assertEquals("#1", shortcuts.getPinnedShortcuts().get(0).getId());
        assertTrue(shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName().endsWith("CCCLCT2203_2203_Init_SplashActivity"));
        // The toast text is asserted exactly as the screen spells it.
        assertEquals("Shourtcut  added ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createShortcutSaysSoWhenTheLauncherCannotPin() {
        ShortcutManager shortcuts = app().getSystemService(ShortcutManager.class);
        // Pin support is switched off before the activity is created, so the screen's first check
        // already sees an unsupported launcher.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        Activity hub = Robolectric.buildActivity(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class).setup().get();
        hub.findViewById(R.id.ccclct2203_create_shortcut).performClick();
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
        assertEquals("launcher does not support short cut icon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryListsTheBucketsAndOpensOne() {
        // Three images in two buckets: ids "11" and "22", with bucket 11 holding a.jpg and c.jpg.
        // The expected result is two groups, Camera with 2 photos at row 0 and Screenshots at row
        // 1.
        Media.rows = new Object[][]{{"/sdcard/DCIM/a.jpg", "11", "Camera"}, {"/sdcard/Pictures/b.jpg", "22", "Screenshots"}, {"/sdcard/DCIM/c.jpg", "11", "Camera"}};
        Robolectric.buildContentProvider(Media.class).create("media");
        // The permission is granted before creation so the activity reads the provider instead of
        // asking for access.
        shadowOf(app()).grantPermissions(CCCLCT2203_2203_GallaryActivity.PERMISSION);
        CCCLCT2203_2203_GallaryActivity gallery = Robolectric.buildActivity(CCCLCT2203_2203_GallaryActivity.class).setup().get();
        assertEquals(2, CCCLCT2203_2203_GallaryActivity.imagesByBucket.size());
        View second = item(gallery.recyclerView, 1);
        assertEquals("Screenshots", ((TextView) second.findViewById(R.id.ccclct2203_tv_bucket_name)).getText().toString());
        assertEquals("2 Photos", ((TextView) item(gallery.recyclerView, 0).findViewById(R.id.ccclct2203_tv_bucket_size)).getText().toString());
        // Bucket 11 starts with a.jpg, so images keep the cursor's row order within a bucket.
        assertEquals("/sdcard/DCIM/a.jpg", CCCLCT2203_2203_GallaryActivity.imagesByBucket.get("11").get(0).path);
        second.findViewById(R.id.ccclct2203_rl_bucket).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CCCLCT2203_2203_BucketImagesActivity.class.getName(), intent.getComponent().getClassName());
        // The bucket id in the extra is what the bucket screen later uses to look up
        // imagesByBucket.
        assertEquals("22", intent.getStringExtra("bucketId"));
    }

    @Test
    public void bucketRowShowsTheCountOfItsOwnBucketWhateverTheMapOrder() {
        GalleryImage photo = new GalleryImage();
        photo.path = "/sdcard/b.jpg";
        HashMap<String, ArrayList<GalleryImage>> photos = new HashMap<>();
        photos.put("b", new ArrayList<>(Arrays.asList(photo)));
        // With default HashMap sizing, "a" (hash 97) sits before "b" (hash 98), so the map
        // iterates a, b. Row 0 is "Bees" with id "b", so it must show 1 photo. A count taken from
        // the map's iteration order would show 2.
        photos.put("a", new ArrayList<>(Arrays.asList(photo, photo)));
        CCCLCT2203_2203_GallaryActivity gallery = Robolectric.buildActivity(CCCLCT2203_2203_GallaryActivity.class).setup().get();
        gallery.recyclerView.setAdapter(new BucketAdapter(gallery, new ArrayList<>(Arrays.asList("Bees", "Ants")), new ArrayList<>(Arrays.asList("b", "a")), photos));
        View first = item(gallery.recyclerView, 0);
        assertEquals("Bees", ((TextView) first.findViewById(R.id.ccclct2203_tv_bucket_name)).getText().toString());
        assertEquals("1 Photos", ((TextView) first.findViewById(R.id.ccclct2203_tv_bucket_size)).getText().toString());
    }

    @Test
    public void galleryWithoutPermissionAsksForItAndReadsNothing() {
        Media.rows = new Object[][]{{"/sdcard/DCIM/a.jpg", "11", "Camera"}};
        // The provider has a row, so an empty list can only mean the query was skipped for lack of
        // permission.
        Robolectric.buildContentProvider(Media.class).create("media");
        CCCLCT2203_2203_GallaryActivity gallery = Robolectric.buildActivity(CCCLCT2203_2203_GallaryActivity.class).setup().get();
        assertEquals(CCCLCT2203_2203_GallaryActivity.PERMISSION, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(gallery.recyclerView.getAdapter());
    }

    @Test
    public void tappingAnImageOpensTheCropScreenWithIt() throws Exception {
        File file = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 30 by 20 PNG is written to the cache so the bucket screen decodes an actual
            // file. Its width of 30 can then be checked on the handed-over bitmap.
            solid(30, 20, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryImage image = new GalleryImage();
        image.path = file.getPath();
        ArrayList<GalleryImage> images = new ArrayList<>();
        images.add(image);
        // The bucket screen reads images from this static map by the bucketId extra, so the entry
        // must exist before the activity starts.
        CCCLCT2203_2203_GallaryActivity.imagesByBucket.put("7", images);
        Intent intent = new Intent(app(), CCCLCT2203_2203_BucketImagesActivity.class).putExtra("bucketId", "7");
        CCCLCT2203_2203_BucketImagesActivity bucket = Robolectric.buildActivity(CCCLCT2203_2203_BucketImagesActivity.class, intent).setup().get();
        item(bucket.binding.recyclerView, 0).performClick();
        // Idling runs the work posted by the tap before the launch and the handed-over bitmap are
        // checked.
        idle();
        assertEquals(CCCLCT2203_2203_CropImageActivity.class.getName(), started(bucket));
        assertEquals(30, BroadcastAction.cropBitmap.getWidth());
        assertTrue(bucket.isFinishing());
    }

    @Test
    public void squareCropHandsASquareImageToTheOpacityScreen() {
        BroadcastAction.cropBitmap = solid(200, 100, Color.RED);
        CCCLCT2203_2203_CropImageActivity crop = Robolectric.buildActivity(CCCLCT2203_2203_CropImageActivity.class).setup().get();
        // A 1:1 crop of a 200 by 100 image keeps the shorter side, giving 100 by 100 in
        // opacityBitmap.
        crop.findViewById(R.id.ccclct2203_lll_1_1).performClick();
        crop.findViewById(R.id.ccclct2203_iv_done).performClick();
        idle();
        assertEquals(100, BroadcastAction.opacityBitmap.getWidth());
        assertEquals(100, BroadcastAction.opacityBitmap.getHeight());
        assertEquals(CCCLCT2203_2203_CropImgOpecityActivity.class.getName(), started(crop));
    }

    @Test
    public void rotateButtonsTurnTheImage() {
        BroadcastAction.cropBitmap = solid(200, 100, Color.RED);
        CCCLCT2203_2203_CropImageActivity crop = Robolectric.buildActivity(CCCLCT2203_2203_CropImageActivity.class).setup().get();
        crop.findViewById(R.id.ccclct2203_iv_rotate_left).performClick();
        // Rotating the 200 by 100 image a quarter turn makes it 100 wide and 200 tall.
        assertEquals(100, crop.cropView.getImageBitmap().getWidth());
        // A 16:9 crop of the rotated image keeps the full width of 100, so the height is 100 × 9 /
        // 16 = 56.25, truncated to 56.
        crop.findViewById(R.id.ccclct2203_lll_16_9).performClick();
        crop.findViewById(R.id.ccclct2203_iv_done).performClick();
        assertEquals(100, BroadcastAction.opacityBitmap.getWidth());
        assertEquals(56, BroadcastAction.opacityBitmap.getHeight());
    }

    @Test
    public void halfOpacityIsSavedAsTheDialPadBackground() {
        // Running AsyncTask work inline on the calling thread makes the save finish within the
        // click, so the preferences can be read right after idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BroadcastAction.opacityBitmap = solid(40, 40, Color.RED);
        CCCLCT2203_2203_CropImgOpecityActivity opacity = Robolectric.buildActivity(CCCLCT2203_2203_CropImgOpecityActivity.class).setup().get();
        ((SeekBar) opacity.findViewById(R.id.ccclct2203_sb_opacity)).setProgress(128);
        // The same 128 that moves the bar must appear as the label 50% and as the saved pixel
        // alpha. 128 of 255 is about 50.2 percent of full opacity.
        assertEquals("50%", opacity.progressText.getText().toString());
        opacity.findViewById(R.id.ccclct2203_iv_done).performClick();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("Dial_Theme_Bg_Img", false));
        // The background is stored as a Base64 PNG string next to a boolean flag. Decoding it back
        // shows the alpha was baked into the pixels, not kept as a separate setting.
        byte[] png = Base64.decode(PreferenceManager.getDefaultSharedPreferences(app()).getString("Dial_Theme_Bg_Img_int", ""), Base64.DEFAULT);
        assertEquals(128, Color.alpha(android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(20, 20)));
        assertEquals(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class.getName(), started(opacity));
        assertTrue(opacity.isFinishing());
        assertEquals("Theme Set successfully", ShadowToast.getTextOfLatestToast());

        // A fresh dialer reads the same preferences, so its root background must be the 40 px
        // image with alpha 128.
        Activity dialer = Robolectric.buildActivity(CCCLCT2203_2203_DialerActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) dialer.findViewById(R.id.ccclct2203_dialer_root).getBackground()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(128, Color.alpha(shown.getPixel(20, 20)));
    }

    @Test
    public void buttonStylePickStoresItMovesTheCheckAndDressesTheKeys() {
        CCCLCT2203_2203_ButtonStyleActivity styles = Robolectric.buildActivity(CCCLCT2203_2203_ButtonStyleActivity.class).setup().get();
        // Position 1 starts checked. Clicking position 2 must clear it and check 2, so only one
        // row is checked at a time.
        assertEquals(View.VISIBLE, item(styles.recyclerView, 1).findViewById(R.id.ccclct2203_check_img).getVisibility());
        item(styles.recyclerView, 2).findViewById(R.id.ccclct2203_iv_thumb).performClick();
        // The choice goes into the package-named preferences as the string "2". The
        // image-background flag lives in the default preferences.
        assertEquals("2", app().getSharedPreferences(app().getPackageName(), 0).getString("bg_pos", null));
        assertEquals(View.GONE, item(styles.recyclerView, 1).findViewById(R.id.ccclct2203_check_img).getVisibility());
        assertEquals(View.VISIBLE, item(styles.recyclerView, 2).findViewById(R.id.ccclct2203_check_img).getVisibility());

        Activity dialer = Robolectric.buildActivity(CCCLCT2203_2203_DialerActivity.class).setup().get();
        Bitmap key = ((BitmapDrawable) dialer.findViewById(R.id.ccclct2203_dailer_5).getBackground()).getBitmap();
        // The dialer draws key 5 from the style stored just before. The flag staying false shows
        // no background image was involved.
        assertEquals(0xFFFFE0B2, key.getPixel(8, 8));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("Dial_Theme_Bg_Img", false));
    }
}
