/*
 * Shows a banner and turns each tile into a link to one feature screen. open attaches a click
 * handler that asks AdManager for an interstitial and starts the target only from onAdClosed.
 * Every trip from the hub therefore passes through the ad path with mainClickCount. The hub is not
 * finished when a feature opens, so Back from a feature returns here, and Back on the hub hands
 * over to AppRatingHelper.startRatingFlow instead of closing.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Contacts.CCCLCT2203_2203_ContactsActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_ThankyouActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Location_Information.CCCLCT2203_2203_LiveWeatherActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_DefaultCallerActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_Livetheme;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_preview.CGCTCL203_203_PreviewVideo1Activity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.personal.adsdk.Sdk_Gift_Data_Activity;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.prompts.AppRatingHelper;

/**
 * The home hub: one entry per feature screen, each opened through the forward interstitial as the
 * other hubs do. Back starts the rating flow, which ends on the thank-you screen.
 */
public class CCCLCT2203_2203_PersonizedCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_personized_category);
        // The banner goes into the layout's banner container with the second AdMob banner id, as
        // the other screens here do.
        AdManager.getInstance(this).showBanner((android.view.ViewGroup) findViewById(R.id.ccclct2203_native_containerbanner), AdManager.admobBannerIds[1], "");

        // Each call binds one tile id to one screen class; adding a feature means one more line
        // here.
        open(R.id.ccclct2203_hub_caller_themes, CCCLCT2203_2203_DefaultCallerActivity.class);
        open(R.id.ccclct2203_hub_live_themes, CCCLCT2203_2203_Livetheme.class);
        open(R.id.ccclct2203_hub_current_caller_screen, CGCTCL203_203_PreviewVideo1Activity.class);
        open(R.id.ccclct2203_hub_photo_dialer, CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class);
        open(R.id.ccclct2203_hub_contacts, CCCLCT2203_2203_ContactsActivity.class);
        open(R.id.ccclct2203_hub_weather, CCCLCT2203_2203_LiveWeatherActivity.class);
        open(R.id.ccclct2203_hub_more_apps, Sdk_Gift_Data_Activity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it, and each tile keeps its own
     * target.
     */
    private void open(int entryId, final Class<?> screen) {
        findViewById(entryId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener is built per click, so each tap schedules its own start, and the
                // start happens only after the ad path reports closed.
                AdManager.getInstance(CCCLCT2203_2203_PersonizedCategoryActivity.this).showInterstitialAdWithSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher, CCCLCT2203_2203_PersonizedCategoryActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CCCLCT2203_2203_PersonizedCategoryActivity.this, screen));
                    }
                }, "", AdManager.mainClickCount);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never closes the hub.
        AppRatingHelper.startRatingFlow(this, this, true, CCCLCT2203_2203_Init_ThankyouActivity.class);
    }
}
