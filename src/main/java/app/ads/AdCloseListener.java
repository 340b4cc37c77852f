/*
 * Single-method callback run when an ad closes, so the caller's flow can resume.
 */
package app.ads;

/**
 * Told when an ad (or the place where one would have shown) is closed, so the caller can go on.
 */
public interface AdCloseListener {
    void onAdClosed();
}
