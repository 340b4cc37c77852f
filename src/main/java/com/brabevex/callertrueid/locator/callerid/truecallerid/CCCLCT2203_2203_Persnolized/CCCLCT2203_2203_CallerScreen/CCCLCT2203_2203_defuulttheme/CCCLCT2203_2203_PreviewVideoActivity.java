/*
 * Previews an incoming-call screen with a chosen background and lets the user store that
 * background as the caller screen. onCreate picks the background from intent extras in the order
 * ImageUrl, VideoUrl, ImageInt, and otherwise from the saved caller-screen preference. A video
 * with no saved copy in Downloads/My_Video streams from its URL while VideoDownloadTask saves it,
 * and onPostExecute then writes the default-background preferences. A looping ringtone and an
 * optional vibration waveform imitate ringing; the accept, reject and back actions stop both, and
 * onPause pauses them. The set-as-caller button shows an interstitial and writes the preferences
 * once it closes.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.contacts.AppPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.prompts.PermissionUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CCCLCT2203_2203_PreviewVideoActivity extends AppCompatActivity {
    /**
     * Static, so the download task reads the value that onCreate or the set-as-caller handler
     * wrote before starting it.
     */
    public static String videoUrl;
    public ImageView acceptButton;
    public LottieAnimationView actionBarAnimation;
    public ImageView backgroundImage;
    /**
     * Assigned by VideoDownloadTask on its background thread and read by onPostExecute on the UI
     * thread.
     */
    public File downloadDir;
    public File downloadedFile;
    public ImageView flashButton;
    public MediaPlayer ringtonePlayer;
    public AppPrefs prefs;
    public ImageView rejectButton;
    public ImageView setAsCallerButton;
    /**
     * Expected location of the saved copy, Downloads/My_Video/video<position>.mp4. This is the
     * same name VideoDownloadTask writes, so for pos 3 both refer to video3.mp4.
     */
    public File videoFile;
    /**
     * Taken from the "pos" extra, defaulting to 0. It is the only varying part of the saved file
     * name.
     */
    public int position;

    public ProgressBar progressBar;
    public Vibrator vibrator;
    public ImageView vibrationButton;
    public ImageView vibrationOffButton;
    public VideoView videoView;
    /**
     * createWaveform reads these as alternating off and on times in milliseconds, starting with
     * off: 0 off, 200 on, 1000 off, 400 on, 1000 off.
     */
    public long[] vibrationPattern = {0, 200, 1000, 400, 1000};

    // Downloads the video at videoUrl into Downloads/My_Video
    public class VideoDownloadTask extends AsyncTask {
        public VideoDownloadTask() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Builds the same directory and video<position>.mp4 name that onCreate checks, so a
            // later preview of this position finds the copy and skips the download.
            downloadDir = new File(new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))).append(File.separator).append("My_Video").toString());
            String timeStamp = new SimpleDateFormat("yymmhh").format(new Date());
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append("video");
            final String name = nameBuilder.append(position).append(".mp4").toString();
            FileOutputStream fileOutputStream = null;
            try {
                // The result of mkdir is not checked. If the directory is missing, the
                // FileOutputStream below throws an IOException, which leads to the catch branch.
                downloadDir.mkdir();
                HttpURLConnection connection = (HttpURLConnection) new URL(videoUrl).openConnection();
                connection.connect();
                fileOutputStream = new FileOutputStream(new File(downloadDir, name));
                InputStream inputStream = connection.getInputStream();
                // The file is copied in 1 KB chunks. read returns -1 at the end of the stream,
                // which takes the else branch.
                byte[] buffer = new byte[1024];
                while (true) {
                    int bufferLength = inputStream.read(buffer);
                    if (bufferLength > 0) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    } else {
                        // The output is closed before downloadedFile is set, so onPostExecute only
                        // sees a path whose bytes are fully written.
                        fileOutputStream.close();
                        downloadedFile = new File(downloadDir, name);
                        return null;
                    }
                }
            } catch (IOException e) {
                // The path is set even when the copy fails. A file this copy began is partial or
                // empty, so it is deleted: it is neither set below nor taken later as the saved copy.
                downloadedFile = new File(downloadDir, name);
                if (fileOutputStream != null) {
                    downloadedFile.delete();
                }
                return null;
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Object result) {
            super.onPostExecute(String.valueOf((String) result));
            // Runs on the UI thread whether the copy succeeded or failed, so the buttons are
            // revealed in both cases.
            progressBar.setVisibility(View.GONE);
            setAsCallerButton.setVisibility(View.VISIBLE);
            vibrationButton.setVisibility(View.VISIBLE);
            // A finished download makes this video the default background and clears the live and
            // image background settings. This also happens when the task was started only to
            // preview. A failed one left no file and sets nothing.
            if (!downloadedFile.exists()) {
                return;
            }
            prefs.setDefaultBg(true);
            prefs.setDefaultGbPath(downloadedFile.getAbsolutePath());
            prefs.setLiveBg(false);
            prefs.editor.putString("LiveBGPath", "");
            prefs.editor.commit();
            prefs.setDefaultImageGb(false);
            prefs.editor.putString("DefaultImagePath", "");
            prefs.editor.commit();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the bar is visible for the
            // whole download.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The video error listener also calls this method, so a playback failure closes the
        // preview in the same way: sound stopped, vibration cancelled, activity finished.
        if (ringtonePlayer != null) ringtonePlayer.stop();
        stopVibration();
        super.onBackPressed();
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_colorcs_preview_video);
        // Same banner index as the theme grid screen.
        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_container1), AdManager.admobBannerIds[1], "");
        this.videoView = findViewById(R.id.ccclct2203_videoView);
        this.backgroundImage = findViewById(R.id.ccclct2203_backgroundimage);
        this.flashButton = findViewById(R.id.ccclct2203_callerFlash);
        this.vibrationButton = findViewById(R.id.ccclct2203_callerVibration);
        this.vibrationOffButton = findViewById(R.id.ccclct2203_vibrationroff);
        this.acceptButton = findViewById(R.id.ccclct2203_accept);
        this.rejectButton = findViewById(R.id.ccclct2203_reject);
        CircleImageView callerPhoto = (CircleImageView) findViewById(R.id.ccclct2203_circleImageView3);
        TextView callerNameView = findViewById(R.id.ccclct2203_textView7);
        this.setAsCallerButton = findViewById(R.id.ccclct2203_setascaller);
        this.actionBarAnimation = findViewById(R.id.ccclct2203_lav_actionBar);
        this.progressBar = (ProgressBar) findViewById(R.id.ccclct2203_progress);
        this.ringtonePlayer = new MediaPlayer();
        this.prefs = new AppPrefs(this);
        // May be null, which stopVibration checks for before cancelling.
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        try {
            // create() replaces the player built above, which is released first, and starts the
            // default ringtone looping. Any failure is logged and setup continues without sound;
            // create() returns null when the ringtone cannot be opened.
            this.ringtonePlayer.release();
            this.ringtonePlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
            this.ringtonePlayer.setLooping(true);
            this.ringtonePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ImageUrl heads the chain, so an image preview is not replaced by the stored caller
        // screen below.
        if (getIntent().hasExtra("ImageUrl")) {
            Glide.with(this).load(getIntent().getStringExtra("ImageUrl")).into(this.backgroundImage);
            this.backgroundImage.setVisibility(View.VISIBLE);
            this.videoView.setVisibility(View.GONE);
            this.actionBarAnimation.setVisibility(View.GONE);
            this.setAsCallerButton.setVisibility(View.VISIBLE);
        } else if (getIntent().hasExtra("VideoUrl")) {
            // Both values feed the saved-copy path below and VideoDownloadTask.
            videoUrl = getIntent().getStringExtra("VideoUrl");
            this.position = getIntent().getIntExtra("pos", 0);
            // With pos 3, this resolves to <Downloads>/My_Video/video3.mp4.
            videoFile = new File(new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))).append(File.separator).append("My_Video/video").append(this.position).append(".mp4").toString());
            if (videoFile.exists()) {
                this.setAsCallerButton.setVisibility(View.VISIBLE);
                this.vibrationButton.setVisibility(View.VISIBLE);
                this.backgroundImage.setVisibility(View.GONE);
                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.setVideoPath(videoFile.getAbsolutePath());
                // Restarting the player on completion loops the preview.
                this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                // The Lottie animation stays visible until the video is ready to play.
                this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        actionBarAnimation.setVisibility(View.GONE);
                        mediaPlayer.start();
                    }
                });
                // onBackPressed stops the ringtone and vibration and finishes. Returning false
                // reports the error as not handled, so VideoView's own error handling still runs.
                this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        onBackPressed();
                        return false;
                    }
                });
            } else {
                // The download and the streamed playback of videoUrl run at the same time. The set
                // and vibration buttons stay as laid out until onPostExecute reveals them.
                new VideoDownloadTask().execute(new String[0]);
                this.backgroundImage.setVisibility(View.GONE);
                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.setVideoPath(videoUrl);
                this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        actionBarAnimation.setVisibility(View.GONE);
                        mediaPlayer.start();
                    }
                });
            }
        } else if (getIntent().hasExtra("ImageInt")) {
            // ImageInt holds a drawable resource id. The default is used only if the extra is
            // present but cannot be read as an int.
            this.backgroundImage.setImageResource(getIntent().getIntExtra("ImageInt", R.drawable.ccclct2203_2203_one));
            this.backgroundImage.setVisibility(View.VISIBLE);
            this.videoView.setVisibility(View.GONE);
            this.actionBarAnimation.setVisibility(View.GONE);
            this.setAsCallerButton.setVisibility(View.VISIBLE);
        } else {
            // The saved caller screen is interpreted by its text. Null shows a stock wallpaper and
            // hides the set and vibration buttons. A .jpg or .png value is loaded by Glide. A .mp4
            // value is played as a video path. A digits-only value is treated as a resource id.
            // Anything else shows wallpaper1.
            if (this.prefs.getCallerScreen() == null) {
                this.backgroundImage.setVisibility(View.VISIBLE);
                this.backgroundImage.setImageResource(R.drawable.ccclct2203_2203_wallpaper4);
                this.actionBarAnimation.setVisibility(View.GONE);
                this.videoView.setVisibility(View.GONE);
                this.setAsCallerButton.setVisibility(View.GONE);
                this.vibrationButton.setVisibility(View.GONE);
            } else if (this.prefs.getCallerScreen().endsWith(".jpg") || this.prefs.getCallerScreen().endsWith(".png")) {
                Glide.with(this).load(this.prefs.getCallerScreen()).into(this.backgroundImage);
                this.backgroundImage.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.GONE);
                this.actionBarAnimation.setVisibility(View.GONE);
            } else if (this.prefs.getCallerScreen().endsWith(".mp4")) {
                this.backgroundImage.setVisibility(View.GONE);
                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.setVideoPath(this.prefs.getCallerScreen());
                this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        actionBarAnimation.setVisibility(View.GONE);
                        mediaPlayer.start();
                    }
                });
            } else {
                // The set-as-caller handler stores an ImageInt choice as the decimal text of its
                // resource id, and this branch parses it back. matches must cover the whole
                // string, so "12a" falls through to wallpaper1.
                if (this.prefs.getCallerScreen().matches("\\d+")) {
                    this.backgroundImage.setImageResource(Integer.parseInt(this.prefs.getCallerScreen()));
                } else {
                    this.backgroundImage.setImageResource(R.drawable.ccclct2203_2203_wallpaper1);
                }
                this.backgroundImage.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.GONE);
                this.actionBarAnimation.setVisibility(View.GONE);
            }
        }
        // Both call buttons share one animation instance, so they move in step.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ccclct2203_2203_cfppd_vibration);
        this.rejectButton.startAnimation(animation);
        this.acceptButton.startAnimation(animation);
        // Tapping the off icon starts vibration and swaps the icons. Below API 26, the icons still
        // swap but nothing vibrates.
        this.vibrationOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrationOffButton.setVisibility(View.GONE);
                vibrationButton.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A repeat index of 0 restarts the pattern from its start, so the vibration
                    // continues until stopVibration cancels it.
                    vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, 0));
                }
            }
        });
        // Tapping this icon cancels vibration and shows the off icon, the reverse of the handler
        // above.
        this.vibrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                vibrationOffButton.setVisibility(View.VISIBLE);
                vibrationButton.setVisibility(View.GONE);
                stopVibration();
            }
        });
        // Reject and accept behave the same: both stop the sound, cancel vibration and close the
        // preview.
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ringtonePlayer != null) ringtonePlayer.stop();
                stopVibration();
                finish();
                if (ringtonePlayer != null) ringtonePlayer.stop();
            }
        });
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ringtonePlayer != null) ringtonePlayer.stop();
                stopVibration();
                finish();
                if (ringtonePlayer != null) ringtonePlayer.stop();
            }
        });
        // The flash button only changes the stored setting; it never touches a flash here.
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                toggleFlash(view);
            }
        });
        this.setAsCallerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Preferences are written only inside onAdClosed, after the interstitial closes.
                // The last argument passed is 0.
                AdManager.getInstance(CCCLCT2203_2203_PreviewVideoActivity.this).showInterstitialAdWithSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher, CCCLCT2203_2203_PreviewVideoActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // The permission check does not wait for a result, so the preferences
                        // below are written whether or not permission is granted.
                        PermissionUtils.checkPermissions(CCCLCT2203_2203_PreviewVideoActivity.this, 1234);
                        if (getIntent().hasExtra("ImageUrl")) {
                            prefs.setCallerScreen(getIntent().getStringExtra("ImageUrl"));
                            // The ringing screen takes a live or video background before the
                            // caller screen, so an image clears them.
                            prefs.setLiveBg(false);
                            prefs.setDefaultBg(false);
                        } else if (getIntent().hasExtra("VideoUrl")) {
                            // The local file path is stored before the download below finishes.
                            // Its .mp4 suffix makes the no-extra branch of onCreate play it as a
                            // video.
                            prefs.setCallerScreen(videoFile.getAbsolutePath());
                            videoUrl = getIntent().getStringExtra("VideoUrl");
                            // Starts a fresh download under the same file name, even if videoFile
                            // already exists.
                            new VideoDownloadTask().execute(new String[0]);
                            // videoFile and downloadedFile name the same file for the same
                            // position, so these writes match the ones onPostExecute makes after
                            // the download.
                            prefs.setDefaultBg(true);
                            prefs.setDefaultGbPath(videoFile.getAbsolutePath());
                            prefs.setLiveBg(false);
                            prefs.editor.putString("LiveBGPath", "");
                            prefs.editor.commit();
                            prefs.setDefaultImageGb(false);
                            prefs.editor.putString("DefaultImagePath", "");
                            prefs.editor.commit();
                          } else if (getIntent().hasExtra("ImageInt")) {
                            // Stores the resource id as decimal text so the digits-only branch of
                            // onCreate can parse it back.
                            prefs.setCallerScreen(String.valueOf(getIntent().getIntExtra("ImageInt", R.drawable.ccclct2203_2203_wallpaper1)));
                            prefs.setLiveBg(false);
                            prefs.setDefaultBg(false);
                          }
                        // Shown after any branch, including when none of the three extras is
                        // present.
                        Toast.makeText(CCCLCT2203_2203_PreviewVideoActivity.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();


                    }
                }, "", 0);
            }
        });
    }

    /**
     * Checks for null and logs any exception, so onPause, onDestroy and the button handlers can
     * call this without risk of it throwing.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVibration();
        // Releases the player when the activity is destroyed; no lifecycle callback that uses it
        // follows onDestroy.
        if (ringtonePlayer != null) ringtonePlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The waveform repeats without end, so it is cancelled whenever the screen is paused. The
        // ringtone pauses too and plays again on resume.
        stopVibration();
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) ringtonePlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, where the ringtone was already started; calling start on
        // a player that is already playing has no effect.
        if (ringtonePlayer != null) ringtonePlayer.start();
    }

    // Flips the stored "DFLASH" setting
    public void toggleFlash(View v) {
        // Reads through prefs.prefs and writes through prefs.editor. The default is false, so the
        // first tap stores true. commit writes synchronously.
        prefs.editor.putBoolean("DFLASH", !prefs.prefs.getBoolean("DFLASH", false));
        prefs.editor.commit();
    }
}
