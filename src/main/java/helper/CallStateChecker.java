/*
 * Runs on the main looper through the shared CallHelper.pendingHandler and posts itself again
 * every 1000 ms. Each run clears that handler's queue first, so at most one copy of the loop stays
 * scheduled. The call is read again from the service's static activeCall on every run. lastState
 * holds the previous run's state, which is how an answer (RINGING followed by ACTIVE) is told
 * apart from a call that was active all along. activeSince is an elapsedRealtime timestamp, and 0
 * means the call has not yet been seen active.
 */
package helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telecom.Call;
import android.text.format.DateUtils;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_CallScreenActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_MyInCallService;

import app.ui.CallHelper;

/**
 * The check that the in-call service posts after a call is added. Once a second it follows the
 * current call: when a ringing call has been answered it opens the in-call screen, and while the
 * call is active it shows the time since it connected. It stops with the call, or when the
 * service cancels CallHelper.pendingHandler.
 */
public class CallStateChecker implements Runnable {

    public CCCLCT2203_2203_COLORCS_MyInCallService service;
    public Call call;
    public int lastState;
    public long activeSince;

    public CallStateChecker(CCCLCT2203_2203_COLORCS_MyInCallService service) {
        this.service = service;
        call = CCCLCT2203_2203_COLORCS_MyInCallService.activeCall;
        // activeCall must already be set when this is built; with no call, getState cannot be
        // reached.
        lastState = call.getState();
    }

    @Override
    public void run() {
        if (CallHelper.pendingHandler == null) {
            // The handler is created lazily on the main looper, so every run happens on the main
            // thread, where the time view can be updated.
            CallHelper.pendingHandler = new Handler(Looper.getMainLooper());
        }
        // Only the newest check runs on.
        CallHelper.pendingHandler.removeCallbacksAndMessages(null);

        // When a different call has taken over, it replaces the tracked one and the timer is
        // reset. The new call's time then counts from when it becomes active.
        if (call != CCCLCT2203_2203_COLORCS_MyInCallService.activeCall) {
            call = CCCLCT2203_2203_COLORCS_MyInCallService.activeCall;
            activeSince = 0;
        }
        // With no call or a disconnected call, the run returns before postDelayed, so nothing more
        // is scheduled and the loop ends.
        if (call == null) {
            return;
        }
        int state = call.getState();
        if (state == Call.STATE_DISCONNECTED) {
            return;
        }
        if (state == Call.STATE_ACTIVE) {
            // The screen launches only on the step from RINGING to ACTIVE, so it opens once per
            // answer. A call that was already active when tracking began never triggers it.
            if (lastState == Call.STATE_RINGING) {
                service.callScreen.launch(service);
            }
            if (activeSince == 0) {
                activeSince = SystemClock.elapsedRealtime();
            }
            if (CCCLCT2203_2203_COLORCS_CallScreenActivity.timeView != null) {
                // Example: 3500 ms after activeSince, the integer division gives 3 seconds, which
                // formatElapsedTime shows as "00:03".
                long seconds = (SystemClock.elapsedRealtime() - activeSince) / 1000;
                CCCLCT2203_2203_COLORCS_CallScreenActivity.timeView.setText(DateUtils.formatElapsedTime(seconds));
            }
        }
        // HOLDING and the other states skip the timer, but they still update lastState and keep
        // the polling going.
        lastState = state;
        CallHelper.pendingHandler.postDelayed(this, 1000);
    }
}
