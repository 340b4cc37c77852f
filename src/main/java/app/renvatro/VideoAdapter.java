/*
 * Binds a list of theme items to a RecyclerView, where a null entry is an ad row and any other
 * entry is a theme row. Theme rows load their thumbnail with Glide, check for a local video file
 * named after the row position, and attach a download listener and a play listener. Both listeners
 * hold this adapter so they can read its videos, context and selectedPosition.
 */
package app.renvatro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
     /**
      * Set by VideoPlayClickListener when a video row is opened, and sent to the preview as pos.
      */
     public int selectedPosition;
     public ArrayList<VideoItem> videos = new ArrayList<>();
     public Context context;


    /**
     * The given list is stored, not copied, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public VideoAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;


    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks a null entry (an ad row) and 1 a theme; onCreateViewHolder and
        // onBindViewHolder switch on these values.
        return this.videos.get(position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        int itemViewType = viewHolder.getItemViewType();
        if (itemViewType == 0) {
            AdManager.getInstance((Activity) context).showNative(viewHolder.nativeContainer, "EFEBEB", "4", AdManager.admobNativeIds[3], "", 25);
        } else if (itemViewType == 1) {
            Glide.with(context).load(videos.get(position).thumbnail).into(viewHolder.thumbnail);
            // Theme rows are kept out of recycling, so the holder captured by the download
            // callbacks is not reused for another position.
            viewHolder.setIsRecyclable(false);


            // Files go to My_Video under the public Downloads directory; mkdir creates only that
            // last folder.
            String folderName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";
            File folder = new File(folderName);
            if (!folder.exists()) {
                folder.mkdir();
            }
            // The name depends only on the adapter position, so position 4 gives video4.mp4;
            // entries before a theme, ad rows included, shift which file it maps to.
            String fileName = "video" + position + ".mp4";
            File file = new File(folder, fileName);

            // An existing file hides both the download button and the progress view.
            if (!file.exists()) {
                viewHolder.downloadLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadLayout.setVisibility(View.GONE);
                viewHolder.progressLayout.setVisibility(View.GONE);
            }
            viewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, viewHolder, position, folderName, fileName));

            viewHolder.thumbnail.setOnClickListener(new VideoPlayClickListener(this, position, file, viewHolder));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccclct2203_2203_native_ad_view, parent, false);
        } else if (viewType != 1) {
            return new ViewHolder(null);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccclct2203_2203_dialercaller, parent, false);
        }

        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton, thumbnail;
        public CircularProgressIndicator progress;
        public ConstraintLayout progressLayout, downloadLayout;
        public FrameLayout nativeContainer, adContainer;

        /**
         * findViewById returns null for ids the inflated layout lacks, so an ad row's theme views
         * and a theme row's ad containers may be null.
         */
        public ViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.ccclct2203_ddd);
            this.progress = view.findViewById(R.id.ccclct2203_circularProgress);
            this.progressLayout = view.findViewById(R.id.ccclct2203_progressllayout);
            this.downloadLayout = view.findViewById(R.id.ccclct2203_downloadlayout);
            this.downloadButton = view.findViewById(R.id.ccclct2203_downloadbtn);
            this.nativeContainer = view.findViewById(R.id.ccclct2203_native_container);
            this.adContainer = view.findViewById(R.id.ccclct2203_fl_ad);
        }
    }
}
