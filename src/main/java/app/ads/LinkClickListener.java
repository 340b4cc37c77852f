/*
 * Opens a custom ad's packageName on click: in a browser through Globals.openUrl when it contains
 * "http", otherwise as a Play Store URL built from it.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.personal.adsdk.Globals;

public class LinkClickListener implements View.OnClickListener {

    public final CustomAd item;

    public LinkClickListener(AdManager owner, CustomAd item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The value may be a web URL or a package name; only the "http" check tells them apart.
        String url = item.packageName;
        if (url.contains("http")) {
            Globals.openUrl(AdManager.activity, url);
        } else {
            AdManager.activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getPlayStoreUrl(url)))
            );
        }
    }
}
