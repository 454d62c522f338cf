/*
 * Shows a blocking progress screen while songs are loaded from a device. Progress comes as
 * "com.jf.RECEIVER" broadcasts carrying current and total counts. A Wi-Fi lock stays held from
 * creation until destruction. A connectivity receiver closes the screen when Wi-Fi disconnects. A
 * sticky EventBus subscriber closes it on a load-finished or device-update message. Cancel stops
 * the load through the application's service, and Exit leaves the app.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadDialogActivity extends AppCompatActivity implements View.OnClickListener{

	private static String TAG = "LoadDialogActivity";

	private SlidingApplication application;
	/** Wifi管理器 */
	private WifiManager mWifiManager;
	/** wifi lock */
	private WifiManager.WifiLock mLock;
	private ConnectivityManager connManager;
	private WifiStateReciever mWifiStateReciever;
	private UpdateReceiver mUpdateReceiver;
	/**
	 * Soft-AP state codes compared against getWifiApState; only the failed value is used by the
	 * code, as its fallback result.
	 */
	public static final int WIFI_AP_STATE_ENABLING = 12;
	public static final int WIFI_AP_STATE_ENABLED = 13;
	public static final int WIFI_AP_STATE_FAILED = 14;
	
	TextView tvCancel;
	TextView tvExitApp;

	TextView tvText;
	TextView tvTip;
	TextView tvCopyCount;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.load_dialog_layout);
		
		// Portrait is requested on every API level except 26.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		Log.i(TAG, "onCreate");
		application = SlidingApplication.getInstance();
		
		initView();
		
		setListener();

		// Acquires the Wi-Fi lock and registers the Wi-Fi receiver; onDestroy unregisters both
		// receivers, so both registrations must happen here.
		connectWifi();
		
		registerCopyBroadcast();

		// Subscribes for the load-finished and device messages that close this screen; a load that
		// ended before this screen was up is delivered here from its sticky event.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	private void initView(){
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvExitApp = (TextView) findViewById(R.id.tv_exit_app);

		tvText = (TextView) findViewById(R.id.tv_text);
		tvTip = (TextView) findViewById(R.id.tipTextView);
		tvCopyCount = (TextView) findViewById(R.id.tv_copy_count);
		tvCopyCount.setVisibility(View.GONE);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		
	}
	
	private void setListener(){
		tvCancel.setOnClickListener(this);
		tvExitApp.setOnClickListener(this);
	}

	public void setProgressBar(int currCount, int totalCount){
		
		// Integer percentage: 3 of 12 gives 300 / 12 = 25; totalCount has to be non-zero.
		progressBar.setProgress(currCount*100/totalCount);

		tvCopyCount.setText(currCount+"/"+totalCount);
		tvCopyCount.setVisibility(View.VISIBLE);

		// Once the bar reaches its maximum, the tip switches to the all-songs text.
		if (progressBar.getProgress() == progressBar.getMax()){
			tvTip.setText(R.string.init_all_song);
		}
	}

	@Override
	public void onBackPressed() {

		// The base call closes this screen, then a home intent sends the user to the launcher.
		super.onBackPressed();
		
		//回到系统桌面
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both receivers were registered in onCreate, so they are unregistered unconditionally.
		unregisterReceiver(mWifiStateReciever);
		unregisterReceiver(mUpdateReceiver);
		if (mLock != null && mLock.isHeld()){
			mLock.release();
		}
		// The event handler may already have unregistered when it closed the screen.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		
	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if (id == R.id.tv_cancel){
			// Stops loading in the application's service before closing.
			application.mIngenicDlnaService.stopLoadSongs();

			finish();
		} else if (id == R.id.tv_exit_app){
			application.exit();
		}
		
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(MessageToAll msg){
		String message = msg.getMessage();
		if (TextUtils.isEmpty(message)) return;
		// Any of the three messages ends the wait; other messages are ignored.
		if (message.equals("msg_update_device")||message.equals("load_song_finish_succeed")||message.equals("load_song_finish_fail")){
			Log.i(TAG, "finish LoadDialogActivity!!!");
			// Unregisters now, not in onDestroy: a closing screen must not take the next load's end.
			EventBus.getDefault().unregister(this);
			// Clears the sticky copy so the next instance does not close itself on register.
			EventBus.getDefault().removeStickyEvent(msg);
			finish();
		}
	}
	

	private void connectWifi(){
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// The lock is held for the life of the screen and released in onDestroy.
		createWifiLock(wifiManager, "wifiKeepConnectState");
		if (mLock != null){
			mLock.acquire();
		}

		connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		registerWifiBroadcast();
	}

	private void createWifiLock(WifiManager wifiManager, String lockName){
		mLock = wifiManager.createWifiLock(lockName);
	}

	private int getWifiApState() {
		try {
			// Reflective call to a method not in the public WifiManager API; any failure,
			// including a missing method, yields WIFI_AP_STATE_FAILED.
			int tmp = ((Integer) mWifiManager.getClass()
					.getMethod("getWifiApState").invoke(mWifiManager));
			Log.i("wifi state:  ", "  " + tmp);
			return tmp;
		} catch (Exception e) {
			return WIFI_AP_STATE_FAILED;
		}
	}
	
	private void registerCopyBroadcast(){
		mUpdateReceiver = new UpdateReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Progress broadcasts arrive with the integer extras "currcount" and "totalcount".
		intentFilter.addAction("com.jf.RECEIVER");
		registerReceiver(mUpdateReceiver, intentFilter);
	}
	
	private void registerWifiBroadcast(){
		mWifiStateReciever = new WifiStateReciever();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);  //wifi turn on or turn off
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);  //WIFI connect or disconnect
		registerReceiver(mWifiStateReciever, filter);
	}

	private class WifiStateReciever extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// Reads the Wi-Fi network state on every connectivity change, whatever network
				// caused it.
				NetworkInfo.State wifiState = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
				Log.i(TAG, "state = " + wifiState);
				switch (wifiState){
					case UNKNOWN:
						Log.i("wifistate", "UNKNOWN");
						break;
					case DISCONNECTED:
						Log.i(TAG, "getWifiApState() = "  + getWifiApState());
						// Losing Wi-Fi ends the wait, since loading needs the Wi-Fi connection.
						finish();
						break;
					default:
						break;
				}
			}
		}
	}
	
	private class UpdateReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.jf.RECEIVER".equals(action)){
				// Missing extras default to 0.
				int currCount = intent.getIntExtra("currcount",0);
				int totalCount = intent.getIntExtra("totalcount", 0);
				setProgressBar(currCount,totalCount);
			}
		}
	}

}
