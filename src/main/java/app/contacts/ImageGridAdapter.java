/*
 * RecyclerView adapter over a list of GalleryImage entries. Each row inflates one image cell and
 * Glide loads the file path into it. A tap decodes the full file into BroadcastAction.cropBitmap
 * before sending the broadcast. The adapter keeps the caller's list reference, so later changes to
 * that list show after a notify call.
 */
package app.contacts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of one bucket's images (GalleryImage.path is the file path). A tap hands the image to the crop
 * screen through the broadcast that the bucket screen's receiver waits for.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    public Activity activity;
    public ArrayList<GalleryImage> images;

    public ImageGridAdapter(Activity activity, ArrayList<GalleryImage> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ccclct2203_2203_bucket_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // path is final so the click handler created below captures this row's path, not one from
        // a later binding.
        final String path = images.get(position).path;
        Glide.with(activity).load(path).placeholder(R.color.ccclct2203_white).centerCrop().into(holder.image);
        // A new listener replaces the old one each time a recycled holder is rebound.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // decodeFile reads the whole file at full size and returns null if the file cannot
                // be decoded.
                BroadcastAction.cropBitmap = BitmapFactory.decodeFile(path);
                BroadcastAction.action = "CropBgImgActivity3";
                activity.sendBroadcast(new Intent(activity.getPackageName() + ".CropBgImgActivity3"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ccclct2203_iv_image);
        }
    }
}
