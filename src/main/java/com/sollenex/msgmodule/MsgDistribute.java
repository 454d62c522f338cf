/*
 * Bridges the native client in MsgModule to app listeners by moving every callback onto one
 * dedicated HandlerThread. The constructor installs this class's own listeners on the module, and
 * each one only posts a Message; DistributeHandler then fans connect and notify events out to
 * registered listener lists, or routes replies by token id to the callback stored when the request
 * was sent. A MSG_WORK pass re-posts itself every 250 ms and expires stored callbacks older than
 * 20 s by calling them with a null payload. Each list or map has its own lock. release() stops the
 * thread and detaches the listeners.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.message.BaseCmdResponse;
import com.sollenex.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class MsgDistribute {
    private final static String TAG = "MsgDistribute";

    /**
     * Message codes switched on by DistributeHandler; MSG_WORK drives the recurring timeout sweep
     * rather than carrying data.
     */
    private final static int MSG_WORK                   = 0;
    private final static int MSG_CONNECT                = 1;
    private final static int MSG_NOFIFY                 = 2;
    private final static int MSG_RECEIVE_JSON           = 3;
    private final static int MSG_RECEIVE_FILE           = 4;
    private final static int MSG_RECEIVE_PICUTRE        = 5;


    /**
     * Age at which a stored reply callback is given up: measured from when it was stored, or for
     * JSON replies from the last "pending" reply.
     */
    private final static int MSG_TIMEOUT_MS      = 20*1000;

    /**
     * mDeviceConnectStatus takes whatever status the connect callback reports; the send methods
     * only proceed when it equals STATUS_CONNECTED.
     */
    public final static int STATUS_CONNECTED            =  1;
    public final static int STATUS_DISCONNECT           =  0;
    public final static int STATUS_CONNECT_TIMEOUT      = -1;
    public final static int STATUS_CONNECT_REFUSED      = -2;


    /**
     * Last token handed out by getTokenId; stays in 1..9999 once the first token has been issued.
     */
    private int     mTokenId            = 0;
    /**
     * Guards mServerIp and mClientIsOpen so openClient and closeClient cannot interleave their
     * close/open steps.
     */
    private ReentrantLock mLockDevice       = new ReentrantLock();
    private String  mServerIp           = "";
    private boolean mClientIsOpen       = false;
    /**
     * Written on the thread that delivers connect callbacks and read without a lock by the send
     * methods, so a send sees a new status before the listeners are told.
     */
    private int     mDeviceConnectStatus= STATUS_DISCONNECT;

    /**
     * Each lock guards the list or map of the same kind; they are taken both by callers' threads
     * and by the handler thread.
     */
    private ReentrantLock mLockTokenId      = new ReentrantLock();
    private ReentrantLock mLockConnect      = new ReentrantLock();
    private ReentrantLock mLockNotify       = new ReentrantLock();

    private ReentrantLock mLockReceiveJson  = new ReentrantLock();
    private ReentrantLock mLockReceiveFile  = new ReentrantLock();

    private ReentrantLock mLockReceivePicture  = new ReentrantLock();

    private List<CbMsgConnect>                  mListCbConnect      = new ArrayList<>();
    private List<CbMsgNotify>                   mListCbNotify       = new ArrayList<>();

    /**
     * Keyed by token id; storing a second request under a token that is still waiting replaces the
     * first entry, so its callback never fires.
     */
    private Map<Integer, CbMsgReceive>          mMsgReceiveJsonCbMap = new HashMap<>();
    private Map<Integer, CbMsgReceiveFile>      mMsgReceiveFileCbMap = new HashMap<>();

    private Map<Integer, CbMsgPicture>          mMsgPictureCbMap    = new HashMap<>();



    /**
     * The one thread on which every listener call and every timeout sweep runs, so listener
     * callbacks from this class never run concurrently.
     */
    private HandlerThread           mHandlerThread;
    private DistributeHandler       mDistributeHandler;

    private MsgModule               mMsgModule;



    /**
     * The handler is created before the module listeners are installed because those listeners
     * post to mDistributeHandler. MsgModule keeps its listeners in static fields, so a second
     * instance replaces the first one's listeners.
     */
    public MsgDistribute(MsgModule module) {
        mHandlerThread = new HandlerThread("DistributeHandler");
        mHandlerThread.start();

        mDistributeHandler = new DistributeHandler(mHandlerThread.getLooper());
        mDistributeHandler.sendEmptyMessage(MSG_WORK);


        this.mMsgModule = module;
        mMsgModule.setOnConnectListener(mOnConnect);
        mMsgModule.setOnNotifyListener(mOnNotify);
        mMsgModule.setOnReceiveListener(mOnReceiveJson);
        mMsgModule.setOnRecvFileListener(mOnReceiveFile);

        mMsgModule.setOnPictureListener(mOnReceivePicture);

    }


    /**
     * Runs on mHandlerThread's looper; message codes not listed are ignored.
     */
    class DistributeHandler extends Handler {
        public DistributeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WORK:
                    processTimeoutMessage();
                    break;
                case MSG_CONNECT:
                    processConnectMessage(msg);
                    break;
                case MSG_NOFIFY:
                    processNotifyMessage(msg);
                    break;
                case MSG_RECEIVE_JSON:
                    processReceiveMessage(msg);
                    break;
                case MSG_RECEIVE_FILE:
                    processReceiveFile(msg);
                    break;
                case MSG_RECEIVE_PICUTRE:
                    processReceivePicture(msg);
                    break;
            }
        }
    }


    /**
     * Skips the native calls when the same ip is already open, e.g. openClient("a") twice calls
     * the module once and returns true both times; a different ip closes the current client first.
     * mServerIp is updated even if the open fails, so a retry with that ip still reopens because
     * mClientIsOpen is false. ip must not be null.
     */
    public boolean openClient(String ip) {
        mLockDevice.lock();
        if (!ip.equals(mServerIp) || !mClientIsOpen) {
            if (mClientIsOpen) {
                mMsgModule.closeClient();
            }

            mClientIsOpen = mMsgModule.openClient(ip);
            mServerIp = new String(ip);
        }
        mLockDevice.unlock();

        return mClientIsOpen;
    }

    /**
     * Returns true whether or not a client was open or the native close succeeded.
     */
    public boolean closeClient() {
        mLockDevice.lock();
        if(mClientIsOpen) {
            mMsgModule.closeClient();
            mClientIsOpen = false;
            mServerIp = "";
        }
        mLockDevice.unlock();
        return true;
    }

    public boolean setImagePath(String path){
        return mMsgModule.setImagePath(path);
    }


    /**
     * Pre-increments and wraps, e.g. from 9999 the increment reaches 10000, which resets the value
     * to 1, so 0 and 10000 are never returned.
     */
    public int getTokenId() {
        mLockTokenId.lock();
        if (++mTokenId >= 10000) {
            mTokenId = 1;
        }
        int tokenId = mTokenId;
        mLockTokenId.unlock();
        return tokenId;
    }

    /**
     * Stops the sweep and quits the looper before detaching listeners; messages posted after quit
     * are not delivered. Callbacks still stored in the maps are not called.
     */
    public void release(){
        closeClient();

        mDistributeHandler.removeMessages(MSG_WORK);
        mHandlerThread.quit();

        mMsgModule.setOnConnectListener(null);
        mMsgModule.setOnNotifyListener(null);
        mMsgModule.setOnReceiveListener(null);
        mMsgModule.setOnRecvFileListener(null);
        mMsgModule.setOnPictureListener(null);
    }

    /**
     * No duplicate check: a listener registered twice is stored in two wrappers and called twice
     * per event.
     */
    public boolean registerConnectCb(OnConnectListener cb) {
        mLockConnect.lock();
        mListCbConnect.add(new CbMsgConnect(cb));
        mLockConnect.unlock();
        return true;
    }

    /**
     * Matches by identity and removes only the first wrapper found, so a twice-registered listener
     * needs two calls.
     */
    public boolean unregisterConnectCb(OnConnectListener cb) {
        mLockConnect.lock();
        // the list holds wrappers, so match on the wrapped listener
        Iterator<CbMsgConnect> it = mListCbConnect.iterator();
        while (it.hasNext()) {
            CbMsgConnect entry = it.next();
            if (entry != null && entry.cb == cb) {
                it.remove();
                break;
            }
        }
        mLockConnect.unlock();
        return true;
    }

    public boolean registerNotifyCb(OnNotifyListener cb) {
        mLockNotify.lock();
        mListCbNotify.add(new CbMsgNotify(cb));
        mLockNotify.unlock();
        return true;
    }

    public boolean unregisterNotifyCb(OnNotifyListener cb) {
        mLockNotify.lock();
        // the list holds wrappers, so match on the wrapped listener
        Iterator<CbMsgNotify> it = mListCbNotify.iterator();
        while (it.hasNext()) {
            CbMsgNotify entry = it.next();
            if (entry != null && entry.cb == cb) {
                it.remove();
                break;
            }
        }
        mLockNotify.unlock();
        return true;
    }

    /**
     * Returns false without storing anything while not connected. tokenId must match the tokenId
     * field the reply will carry, since processReceiveMessage looks the callback up by that value.
     */
    public boolean sendMessage(String cmdText, int tokenId, OnReceiveListener callback, Object param) {
        if(mDeviceConnectStatus != STATUS_CONNECTED){
            return false;
        }

        // The callback is stored before the native send, so a reply that arrives before it returns
        // finds it; a refused send takes it back out and leaves no entry and no timeout callback.
        mLockReceiveJson.lock();
        mMsgReceiveJsonCbMap.put(tokenId, new CbMsgReceive(callback, param));
        mLockReceiveJson.unlock();
        if (mMsgModule.serialSendMessage(cmdText)) {
            return true;
        }
        mLockReceiveJson.lock();
        mMsgReceiveJsonCbMap.remove(tokenId);
        mLockReceiveJson.unlock();


        return false;
    }


    /**
     * Same storage and rollback as sendMessage, but sent through the module's parallel send path.
     */
    public boolean parallelSendMessage(String cmdText, int tokenId, OnReceiveListener callback, Object param) {
        if(mDeviceConnectStatus != STATUS_CONNECTED){
            return false;
        }

        mLockReceiveJson.lock();
        mMsgReceiveJsonCbMap.put(tokenId, new CbMsgReceive(callback, param));
        mLockReceiveJson.unlock();
        if (mMsgModule.parallelSendMessage(cmdText)) {
            return true;
        }
        mLockReceiveJson.lock();
        mMsgReceiveJsonCbMap.remove(tokenId);
        mLockReceiveJson.unlock();


        return false;
    }

    /**
     * File replies share the module's parallel send path but are stored in the file map, so the
     * reply type decides which map processReceiveFile searches.
     */
    public boolean sendMessageFile(String cmdText, int tokenId, OnReceiveFileListener callback, Object param){
        if(mDeviceConnectStatus != STATUS_CONNECTED){
            return false;
        }

        mLockReceiveFile.lock();
        mMsgReceiveFileCbMap.put(tokenId, new CbMsgReceiveFile(callback, param));
        mLockReceiveFile.unlock();
        if(mMsgModule.parallelSendMessage(cmdText)) {
            return true;
        }
        mLockReceiveFile.lock();
        mMsgReceiveFileCbMap.remove(tokenId);
        mLockReceiveFile.unlock();

        return false;

    }

    /**
     * Picture requests use their own map and the module's picture send path, with the same
     * store-then-roll-back order as the other senders.
     */
    public boolean SendMessagePicture(String cmdText, int tokenId, OnPictureListener callback, Object param){
        if(mDeviceConnectStatus != STATUS_CONNECTED){
            return false;
        }

        mLockReceivePicture.lock();
        mMsgPictureCbMap.put(tokenId, new CbMsgPicture(callback, param));
        mLockReceivePicture.unlock();
        if(mMsgModule.sendPictureMessage(cmdText)){
            return true;
        }
        mLockReceivePicture.lock();
        mMsgPictureCbMap.remove(tokenId);
        mLockReceivePicture.unlock();

        return false;

    }


    /**
     * Runs on the module's calling thread and only posts the text to the handler; the return value
     * 0 does not depend on whether posting worked.
     */
    private MsgModule.OnNotifyListener mOnNotify = new MsgModule.OnNotifyListener() {
        @Override
        public int onClientNotify(String message) {
            try {
                Message msg = mDistributeHandler.obtainMessage(MSG_NOFIFY, message);
                mDistributeHandler.sendMessage(msg);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };
    /**
     * Listeners are called while mLockNotify is held, so register and unregister calls from other
     * threads wait until the loop ends. A RuntimeException from one listener skips the remaining
     * listeners for this message.
     */
    private void processNotifyMessage(Message msg) {
        String message = (String) msg.obj;

        mLockNotify.lock();
        try {
            for (CbMsgNotify cb : mListCbNotify) {
                if (cb == null) {
                    continue;
                }
                cb.cb.onNotify(message);
            }
        } catch (RuntimeException e) {
            Log.wtf(TAG, e);
        } finally {
            mLockNotify.unlock();
        }
    }

    /**
     * Status goes to arg1 so no object has to be attached to the Message.
     */
    private MsgModule.OnConnectListener mOnConnect = new MsgModule.OnConnectListener() {
        @Override
        public int onClientConnect(int status) {
            mDeviceConnectStatus = status;
            try {
                Message msg = mDistributeHandler.obtainMessage(MSG_CONNECT, status, 0);
                mDistributeHandler.sendMessage(msg);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };
    /**
     * Same locking and exception rules as processNotifyMessage; every registered listener gets the
     * raw status code.
     */
    private void processConnectMessage(Message msg) {
        int status = msg.arg1;
        mLockConnect.lock();
        try {
            for (CbMsgConnect cb : mListCbConnect) {
                if (cb == null) {
                    continue;
                }
                cb.cb.onConnect(status);
            }
        } catch (RuntimeException e) {
            Log.wtf(TAG, e);
        } finally {
            mLockConnect.unlock();
        }
    }


    /**
     * Only posts the reply text; parsing happens later on the handler thread.
     */
    private MsgModule.OnReceiveListener mOnReceiveJson = new MsgModule.OnReceiveListener() {
        @Override
        public int onClientReceive(String msg) {
            try {
                Message message = mDistributeHandler.obtainMessage(MSG_RECEIVE_JSON, msg);
                mDistributeHandler.sendMessage(message);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };

    /**
     * Parses the reply to read its tokenId and status, then hands the callback the unparsed text.
     * A "pending" reply keeps the entry and resets its clock, e.g. a pending reply at 15 s moves
     * expiry from 20 s to 35 s; any other status removes it. Replies whose token is not stored are
     * dropped. The finally block releases the lock if a callback or a missing status throws while
     * it is held.
     */
    private void processReceiveMessage(Message msg) {
        String message = (String) msg.obj;
        try {
            BaseCmdResponse resp = GsonUtil.GsonToBean(message, BaseCmdResponse.class);
            mLockReceiveJson.lock();
            CbMsgReceive cb = mMsgReceiveJsonCbMap.get(resp.tokenId);
            if (cb != null) {
                cb.cb.onReceive(resp.tokenId, message, cb.param);

                if (resp.status.equals("pending")) {
                    cb.time = System.currentTimeMillis();
                } else {
                    mMsgReceiveJsonCbMap.remove(resp.tokenId);
                }
            }
            mLockReceiveJson.unlock();
        } catch (RuntimeException e) {
            Log.wtf(TAG, e);
        } finally {
            if (mLockReceiveJson.isHeldByCurrentThread()) {
                mLockReceiveJson.unlock();
            }
        }
    }


    private MsgModule.OnRecvFileListener mOnReceiveFile = new MsgModule.OnRecvFileListener() {
        @Override
        public int onClientRecvFile(byte[] recvBuf) {
            try {
                Message message = mDistributeHandler.obtainMessage(MSG_RECEIVE_FILE, recvBuf);
                mDistributeHandler.sendMessage(message);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };

    /**
     * The buffer starts with a JSON header ended by the first zero byte; index counts the bytes
     * before it, e.g. a buffer of 30 header bytes followed by a 0 gives index 30. With no zero
     * byte the whole buffer is taken. The callback receives the full buffer, header included, and
     * the entry is removed after one delivery.
     */
    private void processReceiveFile(Message msg) {
        byte[] buf = (byte[]) msg.obj;

        int index = 0;
        for(int i = 0; i < buf.length; ++i)
        {
            if(buf[i] != 0)
                index++;
            else
                break;
        }

        // Decodes with the platform default charset.
        final String message = new String(buf, 0, index);
        try {
            BaseCmdResponse resp = GsonUtil.GsonToBean(message, BaseCmdResponse.class);
            mLockReceiveFile.lock();
            CbMsgReceiveFile cb = mMsgReceiveFileCbMap.get(resp.tokenId);
            if(cb != null){
                cb.cb.onReceiveFile(resp.tokenId, buf, cb.param);
                mMsgReceiveFileCbMap.remove(resp.tokenId);
            }
            mLockReceiveFile.unlock();
        } catch (RuntimeException e){
            Log.wtf(TAG, e);
        } finally {
            if (mLockReceiveFile.isHeldByCurrentThread()) {
                mLockReceiveFile.unlock();
            }
        }
    }


    private MsgModule.OnPictureListener mOnReceivePicture = new MsgModule.OnPictureListener() {
        @Override
        public int onClientPicture(byte[] recvBuf) {
            try {
                Message message = mDistributeHandler.obtainMessage(MSG_RECEIVE_PICUTRE, recvBuf);
                mDistributeHandler.sendMessage(message);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };
    /**
     * Same header split and one-shot delivery as processReceiveFile, against the picture map.
     */
    private void processReceivePicture(Message msg){
        byte[] buf = (byte[]) msg.obj;

        int index = 0;
        for(int i = 0; i < buf.length; ++i)
        {
            if(buf[i] != 0)
                index++;
            else
                break;
        }

        final String message = new String(buf, 0, index);

        try {
            BaseCmdResponse resp = GsonUtil.GsonToBean(message, BaseCmdResponse.class);
            mLockReceivePicture.lock();
            CbMsgPicture cb = mMsgPictureCbMap.get(resp.tokenId);
            if(cb != null){
                cb.cb.onPicture(resp.tokenId, buf, cb.param);
                mMsgPictureCbMap.remove(resp.tokenId);
            }
            mLockReceivePicture.unlock();
        } catch (RuntimeException e){
            Log.wtf(TAG, e);
        } finally {
            if (mLockReceivePicture.isHeldByCurrentThread()) {
                mLockReceivePicture.unlock();
            }
        }
    }


    /**
     * Sweeps the JSON, file and picture maps in that order. An expired entry is removed before its
     * callback runs, and the iterator is recreated because removing through the map invalidates
     * it; the scan then restarts from the first key. Callbacks run with the map's lock held and
     * get the token id plus a null payload. An exception in one map skips the later maps until the
     * next pass.
     */
    private void processTimeoutMessage() {
        try {
            mLockReceiveJson.lock();
            Iterator<Integer> it = mMsgReceiveJsonCbMap.keySet().iterator();
            while (it.hasNext()) {
                Integer k = it.next();
                CbMsgReceive cb = mMsgReceiveJsonCbMap.get(k);
                if (cb == null) {
                    continue;
                }
                if (System.currentTimeMillis() - cb.time >= MSG_TIMEOUT_MS) {
                    mMsgReceiveJsonCbMap.remove(k);
                    // The null message is how a listener tells a timeout from a real reply.
                    cb.cb.onReceive(k, null, cb.param);
                    it = mMsgReceiveJsonCbMap.keySet().iterator();
                }
            }
            mLockReceiveJson.unlock();


            mLockReceiveFile.lock();
            Iterator<Integer> it2 = mMsgReceiveFileCbMap.keySet().iterator();
            while (it2.hasNext()) {
                Integer k = it2.next();
                CbMsgReceiveFile cb = mMsgReceiveFileCbMap.get(k);
                if (cb == null) {
                    continue;
                }
                if (System.currentTimeMillis() - cb.time >= MSG_TIMEOUT_MS) {
                    mMsgReceiveFileCbMap.remove(k);
                    cb.cb.onReceiveFile(k, null, cb.param);
                    it2 = mMsgReceiveFileCbMap.keySet().iterator();
                }
            }
            mLockReceiveFile.unlock();

            mLockReceivePicture.lock();
            Iterator<Integer> it3 = mMsgPictureCbMap.keySet().iterator();
            while (it3.hasNext()) {
                Integer k = it3.next();
                CbMsgPicture cb = mMsgPictureCbMap.get(k);
                if (cb == null) {
                    continue;
                }
                if (System.currentTimeMillis() - cb.time >= MSG_TIMEOUT_MS) {
                    mMsgPictureCbMap.remove(k);
                    cb.cb.onPicture(k, null, cb.param);
                    it3 = mMsgPictureCbMap.keySet().iterator();
                }
            }
            mLockReceivePicture.unlock();


        }catch (RuntimeException e) {
            Log.wtf(TAG, e);
        } finally {
            if (mLockReceiveJson.isHeldByCurrentThread()) {
                mLockReceiveJson.unlock();
            }
            if (mLockReceiveFile.isHeldByCurrentThread()) {
                mLockReceiveFile.unlock();
            }
            if (mLockReceivePicture.isHeldByCurrentThread()) {
                mLockReceivePicture.unlock();
            }
            // Re-armed after every pass, including one cut short by an exception.
            mDistributeHandler.sendEmptyMessageDelayed(MSG_WORK, 250);
        }
    }


    /**
     * The wrapper classes hold listeners in the lists and maps; the reply wrappers also keep the
     * caller's param and a timestamp.
     */
    private class CbMsgConnect {
        OnConnectListener cb;

        public CbMsgConnect(OnConnectListener con) {
            cb = con;
        }
    }

    private class CbMsgNotify {
        OnNotifyListener cb;

        public CbMsgNotify(OnNotifyListener con) {
            cb = con;
        }
    }

    /**
     * time is set on creation and refreshed on each "pending" reply; processTimeoutMessage
     * compares it with MSG_TIMEOUT_MS.
     */
    private class CbMsgReceive {
        OnReceiveListener cb;
        Object            param;
        long              time;

        public CbMsgReceive(OnReceiveListener con, Object ref) {
            cb = con;
            param = ref;
            time = System.currentTimeMillis();
        }
    }

    private class CbMsgReceiveFile {
        OnReceiveFileListener cb;
        Object param;
        long  time;

        public CbMsgReceiveFile(OnReceiveFileListener con, Object ref){
            cb = con;
            param = ref;
            time = System.currentTimeMillis();
        }
    }

    private class CbMsgPicture {
        OnPictureListener  cb;
        Object             param;
        long               time;

        public CbMsgPicture(OnPictureListener con, Object ref){
            cb = con;
            param = ref;
            time = System.currentTimeMillis();
        }
    }



    /**
     * Return values of all these listener methods are ignored by this class.
     */
    public interface OnConnectListener {
        int onConnect(int status);
    }

    public interface OnNotifyListener {
        int onNotify(String msg);
    }

    /**
     * The first argument receives the token id of the request; msg is null when the request timed
     * out.
     */
    public interface OnReceiveListener {
        int onReceive(int result, String msg, Object param);
    }

    /**
     * msg is the whole received buffer, or null on timeout.
     */
    public interface OnReceiveFileListener {
        int onReceiveFile(int Result, byte[] msg, Object param);
    }

    /**
     * msg is the whole received buffer, or null on timeout.
     */
    public interface OnPictureListener {
        int onPicture(int Result, byte[] msg, Object param);
    }
}
