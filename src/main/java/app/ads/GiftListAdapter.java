/*
 * Binds AdItem entries into rows of promoted apps and handles taps on them. For items whose link
 * contains "http", target is split on "/" into title and button label; otherwise it is split on
 * ",", the first part is the title and the button reads "Install". The first six rows carry a
 * "new" badge until tapped, tracked by a boolean preference keyed by the item's link. A tap opens
 * the item directly, or, when AdManager.thirdPartyAdDialog is "1", first shows a confirmation
 * dialog whose install button performs the same launch.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.personal.adsdk.Globals;

import java.util.ArrayList;

public class GiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the most recently inflated row; each onCreateViewHolder overwrites it.
     */
    public View itemView;
    public ArrayList<AdItem> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public GiftListAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = inflater.inflate(R.layout.sdk_gift_list_item, parent, false);
        return new GiftViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GiftViewHolder itemHolder = (GiftViewHolder) holder;
        // Rows are recycled, so both ranges set the badge explicitly: positions 0 to 5 show it
        // until the preference for the item's link is true (position 2 after a tap hides it), and
        // position 6 and beyond always hide it.
        if (position < 6) {
            if (Globals.getBooleanPref(context, items.get(position).link)) {
                itemHolder.newBadge.setVisibility(View.GONE);
            } else {
                itemHolder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        if (position > 5) {
            itemHolder.newBadge.setVisibility(View.GONE);
        }
        // The check matches "http" anywhere in the link, so "https" links also take this branch.
        if (items.get(position).link.contains("http")) {
            try {
                // For target "Maps/Visit" the title is "Maps"; for target "/" the split returns an
                // empty array, index 0 throws, and the raw target is shown instead.
                itemHolder.title.setText(items.get(position).target.split("/")[0]);
            } catch (Exception e) {
                itemHolder.title.setText(items.get(position).target);
            }
            try {
                // A target with no "/" splits into one element, so index 1 throws and the label
                // falls back to "Open".
                itemHolder.actionButton.setText(items.get(position).target.split("/")[1]);
            } catch (Exception ignored) {
                itemHolder.actionButton.setText("Open");
            }
        } else {
            itemHolder.title.setText(items.get(position).target.split(",")[0]);
            itemHolder.actionButton.setText("Install");
        }
        try {
            // Glide errors are logged and the launcher icon serves as placeholder while loading.
            Glide.with(context).load(items.get(position).imageUrl).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(itemHolder.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((GiftViewHolder) holder).actionButton.setOnClickListener(new AdItemClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as view type gives each row its own type, so a pooled holder is only
     * rebound at the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class, so getAdapter can reach the adapter's items and context.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public ImageView newBadge;
        public TextView actionButton;
        public LinearLayout container;

        public GiftViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt_explore_app_name);
            actionButton = itemView.findViewById(R.id.download);
            title.setSelected(true);
            icon = (ImageView) itemView.findViewById(R.id.img_explore_app_icon);
            container = (LinearLayout) itemView.findViewById(R.id.rl_explore_app_single_main);
            newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String link;
                    // The position is read at click time; storing true under the link key hides
                    // the badge on that row's next bind.
                    if (getAdapterPosition() < 6) {
                        Globals.setBooleanPref(getAdapter().context, getAdapter().items.get(getAdapterPosition()).link, true);
                    }
                    if (AdManager.thirdPartyAdDialog.equals("1")) {
                        // The dialog repeats the row's label logic and adds a note saying where
                        // the user will be sent.
                        final Dialog dialog = new Dialog(getAdapter().context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.sdk_dialog_app_open);
                        // Copies the current window attributes, then widens the dialog to full
                        // width, centres it and applies the dialog animation over a transparent
                        // background.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                        lp.windowAnimations = R.style.DialogAnimation;
                        dialog.getWindow().setAttributes(lp);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Passing true here also makes the dialog cancelable again, so the earlier
                        // setCancelable(false) no longer stops back-press or outside-tap
                        // dismissal.
                        dialog.setCanceledOnTouchOutside(true);
                        TextView noteText = dialog.findViewById(R.id.noteText);
                        TextView installText = dialog.findViewById(R.id.tvInstall);
                        ImageView cancelIcon = dialog.findViewById(R.id.ivCancle);
                        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
                        link = getAdapter().items.get(getAdapterPosition()).link;
                        try {
                            if (link.contains("http")) {
                                try {
                                    installText.setText(getAdapter().items.get(getAdapterPosition()).target.split("/")[1]);
                                } catch (Exception ignored) {
                                    installText.setText("Open");
                                }
                                noteText.setText("Note : We Will redirect you to Web Browser.");
                            } else {
                                installText.setText("Install");
                                noteText.setText("Note : We Will redirect you to Google Play.");
                            }
                            try {
                                Glide.with(getAdapter().context).load(getAdapter().items.get(getAdapterPosition()).imageUrl).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(imgLogo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Launches the same way as the direct branch below, then dismisses the
                            // dialog whether or not a handler was found.
                            installText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (link.contains("http")) {
                                            Globals.openUrl(getAdapter().context, link);
                                        } else {
                                            // With two or more comma parts, the second is launched
                                            // as a URI; with one part, a Play Store URL is built
                                            // from the link instead.
                                            String[] parts = getAdapter().items.get(getAdapterPosition()).target.split(",");
                                            if (parts.length > 1) {
                                                getAdapter().context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                                            } else {
                                                getAdapter().context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getPlayStoreUrl(getAdapter().items.get(getAdapterPosition()).link))));
                                            }
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        // Shown for any missing handler, including a non-Play URI
                                        // from target.
                                        Toast.makeText(getAdapter().context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            cancelIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getAdapter().context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Launches without confirmation when the dialog flag is anything other
                        // than "1".
                        try {
                            link = getAdapter().items.get(getAdapterPosition()).link;
                            if (link.contains("http")) {
                                Globals.openUrl(getAdapter().context, link);
                            } else {
                                String[] parts = getAdapter().items.get(getAdapterPosition()).target.split(",");
                                if (parts.length > 1) {
                                    getAdapter().context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                                } else {
                                    getAdapter().context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getPlayStoreUrl(getAdapter().items.get(getAdapterPosition()).link))));
                                }
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getAdapter().context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter instance.
         */
        final GiftListAdapter getAdapter() {
            return GiftListAdapter.this;
        }
    }
}
