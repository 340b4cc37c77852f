/*
 * Handles broadcast actions that act on the call held in the in-call service's static activeCall.
 * One action answers that call as audio only, one brings a call screen forward and then
 * disconnects the call, and a third is matched and ignored. Each working branch checks activeCall
 * for null and requires Android 6.0 (API 23) or later before touching it; any other action matches
 * no case and does nothing.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.Call;
import android.telecom.VideoProfile;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_CallScreenActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_IncomingCall_Activity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_COLORCS_MyInCallService;

public class CallActionReceiver extends BroadcastReceiver {

    /**
     * Both screen objects are created with new and used only to call launch with the receiver's
     * context.
     */
    public CCCLCT2203_2203_COLORCS_CallScreenActivity callScreen = new CCCLCT2203_2203_COLORCS_CallScreenActivity();
    public CCCLCT2203_2203_COLORCS_IncomingCall_Activity incomingCallScreen = new CCCLCT2203_2203_COLORCS_IncomingCall_Activity();

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "accept_current_call":
                // STATE_AUDIO_ONLY answers the call without video.
                if (CCCLCT2203_2203_COLORCS_MyInCallService.activeCall != null &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.answer(VideoProfile.STATE_AUDIO_ONLY);
                }
                break;

            // A ringing call brings the incoming-call screen forward and any other state brings
            // the call screen forward. The disconnect follows. With no call held nothing happens.
            case "end_current_call":
                if (CCCLCT2203_2203_COLORCS_MyInCallService.activeCall != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.getState() != Call.STATE_RINGING){
                        callScreen.launch(context);
                    } else{
                        incomingCallScreen.launch(context);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CCCLCT2203_2203_COLORCS_MyInCallService.activeCall!= null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CCCLCT2203_2203_COLORCS_MyInCallService.activeCall.disconnect();
                }
                break;

            // The action is recognised, but no work is done for it.
            case "notification_click":
                break;
        }
    }

    /**
     * The context argument is not kept.
     */
    public CallActionReceiver(Context context) {
    }
}
