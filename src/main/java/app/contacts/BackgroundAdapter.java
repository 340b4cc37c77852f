/*
 * Shows a grid of background images loaded from the app's assets, mixed with native ad cells. A
 * null entry in the path list marks an ad cell (view type 0), and any other entry is an asset path
 * (view type 1) whose thumbnail is decoded on bind. The selected item is found by comparing the
 * "bg_pos" string in AppPrefs with the bind position, which shows or hides a check mark. Taps go
 * to BackgroundClickListener with this adapter and the position. Both cell kinds get the same
 * size, computed from the screen metrics.
 */
package app.contacts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.ads.AdManager;

public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<String> imagePaths;
    public ResultCallback<Bitmap> imageCallback;
    public AppPrefs prefs;

    public BackgroundAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.imagePaths = images;
        this.prefs = new AppPrefs(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The list itself decides where ads appear: put null at the positions meant for ads, and
        // an asset path everywhere else.
        if (this.imagePaths.get(position) != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ccclct2203_2203_native_ad_view, parent, false));
        }
        // getItemViewType only returns 0 or 1, so this branch is not reached as the code stands.
        if (viewType != 1) {
            return new BackgroundHolder(null);
        }
        return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ccclct2203_2203_dialpad_row, parent, false));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        BackgroundHolder backgroundHolder = (BackgroundHolder) holder;
        int viewType = backgroundHolder.getItemViewType();
        if (viewType == 0) {
            AdManager.getInstance(this.activity).showNative(backgroundHolder.nativeContainer,"EFEBEB", "4", AdManager.admobNativeIds[3], "", 25);
            // The ad cell gets the same size as an image card: half the screen width minus 30 px,
            // and 34% of the screen height, in integer math. For example, a 1080x2340 screen gives
            // (1080-30)/2 = 525 px wide and 2340*34/100 = 795 px high.
            backgroundHolder.adContainer.setLayoutParams(new RelativeLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels - 30) / 2, ((activity.getResources().getDisplayMetrics().heightPixels * 34) / 100)));
        } else if (viewType == 1) {
            backgroundHolder.card.setLayoutParams(new RelativeLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels - 30) / 2, ((activity.getResources().getDisplayMetrics().heightPixels * 34) / 100)));
            // When "bg_pos" was never stored, the default "1" applies, so the item at position 1
            // shows the check mark before any choice is made. The stored value must be a number
            // string for parseInt.
            backgroundHolder.checkLayout.setVisibility(Integer.parseInt(this.prefs.prefs.getString("bg_pos", "1")) == position ? View.VISIBLE : View.GONE);
           // The bitmap is decoded on the calling thread at every bind. If the asset can't be
           // opened, loadBitmap gives null and the image is left empty.
           backgroundHolder.image.setImageBitmap(loadBitmap(imagePaths.get(position)));
           // The listener keeps the bind position, so it depends on the list not changing
           // without a rebind.
           backgroundHolder.image.setOnClickListener(new BackgroundClickListener(this,position));
        }
    }

    public class BackgroundHolder extends RecyclerView.ViewHolder {

        public LinearLayout checkLayout;
        public FrameLayout nativeContainer;
        public CardView card;
        public FrameLayout adContainer;
        public ImageView image;

        public BackgroundHolder(View view) {
            super(view);

            // All five ids are looked up on whichever layout was inflated. Ids that the layout
            // lacks leave their fields null. Binding only touches nativeContainer and adContainer
            // for ad cells, and card, checkLayout and image for image cells.
            this.image = view.findViewById(R.id.ccclct2203_iv_thumb);
            this.checkLayout = view.findViewById(R.id.ccclct2203_check_img);
            this.nativeContainer = view.findViewById(R.id.ccclct2203_native_container);
            this.adContainer = view.findViewById(R.id.ccclct2203_fl_ad);
            this.card = view.findViewById(R.id.ccclct2203_main);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null ad slots, since they are list entries too.
        return this.imagePaths.size();
    }

    /**
     * The name is a path relative to the assets folder. If opening fails, the error is logged and
     * decodeStream gets null, which yields a null bitmap. An opened stream is closed after decoding.
     */
    public Bitmap loadBitmap(String assetPath) {
        InputStream inputStream;
        try {
            inputStream = this.activity.getAssets().open(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
            inputStream = null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
