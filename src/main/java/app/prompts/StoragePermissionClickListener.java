/*
 * Click handler for the storage grant button on CCCLCT2203_2203_Init_PermissionActivity. If read
 * and write storage are already granted, it swaps the grant button for the granted view; otherwise
 * it asks for both through Dexter, which sends results to StoragePermissionsListener and errors to
 * PermissionErrorListener.
 */
package app.prompts;

import android.os.Build;
import android.view.View;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens.CCCLCT2203_2203_Init_PermissionActivity;
import com.karumi.dexter.Dexter;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final CCCLCT2203_2203_Init_PermissionActivity permissionActivity;

    public StoragePermissionClickListener(CCCLCT2203_2203_Init_PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onClick(View view) {
        if (PermissionUtils.hasStorageAccess(permissionActivity)) {
            permissionActivity.binding.grantButton.setVisibility(View.GONE);
            permissionActivity.binding.grantedView.setVisibility(View.VISIBLE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onSameThread makes Dexter deliver its callbacks on the thread that called check,
                // here the click's main thread.
                Dexter.withContext(permissionActivity)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(new StoragePermissionsListener(permissionActivity))
                        .withErrorListener(new PermissionErrorListener(permissionActivity))
                        .onSameThread().check();
            }
        }
    }
}
