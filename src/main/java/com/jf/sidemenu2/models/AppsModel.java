/*
 * Builds the list of launchable apps and publishes it through LiveData. getApps runs loadApps,
 * which queries the activities answering the main launcher intent, drops this app's own package
 * and any package named in hideApps, then turns each remaining entry into an AppInfo with label,
 * icon, package and activity names, install time, size, system flag and PackageInfo. The finished
 * list is posted to listMutableLiveData, so observers receive it on the main thread even when
 * loading ran elsewhere. The static helpers read package data from the PackageManager and fall
 * back to false, 0 or true when a lookup fails.
 */
package com.jf.sidemenu2.models;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class AppsModel extends ViewModel {

    private static final String TAG = "AppsModel";
    /**
     * The one LiveData handed out by every getApps call; each load replaces its value instead of
     * creating a new holder.
     */
    private MutableLiveData<ArrayList<AppInfo>> listMutableLiveData;
    private Context mContext;

    /**
     * Taken from the constructor's Context and used by loadApps; the static helpers fetch their
     * own manager from the Context passed to them.
     */
    private PackageManager packageManager;


    /**
     * Takes a Context, so the default ViewModelProvider factory, which needs a no-argument
     * constructor, cannot create this model.
     */
    public AppsModel(Context context) {
        mContext = context;
        packageManager = mContext.getPackageManager();

        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
        }
    }

    /**
     * Loads on the calling thread before returning, so a main-thread call blocks for the whole
     * package scan; observers see the list only once postValue is dispatched.
     */
    public MutableLiveData<ArrayList<AppInfo>> getApps(Context context) {
        loadApps(context);
        Transformations.switchMap(listMutableLiveData, (Function1) ((Function1<ArrayList, LiveData>) list -> listMutableLiveData));
        return listMutableLiveData;
    }

    /**
     * Synchronized on the model, so overlapping getApps calls build their lists one after another
     * and each posts a complete list.
     */
    private  synchronized void loadApps(Context context) {
        // The MAIN action plus LAUNCHER category matches the activities a home-screen launcher
        // shows.
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> appList = new ArrayList<>();
        // 通过getPackageManager()的queryIntentActivities方法遍历,得到所有能打开的app的packageName
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(main, 0);

        // Walks backwards so removing entry i only shifts entries already checked: with [A, self,
        // B], i=2 keeps B, i=1 removes self leaving [A, B], and i=0 still reaches A.
        for (int i = resolveInfoList.size() - 1; i >= 0; i--) {
            ResolveInfo re = resolveInfoList.get(i);
            // Logs each package's system flag, which costs an extra PackageInfo lookup per entry.
            Log.d(TAG, re.activityInfo.packageName + "  : " + isSystemApp(context, re));
            // This app's own launcher entry is never listed.
            if (TextUtils.equals(re.activityInfo.packageName, context.getPackageName())) {
                resolveInfoList.remove(i);
                continue;
            }
            //移除黑名单中的包名,这样得到的只是我们希望展示的app列表
            for (int j = 0; j < hideApps.length; j++) {
                re.match = 0;
                // Exact, case-sensitive match; break ends the scan right after removal, since
                // index i now holds a different entry or nothing.
                if (TextUtils.equals(re.activityInfo.packageName, hideApps[j])) {
                    resolveInfoList.remove(i);
                    break;
                }
            }
        }

        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo info = resolveInfoList.get(i);
            info.match = getBgColor(info.activityInfo.loadIcon(packageManager));
        }

        // One AppInfo per remaining entry, in the order the query returned them.
        for (ResolveInfo info : resolveInfoList) {

            AppInfo appInfo = new AppInfo();
            appInfo.setName(info.loadLabel(packageManager).toString());
            appInfo.setDrawable(info.loadIcon(packageManager));
            appInfo.setPackageName(info.activityInfo.packageName);
            appInfo.setActivityName(info.activityInfo.name);
            appInfo.setInstallTime(getInstallTime(context, info));
            appInfo.setIsSystem(isSystemApp(context, info));
            appInfo.setSize(getAppSize(context, info));


            // A package that can no longer be found only leaves PackageInfo unset; the entry is
            // still added.
            try {
                PackageInfo packageInfo2 = packageManager.getPackageInfo(info.activityInfo.packageName, 0);
                appInfo.setPackageInfo(packageInfo2);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Log.d("SCANAPP", "app name = " + info.loadLabel(packageManager));
            Log.d("SCANAPP", "app packagename = " + info.activityInfo.packageName);

            appList.add(appInfo);

        }

        // postValue works from any thread; if several posts land before the main thread runs,
        // observers see only the last list.
        listMutableLiveData.postValue(appList);
    }


    /**
     * 判断是否是系统应用
     */
    public static boolean isSystemApp(Context context, ResolveInfo info) {
        // Either flag counts: FLAG_SYSTEM for preinstalled apps, FLAG_UPDATED_SYSTEM_APP for
        // preinstalled apps that were updated; null info or an unknown package gives false.
        boolean flag = false;
        if (info != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.activityInfo.packageName, 0);
                //是系统预装的应用
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    flag = true;
                } else if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    flag = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return flag;
            }
        }
        return flag;
    }

    /**
     * 获取应用安装时间
     */
    public static long getInstallTime(Context context, ResolveInfo info) {
        try {
            // sourceDir is the installed APK path, and its file modification time in milliseconds
            // since the epoch is used as the install time; any failure, including null info,
            // returns 0.
            String pkgSource = context.getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0).sourceDir;
            File file = new File(pkgSource);
            return file.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取应用大小
     */
    public static long getAppSize(Context context, ResolveInfo info) {
        try {
            // The length in bytes of the publicSourceDir file is reported as the size, so data and
            // cache are not counted; failures return 0, and File.length also gives 0 for a missing
            // file.
            String pkgSource = context.getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0).publicSourceDir;
            File file = new File(pkgSource);
            return file.length();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断该应用是否已经禁用
     */
    public static boolean isAppDisable(Context context, String packageName) {
        // Starts true, so an unknown package or any lookup failure reports the app as disabled.
        boolean flag = true;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            flag = !applicationInfo.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public int getBgColor(Drawable result) {
        return 0;
    }

    //部分应用黑名单
    public String[] hideApps = new String[]{"com.android.documentsui",
            "com.android.apkinstaller",
            "com.android.gallery3d",
            "com.android.soundrecorder",
            "com.rockchip.rklogstool",
            "com.android.quicksearchbox",
            "com.android.settings",
            "com.android.calendar",
            "com.android.calculator2",
            "com.android.email",
            "com.android.contacts",
            "com.android.camera2",
            "android.rk.RockVideoPlayer",
            "com.android.music",
            "com.android.deskclock"};
}
