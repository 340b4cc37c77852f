/*
 * Stand-in for the download library's completion listener (the library is not served): called on
 * the main thread once the file is in place under its folder and name.
 */
package downloadlisteners;

public interface OnCompleteListener {
    void onDownloadComplete();
}
