/*
 * Android service that keeps the MyHttpServer singleton running in the background. onCreate
 * promotes the service to the foreground with an ongoing notification. onStartCommand records the
 * instance, takes a high-performance Wi-Fi lock, starts the server, loops a raw track and returns
 * START_STICKY, so the system may recreate the service after killing it. onDestroy undoes each
 * step: it stops playback, releases the lock, stops the server, cancels the notification, removes
 * handler callbacks and clears the instance. The static INSTANCE field lets start and stop skip
 * calls when the service is already running or already gone.
 */
package com.jf.sidemenu2.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jf.sidemenu2.R;

public class HttpService extends Service implements MediaPlayer.OnCompletionListener {

    private static final String TAG = "HttpService";
    /**
     * Created and acquired in onStartCommand; onDestroy releases it only if it is still held.
     */
    private WifiManager.WifiLock wifiLock;

    private MediaPlayer mMediaPlayer;

    public HttpService() {
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "-----onStartCommand-------");
        // Set here rather than in onCreate, so start() keeps sending intents until the first
        // onStartCommand has run.
        INSTANCE = this;
        WifiManager wmanager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        wifiLock = wmanager.createWifiLock(
                WifiManager.WIFI_MODE_FULL_HIGH_PERF, "JFWifiLockTag");
        wifiLock.acquire();
        // onDestroy stops this same singleton.
        MyHttpServer.getInstance().start();

        // a silent looping track keeps the process active in the background
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_notice);
        mMediaPlayer.setLooping(true);
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.setOnCompletionListener(this);
            Log.i(TAG,"start play no notice !");
            mMediaPlayer.start();
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "-----onBind-------");
        // Only started use is supported; any bind request makes onBind throw.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
    }


    @Override
    public void onCreate() {

        super.onCreate();
        Log.i(TAG, "-----onCreate-------");
        // Foreground promotion happens in onCreate, before the first onStartCommand, so it runs
        // once per service instance.
        keepAliveTrick();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "stop http server");
        if (mMediaPlayer != null)
            mMediaPlayer.stop();
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
            wifiLock = null;
        }
        MyHttpServer.getInstance().stop();
        // notificationManager is set in keepAliveTrick; cancelling notifyId removes the foreground
        // notification.
        if (notificationManager != null)
            notificationManager.cancel(notifyId);
        if (handler != null) {
            // Drops any queued runnable posts so none run after the service is gone.
            handler.removeCallbacks(runnable);
        }
        INSTANCE = null;
    }

    private NotificationManager notificationManager;
    private static final String channelId = "httpStreamChannel";
    /**
     * Used by startForeground in both builders and by cancel in onDestroy, so all refer to one
     * notification slot.
     */
    public static final int notifyId = 380996;

    // runs the service in the foreground so the HTTP server is not killed
    private void keepAliveTrick() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O); on older versions the builder ignores
        // the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i(TAG, "create channel");
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Log.i(TAG, "start service build");
        // setOngoing is called twice; the later true wins, so the notification cannot be swiped
        // away.
        Notification notification = new NotificationCompat.Builder(this)
                .setChannelId(channelId)
                .setSmallIcon(R.drawable.ic_airplay_black_24dp)
                .setOngoing(false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setSound(null)
                .build();
        Log.i(TAG, "start service startForeground");
        startForeground(notifyId, notification);
    }

    /**
     * Rebuilds the notification on the same channel and id without the ongoing flag and reposts it
     * through startForeground, replacing the one already shown.
     */
    private void updateNotification() {
        Notification notification = new NotificationCompat.Builder(this)
                .setChannelId(channelId)
                .setSmallIcon(R.drawable.ic_airplay_black_24dp)
                .setOngoing(false)
                .setSound(null)
                .build();
        Log.i(TAG, "resstart service ");
        startForeground(notifyId, notification);
    }


    /**
     * Non-null from the first onStartCommand until onDestroy; start and stop treat it as the
     * running flag.
     */
    private static HttpService INSTANCE;

    final Handler handler = new Handler();
    /**
     * Each run rebuilds the notification on a new thread, then reposts itself after 3000 ms until
     * onDestroy removes it.
     */
    final Runnable runnable = new Runnable() {
        public void run() {
            Log.i(TAG, "-----updateNotification----");
            new Thread() {
                public void run() {
                    updateNotification();
                }
            }.start();
            handler.postDelayed(this, 1000 * 3);
        }
    };

    public static void start(Context context) {
        // Avoids a repeated startService while an instance is live; before the first
        // onStartCommand, several intents can still be sent.
        if (INSTANCE == null) {

            Intent intent = new Intent(context, HttpService.class);
            context.startService(intent);
        }
    }


    public static void stop(Context context) {
        // Only sends stopService when an instance is recorded; onDestroy then clears INSTANCE.
        if (INSTANCE != null) {
            Intent intent = new Intent(context, HttpService.class);
            context.stopService(intent);
        }
    }


}
