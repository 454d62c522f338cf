/*
 * Sends playback, playlist, equalizer and configuration commands to a connected device as JSON
 * strings, and routes each asynchronous answer back to the callback the caller supplied. Each
 * public request method checks the connection flag kept by onClientConnect and builds a request
 * carrying a fresh token from MsgDistribute. It stores a small holder for the callback in the map
 * for that reply kind, keyed by the token, and hands the serialized text to MsgDistribute with
 * onMsgReceive as the listener. onMsgReceive only queues each arrival on a private handler thread.
 * There, processReceiveMessage chooses a map by the reply's msg name, takes the holder out under
 * mLockReceive and calls back; an arrival with no text is a timeout and is searched across the
 * maps. release stops that thread and detaches the connection listener.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.MsgDistribute.OnConnectListener;
import com.sollenex.msgmodule.MsgDistribute.OnReceiveListener;
import com.sollenex.msgmodule.data.AirableInfo;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.data.DeviceInfo;
import com.sollenex.msgmodule.data.Equalizer;
import com.sollenex.msgmodule.data.PlayerStatus;
import com.sollenex.msgmodule.data.PlaylistDbInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.data.SysConfig;
import com.sollenex.msgmodule.message.AddToCurPlaylistRequest;
import com.sollenex.msgmodule.message.AddToPlaylistRequest;
import com.sollenex.msgmodule.message.BaseCmdRequest;
import com.sollenex.msgmodule.message.BaseCmdResponse;
import com.sollenex.msgmodule.message.ClearAddCategoriesToCurPlaylistRequest;
import com.sollenex.msgmodule.message.ClearAddFolderToCurPlaylistRequest;
import com.sollenex.msgmodule.message.ClearAddFolderToPlaylistRequest;
import com.sollenex.msgmodule.message.ClearAddToCurPlaylistRequest;
import com.sollenex.msgmodule.message.ClearAddToPlaylistRequest;
import com.sollenex.msgmodule.message.ConfSetAudioRcaRequest;
import com.sollenex.msgmodule.message.ConfSetAudioXlrRequest;
import com.sollenex.msgmodule.message.ConfSetBreakpointRequest;
import com.sollenex.msgmodule.message.ConfSetDsdModeRequest;
import com.sollenex.msgmodule.message.ConfSetDspResamplerateRequest;
import com.sollenex.msgmodule.message.ConfSetEarphoneGainRequest;
import com.sollenex.msgmodule.message.ConfSetEarphoneRequest;
import com.sollenex.msgmodule.message.ConfSetExternInputRequest;
import com.sollenex.msgmodule.message.ConfSetExternOutputRequest;
import com.sollenex.msgmodule.message.ConfSetExternUsbDacRequest;
import com.sollenex.msgmodule.message.ConfSetFilterRequest;
import com.sollenex.msgmodule.message.ConfSetFixSamplerateRequest;
import com.sollenex.msgmodule.message.ConfSetGaplessRequest;
import com.sollenex.msgmodule.message.ConfSetJumpSongRequest;
import com.sollenex.msgmodule.message.ConfSetLanguageRequest;
import com.sollenex.msgmodule.message.ConfSetMuteRequest;
import com.sollenex.msgmodule.message.ConfSetPlayModeRequest;
import com.sollenex.msgmodule.message.ConfSetScreenModeRequest;
import com.sollenex.msgmodule.message.ConfSetUsbAudioToPcRequest;
import com.sollenex.msgmodule.message.ConfSetVolumeRequest;
import com.sollenex.msgmodule.message.ConfSetVolumeStepRequest;
import com.sollenex.msgmodule.message.DeletePlaylistRequest;
import com.sollenex.msgmodule.message.GetAirableInfoResponse;
import com.sollenex.msgmodule.message.GetAppConfigResponse;
import com.sollenex.msgmodule.message.GetBluetoochAudioInfoRequest;
import com.sollenex.msgmodule.message.GetBluetoochAudioInfoResponse;
import com.sollenex.msgmodule.message.GetCurPlaylistRequest;
import com.sollenex.msgmodule.message.GetCurPlaylistResponse;
import com.sollenex.msgmodule.message.GetDeviceInfoResponse;
import com.sollenex.msgmodule.message.GetEqualizerResponse;
import com.sollenex.msgmodule.message.GetPlayerStatusResponse;
import com.sollenex.msgmodule.message.GetPlaylistInfosResponse;
import com.sollenex.msgmodule.message.GetPlaylistNamesResponse;
import com.sollenex.msgmodule.message.GetPlaylistRequest;
import com.sollenex.msgmodule.message.GetPlaylistResponse;
import com.sollenex.msgmodule.message.GetSysConfigResponse;
import com.sollenex.msgmodule.message.IMsgModuleConstants.MsgType;
import com.sollenex.msgmodule.message.IMsgModuleConstants.TransmitStatus;
import com.sollenex.msgmodule.message.InsertFolderToCurPlaylistRequest;
import com.sollenex.msgmodule.message.InsertFolderToPlaylistRequest;
import com.sollenex.msgmodule.message.InsertToCurPlaylistRequest;
import com.sollenex.msgmodule.message.InsertToPlaylistRequest;
import com.sollenex.msgmodule.message.ListEqualizersResponse;
import com.sollenex.msgmodule.message.MediaBackwardRequest;
import com.sollenex.msgmodule.message.MediaForwardRequest;
import com.sollenex.msgmodule.message.MediaPlayIndexRequest;
import com.sollenex.msgmodule.message.MediaPlayListRequest;
import com.sollenex.msgmodule.message.MediaPlaySongRequest;
import com.sollenex.msgmodule.message.MediaSeekToRequest;
import com.sollenex.msgmodule.message.NewAddFolderToPlaylistRequest;
import com.sollenex.msgmodule.message.NewAddToPlaylistRequest;
import com.sollenex.msgmodule.message.NewPlaylistRequest;
import com.sollenex.msgmodule.message.RemoveEqualizerRequest;
import com.sollenex.msgmodule.message.RemoveFromCurPlaylist2Request;
import com.sollenex.msgmodule.message.RemoveFromCurPlaylistRequest;
import com.sollenex.msgmodule.message.RemoveFromPlaylist2Request;
import com.sollenex.msgmodule.message.RemoveFromPlaylistRequest;
import com.sollenex.msgmodule.message.RenamePlaylistRequest;
import com.sollenex.msgmodule.message.SetDeviceNameRequest;
import com.sollenex.msgmodule.message.SetEqualizerRequest;
import com.sollenex.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class PlayerManage {

    /**
     * Log tag shared by the Log.wtf calls in the listener and the handler, and by the Log.i lines
     * written when a request times out.
     */
    private static final String TAG = "PlayerManage";

    /**
     * The only what value PlayerManageHandler acts on. onMsgReceive posts every arrival with it,
     * and any other value falls into the empty default branch and is ignored.
     */
    private static final int MSG_RECEIVE = 1;

    /**
     * Transport given to the constructor. It issues token ids, sends the serialized strings,
     * reports connection changes to onClientConnect, and delivers both answers and timeouts to
     * onMsgReceive.
     */
    private MsgDistribute mMsgDistribute;

    /**
     * Started in the constructor and quit in release. Its looper runs PlayerManageHandler, so
     * every user callback given to the public methods runs on this thread, never on the caller's
     * thread or the transport's thread.
     */
    private HandlerThread mHandlerThread;
    /**
     * Bound to mHandlerThread's looper. onMsgReceive only posts to it, so all reply-side map
     * lookups and callback invocations happen one at a time in its handleMessage, in the order the
     * arrivals were posted.
     */
    private PlayerManageHandler mPlayerManageHandler;

    // 设备连接状态，0：断开，1：连接
    private int mDeviceConnectStatus = 0;

    /**
     * Guards the fourteen HashMaps below. Caller threads put and roll back entries while the
     * handler thread gets and removes them, and HashMap alone does not tolerate that. Each
     * callback is invoked only after the lock has been released, so the lock is never held while
     * user code runs.
     */
    private ReentrantLock mLockReceive = new ReentrantLock();

    /**
     * Pending getDeviceInfo requests keyed by token id. Each holder also keeps the caller's param,
     * which comes back unchanged in onGetDeviceInfo on both a reply and a timeout. The entry is
     * removed by the first reply, whatever its status.
     */
    private Map<Integer, CbGetDeviceInfo> mMapCbGetDeviceInfo = new HashMap<Integer, CbGetDeviceInfo>();
    /**
     * Pending getPlaylistNames requests. Unlike most maps, an entry survives replies whose status
     * is status_pending, so one call can produce several onGetPlaylistNames calls. The entry is
     * dropped at the first other status or at a timeout.
     */
    private Map<Integer, CbGetListNames> mMapCbGetListNames = new HashMap<Integer, CbGetListNames>();
    /**
     * Pending getAirableInfo requests with the caller's param. The first respGetAirableInfo for a
     * token removes the entry whatever its status, as does a timeout.
     */
    private Map<Integer, CbGetAirableInfo> mMapCbGetAirableInfo = new HashMap<Integer, CbGetAirableInfo>();
    /**
     * Pending getBluetoochAudioInfo requests with the caller's param. The callback receives the
     * option and context strings taken from the reply body.
     */
    private Map<Integer, CbGetBluetoochAudioInfo> mMapCbGetBluetoochAudioInfo = new HashMap<Integer, CbGetBluetoochAudioInfo>();
    /**
     * Pending getPlaylistInfos requests. Like mMapCbGetListNames, an entry stays registered across
     * status_pending replies and is removed by a final status or a timeout.
     */
    private Map<Integer, CbGetPlaylistInfos> mMapCbGetPlaylistInfos = new HashMap<Integer, CbGetPlaylistInfos>();
    /**
     * Shared by getPlaylist, getCurrentPlaylist and parallelGetCurrentPlaylist, because both
     * respGetPlaylist and respGetCurPlaylist are resolved here. Entries survive status_pending
     * replies, so each pending reply reaches the callback with its own total, offset and list.
     */
    private Map<Integer, CbGetPlaylist> mMapCbGetPlaylist = new HashMap<Integer, CbGetPlaylist>();
    /**
     * Shared by every playlist-changing request. Any of the twenty-two playlist-change reply names
     * clears the entry with that token on its first arrival, whatever the status, and the callback
     * learns only the status.
     */
    private Map<Integer, CbSetPlaylist> mMapCbSetPlaylist = new HashMap<Integer, CbSetPlaylist>();
    /**
     * Pending getPlayerStatus requests with the caller's param. The entry is removed by the first
     * respGetPlayerStatus for its token or by a timeout.
     */
    private Map<Integer, CbGetPlayerStatus> mMapCbGetPlayerStatus = new HashMap<Integer, CbGetPlayerStatus>();
    /**
     * Shared by the twelve media methods from mediaPlaySong to mediaSeekTo. Any of the twelve
     * respMedia reply names resolves an entry by token, and only the status is reported.
     */
    private Map<Integer, CbMediaFunc> mMapCbMedia = new HashMap<Integer, CbMediaFunc>();
    /**
     * Pending configGetAppConfig requests. It is kept apart from mMapCbGetSysConfig because the
     * two callback interfaces take different config types.
     */
    private Map<Integer, CbGetAppConfig> mMapCbGetAppConfig = new HashMap<Integer, CbGetAppConfig>();
    /**
     * Pending configGetSysConfig requests. Each is resolved by respGetSysConfig or by a timeout
     * for its token.
     */
    private Map<Integer, CbGetSysConfig> mMapCbGetSysConfig = new HashMap<Integer, CbGetSysConfig>();
    /**
     * Pending getEqualizer requests. Each is resolved by respGetEqualizer or by a timeout.
     */
    private Map<Integer, CbGetEqualizer> mMapCbGetEqualizer = new HashMap<Integer, CbGetEqualizer>();
    /**
     * Pending listEqualizers requests. Each is resolved by respListEqualizers or by a timeout.
     */
    private Map<Integer, CbListEqualizers> mMapCbListEqualizers = new HashMap<Integer, CbListEqualizers>();
    /**
     * Shared by setDeviceName, every configSet method, removeEqualizer and SetEqualizer.
     * Twenty-five reply names route here, and each callback gets only a TransmitStatus, never the
     * value that was written.
     */
    private Map<Integer, CbSetConfig> mMapCbSetConfig = new HashMap<Integer, CbSetConfig>();

    /**
     * mDeviceConnectStatus starts at 0, so every request method returns false until the transport
     * has called onClientConnect with status 1. The listener is registered before the thread
     * starts, and release undoes both steps.
     */
    public PlayerManage(MsgDistribute msgDistribute) {
        mMsgDistribute = msgDistribute;
        mMsgDistribute.registerConnectCb(onClientConnect);
        mHandlerThread = new HandlerThread("PlayerManageHandler");
        mHandlerThread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper. That way
        // the handler is bound to a running loop before any request can be sent and any arrival
        // posted.
        mPlayerManageHandler = new PlayerManageHandler(mHandlerThread.getLooper());
    }

    /**
     * quit() discards arrivals already queued but not yet handled, so their callbacks never run.
     * Holders still in the maps stay there, and the connection flag keeps its last value. Once the
     * loop has quit, Handler.sendMessage returns false, so later arrivals from the transport are
     * dropped rather than delivered.
     */
    public void release() {
        mHandlerThread.quit();
        mMsgDistribute.unregisterConnectCb(onClientConnect);
    }


    //获取设备基本信息
    public boolean getDeviceInfo(GetDeviceInfoCb cb, Object param) {
        // Only the exact value 1 counts as connected. After onConnect delivers 0, or any other
        // value, every request method returns false before taking a token or registering anything,
        // so no callback will follow.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        // The holder is created even for a null cb and registered as it is. The reply or timeout
        // then removes it without calling anything, because every call site checks cb for null
        // first.
        CbGetDeviceInfo cbInfo = new CbGetDeviceInfo(cb, param);

        BaseCmdRequest mReq = new BaseCmdRequest();
        // This token is what ties the later answer back to the holder. A reply is matched by the
        // tokenId parsed from its JSON, and a timeout by the tokenId the transport passes to
        // onMsgReceive.
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetDeviceInfo";

        String sndStr = GsonUtil.GsonString(mReq);
        // The callback is registered before sending, so a quick reply finds it. If the send
        // fails, it is taken back out.
        mLockReceive.lock();
        mMapCbGetDeviceInfo.put(mReq.tokenId, cbInfo);
        mLockReceive.unlock();
        // A failed send rolls the registration back and reports false. A successful send reports
        // true even for a null cb, since registration here does not depend on cb.
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbGetDeviceInfo.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //设置设备名称
    public boolean setDeviceName(String name, SetConfigCb cb) {
        // The answer, respSetDeviceName, is resolved in mMapCbSetConfig together with the
        // configuration writes. The callback therefore receives only a status and never the name
        // as the device stored it.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        // A null cb is still registered here, unlike most configSet methods. The reply then
        // removes the entry without calling anything, and a successful send returns true.
        CbSetConfig cbConfig = new CbSetConfig(cb);;

        SetDeviceNameRequest req = new SetDeviceNameRequest();
        req.tokenId = mMsgDistribute.getTokenId();
        req.msg = "msgSetDeviceName";
        req.name = name;

        String sndStr = GsonUtil.GsonString(req);
        mLockReceive.lock();
        mMapCbSetConfig.put(req.tokenId, cbConfig);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, req.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(req.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //获取 airable 信息
    public boolean getAirableInfo(GetAirableInfoCb cb, Object param) {
        // Follows the same register-before-send and rollback shape as getDeviceInfo. The reply
        // respGetAirableInfo carries an AirableInfo object that is passed to onGetAirableInfo
        // together with the param stored in the holder.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetAirableInfo cbInfo = new CbGetAirableInfo(cb, param);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetAirableInfo";

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetAirableInfo.put(mReq.tokenId, cbInfo);
        mLockReceive.unlock();
        // On a timeout the callback receives a null AirableInfo, the original param and
        // status_timeout, so callbacks must cope with a null info object.
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbGetAirableInfo.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //获取蓝牙音源信息
    public boolean getBluetoochAudioInfo(String option, GetBluetoochAudioInfoCb cb, Object param) {
        // option is copied into the request, but the callback receives resp.option from the
        // device's reply rather than this argument. On a timeout, option and context both arrive
        // as null alongside the stored param.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetBluetoochAudioInfo cbInfo = new CbGetBluetoochAudioInfo(cb, param);

        GetBluetoochAudioInfoRequest mReq = new GetBluetoochAudioInfoRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetBluetoochAudioInfo";
        mReq.option = option;

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetBluetoochAudioInfo.put(mReq.tokenId, cbInfo);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbGetBluetoochAudioInfo.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }


    /**歌单管理**/
    //获取所有歌单名称
    public boolean getPlaylistNames(GetListNamesCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        // No param is stored for this kind. The callback may fire several times for one call: once
        // for each status_pending reply, and once more for the final status.
        CbGetListNames cbList = new CbGetListNames(cb);

        BaseCmdResponse mReq = new BaseCmdResponse();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetPlaylistNames";

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetListNames.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetListNames.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        // true means only that the request reached the transport with a holder registered. The
        // names arrive later, on the handler thread, through onGetPlaylistNames.
        return true;
    }

    //获取所有歌单信息
    public boolean getPlaylistInfos(GetPlaylistInfosCb cb) {
        // Uses the same keep-while-pending rule as getPlaylistNames. Each reply brings a list of
        // PlaylistDbInfo items, and the entry stays registered until a non-pending status or a
        // timeout clears it.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetPlaylistInfos cbInfos = new CbGetPlaylistInfos(cb);

        BaseCmdResponse mReq = new BaseCmdResponse();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetPlaylistInfos";

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetPlaylistInfos.put(mReq.tokenId, cbInfos);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetPlaylistInfos.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //新建歌单
    public boolean newPlaylist(String name, SetPlaylistCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        NewPlaylistRequest mReq = new NewPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgNewPlaylist";
        // The reply is matched by token, not by name. Two newPlaylist calls for the same name
        // therefore get separate holders and separate callbacks, each resolved by its own
        // respNewPlaylist.
        mReq.name = name;

        String sndStr = GsonUtil.GsonString(mReq);
        // With a null cb the command is still sent, but false is returned and nothing is
        // registered, so no reply or timeout is ever reported.
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        // Possible outcomes: disconnected gives false with nothing sent. cb set and send succeeds
        // gives true. cb set and send fails gives false after the rollback. cb null and send
        // succeeds gives false although the command did go out.
        return cb != null;
    }

    //删除歌单
    public boolean deletePlaylist(String name, SetPlaylistCb cb) {
        // Same shape as newPlaylist. The name selects the list on the device, and the answer
        // arrives as respDeletePlaylist in the shared playlist-change branch.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        DeletePlaylistRequest mReq = new DeletePlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgDeletePlaylist";
        mReq.name = name;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        // When cb was null nothing was put, so this remove finds no entry for the fresh token and
        // leaves the map unchanged.
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //重命名歌单名称
    public boolean renamePlaylist(String name, String newName, SetPlaylistCb cb) {
        // Both the current and the new name are sent. The holder records only the current name,
        // and the reply is still matched by token alone.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        RenamePlaylistRequest mReq = new RenamePlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgRenamePlaylist";
        mReq.name = name;
        mReq.newName = newName;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }



    //创建新歌单并添加歌曲列表到歌单
    public boolean newAddToPlaylist(String name, int remain, List<SongInfo> list, SetPlaylistCb cb) {
        // remain and list are copied into the request unchanged. Nothing here compares remain with
        // the list size or splits the list.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);


        NewAddToPlaylistRequest mReq = new NewAddToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgNewAddToPlaylist";
        mReq.name = name;
        mReq.remain = remain;
        mReq.list = list;

        // The whole SongInfo list is converted to one JSON string before anything is registered. A
        // large list therefore pays for serialization even when the send then fails and false is
        // returned.
        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //创建新歌单并添加文件夹列表到歌单
    public boolean newAddFolderToPlaylist(String name, List<String> pathList, SetPlaylistCb cb) {
        // pathList carries folder paths instead of SongInfo items. The answer arrives as
        // respNewAddFolderToPlaylist and resolves the entry in mMapCbSetPlaylist like the other
        // playlist changes.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        NewAddFolderToPlaylistRequest mReq = new NewAddFolderToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgNewAddFolderToPlaylist";
        mReq.name = name;
        mReq.pathList = pathList;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //根据歌单名称获取歌单内容
    public boolean getPlaylist(String name, int offset, int number, GetPlaylistCb cb) {
        // offset and number choose the window that is requested. The reply's own total and offset
        // are what reach the callback, together with the name kept in the holder. Example:
        // getPlaylist("A", 100, 50, cb) followed by a reply with total 230, offset 100 and fifty
        // songs gives onGetPlaylist("A", 230, 100, list, status).
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetPlaylist cbList = new CbGetPlaylist(cb, name);

        GetPlaylistRequest mReq = new GetPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetPlaylist";
        mReq.name = name;
        mReq.offset = offset;
        mReq.number = number;

        String sndStr = GsonUtil.GsonString(mReq);
        // Registered even when cb is null, and true is returned in that case. The entry is cleared
        // by the first non-pending reply or by a timeout.
        mLockReceive.lock();
        mMapCbGetPlaylist.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //清空歌单并添加歌曲列表到歌单
    public boolean clearAddToPlaylist(String name, int remain, List<SongInfo> list, SetPlaylistCb cb) {
        // Differs from addToPlaylist only in its request type and the msg string
        // msgClearAddToPlaylist. The answer goes through the same playlist-change branch, which
        // reports only the status.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        ClearAddToPlaylistRequest mReq = new ClearAddToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgClearAddToPlaylist";
        mReq.name = name;
        mReq.remain = remain;
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //清空歌单并添加文件夹列表到歌单
    public boolean clearAddFolderToPlaylist(String name, List<String> pathList, SetPlaylistCb cb) {
        // Sends folder paths under msgClearAddFolderToPlaylist. The answer
        // respClearAddFolderToPlaylist resolves its holder in mMapCbSetPlaylist.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        ClearAddFolderToPlaylistRequest mReq = new ClearAddFolderToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgClearAddFolderToPlaylist";
        mReq.name = name;
        mReq.pathList = pathList;

        String sndStr = GsonUtil.GsonString(mReq);
        // The same null-cb rule as newPlaylist applies: the command is still sent, and a null cb
        // then yields false.
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }



    //添加歌曲列表到歌单
    public boolean addToPlaylist(String name, int remain, List<SongInfo> list, SetPlaylistCb cb) {
        // Sends remain and the SongInfo list under msgAddToPlaylist. A null cb means the command
        // is sent untracked and false is returned.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        AddToPlaylistRequest mReq = new AddToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgAddToPlaylist";
        mReq.name = name;
        mReq.remain = remain;
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //添加文件夹列表到歌单
    public boolean addFolderToPlaylist(String name, List<String> pathList, SetPlaylistCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        // The request type is the same one newAddFolderToPlaylist uses. Only the msg string set
        // just below tells the two commands apart, and the answer comes back as
        // respAddFolderToPlaylist.
        NewAddFolderToPlaylistRequest mReq = new NewAddFolderToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgAddFolderToPlaylist";
        mReq.name = name;
        mReq.pathList = pathList;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //在歌单中插入歌曲列表
    public boolean insertToPlaylist(String name, int remain, int offset, List<SongInfo> list, SetPlaylistCb cb) {
        // offset is sent as given together with remain and the list. Nothing here checks it
        // against the playlist's length, so an out-of-range value is judged only by the status in
        // the reply.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        InsertToPlaylistRequest mReq = new InsertToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgInsertToPlaylist";
        mReq.name = name;
        mReq.remain = remain;
        mReq.offset = offset;
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //在歌单中插入文件夹列表
    public boolean insertFolderToPlaylist(String name, int offset, List<String> pathList, SetPlaylistCb cb) {
        // Sends an insert position and folder paths under msgInsertFolderToPlaylist. A null cb is
        // sent untracked and yields false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        InsertFolderToPlaylistRequest mReq = new InsertFolderToPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgInsertFolderToPlaylist";
        mReq.name = name;
        mReq.offset = offset;
        mReq.pathList = pathList;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //移处歌单中指定的歌曲
    public boolean removeFromPlaylist(String name, int offset, int number, SetPlaylistCb cb) {
        // This overload registers the holder even for a null cb and returns true on a successful
        // send, unlike the add and insert methods. Example: removeFromPlaylist("A", 5, 3, null),
        // while connected and with the send succeeding, returns true.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        RemoveFromPlaylistRequest mReq = new RemoveFromPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgRemoveFromPlaylist";
        mReq.name = name;
        mReq.offset = offset;
        mReq.number = number;

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbSetPlaylist.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //移处歌单中指定的歌曲列表
    public boolean removeFromPlaylist(String name, List<SongInfo> list, SetPlaylistCb cb) {
        // Selects the songs by SongInfo entries instead of by a range, and is sent as
        // msgRemoveFromPlaylist2. The reply respRemoveFromPlaylist2 is one of the playlist-change
        // names, and a null cb is still registered.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb, name);

        RemoveFromPlaylist2Request mReq = new RemoveFromPlaylist2Request();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgRemoveFromPlaylist2";
        mReq.name = name;
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbSetPlaylist.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }


    //获取当前歌单内容，分批获取，从指定的位置开始
    public boolean getCurrentPlaylist(int offset, int number, GetPlaylistCb cb) {
        // The holder is built without a name, so onGetPlaylist receives a null name for
        // current-list replies, as opposed to the name stored by getPlaylist.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetPlaylist cbList = new CbGetPlaylist(cb);

        GetCurPlaylistRequest mReq = new GetCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetCurPlaylist";
        mReq.offset = offset;
        mReq.number = number;

        // Shares mMapCbGetPlaylist with getPlaylist. respGetCurPlaylist replies follow the same
        // status_pending rule, so one request can produce several callbacks, each with its own
        // offset and list.
        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetPlaylist.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }


    //获取当前歌单内容，分批获取，从指定的位置开始
    public boolean parallelGetCurrentPlaylist(int offset, int number, GetPlaylistCb cb) {
        // Builds and registers exactly what getCurrentPlaylist does. Only the transport call
        // differs, parallelSendMessage instead of sendMessage, and the answer is handled by the
        // same respGetCurPlaylist branch.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetPlaylist cbList = new CbGetPlaylist(cb);

        GetCurPlaylistRequest mReq = new GetCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetCurPlaylist";
        mReq.offset = offset;
        mReq.number = number;

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetPlaylist.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.parallelSendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }



    //清空当前歌单并添加歌曲列表到歌单
    public boolean clearAddToCurrentPlaylist(int remain, List<SongInfo> list, SetPlaylistCb cb) {
        // The current list has no name, so the holder is built without one. remain and the list
        // are sent under msgClearAddToCurPlaylist.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        ClearAddToCurPlaylistRequest mReq = new ClearAddToCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgClearAddToCurPlaylist";
        mReq.remain = remain;
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //清空当前歌单并添加文件夹列表到歌单
    public boolean clearAddFolderToCurrentPlaylist(List<String> pathList, SetPlaylistCb cb) {
        // Sends folder paths under msgClearAddFolderToCurPlaylist. A null cb leaves the command
        // untracked and returns false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        ClearAddFolderToCurPlaylistRequest mReq = new ClearAddFolderToCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgClearAddFolderToCurPlaylist";
        mReq.pathList = pathList;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //根据类别清空当前歌单并添加歌曲列表到歌单
    public boolean clearAddCategoriesToCurrentPlaylist(int categories, String filterStr, SetPlaylistCb cb) {
        // categories and filterStr are forwarded unchanged. The answer
        // respClearAddCategoriesToCurPlaylist is resolved with the other playlist changes.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);


        ClearAddCategoriesToCurPlaylistRequest mReq = new ClearAddCategoriesToCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgClearAddCategoriesToCurPlaylist";
        mReq.categories = categories;
        mReq.filterStr = filterStr;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //添加歌曲列表到当前歌单
    public boolean addToCurrentPlaylist(int remain, List<SongInfo> list, SetPlaylistCb cb) {
        // Sends remain and the list under msgAddToCurPlaylist. The answer respAddToCurPlaylist
        // reports only a status.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        AddToCurPlaylistRequest mReq = new AddToCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgAddToCurPlaylist";
        mReq.remain = remain;
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //添加文件夹列表到当前歌单
    public boolean addFolderToCurrentPlaylist(List<String> pathList, SetPlaylistCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        // The request type is shared with clearAddFolderToCurrentPlaylist. Only the msg string
        // msgAddFolderToCurPlaylist distinguishes this command, and its answer
        // respAddFolderToCurPlaylist.
        ClearAddFolderToCurPlaylistRequest mReq = new ClearAddFolderToCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgAddFolderToCurPlaylist";
        mReq.pathList = pathList;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }



    //在当前歌单中插入歌曲列表
    public boolean insertToCurrentPlaylist(int remain, int offset, List<SongInfo> list, SetPlaylistCb cb) {
        // offset, remain and the list are sent without range checks. The answer is
        // respInsertToCurPlaylist.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        InsertToCurPlaylistRequest mReq = new InsertToCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgInsertToCurPlaylist";
        mReq.remain = remain;
        mReq.offset = offset;
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //在当前歌单中插入文件夹列表
    public boolean insertFolderToCurrentPlaylist(int offset, List<String> pathList, SetPlaylistCb cb) {
        // Sends an insert position and folder paths under msgInsertFolderToCurPlaylist. A null cb
        // is sent untracked and yields false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        InsertFolderToCurPlaylistRequest mReq = new InsertFolderToCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgInsertFolderToCurPlaylist";
        mReq.offset = offset;
        mReq.pathList = pathList;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetPlaylist.put(mReq.tokenId, cbList);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //移处当前歌单中指定的歌曲
    public boolean removeFromCurrentPlaylist(int offset, int number, SetPlaylistCb cb) {
        // Registers regardless of cb and returns true on a successful send, the same rule as the
        // range overload of removeFromPlaylist.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        RemoveFromCurPlaylistRequest mReq = new RemoveFromCurPlaylistRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgRemoveFromCurPlaylist";
        mReq.offset = offset;
        mReq.number = number;

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbSetPlaylist.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //移处当前歌单中指定的歌曲列表
    public boolean removeFromCurrentPlaylist(List<SongInfo> list, SetPlaylistCb cb) {
        // Removes the given SongInfo entries from the current list under
        // msgRemoveFromCurPlaylist2. It registers even a null cb.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetPlaylist cbList = new CbSetPlaylist(cb);

        RemoveFromCurPlaylist2Request mReq = new RemoveFromCurPlaylist2Request();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgRemoveFromCurPlaylist2";
        mReq.list = list;

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbSetPlaylist.put(mReq.tokenId, cbList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetPlaylist.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }


    //获取播放器参数信息
    public boolean getPlayerStatus(GetPlayerStatusCb cb, Object param) {
        // param is stored and handed back with the PlayerStatus on a normal reply. On a timeout
        // the callback receives null both for the status object and for param.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetPlayerStatus cbInfo = new CbGetPlayerStatus(cb, param);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetPlayerStatus";

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetPlayerStatus.put(mReq.tokenId, cbInfo);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, this)) {
            mLockReceive.lock();
            mMapCbGetPlayerStatus.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }


    //播放指定歌曲
    public boolean mediaPlaySong(SongInfo song, MediaFuncCb cb) {
        // Every media method has the same shape: registration in mMapCbMedia only for a non-null
        // cb, then a send, then a result of cb != null. Passing null sends an untracked playback
        // command and reports false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        MediaPlaySongRequest mReq = new MediaPlaySongRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaPlaySong";
        // The full SongInfo object is serialized into the request. The answer respMediaPlaySong
        // carries back only a status.
        mReq.song = song;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    /**
     * listName and index are both sent. index is not range-checked here, so a bad index is judged
     * only by the device's status.
     */
    public boolean mediaPlayList(String listName, int index, MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        MediaPlayListRequest mReq = new MediaPlayListRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaPlayList";
        mReq.listName = listName;
        mReq.index = index;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * fakeAction is copied into the request unchanged, and nothing in this class interprets it.
     */
    public boolean mediaPlayIndex(int index, int fakeAction, MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        MediaPlayIndexRequest mReq = new MediaPlayIndexRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaPlayIndex";
        mReq.index = index;
        mReq.fakeAction = fakeAction;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Carries no payload beyond the token and msg, so a plain BaseCmdRequest is used. mediaPause,
     * mediaPlayPause, mediaStop, mediaPrev and mediaNext have the same form with their own msg
     * strings.
     */
    public boolean mediaPlay(MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaPlay";

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Its answer is respMediaPause, resolved in the shared media branch.
     */
    public boolean mediaPause(MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaPause";

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Its answer is respMediaPlayPause. Like the other media calls, it reports status_timeout if
     * the transport signals a timeout for the token.
     */
    public boolean mediaPlayPause(MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaPlayPause";

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Its answer is respMediaStop, handled in the shared media branch.
     */
    public boolean mediaStop(MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaStop";

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Its answer is respMediaPrev, handled in the shared media branch.
     */
    public boolean mediaPrev(MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaPrev";

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Its answer is respMediaNext, handled in the shared media branch.
     */
    public boolean mediaNext(MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaNext";

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * offset is sent unchanged. mediaBackward and mediaSeekTo use the same single offset field in
     * their own request types, and all three are resolved by the shared media branch.
     */
    public boolean mediaForward(int offset, MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        MediaForwardRequest mReq = new MediaForwardRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaForward";
        mReq.offset = offset;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Sends offset under msgMediaBackward. A null cb gives an untracked command and false.
     */
    public boolean mediaBackward(int offset, MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        MediaBackwardRequest mReq = new MediaBackwardRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaBackward";
        mReq.offset = offset;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    /**
     * Sends offset under msgMediaSeekTo. The answer respMediaSeekTo reports only a status.
     */
    public boolean mediaSeekTo(int offset, MediaFuncCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbMediaFunc cbInfo = new CbMediaFunc(cb);

        MediaSeekToRequest mReq = new MediaSeekToRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgMediaSeekTo";
        mReq.offset = offset;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbMedia.put(mReq.tokenId, cbInfo);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbMedia.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //获取 app 参数
    public boolean configGetAppConfig(GetAppConfigCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        // No param is kept. onGetConfig receives the AppConfig from respGetAppConfig, or null with
        // status_timeout.
        CbGetAppConfig cbConfig = new CbGetAppConfig(cb);;

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetAppConfig";

        String sndStr = GsonUtil.GsonString(mReq);
        // Registered before sending and taken back out if the send fails. This method has no
        // null-cb check.
        mLockReceive.lock();
        mMapCbGetAppConfig.put(mReq.tokenId, cbConfig);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetAppConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        // true here even for a null cb, whose entry is cleared by the reply without any call being
        // made.
        return true;
    }


    //设置播放模式
    public boolean configSetPlayMode(int playMode, SetConfigCb cb) {
        // The reply respConfSetPlayMode resolves its holder in mMapCbSetConfig and reports only
        // the status.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetPlayModeRequest mReq = new ConfSetPlayModeRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetPlayMode";
        // playMode is sent as a raw int with no range check in this class.
        mReq.playMode = playMode;

        String sndStr = GsonUtil.GsonString(mReq);
        // The same null-cb rule applies: the setting is still sent, and a null cb then yields
        // false.
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置屏幕显示模式
    public boolean configSetScreenMode(int screenMode, SetConfigCb cb) {
        // Sends screenMode as a raw int under msgConfSetScreenMode. A null cb yields false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetScreenModeRequest mReq = new ConfSetScreenModeRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetScreenMode";
        mReq.screenMode = screenMode;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置语言
    public boolean configSetLanguage(int language, SetConfigCb cb) {
        // Sends language as a raw int under msgConfSetLanguage. The answer is respConfSetLanguage.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetLanguageRequest mReq = new ConfSetLanguageRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetLanguage";
        mReq.language = language;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置 dsd
    public boolean configSetDsdMode(int dsdMode, SetConfigCb cb) {
        // Sends dsdMode as a raw int under msgConfSetDsdMode. A null cb gives an untracked send
        // and false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetDsdModeRequest mReq = new ConfSetDsdModeRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetDsdMode";
        mReq.dsdMode = dsdMode;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置固定采样率
    public boolean configSetFixSamplerate(boolean enable, int samplerate, SetConfigCb cb) {
        // enable and samplerate travel together, so the rate is sent even when enable is false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetFixSamplerateRequest mReq = new ConfSetFixSamplerateRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetFixSamplerate";
        mReq.enable = enable;
        mReq.samplerate = samplerate;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    // 设置无缝播放
    public boolean configSetGapless(boolean enable, SetConfigCb cb) {
        // Sends the gapless flag under msgConfSetGapless. The answer is respConfSetGapless.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetGaplessRequest mReq = new ConfSetGaplessRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetGapless";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置断点记忆播放
    public boolean configSetBreakpoint(boolean enable, SetConfigCb cb) {
        // Sends the flag under msgConfSetBreakpoint. A null cb yields false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetBreakpointRequest mReq = new ConfSetBreakpointRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetBreakpoint";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //设置上一曲，下一曲时记忆播放
    public boolean configSetJumpSong(boolean enable, SetConfigCb cb) {
        // Sends the flag under msgConfSetJumpSong. The answer is respConfSetJumpSong.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetJumpSongRequest mReq = new ConfSetJumpSongRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetJumpSong";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //获取系统参数
    public boolean configGetSysConfig(GetSysConfigCb cb) {
        // The reply type is SysConfig rather than AppConfig, and its separate map keeps the two
        // config replies from ever resolving each other's holders.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetSysConfig cbConfig = new CbGetSysConfig(cb);;

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetSysConfig";

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetSysConfig.put(mReq.tokenId, cbConfig);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetSysConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    // 列出所有均衡器
    public boolean listEqualizers(ListEqualizersCb cb) {
        // Registers regardless of cb and returns true on a successful send. The callback receives
        // the Equalizer list from respListEqualizers, or null with status_timeout.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbListEqualizers cbEqList = new CbListEqualizers(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgListEqualizers";

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbListEqualizers.put(mReq.tokenId, cbEqList);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbListEqualizers.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    // 删除均衡器
    public boolean removeEqualizer(String name, SetConfigCb cb) {
        // Routed through mMapCbSetConfig like the configuration writes. A null cb is registered,
        // and true is returned on a successful send.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        RemoveEqualizerRequest req = new RemoveEqualizerRequest();
        req.tokenId = mMsgDistribute.getTokenId();
        req.msg = "msgRemoveEqualizer";
        req.name = name;

        String sndStr = GsonUtil.GsonString(req);
        mLockReceive.lock();
        mMapCbSetConfig.put(req.tokenId, cbConfig);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, req.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(req.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }


    //获取当前均衡器参数
    public boolean getEqualizer(GetEqualizerCb cb) {
        // The reply respGetEqualizer brings one Equalizer object, and a timeout passes null
        // instead.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetEqualizer cbEq = new CbGetEqualizer(cb);

        BaseCmdRequest mReq = new BaseCmdRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgGetEqualizer";

        String sndStr = GsonUtil.GsonString(mReq);
        mLockReceive.lock();
        mMapCbGetEqualizer.put(mReq.tokenId, cbEq);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbGetEqualizer.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }


    //设置均衡器
    public boolean SetEqualizer(Equalizer eq, SetConfigCb cb) {
        // The whole Equalizer object is serialized into the request. respSetEqualizer reports back
        // only a status, and a null cb is still registered.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        SetEqualizerRequest req = new SetEqualizerRequest();
        req.tokenId = mMsgDistribute.getTokenId();
        req.msg = "msgSetEqualizer";
        req.eq = eq;

        String sndStr = GsonUtil.GsonString(req);
        mLockReceive.lock();
        mMapCbSetConfig.put(req.tokenId, cbConfig);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, req.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(req.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //设置音量
    public boolean configSetVolume(int volume, SetConfigCb cb) {
        // The reply respConfSetVolume is handled with the other configuration writes.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetVolumeRequest mReq = new ConfSetVolumeRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetVolume";
        // volume is sent as a raw int, with no clamping in this class.
        mReq.volume = volume;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置音量步进
    public boolean configSetVolumeStep(int step, SetConfigCb cb) {
        // Sends step under msgConfSetVolumeStep. A null cb yields false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetVolumeStepRequest mReq = new ConfSetVolumeStepRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetVolumeStep";
        mReq.step = step;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置静音
    public boolean configSetMute(boolean enable, SetConfigCb cb) {
        // Sends the mute flag under msgConfSetMute. The answer is respConfSetMute.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetMuteRequest mReq = new ConfSetMuteRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetMute";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置开机默认音量
    public boolean configSetBootVolume(int volume, SetConfigCb cb) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        // Reuses the ConfSetVolumeRequest type. Only the msg string set next distinguishes this
        // command from configSetVolume.
        ConfSetVolumeRequest mReq = new ConfSetVolumeRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetBootVolume";
        mReq.volume = volume;

        String sndStr = GsonUtil.GsonString(mReq);
        // Uses register-then-send with rollback, like configSetVolume, but a null cb is registered
        // too and true is returned.
        mLockReceive.lock();
        mMapCbSetConfig.put(mReq.tokenId, cbConfig);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    //设置外部USB DAC
    public boolean configSetExternUsbDac(boolean enable, SetConfigCb cb) {
        // Sends the flag under msgConfSetExternUsbDac. A null cb gives an untracked send and
        // false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetExternUsbDacRequest mReq = new ConfSetExternUsbDacRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetExternUsbDac";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置USB音频输出至PC
    public boolean configSetUsbAudioToPc(boolean enable, SetConfigCb cb) {
        // Sends the flag under msgConfSetUsbAudioToPc. The answer is respConfSetUsbAudioToPc.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetUsbAudioToPcRequest mReq = new ConfSetUsbAudioToPcRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetUsbAudioToPc";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置外部音源输入
    public boolean configSetExternAudioInput(int input, SetConfigCb cb) {
        // Sends input as a raw int under msgConfSetExternInput.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetExternInputRequest mReq = new ConfSetExternInputRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetExternInput";
        mReq.input = input;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置外部音源输出
    public boolean configSetExternAudioOutput(String output, SetConfigCb cb) {
        // output is a String, unlike the int input above, and is sent unchanged under
        // msgConfSetExternOutput.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetExternOutputRequest mReq = new ConfSetExternOutputRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetExternOutput";
        mReq.output = output;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置XLR音频输出
    public boolean configSetAudioXlr(boolean enable, SetConfigCb cb) {
        // Sends the flag under msgConfSetAudioXlr. A null cb yields false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetAudioXlrRequest mReq = new ConfSetAudioXlrRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetAudioXlr";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置RCA音频输出
    public boolean configSetAudioRca(boolean enable, SetConfigCb cb) {
        // Sends the flag under msgConfSetAudioRca. The answer is respConfSetAudioRca.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetAudioRcaRequest mReq = new ConfSetAudioRcaRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetAudioRca";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置耳机使能
    public boolean configSetEarphone(boolean enable, SetConfigCb cb) {
        // Sends the flag under msgConfSetEarphone. A null cb yields false.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetEarphoneRequest mReq = new ConfSetEarphoneRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetEarphone";
        mReq.enable = enable;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //设置耳机增益
    public boolean configSetEarphoneGain(int gain, SetConfigCb cb) {
        // Sends gain as a raw int under msgConfSetEarphoneGain.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetEarphoneGainRequest mReq = new ConfSetEarphoneGainRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetEarphoneGain";
        mReq.gain = gain;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }

    //设置 DSP 音源采样率
    public boolean configSetDspResamplerate(int samplerate, SetConfigCb cb) {
        // Sends samplerate as a raw int under msgConfSetDspResamplerate.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetDspResamplerateRequest mReq = new ConfSetDspResamplerateRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetDspResamplerate";
        mReq.samplerate = samplerate;

        String sndStr = GsonUtil.GsonString(mReq);
        if (cb != null) {
            mLockReceive.lock();
            mMapCbSetConfig.put(mReq.tokenId, cbConfig);
            mLockReceive.unlock();
        }
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return cb != null;
    }


    //音频 DSP 滤波器设置
    public boolean configSetFilter(int filter, SetConfigCb cb) {
        // Sends filter as a raw int under msgConfSetFilter. The answer respConfSetFilter reports
        // only a status.
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSetConfig cbConfig = new CbSetConfig(cb);

        ConfSetFilterRequest mReq = new ConfSetFilterRequest();
        mReq.tokenId = mMsgDistribute.getTokenId();
        mReq.msg = "msgConfSetFilter";
        mReq.filter = filter;

        String sndStr = GsonUtil.GsonString(mReq);
        // The callback is stored before sending and taken back out if the send fails; here it is
        // stored even when cb is null.
		mLockReceive.lock();
        mMapCbSetConfig.put(mReq.tokenId, cbConfig);
        mLockReceive.unlock();
        if (!mMsgDistribute.sendMessage(sndStr, mReq.tokenId, onMsgReceive, null)) {
            mLockReceive.lock();
            mMapCbSetConfig.remove(mReq.tokenId);
            mLockReceive.unlock();
            return false;
        }

        return true;
    }

    /**
     * Stores whatever status the transport reports, so only a report of 1 enables the request
     * methods. Holders still pending are not cleared when the status drops.
     */
    private OnConnectListener onClientConnect = new OnConnectListener() {

        @Override
        public int onConnect(int status) {
            mDeviceConnectStatus = status;
            return 0;
        }
    };

    /**
     * Runs on whatever thread the transport calls it from and does no map work itself. It wraps
     * tokenId, text and param into MsgReceiveInfo and queues that, so all callbacks run one at a
     * time on mHandlerThread.
     */
    private OnReceiveListener onMsgReceive = new OnReceiveListener() {

        @Override
        public int onReceive(int tokenId, String msg, Object param) {
            MsgReceiveInfo msgReceive = new MsgReceiveInfo(tokenId, msg, param);

            try {
                // obtainMessage takes a pooled Message with what set to MSG_RECEIVE and obj set to
                // the wrapper. The catch logs any RuntimeException instead of letting it reach the
                // transport.
                Message mainMsg = mPlayerManageHandler.obtainMessage(MSG_RECEIVE, msgReceive);
                mPlayerManageHandler.sendMessage(mainMsg);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            // Returns 0 for every arrival, whether the arrival was queued or dropped.
            return 0;
        }
    };

    /**
     * Inner, non-static class, so it can call processReceiveMessage on the enclosing instance
     * directly.
     */
    class PlayerManageHandler extends Handler {

        public PlayerManageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_RECEIVE is acted on; any other what value is ignored.
            switch (msg.what) {
            case MSG_RECEIVE: {
                processReceiveMessage(msg);
                break;
            }
            default:
                break;
            }
        }

    }

    /**
     * A non-null msg is a reply to be parsed as JSON, and a null msg is treated as a timeout for
     * the token held in MsgReceiveInfo. A reply is first parsed as BaseCmdResponse to read msg,
     * status and tokenId, then parsed again as its specific response type when a payload is
     * needed.
     */
    private void processReceiveMessage(Message msg) {
        MsgReceiveInfo msgReceiveInfo = (MsgReceiveInfo) msg.obj;
        BaseCmdResponse mResp;

        if(msgReceiveInfo.msg != null) {
            try {
                // If parsing throws a RuntimeException, or mResp.msg is null so that equals
                // throws, the catch below logs it and the reply is dropped. The matching holder
                // then stays registered.
                mResp = GsonUtil.GsonToBean(msgReceiveInfo.msg, BaseCmdResponse.class);
                // The textual status becomes a TransmitStatus that is handed unchanged to the
                // matching callback, so callers see the device's own verdict on the request.
                TransmitStatus status = MsgType.StringToTransmitStatus(mResp.status);
                // Matching uses exact reply names. A name listed in no branch falls off the end of
                // the chain without effect, and any holder for its token stays registered.
                if (mResp.msg.equals("respGetDeviceInfo")) {
                    //msgGetDeviceInfo
                    GetDeviceInfoResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetDeviceInfoResponse.class);


                    // The emptiness check is a quick test made before taking the lock. When no
                    // device-info request is pending, the parsed reply is discarded without
                    // locking.
                    if (!mMapCbGetDeviceInfo.isEmpty()) {
                        mLockReceive.lock();
                        // Lookup and removal happen in one locked step, so a token is resolved at
                        // most once. A token that is absent, because it has already timed out or
                        // was never registered, yields null and is ignored.
                        CbGetDeviceInfo cbGetDeviceInfo = mMapCbGetDeviceInfo.get(resp.tokenId);
                        mMapCbGetDeviceInfo.remove(resp.tokenId);
                        mLockReceive.unlock();
                        if (cbGetDeviceInfo != null) {
                            if (cbGetDeviceInfo.cb != null) {
                                // Called after the lock is released. If the callback throws, the
                                // outer catch logs the exception, and the entry has already been
                                // removed.
                                cbGetDeviceInfo.cb.onGetDeviceInfo(resp.devInfo, cbGetDeviceInfo.param, status);
                            }
                        }
                    }
                } else if (mResp.msg.equals("respGetPlaylistNames")) {
                    //msgGetPlaylistNames
                    GetPlaylistNamesResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetPlaylistNamesResponse.class);


                    if (!mMapCbGetListNames.isEmpty()) {
                        mLockReceive.lock();
                        CbGetListNames cbGetListNames = mMapCbGetListNames.get(resp.tokenId);
                        // Only a final status removes the entry. Example: replies with
                        // status_pending, status_pending and then a final status call
                        // onGetPlaylistNames three times, and only the third removes the token.
                        if(status != TransmitStatus.status_pending) {
                            mMapCbGetListNames.remove(resp.tokenId);
                        }
                        mLockReceive.unlock();
                        if (cbGetListNames != null) {
                            if (cbGetListNames.cb != null) {
                                cbGetListNames.cb.onGetPlaylistNames(resp.list, status);
                            }
                        }
                    }
                } else if (mResp.msg.equals("respGetAirableInfo")) {
                    //msgGetAirableInfo
                    GetAirableInfoResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetAirableInfoResponse.class);


                    if (!mMapCbGetAirableInfo.isEmpty()) {
                        mLockReceive.lock();
                        CbGetAirableInfo cbGetAirableInfo = mMapCbGetAirableInfo.get(resp.tokenId);
                        mMapCbGetAirableInfo.remove(resp.tokenId);
                        mLockReceive.unlock();
                        if (cbGetAirableInfo != null) {
                            if (cbGetAirableInfo.cb != null) {
                                cbGetAirableInfo.cb.onGetAirableInfo(resp.info, cbGetAirableInfo.param, status);
                            }
                        }
                    }
                } else if (mResp.msg.equals("respGetBluetoochAudioInfo")) {
                    //msgGetBluetoochAudioInfo
                    GetBluetoochAudioInfoResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetBluetoochAudioInfoResponse.class);


                    if (!mMapCbGetBluetoochAudioInfo.isEmpty()) {
                        mLockReceive.lock();
                        CbGetBluetoochAudioInfo cbGetBluetoochAudioInfo = mMapCbGetBluetoochAudioInfo.get(resp.tokenId);
                        mMapCbGetBluetoochAudioInfo.remove(resp.tokenId);
                        mLockReceive.unlock();
                        if (cbGetBluetoochAudioInfo != null) {
                            if (cbGetBluetoochAudioInfo.cb != null) {
                                // The option and context strings come from the reply body, and the
                                // param comes from the holder stored at request time.
                                cbGetBluetoochAudioInfo.cb.onGetAudioInfo(resp.option, resp.context, cbGetBluetoochAudioInfo.param, status);
                            }
                        }
                    }
                }else if (mResp.msg.equals("respGetPlaylistInfos")) {
                    //msgGetPlaylistInfos
                    GetPlaylistInfosResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetPlaylistInfosResponse.class);


                    if (!mMapCbGetPlaylistInfos.isEmpty()) {
                        mLockReceive.lock();
                        CbGetPlaylistInfos cbGetPlaylistInfos = mMapCbGetPlaylistInfos.get(resp.tokenId);
                        // Same keep-while-pending rule as for playlist names, so partial lists of
                        // PlaylistDbInfo can arrive over several callbacks.
                        if(status != TransmitStatus.status_pending) {
                            mMapCbGetPlaylistInfos.remove(resp.tokenId);
                        }
                        mLockReceive.unlock();
                        if (cbGetPlaylistInfos != null) {
                            if (cbGetPlaylistInfos.cb != null) {
                                cbGetPlaylistInfos.cb.onGetPlaylistInfos(resp.list, status);
                            }
                        }
                    }
                }else if (mResp.msg.equals("respGetPlaylist")) {
                    //msgGetPlaylist
                    GetPlaylistResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetPlaylistResponse.class);


                    if (!mMapCbGetPlaylist.isEmpty()) {
                        mLockReceive.lock();
                        CbGetPlaylist cbGetPlaylist = mMapCbGetPlaylist.get(resp.tokenId);
                        // Keeping the entry through status_pending lets a request answered in
                        // several pieces reach the same holder each time. Example: pieces at
                        // offsets 0 and 50 with status_pending, then one at 100 with a final
                        // status, make three calls.
                        if(status != TransmitStatus.status_pending) {
                            mMapCbGetPlaylist.remove(resp.tokenId);
                        }
                        mLockReceive.unlock();
                        if (cbGetPlaylist != null) {
                            if (cbGetPlaylist.cb != null) {
                                // The name passed on comes from the holder stored at request time,
                                // not from the reply.
                                cbGetPlaylist.cb.onGetPlaylist(cbGetPlaylist.name, resp.total, resp.offset, resp.list, status);
                            }
                        }
                    }
                }else if (mResp.msg.equals("respGetCurPlaylist")) {
                    //msgGetCurPlaylist
                    GetCurPlaylistResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetCurPlaylistResponse.class);


                    // respGetCurPlaylist is resolved in the same map as respGetPlaylist. For
                    // current-list requests the holder's name is null, so the callback sees a null
                    // name.
                    if (!mMapCbGetPlaylist.isEmpty()) {
                        mLockReceive.lock();
                        CbGetPlaylist cbGetPlaylist = mMapCbGetPlaylist.get(resp.tokenId);
                        if(status != TransmitStatus.status_pending) {
                            mMapCbGetPlaylist.remove(resp.tokenId);
                        }
                        mLockReceive.unlock();
                        if (cbGetPlaylist != null) {
                            if (cbGetPlaylist.cb != null) {
                                cbGetPlaylist.cb.onGetPlaylist(cbGetPlaylist.name, resp.total, resp.offset, resp.list, status);
                            }
                        }
                    }
                }else if (mResp.msg.equals("respNewPlaylist")
                        || mResp.msg.equals("respDeletePlaylist")
                        || mResp.msg.equals("respRenamePlaylist")
                        || mResp.msg.equals("respNewAddToPlaylist")
                        || mResp.msg.equals("respNewAddFolderToPlaylist")
                        || mResp.msg.equals("respClearAddToPlaylist")
                        || mResp.msg.equals("respClearAddFolderToPlaylist")
                        || mResp.msg.equals("respAddToPlaylist")
                        || mResp.msg.equals("respAddFolderToPlaylist")
                        || mResp.msg.equals("respInsertToPlaylist")
                        || mResp.msg.equals("respInsertFolderToPlaylist")
                        || mResp.msg.equals("respRemoveFromPlaylist")
                        || mResp.msg.equals("respRemoveFromPlaylist2")
                        || mResp.msg.equals("respClearAddToCurPlaylist")
                        || mResp.msg.equals("respClearAddFolderToCurPlaylist")
                        || mResp.msg.equals("respClearAddCategoriesToCurPlaylist")
                        || mResp.msg.equals("respAddToCurPlaylist")
                        || mResp.msg.equals("respAddFolderToCurPlaylist")
                        || mResp.msg.equals("respInsertToCurPlaylist")
                        || mResp.msg.equals("respInsertFolderToCurPlaylist")
                        || mResp.msg.equals("respRemoveFromCurPlaylist")
                        || mResp.msg.equals("respRemoveFromCurPlaylist2")) {
                    //msgNewPlaylist
                    //msgDeletePlaylist
                    //msgRenamePlaylist
                    //msgNewAddToPlaylist
                    //msgNewAddFolderToPlaylist
                    //msgClearAddToPlaylist
                    //msgClearAddFolderToPlaylist
                    //msgAddToPlaylist
                    //msgAddFolderToPlaylist
                    //msgInsertToPlaylist
                    //msgInsertFolderToPlaylist
                    //msgRemoveFromPlaylist
                    //msgRemoveFromPlaylist2
                    //msgClearAddToCurPlaylist
                    //msgClearAddFolderToCurPlaylist
                    //msgClearAddCategoriesToCurPlaylist
                    //msgAddToCurPlaylist
                    //msgAddFolderToCurPlaylist
                    //msgInsertToCurPlaylist
                    //msgInsertFolderToCurPlaylist
                    //msgRemoveFromCurPlaylist
                    //msgRemoveFromCurPlaylist2
                    mLockReceive.lock();
                    // Uses the tokenId from the first parse, since no payload is needed. The entry
                    // is removed whatever the status, so these requests are settled by their first
                    // reply.
                    CbSetPlaylist cbSetPlaylist = mMapCbSetPlaylist.get(mResp.tokenId);
                    mMapCbSetPlaylist.remove(mResp.tokenId);
                    mLockReceive.unlock();
                    if (cbSetPlaylist != null) {
                        if (cbSetPlaylist.cb != null) {
                            // Only the status is reported. The holder's name is not passed to the
                            // callback.
                            cbSetPlaylist.cb.onSetPlaylist(status);
                        }
                    }
                }else if (mResp.msg.equals("respGetPlayerStatus")) {
                    //msgGetPlayerStatus
                    GetPlayerStatusResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetPlayerStatusResponse.class);


                    // The quick emptiness test applies here as in the device-info branch.
                    if (!mMapCbGetPlayerStatus.isEmpty()) {
                        mLockReceive.lock();
                        CbGetPlayerStatus cbGetPlayerStatus = mMapCbGetPlayerStatus.get(resp.tokenId);
                        mMapCbGetPlayerStatus.remove(resp.tokenId);
                        mLockReceive.unlock();
                        if (cbGetPlayerStatus != null) {
                            if (cbGetPlayerStatus.cb != null) {
                                cbGetPlayerStatus.cb.onGetPlayerStatus(resp.player, cbGetPlayerStatus.param, status);
                            }
                        }
                    }
                }else if (mResp.msg.equals("respMediaPlaySong")
                        || mResp.msg.equals("respMediaPlayList")
                        || mResp.msg.equals("respMediaPlayIndex")
                        || mResp.msg.equals("respMediaPlay")
                        || mResp.msg.equals("respMediaPause")
                        || mResp.msg.equals("respMediaPlayPause")
                        || mResp.msg.equals("respMediaStop")
                        || mResp.msg.equals("respMediaPrev")
                        || mResp.msg.equals("respMediaNext")
                        || mResp.msg.equals("respMediaForward")
                        || mResp.msg.equals("respMediaBackward")
                        || mResp.msg.equals("respMediaSeekTo")) {
                    //msgMediaPlaySong
                    //msgMediaPlayList
                    //msgMediaPlayIndex
                    //msgMediaPlay
                    //msgMediaPause
                    //msgMediaPlayPause
                    //msgMediaStop
                    //msgMediaPrev
                    //msgMediaNext
                    //msgMediaForward
                    //msgMediaBackward
                    //msgMediaSeekTo
                    mLockReceive.lock();
                    // One map serves all twelve media reply names, so the token alone decides
                    // which caller is notified.
                    CbMediaFunc cbMediaFunc = mMapCbMedia.get(mResp.tokenId);
                    mMapCbMedia.remove(mResp.tokenId);
                    mLockReceive.unlock();
                    if (cbMediaFunc != null) {
                        if (cbMediaFunc.cb != null) {
                            cbMediaFunc.cb.onMedia(status);
                        }
                    }
                }else if (mResp.msg.equals("respGetAppConfig")) {
                    //msgGetAppConfig
                    GetAppConfigResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetAppConfigResponse.class);

                    // There is no emptiness shortcut here. The locked get simply returns null when
                    // nothing is pending for this token.
                    mLockReceive.lock();
                    CbGetAppConfig cbGetAppConfig = mMapCbGetAppConfig.get(resp.tokenId);
                    mMapCbGetAppConfig.remove(resp.tokenId);
                    mLockReceive.unlock();
                    if (cbGetAppConfig != null) {
                        if (cbGetAppConfig.cb != null) {
                            cbGetAppConfig.cb.onGetConfig(resp.config, status);
                        }
                    }
                }else if (mResp.msg.equals("respGetSysConfig")) {
                    //msgGetSysConfig
                    GetSysConfigResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetSysConfigResponse.class);

                    mLockReceive.lock();
                    CbGetSysConfig cbGetSysConfig = mMapCbGetSysConfig.get(resp.tokenId);
                    mMapCbGetSysConfig.remove(resp.tokenId);
                    mLockReceive.unlock();
                    if (cbGetSysConfig != null) {
                        if (cbGetSysConfig.cb != null) {
                            cbGetSysConfig.cb.onGetConfig(resp.config, status);
                        }
                    }
                }else if (mResp.msg.equals("respGetEqualizer")) {
                    // GetEqualizer
                    GetEqualizerResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, GetEqualizerResponse.class);

                    // Resolved by token like the app and system config replies, with the Equalizer
                    // payload taken from the second parse.
                    mLockReceive.lock();
                    CbGetEqualizer cbGetEqualizer = mMapCbGetEqualizer.get(resp.tokenId);
                    mMapCbGetEqualizer.remove(resp.tokenId);
                    mLockReceive.unlock();
                    if (cbGetEqualizer != null) {
                         if (cbGetEqualizer.cb != null) {
                             cbGetEqualizer.cb.onGetEqualizer(resp.eq, status);
                         }
                    }
                }else if (mResp.msg.equals("respListEqualizers")) {
                    // ListEqualizers
                    ListEqualizersResponse resp = GsonUtil.GsonToBean(msgReceiveInfo.msg, ListEqualizersResponse.class);

                    // Resolved by token, and the callback receives the Equalizer list from the
                    // second parse.
                    mLockReceive.lock();
                    CbListEqualizers cbListEqualizers = mMapCbListEqualizers.get(resp.tokenId);
                    mMapCbListEqualizers.remove(resp.tokenId);
                    mLockReceive.unlock();
                    if (cbListEqualizers != null) {
                         if (cbListEqualizers.cb != null) {
                             cbListEqualizers.cb.onListEqualizers(resp.list, status);
                         }
                    }
                }else if (mResp.msg.equals("respConfSetPlayMode")
                        || mResp.msg.equals("respConfSetScreenMode")
                        || mResp.msg.equals("respConfSetLanguage")
                        || mResp.msg.equals("respConfSetDsdMode")
                        || mResp.msg.equals("respConfSetFixSamplerate")
                        || mResp.msg.equals("respConfSetGapless")
                        || mResp.msg.equals("respConfSetBreakpoint")
                        || mResp.msg.equals("respConfSetJumpSong")
                        || mResp.msg.equals("respSetDeviceName")
                        || mResp.msg.equals("respConfSetVolume")
                        || mResp.msg.equals("respConfSetVolumeStep")
                        || mResp.msg.equals("respConfSetMute")
                        || mResp.msg.equals("respConfSetBootVolume")
                        || mResp.msg.equals("respConfSetExternUsbDac")
                        || mResp.msg.equals("respConfSetUsbAudioToPc")
                        || mResp.msg.equals("respConfSetExternInput")
                        || mResp.msg.equals("respConfSetExternOutput")
                        || mResp.msg.equals("respConfSetAudioXlr")
                        || mResp.msg.equals("respConfSetAudioRca")
                        || mResp.msg.equals("respConfSetEarphone")
                        || mResp.msg.equals("respConfSetEarphoneGain")
                        || mResp.msg.equals("respConfSetDspResamplerate")
                        || mResp.msg.equals("respConfSetFilter")
                        || mResp.msg.equals("respRemoveEqualizer")
                        || mResp.msg.equals("respSetEqualizer")) {
                    //msgConfSetPlayMode
                    //msgConfSetScreenMode
                    //msgConfSetLanguage
                    //msgConfSetDsdMode
                    //msgConfSetFixSamplerate
                    //msgConfSetGapless
                    //msgConfSetBreakpoint
                    //msgConfSetJumpSong
                    //msgSetDeviceName
                    //msgConfSetVolume
                    //msgConfSetVolumeStep
                    //msgConfSetMute
                    //msgConfSetBootVolume
                    //msgConfSetExternUsbDac
                    //msgConfSetUsbAudioToPc
                    //msgConfSetExternInput
                    //msgConfSetExternOutput
                    //msgConfSetAudioXlr
                    //msgConfSetAudioRca
                    //msgConfSetEarphone
                    //msgConfSetEarphoneGain
                    //msgConfSetDspResamplerate
                    //msgConfSetFilter
                    //msgRemoveEqualizer
                    //msgSetEqualizer
                    mLockReceive.lock();
                    // Resolved by the tokenId from the first parse. Every configuration write, the
                    // device name and both equalizer writes end here with only a status.
                    CbSetConfig cbSetConfig = mMapCbSetConfig.get(mResp.tokenId);
                    mMapCbSetConfig.remove(mResp.tokenId);
                    mLockReceive.unlock();
                    if (cbSetConfig != null) {
                        if (cbSetConfig.cb != null) {
                            cbSetConfig.cb.onSetConfig(status);
                        }
                    }
                }
            } catch (RuntimeException e) {
                // Logged through Log.wtf, and nothing is retried. The handler moves on to its next
                // queued arrival.
                Log.wtf(TAG, e);
            }

        } else {
            /* timeout handle */
            int timeoutFlag = 0;
            // The timeout's token is searched in a fixed order: device info, playlist names,
            // airable, bluetooth, playlist infos, playlists, playlist changes, player status,
            // media, app config, system config, equalizer list, equalizer, then configuration
            // writes. The first map holding the token wins, and timeoutFlag skips the rest.
            mLockReceive.lock();
            CbGetDeviceInfo cbGetDeviceInfo = mMapCbGetDeviceInfo.get(msgReceiveInfo.tokenId);
            mMapCbGetDeviceInfo.remove(msgReceiveInfo.tokenId);
            mLockReceive.unlock();
            if (cbGetDeviceInfo != null) {
                timeoutFlag = 1;
                Log.i(TAG, "GetDeviceInfo: timeout!");
                if (cbGetDeviceInfo.cb != null) {
                    cbGetDeviceInfo.cb.onGetDeviceInfo(null, cbGetDeviceInfo.param, TransmitStatus.status_timeout);
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                // A timeout removes the entry even for the kinds that survive status_pending
                // replies, so a streamed answer ends at this point.
                CbGetListNames cbGetListNames = mMapCbGetListNames.get(msgReceiveInfo.tokenId);
                mMapCbGetListNames.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetListNames != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "GetListNames: timeout!");
                    if (cbGetListNames.cb != null) {
                            cbGetListNames.cb.onGetPlaylistNames(null, TransmitStatus.status_timeout);
                    }
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetAirableInfo cbGetAirableInfo = mMapCbGetAirableInfo.get(msgReceiveInfo.tokenId);
                mMapCbGetAirableInfo.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetAirableInfo != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "GetAirableInfo: timeout!");
                    if (cbGetAirableInfo.cb != null) {
                            cbGetAirableInfo.cb.onGetAirableInfo(null, cbGetAirableInfo.param, TransmitStatus.status_timeout);
                    }
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetBluetoochAudioInfo cbGetBluetoochAudioInfo = mMapCbGetBluetoochAudioInfo.get(msgReceiveInfo.tokenId);
                mMapCbGetBluetoochAudioInfo.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetBluetoochAudioInfo != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "GetBluetoochAudioInfo: timeout!");
                    if (cbGetBluetoochAudioInfo.cb != null) {
                            // Both strings are null on a timeout, while the stored param is still
                            // handed back.
                            cbGetBluetoochAudioInfo.cb.onGetAudioInfo(null, null, cbGetBluetoochAudioInfo.param, TransmitStatus.status_timeout);
                    }
                }
            }
            
            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetPlaylistInfos cbGetPlaylistInfos = mMapCbGetPlaylistInfos.get(msgReceiveInfo.tokenId);
                mMapCbGetPlaylistInfos.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetPlaylistInfos != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "GetPlaylistInfos: timeout!");
                    if (cbGetPlaylistInfos.cb != null) {
                            cbGetPlaylistInfos.cb.onGetPlaylistInfos(null, TransmitStatus.status_timeout);
                    }
                }
            }
            
            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetPlaylist cbGetPlaylist = mMapCbGetPlaylist.get(msgReceiveInfo.tokenId);
                mMapCbGetPlaylist.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetPlaylist != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "GetPlaylist: timeout!");
                    if (cbGetPlaylist.cb != null) {
                            // On a timeout the callback gets a null name, 0 for total and offset,
                            // and a null list, even for a request made with a named playlist.
                            cbGetPlaylist.cb.onGetPlaylist(null, 0, 0, null, TransmitStatus.status_timeout);
                    }
                }
            }
            
            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbSetPlaylist cbSetPlaylist = mMapCbSetPlaylist.get(msgReceiveInfo.tokenId);
                mMapCbSetPlaylist.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbSetPlaylist != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "SetPlaylist: timeout!");
                    if (cbSetPlaylist.cb != null) {
                            cbSetPlaylist.cb.onSetPlaylist(TransmitStatus.status_timeout);
                    }
                }
            }
            
            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetPlayerStatus cbGetPlayerStatus = mMapCbGetPlayerStatus.get(msgReceiveInfo.tokenId);
                mMapCbGetPlayerStatus.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetPlayerStatus != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "SetPlaylist: timeout!");
                    if (cbGetPlayerStatus.cb != null) {
                            // On a timeout both the PlayerStatus and param arguments are null.
                            cbGetPlayerStatus.cb.onGetPlayerStatus(null, null, TransmitStatus.status_timeout);
                    }
                }
            }
            
            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbMediaFunc cbMediaFunc = mMapCbMedia.get(msgReceiveInfo.tokenId);
                mMapCbMedia.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbMediaFunc != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "Media Control: timeout!");
                    if (cbMediaFunc.cb != null) {
                            cbMediaFunc.cb.onMedia(TransmitStatus.status_timeout);
                    }
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetAppConfig cbGetAppConfig = mMapCbGetAppConfig.get(msgReceiveInfo.tokenId);
                mMapCbGetAppConfig.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetAppConfig != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "GetAppConfig: timeout!");
                    if (cbGetAppConfig.cb != null) {
                            cbGetAppConfig.cb.onGetConfig(null, TransmitStatus.status_timeout);
                    }
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetSysConfig cbGetSysConfig = mMapCbGetSysConfig.get(msgReceiveInfo.tokenId);
                mMapCbGetSysConfig.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetSysConfig != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "GetSysConfig: timeout!");
                    if (cbGetSysConfig.cb != null) {
                            cbGetSysConfig.cb.onGetConfig(null, TransmitStatus.status_timeout);
                    }
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbListEqualizers cbListEqualizers = mMapCbListEqualizers.get(msgReceiveInfo.tokenId);
                mMapCbListEqualizers.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbListEqualizers != null) {
                    timeoutFlag = 1;
                    Log.i(TAG, "ListEqualizers: timeout!");
                    if (cbListEqualizers.cb != null) {
                        cbListEqualizers.cb.onListEqualizers(null, TransmitStatus.status_timeout);
                    }
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                CbGetEqualizer cbGetEqualizer = mMapCbGetEqualizer.get(msgReceiveInfo.tokenId);
                mMapCbGetEqualizer.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbGetEqualizer != null) {
                     timeoutFlag = 1;
                     Log.i(TAG, "GetEqualizer: timeout!");
                     if (cbGetEqualizer.cb != null) {
                         cbGetEqualizer.cb.onGetEqualizer(null, TransmitStatus.status_timeout);
                     }
                }
            }

            if (timeoutFlag == 0) {
                mLockReceive.lock();
                // This is the last map searched, so no flag is set after it. A token found in none
                // of the maps produces no callback at all.
                CbSetConfig cbSetConfig = mMapCbSetConfig.get(msgReceiveInfo.tokenId);
                mMapCbSetConfig.remove(msgReceiveInfo.tokenId);
                mLockReceive.unlock();
                if (cbSetConfig != null) {
                    Log.i(TAG, "SetPlaylist: timeout!");
                    if (cbSetConfig.cb != null) {
                            cbSetConfig.cb.onSetConfig(TransmitStatus.status_timeout);
                    }
                }
            }

        }
    }


    /**
     * Carries one transport arrival from the listener thread to the handler thread as Message.obj.
     * A null msg marks a timeout.
     */
    private class MsgReceiveInfo {
        int tokenId;
        String msg;
        Object param;

        MsgReceiveInfo(int tokenId, String msg, Object param) {
            this.tokenId = tokenId;
            this.msg = msg;
            this.param = param;
        }
    }


    /**
     * Holder stored in mMapCbGetDeviceInfo, pairing the callback with the caller's param until a
     * reply or timeout resolves it.
     */
    private class CbGetDeviceInfo {
        GetDeviceInfoCb cb;
        Object param;

        CbGetDeviceInfo(GetDeviceInfoCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * Called on the handler thread. devInfo is null on a timeout, and PlayerManage does not read
     * the returned int.
     */
    public interface GetDeviceInfoCb {
        int onGetDeviceInfo(DeviceInfo devInfo, Object param, TransmitStatus status);
    }


    /**
     * Holder pairing the airable callback with the caller's param.
     */
    private class CbGetAirableInfo {
        GetAirableInfoCb cb;
        Object param;

        CbGetAirableInfo(GetAirableInfoCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * Called on the handler thread. info is null on a timeout, and the returned int is not read.
     */
    public interface GetAirableInfoCb {
        int onGetAirableInfo(AirableInfo info, Object param, TransmitStatus status);
    }


    /**
     * Holder pairing the bluetooth audio callback with the caller's param.
     */
    private class CbGetBluetoochAudioInfo {
        GetBluetoochAudioInfoCb cb;
        Object param;

        CbGetBluetoochAudioInfo(GetBluetoochAudioInfoCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * Called on the handler thread. option and context are null on a timeout.
     */
    public interface GetBluetoochAudioInfoCb {
        int onGetAudioInfo(String option, String context, Object param, TransmitStatus status);
    }

    /**
     * Holder for a playlist-names request. It stays registered across status_pending replies.
     */
    private class CbGetListNames {
        GetListNamesCb cb;

        CbGetListNames(GetListNamesCb cb) {
            this.cb = cb;
        }
    }

    /**
     * May be called several times for one request: for each status_pending reply, and once with
     * the final status. nameList is null on a timeout.
     */
    public interface GetListNamesCb {
        int onGetPlaylistNames(List<String> nameList, TransmitStatus status);
    }


    /**
     * Holder for a playlist-infos request, kept across status_pending replies.
     */
    private class CbGetPlaylistInfos {
        GetPlaylistInfosCb cb;

        CbGetPlaylistInfos(GetPlaylistInfosCb cb) {
            this.cb = cb;
        }
    }

    /**
     * May be called repeatedly while the status is status_pending. list is null on a timeout.
     */
    public interface GetPlaylistInfosCb {
        int onGetPlaylistInfos(List<PlaylistDbInfo> list, TransmitStatus status);
    }


    /**
     * name stays null when the single-argument constructor is used, as the current-playlist
     * requests do.
     */
    private class CbGetPlaylist {
        GetPlaylistCb cb;
        String name;

        CbGetPlaylist(GetPlaylistCb cb) {
            this.cb = cb;
        }

        CbGetPlaylist(GetPlaylistCb cb, String name) {
            this.cb = cb;
            this.name = name;
        }
    }

    /**
     * name is null for current-list requests and on timeouts. total and offset come from the
     * reply, or are 0 on a timeout.
     */
    public interface GetPlaylistCb {
        int onGetPlaylist(String name, int total, int offset, List<SongInfo> list, TransmitStatus status);
    }


    /**
     * Holder for every playlist-changing request. The two-argument form also records the name,
     * while the current-list methods use the single-argument form.
     */
    private class CbSetPlaylist {
        SetPlaylistCb cb;
        String name;

        CbSetPlaylist(SetPlaylistCb cb) {
            this.cb = cb;
        }

        CbSetPlaylist(SetPlaylistCb cb, String name) {
            this.cb = cb;
            this.name = name;
        }
    }

    /**
     * Called once per request, on the handler thread, with the device's status or status_timeout.
     */
    public interface SetPlaylistCb {
        int onSetPlaylist(TransmitStatus status);
    }


    /**
     * Holder pairing the player-status callback with the caller's param.
     */
    private class CbGetPlayerStatus {
        GetPlayerStatusCb cb;
        Object param;

        CbGetPlayerStatus(GetPlayerStatusCb cb) {
            this.cb = cb;
        }

        CbGetPlayerStatus(GetPlayerStatusCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * player is null on a timeout, and so is param.
     */
    public interface GetPlayerStatusCb {
        int onGetPlayerStatus(PlayerStatus player, Object param, TransmitStatus status);
    }


    /**
     * Holder for any of the twelve media requests.
     */
    private class CbMediaFunc {
        MediaFuncCb cb;

        CbMediaFunc(MediaFuncCb cb) {
            this.cb = cb;
        }
    }

    /**
     * Called once per tracked media request with the device's status or status_timeout.
     */
    public interface MediaFuncCb {
        int onMedia(TransmitStatus status);
    }

    /**
     * Holder for an app-config request.
     */
    private class CbGetAppConfig {
        GetAppConfigCb cb;

        CbGetAppConfig(GetAppConfigCb cb) {
            this.cb = cb;
        }
    }

    /**
     * config is null on a timeout.
     */
    public interface GetAppConfigCb {
        int onGetConfig(AppConfig config, TransmitStatus status);
    }

    /**
     * Holder for a system-config request.
     */
    private class CbGetSysConfig {
        GetSysConfigCb cb;

        CbGetSysConfig(GetSysConfigCb cb) {
            this.cb = cb;
        }
    }

    /**
     * config is null on a timeout. The method name matches GetAppConfigCb, but the parameter type
     * is SysConfig.
     */
    public interface GetSysConfigCb {
        int onGetConfig(SysConfig config, TransmitStatus status);
    }

    /**
     * Holder for a list-equalizers request.
     */
    private class CbListEqualizers {
        ListEqualizersCb cb;

        CbListEqualizers(ListEqualizersCb cb) {
            this.cb = cb;
        }
    }

    /**
     * list is null on a timeout.
     */
    public interface ListEqualizersCb {
        int onListEqualizers(List<Equalizer> list, TransmitStatus status);
    }

    /**
     * Holder for a get-equalizer request.
     */
    private class CbGetEqualizer {
        GetEqualizerCb cb;

        CbGetEqualizer(GetEqualizerCb cb) {
            this.cb = cb;
        }
    }

    /**
     * eq is null on a timeout.
     */
    public interface GetEqualizerCb {
        int onGetEqualizer(Equalizer eq, TransmitStatus status);
    }

    /**
     * Holder shared by the configuration writes, setDeviceName and both equalizer writes.
     */
    private class CbSetConfig {
        SetConfigCb cb;

        CbSetConfig(SetConfigCb cb) {
            this.cb = cb;
        }
    }

    /**
     * Called once per tracked write with the device's status or status_timeout, on the handler
     * thread.
     */
    public interface SetConfigCb {
        int onSetConfig(TransmitStatus status);
    }

}
