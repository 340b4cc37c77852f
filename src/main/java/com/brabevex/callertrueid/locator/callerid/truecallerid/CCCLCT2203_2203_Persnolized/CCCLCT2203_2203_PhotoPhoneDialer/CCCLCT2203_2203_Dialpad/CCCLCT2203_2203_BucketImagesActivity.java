/*
 * Shows the images of one gallery bucket in a three-column grid so the user can pick a photo. The
 * bucket id arrives as the "bucketId" intent extra, and the images come from the static
 * imagesByBucket map filled by the gallery activity. onCreate inflates the layout by hand, checks
 * each required view and builds the binding before it loads them. A receiver registered in
 * onResume opens the crop screen and closes this one when a crop broadcast arrives and the shared
 * BroadcastAction flag matches. Back goes through a secondary interstitial and finishes only when
 * the ad-close callback runs.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad;

import app.databinding.BucketImagesBinding;
import app.databinding.ToolbarBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCloseListener;
import app.ads.AdManager;

import app.contacts.BackClickListener;
import app.contacts.BaseGalleryActivity;
import app.contacts.BroadcastAction;
import app.contacts.BucketSpanSizeLookup;
import app.contacts.ImageGridAdapter;
import app.contacts.GalleryImage;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_choose_bg.CCCLCT2203_2203_GallaryActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.util.ArrayList;
import java.util.Collections;

public class CCCLCT2203_2203_BucketImagesActivity extends BaseGalleryActivity {
    public int placeholderInterval = 3;
    public BucketImagesBinding binding;
    public String lastBucketId = "";
    public ArrayList<GalleryImage> images = new ArrayList<>();
    public ArrayList<GalleryImage> itemsWithPlaceholders = new ArrayList<>();
    /**
     * Points at the most recently created instance; it is set in onCreate once the content view is
     * in place.
     */
    public static CCCLCT2203_2203_BucketImagesActivity instance;
    public ImageGridAdapter adapter;

    /**
     * Reacts only when the static BroadcastAction.action field holds the crop value, not according
     * to the intent's own action. It then clears that field so the same flag doesn't trigger
     * again.
     */
    public BroadcastReceiver cropReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastAction.action.equals("CropBgImgActivity3")) {
                startActivity(new Intent(CCCLCT2203_2203_BucketImagesActivity.this, CCCLCT2203_2203_CropImageActivity.class));
                CCCLCT2203_2203_BucketImagesActivity.this.finish();
                BroadcastAction.action = "";
            }
        }
    };
    public String selectionBucketId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each lookup below stores its id in missingId before the check, so the exception at the end names
        // the first required view that is missing.
        View root = getLayoutInflater().inflate(R.layout.ccclct2203_2203_activity_bucket_images, null, false);
        int missingId = R.id.ccclct2203_fl_ad1;
        FrameLayout flAd1 = (FrameLayout) root.findViewById(R.id.ccclct2203_fl_ad1);
        if (flAd1 != null) {
            missingId = R.id.ccclct2203_native_containerbanner;
            FrameLayout nativeContainerBanner = (FrameLayout) root.findViewById(R.id.ccclct2203_native_containerbanner);
            if (nativeContainerBanner != null) {
                missingId = R.id.ccclct2203_rv_bucket_images;
                RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.ccclct2203_rv_bucket_images);
                if (recyclerView != null) {
                    missingId = R.id.ccclct2203_toolbar;
                    View toolbarView = root.findViewById(R.id.ccclct2203_toolbar);
                    if (toolbarView != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                        RelativeLayout rootLayout = (RelativeLayout) root;
                        this.binding = new BucketImagesBinding(rootLayout, flAd1, nativeContainerBanner, recyclerView, toolbarBinding);
                        setContentView(rootLayout);
                        instance = this;
                        // This listener is later replaced by the BackClickListener set further
                        // down.
                        this.binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CCCLCT2203_2203_BucketImagesActivity.this.onBackPressed();
                            }
                        });
                        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_containerbanner), AdManager.admobBannerIds[1],"");
                        this.binding.recyclerView.setHasFixedSize(true);
                        String bucketId = getIntent().getStringExtra("bucketId");
                        this.selectionBucketId = bucketId;
                        // With no extra, images stays the empty initial list. No adapter is
                        // attached, but the toolbar is still set up.
                        if (bucketId != null) {
                            ArrayList<GalleryImage> bucketImages = new ArrayList<>();
                            // lastBucketId still holds its initial value here, so this branch runs
                            // only when the extra equals it. Otherwise the id is recorded and the
                            // stored list is reversed.
                            if (this.lastBucketId.equals(this.selectionBucketId)) {
                                bucketImages = CCCLCT2203_2203_GallaryActivity.imagesByBucket.get(this.selectionBucketId);
                                // A missing map entry gives an empty list, which leaves the grid
                                // without an adapter.
                                if (bucketImages == null) {
                                    bucketImages = new ArrayList<>();
                                }
                            } else {
                                this.lastBucketId = this.selectionBucketId;
                                ArrayList<GalleryImage> storedImages = CCCLCT2203_2203_GallaryActivity.imagesByBucket.get(this.selectionBucketId);
                                if (storedImages == null) {
                                    bucketImages = new ArrayList<>();
                                } else {
                                    // Reverses the map's own list in place, not a copy.
                                    Collections.reverse(storedImages);
                                    bucketImages = storedImages;
                                }
                            }
                            this.images = bucketImages;
                        }
                        if (this.images.size() > 0) {
                            // images may be the same object as the map entry. If it went through
                            // the reverse above, this second reverse restores the original order
                            // for both.
                            Collections.reverse(this.images);
                            // a null placeholder goes in before each interval boundary; the interval grows by 6 each time
                            for (int index = 0; index < this.images.size(); index++) {
                                // With 10 images, nulls go in before index 3 (the interval becomes
                                // 9) and before index 9 (it becomes 15). itemsWithPlaceholders
                                // then holds 12 entries: images 0-2, null, images 3-8, null, image
                                // 9.
                                if (index % this.placeholderInterval == 0 && index != 0) {
                                    this.itemsWithPlaceholders.add(null);
                                    this.placeholderInterval += 6;
                                }
                                this.itemsWithPlaceholders.add(this.images.get(index));
                            }
                        }
                        this.binding.toolbar.backButton.setOnClickListener(new BackClickListener(this));
                        if (this.images.size() > 0) {
                            // Uses three columns, with span sizes left to BucketSpanSizeLookup.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                            gridLayoutManager.setSpanSizeLookup(new BucketSpanSizeLookup(this, gridLayoutManager));
                            this.binding.recyclerView.setLayoutManager(gridLayoutManager);
                            // The adapter is given images, the list without null placeholders.
                            this.adapter = new ImageGridAdapter(this, this.images);
                            this.binding.recyclerView.setAdapter(this.adapter);
                            this.adapter.notifyDataSetChanged();
                        }
                        this.binding.toolbar.title.setText("Select Photo");
                        return;
                    }
                }
            }
        }
        // Reached only if one of the four lookups returned null; missingId puts that view's
        // resource entry name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBackPressed() {
        // finish happens only inside onAdClosed, so closing the screen depends on AdManager
        // calling it.
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                CCCLCT2203_2203_BucketImagesActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.cropReceiver);
    }

    @Override
    public void onPause() {
        // Touches are ignored while paused and allowed again in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The flag is cleared before super.onResume, so the window takes touches again as soon as
        // it returns to the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();
        // The filter action is the package name plus ".CropBgImgActivity3", so only broadcasts
        // with that action reach cropReceiver.
        registerReceiver(this.cropReceiver, new IntentFilter(getPackageName() + ".CropBgImgActivity3"));
    }
}
