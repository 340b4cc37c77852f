package app.renvatro;

import downloadlisteners.OnConnectListener;

/**
 * Connect listener for a download job; the adapter argument is not kept.
 */
public class ConnectCallback implements OnConnectListener {

    public ConnectCallback(VideoAdapter adapter) {
    }

}
