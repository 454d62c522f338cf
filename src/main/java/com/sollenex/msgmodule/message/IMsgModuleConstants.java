/*
 * Defines the message module's shared vocabulary: a TransmitStatus enum and, inside MsgType,
 * string keys for status words and for command, response and notify message types. Command values
 * start with "msg", reply values with "resp" and a third group with "notify". Most commands have a
 * reply whose value differs only in that prefix, as with "msgGetDisks" and "respGetDisks". The
 * only logic is StringToTransmitStatus, which turns a status word such as "busy" back into the
 * enum. Nothing here holds mutable state; every member is either an enum constant, a static final
 * String or a static method.
 */
package com.sollenex.msgmodule.message;

/**
 * Both nested types are implicitly public and static because they are declared inside an
 * interface. Code therefore reaches them as IMsgModuleConstants.MsgType.X, or by the short name
 * after implementing or importing the interface, without any instance.
 */
public interface IMsgModuleConstants {
    /**
     * The constant names are lowercase and are used as they stand. StringToTransmitStatus can
     * return only six of these eight values: status_init is its fallback, and it never produces
     * status_wait or status_timeout, so code that needs those two must assign them directly.
     * Ordinals follow declaration order, so reordering the constants changes ordinal() and
     * compareTo results for any code that relies on them.
     */
    enum TransmitStatus {
        /**
         * This is the default that StringToTransmitStatus returns for any status word it does not
         * recognise, so it also marks an unmatched input.
         */
        status_init,
        /**
         * No STATUS_ string in MsgType maps to this value, so it can only be set in code, never
         * parsed from text.
         */
        status_wait,
        status_busy,
        status_failed,
        status_success,
        status_pending,
        status_finished,
        /**
         * MsgType.STATUS_TIMEOUT exists as a string, but StringToTransmitStatus does not test for
         * it, so "timeout" converts to status_init and not to this value.
         */
        status_timeout,
    }

    /**
     * Groups every string key of the module together with the status-word conversion. All members
     * are static, so it is used through the class name, for example MsgType.MSG_GET_DISKS, and an
     * instance adds nothing.
     */
    final class MsgType {
        /**
         * These five words each have a same-named TransmitStatus value. Matching in
         * StringToTransmitStatus uses equals, so it is exact and case-sensitive: "Success" or
         * "busy " with a trailing space match nothing and come back as status_init.
         */
        public static final String STATUS_SUCCESS ="success";
        public static final String STATUS_FAILED = "failed";
        public static final String STATUS_BUSY = "busy";
        public static final String STATUS_PENDING = "pending";
        public static final String STATUS_FINISHED = "finished";
        public static final String STATUS_TIMEOUT = "timeout";

        /**
         * These account status words have no TransmitStatus counterpart, so passing them to
         * StringToTransmitStatus yields status_init. The value of STATUS_NOT_LOGIN mixes upper and
         * lower case, so any text comparison must use exactly this value.
         */
        public static final String STATUS_NOT_LOGIN = "not_Login";
        public static final String STATUS_ACCOUNT_IS_OCCUPIED = "account_is_occupied";


        /**
         * Maps a status word back to TransmitStatus by testing it against five STATUS_ constants
         * in turn: busy, failed, success, pending, finished. Because those five values are
         * distinct, at most one branch can match, and the order of the tests does not change the
         * result. For example, "pending" fails the busy, failed and success tests, matches
         * STATUS_PENDING and returns status_pending. By contrast, "timeout" matches none and
         * returns status_init.
         */
        public static final TransmitStatus StringToTransmitStatus(String status_name){
            // Starting from status_init gives every unmatched word a defined, non-null result, so
            // callers get an enum value back in every case that does not throw.
            TransmitStatus status = TransmitStatus.status_init;
            // equals is called on the argument rather than on the constant, so a null status_name
            // throws NullPointerException here instead of simply failing to match.
            if (status_name.equals(MsgType.STATUS_BUSY))
                status = TransmitStatus.status_busy;
            else if (status_name.equals(MsgType.STATUS_FAILED))
                status = TransmitStatus.status_failed;
            else if (status_name.equals(MsgType.STATUS_SUCCESS))
                status = TransmitStatus.status_success;
            else if (status_name.equals(MsgType.STATUS_PENDING))
                status = TransmitStatus.status_pending;
            else if (status_name.equals(MsgType.STATUS_FINISHED))
                status = TransmitStatus.status_finished;
            // The result is always one of status_init, status_busy, status_failed, status_success,
            // status_pending or status_finished.
            return status;
        }


        /*************
         *  MsgType  *
         *   commands   *
         ************/

        public static final String MSG_GET_APP_CONFIG = "msgGetAppConfig";
        /**
         * The value ends in "Status" while the constant name ends in STAUTS, so code matching on
         * text must use the value. This key and MSG_GET_APP_CONFIG have no RESP_ constant with the
         * same suffix.
         */
        public static final String MSG_GET_PLAYER_STAUTS = "msgGetPlayerStatus";

        /**
         * All media command values share the "msgMedia" prefix, and none of these keys has a
         * RESP_MEDIA_ counterpart among the response constants. A handler for them cannot look up
         * a reply key by swapping the prefix.
         */
        public static final String MSG_MEDIA_PLAY = "msgMediaPlay";
        public static final String MSG_MEDIA_PAUSE = "msgMediaPause";
        public static final String MSG_MEDIA_PLAY_SONG = "msgMediaPlaySong";
        public static final String MSG_MEDIA_STOP = "msgMediaStop";
        public static final String MSG_MEDIA_FORWARD = "msgMediaForward";
        public static final String MSG_MEDIA_BACKWARD = "msgMediaBackward";
        public static final String MSG_MEDIA_SEEKTO = "msgMediaSeekTo";
        public static final String MSG_MEDIA_PLAY_PAUSE = "msgMediaPlayPause";
        public static final String MSG_MEDIA_NEXT = "msgMediaNext";
        public static final String MSG_MEDIA_PREV = "msgMediaPrev";
        public static final String MSG_MEDIA_PLAY_INDEX = "msgMediaPlayIndex";
        public static final String MSG_MEDIA_PLAY_LIST = "msgMediaPlayList";


        /**
         * The keys ending in 2 are distinct strings from their unnumbered forms, both here and in
         * their replies. Equality checks therefore tell "msgRemoveFromCurPlaylist" and
         * "msgRemoveFromCurPlaylist2" apart, and each needs its own handling.
         */
        public static final String MSG_REMOVE_FROM_CUR_PLAYLIST = "msgRemoveFromCurPlaylist";
        public static final String MSG_REMOVE_FROM_CUR_PLAYLIST2 = "msgRemoveFromCurPlaylist2";
        public static final String MSG_ADD_TO_CUR_PLAYLIST = "msgAddToCurPlaylist";
        public static final String MSG_INSERT_TO_CUR_PLAYLIST = "msgInsertToCurPlaylist";
        public static final String MSG_INSERT_FOLDER_TO_CUR_PLAYLIST = "msgInsertFolderToCurPlaylist";
        public static final String MSG_ADD_FOLDER_TO_CUR_PLAYLIST = "msgAddFolderToCurPlaylist";
        public static final String MSG_GET_CUR_PLAYLIST = "msgGetCurPlaylist";
        /**
         * The three MSG_CLEAR_ADD keys are separate values from MSG_ADD_TO_CUR_PLAYLIST and
         * MSG_ADD_FOLDER_TO_CUR_PLAYLIST, each with its own RESP_ key, so they do not match the
         * plain add keys.
         */
        public static final String MSG_CLEAR_ADDTO_CUR_PLAYLIST = "msgClearAddToCurPlaylist";
        public static final String MSG_CLEAR_ADD_FOLDER_TO_CUR_PLAYLIST = "msgClearAddFolderToCurPlaylist";
        public static final String MSG_CLEAR_ADD_CATEGORIES_TO_CUR_PLAYLIST = "msgClearAddCategoriesToCurPlaylist";

        /**
         * These named-playlist keys differ from the current-playlist keys above only by the
         * missing "Cur", as in "msgAddToPlaylist" against "msgAddToCurPlaylist". A one-word slip
         * in a value therefore selects the other group and still compiles.
         */
        public static final String MSG_GET_PLAYLIST = "msgGetPlaylist";
        public static final String MSG_GET_PLAYLIST_NAMES = "msgGetPlaylistNames";
        public static final String MSG_NEW_PLAYLIST = "msgNewPlaylist";
        public static final String MSG_NEW_ADDTO_PLAYLIST = "msgNewAddToPlaylist";
        public static final String MSG_RENAME_PLAYLIST = "msgRenamePlaylist";
        public static final String MSG_ADD_TO_PLAYLIST = "msgAddToPlaylist";
        public static final String MSG_INSERT_TO_PLAYLIST = "msgInsertToPlaylist";
        public static final String MSG_ADD_FOLDER_TO_PLAYLIST = "msgAddFolderToPlaylist";
        public static final String MSG_INSERT_FOLDER_TO_PLAYLIST = "msgInsertFolderToPlaylist";
        public static final String MSG_NEW_ADD_FOLDER_TO_PLAYLIST = "msgNewAddFolderToPlaylist";
        public static final String MSG_DELETE_PLAYLIST = "msgDeletePlaylist";
        public static final String MSG_CLEAR_ADDTO_PLAYLIST = "msgClearAddToPlaylist";
        public static final String MSG_CLEAR_ADD_FOLDER_TO_PLAYLIST = "msgClearAddFolderToPlaylist";
        public static final String MSG_GET_PLAYLIST_INFOS = "msgGetPlaylistInfos";
        public static final String MSG_REMOVE_FROM_PLAYLIST = "msgRemoveFromPlaylist";
        public static final String MSG_REMOVE_FROM_PLAYLIST2 = "msgRemoveFromPlaylist2";

        /**
         * This key pairs with RESP_UPDATE_SONG. NOTIFY_UPDATED_SONG_INFO is an unrelated value,
         * not its reply.
         */
        public static final String MSG_UPDATE_SONG = "msgUpdateSong";

        /**
         * Each database query key, including the PCMSONGLIST and DSDSONGLIST variants, is its own
         * value with its own RESP_GET_DB_ counterpart. For example, "msgGetDbDsdSongList" pairs
         * with "respGetDbDsdSongList".
         */
        public static final String MSG_GET_DB_SONGLIST = "msgGetDbSongList";
        public static final String MSG_GET_DB_PCMSONGLIST = "msgGetDbPcmSongList";
        public static final String MSG_GET_DB_DSDSONGLIST = "msgGetDbDsdSongList";
        public static final String MSG_GET_DB_ALBUMLIST = "msgGetDbAlbumList";
        public static final String MSG_GET_DB_ALBUMSONGLIST = "msgGetDbAlbumSongList";
        public static final String MSG_GET_DB_ARTISTLIST = "msgGetDbArtistList";
        public static final String MSG_GET_DB_ARTISTALBUMLIST = "msgGetDbArtistAlbumList";
        public static final String MSG_GET_DB_ARTISTSONGLIST = "msgGetDbArtistSongList";
        public static final String MSG_GET_DB_GENRELIST = "msgGetDbGenreList";
        public static final String MSG_GET_DB_GENREALBUMLIST = "msgGetDbGenreAlbumList";
        public static final String MSG_GET_DB_GENRESONGLIST = "msgGetDbGenreSongList";


        /**
         * MSG_GET_EQUALIZER and MSG_LIST_EQUALIZERS have different values and separate replies, so
         * the plural key is not an alias of the singular one.
         */
        public static final String MSG_GET_EQUALIZER = "msgGetEqualizer";
        public static final String MSG_LIST_EQUALIZERS = "msgListEqualizers";
        public static final String MSG_SET_EQUALIZER = "msgSetEqualizer";
        public static final String MSG_REMOVE_EQUALIZER = "msgRemoveEqualizer";

        /**
         * Every MSG_CONF_SET_ key has a RESP_CONF_SET_ key with the same suffix, for example
         * "msgConfSetVolume" and "respConfSetVolume". Adding a setter here means adding its reply
         * in the response block too, if that pattern is to hold.
         */
        public static final String MSG_CONF_SET_PLAY_MODE = "msgConfSetPlayMode";
        public static final String MSG_CONF_SET_SCREEN_MODE = "msgConfSetScreenMode";
        public static final String MSG_CONF_SET_BOOT_VOLUME = "msgConfSetBootVolume";
        public static final String MSG_CONF_SET_USBAUDIO_TO_PC = "msgConfSetUsbAudioToPc";
        public static final String MSG_CONF_SET_MUTE = "msgConfSetMute";
        public static final String MSG_CONF_SET_VOLUME = "msgConfSetVolume";
        public static final String MSG_CONF_SET_VOLUME_STEP = "msgConfSetVolumeStep";
        public static final String MSG_CONF_SET_DSP_RESAMPLERATE = "msgConfSetDspResamplerate";
        public static final String MSG_CONF_SET_FIX_SAMPLERATE = "msgConfSetFixSamplerate";
        public static final String MSG_CONF_SET_DSD_MODE = "msgConfSetDsdMode";
        public static final String MSG_CONF_SET_FILTER = "msgConfSetFilter";
        public static final String MSG_CONF_SET_EXTERN_OUTPUT = "msgConfSetExternOutput";
        public static final String MSG_CONF_SET_EXTERN_INPUT = "msgConfSetExternInput";
        public static final String MSG_CONF_SET_EXTERN_USB_DAC = "msgConfSetExternUsbDac";
        public static final String MSG_CONF_SET_EARPHONE = "msgConfSetEarphone";
        public static final String MSG_CONF_SET_BREAKPOINT = "msgConfSetBreakpoint";
        public static final String MSG_CONF_SET_AUDIO_RCA = "msgConfSetAudioRca";
        public static final String MSG_CONF_SET_AUDIO_XLR = "msgConfSetAudioXlr";
        public static final String MSG_CONF_SET_LANGUAGE = "msgConfSetLanguage";
        public static final String MSG_CONF_SET_EARPHONE_GAIN = "msgConfSetEarphoneGain";
        public static final String MSG_CONF_SET_GAPLESS = "msgConfSetGapless";
        public static final String MSG_CONF_SET_JUMP_SONG = "msgConfSetJumpSong";
        /**
         * From here to MSG_OPEN_DIR2 the keys carry no shared prefix beyond "msg", but each still
         * has a RESP_ key with the same remainder.
         */
        public static final String MSG_GET_AIRABLE_INFO = "msgGetAirableInfo";
        public static final String MSG_CHECK_OTA = "msgCheckOta";
        public static final String MSG_GET_DEVICE_INFO = "msgGetDeviceInfo";
        public static final String MSG_READ_FILE = "msgReadFile";
        public static final String MSG_WRITE_FILE = "msgWriteFile";
        public static final String MSG_PROBE_PARSE_FILE = "msgProbeParseFile";
        /**
         * The constant name ends in CARDS while the value ends in "Card". The RESP_ value uses the
         * same singular form, so matching must rely on the values.
         */
        public static final String MSG_SYS_GET_SOUND_CARDS = "msgSysGetSoundCard";
        public static final String MSG_PARSE_SONG = "msgParseSong";
        public static final String MSG_UPDATE_FIRMWARE = "msgUpdateFirmware";
        public static final String MSG_SET_DEVICE_NAME = "msgSetDeviceName";
        public static final String MSG_GET_SYS_CONFIG = "msgGetSysConfig";
        public static final String MSG_SEARCH_SONGS = "msgSearchSongs";
        public static final String MSG_STOP_SEARCH_SONGS = "msgStopSearchSongs";
        public static final String MSG_CLEAR_DBINFOS = "msgClearDbInfos";
        public static final String MSG_GET_DBINFOS = "msgGetDbInfos";
        public static final String MSG_REFRESH_DISKS = "msgRefreshDisks";
        public static final String MSG_SCAN_DISKS = "msgScanDisks";
        public static final String MSG_STOP_SCAN_DISKS = "msgStopScanDisks";
        public static final String MSG_GET_DISKS = "msgGetDisks";
        public static final String MSG_GET_SUB_DIR = "msgGetSubDir";
        public static final String MSG_GET_ALBUM_COVER = "msgGetAlbumCover";
        public static final String MSG_GET_ORIGINAL_PICTURE = "msgGetOriginalPicture";
        public static final String MSG_GET_BLUETOOCH_AUDIO_INFO = "msgGetBluetoochAudioInfo";
        public static final String MSG_FIND_DB_SONG = "msgFindDbSong";
        public static final String MSG_SCAN_DISK_FOLDERS = "msgScanDiskFolders";
        /**
         * The value writes "Opendir" with a lowercase d, as does RESP_OPEN_DIR. MSG_OPEN_DIR2 is a
         * separate key, not a variant accepted under the same value.
         */
        public static final String MSG_OPEN_DIR = "msgOpendir";
        public static final String MSG_OPEN_DIR2 = "msgOpendir2";
        /*************
         *   MsgType  *
         *  responses  *
         ************/

        public static final String RESP_ADD_TO_CUR_PLAYLIST = "respAddToCurPlaylist";
        /**
         * Each reply value is its command value with "msg" replaced by "resp", for example
         * "msgGetCurPlaylist" becomes "respGetCurPlaylist". Order within a group need not follow
         * the command list, so pairs are found by suffix and not by position.
         */
        public static final String RESP_INSERT_TO_CUR_PLAYLIST = "respInsertToCurPlaylist";
        public static final String RESP_INSERT_FOLDER_TO_CUR_PLAYLIST = "respInsertFolderToCurPlaylist";
        public static final String RESP_ADD_FOLDER_TO_CUR_PLAYLIST = "respAddFolderToCurPlaylist";
        public static final String RESP_GET_CUR_PLAYLIST = "respGetCurPlaylist";
        public static final String RESP_CLEAR_ADDTO_CUR_PLAYLIST = "respClearAddToCurPlaylist";
        public static final String RESP_CLEAR_ADD_FOLDER_TO_CUR_PLAYLIST = "respClearAddFolderToCurPlaylist";
        public static final String RESP_CLEAR_ADD_CATEGORIES_TO_CUR_PLAYLIST = "respClearAddCategoriesToCurPlaylist";
        public static final String RESP_REMOVE_FROM_CUR_PLAYLIST = "respRemoveFromCurPlaylist";
        public static final String RESP_REMOVE_FROM_CUR_PLAYLIST2 = "respRemoveFromCurPlaylist2";

        public static final String RESP_GET_PLAYLIST = "respGetPlaylist";
        public static final String RESP_GET_PLAYLIST_NAMES = "respGetPlaylistNames";
        public static final String RESP_NEW_PLAYLIST = "respNewPlaylist";
        public static final String RESP_NEW_ADDTO_PLAYLIST = "respNewAddToPlaylist";
        public static final String RESP_RENAME_PLAYLIST = "respRenamePlaylist";
        public static final String RESP_ADD_TO_PLAYLIST = "respAddToPlaylist";
        public static final String RESP_INSERT_TO_PLAYLIST = "respInsertToPlaylist";
        public static final String RESP_ADD_FOLDER_TO_PLAYLIST = "respAddFolderToPlaylist";
        public static final String RESP_INSERT_FOLDER_TO_PLAYLIST = "respInsertFolderToPlaylist";
        public static final String RESP_NEW_ADD_FOLDER_TO_PLAYLIST = "respNewAddFolderToPlaylist";
        public static final String RESP_DELETE_PLAYLIST = "respDeletePlaylist";
        public static final String RESP_CLEAR_ADDTO_PLAYLIST = "respClearAddToPlaylist";
        public static final String RESP_CLEAR_ADD_FOLDER_TO_PLAYLIST = "respClearAddFolderToPlaylist";
        public static final String RESP_GET_PLAYLIST_INFOS = "respGetPlaylistInfos";
        public static final String RESP_REMOVE_FROM_PLAYLIST = "respRemoveFromPlaylist";
        public static final String RESP_REMOVE_FROM_PLAYLIST2 = "respRemoveFromPlaylist2";

        public static final String RESP_UPDATE_SONG = "respUpdateSong";

        /**
         * Database replies mirror the eleven MSG_GET_DB_ keys one for one, including the
         * PcmSongList and DsdSongList forms.
         */
        public static final String RESP_GET_DB_SONGLIST = "respGetDbSongList";
        public static final String RESP_GET_DB_PCMSONGLIST = "respGetDbPcmSongList";
        public static final String RESP_GET_DB_DSDSONGLIST = "respGetDbDsdSongList";
        public static final String RESP_GET_DB_ALBUMLIST = "respGetDbAlbumList";
        public static final String RESP_GET_DB_ALBUMSONGLIST = "respGetDbAlbumSongList";
        public static final String RESP_GET_DB_ARTISTLIST = "respGetDbArtistList";
        public static final String RESP_GET_DB_ARTISTALBUMLIST = "respGetDbArtistAlbumList";
        public static final String RESP_GET_DB_ARTISTSONGLIST = "respGetDbArtistSongList";
        public static final String RESP_GET_DB_GENRELIST = "respGetDbGenreList";
        public static final String RESP_GET_DB_GENREALBUMLIST = "respGetDbGenreAlbumList";
        public static final String RESP_GET_DB_GENRESONGLIST = "respGetDbGenreSongList";


        public static final String RESP_GET_EQUALIZER = "respGetEqualizer";
        public static final String RESP_LIST_EQUALIZERS = "respListEqualizers";
        public static final String RESP_SET_EQUALIZER = "respSetEqualizer";
        public static final String RESP_REMOVE_EQUALIZER = "respRemoveEqualizer";

        /**
         * Configuration replies keep the "Conf" part of the value, so "respConfSetMute" and not
         * "respSetMute" is the reply key for "msgConfSetMute".
         */
        public static final String RESP_CONF_SET_PLAY_MODE = "respConfSetPlayMode";
        public static final String RESP_CONF_SET_SCREEN_MODE = "respConfSetScreenMode";
        public static final String RESP_CONF_SET_BOOT_VOLUME = "respConfSetBootVolume";
        public static final String RESP_CONF_SET_USBAUDIO_TO_PC = "respConfSetUsbAudioToPc";
        public static final String RESP_CONF_SET_MUTE = "respConfSetMute";
        public static final String RESP_CONF_SET_VOLUME = "respConfSetVolume";
        public static final String RESP_CONF_SET_VOLUME_STEP = "respConfSetVolumeStep";
        public static final String RESP_CONF_SET_DSP_RESAMPLERATE = "respConfSetDspResamplerate";
        public static final String RESP_CONF_SET_FIX_SAMPLERATE = "respConfSetFixSamplerate";
        public static final String RESP_CONF_SET_DSD_MODE = "respConfSetDsdMode";
        public static final String RESP_CONF_SET_FILTER = "respConfSetFilter";
        public static final String RESP_CONF_SET_EXTERN_OUTPUT = "respConfSetExternOutput";
        public static final String RESP_CONF_SET_EXTERN_INPUT = "respConfSetExternInput";
        public static final String RESP_CONF_SET_EXTERN_USB_DAC = "respConfSetExternUsbDac";
        public static final String RESP_CONF_SET_EARPHONE = "respConfSetEarphone";
        public static final String RESP_CONF_SET_BREAKPOINT = "respConfSetBreakpoint";
        public static final String RESP_CONF_SET_AUDIO_RCA = "respConfSetAudioRca";
        public static final String RESP_CONF_SET_AUDIO_XLR = "respConfSetAudioXlr";
        public static final String RESP_CONF_SET_LANGUAGE = "respConfSetLanguage";
        public static final String RESP_CONF_SET_EARPHONE_GAIN = "respConfSetEarphoneGain";
        public static final String RESP_CONF_SET_GAPLESS = "respConfSetGapless";
        public static final String RESP_CONF_SET_JUMP_SONG = "respConfSetJumpSong";
        public static final String RESP_GET_AIRABLE_INFO = "respGetAirableInfo";
        public static final String RESP_CHECK_OTA = "respCheckOta";
        public static final String RESP_GET_DEVICE_INFO = "respGetDeviceInfo";
        public static final String RESP_READ_FILE = "respReadFile";
        public static final String RESP_WRITE_FILE = "respWriteFile";
        public static final String RESP_PROBE_PARSE_FILE = "respProbeParseFile";
        public static final String RESP_SYS_GET_SOUND_CARDS = "respSysGetSoundCard";
        public static final String RESP_PARSE_SONG = "respParseSong";
        public static final String RESP_UPDATE_FIRMWARE = "respUpdateFirmware";
        public static final String RESP_SET_DEVICE_NAME = "respSetDeviceName";
        public static final String RESP_GET_SYS_CONFIG = "respGetSysConfig";
        public static final String RESP_SEARCH_SONGS = "respSearchSongs";
        public static final String RESP_STOP_SEARCH_SONGS = "respStopSearchSongs";
        public static final String RESP_CLEAR_DBINFOS = "respClearDbInfos";
        public static final String RESP_GET_DBINFOS = "respGetDbInfos";
        public static final String RESP_REFRESH_DISKS = "respRefreshDisks";
        public static final String RESP_SCAN_DISKS = "respScanDisks";
        public static final String RESP_STOP_SCAN_DISKS = "respStopScanDisks";
        public static final String RESP_GET_DISKS = "respGetDisks";
        public static final String RESP_GET_SUB_DIR = "respGetSubDir";
        public static final String RESP_GET_ALBUM_COVER = "respGetAlbumCover";
        public static final String RESP_GET_ORIGINAL_PICTURE = "respGetOriginalPicture";
        public static final String RESP_GET_BLUETOOCH_AUDIO_INFO = "respGetBluetoochAudioInfo";
        public static final String RESP_FIND_DB_SONG = "respFindDbSong";
        public static final String RESP_SCAN_DISK_FOLDERS = "respScanDiskFolders";
        public static final String RESP_OPEN_DIR = "respOpendir";
        public static final String RESP_OPEN_DIR2 = "respOpendir2";




        /*************
         *    MsgType *
         *   notifies   *
         ************/
        public static final String NOTIFY_ERROR_STATUS = "notifyErrorStatus";
        /**
         * Notify values all start with "notify". None of them equals a command value with its
         * prefix swapped, so they cannot be derived from MSG_ keys and must be matched by their
         * own values.
         */
        public static final String NOTIFY_REBOOT_DEVICE = "notifyRebootDevice";
        public static final String NOTIFY_SCAN_STATUS = "notifyScanStatus";
        public static final String NOTIFY_UPDATE_STATUS = "notifyUpdateStatus";
        public static final String NOTIFY_PLAY_STATUS = "notifyPlayStatus";
        public static final String NOTIFY_DATABASE_CHANGED = "notifyDatabaseChanged";
        public static final String NOTIFY_CONFIG_CHANGED = "notifyConfigChanged";
        /**
         * This value and the next write "PlayList" with a capital L, unlike the constant names and
         * the playlist command values. Text comparisons must use these exact values.
         */
        public static final String NOTIFY_PLAYLIST_CHANGED = "notifyPlayListChanged";
        public static final String NOTIFY_PLAYLIST_NAMES_CHANGED = "notifyPlayListNamesChanged";
        public static final String NOTIFY_PLAYER_CHANGED = "notifyPlayerChanged";
        public static final String NOTIFY_PLAY_MODE = "notifyPlayMode";
        public static final String NOTIFY_SYSTEM_CHANGED = "notifySystemChanged";
        public static final String NOTIFY_SOUND_CARD_CHANGED = "notifySoundCardChanged";
        public static final String NOTIFY_TIME_POSITION = "notifyTimePosition";
        public static final String NOTIFY_HEADPHONE_INSERTION = "notifyHeadphoneInsertion";
        /**
         * The spelling here follows MSG_GET_BLUETOOCH_AUDIO_INFO, but the value lacks the "Get"
         * part, so it is not that command's reply.
         */
        public static final String NOTIFY_BLUETOOCH_AUDIO_INFO = "notifyBluetoochAudioInfo";
        public static final String NOTIFY_DETAILED_SONG_INFO = "notifyDetailedSongInfo";
        public static final String NOTIFY_FAVORITE_SONG_INFOS = "notifyFavoriteSongInfos";
        public static final String NOTIFY_UPDATED_SONG_INFO = "notifyUpdatedSongInfo";
        public static final String NOTIFY_INPUT_SOURCE_INFO = "notifyInputSourceInfo";
        public static final String NOTIFY_EQUALIZER_NAMES_CHANGED = "notifyEqualizerNamesChanged";
        public static final String NOTIFY_EQUALIZER_VALUE_CHANGED = "notifyEqualizerValueChanged";
        public static final String NOTIFY_DISKS_CHANGED = "notifyDisksChanged";
        public static final String NOTIFY_DEVICE_NAME_CHANGED = "notifyDeviceNameChanged";
        public static final String NOTIFY_UPDATE_INFO = "notifyUpdateInfo";
    }
}
