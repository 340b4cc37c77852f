/*
 * Handles a tap on a theme cell by looking for a file with the same name under a MyCallingApp
 * folder on external storage. If that local copy exists it is used; otherwise a connected network
 * is required. The listener then records the path and name in SelectedTheme and shows an
 * interstitial through AdManager, and starts SetThemeActivity with the path as the videoUrl extra
 * only when the ad closes. With neither a local copy nor a network, it only shows a toast.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.ads.AdCloseListener;
import app.ads.AdManager;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_SetThemeActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.io.File;

public class ThemeClickListener implements View.OnClickListener {

    public final String path;
    public final ThemeAdapter adapter;

    public ThemeClickListener(ThemeAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {

        // The theme type is set to 1 before any check, even when the click ends in the no-internet
        // toast.
        SelectedTheme.themeType = 1;
        String localPath = path;
        // The name is everything after the last '/': ".../themes/clip.mp4" gives "clip.mp4", and a
        // path with no slash is kept whole because lastIndexOf returns -1.
        String fileName = localPath.substring(localPath.lastIndexOf('/') + 1);
        boolean exists = false;
        File file;
        // From Android 10 (API 29) the folder sits under the public Pictures directory; older
        // versions use the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            + "/MyCallingApp/" + fileName);
        } else {
            file = new File(Environment.getExternalStorageDirectory()
                            + "/MyCallingApp/" + fileName);
        }
        // A local copy replaces the remote path, so SetThemeActivity gets the file path and the
        // network check is skipped.
        if (file.exists()) {
            exists = true;
            localPath = file.getAbsolutePath();
        }
        boolean isNetworkAvailable = true;
        if (!(exists)) {
            //check for internet
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) adapter.activity.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            // Null when there is no active network, which counts as offline.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isNetworkAvailable =
                    activeNetwork != null &&
                            activeNetwork.isConnected();
        }
        // proceed for Set
        if (isNetworkAvailable) {

            SelectedTheme.videoPath = localPath;
            SelectedTheme.videoTitle = fileName;
            // localPath is reassigned above, so the anonymous listener needs this final copy to
            // capture.
            final String videoPath = localPath;
            AdManager.getInstance(adapter.activity)
                    .showInterstitialAdWithSequence(
                            R.mipmap.ccclct2203_2203_ad_ic_launcher,
                            adapter.activity,
                            new AdCloseListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(adapter.activity, CCCLCT2203_2203_SetThemeActivity.class);
                                    intent.putExtra("videoUrl", videoPath);
                                    adapter.activity.startActivity(intent);
                                }
                            },
                            "",
                            0);

        } else {
            Toast.makeText(adapter.activity,
                            "No Internet Connection!",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
