package app.contacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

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
        // The number is read at click time, so it comes from whichever contact is then at this
        // index.
        String number = this.adapter.contacts.get(this.position).number;
        // If starting the activity fails, for example when no app handles SENDTO, a long toast
        // is shown instead of crashing.
        try {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + number));
            intent.putExtra("sms_body", "<message>");
            this.adapter.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this.adapter.activity, "SMS failed, Please try again later!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
