/*
 * Dexter multi-permission callback for the permission screen: when every requested permission is
 * granted, it hides the grant button and shows the granted view; otherwise it leaves the screen
 * unchanged.
 */
package app.prompts;

import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_PermissionActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter's answer to the storage request: when both are granted, the grant button gives way to the
 * granted view.
 */
public class StoragePermissionsListener implements MultiplePermissionsListener {
    public final CCCLCT2203_2203_Init_PermissionActivity permissionActivity;

    public StoragePermissionsListener(CCCLCT2203_2203_Init_PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A partial grant or a denial changes nothing here, so the grant button stays available.
        if (report.areAllPermissionsGranted()) {
            permissionActivity.binding.grantButton.setVisibility(View.GONE);
            permissionActivity.binding.grantedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing the request without showing a rationale lets the system prompt appear again
        // at once.
        token.continuePermissionRequest();
    }
}
