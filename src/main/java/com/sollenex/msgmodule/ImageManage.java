/*
 * Fetches album cover images from the connected device through MsgDistribute, stores them under
 * imagePath/uuid/filename and reports the outcome to a per-request callback. getAlbumCover files
 * the callback under a fresh token id and sends the request; the reply arrives through
 * onMsgPicture, is posted to a private HandlerThread and is parsed in processPictureMessage, which
 * takes the callback back out by token. The token map is shared between threads under
 * mMutexGetPicture, and mDeviceConnectStatus, set by the connect callback, gates new requests.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.message.BaseCmdResponse;
import com.sollenex.msgmodule.message.GetAlbumCoverRequest;
import com.sollenex.msgmodule.message.GetAlbumCoverResponse;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.util.GsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImageManage {
    private static final String TAG = "ImageManage";

    /**
     * Called on the handler thread with the device's transfer status; on timeout uuid and filename
     * are empty strings.
     */
    public static interface GetPictureCb {
        public int onGetPicture(String uuid, String filename, Object param, IMsgModuleConstants.TransmitStatus status);
    }

    private class CbGetPicture {
        GetPictureCb cb;
        Object param;

        CbGetPicture(GetPictureCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * Carries one picture reply (token, raw buffer, caller param) from the MsgDistribute callback
     * to the handler thread.
     */
    private class MsgPictureInfo {
        int tokenId;
        byte[] buffer;
        Object param;

        MsgPictureInfo(int tokenId, byte[] buffer, Object param) {
            this.tokenId = tokenId;
            this.buffer = buffer;
            this.param = param;
        }
    }

    private static final int MSG_LOCAL = 0;
    private static final int MSG_REMOTE = 1;

    private MsgDistribute mMsgDistribute;
    private String mImagePath;
    private int mDeviceConnectStatus = 0;
    private HandlerThread mHandlerThread;
    private ImageManageHandler mImageManageHandler;
    private ReentrantLock mMutexGetPicture = new ReentrantLock();
    /**
     * Pending requests by token id; an entry is removed when its reply or timeout is processed, or
     * when sending fails.
     */
    Map<Integer, CbGetPicture> mMapCbGetPicture = new HashMap<>();

    /**
     * Registers for connection changes so the status can become connected; mkdir creates only the
     * last directory level of imagePath.
     */
    public ImageManage(MsgDistribute msgDistribute, String imagePath){
        mMsgDistribute = msgDistribute;
        mMsgDistribute.registerConnectCb(onClientConnect);
        mMsgDistribute.setImagePath(imagePath);

        mImagePath = imagePath;
        File path = new File(imagePath);
        if(!path.exists()){
            path.mkdir();
        }

        mHandlerThread = new HandlerThread("ImageManageHandler");
        mHandlerThread.start();
        mImageManageHandler = new ImageManageHandler(mHandlerThread.getLooper());
    }

    public void release(){
        mHandlerThread.quit();
        mMsgDistribute.unregisterConnectCb(onClientConnect);
    }

    /**
     * Deletes the regular files of one uuid's cover folder, keeping subfolders and the folder
     * itself; a missing folder does nothing.
     */
    public void clearLocalCover(String uuid) {
        String pathName = mImagePath + "/" + uuid;
        File path = new File(pathName);
        if (!path.exists()) {
            return;
        }

        File[] files = path.listFiles();
        for (File file : files) {
            if(file.isDirectory()) continue;
            file.delete();
        }
    }

    /**
     * Returns the cached cover path only when that file exists, otherwise null.
     */
    public String getLocalPath(String uuid, String filename) {
        String pathFile = mImagePath + "/" + uuid+ "/" + filename;
        File file = new File(pathFile);
        if(file.exists()){
            return pathFile;
        }
        return null;
    }

    /**
     * Returns false without calling cb when not connected or when sending fails; true means the
     * request was sent and cb is looked up when its reply or timeout is processed.
     */
    public boolean getAlbumCover(String uuid, String filename, GetPictureCb cb, Object param){
        // 1: connected
        if(mDeviceConnectStatus != 1){
            return false;
        }

        CbGetPicture getPicture = new CbGetPicture(cb,param);

        GetAlbumCoverRequest getAlbumCoverRequest = new GetAlbumCoverRequest();
        getAlbumCoverRequest.tokenId = mMsgDistribute.getTokenId();
        getAlbumCoverRequest.msg = "msgGetAlbumCover";
        getAlbumCoverRequest.uuid = uuid;
        getAlbumCoverRequest.filename = filename;
        String jsonstr = GsonUtil.GsonString(getAlbumCoverRequest);

        // The callback is stored before sending so a reply that arrives at once still finds it; on
        // failure it is taken back out.
        mMutexGetPicture.lock();
        mMapCbGetPicture.put(getAlbumCoverRequest.tokenId, getPicture);
        mMutexGetPicture.unlock();
        if(mMsgDistribute.SendMessagePicture(jsonstr, getAlbumCoverRequest.tokenId,
                onMsgPicture, null))
        {
            return true;
        }
        mMutexGetPicture.lock();
        mMapCbGetPicture.remove(getAlbumCoverRequest.tokenId);
        mMutexGetPicture.unlock();
        return false;
    }

    private MsgDistribute.OnConnectListener onClientConnect = new MsgDistribute.OnConnectListener(){
        @Override
        public int onConnect(int status) {
            mDeviceConnectStatus = status;
            return 0;
        }
    };

    private MsgDistribute.OnPictureListener onMsgPicture = new MsgDistribute.OnPictureListener(){
        @Override
        public int onPicture(int tokenId, byte[] buffer, Object param) {
            MsgPictureInfo info = new MsgPictureInfo(tokenId, buffer, param);
            try {
                Message msg = mImageManageHandler.obtainMessage(MSG_REMOTE, info);
                mImageManageHandler.sendMessage(msg);
            }catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }
            return 0;
        }
    };

    private void processPictureMessage(Message msg) {
        MsgPictureInfo pictureInfo = (MsgPictureInfo) msg.obj;
        if(pictureInfo.buffer != null){
            // The buffer holds a zero-terminated JSON header followed by the image data
            String strBaseResp;
            // Example: a 40-byte header then a zero byte gives baseIndex 40 and image data from
            // index 41; without a zero byte the whole buffer is read as header.
            int baseIndex = 0;
            while(baseIndex < pictureInfo.buffer.length && pictureInfo.buffer[baseIndex] != 0){
                baseIndex ++;
            }
            strBaseResp = new String(pictureInfo.buffer, 0, baseIndex);
            BaseCmdResponse baseResponse = GsonUtil.GsonToBean(strBaseResp, BaseCmdResponse.class);
            if(baseResponse.msg.equals("respGetAlbumCover")){
                GetAlbumCoverResponse getAlbumCoverResponse =
                        GsonUtil.GsonToBean(strBaseResp, GetAlbumCoverResponse.class);

                IMsgModuleConstants.TransmitStatus status =
                        IMsgModuleConstants.MsgType.StringToTransmitStatus(getAlbumCoverResponse.status);
                // The entry is removed before any file work, so a second reply with the same token
                // finds no callback.
                mMutexGetPicture.lock();
                CbGetPicture cbPicture = mMapCbGetPicture.get(getAlbumCoverResponse.tokenId);
                mMapCbGetPicture.remove(getAlbumCoverResponse.tokenId);
                mMutexGetPicture.unlock();

                String pathName = mImagePath + "/" + getAlbumCoverResponse.uuid;
                File path = new File(pathName);
                String pathFile = pathName + "/" + getAlbumCoverResponse.filename;
                File file = new File(pathFile);
                // Both canonical checks must pass: the uuid folder must lie under mImagePath and
                // the file under that folder; a uuid or filename with .. that resolves elsewhere
                // fails, and nothing is written.
                boolean isInImagePath = isInside(new File(mImagePath), path) && isInside(path, file);

                if(isInImagePath && !path.exists()){
                    path.mkdir();
                }

                FileOutputStream fos = null;
                if(isInImagePath){
                    try {
                        // An open failure is logged and any partial file deleted; fos stays null
                        // so the write is skipped.
                        if(!file.exists()){
                            file.createNewFile();
                        }

                        fos = new FileOutputStream(file);
                    }catch (Exception e){
                        Log.w(TAG,"open error, file: "+ pathFile);
                        Log.wtf(TAG , e);
                        if(file.exists()){
                            file.delete();
                        }
                    }
                }else{
                    Log.w(TAG,"invalid path, file: "+ pathFile);
                }

                if(fos != null){
                    try {
                        // Writes size bytes from just after the terminator; a size larger than the
                        // remaining bytes throws, and the catch deletes the file.
                        fos.write(pictureInfo.buffer, baseIndex + 1, getAlbumCoverResponse.size);
                        fos.close();
                    }catch (Exception e){
                        Log.w(TAG,"write error, file: "+ pathFile);
                        if(file.exists()){
                            file.delete();
                        }
                    }
                }
                // The callback gets the status sent by the device, whether or not the file was
                // saved.
                if(cbPicture != null && cbPicture.cb != null){
                    cbPicture.cb.onGetPicture(getAlbumCoverResponse.uuid, getAlbumCoverResponse.filename,
                            cbPicture.param, status);
                }
            }else if(baseResponse.msg.equals("respGetOriginalPicture")){

            }
        }else{
            // A null buffer is reported to the caller as status_timeout with empty uuid and
            // filename.
            mMutexGetPicture.lock();
            CbGetPicture cbPicture = mMapCbGetPicture.get(pictureInfo.tokenId);
            mMapCbGetPicture.remove(pictureInfo.tokenId);
            mMutexGetPicture.unlock();
            if(cbPicture != null && cbPicture.cb != null){
                cbPicture.cb.onGetPicture("", "", cbPicture.param,
                        IMsgModuleConstants.TransmitStatus.status_timeout);
            }
        }
    }

    /**
     * Appending the separator keeps a sibling such as /img2 from matching /img and makes a path
     * equal to base count as outside; resolution errors also count as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    class ImageManageHandler extends Handler {
        public ImageManageHandler (Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_REMOTE messages are handled; anything else is dropped.
            if(msg.what == MSG_REMOTE){
                processPictureMessage(msg);
            }
        }
    }
}
