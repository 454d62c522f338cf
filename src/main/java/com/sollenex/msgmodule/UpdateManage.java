/*
 * Sends firmware-check, firmware-update, file-read and chunked download requests to the connected
 * device and delivers their results to caller callbacks on a private handler thread. Each request
 * gets a token from MsgDistribute, and its callback is stored under that token in a per-kind map
 * with its own lock before the request is sent. JSON replies arrive through onMsgReceive and file
 * replies through onFileReceive; both only post to UpdateManageHandler. That handler parses them
 * in processReceiveMessage or processReceiveFile and invokes the callback outside the lock.
 * download is built on readFile: its onReadFile callback writes each chunk to the destination file
 * and requests the next one until the reported size is reached.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.message.BaseCmdRequest;
import com.sollenex.msgmodule.message.BaseCmdResponse;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.msgmodule.message.ReadFileRequest;
import com.sollenex.msgmodule.message.ReadFileResponse;
import com.sollenex.msgmodule.message.UpdateFirmwareRequest;
import com.sollenex.util.GsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class UpdateManage {
    private static final String TAG = "UpdateManage";
    private static final int MSG_WORK = 0;
    private static final int MSG_RECEIVE_JSON = 1;
    private static final int MSG_RECEIVE_FILE = 2;
    private MsgDistribute mMsgDistribute;
    /**
     * Set by onClientConnect; every public request method returns false unless it equals 1.
     */
    private int mDeviceConnectStatus = 0;
    private HandlerThread mHandlerThread;
    private UpdateManageHandler mUpdateManageHandler;
    private ReentrantLock mMutexReceive = new ReentrantLock();

    private ReentrantLock mMutexCbUpdateFirmware = new ReentrantLock();
    private ReentrantLock mMutexCbReadFile = new ReentrantLock();
    private ReentrantLock mMutexCbDownload = new ReentrantLock();
    /**
     * Pending checkOta and updateFirmware callbacks by token; both share one map because
     * processReceiveMessage handles both reply names in the same branch.
     */
    private Map<Integer, CbUpdateFirmware> mMapCbUpdateFirmware = new HashMap<>();
    /**
     * Pending readFile callbacks by token; an entry stays while replies report status_pending, and
     * it is removed on any other status, on a timeout or on a failed send.
     */
    private Map<Integer, CbReadFile> mMapCbReadFile = new HashMap<>();
    /**
     * Active downloads keyed by source path, which limits each src to one download at a time;
     * onReadFile removes the entry when the download ends.
     */
    private Map<String, CbDownload> mMapCbDownload = new HashMap<>();

    //设备连接回调函数
    private MsgDistribute.OnConnectListener onClientConnect = new MsgDistribute.OnConnectListener() {
        @Override
        public int onConnect(int statuc) {
            mDeviceConnectStatus = statuc;
            return 0;
        }
    };

    public UpdateManage(MsgDistribute msgDistribute) {
        mMsgDistribute = msgDistribute;
        mMsgDistribute.registerConnectCb(onClientConnect);
        mHandlerThread = new HandlerThread("UpdateManageHandler");
        mHandlerThread.start();
        // getLooper is called only after start, so all reply processing and every callback run on
        // this handler's thread.
        mUpdateManageHandler = new UpdateManageHandler(mHandlerThread.getLooper());
    }

    public void release() {
        // Once quit, posted replies are no longer processed, so pending callbacks, including
        // download chains, stop without a final call.
        mHandlerThread.quit();
        mMsgDistribute.unregisterConnectCb(onClientConnect);
    }

    //Json 报文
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
                // A null msg is posted like any other reply; processReceiveMessage treats it as a
                // timeout.
                Message msgEvent = mUpdateManageHandler.obtainMessage(MSG_RECEIVE_JSON, msgReceiveInfo);
                mUpdateManageHandler.sendMessage(msgEvent);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };

    private class MsgFileInfo {
        int tokenId;
        byte buffer[];
        Object param;

        MsgFileInfo(int tokenId, byte buffer[], Object param) {
            this.tokenId = tokenId;
            this.buffer = buffer;
            this.param = param;
        }
    }

    //网络信息接收文件回调函数
    private MsgDistribute.OnReceiveFileListener onFileReceive = new MsgDistribute.OnReceiveFileListener() {
        @Override
        public int onReceiveFile(int tokenId, byte[] buffer, Object param) {
            MsgFileInfo msgFileInfo = new MsgFileInfo(tokenId, buffer, param);
            try {
                // File replies use their own message kind so processReceiveFile can split the JSON
                // header from the binary payload.
                Message msgEvent = mUpdateManageHandler.obtainMessage(MSG_RECEIVE_FILE, msgFileInfo);
                mUpdateManageHandler.sendMessage(msgEvent);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };

    public interface UpdateFirmwareCb {
        int onUpdateFirmware(IMsgModuleConstants.TransmitStatus status, Object param);
    }

    private class CbUpdateFirmware {
        UpdateFirmwareCb cb;
        Object param;

        CbUpdateFirmware(UpdateFirmwareCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * 检查设备更新
     * 若返回true，表示请求已成功发出，将等待结果通过cb返回。
     * 若返回false，表示请求未成功发出，将不会调用cb。
     *
     * @param cb            返回的数据
     * @param param         cb操作的参数
     * @return 是否触发动作成功。
     */
    public boolean checkOta(UpdateFirmwareCb cb, Object param) {
        if (mDeviceConnectStatus != 1)
            return false;
        CbUpdateFirmware cbInfo = new CbUpdateFirmware(cb, param);
        String szMsg;
        BaseCmdRequest msgReq = new BaseCmdRequest();
        //获取tokenId
        msgReq.tokenId = mMsgDistribute.getTokenId();
        msgReq.msg = "msgCheckOta";
        szMsg = GsonUtil.GsonString(msgReq);
        // With a null cb nothing is stored, so the reply finds no entry and is dropped, but the
        // request is still sent.
        if (cb != null) {
            mMutexCbUpdateFirmware.lock();
            mMapCbUpdateFirmware.put(msgReq.tokenId, cbInfo);
            mMutexCbUpdateFirmware.unlock();
        }
        // UpdateManage.this goes to the listener as param, and neither reply handler reads it.
        if (mMsgDistribute.sendMessage(szMsg, msgReq.tokenId, onMsgReceive, UpdateManage.this)) {
            return true;
        } else {
            mMutexCbUpdateFirmware.lock();
            mMapCbUpdateFirmware.remove(msgReq.tokenId);
            mMutexCbUpdateFirmware.unlock();
            return false;
        }
    }

    /**
     * 更新设备固件
     * 若返回true，表示请求已成功发出，将等待结果通过cb返回。
     * 若返回false，表示请求未成功发出，将不会调用cb。
     *
     * @param url           升级固件URL服务器路径
     * @param cb            返回的数据
     * @param param         cb操作的参数
     * @return 是否触发动作成功。
     */
    public boolean updateFirmware(String url, UpdateFirmwareCb cb, Object param) {
        if (mDeviceConnectStatus != 1)
            return false;
        CbUpdateFirmware cbInfo = new CbUpdateFirmware(cb, param);
        String szMsg;
        UpdateFirmwareRequest msgReq = new UpdateFirmwareRequest();
        //获取tokenId
        msgReq.tokenId = mMsgDistribute.getTokenId();
        msgReq.msg = "msgUpdateFirmware";
        msgReq.url = url;
        szMsg = GsonUtil.GsonString(msgReq);
        // Same storage rule as checkOta: without a cb the update is still sent, but its result is
        // not reported.
        if (cb != null) {
            mMutexCbUpdateFirmware.lock();
            mMapCbUpdateFirmware.put(msgReq.tokenId, cbInfo);
            mMutexCbUpdateFirmware.unlock();
        }
        if (mMsgDistribute.sendMessage(szMsg, msgReq.tokenId, onMsgReceive, UpdateManage.this)) {
            return true;
        } else {
            mMutexCbUpdateFirmware.lock();
            mMapCbUpdateFirmware.remove(msgReq.tokenId);
            mMutexCbUpdateFirmware.unlock();
            return false;
        }
    }

    public interface ReadFileCb {
        int onReadFile(byte[] buffer, long offset, long length, long size, IMsgModuleConstants.TransmitStatus status, Object param);
    }

    private class CbReadFile {
        ReadFileCb cb;
        Object param;

        CbReadFile(ReadFileCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * 读取设备上的文件
     * 若返回true，表示请求已成功发出，将等待结果通过cb返回。
     * 若返回false，表示请求未成功发出，将不会调用cb。
     *
     * @param url           设备上的文件路径名。
     * @param cb            返回的数据
     * @param param         cb操作的参数
     * @return 是否操作成功。
     */
    public boolean readFile(String url, ReadFileCb cb, Object param) {
        // All three numeric fields are sent as 0, whereas download's own first request asks for
        // SPLIT_FILE_SIZE bytes.
        return readFile(url, 0, 0, 0, cb, param);
    }

    /**
     * 读取设备上的文件
     * 若返回true，表示请求已成功发出，将等待结果通过cb返回。
     * 若返回false，表示请求未成功发出，将不会调用cb。
     *
     * @param url           设备上的文件路径名。
     * @param offset        开始读取的偏移量。
     * @param length        读取的字节数。
     * @param size          文件总大小。
     * @param cb            返回的数据
     * @param param         cb操作的参数
     * @return 是否操作成功。
     */
    public boolean readFile(String url, long offset, long length, long size, ReadFileCb cb, Object param) {
        if (mDeviceConnectStatus != 1)
            return false;
        CbReadFile cbInfo = new CbReadFile(cb, param);
        String szMsg;
        ReadFileRequest msgReq = new ReadFileRequest();
        //获取tokenId
        msgReq.tokenId = mMsgDistribute.getTokenId();
        msgReq.msg = "msgReadFile";
        msgReq.url = url;
        msgReq.offset = offset;
        msgReq.length = length;
        msgReq.size = size;
        szMsg = GsonUtil.GsonString(msgReq);
        if (cb != null) {
            mMutexCbReadFile.lock();
            mMapCbReadFile.put(msgReq.tokenId, cbInfo);
            mMutexCbReadFile.unlock();
        }
        // sendMessageFile with onFileReceive routes the reply to processReceiveFile rather than
        // the JSON path.
        if (mMsgDistribute.sendMessageFile(szMsg, msgReq.tokenId, onFileReceive, UpdateManage.this)) {
            return true;
        } else {
            mMutexCbReadFile.lock();
            mMapCbReadFile.remove(msgReq.tokenId);
            mMutexCbReadFile.unlock();
            return false;
        }
    }

    public interface DownloadCb {
        int onDownload(long downloaded, long size, IMsgModuleConstants.TransmitStatus status, Object param);
    }

    private class CbDownload {
        String src;
        /**
         * Bytes written to dst so far; it is also the offset the next chunk must start at.
         */
        long downloaded;
        /**
         * Total size from the latest successful reply; 0 until one arrives.
         */
        long size;
        DownloadCb cb;
        Object param;
        String dst;
        boolean cancelDownload;
        /**
         * Counts timeouts over the whole download, not per chunk, since nothing resets it.
         */
        int tryCount;

        CbDownload(String src, String dst, DownloadCb cb, Object param) {
            this.src = src;
            this.dst = dst;
            this.cb = cb;
            this.param = param;
            this.downloaded = 0;
            this.size = 0;
            this.cancelDownload = false;
            this.tryCount = 0;
        }
    }

    /**
     * Chunk size for download: 256 * 1000 = 256000 bytes per readFile request.
     */
    private final long SPLIT_FILE_SIZE = 256 * 1000;
    private ReadFileCb onReadFile = new ReadFileCb() {
        @Override
        public int onReadFile(byte[] buffer, long offset, long length, long size, IMsgModuleConstants.TransmitStatus status, Object param) {
            // param is the CbDownload passed to readFile, either by download or by this callback
            // for the next chunk.
            CbDownload cbDownload = (CbDownload) param;
            if (cbDownload == null)
                return -1;
            // The loop body runs only once: every path ends in return or break, and each break
            // leads to removing the download entry.
            while (true) {
                if (cbDownload.cancelDownload) {
                    break;
                }
                //状态错误
                if (status == IMsgModuleConstants.TransmitStatus.status_timeout) {
                    // Three retries are allowed: timeouts seen with tryCount 0, 1 and 2 increment
                    // it and fall through to re-request, and the fourth reports failure with zero
                    // progress.
                    if (cbDownload.tryCount >= 3) {
                        //超时结束，返回失败
                        cbDownload.cb.onDownload(0, 0, status, cbDownload.param);
                        break;
                    } else {
                        //超时，再尝试下载
                        ++cbDownload.tryCount;
                    }
                } else if (status == IMsgModuleConstants.TransmitStatus.status_failed || size <= 0) {
                    //失败或者没有下载到文件，返回失败
                    cbDownload.cb.onDownload(cbDownload.downloaded, cbDownload.size, IMsgModuleConstants.TransmitStatus.status_failed, cbDownload.param);
                    break;
                } else {
                    cbDownload.size = size;
                    //偏移不正确，直接返回下载失败
                    if (offset != cbDownload.downloaded) {
                        cbDownload.cb.onDownload(cbDownload.downloaded, size, IMsgModuleConstants.TransmitStatus.status_failed, cbDownload.param);
                        break;
                    }
                    FileOutputStream f = null;
                    File file = new File(cbDownload.dst);
                    try {
                        // A new file, or the first chunk (downloaded 0), truncates dst, and later
                        // chunks append, so an existing dst is overwritten rather than extended.
                        if (!file.exists()) {
                            file.createNewFile();
                            f = new FileOutputStream(file);
                        } else {
                            if (cbDownload.downloaded == 0)
                                f = new FileOutputStream(file);
                            else
                                f = new FileOutputStream(file, true);
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "open error, file: " + cbDownload.dst);
                        Log.wtf(TAG, e);
                    }
                    if (f == null) {
                        //文件打开错误，直接返回下载失败
                        cbDownload.cb.onDownload(cbDownload.downloaded, size, IMsgModuleConstants.TransmitStatus.status_failed, cbDownload.param);
                        break;
                    } else {
                        try {
                            // buffer holds exactly length bytes, copied by processReceiveFile; the
                            // stream is opened and closed for each chunk.
                            f.write(buffer, 0, (int)length);
                            f.close();
                        } catch (Exception e) {
                            //文件写错误，直接返回下载失败
                            Log.w(TAG, "write error, file: " + cbDownload.dst);
                            cbDownload.cb.onDownload(cbDownload.downloaded, size, IMsgModuleConstants.TransmitStatus.status_failed, cbDownload.param);
                            break;
                        }
                    }
                    //累加已下载的字节数
                    cbDownload.downloaded += length;
                }
                //接收到全部size，认为文件接收结束
                if (cbDownload.downloaded >= size && size != 0) {
                    cbDownload.cb.onDownload(cbDownload.downloaded, size, IMsgModuleConstants.TransmitStatus.status_finished, cbDownload.param);
                    break;
                }
                // Example: size 600000 and downloaded 512000 give len 88000. After a timeout, size
                // is 0, so len is 0 or negative and becomes SPLIT_FILE_SIZE.
                long len = size - cbDownload.downloaded;
                if (len > SPLIT_FILE_SIZE || len <= 0)
                    len = SPLIT_FILE_SIZE;
                // The next chunk is requested with this same callback and CbDownload, so the chain
                // continues through processReceiveFile on the handler thread.
                if (readFile(cbDownload.src, cbDownload.downloaded, len, size, UpdateManage.this.onReadFile, cbDownload)) {
                    cbDownload.cb.onDownload(cbDownload.downloaded, size, IMsgModuleConstants.TransmitStatus.status_pending, cbDownload.param);
                    // Returning here keeps the mMapCbDownload entry, which marks the download as
                    // still active.
                    return 0;
                } else {
                    //请求下一段失败，返回下载失败
                    cbDownload.cb.onDownload(cbDownload.downloaded, size, IMsgModuleConstants.TransmitStatus.status_failed, cbDownload.param);
                    break;
                }
            }
            // Reached on finish, failure, cancel or exhausted retries; it frees src for a new
            // download.
            mMutexCbDownload.lock();
            mMapCbDownload.remove(cbDownload.src);
            mMutexCbDownload.unlock();
            return 0;
        }
    };

    /**
     * 下载设备上的文件
     * 若返回true，表示请求已成功发出，将等待结果通过cb返回。
     * 若返回false，表示请求未成功发出，将不会调用cb。
     *
     * @param src           设备上的文件路径名。
     * @param dst           下载后在主机端的路径。
     * @param cb            返回的数据
     * @param param         cb操作的参数
     * @return 是否操作成功。
     */
    public boolean download(String src, String dst, DownloadCb cb, Object param) {
        if (mDeviceConnectStatus != 1)
            return false;
        // A download already active for the same src blocks a second one.
        CbDownload cb_cb = mMapCbDownload.get(src);
        if (cb_cb != null)
            return false;

        CbDownload cbDownload = new CbDownload(src, dst, cb, param);

        // The first request reads SPLIT_FILE_SIZE bytes from offset 0 with size 0 because the
        // total is not yet known, and the entry is recorded only after the send succeeds.
        if (readFile(src, 0, SPLIT_FILE_SIZE, 0, onReadFile, cbDownload)) {
            mMutexCbDownload.lock();
            mMapCbDownload.put(src, cbDownload);
            mMutexCbDownload.unlock();
        } else {
            return false;
        }
        return true;
    }

    //json信息处理
    private void processReceiveMessage(Message msg) {
        MsgReceiveInfo msgReceiveInfo = (MsgReceiveInfo) msg.obj;
        // A null msg is treated as a timeout for the listener's tokenId.
        if (msgReceiveInfo.msg != null) {
            try {
                BaseCmdResponse msgBase = GsonUtil.GsonToBean(msgReceiveInfo.msg, BaseCmdResponse.class);
                IMsgModuleConstants.TransmitStatus status = IMsgModuleConstants.MsgType.StringToTransmitStatus(msgBase.status);
                // Both reply names resolve against the same map, so the token alone picks the
                // callback.
                if (msgBase.msg.equals("respCheckOta") ||
                        msgBase.msg.equals("respUpdateFirmware")) {
                    mMutexCbUpdateFirmware.lock();
                    CbUpdateFirmware cb = mMapCbUpdateFirmware.get(msgBase.tokenId);
                    mMapCbUpdateFirmware.remove(msgBase.tokenId);
                    mMutexCbUpdateFirmware.unlock();
                    // Entries are stored only with a non-null cb, so cb.cb needs no separate check
                    // here.
                    if (cb != null) {
                        cb.cb.onUpdateFirmware(status, cb.param);
                    }
                }
            } catch (RuntimeException e) {
                // A parse failure, or a reply without a msg field, is only logged, and the pending
                // entry stays in the map.
                Log.wtf(TAG, e);
            }
        } else {
            mMutexCbUpdateFirmware.lock();
            CbUpdateFirmware cb = mMapCbUpdateFirmware.get(msgReceiveInfo.tokenId);
            mMapCbUpdateFirmware.remove(msgReceiveInfo.tokenId);
            mMutexCbUpdateFirmware.unlock();
            if (cb != null) {
                Log.i(TAG, "UpdateFirmware: timeout!");
                if (cb.cb != null)
                    cb.cb.onUpdateFirmware(IMsgModuleConstants.TransmitStatus.status_timeout, cb.param);
            }
        }
    }

    private void processReceiveFile(Message msg) {
        MsgFileInfo msgFileInfo = (MsgFileInfo) msg.obj;
        // A null buffer is treated as a timeout for the listener's tokenId.
        if (msgFileInfo.buffer != null) {
            int i, len;
            // The buffer starts with a JSON header ended by a zero byte; len counts the header
            // bytes before the first zero, or the whole buffer length if there is no zero byte.
            for (i = 0, len = 0; i < msgFileInfo.buffer.length; ++i) {
                if (msgFileInfo.buffer[i] == 0) {
                    break;
                }
                ++len;
            }
            String szMsg = new String(msgFileInfo.buffer, 0, len);
            try {
                BaseCmdResponse msgBase = GsonUtil.GsonToBean(szMsg, BaseCmdResponse.class);
                IMsgModuleConstants.TransmitStatus status = IMsgModuleConstants.MsgType.StringToTransmitStatus(msgBase.status);
                if (msgBase.msg.equals("respReadFile")) {
                    ReadFileResponse response = GsonUtil.GsonToBean(szMsg, ReadFileResponse.class);

                    if (!mMapCbReadFile.isEmpty()) {
                        mMutexCbReadFile.lock();
                        CbReadFile cbInfo = mMapCbReadFile.get(response.tokenId);
                        // A pending reply keeps the entry so later replies for the same token
                        // reach the same callback; any other status removes it.
                        if (status != IMsgModuleConstants.TransmitStatus.status_pending)
                            mMapCbReadFile.remove(response.tokenId);
                        mMutexCbReadFile.unlock();
                        if (cbInfo != null) {
                            if (cbInfo.cb != null) {
                                // Skips the header and its terminator, counted in bytes of the
                                // raw buffer.
                                int offset = len + 1;
                                // With no zero byte, offset is buffer length + 1 and available is
                                // -1, so every length is rejected.
                                long available = (long) msgFileInfo.buffer.length - offset;
                                // response.length must fit in the bytes after the header. Example:
                                // a 1000-byte buffer with a 99-byte header gives offset 100 and
                                // available 900, so 900 is accepted and 901 fails.
                                if (response.length < 0 || response.length > available) {
                                    Log.w(TAG, "ReadFile: invalid length " + response.length);
                                    // The failure goes to the same callback, so during a download
                                    // onReadFile ends it with status_failed.
                                    cbInfo.cb.onReadFile(null, 0, 0, 0, IMsgModuleConstants.TransmitStatus.status_failed, cbInfo.param);
                                } else {
                                    int to = (int) response.length + offset;
                                    // Copies response.length bytes starting right after the
                                    // terminator; the offset and size fields from the header are
                                    // passed on unchanged.
                                    byte buffer[] = Arrays.copyOfRange(msgFileInfo.buffer, offset, to);
                                    cbInfo.cb.onReadFile(buffer, response.offset, response.length, response.size, status, cbInfo.param);
                                }
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
        } else {
            // Any readFile entry, including one kept by earlier pending replies, is removed on
            // timeout before the callback runs.
            mMutexCbReadFile.lock();
            CbReadFile cbInfo = mMapCbReadFile.get(msgFileInfo.tokenId);
            mMapCbReadFile.remove(msgFileInfo.tokenId);
            mMutexCbReadFile.unlock();
            if (cbInfo != null) {
                Log.i(TAG, "ReadFile: timeout!");
                if (cbInfo.cb != null)
                    cbInfo.cb.onReadFile(null, 0, 0, 0, IMsgModuleConstants.TransmitStatus.status_timeout, cbInfo.param);
            }
        }
    }

    class UpdateManageHandler extends Handler {
        public UpdateManageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WORK:
                    break;
                case MSG_RECEIVE_JSON:
                    processReceiveMessage(msg);
                    break;
                case MSG_RECEIVE_FILE:
                    processReceiveFile(msg);
                    break;
            }
        }
    }

}
