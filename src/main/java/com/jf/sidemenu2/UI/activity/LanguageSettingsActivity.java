/*
 * Shows the list of supported languages and marks the one the device uses. It reads the app config
 * from MsgProtocol and keeps it in the application. List rows and device language values follow a
 * fixed two-way mapping. Tapping a row sends the mapped value to the device at once. The dialog's
 * OK path sends a value, shows a loading view and restarts the app five seconds later. Selection
 * refreshes are serialized through one Handler, which config callbacks and bus events both post
 * to.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.adapters.LanguageAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityLanguageSettingsBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.CustomDialog;
import com.jf.utile.RestartAPPTool;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.AppConfig;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;

public class LanguageSettingsActivity extends BaseActivity implements View.OnClickListener {
	
	private static String TAG = "LanguageSettingsActivity";
	
	/**
	 * Refresh the list selection from the stored app config.
	 */
	private static final int INIT_RESOURCE = 0x01;
	/**
	 * Restart the app; sent with a five-second delay from refresh.
	 */
	private static final int RESTART_APP = 0x02;
	
	private ActivityLanguageSettingsBinding binding;
	
	private LanguageAdapter mLanguageAdapter;
	private ArrayList<String> languageList = new ArrayList<>( );
	
	private String[] supportLanguage;
	
	private Thread mThread = null;
	/**
	 * List position last picked by the user, used by the dialog's OK button.
	 */
	private int selectLan = 0;
	
	private TextView tvContent;
	private TextView tvCancel;
	private TextView tvOk;
	private CustomDialog customDialog;
	
	private RelativeLayout rl_loading;
	private CmdParam cmd;
	
	/**
	 * On a successful transfer the config replaces the application's copy and a selection refresh
	 * is posted to the handler; any other status is ignored, and 0 is always returned.
	 */
	private PlayerManage.GetAppConfigCb onGetAppConfigCb = new PlayerManage.GetAppConfigCb( ) {
		
		@Override
		public int onGetConfig(AppConfig config, IMsgModuleConstants.TransmitStatus status) {
			
			if (status == IMsgModuleConstants.TransmitStatus.status_success) {
				SlidingApplication.getInstance( ).appConfig = config;
				Log.i(TAG, "--------CONFIG----------");
				Log.i(TAG, "gapless = " + SlidingApplication.getInstance( ).appConfig.gapless);
				Log.i(TAG, "breakpoint = " + SlidingApplication.getInstance( ).appConfig.breakpoint);
				Log.i(TAG, "jumpSong = " + SlidingApplication.getInstance( ).appConfig.jumpSong);
				Log.i(TAG, "samplerate = " + SlidingApplication.getInstance( ).appConfig.samplerate);
				Log.i(TAG, "enableFixSR = " + SlidingApplication.getInstance( ).appConfig.enableFixSR);
				Log.i(TAG, "dsdMode = " + SlidingApplication.getInstance( ).appConfig.dsdMode);
				Log.i(TAG, "language = " + SlidingApplication.getInstance( ).appConfig.language);
				Log.i(TAG, "screenMode = " + SlidingApplication.getInstance( ).appConfig.screenMode);
				Log.i(TAG, "--------END----------");
				handler.sendEmptyMessage(INIT_RESOURCE);
			}
			return 0;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.right_in, R.anim.right_silent);
		EdgeToEdge.enable(this);
		binding = ActivityLanguageSettingsBinding.inflate(getLayoutInflater( ));
		setContentView(binding.getRoot( ));
		initList( );
		initData( );
		setListener( );
		
		// Runs against whatever config the application already holds, before configGetAppConfig
		// from initData answers; a successful answer posts the same refresh again.
		handler.sendEmptyMessage(INIT_RESOURCE);
	}
	
	private void initList() {
		binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_title_language);
		languageList.clear( );
		supportLanguage = getResources( ).getStringArray(R.array.support_language);
		// Rows come in the order of the support_language array, and that order is what the
		// position mapping below relies on.
		for (int i = 0; i < supportLanguage.length; i++) {
			languageList.add(supportLanguage[i]);
		}
		mLanguageAdapter = new LanguageAdapter(this,languageList);
		binding.lvLanguage.setAdapter(mLanguageAdapter);
		
		View view = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
		customDialog = new CustomDialog(this, view);
		// The dialog's own views are taken from the inflated layout, so they are usable even
		// though the dialog is never shown here.
		customDialog.setCancelable(true);
		
		tvContent = (TextView) view.findViewById(R.id.tv_content);
		rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
		tvContent.setText(getString(R.string.set_lan_restart_tips));
		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		tvOk = (TextView) view.findViewById(R.id.tv_ok);
		
		tvCancel.setOnClickListener(new View.OnClickListener( ) {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		
		tvOk.setOnClickListener(new View.OnClickListener( ) {
			@Override
			public void onClick(View v) {
				// Sends the stored list position, not a mapped device value.
				refresh(selectLan);
			}
		});
		
	}
	
	/**
	 * Marks the row, asks the device to change language, swaps the tip text for the loading view,
	 * and queues the app restart.
	 */
	private void refresh(int lan){
		mLanguageAdapter.setSelect(lan);
		Log.i(TAG, "SET lan = " + lan );
		MsgProtocol.getInstance().configSetLanguage(lan, null);
		tvContent.setVisibility(View.GONE);
		rl_loading.setVisibility(View.VISIBLE);
		// A restart still queued when the screen is destroyed is removed by onDestroy and never
		// runs.
		handler.sendEmptyMessageDelayed(RESTART_APP, 5000);
	}
	
	public void appExit(Context context){
		RestartAPPTool.restartAPP(context);
	}
	
	private void initData() {
		MsgProtocol.getInstance( ).configGetAppConfig(onGetAppConfigCb);
	}
	
	private void setListener(){
		binding.inTitleLayout.ivClose.setOnClickListener(this);
		
		binding.lvLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener( ) {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Re-tapping the current row sends nothing.
				if (mLanguageAdapter.getSelect() == position){
					return;
				}
				selectLan = position;
				mLanguageAdapter.setSelect(position);
				Log.i(TAG, "setting languaue index = " + position );
				//在此进行数值转换后再发送命令
				int realinddex = 0;
				if (position == 0){
					realinddex = 0;
				}else if (position == 1){
					realinddex = 5;
				}else if (position == 2){
					realinddex = 1;
				}else if (position == 3){
					realinddex = 2;
				}else if (position == 4){
					realinddex = 3;
				}else if (position == 5){
					realinddex = 4;
				}
				Log.i(TAG, "realinddex languaue index = " + realinddex );
				MsgProtocol.getInstance().configSetLanguage(realinddex,null);
			}
		});
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.right_silent, R.anim.right_out);
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so messages posted from
	 * callbacks run on the main thread.
	 */
	private Handler handler = new Handler( ) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case INIT_RESOURCE:
					// Bus events or config callbacks can arrive before the list is built in
					// initList.
					if (mLanguageAdapter == null) {
						Log.i(TAG, "mLanguageAdapter == null!");
						return;
					}
					
					int pos = 0;
					
					Log.i(TAG, "set lan index  = " + SlidingApplication.getInstance( ).appConfig.language);
					//将设备的语言值转换为列表中的位置
					switch (SlidingApplication.getInstance( ).appConfig.language){
						case 0:
							pos = 0;
							break;
						case 1:
							pos = 2;
							break;
						case 2:
							pos = 3;
							break;
						case 3:
							pos = 4;
							break;
						case 4:
							pos = 5;
							break;
						case 5:
							pos = 1;
							break;
					}
					
					Log.i(TAG, "adapter lan index  = " + pos);
					mLanguageAdapter.setSelect(pos);
					break;
				case RESTART_APP:
					Log.i(TAG, "Start app" );
					// The application field is not declared here; it is passed to RestartAPPTool
					// as the restart context.
					appExit(application);
					break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops all pending refreshes and any delayed RESTART_APP.
		handler.removeCallbacksAndMessages(null);
		
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_close){
			finish();
		}
	}
	
	@Override
	public void onEventMainThread(MessageToAll msg) {
		super.onEventMainThread(msg);
		String message = msg.getMessage();
		if (TextUtils.isEmpty(message)) return;
		switch (message){
			// Both config and device updates trigger only a selection refresh; the device case
			// falls through into default, which does nothing.
			case "msg_update_app_config":
				handler.sendEmptyMessage(INIT_RESOURCE);
				break;
			case "msg_update_device":
				handler.sendEmptyMessage(INIT_RESOURCE);
			default:
				break;
		}
	}
	
}
