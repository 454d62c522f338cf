/*
 * Acts as a process-wide facade between the app and a networked media device. The constructor
 * builds a MsgModule, gives it to device discovery and to a MsgDistribute channel, and wraps that
 * channel in database, file, player, notify, system and image managers. Each public operation
 * null-checks its manager and delegates to it, often on a fresh Thread, so the caller returns at
 * once and the result arrives through the callback it passed in. At construction the class
 * registers its own listeners, which copy device state into SlidingApplication fields and
 * rebroadcast changes as string-keyed MessageToAll events on the default EventBus.
 * releaseMsgProtocol undoes the registration, releases the managers and clears the singleton.
 */
package com.sollenex.protocol;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.DiscoverDevice;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.MsgDistribute;
import com.sollenex.msgmodule.MsgModule;
import com.sollenex.msgmodule.NotifyManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.SystemManage;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.data.DbInfo;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.PlayerStatus;
import com.sollenex.msgmodule.data.ProbeSongInfo;
import com.sollenex.msgmodule.data.ScanParam;
import com.sollenex.msgmodule.data.ScanStatus;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.data.SoundCard;
import com.sollenex.msgmodule.data.SysConfig;
import com.sollenex.msgmodule.data.UpdateFirmwareInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants.TransmitStatus;
import com.sollenex.parsefile.ParseFile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A single instance is held in mInstance from the first getInstance call until releaseMsgProtocol.
 * After release the manager fields are null, so any method called on a reference kept from before
 * only logs and returns its fallback. The fallbacks are -1 from directLinkDevice, false from the
 * sound-card calls, an empty list from getDevices and parseIsoFile, an empty path from
 * getLocalPath and a default ProbeSongInfo from parseMusicFile. Void methods then simply do
 * nothing.
 */
public class MsgProtocol {
    private static final String TAG = "MsgProtocol";

    /**
     * Written only inside the locked block of getInstance and cleared at the end of
     * releaseMsgProtocol. While it is null, the next getInstance call builds a whole new stack of
     * managers and registers a fresh set of listeners.
     */
    private static MsgProtocol mInstance = null;
    /**
     * Root transport object. The constructor passes it to both DiscoverDevice and MsgDistribute,
     * and directLinkDevice calls it directly rather than through a manager.
     */
    private MsgModule mMsgModule = null;
    private DiscoverDevice mDiscoverDevice = null;
    /**
     * Shared channel that every manager except DiscoverDevice is built on. Connection listeners
     * are registered here too, which is how onClientConnect hears connection codes.
     */
    private MsgDistribute mMsgDistribute = null;
    private DbManage mDbManage = null;
    private FileManage mFileManage = null;
    private PlayerManage mPlayerManage = null;
    private NotifyManage mNotifyManage = null;
    private ImageManage mImageManage = null;
    private SystemManage mSystemManage = null;
    private ParseFile mParseFile = null;
    /**
     * Directory for album images, chosen once in the constructor and handed to ImageManage.
     * Strings are immutable, so assigning a new value here later does not change the path
     * ImageManage already received.
     */
    public String imagePath = "";
    /**
     * Overwritten at the end of every onConnect call with the code passed in, so it holds the most
     * recent connection status. It starts at 0 before any callback has run.
     */
    private int lastConnectStatus = 0;

    /**
     * Private so that instances come only from getInstance. Java runs the field initializers below
     * before this body, so every listener object that registerPubCb passes already exists when it
     * is called.
     */
    private MsgProtocol() {
        Log.i(TAG, "---==== MsgProtocol ====---");
        // The order matters. MsgModule must exist before DiscoverDevice and MsgDistribute take it,
        // and MsgDistribute must exist before the managers that take it. Swapping these lines
        // would pass a null into a constructor.
        mMsgModule = new MsgModule();
        mDiscoverDevice = new DiscoverDevice(mMsgModule);
        mMsgDistribute = new MsgDistribute(mMsgModule);
        mDbManage = new DbManage(mMsgDistribute);
        mFileManage = new FileManage(mMsgDistribute);
        mPlayerManage = new PlayerManage(mMsgDistribute);
        mNotifyManage = new NotifyManage(mMsgDistribute);
        mSystemManage = new SystemManage(mMsgDistribute);

        SlidingApplication.getInstance().getExternalCacheDir();
        // API level 30 is matched exactly. On that level album images go to an album folder under
        // the shared public Downloads directory. On every other level, older or newer, they go
        // under the app's external cache directory, for example <cache dir>/album.
        if (Build.VERSION.SDK_INT == 30) {
            imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/album";
        } else {
            imagePath = SlidingApplication.getInstance().getExternalCacheDir() + "/album";
        }
        Log.d(TAG, "imagePath = " + imagePath);
        // Built only after imagePath is settled for this instance, because the path is handed over
        // here.
        mImageManage = new ImageManage(mMsgDistribute, imagePath);

        // ParseFile works on local files and, unlike the managers, takes no MsgDistribute. Only
        // parseIsoFile and parseMusicFile use it.
        mParseFile = new ParseFile();

        // Kept last because each register method checks its manager for null and only logs when it
        // is missing, so calling this earlier would register nothing. The detailed-song-info and
        // sound-card registrations run on background threads and may finish after the constructor
        // has returned.
        registerPubCb();
    }

    public static MsgProtocol getInstance() {
        // The outer null check avoids taking the class lock once the instance exists. The inner
        // check, inside the lock, stops two threads that both saw null from each building a
        // MsgProtocol and registering every listener twice.
        if (mInstance == null) {
            synchronized (MsgProtocol.class) {
                if (mInstance == null) {
                    mInstance = new MsgProtocol();
                }
            }
        }
        return mInstance;
    }

    public void releaseMsgProtocol() {
        // Runs first, while the managers are still set. The unregister methods check their manager
        // fields for null and would skip the removal once the fields below are cleared.
        unregisterPubCb();

        // ParseFile gets no release call; the reference is only dropped.
        if (mParseFile != null) {
            mParseFile = null;
        }

        // Each manager is released and then nulled. Every later wrapper call on this object
        // therefore takes its else branch and logs, instead of reaching a released manager.
        if (mFileManage != null) {
            mFileManage.release();
            mFileManage = null;
        }

        if (mDbManage != null) {
            mDbManage.release();
            mDbManage = null;
        }

        if (mMsgDistribute != null) {
            mMsgDistribute.release();
            mMsgDistribute = null;
        }

        if (mSystemManage != null) {
            mSystemManage.release();
            mSystemManage = null;
        }

        if (mDiscoverDevice != null) {
            mDiscoverDevice.release();
            mDiscoverDevice = null;
        }

        if (mImageManage != null) {
            mImageManage.release();
            mImageManage = null;
        }

        if (mPlayerManage != null) {
            mPlayerManage.release();
            mPlayerManage = null;
        }

        if (mNotifyManage != null) {
            mNotifyManage.release();
            mNotifyManage = null;
        }

        // Clearing the singleton last means the next getInstance builds a new MsgProtocol. The
        // anonymous listeners call MsgProtocol.getInstance() rather than using this object, so one
        // that fires after release goes to whatever instance getInstance returns at that moment.
        if (mInstance != null) {
            mInstance = null;
        }

        Log.i(TAG, "---==== releaseMsgProtocol ====---");
    }


    /**
     * 刷新局域网内的设备列表
     */
    public void freshDevices () {
        Log.i(TAG, "---==== freshDevices ====---");
        // Only starts a refresh of the discovered devices and returns nothing. The device list is
        // read separately, for example with getDevices.
        if (mDiscoverDevice != null) {
            mDiscoverDevice.refreshDevices();
        } else {
            Log.i(TAG, "mDiscoverDevice is null!");
        }
    }

    /**
     * 获取局域网内已搜索到的设备
     * @return 返回设备列表
     */
    public List<DeviceId> getDevices () {
        Log.i(TAG, "---==== getDevices ====---");
        // A new list is made on each call and filled in place by DiscoverDevice, so the caller
        // owns it. It comes back empty when discovery is not available.
        ArrayList<DeviceId> devices = new ArrayList<>();
        if (mDiscoverDevice != null) {
            mDiscoverDevice.getDevices(devices);
        } else {
            Log.i(TAG, "mDiscoverDevice -->getDevices is null!");
        }
        return devices;
    }

    /**
     * 注册局域网搜索设备回调
     * @param onDiscoverDeviceListener 回调对象
     */
    public void registerDisDeviceCb (DiscoverDevice.OnDiscoverDeviceListener onDiscoverDeviceListener) {
        Log.i(TAG, "---==== registerDisDeviceCb ====---");
        if (mDiscoverDevice != null) {
            // The listener object is handed to DiscoverDevice as is. Keep the same reference so it
            // can later be passed to unregisterDisDeviceCb.
            mDiscoverDevice.registerDiscoverCb(onDiscoverDeviceListener);
        } else {
            Log.i(TAG, "mDiscoverDevice -->registerDisDeviceCb is null!");
        }
    }

    /**
     * 反注册局域网搜索设备回调
     * @param onDiscoverDeviceListener 回调对象
     */
    public void unregisterDisDeviceCb (DiscoverDevice.OnDiscoverDeviceListener onDiscoverDeviceListener) {
        Log.i(TAG, "---==== unregisterDisDeviceCb ====---");
        if (mDiscoverDevice != null) {
            mDiscoverDevice.unregisterDiscoverCb(onDiscoverDeviceListener);
        } else {
            Log.i(TAG, "mDiscoverDevice -->unregisterDisDeviceCb is null!");
        }
    }

    /**
     * 手动输入Ip地址连接多媒体
     * @param ip 目标的ip地址
     * @return 错误码
     */
    public int directLinkDevice(String ip) {
        Log.i(TAG, "---==== directLinkDevice ====---");
        // -1 is returned unchanged when MsgModule is missing. Otherwise the value is whatever
        // testDevice reports for the address.
        int ret = -1;
        if (mMsgModule != null) {
            ret = mMsgModule.testDevice(ip);
        } else {
            Log.i(TAG, "mMsgModule -->directLinkDevice is null!");
        }
        return ret;
    }

    public boolean getExternalSoundCards (SystemManage.GetSoundCardsCb onGetSoundCards) {
        Log.i(TAG, "---==== getExternalSoundCards ====---");
        boolean ret = false;
        // The trailing null is passed as the device argument. SystemManage's boolean comes
        // straight back, and false also covers the missing-manager case.
        if (mSystemManage != null) {
            ret = mSystemManage.getSoundCards(onGetSoundCards, null);
        } else {
            Log.i(TAG, "mSystemManage -->getSoundCards is null!");
        }
        return ret;
    }

    public boolean setExternalSoundCards(String uuid) {
        Log.i(TAG, "---==== setExternalSoundCards ====---");
        boolean ret = false;
        // Selecting an output goes through PlayerManage, while listing the cards goes through
        // SystemManage. The uuid is forwarded unchanged, with a null device argument.
        if (mPlayerManage != null) {
            ret = mPlayerManage.configSetExternAudioOutput(uuid, null);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetExternAudioOutput is null!");
        }
        return ret;
    }

    public List<ProbeSongInfo> parseIsoFile(String path) {
        Log.i(TAG, "---==== parseIsoFile ====---path = " + path);

        // ParseFile writes its result as JSON text into the StringBuffer passed in, so the buffer
        // serves as an output parameter.
        StringBuffer jsonStr = new StringBuffer();
        List<ProbeSongInfo> songList = new ArrayList<>();
        if (mParseFile != null) {
            mParseFile.parseIsoFile(path, jsonStr);
            Log.i(TAG, "json str = " + jsonStr);
            // TextUtils.isEmpty accepts any CharSequence, so the buffer is tested directly. When
            // nothing was written, the empty ArrayList made above is returned without parsing.
            if (!TextUtils.isEmpty(jsonStr)) {
                songList = GsonUtil.jsonToBeanList(jsonStr.toString(), ProbeSongInfo.class);
            }
        } else {
            Log.i(TAG, "mMsgModule -->removeSoundCard is null!");
        }
        return songList;
    }

    public ProbeSongInfo parseMusicFile(String path, String name) {
        Log.i(TAG, "---==== parseIsoFile ====---path = " + path);

        StringBuffer jsonStr = new StringBuffer();
        // Starts as a default ProbeSongInfo, so callers get an object rather than null when
        // probing writes no JSON or ParseFile is gone.
        ProbeSongInfo songList = new ProbeSongInfo();
        if (mParseFile != null) {
            // Uses the same output-buffer pattern as parseIsoFile. The JSON is parsed as one
            // object with GsonToBean instead of as a list.
            mParseFile.probeMusicFile(path, name, jsonStr);
            Log.i(TAG, "json str = " + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                songList = GsonUtil.GsonToBean(jsonStr.toString(), ProbeSongInfo.class);
            }
        } else {
            Log.i(TAG, "mMsgModule -->removeSoundCard is null!");
        }
        return songList;
    }

    /**
     * 连接多媒体
     * @param ip 指定连接的多媒体ip地址
     */
    public void connectDevice (String ip) {
        Log.i(TAG, "---==== connectDevice ====---");
        if (mMsgDistribute != null) {
            // openClient returns nothing. This class learns whether the connection succeeded only
            // through onClientConnect, which registerPubCb registered with the same MsgDistribute.
            mMsgDistribute.openClient(ip);
        } else {
            Log.i(TAG, "mMsgDistribute -->connectDevice is null!");
        }
    }

    /**
     * 断开连接的多媒体
     */
    public void disconnectDevice () {
        Log.i(TAG, "---==== disconnectDevice ====---");
        if (mMsgDistribute != null) {
            mMsgDistribute.closeClient();
        } else {
            Log.i(TAG, "mMsgDistribute -->disconnectDevice is null!");
        }
    }

    /**
     * 注册连接/断开的回调
     * @param onConnectListener 注册回调对象
     */
    public void registerConnectListener(MsgDistribute.OnConnectListener onConnectListener) {
        Log.i(TAG, "---==== registerDisDeviceCb ====---");
        if (mMsgDistribute != null) {
            // Listeners registered here receive the int connection codes that onClientConnect
            // handles. registerPubCb uses this same method to register onClientConnect itself.
            mMsgDistribute.registerConnectCb(onConnectListener);
        } else {
            Log.i(TAG, "mMsgDistribute -->registerConnectListener is null!");
        }
    }

    /**
     * 反注册连接/断开的回调
     * @param onConnectListener 注册回调对象
     */
    public void unregisterConnectListener(MsgDistribute.OnConnectListener onConnectListener) {
        Log.i(TAG, "---==== unregisterDisDeviceCb ====---");
        if (mMsgDistribute != null) {
            mMsgDistribute.unregisterConnectCb(onConnectListener);
        } else {
            Log.i(TAG, "mMsgDistribute -->unregisterConnectListener is null!");
        }
    }

    /**
     * 更新歌曲信息s
     * @param song 歌曲对象
     * @param onUpdateSongCb 回调对象
     */
    public void updateSong(SongInfo song, FileManage.UpdateSongCb onUpdateSongCb) {
        Log.i(TAG, "---==== updateSong ====---");
        if (mFileManage != null) {
            // Runs on the caller's thread with a null device argument. The outcome comes back
            // through onUpdateSongCb.
            mFileManage.updateSong(song, onUpdateSongCb , null);
        } else {
            Log.i(TAG, "mFileManage -->updateSong is null!");
        }
    }

    /**
     * 获取当前接入的磁盘信息
     * @param onGetDisksCb
     */
    public void getDisksInfo(FileManage.GetDisksCb onGetDisksCb) {
        Log.i(TAG, "---==== getDisksInfo ====---");
        if (mFileManage != null) {
            // Runs on the caller's thread and passes null as the device argument. The disks arrive
            // through onGetDisksCb.
            mFileManage.getDisks(onGetDisksCb, null);
        } else {
            Log.i(TAG, "mFileManage -->getDisksInfo is null!");
        }
    }

    /**
     * 强制刷新磁盘信息
     * @param onGetDisksCb 刷新结果回调
     */
    public void refreshDisks(FileManage.GetDisksCb onGetDisksCb) {
        Log.i(TAG, "---==== refreshDisks ====---");
        if (mFileManage != null) {
            // Asks for a forced refresh instead of the current state that getDisksInfo requests.
            // Both report through the same GetDisksCb type and pass null as the device.
            mFileManage.refreshDisks(onGetDisksCb, null);
        } else {
            Log.i(TAG, "mFileManage -->refreshDisks is null!");
        }
    }

    /**
     * 文件浏览
     * @param dir 路径
     * @param onOpenDirCb 浏览回调
     */
    public void openDir(final String dir, final FileManage.OpenDirCb onOpenDirCb, final Object device) {
        Log.i(TAG, "---==== openDir ====---");
        if (mFileManage != null) {
            // Each call starts its own unpooled Thread, so the caller is not held while FileManage
            // works. mFileManage is read when run executes, and the callback fires on that worker
            // thread, not on the caller's.
            Thread thread = new Thread() {
                public void run() {
                    mFileManage.openDir(dir, onOpenDirCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mFileManage -->openDir is null!");
        }
    }

    /**
     * 获取歌曲信息
     * @param songInfo 歌曲信息
     * @param onParseSongCb 解析方法回调
     */
    public void parseSong(final SongInfo songInfo, final FileManage.ParseSongCb onParseSongCb, final Object device) {
        Log.i(TAG, "---==== parseSong ====---");
        if (mFileManage != null) {
            // Follows the openDir pattern of one thread per request, so two parseSong calls made
            // back to back can reach FileManage in either order.
            Thread thread = new Thread() {
                public void run() {
                    mFileManage.parseSong(songInfo, onParseSongCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mFileManage -->parseSong is null!");
        }
    }

    /**
     * 更新多媒体连接状态
     * @param connect 状态
     */
    public void setConnectStatus(final int connect) {
        Log.i(TAG, "---==== setConnectStatus ====---");
        // Both FileManage and DbManage must be set, although only DbManage is used; if either is
        // null the status is not stored. onClientConnect calls this for every connection code it
        // receives, and the code reaches DbManage from a worker thread.
        if (mFileManage != null && mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.setDeviceConnectStatus(connect);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mFileManage -->setConnectStatus is null!");
        }
    }

    /**
     * 模糊搜索特定种类的歌曲
     * @param searchStr
     * @param filterStr
     * @param onSearchSongsCb
     */
    public void searchSongs(final String searchStr, final String filterStr, final FileManage.SearchSongsCb onSearchSongsCb, final Object device) {
        Log.i(TAG, "---==== searchSongs ====---");
        if (mFileManage != null) {
            // The search runs on its own thread, and its results reach onSearchSongsCb from there,
            // together with the caller's device object.
            Thread thread = new Thread() {
                public void run() {
                    mFileManage.searchSongs(searchStr, filterStr, onSearchSongsCb , device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mFileManage -->searchSongs is null!");
        }
    }

    /**
     * 停止模糊搜素
     */
    public void stopSearchSongs() {
        Log.i(TAG, "---==== stopSearchSongs ====---");
        if (mFileManage != null) {
            // The stop request also gets its own thread, so it has no ordering against the thread
            // started by searchSongs. A stop sent right after a search can reach FileManage first.
            Thread thread = new Thread() {
                public void run() {
                    mFileManage.stopSearchSongs();
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mFileManage -->stopSearchSongs is null!");
        }
    }

    /**
     * 获取多媒体信息
     * @param onGetDeviceInfo 回调对象
     */
    public void getDeviceInfo(PlayerManage.GetDeviceInfoCb onGetDeviceInfo) {
        Log.i(TAG, "---==== getDeviceInfo ====---");
        // Synchronous delegate with a null device argument. onClientConnect calls it with
        // onGetDeviceInfo as soon as a connection opens.
        if (mPlayerManage != null) {
            mPlayerManage.getDeviceInfo(onGetDeviceInfo, null);
        } else {
            Log.i(TAG, "mPlayerManage -->getDeviceInfo is null!");
        }
    }

    /**
     * 获取播放状态
     * @param onGetPlayerStatus 回调对象
     */
    public void getPlayerStatus(PlayerManage.GetPlayerStatusCb onGetPlayerStatus) {
        Log.i(TAG, "---==== getPlayerStatus ====---");
        // Also synchronous. onGetPlayerStatus, the callback used on connect, acts only on
        // status_success.
        if (mPlayerManage != null) {
            mPlayerManage.getPlayerStatus(onGetPlayerStatus, null);
        } else {
            Log.i(TAG, "mPlayerManage -->getPlayerStatus is null!");
        }
    }

    /**
     * 并行获取当前播放清单 仅获取部分信息歌名、歌手、专辑...
     * @param offset 修改开始地址
     * @param number 修改个数
     * @param onGetPlaylistCb 结果回调对象
     */
    public void parallelGetCurrentPlaylist(final int offset, final int number, final PlayerManage.GetPlaylistCb onGetPlaylistCb) {
        Log.i(TAG, "---==== parallelGetCurrentPlaylist( ====---");
        if (mPlayerManage != null) {
            // Calls PlayerManage.parallelGetCurrentPlaylist, a different manager method from the
            // one getCurrentPlayList uses. Both deliver pages through the same GetPlaylistCb
            // signature.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.parallelGetCurrentPlaylist(offset, number, onGetPlaylistCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->parallelGetCurrentPlaylist( is null!");
        }
    }

    /**
     * 获取当前播放清单
     * @param offset 偏移地址
     * @param number 个数
     * @param onGetPlaylistCb 回调对象
     */
    public void getCurrentPlayList(final int offset, final int number, final PlayerManage.GetPlaylistCb onGetPlaylistCb) {
        Log.i(TAG, "---==== getCurrentPlayList ====---");
        if (mPlayerManage != null) {
            // The list arrives in pieces through onGetPlaylistCb, each with its own offset.
            // onGetCurrentPlaylist shows how a consumer rebuilds the whole list: it clears at
            // offset 0 and appends every later page.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.getCurrentPlaylist(offset, number, onGetPlaylistCb);
                }
            };
            thread.start();

        } else {
            Log.i(TAG, "mPlayerManage -->getCurrentPlayList is null!");
        }
    }

    /**
     * 清除并添加到当前播放单指定位置
     * @param entry 插入歌曲index
     * @param songs 插入歌曲
     * @param onSetPlaylistListener 回调对象
     */
    public void clearAddToCurrentPlaylist(int entry, List<SongInfo> songs, PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== clearAddToCurrentPlaylist ====---");
        if (mPlayerManage != null) {
            // Runs on the caller's thread, unlike most playlist edits in this class, which start a
            // worker thread.
            mPlayerManage.clearAddToCurrentPlaylist(entry, songs, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->clearAddToCurrentPlaylist is null!");
        }
    }

    /**
     * 清空并添加到当前播放单
     * @param songs 歌曲对象
     * @param onSetPlaylistListener 回调对象
     */
    public void clearAddToCurrentPlaylist2(int startIndex, List<SongInfo> songs, PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== clearAddToCurrentPlaylist ====---");
        if (mPlayerManage != null) {
            // Passes the same arguments to the same manager method as clearAddToCurrentPlaylist,
            // so the two methods behave identically.
            mPlayerManage.clearAddToCurrentPlaylist(startIndex, songs, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->clearAddToCurrentPlaylist is null!");
        }
    }

    /**
     * 清空并把某一个种类的所有歌曲添加到当前播放清单
     * @param categories 种类
     * @param filterStr 过滤条件
     * @param onSendStatusCb 回调对象
     */
    public void clearAddCategoriesToCurrentPlaylist(final int categories, final String filterStr, final PlayerManage.SetPlaylistCb onSendStatusCb) {
        Log.i(TAG, "---==== removeFromCurrentPlaylist ====---");
        if (mPlayerManage != null) {
            // Asks PlayerManage to fill the current playlist from a category and filterStr, on a
            // worker thread. The result arrives through onSendStatusCb.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.clearAddCategoriesToCurrentPlaylist(categories, filterStr, onSendStatusCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->removeFromCurrentPlaylist is null!");
        }
    }

    /**
     * 添加歌曲到当前播放清单
     * @param insertIndex 播放index
     * @param songInfos 待添加的歌曲
     */
    public void addToCurrentPlaylist(final int insertIndex, final List<SongInfo> songInfos, final PlayerManage.SetPlaylistCb setPlaylistCb) {
        Log.i(TAG, "---==== addToCurrentPlaylist ====---");
        if (mPlayerManage != null) {
            // No copy of the list is made here, so PlayerManage receives the same list object the
            // caller passed. Any change the caller makes before the worker thread runs is visible
            // to the manager.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.addToCurrentPlaylist(insertIndex, songInfos, setPlaylistCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->addToCurrentPlaylist is null!");
        }
    }

    /**
     * 插入歌曲到当前播放单
     * @param insertIndex 播放index
     * @param entry 添加的地址
     * @param songInfos 待添加的歌曲
     */
    public void insertToCurrentPlaylist(final int insertIndex, final int entry, final List<SongInfo> songInfos, final PlayerManage.SetPlaylistCb setPlaylistCb) {
        Log.i(TAG, "---==== insertToCurrentPlaylist ====---");
        if (mPlayerManage != null) {
            // Both insertIndex and entry are forwarded, in that order, to insertToCurrentPlaylist
            // on PlayerManage.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.insertToCurrentPlaylist(insertIndex, entry, songInfos, setPlaylistCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->insertToCurrentPlaylist is null!");
        }
    }

    /**
     * 添加目录到当前播放单
     * @param offset 插入位置
     * @param folders 待添加的目录
     * @param setPlaylistCb 回调对象
     */
    public void insertFolderToCurrentPlaylist(final int offset, final List<String> folders, final PlayerManage.SetPlaylistCb setPlaylistCb) {
        Log.i(TAG, "---==== insertFolderToCurrentPlaylist ====---");
        if (mPlayerManage != null) {
            // Folders are sent as a list of path strings rather than SongInfo objects, unlike
            // insertToCurrentPlaylist.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.insertFolderToCurrentPlaylist(offset, folders, setPlaylistCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->insertFolderToCurrentPlaylist is null!");
        }
    }

    /**
     * 从当前播放单删除
     * @param offset 删除开始index
     * @param number 删除个数
     * @param onSetPlaylistListener 回调对象
     */
    public void removeFromCurrentPlaylist(int offset, int number, PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== removeFromCurrentPlaylist ====---");
        if (mPlayerManage != null) {
            // This overload removes a range given by offset and number; the next one removes by
            // SongInfo. Both run synchronously on the caller's thread, unlike the named-playlist
            // removeFromPlaylist overloads, which start threads.
            mPlayerManage.removeFromCurrentPlaylist(offset, number, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->removeFromCurrentPlaylist is null!");
        }
    }

    /**
     * 从当前播放单删除
     * @param songs 删除歌曲
     * @param onSetPlaylistListener 回调对象
     */
    public void removeFromCurrentPlaylist(List<SongInfo> songs, PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== removeFromCurrentPlaylist2 ====---");
        if (mPlayerManage != null) {
            mPlayerManage.removeFromCurrentPlaylist(songs, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->removeFromCurrentPlaylist2 is null!");
        }
    }

    /**
     * 获取所有播放单的基础信息
     * @param onGetPlaylistInfosCb 回调对象
     */
    public void getPlaylistInfos (PlayerManage.GetPlaylistInfosCb onGetPlaylistInfosCb) {
        Log.d(TAG, "---==== getPlaylistInfos ====---");
        if (mPlayerManage != null) {
            // Returns immediately. The playlist infos come through onGetPlaylistInfosCb on the
            // worker thread.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.getPlaylistInfos(onGetPlaylistInfosCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->getSheetＮameList is null!");
        }
    }

    /**
     * 获取播放单的名称列表
     * @param onGetListNamesCb 回调对象
     */
    public void getSheetNameList (PlayerManage.GetListNamesCb onGetListNamesCb) {
        Log.d(TAG, "---==== getSheetＮameList ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Delegates to PlayerManage.getPlaylistNames; only the public method name
                    // differs.
                    mPlayerManage.getPlaylistNames(onGetListNamesCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->getSheetＮameList is null!");
        }
    }

    /**
     * 从播放单中获取歌曲
     * @param songListName 播放清单名称，比如求"favorite"的内容
     * @param offset
     * @param number
     * @param onGetPlaylistCb
     */
    public void getSongListFromSheet (final String songListName, final int offset, final int number, final PlayerManage.GetPlaylistCb onGetPlaylistCb) {
        Log.i(TAG, "---==== getSongListFromSheet ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // songListName selects the playlist. onClientConnect and
                    // onNotifyPlaylistChanged call this with the name favorite, offset 0 and
                    // number 0, and onGetFavoritelist assembles the pages.
                    mPlayerManage.getPlaylist(songListName, offset, number, onGetPlaylistCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->getSongListFromSheet is null!");
        }
    }

    /**
     * 新建播放清单列表
     * @param songListName 要命名的播放单名称
     * @param onSetPlaylistListener 回调对象
     */
    public void newPlaylist (final String songListName, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== newPlaylist ====---");
        if (mPlayerManage != null) {
            // Create, delete and rename each use one worker thread per call. Issuing a create and
            // then a rename back to back does not guarantee that PlayerManage sees them in that
            // order.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.newPlaylist(songListName, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->newPlaylist is null!");
        }
    }

    /**
     * 删除一个播放清单列表
     * @param songListName 待删除的播放单名称
     * @param onSetPlaylistListener 回调对象
     */
    public void deletePlaylist (final String songListName, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== deletePlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.deletePlaylist(songListName, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->deletePlaylist is null!");
        }
    }

    /**
     * 更改播放单名称
     * @param oldSongListName 旧名称
     * @param newSongListName 新名称
     * @param onSetPlaylistListener 回调对象
     */
    public void renamePlaylist (final String oldSongListName, final String newSongListName, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== renamePlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.renamePlaylist(oldSongListName, newSongListName, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->renamePlaylist is null!");
        }
    }

    /**
     * 新建播放单并添加歌曲
     * @param songListName 播放单名称
     * @param entry 添加地址
     * @param songs 添加歌单
     * @param onSetPlaylistListener 回调对象
     */
    public void newAddToPlaylist(final String songListName, final int entry, final List<SongInfo> songs, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== newAddToPlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Creates the named playlist and fills it in a single manager call. This keeps
                    // the two steps from being split across threads that could run out of order.
                    mPlayerManage.newAddToPlaylist(songListName, entry, songs, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->newAddToPlaylist is null!");
        }
    }

    /**
     * 新建播放单，并添加一个路径下的所有歌曲
     * @param songListName 播放单名称
     * @param dir 路径
     * @param onSetPlaylistListener 回调对象
     */
    public void newAddFolderToPlaylist(final String songListName, final List<String> dir, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== newAddFolderToPlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.newAddFolderToPlaylist(songListName, dir, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->newAddFolderToPlaylist is null!");
        }
    }

    /**
     * 清空播放单或者不存在的单添加并添加到播放单
     * @param songListName 播放单名称
     * @param entry 插入地址
     * @param songs 插入歌单
     * @param onSetPlaylistListener 回调对象
     */
    public void clearAddToPlaylist(final String songListName, final int entry, final List<SongInfo> songs, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== clearAddToPlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Forwards all four arguments unchanged on a worker thread. What clearing
                    // means for a list that does not exist yet is decided by PlayerManage.
                    mPlayerManage.clearAddToPlaylist(songListName, entry, songs, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->clearAddToPlaylist is null!");
        }
    }

    /**
     * 添加到某一个播放单
     * @param songListName 播放单名称
     * @param entry 添加地址
     * @param songs 添加歌单
     * @param onSetPlaylistListener 回调对象
     */
    public void addToPlaylist(final String songListName, final int entry, final List<SongInfo> songs, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.d(TAG, "---==== addToPlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // songs.size() is evaluated on the worker thread. A null list therefore throws
                    // NullPointerException there, after this method has already returned, and the
                    // manager is never called.
                    Log.d(TAG, "songs size = " + songs.size());
                    mPlayerManage.addToPlaylist(songListName, entry, songs, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->addToPlaylist is null!");
        }
    }

    /**
     * 添加一个路径下的所有歌曲
     * @param songListName 播放单名称
     * @param path 添加路径
     * @param onSetPlaylistListener 回调对象
     */
    public void addFolderToPlaylist(final String songListName, final List<String> path, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.d(TAG, "---==== addFolderToPlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Forwarded unchanged on a worker thread, and the outcome reaches
                    // onSetPlaylistListener. Like the other folder calls, it takes path strings
                    // rather than SongInfo objects.
                    mPlayerManage.addFolderToPlaylist(songListName, path, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->addFolderToPlaylist is null!");
        }
    }

    /**
     * 插入到某一个播放单的某个范围
     * @param songListName 播放单名称
     * @param entry 插入地址
     * @param offset 播放偏移地址
     * @param songs 插入歌单
     * @param onSetPlaylistListener 回调对象
     */
    public void insertToPlaylist(final String songListName, final int entry, final int offset, final List<SongInfo> songs, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== insertToPlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // entry and offset are forwarded in this order; PlayerManage decides what they
                    // mean.
                    mPlayerManage.insertToPlaylist(songListName, entry, offset, songs, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->insertToPlaylist is null!");
        }
    }

    /**
     * 从播放单删除某个区域的歌曲
     * @param songListName 播放单名称
     * @param offset 删除偏移地址
     * @param number 删除个数
     * @param onSetPlaylistListener 回调对象
     */
    public void removeFromPlaylist(final String songListName, final int offset, final int number, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== removeFromPlaylist ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Removes a range from a named list. Unlike the current-playlist
                    // removeFromCurrentPlaylist, this runs on a worker thread.
                    mPlayerManage.removeFromPlaylist(songListName, offset, number, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->removeFromPlaylist is null!");
        }
    }

    /**
     * 从播放单删除某些歌曲
     * @param songListName 播放单名称
     * @param songs 删除歌单
     * @param onSetPlaylistListener 删除结果回调
     */
    public void removeFromPlaylist(final String songListName, final List<SongInfo> songs, final PlayerManage.SetPlaylistCb onSetPlaylistListener) {
        Log.i(TAG, "---==== removeFromPlaylist2 ====---");
        if (mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.removeFromPlaylist(songListName, songs, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->removeFromPlaylist2 is null!");
        }
    }

    public void mediaPlaySong(SongInfo song, PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaPlaySong ====---");
        if(mPlayerManage != null) {
            // Playing one song and playing by index run synchronously. play, pause, play/pause,
            // stop, previous, next, seek and mediaPlayList each start a thread, so code that needs
            // a strict order across these calls cannot rely on the threaded ones.
            mPlayerManage.mediaPlaySong(song, onMediaFuncCb);
        } else {
            Log.i(TAG, "mPlayerManage -->mediaPlaySong is null!");
        }
    }

    public void mediaPlayList(final String listName, final int entry, final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaPlayList ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.mediaPlayList(listName, entry, onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaPlayList is null!");
        }
    }

    public void mediaPlayIndex(int entry, int index, PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaPlayIndex ====---");
        if(mPlayerManage != null) {
            mPlayerManage.mediaPlayIndex(entry, index, onMediaFuncCb);
        } else {
            Log.i(TAG, "mPlayerManage -->mediaPlayIndex is null!");
        }
    }

    public void mediaPlay(final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaPlay ====---");
        if(mPlayerManage != null) {
            // Each transport command gets its own thread. A quick play followed by pause may
            // therefore reach PlayerManage as pause then play, and the callback reports each
            // command's TransmitStatus separately.
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.mediaPlay(onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaPlay is null!");
        }
    }

    public void mediaPause(final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaPause ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.mediaPause(onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaPause is null!");
        }
    }

    public void mediaPlayPause(final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaPlayPause ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.mediaPlayPause(onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaPlayPause is null!");
        }
    }

    public void mediaStop(final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaStop ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.mediaStop(onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaStop is null!");
        }
    }

    public void mediaPrev(final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaPrev ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.mediaPrev(onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaPrev is null!");
        }
    }

    public void mediaNext(final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaNext ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.mediaNext(onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaNext is null!");
        }
    }

    public void mediaSeekTo(final int offset, final PlayerManage.MediaFuncCb onMediaFuncCb) {
        Log.i(TAG, "---==== mediaSeekTo ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // offset is passed unchanged on the worker thread; its unit is whatever
                    // PlayerManage expects.
                    mPlayerManage.mediaSeekTo(offset, onMediaFuncCb);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->mediaSeekTov is null!");
        }
    }

    /**
     * 获取配置信息
     * @param onGetAppConfig 回调对象
     */
    public void configGetAppConfig (PlayerManage.GetAppConfigCb onGetAppConfig) {
        Log.i(TAG, "---==== configGetAppConfig ====---");
        if(mPlayerManage != null) {
            // Synchronous. onClientConnect uses it with onGetAppConfigCb, which stores the config
            // in SlidingApplication on success.
            mPlayerManage.configGetAppConfig(onGetAppConfig);
        } else {
            Log.i(TAG, "mPlayerManage -->configGetAppConfig is null!");
        }
    }

    /**
     * 设置设备名称
     * @param name 名称
     * @param onSetPlaylistListener 回调对象
     */
    public void setDeviceName(String name, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== setDeviceName ====---");
        if(mPlayerManage != null) {
            // Runs on the caller's thread. A later name change made on the device is reported
            // separately through onNotifyDeviceNameChangedListener, as msg_update_device_name.
            mPlayerManage.setDeviceName(name, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->setDeviceName is null!");
        }
    }

    /**
     * 获取Airable信息
     * @param onGetAirableInfoCb 回调对象
     * @param device 设备对象
     */
    public void getAirableInfo(PlayerManage.GetAirableInfoCb onGetAirableInfoCb, Object device) {
        Log.i(TAG, "---==== getAirableInfo ====---");
        if(mPlayerManage != null) {
            // Unlike most wrappers in this class, this one passes the caller's device object
            // through instead of null.
            mPlayerManage.getAirableInfo(onGetAirableInfoCb, device);
        } else {
            Log.i(TAG, "mPlayerManage -->getAirableInfo is null!");
        }
    }

    /**
     * 获取蓝牙播放的歌曲信息
     * @param params 查询参数
     * @param onGetBluetoochAudioInfoCb 回调对象
     * @param device 设备对象
     */
    public void getBluetoochAudioInfo(String params, PlayerManage.GetBluetoochAudioInfoCb onGetBluetoochAudioInfoCb, Object device) {
        Log.i(TAG, "---==== getBluetoochAudioInfo ====---");
        if(mPlayerManage != null) {
            // params is forwarded as is. Pushed updates of the same kind of information arrive
            // through onNotifyBluetoochAudioInfoListener.
            mPlayerManage.getBluetoochAudioInfo(params, onGetBluetoochAudioInfoCb, device);
        } else {
            Log.i(TAG, "mPlayerManage -->getBluetoochAudioInfo is null!");
        }
    }

    /**
     * 设置自动开机音量
     * @param volume 音量
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetBootVolume (int volume, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetBootVolume ====---");
        if(mPlayerManage != null) {
            // The config setters are split between two modes. Boot volume, volume step, DSP
            // resample rate, filter, volume, XLR, RCA, earphone, earphone gain and external input
            // run synchronously. Play mode, screen mode, language, DSD mode, fixed sample rate,
            // gapless, breakpoint, jump song, mute, external USB DAC and USB audio to PC each
            // start a worker thread.
            mPlayerManage.configSetBootVolume(volume, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetBootVolume is null!");
        }
    }

    /**
     * 设置播放模式
     * @param mode 播放模式
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetPlayMode(final int mode, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetPlayMode ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetPlayMode(mode, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetPlayMode is null!");
        }
    }

    /**
     * 设置屏幕显示模式
     * @param mode 屏幕模式
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetScreenMode(final int mode, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetScreenMode ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetScreenMode(mode, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetScreenMode is null!");
        }
    }

    /**
     * 设置语言
     * @param language 语言标识
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetLanguage(final int language, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetLanguage ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetLanguage(language, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetLanguage is null!");
        }
    }

    /**
     * 设置Dsd模式
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetDsdMode(final int dsdMode, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetDsdMode ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetDsdMode(dsdMode, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetDsdMode is null!");
        }
    }

    /**
     * 设置定频模式
     * @param enable 是否使能
     * @param fixSamplerate 定频采样率
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetFixSamplerate(final boolean enable, final int fixSamplerate, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetFixSamplerate ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // enable and the fixed rate are always sent together, so the rate value is
                    // passed even when enable is false.
                    mPlayerManage.configSetFixSamplerate(enable, fixSamplerate, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetFixSamplerate is null!");
        }
    }

    /**
     * 设置无缝播放
     * @param enable 是否使能
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetGapless(final boolean enable, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetGapless ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetGapless(enable, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetGapless is null!");
        }
    }

    /**
     * 设置断点播放
     * @param enable 是否使能
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetBreakpoint(final boolean enable, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetBreakpoint ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetBreakpoint(enable, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetBreakpoint is null!");
        }
    }

    /**
     * 设置跳过无效播放
     * @param enable 是否使能
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetJumpSong(final boolean enable, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetJumpSong ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetJumpSong(enable, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetJumpSong is null!");
        }
    }

    /**
     * 获取系统配置
     * @param onSysConfig 回调对象
     */
    public void configGetSysConfig(PlayerManage.GetSysConfigCb onSysConfig) {
        Log.i(TAG, "---==== configGetSysConfig ====---");
        if(mPlayerManage != null) {
            // Synchronous. onClientConnect passes onSysConfigListener, whose stored result is the
            // baseline that onNotifySystemChanged later compares against.
            mPlayerManage.configGetSysConfig(onSysConfig);
        } else {
            Log.i(TAG, "mPlayerManage -->configGetSysConfig is null!");
        }
    }

    /**
     * 设置音量步进值
     * @param volume 音量步进值
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetVolumeStep(int volume, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetVolumeStep ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetVolumeStep(volume, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetVolumeStep is null!");
        }
    }

    /**
     * 设置Dsp重采样频率
     * @param dspResamplerate rate
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetDspResamplerate(int dspResamplerate, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetDspResamplerate ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetDspResamplerate(dspResamplerate, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetDspResamplerate is null!");
        }
    }

    /**
     * 设置滤波器值
     * @param filter
     * @param onSetPlaylistListener
     */
    public void configSetFilter(int filter, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetFilter ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetFilter(filter, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetFilter is null!");
        }
    }

    /**
     * 设置音量
     * @param volume 音量
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetVolume (int volume, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetVolume ====---");
        if(mPlayerManage != null) {
            // Volume is set synchronously while mute goes through a thread, so a volume change and
            // an unmute issued together have no fixed order.
            mPlayerManage.configSetVolume(volume, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetVolume is null!");
        }
    }

    /**
     * 设置Mute值
     * @param mute
     * @param onSetPlaylistListener
     */
    public void configSetMute(final boolean mute, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetMute ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetMute(mute, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetMute is null!");
        }
    }

    /**
     * 设置Xlr使能
     * @param enable enable
     * @param onSetPlaylistListener 设置结果回调对象
     */
    public void configSetAudioXlr(boolean enable, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetAudioXlr ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetAudioXlr(enable, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetAudioXlr is null!");
        }
    }

    /**
     * 设置Rca使能
     * @param enable enable
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetAudioRca(boolean enable, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetAudioRca ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetAudioRca(enable, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetAudioRca is null!");
        }
    }

    /**
     * 设置earphone使能
     * @param enable enable
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetEarphone(boolean enable, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetEarphone ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetEarphone(enable, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetEarphone is null!");
        }
    }

    /**
     * 设置耳机增益
     * @param gain 增益值
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetEarphoneGain(int gain, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetEarphoneGain ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetEarphoneGain(gain, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetEarphoneGain is null!");
        }
    }

    /**
     * 设置外置DAC
     * @param enable 是否使能
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetExternUsbDac(final boolean enable, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetExternUsbDac ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetExternUsbDac(enable, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetExternUsbDac is null!");
        }
    }

    /**
     * 设置Usb音频到PC
     * @param set set
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetUsbAudioToPc(final boolean set, final PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetUsbAudioToPc ====---");
        if(mPlayerManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mPlayerManage.configSetUsbAudioToPc(set, onSetPlaylistListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mPlayerManage -->configSetUsbAudioToPc is null!");
        }
    }

    /**
     * 设置外置音频输入源
     * @param input input
     * @param onSetPlaylistListener 回调对象
     */
    public void configSetExternAudioInput(int input, PlayerManage.SetConfigCb onSetPlaylistListener) {
        Log.i(TAG, "---==== configSetExternAudioInput ====---");
        if(mPlayerManage != null) {
            mPlayerManage.configSetExternAudioInput(input, onSetPlaylistListener);
        } else {
            Log.i(TAG, "mPlayerManage -->configSetExternAudioInput is null!");
        }
    }

    /**
     * 扫描磁盘
     * @param uuids
     * @param param
     * @param onScanDisksCb
     * @param device
     */
    public void scanDisks (final List<String> uuids, final ScanParam param, final DbManage.ScanDisksCb onScanDisksCb, final Object device) {
        Log.i(TAG, "---==== scanDisks ====---");
        // Sent from a worker thread. The caller's device object is forwarded as is, unlike the
        // many wrappers that pass null.
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.scanDisks(uuids, param, onScanDisksCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->scanDisks is null!");
        }
    }

    /**
     * 扫描磁盘目录
     * @param dirs
     * @param param
     * @param onScanDisksCb
     * @param device
     */
    public void scanDiskFolders (final List<String> dirs, final ScanParam param, final DbManage.ScanDisksCb onScanDisksCb, final Object device) {
        Log.i(TAG, "---==== scanDiskFolders ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Works like scanDisks, but takes a list of directories instead of disk uuids.
                    mDbManage.scanDiskFolders(dirs, param, onScanDisksCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->scanDiskFolders is null!");
        }
    }

    /**
     * 停止扫描磁盘目录
     * @param onScanDisksCb
     * @param device
     */
    public void stopScanDisks (final DbManage.ScanDisksCb onScanDisksCb, final Object device) {
        Log.i(TAG, "---==== stopScanDisks ====---");
        if (mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // The stop runs on its own thread too, so it has no ordering guarantee against
                    // a scan started just before it.
                    mDbManage.stopScanDisks(onScanDisksCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->stopScanDisks is null!");
        }
    }

    /**
     * 清空数据库中的 music和其余数据
     * @param params
     * @param onClearDbInfosCb
     * @param device
     */
    public void clearDbInfos (List<DbInfo> params, DbManage.ClearDbInfosCb onClearDbInfosCb, Object device) {
        Log.i(TAG, "---==== clearDbInfos ====---");
        if(mDbManage != null) {
            // Synchronous. The list of DbInfo entries is forwarded unchanged, including when it is
            // empty.
            mDbManage.clearDbInfos(params, onClearDbInfosCb, device);
        } else {
            Log.i(TAG, "mDbManage -->clearDbInfos is null!");
        }
    }

    /**
     * 获取数据库信息
     * @param onDbInfosCb
     * @param device
     */
    public void getDbInfos (DbManage.GetDbInfosCb onDbInfosCb, Object device) {
        Log.i(TAG, "---==== getDbInfos ====---");
        if(mDbManage != null) {
            mDbManage.getDbInfos(onDbInfosCb, device);
        } else {
            Log.i(TAG, "mDbManage -->getDbInfos is null!");
        }
    }

    /**
     * 从数据库获取歌曲列表
     * @param offset
     * @param number
     * @param onDbSongsCb
     * @param device
     */
    public void dbGetSongList (final int offset, final int number, final DbManage.GetDbSongsCb onDbSongsCb, final Object device) {
        Log.i(TAG, "---==== dbGetSongList ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // offset and number page through the database song list. Each call makes its
                    // own thread, so pages requested one after another may be answered in any
                    // order.
                    mDbManage.dbGetSongList(offset, number, onDbSongsCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetSongList is null!");
        }
    }

    /**
     * 从数据库获取DSD格式的歌曲列表
     * @param offset offset
     * @param number 歌曲个数
     * @param onDbSongsCb 回调对象
     * @param device 设备
     */
    public void dbGetDsdSongList (final int offset, final int number, final DbManage.GetDbSongsCb onDbSongsCb, final Object device) {
        Log.i(TAG, "---==== dbGetDsdSongList ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // DSD and PCM lists use separate manager queries, with the same paging
                    // arguments as dbGetSongList.
                    mDbManage.dbGetDsdSongList(offset, number, onDbSongsCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetDsdSongList is null!");
        }
    }

    /**
     * 从数据库获取PCM格式的歌曲列表
     * @param offset offset
     * @param number 歌曲个数
     * @param onDbSongsCb 回调对象
     * @param device 设备
     */
    public void dbGetPcmSongList (final int offset, final int number, final DbManage.GetDbSongsCb onDbSongsCb, final Object device) {
        Log.i(TAG, "---==== dbGetPcmSongList ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.dbGetPcmSongList(offset, number, onDbSongsCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetPcmSongList is null!");
        }
    }

    /**
     * 从数据库获取专辑
     * @param offset
     * @param number
     * @param onDbCategoriesCb
     * @param device
     */
    public void dbGetAlbumList (final int offset, final int number, final DbManage.GetDbCategoriesCb onDbCategoriesCb, final Object device) {
        Log.i(TAG, "---==== dbGetAlbumList ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Album, artist and genre lists come back as category entries through
                    // GetDbCategoriesCb rather than as songs.
                    mDbManage.dbGetAlbumList(offset, number, onDbCategoriesCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetAlbumList is null!");
        }
    }

    /**
     * 从数据库获取歌手
     * @param offset
     * @param number
     * @param onDbCategoriesCb
     * @param device
     */
    public void dbGetArtistList (final int offset, final int number, final DbManage.GetDbCategoriesCb onDbCategoriesCb, final Object device) {
        Log.i(TAG, "---==== dbGetArtistList ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.dbGetArtistList(offset, number, onDbCategoriesCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetArtistList is null!");
        }
    }

    /**
     * 从数据库获取风格
     * @param offset
     * @param number
     * @param onDbCategoriesCb
     * @param device
     */
    public void dbGetGenreList (final int offset, final int number, final DbManage.GetDbCategoriesCb onDbCategoriesCb, final Object device) {
        Log.i(TAG, "---==== dbGetGenreList ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.dbGetGenreList(offset, number, onDbCategoriesCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetGenreList is null!");
        }
    }

    /**
     * 获取某一个专辑的所有歌曲
     * @param album
     * @param offset
     * @param number
     * @param onDbCategoriesSongsCb
     * @param device
     */
    public void dbGetSongsInAlbum(final String album, final int offset, final int number, final DbManage.GetDbCategoriesSongsCb onDbCategoriesSongsCb, final Object device) {
        Log.i(TAG, "---==== dbGetSongsInAlbum ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // The album name filters the songs, and paging works as in dbGetSongList. The
                    // songs arrive through GetDbCategoriesSongsCb.
                    mDbManage.dbGetSongsInAlbum(album, offset, number, onDbCategoriesSongsCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetSongsInAlbum is null!");
        }
    }

    /**
     * 获取某一个歌手的所有歌曲
     * @param artist
     * @param offset
     * @param number
     * @param onDbCategoriesSongsCb
     * @param device
     */
    public void dbGetSongsInArtist(final String artist, final int offset, final int number, final DbManage.GetDbCategoriesSongsCb onDbCategoriesSongsCb, final Object device) {
        Log.i(TAG, "---==== dbGetSongsInArtist ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.dbGetSongsInArtist(artist, offset, number, onDbCategoriesSongsCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetSongsInArtist is null!");
        }
    }

    /**
     * 获取某一个风格的所有歌曲
     * @param genre
     * @param offset
     * @param number
     * @param onDbCategoriesSongsCb
     * @param device
     */
    public void dbGetSongsInGenre(final String genre, final int offset, final int number, final DbManage.GetDbCategoriesSongsCb onDbCategoriesSongsCb, final Object device) {
        Log.i(TAG, "---==== dbGetSongsInGenre ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.dbGetSongsInGenre(genre, offset, number, onDbCategoriesSongsCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbGetSongsInGenre is null!");
        }
    }

    /**
     * 数据库获取歌曲
     * @param type
     * @param filter
     * @param offset
     * @param number
     * @param onDbSongsCb
     * @param device
     */
    public void dbFindSongs(final int type, final String filter, final int offset, final int number, final DbManage.GetDbSongsCb onDbSongsCb, final Object device) {
        Log.i(TAG, "---==== dbFindSongs ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // type and filter are forwarded unchanged together with the paging values, and
                    // the results come through GetDbSongsCb.
                    mDbManage.dbFindSongs(type, filter, offset, number, onDbSongsCb, device);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->dbFindSongs is null!");
        }
    }

    /**
     * 清楚songs缓存
     */
    public void clearDbSongsCache() {
        Log.i(TAG, "---==== clearDbSongsCache ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    // Each cache clear runs on a worker thread. A dbGet call made right after it
                    // has no guaranteed ordering against the clear.
                    mDbManage.clearDbSongsCache();
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->clearDbSongsCache is null!");
        }
    }

    /**
     * 清楚DsdSongs缓存
     */
    public void clearDbDsdSongsCache() {
        Log.i(TAG, "---==== clearDbDsdSongsCache ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.clearDbDsdSongsCache();
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->clearDbDsdSongsCache is null!");
        }
    }

    /**
     * 清楚PcmSongs缓存
     */
    public void clearDbPcmSongsCache() {
        Log.i(TAG, "---==== clearDbPcmSongsCache ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.clearDbPcmSongsCache();
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->clearDbPcmSongsCache is null!");
        }
    }

    /**
     * 清楚Albums缓存
     */
    public void clearDbAlbumsCache() {
        Log.i(TAG, "---==== clearDbAlbumsCache ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.clearDbAlbumsCache();
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->clearDbAlbumsCache is null!");
        }
    }

    /**
     * 清楚Artist缓存
     */
    public void clearDbArtistsCache() {
        Log.i(TAG, "---==== clearDbArtistsCache ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.clearDbArtistsCache();
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->clearDbArtistsCache is null!");
        }
    }

    /**
     * 清楚Genres缓存
     */
    public void clearDbGenresCache() {
        Log.i(TAG, "---==== clearDbGenresCache ====---");
        if(mDbManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mDbManage.clearDbGenresCache();
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mDbManage -->clearDbGenresCache is null!");
        }
    }

    /**
     * 获取专辑封面路径
     * @param uuid
     * @param filename
     * @return
     */
    public String getLocalPath(String uuid, String filename) {
        Log.i(TAG, "---==== getLocalPath ====---");
        String path = "";
        if(mImageManage != null) {
            // Returns an empty string when ImageManage is gone. Otherwise it returns the path
            // ImageManage derives from the disk uuid and file name.
            path = mImageManage.getLocalPath(uuid, filename);
        } else {
            Log.i(TAG, "mImageManage -->getLocalPath is null!");
        }
        return path;
    }

    /**
     * 获取专辑封面
     * @param uuid
     * @param filename
     * @param onGetPictureCb
     * @param device
     */
    public void getAlbumCover(String uuid, String filename, ImageManage.GetPictureCb onGetPictureCb, Object device) {
        Log.i(TAG, "---==== getAlbumCover ====---");
        if(mImageManage != null) {
            // The picture arrives later through onGetPictureCb. onGetPicture below is a callback
            // that then resolves the local path with getLocalPath.
            mImageManage.getAlbumCover(uuid, filename, onGetPictureCb, device);
        } else {
            Log.i(TAG, "mImageManage -->getAlbumCover is null!");
        }
    }

    /**
     * 注册歌曲信息变化回调
     * @param onNotifyDetailedSongInfoListener
     */
    public void registerNotifyDetailedSongInfoCb (final NotifyManage.OnNotifyDetailedSongInfoListener onNotifyDetailedSongInfoListener) {
        Log.i(TAG, "---==== registerNotifyDetailedSongInfoCb ====---");
        if(mNotifyManage != null) {
            // Registration happens on a worker thread, so a notification sent right after this
            // method returns may arrive before the listener is registered.
            Thread thread = new Thread() {
                public void run() {
                    mNotifyManage.registerNotifyDetailedSongInfoCb(onNotifyDetailedSongInfoListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyDetailedSongInfoCb is null!");
        }
    }

    /**
     * 反注册歌曲信息变化回调
     * @param onNotifyDetailedSongInfoListener
     */
    public void unregisterNotifyDetailedSongInfoCb (final NotifyManage.OnNotifyDetailedSongInfoListener onNotifyDetailedSongInfoListener) {
        Log.i(TAG, "---==== unregisterNotifyDetailedSongInfoCb ====---");
        // The manager is copied into a local before the thread starts. releaseMsgProtocol calls
        // this through unregisterPubCb and then nulls mNotifyManage, so the worker must not read
        // the field.
        final NotifyManage notifyManage = mNotifyManage;
        if(notifyManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    notifyManage.unregisterNotifyDetailedSongInfoCb(onNotifyDetailedSongInfoListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyDetailedSongInfoCb is null!");
        }
    }

    /**
     * 注册声卡变化的回调
     * @param onNotifySoundCardChangedListener
     */
    public void registerNotifySoundCardChangedCb (final NotifyManage.OnNotifySoundCardChangedListener onNotifySoundCardChangedListener) {
        Log.i(TAG, "---==== registerNotifySoundCardChangedCb ====---");
        if(mNotifyManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mNotifyManage.registerNotifySoundCardChangedCb(onNotifySoundCardChangedListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifySoundCardChangedCb is null!");
        }
    }

    /**
     * 反注册声卡变化的回调
     * @param onNotifySoundCardChangedListener
     */
    public void unregisterNotifySoundCardChangedCb (final NotifyManage.OnNotifySoundCardChangedListener onNotifySoundCardChangedListener) {
        Log.i(TAG, "---==== unregisterNotifySoundCardChangedCb ====---");
        // Uses the same local capture as unregisterNotifyDetailedSongInfoCb, so the removal still
        // has a target after release nulls the field.
        final NotifyManage notifyManage = mNotifyManage;
        if(notifyManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    notifyManage.unregisterNotifySoundCardChangedCb(onNotifySoundCardChangedListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifySoundCardChangedCb is null!");
        }
    }

    /**
     * 注册播放进度变化回调
     * @param onNotifyTimePositionListener
     */
    public void registerNotifyTimePositionCb (final NotifyManage.OnNotifyTimePositionListener onNotifyTimePositionListener) {
        Log.i(TAG, "---==== registerNotifyTimePositionCb ====---");
        if(mNotifyManage != null) {
            Thread thread = new Thread() {
                public void run() {
                    mNotifyManage.registerNotifyTimePositionCb(onNotifyTimePositionListener);
                }
            };
            thread.start();
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyTimePositionCb is null!");
        }
    }

    /**
     * 反注册播放进度变化回调
     * @param onNotifyTimePositionListener
     */
    public void unregisterNotifyTimePositionCb (NotifyManage.OnNotifyTimePositionListener onNotifyTimePositionListener) {
        Log.i(TAG, "---==== unregisterNotifyTimePositionCb ====---");
        // From here on, registration and unregistration are synchronous, so the listener is in
        // place, or gone, when the call returns.
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyTimePositionCb(onNotifyTimePositionListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyTimePositionCb is null!");
        }
    }

    /**
     * 注册播放状态变化的回调
     * @param onNotifyPlayStatusListener
     */
    public void registerNotifyPlayStatusCb (NotifyManage.OnNotifyPlayStatusListener onNotifyPlayStatusListener) {
        Log.i(TAG, "---==== registerNotifyPlayStatusCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyPlayStatusCb(onNotifyPlayStatusListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyPlayStatusCb is null!");
        }
    }

    /**
     * 反注册播放状态变化的回调
     * @param onNotifyPlayStatusListener
     */
    public void unregisterNotifyPlayStatusCb (NotifyManage.OnNotifyPlayStatusListener onNotifyPlayStatusListener) {
        Log.i(TAG, "---==== unregisterNotifyPlayStatusCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyPlayStatusCb(onNotifyPlayStatusListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyPlayStatusCb is null!");
        }
    }

    /**
     * 注册播放模式变化的回调
     * @param onNotifyPlayModeListener
     */
    public void registerNotifyPlayModeCb (NotifyManage.OnNotifyPlayModeListener onNotifyPlayModeListener) {
        Log.i(TAG, "---==== registerNotifyPlayModeCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyPlayModeCb(onNotifyPlayModeListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyPlayModeCb is null!");
        }
    }

    /**
     * 反注册播放模式变化的回调
     * @param onNotifyPlayModeListener
     */
    public void unregisterNotifyPlayModeCb (NotifyManage.OnNotifyPlayModeListener onNotifyPlayModeListener) {
        Log.i(TAG, "---==== unregisterNotifyPlayModeCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyPlayModeCb(onNotifyPlayModeListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyPlayModeCb is null!");
        }
    }

    /**
     * 注册播放内容变化回调
     * @param onNotifyPlayerChangedListener
     */
    public void registerNotifyPlayerChangedCb (NotifyManage.OnNotifyPlayerChangedListener onNotifyPlayerChangedListener) {
        Log.i(TAG, "---==== registerNotifyPlayerChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyPlayerChangedCb(onNotifyPlayerChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyPlayerChangedCb is null!");
        }
    }

    /**
     * 反注册播放内容变化回调
     * @param onNotifyPlayerChangedListener
     */
    public void unregisterNotifyPlayerChangedCb (NotifyManage.OnNotifyPlayerChangedListener onNotifyPlayerChangedListener) {
        Log.i(TAG, "---==== unregisterNotifyPlayerChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyPlayerChangedCb(onNotifyPlayerChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyPlayerChangedCb is null!");
        }
    }

    /**
     * 注册播放单名称变化回调
     * @param onNotifyListener
     */
    public void registerNotifyPlaylistNamesChangedCb (NotifyManage.OnNotifyListener onNotifyListener) {
        Log.i(TAG, "---==== registerNotifyPlaylistNamesChangedCb ====---");
        // The playlist-names, database-changed and reboot channels all take a plain
        // OnNotifyListener. Which event a listener hears depends only on the method used to
        // register it.
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyPlaylistNamesChangedCb(onNotifyListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyPlaylistNamesChangedCb is null!");
        }
    }

    /**
     * 反注册播放单名称变化回调
     * @param onNotifyListener
     */
    public void unregisterNotifyPlaylistNamesChangedCb (NotifyManage.OnNotifyListener onNotifyListener) {
        Log.i(TAG, "---==== unregisterNotifyPlaylistNamesChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyPlaylistNamesChangedCb(onNotifyListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyPlaylistNamesChangedCb is null!");
        }
    }

    /**
     * 注册播放单变化回调
     * @param onNotifyPlayListChangedListener
     */
    public void registerNotifyPlaylistChangedCb (NotifyManage.OnNotifyPlayListChangedListener onNotifyPlayListChangedListener) {
        Log.i(TAG, "---==== registerNotifyPlaylistChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyPlaylistChangedCb(onNotifyPlayListChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyPlaylistChangedCb is null!");
        }
    }

    /**
     * 反注册播放单变化回调
     * @param onNotifyPlayListChangedListener
     */
    public void unregisterNotifyPlaylistChangedCb (NotifyManage.OnNotifyPlayListChangedListener onNotifyPlayListChangedListener) {
        Log.i(TAG, "---==== unregisterNotifyPlaylistChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyPlaylistChangedCb(onNotifyPlayListChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyPlaylistChangedCb is null!");
        }
    }

    /**
     * 注册播放系统变化回调
     * @param onNotifySystemChangedListener
     */
    public void registerNotifySystemChangedCb (NotifyManage.OnNotifySystemChangedListener onNotifySystemChangedListener) {
        Log.i(TAG, "---==== registerNotifySystemChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifySystemChangedCb(onNotifySystemChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifySystemChangedCb is null!");
        }
    }

    /**
     * 反注册播放系统变化回调
     * @param onNotifySystemChangedListener
     */
    public void unregisterNotifySystemChangedCb (NotifyManage.OnNotifySystemChangedListener onNotifySystemChangedListener) {
        Log.i(TAG, "---==== unregisterNotifySystemChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifySystemChangedCb(onNotifySystemChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifySystemChangedCb is null!");
        }
    }

    /**
     * 注册播放配置变化回调
     * @param onNotifyConfigChangedListener
     */
    public void registerNotifyConfigChangedCb (NotifyManage.OnNotifyConfigChangedListener onNotifyConfigChangedListener) {
        Log.i(TAG, "---==== registerNotifyConfigChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyConfigChangedCb(onNotifyConfigChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyConfigChangedCb is null!");
        }
    }

    /**
     * 反注册播放配置变化回调
     * @param onNotifyConfigChangedListener
     */
    public void unregisterNotifyConfigChangedCb (NotifyManage.OnNotifyConfigChangedListener onNotifyConfigChangedListener) {
        Log.i(TAG, "---==== unregisterNotifyConfigChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyConfigChangedCb(onNotifyConfigChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyConfigChangedCb is null!");
        }
    }

    /**
     * 扫描磁盘/文件夹状态回调
     * @param onNotifyScanStatusListener
     */
    public void registerNotifyScanStatusCb (NotifyManage.OnNotifyScanStatusListener onNotifyScanStatusListener) {
        Log.i(TAG, "---==== registerNotifyScanStatusCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyScanStatusCb(onNotifyScanStatusListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyScanStatusCb is null!");
        }
    }

    /**
     * 反注册扫描磁盘/文件夹状态回调
     * @param onNotifyScanStatusListener
     */
    public void unregisterNotifyScanStatusCb (NotifyManage.OnNotifyScanStatusListener onNotifyScanStatusListener) {
        Log.i(TAG, "---==== unregisterNotifyScanStatusCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyScanStatusCb(onNotifyScanStatusListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyScanStatusCb is null!");
        }
    }

    /**
     * 注册数据库发生变化的回调
     * @param onNotifyListener
     */
    public void registerNotifyDatabaseChangedCb (NotifyManage.OnNotifyListener onNotifyListener) {
        Log.i(TAG, "---==== registerNotifyDatabaseChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyDatabaseChangedCb(onNotifyListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyDatabaseChangedCb is null!");
        }
    }

    /**
     * 反注册数据库发生变化的回调
     * @param onNotifyListener
     */
    public void unregisterNotifyDatabaseChangedCb (NotifyManage.OnNotifyListener onNotifyListener) {
        Log.i(TAG, "---==== unregisterNotifyDatabaseChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyDatabaseChangedCb(onNotifyListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyDatabaseChangedCb is null!");
        }
    }

    /**
     * 注册磁盘信息变化回调
     * @param onNotifyDisksChangedListener
     */
    public void registerNotifyDisksChangedCb (NotifyManage.OnNotifyDisksChangedListener onNotifyDisksChangedListener) {
        Log.i(TAG, "---==== registerNotifyDisksChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyDisksChangedCb(onNotifyDisksChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyDisksChangedCb is null!");
        }
    }

    /**
     * 反注册磁盘信息变化回调
     * @param onNotifyDisksChangedListener
     */
    public void unregisterNotifyDisksChangedCb (NotifyManage.OnNotifyDisksChangedListener onNotifyDisksChangedListener) {
        Log.i(TAG, "---==== unregisterNotifyDisksChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyDisksChangedCb(onNotifyDisksChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyDisksChangedCb is null!");
        }
    }

    /**
     * 注册多媒体重启的回调
     * @param onNotifyListener
     */
    public void registerNotifyRebootDeviceCb (NotifyManage.OnNotifyListener onNotifyListener) {
        Log.i(TAG, "---==== registerNotifyRebootDeviceCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyRebootDevice(onNotifyListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyRebootDeviceCb is null!");
        }
    }

    /**
     * 反注册多媒体重启的回调
     * @param onNotifyListener
     */
    public void unregisterNotifyRebootDeviceCb (NotifyManage.OnNotifyListener onNotifyListener) {
        Log.i(TAG, "---==== unregisterNotifyRebootDeviceCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyRebootDevice(onNotifyListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyRebootDeviceCb is null!");
        }
    }

    /**
     * 注册检查更新回调
     * @param onNotifyUpdateInfoListener
     */
    public void registerNotifyUpdateInfoCb (NotifyManage.OnNotifyUpdateInfoListener onNotifyUpdateInfoListener) {
        Log.i(TAG, "---==== registerNotifyUpdateInfoCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyUpdateInfoCb(onNotifyUpdateInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyUpdateInfoCb is null!");
        }
    }

    /**
     * 反注册检查更新回调
     * @param onNotifyUpdateInfoListener
     */
    public void unregisterNotifyUpdateInfoCb (NotifyManage.OnNotifyUpdateInfoListener onNotifyUpdateInfoListener) {
        Log.i(TAG, "---==== unregisterNotifyUpdateInfoCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyUpdateInfoCb(onNotifyUpdateInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyUpdateInfoCb is null!");
        }
    }

    /**
     * 注册蓝牙歌曲播放信息的回调
     * @param onNotifyBluetoochAudioInfoListener
     */
    public void registerNotifyBluetoochAudioInfoCb (NotifyManage.OnNotifyBluetoochAudioInfoListener onNotifyBluetoochAudioInfoListener) {
        Log.i(TAG, "---==== registerNotifyInputSourceInfoCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyBluetoochAudioInfoCb(onNotifyBluetoochAudioInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyBluetoochAudioInfoCb is null!");
        }
    }

    /**
     * 反注册蓝牙歌曲播放信息的回调
     * @param onNotifyBluetoochAudioInfoListener
     */
    public void unregisterNotifyBluetoochAudioInfoCb (NotifyManage.OnNotifyBluetoochAudioInfoListener onNotifyBluetoochAudioInfoListener) {
        Log.i(TAG, "---==== unregisterNotifyBluetoochAudioInfoCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyBluetoochAudioInfoCb(onNotifyBluetoochAudioInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyBluetoochAudioInfoCb is null!");
        }
    }

    /**
     * 注册当前pcm信源信息的回调
     * @param onNotifyInputSourceInfoListener
     */
    public void registerNotifyInputSourceInfoCb (NotifyManage.OnNotifyInputSourceInfoListener onNotifyInputSourceInfoListener) {
        Log.i(TAG, "---==== registerNotifyInputSourceInfoCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyInputSourceInfoCb(onNotifyInputSourceInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyInputSourceInfoCb is null!");
        }
    }

    /**
     * 反注册当前pcm信源信息的回调
     * @param onNotifyInputSourceInfoListener
     */
    public void unregisterNotifyInputSourceInfoCb (NotifyManage.OnNotifyInputSourceInfoListener onNotifyInputSourceInfoListener) {
        Log.i(TAG, "---==== unregisterNotifyInputSourceInfoCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyInputSourceInfoCb(onNotifyInputSourceInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyInputSourceInfoCb is null!");
        }
    }

    /**
     * 注册当前收藏歌曲信息的回调
     * @param onNotifyFavoriteSongInfosListener
     */
    public void registerNotifyFavoriteSongInfosCb(NotifyManage.OnNotifyFavoriteSongInfosListener onNotifyFavoriteSongInfosListener) {
        Log.i(TAG, "---==== registerNotifyFavoriteSongInfosCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyFavoriteSongInfosCb(onNotifyFavoriteSongInfosListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyFavoriteSongInfosCb is null!");
        }
    }

    /**
     * 反注册当前收藏歌曲信息的回调
     * @param onNotifyFavoriteSongInfosListener
     */
    public void unregisterNotifyFavoriteSongInfosCb(NotifyManage.OnNotifyFavoriteSongInfosListener onNotifyFavoriteSongInfosListener) {
        Log.i(TAG, "---==== unregisterNotifyFavoriteSongInfosCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyFavoriteSongInfosCb(onNotifyFavoriteSongInfosListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyFavoriteSongInfosCb is null!");
        }
    }

    /**
     * 注册当前设备名称变化的回调
     * @param onNotifyDeviceNameChangedListener
     */
    public void registerNotifyDeviceNameChangedCb(NotifyManage.OnNotifyDeviceNameChangedListener onNotifyDeviceNameChangedListener) {
        Log.i(TAG, "---==== registerNotifyDeviceNameChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.registerNotifyDeviceNameChangedCb(onNotifyDeviceNameChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyDeviceNameChangedCb is null!");
        }
    }

    /**
     * 反注册当前设备名称变化的回调
     * @param onNotifyDeviceNameChangedListener
     */
    public void unregisterNotifyDeviceNameChangedCb(NotifyManage.OnNotifyDeviceNameChangedListener onNotifyDeviceNameChangedListener) {
        Log.i(TAG, "---==== unregisterNotifyDeviceNameChangedCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyDeviceNameChangedCb(onNotifyDeviceNameChangedListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyDeviceNameChangedCb is null!");
        }
    }

    /**
     * 注册当前歌曲信息变化的回调
     * @param onNotifyDetailedSongInfoListener
     */
    public void registerNotifyUpdateSongInfoCb(NotifyManage.OnNotifyDetailedSongInfoListener onNotifyDetailedSongInfoListener) {
        Log.i(TAG, "---==== registerNotifyUpdateSongInfoCb ====---");
        if (mNotifyManage != null) {
            // Uses the same listener type as registerNotifyDetailedSongInfoCb but a different
            // NotifyManage registration. registerPubCb puts onNotifyDetailedSongInfoListener here
            // and onNotifyDetailedSongInfo there, and the two post different events.
            mNotifyManage.registerNotifyUpdateSongInfoCb(onNotifyDetailedSongInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->registerNotifyUpdateSongInfoCb is null!");
        }
    }

    /**
     * 反注册当前歌曲信息变化的回调
     * @param onNotifyDetailedSongInfoListener
     */
    public void unregisterNotifyUpdateSongInfoCb(NotifyManage.OnNotifyDetailedSongInfoListener onNotifyDetailedSongInfoListener) {
        Log.i(TAG, "---==== unregisterNotifyUpdateSongInfoCb ====---");
        if (mNotifyManage != null) {
            mNotifyManage.unregisterNotifyUpdateSongInfoCb(onNotifyDetailedSongInfoListener);
        } else {
            Log.i(TAG, "mNotifyManage -->unregisterNotifyUpdateSongInfoCb is null!");
        }
    }

    /**
     * Copies a PlayerStatus into the shared SlidingApplication.playSongInfo; both
     * onGetPlayerStatus and onNotifyPlayerChanged feed it. The time, status and mode listeners
     * write into playSongInfo without a null check, and this method creates it the first time it
     * runs with a non-null status.
     */
    private void setCurrentSongInfo (PlayerStatus playerStatus) {
        Log.d(TAG, "-----====setCurrentSongInfo====------");
        if (playerStatus == null) {
            Log.i(TAG, "PlayerStatus is null!");
            return;
        }

        // playSongInfo is created lazily on the first status, so every later update can write into
        // it.
        if (SlidingApplication.getInstance().playSongInfo == null) {
            Log.i(TAG, "NEW playSongInfo");
            SlidingApplication.getInstance().playSongInfo = new PlaySongInfo();
        }

        // The playback fields are copied before the song check. A status without a song still
        // updates state, progress, duration, index and mode.
        SlidingApplication.getInstance().playSongInfo.setState(playerStatus.status);
        SlidingApplication.getInstance().playSongInfo.setCurrPlayTime(playerStatus.progress);
        SlidingApplication.getInstance().playSongInfo.setTotal(playerStatus.duration);
        SlidingApplication.getInstance().playSongInfo.setCurrentIndex(playerStatus.currentIndex);
        SlidingApplication.getInstance().playSongInfo.setPlayMode(playerStatus.mode);
        Log.i(TAG, "setCurrentSongInfo playSongInfo playmode  = " + SlidingApplication.getInstance().playSongInfo.getPlayMode());

        // Returning here keeps the previous song, name and path in playSongInfo; only the playback
        // fields above are refreshed.
        if (playerStatus.song == null) {
            Log.i(TAG, "status.song == null");
            return;
        }

        // A null filename is only logged. Processing continues, and setSongPath below receives
        // null.
        if (playerStatus.song.filename == null) {
            Log.i(TAG, "status.song filename == null");
        }

        SlidingApplication.getInstance().playSongInfo.setCurSong(playerStatus.song);
        SlidingApplication.getInstance().playSongInfo.setSongName(playerStatus.song.title);
        String currentSongGet = playerStatus.song.filename;
        Log.i(TAG, "setCurrentSongInfo song name  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().title);
        Log.i(TAG, "setCurrentSongInfo song isDetailed  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().isDetailed);
        Log.i(TAG, "setCurrentSongInfo song diskUuid  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().diskUuid);
        Log.i(TAG, "setCurrentSongInfo song bitrate  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().bitrate);
        Log.i(TAG, "setCurrentSongInfo song samplerate  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().samplerate);
        Log.i(TAG, "setCurrentSongInfo song bitDepth  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().bitDepth);
        Log.i(TAG, "setCurrentSongInfo song ablum  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().album);
        Log.i(TAG, "setCurrentSongInfo song path  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().path);

        // albumCover is read directly, so the song must carry a non-null list. An empty list just
        // skips this log line.
        if (SlidingApplication.getInstance().playSongInfo.getCurSong().albumCover.size() > 0) {
            Log.i(TAG, "setCurrentSongInfo song image  = " + SlidingApplication.getInstance().playSongInfo.getCurSong().albumCover.get(0));
        }
        // Stores the raw filename taken before the logging, not song.path.
        SlidingApplication.getInstance().playSongInfo.setSongPath(currentSongGet);
        Log.i(TAG, "setCurrentSongInfo current state  = " + SlidingApplication.getInstance().playSongInfo.getState());
    }

    /**
     * Receives the int connection code from MsgDistribute. Every code is first stored through
     * setConnectStatus on a worker thread. Code 1 marks the client open, rebuilds the HTTP base
     * URLs and starts the initial queries; every other code marks it closed and posts disconnect
     * events. The return value is always 0.
     */
    public MsgDistribute.OnConnectListener onClientConnect = new MsgDistribute.OnConnectListener()  {
        @Override
        public int onConnect(int connect) {
            MsgProtocol.getInstance().setConnectStatus(connect);
            Log.i(TAG, "setConnectStatus status = " + connect);
            if (connect == 1) {
                SlidingApplication.getInstance().clientOpen = true;
                Log.d(TAG, "SlidingApplication.getInstance().deviceInfo.ip="+SlidingApplication.getInstance().currDeviceInfo.ip);
                Constant.ALBUM_HTTP = "http://"+SlidingApplication.getInstance().currDeviceInfo.ip+Constant.HTTP_HOST;
                Constant.SONG_PATH_HTTP = "http://"+SlidingApplication.getInstance().currDeviceInfo.ip+Constant.HTTP_SONG_HOST;

                // The device name and address are saved through SharePreferenceUtil under the keys
                // preDeviceName and preDeviceIp.
                SharePreferenceUtil.setPrefString(SlidingApplication.getInstance().getContext(), "preDeviceName", SlidingApplication.getInstance().currDeviceInfo.name);
                SharePreferenceUtil.setPrefString(SlidingApplication.getInstance().getContext(), "preDeviceIp", SlidingApplication.getInstance().currDeviceInfo.ip);

                Log.d(TAG, "connect device success!");
                // The queries below are fired in a burst, and each callback fills its own
                // SlidingApplication field. The synchronous ones run on this callback's thread,
                // the playlist ones on worker threads. msg_update_device is posted right after
                // they start, so subscribers may see it before the data has arrived.
                MsgProtocol.getInstance().getDeviceInfo(onGetDeviceInfo);

                //获取系统配置数据
                MsgProtocol.getInstance().configGetSysConfig(onSysConfigListener);

                //获取当前播放状态
                MsgProtocol.getInstance().getPlayerStatus(onGetPlayerStatus);

                // App config is requested after system config and player status. Their callbacks
                // fill separate SlidingApplication fields and do not depend on each other.
                MsgProtocol.getInstance().configGetAppConfig(onGetAppConfigCb);

                //获取当前播放列表
                MsgProtocol.getInstance().getCurrentPlayList(0, 0, onGetCurrentPlaylist);

                //--获取Favorite播放单的Music列表
                MsgProtocol.getInstance().getSongListFromSheet("favorite", 0, 0, onGetFavoritelist);

                // The sound-card list is requested last. onGetSoundCards replaces it without
                // posting any event.
                MsgProtocol.getInstance().getExternalSoundCards(onGetSoundCards);
                EventBus.getDefault().post(new MessageToAll("msg_update_device", connect));
            } else if (connect == 0) {
                SlidingApplication.getInstance().clientOpen = false;
                Log.i(TAG, "disconnect device--disconnect!");
                EventBus.getDefault().post(new MessageToAll("update_device_no_connect", connect));
            } else if (connect == -1) {
                SlidingApplication.getInstance().clientOpen = false;
                Log.i(TAG, "disconnect device!--timeout");
                EventBus.getDefault().post(new MessageToAll("update_device_no_connect_timeout", connect));
                EventBus.getDefault().post(new MessageToAll("msg_update_device", connect));
            } else if (connect == -2) {
                SlidingApplication.getInstance().clientOpen = false;
                Log.i(TAG, "disconnect device!--user");
                EventBus.getDefault().post(new MessageToAll("update_device_no_connect_user", connect));
                EventBus.getDefault().post(new MessageToAll("msg_update_device", connect));
            } else {
                SlidingApplication.getInstance().clientOpen = false;
                Log.i(TAG, "device connect happen error!");
                EventBus.getDefault().post(new MessageToAll("update_device_no_connect", connect));
            }
            // Recorded for every code, error codes included.
            lastConnectStatus = connect;

            return 0;
        }
    };


    /**
     * Assembles the current playlist from pages. Offset 0 marks the start: the reported total is
     * stored and the list cleared, then each pending or finished page is appended. For example,
     * pages of 100 songs at offset 0 and 20 at offset 100 leave 120 songs. A timeout returns
     * before anything changes.
     */
    public PlayerManage.GetPlaylistCb onGetCurrentPlaylist = new PlayerManage.GetPlaylistCb() {
        public int onGetPlaylist(String listName, int total, int offset, final List<SongInfo> songLists, TransmitStatus status) {
            if (status == TransmitStatus.status_timeout) {
                Log.i(TAG, "get CurrentPlayList status_timeout!");
                return 0;
            }

            Log.i(TAG, "get CurrentPlayList songs = " + songLists.size());
            // Any status other than timeout, pending or finished still clears the list at offset 0
            // but adds nothing to it.
            if (offset == 0) {
                SlidingApplication.getInstance().curPlaylist_total = total;
                SlidingApplication.getInstance().curPlaylist.clear();
            }

            if (status == TransmitStatus.status_pending || status == TransmitStatus.status_finished) {
                Log.i(TAG,"getCurrentPlayList offset = " + offset);
                // Pages are appended in the order the callback fires, so the list order follows
                // callback order, not offset order.
                SlidingApplication.getInstance().curPlaylist.addAll(songLists);
            }
            return 0;
        }
    };

    /**
     * Works like onGetCurrentPlaylist but keeps no total. It posts msg_update_favorite_list after
     * every appended page, so subscribers are notified once per page rather than once per list.
     */
    public PlayerManage.GetPlaylistCb onGetFavoritelist = new PlayerManage.GetPlaylistCb() {
        public int onGetPlaylist(String listName, int total, int offset, final List<SongInfo> songLists, TransmitStatus status) {
            if (status == TransmitStatus.status_timeout) {
                Log.d(TAG, "get CurrentPlayList status_timeout!");
                return 0;
            }

            Log.d(TAG, "get FavoriteList songs = " + songLists.size());
            if (offset == 0) {
                SlidingApplication.getInstance().favoritelist.clear();
            }

            if (status == TransmitStatus.status_pending || status == TransmitStatus.status_finished) {
                Log.i(TAG,"getFavoriteList offset = " + offset);
                SlidingApplication.getInstance().favoritelist.addAll(songLists);
                EventBus.getDefault().post(new MessageToAll("msg_update_favorite_list", null));
            }
            return 0;
        }
    };

    /**
     * Treats a null message as a timeout and only logs. It writes no shared state and posts no
     * event.
     */
    public MsgDistribute.OnReceiveListener onReceiveMessage = new MsgDistribute.OnReceiveListener() {
        @Override
        public int onReceive(int time, String msg, Object device) {
            if (msg == null) {
                Log.i(TAG, "ReceiveMessage: timeout");
            } else {
                Log.i(TAG, "ReceiveMessage:" + msg);
            }
            return 0;
        }
    };

    /**
     * Replaces outputSoundCardlist on any status other than timeout or failed. The list is cleared
     * and refilled in place, so anyone holding the list reference sees the change. Unlike
     * onNotifySoundCardChangedListener, no EventBus event is posted.
     */
    private SystemManage.GetSoundCardsCb onGetSoundCards = new SystemManage.GetSoundCardsCb() {
        @Override
        public int onGetSoundCards(List<SoundCard> soundCards, Object device, TransmitStatus status) {
            if (status == TransmitStatus.status_timeout) {
                Log.i(TAG, "GetSoundCards timeout!");
            } else if (status == TransmitStatus.status_failed) {
                Log.w(TAG, "GetSoundCards failed!");
            } else {
                Log.i(TAG, "GetSoundCards success!");
                Log.i(TAG, "GetSoundCards:" + soundCards.size());
                int count = 0;
                for (SoundCard card : soundCards) {
                    Log.i(TAG, count + ". card.cardNo:" + card.cardNo);
                    Log.i(TAG, count + ". card.deviceNo:" + card.deviceNo);
                    Log.i(TAG, count + ". card.cardId:" + card.cardId);
                    Log.i(TAG, count + ". card.cardName:" + card.cardName);
                    Log.i(TAG, count + ". card.bus:" + card.bus);
                    count++;
                }
                SlidingApplication.getInstance().outputSoundCardlist.clear();
                SlidingApplication.getInstance().outputSoundCardlist.addAll(soundCards);
            }

            return 0;
        }
    };


    /**
     * Ignores the TransmitStatus. A null info or null model ends the call before anything is
     * stored, and the success log line runs regardless.
     */
    public PlayerManage.GetDeviceInfoCb onGetDeviceInfo = new PlayerManage.GetDeviceInfoCb() {
        public int onGetDeviceInfo(com.sollenex.msgmodule.data.DeviceInfo deviceInfo, Object device, TransmitStatus status) {
            Log.i(TAG, "GetDeviceInfo() success!");
            if (deviceInfo == null || deviceInfo.model == null) {
                return 0;
            }
            // Stored before the model check, so even an unrecognised model replaces deviceInfo.
            SlidingApplication.getInstance().deviceInfo = deviceInfo;
            Log.i(TAG, "model = " + deviceInfo.model);
            Log.i(TAG, "name = " + deviceInfo.name);
            Log.i(TAG, "type = " + deviceInfo.type);
            Log.i(TAG, "version = " + deviceInfo.version);
            Log.i(TAG, "build = " + deviceInfo.build);
            Log.i(TAG, "bcd = " + deviceInfo.bcd);
            Log.i(TAG, "did = " + deviceInfo.did);
            Log.i(TAG, "cpu = " + deviceInfo.cpu);
            Log.i(TAG, "ram = " + deviceInfo.ram);
            Log.i(TAG, "rom = " + deviceInfo.rom);
            Log.i(TAG, "dev_version = " + deviceInfo.dev_version);
            Log.i(TAG, "sys_version = " + deviceInfo.sys_version);
            Log.i(TAG, "app_version = " + deviceInfo.app_version);

            // did is passed to AirableApi as its uuid on every fetch that passes the null checks.
            AirableApi.getInstance().setUuid(deviceInfo.did);

            // The four known model strings map to devModel 0 to 3 in the order tested. Any other
            // model leaves devModel at its previous value.
            if (deviceInfo.model.equals("MX-5D")) {
                SlidingApplication.getInstance().devModel = 0;
            } else if (deviceInfo.model.equals("MX-5A")) {
                SlidingApplication.getInstance().devModel = 1;
            } else if (deviceInfo.model.equals("MCar")) {
                SlidingApplication.getInstance().devModel = 2;
            } else if (deviceInfo.model.equals("MX-5S")) {
                SlidingApplication.getInstance().devModel = 3;
            } else {
                Log.i(TAG, "UNkONWN  DEVICE!");
            }
            return 0;
        }
    };

    /**
     * Only status_success is handled. setCurrentSongInfo runs before msg_update_song_change is
     * posted, so subscribers read an already updated playSongInfo.
     */
    public PlayerManage.GetPlayerStatusCb onGetPlayerStatus = new PlayerManage.GetPlayerStatusCb() {
        @Override
        public int onGetPlayerStatus(PlayerStatus playerStatus, Object device, TransmitStatus status) {
            if (status == TransmitStatus.status_success ) {
                Log.i(TAG, "GetPlayerStatus() success!");

                Log.i(TAG, "status = " + playerStatus.status);
                Log.i(TAG, "duration = " + playerStatus.duration);
                Log.i(TAG, "mode = " + playerStatus.mode);
                Log.i(TAG, "progress = " + playerStatus.progress);
                Log.i(TAG, "volume = " + playerStatus.volume);
                Log.i(TAG, "currentIndex = " + playerStatus.currentIndex);

                Log.i(TAG, "onGetPlayerStatus---->setCurrentSongInfo");
                setCurrentSongInfo(playerStatus);
                EventBus.getDefault().post(new MessageToAll("msg_update_song_change", null));

            }
            return 0;
        }
    };

    /**
     * Replaces appConfig only on success and posts no event, unlike onNotifyConfigChanged, which
     * posts msg_update_app_config.
     */
    private PlayerManage.GetAppConfigCb onGetAppConfigCb = new PlayerManage.GetAppConfigCb() {

        @Override
        public int onGetConfig(AppConfig appConfig, TransmitStatus status) {

            if (status == TransmitStatus.status_success) {
                Log.i(TAG, "GetAppConfig() success!");
                SlidingApplication.getInstance().appConfig = appConfig;

                Log.i(TAG, "--------CONFIG----------");
                Log.i(TAG, "gapless = " + SlidingApplication.getInstance().appConfig.gapless);
                Log.i(TAG, "breakpoint = " + SlidingApplication.getInstance().appConfig.breakpoint);
                Log.i(TAG, "jumpSong = " + SlidingApplication.getInstance().appConfig.jumpSong);
                Log.i(TAG, "samplerate = " + SlidingApplication.getInstance().appConfig.samplerate);
                Log.i(TAG, "enableFixSR = " + SlidingApplication.getInstance().appConfig.enableFixSR);
                Log.i(TAG, "dsdMode = " + SlidingApplication.getInstance().appConfig.dsdMode);
                Log.i(TAG, "language = " + SlidingApplication.getInstance().appConfig.language);
                Log.i(TAG, "screenMode = " + SlidingApplication.getInstance().appConfig.screenMode);
                Log.i(TAG, "--------END----------");

            }
            return 0;
        }
    };

    /**
     * On success it stores the config and posts msg_update_system_config. onNotifySystemChanged
     * diffs incoming configs against this stored copy, so it must exist before the first
     * system-change notification.
     */
    public PlayerManage.GetSysConfigCb onSysConfigListener = new PlayerManage.GetSysConfigCb() {
        public int onGetConfig(SysConfig sysConfig, TransmitStatus status) {
            if (status == TransmitStatus.status_success) {
                Log.i(TAG, "Get SysConfig success!");

                Log.i(TAG, "CURRENT volume =" + sysConfig.volume);
                Log.i(TAG, "CURRENT mute =" + sysConfig.mute);
                Log.i(TAG, "CURRENT extern usb =" + sysConfig.externUsbDac);
                Log.i(TAG, "CURRENT usbAudioToPC =" + sysConfig.usbAudioToPC);
                Log.i(TAG, "CURRENT externInput =" + sysConfig.externInput);
                Log.i(TAG, "CURRENT externOutput =" + sysConfig.externOutput);
                Log.i(TAG, "CURRENT volumeStep =" + sysConfig.volumeStep);

                Log.i(TAG, "CURRENT bootvolume =" + sysConfig.bootVolume);
                SlidingApplication.getInstance().sysConfig = sysConfig;
                EventBus.getDefault().post(new MessageToAll("msg_update_system_config", null));
            }

            return 0;
        }
    };

    /**
     * 获得歌曲的详细信息
     */
    private NotifyManage.OnNotifyDetailedSongInfoListener onNotifyDetailedSongInfo = new NotifyManage.OnNotifyDetailedSongInfoListener() {
        // Registered through registerNotifyDetailedSongInfoCb. The song is serialized to JSON with
        // GsonUtil and sent in CmdParam.param_str under msg_song_info_update, so subscribers
        // receive a string rather than the object. mSong must be non-null, because the logging
        // reads its fields first.
        @Override
        public int onNotifyDetailedSongInfo(SongInfo mSong) {
            Log.i(TAG, "onNotifyDetailedSongInfo:");
            Log.i(TAG, "uuid:" + mSong.diskUuid);
            Log.i(TAG, "path:" + mSong.path);
            Log.i(TAG, "name:" + mSong.filename);
            Log.i(TAG, "cue :" + mSong.cuePath);
            Log.i(TAG, "track:" + mSong.track);

            CmdParam param = new CmdParam();
            param.param_str = GsonUtil.GsonString(mSong);
            EventBus.getDefault().post(new MessageToAll("msg_song_info_update", param));
            return 0;
        }
    };

    /**
     * A null list is ignored. Otherwise it clears and refills outputSoundCardlist like
     * onGetSoundCards, then posts msg_sound_card_change.
     */
    private NotifyManage.OnNotifySoundCardChangedListener onNotifySoundCardChangedListener = new NotifyManage.OnNotifySoundCardChangedListener() {
        @Override
        public int onNotifySoundCardChanged(List<SoundCard> soundCards) {

            if (soundCards != null ) {
                Log.i(TAG, "onNotifySoundCardChanged:  size = " + soundCards.size());

                int count = 0;
                for (SoundCard card : soundCards) {
                    Log.i(TAG, count + ". card.cardNo:" + card.cardNo);
                    Log.i(TAG, count + ". card.deviceNo:" + card.deviceNo);
                    Log.i(TAG, count + ". card.cardId:" + card.cardId);
                    Log.i(TAG, count + ". card.cardName:" + card.cardName);
                    Log.i(TAG, count + ". card.bus:" + card.bus);
                    count++;
                }
                SlidingApplication.getInstance().outputSoundCardlist.clear();
                SlidingApplication.getInstance().outputSoundCardlist.addAll(soundCards);

                EventBus.getDefault().post(new MessageToAll("msg_sound_card_change", null));
            }
            return 0;
        }
    };

    /**
     * 播放进度同步信息
     */
    private NotifyManage.OnNotifyTimePositionListener onNotifyTimePosition = new NotifyManage.OnNotifyTimePositionListener() {
        // Stores position and total in playSongInfo and sends them as param_int1 and param_int2.
        // playSongInfo must already exist, having been created by setCurrentSongInfo.
        @Override
        public int onNotifyTimePosition(int curPos, int totalTime) {
            CmdParam param = new CmdParam();
            param.param_int1 = curPos;
            param.param_int2 = totalTime;
            SlidingApplication.getInstance().playSongInfo.setCurrPlayTime(curPos);
            SlidingApplication.getInstance().playSongInfo.setTotal(totalTime);
            EventBus.getDefault().post(new MessageToAll("msg_update_time_position", param));
            return 0;
        }
    };

    /**
     * 播放状态同步信息
     */
    private NotifyManage.OnNotifyPlayStatusListener onNotifyPlayStatus = new NotifyManage.OnNotifyPlayStatusListener() {
        // The status arrives as a string and is stored as is with setState. The event carries no
        // payload.
        @Override
        public int onNotifyPlayStatus(String playStatus) {
            Log.d(TAG, "playStatus:" + playStatus);
            SlidingApplication.getInstance().playSongInfo.setState(playStatus);
            EventBus.getDefault().post(new MessageToAll("msg_update_player_status", null));
            return 0;
        }
    };

    /**
     * 播放模式同步信息
     */
    private NotifyManage.OnNotifyPlayModeListener onNotifyPlayMode = new NotifyManage.OnNotifyPlayModeListener() {
        // The mode goes both into playSongInfo and into param_int1 of msg_update_play_mode.
        @Override
        public int onNotifyPlayMode(int playMode) {
            Log.i(TAG, "playMode:" + playMode);
            SlidingApplication.getInstance().playSongInfo.setPlayMode(playMode);
            CmdParam param = new CmdParam();
            param.param_int1 = playMode;
            EventBus.getDefault().post(new MessageToAll("msg_update_play_mode", param));
            return 0;
        }
    };

    /**
     * 歌曲切换信息同步
     */
    private NotifyManage.OnNotifyPlayerChangedListener onNotifyPlayerChanged = new NotifyManage.OnNotifyPlayerChangedListener() {
        // Handles the status like onGetPlayerStatus, but there is no TransmitStatus to check.
        // playerStatus must be non-null, because it is logged before setCurrentSongInfo's own null
        // check.
        @Override
        public int onNotifyPlayerChanged(com.sollenex.msgmodule.data.PlayerStatus playerStatus) {
            Log.i(TAG, "SongInfo:" + GsonUtil.GsonString(playerStatus.song));
            Log.i(TAG, "onNotifyPlayerChanged()");
            Log.i(TAG, "status = " + playerStatus.status);
            Log.i(TAG, "duration = " + playerStatus.duration);
            Log.i(TAG, "mode = " + playerStatus.mode);
            Log.i(TAG, "progress = " + playerStatus.progress);
            Log.i(TAG, "volume = " + playerStatus.volume);
            Log.i(TAG, "currentIndex = " + playerStatus.currentIndex);

            Log.i(TAG, "onNotifyPlayerChange---->setCurrentSongInfo");
            setCurrentSongInfo(playerStatus);

            Log.i(TAG, "OnNotifyPlayerChangedListener send MSG_UPDATE_SONG_CHANGE !");
            EventBus.getDefault().post(new MessageToAll("msg_update_song_change", null));
            return 0;
        }
    };

    /**
     * 数据库发生变化更新UI
     */
    private NotifyManage.OnNotifyListener onDatabaseChangeListener = new NotifyManage.OnNotifyListener() {
        // Posts msg_update_database_change with no payload.
        @Override
        public int onNotify() {
            Log.i(TAG, "Database change  fresh UI");
            EventBus.getDefault().post(new MessageToAll("msg_update_database_change", null));
            return 0;
        }
    };

    /**
     * 磁盘变化监听服务
     */
    private NotifyManage.OnNotifyDisksChangedListener onDiskChangeListener = new NotifyManage.OnNotifyDisksChangedListener() {
        // Replaces curDisklist in place with the pushed list, then posts msg_update_disk_change.
        // mDiskLists must be non-null, since addAll rejects null.
        @Override
        public int onNotifyDisksChanged(List<DiskItem> mDiskLists) {
            Log.i(TAG, "disk have change!");
            SlidingApplication.getInstance().curDisklist.clear();
            SlidingApplication.getInstance().curDisklist.addAll(mDiskLists);
            for (DiskItem item : SlidingApplication.getInstance().curDisklist) {
                Log.i(TAG, "disk name = " +item.diskName);
            }
            EventBus.getDefault().post(new MessageToAll("msg_update_disk_change", null));
            return 0;
        }
    };

    /**
     * 扫描结果回调
     */
    private NotifyManage.OnNotifyScanStatusListener onNotifyScanStatusListener = new NotifyManage.OnNotifyScanStatusListener() {
        // A null status is dropped. The four counters are narrowed to int with casts, which keep
        // only the low 32 bits if the source values are wider. The disk uuid and the status text
        // go in param_str and param_str2.
        @Override
        public int onNotifyScanStatus(ScanStatus scanStatus) {

            if (scanStatus != null) {
                Log.d(TAG, " --------------ScanStatus--------------  ");
                Log.d(TAG, "ScanStatus uuid = " + scanStatus.diskUuid);
                Log.d(TAG, "ScanStatus status = " + scanStatus.status);
                Log.d(TAG, "ScanStatus curIndex = " + scanStatus.curIndex);
                Log.d(TAG, "ScanStatus curTotal = " + scanStatus.curTotal);
                Log.d(TAG, "ScanStatus scanned = " + scanStatus.scanned);
                Log.d(TAG, "ScanStatus total = " + scanStatus.total);
                Log.d(TAG, " --------------end--------------  ");

                CmdParam param = new CmdParam();
                param.param_int1 = (int) scanStatus.curIndex;
                param.param_int2 = (int) scanStatus.curTotal;
                param.param_int3 = (int) scanStatus.scanned;
                param.param_int4 = (int) scanStatus.total;
                param.param_str = scanStatus.diskUuid;
                param.param_str2 =  scanStatus.status;
                EventBus.getDefault().post(new MessageToAll("msg_update_scan_file_info", param));
            }
            return 0;
        }
    };

    /**
     * 媒体操作结果回调
     */
    private PlayerManage.MediaFuncCb onMediaListener = new PlayerManage.MediaFuncCb() {
        // Only logs whether a media command succeeded and returns 0.
        @Override
        public int onMedia(TransmitStatus status) {
            if (status == TransmitStatus.status_success) {
                Log.i(TAG, "media set success!");
            } else {
                Log.i(TAG, "media set faild!");
            }
            return 0;
        }
    };

    /**
     * 播放单名称变化
     */
    private NotifyManage.OnNotifyListener onNotifyPlaylistNamesChanged = new NotifyManage.OnNotifyListener() {
        // Carries no payload; it only tells subscribers that the set of playlist names changed.
        @Override
        public int onNotify() {
            Log.i(TAG, "Playlist Names Changed");
            EventBus.getDefault().post(new MessageToAll("msg_update_play_list", null));
            return 0;
        }
    };

    /**
     * 播放单创建、更新、删除内容
     */
    private NotifyManage.OnNotifyPlayListChangedListener onNotifyPlaylistChanged = new NotifyManage.OnNotifyPlayListChangedListener() {
        // An empty or null name means the current playlist: the event is posted first and the list
        // is then refetched from offset 0, so subscribers that read curPlaylist at once still see
        // the old contents. For favorite, the refetch starts before the event. Any other name is
        // passed in param_str with no refetch here.
        @Override
        public int onNotifyPlayListChanged(String listName) {
            Log.i(TAG, "listName:" + listName + "is Changed!");

            if (TextUtils.isEmpty(listName)) {
                Log.i(TAG, "Current play list happen change!");
                EventBus.getDefault().post(new MessageToAll("msg_update_current_play_list", null));
                MsgProtocol.getInstance().getCurrentPlayList(0, 0, onGetCurrentPlaylist);
            } else if (listName.equals("favorite")) {
                MsgProtocol.getInstance().getSongListFromSheet("favorite", 0, 0, onGetFavoritelist);
                EventBus.getDefault().post(new MessageToAll("msg_update_favorite_list", null));
            } else {
                CmdParam param = new CmdParam();
                param.param_str = listName;
                EventBus.getDefault().post(new MessageToAll("msg_update_play_list_content", param));
            }
            return 0;
        }
    };

    /**
     * 系统变化
     */
    private NotifyManage.OnNotifySystemChangedListener onNotifySystemChanged = new NotifyManage.OnNotifySystemChangedListener() {
        // Compares the incoming config with the stored SlidingApplication.sysConfig field by field
        // and posts one event per changed group. Only then does it store the new config and post
        // msg_update_system_config. The stored config must be non-null, which onSysConfigListener
        // ensures after a successful fetch.
        @Override
        public int onNotifySystemChanged(SysConfig sysConfig) {
            if (sysConfig != null) {
                Log.i(TAG, " -----------SysConfig change---------------");
                Log.i(TAG, "CURRENT volume =" + sysConfig.volume);
                Log.i(TAG, "CURRENT mute =" + sysConfig.mute);
                Log.i(TAG, "CURRENT extern usb =" + sysConfig.externUsbDac);
                Log.i(TAG, "CURRENT externInput =" + sysConfig.externInput);
                Log.i(TAG, "CURRENT externOutput =" + sysConfig.externOutput);
                Log.i(TAG, "CURRENT usbAudioToPC =" + sysConfig.usbAudioToPC);
                Log.i(TAG, "CURRENT volumeStep =" + sysConfig.volumeStep);
                Log.d(TAG, "CURRENT xlrEnable =" + sysConfig.xlrEnable);
                Log.i(TAG, "CURRENT rcaEnable =" + sysConfig.rcaEnable);
                Log.i(TAG, "CURRENT earphoneEnable =" + sysConfig.earphoneEnable);
                Log.i(TAG, "CURRENT earphoneGain =" + sysConfig.earphoneGain);
                Log.i(TAG, "CURRENT volumeStep =" + sysConfig.volumeStep);
                Log.i(TAG, "CURRENT dspResamplerate =" + sysConfig.dspResamplerate);
                Log.i(TAG, "CURRENT filter=" + sysConfig.filter);
                Log.i(TAG, "CURRENT bootvolume =" + sysConfig.bootVolume);

                // Volume and mute changes each post their own payload-free event.
                if (sysConfig.volume != SlidingApplication.getInstance().sysConfig.volume) {
                    Log.d(TAG, "SET volume = " + sysConfig.volume);
                    EventBus.getDefault().post(new MessageToAll("msg_update_system_volume", null));
                }

                if (sysConfig.mute != SlidingApplication.getInstance().sysConfig.mute) {
                    Log.d(TAG, "SET mute = " + sysConfig.mute);
                    EventBus.getDefault().post(new MessageToAll("msg_update_system_mute", null));
                }

                // XLR, RCA, earphone and externOutput changes each post msg_update_output_external
                // on their own. A notification that changes two of them posts that event twice.
                if (SlidingApplication.getInstance().sysConfig.xlrEnable != sysConfig.xlrEnable) {
                    Log.i(TAG, "System  xlrEnable change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_output_external", null));
                }

                if (SlidingApplication.getInstance().sysConfig.rcaEnable != sysConfig.rcaEnable) {
                    Log.i(TAG, "System  rcaEnable change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_output_external", null));
                }

                if (SlidingApplication.getInstance().sysConfig.earphoneEnable != sysConfig.earphoneEnable) {
                    Log.i(TAG, "System  earphoneEnable change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_output_external", null));
                }

                // Because of the else-if, a usbAudioToPC change arriving together with an
                // externInput change does not post a second msg_update_input_external.
                if (SlidingApplication.getInstance().sysConfig.externInput != sysConfig.externInput) {
                    Log.i(TAG, "System  externInput change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_input_external", null));
                } else if (SlidingApplication.getInstance().sysConfig.usbAudioToPC != sysConfig.usbAudioToPC) {
                    Log.i(TAG, "System  externInput change to usb!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_input_external", null));
                }

                // equals is called on the stored value, so the stored externOutput must not be
                // null. A null incoming value simply counts as a change.
                if (!SlidingApplication.getInstance().sysConfig.externOutput.equals(sysConfig.externOutput)) {
                    Log.i(TAG, "System  externOutput change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_output_external", null));
                }

                // Earphone gain, volume step, DSP resample rate, filter and boot volume each map
                // to an event of their own.
                if (SlidingApplication.getInstance().sysConfig.earphoneGain != sysConfig.earphoneGain) {
                    Log.i(TAG, "System  earphoneGain change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_gain_value", null));
                }

                if (SlidingApplication.getInstance().sysConfig.volumeStep != sysConfig.volumeStep) {
                    Log.i(TAG, "System  volumeStep change! = " + sysConfig.volumeStep);
                    EventBus.getDefault().post(new MessageToAll("msg_update_volstep_value", null));
                }

                if (SlidingApplication.getInstance().sysConfig.dspResamplerate != sysConfig.dspResamplerate) {
                    Log.i(TAG, "System  dspResamplerate change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_dspsamp_value", null));
                }

                if (SlidingApplication.getInstance().sysConfig.filter != sysConfig.filter) {
                    Log.i(TAG, "System  filter value change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_filter_value", null));
                }

                if (SlidingApplication.getInstance().sysConfig.bootVolume != sysConfig.bootVolume) {
                    Log.i(TAG, "System  bootvolume value change!");
                    EventBus.getDefault().post(new MessageToAll("msg_update_bootvolume_value", null));
                }

                // Must stay after the comparisons above. Storing earlier would make every
                // old-versus-new check see equal values, so only the final event would be posted.
                SlidingApplication.getInstance().sysConfig = sysConfig;

                EventBus.getDefault().post(new MessageToAll("msg_update_system_config", null));
            }
            return 0;
        }
    };

    /**
     * 配置变化
     */
    private NotifyManage.OnNotifyConfigChangedListener onNotifyConfigChanged = new NotifyManage.OnNotifyConfigChangedListener() {
        // Replaces appConfig without comparing it to the old one and always posts
        // msg_update_app_config.
        @Override
        public int onNotifyConfigChanged(AppConfig appConfig) {
            Log.i(TAG, "AppConfig happen change!");
            SlidingApplication.getInstance().appConfig = appConfig;
            EventBus.getDefault().post(new MessageToAll("msg_update_app_config", null));
            return 0;
        }
    };

    /**
     * 重启
     */
    private NotifyManage.OnNotifyListener onNotifyRebootDevice = new NotifyManage.OnNotifyListener() {
        // Only logs; posts nothing.
        @Override
        public int onNotify() {
            Log.i(TAG, "Notify Reboot");
            return 0;
        }
    };

    /**
     * 检查更新
     */
    private NotifyManage.OnNotifyUpdateInfoListener onNotifyUpdateInfo = new NotifyManage.OnNotifyUpdateInfoListener() {
        // The branch is entered only for one specific model string. It takes the url's last path
        // segment, slash included, so a url ending in /update.bin gives /update.bin, and appends
        // it to the public Downloads path. The result is only logged, and only when the url starts
        // with a slash. A url with no slash makes lastIndexOf return -1, and substring then
        // throws.
        @Override
        public int onNotifyUpdateInfo(UpdateFirmwareInfo updateFirmwareInfo) {
            Log.i(TAG, "model:" + updateFirmwareInfo.model);
            Log.i(TAG, "version:" + updateFirmwareInfo.version);
            Log.i(TAG, "build:" + updateFirmwareInfo.build);
            Log.i(TAG, "url:" + updateFirmwareInfo.url);


            if (!updateFirmwareInfo.model.equals("MCar") && updateFirmwareInfo.model.equals("CarHMI")) {
                int index = updateFirmwareInfo.url.lastIndexOf("/");
                String subUrl = updateFirmwareInfo.url.substring(index);
                String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                downloadPath += subUrl;

                if (updateFirmwareInfo.url.charAt(0) == '/') {
                    Log.i(TAG, "download to:" + downloadPath);
                }
            }

            return 0;
        }
    };

    /**
     * A title is also kept in the static SlidingApplication.mBTSongTitle. Every type, title or
     * not, is forwarded as param_str with its value as param_str2. type must be non-null, since
     * equals is called on it.
     */
    private NotifyManage.OnNotifyBluetoochAudioInfoListener onNotifyBluetoochAudioInfoListener = new NotifyManage.OnNotifyBluetoochAudioInfoListener() {
        @Override
        public int onNotifyBluetoochAudioInfo(String type, String value) {
            if (type.equals("title")) {
                SlidingApplication.mBTSongTitle = value;
            }

            CmdParam param = new CmdParam();
            param.param_str = type;
            param.param_str2 = value;
            EventBus.getDefault().post(new MessageToAll("msg_update_bluetooth_info", param));
            return 0;
        }
    };

    /**
     * Stores format, bits and sample rate in SlidingApplication every time. It posts
     * msg_update_input_info only when externInput is not 5, or when it is 5 and usbAudioToPC is
     * true. For example, externInput 5 with usbAudioToPC false stores the values without an event.
     * sysConfig must already be stored.
     */
    private NotifyManage.OnNotifyInputSourceInfoListener onNotifyInputSourceInfo = new NotifyManage.OnNotifyInputSourceInfoListener() {
        @Override
        public int onNotifyInputSourceInfo(String format, int bits, int samp) {
            SlidingApplication.getInstance().input_format = format;
            SlidingApplication.getInstance().input_bits = bits;
            SlidingApplication.getInstance().input_samp = samp;

            if (SlidingApplication.getInstance().sysConfig.externInput != 5) {
                CmdParam param = new CmdParam();
                param.param_str = format;
                param.param_int1 = bits;
                param.param_int2 = samp;
                EventBus.getDefault().post(new MessageToAll("msg_update_input_info", param));
            } else {
                if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
                    CmdParam param = new CmdParam();
                    param.param_str = format;
                    param.param_int1 = bits;
                    param.param_int2 = samp;
                    EventBus.getDefault().post(new MessageToAll("msg_update_input_info", param));
                }
            }

            return 0;
        }
    };

    /**
     * Only the first song of a non-empty list is serialized and sent; the others are ignored. A
     * null or empty list posts nothing.
     */
    private NotifyManage.OnNotifyFavoriteSongInfosListener onNotifyFavoriteSongInfosListener = new NotifyManage.OnNotifyFavoriteSongInfosListener() {
        @Override
        public int onNotifyFavoriteSongInfos(List<SongInfo> songInfos) {
            Log.i(TAG, "-----onNotifyFavoriteSongInfos------");
            if (songInfos != null && songInfos.size() > 0) {
                CmdParam param = new CmdParam();
                param.param_str = GsonUtil.GsonString(songInfos.get(0));
                Log.i(TAG, "send MSG_UPDATE_FAVOURITE_SONG msg");
                EventBus.getDefault().post(new MessageToAll("msg_update_favourite_song", param));
            }
            return 0;
        }
    };

    /**
     * Forwards the new name in param_str. It does not update currDeviceInfo or the saved
     * preDeviceName.
     */
    private NotifyManage.OnNotifyDeviceNameChangedListener onNotifyDeviceNameChangedListener = new NotifyManage.OnNotifyDeviceNameChangedListener() {
        @Override
        public int onNotifyDeviceNameChanged(String rename) {
            Log.i(TAG, "Dever name change  = " + rename);
            CmdParam param = new CmdParam();
            param.param_str = rename;
            Log.i(TAG, "send MSG_UPDATE_DEVICE_NAME msg");
            EventBus.getDefault().post(new MessageToAll("msg_update_device_name", param));
            return 0;
        }
    };

    /**
     * Registered through registerNotifyUpdateSongInfoCb, not the detailed-info channel. A null
     * song is ignored; otherwise the song's JSON goes out as msg_update_cover_select.
     */
    private NotifyManage.OnNotifyDetailedSongInfoListener onNotifyDetailedSongInfoListener = new NotifyManage.OnNotifyDetailedSongInfoListener() {
        @Override
        public int onNotifyDetailedSongInfo(SongInfo song) {
            Log.i(TAG, "----onNotifyDetailedSongInfo----");
            if (song == null) {
                return 0;
            }

            Log.i(TAG, "Song album img change coverSelect = " + song.coverSelect);
            CmdParam param = new CmdParam();
            param.param_str = GsonUtil.GsonString(song);

            EventBus.getDefault().post(new MessageToAll("msg_update_cover_select", param));
            return 0;
        }
    };

    /**
     * On success it resolves the image's local path through the singleton's getLocalPath and logs
     * it. Other statuses are ignored.
     */
    private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
        public int onGetPicture(String uuid, String filename, Object user, TransmitStatus status) {
            if (status == TransmitStatus.status_success) {
                Log.i(TAG, "uuid:" + uuid + ", filename:" + filename);
                String localPath = MsgProtocol.getInstance().getLocalPath(uuid, filename);
                Log.i(TAG, "Find album path = " + localPath);
            }
            return 0;
        }
    };

    /**
     * Logs whether a playlist edit succeeded and returns 0.
     */
    private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
        @Override
        public int onSetPlaylist(TransmitStatus status) {
            if (status == TransmitStatus.status_success) {
                Log.i(TAG, "SET PLAY LIST SUCCESS");
            } else {
                Log.i(TAG, "SET PLAY LIST failed!");
            }
            return 0;
        }
    };

    /**
     * Every listener here is a field, so unregisterPubCb passes back the very same instances. Each
     * register call needs its manager to be set, which the constructor ensures by calling this
     * method last.
     */
    private void registerPubCb () {
        registerConnectListener(onClientConnect);

        registerNotifyDetailedSongInfoCb(onNotifyDetailedSongInfo);
        registerNotifySoundCardChangedCb(onNotifySoundCardChangedListener);
        registerNotifyTimePositionCb(onNotifyTimePosition);
        registerNotifyPlayStatusCb(onNotifyPlayStatus);
        registerNotifyPlayModeCb(onNotifyPlayMode);
        registerNotifyPlayerChangedCb(onNotifyPlayerChanged);
        registerNotifyPlaylistNamesChangedCb(onNotifyPlaylistNamesChanged);
        registerNotifyPlaylistChangedCb(onNotifyPlaylistChanged);
        registerNotifySystemChangedCb(onNotifySystemChanged);
        registerNotifyConfigChangedCb(onNotifyConfigChanged);
        registerNotifyScanStatusCb(onNotifyScanStatusListener);
        registerNotifyDatabaseChangedCb(onDatabaseChangeListener);
        registerNotifyDisksChangedCb(onDiskChangeListener);
        registerNotifyRebootDeviceCb(onNotifyRebootDevice);
        registerNotifyUpdateInfoCb(onNotifyUpdateInfo);
        registerNotifyBluetoochAudioInfoCb(onNotifyBluetoochAudioInfoListener);
        registerNotifyInputSourceInfoCb(onNotifyInputSourceInfo);
        registerNotifyFavoriteSongInfosCb(onNotifyFavoriteSongInfosListener);
        registerNotifyDeviceNameChangedCb(onNotifyDeviceNameChangedListener);
        registerNotifyUpdateSongInfoCb(onNotifyDetailedSongInfoListener);
    }

    /**
     * Unregisters every listener that registerPubCb registered, each through its matching method.
     * Being private, it is called only from releaseMsgProtocol, before the managers are cleared.
     */
    private void unregisterPubCb () {
        unregisterConnectListener(onClientConnect);

        unregisterNotifyDetailedSongInfoCb(onNotifyDetailedSongInfo);
        unregisterNotifySoundCardChangedCb(onNotifySoundCardChangedListener);
        unregisterNotifyTimePositionCb(onNotifyTimePosition);
        unregisterNotifyPlayStatusCb(onNotifyPlayStatus);
        unregisterNotifyPlayModeCb(onNotifyPlayMode);
        unregisterNotifyPlayerChangedCb(onNotifyPlayerChanged);
        unregisterNotifyPlaylistNamesChangedCb(onNotifyPlaylistNamesChanged);
        unregisterNotifyPlaylistChangedCb(onNotifyPlaylistChanged);
        unregisterNotifySystemChangedCb(onNotifySystemChanged);
        unregisterNotifyConfigChangedCb(onNotifyConfigChanged);
        unregisterNotifyScanStatusCb(onNotifyScanStatusListener);
        unregisterNotifyDatabaseChangedCb(onDatabaseChangeListener);
        unregisterNotifyDisksChangedCb(onDiskChangeListener);
        unregisterNotifyRebootDeviceCb(onNotifyRebootDevice);
        unregisterNotifyUpdateInfoCb(onNotifyUpdateInfo);
        unregisterNotifyInputSourceInfoCb(onNotifyInputSourceInfo);
        unregisterNotifyBluetoochAudioInfoCb(onNotifyBluetoochAudioInfoListener);
        unregisterNotifyFavoriteSongInfosCb(onNotifyFavoriteSongInfosListener);
        unregisterNotifyDeviceNameChangedCb(onNotifyDeviceNameChangedListener);
        unregisterNotifyUpdateSongInfoCb(onNotifyDetailedSongInfoListener);
    }
}
