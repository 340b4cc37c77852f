/*
 * Lists the phone's numbers with ad slots mixed in and feeds them to ContactListAdapter. onCreate
 * binds the adapter to the contacts list first, then either fills the list at once or asks for the
 * permission. The permission answer calls loadContacts, which refills the same list and notifies
 * the adapter. The adapter and the list are one object pair, so loadContacts must change contacts
 * in place rather than replace it.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Contacts;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.util.ArrayList;

import app.contacts.Contact;
import app.contacts.ContactListAdapter;
import app.prompts.PermissionUtils;

/**
 * The phone's contacts, one row per phone number, with call and SMS buttons. Without the contacts
 * permission nothing is read and the permission is asked for; the list loads once it is granted.
 */
public class CCCLCT2203_2203_ContactsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Holds contacts and null ad slots together; the adapter is given this very list, so it is
     * cleared and refilled rather than reassigned.
     */
    public ArrayList<Contact> contacts = new ArrayList<>();
    public ContactListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_contacts);

        recyclerView = findViewById(R.id.ccclct2203_contacts_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactListAdapter(this, contacts);
        recyclerView.setAdapter(adapter);

        if (PermissionUtils.hasContactsPermission(this)) {
            loadContacts();
        } else {
            PermissionUtils.requestContactsPermission(this, PermissionUtils.contactsPermissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant on this screen's request code loads the list; a denial leaves it empty with
        // no further prompt.
        if (requestCode == PermissionUtils.contactsPermissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    /**
     * Reads every phone number with its contact's display name, sorted by name. A null ad slot goes
     * before contact indices 3, 9, 15 and so on, as in the app's other ad lists.
     */
    public void loadContacts() {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        contacts.clear();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            int nativeCount = 3;
            // i counts contacts read, not list positions: contacts 0 to 2 sit at positions 0 to 2,
            // the first null at 3, contacts 3 to 8 at 4 to 9, and the next null at 10.
            for (int i = 0; cursor.moveToNext(); i++) {
                if (i % nativeCount == 0 && i != 0) {
                    contacts.add(null);
                    // After the slot at i = 3 the target becomes 9, then 15, so the slots stay six
                    // contacts apart.
                    nativeCount += 6;
                }
                String number = cursor.getString(1);
                // A contact with no name shows its number, as the phone's own contact list does.
                String name = cursor.getString(0);
                contacts.add(new Contact(name == null ? number : name, number));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }
}
