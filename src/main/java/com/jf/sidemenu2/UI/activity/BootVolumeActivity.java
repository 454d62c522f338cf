/*
 * Shows a list of boot volume levels, marks the one currently stored in the application's shared
 * config, and sends a new level to the device when the user taps a row. A tap only calls
 * MsgProtocol's configSetBootVolume with a numeric code and does not move the check mark itself.
 * The mark is redrawn when a "msg_update_bootvolume_value" event arrives in onEventMainThread.
 * That event is queued on the activity's Handler, which calls initBootVolume, and initBootVolume
 * reads sysConfig.bootVolume again. So the screen shows whatever value the shared config holds at
 * that moment, not the code that was last sent.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityBootVolumeBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.MsgProtocol;

/**
 * Implements View.OnClickListener so a single onClick can serve the close button and every volume
 * row, branching on the view id.
 */
public class BootVolumeActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "BootVolumeActivity";
	
	/**
	 * Created in onCreate before initView runs and null until then; onResume checks it for null
	 * before use, and every other method assumes it is set.
	 */
	private ActivityBootVolumeBinding binding;
	
	/**
	 * The only message code the handler reacts to; any other what value reaching the handler is
	 * passed to super and otherwise ignored.
	 */
	private static final int UPDATE_BOOT_VOLUME = 1;

	/**
	 * Created with the no-argument constructor, so it attaches to the Looper of the thread that
	 * builds the activity, and handleMessage runs there. Its queue is cleared in onDestroy so no
	 * refresh runs after the screen is gone.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// Only UPDATE_BOOT_VOLUME triggers a refresh; other message codes fall through without
			// touching the views.
			if(msg.what == UPDATE_BOOT_VOLUME){
				Log.i(TAG, "Recv UPDATE_BOOT_VOLUME msg!");
				// Re-reads the shared config instead of taking a value from the message, so the
				// check mark follows whatever sysConfig.bootVolume holds when the message is
				// handled.
				initBootVolume();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Sets the enter animation for opening this screen; finish() later sets the reverse pair
		// for closing it.
		overridePendingTransition(R.anim.right_in, R.anim.right_silent);
		overridePendingTransition(R.anim.right_in, R.anim.right_silent);
		// Turns on edge-to-edge drawing before the content view is set, so the inflated layout is
		// laid out with that window setup from the start.
		EdgeToEdge.enable(this);
		// The binding must exist before initView, which dereferences it on every line; calling
		// initView earlier would throw a NullPointerException.
		binding = ActivityBootVolumeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		initView();
	}
	
	/**
	 * Registers this activity as the click listener for the close icon and all sixteen volume rows
	 * (default plus fifteen dB levels), sets the title, then draws the current selection. Any row
	 * added to the layout must also be registered here and handled in both onClick and
	 * initBootVolume.
	 */
	private void initView(){
		binding.inTitleLayout.ivClose.setOnClickListener(this);
		binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.boot_volume));
		binding.rlVolumeDefault.setOnClickListener(this);
		binding.rlVolumeMinus0db.setOnClickListener(this);
		binding.rlVolumeMinus5db.setOnClickListener(this);
		binding.rlVolumeMinus10db.setOnClickListener(this);
		binding.rlVolumeMinus15db.setOnClickListener(this);
		binding.rlVolumeMinus20db.setOnClickListener(this);
		binding.rlVolumeMinus25db.setOnClickListener(this);
		binding.rlVolumeMinus30db.setOnClickListener(this);
		binding.rlVolumeMinus35db.setOnClickListener(this);
		binding.rlVolumeMinus40db.setOnClickListener(this);
		binding.rlVolumeMinus45db.setOnClickListener(this);
		binding.rlVolumeMinus50db.setOnClickListener(this);
		binding.rlVolumeMinus60db.setOnClickListener(this);
		binding.rlVolumeMinus70db.setOnClickListener(this);
		binding.rlVolumeMinus80db.setOnClickListener(this);
		binding.rlVolumeMinus90db.setOnClickListener(this);
		
		// Draws the initial check mark from the stored config, so the screen is correct before any
		// update event arrives.
		initBootVolume();
	}
	
	/**
	 * Shows exactly one of the sixteen check icons and hides the other fifteen, chosen by the
	 * stored code. Apart from the default 0, the label follows dB = (200 - code) / 2; for example,
	 * 150 gives (200 - 150) / 2 = 25, so the -25 dB icon is shown. A code outside the listed
	 * cases, such as 90, matches no case, so every icon keeps its previous visibility.
	 */
	public void initBootVolume(){
		// Reads the value held in the application-wide config object, not the code this screen
		// last sent, so it only changes after something else updates sysConfig.
		int bootVolume = SlidingApplication.getInstance().sysConfig.bootVolume;
		Log.i(TAG, "bootVolume = "+bootVolume);
		
		// 0 is the default; 200 means -0dB, lower values attenuate further down to 20 (-90dB)
		switch(bootVolume){
			// Code 200 works out to (200 - 200) / 2 = 0, so the -0 dB row is marked; from here
			// down to 100, each step of 10 in the code is 5 dB.
			case 200:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 190:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 180:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 170:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 160:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 150:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 140:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 130:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 120:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 110:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			// 100 is the last 10-wide step: (200 - 100) / 2 = 50, giving -50 dB.
			case 100:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			// Below 100 the codes step by 20, so the dB labels step by 10: (200 - 80) / 2 = 60,
			// giving -60 dB.
			case 80:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 60:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			case 40:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
			// 20 is the lowest listed code: (200 - 20) / 2 = 90, giving -90 dB.
			case 20:
				binding.ivVolumeDefault.setVisibility(View.GONE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.VISIBLE);
				break;
			// 0 is handled apart from the formula and marks only the default row; by the formula
			// it would mean -100 dB, which has no row.
			case 0:
				binding.ivVolumeDefault.setVisibility(View.VISIBLE);
				binding.ivVolumeMinus0db.setVisibility(View.GONE);
				binding.ivVolumeMinus5db.setVisibility(View.GONE);
				binding.ivVolumeMinus10db.setVisibility(View.GONE);
				binding.ivVolumeMinus15db.setVisibility(View.GONE);
				binding.ivVolumeMinus20db.setVisibility(View.GONE);
				binding.ivVolumeMinus25db.setVisibility(View.GONE);
				binding.ivVolumeMinus30db.setVisibility(View.GONE);
				binding.ivVolumeMinus35db.setVisibility(View.GONE);
				binding.ivVolumeMinus40db.setVisibility(View.GONE);
				binding.ivVolumeMinus45db.setVisibility(View.GONE);
				binding.ivVolumeMinus50db.setVisibility(View.GONE);
				binding.ivVolumeMinus60db.setVisibility(View.GONE);
				binding.ivVolumeMinus70db.setVisibility(View.GONE);
				binding.ivVolumeMinus80db.setVisibility(View.GONE);
				binding.ivVolumeMinus90db.setVisibility(View.GONE);
				break;
		}
	}
	
	/**
	 * Calls super.finish() first, then sets the exit animation pair that mirrors the one used in
	 * onCreate, so closing by the close icon or by any other call to finish() animates the same
	 * way.
	 */
	@Override
	public void finish(){
		super.finish();
		overridePendingTransition(R.anim.right_silent,R.anim.right_out);
	}
	
	/**
	 * Removes every pending callback and message (the null token matches all), so a queued
	 * UPDATE_BOOT_VOLUME cannot reach initBootVolume after destruction.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Maps each row id to the code sent to the device and passes null as the second argument in
	 * every case. The check icons are not changed here; they move only when the update event comes
	 * back and initBootVolume re-reads the config.
	 */
	@Override
	public void onClick(View v){
		switch(v.getId()){
			// The close icon ends the screen without sending anything.
			case R.id.iv_close:
				finish();
				break;
			case R.id.rl_volume_default:
				Log.i(TAG,"default");
				// Code 0 selects the default entry, the one value initBootVolume treats outside
				// the dB formula.
				MsgProtocol.getInstance().configSetBootVolume(0, null);
				break;
			// These codes are the inverse of initBootVolume's formula: code = 200 - 2 × dB, so -90
			// dB gives 200 - 180 = 20, and -60 dB gives 200 - 120 = 80.
			case R.id.rl_volume_minus_90db:
				Log.i(TAG,"90db");
				MsgProtocol.getInstance().configSetBootVolume(20, null);
				break;
			case R.id.rl_volume_minus_80db:
				Log.i(TAG,"80db");
				MsgProtocol.getInstance().configSetBootVolume(40, null);
				break;
			case R.id.rl_volume_minus_70db:
				Log.i(TAG,"70db");
				MsgProtocol.getInstance().configSetBootVolume(60, null);
				break;
			case R.id.rl_volume_minus_60db:
				Log.i(TAG,"60db");
				MsgProtocol.getInstance().configSetBootVolume(80, null);
				break;
			case R.id.rl_volume_minus_50db:
				Log.i(TAG,"50db");
				MsgProtocol.getInstance().configSetBootVolume(100, null);
				break;
			// From -50 dB upward the rows are 5 dB apart, so their codes are 10 apart: -45 dB
			// gives 200 - 90 = 110.
			case R.id.rl_volume_minus_45db:
				Log.i(TAG,"45db");
				MsgProtocol.getInstance().configSetBootVolume(110, null);
				break;
			case R.id.rl_volume_minus_40db:
				Log.i(TAG,"40dp");
				MsgProtocol.getInstance().configSetBootVolume(120, null);
				break;
			case R.id.rl_volume_minus_35db:
				Log.i(TAG,"35dp");
				MsgProtocol.getInstance().configSetBootVolume(130, null);
				break;
			case R.id.rl_volume_minus_30db:
				Log.i(TAG,"30db");
				MsgProtocol.getInstance().configSetBootVolume(140, null);
				break;
			case R.id.rl_volume_minus_25db:
				Log.i(TAG,"25db");
				MsgProtocol.getInstance().configSetBootVolume(150, null);
				break;
			case R.id.rl_volume_minus_20db:
				Log.i(TAG,"20db");
				MsgProtocol.getInstance().configSetBootVolume(160, null);
				break;
			case R.id.rl_volume_minus_15db:
				Log.i(TAG,"15db");
				MsgProtocol.getInstance().configSetBootVolume(170, null);
				break;
			case R.id.rl_volume_minus_10db:
				Log.i(TAG,"10db");
				MsgProtocol.getInstance().configSetBootVolume(180, null);
				break;
			case R.id.rl_volume_minus_5db:
				Log.i(TAG,"5db");
				MsgProtocol.getInstance().configSetBootVolume(190, null);
				break;
			// -0 dB sends the top code 200, the value initBootVolume checks first.
			case R.id.rl_volume_minus_0db:
				Log.i(TAG,"0dp");
				MsgProtocol.getInstance().configSetBootVolume(200, null);
				break;
			// Ids not listed, including views set up by other code, are ignored.
			default:
				break;
		}
	}
	
	/**
	 * Calls the base handler first so its own handling of the event still runs, then looks only
	 * for the boot volume update message.
	 */
	@Override
	public void onEventMainThread(MessageToAll msg){
		super.onEventMainThread(msg);
		String message = msg.getMessage();
		// TextUtils.isEmpty is true for both null and "", and returning here keeps a null string
		// out of the switch, where it would throw a NullPointerException.
		if(TextUtils.isEmpty(message))
			return;
		switch(message){
            // Matches the exact string; any other message is ignored by this screen.
            case "msg_update_bootvolume_value":
				Log.i(TAG, "Recv MSG_UPDATE_BOOTVOLUME_VALUE msg!");
				// The refresh is queued on the handler instead of being called directly, so it
				// runs from the message queue after this event call returns, and onDestroy can
				// drop it if the screen closes first.
				handler.sendEmptyMessage(UPDATE_BOOT_VOLUME);
				break;
		}
	}
	
	/**
	 * Calls changeFixWindow with the root layout on every resume, including the first one after
	 * onCreate. The null check only skips the call if the binding was never created.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		Log.i(TAG,"-------onResume-------");
		if (binding != null)
			application.mToolsUtil.changeFixWindow(binding.rlParent);
	}
	
}
