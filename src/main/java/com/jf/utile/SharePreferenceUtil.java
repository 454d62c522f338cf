/*
 * Typed read and write wrappers around Android SharedPreferences. Most accessors open the one
 * preferences file named by SPF_APP_DATA and use the key the caller passes, usually one of the
 * constants declared here. Seven getter/setter pairs instead open a separate preferences file
 * named after one constant and store the value under a caller-chosen key inside it. Every setter
 * calls commit(), which writes to disk synchronously and blocks the calling thread until the write
 * ends. Reading a key with a getter of a different type from the setter that wrote it throws
 * ClassCastException.
 */
package com.jf.utile;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
  /**
   * 保存在手机里面的文件名
   */
  public static final String SPF_APP_DATA = "appData";
  public static final String APP_FIRST_RUN = "app_first_run";
  public static final String APP_VERSION  = "app_version";
  public static final String BAIDU_LOGIN_URL  = "baiduloginurl"; //记录百度登陆的偶二维码连接
  public static final String BAIDU_NETDISK_ACCESSTOKEN  = "baidunetdiskaccesstoken"; //登陆百度云盘，返回的accesstoken
  public static final String BAIDU_NETDISK_FRESHTOKEN  = "baidunetdiskfreshtoken"; //登陆百度云盘，返回的freshtoken
  public static final String ONEDRIVE_NETDISK_ACCESSTOKEN  = "onedrivenetdiskaccesstoken"; //登陆OneDrive，返回的accesstoken
  public static final String ONEDRIVE_NETDISK_FRESHTOKEN  = "onedrivenetdiskfreshtoken"; //登陆OneDrive，返回的freshtoken
  public static final String ONEDRIVE_LOGIN_URL  = "onedriveloginurl"; //记录OneDrive登陆的连接
  public static final String LAST_DISK_TYPE  = "lastdisktype";
  public static final String MAIN_PAGE_INDEX = "mainpageindex";// 第一层级主页面的index
  public static final String TAB_PAGE_INDEX  = "tabpageindex"; // 第二层级页面的index
  public static final String LAST_SONGSHEET_NAME  = "lastsongsheetname"; // 上次查看歌单的名称
  public static final String LAST_FLODER_JUMP_FLAG  = "lastfloderjump"; // 上次查看音乐文件夹，跳转到本地上次歌手或是音乐文件夹
  public static final String LAST_PAGE_PATH  ="lastpagepath"; // 上次查看页面路径
  public static final String HIGHRESAUDIO_AUDIO_QUALITY  = "highresaudioquality";// 高解析度音频音质
  public static final String QOBUZ_AUDIO_QUALITY   = "qobuzaudioquality";// qobuz音频音质
  public static final String UPNP_DLNL_FRIENDNAME  ="upnp_dlna_friendname";// upnp的设备名
  public static final String UPNP_DLNL_SERIAL  ="upnp_dlna_serial";// upnp的产品编号
  /**
   * Also used as the name of a separate preferences file by getUpnpPosition and setUpnpPosition.
   */
  public static final String UPNP_POSITION   = "upnp_position";// 界面位置
  public static final String TIDAL_AUDIO_QUALITY   = "tidalaudioquality";// tidal音频音质
  public static final String IS_NEVER_NOTIFY     = "isnevernotify";//是否固件升级不再提醒
  /**
   * INVALID_RECORD, LANCHER_COUNT, FEED_BACK_COUNT and FOCUS_ID are each also used as the name of
   * their own preferences file by the matching getter/setter pair below, not as keys inside
   * appData.
   */
  public static final String INVALID_RECORD     = "invalid_record"; //Record disk invalid
  public static final String LANCHER_COUNT = "lancher_count"; //ApkPackInstaller updateUI count
  public static final String FEED_BACK_COUNT = "feed_back_count"; //Guide Page show count
  public static final String FOCUS_ID = "focus_id";

  /**
   * Used as the name of a separate preferences file by getInitialSongName and setInitialSongName.
   */
  public static final String INITIAL_SONG_NAME     = "initial_song_name";// 最开始，第一首歌的名字，upnp用来区分当前播放是否处于音效后自动播放第一首状态
  /**
   * Used as the name of a separate preferences file by getDLNAFlag and setDLNAFlag.
   */
  public static final String DLNA_FLAG     = "dlna_flag";// 这是标记，用于标记DLNA播放，播放列表全部读完后，下一首需要开始播放本地 而不是打开另一个本地路径进行播放，这样会破坏播放状态

  public static String getPrefString(
      Context context, final String key,
      final String defValue) {
    // Fetched on each call. The framework caches SharedPreferences instances by name, so repeated
    // calls reuse the same in-memory map.
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    // defValue is returned only when the key is absent.
    return settings.getString(key, defValue);
  }

  public static void setPrefString(final Context context,
      final String key, final String value) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    // commit() returns whether the write reached disk, and that result is discarded here. On the
    // main thread the call blocks until the file is written.
    settings.edit().putString(key, value).commit();
  }

  public static boolean getPrefBoolean(
      Context context, final String key,
      final boolean defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    return settings.getBoolean(key, defValue);
  }

  /**
   * Tells a stored value from an absent one, which a getter cannot do when the stored value equals
   * defValue.
   */
  public static boolean hasKey(
      Context context,
      final String key) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    return settings.contains(key);
  }

  public static void setPrefBoolean(final Context context,
      final String key, final boolean value) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    settings.edit().putBoolean(key, value).commit();
  }

  public static void setPrefInt(final Context context, final String key,
      final int value) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    // Values written here must be read back with getPrefInt; getPrefLong or getPrefFloat on the
    // same key throw ClassCastException.
    settings.edit().putInt(key, value).commit();
  }

  public static int getPrefInt(Context context,
      final String key, final int defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    return settings.getInt(key, defValue);
  }

  public static void setPrefFloat(final Context context, final String key,
      final float value) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    settings.edit().putFloat(key, value).commit();
  }

  public static float getPrefFloat(Context context,
      final String key, final float defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    return settings.getFloat(key, defValue);
  }

  public static void setPreLong(final Context context, final String key,
      final long value) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    // Pairs with getPrefLong; both use the appData file.
    settings.edit().putLong(key, value).commit();
  }

  public static long getPrefLong(Context context, final String key,
      final long defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        SPF_APP_DATA, Context.MODE_PRIVATE);
    return settings.getLong(key, defValue);
  }

  /**
   * Clears whichever SharedPreferences instance the caller passes, and the context argument is not
   * used. To wipe appData, the caller must pass the instance opened for SPF_APP_DATA. clear()
   * removes every key in that file.
   */
  public static void clearPreference(Context context,
      final SharedPreferences p) {
    final SharedPreferences.Editor editor = p.edit();
    editor.clear();
    editor.commit();
  }



  /**
   * Opens the file named by INITIAL_SONG_NAME instead of appData, so a value written with
   * setPrefString under the same key is not seen here.
   */
  public static String getInitialSongName(Context context, final String key, final
  String defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        INITIAL_SONG_NAME, Context.MODE_PRIVATE);
    return settings.getString(key, defValue);
  }

  public static void setInitialSongName(final Context context,
      final String key, final String value) {
    final SharedPreferences settings = context.getSharedPreferences(
        INITIAL_SONG_NAME, Context.MODE_PRIVATE);
    settings.edit().putString(key, value).commit();
  }


  /**
   * Reads from the file named by DLNA_FLAG, which is separate from appData and from the keys
   * stored there.
   */
  public static boolean getDLNAFlag(Context context, final String key, final boolean
      defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        DLNA_FLAG, Context.MODE_PRIVATE);
    return settings.getBoolean(key, defValue);
  }

  public static void setDLNAFlag(final Context context,
      final String key, final boolean value) {
    final SharedPreferences settings = context.getSharedPreferences(
        DLNA_FLAG, Context.MODE_PRIVATE);
    settings.edit().putBoolean(key, value).commit();
  }



  /**
   * Reads from the file named by INVALID_RECORD, separate from appData.
   */
  public static boolean getPrefInvalidRecord(
      Context context, final String key,
      final boolean defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        INVALID_RECORD, Context.MODE_PRIVATE);
    return settings.getBoolean(key, defValue);
  }

  public static void setPrefInvalidRecord(final Context context,
      final String key, final boolean value) {
    final SharedPreferences settings = context.getSharedPreferences(
        INVALID_RECORD, Context.MODE_PRIVATE);
    settings.edit().putBoolean(key, value).commit();
  }



  /**
   * Counts live in the file named by LANCHER_COUNT. An increment is a read followed by
   * setLancherCount, and two callers doing this at once can lose one update.
   */
  public static int getLancherCount(Context context,
      final String key, final int defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        LANCHER_COUNT, Context.MODE_PRIVATE);
    return settings.getInt(key, defValue);
  }

  public static void setLancherCount(final Context context, final String key,
      final int value) {
    final SharedPreferences settings = context.getSharedPreferences(
        LANCHER_COUNT, Context.MODE_PRIVATE);
    settings.edit().putInt(key, value).commit();
  }


  /**
   * Reads from the file named by FEED_BACK_COUNT, separate from appData.
   */
  public static int getFeedBackCount(Context context,
                                     final String key, final int defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        FEED_BACK_COUNT, Context.MODE_PRIVATE);
    return settings.getInt(key, defValue);
  }

  public static void setFeedBackCount(final Context context, final String key,
                                      final int value) {
    final SharedPreferences settings = context.getSharedPreferences(
        FEED_BACK_COUNT, Context.MODE_PRIVATE);
    settings.edit().putInt(key, value).commit();
  }


  /**
   * Reads from the file named by FOCUS_ID, separate from appData.
   */
  public static int getFocusId(Context context,
      final String key, final int defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        FOCUS_ID, Context.MODE_PRIVATE);
    return settings.getInt(key, defValue);
  }

  public static void setFocusId(final Context context, final String key,
      final int value) {
    final SharedPreferences settings = context.getSharedPreferences(
        FOCUS_ID, Context.MODE_PRIVATE);
    settings.edit().putInt(key, value).commit();
  }


  /**
   * Reads from the file named by UPNP_POSITION, separate from appData.
   */
  public static int getUpnpPosition(Context context,
      final String key, final int defValue) {
    final SharedPreferences settings = context.getSharedPreferences(
        UPNP_POSITION, Context.MODE_PRIVATE);
    return settings.getInt(key, defValue);
  }

  public static void setUpnpPosition(final Context context, final String key,
      final int value) {
    final SharedPreferences settings = context.getSharedPreferences(
        UPNP_POSITION, Context.MODE_PRIVATE);
    settings.edit().putInt(key, value).commit();
  }
}
