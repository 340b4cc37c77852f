/*
 * Previews the incoming-call screen without a real call. It plays the device's default ringtone on
 * a loop, shows the chosen background as a looping video or an image, and pulses the accept and
 * reject buttons. The background is picked in onCreate from flags in AppPrefs, and the flash
 * toggle writes back to the same preferences. Accept, reject and back all stop the ringtone and
 * vibration and close the screen. The lifecycle methods pause the ringtone in onPause, start it
 * again in onResume and release it in onDestroy, and every later use is null-checked because
 * opening the ringtone can fail.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_preview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import app.ads.AdManager;
import app.contacts.AppPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

public class CGCTCL203_203_PreviewVideo1Activity extends AppCompatActivity {

    /**
     * Waveform timings in milliseconds, read as alternating off and on: 0 off, 200 on, 1000 off,
     * 400 on, 1000 off. With repeat index 0 the whole cycle loops until stopVibration cancels it.
     */
    public long[] vibrationPattern = new long[]{0, 200, 1000, 400, 1000};
    public VideoView videoView;
    public ImageView backgroundImage, flashButton, vibrationButton, vibrationOffButton, acceptButton, rejectButton;
    public MediaPlayer ringtonePlayer;
    public AppPrefs settings;
    public Vibrator vibrator;

    public static final int INITIAL_INDEX = 0;


    @Override
    public void onBackPressed() {
        // The ringtone is stopped here and in the accept and reject paths; onPause only pauses it
        // and onDestroy releases it. It is null when the ringtone could not be opened.
        if (ringtonePlayer != null) ringtonePlayer.stop();
        stopVibration();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_colorcs_preview_video_one);

        AdManager.getInstance(this).showBanner(findViewById(R.id.ccclct2203_native_container1), AdManager.admobBannerIds[1],"");

        videoView = findViewById(R.id.ccclct2203_videoView);

        backgroundImage = findViewById(R.id.ccclct2203_backgroundimage);
        flashButton = findViewById(R.id.ccclct2203_callerFlash);
        vibrationButton = findViewById(R.id.ccclct2203_callerVibration);
        vibrationOffButton = findViewById(R.id.ccclct2203_vibrationroff);
        acceptButton = findViewById(R.id.ccclct2203_accept);
        rejectButton = findViewById(R.id.ccclct2203_reject);
        CircleImageView callerPhoto = findViewById(R.id.ccclct2203_circleImageView3);
        TextView callerNameView = findViewById(R.id.ccclct2203_textView7);
        ImageView setAsCallerButton = findViewById(R.id.ccclct2203_setascaller);
        LottieAnimationView actionBarAnimation = findViewById(R.id.ccclct2203_lav_actionBar);
        ProgressBar progressBar = findViewById(R.id.ccclct2203_progress);
        ringtonePlayer = new MediaPlayer();
        settings = new AppPrefs(this);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Any failure creating or starting the ringtone is logged and swallowed, so the screen
        // still opens without sound. The player built above is released before create() replaces
        // it.
        try {
            ringtonePlayer.release();
            // If create returns null, the setLooping call below throws inside this try and leaves
            // the field null.
            ringtonePlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // background path chosen from the saved caller screen settings
        String videoUri = null;
        String callerScreen = null;

        // The first true flag picks the path, in this order: LiveBG, then DefaultBG, then
        // DefaultImageGB. With none set, the image that the other preview stored as CALLERSCREEN
        // (a URL or a drawable id) is shown, as on the ringing screen.
        if (settings.prefs.getBoolean("LiveBG", false)) {
            videoUri = this.settings.prefs.getString("LiveBGPath", null);
        } else if (settings.prefs.getBoolean("DefaultBG", false)) {
            videoUri = settings.prefs.getString("DefaultGBPath", null);
        } else if (this.settings.prefs.getBoolean("DefaultImageGB", false)) {
            videoUri = this.settings.getDefaultImagePath();
        } else {
            callerScreen = settings.getCallerScreen();
        }

        // The video branch runs only on Android M or later, with DefaultImageGB off and a non-null
        // path. LiveBG or DefaultBG on an older device therefore falls through to the image chain.
        // With DefaultImageGB on, videoUri holds an image path and must not reach the VideoView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || settings.prefs.getBoolean("DefaultImageGB", false) || videoUri == null) {
            // A null or empty image path falls back to the stored caller screen, then to the
            // bundled wallpaper drawable.
            if (settings.getDefaultImagePath() != null && !this.settings.getDefaultImagePath().equals("") && !this.settings.getDefaultImagePath().isEmpty()) {
                // This check ignores which flag chose the path, so a saved image path is shown
                // even when the caller-screen branch was taken above.
                videoView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                // The image path is a local file, so it is wrapped as a file Uri before Glide
                // loads it.
                Uri imageUri = Uri.fromFile(new File(this.settings.getDefaultImagePath()));
                Glide.with(this).load(imageUri).into(backgroundImage);
            } else if (callerScreen != null) {
                videoView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                // An all-digit string such as "12345" becomes an Integer, so Glide loads it as a
                // drawable resource id; anything else, such as a URL, is passed on as a string.
                Glide.with(this).load(callerScreen.matches("\\d+") ? (Object) Integer.valueOf(callerScreen) : callerScreen).into(backgroundImage);
            } else {
                videoView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.ccclct2203_2203_wallpaper1).into(backgroundImage);
            }
        } else {
            videoView.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.GONE);
            videoView.setVideoPath(videoUri);
            // Restarting the player on completion makes the video loop, while onPrepared starts
            // the first playback once setVideoPath has loaded the file.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

        }

        // Both buttons share one animation instance, so they pulse in step.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ccclct2203_2203_cfppd_vibration);
        rejectButton.startAnimation(animation);
        acceptButton.startAnimation(animation);
        // Tapping the off icon swaps to the on icon and starts the repeating waveform; below
        // Android O only the icons change.
        vibrationOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrationOffButton.setVisibility(View.GONE);
                vibrationButton.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, 0));
                }
            }
        });
        // Tapping the on icon swaps the icons back and cancels any running vibration.
        vibrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                vibrationOffButton.setVisibility(View.VISIBLE);
                vibrationButton.setVisibility(View.GONE);
                stopVibration();
                onVibrationButtonClicked(v);
            }
        });
        // Reject and accept behave the same here: both end the preview through their click
        // methods, which stop sound and vibration and finish.
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onRejectClicked(v);
                if (ringtonePlayer != null) ringtonePlayer.stop();
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onAcceptClicked(v);
                if (ringtonePlayer != null) ringtonePlayer.stop();
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Flips the torch setting that the ringing screen reads, as the other preview does.
                settings.editor.putBoolean("DFLASH", !settings.prefs.getBoolean("DFLASH", false));
                // commit writes synchronously, so the flipped value is stored before the handler
                // returns.
                settings.editor.commit();
            }
        });

    }

    /**
     * Shared by back, accept, reject, the vibration toggle, onPause and onDestroy. It does nothing
     * when the vibrator service is null, and any failure from cancel is printed and ignored.
     */
    public void stopVibration() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onRejectClicked(View view) {
        if (ringtonePlayer != null) ringtonePlayer.stop();
        stopVibration();
        finish();
    }

    public void onAcceptClicked(View v) {
        if (ringtonePlayer != null) ringtonePlayer.stop();
        stopVibration();
        finish();
    }

    public void onVibrationButtonClicked(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopVibration();
        // After release the player can't be used again, so this is the last step taken with it.
        if (ringtonePlayer != null) ringtonePlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Vibration stops whenever the screen leaves the foreground; the ringtone pauses and plays
        // again on resume.
        stopVibration();
        // isPlaying is checked first so a player that is not playing is not paused.
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) ringtonePlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the ringtone again after onPause; on the first resume after onCreate it is
        // already playing.
        if (ringtonePlayer != null) ringtonePlayer.start();
    }
}
