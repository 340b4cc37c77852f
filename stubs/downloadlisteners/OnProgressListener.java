/*
 * Stand-in for the download library's progress listener (the library is not served): called on the
 * main thread as bytes arrive; totalBytes is -1 when the server sends no length.
 */
package downloadlisteners;

public interface OnProgressListener {
    void onProgress(long downloadedBytes, long totalBytes);
}
