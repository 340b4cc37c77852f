/*
 * Robolectric tests for the home hub, the permission and splash screens, and the rating and exit
 * prompts shown from the hub and thank-you screens. Rating behaviour is driven by static fields in
 * AdManager and AppRatingHelper, which persist across tests in the same process, so ratingSettings
 * resets them before each test. next drains the main looper before reading the next started
 * intent. rateOnBack drives the rating dialog that a back press on the hub opens.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_PermissionActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_SplashActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Contacts.CCCLCT2203_2203_ContactsActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_ThankyouActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Location_Information.CCCLCT2203_2203_LiveWeatherActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_DefaultCallerActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_Livetheme;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_preview.CGCTCL203_203_PreviewVideo1Activity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_PersonizedCategoryActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_PhotophoneDialerCategoryActivity;
import com.personal.adsdk.Sdk_Gift_Data_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.prompts.AppRatingHelper;

@RunWith(RobolectricTestRunner.class)
public class HubAndPermissionsTest {

    @Before
    public void ratingSettings() {
        // other tests' stored settings outlive them in AdManager's static fields
        AdManager.ratingDialog = "1";
        AdManager.isRatingCompulsoryCount = "1";
        AdManager.thankYouScreen = "1";
        AdManager.ratingDialog4StarClose = "0";
        // The rating counters are static too and are zeroed so a rating made in an earlier test
        // does not carry over.
        AppRatingHelper.rateCount = 0;
        AppRatingHelper.selectedStars = 0;
    }

    private static Intent next(Activity activity) {
        // Idling first lets starts posted to the main thread be recorded before the queue is read;
        // each call consumes one intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachHubEntryOpensItsScreen() {
        Activity hub = Robolectric.buildActivity(CCCLCT2203_2203_PersonizedCategoryActivity.class).setup().get();
        int[] entries = {R.id.ccclct2203_hub_caller_themes, R.id.ccclct2203_hub_live_themes, R.id.ccclct2203_hub_current_caller_screen,
                R.id.ccclct2203_hub_photo_dialer, R.id.ccclct2203_hub_contacts, R.id.ccclct2203_hub_weather, R.id.ccclct2203_hub_more_apps};
        Class<?>[] screens = {CCCLCT2203_2203_DefaultCallerActivity.class, CCCLCT2203_2203_Livetheme.class, CGCTCL203_203_PreviewVideo1Activity.class,
                CCCLCT2203_2203_PhotophoneDialerCategoryActivity.class, CCCLCT2203_2203_ContactsActivity.class, CCCLCT2203_2203_LiveWeatherActivity.class,
                Sdk_Gift_Data_Activity.class};
        // entries and screens are paired by index, and each click's intent is consumed before the
        // next click, so the two arrays must stay in the same order.
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next(hub).getComponent().getClassName());
        }
    }

    @Test
    public void permissionRowsShowGrantedAndTheDialerRoleIsRequested() {
        CCCLCT2203_2203_Init_PermissionActivity activity = Robolectric.buildActivity(CCCLCT2203_2203_Init_PermissionActivity.class).setup().get();
        // Before any grant, the grant control is visible and the phone button is enabled.
        assertEquals(View.VISIBLE, activity.binding.grantButton.getVisibility());
        assertTrue(activity.phoneButton.isEnabled());

        // Storage and phone permissions are granted directly; the storage grant click then makes
        // that row refresh to its granted state.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.ccclct2203_storage_grant).performClick();
        assertEquals(View.GONE, activity.binding.grantButton.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.grantedView.getVisibility());

        // A fresh activity reads the granted state during setup. The phone button is disabled
        // because its permissions are held, while contacts, which is not granted, stays enabled.
        CCCLCT2203_2203_Init_PermissionActivity resumed = Robolectric.buildActivity(CCCLCT2203_2203_Init_PermissionActivity.class).setup().get();
        assertFalse(resumed.phoneButton.isEnabled());
        assertTrue(resumed.contactsButton.isEnabled());

        resumed.dialerButton.performClick();
        // The dialer button asks for the dialer role through a start that returns a result.
        Intent request = shadowOf(resumed).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));
    }

    @Test
    public void theSplashOpensThePermissionScreenUntilAllIsGrantedThenTheHub() {
        // The activity is built but not set up, so the splash never launches anything itself;
        // nextScreen is called directly.
        CCCLCT2203_2203_Init_SplashActivity splash = Robolectric.buildActivity(CCCLCT2203_2203_Init_SplashActivity.class).get();
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_SETTINGS);
        ShadowSettings.setCanDrawOverlays(true);
        // Even with every permission and overlay access, the permission screen is chosen until
        // this app is the default dialer; only then does the splash choose the hub.
        assertEquals(CCCLCT2203_2203_Init_PermissionActivity.class, splash.nextScreen());
        shadowOf(splash.getSystemService(TelecomManager.class)).setDefaultDialerPackage(splash.getPackageName());
        assertEquals(CCCLCT2203_2203_PersonizedCategoryActivity.class, splash.nextScreen());
    }

    private static Dialog rateOnBack(Activity hub, int stars) {
        // The back press opens the rating dialog. stars is 1-based, so stars 5 clicks the last
        // star id, and the rate button then submits.
        hub.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] starIds = {R.id.ccclct2203_img_start_1, R.id.ccclct2203_img_start_2, R.id.ccclct2203_img_start_3,
                R.id.ccclct2203_img_start_4, R.id.ccclct2203_img_start_5};
        dialog.findViewById(starIds[stars - 1]).performClick();
        dialog.findViewById(R.id.ccclct2203_btn_rate_yes).performClick();
        return dialog;
    }

    @Test
    public void backOnTheHubRatesThenEndsOnTheThankYouScreen() {
        Activity hub = Robolectric.buildActivity(CCCLCT2203_2203_PersonizedCategoryActivity.class).setup().get();
        rateOnBack(hub, 5);
        // Five stars lead to a store view intent for this package; the next back press goes to the
        // thank-you screen.
        Intent store = next(hub);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + hub.getPackageName(), store.getDataString());

        hub.onBackPressed();
        assertEquals(CCCLCT2203_2203_Init_ThankyouActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void twoStarsTakeTheFeedbackPath() {
        // The feedback address comes from this static field and appears percent-encoded in the
        // mailto URI, with a subject that names the star count.
        AdManager.emailForRating = "feedback@example.com";
        Activity hub = Robolectric.buildActivity(CCCLCT2203_2203_PersonizedCategoryActivity.class).setup().get();
        rateOnBack(hub, 2);
        Intent mail = next(hub);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback%40example.com?subject=2%20Star%20ccclct2203_rating", mail.getDataString());

        // with no mail app the rating says so instead of crashing
        AppRatingHelper.rateCount = 0;
        // Resetting the count and the stored rate flag lets the dialog open again on the next back
        // press.
        AppRatingHelper.prefsEditor.putBoolean("rate", false).commit();
        // checkActivities(true) makes Robolectric throw when no activity can handle an intent, so
        // the mailto start fails as if no mail app were installed.
        shadowOf(hub.getApplication()).checkActivities(true);
        rateOnBack(hub, 2);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogCloseEndsTheAppAndNoKeepsIt() {
        Activity thanks = Robolectric.buildActivity(CCCLCT2203_2203_Init_ThankyouActivity.class).setup().get();
        // The exit control shows the shared exit dialog held in AppRatingHelper.
        thanks.findViewById(R.id.ccclct2203_thankyou_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AppRatingHelper.exitDialog, dialog);
        // No dismisses the dialog and keeps the activity. A back press shows the exit dialog
        // again, and its exit button finishes the activity.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(thanks.isFinishing());

        thanks.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(thanks.isFinishing());
    }
}
