/*
 * Stand-in for the download library's error listener (the library is not served): called on the
 * main thread when the connection, the server's answer or the copy fails.
 */
package downloadlisteners;

public interface OnErrorListener {
    void onError(String message);
}
