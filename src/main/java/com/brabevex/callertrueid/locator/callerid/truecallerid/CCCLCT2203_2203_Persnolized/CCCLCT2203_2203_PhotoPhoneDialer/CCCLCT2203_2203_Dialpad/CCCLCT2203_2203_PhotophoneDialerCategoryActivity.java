/*
 * Builds the photo phone dialer menu screen by inflating its layout by hand, checking that each
 * required view exists, and wrapping them in a binding that the click handlers read. After the
 * content view is set, it fills one container with a native ad and another with a banner. Three
 * menu rows each ask AdManager for an interstitial and open their target screen only from the
 * ad-closed callback. A fourth row asks the launcher to pin a home-screen shortcut to the splash
 * screen. Both the toolbar back button and system back lead to the personalized category screen.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad;

import app.databinding.PhotophoneDialerCategoryBinding;
import app.databinding.ToolbarBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_SplashActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_DialerActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_ButtonStyle.CCCLCT2203_2203_ButtonStyleActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_choose_bg.CCCLCT2203_2203_GallaryActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdCloseListener;
import app.ads.AdManager;

public class CCCLCT2203_2203_PhotophoneDialerCategoryActivity extends AppCompatActivity {
    /**
     * Null until onCreate assigns it, and every click handler below reads its rows and toolbar
     * through it.
     */
    public PhotophoneDialerCategoryBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params here; setContentView later supplies them.
        View root = getLayoutInflater().inflate(R.layout.ccclct2203_2203_activity_photophone_dialer_category, null, false);
        LinearLayout buttonStyle = (LinearLayout) root.findViewById(R.id.ccclct2203_button_style);
        LinearLayout chooseBg = (LinearLayout) root.findViewById(R.id.ccclct2203_choose_bg);
        LinearLayout createShortcut = (LinearLayout) root.findViewById(R.id.ccclct2203_create_shortcut);
        LinearLayout dialpad = (LinearLayout) root.findViewById(R.id.ccclct2203_dialpad);
        FrameLayout flAd = (FrameLayout) root.findViewById(R.id.ccclct2203_fl_ad);
        FrameLayout flAd1 = (FrameLayout) root.findViewById(R.id.ccclct2203_fl_ad1);
        FrameLayout nativeContainer = (FrameLayout) root.findViewById(R.id.ccclct2203_native_container);
        FrameLayout nativeContainerBanner = (FrameLayout) root.findViewById(R.id.ccclct2203_native_containerbanner);
        ScrollView scrollView = (ScrollView) root.findViewById(R.id.ccclct2203_scrollview4);
        View toolbarView = root.findViewById(R.id.ccclct2203_toolbar);

        // Report the first required view that is missing from the layout
        int missingId = 0;
        // The checks run in a fixed order, so only the first missing view is reported. Zero means
        // every view was found, since Android resource ids are never zero.
        if (buttonStyle == null) {
            missingId = R.id.ccclct2203_button_style;
        } else if (chooseBg == null) {
            missingId = R.id.ccclct2203_choose_bg;
        } else if (createShortcut == null) {
            missingId = R.id.ccclct2203_create_shortcut;
        } else if (dialpad == null) {
            missingId = R.id.ccclct2203_dialpad;
        } else if (flAd == null) {
            missingId = R.id.ccclct2203_fl_ad;
        } else if (flAd1 == null) {
            missingId = R.id.ccclct2203_fl_ad1;
        } else if (nativeContainer == null) {
            missingId = R.id.ccclct2203_native_container;
        } else if (nativeContainerBanner == null) {
            missingId = R.id.ccclct2203_native_containerbanner;
        } else if (scrollView == null) {
            missingId = R.id.ccclct2203_scrollview4;
        } else if (toolbarView == null) {
            missingId = R.id.ccclct2203_toolbar;
        }
        if (missingId != 0) {
            // getResourceName gives the full name, so a missing dialpad row reads as "Missing
            // required view with ID: <package>:id/ccclct2203_dialpad".
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        // The included toolbar gets its own binding, which supplies the title, subtitle and
        // backButton used below.
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
        // This cast requires the layout's root element to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new PhotophoneDialerCategoryBinding(rootLayout, buttonStyle, chooseBg, createShortcut, dialpad, flAd, flAd1,
                nativeContainer, nativeContainerBanner, scrollView, toolbarBinding);
        // This must come before the findViewById calls below, because Activity.findViewById
        // searches the content view and would return null before it is set.
        setContentView(rootLayout);

        // The container is looked up again through the activity, but it is the same view held as
        // binding.nativeContainer. Index 1 of the native id array is used.
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.ccclct2203_native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "", 0);
        // The banner uses index 1 of the banner id array and goes into the banner container, which
        // is separate from the native one.
        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_containerbanner), AdManager.admobBannerIds[1],"");

        binding.toolbar.title.setText("Photo Phone Dialer");
        binding.toolbar.subtitle.setText("Set Photo On Phone Dialer with easy phone dialer");
        // Routing the toolbar button through the overridden onBackPressed gives both back paths
        // the same destination.
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialer screen is started only inside onAdClosed. If AdManager never invokes the
        // listener, the tap opens nothing.
        binding.dialpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this).showInterstitialAdWithSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher,CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, CCCLCT2203_2203_DialerActivity.class));
                    }
                },"",AdManager.mainClickCount);

            }
        });

        // Same pattern as the dialpad row: the background gallery screen opens only from the
        // ad-closed callback.
        binding.chooseBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this).showInterstitialAdWithSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher,CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, CCCLCT2203_2203_GallaryActivity.class));
                    }
                },"",AdManager.mainClickCount);

            }
        });
        // Same pattern again, with the button style screen as the target.
        binding.buttonStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this).showInterstitialAdWithSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher,CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, CCCLCT2203_2203_ButtonStyleActivity.class));

                    }
                },"",AdManager.mainClickCount);

            }
        });
        binding.createShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pin request is only built when the launcher reports support; otherwise only
                // the message on the else branch is shown.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {
                    // Uses the application context, so the shortcut and its intent do not keep a
                    // reference to this activity.
                    final Context context = getApplicationContext();



                    // The id is a constant, so every tap builds a shortcut with the same id.
                    ShortcutInfoCompat.Builder shortcutBuilder = new ShortcutInfoCompat.Builder(context, "#1");
                    // Shortcut intents must carry an action, hence ACTION_MAIN. The target is the
                    // splash screen, so the shortcut starts the app from its entry point rather
                    // than reopening this menu.
                    Intent[] intents = {new Intent(getApplicationContext(), CCCLCT2203_2203_Init_SplashActivity.class).setAction(Intent.ACTION_MAIN)};
                    shortcutBuilder.setIntents(intents);
                    shortcutBuilder.setShortLabel(getResources().getString(R.string.app_name));
                    shortcutBuilder.setIcon(IconCompat.createWithResource(getApplicationContext(), R.mipmap.ccclct2203_2203_ad_ic_launcher));
                    // build() checks the label and intents, because both the pinned shortcut and
                    // the legacy broadcast need a name and a target. API 26+ asks ShortcutManager to
                    // pin the shortcut, older launchers get the INSTALL_SHORTCUT broadcast. The null
                    // callback means the result of the user's choice is never reported back here.
                    ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), shortcutBuilder.build(), null);

                    // The message is shown as soon as the request call returns, whatever the user
                    // later picks in the launcher prompt.
                    Toast.makeText(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, "Shourtcut  added ", Toast.LENGTH_LONG).show();

                }
                else {
                    Toast.makeText(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, "launcher does not support short cut icon", Toast.LENGTH_LONG).show();
                }

            }
        });
    }



    /**
     * Default back handling is replaced: super is not called, so this screen never simply pops
     * back to whatever started it.
     */
    @Override
    public void onBackPressed() {
        // A plain intent starts the personalized category screen, and finish removes this screen
        // from the back stack.
        startActivity(new Intent(this, CCCLCT2203_2203_PersonizedCategoryActivity.class));
        finish();
    }
}
