package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.personal.adsdk.CustomAppOpenAds_Activity;
import com.personal.adsdk.CustomIntAds_Activity;
import com.personal.adsdk.Globals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import o6.aq;
import o6.ar;
import o6.au;
import o6.bu;
import o6.cr;
import o6.dr;
import o6.hv;
import o6.jf0;
import o6.m50;
import o6.mx;
import o6.nt;
import o6.ot;
import o6.pr;
import o6.q50;
import o6.rp;
import o6.rt;
import o6.st;
import o6.t80;
import o6.tr;
import o6.tt;
import o6.u80;
import o6.uq;
import o6.ut;
import o6.yu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppHelper;

/**
 * Static fields hold the parsed settings, the id tables, the load states and the cached native and
 * interstitial ads, so every AdManager object and every caller sees the same values. The instance
 * fields hold per-call working state: the three network queues, the current banner and
 * interstitial ids, the banner view and its state, the Facebook interstitial object and the
 * progress dialog.
 */
public class AdManager {
    /**
     * Each VPN field is overwritten by parseSettings, where a missing key gives an empty string,
     * so the defaults written here last only until a response has been parsed.
     */
    public static String vpnLocationLink = "";
    /**
     * Holds the object passed to the success override in loadAdmobInterstitial;
     * loadAdmobInterstitial drops it once it is stale, and showInterstitialFor reads it on the
     * "Admob" path.
     */
    public static x5.a admobInterstitial;
    public static String vpnCity = "";
    /**
     * The default "1" survives only while parseSettings has not reached the "howToUseVPN" key; a
     * parsed response without that key sets it to an empty string.
     */
    public static String howToUseVpn = "1";
    /**
     * Ad unit used by loadNativeAd and by the "Admob" path of showNativeFor. showNative and
     * preloadNativeAd write it on every call, even when no load follows.
     */
    public static String nativeAdUnitId;
    public static boolean skipVpn;
    /**
     * True only when "app_AppOpenAdStatus" reads as the integer 1. parseSettings also writes it to
     * prefs, and showAppOpenAd reads that stored copy rather than this field.
     */
    public static boolean appOpenAdStatus;
    /**
     * initAds replaces this with a new empty list just before queuing the small-banner GET
     * request, so earlier contents are dropped on each init that reaches that point.
     */
    public static ArrayList<String> smallBannerList;
    /**
     * Rotation counters start at -1 and are incremented before use, so the first call works with
     * 0. Example: the first showBanner makes bannerCounter 0, and with two alternate networks, 0 %
     * 2 picks the first.
     */
    public static int bannerCounter = -1;
    public static int nativeCounter = -1;
    /**
     * Incremented on every showInterstitialWithFrequency call, including calls made while ads are
     * off, and tested against the frequency. With frequency 3, the calls that make it 0, 3 and 6
     * reach the network chain.
     */
    public static int interstitialClickCounter = -1;
    /**
     * Incremented only when the chain is actually built. It drives the alternate-network rotation,
     * so calls skipped by the frequency do not advance the rotation.
     */
    public static int interstitialShowCounter = -1;
    /**
     * The same pair for showSecondaryInterstitial, kept apart so the two interstitial entry points
     * count and rotate independently.
     */
    public static int secondaryInterstitialClickCounter = -1;
    public static int secondaryInterstitialShowCounter = -1;
    public static String privacyPolicyLink = "";
    public static String packageName = "";
    /**
     * updateDialogStatus and redirectOtherAppStatus steer initAds. Redirect 1 ends in
     * onUpdateRequired whenever a response is stored. Update 1 does so only when the stored
     * version list also contains the running version code.
     */
    public static int updateDialogStatus;
    /**
     * When 1, showInterstitialFor shows the progress dialog for 2000 ms before showing a loaded
     * interstitial; any other value shows the ad at once.
     */
    public static int dialogBeforeAdShow;
    public static int redirectOtherAppStatus;
    /**
     * Starts at 1 so ads run before settings arrive. getIntOrZero turns a missing
     * "app_adShowStatus" into 0, which makes showBanner, showNative and the interstitial and
     * app-open entry points skip ads.
     */
    public static int adShowStatus = 1;
    /**
     * Stored as the parsed value plus one unless it is 0. For example, "app_mainClickCntSwAd" 3
     * becomes 4, while 0 stays 0.
     */
    public static int mainClickCount;
    public static int innerClickCount;
    /**
     * Compared with the string "1" on the off-frequency interstitial paths, where it allows a
     * custom promo interstitial instead of an immediate close.
     */
    public static String customInterstitialStatus = "1";
    public static String appOpenTimerSetting = "7";
    public static String vpnEnabled = "0";
    public static String vpnServers = "";
    public static String vpnCarrierId = "";
    public static String vpnCompulsory = "0";
    public static String vpnBaseHostUrl = "https://vpn.example";
    public static ArrayList<String> vpnCountries;
    public static ArrayList<String> vpnStates;
    /**
     * Preferences file named after the package. The constructor and showAppOpenAd assign it.
     * parseSettings writes the sequences, methods and flags into it, and the show methods read
     * them back from here.
     */
    public static SharedPreferences prefs;
    public static ArrayList<String> vpnCities;
    /**
     * The single host activity shared by all calls. getInstance and the constructor overwrite it,
     * and views, dialogs and loaders use it even where a different context is passed in.
     */
    public static Activity activity;
    public static String vpnFixCountry = "";
    /**
     * Only one pending close callback exists at a time. Each show call replaces it, and
     * closeInterstitial calls it once and sets it to null, so a second close does nothing.
     */
    public static AdCloseListener adCloseListener;
    public static String vpnFixState = "";
    /**
     * Singleton slot filled by getInstance. The constructor does not assign it, so objects made
     * with new stay separate but still share all static state.
     */
    public static AdManager instance;
    /**
     * AdMob id tables use slots from 1 up, and parseSettings leaves slot 0 empty. Banners fill
     * slots 1 and 2, interstitials and natives 1 to 5, and app open 1 and 2. pickAdIdByCount skips
     * empty slots, so an unfilled slot is never chosen.
     */
    public static String[] admobBannerIds = {"", "", "", "", "", ""};
    public static String[] admobInterstitialIds = {"", "", "", "", "", ""};
    public static String[] admobNativeIds = {"", "", "", "", "", ""};
    public static String[] admobAppOpenIds = {"", "", "", ""};
    /**
     * The Facebook tables use only slot 0, which parseSettings fills.
     */
    public static String[] facebookInterstitialIds = {"", "", "", "", "", ""};
    public static String[] facebookBannerIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeBannerIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeIds = {"", "", "", "", "", ""};
    /**
     * Screen flags start at "1" but take whatever string parseSettings finds, including an empty
     * string when the key is absent.
     */
    public static String splashScreen = "1";
    public static String thankYouScreen = "1";
    public static String extraScreen1 = "1";
    public static String extraScreen2 = "1";
    public static String extraScreen3 = "1";
    public static String extraScreen4 = "1";
    /**
     * Color strings go straight into Color.parseColor, so they need a form it accepts, such as
     * "#RRGGBB". The native* set styles AdMob natives; the custom* set styles custom ads and the
     * native banner drawn by showAdmobMedBanner.
     */
    public static String nativeBackgroundColor = "";
    public static String nativeButtonColor = "";
    public static String nativeTextColor = "";
    public static String nativeButtonTextColor = "";
    public static String customNativeBackgroundColor = "";
    public static String customNativeButtonColor = "";
    public static String customNativeTextColor = "";
    public static String customNativeButtonTextColor = "";
    /**
     * Only "1" enables the path in showInterstitialFor that opens a progress dialog and fetches an
     * interstitial on the spot when none is cached.
     */
    public static String dialogInterstitial = "0";
    public static String thirdPartyAdDialog = "1";
    public static String preloadNative = "0";
    public static String preloadBanner = "0";
    public static String inAppRating = "0";
    public static String ratingDialog = "0";
    public static String ratingDialog4StarClose = "0";
    public static String nativeExitDialog = "0";
    public static String emailForRating = "0";
    public static String isRatingCompulsoryCount = "1";
    public static String systemOverlayDialog = "0";
    public static int defaultCount = 1;
    /**
     * With "1", showNextNative renders the held AdMob native once every network has failed, and
     * showAdmobMedBanner re-adds its placeholder view after a binding failure.
     */
    public static String reserveForAdSpaceNative = "0";
    public static String reserveForAdSpaceBanner = "0";
    public static String onDismissInterLoadForward = "0";
    public static String onDismissInterLoadBackward = "0";
    /**
     * Network switches from the "PLACEMENT" section; the show paths treat 1 as enabled.
     */
    public static int admobAdStatus = 0;
    public static int facebookAdStatus = 0;
    public static int customAdsStatus = 0;
    /**
     * Load-id modes: 0 rotates ids through pickAdIdByCount, 2 walks the stored list through
     * getNextAdId, and any other value uses the id the caller passes.
     */
    public static int admobLoadAdIdsType = 0;
    public static int facebookLoadAdIdsType = 0;
    /**
     * When set, showInterstitialFor shows this ad right after opening its dialog instead of
     * requesting a new one.
     */
    public static x5.a dialogInterstitialAd = null;
    /**
     * Cache of custom ads parsed from "Advertise_List"; getPromoAd fills it only while it is
     * empty.
     */
    public static List<CustomAd> customAdList = new ArrayList<>();
    /**
     * Per-format show counts that getPromoAd uses to rotate among matching custom ads. The banner
     * and native counts are incremented after a custom ad has been placed.
     */
    public static int customBannerShowCount = 0;
    public static int customNativeShowCount = 0;
    public static int customInterstitialShowCount = 0;
    public static int customAppOpenShowCount = 0;
    /**
     * Load-state strings: "Start", "Loading", "Loaded" and "Fail". "Loading" blocks new requests
     * until a listener changes it.
     */
    public static String interstitialLoadStatus = "Start";
    public static String nativeLoadStatus = "Start";
    public static boolean secondaryInterstitialRequested = false;
    public static String showNativeBanner = "0";
    /**
     * Native banner cached by loadNativeBannerAd and consumed by showAdmobNativeBanner;
     * nativeBannerLoadStatus and nativeBannerTime describe it.
     */
    public static b6.b_2 preloadedNativeBannerAd = null;
    public static String nativeBannerLoadStatus = "Start";
    public static String destroyVpn = "0";
    /**
     * Wall-clock times in milliseconds of the last load result, success or failure. The cache
     * checks compare them with 14400000 ms.
     */
    public static long interstitialTime = 0L;
    public static long bannerTime = 0L;
    public static long nativeTime = 0L;
    public static long nativeBannerTime = 0L;
    /**
     * Native ad cached by loadNativeAd or preloadNativeAd. The layout methods set it back to null
     * after binding it.
     */
    public static b6.b_2 preloadedNativeAd = null;
    /**
     * Current ids for this object. showBanner stores the ids it was given, and showBannerFor,
     * loadBannerAd and the load-id modes may replace them.
     */
    public String admobBannerId;
    public String facebookBannerId;
    /**
     * Latest Facebook interstitial object. facebookLoadInterAds replaces it before loading, so
     * showInterstitialFor checks the newest one.
     */
    public InterstitialAd facebookInterstitialAd;
    /**
     * Recreated on every showInterstitialFor call but shown only on the two timed paths.
     */
    public Dialog progressDialog;
    public String admobInterstitialId = "";
    public String facebookInterstitialId = "";
    /**
     * Work queues for the fallback chains. The head is the network being tried, and
     * showNextBanner, showNextNative and showNextInterstitial remove it before trying the next.
     */
    public ArrayList<String> bannerNetworks = new ArrayList<>();
    public ArrayList<String> nativeNetworks = new ArrayList<>();
    public ArrayList<String> interstitialNetworks = new ArrayList<>();
    /**
     * Banner state belongs to this object, unlike the native, native-banner and interstitial
     * states, which are static.
     */
    public String bannerLoadStatus = "Start";
    /**
     * Last freshness result from isNativeBannerCached, updated only while a native banner is held.
     */
    public boolean nativeBannerFresh = true;
    /**
     * Banner view preloaded by loadBannerAd and held until showAdmobBanner moves it into a layout.
     */
    public n5.i_2 bannerView = null;

    /**
     * Makes the activity current, points prefs at the package-named file, zeroes the rotation
     * counters and applies any stored response.
     */
    public AdManager(Activity hostActivity) {
        AdManager.activity = hostActivity;
        // prefs is static, so this assignment retargets every object to this activity's
        // preferences.
        String response = (prefs = hostActivity.getSharedPreferences(hostActivity.getPackageName(), Context.MODE_PRIVATE)).getString("response", "");
        // clear the per-network rotation counters
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.commit();
        // With an empty stored response the field defaults stay. A response that is not valid JSON
        // throws in the JSONObject constructor and is swallowed here; parseSettings catches its
        // own failures.
        if (!response.isEmpty()) {
            try {
                parseSettings(new JSONObject(response));
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Preloads one AdMob banner into bannerView for later use by showAdmobBanner; nothing is
     * placed on screen.
     */
    public void loadBannerAd() {
        // isBannerCached also runs for its side effect: when it returns false it clears bannerView
        // and sets the status to "Start". By the next test the status is therefore "Start", and
        // the load depends only on appBannerPreLoad being 1, which is its default when the key is
        // absent.
        if (!bannerLoadStatus.equals("Loading") && !isBannerCached() && Globals.isNetworkConnected(activity)) {
            bannerView = null;
            if (prefs.getInt("appBannerPreLoad", 1) == 1 && bannerLoadStatus.equals("Start") || bannerLoadStatus.equals("Fail")) {
                // Uses AdMob banner slot 1 whatever admobBannerId held before. An empty slot stops
                // the preload before the status changes.
                if ((admobBannerId = admobBannerIds[1]).isEmpty()) {
                    return;
                }
                // Set before the request so overlapping calls see "Loading" and return.
                bannerLoadStatus = "Loading";
                n5.i_2 loadAdView = new n5.i_2(activity);
                loadAdView.setAdSize(n5.g_2.a_3);
                loadAdView.setAdUnitId(admobBannerId);
                n5.f_2.a requestBuilder = new n5.f_2.a();
                loadAdView.a(new n5.f_2(requestBuilder));
                // The c override clears the view and records the time, and the f override stores
                // the loaded view. isBannerCached later needs both a view and "Loaded", so a
                // failed load is never taken as cached.
                loadAdView.setAdListener(new n5.c_2() {
                    @Override
                    public void c(n5.m_2 loadAdError) {
                        AdManager manager = AdManager.this;
                        manager.bannerView = null;
                        manager.bannerLoadStatus = "Fail";
                        AdManager.bannerTime = System.currentTimeMillis();
                    }

                    @Override
                    public void f() {
                        AdManager.this.bannerLoadStatus = "Loaded";
                        AdManager.bannerTime = System.currentTimeMillis();
                        AdManager.this.bannerView = loadAdView;
                    }

                    @Override
                    public void B() {}

                    @Override
                    public void b() {}

                    @Override
                    public void d() {}

                    @Override
                    public void g() {}
                });
            }
        }
    }

    /**
     * Preloads one AdMob native for nativeAdUnitId into preloadedNativeAd, with the same gate as
     * loadBannerAd: after isNativeCached resets the status, the request goes out only when
     * appNativePreLoad is 1. parseSettings stores that key through getIntOrZero, so a response
     * without it turns native preloading off.
     */
    public void loadNativeAd() {
        if (!nativeLoadStatus.equals("Loading") && !isNativeCached()
                && (prefs.getInt("appNativePreLoad", 1) == 1 && nativeLoadStatus.equals("Start") || nativeLoadStatus.equals("Fail"))) {
            nativeLoadStatus = "Loading";
            Activity hostActivity = AdManager.activity;
            String adUnitId = nativeAdUnitId;
            // Each call through the builder below catches RemoteException on its own, so one
            // failing step does not stop the later ones.
            s5.a.d(hostActivity, "context cannot be null");
            ar clientApi = cr.a.c;
            q50 adapterCreator = new q50();
            Objects.requireNonNull(clientApi);
            tr loaderBuilder = (tr) new uq(clientApi, hostActivity, adUnitId, adapterCreator).d(hostActivity, false);
            // On success the ad, the "Loaded" state and the time are stored together, so
            // isNativeCached accepts the ad until it is 14400000 ms old.
            b6.b_2.c_2 loadedListener = new b6.b_2.c_2() {
                @Override
                public void a(b6.b_2 nativeAd) {
                    AdManager.preloadedNativeAd = nativeAd;
                    AdManager.nativeLoadStatus = "Loaded";
                    AdManager.nativeTime = System.currentTimeMillis();
                }
            };
            try {
                loaderBuilder.C4(new u80(loadedListener));
            } catch (RemoteException e) {
                s5.a.M3("Failed to add google native ad listener", e);
            }
            // The c override clears the cached ad and marks "Fail", which lets the next call
            // retry.
            n5.c_2 adListener = new n5.c_2() {
                @Override
                public void c(n5.m_2 loadAdError) {
                    AdManager.preloadedNativeAd = null;
                    AdManager.nativeLoadStatus = "Fail";
                    AdManager.nativeTime = System.currentTimeMillis();
                }
            };
            try {
                loaderBuilder.l1(new rp(adListener));
            } catch (RemoteException e) {
                s5.a.M3("Failed to set AdListener.", e);
            }
            q5.d_2.a optionsBuilder = new q5.d_2.a();
            q5.d_2 options = new q5.d_2(optionsBuilder);
            try {
                loaderBuilder.n1(new mx(options));
            } catch (RemoteException e) {
                s5.a.M3("Failed to specify native ad options", e);
            }
            n5.e_2 adLoader;
            try {
                // If building throws RemoteException, a loader wrapped around a new bu object is
                // used, so the request line below still has a loader to call.
                adLoader = new n5.e_2(hostActivity, loaderBuilder.b(), aq.a);
            } catch (RemoteException e) {
                s5.a.x3("Failed to build AdLoader.", e);
                bu fallbackLoader = new bu();
                adLoader = new n5.e_2(hostActivity, new au(fallbackLoader), aq.a);
            }
            nt requestBuilder = new nt();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ot request = new ot(requestBuilder);
            try {
                adLoader.c.d0(adLoader.a_3.a(adLoader.b, request));
            } catch (RemoteException e) {
                s5.a.x3("Failed to load ad.", e);
            }
        }
    }

    /**
     * Same as loadNativeAd but takes the unit id and stores it in nativeAdUnitId first, so later
     * loadNativeAd calls reuse it.
     */
    public void preloadNativeAd(String adUnitId) {
        nativeAdUnitId = adUnitId;
        if (!nativeLoadStatus.equals("Loading") && !isNativeCached()
                && (prefs.getInt("appNativePreLoad", 1) == 1 && nativeLoadStatus.equals("Start") || nativeLoadStatus.equals("Fail"))) {
            String unitId = nativeAdUnitId;
            // A null id returns after the status test but before the status changes, so the state
            // stays "Start".
            if (unitId == null) {
                return;
            }
            nativeLoadStatus = "Loading";
            Activity hostActivity = AdManager.activity;
            s5.a.d(hostActivity, "context cannot be null");
            ar clientApi = cr.a.c;
            q50 adapterCreator = new q50();
            Objects.requireNonNull(clientApi);
            tr loaderBuilder = (tr) new uq(clientApi, hostActivity, unitId, adapterCreator).d(hostActivity, false);
            b6.b_2.c_2 loadedListener = new b6.b_2.c_2() {
                @Override
                public void a(b6.b_2 nativeAd) {
                    AdManager.preloadedNativeAd = nativeAd;
                    AdManager.nativeLoadStatus = "Loaded";
                    AdManager.nativeTime = System.currentTimeMillis();
                }
            };
            try {
                loaderBuilder.C4(new u80(loadedListener));
            } catch (RemoteException e) {
                s5.a.M3("Failed to add google native ad listener", e);
            }
            n5.c_2 adListener = new n5.c_2() {
                @Override
                public void c(n5.m_2 loadAdError) {
                    AdManager.preloadedNativeAd = null;
                    AdManager.nativeLoadStatus = "Fail";
                    AdManager.nativeTime = System.currentTimeMillis();
                }
            };
            try {
                loaderBuilder.l1(new rp(adListener));
            } catch (RemoteException e) {
                s5.a.M3("Failed to set AdListener.", e);
            }
            q5.d_2.a optionsBuilder = new q5.d_2.a();
            q5.d_2 options = new q5.d_2(optionsBuilder);
            try {
                loaderBuilder.n1(new mx(options));
            } catch (RemoteException e) {
                s5.a.M3("Failed to specify native ad options", e);
            }
            n5.e_2 adLoader;
            try {
                adLoader = new n5.e_2(hostActivity, loaderBuilder.b(), aq.a);
            } catch (RemoteException e) {
                s5.a.x3("Failed to build AdLoader.", e);
                bu fallbackLoader = new bu();
                adLoader = new n5.e_2(hostActivity, new au(fallbackLoader), aq.a);
            }
            nt requestBuilder = new nt();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ot request = new ot(requestBuilder);
            try {
                adLoader.c.d0(adLoader.a_3.a(adLoader.b, request));
            } catch (RemoteException e) {
                s5.a.x3("Failed to load ad.", e);
            }
        }
    }

    /**
     * Preloads a native banner from AdMob native slot 4 into preloadedNativeBannerAd. It shares
     * the appNativePreLoad gate with the native preload and also needs Globals.isNetworkConnected
     * to return true.
     */
    public void loadNativeBannerAd() {
        if (!nativeBannerLoadStatus.equals("Loading") && !isNativeBannerCached() && Globals.isNetworkConnected(AdManager.activity)
                && (prefs.getInt("appNativePreLoad", 1) == 1 && nativeBannerLoadStatus.equals("Start") || nativeBannerLoadStatus.equals("Fail"))) {
            nativeBannerLoadStatus = "Loading";
            Activity hostActivity = AdManager.activity;
            String adUnitId = admobNativeIds[4];
            s5.a.d(hostActivity, "context cannot be null");
            ar clientApi = cr.a.c;
            q50 adapterCreator = new q50();
            Objects.requireNonNull(clientApi);
            tr loaderBuilder = (tr) new uq(clientApi, hostActivity, adUnitId, adapterCreator).d(hostActivity, false);
            // Stores the result rather than showing it; showAdmobNativeBanner takes it later when
            // isNativeBannerCached accepts it.
            b6.b_2.c_2 loadedListener = new b6.b_2.c_2() {
                @Override
                public void a(b6.b_2 nativeAd) {
                    AdManager.preloadedNativeBannerAd = nativeAd;
                    AdManager.nativeBannerLoadStatus = "Loaded";
                    AdManager.nativeBannerTime = System.currentTimeMillis();
                }
            };
            try {
                loaderBuilder.C4(new u80(loadedListener));
            } catch (RemoteException e) {
                s5.a.M3("Failed to add google native ad listener", e);
            }
            n5.c_2 adListener = new n5.c_2() {
                @Override
                public void c(n5.m_2 loadAdError) {
                    AdManager.preloadedNativeBannerAd = null;
                    AdManager.nativeBannerLoadStatus = "Fail";
                    AdManager.nativeBannerTime = System.currentTimeMillis();
                }
            };
            try {
                loaderBuilder.l1(new rp(adListener));
            } catch (RemoteException e) {
                s5.a.M3("Failed to set AdListener.", e);
            }
            q5.d_2.a optionsBuilder = new q5.d_2.a();
            q5.d_2 options = new q5.d_2(optionsBuilder);
            try {
                loaderBuilder.n1(new mx(options));
            } catch (RemoteException e) {
                s5.a.M3("Failed to specify native ad options", e);
            }
            n5.e_2 adLoader;
            try {
                adLoader = new n5.e_2(hostActivity, loaderBuilder.b(), aq.a);
            } catch (RemoteException e) {
                s5.a.x3("Failed to build AdLoader.", e);
                bu fallbackLoader = new bu();
                adLoader = new n5.e_2(hostActivity, new au(fallbackLoader), aq.a);
            }
            nt requestBuilder = new nt();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ot request = new ot(requestBuilder);
            try {
                adLoader.c.d0(adLoader.a_3.a(adLoader.b, request));
            } catch (RemoteException e) {
                s5.a.x3("Failed to load ad.", e);
            }
        }
    }

    /**
     * Shows an AdMob banner in layout using admobBannerId. A fresh cached view is moved in
     * directly; otherwise a new view is loaded and added when its f override runs. Failures pass
     * the layout to showNextBanner, and any exception is caught and printed.
     */
    public final void showAdmobBanner(ViewGroup layout) {
        try {
            // An empty id hands the slot to the next network. A set id with AdMob off or no
            // connection returns without touching the layout or the chain.
            if (admobBannerId.isEmpty() || admobAdStatus == 0 || !Globals.isNetworkConnected(activity)) {
                // With no id the next network in the chain gets the slot.
                if (admobBannerId.isEmpty()) {
                    showNextBanner(layout);
                }
                return;
            }
            // A preload in progress is not waited for; the slot goes to the next network.
            if (this.bannerLoadStatus.equals("Loading")) {
                showNextBanner(layout);
                return;
            }
            // Called only for its side effect of resetting a stale or unloaded banner, so the test
            // below sees null and "Start".
            isBannerCached();
            // After that reset, this branch runs whenever no fresh banner is held; the else branch
            // runs only with a fresh "Loaded" bannerView.
            if (bannerView == null & (this.bannerLoadStatus.equals("Start") || this.bannerLoadStatus.equals("Fail"))) {
                this.bannerLoadStatus = "Loading";
                n5.i_2 loadAdView = new n5.i_2(activity);
                loadAdView.setAdSize(n5.g_2.a_3);
                loadAdView.setAdUnitId(admobBannerId);
                n5.f_2.a requestBuilder = new n5.f_2.a();
                loadAdView.a(new n5.f_2(requestBuilder));
                loadAdView.setAdListener(new n5.c_2() {
                    // On failure the layout is emptied and the next network is tried with the same
                    // layout.
                    @Override
                    public void c(n5.m_2 loadAdError) {
                        AdManager.this.bannerLoadStatus = "Fail";
                        AdManager.bannerTime = System.currentTimeMillis();
                        if (layout != null) {
                            layout.removeAllViews();
                        }
                        AdManager.this.showNextBanner(layout);
                    }

                    // On success the layout contents are replaced by the loaded view.
                    @Override
                    public void f() {
                        AdManager.this.bannerLoadStatus = "Loaded";
                        AdManager.bannerTime = System.currentTimeMillis();
                        if (layout != null) {
                            layout.removeAllViews();
                        }
                        layout.addView(loadAdView);
                    }

                    @Override
                    public void B() {}

                    @Override
                    public void b() {}

                    // The d override resets the state and calls loadBannerAd, so another banner is
                    // preloaded for the next show.
                    @Override
                    public void d() {
                        AdManager.this.bannerLoadStatus = "Start";
                        AdManager.this.loadBannerAd();
                    }

                    @Override
                    public void g() {}
                });
            } else {
                // The cached view moves into the layout, then the state is reset to "Start" and
                // loadBannerAd runs. Its isBannerCached check then drops the bannerView reference,
                // which now belongs to the layout, and starts a fresh preload.
                if (layout != null) {
                    layout.removeAllViews();
                }
                layout.addView(bannerView);
                this.bannerLoadStatus = "Start";
                loadBannerAd();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows an AdMob native banner from native slot 4 in layout. It uses the cached one when
     * fresh, or loads a new one that is shown as soon as it arrives. Offline, a disabled network,
     * an empty id or a load in progress sends the layout to the next banner network.
     */
    public final void showAdmobNativeBanner(ViewGroup layout) {
        if (!Globals.isNetworkConnected(AdManager.activity)) {
            showNextBanner(layout);
            return;
        }
        if (!admobNativeIds[4].isEmpty() && admobAdStatus != 0) {
            if (nativeBannerLoadStatus.equals("Loading")) {
                showNextBanner(layout);
                return;
            }
            // Called for its side effect only: a stale or missing entry is cleared and set to
            // "Start".
            isNativeBannerCached();
            if (preloadedNativeBannerAd == null && (nativeBannerLoadStatus.equals("Start") || nativeBannerLoadStatus.equals("Fail"))) {
                nativeBannerLoadStatus = "Loading";
                Activity hostActivity = AdManager.activity;
                String adUnitId = admobNativeIds[4];
                s5.a.d(hostActivity, "context cannot be null");
                ar clientApi = cr.a.c;
                q50 adapterCreator = new q50();
                Objects.requireNonNull(clientApi);
                tr loaderBuilder = (tr) new uq(clientApi, hostActivity, adUnitId, adapterCreator).d(hostActivity, false);
                b6.b_2.c_2 loadedListener = new b6.b_2.c_2() {
                    // This listener renders straight into layout instead of caching, so
                    // preloadedNativeBannerAd stays null for this load; showAdmobMedBanner then
                    // starts the next preload.
                    @Override
                    public void a(b6.b_2 nativeAd) {
                        AdManager.nativeBannerLoadStatus = "Loaded";
                        AdManager.nativeBannerTime = System.currentTimeMillis();
                        AdManager.this.showAdmobMedBanner(nativeAd, layout);
                    }
                };
                try {
                    loaderBuilder.C4(new u80(loadedListener));
                } catch (RemoteException e) {
                    s5.a.M3("Failed to add google native ad listener", e);
                }
                // A failed load records "Fail" and passes the layout on to the next banner
                // network.
                n5.c_2 adListener = new n5.c_2() {
                    @Override
                    public void c(n5.m_2 loadAdError) {
                        AdManager.preloadedNativeBannerAd = null;
                        AdManager.nativeBannerLoadStatus = "Fail";
                        AdManager.nativeBannerTime = System.currentTimeMillis();
                        AdManager.this.showNextBanner(layout);
                    }
                };
                try {
                    loaderBuilder.l1(new rp(adListener));
                } catch (RemoteException e) {
                    s5.a.M3("Failed to set AdListener.", e);
                }
                q5.d_2.a optionsBuilder = new q5.d_2.a();
                q5.d_2 options = new q5.d_2(optionsBuilder);
                try {
                    loaderBuilder.n1(new mx(options));
                } catch (RemoteException e) {
                    s5.a.M3("Failed to specify native ad options", e);
                }
                n5.e_2 adLoader;
                try {
                    adLoader = new n5.e_2(hostActivity, loaderBuilder.b(), aq.a);
                } catch (RemoteException e) {
                    s5.a.x3("Failed to build AdLoader.", e);
                    bu fallbackLoader = new bu();
                    adLoader = new n5.e_2(hostActivity, new au(fallbackLoader), aq.a);
                }
                nt requestBuilder = new nt();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                ot request = new ot(requestBuilder);
                try {
                    adLoader.c.d0(adLoader.a_3.a(adLoader.b, request));
                } catch (RemoteException e) {
                    s5.a.x3("Failed to load ad.", e);
                }
            } else {
                // The status is reset before rendering, so the loadNativeBannerAd call inside
                // showAdmobMedBanner can start a new preload.
                boolean hasAd = preloadedNativeBannerAd != null;
                if (nativeBannerLoadStatus.equals("Loaded") & hasAd) {
                    nativeBannerLoadStatus = "Start";
                    showAdmobMedBanner(preloadedNativeBannerAd, layout);
                } else {
                    showNextBanner(layout);
                }
            }
            return;
        }
        showNextBanner(layout);
    }

    /**
     * Builds bannerNetworks from the stored banner settings and starts the chain with its head.
     * The ids given here become the instance ids that showBannerFor may rotate.
     */
    public void showBanner(ViewGroup layout, String admobBannerId, String facebookBannerId) {
        try {
            this.admobBannerId = admobBannerId;
            this.facebookBannerId = facebookBannerId;
            // With ads off nothing is shown and bannerCounter stays where it is.
            if (adShowStatus != 0) {
                bannerCounter++;
                int adMethod = prefs.getInt("app_howShowAdBanner", 0);
                String adSequence = prefs.getString("app_adPlatformSequenceBanner", "");
                String alternateSequence = prefs.getString("app_alernateAdShowBanner", "");
                bannerNetworks = new ArrayList<>();
                // Method 0 takes "app_adPlatformSequenceBanner" in order, and method 1 puts the
                // rotated network first. Any other method, or an empty list for the chosen method,
                // leaves the queue empty and shows nothing.
                if (adMethod == 0 && !adSequence.isEmpty()) {
                    String[] platforms = adSequence.split(",");
                    for (int i = 0; i < platforms.length; i++) {
                        bannerNetworks.add(platforms[i]);
                    }
                } else if (adMethod == 1 && !alternateSequence.isEmpty()) {
                    // the network picked by rotation goes first, the rest of the sequence follows
                    String[] alternates = alternateSequence.split(",");
                    // Example: alternates "Admob,Facebookaudiencenetwork", sequence
                    // "Admob,Facebookaudiencenetwork,MyCustomAds" and bannerCounter 1. 1 % 2 is 1,
                    // so "Facebookaudiencenetwork" goes first, and the sequence then adds "Admob"
                    // and "MyCustomAds" while skipping the duplicate.
                    for (int i = 0; i <= 10; i++) {
                        if (bannerCounter % alternates.length == i) {
                            bannerNetworks.add(alternates[i]);
                        }
                    }
                    // Entries equal to the head are skipped, so the rotated network is not tried
                    // twice. If the rotation added no head, nothing from the sequence is added
                    // either.
                    String[] platforms = adSequence.split(",");
                    for (int i = 0; i < platforms.length; i++) {
                        if (bannerNetworks.size() != 0 && !bannerNetworks.get(0).equals(platforms[i])) {
                            bannerNetworks.add(platforms[i]);
                        }
                    }
                }
                if (bannerNetworks.size() != 0) {
                    showBannerFor(bannerNetworks.get(0), layout);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles the app-open slot. The only ad shown from here is a custom promo ad, through
     * CustomAppOpenAds_Activity; every other path calls the listener at once and clears it.
     */
    public void showAppOpenAd(Context context, AdCloseListener listener) {
        AdManager.adCloseListener = listener;
        if (adShowStatus == 0) {
            listener.onAdClosed();
        } else {
            Activity hostActivity = AdManager.activity;
            AdCloseListener currentListener;
            // prefs is reassigned from the current activity. The decision uses the stored
            // "app_AppOpenAdStatus" flag written by parseSettings, not the appOpenAdStatus field.
            if (!(prefs = hostActivity.getSharedPreferences(hostActivity.getPackageName(), Context.MODE_PRIVATE)).getBoolean("app_AppOpenAdStatus", false)) {
                currentListener = AdManager.adCloseListener;
                if (currentListener == null) {
                    return;
                }
            } else if (admobAppOpenIds[1].equalsIgnoreCase("na")) {
                currentListener = AdManager.adCloseListener;
                if (currentListener == null) {
                    return;
                }
            } else {
                // The activity, the ad and the listener are handed over through static fields
                // before the activity starts. The method then returns without clearing
                // adCloseListener.
                CustomAd customAd = getInstance(AdManager.activity).getPromoAd("AppOpen");
                if (customAd != null) {
                    Activity currentActivity = AdManager.activity;
                    AdCloseListener closeListener = AdManager.adCloseListener;
                    CustomAppOpenAds_Activity.activity = currentActivity;
                    CustomAppOpenAds_Activity.customAd = customAd;
                    CustomAppOpenAds_Activity.closeListener = closeListener;
                    currentActivity.startActivity(new Intent(CustomAppOpenAds_Activity.activity, CustomAppOpenAds_Activity.class));
                    return;
                }
                currentListener = AdManager.adCloseListener;
                if (currentListener == null) {
                    return;
                }
            }
            currentListener.onAdClosed();
        }
        // Reached after the listener has been called on each non-custom path, so a later close
        // cannot fire it twice.
        AdManager.adCloseListener = null;
    }

    /**
     * Variant of showInterstitialWithFrequency for AdMob interstitial slot 2, with its own click
     * and show counters. If slot 2 is empty or "na", the listener is called at once and not
     * stored.
     */
    public void showSecondaryInterstitial(int iconResId, Context context, AdCloseListener listener, String sequence, int frequency) {
        if (!admobInterstitialIds[2].equalsIgnoreCase("na") && !admobInterstitialIds[2].isEmpty()) {
            secondaryInterstitialRequested = true;
            AdManager.adCloseListener = listener;
            // Incremented before the ads-off test, so calls made while ads are off still advance
            // the frequency count.
            int clickCount = ++secondaryInterstitialClickCounter;
            if (adShowStatus == 0) {
                listener.onAdClosed();
            } else {
                // Frequency 0 shows on every call; otherwise the chain runs only when the count is
                // a multiple of it. For example, frequency 2 gives counts 0, 2 and 4.
                if (frequency == 0 || clickCount % frequency == 0) {
                    secondaryInterstitialShowCounter++;
                    int howShowAdInterstitial = prefs.getInt("app_howShowAdInterstitial", 0);
                    String adSequence = prefs.getString("app_adPlatformSequenceInterstitial", "");
                    String alternateSequence = prefs.getString("app_alernateAdShowInterstitial", "");
                    // A caller sequence overrides the stored one and forces ordered mode, so the
                    // alternate rotation is used only when sequence is empty.
                    if (!sequence.isEmpty()) {
                        howShowAdInterstitial = 0;
                    } else {
                        sequence = adSequence;
                    }
                    interstitialNetworks = new ArrayList<>();
                    if (howShowAdInterstitial == 0 && !sequence.isEmpty()) {
                        String[] platforms = sequence.split(",");
                        for (int i = 0; i < platforms.length; i++) {
                            interstitialNetworks.add(platforms[i]);
                        }
                    } else if (howShowAdInterstitial == 1 && !alternateSequence.isEmpty()) {
                        String[] alternates = alternateSequence.split(",");
                        for (int i = 0; i <= 10; i++) {
                            if (secondaryInterstitialShowCounter % alternates.length == i) {
                                interstitialNetworks.add(alternates[i]);
                            }
                        }
                        String[] platforms = sequence.split(",");
                        for (int i = 0; i < platforms.length; i++) {
                            if (interstitialNetworks.size() != 0 && !interstitialNetworks.get(0).equals(platforms[i])) {
                                interstitialNetworks.add(platforms[i]);
                            }
                        }
                    } else {
                        AdCloseListener currentListener = AdManager.adCloseListener;
                        if (currentListener != null) {
                            currentListener.onAdClosed();
                            AdManager.adCloseListener = null;
                        }
                    }
                    // The chain keeps adCloseListener, and showInterstitialFor or
                    // closeInterstitial releases it later. That is why this path returns before
                    // the clearing line.
                    if (interstitialNetworks.size() != 0) {
                        showInterstitialFor(iconResId, interstitialNetworks.get(0), context);
                    }
                    return;
                }
                AdCloseListener currentListener;
                // Off-frequency calls: the slot 2 test repeats the entry check, so only
                // customInterstitialStatus and the availability of a custom ad decide between the
                // promo screen and an immediate close.
                if (customInterstitialStatus.equals("1") && !admobInterstitialIds[2].equalsIgnoreCase("na")) {
                    CustomAd customAd = getInstance(activity).getPromoAd("Interstitial");
                    if (customAd != null) {
                        try {
                            // CustomIntAds_Activity.start receives the listener. If it throws, the
                            // exception is printed and the listener is neither called nor cleared.
                            CustomIntAds_Activity.start(activity, AdManager.adCloseListener, customAd);
                            return;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            return;
                        }
                    }
                    currentListener = AdManager.adCloseListener;
                    if (currentListener == null) {
                        return;
                    }
                } else {
                    currentListener = AdManager.adCloseListener;
                    if (currentListener == null) {
                        return;
                    }
                }
                currentListener.onAdClosed();
            }
            AdManager.adCloseListener = null;
        } else {
            listener.onAdClosed();
        }
    }

    /**
     * Places the next custom "Banner" promo ad in layout, or passes to the next network when
     * getPromoAd finds none.
     */
    public final void showCustomBanner(ViewGroup layout) {
        CustomAd ads = getPromoAd("Banner");
        if (ads != null) {
            View customBanner = LayoutInflater.from(activity).inflate(R.layout.cust_banner, layout, false);
            CardView mainAdsCard = (CardView) customBanner.findViewById(R.id.mainAdsCard);
            TextView adText = (TextView) customBanner.findViewById(R.id.AD);
            CardView ctaCard = (CardView) customBanner.findViewById(R.id.cardviewCta);
            TextView cta = (TextView) customBanner.findViewById(R.id.cta);
            TextView headline = (TextView) customBanner.findViewById(R.id.primary);
            TextView body = (TextView) customBanner.findViewById(R.id.secondary);
            // Color.parseColor throws IllegalArgumentException for an empty or malformed custom
            // color. There is no local catch, so the exception leaves before the layout is touched
            // and reaches the catch in showBannerFor.
            ctaCard.setCardBackgroundColor(Color.parseColor(customNativeButtonColor));
            cta.setTextColor(Color.parseColor(customNativeButtonTextColor));
            mainAdsCard.setCardBackgroundColor(Color.parseColor(customNativeBackgroundColor));
            headline.setTextColor(Color.parseColor(customNativeTextColor));
            body.setTextColor(Color.parseColor(customNativeTextColor));
            adText.setTextColor(Color.parseColor(customNativeButtonTextColor));
            adText.setBackgroundColor(Color.parseColor(customNativeButtonColor));
            ImageView iconView = (ImageView) customBanner.findViewById(R.id.icon);
            try {
                // The logo loads asynchronously after the banner has already been added below. If
                // it fails, the listener removes the banner again and tries the next network.
                Glide.with(activity).load(ads.logo).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        layout.removeAllViews();
                        AdManager.this.showNextBanner(layout);
                        return false;
                    }

                    // Returning false lets Glide place the image into iconView itself.
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        return false;
                    }
                }).into(iconView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            headline.setText(ads.appName);
            body.setText(ads.description);
            customBanner.findViewById(R.id.cta).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A value containing "http" is opened as a web URL. Anything else is treated
                    // as a package id and opened as a market details URI; for example,
                    // "com.example.game" opens the store page for that id.
                    String link = ads.packageName;
                    if (link.contains("http")) {
                        Uri uri = Uri.parse(link);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        AdManager.activity.startActivity(intent);
                    } else {
                        // open play store
                        AdManager.activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + link)));
                    }
                }
            });
            // The counter is raised after the ad is placed, so the next getPromoAd("Banner") call
            // picks the following matching ad.
            layout.removeAllViews();
            layout.addView(customBanner);
            customBannerShowCount++;
        } else {
            showNextBanner(layout);
        }
    }

    /**
     * Builds nativeNetworks from the stored native settings, as showBanner does for banners, and
     * starts the chain. Unlike showBanner, it also needs Globals.isNetworkConnected to return
     * true.
     */
    public void showNative(ViewGroup layout, String backgroundColor, String layoutType, String adUnitId, String secondaryId, int cornerRadius) {
        nativeAdUnitId = adUnitId;
        if (adShowStatus != 0 && Globals.isNetworkConnected(activity)) {
            nativeCounter++;
            int adMethod = prefs.getInt("app_howShowAdNative", 0);
            String adSequence = prefs.getString("app_adPlatformSequenceNative", "");
            String alternateSequence = prefs.getString("app_alernateAdShowNative", "");
            nativeNetworks = new ArrayList<>();
            // Example in alternate mode: with alternates "MyCustomAds,Admob" and nativeCounter 2,
            // 2 % 2 is 0, so "MyCustomAds" leads and the other sequence entries follow.
            if (adMethod == 0 && !adSequence.isEmpty()) {
                String[] platforms = adSequence.split(",");
                for (int i = 0; i < platforms.length; i++) {
                    nativeNetworks.add(platforms[i]);
                }
            } else if (adMethod == 1 && !alternateSequence.isEmpty()) {
                String[] alternates = alternateSequence.split(",");
                for (int i = 0; i <= 10; i++) {
                    if (nativeCounter % alternates.length == i) {
                        nativeNetworks.add(alternates[i]);
                    }
                }
                String[] platforms = adSequence.split(",");
                for (int i = 0; i < platforms.length; i++) {
                    if (nativeNetworks.size() != 0 && !nativeNetworks.get(0).equals(platforms[i])) {
                        nativeNetworks.add(platforms[i]);
                    }
                }
            }
            if (nativeNetworks.size() != 0) {
                showNativeFor(nativeNetworks.get(0), layout, layoutType, backgroundColor, cornerRadius);
            }
        }
    }

    /**
     * Tries to show one interstitial from network. Each miss calls showNextInterstitial, which
     * moves down interstitialNetworks and ends with closeInterstitial when the queue runs out.
     */
    public final void showInterstitialFor(int iconResId, String network, Context context) {
        // Offline, the call moves to the next network, which runs this same check. While the
        // connection stays down, the chain ends in closeInterstitial.
        if (!Globals.isNetworkConnected(activity)) {
            showNextInterstitial(iconResId, activity);
            return;
        }
        // The dialog is built on every call but shown only on the two timed paths at the end.
        progressDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.fb_ad_progress_dialog, null);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CountDownTimer timer;
        // The outer test is true for anything except an enabled "Admob" network. That side handles
        // Facebook and custom ads; the else side handles AdMob.
        if (!network.equals("Admob") || admobAdStatus != 1) {
            InterstitialAd facebookAd;
            // Facebook is used only if it is enabled and an InterstitialAd object exists;
            // otherwise the custom network is checked, and anything else moves on.
            if (!network.equals("Facebookaudiencenetwork") || facebookAdStatus != 1 || (facebookAd = this.facebookInterstitialAd) == null) {
                if (network.equals("MyCustomAds") && customAdsStatus == 1) {
                    // An interstitial slot 1 of "na" ends the whole chain through
                    // closeInterstitial instead of moving to the next network.
                    if (admobInterstitialIds[1].equalsIgnoreCase("na")) {
                        closeInterstitial();
                        return;
                    }
                    CustomAd customAd = getInstance(activity).getPromoAd("Interstitial");
                    if (customAd != null) {
                        // If starting the custom activity throws, the exception is printed and the
                        // chain continues with the next network.
                        try {
                            CustomIntAds_Activity.start(activity, adCloseListener, customAd);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                showNextInterstitial(iconResId, context);
                return;
            }
            // An unloaded Facebook ad starts a new load for a later call and gives this call to
            // the next network. In mode 2 the id list is restarted from its head first.
            if (!facebookAd.isAdLoaded()) {
                if (facebookLoadAdIdsType == 2) {
                    facebookInterstitialId = getNextAdId("Facebookaudiencenetwork", "I", "First");
                }
                facebookLoadInterAds((Activity) context, facebookInterstitialId);
                showNextInterstitial(iconResId, context);
                return;
            }
            // Without the pre-ad dialog the ad is shown at once. The listener is released later by
            // the onInterstitialDismissed override in facebookLoadInterAds.
            if (dialogBeforeAdShow != 1) {
                this.facebookInterstitialAd.show();
                return;
            }
            // The dialog stays up for 2000 ms, and the ad is shown in onFinish.
            progressDialog.show();
            timer = new CountDownTimer(2000, 100L) {
                @Override
                public void onFinish() {
                    AdManager.this.progressDialog.dismiss();
                    AdManager.this.facebookInterstitialAd.show();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    long tenths = millisUntilFinished / 10L;
                    long half = tenths / 2;
                }
            };
        } else {
            // AdMob side: a cached ad is shown now. Without one, the call uses the dialog
            // interstitial path, or starts a background load and moves to the next network.
            x5.a loadedAd = admobInterstitial;
            if (loadedAd == null) {
                // The user waits on a dialog while an interstitial is fetched only when
                // dialogInterstitial is "1" and slot 1 holds an id other than "na".
                if (dialogInterstitial.equals("1") && !admobInterstitialIds[1].isEmpty() && !admobInterstitialIds[1].equalsIgnoreCase("na")) {
                    Activity hostActivity = (Activity) context;
                    if (!Globals.isNetworkConnected(hostActivity)) {
                        showNextInterstitial(iconResId, hostActivity);
                        return;
                    }
                    Dialog dialog = new Dialog(hostActivity, R.style.AppAlertDialog);
                    dialog.setContentView(LayoutInflater.from(hostActivity).inflate(R.layout.fb_ad_progress_dialog, null));
                    dialog.setCancelable(false);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    // A preloaded dialogInterstitialAd skips the request: the dialog is dismissed
                    // and the ad is shown right away. Otherwise DialogInterstitialLoadCallback
                    // receives the manager, the open dialog and the activity.
                    x5.a preloadedAd = dialogInterstitialAd;
                    if (preloadedAd == null) {
                        n5.f_2.a requestBuilder = new n5.f_2.a();
                        n5.f_2 request = new n5.f_2(requestBuilder);
                        x5.a.a(hostActivity, admobInterstitialIds[1], request, new DialogInterstitialLoadCallback(this, dialog, hostActivity));
                        return;
                    }
                    dialog.dismiss();
                    preloadedAd.d(hostActivity);
                    return;
                }
                // Starts a load for later calls, then passes this call on. In mode 2,
                // admobInterstitialId is reset to the head of the id list only after that load has
                // started with slot 1.
                loadAdmobInterstitial(activity, admobInterstitialIds[1]);
                showNextInterstitial(iconResId, context);
                if (admobLoadAdIdsType == 2) {
                    admobInterstitialId = getNextAdId("Admob", "I", "First");
                }
                return;
            }
            // Same timing rule as the Facebook side: with dialogBeforeAdShow 1, a 2000 ms dialog
            // comes before the show.
            if (dialogBeforeAdShow != 1) {
                loadedAd.d((Activity) context);
                return;
            }
            progressDialog.show();
            timer = new CountDownTimer(2000, 10L) {
                @Override
                public void onFinish() {
                    AdManager.this.progressDialog.dismiss();
                    AdManager.admobInterstitial.d((Activity) context);
                }

                @Override
                public void onTick(long millisUntilFinished) {}
            };
        }
        // Only the two timed dialog paths reach this line; every other path has already returned.
        timer.start();
    }

    /**
     * Renders one native ad for network into layout, or passes the same arguments to
     * showNextNative. layoutType selects the template: "1" to "7" for AdMob through
     * showAdmobNative, and "1" to "6" for custom ads with their own sizing.
     */
    public final void showNativeFor(String network, ViewGroup layout, String layoutType, String backgroundColor, int cornerRadius) {
        boolean isAdmob = network.equals("Admob");
        if (isAdmob && admobAdStatus == 1) {
            // A load already in progress is not waited for; the call falls through to the next
            // network.
            if (!nativeLoadStatus.equals("Loading")) {
                // Called for its side effect of clearing a stale or unloaded native ad.
                isNativeCached();
                if (preloadedNativeAd == null && (nativeLoadStatus.equals("Start") || nativeLoadStatus.equals("Fail"))) {
                    nativeLoadStatus = "Loading";
                    Activity hostActivity = AdManager.activity;
                    String adUnitId = nativeAdUnitId;
                    s5.a.d(hostActivity, "context cannot be null");
                    ar clientApi = cr.a.c;
                    q50 adapterCreator = new q50();
                    Objects.requireNonNull(clientApi);
                    tr loaderBuilder = (tr) new uq(clientApi, hostActivity, adUnitId, adapterCreator).d(hostActivity, false);
                    // NativeLoadedListener and NativeLoadFailListener receive this manager and all
                    // the layout arguments, so the result of this load is tied to this same
                    // layout.
                    NativeLoadedListener loadListener = new NativeLoadedListener(this, layout, layoutType, backgroundColor, cornerRadius);
                    try {
                        loaderBuilder.C4(new u80(loadListener));
                    } catch (RemoteException e) {
                        s5.a.M3("Failed to add google native ad listener", e);
                    }
                    NativeLoadFailListener failListener = new NativeLoadFailListener(this, layout, layoutType, backgroundColor, cornerRadius);
                    try {
                        loaderBuilder.l1(new rp(failListener));
                    } catch (RemoteException e) {
                        s5.a.M3("Failed to set AdListener.", e);
                    }
                    q5.d_2.a optionsBuilder = new q5.d_2.a();
                    q5.d_2 options = new q5.d_2(optionsBuilder);
                    try {
                        loaderBuilder.n1(new mx(options));
                    } catch (RemoteException e) {
                        s5.a.M3("Failed to specify native ad options", e);
                    }
                    n5.e_2 adLoader;
                    try {
                        pr loaderInterface = loaderBuilder.b();
                        aq parcel = aq.a;
                        adLoader = new n5.e_2(hostActivity, loaderInterface, parcel);
                    } catch (RemoteException e) {
                        s5.a.x3("Failed to build AdLoader.", e);
                        bu fallbackLoader = new bu();
                        au fallbackInterface = new au(fallbackLoader);
                        aq parcel = aq.a;
                        adLoader = new n5.e_2(hostActivity, fallbackInterface, parcel);
                    }
                    nt requestBuilder = new nt();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    ot request = new ot(requestBuilder);
                    try {
                        adLoader.c.d0(adLoader.a_3.a(adLoader.b, request));
                        return;
                    } catch (RemoteException e) {
                        s5.a.x3("Failed to load ad.", e);
                        return;
                    }
                }
                // Only a fresh "Loaded" ad reaches here. The status is reset before rendering so
                // that the loadNativeAd call inside the layout methods can start the next preload.
                boolean hasAd = preloadedNativeAd != null;
                if (nativeLoadStatus.equals("Loaded") & hasAd) {
                    nativeLoadStatus = "Start";
                    showAdmobNative(preloadedNativeAd, layout, layoutType, backgroundColor, cornerRadius);
                    return;
                }
            }
            showNextNative(layout, layoutType, backgroundColor, cornerRadius);
        } else if (network.equals("MyCustomAds") && customAdsStatus == 1) {
            // Custom branch: picks a "Native" promo ad, and tries the next network when there is
            // none.
            CustomAd customAd = getPromoAd("Native");
            if (customAd != null) {
                // cust_med_native is inflated first as the fallback, so a layoutType outside "1"
                // to "6", such as "7", keeps it with the params from its XML.
                View view = LayoutInflater.from(AdManager.activity).inflate(R.layout.cust_med_native, layout, false);
                FrameLayout.LayoutParams params;
                if (layoutType.equals("1")) {
                    view = LayoutInflater.from(AdManager.activity).inflate(R.layout.cust_med_native, layout, false);
                    // Heights are fractions of the screen height in pixels. On a 2000 px screen,
                    // "1" gives 800, "2" gives 440 and "3" gives 1200, while "4" to "6" fill the
                    // parent.
                    int height = AdManager.activity.getResources().getDisplayMetrics().heightPixels * 40 / 100;
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    view.setLayoutParams(params);
                } else if (layoutType.equals("2")) {
                    view = LayoutInflater.from(AdManager.activity).inflate(R.layout.cust_small_native, layout, false);
                    int height = AdManager.activity.getResources().getDisplayMetrics().heightPixels * 22 / 100;
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    view.setLayoutParams(params);
                } else if (layoutType.equals("3")) {
                    view = LayoutInflater.from(AdManager.activity).inflate(R.layout.cust_exit_native, layout, false);
                    int height = AdManager.activity.getResources().getDisplayMetrics().heightPixels * 60 / 100;
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    view.setLayoutParams(params);
                } else if (layoutType.equals("4")) {
                    view = LayoutInflater.from(AdManager.activity).inflate(R.layout.cust_med_native_recyclerview, layout, false);
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                } else if (layoutType.equals("5")) {
                    view = LayoutInflater.from(AdManager.activity).inflate(R.layout.cust_med_native_banner, layout, false);
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                } else if (layoutType.equals("6")) {
                    view = LayoutInflater.from(AdManager.activity).inflate(R.layout.cust_med_native_banner2, layout, false);
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                }
                // An empty or unparsable custom color setting leaves the layout's own colors from
                // that one on.
                try {
                    ((TextView) view.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor(customNativeButtonColor));
                    ((CardView) view.findViewById(R.id.mainAdsCard)).setCardBackgroundColor(Color.parseColor(customNativeBackgroundColor));
                    ((TextView) view.findViewById(R.id.tv_desc)).setTextColor(Color.parseColor(customNativeTextColor));
                    ((TextView) view.findViewById(R.id.tv_appname)).setTextColor(Color.parseColor(customNativeTextColor));
                    ((TextView) view.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(customNativeButtonTextColor));
                    ((TextView) view.findViewById(R.id.tvAD)).setTextColor(Color.parseColor(customNativeButtonTextColor));
                    ((TextView) view.findViewById(R.id.tvAD)).setBackgroundColor(Color.parseColor(customNativeButtonColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageView bannerImage = (ImageView) view.findViewById(R.id.iv_banner);
                ImageView logoImage = (ImageView) view.findViewById(R.id.iv_logo);
                TextView appNameText = (TextView) view.findViewById(R.id.tv_appname);
                LinearLayout appPanel = (LinearLayout) view.findViewById(R.id.ll_app_panel);
                RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ad_stars);
                TextView ratingText = (TextView) view.findViewById(R.id.tv_rating);
                TextView downloadText = (TextView) view.findViewById(R.id.tv_download);
                TextView descriptionText = (TextView) view.findViewById(R.id.tv_desc);
                TextView callToAction = (TextView) view.findViewById(R.id.ad_call_to_action);
                try {
                    RequestBuilder<Drawable> bannerRequest = Glide.with(AdManager.activity).load(customAd.banner);
                    DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
                    bannerRequest.diskCacheStrategy(cacheStrategy).listener(new ImageLoadListener(this, layout, layoutType, backgroundColor, cornerRadius)).into(bannerImage);
                    Glide.with(AdManager.activity).load(customAd.logo).diskCacheStrategy(cacheStrategy).into(logoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String ctaText;
                // Links containing "http" get a fixed title and "Play Now" and hide the app panel;
                // package ids show the app name and "Install". The panel visibility set here is
                // overridden by the layoutType test below.
                if (customAd.packageName.contains("http")) {
                    appNameText.setText("Play & Win Coins Daily.");
                    appPanel.setVisibility(View.GONE);
                    ctaText = "Play Now";
                } else {
                    appNameText.setText(customAd.appName.trim());
                    appPanel.setVisibility(View.VISIBLE);
                    ctaText = "Install";
                }
                callToAction.setText(ctaText);
                // A rating that is not a number leaves the stars empty.
                try {
                    ratingBar.setRating(Float.parseFloat(customAd.rating));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The raw rating string is shown even when the star bar could not parse it.
                ratingText.setText("(" + customAd.rating + ")");
                downloadText.setText(customAd.downloads + " +");
                descriptionText.setText(customAd.description.trim());
                // LinkClickListener receives the manager and the ad whose link the button serves.
                callToAction.setOnClickListener(new LinkClickListener(this, customAd));
                layout.removeAllViews();
                // The final panel visibility depends only on layoutType: hidden for "4", "5", "6"
                // and "7", and shown for every other type. For example, an "http" ad in layout "1"
                // ends with the panel visible.
                if (!layoutType.equals("7") && !layoutType.equals("4") && !layoutType.equals("5") && !layoutType.equals("6")) {
                    appPanel.setVisibility(View.VISIBLE);
                } else {
                    appPanel.setVisibility(View.GONE);
                }
                layout.addView(view);
                // Raised after the view is added, so the next native custom ad comes next in
                // rotation.
                customNativeShowCount++;
            } else {
                showNextNative(layout, layoutType, backgroundColor, cornerRadius);
            }
        } else {
            if (network.equals("Facebookaudiencenetwork") && facebookAdStatus == 1) {
                // Facebook native ads are not rendered here; fall through to the next network
            }
            showNextNative(layout, layoutType, backgroundColor, cornerRadius);
        }
    }

    /**
     * Returns the next custom ad whose app_AdFormat list contains format, or null when none matches.
     * The list is read from "ad_pref" only while the cache is empty.
     */
    public CustomAd getPromoAd(String format) {
        // The size is checked once. A non-empty cache is reused even if "Advertise_List" changes
        // in prefs, while an empty parse result makes every call read and parse again.
        int size = customAdList.size();
        int index = 0;
        if (size == 0) {
            ArrayList<CustomAd> list = new ArrayList<>();
            SharedPreferences sharedPreferences = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                // A missing key gives an empty string, which JSONArray rejects with JSONException,
                // leaving the list empty. An entry that fails part way ends the loop but keeps the
                // entries already added.
                JSONArray array = new JSONArray(sharedPreferences.getString("Advertise_List", ""));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CustomAd customAd = new CustomAd();
                    // Each entry must hold an integer "ad_id" and every string key below, or the
                    // parse stops at that entry.
                    jsonObject.getInt("ad_id");
                    customAd.appName = jsonObject.getString("app_name");
                    customAd.packageName = jsonObject.getString("app_packageName");
                    customAd.logo = jsonObject.getString("app_logo");
                    customAd.banner = jsonObject.getString("app_banner");
                    customAd.description = jsonObject.getString("app_shortDecription");
                    customAd.rating = jsonObject.getString("app_rating");
                    customAd.downloads = jsonObject.getString("app_download");
                    customAd.adFormat = jsonObject.getString("app_AdFormat");
                    list.add(customAd);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            customAdList = list;
        }
        ArrayList<CustomAd> matching = new ArrayList<>();
        if (customAdList.size() != 0) {
            for (int i = 0; i < customAdList.size(); i++) {
                // Formats match only exact comma-separated items: "Banner,Native" matches
                // "Native", but "Banner, Native" yields " Native" and does not.
                if (!customAdList.get(i).adFormat.isEmpty() && Arrays.asList(customAdList.get(i).adFormat.split(",")).contains(format)) {
                    matching.add(customAdList.get(i));
                }
            }
        }
        int formatIndex = -1;
        switch (format) {
            case "Native":
                formatIndex = 0;
                break;
            case "Interstitial":
                formatIndex = 1;
                break;
            case "AppOpen":
                formatIndex = 2;
                break;
            case "Banner":
                formatIndex = 3;
                break;
            case "NativeBanner":
                formatIndex = 4;
                break;
            default:
                break;
        }
        // Maps the format to its show counter. "NativeBanner" and unknown formats use 0, so they
        // always get the first matching ad.
        int showCount = formatIndex != 0 ? formatIndex != 1 ? formatIndex != 2 ? formatIndex != 3 ? 0
                : customBannerShowCount : customAppOpenShowCount : customInterstitialShowCount : customNativeShowCount;
        CustomAd result = null;
        if (matching.size() != 0) {
            // Picks the ad at showCount modulo the match count. Example: three matching banners
            // and customBannerShowCount 4 give 4 % 3 = 1, the second match.
            for (; index <= matching.size(); index++) {
                if (showCount % matching.size() == index) {
                    result = matching.get(index);
                }
            }
        }
        return result;
    }

    /**
     * With no stored response
     * no callback runs at all. Otherwise exactly one of onUpdateRequired or onComplete is called,
     * and onComplete comes before any network setup.
     */
    public void initAds(InitListener listener, int versionCode) {
        // The counters are zeroed just as in the constructor, so each pickAdIdByCount rotation
        // restarts from a count of 1 after init.
        String response = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.commit();
        if (!response.isEmpty()) {
            try {
                // parseSettings runs before EXTRA_DATA is read. If that object is missing,
                // getJSONObject throws, onExtraData is skipped, and the settings already parsed
                // stay in force.
                JSONObject settings = new JSONObject(response);
                parseSettings(settings);
                settings.getJSONObject("EXTRA_DATA");
                JSONObject extraData = settings.getJSONObject("EXTRA_DATA");
                listener.onExtraData(extraData);
            } catch (Exception exception) {
            }
            String storeUrl;
            // With redirect status 1, the update check is skipped and onUpdateRequired gets a
            // store URL for "app_newPackageName" instead of this app.
            if (redirectOtherAppStatus != 1) {
                boolean showUpdate = false;
                // The update prompt needs three things: the parsed updateDialogStatus of 1, the
                // stored "app_updateAppDialogStatus" of 1, and the running code in
                // "app_versionCode". Example: "12,13" with versionCode 13 matches, while "12, 13"
                // stores " 13" and does not.
                if (updateDialogStatus == 1) {
                    if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
                        String[] versions = prefs.getString("app_versionCode", "").split(",");
                        try {
                            showUpdate = Arrays.asList(versions).contains("" + versionCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showUpdate = false;
                        }
                    }
                }
                if (!showUpdate) {
                    // onComplete is called before the small-banner request and the network SDK
                    // setup, so the caller continues without waiting for them.
                    listener.onComplete();
                    (smallBannerList = new ArrayList<>()).clear();
                    // The GET request is added to the queue from AppHelper.getRequestQueue, with
                    // SmallBannerResponseListener for the response and NoOpErrorListener for
                    // errors.
                    StringRequest request = new StringRequest(Request.Method.GET, "http://promo.example/app/smallbanner/", new SmallBannerResponseListener(),
                            new NoOpErrorListener());
                    AppHelper.getRequestQueue(AdManager.activity).add(request);
                    if (admobAdStatus == 1) {
                        Activity hostActivity = AdManager.activity;
                        NoOpInitializationListener initListener = new NoOpInitializationListener();
                        ut settingManager = ut.a();
                        // Under the lock on settingManager.c, only the branch where neither e nor
                        // f is set runs the setup calls. Later calls take one of the first two
                        // branches, which add initListener or call c() instead.
                        synchronized (settingManager.c) {
                            if (settingManager.e) {
                                ut.a().b.add(initListener);
                            } else if (settingManager.f) {
                                settingManager.c();
                            } else {
                                settingManager.e = true;
                                ut.a().b.add(initListener);
                                // A null activity throws IllegalArgumentException out of initAds,
                                // since this test sits outside the inner try.
                                if (hostActivity == null) {
                                    throw new IllegalArgumentException("Context cannot be null.");
                                }
                                try {
                                    if (m50.a == null) {
                                        m50.a = new m50();
                                    }
                                    m50.a.a(hostActivity, null);
                                    settingManager.d(hostActivity);
                                    settingManager.d.N2(new tt(settingManager));
                                    settingManager.d.p4(new q50());
                                    settingManager.d.b();
                                    settingManager.d.z2(null, new m6.b_2<>(null));
                                    Objects.requireNonNull(settingManager.g);
                                    Objects.requireNonNull(settingManager.g);
                                    hv.a(hostActivity);
                                    yu<Boolean> initFlag = hv.j3;
                                    if (!dr.a.d.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                                        s5.a.r3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                        settingManager.h = new st(settingManager);
                                        jf0.a.post(new rt(settingManager, initListener));
                                    }
                                } catch (RemoteException e) {
                                    s5.a.M3("MobileAdsSettingManager initialization failed", e);
                                }
                            }
                        }
                    }
                    // Facebook setup runs only when that network is enabled, after the AdMob
                    // block.
                    if (facebookAdStatus == 1) {
                        AudienceNetworkAds.initialize(AdManager.activity);
                        AdSettings.addTestDevice("HASHED ID");
                    }
                    return;
                }
                // Reaching this line means the version matched, so the store URL points at this
                // app's own package.
                storeUrl = "https://play.google.com/store/apps/details?id=" + AdManager.activity.getPackageName();
            } else {
                storeUrl = "https://play.google.com/store/apps/details?id=" + prefs.getString("app_newPackageName", "");
            }
            // Both update cases end here without onComplete.
            listener.onUpdateRequired(storeUrl);
        }
    }

    /**
     * Builds the more-apps list from "MORE_APP_SPLASH" in "ad_pref", skipping this app's own
     * package and marking each entry as installed or not.
     */
    public ArrayList<AdItem> getMoreApps() {
        ArrayList<AdItem> list = new ArrayList<>();
        SharedPreferences sharedPreferences = AdManager.activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            String moreApps = sharedPreferences.getString("MORE_APP_SPLASH", "");
            JSONArray array = new JSONArray(moreApps);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if (!jsonObject.getString("app_packageName").equals(AdManager.activity.getPackageName())) {
                    String appId = jsonObject.getString("app_id");
                    String appName = jsonObject.getString("app_name");
                    String appPackageName = jsonObject.getString("app_packageName");
                    String appLogo = jsonObject.getString("app_logo");
                    String appStatus = jsonObject.getString("app_status");
                    // display rating and size are generated, not taken from the store
                    String rating = ("" + (Math.random() * 0.7899999618530273 + 4.300000190734863)).substring(0, 3);
                    // The size is truncated to one decimal. A raw 7.4567 becomes 74 after the
                    // cast, then 7.4 after dividing, giving "7.4 MB"; the range runs from 4.3 to
                    // just under 12.09.
                    String size = ("" + (int) ((Math.random() * 7.789999961853027 + 4.300000190734863) * 10) / 10.0) + " MB";
                    Activity hostActivity = AdManager.activity;
                    String installedPackage = jsonObject.getString("app_packageName");
                    boolean installed;
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is not
                        // found on the device, and that case becomes false.
                        hostActivity.getPackageManager().getApplicationInfo(installedPackage, 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    Boolean isInstalled = installed;
                    list.add(new AdItem(appId, appName, appPackageName, appLogo, appStatus, rating, size, isInstalled));
                }
            }
        } catch (JSONException e) {
            // A JSONException ends the loop but the entries already built are returned; a missing
            // key yields an empty list.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Dispatches a loaded AdMob native to one of seven templates by layoutType. Types "1", "5",
     * "6" and "7" delegate, while "2" to "4" bind inline; any other value renders nothing.
     */
    public void showAdmobNative(b6.b_2 nativeAd, ViewGroup layout, String layoutType, String backgroundColor, int cornerRadius) {
        switch (layoutType) {
            case "1":
                showAdmobMediumNative(nativeAd, layout);
                break;
            case "2":
                {
                    // Small template. Colors and binding share one try, so an unparsable native
                    // color stops before the view is added, and the catch shows ll_space in a view
                    // that was never attached to layout.
                    View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
                    try {
                        if ((LinearLayout) view.findViewById(R.id.ll_space) != null) {
                            ((CardView) view.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor(nativeBackgroundColor));
                        }
                        ((CardView) view.findViewById(R.id.adview_card)).setCardBackgroundColor(Color.parseColor(nativeBackgroundColor));
                        ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(nativeTextColor));
                        ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(nativeTextColor));
                        ((TextView) view.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeButtonColor));
                        ((TextView) view.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(nativeButtonTextColor));
                        ((TextView) view.findViewById(R.id.adText)).setTextColor(Color.parseColor(nativeButtonTextColor));
                        ((TextView) view.findViewById(R.id.adText)).setBackgroundColor(Color.parseColor(nativeButtonColor));
                        // The ad view stays invisible while assets are bound and is shown only at the end. If
                        // a step throws, it stays hidden and the ll_space placeholder is shown
                        // instead.
                        NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
                        layout.removeAllViews();
                        layout.addView(view);
                        adView.setVisibility(View.INVISIBLE);
                        adView.setHeadlineView(view.findViewById(R.id.ad_headline));
                        adView.setBodyView(view.findViewById(R.id.ad_body));
                        adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(view.findViewById(R.id.ad_app_icon));
                        adView.setPriceView(view.findViewById(R.id.ad_price));
                        adView.setStarRatingView(view.findViewById(R.id.ad_stars));
                        adView.setStoreView(view.findViewById(R.id.ad_store));
                        adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
                        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                        ((TextView) adView.getBodyView()).setText(nativeAd.b());
                        ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
                        View iconView;
                        int iconVisibility;
                        // The icon follows the c field of the cast ad. When it is null, the icon
                        // view gets 8, the value of View.GONE; otherwise its b drawable is set and
                        // the view gets 0, View.VISIBLE.
                        if (((t80) nativeAd).c == null) {
                            iconView = adView.getIconView();
                            iconVisibility = 8;
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                            iconView = adView.getIconView();
                            iconVisibility = 0;
                        }
                        iconView.setVisibility(iconVisibility);
                        if (nativeAd.f() == null) {
                            adView.getPriceView().setVisibility(View.GONE);
                        } else {
                            adView.getPriceView().setVisibility(View.GONE);
                            ((TextView) adView.getPriceView()).setText(nativeAd.f());
                        }
                        if (nativeAd.h() == null) {
                            adView.getStoreView().setVisibility(View.GONE);
                        } else {
                            adView.getStoreView().setVisibility(View.GONE);
                            ((TextView) adView.getStoreView()).setText(nativeAd.h());
                        }
                        View starRatingView;
                        int ratingVisibility;
                        if (nativeAd.g() == null) {
                            starRatingView = adView.getStarRatingView();
                            ratingVisibility = 8;
                        } else {
                            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
                            starRatingView = adView.getStarRatingView();
                            ratingVisibility = 0;
                        }
                        starRatingView.setVisibility(ratingVisibility);
                        if (nativeAd.a() == null) {
                            adView.getAdvertiserView().setVisibility(View.GONE);
                        } else {
                            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                            adView.getAdvertiserView().setVisibility(View.VISIBLE);
                        }
                        adView.setNativeAd(nativeAd);
                        adView.setVisibility(View.VISIBLE);
                        // After binding, the cache is emptied and loadNativeAd is asked for the
                        // next ad, since this one now belongs to the view.
                        preloadedNativeAd = null;
                        nativeLoadStatus = "Start";
                        loadNativeAd();
                        break;
                    } catch (Exception e) {
                        Log.e("TAG", "Error" + e.getMessage());
                        ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
                        break;
                    }
                }
            case "3":
                {
                    // Exit template sized to 60% of the screen height, for example 1200 px on a
                    // 2000 px screen. backgroundColor arrives without "#", so "FFFFFF" becomes
                    // "#FFFFFF".
                    View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_exit, null);
                    ((FrameLayout) view.findViewById(R.id.root)).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            activity.getResources().getDisplayMetrics().heightPixels * 60 / 100));
                    try {
                        ((LinearLayout) view.findViewById(R.id.ll_space)).setBackgroundColor(Color.parseColor("#" + backgroundColor));
                        ((TextView) view.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeButtonColor));
                        ((CardView) view.findViewById(R.id.mainAdsCard)).setCardBackgroundColor(Color.parseColor(nativeBackgroundColor));
                        ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(nativeTextColor));
                        ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(nativeTextColor));
                        ((TextView) view.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(nativeButtonTextColor));
                        ((TextView) view.findViewById(R.id.tvAD)).setTextColor(Color.parseColor(nativeButtonTextColor));
                        ((TextView) view.findViewById(R.id.tvAD)).setBackgroundColor(Color.parseColor(nativeButtonColor));
                        NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
                        layout.removeAllViews();
                        layout.addView(view);
                        adView.setVisibility(View.INVISIBLE);
                        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                        adView.setPriceView(adView.findViewById(R.id.ad_price));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                        adView.setStoreView(adView.findViewById(R.id.ad_store));
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        adView.getMediaView().setMediaContent(nativeAd.e());
                        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                        ((TextView) adView.getBodyView()).setText(nativeAd.b());
                        ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
                        View iconView;
                        int iconVisibility;
                        if (((t80) nativeAd).c == null) {
                            iconView = adView.getIconView();
                            iconVisibility = 8;
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                            iconView = adView.getIconView();
                            iconVisibility = 0;
                        }
                        iconView.setVisibility(iconVisibility);
                        // In this template, a missing price, store or rating is made invisible
                        // rather than gone, so those views keep their space.
                        if (nativeAd.f() == null) {
                            adView.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getPriceView()).setText(nativeAd.f());
                        }
                        if (nativeAd.h() == null) {
                            adView.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getStoreView()).setText(nativeAd.h());
                        }
                        View starRatingView;
                        int ratingVisibility;
                        if (nativeAd.g() == null) {
                            starRatingView = adView.getStarRatingView();
                            ratingVisibility = 4;
                        } else {
                            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
                            starRatingView = adView.getStarRatingView();
                            ratingVisibility = 0;
                        }
                        starRatingView.setVisibility(ratingVisibility);
                        if (nativeAd.a() != null) {
                            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                        }
                        adView.getAdvertiserView().setVisibility(View.GONE);
                        adView.setNativeAd(nativeAd);
                        adView.setVisibility(View.VISIBLE);
                        // This case clears the cache but does not call loadNativeAd, so the next
                        // native load waits for a later show or preload call.
                        preloadedNativeAd = null;
                        nativeLoadStatus = "Start";
                        break;
                    } catch (Exception e) {
                        // On failure the ll_space placeholder is shown and the card is hidden.
                        e.printStackTrace();
                        ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
                        ((CardView) view.findViewById(R.id.mainAdsCard)).setVisibility(View.GONE);
                        break;
                    }
                }
            case "4":
                {
                    // List-row template. It fills its parent and applies cornerRadius to the card;
                    // its binding follows the exit template, with a FIT_CENTER media scale and no
                    // price, store or rating handling.
                    View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_recycleview, null);
                    try {
                        ((LinearLayout) view.findViewById(R.id.ll_space)).setBackgroundColor(Color.parseColor("#" + backgroundColor));
                        ((CardView) view.findViewById(R.id.mainAdsCard)).setCardBackgroundColor(Color.parseColor(nativeBackgroundColor));
                        ((MaterialButton) view.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeButtonColor));
                        ((MaterialButton) view.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(nativeButtonTextColor));
                        ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(nativeTextColor));
                        ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(nativeTextColor));
                        ((TextView) view.findViewById(R.id.tvAD)).setTextColor(Color.parseColor(nativeButtonTextColor));
                        ((TextView) view.findViewById(R.id.tvAD)).setBackgroundColor(Color.parseColor(nativeButtonColor));
                        ((CardView) view.findViewById(R.id.mainAdsCard)).setRadius(cornerRadius);
                        NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
                        ((RelativeLayout) view.findViewById(R.id.root)).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        layout.removeAllViews();
                        layout.addView(view);
                        adView.setVisibility(View.INVISIBLE);
                        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
                        adView.setMediaView(mediaView);
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                        adView.setPriceView(adView.findViewById(R.id.ad_price));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                        adView.setStoreView(adView.findViewById(R.id.ad_store));
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                        adView.getMediaView().setMediaContent(nativeAd.e());
                        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                        ((TextView) adView.getBodyView()).setText(nativeAd.b());
                        ((MaterialButton) adView.getCallToActionView()).setText(nativeAd.c());
                        View iconView;
                        int iconVisibility;
                        if (((t80) nativeAd).c == null) {
                            iconView = adView.getIconView();
                            iconVisibility = 8;
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                            iconView = adView.getIconView();
                            iconVisibility = 0;
                        }
                        iconView.setVisibility(iconVisibility);
                        if (nativeAd.a() != null) {
                            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                        }
                        adView.getAdvertiserView().setVisibility(View.GONE);
                        adView.setNativeAd(nativeAd);
                        adView.setVisibility(View.VISIBLE);
                        preloadedNativeAd = null;
                        nativeLoadStatus = "Start";
                        loadNativeAd();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
                        ((CardView) view.findViewById(R.id.mainAdsCard)).setVisibility(View.GONE);
                        break;
                    }
                }
            case "5":
                showAdmobMedBanner1(nativeAd, layout);
                break;
            case "6":
                showAdmobMedBanner2(nativeAd, layout, backgroundColor);
                break;
            case "7":
                {
                    // pick one of the two medium layouts at random
                    int choice = new Random().nextInt(2) + 1;
                    if (choice != 1) {
                        if (choice != 2) {
                            break;
                        }
                        showAdmobMediumNative2(nativeAd, layout);
                        break;
                    }
                    showAdmobMediumNative(nativeAd, layout);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Medium template sized to 40% of the screen height. The root is added to layout before
     * binding starts, so an exception during binding leaves the ll_space placeholder visible in
     * the layout.
     */
    public void showAdmobMediumNative(b6.b_2 nativeAd, ViewGroup layout) {
        View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
        try {
            ((FrameLayout) view.findViewById(R.id.root)).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().heightPixels * 40 / 100));
            // ll_space_card is colored only when the template has an ll_space view.
            if ((LinearLayout) view.findViewById(R.id.ll_space) != null) {
                ((CardView) view.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor(nativeBackgroundColor));
            }
            ((CardView) view.findViewById(R.id.adview_card)).setCardBackgroundColor(Color.parseColor(nativeBackgroundColor));
            ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(nativeTextColor));
            ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(nativeTextColor));
            ((TextView) view.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeButtonColor));
            ((TextView) view.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.adText)).setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.adText)).setBackgroundColor(Color.parseColor(nativeButtonColor));
            NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
            layout.removeAllViews();
            layout.addView(view);
            adView.setVisibility(View.INVISIBLE);
            adView.setMediaView((MediaView) view.findViewById(R.id.ad_media));
            adView.setHeadlineView(view.findViewById(R.id.ad_headline));
            adView.setBodyView(view.findViewById(R.id.ad_body));
            adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            adView.setIconView(view.findViewById(R.id.ad_app_icon));
            adView.setPriceView(view.findViewById(R.id.ad_price));
            adView.setStarRatingView(view.findViewById(R.id.ad_stars));
            adView.setStoreView(view.findViewById(R.id.ad_store));
            adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
            adView.getMediaView().setMediaContent(nativeAd.e());
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
            ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
            if (((t80) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.f() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(nativeAd.f());
            }
            if (nativeAd.h() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(nativeAd.h());
            }
            if (nativeAd.g() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(nativeAd);
            adView.setVisibility(View.VISIBLE);
            preloadedNativeAd = null;
            nativeLoadStatus = "Start";
            loadNativeAd();
        } catch (Exception e) {
            Log.e("TAG", "Error" + e.getMessage());
            ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Second medium template at 40% height. The media scales with FIT_XY, and the rating and
     * advertiser views are hidden after being filled.
     */
    public void showAdmobMediumNative2(b6.b_2 nativeAd, ViewGroup layout) {
        View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med_2, null);
        try {
            ((FrameLayout) view.findViewById(R.id.root)).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().heightPixels * 40 / 100));
            ((TextView) view.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor(nativeButtonColor));
            ((CardView) view.findViewById(R.id.mainAdsCard)).setCardBackgroundColor(Color.parseColor(nativeBackgroundColor));
            ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(nativeTextColor));
            ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(nativeTextColor));
            ((TextView) view.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setBackgroundColor(Color.parseColor(nativeButtonColor));
            NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
            layout.removeAllViews();
            layout.addView(view);
            adView.setVisibility(View.INVISIBLE);
            MediaView mediaView = (MediaView) view.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            adView.getMediaView().setMediaContent(nativeAd.e());
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
            ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
            if (((t80) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.f() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(nativeAd.f());
            }
            if (nativeAd.h() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(nativeAd.h());
            }
            if (nativeAd.g() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            }
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.a() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.setNativeAd(nativeAd);
            adView.setVisibility(View.VISIBLE);
            preloadedNativeAd = null;
            nativeLoadStatus = "Start";
            loadNativeAd();
        } catch (Exception e) {
            ((CardView) view.findViewById(R.id.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the caller's layout, not the inflated view, to 10% of the screen height with
     * FrameLayout params, for example 200 px on a 2000 px screen.
     */
    public void showAdmobMedBanner1(b6.b_2 nativeAd, ViewGroup layout) {
        View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med_banner1, null);
        try {
            layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().heightPixels * 10 / 100));
            MaterialButton button = (MaterialButton) view.findViewById(R.id.ad_call_to_action);
            button.setBackgroundColor(Color.parseColor(nativeButtonColor));
            ((RelativeLayout) view.findViewById(R.id.mainAdsCard)).setBackgroundColor(Color.parseColor(nativeBackgroundColor));
            ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(nativeTextColor));
            ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(nativeTextColor));
            button.setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setBackgroundColor(Color.parseColor(nativeButtonColor));
            NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
            layout.removeAllViews();
            layout.addView(view);
            adView.setVisibility(View.INVISIBLE);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(button);
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.getMediaView().setMediaContent(nativeAd.e());
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
            ((MaterialButton) adView.getCallToActionView()).setText(nativeAd.c());
            if (((t80) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.a() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.setNativeAd(nativeAd);
            adView.setVisibility(View.VISIBLE);
            preloadedNativeAd = null;
            nativeLoadStatus = "Start";
            loadNativeAd();
        } catch (Exception e) {
            ((RelativeLayout) view.findViewById(R.id.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as showAdmobMedBanner1, plus an ll_space background taken from backgroundColor with "#"
     * prefixed.
     */
    public void showAdmobMedBanner2(b6.b_2 nativeAd, ViewGroup layout, String backgroundColor) {
        View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med_banner2, null);
        try {
            layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().heightPixels * 10 / 100));
            MaterialButton button = (MaterialButton) view.findViewById(R.id.ad_call_to_action);
            ((LinearLayout) view.findViewById(R.id.ll_space)).setBackgroundColor(Color.parseColor("#" + backgroundColor));
            button.setBackgroundColor(Color.parseColor(nativeButtonColor));
            ((RelativeLayout) view.findViewById(R.id.mainAdsCard)).setBackgroundColor(Color.parseColor(nativeBackgroundColor));
            ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(nativeTextColor));
            ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(nativeTextColor));
            button.setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setTextColor(Color.parseColor(nativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setBackgroundColor(Color.parseColor(nativeButtonColor));
            NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
            layout.removeAllViews();
            layout.addView(view);
            adView.setVisibility(View.INVISIBLE);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(button);
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.getMediaView().setMediaContent(nativeAd.e());
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
            ((MaterialButton) adView.getCallToActionView()).setText(nativeAd.c());
            if (((t80) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.a() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.setNativeAd(nativeAd);
            adView.setVisibility(View.VISIBLE);
            preloadedNativeAd = null;
            nativeLoadStatus = "Start";
            loadNativeAd();
        } catch (Exception e) {
            ((RelativeLayout) view.findViewById(R.id.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Native banner renderer used by showAdmobNativeBanner. It styles with the custom* colors and,
     * on success, clears preloadedNativeBannerAd and calls loadNativeBannerAd for the next one.
     */
    public void showAdmobMedBanner(b6.b_2 nativeAd, ViewGroup layout) {
        View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med_banner, null, false);
        try {
            layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().heightPixels * 10 / 100));
            MaterialButton button = (MaterialButton) view.findViewById(R.id.ad_call_to_action);
            button.setBackgroundColor(Color.parseColor(customNativeButtonColor));
            ((RelativeLayout) view.findViewById(R.id.mainAdsCard)).setBackgroundColor(Color.parseColor(customNativeBackgroundColor));
            ((TextView) view.findViewById(R.id.ad_body)).setTextColor(Color.parseColor(customNativeTextColor));
            ((TextView) view.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor(customNativeTextColor));
            button.setTextColor(Color.parseColor(customNativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setTextColor(Color.parseColor(customNativeButtonTextColor));
            ((TextView) view.findViewById(R.id.tvAD)).setBackgroundColor(Color.parseColor(customNativeButtonColor));
            NativeAdView adView = (NativeAdView) view.findViewById(R.id.adview);
            layout.removeAllViews();
            layout.addView(view);
            adView.setVisibility(View.INVISIBLE);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(button);
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.getMediaView().setMediaContent(nativeAd.e());
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
            ((MaterialButton) adView.getCallToActionView()).setText(nativeAd.c());
            if (((t80) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((t80) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.a() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.setNativeAd(nativeAd);
            adView.setVisibility(View.VISIBLE);
            preloadedNativeBannerAd = null;
            nativeBannerLoadStatus = "Start";
            loadNativeBannerAd();
        } catch (Exception e) {
            ((RelativeLayout) view.findViewById(R.id.mainAdsCard)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);
            // On failure with reserveForAdSpaceBanner "1", a view that never reached the layout is
            // added, so its placeholder keeps the space.
            if (reserveForAdSpaceBanner.equals("1") && view.getParent() == null) {
                layout.removeAllViews();
                layout.addView(view);
            }
        }
    }

    // cached ads are considered valid for four hours
    public boolean isBannerCached() {
        boolean cached = true;
        // All three must hold: a view exists, it is younger than 14400000 ms, and the status is
        // "Loaded". Example: a banner stored at time t fails this check from t + 14400000 on.
        if (this.bannerView == null || System.currentTimeMillis() - bannerTime >= 14400000L || !bannerLoadStatus.equals("Loaded")) {
            cached = false;
        }
        // A failed check also clears the entry and returns the status to "Start", which the
        // callers rely on before starting a load.
        if (!cached) {
            this.bannerView = null;
            bannerLoadStatus = "Start";
        }
        return cached;
    }

    /**
     * Same rules as isBannerCached, applied to preloadedNativeAd and nativeLoadStatus.
     */
    public boolean isNativeCached() {
        boolean cached = true;
        if (preloadedNativeAd == null || System.currentTimeMillis() - nativeTime >= 14400000L || !nativeLoadStatus.equals("Loaded")) {
            cached = false;
        }
        if (!cached) {
            preloadedNativeAd = null;
            nativeLoadStatus = "Start";
        }
        return cached;
    }

    /**
     * Same rules for the native banner, with the freshness result also kept in nativeBannerFresh.
     */
    public boolean isNativeBannerCached() {
        boolean cached = true;
        if (preloadedNativeBannerAd != null) {
            boolean fresh = System.currentTimeMillis() - nativeBannerTime < 14400000L;
            nativeBannerFresh = fresh;
            if (!fresh || !nativeBannerLoadStatus.equals("Loaded")) {
                cached = false;
            }
        } else {
            cached = false;
        }
        if (!cached) {
            preloadedNativeBannerAd = null;
            nativeBannerLoadStatus = "Start";
        }
        return cached;
    }

    /**
     * Loads one AdMob interstitial into admobInterstitial unless offline, already loading, or
     * holding a fresh one. Mode 0 ignores adUnitId and takes the next id from pickAdIdByCount.
     */
    public void loadAdmobInterstitial(Activity hostActivity, String adUnitId) {
        if (!Globals.isNetworkConnected(hostActivity)) {
            return;
        }
        if (interstitialLoadStatus.equals("Loading")) {
            return;
        }
        // A held ad counts only if it is under 14400000 ms old and "Loaded"; otherwise it is
        // dropped and the status goes to "Start".
        boolean cached = admobInterstitial != null && System.currentTimeMillis() - interstitialTime < 14400000L
                && interstitialLoadStatus.equals("Loaded");
        if (!cached) {
            admobInterstitial = null;
            interstitialLoadStatus = "Start";
        }
        if (cached) {
            return;
        }
        // After the reset above, the status here is always "Start", so an earlier "Fail" is
        // retried.
        if (interstitialLoadStatus.equals("Start") || interstitialLoadStatus.equals("Fail")) {
            if (admobLoadAdIdsType == 0) {
                adUnitId = pickAdIdByCount("Admob", "I");
            }
            admobInterstitialId = adUnitId;
            n5.f_2.a requestBuilder = new n5.f_2.a();
            n5.f_2 request = new n5.f_2(requestBuilder);
            // Set before the request so overlapping calls return at the "Loading" check.
            interstitialLoadStatus = "Loading";
            x5.a.a(hostActivity, adUnitId, request, new AdLoader(hostActivity) {
                // The a override records the failure. Outside mode 2 nothing retries here, and the
                // next call resets "Fail" and tries again.
                @Override
                public void a(n5.m_2 loadAdError) {
                    AdManager.admobInterstitial = null;
                    AdManager.interstitialLoadStatus = "Fail";
                    AdManager.interstitialTime = System.currentTimeMillis();
                    // Type 2 walks the stored id list until it is empty. Example with slots 1 to 3
                    // set to a, b, c: getNextAdId "First" returns a and stores "b,c". Each failure
                    // then takes the head in turn, b, c, and retrying stops once the list is empty.
                    if (AdManager.admobLoadAdIdsType == 2) {
                        AdManager manager = AdManager.this;
                        manager.admobInterstitialId = manager.getNextAdId("Admob", "I", "Next");
                        if (!AdManager.this.admobInterstitialId.isEmpty()) {
                            AdManager retryManager = AdManager.this;
                            retryManager.loadAdmobInterstitial(hostActivity, retryManager.admobInterstitialId);
                        }
                    }
                }

                // The b override casts the result, stores it as "Loaded" with its time, and
                // attaches an InterstitialReloadListener built from this AdLoader.
                @Override
                public void b(Object loaded) {
                    x5.a interstitialAd = (x5.a) loaded;
                    AdManager.interstitialLoadStatus = "Loaded";
                    AdManager.admobInterstitial = interstitialAd;
                    AdManager.interstitialTime = System.currentTimeMillis();
                    AdManager.admobInterstitial.b(new InterstitialReloadListener(this));
                }
            });
        }
    }

    /**
     * Starts interstitial loads for AdMob and Facebook. In mode 2 both ids are replaced by the
     * heads of their id lists, and those lists are rebuilt even when ads are off.
     */
    public void preloadInterstitials(Activity hostActivity, String admobId, String facebookId) {
        if (admobLoadAdIdsType == 2) {
            admobId = getNextAdId("Admob", "I", "First");
        }
        if (facebookLoadAdIdsType == 2) {
            facebookId = getNextAdId("Facebookaudiencenetwork", "I", "First");
        }
        if (adShowStatus != 0) {
            // An AdMob id that is empty, or "na" in any letter case, skips the load.
            if (admobAdStatus == 1 && !admobId.isEmpty() && !admobId.equalsIgnoreCase("na")) {
                loadAdmobInterstitial(hostActivity, admobId);
            }
            // Facebook loads only when the id differs from the one already loaded or loading, so
            // repeated calls with the same id keep the existing ad object.
            if (facebookAdStatus == 1 && !facebookId.isEmpty() && !facebookInterstitialId.equals(facebookId)) {
                facebookLoadInterAds(hostActivity, facebookId);
            }
        }
    }

    /**
     * Always replaces activity with the caller's, even when an instance exists. The constructor,
     * and with it the counter reset and settings parse, runs only on the first call.
     */
    public static AdManager getInstance(Activity hostActivity) {
        AdManager.activity = hostActivity;
        if (instance == null) {
            instance = new AdManager(hostActivity);
        }
        return instance;
    }

    /**
     * Drops the failed head of nativeNetworks and tries the next. When the queue empties with a
     * unit id set and reserveForAdSpaceNative "1", the held preloadedNativeAd is rendered; with a
     * null ad, the layout methods' catch blocks show ll_space.
     */
    public final void showNextNative(ViewGroup layout, String layoutType, String backgroundColor, int cornerRadius) {
        if (nativeNetworks.size() != 0) {
            nativeNetworks.remove(0);
            if (nativeNetworks.size() != 0) {
                showNativeFor(nativeNetworks.get(0), layout, layoutType, backgroundColor, cornerRadius);
            } else if (!nativeAdUnitId.isEmpty() && reserveForAdSpaceNative.equals("1")) {
                showAdmobNative(preloadedNativeAd, layout, layoutType, backgroundColor, cornerRadius);
            }
        }
    }

    /**
     * Returns 0 for a missing key or a value that cannot be read as an int, so absent settings
     * read as off.
     */
    public final int getIntOrZero(JSONObject obj, String key) {
        try {
            return obj.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns "" for a missing key; non-string values come back in their string form.
     */
    public final String getStringOrEmpty(JSONObject obj, String key) {
        try {
            return obj.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies the settings response into static fields and prefs in a fixed order: APP_SETTINGS,
     * then PLACEMENT's "Admob", "Facebookaudiencenetwork" and "MyCustomAds". A missing section
     * throws and the catch ends parsing there, so later fields keep their previous values; without
     * PLACEMENT, for example, the app settings are saved but the network switches stay unchanged.
     */
    public final void parseSettings(JSONObject settings) {
        try {
            JSONObject appSettings = settings.getJSONObject("APP_SETTINGS");
            getStringOrEmpty(appSettings, "app_accountLink");
            getStringOrEmpty(appSettings, "app_accountName");
            // Within a section the getters never throw, so only the getJSONObject section lookups
            // can end the parse.
            packageName = getStringOrEmpty(appSettings, "app_packageName");
            privacyPolicyLink = getStringOrEmpty(appSettings, "app_privacyPolicyLink");
            updateDialogStatus = getIntOrZero(appSettings, "app_updateAppDialogStatus");
            redirectOtherAppStatus = getIntOrZero(appSettings, "app_redirectOtherAppStatus");
            dialogBeforeAdShow = getIntOrZero(appSettings, "app_dialogBeforeAdShow");
            adShowStatus = getIntOrZero(appSettings, "app_adShowStatus");
            int mainClicks = getIntOrZero(appSettings, "app_mainClickCntSwAd");
            mainClickCount = mainClicks;
            // Nonzero click counts are stored one higher: 3 becomes 4, while 0 stays 0.
            if (mainClicks != 0) {
                mainClickCount = mainClicks + 1;
            }
            int innerClicks = getIntOrZero(appSettings, "app_innerClickCntSwAd");
            innerClickCount = innerClicks;
            if (innerClicks != 0) {
                innerClickCount = innerClicks + 1;
            }
            getStringOrEmpty(appSettings, "Qurekalinkbutton");
            getStringOrEmpty(appSettings, "Qurekalink");
            getStringOrEmpty(appSettings, "Qurekaimage");
            getStringOrEmpty(appSettings, "PreadChampLinkButton");
            getStringOrEmpty(appSettings, "PreadChampLink");
            getStringOrEmpty(appSettings, "PreadChampImage");
            getStringOrEmpty(appSettings, "MGLLinkButtton");
            getStringOrEmpty(appSettings, "MGLLink");
            getStringOrEmpty(appSettings, "MGLImage");
            getStringOrEmpty(appSettings, "QurekaHeaderButton");
            getStringOrEmpty(appSettings, "QurekaHeaderImage");
            getStringOrEmpty(appSettings, "QurekaHeaderLink");
            getStringOrEmpty(appSettings, "Headerappbutton");
            getStringOrEmpty(appSettings, "headerlogourl");
            getStringOrEmpty(appSettings, "headerpackage");
            getStringOrEmpty(appSettings, "giftbox");
            splashScreen = getStringOrEmpty(appSettings, "SplashScreen");
            thankYouScreen = getStringOrEmpty(appSettings, "thankYouScreen");
            extraScreen1 = getStringOrEmpty(appSettings, "ExtraScreen1");
            extraScreen2 = getStringOrEmpty(appSettings, "ExtraScreen2");
            extraScreen3 = getStringOrEmpty(appSettings, "ExtraScreen3");
            extraScreen4 = getStringOrEmpty(appSettings, "ExtraScreen4");
            showNativeBanner = getStringOrEmpty(appSettings, "showNativeBannerAd");
            thirdPartyAdDialog = getStringOrEmpty(appSettings, "ThirdPartyADDialog");
            preloadNative = getStringOrEmpty(appSettings, "preloadNative");
            preloadBanner = getStringOrEmpty(appSettings, "preloadBanner");
            inAppRating = getStringOrEmpty(appSettings, "inAppRating");
            ratingDialog = getStringOrEmpty(appSettings, "ratingDialog");
            ratingDialog4StarClose = getStringOrEmpty(appSettings, "ratingDialog4StarClose");
            nativeExitDialog = getStringOrEmpty(appSettings, "nativeExitDialog");
            emailForRating = getStringOrEmpty(appSettings, "emailForRating");
            isRatingCompulsoryCount = getStringOrEmpty(appSettings, "isRatingCompulsoryCount");
            systemOverlayDialog = getStringOrEmpty(appSettings, "systemOverlayDialog");
            reserveForAdSpaceNative = getStringOrEmpty(appSettings, "reserveForAdSpaceNative");
            reserveForAdSpaceBanner = getStringOrEmpty(appSettings, "reserveForAdSpaceBanner");
            onDismissInterLoadForward = getStringOrEmpty(appSettings, "onDismissInterLoadForward");
            onDismissInterLoadBackward = getStringOrEmpty(appSettings, "onDismissInterLoadBackward");
            dialogInterstitial = getStringOrEmpty(appSettings, "DialogInterstitial");
            getStringOrEmpty(appSettings, "appSplashAdType");
            nativeBackgroundColor = getStringOrEmpty(appSettings, "nativeAdBackgroundColor");
            nativeButtonColor = getStringOrEmpty(appSettings, "nativeAdButtonColor");
            nativeTextColor = getStringOrEmpty(appSettings, "nativeAdTextColor");
            nativeButtonTextColor = getStringOrEmpty(appSettings, "nativeAdButtonTextColor");
            customNativeBackgroundColor = getStringOrEmpty(appSettings, "customNativeAdBackgroundColor");
            customNativeButtonColor = getStringOrEmpty(appSettings, "customNativeAdButtonColor");
            customNativeTextColor = getStringOrEmpty(appSettings, "customNativeAdTextColor");
            customNativeButtonTextColor = getStringOrEmpty(appSettings, "customNativeAdButtonTextColor");
            customInterstitialStatus = getStringOrEmpty(appSettings, "CustomAdsInterstitial");
            appOpenTimerSetting = getStringOrEmpty(appSettings, "appOpenTimerSetting");
            vpnEnabled = getStringOrEmpty(appSettings, "VPNEnable");
            vpnServers = getStringOrEmpty(appSettings, "VPNServers");
            vpnCarrierId = getStringOrEmpty(appSettings, "VPNCarrierID");
            vpnCompulsory = getStringOrEmpty(appSettings, "VPNCompulsory");
            vpnBaseHostUrl = getStringOrEmpty(appSettings, "VPNBaseHostUrl");
            howToUseVpn = getStringOrEmpty(appSettings, "howToUseVPN");
            // The VPN location strings are lower-cased, split on commas, and have their first
            // empty entry removed: "" gives an empty list, and "US,,CA" gives ["us", "ca"].
            vpnFixCountry = getStringOrEmpty(appSettings, "vpnFixcountry").toLowerCase();
            vpnFixState = getStringOrEmpty(appSettings, "vpnFixstate").toLowerCase();
            vpnCity = getStringOrEmpty(appSettings, "vpnCity").toLowerCase();
            vpnLocationLink = getStringOrEmpty(appSettings, "vpnLocationLink");
            vpnCountries = new ArrayList<>(Arrays.asList(vpnFixCountry.split(",")));
            vpnStates = new ArrayList<>(Arrays.asList(vpnFixState.split(",")));
            (vpnCities = new ArrayList<>(Arrays.asList(vpnCity.split(",")))).remove("");
            vpnStates.remove("");
            vpnCountries.remove("");
            destroyVpn = getStringOrEmpty(appSettings, "destroyVPN");
            getStringOrEmpty(appSettings, "ThankYouNative");
            // Only a value read as the integer 1 turns app open on; a missing key reads as 0.
            if (getIntOrZero(appSettings, "app_AppOpenAdStatus") == 1) {
                appOpenAdStatus = true;
            } else {
                appOpenAdStatus = false;
            }
            // The sequence, method and preload keys saved here are what showBanner, showNative,
            // the interstitial methods, the native preloads and initAds read back. commit writes
            // them synchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_name", getStringOrEmpty(appSettings, "app_name"));
            editor.putString("app_logo", getStringOrEmpty(appSettings, "app_logo"));
            editor.putString("app_privacyPolicyLink", privacyPolicyLink);
            editor.putInt("app_updateAppDialogStatus", updateDialogStatus);
            editor.putString("app_versionCode", getStringOrEmpty(appSettings, "app_versionCode"));
            editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
            editor.putString("app_newPackageName", getStringOrEmpty(appSettings, "app_newPackageName"));
            editor.putInt("app_adShowStatus", adShowStatus);
            editor.putInt("app_howShowAdInterstitial", getIntOrZero(appSettings, "app_howShowAdInterstitial"));
            editor.putString("app_adPlatformSequenceInterstitial", getStringOrEmpty(appSettings, "app_adPlatformSequenceInterstitial"));
            editor.putString("app_alernateAdShowInterstitial", getStringOrEmpty(appSettings, "app_alernateAdShowInterstitial"));
            editor.putInt("app_howShowAdNative", getIntOrZero(appSettings, "app_howShowAdNative"));
            editor.putString("app_adPlatformSequenceNative", getStringOrEmpty(appSettings, "app_adPlatformSequenceNative"));
            editor.putString("app_alernateAdShowNative", getStringOrEmpty(appSettings, "app_alernateAdShowNative"));
            editor.putInt("app_howShowAdBanner", getIntOrZero(appSettings, "app_howShowAdBanner"));
            editor.putString("app_adPlatformSequenceBanner", getStringOrEmpty(appSettings, "app_adPlatformSequenceBanner"));
            editor.putString("app_alernateAdShowBanner", getStringOrEmpty(appSettings, "app_alernateAdShowBanner"));
            editor.putInt("appNativePreLoad", getIntOrZero(appSettings, "appNativePreLoad"));
            editor.putString("appSplashAdType", getStringOrEmpty(appSettings, "appSplashAdType"));
            editor.putInt("app_mainClickCntSwAd", mainClickCount);
            editor.putInt("app_innerClickCntSwAd", innerClickCount);
            editor.putInt("app_DynamicMainClickCntSwAd", mainClickCount);
            editor.putBoolean("app_AppOpenAdStatus", appOpenAdStatus);
            editor.commit();
            // PLACEMENT SETTINGS
            JSONObject admobSettings = settings.getJSONObject("PLACEMENT").getJSONObject("Admob");
            // AdMob switches and ids. Only banner slots 1 and 2 are filled, and slot 0 of every
            // table stays empty.
            admobAdStatus = getIntOrZero(admobSettings, "ad_showAdStatus");
            admobLoadAdIdsType = getIntOrZero(admobSettings, "ad_loadAdIdsType");
            getStringOrEmpty(admobSettings, "AppID");
            admobBannerIds[1] = getStringOrEmpty(admobSettings, "Banner1");
            admobBannerIds[2] = getStringOrEmpty(admobSettings, "Banner2");
            admobInterstitialIds[1] = getStringOrEmpty(admobSettings, "Interstitial1");
            admobInterstitialIds[2] = getStringOrEmpty(admobSettings, "Interstitial2");
            admobInterstitialIds[3] = getStringOrEmpty(admobSettings, "Interstitial3");
            admobInterstitialIds[4] = getStringOrEmpty(admobSettings, "Interstitial4");
            admobInterstitialIds[5] = getStringOrEmpty(admobSettings, "Interstitial5");
            admobNativeIds[1] = getStringOrEmpty(admobSettings, "Native1");
            admobNativeIds[2] = getStringOrEmpty(admobSettings, "Native2");
            admobNativeIds[3] = getStringOrEmpty(admobSettings, "Native3");
            admobNativeIds[4] = getStringOrEmpty(admobSettings, "Native4");
            admobNativeIds[5] = getStringOrEmpty(admobSettings, "Native5");
            admobAppOpenIds[1] = getStringOrEmpty(admobSettings, "AppOpen1");
            admobAppOpenIds[2] = getStringOrEmpty(admobSettings, "AppOpen2");
            // The app-open ids are also copied to prefs under "AppOpenID1" and "AppOpenID2".
            SharedPreferences.Editor myEdit2 = prefs.edit();
            myEdit2.putString("AppOpenID1", admobAppOpenIds[1]);
            myEdit2.putString("AppOpenID2", admobAppOpenIds[2]);
            myEdit2.commit();
            // Facebook
            JSONObject facebookSettings = settings.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
            facebookAdStatus = getIntOrZero(facebookSettings, "ad_showAdStatus");
            facebookLoadAdIdsType = getIntOrZero(facebookSettings, "ad_loadAdIdsType");
            // Facebook fills only slot 0 of each table, so pickAdIdByCount returns that id
            // whenever it is set.
            facebookBannerIds[0] = getStringOrEmpty(facebookSettings, "Banner1");
            facebookNativeBannerIds[0] = getStringOrEmpty(facebookSettings, "NativeBanner1");
            facebookInterstitialIds[0] = getStringOrEmpty(facebookSettings, "Interstitial1");
            facebookNativeIds[0] = getStringOrEmpty(facebookSettings, "Native1");
            // My custom Ads
            customAdsStatus = getIntOrZero(settings.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds"), "ad_showAdStatus");
        } catch (Exception exception) {
        }
    }

    /**
     * Loads a Facebook BANNER_HEIGHT_50 banner into layout when the id is set and the network is
     * on. The view is added only after it loads, and errors go to the next banner network.
     */
    public final void showFacebookBanner(ViewGroup layout) {
        if (!facebookBannerId.isEmpty() && facebookAdStatus != 0) {
            AdView facebookAdView = new AdView(activity, facebookBannerId, AdSize.BANNER_HEIGHT_50);
            AdListener bannerListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    layout.removeAllViews();
                    AdManager.this.showNextBanner(layout);
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onAdLoaded(Ad ad) {
                    layout.removeAllViews();
                    layout.addView(facebookAdView);
                }

                @Override
                public void onLoggingImpression(Ad ad) {}
            };
            facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(bannerListener).build());
            return;
        }
        showNextBanner(layout);
    }

    /**
     * Frequency 0 and an empty sequence: every call goes to the network chain built from the
     * stored settings.
     */
    public void showInterstitialAd(int iconResId, Context context, AdCloseListener listener) {
        showInterstitialWithFrequency(iconResId, context, listener, 0, "");
    }

    /**
     * The argument order differs from showInterstitialWithFrequency; sequence and frequency are
     * swapped back here.
     */
    public void showInterstitialAdWithSequence(int iconResId, Context context, AdCloseListener listener, String sequence, int frequency) {
        showInterstitialWithFrequency(iconResId, context, listener, frequency, sequence);
    }

    /**
     * Main interstitial entry point. It stores listener and counts the call, then does one of
     * three things: closes at once, shows a custom interstitial between frequency hits, or builds
     * interstitialNetworks and starts showInterstitialFor with its head.
     */
    public void showInterstitialWithFrequency(int iconResId, Context context, AdCloseListener listener, int frequency, String sequence) {
        AdManager.adCloseListener = listener;
        // The count goes up before the ads-off test, so calls made while ads are off still move
        // the frequency phase.
        int clickCount = ++interstitialClickCounter;
        if (adShowStatus == 0) {
            if (listener != null) {
                listener.onAdClosed();
                AdManager.adCloseListener = null;
            }
            return;
        }
        // Example with frequency 3: counts 0, 3 and 6 build the chain, while counts 1, 2, 4 and 5
        // take this branch.
        if (frequency != 0 && clickCount % frequency != 0) {
            // between frequency hits only the custom interstitial may be shown
            AdCloseListener currentListener;
            // Between hits, a custom "Interstitial" promo ad is shown when
            // customInterstitialStatus is "1" and slot 1 is not "na"; otherwise the listener is
            // called and released at once.
            if (customInterstitialStatus.equals("1") && !admobInterstitialIds[1].equalsIgnoreCase("na")) {
                CustomAd customAd = getInstance(activity).getPromoAd("Interstitial");
                if (customAd != null) {
                    try {
                        CustomIntAds_Activity.start(activity, AdManager.adCloseListener, customAd);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                currentListener = AdManager.adCloseListener;
                if (currentListener == null) {
                    return;
                }
            } else {
                currentListener = AdManager.adCloseListener;
                if (currentListener == null) {
                    return;
                }
            }
            currentListener.onAdClosed();
            AdManager.adCloseListener = null;
            return;
        }
        // Counts only calls that build the chain. This counter, not the click counter, picks the
        // rotated network.
        interstitialShowCounter++;
        int howShowAdInterstitial = prefs.getInt("app_howShowAdInterstitial", 0);
        String adSequence = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alternateSequence = prefs.getString("app_alernateAdShowInterstitial", "");
        // A caller sequence forces ordered mode; the stored sequence is used only when none is
        // given.
        if (!sequence.isEmpty()) {
            howShowAdInterstitial = 0;
        } else {
            sequence = adSequence;
        }
        interstitialNetworks = new ArrayList<>();
        if (howShowAdInterstitial == 0 && !sequence.isEmpty()) {
            String[] platforms = sequence.split(",");
            for (int i = 0; i < platforms.length; i++) {
                interstitialNetworks.add(platforms[i]);
            }
        } else if (howShowAdInterstitial == 1 && !alternateSequence.isEmpty()) {
            String[] alternates = alternateSequence.split(",");
            for (int i = 0; i <= 10; i++) {
                if (interstitialShowCounter % alternates.length == i) {
                    interstitialNetworks.add(alternates[i]);
                }
            }
            String[] platforms = sequence.split(",");
            for (int i = 0; i < platforms.length; i++) {
                if (interstitialNetworks.size() != 0 && !interstitialNetworks.get(0).equals(platforms[i])) {
                    interstitialNetworks.add(platforms[i]);
                }
            }
        } else {
            // No usable list: the listener is released here, and since the queue is empty nothing
            // is shown.
            AdCloseListener currentListener = AdManager.adCloseListener;
            if (currentListener != null) {
                currentListener.onAdClosed();
                AdManager.adCloseListener = null;
            }
        }
        if (interstitialNetworks.size() != 0) {
            showInterstitialFor(iconResId, interstitialNetworks.get(0), context);
        }
    }

    /**
     * Uses AdMob interstitial slot 4 only as an on/off switch; the interstitial shown comes from
     * the normal chain.
     */
    public void showInterstitialForSlot4(int iconResId, Context context, AdCloseListener listener) {
        if (!admobInterstitialIds[4].equalsIgnoreCase("na") && !admobInterstitialIds[4].isEmpty() && admobInterstitialIds[4] != null) {
            showInterstitialAd(iconResId, context, listener);
        } else {
            listener.onAdClosed();
        }
    }

    /**
     * Tries bannerType for the current layout. A disabled or unknown network goes straight to
     * showNextBanner, and exceptions from the renderers are caught and printed here.
     */
    public void showBannerFor(String bannerType, ViewGroup layout) {
        try {
            if (bannerType.equals("Admob") && admobAdStatus == 1) {
                // With showNativeBanner "1", the AdMob slot uses a native banner instead of a
                // classic banner.
                if (showNativeBanner.equals("1")) {
                    showAdmobNativeBanner(layout);
                } else {
                    int loadType = AdManager.admobLoadAdIdsType;
                    // In modes 0 and 2, or when the id is "random", a non-empty id other than "na"
                    // is replaced by the next rotated banner id. Example: with slots 1 and 2 set
                    // to x and y and count_admob_B at 0, the count becomes 1 and 1 % 2 picks y;
                    // the next call picks x.
                    if ((loadType == 0 || loadType == 2 || admobBannerId.equals("random")) && !admobBannerId.isEmpty() && !admobBannerId.equalsIgnoreCase("na")) {
                        admobBannerId = pickAdIdByCount("Admob", "B");
                    }
                    showAdmobBanner(layout);
                }
            } else if (bannerType.equals("Facebookaudiencenetwork") && facebookAdStatus == 1) {
                int loadType = AdManager.facebookLoadAdIdsType;
                // Facebook has only slot 0, so the rotation returns that same id each time.
                if ((loadType == 0 || loadType == 2 || facebookBannerId.equals("random")) && !facebookBannerId.isEmpty()) {
                    facebookBannerId = pickAdIdByCount("Facebookaudiencenetwork", "B");
                }
                showFacebookBanner(layout);
            } else if (bannerType.equals("MyCustomAds") && customAdsStatus == 1) {
                showCustomBanner(layout);
            } else {
                showNextBanner(layout);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the next interstitial id from the stored list for network: "First" starts the list
     * over and "Next" takes its head. Other step values return an empty string without writing
     * prefs. Types other than "I" commit an unchanged editor and also return "".
     */
    public final String getNextAdId(String network, String type, String step) {
        boolean first = step.equals("First");
        String adId = "";
        SharedPreferences.Editor editor;
        if (first) {
            editor = prefs.edit();
            if (network.equals("Admob")) {
                if (type.equals("I")) {
                    String[] ids = admobInterstitialIds;
                    // AdMob starts from slot 1 and stores the slots after it. Facebook takes slot 0
                    // and stores only the slots after it.
                    adId = ids[1];
                    editor.putString("ADMOB_I", joinRemainingIds(Arrays.copyOfRange(ids, 1, ids.length)));
                }
            } else if (network.equals("Facebookaudiencenetwork") && type.equals("I")) {
                String[] ids = facebookInterstitialIds;
                adId = ids[0];
                // parseSettings fills only slot 0 of facebookInterstitialIds, so "FACEBOOK_I" ends
                // up empty. A later "Next" then returns an empty string, which stops the retry
                // loop in facebookLoadInterAds.
                editor.putString("FACEBOOK_I", joinRemainingIds(ids));
            }
        } else {
            if (!step.equals("Next")) {
                return adId;
            }
            editor = prefs.edit();
            if (network.equals("Admob")) {
                if (type.equals("I")) {
                    String remaining = prefs.getString("ADMOB_I", "");
                    // An empty stored list returns an empty string. Example: "b,c" returns b and
                    // stores "c", then "c" returns c and stores an empty string.
                    if (!remaining.isEmpty()) {
                        String[] ids = remaining.split(",");
                        adId = ids[0];
                        editor.putString("ADMOB_I", joinRemainingIds(ids));
                    }
                }
            } else if (network.equals("Facebookaudiencenetwork") && type.equals("I")) {
                String remaining = prefs.getString("FACEBOOK_I", "");
                if (!remaining.isEmpty()) {
                    String[] ids = remaining.split(",");
                    adId = ids[0];
                    editor.putString("FACEBOOK_I", joinRemainingIds(ids));
                }
            }
        }
        editor.commit();
        return adId;
    }

    /**
     * Raises the stored counter for network and type, then returns the non-empty id at count
     * modulo the number of non-empty ids. Example: with AdMob interstitial slots 1 to 3 set to a,
     * b, c and count_admob_I at 4, the count becomes 5 and 5 % 3 picks c.
     */
    public final String pickAdIdByCount(String network, String type) {
        SharedPreferences.Editor editor = AdManager.prefs.edit();
        String adId = "";
        String[] ids = {"", "", "", "", ""};
        String countKey = null;
        if (network.equals("Admob")) {
            switch (type) {
                case "B":
                    ids = admobBannerIds;
                    countKey = "count_admob_B";
                    break;
                case "I":
                    ids = admobInterstitialIds;
                    countKey = "count_admob_I";
                    break;
                case "N":
                    ids = admobNativeIds;
                    countKey = "count_admob_N";
                    break;
                default:
                    break;
            }
        } else if (network.equals("Facebookaudiencenetwork")) {
            if (type.equals("B")) {
                ids = facebookBannerIds;
                countKey = "count_facebook_B";
            } else if (type.equals("I")) {
                ids = facebookInterstitialIds;
                countKey = "count_facebook_I";
            } else if (type.equals("N")) {
                ids = facebookNativeIds;
                countKey = "count_facebook_N";
            } else if (type.equals("NB")) {
                ids = facebookNativeBannerIds;
                countKey = "count_facebook_NB";
            }
        }
        int count = 0;
        // An unknown network or type leaves countKey null, the ids all empty and the result an
        // empty string; the editor is still committed.
        if (countKey != null) {
            count = AdManager.prefs.getInt(countKey, 0) + 1;
            editor.putInt(countKey, count);
        }
        editor.commit();
        ArrayList<String> list = new ArrayList<>();
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            String id = ids[i];
            if (!id.isEmpty()) {
                list.add(id);
            }
        }
        if (list.size() != 0) {
            // rotate through at most the first five configured ids
            int index = count % list.size();
            if (index > 4) {
                return adId;
            }
            adId = list.get(index);
        }
        return adId;
    }

    /**
     * Joins the non-empty entries after index 0 with commas: ["a", "b", "", "d"] gives "b,d", and
     * an array of length 0 or 1 gives an empty string.
     */
    public final String joinRemainingIds(String[] ids) {
        String joined = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (joined.isEmpty()) {
                    joined = ids[i];
                } else {
                    joined = joined + "," + ids[i];
                }
            }
        }
        return joined;
    }

    /**
     * Calls and clears the pending listener once; a second call finds null and does nothing.
     */
    public void closeInterstitial() {
        AdCloseListener listener = AdManager.adCloseListener;
        if (listener != null) {
            listener.onAdClosed();
            AdManager.adCloseListener = null;
        }
    }

    /**
     * Creates a new Facebook InterstitialAd and starts its load. facebookInterstitialAd is
     * replaced before loading, so showInterstitialFor checks the new object. Mode 0 ignores
     * placementId and takes the next rotated id.
     */
    public final void facebookLoadInterAds(Activity hostActivity, String placementId) {
        if (facebookLoadAdIdsType == 0) {
            placementId = pickAdIdByCount("Facebookaudiencenetwork", "I");
        }
        facebookInterstitialId = placementId;
        InterstitialAd interstitialAd = new InterstitialAd(hostActivity, placementId);
        facebookInterstitialAd = interstitialAd;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            // In mode 2 a failure moves to the next stored id and loads it, stopping when
            // getNextAdId returns an empty string; other modes do not retry.
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                if (AdManager.facebookLoadAdIdsType == 2) {
                    AdManager manager = AdManager.this;
                    manager.facebookInterstitialId = manager.getNextAdId("Facebookaudiencenetwork", "I", "Next");
                    if (!AdManager.this.facebookInterstitialId.isEmpty()) {
                        AdManager retryManager = AdManager.this;
                        retryManager.facebookLoadInterAds(hostActivity, retryManager.facebookInterstitialId);
                    }
                }
            }

            // After a dismissal the next ad is loaded first, with the id list restarted in mode 2,
            // and only then is the caller's listener called and cleared.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (AdManager.facebookLoadAdIdsType == 2) {
                    AdManager manager = AdManager.this;
                    manager.facebookInterstitialId = manager.getNextAdId("Facebookaudiencenetwork", "I", "First");
                }
                AdManager manager = AdManager.this;
                manager.facebookLoadInterAds(hostActivity, manager.facebookInterstitialId);
                AdManager.this.closeInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }
        }).build());
    }

    /**
     * Drops the failed head and tries the next banner network. Once the queue is empty, the layout
     * is left as it is.
     */
    public final void showNextBanner(ViewGroup layout) {
        if (bannerNetworks.size() != 0) {
            bannerNetworks.remove(0);
            if (bannerNetworks.size() != 0) {
                showBannerFor(bannerNetworks.get(0), layout);
            }
        }
    }

    /**
     * When no network remains, closeInterstitial hands control back to the caller.
     */
    public final void showNextInterstitial(int iconResId, Context context) {
        if (interstitialNetworks.size() != 0) {
            interstitialNetworks.remove(0);
            if (interstitialNetworks.size() != 0) {
                showInterstitialFor(iconResId, interstitialNetworks.get(0), context);
                return;
            }
        }
        closeInterstitial();
    }

    /**
     * The load callback of loadAdmobInterstitial, named so that InterstitialReloadListener reaches the
     * manager and the activity that asked for the ad.
     */
    public abstract class AdLoader extends x5.b_2 {
        public final AdManager adManager = AdManager.this;
        public final Activity activity;

        public AdLoader(Activity activity) {
            this.activity = activity;
        }
    }
}
