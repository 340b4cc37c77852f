/*
 * A foreground service that keeps a silent, ongoing call notification with a custom layout. Three
 * tappable areas in that layout send broadcasts, and a CallActionReceiver handles them while the
 * service is alive. The static running flag is set from onCreate until onDestroy; the in-call
 * service reads it to avoid a second start and to decide when to stop this one. Each
 * onStartCommand rebuilds the channel, views and notification and posts them under id 99, which
 * onDestroy cancels.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import androidx.core.app.NotificationCompat;

import app.ui.CallActionReceiver;

public class CCCLCT2203_2203_COLORCS_NotificationService extends Service {
    public static Notification notification;
    public static RemoteViews remoteViews;
    /**
     * True from onCreate until onDestroy; the in-call service checks it before starting or
     * stopping this service.
     */
    public static boolean running = false;
    public CallActionReceiver receiver;
    public static NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        // The receiver is given this service and gets only the three actions added to the filter.
        receiver = new CallActionReceiver(this);

        IntentFilter filter = new IntentFilter();

        // These actions must match the PendingIntents built in onStartCommand. The receiver is
        // registered only while the service lives, and not exported, so only those PendingIntents
        // of this app reach it; before API 33 this app's signature permission does the same.
        filter.addAction("notification_click");
        filter.addAction("end_current_call");
        filter.addAction("accept_current_call");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the permission argument limits senders to holders of this
            // package-named permission.
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Fetched again on every start, because onDestroy sets the static field to null.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_ID = "channel_id";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "channel_name";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            // Creating a channel whose id already exists does not reset its importance or sound,
            // so repeated starts leave the first settings in place.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        remoteViews = new RemoteViews(getPackageName(), R.layout.ccclct2203_2203_colorcs_notification_layout);


        // All three use request code 0 but differ by action, so the system keeps them as separate
        // PendingIntents; FLAG_IMMUTABLE is required when targeting API 31 and above.
        PendingIntent notificationClick = PendingIntent.getBroadcast(this, 0, new Intent("notification_click"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent endCurrentCall = PendingIntent.getBroadcast(this, 0, new Intent("end_current_call"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent acceptCall = PendingIntent.getBroadcast(this, 0, new Intent("accept_current_call"), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.noti_lay, notificationClick);
        remoteViews.setOnClickPendingIntent(R.id.ccclct2203_noti_end_call, endCurrentCall);
        remoteViews.setOnClickPendingIntent(R.id.ccclct2203_noti_accept_call, acceptCall);


        BitmapFactory.decodeResource(getResources(), R.mipmap.ccclct2203_2203_ad_ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ccclct2203_2203_ad_ic_launcher)
                // silent notification: together with the null vibrate pattern, no sound
                .setSound(null)
                .setVibrate(null)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setCustomContentView(remoteViews)
                .setPriority(5)
                .setOngoing(running)
                .setTicker("Caller-ID");


        notification = builder.build();
        // After a start through startForegroundService, this call must come soon or the system
        // stops the app; id 99 must match the cancel in onDestroy.
        startForeground(99, notification);
        // After the system kills the service it recreates it and calls this method again with a
        // null intent, which is fine because the intent is never read.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        running = false;
        // Pairs with the registration in onCreate; the receiver lives exactly as long as the
        // service.
        unregisterReceiver(receiver);
        notificationManager.cancel(99);
        notificationManager = null;
    }
}
