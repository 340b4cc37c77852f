/*
 * Stand-in for the download library's connect listener (the library is not served): called on the
 * main thread when the server has answered and the copy starts.
 */
package downloadlisteners;

public interface OnConnectListener {
    void onConnect(long totalBytes);
}
