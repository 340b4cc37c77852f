/*
 * Shows theme previews in grid cells a third of the screen wide, with native ad cells wherever the
 * path list holds null. getItemViewType gives 1 for a path and 0 for null, and onCreateViewHolder
 * inflates the ad or theme layout into ThemeViewHolder. onBindViewHolder sizes each cell, then
 * either asks AdManager for an ad or loads the path with Glide and attaches a ThemeClickListener
 * carrying that path. The list belongs to the caller and is read directly for the count and on
 * every bind.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AdManager;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {

    public static final int[] placeholderDrawables = new int[]{
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1,
            R.drawable.ccclct2203_2203_head1
    };

    public int itemOffset = 0;
    public Activity activity;
    public ArrayList<String> themePaths;

    /**
     * offset is subtracted in pixels from every cell width.
     */
    public ThemeAdapter(Activity activity, ArrayList<String> themePaths, int offset) {
        // Not copied; ThemeListResponseListener passes the activity's gridItems, which already has
        // its null ad slots in place.
        this.themePaths = themePaths;
        this.activity = activity;
        this.itemOffset = offset;
    }

    @Override
    public int getItemCount() {
        return themePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ccclct2203_2203_native_ad_view, parent, false);
            return new ThemeViewHolder(view);
        } else if (viewType == 1) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ccclct2203_2203_colorcs_theme_items, parent, false);
            return new ThemeViewHolder(view);
        }
        return new ThemeViewHolder(null);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder themeHolder = (ThemeViewHolder) holder;

        if (themeHolder.getItemViewType() == 0) {
            // A new native ad request is made every time an ad cell is bound, recycled cells
            // included.
            AdManager.getInstance(activity)
                    .showNative(themeHolder.nativeContainer, "EFEBEB", "4", AdManager.admobNativeIds[3], "", 20);

            // Width is a third of the screen minus itemOffset, and height is 30/110 of the screen
            // height, multiplied before dividing so integer division loses little; with 1080 x
            // 2340 and offset 0 that is 360 x 638.
            themeHolder.adFrame.setLayoutParams(new FrameLayout.LayoutParams(activity.getResources()
                            .getDisplayMetrics().widthPixels / 3 - itemOffset,
                            activity.getResources().getDisplayMetrics().heightPixels * 30 / 110));

        } else if (themeHolder.getItemViewType() == 1) {

            // Theme cells get the same size as ad cells so both kinds line up.
            themeHolder.themeMainLayout.setLayoutParams(
                    new RelativeLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels / 3 - itemOffset,
                    activity.getResources().getDisplayMetrics().heightPixels * 30 / 110));

            String path = themePaths.get(position);
            int defaultImageResource = placeholderDrawables[position % placeholderDrawables.length];

            // The listener holds the path, not the position, so a tap acts on the path bound here.
            themeHolder.itemView.setOnClickListener(new ThemeClickListener(this, path));
            // Glide loads a tenth-size thumbnail first and caches both source and transformed
            // images on disk. The error and placeholder drawables are both built by reading path
            // as a file, and dontAnimate shows the result without a fade.
            Glide.with(activity).load(path).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(Drawable.createFromPath(path))
                    .placeholder(Drawable.createFromPath(path))
                    .dontAnimate()
                    .into(themeHolder.themeImage);

        }
    }

    /**
     * Static, so a holder keeps no reference to the adapter; each field whose id is absent from
     * the inflated layout is null.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView themeImage;
        public FrameLayout adFrame;
        public FrameLayout nativeContainer;
        public FrameLayout lockLayer;
        public RelativeLayout themeMainLayout;

        public ThemeViewHolder(View view) {
            super(view);
            themeImage = view.findViewById(R.id.ccclct2203_theme_img);
            lockLayer = view.findViewById(R.id.ccclct2203_layLock);
            nativeContainer = view.findViewById(R.id.ccclct2203_native_container);
            adFrame = view.findViewById(R.id.ccclct2203_fl_ad);
            themeMainLayout = view.findViewById(R.id.ccclct2203_main);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return themePaths.get(position) != null ? 1 : 0;
    }
}
