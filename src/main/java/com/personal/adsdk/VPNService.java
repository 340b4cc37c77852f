/*
 * Service that cannot be bound and does no work when started, asking not to be recreated after
 * being killed. Its only behaviour runs when the app's task is removed: it calls an object
 * obtained through zo with the key m_ui and a listener, then stops itself.
 */
package com.personal.adsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cb.fd;
import cb.pp;
import cb.sc;
import cb.wp;
import cb.zo;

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
        return  START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {

            pp engine = zo
                    .c()
                    .b();
            fd listener = new fd() {
                @Override
                public void a(wp error) {

                }

                @Override
                public void b() {
                    Log.e("TAG", "discomplete: discompletly connected");
                }
            };
            ((sc)engine).b("m_ui", listener);
        } catch (Exception ignored) {

        }
         // Runs after the call above even when it throws an Exception, so the service stops on
         // task removal.
         stopSelf();
    }
}
