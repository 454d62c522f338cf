/*
 * In onCreate it shrinks its window to one pixel in the top-left corner and registers a receiver
 * for the "FinishActivity" action, which closes the activity. onDestroy unregisters the receiver,
 * so the register and unregister calls stay paired over the activity's life.
 */
package com.jf.sidemenu2.UI.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A one-pixel window that MainActivity opens when the screen goes off, so the app keeps a
 * foreground activity while the screen is off. The "FinishActivity" broadcast that MainActivity
 * sends on screen on closes it.
 */
public class OnePxActivity extends Activity {
    private static final String TAG = "OnePxActivity";

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "screen on, finish");
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // START and TOP gravity with x and y at 0 pin the window to the top-left corner, and a
        // width and height of 1 make it one pixel.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        IntentFilter filter = new IntentFilter("FinishActivity");
        // The export flag exists from Android 13 on. Not exported keeps broadcasts from other apps
        // away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
