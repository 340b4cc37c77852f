/*
 * Robolectric tests of AdManager's banner, interstitial and native paths, and of the house
 * interstitial screen. Each test starts with AdManager's static fields reset. withSettings writes
 * the settings JSON and the promo list into shared preferences before the first getInstance, so
 * the new instance finds them. closed counts onAdClosed calls on the one shared listener, which is
 * how a test checks that a close was reported exactly once.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.personal.adsdk.CustomIntAds_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static final String PROMO = "[{\"ad_id\":1,\"app_name\":\"Promo App\",\"app_packageName\":\"com.example.promo\","
            + "\"app_logo\":\"http://promo.example/logo.png\",\"app_banner\":\"http://promo.example/banner.png\","
            + "\"app_shortDecription\":\"A promoted app\",\"app_rating\":\"4.5\",\"app_download\":\"1000\","
            + "\"app_AdFormat\":\"Banner,Interstitial\"}]";

    private Activity activity;
    private int closed;
    private final AdCloseListener listener = () -> closed++;

    @Before
    public void setUp() {
        // Nulling instance makes every getInstance build a fresh AdManager, so no settings carry
        // over from an earlier test.
        AdManager.instance = null;
        AdManager.customAdList = new ArrayList<>();
        // The frequency test depends on -1 as the start value: with it, the first call reaches the
        // networks.
        AdManager.interstitialClickCounter = -1;
        AdManager.adCloseListener = null;
        AdManager.dialogInterstitialAd = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Stores the remote settings the way the start-up fetch leaves them, with the given sequences. */
    private AdManager withSettings(String bannerSequence, String interstitialSequence) {
        // Only AdMob and MyCustomAds are enabled (ad_showAdStatus 1). The two sequence arguments
        // choose which networks are tried for banners and for interstitials, in the order listed.
        String settings = "{\"APP_SETTINGS\":{\"app_adShowStatus\":1,\"CustomAdsInterstitial\":\"1\","
                + "\"customNativeAdBackgroundColor\":\"#FFFFFF\",\"customNativeAdButtonColor\":\"#1565C0\","
                + "\"customNativeAdTextColor\":\"#000000\",\"customNativeAdButtonTextColor\":\"#FFFFFF\","
                + "\"app_adPlatformSequenceBanner\":\"" + bannerSequence + "\","
                + "\"app_adPlatformSequenceInterstitial\":\"" + interstitialSequence + "\"},"
                + "\"PLACEMENT\":{\"Admob\":{\"ad_showAdStatus\":1,\"Banner1\":\"banner-1\",\"Interstitial1\":\"inter-1\"},"
                + "\"Facebookaudiencenetwork\":{\"ad_showAdStatus\":0},\"MyCustomAds\":{\"ad_showAdStatus\":1}}}";
        // The settings go under the package-named preferences and the promo list under "ad_pref".
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putString("response", settings).commit();
        activity.getSharedPreferences("ad_pref", 0).edit().putString("Advertise_List", PROMO).commit();
        return AdManager.getInstance(activity);
    }

    private FrameLayout slot() {
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        return slot;
    }

    @Test
    public void withoutSettingsTheInterstitialClosesAtOnceAndTheBannerStaysEmpty() {
        // With nothing stored, the interstitial must still report one close. The banner must stay
        // empty even after the queued main-looper work has run.
        AdManager adManager = AdManager.getInstance(activity);
        adManager.showInterstitialAdWithSequence(0, activity, listener, "", AdManager.mainClickCount);
        assertEquals(1, closed);
        FrameLayout slot = slot();
        adManager.showBanner(slot, AdManager.admobBannerIds[1], "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void customNetworkFillsTheBannerAndItsButtonOpensTheStore() {
        FrameLayout slot = slot();
        withSettings("MyCustomAds", "").showBanner(slot, AdManager.admobBannerIds[1], "");
        assertEquals("Promo App", ((TextView) slot.findViewById(R.id.primary)).getText().toString());
        // The promo's package name must turn into a market details URI in a VIEW intent.
        slot.findViewById(R.id.cta).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.promo", opened.getDataString());
    }

    @Test
    public void admobNoFillFallsThroughToTheNextNetwork() {
        FrameLayout slot = slot();
        // Earlier main-looper work is drained first, so the single runOneTask below runs the AdMob
        // answer and nothing else.
        shadowOf(Looper.getMainLooper()).idle();
        withSettings("Admob,MyCustomAds", "").showBanner(slot, AdManager.admobBannerIds[1], "");
        // The custom banner must not appear before AdMob has answered.
        assertEquals(0, slot.getChildCount());
        // the AdMob stand-in's no-fill answer, the first task it posted
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("Promo App", ((TextView) slot.findViewById(R.id.primary)).getText().toString());
    }

    /** N: the call reached the network chain (AdMob, which closes it); C: the custom filler showed instead. */
    private String interstitials(AdManager adManager, int frequency, int calls) {
        StringBuilder reached = new StringBuilder();
        // Reset so that every run of the frequency test starts from the same point.
        AdManager.interstitialClickCounter = -1;
        for (int i = 0; i < calls; i++) {
            closed = 0;
            adManager.showInterstitialAdWithSequence(0, activity, listener, "", frequency);
            // A started CustomIntAds_Activity means the custom filler took the call and has not
            // closed yet. Otherwise the AdMob path must already have closed it, synchronously.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                assertEquals(1, closed);
                reached.append('N');
            } else {
                assertEquals(CustomIntAds_Activity.class.getName(), started.getComponent().getClassName());
                assertEquals(0, closed);
                reached.append('C');
            }
        }
        return reached.toString();
    }

    @Test
    public void frequencyDecidesWhichCallsReachTheNetworks() {
        AdManager adManager = withSettings("", "Admob");
        // Frequency 2 sends calls 1 and 3 to the networks; frequency 3 sends calls 1 and 4. The
        // other calls go to the custom filler.
        assertEquals("NCNC", interstitials(adManager, 2, 4));
        assertEquals("NCCNC", interstitials(adManager, 3, 5));
    }

    @Test
    public void customInterstitialClosesItsListenerOnceAndCountsTheShow() {
        withSettings("", "MyCustomAds");
        int shown = AdManager.customInterstitialShowCount;
        // The listener stays pending on AdManager until the promo screen closes.
        AdManager.getInstance(activity).showInterstitialAdWithSequence(0, activity, listener, "", 0);
        assertTrue(AdManager.adCloseListener == listener);
        // Built directly. It still shows the promo because the interstitial call left the ad in
        // CustomIntAds_Activity's static field.
        CustomIntAds_Activity promo = Robolectric.buildActivity(CustomIntAds_Activity.class).setup().get();
        assertEquals("Promo App", ((TextView) promo.findViewById(R.id.custom_ad_name)).getText().toString());
        assertEquals(shown + 1, AdManager.customInterstitialShowCount);
        // Close, Back and closeInterstitial are all tried; together they must produce just one
        // onAdClosed.
        promo.findViewById(R.id.custom_ad_close).performClick();
        promo.onBackPressed();
        AdManager.getInstance(activity).closeInterstitial();
        assertEquals(1, closed);
        assertTrue(promo.isFinishing());
        assertNull(AdManager.adCloseListener);
    }

    @Test
    public void customNativeShowsWithAnEmptyColorSettingAndARatingThatIsNoNumber() {
        FrameLayout slot = slot();
        AdManager adManager = withSettings("", "");
        // The native sequence is written after getInstance, through AdManager.prefs.
        AdManager.prefs.edit().putString("app_adPlatformSequenceNative", "MyCustomAds").commit();
        // The empty button colour and the non-numeric rating are the two inputs showNative must
        // put up with and still fill the slot.
        AdManager.customNativeButtonColor = "";
        CustomAd promo = adManager.getPromoAd("Banner");
        promo.adFormat = "Native";
        promo.rating = "new";
        adManager.showNative(slot, "EFEBEB", "1", "", "", 0);
        assertEquals("Promo App", ((TextView) slot.findViewById(R.id.tv_appname)).getText().toString());
    }

    @Test
    public void aPreloadedDialogInterstitialTakesTheLoadingDialogAway() {
        AdManager adManager = withSettings("", "Admob");
        AdManager.dialogInterstitial = "1";
        // A preloaded dialog interstitial whose overridden methods do nothing, so it never calls
        // back. The loading dialog must be gone anyway.
        AdManager.dialogInterstitialAd = new x5.a() {
            @Override
            public void b(n5.l_2 callback) {
            }

            @Override
            public void d(Activity shownOn) {
            }
        };
        adManager.showInterstitialAdWithSequence(0, activity, listener, "", 0);
        // Reset straight away, because dialogInterstitial is static and setUp does not clear it.
        AdManager.dialogInterstitial = "0";
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
