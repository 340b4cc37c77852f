/*
 * Static helpers for opening web pages in a custom-tab browser view, checking connectivity,
 * building store links and keeping boolean flags. The two preference methods share one private
 * preferences file named by the app_name string resource, so a flag written by setBooleanPref is
 * read back by getBooleanPref. None of the methods keeps state of its own.
 */
package com.personal.adsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import base.GlobalsBase;

public class Globals extends GlobalsBase {

    public static void openUrl(Context context, String url) {
        try {
            // Probes for the package com.android.chrome; getApplicationInfo throws
            // NameNotFoundException when it is absent, which leaves the flag false.
            Boolean isChromeInstalled = false;
            try {
                context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
                isChromeInstalled = true;
            } catch (
                    PackageManager.NameNotFoundException ignored) {
            }

            if (isChromeInstalled) {

                Intent customTabIntent = new Intent(Intent.ACTION_VIEW);

                Bundle extras = new Bundle();
                // Putting the session key, even with a null binder, marks this VIEW intent as a
                // custom-tab request rather than a plain browser launch.
                BundleCompat.putBinder(
                        extras,
                        "android.support.customtabs.extra.SESSION",
                        null);
                customTabIntent.putExtras(extras);
                customTabIntent.putExtra(
                        "android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));
                // Passed as activity options at launch, so the tab slides in from the right while
                // the caller slides out left; slideInLeft is handed to the browser as the reverse
                // animation played when the tab closes.
                Bundle slideInRight =
                        ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                R.anim.sdk_slide_in_right,
                                R.anim.sdk_slide_out_left)
                                .toBundle();
                Bundle slideInLeft =
                        ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                R.anim.sdk_slide_in_left,
                                R.anim.sdk_slide_out_right)
                                .toBundle();
                customTabIntent.putExtra(
                        "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", slideInLeft);
                customTabIntent.putExtra(
                        "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Pinning the package is the only difference from the else branch, which leaves
                // the system to pick any app that handles the VIEW intent.
                customTabIntent.setPackage("com.android.chrome");
                // NEW_TASK is needed because context may be a non-Activity context, such as the
                // application context, from which starting an activity without this flag fails.
                customTabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabIntent.setData(Uri.parse(url));
                ContextCompat.startActivity(context, customTabIntent, slideInRight);
            } else {

                Intent customTabIntent = new Intent(Intent.ACTION_VIEW);

                Bundle extras = new Bundle();
                BundleCompat.putBinder(
                        extras,
                        "android.support.customtabs.extra.SESSION",
                        null);
                customTabIntent.putExtras(extras);
                customTabIntent.putExtra(
                        "android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));
                Bundle slideInRight =
                        ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                R.anim.sdk_slide_in_right,
                                R.anim.sdk_slide_out_left)
                                .toBundle();
                Bundle slideInLeft =
                        ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                R.anim.sdk_slide_in_left,
                                R.anim.sdk_slide_out_right)
                                .toBundle();
                customTabIntent.putExtra(
                        "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", slideInLeft);
                customTabIntent.putExtra(
                        "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                customTabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabIntent.setData(Uri.parse(url));
                ContextCompat.startActivity(context, customTabIntent, slideInRight);
            }
        } catch (Exception e) {
            // Any failure, such as no app handling the address, is only printed; the caller gets
            // no signal that nothing opened.
            e.printStackTrace();
        }
    }

    public static Boolean isNetworkConnected(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When no network is active this returns null, which counts as not connected.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * The package name is appended unescaped as the id query value, so com.example.app yields the
     * store details page for that id.
     */
    public static String getPlayStoreUrl(String packagename) {
        return "https://play.google.com/store/apps/details?id=" + packagename;
    }

    public static Boolean getBooleanPref(Context context, String key) {
        Boolean value = false;
        // A null context and a key never written both yield false.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            value = prefs.getBoolean(key, false);
        }
        return value;
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        // Unlike getBooleanPref there is no null check here, so context must be non-null.
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread and returns a success flag
        // that is ignored here.
        editor.commit();
    }

}
