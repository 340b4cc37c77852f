/*
 * Shows photo buckets as grid cards half the screen wide, mixed with native ad cells wherever a
 * title is null. getItemViewType maps each row to 0 (ad) or 1 (bucket), and onCreateViewHolder
 * inflates the matching layout into one shared holder class. onBindViewHolder then fills the
 * holder: ad rows through AdManager, bucket rows with title, photo count and a Glide-loaded cover
 * taken from bucketPhotos. Row i reads bucketTitles and bucketIds at the same index, so both lists
 * have to stay aligned. A tap hands the bucket id to selectionCallback through
 * BucketClickListener, so the callback has to be set before the first click.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.contacts.ResultCallback;
import app.contacts.GalleryImage;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Grid of photo buckets keyed by bucket id. A null entry in bucketTitles marks a native ad slot.
 */
public class BucketAdapter extends RecyclerView.Adapter {

    /**
     * Used for display metrics when sizing cells, as the Glide context and to get the AdManager
     * instance.
     */
    public Activity activity;
    /**
     * Photos per bucket id; the count and the cover are both looked up here by the id at the row's
     * index.
     */
    public HashMap<String, ArrayList<GalleryImage>> bucketPhotos;
    /**
     * Remembers only the id of the bucket bound most recently; see onBindViewHolder.
     */
    public String lastBucketId = "";
    /**
     * The caller's own list, not a copy; getItemCount and every bind read it directly.
     */
    public ArrayList<String> bucketTitles;
    /**
     * Filled by the constructor with a copy of the ids passed in, so later changes to the caller's
     * id list do not reach the adapter.
     */
    public ArrayList<String> bucketIds = new ArrayList<>();
    /**
     * Not set by the constructor; BucketClickListener calls it with the tapped bucket's id.
     */
    public ResultCallback<String> selectionCallback;

    /**
     * bucketIds holds the bucket ids in the same order as bucketTitles, with an entry at
     * each ad slot too, so row i shows the title and photos of the same bucket whatever order the
     * map keeps its keys in.
     */
    public BucketAdapter(Activity activity, ArrayList<String> bucketTitles, ArrayList<String> bucketIds, HashMap<String, ArrayList<GalleryImage>> photos) {
        this.activity = activity;
        this.bucketTitles = bucketTitles;
        this.bucketPhotos = photos;
        for (String key : bucketIds) {
            this.bucketIds.add(key);
        }
    }

    @Override
    public int getItemCount() {
        // One row per title, ad slots included.
        return bucketTitles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: titles ["Camera", null, "Screenshots"] give types 1, 0, 1, so the second row is
        // an ad.
        return bucketTitles.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ccclct2203_2203_native_ad_view, parent, false);
            return new BucketViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ccclct2203_2203_gallary_bucket_list_item, parent, false);
            return new BucketViewHolder(v);
        }
        return new BucketViewHolder(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BucketViewHolder bucketHolder = (BucketViewHolder) holder;

        if (bucketHolder.getItemViewType() == 0) {
            // A new ad request is made each time the slot is bound, including when a recycled ad
            // cell is bound again.
            AdManager.getInstance(activity).showNative(
                    bucketHolder.nativeAdContainer,
                    "EFEBEB",
                    "4",
                    AdManager.admobNativeIds[3],
                    "",
                    10);
            // Width is half the screen minus 10 px and height 35% of the screen height, in integer
            // pixels; on a 1080 x 2340 screen that is 530 x 819.
            bucketHolder.adFrame.setLayoutParams(new FrameLayout.LayoutParams(
                    activity.getResources().getDisplayMetrics().widthPixels / 2 - 10,
                    (activity.getResources().getDisplayMetrics().heightPixels * 35) / 100));

        } else if (bucketHolder.getItemViewType() == 1) {
            // Bucket cards get the same size as ad cells, so both kinds line up in the grid.
            bucketHolder.bucketCard.setLayoutParams(new RelativeLayout.LayoutParams(
                    activity.getResources().getDisplayMetrics().widthPixels / 2 - 10,
                    (activity.getResources().getDisplayMetrics().heightPixels * 35) / 100));

            bucketHolder.bucketNameView.setText(bucketTitles.get(position));
            String bucketId = bucketIds.get(position);
            ArrayList<GalleryImage> photos;
            // lastBucketId only remembers the last bound bucket. Binding any other bucket
            // reverses a copy, so the list stored in bucketPhotos keeps its order.
            if (lastBucketId.equals(bucketId)) {
                photos = bucketPhotos.get(bucketId);
                if (photos == null) {
                    photos = new ArrayList<>();
                }
            } else {
                // a newly bound bucket has a copy of its photo list reversed
                lastBucketId = bucketId;
                photos = bucketPhotos.get(bucketId);
                if (photos == null) {
                    photos = new ArrayList<>();
                } else {
                    photos = new ArrayList<>(photos);
                    Collections.reverse(photos);
                }
            }
            // The count comes from the list chosen above; reversing a copy does not change its
            // size.
            bucketHolder.bucketSizeView.setText("" + photos.size() + " Photos");
            // The cover is the first photo of the list stored in bucketPhotos, not of the reversed
            // copy.
            Glide.with(activity).load(bucketPhotos.get(bucketIds.get(position)).get(0).path).placeholder(R.color.ccclct2203_white).centerCrop().into(bucketHolder.bucketImage);
            // The listener keeps the position as bound, not a live position.
            bucketHolder.bucketRoot.setOnClickListener(new BucketClickListener(this, position));
        }
    }

    /**
     * One holder type serves both layouts; each field whose id is absent from the inflated layout
     * is null, so ad holders only use nativeAdContainer and adFrame.
     */
    public class BucketViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bucketRoot;
        public TextView bucketNameView;
        public TextView bucketSizeView;
        public ImageView bucketImage;
        public View bucketLine;
        public FrameLayout nativeAdContainer;
        public FrameLayout adFrame;
        public CardView bucketCard;

        public BucketViewHolder(View view) {
            super(view);
            bucketRoot = view.findViewById(R.id.ccclct2203_rl_bucket);
            bucketNameView = view.findViewById(R.id.ccclct2203_tv_bucket_name);
            bucketSizeView = view.findViewById(R.id.ccclct2203_tv_bucket_size);
            bucketImage = view.findViewById(R.id.ccclct2203_iv_bucket);
            bucketLine = view.findViewById(R.id.ccclct2203_view_line);
            nativeAdContainer = view.findViewById(R.id.ccclct2203_native_container);
            adFrame = view.findViewById(R.id.ccclct2203_fl_ad);
            bucketCard = view.findViewById(R.id.ccclct2203_main);
        }
    }
}
