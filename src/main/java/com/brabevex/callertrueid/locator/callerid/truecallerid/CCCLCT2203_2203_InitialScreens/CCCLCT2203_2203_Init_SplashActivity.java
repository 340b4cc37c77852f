/*
 * Runs at launch. It fetches the ad settings over Volley, saves them to shared preferences and
 * passes the app's version code to AdManager.initAds. On completion it starts SplashActivity's own
 * sequence through ConnectionListener. A failed fetch goes to ConnectionRetryCallback, and the
 * no-internet dialog's retry lands in onCancel, which fetches again. When the sequence calls
 * onDismiss, nextScreen picks the permission screen or the hub and this activity finishes; an
 * update-required answer opens the store page instead and ends the splash.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_PersonizedCategoryActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.ConnectClickListener;
import app.ads.ConnectionContext;
import app.ads.ConnectionListener;
import app.ads.ConnectionRetryCallback;
import app.ads.SplashListener;
import app.ads.InitListener;
import app.ads.SplashActivity;
import util.AppHelper;

/**
 * The launcher: a plain splash that fetches the ad settings, stores them and has AdManager apply
 * them, then runs SplashActivity's sequence (geo lookup, VPN, splash ad). Every path ends in
 * onDismiss, which opens the next screen.
 */
public class CCCLCT2203_2203_Init_SplashActivity extends SplashActivity implements SplashListener {

    /** The settings' lists that the more-apps page and the promo ads read from prefs "ad_pref". */
    private static final String[] AD_LISTS = {"MORE_APP_EXIT", "MORE_APP_SPLASH", "Advertise_List"};

    public Dialog noInternetDialog;
    public TextView retryButton;

    /** The screen the splash hands on to: the permission screen while something is missing, the home hub after. */
    public Class<? extends Activity> nextScreen() {
        return CCCLCT2203_2203_Init_PermissionActivity.allGranted(this) ? CCCLCT2203_2203_PersonizedCategoryActivity.class
                : CCCLCT2203_2203_Init_PermissionActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_init_activity_splash);
        AdManager.getInstance(this);
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.ccclct2203_2203_init_dialog_no_internet);
        // Not cancelable, so the only way out of the dialog is its retry button.
        noInternetDialog.setCancelable(false);
        retryButton = noInternetDialog.findViewById(R.id.no_internet_retry);
        retryButton.setOnClickListener(new ConnectClickListener(this, this));
        requestSettings();
    }

    /**
     * GET of the settings. A failure goes to ConnectionRetryCallback: without the VPN the splash
     * goes on, with it the no-internet dialog waits for the network and its retry comes back here.
     */
    public void requestSettings() {
        // Set before the request is queued, since the failure path decides by it.
        vpnEnabled = AdManager.vpnEnabled.equals("1");
        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.settings_url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onSettings(response);
            }
        }, new ConnectionRetryCallback(this, noInternetDialog, retryButton, this, this));
        AppHelper.getRequestQueue(this).add(request);
    }

    /** Stores the answer under prefs "response" and its lists under "ad_pref", then AdManager applies it. */
    public void onSettings(String response) {
        // commit writes at once, so the stored settings are in place before initAds below starts.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("response", response).commit();
        SharedPreferences.Editor lists = getSharedPreferences("ad_pref", MODE_PRIVATE).edit();
        try {
            JSONObject settings = new JSONObject(response);
            for (String key : AD_LISTS) {
                // An absent list is stored as an empty string, so a reply without a list clears
                // the old one: a reply lacking "MORE_APP_EXIT" leaves "" under that key.
                JSONArray list = settings.optJSONArray(key);
                lists.putString(key, list == null ? "" : list.toString());
            }
        } catch (JSONException e) {
            // If the reply is not JSON, no key is put and the commit below writes nothing, so the
            // lists from an earlier launch stay while "response" above already holds the new text.
            e.printStackTrace();
        }
        lists.commit();
        // The version stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AdManager.getInstance(this).initAds(new InitListener() {
            @Override
            public void onExtraData(JSONObject extraData) {
            }

            @Override
            public void onComplete() {
                // Read again now that initAds has applied the new settings.
                vpnEnabled = AdManager.vpnEnabled.equals("1");
                // Hands over to SplashActivity's sequence, whose end calls onDismiss on this
                // activity.
                new ConnectionListener(new ConnectionContext(CCCLCT2203_2203_Init_SplashActivity.this,
                        CCCLCT2203_2203_Init_SplashActivity.this, CCCLCT2203_2203_Init_SplashActivity.this,
                        retryButton, noInternetDialog)).onDismiss();
            }

            @Override
            public void onUpdateRequired(String storeUrl) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                // Finishing here keeps the app from going on to any screen once an update is
                // required.
                finish();
            }
        }, versionCode);
    }

    @Override
    public void onDismiss() {
        // finish keeps the splash out of the back stack.
        startActivity(new Intent(this, nextScreen()));
        finish();
    }

    /** The no-internet dialog's retry, once the network is back: ask for the settings again. */
    @Override
    public void onCancel() {
        // Drops any pendingTask still queued on handler before the new request, so it does not run
        // after the new request starts.
        handler.removeCallbacks(pendingTask);
        noInternetDialog.dismiss();
        requestSettings();
    }

    @Override
    public void onLoaded(JSONObject data) {
    }

    @Override
    public void onError(String message) {
    }
}
