/*
 * Robolectric tests for the dial pad. Key presses append characters to the number field and
 * backspace removes the last one. The call key either starts a tel call, asks for call permission,
 * or does nothing when the number is empty. press clicks the views in the order given, so the id
 * list spells the number, and shown reads the field back.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_DialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DialerActivityTest {

    private CCCLCT2203_2203_DialerActivity open() {
        return Robolectric.buildActivity(CCCLCT2203_2203_DialerActivity.class).setup().get();
    }

    private static void press(CCCLCT2203_2203_DialerActivity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static String shown(CCCLCT2203_2203_DialerActivity activity) {
        return ((EditText) activity.findViewById(R.id.ccclct2203_dailer_dailed_number)).getText().toString();
    }

    @Test
    public void keysBuildTheNumberAndBackspaceRemovesTheLast() {
        CCCLCT2203_2203_DialerActivity activity = open();
        // Backspace on an empty field must leave it empty rather than fail.
        press(activity, R.id.ccclct2203_dailer_backspace);
        assertEquals("", shown(activity));
        press(activity, R.id.ccclct2203_dailer_1, R.id.ccclct2203_dailer_2, R.id.ccclct2203_dailer_3,
                R.id.ccclct2203_dailer_4, R.id.ccclct2203_dailer_5, R.id.ccclct2203_dailer_6,
                R.id.ccclct2203_dailer_7, R.id.ccclct2203_dailer_8, R.id.ccclct2203_dailer_9,
                R.id.ccclct2203_dailer_0, R.id.ccclct2203_dailer_star, R.id.ccclct2203_dailer_hash);
        assertEquals("1234567890*#", shown(activity));
        press(activity, R.id.ccclct2203_dailer_backspace);
        assertEquals("1234567890*", shown(activity));
    }

    @Test
    public void callWithPermissionStartsTheCall() {
        CCCLCT2203_2203_DialerActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Star and hash stay in the number; getSchemeSpecificPart returns the decoded form, so *5#
        // is compared exactly as typed.
        press(activity, R.id.ccclct2203_dailer_star, R.id.ccclct2203_dailer_5, R.id.ccclct2203_dailer_hash, R.id.ccclct2203_dailer_call);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel", started.getData().getScheme());
        assertEquals("*5#", started.getData().getSchemeSpecificPart());
        // With the permission already held, no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void callWithoutPermissionAsksForIt() {
        CCCLCT2203_2203_DialerActivity activity = open();
        press(activity, R.id.ccclct2203_dailer_5, R.id.ccclct2203_dailer_call);
        // Without permission an intent is still recorded, but it is not a call; the activity asks
        // for CALL_PHONE with request code 1234.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
    }

    @Test
    public void callWithEmptyNumberDoesNothing() {
        CCCLCT2203_2203_DialerActivity activity = open();
        // Pressing only the call key, with nothing typed, neither starts anything nor requests
        // permission.
        press(activity, R.id.ccclct2203_dailer_call);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
