/*
 * Holds the details of one installed app, filled in one field at a time through its setters.
 */
package com.jf.sidemenu2.models;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app: name, package, launch activity, icon, size, install time and whether it is a system app.
 */
public class AppInfo {
    /**
     * Every field starts at its default (null, 0 or false) until its setter is called; there is no
     * constructor and no check on any value.
     */
    private String name;
    private String packageName;
    private String activityName;
    private Drawable drawable;
    private long installTime;
    private boolean isSystem;
    private long size;
    private PackageInfo packageInfo;

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
