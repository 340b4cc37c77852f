package app.prompts;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

/**
 * Same pattern for the write-settings permission, using request code 101.
 */
public class WriteSettingsClickListener implements View.OnClickListener {
    public final Activity activity;

    public WriteSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!Settings.System.canWrite(activity)) {
            // If the write settings permission is not granted, request it.
            PermissionUtils.requestWriteSettings(activity, 101);

            if (AppRatingHelper.exitDialog != null && AppRatingHelper.exitDialog.isShowing()) {
                AppRatingHelper.exitDialog.dismiss();
            }

        } else {
            // If the write settings permission is already granted, update the UI.
            AppRatingHelper.writeSettingsButton.setText("Permitted");
            // AppRatingHelper.writeSettingsButton must be assigned before this path runs.
            AppRatingHelper.writeSettingsButton.setEnabled(false);
        }
    }
}
