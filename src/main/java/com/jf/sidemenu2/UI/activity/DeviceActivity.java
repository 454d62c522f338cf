/*
 * Drives player discovery and connection through the MsgProtocol singleton. onCreate registers a
 * discovery callback and starts a search. Each search and each discovery change posts
 * UPDATE_DEVICES to the main-thread handler, which rebuilds both lists from getDevices and the
 * saved name and address. A tapped row goes to connect, which sets mConnecting and connects on a
 * new thread; the outcome comes back as EventBus messages that either close the screen or end the
 * connecting state. onDestroy removes the callback and any queued messages.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.DeviceInfoAdapter;
import com.jf.sidemenu2.adapters.SearchDeviceAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityDeviceBinding;
import com.jf.sidemenu2.models.DeviceInfo;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.msgmodule.DiscoverDevice;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the players that discovery finds on the network and connects the one picked. The upper
 * list holds the last connected player, grey while discovery does not see it; the lower list holds
 * every other player found.
 */
public class DeviceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DeviceActivity";

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no such screen is alive.
     */
    public static DeviceActivity instance;

    private static final int UPDATE_DEVICES = 0;
    private static final int SEARCH_END = 1;
    /**
     * Time a search is shown as running before an empty result counts as "nothing found".
     */
    private static final int SEARCH_TIME_MS = 3000;

    private ActivityDeviceBinding binding;
    private DeviceInfoAdapter linkAdapter;
    private SearchDeviceAdapter nolinkAdapter;
    /**
     * Rows behind the two adapters. The click listeners index into these lists, so they must be
     * rebuilt in step with setSheetData.
     */
    private ArrayList<DeviceInfo> linkDevices = new ArrayList<>();
    private ArrayList<DeviceId> nolinkDevices = new ArrayList<>();
    /**
     * True from connect until a success, timeout or refusal event. While it is set, searches are
     * refused and the spinner stays up.
     */
    private boolean mConnecting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        initView();
        MsgProtocol.getInstance().registerDisDeviceCb(onDiscoverDevice);
        searchDevices();
    }

    private void initView() {
        binding.inTitleLayout.tvSettingTitle.setText(R.string.menu_search_device);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.inTitleLayout.ivRefresh.setVisibility(View.VISIBLE);
        binding.inTitleLayout.ivRefresh.setOnClickListener(this);

        linkAdapter = new DeviceInfoAdapter(this);
        binding.rvLink.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLink.setAdapter(linkAdapter);
        linkAdapter.setRecyclerItemClickListener(position -> {
            // Positions at or past the current size are ignored, since the list can be rebuilt
            // between layout and tap.
            if (position >= linkDevices.size()) return;
            DeviceInfo info = linkDevices.get(position);
            // The upper row is a DeviceInfo, so connect gets a DeviceId rebuilt from its name,
            // address and time.
            connect(new DeviceId(info.name, info.ip, info.time));
        });

        nolinkAdapter = new SearchDeviceAdapter(this);
        binding.rvNolink.setLayoutManager(new LinearLayoutManager(this));
        binding.rvNolink.setAdapter(nolinkAdapter);
        nolinkAdapter.setRecyclerItemClickListener(position -> {
            if (position >= nolinkDevices.size()) return;
            connect(nolinkDevices.get(position));
        });

        // Both pull gestures start the same search and end their own refresh animation at once
        // rather than waiting for results.
        binding.swipeLink.setOnRefreshListener(refreshLayout -> {
            searchDevices();
            refreshLayout.finishRefresh();
        });
        binding.swipeNolink.setOnRefreshListener(refreshLayout -> {
            searchDevices();
            refreshLayout.finishRefresh();
        });
    }

    /**
     * Empties the found list and asks every player on the network to announce itself again.
     */
    private void searchDevices() {
        // A search during a connect would empty the found list and replace the connecting text, so
        // it is refused.
        if (mConnecting) return;
        binding.tipTextView.setText(R.string.searching);
        binding.rlLoad.setVisibility(View.VISIBLE);
        binding.tvNoSearchDevice.setVisibility(View.GONE);
        MsgProtocol.getInstance().freshDevices();
        // Updates at once so the emptied lists show, then re-arms SEARCH_END. The earlier one is
        // removed first, so repeated refreshes give a full SEARCH_TIME_MS counted from the last
        // one.
        handler.sendEmptyMessage(UPDATE_DEVICES);
        handler.removeMessages(SEARCH_END);
        handler.sendEmptyMessageDelayed(SEARCH_END, SEARCH_TIME_MS);
    }

    /**
     * The connect result comes back as a "msg_update_device" event; the old connection, if any,
     * is closed by the protocol before the new one opens.
     */
    private void connect(DeviceId device) {
        Log.i(TAG, "connect " + device);
        // The player picked is the one already connected: nothing is left to do.
        if (application.clientOpen && application.currDeviceInfo != null
                && device.ip.equals(application.currDeviceInfo.ip)) {
            finish();
            return;
        }
        mConnecting = true;
        // Cancels the search timer so it cannot hide the connecting spinner before the result
        // arrives.
        handler.removeMessages(SEARCH_END);
        binding.tipTextView.setText(R.string.connecting);
        binding.rlLoad.setVisibility(View.VISIBLE);
        application.currDeviceInfo = device;
        // The result never returns from this thread; it arrives only through the events handled in
        // onEventMainThread.
        new Thread(() -> MsgProtocol.getInstance().connectDevice(device.ip)).start();
    }

    /**
     * Splits the found players: the saved one (the last connected) goes to the upper list, marked
     * offline when discovery does not see it, and the others to the lower list.
     */
    private void updateDevices() {
        List<DeviceId> devices = MsgProtocol.getInstance().getDevices();
        String name = SharePreferenceUtil.getPrefString(this, "preDeviceName", "");
        String ip = SharePreferenceUtil.getPrefString(this, "preDeviceIp", "");
        linkDevices.clear();
        nolinkDevices.clear();
        DeviceInfo saved = null;
        // With no saved address the upper list stays empty, and every found player goes to the
        // lower list.
        if (!TextUtils.isEmpty(ip)) {
            saved = new DeviceInfo(name, ip, 0, 1);
            linkDevices.add(saved);
        }
        for (DeviceId device : devices) {
            // Address and name must both match. The saved address reported under another name goes
            // to the lower list, and the saved row stays offline.
            if (saved != null && ip.equals(device.ip) && name.equals(device.name)) {
                saved.time = device.time;
                saved.offline = 0;
            } else {
                nolinkDevices.add(device);
            }
        }
        linkAdapter.setSheetData(linkDevices);
        linkAdapter.notifyDataSetChanged();
        nolinkAdapter.setSheetData(nolinkDevices);
        nolinkAdapter.notifyDataSetChanged();
        binding.tvLinkTips.setVisibility(linkDevices.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvNolinkTips.setVisibility(nolinkDevices.isEmpty() ? View.VISIBLE : View.GONE);
        // With nothing found yet, the spinner is left for SEARCH_END to hide, which then shows the
        // nothing-found text. During a connect it stays up for the connecting text.
        if (!devices.isEmpty() && !mConnecting) {
            binding.rlLoad.setVisibility(View.GONE);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DEVICES:
                    updateDevices();
                    break;
                case SEARCH_END:
                    binding.rlLoad.setVisibility(View.GONE);
                    // Read again when the timer fires, so a player found just before the end still
                    // counts.
                    if (MsgProtocol.getInstance().getDevices().isEmpty()) {
                        binding.tvNoSearchDevice.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Called on the discovery thread whenever the found list changes.
     */
    private DiscoverDevice.OnDiscoverDeviceListener onDiscoverDevice = devices -> {
        // Only posts a message, because views may be changed only on the main thread; the list is
        // read again there.
        handler.sendEmptyMessage(UPDATE_DEVICES);
        return 0;
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_refresh) {
            searchDevices();
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) return;
        // A plain disconnect (0) also comes when the old connection closes, so only a success, a
        // timeout or a refusal ends the connecting state.
        switch (msg) {
            case "msg_update_device":
                if (mConnecting) {
                    // Only a success that follows this screen's own connect closes it. An update
                    // while not connecting is ignored here.
                    mConnecting = false;
                    Toast.makeText(this, R.string.connect_dev_success, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                break;
            case "update_device_no_connect_timeout":
            case "update_device_no_connect_user":
                if (mConnecting) {
                    mConnecting = false;
                    binding.rlLoad.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.connect_dev_failed, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // A lost link takes the mark off the connected player.
        if (msg.startsWith("update_device_no_connect")) {
            updateDevices();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        MsgProtocol.getInstance().unregisterDisDeviceCb(onDiscoverDevice);
        // Drops any queued UPDATE_DEVICES or SEARCH_END, so none of them runs against the
        // destroyed views.
        handler.removeCallbacksAndMessages(null);
    }
}
