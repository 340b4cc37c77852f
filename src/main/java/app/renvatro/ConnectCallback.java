/*
 * Logs the reported total byte count when a download connects; the adapter argument is ignored.
 */
package app.renvatro;

import android.util.Log;

import downloadlisteners.OnConnectListener;

public class ConnectCallback implements OnConnectListener {

    public ConnectCallback(VideoAdapter adapter) {
    }

    @Override
    public void onConnect(long totalBytes) {
        Log.i("download", "connected, " + totalBytes + " bytes");
    }
}
