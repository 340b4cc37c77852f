package com.personal.adsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import vpn.CompletionCallback;
import vpn.VpnEngine;
import vpn.VpnEngineImpl;
import vpn.VpnException;
import vpn.VpnClient;

public class VPNService extends Service {

    public VPNService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate this service after killing it.
        return  START_NOT_STICKY;
    }

    /**
     * When the task is swiped away, stops the VPN engine and then this service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {

            VpnEngine engine = VpnClient
                    .instance()
                    .engine();
            CompletionCallback l = new CompletionCallback() {
                @Override
                public void onError(VpnException casError) {

                }

                @Override
                public void onComplete() {
                    Log.e("TAG", "discomplete: discompletly connected");
                }
            };
            ((VpnEngineImpl)engine).stop("m_ui", l);
        } catch (Exception ignored) {

        }
         stopSelf();
    }
}
