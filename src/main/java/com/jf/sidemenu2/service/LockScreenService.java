/*
 * Service that listens for screen-off and screen-on broadcasts from creation until destruction. On
 * screen-on it disables the system keyguard and launches LockScreenActivity in a new task, while
 * screen-off is only logged. onStartCommand only returns START_STICKY, so all the work happens in
 * the receiver, which onCreate registers and onDestroy unregisters.
 */
package com.jf.sidemenu2.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.jf.sidemenu2.UI.activity.LockScreenActivity;

public class LockScreenService extends Service {

    private static final String TAG = "LockScreenService";
    /**
     * Registered in onCreate and unregistered in onDestroy; both must use this same instance.
     */
    private ScreenBroadcastReceiver screenBroadcastReceiver;

    public LockScreenService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "-----onStartCommand-------");

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "-----onBind-------");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "-----onCreate-------");

        // Screen on and off broadcasts reach only receivers registered at runtime, not ones
        // declared in the manifest, so registration is done here in code.
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenBroadcastReceiver,intentFilter);
    }



    private void handleCommandIntent(Intent intent){
        String action = intent.getAction();
        Log.i(TAG, "service action = "+action);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Log.i(TAG, "ACTION_SCREEN_OFF");
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("keyguard");
            // Disabled before the activity starts, so the system lock screen is not shown over it.
            keyguardLock.disableKeyguard();
            Log.i(TAG, "ACTION_SCREEN_On");

            Log.i(TAG, " service Start LockScreenActivity");
            Intent lockIntent = new Intent(this, LockScreenActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service context,
            // which has no task of its own.
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(lockIntent);

        }
    }


    /**
     * Inner, non-static class, so onReceive can call the enclosing service's handleCommandIntent.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCommandIntent(intent);
        }
    }


    @Override
    public void onDestroy() {
        Log.i(TAG, "-----onDestroy-------");
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(screenBroadcastReceiver);
    }
}
