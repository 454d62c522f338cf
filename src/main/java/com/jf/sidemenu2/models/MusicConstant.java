/*
 * Central holder of static constants and shared state for the music code: file extension lists and
 * sets for filtering, string keys and action names, source labels, login request strings,
 * Bluetooth option keys, and two nested groups of int codes. The extension arrays are plain arrays
 * compared as exact text, while the three sets built in the static block ignore case. Many fields
 * are public and not final, so any code can change them and every reader sees the change. The
 * nested cmd and msgWhat classes hold only compile-time constants, read without any instance.
 */
package com.jf.sidemenu2.models;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class MusicConstant
{
    /**
     * DEVELOPER_MODE is a compile-time constant false, so javac drops code inside an if on it, and
     * changing it takes effect only after the classes that use it are recompiled.
     */
    public static class Config
    {
        public static final boolean DEVELOPER_MODE = false;
    }
    public static final String isScanned = "isScanned";
    public static final String UNKNOWN = "unknown";
    public static final String isEnableStoragePermission = "isEnableStoragePermission";
    /**
     * Entries carry no dot and match case-sensitively, which is why both "dts" and "DTS" are
     * listed; a name ending in "FLAC" matches none of them.
     */
    public static String [] arrMusicExtension={"aif","afc","aifc","aiff","flac","ape","wav",
            "mp3","mv","dsf","dff","dst","dsd","wma","aac","iso","dts","DTS","m4a","ogg"};
    /**
     * Same entries as arrMusicExtension plus "cue", so "album.cue" passes this filter but not
     * arrMusicExtension.
     */
    public static String [] arrScanFilter={"aif","afc","aifc","aiff","flac","ape","wav",
            "mp3","mv","dsf","dff","dst","dsd","wma","aac","iso","dts","DTS","cue","m4a","ogg"};
    /**
     * Entries include the leading dot and both cases, so they line up with the end of a full file
     * name such as "disc.CUE".
     */
    public static String [] arrCurFilter={".cue",".CUE"};
    /**
     * The four DSD-family extensions, all also in arrMusicExtension, lower case only.
     */
    public static String [] dsdRange={"dsf","dff","dst","dsd"};
    /**
     * Not final and static, so one counter starting at 0 is shared by every user of the class in
     * the process.
     */
    public static int volumeClickCount = 0;
    public static String invalidRecord = "invalidRecord";
    public static final int LOAD_NUM_ITEMS = 20;
    public static final int LOAD_BIG_NUM_ITEMS = 100;
    /**
     * A single list created at class load and starting empty; all code reads and writes this same
     * instance.
     */
    public static ArrayList<String> MusicFolder = new ArrayList<>();
    /**
     * Differs from arrMusicExtension: adds "cue", "CUE" and "ISO", but has no "m4a", "ogg" or
     * "mv", so "song.m4a" passes arrMusicExtension and fails here.
     */
    public static String [] arrMusicFilter={"aif","afc","aifc","aiff","flac","ape","wav","mp3",
            "dsf","dff","dst","dsd","wma","aac","dts","DTS","iso","ISO","cue","CUE"};
    /**
     * Dot-prefixed cue and ape entries in both cases.
     */
    public static String [] arrImgFilter = {".cue",".CUE",".ape",".APE"};
    /**
     * Dot-prefixed image extensions, unlike arrAlbumExtension, which has no dots.
     */
    public static String[] imgFilter = new String[]{".jpg",".png",".jpg",".jpeg",".bmp",".gif"};
    /**
     * These three sets are filled once in the static block below before any code can read them.
     */
    public static Set<String> sAudioSet;
    public static Set<String> sTextSet;
    public static Set<String> sImageSet;
    static
    {
        // CASE_INSENSITIVE_ORDER makes contains("FLAC") and contains("flac") both true, unlike the
        // arrays, keeps a single entry per extension however often it is added, and iterates in
        // alphabetical order.
        sAudioSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        sAudioSet.add("dsf");
        sAudioSet.add("dff");
        sAudioSet.add("dst");
        sAudioSet.add("dsd");
        sAudioSet.add("aif");
        sAudioSet.add("aiff");
        sAudioSet.add("afc");
        sAudioSet.add("aifc");
        sAudioSet.add("flac");
        sAudioSet.add("ape");
        sAudioSet.add("wav");
        sAudioSet.add("mp3");
        sAudioSet.add("m4a");
        sAudioSet.add("dsf");
        sAudioSet.add("dff");
        sAudioSet.add("dst");
        sAudioSet.add("wma");
        sAudioSet.add("aac");
        sAudioSet.add("dts");
        // "wv" appears only in this set, and the set lacks "ogg", "mv" and "iso", so "x.ogg"
        // matches arrMusicExtension but not sAudioSet.
        sAudioSet.add("wv");

        sTextSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        sTextSet.add("txt");
        sTextSet.add("pdf");

        // Holds no "gif", although imgFilter and arrAlbumExtension both list it.
        sImageSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        sImageSet.add("jpg");
        sImageSet.add("jpeg");
        sImageSet.add("png");
        sImageSet.add("bmp");
    }
    /**
     * These static final String literals are inlined into each class that reads them, so a new
     * value only takes effect once those classes are recompiled.
     */
    public static final String MOUNTDISK_ACTION = "com.jf.hifiplayer.service.mount_disk_action";
    public static final String UNMOUNTDISK_ACTION = "com.jf.hifiplayer.service.unmount_disk_action";
    public static final String FFUNMOUNTDISKACTION = "com.jf.hifiplayer.ui.fragment.unmount_action";
    public static final String SET_VOLUME_ACTION = "com.jf.mediarender.center.setvolume.action";
    public static final String ACTION_USB_PERMISSION = "com.minelab.droidspleen.USB_PERMISSION";
    public static final String ACTION_USB_PERMISSION_AUDIO = "com.jf.hifiplayer.ui.activity.USB_PERMISSION";
    public static final String VIRTUAL_KEY_SET__MUTE_ACTION = "com.jf.hifiplayer.app.baseactivity_set_mute_action";
    public static final String SET_USB_AUDIO_ACTION = "com.jf.hifiplayer.service.set_usb_audio_action";
    public static final String SCANCOMPLETEACTION = "com.jf.hifiplayer.ui.activity.homeactivity.action";
    public static final String PARAM_CMD_SEEKPS = "get_param_seekps";
    public static final String MEDIA_EXECUTE_CMD = "com.jfdigtal.control.executecmd";
    public static final String MEDIA_RENDERER_CMD_SEEKPS = "com.jf.control.seekps_command";
    public static final String MEDIA_RENDERER_CMD_SET_PLAYMODE = "com.jf.hifiplayer.set.playmode";
    public static final String PLAY_MODE = "play_mode";
    public static final String ACTIONHOME = "com.jf.hifiplayer.ui.activity.uvactivity.action.home";
    public static final String GET_FOLDER_ICON_ACTION = "com.jf.hifiplayer.ui.fragment.folder_fragment";
    public static final String GET_FOLDER_CLEAR_ICON_ACTION = "com.jf.hifiplayer.ui.fragment.folder_fragment_clear_icon";
    public static final String UPDATE_ADAPTER = "com.jf.hifiplayer.model.update.adapter.action";
    public static final String SONG_SHEET_FAVORITE = "song_sheet_favorite";
    public static final String SONG_SHEET_HISTORY = "song_sheet_history";
    public static final String SONG_SHEET_built = "song_sheet_built";
    public static final String SHEET_FAVORITE = "favorite";
    public static final String SHEET_HISTORY = "history";
    /**
     * Source labels are not final, so they can be reassigned at runtime and are read fresh each
     * time rather than inlined.
     */
    public static String BAIDUMUSIC = "baidu";
    public static String LOCALMUSIC = "local";
    public static String DLNAMUSIC = "dlna";
    public static String AIRABLE = "airable";
    public static String SAMBAMUSIC = "samba";
    /**
     * Built from literal parts joined into one authorization request query, with each parameter
     * piece ending in "&" except the last.
     */
    public static String BAIDU_LOGIN_URL = "https://openapi.baidu.com/oauth/2.0/authorize?" +
            "response_type=code&" +
            "client_id=YOUR_BAIDU_CLIENT_ID" + "&" +
            "redirect_uri=http://localhost/&" +
            "scope=basic,netdisk&" +
            "display=mobile";

    /**
     * Same shape as the login URL above; "%20" encodes the space between the two requested scopes.
     */
    public static String ONEDRIVE_LOGIN_URL = "https://login.microsoftonline.com/common/oauth2/v2.0/authorize?" +
            "client_id=YOUR_ONEDRIVE_CLIENT_ID&" +
            "scope=files.readwrite.all%20offline_access&" +
            "response_type=code&" +
            "redirect_uri=http://localhost/";
    /**
     * Option keys whose values are the lower-case words of their own names.
     */
    public static final String BT_OPTION_TITLE = "title";
    public static final String BT_OPTION_CODEC = "codec";
    public static final String BT_OPTION_GENRE = "genre";
    public static final String BT_OPTION_ALBUM = "album";
    public static final String BT_OPTION_STATE = "state";
    public static final String BT_OPTION_PAUSE = "pause";
    public static final String BT_OPTION_ARTIST = "artist";
    public static final String BT_OPTION_POSITION = "position";
    public static final String BT_OPTION_MOBILE = "mobile";
    public static final String BT_OPTION_DURATION = "duration";
    public static final String BT_OPTION_SAMPLERATE = "samplerate";

    /**
     * Dot-free extensions, including "gif", which sImageSet does not contain.
     */
    public static String[] arrAlbumExtension = {"jpg", "jpeg", "png", "gif", "bmp"};
    public static String netImgUrl="";
    /**
     * Default directory that any code can replace, since the field is not final.
     */
    public static  String path="/storage/emulated/0/Music";


    /**
     * An inner class holding only constant fields, so values are read as MusicConstant.cmd.NAME
     * without an instance; every value in it is distinct.
     */
    public class cmd {
        public final static int  VKEYCODE_UNKNOWN         = 0;
        public final static int  VKEYCODE_POWER       = 1;
        public final static int  VKEYCODE_MUTE        = 2;
        public final static int  VKEYCODE_SWITCH         = 3;
        public final static int  VKEYCODE_TIME       = 4;
        public final static int  VKEYCODE_FUN        = 5;
        /**
         * Values run 65 to 69, with LEFT at 67 and RIGHT at 68, so numeric order differs from the
         * order of declaration.
         */
        public final static int  VKEYCODE_UP         = 65;
        public final static int  VKEYCODE_DOWN       = 66;
        public final static int  VKEYCODE_RIGHT      = 68;
        public final static int  VKEYCODE_LEFT       = 67;
        public final static int  VKEYCODE_CENTER     = 69;

        public final static int  VKEYCODE_ADD_FAV    = 49;
        public final static int  VKEYCODE_ENTER      = 70;
        public final static int  VKEYCODE_EXIT       = 52;
        public final static int  VKEYCODE_HOME       = 50;
        public final static int  VKEYCODE_STOP       = 51;
        public final static int  VKEYCODE_EJECT      = 32;

        public final static int  VKEYCODE_REWIND       = 81;
        public final static int  VKEYCODE_PLAY_PAUSE      = 82;
        public final static int  VKEYCODE_FAST_FORWARD        = 83;

        public final static int  VKEYCODE_RECORD       = 99;
        public final static int  VKEYCODE_AT       = 97;
        public final static int  VKEYCODE_DAC      = 98;

        /**
         * Digit n maps to 16 + n: NUM_7 is 23 and NUM_0 is 16.
         */
        public final static int  VKEYCODE_NUM_1        = 17;
        public final static int  VKEYCODE_NUM_2        = 18;
        public final static int  VKEYCODE_NUM_3        = 19;
        public final static int  VKEYCODE_NUM_4        = 20;
        public final static int  VKEYCODE_NUM_5        = 21;
        public final static int  VKEYCODE_NUM_6        = 22;
        public final static int  VKEYCODE_NUM_7        = 23;
        public final static int  VKEYCODE_NUM_8        = 24;
        public final static int  VKEYCODE_NUM_9        = 25;
        public final static int  VKEYCODE_NUM_0        = 16;

        public final static int  VKEYCODE_F1        = 33;
        public final static int  VKEYCODE_F2        = 34;
    }

    /**
     * Every value here is distinct, so one switch can take all of them; values overlap with cmd
     * (66 is both RESTART_APPLICATION_WHAT and VKEYCODE_DOWN), so the two groups must not share
     * one switch.
     */
    public class msgWhat
    {
        public static final int RESTART_APPLICATION_WHAT = 66;
        public static final int MENU_HOME_WHAT = 2;
        public static final int SET_EVENT_WHAT = 65;
        public static final int  GET_FILE_ITEMS = 9;
        public static final int  FILE_GRID_FRG_START_PROGRESS = 20;
        public static final int  FILE_GRID_FRG_STOP_PROGRESS = 19;
        public static final int SET_AUDIO_CODE_INFO = 67;
        public static final int ALBUM_UPDATE_ITEM = 32;
        public static final int ADD_PATH_DATA_DONE = 33;
        public static final int PARSE_PATH_DONE = 34;
        public static final int SONGS_SORT_DONE = 49;
        /**
         * 0x40 is 64, which no other code in this class uses.
         */
        public static final int MSG_UI = 0x40;
        public static final int MSG_SET_ALBUM = 1;
        public static final int UPDATE_SCAN_NOTIFI = 50;
        public static final int LOOPWHAT = 17;
        public static final int PLAY_NEXT_DELAYED = 3;
        public static final int PLAY_PRE_DELAYED = 4;
        public static final int ON_CHANGE_UPDATA_UI = 51;
        public static final int SET_MUTE = 52;
        public static final int BASE_KEEP_ALIVE_TIMER = 68;
        public static final int SCHEDULE_PROGRESSBAR_HIDE = 22;
        public static final int PLAY_STOP_WHAT = 53;
        public static final int RESET_AT_MIDDLE = 54;
        public static final int STOP_UV_TIMER = 48;
        public static final int START_UV_AGAIN=41;
        public static final int DLNA_PLAY = 5;
        public static final int DLNA_PAUSE = 6;
        public static final int DLNA_STOP = 7;
        public static final int PLAY_NEXT_WHAT=55;
        public static final int SMB_CLICK_ITEM_IF_WHAT=56;
        public static final int SMB_CLICK_ITEM_ELSE_WHAT=57;
        public static final int GET_FOLDER_ICON=25;
        public static final int INIT_SKIP_SONGS = 35;
        public static final int PLAY_MUSIC_START = 21;
        public static final int FOLDER_IS_EMPTY = 23;
        public static final int SCAN_SERVICE_COMPLETE = 37;
        public static final int SEEK_TO = 38;
    }
}
