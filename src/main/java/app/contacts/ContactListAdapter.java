/*
 * Lists contacts with call and SMS buttons, with null entries in the list standing for native ad
 * rows. Each contact row gets a CallClickListener and a SmsClickListener. These read the contact
 * back through the adapter's public contacts and activity fields, using the bind position.
 * getItemId returns the position itself, so item ids follow positions, not contacts.
 */
package app.contacts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.util.ArrayList;

import app.ads.AdManager;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<Contact> contacts;

    public ContactListAdapter(Activity activity, ArrayList<Contact> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad row (type 0), and a contact entry gives type 1. The list
        // therefore decides where ads appear.
        if (this.contacts.get(position) != null)
            return 1;
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ccclct2203_2203_native_ad_view, parent, false));
        }
        if (viewType != 1) {
            // Not reached as written, because getItemViewType only returns 0 or 1.
            return new ContactHolder(null);
        }
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ccclct2203_2203_contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        int viewType = contactHolder.getItemViewType();
        if (viewType != 0) {
            if (viewType == 1) {
                String name = this.contacts.get(position).name;
                String number = this.contacts.get(position).number;
                // When the name and number are the same text, for example both "555 0100", the
                // number line shows a single space so the text isn't shown twice.
                String shownNumber = name.equals(number) ? " " : number;
                contactHolder.nameView.setText(name);
                contactHolder.numberView.setText(shownNumber);
                contactHolder.callButton.setOnClickListener(new CallClickListener(this,position));
                contactHolder.messageButton.setOnClickListener(new SmsClickListener(this,position));
                // This overwrites the name set above, with a fallback. An empty name shows the
                // number on the name line instead. For example, with name "" and number "555
                // 0100", both lines show "555 0100", since "" does not equal the number at the
                // earlier check.
                if (contacts.get(position).name.length() > 0) {
                    contactHolder.nameView.setText(contacts.get(position).name + "");
                } else {
                    contactHolder.nameView.setText(contacts.get(position).number + "");
                }
            }
        } else {
            // Ad rows only load a native ad into the container. No click handlers are set on them.
            AdManager.getInstance(this.activity).showNative(contactHolder.container,"EFEBEB", "1", AdManager.admobNativeIds[1], "", 0);
        }
    }


    public class ContactHolder extends RecyclerView.ViewHolder {

        public ImageView callButton;
        public ImageView messageButton;
        public TextView nameView;
        public TextView numberView;
        public FrameLayout container;

        public ContactHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.ccclct2203_tv_name);
            this.numberView = view.findViewById(R.id.ccclct2203_tv_number);
            this.callButton = view.findViewById(R.id.ccclct2203_call);
            this.messageButton = view.findViewById(R.id.ccclct2203_message);
            this.container = view.findViewById(R.id.ccclct2203_native_container);
        }
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when rows are inserted or removed before it.
        return position;
    }

}
