/*
 * Runs a bound Android service around a Dsm client: it discovers devices, signs in, connects to a
 * share and lists its files, and loads the device's song list in the background. Discovery
 * callbacks turn JSON into hardList entries, and the list is pushed to ServiceDataManager's live
 * data when a device is added or removed. getMusicFromDevice starts a loader thread that calls
 * getAllSongs batch by batch, each call blocking until MsgProtocol's callback ends the batch;
 * progress goes out as broadcasts and the outcome goes through mHandler as EventBus sticky events.
 * musicThread ties callbacks and handler messages to the current load, so replacing or clearing it
 * makes older ones be ignored. connect must come before find and disconnect, since both use the
 * tid it stores.
 */
package com.jf.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jf.dream.HardItem;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.LoadDialogActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.msgmodule.DbManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.GsonUtil;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.ShareFileInfo;
import com.sollenex.protocol.SumbaInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import open.android.lib.dsm.Dsm;

import org.greenrobot.eventbus.EventBus;

public class IngenicDlnaService extends Service
{
    private static final String TAG = "IngenicDlnaService";
    /**
     * Binder handed to every client; it gives callers in the same process this service object.
     */
    private IBinder mBinder = new ServiceStub(this);

    private static final int SHOW_MYLOADING = 0x01;
    private static final int UPDATE_MUSIC_DB = 0x02;
    private static final int UPDATE_MUSIC_DB_SUCCESS = 0X03;
    /**
     * Songs gathered across all batches of the current load; cleared when a new load starts and
     * compared with count when it finishes.
     */
    private List<SongInfo> allSongList = new ArrayList<>();
    /**
     * Discovered devices, one per friend name; the same list instance is posted to the live data
     * on each change.
     */
    private ArrayList<HardItem> hardList = new ArrayList<>();
    private Dsm dsm;
    private int count = 0;
    /**
     * Marks the current load; volatile because the loader thread, the song callback and the
     * handler read it while other calls replace or clear it.
     */
    private volatile Thread musicThread = null;
    private SlidingApplication application;
    /**
     * Checked only between batches, so it cannot stop a batch already in flight; reset when a new
     * load starts.
     */
    private boolean stopLoadSong = false;

    /**
     * Tree id from the last connect or disconnect; -1 until connect runs, and find passes it to
     * the device as it stands.
     */
    public int tid = -1;

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.i(TAG, "onCreate() ");
        dsm = new Dsm();
        application = SlidingApplication.getInstance();

        // Each callback gets a JSON string that is parsed into SumbaInfo.
        dsm.setDiscoveryListener(new Dsm.DiscoveryListener()
        {
            @Override
            public void onEntryAdded(String json)
            {
                Log.i(TAG, "onEntryAdded() called with: json = [" + json + "]");
                SumbaInfo sumbaInfo = GsonUtil.GsonToBean(json, SumbaInfo.class);
                removeOrAddToDeviceList(sumbaInfo, true);
            }

            @Override
            public void onEntryRemoved(String json)
            {
                SumbaInfo sumbaInfo = GsonUtil.GsonToBean(json, SumbaInfo.class);
                removeOrAddToDeviceList(sumbaInfo, false);
            }
        });
    }

    /**
     * Matches devices on friend name; a name already present is not added twice, and removing an
     * unknown name changes and posts nothing.
     */
    private void removeOrAddToDeviceList(SumbaInfo sumbaInfo, boolean add)
    {
        if (!add)
        {
            for (HardItem item : hardList)
            {
                if (item.getFriendName().equals(sumbaInfo.getName()))
                {
                    hardList.remove(item);
                    ServiceDataManager.getInstance().getMutableLiveResItemListData().postValue(hardList);
                    // Leaving the loop right after the remove is required, since stepping the
                    // for-each iterator again after changing the list would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            return;
        }

        for (HardItem item : hardList)
        {
            if (item.getFriendName().equals(sumbaInfo.getName()))
            {
                return;
            }
        }
        addToRendererList(sumbaInfo);

        // Reached only when a new entry was added, so a duplicate posts nothing.
        ServiceDataManager.getInstance().getMutableLiveResItemListData().postValue(hardList);
    }

    private void addToRendererList(SumbaInfo sumbaInfo)
    {
        HardItem item = new HardItem();
        item.setFriendName(sumbaInfo.getName());
        hardList.add(item);
    }

    /**
     * Restarts discovery from an empty device list; the cleared list is not posted, so observers
     * see it only on the next add or remove.
     */
    public final void startDiscovery()
    {
        hardList.clear();
        dsm.stopDiscovery();
        dsm.startDiscovery(4);
    }

    public final int login(String account, String username, String password)
    {
        int i = dsm.login(account, username, password);
        Log.i(TAG, "login() i = " + i);
        return i;
    }

    public final void logout()
    {
        dsm.logout();
    }

    /**
     * Returns share names read from the device's JSON array: null when the reply is empty, an
     * empty list when parseJArray yields null.
     */
    public final ArrayList<String> shareList()
    {
        String result = dsm.getShareList();
        Log.i(TAG, "shareList json=" + result);
        if (TextUtils.isEmpty(result))
        {
            return null;
        }
        JsonArray jsonArray = GsonUtil.parseJArray(result);
        ArrayList<String> arrayList = new ArrayList<>();
        if (jsonArray != null)
        {
            Gson gson = new Gson();
            for (JsonElement jsonElement : jsonArray)
            {
                String string = gson.fromJson(jsonElement, new TypeToken<String>()
                {
                }.getType());
                arrayList.add(string);
            }
        }
        return arrayList;
    }

    /**
     * Stores the device's result in tid, so later find and disconnect calls use this share.
     */
    public final int connect(String devShare)
    {
        Log.i(TAG, "connect name = " + devShare);
        tid = dsm.treeConnect(devShare);
        Log.i(TAG, "connect() called with: result = [" + tid + "]");
        return tid;
    }

    public final int disconnect()
    {
        // tid takes whatever treeDisconnect returns rather than being reset to -1.
        tid = dsm.treeDisconnect(tid);
        return tid;
    }


    /**
     * Lists path on the share held by tid, with the same null and empty-list rules as shareList
     * and each element read as a ShareFileInfo.
     */
    public final ArrayList<ShareFileInfo> find(String path)
    {
        Log.i(TAG, "find() name = " + path + "--tid = " + tid);
        String result = dsm.find(tid, path);
        if (TextUtils.isEmpty(result))
        {
            return null;
        }
        Log.i(TAG, "find() called with: result = [" + result);

        JsonArray jsonArray = GsonUtil.parseJArray(result);
        ArrayList<ShareFileInfo> arrayList = new ArrayList<>();
        if (jsonArray != null)
        {
            Gson gson = new Gson();
            for (JsonElement jsonElement : jsonArray)
            {
                ShareFileInfo songInfo = gson.fromJson(jsonElement, new TypeToken<ShareFileInfo>()
                {
                }.getType());
                arrayList.add(songInfo);
            }
        }
        return arrayList;
    }

    /**
     * 获取歌曲
     */
    public void getMusicFromDevice()
    {
        // Reset first, so a stop request made before this call does not carry into the new load.
        stopLoadSong = false;
        allSongList.clear();
        if (musicThread != null)
        {
            // Clearing musicThread makes callbacks and handler messages from the old thread stop
            // matching, so they are dropped; its blocked await is interrupted and returns -1.
            stopMusicThread();
        }

        //子线程
        musicThread = new Thread(() ->
        {

            // With no open client the thread ends without showing the loading screen or sending
            // any result.
            if (!application.clientOpen)
            {
                return;
            }
            // Sent from the loader thread, so mHandler tags it with this thread and acts on it
            // only while this load is current.
            mHandler.sendEmptyMessage(SHOW_MYLOADING);

            // count is a field because the handler compares it with allSongList.size() after
            // loading. The device's databases carry no song count: each song-list reply carries
            // the device's total, so the first batch (getAllSongs sets count) comes before the rest.
            count = 0;
            // A failed first batch ends the load as a failure before count is used to plan the
            // rest.
            if (getAllSongs(0, 500) == -1)
            {
                mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                return;
            }

            // Loads in batches of 500. For example, 1234 gives subsection 2 and remainder 234, so
            // batches run at offsets 0 (the first one, above) and 500 with 500 each, then at 1000
            // with 234. With 1000 there are exactly two batches.
            int subsection = count / 500;//分批数
            int remainder = count % 500;//余数

            Log.i(TAG, "  count==" + count + "  subsection= " + subsection + "  remainder=" + remainder);

            // Batch 0 is already fetched, so without a remainder the loop stops at subsection - 1;
            // with a remainder one more pass fetches the short tail.
            if (remainder == 0)
            {
                for (int i = 1; i < subsection; i++)
                {
                    if (stopLoadSong)
                    {
                        mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                        return;
                    }
                    if (!application.clientOpen)
                    {
                        // A closed client also raises the stop flag before the failure is
                        // reported.
                        stopLoadSongs();
                        mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                        return;
                    }
                    int code = getAllSongs(i * 500, 500);
                    if (code == -1)
                    {
                        //获取歌曲失败
                        mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                        return;
                    }
                }

            }
            else
            {
                for (int i = 1; i < subsection + 1; i++)
                {
                    if (stopLoadSong)
                    {
                        mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                        return;
                    }
                    if (!application.clientOpen)
                    {
                        stopLoadSongs();
                        mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                        return;
                    }
                    // The last pass, at offset subsection * 500, asks for just the remainder.
                    if (i == subsection)
                    {
                        int code = getAllSongs(i * 500, remainder);
                        if (code == -1)
                        {
                            //获取歌曲失败
                            mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                            return;
                        }
                    }
                    else
                    {
                        int code = getAllSongs(i * 500, 500);
                        if (code == -1)
                        {
                            //获取歌曲失败
                            mHandler.sendEmptyMessage(UPDATE_MUSIC_DB);
                            return;
                        }
                    }
                }
            }
            //如果本地没有歌曲
            if (count == 0)
            {
                // An empty device list still reports success, since size 0 equals count 0, but the
                // message is posted 500 ms later.
                mHandler.sendEmptyMessageDelayed(UPDATE_MUSIC_DB_SUCCESS, 500);
            }
            else
            {
                mHandler.sendEmptyMessage(UPDATE_MUSIC_DB_SUCCESS);
            }
        });
        musicThread.start();
    }

    /**
     * Fetches one batch of the device's song list into allSongList and waits for it. Returns 0 when
     * the batch has arrived, -1 when the device failed, timed out or did not answer.
     */
    private int getAllSongs(int offset, int limit)
    {
        // The latch lets this loader thread block until the callback ends the batch; code is an
        // array so the callback can write the result.
        final CountDownLatch done = new CountDownLatch(1);
        final int[] code = {-1};
        final Thread owner = Thread.currentThread();
        MsgProtocol.getInstance().dbGetSongList(offset, limit, new DbManage.GetDbSongsCb()
        {
            @Override
            public int onGetDbSongs(int total, int off, List<SongInfo> songs, Object param, IMsgModuleConstants.TransmitStatus status)
            {
                // A batch from a load that is no longer current is dropped.
                if (owner != musicThread)
                {
                    done.countDown();
                    return 0;
                }
                // Pending replies add their songs and keep the latch closed; only a finished reply
                // sets code to 0, and any other status just releases the latch with -1 left in
                // place.
                if (status == IMsgModuleConstants.TransmitStatus.status_pending
                        || status == IMsgModuleConstants.TransmitStatus.status_finished)
                {
                    allSongList.addAll(songs);
                    // Every reply overwrites count with the device's total, which the caller uses
                    // to plan the remaining batches.
                    count = total;
                    if (count > 0)
                    {
                        // Reports progress as songs received so far out of the device total.
                        sendBroadCast(allSongList.size(), count);
                    }
                    if (status == IMsgModuleConstants.TransmitStatus.status_pending)
                    {
                        return 0;
                    }
                    code[0] = 0;
                }
                done.countDown();
                return 0;
            }
        }, null);
        try
        {
            // The device side times a request out after 20 s; a request it refuses never answers.
            if (!done.await(30, TimeUnit.SECONDS))
            {
                return -1;
            }
        }
        catch (InterruptedException e)
        {
            // The interrupt comes from stopMusicThread; the caller then sends a failure message
            // that the handler drops, because musicThread has already changed.
            return -1;
        }
        return code[0];
    }

    /**
     * Broadcasts progress under action com.jf.RECEIVER with extras currcount and totalcount.
     */
    private void sendBroadCast(int currCount, int totalCount)
    {
        Intent intent = new Intent("com.jf.RECEIVER");
        intent.putExtra("currcount", currCount);
        intent.putExtra("totalcount", totalCount);
        sendBroadcast(intent);
    }

    /**
     * Built with the looper of the thread that creates the service, so results are handled on that
     * thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis)
        {
            // Tags each message with the thread that sent it.
            if (msg.obj == null)
            {
                // sendEmptyMessage and sendEmptyMessageDelayed both pass through here, so the tag
                // is the sending thread; a message that already carries an obj keeps it.
                msg.obj = Thread.currentThread();
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Messages from a load replaced by a newer one or stopped by onDestroy are ignored.
            if (msg.obj != musicThread)
            {
                return;
            }
            switch (msg.what)
            {
                case SHOW_MYLOADING:
                    Log.i(TAG, "SHOW_MYLOADING-->myLoading.show()");
                    // Only the load's finish messages are posted sticky; one kept from an earlier
                    // load must not close this load's screen.
                    EventBus.getDefault().removeStickyEvent(MessageToAll.class);
                    EventBus.getDefault().post(new MessageToAll("load_song_start", null));
                    Intent intent = new Intent(IngenicDlnaService.this, LoadDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context.
                    startActivity(intent);
                    break;
                case UPDATE_MUSIC_DB_SUCCESS:
                    Log.i(TAG, "load db music ...");
                    Log.i(TAG, "allSongList.size = " + allSongList.size() + "   count = " + count);
                    // A size that matches count reports success, a mismatch failure.
                    if (allSongList.size() != count)
                    {
                        EventBus.getDefault().postSticky(new MessageToAll("load_song_finish_fail", null));
                        String text = getResources().getString(R.string.failed_try_again);
                        showToast(text);
                    }
                    else
                    {
                        EventBus.getDefault().postSticky(new MessageToAll("load_song_finish_succeed", null));
                    }
                    break;
                case UPDATE_MUSIC_DB:
                    // Every stopped, closed or failed batch ends here; posting sticky lets a
                    // subscriber that registers later still receive the result.
                    EventBus.getDefault().postSticky(new MessageToAll("load_song_finish_fail", null));
                    String text = getResources().getString(R.string.failed_try_again);
                    showToast(text);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Posts the toast to the main looper so it can be called from any thread; a null text is
     * logged and dropped.
     */
    public void showToast(final String text)
    {
        if (text == null)
        {
            Log.e(TAG, "call method showToast, text is null.");
            return;
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(application.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 停止获取歌曲的线程
     */
    public void stopMusicThread()
    {
        // Interrupting wakes a getAllSongs wait, and nulling the field marks the thread stale for
        // the callback and the handler.
        if (musicThread != null)
        {
            musicThread.interrupt();
            musicThread = null;
        }
    }

    /**
     * Only sets the flag; the loader sees it at its next batch.
     */
    public void stopLoadSongs()
    {
        stopLoadSong = true;
    }

    /**
     * Binder that hands the service object to clients bound in the same process.
     */
    public static class ServiceStub extends Binder
    {
        IngenicDlnaService service;

        public ServiceStub(IngenicDlnaService service)
        {
            this.service = service;
        }

        public IngenicDlnaService getService(){
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        Log.i(TAG, "onDestroy()");
        // The stop flag and thread are cleared before pending messages are removed, so anything
        // the loader still sends afterwards is ignored rather than shown.
        dsm.stopDiscovery();
        stopLoadSongs();
        stopMusicThread();
        mHandler.removeCallbacksAndMessages(null);
        stopForeground(true);
        super.onDestroy();
    }

}
