/*
 * Decides what follows an action: an interstitial ad, a star-rating sheet, the Play in-app review,
 * or an exit sheet, chosen by string flags read from AdManager. startRatingFlow is the entry
 * point. It builds the ReviewManager, opens the rating preferences and starts the review-info
 * request, and it keeps each of these in a static field that showRateDialog, requestReview and the
 * listener classes read later, so it must run before them. Once the saved "rate" boolean is true,
 * the shown callers skip the rating sheet. The firstPrompt, rateCount and promptCount statics last
 * only for the process and decide which branch later calls take.
 */
package app.prompts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_ThankyouActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.ads.SplashActivity;

public class AppRatingHelper {

    /**
     * Cleared by the first startRatingFlow call that takes the in-app-rating branch, so later
     * calls skip that branch while it stays false.
     */
    public static boolean firstPrompt = true;
    /**
     * Replaced on every startRatingFlow call; ReviewRequestListener uses it to launch the review
     * flow.
     */
    public static ReviewManager reviewManager;
    /**
     * Raised by requestReview before each review request. Starting at -1, the first request makes
     * it 0 and the second makes it 1, the only value at which RatePromptListener shows the rating
     * sheet.
     */
    public static int promptCount = -1;
    /**
     * Stars picked in the rating sheet, 1 to 5, or 0 after Not now; the Send handler reads it to
     * choose a route and to build the mail subject.
     */
    public static int selectedStars;
    /**
     * Counts rate prompts in this process, compared against AdManager.isRatingCompulsoryCount. It is never
     * decremented here.
     */
    public static int rateCount;
    /**
     * Private preferences file named from the package name plus "MyPrefRating"; it holds the
     * "rate" flag.
     */
    public static SharedPreferences prefs;
    /**
     * Editor taken from prefs in startRatingFlow; the sheet's buttons commit "rate" through it, so
     * startRatingFlow must have run before showRateDialog.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Review-info request from the latest startRatingFlow; requestReview attaches its listener
     * here, and the request may already be finished by then.
     */
    public static Task<ReviewInfo> reviewTask;
    /**
     * Filled by ReviewRequestListener when the request succeeds.
     */
    public static ReviewInfo reviewInfo;


    /**
     * The last exit sheet shown; the overlay and write-settings click listeners dismiss it before
     * opening a settings page.
     */
    public static Dialog exitDialog;
    /**
     * Read by OverlayPermissionClickListener, which relabels and disables it once the overlay
     * permission is granted; writeSettingsButton plays the same part for
     * WriteSettingsClickListener.
     */
    public static MaterialButton overlayButton;
    public static MaterialButton writeSettingsButton;

    /**
     * Builds and shows a full-width, expanded bottom sheet with an optional native ad. Its exit
     * button ends the app's activities and its other button only dismisses. The dialog is kept in
     * exitDialog so other listeners can close it.
     */
    public static void showExitDialog(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Ad2_CustomBottomSheetDialogTheme);
        exitDialog = dialog;

        // Copies the window's current attributes first so that only width, height and animation
        // change.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.Ad2_DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        // Not cancelable, so back presses and outside taps do nothing and the two image buttons
        // are the only way out.
        dialog.setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Open the bottom sheet fully expanded
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);


        // The layout is set after the window setup; the findViewById calls below depend on it
        // being in place.
        dialog.setContentView(R.layout.ad2_exit_dialog);

        // The native ad appears only when nativeExitDialog is "1". It uses index 1 of admobNativeIds.
        if (AdManager.nativeExitDialog.equals("1")) {
            AdManager.getInstance(activity).showNative((ViewGroup) dialog.findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "", 0);
        }


        ImageView cancel = dialog.findViewById(R.id.btn_exit);
        ImageView no = dialog.findViewById(R.id.no);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first so its window is removed before the activities
                // finish.
                dialog.dismiss();
                // The VPN stop runs only when vpnEnabled is "1", and any exception from it is
                // swallowed so the exit still goes ahead.
                if (AdManager.vpnEnabled.equals("1")) {
                    try {
                        new SplashActivity().stopVpn();
                    } catch (Exception e) {
                    }
                }
                // finishAffinity ends this activity and the ones below it in the task that share
                // its affinity.
                activity.finishAffinity();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the sheet, leaving the user in the current activity.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * With rateApp true, each call up to isRatingCompulsoryCount routes to an ad, the rating sheet
     * or the in-app review with CCCLCT2203_2203_Init_ThankyouActivity as the target, and later
     * calls go to that activity after an ad or to the exit sheet. With rateApp false it shows an
     * ad and then opens targetClass, except on the first call when inAppRating is "1", which
     * routes by ratingDialog instead. Every call first rebuilds the shared review state.
     */
    public static void startRatingFlow(Activity activity, Context context, boolean rateApp, Class targetClass) {
        // Falls back to the given context when getApplicationContext returns null, so the factory
        // still gets a context.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        reviewManager = ReviewManagerFactory.create(appContext);
        // Reopened on every call; the file name is the package name with "MyPrefRating" appended.
        prefs = context.getSharedPreferences(activity.getPackageName() + "MyPrefRating", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Request the review info from the Play Store service
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        // Started here so the info may be ready when requestReview attaches its listener; each
        // call replaces the stored task.
        reviewTask = task;

        // The upper branch is taken when rateApp is true, when the first prompt was already used,
        // or when inAppRating is not "1".
        if (rateApp || !firstPrompt || !AdManager.inAppRating.equals("1")) {
            // isRatingCompulsoryCount is parsed on every call, and a non-numeric value throws
            // NumberFormatException. With "3", three rate prompts are allowed per process.
            if (rateApp && rateCount < Integer.parseInt(AdManager.isRatingCompulsoryCount)) {
                // Counted before routing, so a call that only leads to an ad still uses up one
                // allowed prompt. With a limit of 2, the third rateApp call finds rateCount at 2
                // and goes to the final else.
                rateCount++;
                // ratingDialog picks the route: "0" is an ad then
                // CCCLCT2203_2203_Init_ThankyouActivity, "1" or "2" the rating sheet while "rate"
                // is unset, "3" the in-app review. Any other value, or "1" and "2" once a rating
                // was saved, falls through to the thankYouScreen check.
                if (AdManager.ratingDialog.equals("0")) {
                    AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, new AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            activity.startActivity(new Intent(activity, CCCLCT2203_2203_Init_ThankyouActivity.class));
                        }
                    });
                } else if (AdManager.ratingDialog.equals("1") && !prefs.getBoolean("rate", false) || AdManager.ratingDialog.equals("2") && !prefs.getBoolean("rate", false)) {
                    // The target passed here is used only if Send leads on to requestReview; the
                    // sheet itself opens no activity.
                    showRateDialog(activity, context, CCCLCT2203_2203_Init_ThankyouActivity.class);
                } else if (AdManager.ratingDialog.equals("3")) {
                    // What follows the review is decided by RatePromptListener once the review
                    // flow completes.
                    requestReview(activity, CCCLCT2203_2203_Init_ThankyouActivity.class);
                } else {
                    // thankYouScreen "1" shows an ad and then
                    // CCCLCT2203_2203_Init_ThankyouActivity; any other value shows the exit sheet
                    // with no ad.
                    if (AdManager.thankYouScreen.equals("1")) {
                        AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                activity.startActivity(new Intent(activity, CCCLCT2203_2203_Init_ThankyouActivity.class));
                            }
                        });
                    } else {
                        AppRatingHelper.showExitDialog(activity);
                    }
                }
            } else if (!rateApp) {
                // A rateApp-false call on this branch goes straight to an ad, and targetClass
                // opens from the close callback.
                AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        activity.startActivity(new Intent(activity, targetClass));
                    }
                });
            } else {
                // Reached when rateApp is true but rateCount has reached isRatingCompulsoryCount.
                if (AdManager.thankYouScreen.equals("1")) {
                    AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, new AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            activity.startActivity(new Intent(activity, CCCLCT2203_2203_Init_ThankyouActivity.class));
                        }
                    });
                } else {
                    AppRatingHelper.showExitDialog(activity);
                }

            }
        } else {

            // Cleared before routing so that later calls take the upper branch, whichever route
            // this call takes.
            firstPrompt = false;
            // Same ratingDialog routing as the upper branch, but targetClass is passed on instead
            // of CCCLCT2203_2203_Init_ThankyouActivity, and the fallback is an ad with no
            // thankYouScreen check.
            if (AdManager.ratingDialog.equals("0")) {
                AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        activity.startActivity(new Intent(activity, targetClass));
                    }
                });
            } else if (AdManager.ratingDialog.equals("1") && !prefs.getBoolean("rate", false) || AdManager.ratingDialog.equals("2") && !prefs.getBoolean("rate", false)) {
                showRateDialog(activity, context, targetClass);
            } else if (AdManager.ratingDialog.equals("3")) {
                // requestReview carries targetClass, so an ad after the review can open it.
                requestReview(activity, targetClass);
            } else {
                AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        activity.startActivity(new Intent(activity, targetClass));
                    }
                });
            }

        }
    }

    /**
     * Five-star picker. Send routes by ratingDialog and star count, and Not now resets the choice.
     */
    public static void showRateDialog(final Activity activity, final Context context, final Class targetClass) {

        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.ccclct2203_2203_init_rate_dialog);

        final ImageView star1 = dialog.findViewById(R.id.ccclct2203_img_start_1);
        final ImageView star2 = dialog.findViewById(R.id.ccclct2203_img_start_2);
        final ImageView star3 = dialog.findViewById(R.id.ccclct2203_img_start_3);
        final ImageView star4 = dialog.findViewById(R.id.ccclct2203_img_start_4);
        final ImageView star5 = dialog.findViewById(R.id.ccclct2203_img_start_5);
        final ImageView hand = dialog.findViewById(R.id.ccclct2203_img_hand);
        final Button notNow = dialog.findViewById(R.id.ccclct2203_btn_rate_not);
        final Button sendNow = dialog.findViewById(R.id.ccclct2203_btn_rate_yes);



        Glide.with(context).load(R.drawable.ccclct2203_2203_init_final_hand).into(hand);


        // Each star handler fills stars 1 to n, empties the rest, tints the filled ones with a
        // MULTIPLY color filter and stores n. Tapping star 3 fills stars 1 to 3, empties 4 and 5,
        // and sets selectedStars to 3.
        star1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star1.setImageResource(R.drawable.rate_star_fill);
                star2.setImageResource(R.drawable.rate_start_empty);
                star3.setImageResource(R.drawable.rate_start_empty);
                star4.setImageResource(R.drawable.rate_start_empty);
                star5.setImageResource(R.drawable.rate_start_empty);
                star1.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                selectedStars = 1;
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star1.setImageResource(R.drawable.rate_star_fill);
                star2.setImageResource(R.drawable.rate_star_fill);
                star3.setImageResource(R.drawable.rate_start_empty);
                star4.setImageResource(R.drawable.rate_start_empty);
                star5.setImageResource(R.drawable.rate_start_empty);
                star1.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star2.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                selectedStars = 2;
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star1.setImageResource(R.drawable.rate_star_fill);
                star2.setImageResource(R.drawable.rate_star_fill);
                star3.setImageResource(R.drawable.rate_star_fill);
                star4.setImageResource(R.drawable.rate_start_empty);
                star5.setImageResource(R.drawable.rate_start_empty);
                star1.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star2.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star3.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                selectedStars = 3;
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star1.setImageResource(R.drawable.rate_star_fill);
                star2.setImageResource(R.drawable.rate_star_fill);
                star3.setImageResource(R.drawable.rate_star_fill);
                star4.setImageResource(R.drawable.rate_star_fill);
                star5.setImageResource(R.drawable.rate_start_empty);
                star1.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star2.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star3.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star4.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                selectedStars = 4;
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                star1.setImageResource(R.drawable.rate_star_fill);
                star2.setImageResource(R.drawable.rate_star_fill);
                star3.setImageResource(R.drawable.rate_star_fill);
                star4.setImageResource(R.drawable.rate_star_fill);
                star5.setImageResource(R.drawable.rate_star_fill);
                star1.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star2.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star3.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star4.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                star5.setColorFilter(ContextCompat.getColor(context, R.color.ccclct2203_init_rate_button_bg_color), PorterDuff.Mode.MULTIPLY);
                selectedStars = 5;
            }
        });

        notNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writes "rate" as false with a synchronous commit, so the callers' checks offer
                // the sheet again; the star choice goes back to 0.
                prefsEditor.putBoolean("rate", false);
                prefsEditor.commit();
                selectedStars = 0;
                dialog.dismiss();
            }
        });

        // Each of the three ratingDialog branches turns away 0 stars with a toast and keeps the
        // sheet open, and for 1 to 5 stars saves "rate" as true before acting.
        sendNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // With 4 stars the subject is "4 Star ccclct2203_rating", which Uri.encode turns
                // into 4%20Star%20ccclct2203_rating in the mailto link.
                String subject = "" + selectedStars + " Star ccclct2203_rating";


                if (AdManager.ratingDialog.equals("1")) {// 1 sends five-star ratings to the Play Store
                    // Returning here leaves the sheet open so the user can pick stars and press
                    // Send again.
                    if (selectedStars == 0) {
                        Toast.makeText(context, "Please first give some star", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (selectedStars == 5) {
                        // The rated flag is committed before leaving for the store page, so the
                        // sheet stays hidden even if no store app can open the link.
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            // With no app to handle market: links this throws
                            // ActivityNotFoundException, and only a toast is shown.
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        // ratingDialog4StarClose "1" skips the mail screen and dismisses here before
                        // returning.
                        if (AdManager.ratingDialog4StarClose.equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(context, "Thank you for your review", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The address and subject are encoded separately so spaces and
                            // reserved characters cannot break the mailto query; ACTION_SENDTO
                            // with a mailto URI is answered by email apps.
                            String uriText = "mailto:" + Uri.encode(AdManager.emailForRating) + "?subject=" + Uri.encode(subject);
                            Uri uri = Uri.parse(uriText);
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                            try {
                                context.startActivity(sendIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No email app found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else if (AdManager.ratingDialog.equals("2")) {// 2 sends five-star ratings to the in-app review
                    if (selectedStars == 0) {
                        Toast.makeText(context, "Please first give some star", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (selectedStars == 5) {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        // Five stars under "2" go to the in-app review through the stored
                        // reviewTask and pass targetClass on; the sheet is dismissed after the
                        // branch.
                        requestReview(activity, targetClass);
                    } else {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        if (AdManager.ratingDialog4StarClose.equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(context, "Thank you for your review", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            String uriText = "mailto:" + Uri.encode(AdManager.emailForRating) + "?subject=" + Uri.encode(subject);
                            Uri uri = Uri.parse(uriText);
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                            try {
                                context.startActivity(sendIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No email app found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    // Any ratingDialog value other than "1" and "2" behaves the same as "1".
                    if (selectedStars == 0) {
                        Toast.makeText(context, "Please first give some star", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (selectedStars == 5) {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        prefsEditor.putBoolean("rate", true);
                        prefsEditor.commit();
                        if (AdManager.ratingDialog4StarClose.equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(context, "Thank you for your review", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            String uriText = "mailto:" + Uri.encode(AdManager.emailForRating) + "?subject=" + Uri.encode(subject);
                            Uri uri = Uri.parse(uriText);
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                            try {
                                context.startActivity(sendIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No email app found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                // Reached by every path except the zero-star and ratingDialog4StarClose "1" returns.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Raises promptCount and then attaches ReviewRequestListener to reviewTask; the Tasks API
     * still calls a listener added after the task has finished. The first call makes promptCount
     * 0, so after the review RatePromptListener shows an ad or the exit sheet; the second makes it
     * 1, and the rating sheet follows. If reviewTask is still null, the exception is caught and
     * printed and nothing else happens.
     */
    public static void requestReview(Activity activity, Class targetClass) {
        promptCount++;
        try {
            reviewTask.addOnCompleteListener(new ReviewRequestListener(activity, targetClass));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
