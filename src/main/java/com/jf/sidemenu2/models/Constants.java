/*
 * Holds the app-wide constant table: time unit sizes, preference keys, command, message and tab
 * codes, and platform names. It also has three mutable static fields for the current play mode,
 * play-mode item and position, and two helpers that format the current time and summarize where an
 * exception was thrown. Several int codes share values across groups (E_SERVER and E_PLAY are both
 * 0x1, RENDERER_CHANGES and MEDIASERVER_CHANGES are both 1), so two codes from different groups
 * cannot be told apart by value alone.
 */
package com.jf.sidemenu2.models;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constants {
    /**
     * The products fit in int: one hour is 3,600,000 ms, well below Integer.MAX_VALUE, but
     * multiplying it in int arithmetic by more than about 596 hours overflows.
     */
    public static final int MILLISECOND_OF_AN_HOUR = 3600 * 1000;//3600000=1,000*60*60
    public static final int MILLISECOND_OF_A_MINUTE = 1000 * 60;
    public static final int MILLISECOND_OF_A_SECOND = 1000;

    //String加载键值对
    public static final String ALBUM_MODE = "album_mode";
    public static final String ARTIST_MODE = "artist_mode";
    public static final String STYLE_MODE = "style_mode";
    public static final String Model = "playMode";
    public static final String FOLDER_MODE = "folder_mode";

    public static final String SONG_MODE = "song_mode";
    public static final String STYLE_SONG_MODE = "style_song_mode";
    public static final String SONG_SHEET_SONG_MODE = "song_sheet_song_mode";
    public static final String FOLDER_SONG_MODE = "folder_song_mode";

    public static final String SEPARATOR = "separator_position_info";//分隔符

    //声音模式
    public static final int E_SERVER = 0x1;
    public static final int E_RENDERER = 0x2;
    public static final int E_PLAY = 0x1;
    public static final int E_STOP = 0x2;
    public static final int E_PAUSE = 0x3;
    public static final int E_SEEK = 0x4;
    public static final int E_SETVOLUME = 0x5;
    public static final int E_NEXT = 0x6;
    public static final int E_PREVIOUS = 0x7;

    //播放模式
    public static final int PLAY_LOOP = 0;
    public static final int PLAY_RANDOM = 1;
    public static final int PLAY_LIST = 2;
    public static final int PLAY_REPEAT = 3;
    public static final int PLAY_NEXT = 6;


    public static final int PANEL_CHANGES = 0;
    public static final int RENDERER_CHANGES = 1;
    /**
     * Has the same value 1 as RENDERER_CHANGES, so a switch on the value handles both alike.
     */
    public static final int MEDIASERVER_CHANGES = 1;
    public static final int RESOURCE_LIST_CHANGE = 4;

    public static final int RENDERER_INIT = 0;
    public static final int MEDIASERVER_INIT = 0;

    public static final int CONTROL_PANNEL_VISIBILITY = 1;
    public static final int SWITCH_TO_SYNCHRONIZATION_PANNEL = 3;

    // bg thread
    public static final int BG_THREAD_LOAD_IMAGE = 0;
    public static final int BG_THREAD_HOLD_VOLUME = 2;

    // rounded corners
    public static final int ROUNDED_CORNERS = 5;

    public static final int LOADING_IMAGE = 7;

    //action
    public static final int GET_MEDIA_INFO = 1;
    public static final int GET_TRANSPORT_INFO = 2;
    public static final int GET_POSITION_INFO = 3;
    public static final int GET_DEVICE_CAPABILITIES = 4;
    public static final int GET_TRANSPORT_SETTINGS = 5;
    public static final int GET_CURRENT_TRANSPORT_ACTIONS = 6;

    //mediacore
    public static final int MEDIA_PLAY_OR_PAUSE = 14;
    public static final int MEDIA_NEXT = 17;
    public static final int MEDIA_PRE = 18;

    //else
    public static final int UPDATE_MEIDA_STATUS = 0;

    //开关
    public static final Boolean Next_Media = true;
    public static final Boolean Pre_Media = false;

    public static final int MUSIC_SEEK_CHANGE = 1;

    public static final boolean ITEM_TYPE_BOTTOM = false;

    public static final int VIEW_TYPE_SMALL = 1;
    public static final int VIEW_TYPE_BIG = 2;

    public static final int SPAN_COUNT_ONE = 1;
    public static final int SPAN_COUNT_THREE = 3;
    public static final int SPAN_COUNT_FOUR = 4;

    //tab
    public static final int TAB_SONG_SHEET_LIST = 0;
    public static final int TAB_FOLDER = 1;
    public static final int TAB_SONG = 2;
    public static final int TAB_ALBUMT = 3;//专辑
    public static final int TAB_ARTIST = 4;//艺术家
    public static final int TAB_STYLE = 5;//风格
    public static final int TAB_FOLDER_REAL = 6;//文件夹目录
    public static final int TAB_SEARCH_RESULT = 7;

    //current play list
    public static final int MSG_SET_ALBUM = 13;
    public static final int SEND_ACTION_TO_UPNP = 1;
    public static final int REFRESH_SEARCH_DEVICE = 1;
    public static final int UPDATE_PREGRESS_AND_TIME = 0;
    public static final int STOP_SCORLL = 2;

    //msg_info
    public static final int COMPLETE = 104;
    public static final int EXCEPTION = 5;
    public static final int COMPLETE_OTHER = 105;
    public static final int COMPLETE_MYDEV = 106;
    public static final int SET_VOLUME = 0x8;
    public static final int NOT_SUPPORT_FORMAT = 0x09;
    public static final int SET_LOCAL_VOLUME = 4;
    public static final int OTHER_DEVICE_STOPED = 12;

    public static final int VIDEO = 0;
    public static final int AUDIO = 1;
    public static final int PHOTO = 2;
    public static final int AV_TRANSPORT_URI_DISPENSE = 3;

    //favorites
    public static final int SET_MEDIA_FAVORITES = 11;

    //cue
    public static final int MEDIA_PLAY = 13;
    public static final int MEDIA_PLAY_URI = 12;
    public static final int MEDIA_STOP = 15;
    public static final int MEDIA_SEEK = 16;
    public static final int PLAY_URL_CUE = 1000;
    //timeout errcode
    public static final int PLAY_URL_ERRCODE = 999;

    //local play
    public static final int MEDIA_FINISH = 19;

    //update play_list
    public static final int UPDATE_PLAYLIST_SHOW = 20;

    public static final int UPNP_E_BAD_HTTPMSG = -119; //符合非HTTP/1.1协议，推断点播URL错误

    //流媒体平台
    public static final String STREAM_PLATFORM_AMAZONMUSIC = "AmazonMusic";
    public static final String STREAM_PLATFORM_HIGHRESAUDIO = "HIGHRESAUDIO";
    public static final String STREAM_PLATFORM_TIDAL = "TIDAL";
    public static final String STREAM_PLATFORM_QOBUZ = "Qobuz";
    public static final String STREAM_PLATFORM_DEEZER = "Deezer";
    public static final String STREAM_PLATFORM_INTERNETRADIO = "internetradio";

    //stream
    public static final int STREAM_CMD_RESEND_COUNT = 5;
    /**
     * PLAY_MODE and playmodel_item are mutable statics shared by every reader in the process, and
     * both start at PLAY_LIST (2). They keep their values only while the class stays loaded.
     */
    public static int PLAY_MODE = PLAY_LIST;

    public static int playmodel_item = PLAY_LIST;//默认顺序列表循环播放

    /**
     * Starts at -1, outside any valid list index.
     */
    public static int position = -1;

    /**
     * A new SimpleDateFormat is built on each call, so no shared formatter is used across threads.
     * The '?' characters and spaces are not pattern letters, so they are copied into the output
     * unchanged. HH gives a 24-hour clock in the default time zone.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy?MM?dd?   HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @return 获取异常信息
     */
    public static String getClassMethodLineNumber(Exception e) {
        StackTraceElement[] stackTraceElement = e.getStackTrace();

        if(stackTraceElement == null || stackTraceElement.length == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        // 出错方法
        builder.append("[").append(stackTraceElement[0].getClassName());

        builder.append("][").append(stackTraceElement[0].getMethodName());

        // 出错行数
        builder.append("][").append(stackTraceElement[0].getLineNumber()).append("]");

        return builder.toString();
    }
}
