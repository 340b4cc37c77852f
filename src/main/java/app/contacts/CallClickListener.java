/*
 * Handles a tap on a contact's call button. If call permissions are granted, it starts a direct
 * call to the number of the contact at the stored position. Otherwise it requests the three phone
 * permissions with request code 1001. Nothing here retries the call after the request, so the user
 * has to tap again.
 */
package app.contacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.prompts.PermissionUtils;

public class CallClickListener implements View.OnClickListener {

    public final ContactListAdapter adapter;
    public final int position;

    public CallClickListener(ContactListAdapter adapter, final int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        if (PermissionUtils.hasCallPermissions(this.adapter.activity)) {
            Intent intent = new Intent("android.intent.action.CALL");
            // The contact is read from the adapter's live list by the position saved at bind time.
            intent.setData(Uri.parse("tel: " + this.adapter.contacts.get(this.position).number));
            this.adapter.activity.startActivity(intent);
            return;
        }
        ActivityCompat.requestPermissions(this.adapter.activity, new String[]{"android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_STATE"}, 1001);
    }
}
