/*
 * Keeps a name-sorted list of devices reported by MsgModule discovery, probes and drops ones that
 * go silent, and tells registered listeners when the list changes. Discovery callbacks only post
 * name and IP to a private HandlerThread, which applies them in processMessage and runs
 * processDeviceChanged about every 250 ms. mLockDevice guards the device list, which getDevices
 * also reads from other threads; mLockDiscover guards the listener list.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.data.DeviceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class DiscoverDevice {
    private static final String TAG = "DiscoverDevice";

    private class CbDiscover{
        OnDiscoverDeviceListener cb;
        CbDiscover(OnDiscoverDeviceListener cb) {
            this.cb = cb;
        }
    }

    public static interface OnDiscoverDeviceListener {
        /**
         * Gets a new copy of the device list after a change; the return value is ignored.
         */
        public int onChanged(List<DeviceId> devices);
    }

    /**
     * After 45 s of silence a device gets one direct probe by IP; after 75 s it is dropped.
     */
    private static final int DEVICE_CHECK_MS = 45000;
    private static final int DEVICE_HEARTBEAT_MS = 75000;

    private static final int MSG_WORK = 0;
    private static final int MSG_DISCOVER = 1;

    private ReentrantLock mLockDevice = new ReentrantLock();
    private ReentrantLock mLockDiscover = new ReentrantLock();

    private List<DeviceId> mDevices = new ArrayList<DeviceId>();
    private List<CbDiscover> mListCbDiscover = new ArrayList<CbDiscover>();
    private boolean mIsChanged = false;

    private MsgModule mMsgModule;

    /**
     * mHandlerThread already exists from its field initializer; the handler is built before the
     * discovery listener is set because that listener posts to it, and the first MSG_WORK starts
     * the check loop.
     */
    public DiscoverDevice(MsgModule msgModule) {
        mHandlerThread.start();
        mDiscoverHandler = new DiscoverHandler(mHandlerThread.getLooper());
        mDiscoverHandler.sendEmptyMessage(MSG_WORK);
        mMsgModule = msgModule;
        mMsgModule.openDiscoverer();
        mMsgModule.setOnDiscoverListener(mOnDiscoverListener);
    }

    public void reopenDiscover(){
        mMsgModule.closeDiscoverer();
        mMsgModule.openDiscoverer();
        refreshDevices();
    }

    /**
     * Fills the caller's list with a snapshot taken under mLockDevice; a null list gives false.
     */
    public boolean getDevices(List<DeviceId> devices){
        if(devices==null){
            return false;
        }
        devices.clear();
        mLockDevice.lock();
        for(DeviceId deviceId: mDevices){
            devices.add(deviceId);
        }
        mLockDevice.unlock();
        return true;
    }

    /**
     * mIsChanged is not set here, so listeners hear nothing about the emptied list until a device
     * is added back.
     */
    public void refreshDevices(){
        mLockDevice.lock();
        mDevices.clear();
        mLockDevice.unlock();
        mMsgModule.searchDevice();
    }

    public void findDevice(String ip){
        mMsgModule.findDevice(ip);
    }

    public void release(){
        mMsgModule.closeDiscoverer();
        mDiscoverHandler.removeMessages(MSG_WORK);
        mHandlerThread.quit();
        Log.v(TAG,"release()");
    }

    /**
     * Registration is by identity, so adding the same listener twice keeps one entry; both calls
     * return true even when nothing changed.
     */
    public boolean registerDiscoverCb(OnDiscoverDeviceListener cb){
        mLockDiscover.lock();
        for(CbDiscover cbd: mListCbDiscover){
            if(cbd.cb == cb){
                mLockDiscover.unlock();
                return true;
            }
        }
        mListCbDiscover.add(new CbDiscover(cb));
        mLockDiscover.unlock();
        return true;
    }

    public boolean unregisterDiscoverCb(OnDiscoverDeviceListener cb){
        mLockDiscover.lock();
        for(CbDiscover cbd: mListCbDiscover){
            if(cbd.cb == cb){
                mListCbDiscover.remove(cbd);
                mLockDiscover.unlock();
                return true;
            }
        }
        mLockDiscover.unlock();
        return true;
    }

    private MsgModule.OnDiscoverListener mOnDiscoverListener = new MsgModule.OnDiscoverListener() {
        @Override
        public int onDiscoverDevice(String name, String ip) {
            // Runs on MsgModule's calling thread, so it only posts name and IP; runtime exceptions
            // are logged rather than thrown back.
            try {
                String discoverArgs[] = new String[2];
                discoverArgs[0] = name;
                discoverArgs[1] = ip;
                Message msg = mDiscoverHandler.obtainMessage(MSG_DISCOVER, discoverArgs);
                mDiscoverHandler.sendMessage(msg);
            }catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }

            return 0;
        }
    };

    private Comparator<DeviceId> comparatorDevices = new Comparator<DeviceId> (){
        @Override
        public int compare(DeviceId object1, DeviceId object2) {
            return object1.name.compareTo(object2.name);
        }
    };

    private void processMessage(Message msg){
        try {
            String args[] = (String[])msg.obj;
            String name = args[0];
            String ip = args[1];

            // An empty name or IP is ignored; a device matches only on equal name and IP, and a
            // match just refreshes its last-seen time.
            if(name.length()>0 && ip.length()>0){
                mLockDevice.lock();
                try {
                    boolean isExist = false;
                    for(DeviceId deviceId:mDevices){
                        if(deviceId.name.equals(name) && deviceId.ip.equals(ip)){
                            deviceId.time = System.currentTimeMillis();
                            isExist = true;
                            break;
                        }
                    }

                    // A new device gets an immediate MSG_WORK so listeners hear of it before the
                    // next 250 ms tick.
                    if(!isExist){
                        DeviceId deviceId = new DeviceId(name, ip, System.currentTimeMillis());
                        mDevices.add(deviceId);
                        Collections.sort(mDevices, comparatorDevices);
                        mIsChanged = true;
                        mDiscoverHandler.sendEmptyMessage(MSG_WORK);
                        Log.v(TAG, "processMessage: deviceId = "+ deviceId);
                    }
                } finally {
                    mLockDevice.unlock();
                }
            }
        }catch (RuntimeException e) {
            Log.wtf(TAG, e);
        }
    }

    /**
     * Expires and probes under mLockDevice, then notifies each listener with a list copy while
     * holding mLockDiscover, and reschedules itself 250 ms later even after a logged
     * RuntimeException.
     */
    private void processDeviceChanged(){
        try {
            mLockDevice.lock();
            try {
                // Example: last seen at 0, a tick at 45100 ms falls in the 45000 to 45800 window,
                // sends one findDevice and shifts time back 1000, so the age passes 46000 and
                // later ticks skip the probe; with no reply the device is removed about 74 s after
                // its real sighting.
                for(Iterator<DeviceId> iterator = mDevices.iterator(); iterator.hasNext(); ) {
                    DeviceId item = iterator.next();
                    if(System.currentTimeMillis() - item.time >= DEVICE_HEARTBEAT_MS){
                        Log.v(TAG, "remove device:"+ item);
                        mDevices.remove(item);
                        // Removing outside the iterator invalidates it, so the scan restarts from
                        // the head; already probed items are not probed twice because their time
                        // was shifted.
                        iterator = mDevices.iterator();
                        mIsChanged = true;
                    }else if(System.currentTimeMillis() - item.time >= DEVICE_CHECK_MS &&
                            System.currentTimeMillis() - item.time < DEVICE_CHECK_MS + 800){
                        findDevice(item.ip);
                        item.time -= 1000; //add 1s avoid loop
                    }
                }
            } finally {
                mLockDevice.unlock();
            }

            if(mIsChanged){
                mIsChanged = false;
                List<DeviceId> devices = new ArrayList<DeviceId>();
                getDevices(devices);
                mLockDiscover.lock();
                try {
                    for (CbDiscover item:mListCbDiscover) {
                        if(item.cb != null){
                            item.cb.onChanged(devices);
                        }
                    }
                } finally {
                    mLockDiscover.unlock();
                }
            }
        }catch (RuntimeException e) {
            Log.wtf(TAG, e);
        }

        mDiscoverHandler.sendEmptyMessageDelayed(MSG_WORK, 250);
    }

    class DiscoverHandler extends Handler {
        public DiscoverHandler (Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // Any message other than MSG_WORK is read as a discovery report.
            if (msg.what == MSG_WORK) {
                processDeviceChanged();
            } else {
                processMessage(msg);
            }
        }
    }

    private DiscoverHandler mDiscoverHandler;

    private HandlerThread mHandlerThread = new HandlerThread("DiscoverHandler");
}
