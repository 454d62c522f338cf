/*
 * Logging contract with one method pair per level (verbose, debug, info, warn, error), one of each
 * pair taking a Throwable, so an implementation can stand in for android.util.Log.
 */
package com.jf.sidemenu2.others;

/**
 * 日志记录器，可替换Log.v()以及Log.d()等
 */

public interface Logger {

    public int v(String tag, String msg);
    public int v(String tag, String msg, Throwable tr);
    public int d(String tag, String msg);
    public int d(String tag, String msg, Throwable tr);
    public int i(String tag, String msg);
    public int i(String tag, String msg, Throwable tr);
    public int w(String tag, String msg);
    public int w(String tag, String msg, Throwable tr);
    public int e(String tag, String msg);
    public int e(String tag, String msg, Throwable tr);

}
