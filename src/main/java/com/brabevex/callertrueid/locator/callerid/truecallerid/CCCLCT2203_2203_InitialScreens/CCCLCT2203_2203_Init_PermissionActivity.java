/*
 * Shows one row per grant the app uses and keeps each row's look in step with the system's current
 * state. onCreate wires each button to its own request: storage, overlay and write settings go
 * through listener classes, phone and contacts through runtime permission requests, and the dialer
 * through requestDialerRole. None of the answers is handled directly; onResume re-reads every
 * grant when the user comes back and marks the granted rows. allGranted is the same check in one
 * call, and the splash uses it to decide whether this screen is needed at all.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_PersonizedCategoryActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.google.android.material.button.MaterialButton;

import app.prompts.AppRatingHelper;
import app.prompts.OverlayPermissionClickListener;
import app.prompts.PermissionUtils;
import app.prompts.StoragePermissionClickListener;
import app.prompts.WriteSettingsClickListener;

/**
 * Asks for what the jobs need, a row each: storage, overlay, write settings, phone, contacts and
 * the default-dialer role. A granted row shows its granted view; "continue" opens the hub.
 */
public class CCCLCT2203_2203_Init_PermissionActivity extends AppCompatActivity {

    /**
     * Request codes of the phone, contacts and dialer-role requests; no result handler here reads
     * them, and the rows update in onResume instead.
     */
    public static final int PHONE_REQUEST = 102;
    public static final int CONTACTS_REQUEST = 103;
    public static final int DIALER_ROLE_REQUEST = 104;

    /** The storage row: StoragePermissionClickListener swaps its button for the granted view. */
    public static class Binding {
        public View grantButton;
        public View grantedView;
    }

    public final Binding binding = new Binding();
    public MaterialButton phoneButton;
    public MaterialButton contactsButton;
    public MaterialButton dialerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_init_activity_permission);
        binding.grantButton = findViewById(R.id.ccclct2203_storage_grant);
        binding.grantedView = findViewById(R.id.ccclct2203_storage_granted);
        // The overlay and write-settings buttons are kept in AppRatingHelper's static fields, not
        // in this activity, so they are shared with whatever reads those fields.
        AppRatingHelper.overlayButton = findViewById(R.id.ccclct2203_overlay_grant);
        AppRatingHelper.writeSettingsButton = findViewById(R.id.ccclct2203_write_settings_grant);
        phoneButton = findViewById(R.id.ccclct2203_phone_grant);
        contactsButton = findViewById(R.id.ccclct2203_contacts_grant);
        dialerButton = findViewById(R.id.ccclct2203_dialer_role_grant);

        binding.grantButton.setOnClickListener(new StoragePermissionClickListener(this));
        AppRatingHelper.overlayButton.setOnClickListener(new OverlayPermissionClickListener(this));
        AppRatingHelper.writeSettingsButton.setOnClickListener(new WriteSettingsClickListener(this));
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One request covers the three phone permissions; hasCallPermissions decides
                // whether the row counts as granted.
                ActivityCompat.requestPermissions(CCCLCT2203_2203_Init_PermissionActivity.this, new String[]{Manifest.permission.CALL_PHONE,
                        Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE}, PHONE_REQUEST);
            }
        });
        contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestContactsPermission(CCCLCT2203_2203_Init_PermissionActivity.this, CONTACTS_REQUEST);
            }
        });
        dialerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialerRole();
            }
        });
        findViewById(R.id.ccclct2203_permission_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue works whatever is granted; finish takes this screen off the back stack,
                // so Back from the hub does not return here.
                startActivity(new Intent(CCCLCT2203_2203_Init_PermissionActivity.this, CCCLCT2203_2203_PersonizedCategoryActivity.class));
                finish();
            }
        });
    }

    /** Asks to become the default dialer: RoleManager's dialer role from Q, the telecom request before. */
    public void requestDialerRole() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER);
        } else {
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
        }
        // The activity result is not read; whether the role was given shows up in onResume through
        // isDefaultDialer.
        startActivityForResult(intent, DIALER_ROLE_REQUEST);
    }

    /** True when this app holds the default-dialer role. */
    public static boolean isDefaultDialer(Context context) {
        // Compares package names, so it is false whenever another app is the default dialer, or
        // none is and the default package is null.
        return context.getPackageName().equals(context.getSystemService(TelecomManager.class).getDefaultDialerPackage());
    }

    /** True when every row is granted, so the splash can go straight to the hub. */
    public static boolean allGranted(Context context) {
        // The checks run left to right and stop at the first false, so the dialer check runs only
        // once everything before it holds.
        return PermissionUtils.hasStorageAccess(context) && Settings.canDrawOverlays(context) && Settings.System.canWrite(context)
                && PermissionUtils.hasCallPermissions(context) && PermissionUtils.hasContactsPermission(context) && isDefaultDialer(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after each system permission dialog or
        // settings page, so a row turns granted without an explicit result callback.
        showGranted(binding.grantButton, binding.grantedView, PermissionUtils.hasStorageAccess(this));
        showGranted(AppRatingHelper.overlayButton, null, Settings.canDrawOverlays(this));
        showGranted(AppRatingHelper.writeSettingsButton, null, Settings.System.canWrite(this));
        showGranted(phoneButton, null, PermissionUtils.hasCallPermissions(this));
        showGranted(contactsButton, null, PermissionUtils.hasContactsPermission(this));
        showGranted(dialerButton, null, isDefaultDialer(this));
    }

    /** A granted row: its button says "Permitted" and is disabled, or gives way to its granted view. */
    private static void showGranted(View button, View grantedView, boolean granted) {
        // A row that is not granted is left as it is; a row already showing Permitted is not
        // changed back.
        if (!granted) {
            return;
        }
        // Only the storage row passes a grantedView; the other rows are relabelled and disabled in
        // place.
        if (grantedView != null) {
            button.setVisibility(View.GONE);
            grantedView.setVisibility(View.VISIBLE);
        } else {
            ((MaterialButton) button).setText("Permitted");
            button.setEnabled(false);
        }
    }
}
