/*
 * Opens a theme preview after an interstitial ad sequence finishes. The row's position and local
 * file are captured at bind time and read again when the ad closes. Image themes open the preview
 * with their image URL; video themes open it only when the local file exists.
 */
package app.renvatro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.AdCloseListener;
import app.ads.AdManager;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_defuulttheme.CCCLCT2203_2203_PreviewVideoActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.io.File;

public class VideoPlayClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final File file;
    public final VideoAdapter.ViewHolder holder;

    public VideoPlayClickListener(VideoAdapter adapter, int position, File file, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // All navigation waits for onAdClosed, so nothing opens unless the ad manager calls it
        // back.
        AdManager.getInstance((Activity) adapter.context).showInterstitialAdWithSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher, adapter.context, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                // Content types other than image or video do nothing.
                if (adapter.videos.get(position).contentType.equals("image")) {
                    adapter.context.startActivity(new Intent(adapter.context, CCCLCT2203_2203_PreviewVideoActivity.class).putExtra("ImageUrl", adapter.videos.get(position).themeImage).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else if (adapter.videos.get(position).contentType.equals("video")) {
                    adapter.selectedPosition = position;
                    // A video whose file is not yet downloaded opens nothing; the intent still
                    // carries the remote themeImage URL, not the file path.
                    if (file.exists()) {
                        holder.progressLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(adapter.context, CCCLCT2203_2203_PreviewVideoActivity.class);
                        intent.putExtra("VideoUrl", adapter.videos.get(position).themeImage);
                        intent.putExtra("pos", adapter.selectedPosition);
                        // NEW_TASK lets startActivity work from a context that is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.context.startActivity(intent);
                    }
                }
            }
        }, "", 0);
    }


}
