/*
 * Runs the in-call screen for an active call. onCreate reads the call held in the static
 * activeCall of CCCLCT2203_2203_COLORCS_MyInCallService and fills the name, number and photo
 * views. It also wires the mute, speaker, hold and hang-up buttons to onClick, which acts on that
 * call and on the service's audio state. A proximity listener and a proximity wake lock are set up
 * in onCreate; onStop unregisters the listener and releases the lock if held, and onRestart
 * registers the listener again. The screen finishes itself when the "kill" extra is true or when a
 * broadcast with action "110" arrives.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import app.ui.AvatarDrawable;
import app.ui.AvatarDrawable.AvatarFactory;
import app.ui.CallHelper;
import app.ui.DefaultAvatars;
import app.ui.ProximityListener;
import media.MediaPaths;

public class CCCLCT2203_2203_COLORCS_CallScreenActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate at the level in wakeLockType, tagged with the local class name. onStop
     * guards its release with isHeld, because releasing a lock that is not held throws.
     */
    public PowerManager.WakeLock wakeLock;
    public SensorEventListener proximityListener;
    public SensorManager sensorManager;
    public ImageView speakerButton;
    public ImageView holdButton;
    /**
     * Static, so any class can reach the time, name, number and photo views of the most recently
     * created screen. onCreate assigns all four from the layout.
     */
    public static TextView timeView;
    public static TextView nameView;
    public static TextView numberView;
    public static ImageView logoView;
    public ImageView muteButton;
    public Context appContext;
    /**
     * The constructor sets PROXIMITY_SCREEN_OFF_WAKE_LOCK, a level whose lock turns the display
     * off while the proximity sensor reports an object near.
     */
    public int wakeLockType;
    /**
     * Set true in onResume and false in onStop, so it is true only between those two callbacks.
     */
    public static boolean isResumed;
    /**
     * Registered in onCreate for the action "110" and unregistered in onDestroy. Any such
     * broadcast finishes the screen and removes its task.
     */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            finishAndRemoveTask();
        }
    };

    public CCCLCT2203_2203_COLORCS_CallScreenActivity() {
        this.appContext = this;
        wakeLockType = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or the framework
        // throws, so these calls come first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ccclct2203_2203_colorcs_outgoing_call);
        // Passing 0 for both animations makes the screen appear with no transition.
        overridePendingTransition(0, 0);

        // Registered before the "kill" check, so onDestroy's unregisterReceiver has a matching
        // registration even when the screen closes at once.
        registerReceiver(finishReceiver, new IntentFilter("110"));

        Bundle extras = getIntent().getExtras();

        // A true "kill" extra closes the screen before any sensor, wake lock or view setup. launch
        // always passes false.
        if (extras.getBoolean("kill")) {
            finishAndRemoveTask();
            overridePendingTransition(0, 0);
        } else {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // Keeps the default wake lock level when the reflective lookup fails
            try {
                wakeLockType = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
            } catch (Throwable t) {

            }

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(wakeLockType, getLocalClassName());

            proximityListener = new ProximityListener(this, proximitySensor);
            // The last argument is the sampling period in microseconds: 2 * 1000000 asks for about
            // one reading every 2 seconds, which the framework treats as a hint.
            sensorManager.registerListener(proximityListener, proximitySensor, 2 * 1000000);
            // These flags let the call screen show over the lock screen, switch the display on and
            // dismiss a non-secure keyguard.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            logoView = findViewById(R.id.ccclct2203_call_sc_logo);
            timeView = findViewById(R.id.ccclct2203_time);
            LinearLayout dialerLayout = findViewById(R.id.ccclct2203_dailer);
            LinearLayout buttonsLayout = findViewById(R.id.ccclct2203_buttons);

            String incomingCallNumber = null;
            nameView = findViewById(R.id.ccclct2203_txt_name);
            numberView = findViewById(R.id.ccclct2203_txt_number);

            speakerButton = findViewById(R.id.ccclct2203_speaker);
            holdButton = findViewById(R.id.ccclct2203_hold_unhold);
            muteButton = findViewById(R.id.ccclct2203_mute_unmute);
            RelativeLayout ongoingCallLayout = findViewById(R.id.ccclct2203_on_going_call_lay);

            // All four buttons share onClick, which tells them apart by view id.
            holdButton.setOnClickListener(this);
            speakerButton.setOnClickListener(this);
            muteButton.setOnClickListener(this);
            findViewById(R.id.ccclct2203_hangup).setOnClickListener(this);

            String name = null;

            // From API 23 the name, number and photo come from activeCall, which must already be
            // set when this screen is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // A conference shows the label "Conference", an empty number and a "CC" initials
                // avatar drawn as foreground over a fixed background image.
                if (CallHelper.isConference(CCCLCT2203_2203_COLORCS_MyInCallService.activeCall)) {
                    name = "Conference";
                    incomingCallNumber = "";
                    AvatarFactory factory = AvatarDrawable.factory();
                    AvatarDrawable avatar = factory.create("CC", 0);
                    logoView.setForeground(avatar);
                    logoView.setImageResource(R.drawable.ccclct2203_2203_con_bg_1);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Takes the part after the scheme, e.g. "tel:+15550100" gives "+15550100". A
                        // withheld or restricted number comes with no handle.
                        Uri handle = CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.getDetails().getHandle();
                        incomingCallNumber = handle != null ? handle.getSchemeSpecificPart() : "";
                    }

                    // Both the display name and the photo location are looked up from the bare
                    // number. Initials taken from the name form the fallback avatar.
                    String callerName = CallHelper.resolveName(incomingCallNumber, this);
                    String photoUri = MediaPaths.photoUri(incomingCallNumber, appContext);

                    AvatarFactory factory = AvatarDrawable.factory();
                    String initials = MediaPaths.initials(callerName);
                    AvatarDrawable avatar = factory.create(initials, 0);

                    // With a photo, Glide loads it into logoView. Without one, the initials avatar
                    // is set as the foreground over a default avatar image.
                    if (photoUri != null) {
                        Glide.with(appContext).load(Uri.parse(MediaPaths.photoUri(incomingCallNumber, appContext))).into(logoView);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            logoView.setForeground(avatar);
                        }

                        Random random = new Random();
                        // nextInt(4) returns 0 to 3, so avatarIds must hold at least four entries,
                        // and each screen may get a different background.
                        int avatarIndex = random.nextInt(4);
                        logoView.setImageResource(DefaultAvatars.avatarIds.get(avatarIndex));
                    }

                    name = callerName;

                }
            }

            // When the name equals the number, or for a conference, the number line is hidden so
            // the same text is not shown twice. For example, name "+15550100" with number
            // "+15550100" shows only the name.
            if (name.equals(incomingCallNumber) || name.equals("Conference")) {
                numberView.setVisibility(View.GONE);
                incomingCallNumber = " ";
            } else {
                numberView.setVisibility(View.VISIBLE);
            }

            nameView.setText(name);
            numberView.setText(incomingCallNumber);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CCCLCT2203_2203_COLORCS_MyInCallService.activeCalls.size();
            }
        }
        // When the notification service runs, its accept button is hidden. Posting again under id
        // 99 replaces the shown notification with the changed layout.
        if(CCCLCT2203_2203_COLORCS_NotificationService.running) {
            CCCLCT2203_2203_COLORCS_NotificationService.remoteViews.setViewVisibility(R.id.ccclct2203_noti_accept_call, View.GONE);
            CCCLCT2203_2203_COLORCS_NotificationService.notificationManager.notify(99, CCCLCT2203_2203_COLORCS_NotificationService.notification);
        }
    }

    /**
     * Starts a call screen with "kill" false, so onCreate runs the full setup.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as a service start it.
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance in its task.
     */
    @SuppressLint("WrongConstant")
    public void launch(Context context) {

        Intent callScreen = new Intent(context, CCCLCT2203_2203_COLORCS_CallScreenActivity.class);
        callScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("kill", false);
        callScreen.putExtras(bundle);
        context.startActivity(callScreen);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        ImageView button;
        boolean pressed = false;

        switch (v.getId()) {
            case R.id.ccclct2203_mute_unmute:
                button = muteButton;

                // From API 23 the current mute state comes from the in-call service. Muted becomes
                // unmuted with the unpress icon; unmuted becomes muted with the press icon. Below
                // API 23 the state is left alone and the unpress icon is shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || CCCLCT2203_2203_COLORCS_MyInCallService.instance.getCallAudioState().isMuted()) {

                    pressed = false;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        CCCLCT2203_2203_COLORCS_MyInCallService.instance.setMuted(false);
                    }
                } else {
                    CCCLCT2203_2203_COLORCS_MyInCallService.instance.setMuted(true);
                    pressed = true;
                }

                if (pressed)
                {
                    button.setImageResource(R.drawable.ccclct2203_2203_mute_press);
                } else {

                    button.setImageResource(R.drawable.ccclct2203_2203_mute_unpress);
                }
                break;

            case R.id.ccclct2203_speaker:
                button = speakerButton;
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and up. It toggles the
                // call's audio route between speaker and wired headset or earpiece and records the
                // result in CallHelper.speakerOn. If the service or its audio state is null,
                // nothing changes.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (CCCLCT2203_2203_COLORCS_MyInCallService.instance != null && CCCLCT2203_2203_COLORCS_MyInCallService.instance.getCallAudioState() != null) {
                        if (CCCLCT2203_2203_COLORCS_MyInCallService.instance.getCallAudioState().getRoute() != CallAudioState.ROUTE_SPEAKER) {
                            CCCLCT2203_2203_COLORCS_MyInCallService.instance.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                            CallHelper.speakerOn = true;
                        } else {
                            CCCLCT2203_2203_COLORCS_MyInCallService.instance.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                            CallHelper.speakerOn = false;
                        }
                    }
                } else {
                    // Older devices toggle speakerphone through AudioManager in in-call mode.
                    // speakerOn serves as the last known state, and the microphone is unmuted when
                    // the speaker turns on.
                    pressed = CallHelper.speakerOn;

                    audioManager.setMode(AudioManager.MODE_IN_CALL);

                    if (!pressed) {

                        audioManager.setMicrophoneMute(false);
                        audioManager.setSpeakerphoneOn(true);
                        CallHelper.speakerOn = true;

                    } else {
                        audioManager.setSpeakerphoneOn(false);
                        CallHelper.speakerOn = false;
                    }
                }

                int icon;


                // The icon follows speakerOn after the toggle. When no route change happened, it
                // still shows the earlier state.
                if (CallHelper.speakerOn) {

                    icon = R.drawable.ccclct2203_2203_speaker_press;
                } else {

                    icon = R.drawable.ccclct2203_2203_speaker_unpress;
                }

                button.setImageResource(icon);
                break;

            case R.id.ccclct2203_hold_unhold:
                button = holdButton;

                // Below API 23 the call cannot be toggled and the "unhold" icon is shown
                pressed = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
                // pressed ends true only when the call was just put on hold, which shows the
                // "unhold" icon. Unholding, or having no active call, shows the "hold" icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CCCLCT2203_2203_COLORCS_MyInCallService.activeCall != null) {
                    int state = CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.getState();
                    if (state != Call.STATE_HOLDING) {
                        pressed = true;
                        CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.hold();
                    } else {
                        CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.unhold();
                    }
                }

                if (pressed) {

                    button.setImageResource(R.drawable.ccclct2203_2203_unhold);
                } else {
                    button.setImageResource(R.drawable.ccclct2203_2203_hold);
                }
                break;

            case R.id.ccclct2203_hangup:
                // Hanging up only disconnects the call; nothing in this branch closes the screen.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (CCCLCT2203_2203_COLORCS_MyInCallService.activeCall != null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.disconnect();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; without it the receiver would leak past the
        // activity.
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // onRestart registers the listener again; a wake lock still held would keep the screen off.
        sensorManager.unregisterListener(proximityListener);
        if (wakeLock.isHeld()) wakeLock.release();
        isResumed = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Registers again with the same 2-second sampling period used in onCreate, after onStop
        // removed the listener.
        sensorManager.registerListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), 2 * 1000000);
    }

}
