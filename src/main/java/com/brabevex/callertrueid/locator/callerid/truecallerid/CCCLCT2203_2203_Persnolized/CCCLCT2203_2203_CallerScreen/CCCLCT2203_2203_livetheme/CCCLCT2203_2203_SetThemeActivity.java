/*
 * Shows a live theme video full screen, downloads it first when needed, and saves it as the chosen
 * background once the user taps the set button and all permissions are granted. onCreate builds
 * the views and a progress dialog, registers a receiver for download-complete broadcasts, and
 * either plays the video given in the intent or sends the user to the dialer screen. When the file
 * is missing, RenvaTroTask enqueues it with DownloadManager and polls until it succeeds or fails,
 * updating the dialog's progress. The task writes downloadId and the receiver reads it, and either
 * side may dismiss the shared dialog. Tapping the button shows an interstitial, then checks
 * permissions and writes the video path into two preference stores before finishing.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Locale;

import app.ui.SelectedTheme;
import app.ui.ShowDialogRunnable;
import app.ui.ProgressUpdateRunnable;
import app.ui.StartActivityClickListener;

import app.contacts.AppPrefs;

import app.ads.AdCloseListener;
import app.ads.AdManager;

import app.prompts.PermissionUtils;

public class CCCLCT2203_2203_SetThemeActivity extends AppCompatActivity {
    /**
     * Passed as the last argument to showInterstitialAdWithSequence when the set button is tapped.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Set once when the instance is constructed, so it always refers to this activity.
     */
    public Context context = this;
    public SharedPreferences.Editor prefsEditor;
    public VideoView videoView;
    public Uri videoUri;
    public ImageView setThemeButton;
    public AppPrefs themeManager;
    /**
     * Stays null until onPreExecute runs, and doInBackground calls enqueue on it, so the task must
     * start through execute.
     */
    public DownloadManager downloadManager;
    /**
     * -1 means nothing has been enqueued yet. doInBackground replaces it with the enqueued ID, and
     * the receiver compares broadcasts against it.
     */
    public long downloadId = -1;
    /**
     * The task reports progress as a percentage, so the maximum is set to 100 in onCreate.
     */
    public CircularProgressIndicator progressIndicator;
    public Dialog progressDialog;


    /**
     * Reacts only to the broadcast whose ID matches the current download, then queries that
     * download's status to decide whether to dismiss the progress dialog.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {

                // Takes the field's value at broadcast time, so the query filters on the download
                // this activity enqueued.
                long downloadId = CCCLCT2203_2203_SetThemeActivity.this.downloadId;
                DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = manager.query(query);
                boolean succeeded = false;

                // moveToFirst is false when the download no longer exists, and then succeeded
                // stays false and the dialog stays up.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        succeeded = true;
                    } else {
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    }
                }

                // Only a successful status dismisses the dialog here. After a failure, the end of the
                // poll loop dismisses it (onPostExecute), and the dialog cannot be cancelled by the user.
                if (succeeded) {
                    progressDialog.dismiss();
                }


            }
        }
    };

    /**
     * Sets up the window, views, ads, dialog and receiver before deciding whether to play,
     * download or leave for the dialer screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ccclct2203_2203_colorcs_activity_set_theme);

        ViewGroup bannerContainer = findViewById(R.id.ccclct2203_native_container1);
        AdManager.getInstance(this).showBanner(bannerContainer, AdManager.admobBannerIds[1], "");

        TextView titleView = findViewById(R.id.ccclct2203_toolbar_title);
        TextView subtitleView = findViewById(R.id.ccclct2203_toolbar_title1);
        titleView.setText("Set A Live Wallpaper");
        subtitleView.setText("Set Home screen or lock Screen");
        findViewById(R.id.ccclct2203_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        themeManager = new AppPrefs(this);
        videoView = findViewById(R.id.ccclct2203_video_view);
        setThemeButton = findViewById(R.id.ccclct2203_btn_setTheme);

        // Built once and reused by the download task, the receiver and the progress runnables.
        // Because it cannot be cancelled, only code can close it.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.ccclct2203_2203_colorcs_progress_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        try {
            if (downloadReceiver != null) {
                // DownloadManager's system broadcast reaches this receiver when a download ends. It
                // stays registered until releaseDownloadReceiver runs.
                IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                registerReceiver(downloadReceiver, intentFilter);
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            e.getMessage();
        }

        // The indicator lives inside the dialog's layout, so it can only be found after the
        // dialog's setContentView.
        progressIndicator = progressDialog.findViewById(R.id.ccclct2203_progressBar);
        progressIndicator.setMaxProgress(100);

        // canDrawOverlays exists only from API 23, and on older releases the overlay permission is
        // not requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                String manufacturer = android.os.Build.MANUFACTURER;
                // Lowercasing with Locale.ROOT keeps the comparison independent of the device
                // language. On this manufacturer the user is sent to its own permission editor
                // through a dialog, and every other device opens the system overlay settings for
                // this package.
                if ("xiaomi".equals(manufacturer.toLowerCase(Locale.ROOT))) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getPackageName());

                    new AlertDialog.Builder(this)
                            .setTitle("Please Enable the additional permissions")
                            .setMessage("You will not receive notifications while the app is in background if you disable these permissions")
                            .setPositiveButton("Go to Settings", new StartActivityClickListener(this, intent))
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setCancelable(false)
                            .show();
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), 1234);
                }
            }
        }

        // Only theme type 1 with a videoUrl extra stays on this screen. Every other case opens the
        // dialer activity and finishes, but finish() does not stop onCreate, so the lines below it
        // still run.
        if (SelectedTheme.themeType == 1) {
            if (getIntent().getStringExtra("videoUrl") != null) {
                videoUri = Uri.parse(getIntent().getStringExtra("videoUrl"));
                if (videoUri != null) {
                    if (SelectedTheme.videoPath != null) {
                        File file = new File(SelectedTheme.videoPath);
                        // A download starts only when the path is not a packaged resource URI and
                        // no file exists there yet. Resource URIs and files already on disk play
                        // without downloading.
                        if (!SelectedTheme.videoPath.contains("android.resource") && !(file.exists())) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            // getActiveNetworkInfo returns null when there is no network, so the
                            // null check has to come before isConnected.
                            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

                            if (isConnected) {
                                RenvaTroTask downloadTask = new RenvaTroTask();
                                // The order matters: doInBackground reads the URL from params[0]
                                // and the file name from params[1].
                                downloadTask.execute(SelectedTheme.videoPath, SelectedTheme.videoTitle);
                            } else {
                                Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(context, CCCLCT2203_2203_DialerActivity.class);
                    startActivity(intent);
                    finish();
                }

            } else {
                Intent intent = new Intent(context, CCCLCT2203_2203_DialerActivity.class);
                startActivity(intent);
                finish();
            }

        } else {
            Intent intent = new Intent(context, CCCLCT2203_2203_DialerActivity.class);
            startActivity(intent);
            finish();
        }

        // The editor for the MyPref store is kept in a field because the click handler later
        // writes the saved theme through it.
        prefsEditor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();

        // The video plays from the intent's URL, not from the downloaded file.
        if (videoUri != null && !videoUri.equals("")) {
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
            videoView.start();
        }

        // Nothing is saved until the interstitial's close callback runs.
        setThemeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
               AdManager.getInstance(CCCLCT2203_2203_SetThemeActivity.this).showInterstitialAdWithSequence(R.mipmap.ccclct2203_2203_ad_ic_launcher, CCCLCT2203_2203_SetThemeActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // Each missing permission is requested, starting with the first one
                        // lacking: contacts, then phone, then overlay. Any branch that requests
                        // something falls through to checkPermissions below without saving, so the
                        // user has to tap again once everything is granted.
                        if (!PermissionUtils.hasContactsPermission(CCCLCT2203_2203_SetThemeActivity.this)) {
                            ActivityCompat.requestPermissions(CCCLCT2203_2203_SetThemeActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1234);
                            if (!PermissionUtils.hasCallPermissions(CCCLCT2203_2203_SetThemeActivity.this)) {
                                PermissionUtils.requestPhonePermission(CCCLCT2203_2203_SetThemeActivity.this, 1234);
                            }
                            if (!Settings.canDrawOverlays(CCCLCT2203_2203_SetThemeActivity.this)) {
                                PermissionUtils.requestOverlayPermission(CCCLCT2203_2203_SetThemeActivity.this, 1234);
                            }
                        } else if (!PermissionUtils.hasCallPermissions(CCCLCT2203_2203_SetThemeActivity.this)) {
                            PermissionUtils.requestPhonePermission(CCCLCT2203_2203_SetThemeActivity.this, 1234);
                            if (!Settings.canDrawOverlays(CCCLCT2203_2203_SetThemeActivity.this)) {
                                PermissionUtils.requestOverlayPermission(CCCLCT2203_2203_SetThemeActivity.this, 1234);
                            }
                        } else if (!Settings.canDrawOverlays(CCCLCT2203_2203_SetThemeActivity.this)) {
                            PermissionUtils.requestOverlayPermission(CCCLCT2203_2203_SetThemeActivity.this, 1234);
                        } else {
                            PermissionUtils.checkPermissions(CCCLCT2203_2203_SetThemeActivity.this, 1234);

                            // Theme type 1 stores the videoUrl extra and any other type stores the
                            // video extra. Both branches clear the default background flag and its
                            // DefaultGBPath.
                            if (SelectedTheme.themeType == 1) {
                                prefsEditor.putString("savedTheme", getIntent().getStringExtra("videoUrl"));
                                prefsEditor.commit();

                                themeManager.setDefaultBg(false);
                                themeManager.editor.putString("DefaultGBPath", "");
                                themeManager.editor.commit();
                            } else {
                                prefsEditor.putString("savedTheme", getIntent().getStringExtra("video"));
                                prefsEditor.commit();

                                themeManager.setDefaultBg(false);
                                themeManager.editor.putString("DefaultGBPath", "");
                                themeManager.editor.commit();
                            }

                            // Marks the live background as active before its path is written
                            // below.
                            themeManager.setLiveBg(true);

                            // Uses the same extra as the savedTheme branch above, and clears the
                            // default image flag and DefaultImagePath so only the live background
                            // is in effect.
                            if (SelectedTheme.themeType == 1) {
                                themeManager.setLiveBgPath(getIntent().getStringExtra("videoUrl"));

                                themeManager.setDefaultImageGb(false);
                                themeManager.editor.putString("DefaultImagePath", "");
                                themeManager.editor.commit();
                            } else {
                                themeManager.setLiveBgPath(getIntent().getStringExtra("video"));

                                themeManager.setDefaultImageGb(false);
                                themeManager.editor.putString("DefaultImagePath", "");
                                themeManager.editor.commit();
                            }

                            // Both paths release the receiver and finish, and the return skips the
                            // checkPermissions call that follows the if chain.
                            try {
                                Toast.makeText(CCCLCT2203_2203_SetThemeActivity.this, "Theme set Successfully", Toast.LENGTH_SHORT).show();
                                releaseDownloadReceiver();
                                finish();
                                return;
                            } catch (Exception e) {
                                releaseDownloadReceiver();
                                finish();
                                return;
                            }

                        }
                        PermissionUtils.checkPermissions(CCCLCT2203_2203_SetThemeActivity.this, 1234);
                    }
                }, "", DEFAULT_CODE);
            }
        });
        // Runs on every onCreate, apart from any tap on the set button.
        PermissionUtils.checkPermissions(CCCLCT2203_2203_SetThemeActivity.this, 1234);
    }

    /**
     * Setting the field to null after unregistering makes later calls do nothing, so the success
     * path, the back button and onDestroy can all call this safely. The catch covers unregistering
     * a receiver that was never registered.
     */
    public final void releaseDownloadReceiver() {
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the download on a background thread and keeps the progress dialog updated until
     * DownloadManager reports success or failure.
     */
    public class RenvaTroTask extends AsyncTask<String, String, Void> {
        @Override
        public Void doInBackground(String... params) {
            String videoUrl = params[0];
            String videoName = params[1];

            // doInBackground runs off the UI thread, so the dialog is shown through runOnUiThread.
            runOnUiThread(new ShowDialogRunnable(CCCLCT2203_2203_SetThemeActivity.this));

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
            request.setDescription("Downloading Theme");
            request.setTitle(videoName);

            request.allowScanningByMediaScanner();
            // The system notification is hidden because the progress dialog reports the download
            // instead.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

            String folderName = "MyCallingApp";
            // From Android Q the file goes under the public Pictures directory in a MyCallingApp
            // subfolder. For a title of sky.mp4 the directory is Pictures and the subpath is
            // /MyCallingApp/sky.mp4, while older releases use MyCallingApp/sky.mp4.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                videoName = "/" + folderName + "/" + videoName;
                folderName = Environment.DIRECTORY_PICTURES;
            }

            request.setDestinationInExternalPublicDir(folderName, videoName);
            // The ID is stored in the shared field so that the receiver can match the completion
            // broadcast against it.
            downloadId = downloadManager.enqueue(request);

            boolean isDownloadFinished = false;
            DownloadManager pollingManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // Poll the download and report its progress until it has succeeded or failed
            while (!isDownloadFinished) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = pollingManager.query(query);
                cursor.moveToFirst();
                int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Pending, running and paused statuses keep the loop going. Only the two final
                // statuses end it, after one last progress post.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    isDownloadFinished = true;
                }
                // The byte count is widened to long before multiplying so large files don't
                // overflow int; 30,000,000 bytes times 100 is 3,000,000,000, past the int limit. A
                // file 15,000,000 bytes into 60,000,000 gives 25. The total is unknown (-1 or 0) until
                // the server has answered.
                int progress = bytesTotal > 0 ? (int) (bytesDownloaded * 100L / bytesTotal) : 0;
                runOnUiThread(new ProgressUpdateRunnable(CCCLCT2203_2203_SetThemeActivity.this, progress));
                cursor.close();
                // A pause between polls keeps the progress posts from flooding the UI thread.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the polling early and returns without further progress
                    // posts.
                    return null;
                }
            }

            return null;
        }


        /**
         * Runs on the UI thread after polling ends with success or failure. On success the
         * receiver may already have dismissed the dialog, and dismissing a dialog that is not
         * showing does nothing.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
        }

        /**
         * Runs on the UI thread before doInBackground and sets the manager that enqueue relies on.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        }
    }


    /**
     * Replaces the default back behaviour: the receiver is released and the activity closes only
     * when the secondary interstitial's close callback runs.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                releaseDownloadReceiver();
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    /**
     * Releases the receiver if no earlier path did. The nulled field makes a repeat call harmless.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDownloadReceiver();
    }

    /**
     * Restarts playback each time the screen returns to the foreground. This also runs right after
     * onCreate, where playback has already started.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
    }

}
