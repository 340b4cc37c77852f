/*
 * Robolectric tests for the SDK's gift page, which lists other apps from the more-apps JSON stored
 * in ad_pref. Each test stores the settings as the settings request would, opens the activity, and
 * reads rows through the RecyclerView's view holders. They check titles and action labels split
 * from app_name, icons loaded from the logo URLs, and the intents a tap starts. The
 * ThirdPartyADDialog setting decides whether a tap opens its target at once or first shows a
 * confirm dialog. Offline, the list stays empty and Back still closes the page.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ads.GiftListAdapter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GiftDataActivityTest {

    /** The more-apps list as the settings request stores it: three apps and this app itself. */
    private static final String APPS = "["
            + "{\"app_id\":\"1\",\"app_name\":\"News Reader/Read\",\"app_packageName\":\"https://promo.example/news\","
            + "\"app_logo\":\"https://promo.example/app/logo/1.png\",\"app_status\":\"1\"},"
            + "{\"app_id\":\"2\",\"app_name\":\"Music Player\",\"app_packageName\":\"com.example.music\","
            + "\"app_logo\":\"https://promo.example/app/logo/2.png\",\"app_status\":\"1\"},"
            + "{\"app_id\":\"3\",\"app_name\":\"Notes,market://details?id=com.example.notes\",\"app_packageName\":\"com.example.notes\","
            + "\"app_logo\":\"https://promo.example/app/logo/3.png\",\"app_status\":\"1\"},"
            + "{\"app_id\":\"4\",\"app_name\":\"This app\",\"app_packageName\":\"com.brabevex.callertrueid.locator.callerid.truecallerid\","
            + "\"app_logo\":\"https://promo.example/app/logo/1.png\",\"app_status\":\"1\"}]";

    private Application app;

    @Before
    public void freshStart() {
        app = RuntimeEnvironment.getApplication();
        // AdManager keeps a static instance across tests; clearing it keeps one test's instance
        // from serving the next.
        AdManager.instance = null;
        // the system keeps the connectivity broadcast sticky, so the page's receiver gets it on register
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stores the settings as the settings request does: the answer under "response", the lists under "ad_pref". */
    private void storeSettings(String confirmDialog) {
        // ThirdPartyADDialog "1" routes taps through the confirm dialog, "0" opens targets
        // directly, as the tests below show.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("response", "{\"APP_SETTINGS\":{\"ThirdPartyADDialog\":\"" + confirmDialog + "\"}}").commit();
        // The list goes into ad_pref under MORE_APP_EXIT, the key the page reads its rows from.
        app.getSharedPreferences("ad_pref", 0).edit().putString("MORE_APP_EXIT", APPS).commit();
    }

    private Sdk_Gift_Data_Activity open() {
        Sdk_Gift_Data_Activity activity = Robolectric.buildActivity(Sdk_Gift_Data_Activity.class).setup().get();
        // Idling runs work posted during setup, so rows are bound before
        // findViewHolderForAdapterPosition is asked, which returns null for positions not laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static GiftListAdapter.GiftViewHolder row(Sdk_Gift_Data_Activity activity, int position) {
        // Holds only while the position is laid out; a null holder makes the callers' field access
        // throw.
        return (GiftListAdapter.GiftViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Waits until Glide has put the promo icon of the given colour into the row's icon. */
    private static void assertIcon(Sdk_Gift_Data_Activity activity, int position, int colour) throws InterruptedException {
        // Polls up to 400 times, 50 ms apart (about 20 s), sampling pixel (1,1) of the loaded
        // bitmap. Any drawable other than a BitmapDrawable counts as 0, so a placeholder keeps the
        // loop going until the expected ARGB int appears.
        int seen = 0;
        for (int i = 0; i < 400 && seen != colour; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = row(activity, position).icon.getDrawable();
            seen = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) : 0;
        }
        assertEquals(colour, seen);
    }

    @Test
    public void storedAppsShowWithTheirNamesAndIcons() throws Exception {
        storeSettings("0");
        // Only this test starts the server, because only it waits for icons fetched from the logo
        // URLs.
        StubServer server = StubServer.start();
        try {
            Sdk_Gift_Data_Activity activity = open();
            assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
            assertEquals(View.GONE, activity.noDataView.getVisibility());
            // this app's own entry is left out
            assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
            // The title is the part of app_name before the slash and the button label the part
            // after it: "News Reader/Read" gives "News Reader" and "Read", while a name with no
            // slash gets "Install".
            assertEquals("News Reader", row(activity, 0).title.getText().toString());
            assertEquals("Read", row(activity, 0).actionButton.getText().toString());
            assertEquals("Music Player", row(activity, 1).title.getText().toString());
            assertEquals("Install", row(activity, 1).actionButton.getText().toString());
            assertEquals("Notes", row(activity, 2).title.getText().toString());
            // Nothing has been tapped yet, so the first row's seen flag is unset and its new badge
            // shows.
            assertEquals(View.VISIBLE, row(activity, 0).newBadge.getVisibility());
            assertIcon(activity, 0, Color.rgb(0xE5, 0x39, 0x35));
            assertIcon(activity, 1, Color.rgb(0x43, 0xA0, 0x47));
            assertIcon(activity, 2, Color.rgb(0x1E, 0x88, 0xE5));
        } finally {
            server.stop();
        }
    }

    @Test
    public void tapOpensAWebLinkInTheBrowserAndAPackageOnItsStorePage() {
        storeSettings("0");
        Sdk_Gift_Data_Activity activity = open();

        // Row 0's package field holds a web URL, so the tap views it directly; row 1 holds a
        // package name, from which the button builds a store details URL.
        row(activity, 0).container.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://promo.example/news", web.getDataString());
        // the tapped app is marked seen, so its "new" badge goes on the next bind
        assertTrue(Globals.getBooleanPref(activity, "https://promo.example/news"));

        row(activity, 1).actionButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.music", store.getDataString());

        // a name with a second, comma-separated part opens that part instead
        row(activity, 2).container.performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withTheConfirmSettingOnTheDialogComesFirst() {
        storeSettings("1");
        Sdk_Gift_Data_Activity activity = open();

        // With the setting on, the tap starts nothing until the dialog's install button is
        // pressed; that press starts the store intent and dismisses the dialog.
        row(activity, 1).container.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Note : We Will redirect you to Google Play.",
                ((TextView) dialog.findViewById(R.id.noteText)).getText().toString());
        dialog.findViewById(R.id.tvInstall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.music",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // the row's own button asks the same way; closing the dialog opens nothing
        row(activity, 0).actionButton.performClick();
        Dialog web = ShadowDialog.getLatestDialog();
        // For the web row the dialog's button takes the row's own action label.
        assertEquals("Read", ((TextView) web.findViewById(R.id.tvInstall)).getText().toString());
        web.findViewById(R.id.ivCancle).performClick();
        assertFalse(web.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // with no app for the store page both dialogs' buttons say so instead of crashing
        shadowOf(app).checkActivities(true);
        row(activity, 1).container.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInstall).performClick();
        row(activity, 1).actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInstall).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // The count is exactly 2 because none of this test's earlier taps showed a toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void offlineTheListStaysEmptyAndBackCloses() {
        // offline the settings request never stored the lists
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Sdk_Gift_Data_Activity activity = open();
        // With no active network the page shows the no-data view instead of the list and keeps
        // appList empty.
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        assertTrue(activity.appList.isEmpty());

        // Back runs the interstitial, which the stand-in network never fills, and then finishes
        activity.onBackPressed();
        // Idling lets the ad flow's posted callbacks run through to finish() before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
