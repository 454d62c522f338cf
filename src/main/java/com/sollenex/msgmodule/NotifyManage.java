/*
 * Notification strings arrive from a MsgDistribute callback, get posted to a private
 * HandlerThread, and on that thread are parsed as JSON and passed to the listeners registered for
 * the notification's name. Listeners live in one list of (name, callback) pairs guarded by a
 * ReentrantLock, which is shared between caller threads that register and the handler thread that
 * dispatches. The typed register and unregister methods only choose a name string and delegate to
 * registerNotifyCb or unregisterNotifyCb. The constructor must run before anything arrives, since
 * it starts the thread and subscribes to MsgDistribute; release undoes both.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.Equalizer;
import com.sollenex.msgmodule.data.ErrorStatus;
import com.sollenex.msgmodule.data.PlayerStatus;
import com.sollenex.msgmodule.data.ScanStatus;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.data.SoundCard;
import com.sollenex.msgmodule.data.SysConfig;
import com.sollenex.msgmodule.data.UpdateFirmwareInfo;
import com.sollenex.msgmodule.message.BaseNotify;
import com.sollenex.msgmodule.message.NotifyBluetoochAudioInfo;
import com.sollenex.msgmodule.message.NotifyConfigChanged;
import com.sollenex.msgmodule.message.NotifyDetailedSongInfo;
import com.sollenex.msgmodule.message.NotifyDeviceNameChanged;
import com.sollenex.msgmodule.message.NotifyDisksChanged;
import com.sollenex.msgmodule.message.NotifyEqualizerNamesChanged;
import com.sollenex.msgmodule.message.NotifyEqualizerValueChanged;
import com.sollenex.msgmodule.message.NotifyErrorStatus;
import com.sollenex.msgmodule.message.NotifyFavoriteSongInfos;
import com.sollenex.msgmodule.message.NotifyHeadphoneInsertion;
import com.sollenex.msgmodule.message.NotifyInputSourceInfo;
import com.sollenex.msgmodule.message.NotifyPlayMode;
import com.sollenex.msgmodule.message.NotifyPlayStatus;
import com.sollenex.msgmodule.message.NotifyPlayerChanged;
import com.sollenex.msgmodule.message.NotifyPlaylistChanged;
import com.sollenex.msgmodule.message.NotifyScanStatus;
import com.sollenex.msgmodule.message.NotifySoundCardChanged;
import com.sollenex.msgmodule.message.NotifySystemChanged;
import com.sollenex.msgmodule.message.NotifyTimePosition;
import com.sollenex.msgmodule.message.NotifyUpdateInfo;
import com.sollenex.msgmodule.message.NotifyUpdateStatus;
import com.sollenex.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class NotifyManage {
    private static final String TAG = "NotifyManage";

    /**
     * The only Message.what value posted by onMsgNotify and handled by NotifyManageHandler.
     */
    private static final int MSG_NOTIFY = 1;

    /**
     * Bound to mHandlerThread's looper in the constructor, so every listener callback runs on that
     * one thread and never on the thread MsgDistribute used.
     */
    private NotifyManageHandler mNotifyManageHandler;
    private MsgDistribute mMsgDistribute;
    /**
     * Guards mListCbNotify across the registering threads and the dispatch loop. Dispatch holds it
     * for the whole loop, so a register or unregister from another thread waits until the current
     * notification has reached every matching listener.
     */
    private ReentrantLock mLockNotify = new ReentrantLock();
    /**
     * At most one entry per listener object, compared by identity. Entries keep registration
     * order, and that is also the order in which listeners are called for one notification.
     */
    private List<CbRegisterNotify> mListCbNotify = new ArrayList<>();

    /**
     * Created when the field is initialised but not started until the constructor runs.
     * HandlerThread.getLooper returns null for a thread that is not alive, so start must come
     * first.
     */
    private HandlerThread mHandlerThread = new HandlerThread("NotifyManageHandler");

    /**
     * Used for the notifications that carry no payload: notifyRebootDevice,
     * notifyPlayListNamesChanged and notifyDatabaseChanged. The int returned by this and every
     * other listener interface is ignored by processNotifyMessage.
     */
    public interface OnNotifyListener {
        int onNotify();
    }

    public interface OnNotifyErrorStatusListener {
        int onNotifyErrorStatus(ErrorStatus errStatus);
    }

    public interface OnNotifyDeviceNameChangedListener {
        int onNotifyDeviceNameChanged(String devName);
    }

    public interface OnNotifyUpdateInfoListener {
        int onNotifyUpdateInfo(UpdateFirmwareInfo info);
    }

    /**
     * The status argument is filled from the url field of NotifyUpdateStatus, and load and size
     * come from its same-named fields.
     */
    public interface OnNotifyUpdateStatusListener {
        int onNotifyUpdateStatus(String status, long load, long size);
    }

    public interface OnNotifyTimePositionListener {
        int onNotifyTimePosition(int progress, int duration);
    }

    public interface OnNotifyPlayStatusListener {
        int onNotifyPlayStatus(String status);
    }

    public interface OnNotifyPlayModeListener {
        int onNotifyPlayMode(int mode);
    }

    public interface OnNotifyPlayerChangedListener {
        int onNotifyPlayerChanged(PlayerStatus info);
    }

    public interface OnNotifyPlayListChangedListener {
        int onNotifyPlayListChanged(String listName);
    }

    public interface OnNotifySystemChangedListener {
        int onNotifySystemChanged(SysConfig config);
    }

    public interface OnNotifyConfigChangedListener {
        int onNotifyConfigChanged(AppConfig config);
    }

    public interface OnNotifyDisksChangedListener {
        int onNotifyDisksChanged(List<DiskItem> list);
    }

    public interface OnNotifyScanStatusListener {
        int onNotifyScanStatus(ScanStatus scan);
    }

    /**
     * interface_name receives audioMode, value_1 receives bits and value_2 receives samplerate
     * from NotifyInputSourceInfo, in that order.
     */
    public interface OnNotifyInputSourceInfoListener {
        int onNotifyInputSourceInfo(String interface_name, int value_1, int value_2);
    }

    public interface OnNotifySoundCardChangedListener {
        int onNotifySoundCardChanged(List<SoundCard> cards);
    }

    /**
     * Serves two notification names, notifyDetailedSongInfo and notifyUpdatedSongInfo, and both
     * parse into NotifyDetailedSongInfo and pass its song field.
     */
    public interface OnNotifyDetailedSongInfoListener {
        int onNotifyDetailedSongInfo(SongInfo info);
    }

    /**
     * value is the detect field of NotifyHeadphoneInsertion.
     */
    public interface OnNotifyHeadphoneInsertionListener {
        int onNotifyHeadphoneInsertion(int value);
    }

    public interface OnNotifyEqualizerNamesChangedListener {
        int onNotifyEqualizerNamesChanged(List<Equalizer> eqlist);
    }

    public interface OnNotifyEqualizerValueChangedListener {
        int onNotifyEqualizerValueChanged(Equalizer eqlist);
    }

    public interface OnNotifyBluetoochAudioInfoListener {
        int onNotifyBluetoochAudioInfo(String option, String context);
    }

    public interface OnNotifyFavoriteSongInfosListener {
        int onNotifyFavoriteSongInfos(List<SongInfo> eqlist);
    }

    /**
     * The callback is kept as Object and is cast in processNotifyMessage according to notify. The
     * name and the interface the callback implements must therefore match, or the cast throws and
     * dispatch of that message stops. notify is not final because registering the same callback
     * again overwrites it.
     */
    private class CbRegisterNotify {
        String notify;
        Object cb;

        public CbRegisterNotify(String notify, Object cb) {
            this.notify = notify;
            this.cb = cb;
        }
    }

    /**
     * Called on whatever thread MsgDistribute uses. It only wraps the string and queues it, so the
     * caller is never blocked by listener work. It returns 0 whether or not posting succeeded, and
     * a RuntimeException is logged instead of being thrown back into MsgDistribute.
     */
    private MsgDistribute.OnNotifyListener onMsgNotify = new MsgDistribute.OnNotifyListener() {
        @Override
        public int onNotify(String msg) {
            MsgNotifyInfo info = new MsgNotifyInfo(msg, null);

            try {
                Message message = mNotifyManageHandler.obtainMessage(MSG_NOTIFY, info);
                mNotifyManageHandler.sendMessage(message);
            } catch (RuntimeException wtf) {
                Log.wtf(TAG, wtf);
            }

            return 0;
        }
    };

    /**
     * Carried in Message.obj from onMsgNotify to processNotifyMessage. Within this class param is
     * always null and is never read.
     */
    private class MsgNotifyInfo {
        String msg;
        Object param;

        public MsgNotifyInfo(String msg, Object param) {
            this.msg = msg;
            this.param = param;
        }
    }

    /**
     * The order of these steps matters. The thread is started before getLooper, and the handler
     * exists before registering with MsgDistribute, because a notification may arrive as soon as
     * registration completes and onMsgNotify uses mNotifyManageHandler.
     */
    public NotifyManage(MsgDistribute msgDistribute) {
        mHandlerThread.start();
        mNotifyManageHandler = new NotifyManageHandler(mHandlerThread.getLooper());
        mMsgDistribute = msgDistribute;
        msgDistribute.registerNotifyCb(onMsgNotify);
    }

    /**
     * Unsubscribing first stops new posts, then quit ends the looper. Looper.quit discards
     * messages still queued, so pending notifications are not delivered. Registered listeners are
     * left in the list.
     */
    public void release() {
        mMsgDistribute.unregisterNotifyCb(onMsgNotify);
        mHandlerThread.quit();
    }

    /**
     * If the same listener object is already present, only its name is replaced. For example,
     * registering L for "notifyPlayStatus" and then L for "notifyPlayMode" leaves one entry for L
     * with "notifyPlayMode", so L stops getting play-status calls. The method returns true in
     * every case.
     */
    public boolean registerNotifyCb(String notify, Object listener) {
        mLockNotify.lock();
        for (CbRegisterNotify item : mListCbNotify) {
            if (item.cb == listener) {
                item.notify = notify;
                mLockNotify.unlock();
                return true;
            }
        }

        // A new listener is appended, so it is called after all earlier registrations for the same
        // name.
        mListCbNotify.add(new CbRegisterNotify(notify, listener));
        mLockNotify.unlock();
        return true;
    }

    /**
     * Removes the entry whose callback is this exact object, whatever name it was registered
     * under. It returns true even when nothing matched, so the result says nothing about whether
     * the listener was present.
     */
    public boolean unregisterNotifyCb(Object listener) {
        mLockNotify.lock();
        for (CbRegisterNotify item : mListCbNotify) {
            if (item.cb == listener) {
                // Removing during the for-each is tolerated only because the loop is left right
                // after, before the iterator advances again and would throw
                // ConcurrentModificationException.
                mListCbNotify.remove(item);
                mLockNotify.unlock();
                return true;
            }
        }

        mLockNotify.unlock();
        return true;
    }

    /**
     * Each typed wrapper fixes the name string. That string must equal both the branch name
     * checked in processNotifyMessage and the msg value of incoming notifications, or the listener
     * is never called.
     */
    public boolean registerNotifyRebootDevice(NotifyManage.OnNotifyListener listener) {
        return registerNotifyCb("notifyRebootDevice", listener);
    }

    public boolean registerNotifyErrorStatusCb(NotifyManage.OnNotifyErrorStatusListener listener) {
        return registerNotifyCb("notifyErrorStatus", listener);
    }

    public boolean registerNotifyDeviceNameChangedCb(NotifyManage.OnNotifyDeviceNameChangedListener listener) {
        return registerNotifyCb("notifyDeviceNameChanged", listener);
    }

    public boolean registerNotifyUpdateInfoCb(NotifyManage.OnNotifyUpdateInfoListener listener) {
        return registerNotifyCb("notifyUpdateInfo", listener);
    }

    public boolean registerNotifyUpdateStatusCb(NotifyManage.OnNotifyUpdateStatusListener listener) {
        return registerNotifyCb("notifyUpdateStatus", listener);
    }


    public boolean registerNotifyTimePositionCb(NotifyManage.OnNotifyTimePositionListener listener) {
        return registerNotifyCb("notifyTimePosition", listener);
    }

    public boolean registerNotifyPlayStatusCb(NotifyManage.OnNotifyPlayStatusListener listener) {
        return registerNotifyCb("notifyPlayStatus", listener);
    }

    public boolean registerNotifyPlayModeCb(NotifyManage.OnNotifyPlayModeListener listener) {
        return registerNotifyCb("notifyPlayMode", listener);
    }

    public boolean registerNotifyPlayerChangedCb(NotifyManage.OnNotifyPlayerChangedListener listener) {
        return registerNotifyCb("notifyPlayerChanged", listener);
    }

    /**
     * The name uses a capital L ("notifyPlayListNamesChanged"), and string matching is
     * case-sensitive, so it must keep that spelling.
     */
    public boolean registerNotifyPlaylistNamesChangedCb(NotifyManage.OnNotifyListener listener) {
        return registerNotifyCb("notifyPlayListNamesChanged", listener);
    }

    public boolean registerNotifyPlaylistChangedCb(NotifyManage.OnNotifyPlayListChangedListener listener) {
        return registerNotifyCb("notifyPlayListChanged", listener);
    }

    public boolean registerNotifySystemChangedCb(NotifyManage.OnNotifySystemChangedListener listener) {
        return registerNotifyCb("notifySystemChanged", listener);
    }

    public boolean registerNotifyConfigChangedCb(NotifyManage.OnNotifyConfigChangedListener listener) {
        return registerNotifyCb("notifyConfigChanged", listener);
    }

    public boolean registerNotifyDisksChangedCb(NotifyManage.OnNotifyDisksChangedListener listener) {
        return registerNotifyCb("notifyDisksChanged", listener);
    }

    public boolean registerNotifyDatabaseChangedCb(NotifyManage.OnNotifyListener listener) {
        return registerNotifyCb("notifyDatabaseChanged", listener);
    }

    public boolean registerNotifyScanStatusCb(NotifyManage.OnNotifyScanStatusListener listener) {
        return registerNotifyCb("notifyScanStatus", listener);
    }

    public boolean registerNotifyInputSourceInfoCb(NotifyManage.OnNotifyInputSourceInfoListener listener) {
        return registerNotifyCb("notifyInputSourceInfo", listener);
    }

    public boolean registerNotifySoundCardChangedCb(NotifyManage.OnNotifySoundCardChangedListener listener) {
        return registerNotifyCb("notifySoundCardChanged", listener);
    }

    public boolean registerNotifyDetailedSongInfoCb(NotifyManage.OnNotifyDetailedSongInfoListener listener) {
        return registerNotifyCb("notifyDetailedSongInfo", listener);
    }

    public boolean registerNotifyHeadphoneInsertionCb(NotifyManage.OnNotifyHeadphoneInsertionListener listener) {
        return registerNotifyCb("notifyHeadphoneInsertion", listener);
    }

    public boolean registerEqualizerNamesChangedCb(NotifyManage.OnNotifyEqualizerNamesChangedListener listener) {
        return registerNotifyCb("notifyEqualizerNamesChanged", listener);
    }

    public boolean registerEqualizerValueChangedCb(NotifyManage.OnNotifyEqualizerValueChangedListener listener) {
        return registerNotifyCb("notifyEqualizerValueChanged", listener);
    }

    public boolean registerNotifyBluetoochAudioInfoCb(NotifyManage.OnNotifyBluetoochAudioInfoListener listener) {
        return registerNotifyCb("notifyBluetoochAudioInfo", listener);
    }
    public boolean registerNotifyFavoriteSongInfosCb(NotifyManage.OnNotifyFavoriteSongInfosListener listener) {
        return registerNotifyCb("notifyFavoriteSongInfos", listener);
    }

    /**
     * Registers under "notifyUpdatedSongInfo", a different name from notifyDetailedSongInfo, even
     * though the listener type and payload class are the same.
     */
    public boolean registerNotifyUpdateSongInfoCb(NotifyManage.OnNotifyDetailedSongInfoListener listener) {
        return registerNotifyCb("notifyUpdatedSongInfo", listener);
    }

    /**
     * The unregister wrappers all delegate to unregisterNotifyCb, which ignores names, so any of
     * them removes the listener regardless of which register method added it.
     */
    public boolean unregisterNotifyRebootDevice(NotifyManage.OnNotifyListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyErrorStatusCb(NotifyManage.OnNotifyErrorStatusListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyDeviceNameChangedCb(NotifyManage.OnNotifyDeviceNameChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyUpdateInfoCb(NotifyManage.OnNotifyUpdateInfoListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyUpdateStatusCb(NotifyManage.OnNotifyUpdateStatusListener listener) {
        return unregisterNotifyCb(listener);
    }


    public boolean unregisterNotifyTimePositionCb(NotifyManage.OnNotifyTimePositionListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyPlayStatusCb(NotifyManage.OnNotifyPlayStatusListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyPlayModeCb(NotifyManage.OnNotifyPlayModeListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyPlayerChangedCb(NotifyManage.OnNotifyPlayerChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyPlaylistNamesChangedCb(NotifyManage.OnNotifyListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyPlaylistChangedCb(NotifyManage.OnNotifyPlayListChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifySystemChangedCb(NotifyManage.OnNotifySystemChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyConfigChangedCb(NotifyManage.OnNotifyConfigChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyDisksChangedCb(NotifyManage.OnNotifyDisksChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyDatabaseChangedCb(NotifyManage.OnNotifyListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyScanStatusCb(NotifyManage.OnNotifyScanStatusListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyInputSourceInfoCb(NotifyManage.OnNotifyInputSourceInfoListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifySoundCardChangedCb(NotifyManage.OnNotifySoundCardChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyDetailedSongInfoCb(NotifyManage.OnNotifyDetailedSongInfoListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyHeadphoneInsertionCb(NotifyManage.OnNotifyHeadphoneInsertionListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyEqualizerNamesChangedCb(NotifyManage.OnNotifyEqualizerNamesChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterEqualizerValueChangedCb(NotifyManage.OnNotifyEqualizerValueChangedListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyBluetoochAudioInfoCb(NotifyManage.OnNotifyBluetoochAudioInfoListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyFavoriteSongInfosCb(NotifyManage.OnNotifyFavoriteSongInfosListener listener) {
        return unregisterNotifyCb(listener);
    }

    public boolean unregisterNotifyUpdateSongInfoCb(NotifyManage.OnNotifyDetailedSongInfoListener listener) {
        return unregisterNotifyCb(listener);
    }


    /**
     * The message is parsed once as BaseNotify to read its msg name, then again as the specific
     * notification class inside each matching branch. That second parse is repeated for every
     * matching listener. For example, if base.msg is "notifyTimePosition", each entry registered
     * under that name gets onNotifyTimePosition with progress and duration read from a fresh
     * NotifyTimePosition.
     */
    private void processNotifyMessage(Message message) {
        MsgNotifyInfo info = (MsgNotifyInfo)message.obj;
        try {
            BaseNotify base = GsonUtil.GsonToBean(info.msg, BaseNotify.class);
            // Taken only after the first parse, so a parse failure leaves the lock unheld. It
            // stays held while listeners run, and because it is reentrant a callback on this
            // thread can still call register or unregister without deadlocking.
            mLockNotify.lock();

            for (CbRegisterNotify item : mListCbNotify) {
                // Entries with a null callback are skipped. Only entries whose name equals the
                // incoming msg go on to the chain below, so other entries cost one string
                // comparison each.
                if (item.cb != null && base.msg.equals(item.notify)) {
                    // item.notify equals base.msg at this point, so this chain only picks the
                    // payload class and listener interface. A name with no branch here is matched
                    // and then ignored.
                    if (item.notify.equals("notifyRebootDevice")) {
                        ((NotifyManage.OnNotifyListener)item.cb).onNotify();
                    } else if (item.notify.equals("notifyErrorStatus")) {
                        NotifyErrorStatus st = GsonUtil.GsonToBean(info.msg, NotifyErrorStatus.class);
                        ((NotifyManage.OnNotifyErrorStatusListener)item.cb).onNotifyErrorStatus(st.errStatus);
                    } else if (item.notify.equals("notifyDeviceNameChanged")) {
                        NotifyDeviceNameChanged st = GsonUtil.GsonToBean(info.msg, NotifyDeviceNameChanged.class);
                        ((NotifyManage.OnNotifyDeviceNameChangedListener)item.cb).onNotifyDeviceNameChanged(st.name);
                    } else if (item.notify.equals("notifyUpdateInfo")) {
                        NotifyUpdateInfo st = GsonUtil.GsonToBean(info.msg, NotifyUpdateInfo.class);
                        ((NotifyManage.OnNotifyUpdateInfoListener)item.cb).onNotifyUpdateInfo(st.info);
                    } else if (item.notify.equals("notifyUpdateStatus")) {
                        // url, not a status field, goes into the listener's status parameter.
                        NotifyUpdateStatus st = GsonUtil.GsonToBean(info.msg, NotifyUpdateStatus.class);
                        ((NotifyManage.OnNotifyUpdateStatusListener)item.cb).onNotifyUpdateStatus(st.url, st.load, st.size);
                    } else if (item.notify.equals("notifyTimePosition")) {
                        NotifyTimePosition st = GsonUtil.GsonToBean(info.msg, NotifyTimePosition.class);
                        ((NotifyManage.OnNotifyTimePositionListener)item.cb).onNotifyTimePosition(st.progress, st.duration);
                    } else if (item.notify.equals("notifyPlayStatus")) {
                        NotifyPlayStatus st = GsonUtil.GsonToBean(info.msg, NotifyPlayStatus.class);
                        ((NotifyManage.OnNotifyPlayStatusListener)item.cb).onNotifyPlayStatus(st.status);
                    } else if (item.notify.equals("notifyPlayMode")) {
                        NotifyPlayMode st = GsonUtil.GsonToBean(info.msg, NotifyPlayMode.class);
                        ((NotifyManage.OnNotifyPlayModeListener)item.cb).onNotifyPlayMode(st.mode);
                    } else if (item.notify.equals("notifyPlayerChanged")) {
                        NotifyPlayerChanged st = GsonUtil.GsonToBean(info.msg, NotifyPlayerChanged.class);
                        ((NotifyManage.OnNotifyPlayerChangedListener)item.cb).onNotifyPlayerChanged(st.player);
                    } else if (item.notify.equals("notifyPlayListNamesChanged")) {
                        ((NotifyManage.OnNotifyListener)item.cb).onNotify();
                    } else if (item.notify.equals("notifyPlayListChanged")) {
                        NotifyPlaylistChanged st = GsonUtil.GsonToBean(info.msg, NotifyPlaylistChanged.class);
                        ((NotifyManage.OnNotifyPlayListChangedListener)item.cb).onNotifyPlayListChanged(st.listName);
                    } else if (item.notify.equals("notifySystemChanged")) {
                        NotifySystemChanged st = GsonUtil.GsonToBean(info.msg, NotifySystemChanged.class);
                        ((NotifyManage.OnNotifySystemChangedListener)item.cb).onNotifySystemChanged(st.config);
                    } else if (item.notify.equals("notifyConfigChanged")) {
                        NotifyConfigChanged st = GsonUtil.GsonToBean(info.msg, NotifyConfigChanged.class);
                        ((NotifyManage.OnNotifyConfigChangedListener)item.cb).onNotifyConfigChanged(st.config);
                    } else if (item.notify.equals("notifyDisksChanged")) {
                        NotifyDisksChanged st = GsonUtil.GsonToBean(info.msg, NotifyDisksChanged.class);
                        ((NotifyManage.OnNotifyDisksChangedListener)item.cb).onNotifyDisksChanged(st.list);
                    } else if (item.notify.equals("notifyDatabaseChanged")) {
                        ((NotifyManage.OnNotifyListener)item.cb).onNotify();
                    } else if (item.notify.equals("notifyScanStatus")) {
                        NotifyScanStatus st = GsonUtil.GsonToBean(info.msg, NotifyScanStatus.class);
                        ((NotifyManage.OnNotifyScanStatusListener)item.cb).onNotifyScanStatus(st.status);
                    } else if (item.notify.equals("notifyInputSourceInfo")) {
                        // Three payload fields are mapped onto the listener's generic parameters,
                        // with audioMode as the name and bits and samplerate as the two values.
                        NotifyInputSourceInfo st = GsonUtil.GsonToBean(info.msg, NotifyInputSourceInfo.class);
                        ((NotifyManage.OnNotifyInputSourceInfoListener)item.cb).onNotifyInputSourceInfo(st.audioMode, st.bits, st.samplerate);
                    } else if (item.notify.equals("notifySoundCardChanged")) {
                        NotifySoundCardChanged st = GsonUtil.GsonToBean(info.msg, NotifySoundCardChanged.class);
                        ((NotifyManage.OnNotifySoundCardChangedListener)item.cb).onNotifySoundCardChanged(st.cards);
                    } else if (item.notify.equals("notifyDetailedSongInfo")) {
                        NotifyDetailedSongInfo st = GsonUtil.GsonToBean(info.msg, NotifyDetailedSongInfo.class);
                        ((NotifyManage.OnNotifyDetailedSongInfoListener)item.cb).onNotifyDetailedSongInfo(st.song);
                    } else if (item.notify.equals("notifyHeadphoneInsertion")) {
                        // The detect field is passed as the listener's single int.
                        NotifyHeadphoneInsertion st = GsonUtil.GsonToBean(info.msg, NotifyHeadphoneInsertion.class);
                        ((NotifyManage.OnNotifyHeadphoneInsertionListener)item.cb).onNotifyHeadphoneInsertion(st.detect);
                    } else if (item.notify.equals("notifyEqualizerNamesChanged")) {
                        NotifyEqualizerNamesChanged st = GsonUtil.GsonToBean(info.msg, NotifyEqualizerNamesChanged.class);
                        ((NotifyManage.OnNotifyEqualizerNamesChangedListener)item.cb).onNotifyEqualizerNamesChanged(st.eqList);
                    } else if (item.notify.equals("notifyEqualizerValueChanged")) {
                        NotifyEqualizerValueChanged st = GsonUtil.GsonToBean(info.msg, NotifyEqualizerValueChanged.class);
                        ((NotifyManage.OnNotifyEqualizerValueChangedListener)item.cb).onNotifyEqualizerValueChanged(st.value);
                    } else if (item.notify.equals("notifyBluetoochAudioInfo")) {
                        NotifyBluetoochAudioInfo st = GsonUtil.GsonToBean(info.msg, NotifyBluetoochAudioInfo.class);
                        ((NotifyManage.OnNotifyBluetoochAudioInfoListener)item.cb).onNotifyBluetoochAudioInfo(st.option, st.context);
                    }else if (item.notify.equals("notifyFavoriteSongInfos")) {
                        NotifyFavoriteSongInfos st = GsonUtil.GsonToBean(info.msg, NotifyFavoriteSongInfos.class);
                        ((NotifyManage.OnNotifyFavoriteSongInfosListener)item.cb).onNotifyFavoriteSongInfos(st.songs);
                    } else if (item.notify.equals("notifyUpdatedSongInfo")) {
                        // Reuses NotifyDetailedSongInfo and the detailed-song-info listener type,
                        // so one listener class can serve both song notifications.
                        NotifyDetailedSongInfo st = GsonUtil.GsonToBean(info.msg, NotifyDetailedSongInfo.class);
                        ((NotifyManage.OnNotifyDetailedSongInfoListener)item.cb).onNotifyDetailedSongInfo(st.song);
                    }
                }
            }
            // Reached only when every matching listener returned normally; the catch block handles
            // unlocking on the exception path.
            mLockNotify.unlock();
        } catch (RuntimeException wtf) {
            // Any RuntimeException, whether from JSON parsing, a mismatched cast or a listener
            // itself, is logged here. Listeners later in the list then miss this notification, but
            // the next queued message is processed normally.
            Log.wtf(TAG, wtf);
            // release the lock if the failure happened while dispatching
            if (mLockNotify.isHeldByCurrentThread()) {
                // The check is needed because a failure in the first parse happens before lock(),
                // and unlocking a ReentrantLock the thread does not hold throws
                // IllegalMonitorStateException.
                mLockNotify.unlock();
            }
        }
    }

    /**
     * Runs on mHandlerThread's looper, which handles messages one at a time in posting order.
     * Notifications therefore reach listeners sequentially, in the order MsgDistribute delivered
     * them.
     */
    class NotifyManageHandler extends Handler {
        public NotifyManageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY:
                    processNotifyMessage(msg);
                    break;
                // Any other what value is dropped, though onMsgNotify only posts MSG_NOTIFY.
                default:
                    break;
            }
        }
    }
}
