package app.contacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

/**
 * Opens a messaging app through an "smsto:" URI for the contact at the stored position, with the
 * body prefilled.
 */
public class SmsClickListener implements View.OnClickListener {

    public final ContactListAdapter adapter;
    public final int position;

    public SmsClickListener(ContactListAdapter adapter,final int position){

        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        ContactListAdapter contactListAdapter = this.adapter;
        // The number is read at click time, so it comes from whichever contact is then at this
        // index.
        String str = contactListAdapter.contacts.get(this.position).number;
        Objects.requireNonNull(contactListAdapter);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("message = ").append("<message>");
        android.widget.Toast makeText;
        // If starting the activity fails, for example when no app handles SENDTO, a long toast
        // (length 1) is shown instead of crashing.
        try {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + str));
            intent.putExtra("sms_body", "<message>");
            contactListAdapter.activity.startActivity(intent);
        } catch (Exception e) {
            makeText = Toast.makeText(contactListAdapter.activity, "SMS failed, Please try again later!", 1);
            makeText.show();
            e.printStackTrace();
        }
    }
}
