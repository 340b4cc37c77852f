/*
 * Click handler for an overlay-permission button. On API 23 and above without the permission, it
 * opens this package's draw-over-apps settings page with request code 100 and dismisses any exit
 * sheet that is showing. Otherwise it labels AppRatingHelper.overlayButton "Permitted" and
 * disables it.
 */
package app.prompts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

public class OverlayPermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public OverlayPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            // If the overlay permission is not granted, request it.
            Activity activity = this.activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    // The result comes back to the activity's onActivityResult with request code
                    // 100.
                    activity.startActivityForResult(intent, 100);
                }
            }

            // Null-checked because exitDialog is set only once showExitDialog has run.
            if (AppRatingHelper.exitDialog != null && AppRatingHelper.exitDialog.isShowing()) {
                AppRatingHelper.exitDialog.dismiss();
            }


        } else {
            // If the overlay permission is already granted, update the UI.
            AppRatingHelper.overlayButton.setText("Permitted");
            AppRatingHelper.overlayButton.setEnabled(false);
        }
    }
}
