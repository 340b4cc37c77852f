package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.personal.adsdk.Globals;

/**
 * Opens the clicked ad item, either directly or through a confirmation dialog, depending on
 * thirdPartyAdDialog.
 */
public class AdItemClickListener implements View.OnClickListener {
    public final GiftListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        // Only the first six positions are recorded, keyed by the item's link.
        if (position < 6) {
            Globals.setBooleanPref(adapter.context, adapter.items.get(position).link, true);
        }
        final boolean useModal = AdManager.thirdPartyAdDialog.equals("1");
        try {
            if (!useModal) {
                String url = adapter.items.get(position).link;
                // Matches "http" anywhere in the link, not only as a prefix.
                if (url.contains("http")) {
                    Globals.openUrl(adapter.context, url);
                } else {
                    // If target contains a comma, the part after the first comma is opened. With
                    // "x,y", "y" is opened. Otherwise a store URL is built from the link.
                    final String[] parts = adapter.items.get(position).target.split(",");
                    if (parts.length > 1) {
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                    } else {
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getPlayStoreUrl(adapter.items.get(position).link))));
                    }
                }
            } else {
                final Dialog dialog = new Dialog(adapter.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // setCanceledOnTouchOutside(true) is called after this line.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.sdk_dialog_app_open);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);
                final TextView noteText = (TextView) dialog.findViewById(R.id.noteText);
                final TextView btnText = (TextView) dialog.findViewById(R.id.tvInstall);
                ImageView close = (ImageView) dialog.findViewById(R.id.ivCancle);
                ImageView appIcon = (ImageView) dialog.findViewById(R.id.imgLogo);

                final String link = adapter.items.get(position).link;
                if (link.contains("http")) {
                    // The label defaults to "Open". With a target of "a/b" it becomes "b", and a
                    // target without "/" keeps the default.
                    String buttonLabel = "Open";
                    try {
                        String[] parts = adapter.items.get(position).target.split("/");
                        buttonLabel = parts[1];
                    } catch (Exception ignored) {
                    }
                    btnText.setText(buttonLabel);
                    noteText.setText("Note : We Will redirect you to Web Browser.");
                } else {
                    btnText.setText("Install");
                    noteText.setText("Note : We Will redirect you to Google Play.");
                }
                // A failed icon load is only logged, and the dialog still shows.
                try {
                    Glide.with(adapter.context)
                            .load(adapter.items.get(position).imageUrl)
                            .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher))
                            .into(appIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This listener runs later, outside the enclosing try, so it catches
                // ActivityNotFoundException itself.
                btnText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (link.contains("http")) {
                                Globals.openUrl(adapter.context, link);
                            } else {
                                final String[] parts = adapter.items.get(position).target.split(",");
                                if (parts.length > 1) {
                                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                                } else {
                                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getPlayStoreUrl(adapter.items.get(position).link))));
                                }
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }

                        dialog.dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public AdItemClickListener(GiftListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
