/*
 * Robolectric tests for the contacts screen, run against an in-process contacts provider that is
 * registered under the contacts authority before each test. Each test opens the activity through
 * open, which grants the requested permissions before the activity is built and then drains the
 * main looper so any posted loading has run. Rows are read back through row, which forces a layout
 * so view holders exist. The fake provider's static rows and query counter are shared state that
 * tests reset or restore.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Contacts.CCCLCT2203_2203_ContactsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.contacts.ContactListAdapter;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    /** The phone's contacts provider, holding (display name, number) rows. */
    public static class FakeContacts extends ContentProvider {
        /**
         * Static so tests can swap the data before the activity queries. One test replaces it and
         * restores these three rows afterward, so any change here must be mirrored there. The
         * third row's name equals its number.
         */
        static String[][] rows = {{"Alice", "555-0101"}, {"Bob", "555-0102"}, {"555-0103", "555-0103"}};
        /**
         * Counts query calls across the process; it is reset before each test so a test can prove
         * the activity read nothing.
         */
        static int queries;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            queries++;
            // The cursor takes its columns from the caller's projection, so any projection the
            // activity asks for gets an answer.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only the phone-number column receives the number; every other requested
                    // column receives the name, e.g. projection {name, number} on the Alice row
                    // gives {Alice, 555-0101}.
                    values[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Returning true lets the provider be created; the write methods do nothing and report
         * null or zero.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The exact set and order the call button must request; assertArrayEquals compares order too.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() {
        // queries is static, so without this reset the previous test's count would leak in.
        FakeContacts.queries = 0;
        // Registering under ContactsContract.AUTHORITY routes the activity's contact queries to
        // FakeContacts.
        Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY);
    }

    private CCCLCT2203_2203_ContactsActivity open(String... granted) {
        // Permissions are granted before the activity is built so its setup sees them; calling
        // with no arguments grants nothing.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(granted);
        CCCLCT2203_2203_ContactsActivity activity = Robolectric.buildActivity(CCCLCT2203_2203_ContactsActivity.class).setup().get();
        // Drains tasks posted to the main thread during setup so the list is filled before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ContactListAdapter.ContactHolder row(CCCLCT2203_2203_ContactsActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        // RecyclerView creates holders only during layout, so without this measure and layout pass
        // findViewHolderForAdapterPosition returns null; a position outside the 480 by 1600 frame
        // also yields null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return (ContactListAdapter.ContactHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void listsNamesAndNumbers() {
        CCCLCT2203_2203_ContactsActivity activity = open(Manifest.permission.READ_CONTACTS);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Alice", text(row(activity, 0).nameView));
        assertEquals("555-0101", text(row(activity, 0).numberView));
        assertEquals("Bob", text(row(activity, 1).nameView));
        assertEquals("555-0102", text(row(activity, 1).numberView));
        assertEquals("555-0103", text(row(activity, 2).nameView));
        // When a contact's name equals its number, the number line must show a single space
        // instead of repeating the number.
        assertEquals(" ", text(row(activity, 2).numberView));
    }

    @Test
    public void callButtonCallsWithPermissionsAndAsksWithout() {
        CCCLCT2203_2203_ContactsActivity activity = open(Manifest.permission.READ_CONTACTS);
        row(activity, 1).callButton.performClick();
        // Without call permissions the click still records a started intent, but it must not be a
        // call; the call permissions are requested instead.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(CALL_PERMISSIONS, request.requestedPermissions);

        // Granting at the application level is enough: the second click re-checks permissions and
        // places the call with no result callback.
        shadowOf(activity.getApplication()).grantPermissions(CALL_PERMISSIONS);
        row(activity, 1).callButton.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // trim tolerates whitespace around the number carried in the tel data.
        assertEquals("555-0102", call.getData().getSchemeSpecificPart().trim());
    }

    @Test
    public void smsButtonOpensSendTo() {
        CCCLCT2203_2203_ContactsActivity activity = open(Manifest.permission.READ_CONTACTS);
        row(activity, 0).messageButton.performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:555-0101", sms.getDataString());
    }

    @Test
    public void withoutContactsPermissionNothingIsReadUntilGranted() {
        // With no permissions granted, the activity must ask for contacts access and leave the
        // list empty.
        CCCLCT2203_2203_ContactsActivity activity = open();
        assertEquals(0, FakeContacts.queries);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The permission result is delivered by hand, with the same request code and permissions
        // the activity asked for, and this triggers the load.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void adRowGoesBeforeTheFourthContact() {
        // Four contacts are enough to reach the ad slot. The finally block restores the default
        // rows so later tests see three contacts.
        FakeContacts.rows = new String[][]{{"A", "1"}, {"B", "2"}, {"C", "3"}, {"D", "4"}};
        try {
            CCCLCT2203_2203_ContactsActivity activity = open(Manifest.permission.READ_CONTACTS);
            assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
            // A null entry in contacts marks the ad slot at index 3, so D moves to adapter
            // position 4 and the count is 4 + 1 = 5.
            assertNull(activity.contacts.get(3));
            assertEquals("D", text(row(activity, 4).nameView));
        } finally {
            FakeContacts.rows = new String[][]{{"Alice", "555-0101"}, {"Bob", "555-0102"}, {"555-0103", "555-0103"}};
        }
    }
}
