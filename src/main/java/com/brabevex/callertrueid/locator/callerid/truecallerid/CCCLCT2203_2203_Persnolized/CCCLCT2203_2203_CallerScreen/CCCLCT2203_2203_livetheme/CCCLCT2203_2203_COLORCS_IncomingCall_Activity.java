/*
 * Shows a ringing call. onCreate reads the number from the static activeCall of
 * CCCLCT2203_2203_COLORCS_MyInCallService, shows the caller's name, number and a photo or initials
 * avatar, and wires accept and reject buttons that answer or disconnect that call. onResume picks
 * a muted, looping background video or an image, preferring a video cached for this number over
 * the LiveBG, DefaultBG, DefaultImageGB and CALLERSCREEN settings. When "DFLASH" is set, TorchTask
 * blinks the camera torch on a background thread while the call rings, and onStop turns the torch
 * off. The screen finishes on a true "kill" extra, on a broadcast with action "786", or one second
 * after creation if the notification service is not running.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.VideoProfile;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import app.ui.AvatarDrawable;
import app.ui.AvatarDrawable.AvatarFactory;
import app.ui.CallHelper;
import app.ui.CallerInfoTask;
import app.ui.DefaultAvatars;
import app.ui.PreferenceStore;
import media.MediaPaths;

public class CCCLCT2203_2203_COLORCS_IncomingCall_Activity extends AppCompatActivity {
    public ImageView imageView;
    public VideoView videoView;
    /**
     * Empty means no video was found for this number. onCreate sets it, and onResume uses it to
     * choose between that video and the preference background.
     */
    public String videoPath = "";
    public Context appContext;
    public RoundedImageView photoView;
    /**
     * True only between onResume and onStop.
     */
    public static boolean isResumed;
    /**
     * Created in onCreate. onResume reads its prefs, so it must exist before the first resume.
     */
    public PreferenceStore settings;

    /**
     * Registered in onCreate for the action "786" and unregistered in onDestroy. Any such
     * broadcast finishes the screen and removes its task.
     */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishAndRemoveTask();
        }
    };

    public CCCLCT2203_2203_COLORCS_IncomingCall_Activity() {
        this.appContext = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ccclct2203_2203_colorcs_activity_incoming_call);

        new CallerInfoTask(this).execute();

        settings = new PreferenceStore(this);
        overridePendingTransition(0, 0);

        // Registered before the "kill" check, so onDestroy always has a registration to undo.
        registerReceiver(finishReceiver, new IntentFilter("786"));

        Bundle extras = getIntent().getExtras();

        // A true "kill" finishes at once, skipping the views, listeners, torch task and the
        // one-second check.
        if (extras.getBoolean("kill")) {
            finishAndRemoveTask();
        } else {
            // setShowWhenLocked exists only from API 27, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
            }
            SharedPreferences prefs = settings.prefs;

            // The "DFLASH" setting that the preview toggles starts the torch task, which runs while
            // the call stays in state 2.
            if (prefs.getBoolean("DFLASH", false)) {
                new TorchTask().execute();
            }


            TextView nameView = findViewById(R.id.ccclct2203_IA_name_number);
            TextView numberView = findViewById(R.id.ccclct2203_IA_number);

            String incomingCallNumber = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // A withheld or restricted number comes with no handle.
                Uri handle = CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.getDetails().getHandle();
                incomingCallNumber = handle != null ? handle.getSchemeSpecificPart() : "";
            }

            // The name is resolved from the bare number. When it equals the number, the number
            // line shows a single space so the text is not shown twice.
            String callerName = CallHelper.resolveName(incomingCallNumber, this);

            if (callerName.equals(incomingCallNumber)) {
                incomingCallNumber = " ";
            }

            nameView.setText(callerName);
            numberView.setText(incomingCallNumber);
            // Any exception or null result leaves videoPath empty, which sends onResume to the
            // preference background.
            try {
                if (MediaPaths.cachedVideoPath(this, incomingCallNumber) != null) {
                    videoPath = MediaPaths.cachedVideoPath(this, incomingCallNumber);
                } else {
                    videoPath = "";
                }
            } catch (Exception e) {
                videoPath = "";
                e.printStackTrace();
            }



            videoView = findViewById(R.id.ccclct2203_call_videoView);
            imageView = findViewById(R.id.ccclct2203_call_imageView);

            photoView = findViewById(R.id.ccclct2203_incoming_caller_photo);

            // Prepared videos play at volume 0 on both channels, and each completion restarts
            // playback, so the background loops silently.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setVolume(0, 0);
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    videoView.start();
                }
            });

            String photoUri = MediaPaths.photoUri(incomingCallNumber, appContext);

            AvatarFactory factory = AvatarDrawable.factory();
            String initials = MediaPaths.initials(callerName);
            AvatarDrawable avatar = factory.create(initials, 0);

            // With a photo, the avatar foreground is cleared so it cannot cover the loaded
            // picture. Without one, the initials avatar sits over a default image at index 0 to 3
            // from nextInt(4).
            if (photoUri != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    photoView.setForeground(null);
                }

                Glide.with(appContext).load(Uri.parse(photoUri)).into(photoView);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    photoView.setForeground(avatar);
                }


                Random random = new Random();
                int avatarIndex = random.nextInt(4);
                photoView.setImageResource(DefaultAvatars.avatarIds.get(avatarIndex));
            }

            // Accept answers as audio only and then leaves through onBackPressed. Below API 23, or
            // with no active call, the tap does nothing.
            findViewById(R.id.ccclct2203_accept_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (CCCLCT2203_2203_COLORCS_MyInCallService.activeCall != null) {
                            CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.answer(VideoProfile.STATE_AUDIO_ONLY);
                            onBackPressed();
                        }
                    }
                }
            });

            // Reject disconnects the call under the same conditions and also leaves the screen.
            findViewById(R.id.ccclct2203_reject_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (CCCLCT2203_2203_COLORCS_MyInCallService.activeCall != null) {
                            CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.disconnect();
                            onBackPressed();
                        }
                    }
                }
            });

            // Shows the notification's accept button and posts notification 99 again so the
            // changed layout appears.
            if(CCCLCT2203_2203_COLORCS_NotificationService.running) {
                CCCLCT2203_2203_COLORCS_NotificationService.remoteViews.setViewVisibility(R.id.ccclct2203_noti_accept_call, View.VISIBLE);
                CCCLCT2203_2203_COLORCS_NotificationService.notificationManager.notify(99, CCCLCT2203_2203_COLORCS_NotificationService.notification);
            }

            // Runs once, one second later, on this thread's looper. If the notification service is
            // running, the accept button is shown again; otherwise the screen finishes.
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CCCLCT2203_2203_COLORCS_NotificationService.running) {
                        CCCLCT2203_2203_COLORCS_NotificationService.remoteViews.setViewVisibility(R.id.ccclct2203_noti_accept_call, View.VISIBLE);
                        CCCLCT2203_2203_COLORCS_NotificationService.notificationManager.notify(99, CCCLCT2203_2203_COLORCS_NotificationService.notification);
                    } else {
                        finishAndRemoveTask();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Starts an incoming-call screen with "kill" false, so onCreate runs the full setup.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and FLAG_ACTIVITY_CLEAR_TOP
     * clears activities above an existing instance.
     */
    @SuppressLint("WrongConstant")
    public void launch(Context context) {
        videoPath = "";
        Intent incomingCall = new Intent(context, CCCLCT2203_2203_COLORCS_IncomingCall_Activity.class);
        incomingCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        incomingCall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("kill", false);
        incomingCall.putExtras(bundle);
        context.startActivity(incomingCall);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only suppresses the transition. The new intent's extras, including "kill", are not read.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        boolean isBgSelected = settings.prefs.getBoolean("LiveBG", false);
        boolean isImage = settings.prefs.getBoolean("DefaultImageGB", false);
        String path = null;

        // Background preference order is LiveBG, then DefaultBG, then DefaultImageGB, then the
        // caller screen that the preview stored. With none set, path stays null.
        if (isBgSelected) {
            path = settings.prefs.getString("LiveBGPath", null);
        } else if (settings.prefs.getBoolean("DefaultBG", false)) {
            path = settings.prefs.getString("DefaultGBPath", null);
        } else if (isImage) {
            path = settings.prefs.getString("DefaultImagePath", null);
        } else {
            // The preview stores an image (a URL or a drawable id) only as CALLERSCREEN.
            path = settings.prefs.getString("CALLERSCREEN", null);
            // For example, a stored "42" counts as an image, while "bg.mp4" counts as a video.
            isImage = path != null && !path.endsWith(".mp4");
        }

        // An empty videoPath means no per-number video, so the preference path decides. Otherwise
        // the cached video plays and the preferences are ignored.
        if(videoPath.equals("")) {
            videoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            // With an image chosen, or below API 23, the image is shown even if LiveBG chose a
            // video path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isImage) {
                CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.getDetails().getHandle();
                MediaPaths.playVideo(appContext, videoView, path);
            } else {
                videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);

                // A drawable id, a URL or a file path; the path must be set.
                Object image = path.matches("\\d+") ? (Object) Integer.valueOf(path) : path;
                // A digits-only path such as "42" becomes Integer 42, which Glide loads as a
                // resource id; any other text is loaded as a string.
                Glide.with(appContext).load(image).into(imageView);
            }
        } else {
            videoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.getDetails().getHandle();
            MediaPaths.playVideo(appContext, videoView, videoPath);
        }
    }


    /**
     * Started once from onCreate when "DFLASH" is set. doInBackground polls the active call's
     * state between 50 ms sleeps. Below API 23 it returns at once, and its null result is unused.
     */
    public class TorchTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            int step;
            int index = 0;
            String pattern = "01";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                CameraManager cameraManager = (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);

                // Runs while the call is still ringing (state 2)
                while (CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.getState() == Call.STATE_RINGING) {
                    // charAt returns a char, and '0' has code 48, so index 0 turns the torch on
                    // and index 1 turns it off. Each phase lasts about 50 ms, giving a cycle of
                    // about 100 ms.
                    step = pattern.charAt(index);

                    if (step == 48) {
                        try {
                            // Uses the first camera id. A device with no camera, or none with a
                            // flash, throws, and the torch stays off.
                            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], true);

                        } catch (Exception e) {

                        }
                    } else {
                        try {
                            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {

                    }

                    // index alternates between 0 and 1, so the torch blinks.
                    index = 1 - index;

                }
            }
            return null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CameraManager cameraManager = (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Turns off the first camera's torch once when the screen stops. Errors such as a
                // missing camera are printed and ignored.
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        isResumed = false;
    }


}
