package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad;

import a5.ActivityBinding;
import a5.ToolbarBinding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_SplashActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_ButtonStyle.CCCLCT2203_2203_ButtonStyleActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_choose_bg.CCCLCT2203_2203_GallaryActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import f0.ShortcutBuilder;
import f0.ShortcutSupport;

import h.BaseActivity;

import app.ads.AdCloseListener;
import app.ads.AdManager;

/**
 * This hub screen shows the photo dialer options: dialpad, background, button style and a
 * home-screen shortcut. The first three open their screens through an interstitial ad sequence.
 */
public class CCCLCT2203_2203_PhotophoneDialerCategoryActivity extends h.BaseActivity {
    public a5.ActivityBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Valid resource ids are never 0, so 0 here means every view was found. Only the first
        // missing view, in the order checked above, is named in the exception.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
        // The layout's root must be a RelativeLayout, or this cast throws before the content is
        // set.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new a5.ActivityBinding(rootLayout, buttonStyle, chooseBg, createShortcut, dialpad, flAd, flAd1,
                nativeContainer, nativeContainerBanner, scrollView, toolbarBinding);
        setContentView(rootLayout);

        // findViewById on the activity works only after setContentView above. Moving these ad
        // calls earlier would pass null containers.
        app.ads.AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.ccclct2203_native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "", 0);
        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_containerbanner), AdManager.admobBannerIds[1],"");

        binding.toolbar.title.setText("Photo Phone Dialer");
        binding.toolbar.subtitle.setText("Set Photo On Phone Dialer with easy phone dialer");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.dialpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is opened only from onAdClosed, so navigation waits until the ad
                // sequence calls back. The other two entries below follow the same pattern.
                AdManager.getInstance(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this).showInterstitialSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher,CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, CCCLCT2203_2203_DialpadActivity.class));
                    }
                },"",AdManager.mainClickCount);

            }
        });

        binding.chooseBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this).showInterstitialSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher,CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, CCCLCT2203_2203_GallaryActivity.class));
                    }
                },"",AdManager.mainClickCount);

            }
        });
        binding.buttonStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this).showInterstitialSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher,CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent buttonStyleIntent = new Intent(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, CCCLCT2203_2203_ButtonStyleActivity.class);
                        startActivity(buttonStyleIntent);

                    }
                },"",AdManager.mainClickCount);

            }
        });
        binding.createShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A launcher that can't pin shortcuts gets a message instead, and no request is
                // built.
                if (ShortcutSupport.isRequestPinShortcutSupported(getApplicationContext())) {
                    final Context context = getApplicationContext();



                    ShortcutBuilder ShortcutBuilder = new ShortcutBuilder();
                    ShortcutBuilder.context = context;
                    // Every tap uses the same fixed id, so repeated requests all refer to one
                    // shortcut id rather than creating new ones.
                    ShortcutBuilder.id = "#1";
                    Intent[] b = {new Intent(getApplicationContext(), CCCLCT2203_2203_Init_SplashActivity.class).setAction(Intent.ACTION_MAIN)};
                    ShortcutBuilder.intents = b;
                    ShortcutBuilder.label = getResources().getString(R.string.app_name);
                    ShortcutBuilder.icon = IconCompat.createWithResource(getApplicationContext().getResources(), getApplicationContext().getPackageName(), R.mipmap.ccclct2203_2203_ad_ic_launcher);


                    // The label and intents are checked before either path runs, because both the
                    // pinned shortcut and the broadcast need a name and a target.
                    if (TextUtils.isEmpty(ShortcutBuilder.label)) {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }
                    if (ShortcutBuilder.intents == null || ShortcutBuilder.intents.length == 0) {
                        throw new IllegalArgumentException("Shortcut must have an intent");
                    }

                    Context context2 = getApplicationContext();

                    // API 26+ asks ShortcutManager to pin the shortcut. The null callback means
                    // the result of the user's choice is never reported back here.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ShortcutManager shortcutManager = context2.getSystemService(ShortcutManager.class);
                        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(ShortcutBuilder.context, ShortcutBuilder.id).setShortLabel(ShortcutBuilder.label).setIntents(ShortcutBuilder.intents);
                        IconCompat iconCompat = ShortcutBuilder.icon;
                        if (iconCompat != null) {
                            if (Build.VERSION.SDK_INT < 23) {
                                throw new UnsupportedOperationException("This method is only supported on API level 23+");
                            }
                            builder.setIcon(IconCompat.Api23Impl.toIcon(iconCompat, ShortcutBuilder.context));
                        }
                        if (!TextUtils.isEmpty(null)) {
                            builder.setLongLabel(null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            builder.setDisabledMessage(null);
                        }
                        builder.setRank(0);
                        PersistableBundle persistableBundle = ShortcutBuilder.extras;
                        if (persistableBundle != null) {
                            builder.setExtras(persistableBundle);
                        }
                        // Both branches record the same long-lived value. API 29+ sets it on the
                        // builder, and older levels put it into the extras under "extraLongLived".
                        if (Build.VERSION.SDK_INT >= 29) {
                            builder.setLongLived(false);
                        } else {
                            if (ShortcutBuilder.extras == null) {
                                ShortcutBuilder.extras = new PersistableBundle();
                            }
                            ShortcutBuilder.extras.putBoolean("extraLongLived", false);
                            builder.setExtras(ShortcutBuilder.extras);
                        }
                        shortcutManager.requestPinShortcut(builder.build(), null);

                    } else if (ShortcutSupport.isRequestPinShortcutSupported(context2)) {

                        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                        // The legacy intent carries a single target, so only the last entry of the
                        // intents array is sent; earlier entries are dropped on this path.
                        intent.putExtra("android.intent.extra.shortcut.INTENT", ShortcutBuilder.intents[ShortcutBuilder.intents.length - 1]).putExtra("android.intent.extra.shortcut.NAME", ShortcutBuilder.label.toString());
                        IconCompat iconCompat2 = ShortcutBuilder.icon;
                        if (iconCompat2 != null) {
                            Context context3 = ShortcutBuilder.context;
                            // Refresh the resource id of a resource icon from its stored resource name
                            if (iconCompat2.mType == 2 && iconCompat2.mObj1 != null) {
                                String fullName = (String) iconCompat2.mObj1;
                                if (fullName.contains(":")) {
                                    String typeAndName = fullName.split(":", -1)[1];
                                    String resType = typeAndName.split("/", -1)[0];
                                    String resName = typeAndName.split("/", -1)[1];
                                    String resPackage = fullName.split(":", -1)[0];
                                    if ("0_resource_name_obfuscated".equals(resName)) {
                                        Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it");
                                    } else {
                                        String iconPackage = iconCompat2.getResPackage();
                                        Resources resources;
                                        if ("android".equals(iconPackage)) {
                                            resources = Resources.getSystem();
                                        } else {
                                            PackageManager packageManager = context3.getPackageManager();
                                            try {
                                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(iconPackage, 8192);
                                                if (applicationInfo != null) {
                                                    resources = packageManager.getResourcesForApplication(applicationInfo);
                                                } else {
                                                    resources = null;
                                                }
                                            } catch (PackageManager.NameNotFoundException e2) {
                                                Log.e("IconCompat", String.format("Unable to find pkg=%s for icon", iconPackage), e2);
                                                resources = null;
                                            }
                                        }
                                        int identifier = resources.getIdentifier(resName, resType, resPackage);
                                        if (iconCompat2.mInt1 != identifier) {
                                            Log.i("IconCompat", "Id has changed for " + iconPackage + " " + fullName);
                                            iconCompat2.mInt1 = identifier;
                                        }
                                    }
                                }
                            }
                            // The legacy broadcast takes only a bitmap or a resource reference.
                            // Type 1 sends the bitmap as is, type 2 sends a resource reference,
                            // type 5 first flattens the adaptive bitmap into a legacy icon, and
                            // every other type throws.
                            int i2 = iconCompat2.mType;
                            if (i2 == 1) {
                                intent.putExtra("android.intent.extra.shortcut.ICON", (Bitmap) iconCompat2.mObj1);
                            } else if (i2 == 2) {
                                try {
                                    // The resource id is resolved in a context for the icon's own
                                    // package, so the launcher reads it from that package and not
                                    // from the caller's.
                                    intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context3.createPackageContext(iconCompat2.getResPackage(), 0), iconCompat2.mInt1));
                                } catch (PackageManager.NameNotFoundException e2) {
                                    StringBuilder w = g3.StringUtil.newBuilder("Can't find package ");
                                    w.append(iconCompat2.mObj1);
                                    throw new IllegalArgumentException(w.toString(), e2);
                                }
                            } else if (i2 == 5) {
                                intent.putExtra("android.intent.extra.shortcut.ICON", IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) iconCompat2.mObj1, true));
                            } else {
                                throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                            }
                        }
                        context2.sendBroadcast(intent);
                    }

                    // This toast appears as soon as the request is sent, whether or not the user
                    // or launcher goes on to accept the shortcut.
                    Toast.makeText(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, "Shourtcut  added ", Toast.LENGTH_LONG).show();

                }
                else {
                    Toast.makeText(CCCLCT2203_2203_PhotophoneDialerCategoryActivity.this, "launcher does not support short cut icon", Toast.LENGTH_LONG).show();
                }

            }
        });
    }



    @Override
    public void onBackPressed() {
        // Back does not return to whichever screen came before. It always opens the personalized
        // category screen and finishes this one, and the toolbar back button takes this route too.
        startActivity(new Intent(this, CCCLCT2203_2203_PersonizedCategoryActivity.class));
        finish();
    }
}
