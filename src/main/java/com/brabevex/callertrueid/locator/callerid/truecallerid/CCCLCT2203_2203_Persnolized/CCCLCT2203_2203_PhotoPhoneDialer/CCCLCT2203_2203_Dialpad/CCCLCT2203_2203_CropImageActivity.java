/*
 * Lets the user crop a bitmap handed over through the shared static BroadcastAction.cropBitmap, on
 * the way to the opacity screen. onCreate loads that bitmap into a SimpleCropView CropImageView in
 * free mode and routes taps on the nine ratio buttons and two rotate buttons to onClick, which
 * changes the crop mode or turns the image. The done button is handed to CropDoneListener. A
 * receiver registered in onResume opens the opacity screen when the shared BroadcastAction.action
 * string matches. The static instance field lets that later screen finish this one once the theme
 * is saved.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.isseiaoki.simplecropview.CropImageView;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.contacts.BaseGalleryActivity;
import app.contacts.BroadcastAction;
import app.contacts.CropDoneListener;

public class CCCLCT2203_2203_CropImageActivity extends BaseGalleryActivity implements View.OnClickListener {
    /**
     * Set to the newest instance in onCreate; SetThemeTask.onPostExecute reads it to close this
     * screen after the background has been stored.
     */
    public static CCCLCT2203_2203_CropImageActivity instance;
    public CropImageView cropView;
    /**
     * Takes the BroadcastAction.cropBitmap reference at creation; it is what the crop view shows
     * when the view has no image of its own yet.
     */
    public Bitmap bitmap;
    public ImageView doneButton;
    public LinearLayout backButton;
    public TextView titleText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public LinearLayout ratio1x1Layout;
    public LinearLayout freeLayout;
    public LinearLayout originalLayout;
    public LinearLayout ratio3x4Layout;
    public LinearLayout ratio4x3Layout;
    public LinearLayout ratio4x6Layout;
    public LinearLayout ratio6x4Layout;
    public LinearLayout ratio9x16Layout;
    public LinearLayout ratio16x9Layout;
    public RelativeLayout rotateLeftLayout;
    public RelativeLayout rotateRightLayout;
    /**
     * The *Icon views are the pictures inside the ratio buttons. The matching *Layout containers
     * further up are the ones that get click listeners, so a tap anywhere on a button counts.
     */
    public ImageView ratio1x1Icon;
    public ImageView freeIcon;
    public ImageView originalIcon;
    public ImageView ratio3x4Icon;
    public ImageView ratio4x3Icon;
    public ImageView ratio4x6Icon;
    public ImageView ratio6x4Icon;
    public ImageView ratio9x16Icon;
    public ImageView ratio16x9Icon;
    public TextView  leftText;
    public TextView rightText;


    // Opens the opacity screen once the crop result has been handed over
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The test reads the shared static action string, not intent.getAction(), so the
            // sender must set that string before broadcasting. Clearing it right after keeps a
            // later delivery from opening the opacity screen a second time.
            if (BroadcastAction.action.equals("PPPD_CropImgOpacityActivity")) {
                startActivity(new Intent(CCCLCT2203_2203_CropImageActivity.this, CCCLCT2203_2203_CropImgOpecityActivity.class));
                BroadcastAction.action = "";
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_crop_image);
        // Both ad slots use index 1 of AdManager's id arrays, the same indexes the opacity screen
        // uses.
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.ccclct2203_native_container),
                "EFEBEB", "5", AdManager.admobNativeIds[1], "", 0);
        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_container1), AdManager.admobBannerIds[1], "");

        // Set before any listener is attached, so the static reference is in place for as long as
        // this screen is reachable.
        instance = this;

        backButton = findViewById(R.id.ccclct2203_back_btn);
        doneButton = findViewById(R.id.ccclct2203_iv_done);
        titleText = findViewById(R.id.ccclct2203_toolbar_title);

        doneButton.setVisibility(View.VISIBLE);
        cropView = findViewById(R.id.ccclct2203_iv_crop);
        rotateLeftLayout = findViewById(R.id.ccclct2203_iv_rotate_left);
        rotateRightLayout = findViewById(R.id.ccclct2203_iv_rotate_right);
        ratio1x1Icon = findViewById(R.id.ccclct2203_ll_1_1);
        freeIcon = findViewById(R.id.ccclct2203_ll_free);
        originalIcon = findViewById(R.id.ccclct2203_ll_Original);
        ratio3x4Icon = findViewById(R.id.ccclct2203_ll_3_4);
        ratio4x3Icon = findViewById(R.id.ccclct2203_ll_4_3);
        ratio4x6Icon = findViewById(R.id.ccclct2203_ll_4_6);
        ratio6x4Icon = findViewById(R.id.ccclct2203_ll_6_4);
        ratio9x16Icon = findViewById(R.id.ccclct2203_ll_9_16);
        ratio16x9Icon = findViewById(R.id.ccclct2203_ll_16_9);

        ratio1x1Layout = findViewById(R.id.ccclct2203_lll_1_1);
        freeLayout = findViewById(R.id.ccclct2203_lll_free);
        originalLayout = findViewById(R.id.ccclct2203_lll_Original);
        ratio3x4Layout = findViewById(R.id.ccclct2203_lll_3_4);
        ratio4x3Layout = findViewById(R.id.ccclct2203_lll_4_3);
        ratio4x6Layout = findViewById(R.id.ccclct2203_lll_4_6);
        ratio6x4Layout = findViewById(R.id.ccclct2203_lll_6_4);
        ratio9x16Layout = findViewById(R.id.ccclct2203_lll_9_16);
        ratio16x9Layout = findViewById(R.id.ccclct2203_lll_16_9);

        leftIcon = findViewById(R.id.ccclct2203_left);
        rightIcon = findViewById(R.id.ccclct2203_right);
        leftText  = findViewById(R.id.ccclct2203_lefttext);
        rightText = findViewById(R.id.ccclct2203_righttext);


        // The crop result and the move to the opacity screen are handled inside CropDoneListener,
        // which receives this activity.
        doneButton.setOnClickListener(new CropDoneListener(this));

        // If any lookup or the bitmap step throws, the exception is only printed. Every listener
        // after the failing line is then left unset, so the ratio and rotate buttons may do
        // nothing while the screen still shows.
        try {
            // Starts from the plain icons with free cropping, the same state a tap on the free
            // button gives.
            resetRatioIcons();
            freeIcon.setImageResource(R.drawable.ccclct2203_2203_crop_free);
            cropView.setCropMode(CropImageView.CropMode.FREE);
            bitmap = BroadcastAction.cropBitmap;

            // Only fills the view when it has no image, so a bitmap already in the crop view is
            // kept rather than replaced.
            if (cropView.getImageBitmap() == null) {
                cropView.setImageBitmap(bitmap);
            }
            ratio1x1Layout.setOnClickListener(this);
            freeLayout.setOnClickListener(this);
            originalLayout.setOnClickListener(this);
            ratio3x4Layout.setOnClickListener(this);
            ratio4x3Layout.setOnClickListener(this);
            ratio4x6Layout.setOnClickListener(this);
            ratio6x4Layout.setOnClickListener(this);
            ratio9x16Layout.setOnClickListener(this);
            ratio16x9Layout.setOnClickListener(this);
            rotateLeftLayout.setOnClickListener(this);
            rotateRightLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleText.setText("Crop");
        TextView titleText1 = findViewById(R.id.ccclct2203_toolbar_title1);
        titleText1.setText("Crop your background");
    }

    /**
     * Removes any tint and restores the default drawable on all nine ratio icons. Every ratio case
     * in onClick calls this before it changes the mode, so no icon keeps a highlight from an
     * earlier choice.
     */
    public final void resetRatioIcons() {

        freeIcon.setColorFilter(null);
        originalIcon.setColorFilter(null);
        ratio1x1Icon.setColorFilter(null);
        ratio3x4Icon.setColorFilter(null);
        ratio4x3Icon.setColorFilter(null);
        ratio4x6Icon.setColorFilter(null);
        ratio6x4Icon.setColorFilter(null);
        ratio9x16Icon.setColorFilter(null);
        ratio16x9Icon.setColorFilter(null);

        freeIcon.setImageResource(R.drawable.ccclct2203_2203_crop_free);
        ratio1x1Icon.setImageResource(R.drawable.ccclct2203_2203_crop_1x1);
        originalIcon.setImageResource(R.drawable.ccclct2203_2203_crop_original);
        ratio3x4Icon.setImageResource(R.drawable.ccclct2203_2203_crop_3x4);
        ratio4x3Icon.setImageResource(R.drawable.ccclct2203_2203_crop_4x3);
        ratio4x6Icon.setImageResource(R.drawable.ccclct2203_2203_crop_4x6);
        ratio6x4Icon.setImageResource(R.drawable.ccclct2203_2203_crop_6x4);
        ratio9x16Icon.setImageResource(R.drawable.ccclct2203_2203_crop_9x16);
        ratio16x9Icon.setImageResource(R.drawable.ccclct2203_2203_crop_16x9);
    }

    @Override
    public void onBackPressed() {
        // Navigation waits for onAdClosed, so the category screen opens only after the
        // interstitial is dismissed or skipped by AdManager. Finishing this activity keeps the
        // crop screen off the back stack.
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(CCCLCT2203_2203_CropImageActivity.this, CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class);
                startActivity(intent);
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped container; every case other than the rotate buttons
        // resets the icons and then picks a crop mode.
        switch (view.getId()) {
            case R.id.ccclct2203_back_btn:
                onBackPressed();
                break;

            case R.id.ccclct2203_lll_free:
                resetRatioIcons();
                // The free case sets the same drawable that resetRatioIcons just applied, so its
                // icon looks the same as before the tap.
                freeIcon.setImageResource(R.drawable.ccclct2203_2203_crop_free);
                cropView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.ccclct2203_lll_1_1:
                resetRatioIcons();
                // SQUARE locks the frame to 1:1.
                cropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.ccclct2203_lll_3_4:
                resetRatioIcons();
                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.ccclct2203_lll_4_3:
                resetRatioIcons();
                cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.ccclct2203_lll_4_6:
                resetRatioIcons();
                // CropImageView has no preset for 4:6, so a custom width:height ratio is set; 4,6
                // gives a frame two thirds as wide as it is tall.
                cropView.setCustomRatio(4, 6);
                break;
            case R.id.ccclct2203_lll_6_4:
                resetRatioIcons();
                // The reverse of the case above: 6,4 gives a frame 1.5 times as wide as it is
                // tall.
                cropView.setCustomRatio(6, 4);
                break;
            case R.id.ccclct2203_lll_9_16:
                resetRatioIcons();
                cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.ccclct2203_lll_16_9:
                resetRatioIcons();
                cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.ccclct2203_lll_Original:
                resetRatioIcons();
                // FIT_IMAGE locks the frame to the image's own aspect ratio, so a 1200x800 image
                // gets a 3:2 frame.
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.ccclct2203_iv_rotate_left:
                // Highlights the left button with white text and its own background and dims the
                // right button to grey. This makes the last rotate button tapped the highlighted
                // one.
                leftIcon.setImageResource(R.drawable.ccclct2203_2203_left);
                leftText.setTextColor(Color.parseColor("#FFFFFF"));
                rotateLeftLayout.setBackgroundResource(R.drawable.ccclct2203_2203_custom_left_bg);
                rotateRightLayout.setBackgroundResource(R.drawable.ccclct2203_2203_transparent);
                rightText.setTextColor(Color.parseColor("#494949"));
                rightIcon.setImageResource(R.drawable.ccclct2203_2203_right);
                // rotate the image to the left
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.ccclct2203_iv_rotate_right:
                // The mirror of the left case: the right button is highlighted and the left one is
                // dimmed to grey.
                rightIcon.setImageResource(R.drawable.ccclct2203_2203_rightwhite);
                rightText.setTextColor(Color.parseColor("#FFFFFF"));
                rotateLeftLayout.setBackgroundResource(R.drawable.ccclct2203_2203_transparent);
                rotateRightLayout.setBackgroundResource(R.drawable.ccclct2203_2203_custom_right_bg);
                leftText.setTextColor(Color.parseColor("#494949"));
                leftIcon.setImageResource(R.drawable.ccclct2203_2203_leftblack);
                // rotate the image to the right
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);

    }

    @Override
    public void onPause() {
        // Makes the window ignore touches while the activity is paused, so no tap starts a second
        // action while another screen takes over. onResume clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();
        // The action is the package name followed by ".PPPD_CropImgOpacityActivity", so a
        // broadcast sent from another package name does not match the filter.
        registerReceiver(receiver, new IntentFilter(getPackageName() + ".PPPD_CropImgOpacityActivity"));
    }
}
