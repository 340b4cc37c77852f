/*
 * Static helpers that check and request runtime permissions for contacts, phone, storage, overlay
 * drawing and system-settings writes. The has checks return true below API 23, where these
 * permissions are granted at install, and otherwise require every permission they list. The
 * request methods only start the system prompt or settings page. The answer comes back to the
 * activity's onRequestPermissionsResult or onActivityResult under the given request code.
 */
package app.prompts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionUtils {

    public static int storagePermissionRequestCode;
    public static int contactsPermissionRequestCode;

    /**
     * Asks for READ_CONTACTS alone; the outcome goes to onRequestPermissionsResult with
     * requestCode.
     */
    public static void requestContactsPermission(Activity ctx, int requestCode) {
        ActivityCompat.requestPermissions(ctx, new String[]{"android.permission.READ_CONTACTS"}, requestCode);
    }

    /**
     * Opens the modify-system-settings page for this package only on API 23 and above, and only
     * when writing is not yet allowed; in every other case it returns with no callback, so callers
     * check Settings.System.canWrite themselves.
     */
    public static void requestWriteSettings(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(activity)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    public static boolean hasContactsPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * Storage access means both the read and the write external storage permissions, as
     * hasExternalStoragePermissions checks them.
     */
    public static boolean hasStorageAccess(Context context) {
        return hasExternalStoragePermissions(context);
    }

    public static boolean hasCallPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions must be granted; any one missing returns false. Answering
            // calls is a permission only from API 26.
            return (context.checkSelfPermission("android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.checkSelfPermission("android.permission.ANSWER_PHONE_CALLS") == PackageManager.PERMISSION_GRANTED)
                    && context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    /**
     * Asks for the three phone permissions that hasCallPermissions checks.
     */
    public static void requestPhonePermission(Activity activity, int requestCode) {
        // The grant results come back in this array's order: call, answer, phone state.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE",
                "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_STATE"}, requestCode);
    }

    /**
     * Opens this package's draw-over-other-apps page; the result returns to onActivityResult with
     * requestCode.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // The package: URI opens this app's own entry rather than the full list of apps.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    /**
     * Asks in one request for whichever of the contacts and phone permissions are still missing,
     * and does nothing when all are granted.
     */
    public static void checkPermissions(Activity activity, int requestCode) {
        // With READ_CONTACTS and CALL_PHONE granted, the request holds ANSWER_PHONE_CALLS and
        // READ_PHONE_STATE, in this array's order.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : new String[]{"android.permission.READ_CONTACTS", "android.permission.CALL_PHONE",
                "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_STATE"}) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty list means everything is granted, so no prompt is shown and no result callback
        // arrives.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Both write and read must be granted; one missing gives false.
     */
    public static boolean hasExternalStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

}
