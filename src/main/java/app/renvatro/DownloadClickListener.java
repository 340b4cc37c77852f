/*
 * Starts a download of one theme's media when its row's download button is tapped. The click swaps
 * the row to its progress view, fills the shared settings, schedules a cleanup task, then builds a
 * job for the row's theme URL with complete, connect, error and progress callbacks. The job gets
 * an id derived from its URL, folder and file name, is registered in the queue's current requests
 * and submitted to the download executor; its status is then looked up by that id and logged.
 */
package app.renvatro;

import android.content.Context;
import android.util.Log;
import android.view.View;

import downloadcore.DefaultExecutors;
import downloadcore.DownloadCore;
import downloaddb.DownloadDatabase;
import downloadhttp.DownloadHttpClient;
import downloadqueue.ComponentSettings;
import downloadqueue.DownloadQueue;
import downloadqueue.DownloadTask;
import downloadrequest.DownloadJob;
import downloadrequest.DownloadJobBuilder;
import downloadstatus.StatusNames;
import downloadtasks.CleanupTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.ViewHolder holder;
    public final int position;
    public final String folderName, fileName;

    public DownloadClickListener(VideoAdapter adapter, VideoAdapter.ViewHolder holder, int position, String folderName, String fileName) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        // The row shows progress before the job exists; ErrorCallback swaps the layouts back if
        // the download fails.
        holder.downloadLayout.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.VISIBLE);
        Context applicationContext = adapter.context;
        DownloadHttpClient httpClient = new DownloadHttpClient();

        // These settings live on a shared instance, so every click rewrites them for all
        // downloads.
        ComponentSettings settings = ComponentSettings.instance;
        settings.readTimeout = 20000;
        settings.connectTimeout = 20000;
        settings.userAgent = "PRDownloader";
        settings.httpClient = httpClient;
        settings.database = new DownloadDatabase(applicationContext);
        ((DefaultExecutors) DownloadCore.getInstance().executorSupplier).backgroundExecutor.execute(new CleanupTask(30));
        DownloadQueue.getInstance();
        // The job downloads the themeImage URL of the item at this row's position into the folder
        // and file name chosen when the row was bound.
        DownloadJobBuilder builder = new DownloadJobBuilder(adapter.videos.get(position).themeImage, folderName, fileName);
        DownloadJob downloadJob = new DownloadJob(builder);
        downloadJob.completeListener = new CompleteCallback(adapter);
        downloadJob.connectListener = new ConnectCallback(adapter);
        downloadJob.errorListener = new ErrorCallback(adapter, holder);
        downloadJob.progressListener = new ProgressCallback(adapter, holder);
        String url = downloadJob.url;
        String dirPath = downloadJob.dirPath;
        String jobFileName = downloadJob.fileName;
        String separator = File.separator;
        String input = url + separator + dirPath + separator + jobFileName;
        // Download id is the hash of the hex MD5 of url, folder and file name
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each byte becomes two lowercase hex digits. For example, -5 masks to 251 and gives fb,
        // and 10 gets a leading zero and gives 0a, so the 16-byte digest yields 32 characters.
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            int value = b & 0xff;
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        // The id is the String hash of that hex text, so it can be negative, and the same URL,
        // folder and file always give the same id.
        downloadJob.downloadId = hex.toString().hashCode();
        DownloadQueue queue = DownloadQueue.getInstance();
        queue.currentRequests.put(downloadJob.downloadId, downloadJob);
        downloadJob.status = StatusNames.QUEUED;
        // The sequence number comes from the queue's shared counter and is set before submission,
        // together with the QUEUED status.
        downloadJob.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
        downloadJob.future = ((DefaultExecutors) DownloadCore.getInstance().executorSupplier).downloadExecutor.submit(new DownloadTask(downloadJob));
        int downloadId = downloadJob.downloadId;
        int status;

        // The status is only logged; nothing here acts on it.
        DownloadJob current = DownloadQueue.getInstance().currentRequests.get(downloadId);
        if (current != null) {
            status = current.status;

        } else {
            // UNKNOWN is used when the job is no longer in currentRequests.
            status = StatusNames.UNKNOWN;
        }
        Log.e("status", StatusNames.nameOf(status));
    }
}
