/*
 * Dexter request-error callback that reports the error to the user as a short toast on the
 * permission screen.
 */
package app.prompts;

import android.widget.Toast;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_PermissionActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Dexter's error for the storage request: shown as a toast.
 */
public class PermissionErrorListener implements PermissionRequestErrorListener {
    public final CCCLCT2203_2203_Init_PermissionActivity permissionActivity;

    public PermissionErrorListener(CCCLCT2203_2203_Init_PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onError(DexterError error) {
        // The text is "Error: " followed by the error's string form, which for the DexterError
        // enum is the constant's name.
        Toast.makeText(permissionActivity, "Error: " + error, Toast.LENGTH_SHORT).show();
    }
}
