/*
 * Fades the cropped image from BroadcastAction.opacityBitmap and saves it as the dial pad
 * background. onCreate shows the image in the custom crop view and keeps a fully opaque copy in
 * bitmap. It passes this activity to the back, done and seek bar listener classes. SetThemeTask
 * PNG-encodes bitmap, stores it as Base64 together with a flag in the shared prefs, broadcasts
 * USER_ACTION and opens the category screen. showBackground reads the same two pref keys back onto
 * a view.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_Cropper.CCCLCT2203_2203_CropImageView;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.io.ByteArrayOutputStream;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.contacts.BaseGalleryActivity;
import app.contacts.BroadcastAction;
import app.contacts.DefaultPrefs;
import app.contacts.OpacityBackListener;
import app.contacts.OpacityDoneListener;
import app.contacts.OpacitySeekBarListener;

public class CCCLCT2203_2203_CropImgOpecityActivity extends BaseGalleryActivity {
    /**
     * The image that SetThemeTask saves. It begins as a full-opacity copy of the source and stays
     * null when BroadcastAction.opacityBitmap was not set.
     */
    public Bitmap bitmap;
    public CCCLCT2203_2203_CropImageView cropView;
    public TextView subtitleText;
    public TextView titleText;
    public TextView progressText;

    public SeekBar opacitySeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_crop_img_opecity);

        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_containerbanner), AdManager.admobBannerIds[1], "");
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.ccclct2203_native_container), "EFEBEB", "5", AdManager.admobNativeIds[1], "", 0);
        titleText = findViewById(R.id.ccclct2203_toolbar_title);
        subtitleText = findViewById(R.id.ccclct2203_toolbar_title1);

        cropView = findViewById(R.id.ccclct2203_iv_opacityImg);
        opacitySeekBar = findViewById(R.id.ccclct2203_sb_opacity);

        progressText = findViewById(R.id.ccclct2203_tv_progress);
        Bitmap bitmapToCrop = BroadcastAction.opacityBitmap;
        // Skips both the preview and the copy when no image was handed over.
        if (bitmapToCrop != null) {

            cropView.setBitmap(bitmapToCrop);
            cropView.setMode(3);

            // Alpha 255 is fully opaque, so the starting copy looks the same as the source.
            bitmap = applyOpacity(BroadcastAction.opacityBitmap, 255);
        }

        findViewById(R.id.ccclct2203_back_btn).setOnClickListener(new OpacityBackListener(this));

        findViewById(R.id.ccclct2203_iv_done).setVisibility(View.VISIBLE);

        findViewById(R.id.ccclct2203_iv_done).setOnClickListener(new OpacityDoneListener(this));

        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));

        titleText.setText("Change Opacity");
        subtitleText.setText("Change Opacity of Image");

    }

    /**
     * Draws the source onto a new transparent ARGB_8888 bitmap of the same size with a paint alpha
     * of 0 to 255, so the source itself is left as it is. The paint alpha multiplies each pixel's
     * own alpha. For example, 128 on an opaque pixel gives about 50%, and a pixel at alpha 200
     * drawn at 128 ends near 100 (200*128/255).
     */
    public Bitmap applyOpacity(Bitmap sourceBmp, int alpha) {

        int w = sourceBmp.getWidth();
        int h = sourceBmp.getHeight();

        Bitmap outputBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBmp);
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(sourceBmp, 0, 0, paint);

        return outputBmp;
    }

    /**
     * Shows the background that SetThemeTask saved on the given view (the dial pad's root), if one
     * is set.
     */
    public static void showBackground(View view) {
        DefaultPrefs defaultPrefs = new DefaultPrefs(view.getContext());
        // The flag is checked first, so nothing is decoded until SetThemeTask has stored an image.
        if (defaultPrefs.prefs.getBoolean("Dial_Theme_Bg_Img", false)) {
            byte[] png = Base64.decode(defaultPrefs.prefs.getString("Dial_Theme_Bg_Img_int", ""), Base64.DEFAULT);
            view.setBackground(new BitmapDrawable(view.getResources(), BitmapFactory.decodeByteArray(png, 0, png.length)));
        }
    }

    @Override
    public void onBackPressed() {

        // Finishes only after the interstitial closes. Unlike the crop screen, this starts no new
        // screen, so the user goes back to whatever activity is below.
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }


    // Stores the faded image as the dialer background and returns to the category screen
    public class SetThemeTask extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute. It cannot be cancelled or closed
         * by an outside touch, so the user cannot leave while the image is being saved.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CCCLCT2203_2203_CropImgOpecityActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality value, so 100 changes nothing and alpha from
            // the opacity step is kept.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] png = stream.toByteArray();

            // Base64.DEFAULT wraps lines. The string is about 4/3 the PNG size,
            // so 300,000 bytes become roughly 400,000 characters.
            String base64 = Base64.encodeToString(png, Base64.DEFAULT);

            // apply() updates the in-memory prefs at once and writes to disk later. The image
            // string is therefore readable before the flag below is set and before the broadcast
            // goes out.
            prefs.prefs.edit().putString("Dial_Theme_Bg_Img_int", base64).apply();
            // Receivers get a flag extra rather than the image and read the image itself from
            // prefs.
            Intent userAction = new Intent(getPackageName() + ".USER_ACTION");
            userAction.putExtra("Broadcast_Btn_Bg_Img", true);

            prefs.prefs.edit().putBoolean("Dial_Theme_Bg_Img", true).apply();
            // Clears the colour-background flag so that only the image flag is set after this
            // save.
            prefs.prefs.edit().putBoolean("Dial_Theme_Bg_Color", false).apply();
            sendBroadcast(userAction);

            // The category screen is started from doInBackground, before onPostExecute runs.
            Intent intent = new Intent(CCCLCT2203_2203_CropImgOpecityActivity.this, CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class);
            startActivity(intent);
            finish();

            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {

            // Closes the earlier screens of this flow through their static instance fields; each
            // is checked for null because that screen may never have been created.
            Activity bucketActivity = CCCLCT2203_2203_BucketImagesActivity.instance;
            if (bucketActivity != null) {
                bucketActivity.finish();
            }

            Activity cropActivity = CCCLCT2203_2203_CropImageActivity.instance;
            if (cropActivity != null) {
                cropActivity.finish();
            }
            progressDialog.dismiss();
            // The toast uses this activity as its context even though finish() has already been
            // called, because the activity is not destroyed until after this callback.
            Toast.makeText(CCCLCT2203_2203_CropImgOpecityActivity.this, "Theme Set successfully", Toast.LENGTH_SHORT).show();

            finish();

        }
    }
}
