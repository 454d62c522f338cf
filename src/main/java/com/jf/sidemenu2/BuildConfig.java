package com.jf.sidemenu2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sollenex.mxremote";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 221;
    public static final String VERSION_NAME = "2.0.7.21";
    public static final String BUILD_DATE = "2025-04-16";
}
