/*
 * Thin JNI wrapper around the msg_module native library, covering client connection, sending,
 * image path and device discovery. Public methods call a native function and mostly turn a 0
 * result into true. mIsOpen makes openClient refuse while open and the send methods refuse while
 * closed. Incoming events go through private methods that forward to listeners held in static
 * fields and return -1 when none is set.
 */
package com.sollenex.msgmodule;

import android.util.Log;

public class MsgModule {
    private final static String TAG = "MsgModule";

    static {
        // Loaded when the class is initialised; if the library cannot be found, the class is
        // unusable.
        System.loadLibrary("msg_module");
    }

    public final static int DEVICE_IS_ONLINE = 0;
    public final static int DEVICE_IS_OLDER = -111;
    public final static int DEVICE_IS_OFFLINE = -113;

    /**
     * Not synchronised; MsgDistribute calls open and close only under its own lock.
     */
    boolean mIsOpen = false;

    /**
     * Returns the native result code as it is, without checking mIsOpen.
     */
    public int testDevice(String ip){
        return nativeTestServer(ip);

    }

    /**
     * Refuses a second open while open, so a caller changing servers must close first; mIsOpen
     * changes only on a 0 native result.
     */
    public boolean openClient(String ip) {
        if (mIsOpen) {
            return false;
        }
        if (nativeOpenClient(ip) == 0) {
            mIsOpen = true;
            return true;
        }
        return false;
    }

    /**
     * If the native close fails, mIsOpen stays true.
     */
    public boolean closeClient() {
        if (!mIsOpen) {
            return false;
        }
        if (nativeCloseClient() == 0) {
            mIsOpen = false;
            return true;
        }
        return false;
    }

    public boolean setImagePath(String imagePath){
        if(nativeSetImagePath(imagePath) == 0){
            return true;
        }
        return false;
    }

    /**
     * All three send methods return false without a native call while closed.
     */
    public boolean serialSendMessage(String cmdText) {
        if (!mIsOpen) {
            return false;
        }
        if (nativeClientSend(cmdText) == 0) {
            return true;
        }
        return false;
    }

    public boolean parallelSendMessage(String cmdText) {
        if (!mIsOpen) {
            return false;
        }
        if (nativeClientSendParallel(cmdText) == 0) {
            return true;
        }
        return false;
    }

    public boolean sendPictureMessage(String cmdText) {
        if (!mIsOpen) {
            return false;
        }
        if (nativeClientSendPicture(cmdText) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Static, so every instance shares one listener per kind and the latest setter call wins.
     */
    private static OnDiscoverListener    mOnDiscoverListener;
    private static OnConnectListener     mOnConnectListener;
    private static OnNotifyListener      mOnNotifyListener;
    private static OnReceiveListener     mOnReceiveListener;
    private static OnRecvFileListener    mOnRecvFileListener;
    private static OnPictureListener     mOnPictureListener;


    public void setOnDiscoverListener(OnDiscoverListener onDiscoverListener) {
        mOnDiscoverListener = onDiscoverListener;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        mOnConnectListener = onConnectListener;
    }

    public void setOnReceiveListener(OnReceiveListener onReceiveListener) {
        mOnReceiveListener = onReceiveListener;
    }

    public void setOnRecvFileListener(OnRecvFileListener onReceiveFileListener)
    {
        mOnRecvFileListener = onReceiveFileListener;
    }

    public void setOnPictureListener(OnPictureListener onPictureListener)
    {
        mOnPictureListener = onPictureListener;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        mOnNotifyListener = onNotifyListener;
    }

    /**
     * Each forwarder returns the listener's result, or -1 when no listener is set.
     */
    private int onDiscoverDevice(String msg, String ip) {
        if (mOnDiscoverListener != null) {
            return mOnDiscoverListener.onDiscoverDevice(msg, ip);
        }
        return -1;
    }

    private int onClientConnect(int status) {
        if (mOnConnectListener != null) {
            return mOnConnectListener.onClientConnect(status);
        }
        return -1;
    }


    private int onClientReceive(String recvMsg) {
        if(mOnReceiveListener != null){
            return mOnReceiveListener.onClientReceive(recvMsg);
        }
        return -1;
    }

    /**
     * Decodes the whole array with the default charset, so any trailing zero bytes stay in the
     * string.
     */
    private int onClientReceiveByBuffer(byte[] recvMsg) {
        String str = new String(recvMsg, 0, recvMsg.length);
        if (mOnReceiveListener != null) {
            return mOnReceiveListener.onClientReceive(str);
        }
        return -1;
    }

    private int onClientRecvFile(byte[] recvFile){
        if(mOnRecvFileListener != null){
            return mOnRecvFileListener.onClientRecvFile(recvFile);
        }
        return -1;
    }

    /**
     * Logs the whole buffer as text at verbose level before forwarding the unchanged bytes.
     */
    private int onClientPicture(byte[] recvFile){
        String priStr = "onClientPicture: msg = " + new String(recvFile);
        Log.v(TAG, priStr);

        if(mOnPictureListener != null){
          return mOnPictureListener.onClientPicture(recvFile);
        }
        return -1;

    }

    private int onClientNotify(String recvMsg) {
        if (mOnNotifyListener != null) {
            return mOnNotifyListener.onClientNotify(recvMsg);
        }
        return -1;
    }

    /**
     * Same byte-to-text conversion as onClientReceiveByBuffer, delivered to the notify listener.
     */
    private int onClientNotifyByBuffer(byte[] recvMsg) {
        String str = new String(recvMsg, 0, recvMsg.length);
        if (mOnNotifyListener != null) {
            return mOnNotifyListener.onClientNotify(str);
        }
        return -1;
    }

    /**
     * The discovery calls do not depend on mIsOpen; each returns true only on a 0 native result.
     */
    public boolean openDiscoverer() {
        return nativeOpenDiscoverer() == 0;
    }
    public boolean closeDiscoverer() {
        return nativeCloseDiscoverer() == 0;
    }
    public boolean searchDevice() {
        return nativeSearchDevice() == 0;
    }
    public boolean findDevice(String ip) {
        return nativeFindDevice(ip) == 0;
    }


    private native int nativeTestServer(String ip);

    private native int nativeOpenClient(String ip);
    private native int nativeCloseClient();
    private native int nativeSetImagePath(String imagePath);
    private native int nativeClientSend(String cmdText);
    private native int nativeClientSendParallel(String cmdText);
    private native int nativeClientSendPicture(String cmdText);

    private native int nativeOpenDiscoverer();
    private native int nativeCloseDiscoverer();
    private native int nativeSearchDevice();
    private native int nativeFindDevice(String ip);

    public interface OnDiscoverListener {
        int onDiscoverDevice(String msg, String ip);
    }
    public interface OnConnectListener {
        int onClientConnect(int status);
    }
    public interface OnReceiveListener {
        int onClientReceive(String msg);
    }
    public interface OnRecvFileListener{
        int onClientRecvFile(byte[] msg);
    }

    public interface OnPictureListener{
        int onClientPicture(byte[] msg);
    }

    public interface OnNotifyListener {
        int onClientNotify(String msg);
    }
}
