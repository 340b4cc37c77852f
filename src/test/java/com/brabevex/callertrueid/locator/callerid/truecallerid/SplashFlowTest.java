/*
 * Robolectric tests for the launcher splash. The splash fetches the app settings over HTTP from a
 * local StubServer, stores them and copies them into static AdManager fields. It then runs a geo
 * lookup, starts a VPN when the settings enable it, and finally opens the permission screen and
 * finishes. Tests change single APP_SETTINGS entries through serveSettings and advance time by
 * idling the main looper in short slices, with real sleeps in between for background threads. They
 * assert on the next started activity and service. The ad layer's static state is reset before
 * each test, and the server is stopped after it.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_SplashActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_PermissionActivity;
import com.personal.adsdk.VPNService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.AdManager;
import app.ads.SplashActivity;
import cb.ap;
import cb.cq;
import cb.sc;
import cb.zo;
import stubserver.StubServer;

/** The launcher: settings request, geo lookup, VPN and splash sequence up to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    /**
     * Set by whichever test starts a server and stopped in stopServer; a test that restarts it
     * calls stop itself first.
     */
    private StubServer server;

    @Before
    public void reset() {
        // the ad layer and the VPN stand-in keep static state, which outlives one test here
        AdManager.instance = null;
        // The tests below expect a VPN only when the served settings turn it on, so the flag
        // starts each test at "0".
        AdManager.vpnEnabled = "0";
        AdManager.customAdList.clear();
        AdManager.customBannerShowCount = 0;
        ap.a.clear();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The settings file with the given APP_SETTINGS values (key, value, key, value...). */
    private static JSONObject settings(String... values) throws Exception {
        // Loads the settings file from disk, then overrides entries under APP_SETTINGS pairwise,
        // keeping all others. For example ("VPNEnable", "1") yields the file with only that entry
        // changed. An odd number of values throws ArrayIndexOutOfBoundsException at values[i + 1].
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(
                new File(StubServer.DATA, "settings.example/app/settings.json").toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < values.length; i += 2) {
            settings.getJSONObject("APP_SETTINGS").put(values[i], values[i + 1]);
        }
        return settings;
    }

    private void serveSettings(String... values) throws Exception {
        JSONObject settings = settings(values);
        // Each call starts its own server, so a caller holding an earlier one must stop it first,
        // as aSplashSequenceCutShortStillOpensTheNextScreen does.
        server = StubServer.start();
        server.handle("settings.example", "/app/settings.json", exchange -> StubServer.send(exchange, 200, settings.toString()));
    }

    private static CCCLCT2203_2203_Init_SplashActivity start() throws Exception {
        CCCLCT2203_2203_Init_SplashActivity activity = Robolectric.buildActivity(CCCLCT2203_2203_Init_SplashActivity.class).setup().get();
        waitForNextScreen(activity);
        return activity;
    }

    private static void waitForNextScreen(CCCLCT2203_2203_Init_SplashActivity activity) throws Exception {
        // Gives up after 60 rounds (12 s of looper time plus 3 s of real sleep) without failing;
        // assertOpensNextScreen then reports that no screen came.
        for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Idling only advances the main looper's clock; the real sleep gives network threads
            // time to answer.
            Thread.sleep(50);
        }
    }

    private static void assertOpensNextScreen(CCCLCT2203_2203_Init_SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        // The splash must go to the permission screen and finish itself, leaving only that screen.
        assertEquals(CCCLCT2203_2203_Init_PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static cq vpnState() {
        return ((sc) zo.c().b()).state;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network info; offline removes the active network
        // entirely, so a connectivity check finds none.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    @Test
    public void settingsAreStoredAndAppliedAndTheSplashOpensTheNextScreen() throws Exception {
        server = StubServer.start();
        CCCLCT2203_2203_Init_SplashActivity activity = start();
        assertOpensNextScreen(activity);
        // The raw settings answer is kept under "response" in the package-named preferences; the
        // offline tests rely on it staying empty when nothing was fetched.
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getString("response", "").contains("APP_SETTINGS"));
        assertEquals("admob-interstitial-1", AdManager.admobInterstitialIds[1]);
        assertEquals("http://geo.example/json", AdManager.vpnLocationLink);
        // the geo lookup answered for this machine's address (stubs/data/geo.example/places.csv)
        assertEquals("in", SplashActivity.geoCountryCode);
        SharedPreferences adPrefs = activity.getSharedPreferences("ad_pref", 0);
        // The more-apps list is stored as a JSON array under MORE_APP_EXIT in ad_pref, and both
        // the stored array and AdManager's parsed list hold three entries.
        assertEquals(3, new JSONArray(adPrefs.getString("MORE_APP_EXIT", "")).length());
        // the readers parse what was stored: the more-apps list and the promo ads
        assertEquals(3, AdManager.getInstance(activity).getMoreApps().size());
        assertEquals("Photo Editor", AdManager.getInstance(activity).getPromoAd("Banner").appName);
        assertNull("VPN is off in the settings", shadowOf(activity).getNextStartedService());
    }

    @Test
    public void aSplashSequenceCutShortStillOpensTheNextScreen() throws Exception {
        // the app-open no-fill with no fallback type after it, then no interstitial sequence at all
        serveSettings("appSplashAdType", "AppOpen");
        assertOpensNextScreen(start());
        // The second case needs its own settings, so the first server is stopped before
        // serveSettings starts another.
        server.stop();
        serveSettings("app_adPlatformSequenceInterstitial", "");
        // An empty interstitial sequence must still let the splash move on.
        assertOpensNextScreen(start());
    }

    @Test
    public void withoutNetworkTheSplashStillOpensTheNextScreen() throws Exception {
        setOnline(false);
        CCCLCT2203_2203_Init_SplashActivity activity = start();
        assertOpensNextScreen(activity);
        // Offline, no settings answer is stored, so "response" stays empty.
        assertEquals("", activity.getSharedPreferences(activity.getPackageName(), 0).getString("response", ""));
    }

    @Test
    public void offlineWithTheVpnOnTheSplashWaitsForTheNetworkAndRetries() throws Exception {
        // settings stored by an earlier start turned the VPN on
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("response", settings("VPNEnable", "1").toString()).commit();
        // Going offline after storing VPN-on settings makes the splash wait for a network, not
        // skip ahead.
        setOnline(false);
        CCCLCT2203_2203_Init_SplashActivity activity = Robolectric.buildActivity(CCCLCT2203_2203_Init_SplashActivity.class).setup().get();
        // A fixed 20 rounds (4 s of looper time) is used instead of waitForNextScreen, because
        // here the splash must not move on but sit on the no-internet dialog.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(activity.noInternetDialog.isShowing());
        assertEquals(activity.getString(R.string.connect_internet), activity.retryButton.getText().toString());

        // The retry fetches fresh settings, and these turn the VPN off, so the flow after the
        // retry needs no VPN service.
        serveSettings("VPNEnable", "0");
        setOnline(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time after going online is enough for the button to switch from the
        // connect-internet text to the retry text.
        assertEquals(activity.getString(R.string.retry), activity.retryButton.getText().toString());
        activity.retryButton.performClick();
        waitForNextScreen(activity);
        assertOpensNextScreen(activity);
    }

    @Test
    public void vpnSettingsConnectTheVpnStartVpnServiceAndTheExitStopsIt() throws Exception {
        serveSettings("VPNEnable", "1");
        CCCLCT2203_2203_Init_SplashActivity activity = start();
        assertOpensNextScreen(activity);
        assertEquals(cq.CONNECTED, vpnState());
        assertEquals(VPNService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // the exit dialog's stop, as AppRatingHelper calls it
        new SplashActivity().stopVpn();
        assertEquals(cq.IDLE, vpnState());
    }

    @Test
    public void theGeoAnswerDecidesBetweenVpnAndNoVpn() throws Exception {
        // "1": only a listed country uses the VPN; 203.0.113.x answers IN, 198.51.100.x answers DE
        serveSettings("VPNEnable", "1", "howToUseVPN", "1", "vpnFixcountry", "IN", "vpnLocationLink", "http://geo.example/json/203.0.113.9");
        CCCLCT2203_2203_Init_SplashActivity listed = start();
        assertOpensNextScreen(listed);
        assertEquals(cq.CONNECTED, vpnState());
        assertEquals(VPNService.class.getName(), shadowOf(listed).getNextStartedService().getComponent().getClassName());

        server.stop();
        // ap.a is cleared as in reset, so the second start begins from the same state as the
        // first.
        ap.a.clear();
        serveSettings("VPNEnable", "1", "howToUseVPN", "1", "vpnFixcountry", "IN", "vpnLocationLink", "http://geo.example/json/198.51.100.9");
        CCCLCT2203_2203_Init_SplashActivity unlisted = start();
        assertOpensNextScreen(unlisted);
        // The unlisted answer is still recorded as the geo country, but with howToUseVPN "1" and a
        // country other than IN, no VPN service starts.
        assertEquals("de", SplashActivity.geoCountryCode);
        assertNull(shadowOf(unlisted).getNextStartedService());
    }
}
