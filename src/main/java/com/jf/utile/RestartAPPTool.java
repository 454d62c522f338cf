/*
 * Relaunches the app's launcher activity in a fresh task; without a launch intent nothing happens.
 */
package com.jf.utile;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the app again from its launcher activity, clearing the task, so a new language or text
 * size applies everywhere.
 */
public class RestartAPPTool {
    public static void restartAPP(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK lets any context start it, and CLEAR_TASK drops the old activities so every
        // screen is rebuilt.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
