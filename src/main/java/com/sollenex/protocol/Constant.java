/*
 * Gathers the shared string keys and integer codes that the rest of the program uses to name UI
 * events, intent extras, protocol messages, song list kinds, player states, scan filters, play
 * modes, device paths and settings. Nothing here runs; senders and receivers meet only by using
 * the same value. Most fields are final, but a few are plain static strings that any code can
 * reassign at run time, and every later reader then sees the new value.
 */
package com.sollenex.protocol;

public class Constant {

    //Ui
    public static final String UPDATE_SERVER_INFO = "update_server_info";
    /**
     * These event keys are matched by their string value, not by the constant name, so changing a
     * value breaks any receiver still expecting the old text.
     */
    public static final String UPDATE_DEVICE_COUNT = "update_device_count";
    public static final String UPDATE_DEVICE_CONNECT = "update_device_connect";
    public static final String UPDATE_DEVICE_NO_CONNECT = "update_device_no_connect";
    public static final String UPDATE_DEVICE_NO_CONNECT_TIMEOUT = "update_device_no_connect_timeout";
    public static final String UPDATE_DEVICE_NO_CONNECT_USER = "update_device_no_connect_user";
    public static final String UPDATE_CURR_PLAY_BITMIP = "update_curr_play_bitmap";
    public static final String UPDATE_OWNER_LANGUGER = "update_owner_languger";
    public static final String LOAD_SONG_START = "load_song_start";
    public static final String LOAD_SONG_FINISH_SUCCEED = "load_song_finish_succeed";
    public static final String LOAD_SONG_FINISH_FAIL = "load_song_finish_fail";
    public static final String REFRESH_STREAM_DATA = "refreswh_stream_data";
    public static final String DELETE_CD_COMPLETE = "delete_cd_complete";
    public static final String RIPPERING_NO_PLAYTIP = "rippering_no_playtip";
    public static final String GET_RIPPER_PATH = "get_ripper_path";

    //activity
    public static String DEVICE_ACTIVITY = "com.jf.sidemenu2.UI.activity.DeviceActivity";
    /**
     * Unlike most fields here, this and the line above are non-final statics holding fully
     * qualified class names, so they can be reassigned at run time.
     */
    public static String CD_GRASP_ACTIVITY = "com.jf.sidemenu.UI.activity.CDGraspActivity";

    //message
    public static final String EXTRA_TYPE_URL = "extra_type_url";
    /**
     * Extra keys name the fields carried alongside a message, so a reader must use the same key
     * the sender used to get the value back.
     */
    public static final String EXTRA_TYPE_SONG_PATH = "extra_type_song_path";
    public static final String EXTRA_TYPE_ALBUM_NAME = "extra_type_sort_album_name";
    public static final String EXTRA_TYPE_ARTIST = "extra_type_artist";
    public static final String EXTRA_TYPE_GENRE = "extra_type_genre";
    public static final String EXTRA_TYPE_DISK_UUID = "extra_type_disk_uuid";
    public static final String EXTRA_TYPE_KEY = "extra_type_key";
    public static final String EXTRA_TYPE_VALUE = "extra_type_value";
    /**
     * This and the next field are mutable shared state, reassigned at run time by whatever code
     * sets them and read by the rest of the program.
     */
    public static String ALBUM_HTTP = "";
    public static String SONG_PATH_HTTP = "";
    /**
     * Begins with a colon so it can be appended directly after a host name when building a URL.
     */
    public static final String HTTP_HOST=":14450";
    /**
     * Adds an absolute storage path after the port and ends with a slash, so a file name can be
     * appended straight on.
     */
    public static final String HTTP_SONG_HOST=":14450/storage/emulated/0/HiFiPlayer/AlbumArt/";
    /**
     * Both scheme prefixes already include the trailing slashes, so a host follows with no
     * separator.
     */
    public static final String HTTP_URL="http://";
    public static final String SMB="smb://";
    /**
     * A literal word kept as a string, so checks against it must use equals rather than a null
     * test.
     */
    public static final String NO_URL="no";


    //protocol
    public static final String MSG_UPDATE_SCANNING_INFO = "msg_update_scan_info";
    /**
     * Protocol message keys, again matched only by value, so two keys must never share a value or
     * one receiver would catch the other's message.
     */
    public static final String MSG_UPDATE_SCAN_STATE = "msg_update_scan_state";
    public static final String MSG_UPDATE_SCAN_FILE_INFO = "msg_update_scan_file_info";
    public static final String MSG_UPDATE_SCAN_STOP = "msg_update_scan_stop";
    public static final String MSG_FRESH_SCAN_FILE_FRAGMENT = "msg_fresh_scan_file_fragment";
    public static final String MSG_FRESH_SEARCH_DEV_FRAGMENT = "msg_fresh_search_dev_fragment";
    public static final String MSG_UPDATE_SCAN_Finish = "msg_update_scan_finish";
    public static final String MSG_UPDATE_PLAY_LIST = "msg_update_play_list";
    public static final String MSG_UPDATE_CURRENT_PLAY_LIST = "msg_update_current_play_list";
    public static final String MSG_UPDATE_PLAY_LIST_CONTENT = "msg_update_play_list_content";
    public static final String MSG_UPDATE_DEVICE = "msg_update_device";
    public static final String MSG_START_FLODER_SCAN = "msg_start_floder_scan";
    public static final String MSG_SONG_INFO_UPDATE = "msg_song_info_update";
    public static final String MSG_ONEDRIVE_LOGIN_SUCCESS = "msg_onedrive_login_success";
    public static final String MSG_BAIDU_LOGIN_SUCCESS = "msg_baidu_login_success";
    public static final String MSG_CLOSE_MENU = "msg_close_menu";
    public static final String MSG_UPDATE_EXTRACTOR_INFO = "msg_update_extractor_info";
    public static final String MSG_UPDATE_EXTRACTOR_STATE = "msg_update_extractor_state";
    public static final String MSG_START_EXTRACTOR_RESP = "msg_start_extractor_resp";
    public static final String MSG_START_FLODER_SEARCH_RESP = "msg_start_floder_search_resp";
    public static final String MSG_UPDATE_FLODER_SEARCH_RESULT = "msg_update_floder_search_result";
    public static final String MSG_UPDATE_LIST_NOTIFY = "msg_update_list_notify";
    public static final String MSG_UPDATE_DATABASE_CHANGE = "msg_update_database_change";
    public static final String MSG_UPDATE_DATA = "msg_update_data";
    public static final String MSG_UPDATE_DATA_DEVICE = "msg_update_data_device";
    public static final String MSG_UPDATE_DISK_CHANGE = "msg_update_disk_change";
    public static final String MSG_UPDATE_DEVICE_NAME = "msg_update_device_name";
    public static final String MSG_UPDATE_PLAYER_STATUS = "msg_update_player_status";
    public static final String MSG_UPDATE_SONG_CHANGE = "msg_update_song_change";
    public static final String MSG_UPDATE_TIME_POSITION = "msg_update_time_position";
    public static final String MSG_UPDATE_GAIN_VALUE = "msg_update_gain_value";
    public static final String MSG_UPDATE_DSPSAMP_VALUE = "msg_update_dspsamp_value";
    public static final String MSG_UPDATE_VOLSTEP_VALUE = "msg_update_volstep_value";
    public static final String MSG_UPDATE_FILTER_VALUE = "msg_update_filter_value";
    public static final String MSG_UPDATE_BOOTVOLUME_VALUE = "msg_update_bootvolume_value";
    public static final String MSG_UPDATE_PLAY_MODE = "msg_update_play_mode";
    public static final String MSG_UPDATE_PLAY_VOL = "msg_update_play_vol";
    public static final String MSG_UPDATE_INPUT_INFO = "msg_update_input_info";
    public static final String MSG_NOT_ALLOW_RUN_BACKGROUND = "msg_not_allow_run_background";
    public static final String MSG_ALLOW_RUN_BACKGROUND = "msg_allow_run_background";
    public static final String MSG_UPDATE_SYSTEM_VOLUME = "msg_update_system_volume";
    public static final String MSG_UPDATE_SEARCH_PATH = "msg_update_search_path";
    public static final String MSG_UPDATE_SYSTEM_MUTE = "msg_update_system_mute";
    public static final String MSG_FRESH_PLAYING_FRAGMENT = "msg_fresh_playing_fragment";
    public static final String MSG_UPDATE_RIPPER_PATH = "msg_update_ripper_path";
    public static final String MSG_UPDATE_COVER_SELECT = "msg_update_cover_select";
    public static final String MSG_UPDATE_TIDAL_MY = "msg_update_tidal_my";
    public static final String MSG_SOUND_CARD_CHANGE = "msg_sound_card_change";
    public static final String MSG_UPDATE_SYSTEM_CONFIG = "msg_update_system_config";
    public static final String MSG_UPDATE_OTHER_APP_STATUS = "msg_update_other_app_status";
    public static final String MSG_UPDATE_INPUT_EXTERNAL = "msg_update_input_external";
    public static final String MSG_UPDATE_OUTPUT_EXTERNAL = "msg_update_output_external";
    public static final String MSG_SAMBA_SEVICE_START = "msg_samba_sevice_start";
    public static final String MSG_UPDATE_APP_CONFIG = "msg_update_app_config";
    public static final String MSG_UPDATE_DAC_CHAN = "msg_update_dac_chan";
    public static final String MSG_UPDATE_BLUETOOTH_INFO = "msg_update_bluetooth_info";
    public static final String MSG_UPDATE_PLAY_SETTING = "msg_update_play_setting";
    public static final String MSG_UPDATE_FAVORITE_LIST = "msg_update_favorite_list";
    public static final String MSG_UPDATE_PLAY_SONG_INFO = "msg_update_play_song_info";
    public static final String MSG_UPDATE_FAVOURITE_SONG = "msg_update_favourite_song";

    //数据库
    public static final String SONG_LIST_TYPE_ALL = "song_list_type_all";
    /**
     * String names for list kinds; they parallel the integer codes below by name, not by position.
     */
    public static final String SONG_LIST_TYPE_ARTIST = "song_list_type_artist";
    public static final String SONG_LIST_TYPE_ALBUM = "song_list_type_album";
    public static final String SONG_LIST_TYPE_STYLE = "song_list_type_style";
    public static final String SONG_LIST_TYPE_SHEET = "song_list_type_sheet";
    public static final String SONG_LIST_TYPE_SHEET_SONG = "song_list_type_sheet_song";
    public static final String SONG_LIST_TYPE_CURRENT = "song_list_type_current";
    public static final String SONG_LIST_TYPE_DATABASE = "song_list_type_database";
    public static final String SONG_LIST_TYPE_DEVICE = "song_list_type_device";
    public static final String SONG_SHEET_HISTORY = "song_sheet_history";
    public static final String SONG_SHEET_FAVORITE = "song_sheet_favorite";
    /**
     * database
     */
    public static final int SONGLIST_TYPE_ALL = 0;
    /**
     * Codes run 0 to 9 with no gaps, but ALBUM is 1 and ARTIST is 2, the reverse of the string
     * group above, so translate between the two by name.
     */
    public static final int SONGLIST_TYPE_ALBUM = 1;
    public static final int SONGLIST_TYPE_ARTIST = 2;
    public static final int SONGLIST_TYPE_STYLE = 3;
    public static final int SONGLIST_TYPE_DATABASE = 4;
    public static final int SONGLIST_TYPE_DEVICE= 5;
    public static final int SONGLIST_TYPE_SHEETLIST = 6;
    public static final int SONGLIST_TYPE_SHEET_SONGLIST = 7;
    public static final int SONGLIST_TYPE_CURRENT = 8;
    public static final int SONGLIST_TYPE_CURRENT_ALL = 9;

    /**
     * state
     */
    public static final int STATE_PAUSE = 1;
    /**
     * States run 1 to 5 and none is 0, so an int field left at its default 0 matches no state.
     */
    public static final int STATE_PLAYING = 2;
    public static final int STATE_STOP = 3;
    public static final int STATE_SCANING = 4;
    public static final int STATE_GRASP = 5;


    /**
     * main menu
     */
    public static final int START_FROM_ARTIST = 1;
    /**
     * Starting points run 1 to 4; they reuse the same numbers as the scan filters below, so a bare
     * int cannot tell which group it came from.
     */
    public static final int START_FROM_ALBUM = 2;
    public static final int START_FROM_STYLE = 3;
    public static final int START_FROM_SHEET = 4;

    /**
     * scanf
     */
    public static final int SCAN_FILTER_FLODERS = 1;
    /**
     * Filter codes 1 to 4 are separate values, so each test compares for equality rather than
     * combining them as bits.
     */
    public static final int SCAN_SHORTTHAN_60SEC = 2;
    public static final int SCAN_SMALLTHAN_500KB = 3;
    public static final int SCAN_FILTER_M3U8 = 4;

    /**
     * Modes run 0 to 3 with circle at 0, so an int field never set falls back to circle mode.
     */
    public static final int PLAY_MODE_CIRCLE_PLAY_LIST = 0;
    public static final int PLAY_MODE_RANDOM_PLAY_LIST = 1;
    public static final int PLAY_MODE_ORDER_PLAY_LIST = 2;
    public static final int PLAY_MODE_SINGLE = 3;

    /**
     * setting
     */
    public static final String SETTING_LANGUAGE = "setting_language";
    /**
     * Lowercase text forms of player states, kept apart from the integer STATE codes above; the
     * two are not converted anywhere here.
     */
    public static final String PLAYER_STATE_PLAYING = "playing";
    public static final String PLAYER_STATE_STOP = "stop";
    public static final String PLAYER_STATE_PAUSE = "pause";
    /**
     * Device path strings compared as whole values; the external and internal entries differ only
     * in their final segment, so a prefix match would confuse them.
     */
    public static final String EXTERNAL_SOUND_CARD = "/dev/bus/usb/001";
    public static final String INTERNAL_SOUND_CARD = "/dev/bus/usb/002";
    public static final String HDMI_OUTPUT = "/dev/bus/hdmi";
    public static final String MCAR_SOUND_CARD = "/dev/bus/i2s/001";

    /**
     * Setting keys are plain strings, so a stored value is found only under the exact same text.
     */
    public static final String SETTING_SCREEN_MODE = "setting_screen_mode";
    public static final String SETTING_JUMP_SONG = "setting_jump_song";
    public static final String SETTING_GAPLESS = "setting_gapless";
    public static final String SETTING_BREAKPOINT = "setting_breakpoint";
    public static final String SETTING_FIX_SAMP = "setting_fix_samp";
    public static final String SETTING_SAMPLE_RATE = "setting_sample_rate";
    public static final String SETTING_DSD_MODE = "setting_dsd_mode";

}
