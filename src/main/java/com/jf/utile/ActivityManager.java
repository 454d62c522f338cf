/*
 * Reports the class name of the foreground activity: it first asks the system for the top running
 * task and otherwise scans the activities held by SlidingApplication.
 */
package com.jf.utile;

import android.app.Activity;
import android.content.Context;

import com.jf.sidemenu2.context.SlidingApplication;

import java.util.List;

/**
 * Names the activity on top of the app's task. When the system reports no task, the app's newest
 * activity that is not finishing; "" when there is none.
 */
public class ActivityManager {
    public static String getTopActivity(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested. An empty list, or a task without a top activity, sends the
        // call to the fallback.
        List<android.app.ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            List<Activity> live = SlidingApplication.getInstance().getActivities();
            // Scans from the end of the list and skips activities that are finishing.
            for (int i = live.size() - 1; i >= 0; i--) {
                if (!live.get(i).isFinishing()) return live.get(i).getClass().getName();
            }
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
