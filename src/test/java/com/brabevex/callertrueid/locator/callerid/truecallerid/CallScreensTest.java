/*
 * Drives the in-call service, the notification service and both call screens from start to finish.
 * setUp registers a contacts provider and builds the service. It also gives a Call an
 * InCallAdapter backed by a dynamic proxy over the hidden IInCallAdapter interface. The proxy
 * records every request the app makes in asked and moves the call's state to match. add hands the
 * call to the service, starts the notification service from the Intent the service asked for, and
 * returns the next activity Intent. ring and callScreen build the matching screen from that
 * Intent. Anything that depends on time is checked by advancing the main looper with idle.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_CallScreenActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_IncomingCall_Activity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_MyInCallService;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.AvatarDrawable;
import app.ui.CallHelper;

/**
 * The call screens, with Robolectric standing in for telecom: a Call is handed to the in-call
 * service, and what the screens ask of the call (answer, hold, disconnect) moves it to the state
 * that telecom would.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

    /**
     * The only number the Contacts provider knows.
     */
    static final String NUMBER = "5550100";

    Application app;
    CCCLCT2203_2203_COLORCS_MyInCallService service;
    CCCLCT2203_2203_COLORCS_NotificationService notificationService;
    Call call;
    /**
     * Names of the adapter methods called, in order, so a test can check that exactly the expected
     * requests were made.
     */
    List<String> asked = new ArrayList<>();

    /** Contacts with one entry, "Ann Lee", for NUMBER, and no photo. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, so each lookup gets back exactly the
            // columns it asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other number gets an empty cursor, which the screens treat as an unknown caller.
            if (NUMBER.equals(uri.getLastPathSegment())) {
                // Only DISPLAY_NAME gets a value; any other first column, such as a photo URI,
                // comes back null.
                cursor.addRow(new Object[]{projection[0].equals(ContactsContract.PhoneLookup.DISPLAY_NAME) ? "Ann Lee" : null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a single test in the same JVM, so they are reset before each one.
        CCCLCT2203_2203_COLORCS_NotificationService.running = false;
        CCCLCT2203_2203_COLORCS_IncomingCall_Activity.isResumed = false;
        CCCLCT2203_2203_COLORCS_CallScreenActivity.isResumed = false;
        CallHelper.pendingHandler = null;
        // Registered under ContactsContract.AUTHORITY, so PhoneLookup queries reach the Contacts
        // provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        service = Robolectric.buildService(CCCLCT2203_2203_COLORCS_MyInCallService.class).create().get();

        // Call has no public constructor, so reflection builds one and the shadow sets its number
        // as a tel: handle.
        call = ReflectionHelpers.callConstructor(Call.class);
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", NUMBER, null)).build());
        // telecom: each request from the app moves the call to its next state
        Class<?> adapterType = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object telecom = Proxy.newProxyInstance(adapterType.getClassLoader(), new Class<?>[]{adapterType}, (proxy, method, args) -> {
            asked.add(method.getName());
            switch (method.getName()) {
                case "answerCall":
                case "unholdCall":
                    shadowOf(call).setState(Call.STATE_ACTIVE);
                    break;
                case "holdCall":
                    shadowOf(call).setState(Call.STATE_HOLDING);
                    break;
                case "disconnectCall":
                    shadowOf(call).setState(Call.STATE_DISCONNECTED);
                    break;
            }
            // Null is a valid result for every method handled here; any other method is only
            // recorded.
            return null;
        });
        // The call sends its answer, hold and disconnect requests through this adapter, which is
        // how they reach the proxy.
        shadowOf(call).setInCallAdapter(ReflectionHelpers.callConstructor(InCallAdapter.class, ClassParameter.from(adapterType, telecom)));
    }

    @After
    public void tearDown() {
        // ends the torch loop of a ringing screen
        shadowOf(call).setState(Call.STATE_DISCONNECTED);
    }

    /** Hands the call to the service in the given state and starts the notification it asks for. */
    Intent add(int state) {
        // The state is set before onCallAdded, so the service sees a ringing or active call from
        // the start.
        shadowOf(call).setState(state);
        service.onCallAdded(call);
        // The service must start the notification service first. Robolectric records started
        // services but does not run them, so its Intent is used to build and start one here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CCCLCT2203_2203_COLORCS_NotificationService.class.getName(), started.getComponent().getClassName());
        notificationService = Robolectric.buildService(CCCLCT2203_2203_COLORCS_NotificationService.class, started).create().startCommand(0, 1).get();
        return shadowOf(app).getNextStartedActivity();
    }

    CCCLCT2203_2203_COLORCS_IncomingCall_Activity ring() {
        Intent intent = add(Call.STATE_RINGING);
        assertEquals(CCCLCT2203_2203_COLORCS_IncomingCall_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CCCLCT2203_2203_COLORCS_IncomingCall_Activity.class, intent).setup().get();
    }

    CCCLCT2203_2203_COLORCS_CallScreenActivity callScreen(Intent intent) {
        assertEquals(CCCLCT2203_2203_COLORCS_CallScreenActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CCCLCT2203_2203_COLORCS_CallScreenActivity.class, intent).setup().get();
    }

    static void idle(int seconds) {
        // idleFor runs the main-looper tasks due in that span and moves the clock on. This is what
        // drives the once-a-second state check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the notification's button for the action: its own PendingIntent is sent. */
    static void tap(String action) throws PendingIntent.CanceledException {
        // With FLAG_NO_CREATE this only finds a PendingIntent that already exists for the action.
        // The tap can therefore only work if the notification created one.
        PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE).send();
        // Delivers the broadcast that send queued on the main looper.
        idle(0);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int imageOf(android.app.Activity activity, int id) {
        // Compares drawables by the resource id they were created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ringingScreenShowsTheCallerOverTheStoredLiveBackground() {
        // The live background is on and has a stored path; the ringing screen must give that path
        // to its VideoView.
        new app.contacts.AppPrefs(app).setLiveBg(true);
        new app.contacts.AppPrefs(app).setLiveBgPath("/sdcard/live.mp4");
        CCCLCT2203_2203_COLORCS_IncomingCall_Activity ringing = ring();

        assertEquals("Ann Lee", text(ringing, R.id.ccclct2203_IA_name_number));
        assertEquals(NUMBER, text(ringing, R.id.ccclct2203_IA_number));
        // The contact has no photo, so the avatar must carry the initials of "Ann Lee".
        assertEquals("AL", ((AvatarDrawable) ringing.photoView.getForeground()).text);
        assertEquals("/sdcard/live.mp4", shadowOf((VideoView) ringing.findViewById(R.id.ccclct2203_call_videoView)).getVideoPath());
    }

    @Test
    public void ringingScreenShowsTheImageThatThePreviewStored() {
        // A drawable id stored as a string chooses an image background, so the image view shows
        // and the video view is hidden.
        new app.contacts.AppPrefs(app).setCallerScreen(String.valueOf(R.drawable.ccclct2203_2203_avatar_1));
        CCCLCT2203_2203_COLORCS_IncomingCall_Activity ringing = ring();

        assertEquals(View.VISIBLE, ringing.findViewById(R.id.ccclct2203_call_imageView).getVisibility());
        assertEquals(View.GONE, ringing.findViewById(R.id.ccclct2203_call_videoView).getVisibility());
    }

    @Test
    public void withheldNumberRingsAndIsAnsweredWithoutANumber() {
        // Details without a handle, as for a withheld number. Both the ringing screen and the
        // in-call screen must show an empty name.
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().build());
        CCCLCT2203_2203_COLORCS_IncomingCall_Activity ringing = ring();
        assertEquals("", text(ringing, R.id.ccclct2203_IA_name_number));

        ringing.findViewById(R.id.ccclct2203_accept_call).performClick();
        // One second lets the state check see RINGING and then ACTIVE, and so open the in-call
        // screen.
        idle(1);
        assertEquals("", text(callScreen(shadowOf(app).getNextStartedActivity()), R.id.ccclct2203_txt_name));
    }

    @Test
    public void unknownNumberShowsOnlyTheNumber() {
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", "5550199", null)).build());
        CCCLCT2203_2203_COLORCS_IncomingCall_Activity ringing = ring();

        assertEquals("5550199", text(ringing, R.id.ccclct2203_IA_name_number));
        // Without a contact name, the number takes the first line and the second line holds a
        // single space.
        assertEquals(" ", text(ringing, R.id.ccclct2203_IA_number));
    }

    @Test
    public void acceptAnswersAndOpensTheInCallScreenWithItsTimer() {
        CCCLCT2203_2203_COLORCS_IncomingCall_Activity ringing = ring();
        ringing.findViewById(R.id.ccclct2203_accept_call).performClick();

        // Accept must make exactly one request to telecom and close the ringing screen.
        assertEquals(List.of("answerCall"), asked);
        assertTrue(ringing.isFinishing());
        idle(1);
        CCCLCT2203_2203_COLORCS_CallScreenActivity inCall = callScreen(shadowOf(app).getNextStartedActivity());
        assertEquals("Ann Lee", text(inCall, R.id.ccclct2203_txt_name));
        // Three more seconds on the looper clock must show "00:03", counted from when the check
        // first saw the call active.
        idle(3);
        assertEquals("00:03", text(inCall, R.id.ccclct2203_time));
    }

    @Test
    public void muteSpeakerAndHoldChangeTheAudioAndTheCall() {
        // Starting ACTIVE skips the ringing screen, so add returns the in-call screen's Intent
        // directly.
        CCCLCT2203_2203_COLORCS_CallScreenActivity inCall = callScreen(add(Call.STATE_ACTIVE));

        inCall.findViewById(R.id.ccclct2203_mute_unmute).performClick();
        // Mute and speaker are checked against the service's audio state, and each button must
        // switch to its pressed drawable and then back.
        assertTrue(service.getCallAudioState().isMuted());
        assertEquals(R.drawable.ccclct2203_2203_mute_press, imageOf(inCall, R.id.ccclct2203_mute_unmute));
        inCall.findViewById(R.id.ccclct2203_mute_unmute).performClick();
        assertFalse(service.getCallAudioState().isMuted());

        inCall.findViewById(R.id.ccclct2203_speaker).performClick();
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        assertEquals(R.drawable.ccclct2203_2203_speaker_press, imageOf(inCall, R.id.ccclct2203_speaker));
        inCall.findViewById(R.id.ccclct2203_speaker).performClick();
        assertEquals(CallAudioState.ROUTE_WIRED_OR_EARPIECE, service.getCallAudioState().getRoute());

        inCall.findViewById(R.id.ccclct2203_hold_unhold).performClick();
        // Hold goes through the adapter, which moves the call to HOLDING. The button must then
        // show the unhold image, and a second tap must restore ACTIVE.
        assertEquals(Call.STATE_HOLDING, call.getState());
        assertEquals(R.drawable.ccclct2203_2203_unhold, imageOf(inCall, R.id.ccclct2203_hold_unhold));
        inCall.findViewById(R.id.ccclct2203_hold_unhold).performClick();
        assertEquals(Call.STATE_ACTIVE, call.getState());
        assertEquals(R.drawable.ccclct2203_2203_hold, imageOf(inCall, R.id.ccclct2203_hold_unhold));
    }

    @Test
    public void nearProximityTurnsTheScreenOffUntilFarOrInBackground() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, a reading of 0 counts as near and a reading of 5 as far.
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(sensors).addSensor(proximity);
        Intent intent = add(Call.STATE_ACTIVE);
        ActivityController<CCCLCT2203_2203_COLORCS_CallScreenActivity> screen = Robolectric.buildActivity(CCCLCT2203_2203_COLORCS_CallScreenActivity.class, intent).setup();
        CCCLCT2203_2203_COLORCS_CallScreenActivity inCall = screen.get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).build());
        // Near must take the proximity wake lock, which turns the screen off; far must release it.
        assertTrue(inCall.wakeLock.isHeld());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).build());
        assertFalse(inCall.wakeLock.isHeld());

        // near when the screen goes to the background, and back again
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).build());
        // Stopping the screen must release the lock, even though the last reading was near.
        screen.pause().stop();
        assertFalse(inCall.wakeLock.isHeld());
        // After restart and resume the sensor listener must be active again, so a near reading
        // takes the lock once more.
        screen.restart().resume();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).build());
        assertTrue(inCall.wakeLock.isHeld());
    }

    @Test
    public void endDisconnectsAndTheRemovedCallClosesTheScreenAndTheNotification() {
        CCCLCT2203_2203_COLORCS_CallScreenActivity inCall = callScreen(add(Call.STATE_ACTIVE));
        // Hang-up must send disconnectCall through the adapter.
        inCall.findViewById(R.id.ccclct2203_hangup).performClick();
        assertEquals(Call.STATE_DISCONNECTED, call.getState());

        // The test calls onCallRemoved itself and then runs the work that call posted.
        service.onCallRemoved(call);
        idle(0);
        assertTrue(inCall.isFinishing());
        // The notification service must be stopped together with the in-call screen.
        assertEquals(CCCLCT2203_2203_COLORCS_NotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void callerHangingUpClosesTheRingingScreen() {
        CCCLCT2203_2203_COLORCS_IncomingCall_Activity ringing = ring();
        // The call is disconnected with no request from the app, as when the caller hangs up.
        shadowOf(call).setState(Call.STATE_DISCONNECTED);
        service.onCallRemoved(call);
        idle(0);
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void ringingScreenStopsOnADeviceWithoutACamera() {
        // No camera was added, so the ringing screen runs without one. It must still pause, stop
        // and clear isResumed.
        Robolectric.buildActivity(CCCLCT2203_2203_COLORCS_IncomingCall_Activity.class, add(Call.STATE_RINGING)).setup().pause().stop();
        assertFalse(CCCLCT2203_2203_COLORCS_IncomingCall_Activity.isResumed);
    }

    @Test
    public void notificationAcceptAndEndActOnTheCurrentCall() throws Exception {
        ring();
        // The notification must be a foreground notification in the call category with the ongoing
        // flag set.
        Notification notification = shadowOf(notificationService).getLastForegroundNotification();
        assertEquals(Notification.CATEGORY_CALL, notification.category);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // other apps cannot reach the receiver
        ShadowApplication.Wrapper registered = shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == notificationService.receiver).findFirst().get();
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registered.flags);

        // Both actions go through the same adapter, so asked must list answerCall and then
        // disconnectCall.
        tap("accept_current_call");
        assertEquals(Call.STATE_ACTIVE, call.getState());

        tap("end_current_call");
        assertEquals(Call.STATE_DISCONNECTED, call.getState());
        assertEquals(List.of("answerCall", "disconnectCall"), asked);
    }

    @Test
    public void notificationEndWithNoCallHeldDoesNothing() throws Exception {
        // the system restarts the sticky notification service in a new process
        CCCLCT2203_2203_COLORCS_MyInCallService.activeCall = null;
        // Started without an Intent, while activeCall is null. The end action must then neither
        // throw nor open a screen.
        Robolectric.buildService(CCCLCT2203_2203_COLORCS_NotificationService.class).create().startCommand(0, 1);
        tap("end_current_call");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void flashSettingBlinksTheTorchWhileRinging() throws Exception {
        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // DFLASH in the package-named preferences turns on flashing the torch while the phone
        // rings.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("DFLASH", true).commit();
        ring();

        // on, off and on again
        int changes = 0;
        boolean last = false;
        // Polls the torch every 5 ms for up to 10 seconds of real time without idling the main
        // looper, so the changes must come from another thread. Counting three changes from off
        // proves on, off and on again.
        for (long end = System.currentTimeMillis() + 10000; changes < 3 && System.currentTimeMillis() < end; Thread.sleep(5)) {
            boolean on = shadowOf(camera).getTorchMode("0");
            if (on != last) {
                changes++;
                last = on;
            }
        }
        assertEquals(3, changes);
    }
}
