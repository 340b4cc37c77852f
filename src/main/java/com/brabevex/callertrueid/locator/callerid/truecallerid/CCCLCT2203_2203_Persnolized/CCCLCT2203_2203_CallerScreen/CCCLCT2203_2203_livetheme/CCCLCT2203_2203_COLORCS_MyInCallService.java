/*
 * An InCallService that sorts every call the system reports into two static lists. Calls added
 * while CallHelper.suppressCallbacks is set and that are not conferences go to waitingCalls. All
 * other calls go to activeCalls, and activeCall points at the newest of them. Adding such a call
 * starts the notification service if it is not running, then opens the incoming screen for a
 * ringing call or the call screen otherwise. Removing a call either drops it from waitingCalls or
 * shrinks activeCalls, shows a remaining live call on the call screen, and calls stopCallServices
 * when no tracked call is left.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telecom.Call;
import android.telecom.InCallService;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.ui.CallHelper;
import helper.CallStateChecker;

public class CCCLCT2203_2203_COLORCS_MyInCallService extends InCallService {

    /**
     * Both screens are created with new in onCreate rather than by the system; here they only
     * serve to call launch and, for the incoming screen, to clear videoPath.
     */
    public CCCLCT2203_2203_COLORCS_CallScreenActivity callScreen;
    public CCCLCT2203_2203_COLORCS_IncomingCall_Activity incomingCallActivity;
    public Context context = this;

    /**
     * Static so other classes can read them without the service object; onCreate replaces both
     * with fresh empty lists each time the service is created.
     */
    public static ArrayList<Call> activeCalls;
    public static ArrayList<Call> waitingCalls;
    /**
     * Set to the newest tracked call in onCallAdded; onCallRemoved moves it to the last live call
     * it finds in activeCalls.
     */
    public static Call activeCall;
    /**
     * Grows by one per tracked call added; nothing in this class lowers it when a call is removed.
     */
    public int callCount = 0;
    public Handler handler;
    public static CCCLCT2203_2203_COLORCS_MyInCallService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes the running service through a static field, so it can be reached without a
        // binding.
        instance = this;
        activeCalls = new ArrayList<>();
        waitingCalls = new ArrayList<>();
        handler = new Handler();
        incomingCallActivity = new CCCLCT2203_2203_COLORCS_IncomingCall_Activity();
        callScreen = new CCCLCT2203_2203_COLORCS_CallScreenActivity();
        // Clears a flag that may still be set from an earlier session, so the first call of this
        // one is not put into waitingCalls.
        CallHelper.suppressCallbacks = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCallServices();
    }

    /**
     * Tears down the call session. It broadcasts "786" when the incoming screen is resumed and
     * "110" otherwise, empties activeCalls and cancels pending CallHelper callbacks. waitingCalls
     * is left as it is.
     */
    public final void stopCallServices() {

        if (CCCLCT2203_2203_COLORCS_IncomingCall_Activity.isResumed) {
            sendBroadcast(new Intent("786"));
        } else {
            sendBroadcast(new Intent("110"));
        }
        activeCalls.clear();
        if (CallHelper.pendingHandler != null)
            CallHelper.pendingHandler.removeCallbacksAndMessages(null);


        if (CCCLCT2203_2203_COLORCS_NotificationService.running) {
            stopService(new Intent(context, CCCLCT2203_2203_COLORCS_NotificationService.class));
        }

    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        boolean isSwap = false;

        // A call counts as a swap only while callbacks are suppressed and the call is not a
        // conference; a conference added in that window is tracked as usual.
        if (CallHelper.suppressCallbacks && !CallHelper.isConference(call)) {
            isSwap = true;
        }

        // re-enable callbacks after a short delay
        if (CallHelper.suppressCallbacks) {

            // Each add seen while the flag is set posts its own reset, so the flag stays set until
            // 3000 ms after such an add.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CallHelper.suppressCallbacks = false;
                }
            }, 3000);
        }


        if (isSwap) {
            // kept aside instead of being tracked as an active call
            waitingCalls.add(call);
            // Returning here also skips the one-second CallStateChecker reschedule below, so a
            // waiting call leaves any pending check as it is.
            return;
        } else {

            callCount += 1;


            activeCalls.add(call);

            activeCall = call;

            // The running flag stops a second start when another call is added while the
            // notification is already shown.
            if (!CCCLCT2203_2203_COLORCS_NotificationService.running) {


                Intent intent = new Intent(this.context, CCCLCT2203_2203_COLORCS_NotificationService.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // start as a foreground service
                    ContextCompat.startForegroundService(context, intent);
                } else {
                    startService(intent);
                }

            }

            // An incoming call that is still ringing opens the incoming screen; an outgoing call,
            // which is usually dialing or connecting, opens the general call screen.
            if (call.getState() == Call.STATE_RINGING) {
                incomingCallActivity.launch(this.context);
            } else {
                callScreen.launch(this.context);
            }
        }

        // check the call state again after a second

        if (handler != null) {
            // Clears every pending callback before posting, so back-to-back adds leave exactly one
            // check, one second after the latest add.
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        handler.postDelayed(new CallStateChecker(this), 1000);


    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);

        boolean wasWaiting = false;

        // Matches by reference. A call found here was never in activeCalls, so the active-call
        // bookkeeping below is skipped.
        for (int i = 0; i < waitingCalls.size(); i++) {
            if (call == waitingCalls.get(i)) {
                waitingCalls.remove(i);
                wasWaiting = true;
            }
        }

        if (!wasWaiting) {

            // Fewer than two tracked calls means the removed call was the only one (or none), so
            // the session ends without searching. For example, one call hangs up: size 1,
            // stopCallServices runs.
            if (activeCalls.size() < 2) {
                stopCallServices();
                return;

            }


            for (int i = 0; i < activeCalls.size(); i++) {
                // Matches on hashCode rather than on the reference used for waitingCalls above.
                if (call.hashCode() == activeCalls.get(i).hashCode()) {
                    activeCalls.remove(i);
                    // If the incoming screen is showing, it is reopened with "kill"=true and
                    // CLEAR_TOP so the existing instance receives it. videoPath is cleared
                    // first.
                    if (CCCLCT2203_2203_COLORCS_IncomingCall_Activity.isResumed) {

                        // reopen the incoming call screen with the "kill" extra
                        incomingCallActivity.videoPath = "";
                        Intent intent = new Intent(context, CCCLCT2203_2203_COLORCS_IncomingCall_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("kill", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }

            // Set once any remaining call is in a state below that still needs a screen; it
            // decides whether the session ends.
            boolean hasLiveCall = false;
            for (int i = 0; i < activeCalls.size(); i++) {
                // Active, holding, dialing, ringing and connecting count as live; disconnecting or
                // disconnected calls do not keep the session open.
                if (activeCalls.get(i).getState() == Call.STATE_ACTIVE ||
                        activeCalls.get(i).getState() == Call.STATE_HOLDING ||
                        activeCalls.get(i).getState() == Call.STATE_DIALING ||
                        activeCalls.get(i).getState() == Call.STATE_RINGING ||
                        activeCalls.get(i).getState() == Call.STATE_CONNECTING) {

                    String name = "";
                    String number = "";

                    // When several calls are live, the last one in list order ends up as
                    // activeCall and is the one shown on screen.
                    activeCall = activeCalls.get(i);

                    if (CallHelper.isConference(activeCall)) {
                        number = "";
                        name = "Conference";
                    } else {
                        // A withheld or restricted number comes with no handle.
                        number = activeCall.getDetails().getHandle() != null ? activeCall.getDetails().getHandle().getSchemeSpecificPart() : "";

                        name = CallHelper.resolveName(number, this);
                    }

                    // The views are static fields of the call screen and are written only while
                    // that screen is resumed.
                    if (CCCLCT2203_2203_COLORCS_CallScreenActivity.isResumed) {
                        CCCLCT2203_2203_COLORCS_CallScreenActivity.numberView.setText(number);
                        CCCLCT2203_2203_COLORCS_CallScreenActivity.nameView.setText(name);
                    }
                    hasLiveCall = true;
                }

            }
            // Ends the session when the calls left are all past the live states, e.g. two calls
            // tracked and the other one already disconnecting.
            if (!hasLiveCall) {
                stopCallServices();
            }
        }


    }
}
