/*
 * Sends a sound-card list request to the connected device and hands the reply to a caller's
 * callback on a private handler thread. getSoundCards builds a JSON request with a fresh token,
 * stores the caller's callback under that token, and sends it with onMsgReceive as the reply
 * listener. onMsgReceive only wraps each reply and posts it to SystemManageHandler. On that
 * handler's thread, processPictureMessage parses the reply, takes the matching entry out of the
 * token map and invokes the callback. Requests are refused until onClientConnect has recorded
 * status 1, and release stops the handler thread and drops the connection listener.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.data.SoundCard;
import com.sollenex.msgmodule.message.BaseCmdRequest;
import com.sollenex.msgmodule.message.BaseCmdResponse;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.msgmodule.message.SysGetSoundCardsResponse;
import com.sollenex.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class SystemManage {
    private static final String TAG = "SystemManage";
    private static final int MSG_LOCAL = 0;
    private static final int MSG_REMOTE = 1;
    private MsgDistribute mMsgDistribute;
    private HandlerThread mHandlerThread;
    private SystemManageHandler mSystemManageHandler;
    /**
     * Last status reported through onClientConnect; it starts at 0, so getSoundCards returns false
     * until a connect callback sets it to 1.
     */
    private int mDeviceConnectStatus = 0;
    private ReentrantLock mMutexSystemManage = new ReentrantLock();
    /**
     * Pending requests keyed by tokenId and guarded by mMutexSystemManage; an entry is removed by
     * its first matching reply, its timeout or a failed send, so each callback fires at most once.
     */
    Map<Integer, CbGetSoundCards> mMapCbGetSoundCards = new HashMap<>();

    //设备连接回调函数
    private MsgDistribute.OnConnectListener onClientConnect = new MsgDistribute.OnConnectListener() {
        @Override
        public int onConnect(int statuc) {
            // Stored as given; any value other than 1 blocks new requests but leaves entries
            // already in the map waiting for their replies.
            mDeviceConnectStatus = statuc;
            return 0;
        }
    };

    public SystemManage(MsgDistribute msgDistribute) {
        mMsgDistribute = msgDistribute;
        mMsgDistribute.registerConnectCb(onClientConnect);
        mHandlerThread = new HandlerThread("SystemManageHandler");
        // The thread is started before getLooper is called, so the handler is bound to its looper
        // and all reply processing runs on that thread.
        mHandlerThread.start();
        mSystemManageHandler = new SystemManageHandler(mHandlerThread.getLooper());
    }

    public void release()
    {
        // Once quit, messages posted to the handler are no longer processed, so callbacks still in
        // the map are not invoked.
        mHandlerThread.quit();
        mMsgDistribute.unregisterConnectCb(onClientConnect);
    }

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
    //网络信息接收回调函数
    private MsgDistribute.OnReceiveListener onMsgReceive = new MsgDistribute.OnReceiveListener() {
        @Override
        public int onReceive(int tokenId, String msg, Object param) {
            MsgReceiveInfo msgReceiveInfo = new MsgReceiveInfo(tokenId, msg, param);
            try {
                // Only the reply is queued here; parsing and the callback happen on the handler
                // thread, in the order replies were posted.
                Message msgEvent = mSystemManageHandler.obtainMessage(MSG_REMOTE, msgReceiveInfo);
                mSystemManageHandler.sendMessage(msgEvent);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };

    private void processPictureMessage(Message msg) {
        MsgReceiveInfo msgReceiveInfo = (MsgReceiveInfo) msg.obj;
        // A null msg is treated as a timeout for the listener's tokenId; the else branch reports
        // status_timeout with null cards.
        if (msgReceiveInfo.msg != null) {
            try {
                BaseCmdResponse msgBase = GsonUtil.GsonToBean(msgReceiveInfo.msg, BaseCmdResponse.class);
                // The status from the base envelope is passed unchanged to the callback, whatever
                // its value.
                IMsgModuleConstants.TransmitStatus status = IMsgModuleConstants.MsgType.StringToTransmitStatus(msgBase.status);
                // Replies with any other msg name are ignored, and their map entries stay in
                // place.
                if (msgBase.msg.equals("respSysGetSoundCard")) {
                    SysGetSoundCardsResponse response = GsonUtil.GsonToBean(msgReceiveInfo.msg, SysGetSoundCardsResponse.class);
                    if (!mMapCbGetSoundCards.isEmpty()) {
                        mMutexSystemManage.lock();
                        // Get and remove happen under one lock hold, so only one path can claim
                        // the entry; the token here comes from the parsed reply body, not from the
                        // listener.
                        CbGetSoundCards cbInfo = mMapCbGetSoundCards.get(response.tokenId);
                        mMapCbGetSoundCards.remove(response.tokenId);
                        mMutexSystemManage.unlock();
                        // The callback runs after the lock is released, so it can call
                        // getSoundCards again.
                        if (cbInfo != null) {
                            if (cbInfo.cb != null)
                                cbInfo.cb.onGetSoundCards(response.cards, cbInfo.param, status);
                        }
                    }
                }
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
        } else {
            mMutexSystemManage.lock();
            CbGetSoundCards cbInfo = mMapCbGetSoundCards.get(msgReceiveInfo.tokenId);
            mMapCbGetSoundCards.remove(msgReceiveInfo.tokenId);
            mMutexSystemManage.unlock();
            if (cbInfo != null) {
                Log.i(TAG, "GetListNames: timeout!");
                if (cbInfo.cb != null)
                    cbInfo.cb.onGetSoundCards(null, cbInfo.param, IMsgModuleConstants.TransmitStatus.status_timeout);
            }
        }
    }

    class SystemManageHandler extends Handler {
        public SystemManageHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REMOTE:
                    processPictureMessage(msg);
                    break;
            }
        }
    }

    private class CbGetSoundCards {
        GetSoundCardsCb cb;
        Object param;

        CbGetSoundCards(GetSoundCardsCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }
    public interface GetSoundCardsCb {
        int onGetSoundCards(List<SoundCard> cards, Object param, IMsgModuleConstants.TransmitStatus status);
    }

    /**
     * 获取声卡列表
     * 若返回true，表示请求已成功发出，将等待结果通过cb返回。
     * 若返回false，表示请求未成功发出，将不会调用cb。
     *
     * @param cb       返回的数据
     * @param param    cb操作的参数
     * @return 是否触发动作成功。
     */
    public boolean getSoundCards(GetSoundCardsCb cb, Object param) {
        // A rejected request returns before any token is taken or any entry is stored.
        if (mDeviceConnectStatus != 1)
            return false;
        CbGetSoundCards cbInfo = new CbGetSoundCards(cb, param);
        String szMsg;
        BaseCmdRequest msgReq = new BaseCmdRequest();
        //获取tokenId
        msgReq.tokenId = mMsgDistribute.getTokenId();
        msgReq.msg = "msgSysGetSoundCard";
        szMsg = GsonUtil.GsonString(msgReq);
        // The callback is stored before sending so a quick reply finds it; a failed send removes
        // the entry again, so cb is never called, as documented.
        mMutexSystemManage.lock();
        mMapCbGetSoundCards.put(msgReq.tokenId, cbInfo);
        mMutexSystemManage.unlock();
        // null is passed as the listener's param, and processPictureMessage does not read it.
        if (mMsgDistribute.sendMessage(szMsg, msgReq.tokenId, onMsgReceive, null)) {
            return true;
        } else {
            mMutexSystemManage.lock();
            mMapCbGetSoundCards.remove(msgReq.tokenId);
            mMutexSystemManage.unlock();
            return false;
        }
    }
}
