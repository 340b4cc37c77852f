/*
 * Static helpers and flags shared by the call screens: a conference check on a telecom Call, and a
 * contact lookup by phone number through the PhoneLookup content provider.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telecom.Call;

/**
 * Shared state and lookups of the call screens.
 */
public class CallHelper {

    // While true, a newly added non-conference call is parked as a swap.
    public static boolean suppressCallbacks;
    // Runs the pending call-UI checks; the in-call service cancels them when the session ends.
    public static Handler pendingHandler;
    // The speaker route last chosen on the in-call screen.
    public static boolean speakerOn;

    public static boolean isConference(Call call) {
        // Reads the call's current details, so the answer follows the latest state the telecom
        // framework reported.
        return call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE);
    }

    /**
     * The contact name stored for the number, or the number itself when no contact matches or the
     * contacts cannot be read.
     */
    public static String resolveName(String number, Context context) {
        String name = lookup(number, context, ContactsContract.PhoneLookup.DISPLAY_NAME);
        return name != null ? name : number;
    }

    /**
     * One column of the contact that the number belongs to, or null.
     */
    public static String lookup(String number, Context context, String column) {
        try {
            // The number is URI-encoded so characters such as + or # do not break the path
            // segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            // try-with-resources closes the cursor on every path, including the early return.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first matching row is used, and its single column is at index 0
                    // because the projection has one entry.
                    return cursor.getString(0);
                }
            }
        } catch (RuntimeException e) {
            // no READ_CONTACTS permission, or no number to look up
            e.printStackTrace();
        }
        return null;
    }
}
