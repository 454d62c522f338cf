/*
 * Most calls go through MsgProtocol.getInstance(), and results come back in one of two ways: a
 * MessageToAll posted on EventBus, or a reply callback. The blocking reads are getDeviceDbInfo,
 * getLibListParam and getCategorySongs; each waits on a CountDownLatch through await for at most
 * REPLY_WAIT_S seconds, holding up its caller that long. Shared state lives in SlidingApplication
 * (sysConfig, playlists, disk and database lists) and in deviceInfos. The discovery callback
 * registered by the constructor replaces deviceInfos on every change.
 */
package com.jf.utile;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.sollenex.AirableApi.been.ContributorsBean;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.StreamsBean;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.DbInfo;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.ProbeSongInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants.TransmitStatus;
import com.sollenex.protocol.CDInfoItem;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.Constant;
import com.sollenex.protocol.DbInfoParam;
import com.sollenex.protocol.MsgProtocol;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: device discovery and connection, queue and sheet additions, song
 * lookups and conversions, input checks and small system helpers. One instance lives in
 * SlidingApplication.mToolsUtil.
 */
public class ToolsUtil {
    private static final String TAG = "ToolsUtil";
    /** Longest device name in UTF-8 bytes. */
    private static final int MAX_NAME_BYTES = 32;
    /** Waits for one device reply; the device side gives up after 20 s. */
    private static final int REPLY_WAIT_S = 30;
    /**
     * One character from this class of ASCII and full-width punctuation is enough for
     * compileExChar to reject a name; letters, digits, space, '-' and '_' are not in it and pass.
     */
    private static final Pattern EX_CHAR = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");

    /**
     * The save path plus "/albumart/"; the trailing slash lets a file name be appended directly.
     */
    public String ALBUMART_FLODER_PATH;
    public String SAVEIMGFILEEXT = ".jpg";
    /** Devices that discovery has found, updated as it reports changes. */
    public List<DeviceId> deviceInfos = new ArrayList<>();

    /**
     * Bound to the main looper; cleanHandler empties its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ToolsUtil() {
        // The application object must already exist, since both the album-art folder and the
        // discovery registration depend on it here.
        SlidingApplication app = SlidingApplication.getInstance();
        ALBUMART_FLODER_PATH = getSavePath(app) + "/albumart/";
        // Every change of the discovered set is told to MainActivity, which then tries to
        // connect the saved device again.
        MsgProtocol.getInstance().registerDisDeviceCb(devices -> {
            // A fresh copy is assigned rather than the old list being changed, so code still
            // iterating the previous list is not disturbed.
            deviceInfos = new ArrayList<>(devices);
            EventBus.getDefault().post(new MessageToAll(Constant.UPDATE_SERVER_INFO, null));
            return 0;
        });
    }

    // ---- devices ----

    /**
     * Asks discovery to search again and takes the devices known so far.
     */
    public void findDevice() {
        // The new search reports later; the list taken here holds only what was known at this
        // moment, and further changes arrive through the constructor's callback.
        MsgProtocol.getInstance().freshDevices();
        deviceInfos = MsgProtocol.getInstance().getDevices();
    }

    /**
     * Connects to the saved device ("preDeviceName"/"preDeviceIp") when discovery has found it by
     * name or address; with no saved device, to the first one found. Nothing happens while no such
     * device is known. Runs on the caller's thread.
     */
    public void connectDevice(Context context) {
        SlidingApplication app = SlidingApplication.getInstance();
        deviceInfos = MsgProtocol.getInstance().getDevices();
        // The default "" means a value that was never saved counts as unset.
        DeviceId target = pickDevice(deviceInfos,
                SharePreferenceUtil.getPrefString(context, "preDeviceName", ""),
                SharePreferenceUtil.getPrefString(context, "preDeviceIp", ""));
        // An open client means a connection already exists, so nothing new is started.
        if (target == null || app.clientOpen) {
            Log.i(TAG, "connectDevice: no device to connect, found " + deviceInfos.size());
            return;
        }
        // currDeviceInfo is recorded before the connect request goes out.
        app.currDeviceInfo = target;
        MsgProtocol.getInstance().connectDevice(target.ip);
    }

    /**
     * A device matches on the saved name or the saved address, and the first match in discovery
     * order wins. A device renamed since, but still at the saved address, is therefore picked by
     * its address. With neither value saved, the first device is taken, or null on an empty list.
     */
    static DeviceId pickDevice(List<DeviceId> devices, String name, String ip) {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(ip)) {
            return devices.isEmpty() ? null : devices.get(0);
        }
        for (DeviceId d : devices) {
            if ((!TextUtils.isEmpty(name) && name.equals(d.name)) || (!TextUtils.isEmpty(ip) && ip.equals(d.ip))) {
                return d;
            }
        }
        return null;
    }

    /**
     * Drops every runnable and message still queued on this instance's main-thread handler.
     */
    public void cleanHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    // ---- playback and lists ----

    /**
     * true when the device plays from its own player (input 5, not a USB audio output to a PC);
     * otherwise playing a file first switches it to local playback.
     */
    public static boolean isLocalPlay(Context context) {
        SlidingApplication app = SlidingApplication.getInstance();
        // Both conditions come from the cached sysConfig; the device is not asked.
        return app.sysConfig.externInput == 5 && !app.sysConfig.usbAudioToPC;
    }

    /**
     * Whether the song is in the device's favourites: same path, file name and CUE track.
     */
    public boolean isFavorite(SongInfo song) {
        if (song == null) {
            return false;
        }
        for (SongInfo f : SlidingApplication.getInstance().favoritelist) {
            // All three must match, so the same file with another CUE track counts as a different
            // song.
            if (TextUtils.equals(f.path, song.path) && TextUtils.equals(f.filename, song.filename) && f.track == song.track) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position of the song with this file name and CUE track in the list; 0 when it is not there.
     */
    public static int getIndex(List<SongInfo> list, String filename, int track) {
        // A miss also returns 0, so addMultisToPlayList then inserts at 1, after the first song.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).filename, filename) && list.get(i).track == track) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Position of a streamed track in the list, matched by its track address (cuePath); 0 when it
     * is not there.
     */
    public static int getStreamIndex(List<SongInfo> list, SongInfo song) {
        if (song == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            // A null or empty cuePath on the searched song never matches, so the result is 0.
            if (!TextUtils.isEmpty(song.cuePath) && song.cuePath.equals(list.get(i).cuePath)) {
                return i;
            }
        }
        return 0;
    }

    public void setPlayNext(Activity activity) {
        // Sent without a callback, so the outcome of the skip is not reported.
        MsgProtocol.getInstance().mediaNext(null);
    }

    /**
     * Adds the songs to the end of the current queue.
     */
    public void addSongsToPlayList(Context context, List<SongInfo> songs, int entry) {
        // The copy detaches the request from later changes to the caller's list; entry is passed
        // through unchanged.
        MsgProtocol.getInstance().addToCurrentPlaylist(entry, new ArrayList<>(songs), null);
    }

    /**
     * Adds every song of the named albums (type 2), artists (1) or genres (3) to the queue: after
     * the current song when flag is 1, at the end when 0.
     */
    public void addMultisToPlayList(Context context, List<String> names, int type, int flag) {
        // names is copied because the thread reads it later, when the caller may already have
        // changed it.
        final List<String> copy = new ArrayList<>(names);
        // getCategorySongs blocks on each reply, so it runs here and the caller returns at once.
        new Thread(() -> {
            List<SongInfo> songs = getCategorySongs(copy, type);
            if (songs.isEmpty()) {
                return;
            }
            SlidingApplication app = SlidingApplication.getInstance();
            // flag 1 without a current song falls through to appending at the end.
            if (flag == 1 && app.playSongInfo.getCurSong() != null) {
                // Inserts right after the current song: a current song at 4 puts the new songs at
                // 5; a current song missing from curPlaylist gives 0 + 1 = 1.
                int index = getIndex(app.curPlaylist, app.playSongInfo.getCurSong().filename, app.playSongInfo.getCurSong().track) + 1;
                MsgProtocol.getInstance().insertToCurrentPlaylist(0, index, songs, null);
            } else {
                MsgProtocol.getInstance().addToCurrentPlaylist(0, songs, null);
            }
        }).start();
    }

    /**
     * Adds every song of the named albums (type 2), artists (1) or genres (3) to the sheet.
     */
    public void addMultisToSheet(Context context, List<String> names, int type, String sheetName) {
        final List<String> copy = new ArrayList<>(names);
        new Thread(() -> {
            List<SongInfo> songs = getCategorySongs(copy, type);
            if (!songs.isEmpty()) {
                // Nothing is sent when no category returned songs, and the result of addToPlaylist
                // is not reported.
                MsgProtocol.getInstance().addToPlaylist(sheetName, 0, songs, null);
            }
        }).start();
    }

    /**
     * All songs of the named categories, fetched from the device one name after the other.
     */
    private List<SongInfo> getCategorySongs(List<String> names, int type) {
        // Names are fetched strictly one after another, each waiting on its own latch, so the
        // songs stay in name order.
        List<SongInfo> result = new ArrayList<>();
        for (String name : names) {
            final CountDownLatch done = new CountDownLatch(1);
            final List<SongInfo> part = new ArrayList<>();
            DbManage.GetDbCategoriesSongsCb cb = (categories, total, offset, songs, param, status) -> {
                // A pending reply carries a page and more follow, and a finished reply carries the
                // last page and releases the wait. Any other status releases the wait without
                // adding songs.
                if (status == TransmitStatus.status_pending || status == TransmitStatus.status_finished) {
                    part.addAll(songs);
                }
                if (status != TransmitStatus.status_pending) {
                    done.countDown();
                }
                return 0;
            };
            if (type == 2) {
                MsgProtocol.getInstance().dbGetSongsInAlbum(name, 0, 0, cb, null);
            } else if (type == 1) {
                MsgProtocol.getInstance().dbGetSongsInArtist(name, 0, 0, cb, null);
            } else if (type == 3) {
                MsgProtocol.getInstance().dbGetSongsInGenre(name, 0, 0, cb, null);
            } else {
                // An unknown type skips the name without sending or waiting.
                continue;
            }
            // A timeout keeps whatever pages arrived and moves on to the next name.
            await(done);
            result.addAll(part);
        }
        return result;
    }

    /**
     * A streamed track as the device plays it: the stream in the quality chosen for the current
     * service (the last stream when that quality is missing), the track's address in cuePath, its
     * artist with the contributors and one cover.
     */
    public SongInfo streamSong2songInfo(PlayListInfo.ContentBean.EntriesBean item) {
        SongInfo songInfo = new SongInfo();
        songInfo.diskUuid = MusicConstant.AIRABLE;
        songInfo.fileType = SongInfo.FILE_TYPE_NORMAL;
        songInfo.isDetailed = true;
        songInfo.path = item.getUrl();
        // cuePath keeps the entry's own address even after path is replaced by the stream's, and
        // getStreamIndex matches on it.
        songInfo.cuePath = item.getUrl();
        // Scaled by 1000: an entry duration of 245 becomes 245000.
        songInfo.duration = item.getDuration() * 1000;
        songInfo.title = item.getTitle();
        // The title doubles as filename, so getIndex matches streamed tracks by title.
        songInfo.filename = item.getTitle();
        if (item.getArtist() != null && !TextUtils.isEmpty(item.getArtist().getTitle())) {
            String artistName = item.getArtist().getTitle();
            if (item.getContributors() != null) {
                for (ContributorsBean contributor : item.getContributors()) {
                    // Contributors are appended after the main artist, giving "A", then "A , B",
                    // then "A , B , C". Without a main artist title, artist stays unset even when
                    // contributors exist.
                    artistName += " , " + contributor.getTitle();
                }
            }
            songInfo.artist = artistName;
        }
        if (item.getAlbum() != null && !TextUtils.isEmpty(item.getAlbum().getTitle())) {
            songInfo.album = item.getAlbum().getTitle();
        }
        if (item.getImages() != null && item.getImages().size() > 0) {
            songInfo.coverSelect = 0;
            // With more than three images the third is taken, otherwise the first: four images
            // give index 2, three give 0.
            songInfo.albumCover.add(item.getImages().get(item.getImages().size() > 3 ? 2 : 0).getUrl());
        } else {
            // -1 marks that no cover is selected.
            songInfo.coverSelect = -1;
        }
        List<StreamsBean> streams = item.getStreams();
        if (streams != null && streams.size() > 0) {
            // selectStream turns the saved quality of the current platform into a list index.
            StreamsBean stream = streams.get(selectStream(streams, getQualitySetting()));
            songInfo.path = stream.getUrl();
            if (stream.getCodec() != null) {
                songInfo.format = stream.getCodec().getName();
                songInfo.bitDepth = stream.getCodec().getBitdepth();
                // The codec's bitrate is scaled by 1000 as well.
                songInfo.bitrate = stream.getCodec().getBitrate() * 1000;
                songInfo.channels = stream.getCodec().getChannels();
                songInfo.samplerate = stream.getCodec().getSamplerate();
            }
        }
        return songInfo;
    }

    /**
     * "Play now" is "play next" and then play: the callback for inserting songs at index of the
     * current queue that, once the insert has succeeded, plays the song at index and then reports
     * to cb. When play is false it is cb itself.
     */
    public PlayerManage.SetPlaylistCb playInserted(boolean play, int index, PlayerManage.SetPlaylistCb cb) {
        // cb is returned as it is, so the caller gets exactly one callback either way.
        if (!play) return cb;
        return status -> {
            // Plays only after a successful insert, at index with 0 as second argument. cb hears
            // the status whatever it was, so it must not be null when play is true.
            if (status == TransmitStatus.status_success) MsgProtocol.getInstance().mediaPlayIndex(index, 0, null);
            return cb.onSetPlaylist(status);
        };
    }

    private int getQualitySetting() {
        String key;
        // String.valueOf turns a null platform into "null", which falls to the default and gives
        // quality 0 instead of throwing.
        switch (String.valueOf(StreamActivity.streamPlatform)) {
            case "Qobuz":
                key = "qobuzaudioquality";
                break;
            case "TIDAL":
                key = "tidalaudioquality";
                break;
            case "HIGHRESAUDIO":
                key = "highresaudioquality";
                break;
            default:
                return 0;
        }
        // Each of the three platforms keeps its own stored setting, with 0 when none is stored.
        return SharePreferenceUtil.getPrefInt(SlidingApplication.getInstance(), key, 0);
    }

    /**
     * Quality setting 0 takes the first stream, 1..4 the stream named medium, high, lossless,
     * highres (the first stream when none is); a setting past the last stream takes the last.
     */
    static int selectStream(List<StreamsBean> streams, int quality) {
        // Checked first: with three streams, setting 3 or 4 gives index 2 before any name is
        // looked at.
        if (quality >= streams.size()) {
            return streams.size() - 1;
        }
        String[] names = {null, "medium", "high", "lossless", "highres"};
        // Setting 0 returns 0 here; the name table is used only for settings 1 to 4.
        if (quality < 1 || quality >= names.length) {
            return quality;
        }
        for (int i = 0; i < streams.size(); i++) {
            // Example: streams named low, high, lossless with setting 2 find "high" at index 1;
            // setting 1 finds no "medium" and falls to 0.
            if (names[quality].equals(streams.get(i).getQuality())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Copies what probing the file found into the song.
     */
    public void probeSongInfo2SongInfo(SongInfo song, ProbeSongInfo probe) {
        // Every probed field overwrites the song's, even when the probe left it empty; only the
        // cover is kept when the probe found none.
        song.title = probe.title;
        song.artist = probe.artist;
        song.album = probe.album;
        song.genre = probe.genre;
        song.duration = probe.duration;
        song.size = probe.size;
        song.format = probe.format;
        song.date = probe.date;
        song.bitrate = probe.bitrate;
        song.bitDepth = probe.bitdepth;
        song.samplerate = probe.samplerate;
        song.mqaSamplerate = probe.mqa_samplerate;
        song.channels = probe.channels;
        if (!TextUtils.isEmpty(probe.albumCover)) {
            song.albumCover.clear();
            song.albumCover.add(probe.albumCover);
        }
        // Marks the song as filled in with full details.
        song.isDetailed = true;
    }

    // ---- device databases, scan, inputs ----

    public boolean getScanState(Activity activity) {
        // The cached flag from the application; the device is not asked.
        return SlidingApplication.getInstance().scanState;
    }

    /**
     * Reads the device's music databases into application.dbList (one per disk, by disk id; a
     * database whose disk is mounted now counts as online). Waits for the reply.
     */
    public void getDeviceDbInfo(Activity activity) {
        // Blocks the caller until the reply arrives or REPLY_WAIT_S seconds pass.
        final CountDownLatch done = new CountDownLatch(1);
        final List<DbInfoParam> params = new ArrayList<>();
        MsgProtocol.getInstance().getDbInfos((dbInfos, status) -> {
            if (status == TransmitStatus.status_success && dbInfos != null) {
                for (DbInfo info : dbInfos) {
                    DbInfoParam p = new DbInfoParam();
                    p.name = info.diskUuid;
                    p.dbtime = info.buildTime;
                    // Example: databases for disks A and B with only A in curDisklist give A
                    // online 1 and B online 0.
                    p.online = 0;
                    for (DiskItem disk : SlidingApplication.getInstance().curDisklist) {
                        if (TextUtils.equals(disk.diskUuid, info.diskUuid)) {
                            p.online = 1;
                        }
                    }
                    params.add(p);
                }
            }
            // Counted down for every status, so a failed reply releases the wait at once with no
            // entries.
            done.countDown();
            return 0;
        }, null);
        await(done);
        // The shared list is replaced only after the wait, so after a failure or timeout dbList
        // holds only what was collected, possibly nothing.
        List<DbInfoParam> dbList = SlidingApplication.getInstance().dbList;
        dbList.clear();
        dbList.addAll(params);
    }

    /**
     * Asks the device to clear the databases of the given disks.
     */
    public void delDatabase(Activity activity, List<String> diskUuids) {
        List<DbInfo> infos = new ArrayList<>();
        for (String uuid : diskUuids) {
            DbInfo info = new DbInfo();
            info.diskUuid = uuid;
            infos.add(info);
        }
        // Each DbInfo carries only its diskUuid; no callback is given, so the outcome is not
        // reported.
        MsgProtocol.getInstance().clearDbInfos(infos, null, null);
    }

    /**
     * The DAC input in use, in param_int1.
     */
    public CmdParam getDACChn(Activity activity) {
        CmdParam cmd = new CmdParam();
        // Taken from the cached sysConfig; the device is not asked.
        cmd.param_int1 = SlidingApplication.getInstance().sysConfig.externInput;
        return cmd;
    }

    /**
     * Sends the channel; once the device takes it, MSG_UPDATE_DAC_CHAN carries it in param_int1.
     */
    public void setDACChn(Activity activity, int channel) {
        MsgProtocol.getInstance().configSetExternAudioInput(channel, status -> {
            if (status == TransmitStatus.status_success) {
                CmdParam cmd = new CmdParam();
                cmd.param_int1 = channel;
                // Posted only on success; a refused or failed change posts nothing, so listeners
                // keep the old channel.
                EventBus.getDefault().post(new MessageToAll(Constant.MSG_UPDATE_DAC_CHAN, cmd));
            }
            return 0;
        });
    }

    /**
     * The player state in param_int1 (1 playing, 2 paused, 0 stopped) and the playing file in
     * param_str2.
     */
    public CmdParam getPlayState() {
        SlidingApplication app = SlidingApplication.getInstance();
        CmdParam cmd = new CmdParam();
        String state = app.playSongInfo.getState();
        // Any other state, null included, maps to 0.
        cmd.param_int1 = "playing".equals(state) ? 1 : "pause".equals(state) ? 2 : 0;
        cmd.param_str2 = app.playSongInfo.getSongPath();
        return cmd;
    }

    // ---- CD ripper folder ----

    /**
     * The ripper folder is "CD Ripper" on the device's first disk; it is posted as
     * MSG_UPDATE_RIPPER_PATH.
     */
    public void getDeviceRipperPath(Context context) {
        MsgProtocol.getInstance().getDisksInfo((disks, status) -> {
            // A failed reply, a null list or no disks posts nothing.
            if (status == TransmitStatus.status_success && disks != null && !disks.isEmpty()) {
                DiskItem disk = disks.get(0);
                CmdParam cmd = new CmdParam();
                // Only the first disk is used, whatever the others hold.
                cmd.param_str = disk.diskPath + "/CD Ripper";
                EventBus.getDefault().post(new MessageToAll(Constant.MSG_UPDATE_RIPPER_PATH, cmd));
            }
            return 0;
        });
    }

    /**
     * The ripped CDs: the folders in the ripper folder. Waits for the reply.
     */
    public ArrayList<CDInfoItem> getLibListParam(Activity activity) {
        ArrayList<CDInfoItem> items = new ArrayList<>();
        String ripperPath = SlidingApplication.getInstance().mRipperPath;
        // While mRipperPath is empty, no request is sent and the list stays empty.
        if (TextUtils.isEmpty(ripperPath)) {
            return items;
        }
        final CountDownLatch done = new CountDownLatch(1);
        // Synchronized because the reply callback adds entries while this thread waits.
        final List<SongInfo> entries = Collections.synchronizedList(new ArrayList<>());
        MsgProtocol.getInstance().openDir(ripperPath, (path, offset, songs, param, status) -> {
            if (status == TransmitStatus.status_pending || status == TransmitStatus.status_finished) {
                entries.addAll(songs);
            }
            if (status != TransmitStatus.status_pending) {
                done.countDown();
            }
            return 0;
        }, null);
        await(done);
        for (SongInfo s : entries) {
            // Only folders count as ripped CDs; plain files in the ripper folder are skipped.
            if (s.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                CDInfoItem item = new CDInfoItem();
                item.setCd_name(s.filename);
                item.setCd_path(ripperPath + "/" + s.filename);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Ripping and deleting ripped CDs have no command in the device protocol; these only log.
     */
    public void startExtractor(Activity activity, String cdName, List<String> songNames) {
        Log.w(TAG, "startExtractor: the device protocol has no ripping command, " + cdName);
    }

    public void cancelExtractor(Context context) {
        Log.w(TAG, "cancelExtractor: the device protocol has no ripping command");
    }

    public void delCdFloder(Activity activity, String cdName, String cdPath) {
        Log.w(TAG, "delCdFloder: the device protocol has no delete command, " + cdPath);
    }

    // ---- checks and formats ----

    /**
     * true when the text holds a character not allowed in names.
     */
    public static boolean compileExChar(String str) {
        // find succeeds on the first matching character anywhere, so "a.b" is rejected for its
        // dot.
        return EX_CHAR.matcher(str).find();
    }

    /**
     * true when the name fits the device: at most MAX_NAME_BYTES bytes in UTF-8.
     */
    public static boolean isValidString(String str) {
        // Counts bytes, not characters: 32 ASCII letters fit, but a character taking 3 bytes in
        // UTF-8 allows only 10 (30 bytes), since 11 need 33.
        return str.getBytes(StandardCharsets.UTF_8).length <= MAX_NAME_BYTES;
    }

    /**
     * Rounded half up to two decimals.
     */
    public static double formatDouble2(Double d) {
        // new BigDecimal(double) takes the double's exact binary value, so 2.675, stored slightly
        // below that, rounds to 2.67.
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The MD5 of the text in hex: a stable file name for a cached picture.
     */
    public static String encryptPassword(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads leading zeros, so the result is
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // On any failure the text itself comes back unhashed.
            return str;
        }
    }

    public static String removeUtf8Bom(String str) {
        // Strips one leading U+FEFF, the byte-order mark that can survive decoding a UTF-8 file;
        // null passes through.
        if (str != null && str.startsWith("\uFEFF")) {
            return str.substring(1);
        }
        return str;
    }

    // ---- system ----

    /**
     * Folder for files the app saves (downloaded cue sheets, covers): the shared storage's root,
     * where the OneDrive view reads its downloaded temp.cue back.
     */
    public String getSavePath(Context context) {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The phone's IPv4 address on Wi-Fi, else on any other interface; "" when it has none.
     */
    public String getlocalip(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null && wm.getConnectionInfo() != null) {
            // WifiInfo gives the address as an int whose lowest byte is the first part; 0 means
            // there is no Wi-Fi address.
            int ip = wm.getConnectionInfo().getIpAddress();
            if (ip != 0) {
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
        }
        try {
            // The fallback takes the first non-loopback IPv4 address in interface order. Any error
            // here, such as a null interface list, is caught and ends at "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getlocalip " + e);
        }
        return "";
    }

    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Lets the layout under the transparent status bar keep clear of it.
     */
    public void changeFixWindow(View view) {
        view.setFitsSystemWindows(true);
        // Requests a new insets pass so the padding is worked out again for the new setting.
        view.requestApplyInsets();
    }

    /**
     * Android refuses WebView to processes of the system user; when the app runs as that user,
     * the WebView provider is created here past that check. Otherwise nothing is done.
     */
    public static void hookWebView() {
        // Any uid other than the system one returns at once.
        if (Process.myUid() != Process.SYSTEM_UID) {
            return;
        }
        try {
            Class<?> factory = Class.forName("android.webkit.WebViewFactory");
            Field field = factory.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            // A provider that already exists is kept.
            if (field.get(null) != null) {
                return;
            }
            Method getProviderClass = factory.getDeclaredMethod("getProviderClass");
            getProviderClass.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClass.invoke(factory);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            java.lang.reflect.Constructor<?> delegateCtor = delegateClass.getDeclaredConstructor();
            delegateCtor.setAccessible(true);
            // The provider class is instantiated with a WebViewDelegate made through its
            // non-public constructor, then stored in the static sProviderInstance field.
            Object provider = providerClass.getConstructor(delegateClass).newInstance(delegateCtor.newInstance());
            field.set(null, provider);
        } catch (Throwable e) {
            Log.e(TAG, "hookWebView " + e);
        }
    }

    /**
     * The wait ends on the count-down or after REPLY_WAIT_S seconds, and callers cannot tell
     * which; they go on with what they have. An interrupt ends it early and sets the thread's
     * interrupt flag again so code further up still sees it.
     */
    private static void await(CountDownLatch latch) {
        try {
            latch.await(REPLY_WAIT_S, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
