/*
 * Builds the image gallery's folder grid from MediaStore. onCreate asks for the read-images
 * permission or loads at once. loadBuckets walks every image newest first and groups them into the
 * static imagesByBucket map and the parallel bucketTitles list. It then builds a BucketAdapter
 * over the titles, the ids and the map. Choosing a bucket starts that bucket's image grid with its
 * id, and Back goes through the secondary interstitial before finishing.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_choose_bg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_BucketImagesActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.contacts.BaseGalleryActivity;
import app.contacts.ResultCallback;
import app.contacts.GalleryImage;
import app.ui.BucketAdapter;

/**
 * Gallery of the device's image buckets (folders), read from MediaStore with the newest image
 * first. Tapping a bucket opens its image grid with the bucket's id in "bucketId".
 */
public class CCCLCT2203_2203_GallaryActivity extends BaseGalleryActivity {
    /** The images of each bucket, by bucket id, in the order the buckets are listed. */
    public static HashMap<String, ArrayList<GalleryImage>> imagesByBucket = new LinkedHashMap<>();
    /**
     * Titles are in the same order as imagesByBucket's keys, so entry i here names key i there;
     * that is why a title is added only when a new bucket is first seen.
     */
    public ArrayList<String> bucketTitles = new ArrayList<>();
    public RecyclerView recyclerView;
    public BucketAdapter adapter;

    // Android 13 split the storage permission; images need READ_MEDIA_IMAGES there
    public static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_gallary);
        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.ccclct2203_native_containerbanner), AdManager.admobBannerIds[1], "");
        ((TextView) findViewById(R.id.ccclct2203_toolbar_title)).setText("Choose Background");
        ((TextView) findViewById(R.id.ccclct2203_toolbar_title1)).setText("Pick a photo for your dialer");
        findViewById(R.id.ccclct2203_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.ccclct2203_rv_bucket);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadBuckets();
        } else {
            // The answer arrives in onRequestPermissionsResult; until then the grid has no adapter
            // and shows nothing.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any granted answer loads; a denial leaves the grid empty with no further prompt.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadBuckets();
        }
    }

    /** Groups the device's images by bucket into imagesByBucket and lists the buckets. */
    public void loadBuckets() {
        // The map is static and outlives this screen, so it is cleared first to keep buckets from
        // a previous load from mixing in.
        imagesByBucket.clear();
        bucketTitles.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows come newest first, so a bucket enters the map, and its title the list, at
                // its newest image, and later rows of the same bucket only append. Rows A in x, B
                // in y and C in x give keys [x, y], titles [x's, y's], and x holding [A, C].
                ArrayList<GalleryImage> images = imagesByBucket.get(cursor.getString(1));
                if (images == null) {
                    images = new ArrayList<>();
                    imagesByBucket.put(cursor.getString(1), images);
                    bucketTitles.add(cursor.getString(2));
                }
                GalleryImage image = new GalleryImage();
                // The DATA column is the file path, and only the path is set on the image.
                image.path = cursor.getString(0);
                images.add(image);
            }
            cursor.close();
        }
        // A new adapter is made per load, and the key list is a copy taken now, in the map's
        // insertion order.
        adapter = new BucketAdapter(this, bucketTitles, new ArrayList<>(imagesByBucket.keySet()), imagesByBucket);
        adapter.selectionCallback = new ResultCallback<String>() {
            @Override
            public void accept(String bucketId) {
                // Only the bucket id travels in the intent; the images stay in the static map.
                startActivity(new Intent(CCCLCT2203_2203_GallaryActivity.this, CCCLCT2203_2203_BucketImagesActivity.class).putExtra("bucketId", bucketId));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // finish waits for onAdClosed, so the toolbar arrow and the system Back both leave only
        // through the ad path.
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }
}
