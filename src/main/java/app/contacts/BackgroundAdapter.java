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

/**
 * Grid adapter for background thumbnails read from the app's assets. A null entry in the list
 * marks a native ad slot, not an image.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<String> bgBitmap;
    public ResultCallback<Bitmap> imageCallback;
    public AppPrefs prefs;

    public BackgroundAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.bgBitmap = images;
        this.prefs = new AppPrefs(activity);
    }

    @Override
    public int getItemViewType(int i) {
        if (this.bgBitmap.get(i) != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new BackgroundHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ccclct2203_2203_native_ad_view, viewGroup, false));
        }
        if (i != 1) {
            return new BackgroundHolder((View) null);
        }
        return new BackgroundHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ccclct2203_2203_dialpad_row, viewGroup, false));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        BackgroundHolder backgroundHolder = (BackgroundHolder) holder;
        int intValue = backgroundHolder.getItemViewType();
        if (intValue == 0) {
            AdManager.getInstance(this.activity).showNative(backgroundHolder.nativeContainer,"EFEBEB", "4", AdManager.admobNativeIds[3], "", 25);
            // Cell width is (screen width − 30) / 2 and height is 34% of screen height, in integer
            // pixels. For example, 1080×2340 gives 525 × 795.
            backgroundHolder.adContainer.setLayoutParams(new RelativeLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels - 30) / 2, ((activity.getResources().getDisplayMetrics().heightPixels * 34) / 100)));
        } else if (intValue == 1) {
            backgroundHolder.card.setLayoutParams(new RelativeLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels - 30) / 2, ((activity.getResources().getDisplayMetrics().heightPixels * 34) / 100)));
            // The check mark shows only at the position stored under "bg_pos", which defaults to
            // "1". Integer.parseInt throws if the stored value is not a number.
            backgroundHolder.checkLayout.setVisibility(Integer.parseInt(this.prefs.prefs.getString("bg_pos", "1")) == i ? View.VISIBLE : View.GONE);
           // The asset is decoded on the main thread every time the row binds, with no caching.
           backgroundHolder.image.setImageBitmap(loadBitmap(bgBitmap.get(i)));
           // The listener keeps the bind position i, so it depends on the list not changing
           // without a rebind.
           backgroundHolder.image.setOnClickListener(new BackgroundClickListener(this,i));
        }
    }

    /**
     * One holder type serves both layouts. Ids absent from the inflated layout leave their fields
     * null, so each view type uses only its own fields.
     */
    public class BackgroundHolder extends RecyclerView.ViewHolder {

        public LinearLayout checkLayout;
        public FrameLayout nativeContainer;
        public CardView card;
        public FrameLayout adContainer;
        public ImageView image;

        public BackgroundHolder(View view) {
            super(view);

            this.image = (ImageView) view.findViewById(R.id.ccclct2203_iv_thumb);
            this.checkLayout = (LinearLayout) view.findViewById(R.id.ccclct2203_check_img);
            this.nativeContainer = (FrameLayout) view.findViewById(R.id.ccclct2203_native_container);
            this.adContainer = (FrameLayout) view.findViewById(R.id.ccclct2203_fl_ad);
            this.card = (CardView) view.findViewById(R.id.ccclct2203_main);
        }
    }

    @Override
    public int getItemCount() {
        return this.bgBitmap.size();
    }

    /**
     * The name is a path relative to the assets folder. If opening fails, the error is logged and
     * decodeStream gets null, which yields a null bitmap. An opened stream is closed after decoding.
     */
    public Bitmap loadBitmap(String str) {
        InputStream inputStream;
        try {
            inputStream = this.activity.getAssets().open(str);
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
