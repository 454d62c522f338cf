/*
 * Base activity that app screens extend to get a bottom "now playing" bar. The bar is filled from
 * the application's shared playback state and system configuration, and its selection actions
 * (play next, add to playlist, add to sheet, delete from sheet) are sent through MsgProtocol.
 * Updates arrive as EventBus MessageToAll events and MsgProtocol callbacks, and all of them are
 * funnelled into one Handler; the message code decides which part of the bar is refreshed. The
 * class also applies the app font scale and locale, makes the status bar transparent whenever
 * content is set, opens a volume dialog on volume keys, and holds an optional wake lock.
 * Subclasses must call addMusicBar with a parent layout. Until that asynchronous inflation
 * finishes, the view fields are null, and most public setters check for this and return early.
 */
package com.jf.sidemenu2.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.bumptech.glide.Glide;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.PlayMusicActivity;
import com.jf.sidemenu2.UI.activity.VolumeDialogActivity;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.TipsDialog;
import com.jf.sidemenu2.models.BluetoothInfo;
import com.jf.sidemenu2.models.MessageEvent;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.AlwaysMarqueeTextView;
import com.jf.sidemenu2.widget.BaseTextDialog;
import com.jf.sidemenu2.widget.CompletedView;
import com.jf.utile.ActivityManager;
import com.jf.utile.ClickUtil;
import com.jf.utile.ImageLoaderUtil;
import com.jf.utile.MusicUtil2;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.msgmodule.ImageManage;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.util.GsonUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PopupWindow.OnDismissListener so the add-to-sheet popup can report back here when it
 * closes.
 */
public class BaseActivity extends AppCompatActivity implements PopupWindow.OnDismissListener {

	private static final String TAG = "BaseActivity";

	/**---------------------------------------------
	 *   BottomBar
	 */
	protected View mMusicBar;
	/**
	 * Action buttons of the selection row (llChoice). They are bound in setMusicBarListener and
	 * all act on application.editSongs.
	 */
	private LinearLayout llAddPlaylist;
	private LinearLayout llAddManage;
	private LinearLayout llNextPlay;

	private LinearLayout llChoice;
	private LinearLayout llDeleteMusic;

	/**
	 * llPlayMusic is the normal now-playing row and llChoice is the selection row.
	 * setBottomViewVisible shows one and hides the other.
	 */
	private RelativeLayout llPlayMusic;
	private AlwaysMarqueeTextView tvSongName;
	private ImageView ivCorner;
	private AlwaysMarqueeTextView tvSongInfo;

	private CompletedView completedView;
	private ImageView ivPlayList;
	private ImageView ivPlayPause;
	private RelativeLayout btnPlaylist;

	/**
	 * Replaced with a new popup on every tap of the add-to-sheet button.
	 */
	private AddSongSheetPopupWindow addSongSheetPopupWindow;

	/**
	 * Shared application singleton that holds playback state, the edit selection, the bitmap cache
	 * and the playlist fragment. It is assigned in onCreate, so any use before onCreate sees null.
	 */
	public SlidingApplication application;
	public int language;

	/**
	 * Null whenever no lock is held. acquireWakeLock creates it and releaseWakeLock clears it.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	private LanguageChangeReceiver mLanguageChangeReceiver;

	private BaseTextDialog deleteSongDialog;

	/**
	 * Message codes for handler. The value of UPDATE_BLUETOOTH_INFO is also used as the
	 * MessageEvent code posted after playlist actions and when the popup closes.
	 */
	private static final int UPDATE_SONG_ABLUM = 0;
	private static final int UPDATE_INPUT_INFO = 1;
	private static final int UPDATE_INPUT_EXTERNAL = 2;
	private static final int UPDATE_SONG_COVER = 3;
	private static final int UPDATE_BLUETOOTH_INFO = 4;


	/**
	 * Copy of the last progress pushed into completedView by setMusicBarSeekBarProgress.
	 */
	private int currPlayTime = 0;
	private int total = 0;
	private SongInfo curSong = null;

	/**
	 * Reused buffer, cleared and refilled from editSongs before each request. The add-to-sheet
	 * popup receives this same list instance.
	 */
	private ArrayList<SongInfo> addSongList = new ArrayList<SongInfo>();

	private RelativeLayout rlCompleted;

	private TipsDialog tipsDialog;

	private View contentViewGroup;

	/**
	 * Last Bluetooth codec and sample rate reported. The codec only takes effect on screen when
	 * the next samplerate answer rebuilds the info text.
	 */
	private int bt_samp = 44100;
	private String bt_format = "PCM";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG,"-----onCreate----");
		// Every API level except 26 (O) is locked to portrait. On 26 the requested orientation is
		// left unchanged.
		if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// application must be set before anything else here uses it. EventBus registration enables
		// onEventMainThread, and the locale receiver registered next is unregistered in onDestroy.
		application = SlidingApplication.getInstance();
		setAppLanguage();
		EventBus.getDefault().register(this);
		registerWifiBroadcast();
		Log.i(TAG,"-----onCreate end----");
	}

	public void addMusicBar(final  RelativeLayout rlParent){
		Log.i(TAG,"--------addMusicBar---------");
		// Inflates off the main thread; the callback runs on the UI thread. The parent is passed
		// as null, so layout params are built by hand in the callback.
		new AsyncLayoutInflater(this).inflate(R.layout.bottom_float_layout, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
			@Override
			public void onInflateFinished(View view, int resid, ViewGroup parent) {
				Log.i(TAG,"--------LOADview---------");
				mMusicBar = view;
				// The bar is 60 dp tall and pinned to the bottom of rlParent. For example, at
				// density 3.0 that is 180 px.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(60));
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				// When rlParent is null the inflated view is kept in mMusicBar but never attached
				// or bound. The other view fields then stay null, and the setters ignore calls.
				if (rlParent != null){
					rlParent.addView(mMusicBar,params);
					setMusicBarListener(mMusicBar);
					// The playlist button and progress ring show only for input 5 (USB) when
					// usbAudioToPC is off. The same rule is applied again on
					// UPDATE_INPUT_EXTERNAL.
					if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
						setPlaylistVisible(true);
					}else{
						setPlaylistVisible(false);
					}
					setMusicBarViewData();

					// For input 6 (Bluetooth) on devModel 3, the bar asks the device for codec and
					// sample rate. The answers come back through getBluetoochAudioInfoCb.
					if (SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3){
						Log.i(TAG,"Current input is 5s  bt!");
						get5SBTInfo();
					}

				}else {
					Log.i(TAG,"rlParent is null！");
				}
			}
		});
	}

	public void setPlaylistVisible(boolean visible){
		Log.i(TAG,"setPlaylistVisible  --- > visible" + visible);
		// Calls made before the bar is bound are ignored.
		if (rlCompleted == null || btnPlaylist == null) {
			return;
		}
		if(visible){
			rlCompleted.setVisibility(View.VISIBLE);
			btnPlaylist.setVisibility(View.VISIBLE);

		}else{
			rlCompleted.setVisibility(View.GONE);
			btnPlaylist.setVisibility(View.GONE);
		}
	}

	public void get5SBTInfo(){
		// These are two independent requests. Each answer arrives as its own handler message, and
		// only the "samplerate" answer rebuilds the text, so a samplerate answer that arrives
		// first uses the previous bt_format.
		MsgProtocol.getInstance().getBluetoochAudioInfo("codec",getBluetoochAudioInfoCb,null);
		MsgProtocol.getInstance().getBluetoochAudioInfo("samplerate",getBluetoochAudioInfoCb,null);
	}


	/**
	 * 0:normal view
	 * 1:single select view
	 * 2:mulit select view
	 * @param visible
	 */
	public void setBottomViewVisible(int visible){
		Log.i(TAG,"setBottomViewVisible  --- > visible" + visible);
		if (llPlayMusic == null || llChoice == null) {
			return;
		}
		// Mode 1 (single select) hides Delete and mode 2 (multi select) shows it. Any other value
		// leaves every row as it was.
		switch (visible){
			case 0:
				llPlayMusic.setVisibility(View.VISIBLE);
				llChoice.setVisibility(View.GONE);
				break;
			case 1:
				llPlayMusic.setVisibility(View.GONE);
				llChoice.setVisibility(View.VISIBLE);
				llDeleteMusic.setVisibility(View.GONE);
				break;
			case 2:
				llPlayMusic.setVisibility(View.GONE);
				llChoice.setVisibility(View.VISIBLE);
				llDeleteMusic.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * clear song name and song info of the bottom bar
	 */
	public void clearSongInfo() {
		if (tvSongName != null) {
			tvSongName.setText("");
		}
		if (tvSongInfo != null) {
			tvSongInfo.setText("");
		}
	}

	private float dpToPx(float dp) {
		// Converts dp to pixels with the display density, e.g. 60 dp at density 2.0 gives 120.0
		// px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	/**
	 * Binds the views of one inflated bar and sets all click handlers. Called once per bar from
	 * addMusicBar.
	 */
	private void setMusicBarListener(View view){
		if (view == null){
			return;
		}
		llPlayMusic = view.findViewById(R.id.ll_play_music); //multi select
		rlCompleted = view.findViewById(R.id.rl_completed); // multi select

		llChoice = view.findViewById(R.id.ll_choice_bottom); //multi select
		llNextPlay = view.findViewById(R.id.ll_next_play);
		llAddPlaylist = view.findViewById(R.id.ll_add_playlist);
		llAddManage = view.findViewById(R.id.ll_add_manage);
		llDeleteMusic = view.findViewById(R.id.ll_delete_music);


		llPlayMusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opening the player screen requires an open client connection; otherwise a tip
				// dialog is shown instead.
				if(!SlidingApplication.getInstance().clientOpen){
					showTipDlg(getString(R.string.tip_connect_player));
					return;
				}
				Intent intent = new Intent(application, PlayMusicActivity.class);
				startActivity(intent);
			}
		});

		llNextPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i(TAG,"You click next play!");
				if(!SlidingApplication.getInstance().clientOpen){
					showTipDlg(getString(R.string.tip_connect_player));
					return;
				}
				// Drops a second tap that follows too quickly.
				if(ClickUtil.isFastDoubleClick(application)){
					return;
				}
				Log.i(TAG,"application.editSongs.size()" + application.editSongs.size());
				// There are three outcomes. If songs are selected, they are inserted. If nothing
				// is selected and classifyNames is empty, a toast is shown and the method returns.
				// If nothing is selected but classifyNames has entries, nothing is sent but the
				// MessageEvent below is still posted.
				if (application.editSongs.size() > 0) {
					addSongList.clear();
					addSongList.addAll(application.editSongs);

					Log.i(TAG,"Insert to play list SIZE = " + application.curPlaylist.size());
					SongInfo playing = application.playSongInfo.getCurSong();
					Log.i(TAG,"Insert to play list songname = " + (playing == null ? null : playing.filename + " --- track = "+playing.track));
					// The selection is inserted right after the current song's index, so it plays
					// next. With no current song, insertion starts at 0.
					int index = playing == null ? -1 : application.mToolsUtil.getIndex(application.curPlaylist,playing.filename,playing.track);
					Log.i(TAG,"Insert to play list index = " + (index + 1));
					// The songs are inserted one position past the playing song. For example, if
					// the current song is at index 2, the new songs start at index 3.
					MsgProtocol.getInstance().insertToCurrentPlaylist(0, index + 1, addSongList, onSetPlaylistListener);

				} else if (application.classifyNames.size() <= 0) {
					Toast.makeText(application, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
					return;
				}
				// Posted as soon as the request is sent, before onSetPlaylistListener reports
				// success or failure.
				EventBus.getDefault().post(new MessageEvent(UPDATE_BLUETOOTH_INFO));
			}
		});

		llAddPlaylist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i(TAG,"You click add to playlist");
				if(ClickUtil.isFastDoubleClick(application)){
					return;
				}
				// Appends to the end of the current playlist. Unlike play next, there is no check
				// on clientOpen here.
				if (application.editSongs.size() > 0) {
					addSongList.clear();
					addSongList.addAll(application.editSongs);
					MsgProtocol.getInstance().addToCurrentPlaylist(0, addSongList, onSetPlaylistListener);
				} else if (application.classifyNames.size() <= 0) {
					Toast.makeText(application, R.string.no_songs_selected, Toast.LENGTH_SHORT).show();
					return;
				}
				EventBus.getDefault().post(new MessageEvent(UPDATE_BLUETOOTH_INFO));
			}
		});

		llAddManage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i(TAG,"You click add to sheet");
				if(ClickUtil.isFastDoubleClick(application)){
					return;
				}
				// Has no empty check, so the popup can open with an empty list. Its dismissal
				// arrives in onDismiss.
				addSongList.clear();
				addSongList.addAll(application.editSongs);
				addSongSheetPopupWindow = new AddSongSheetPopupWindow(BaseActivity.this, addSongList);
				addSongSheetPopupWindow.setOnDismissListener(BaseActivity.this);
				addSongSheetPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});

		llDeleteMusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i(TAG,"You click delete song!");
				if(ClickUtil.isFastDoubleClick(application)){
					return;
				}

				// the sheet open on MySheetActivity, whose choosing shows this Delete
				String songSheetName = SharePreferenceUtil.getPrefString(application, SharePreferenceUtil.LAST_SONGSHEET_NAME, "");
				String title = "";

				Log.i(TAG,"songSheetName="+songSheetName);

				// The sheet whose name equals the localized my_love string is sent under the key
				// "favorite". Any other sheet is sent by its stored name, or "" when none is
				// stored.
				if (songSheetName.equals(getResources().getString(R.string.my_love))) {
					title = "favorite";
				} else {
					title = songSheetName;
				}
				Log.i(TAG,"deleteSongsFromSheet   deleteSongList.size()="+application.editSongs.size());
				// Copied into a fresh list because the confirm callback captures this list, and
				// editSongs may change before the user confirms.
				List<SongInfo> songInfoList = new ArrayList<>();
				songInfoList.addAll(application.editSongs);
				delSongFormSheet(application,title,songInfoList);;
			}
		});

		// The display views are looked up after the action listeners are set; the click handlers
		// below use them.
		ivCorner = view.findViewById(R.id.iv_corner);
		ivPlayList = view.findViewById(R.id.iv_play_list);
		ivPlayPause = view.findViewById(R.id.iv_play_pause);
		tvSongName = view.findViewById(R.id.tv_song_name);
		tvSongInfo = view.findViewById(R.id.tv_song_info);
		completedView = view.findViewById(R.id.completedView);
		btnPlaylist = view.findViewById(R.id.btn_play_list); //multi select


		ivPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the command with no result callback. The play/pause icon is not changed
				// here; setMusicBarPlayState sets it.
				MsgProtocol.getInstance().mediaPlayPause(null);
			}
		});
		view.findViewById(R.id.iv_play_next).setOnClickListener(v -> MsgProtocol.getInstance().mediaNext(null));

		btnPlaylist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!SlidingApplication.getInstance().clientOpen){
					showTipDlg(getString(R.string.tip_connect_player));
					return;
				}
				if(ClickUtil.isFastDoubleClick(application)){
					return;
				}

				// A fragment that is already added is removed before show, because showing an
				// added fragment throws IllegalStateException. When the fragment is null, nothing
				// happens.
				if (application.mPlayListBottomDialogFragment != null) {
					if (application.mPlayListBottomDialogFragment.isAdded()) {
						getSupportFragmentManager().beginTransaction()
								.remove(application.mPlayListBottomDialogFragment).commit();
					}
					application.mPlayListBottomDialogFragment.show(
							getSupportFragmentManager(), "PlayListBottomDialogFragment");
				}

			}
		});


	}

	/**
	 * Builds a new confirm dialog on each call. Only a confirm sends removeFromPlaylist, and
	 * onDelPlaylistListener then shows the result toast.
	 */
	private void delSongFormSheet(Context context, String sheetName, List<SongInfo> songs){
		deleteSongDialog = null;
		Log.d(TAG,"Show del dialog");
		deleteSongDialog = new BaseTextDialog(context,
				context.getString(R.string.more_delete), context.getString(R.string.delete_song_from_song_sheet));
		deleteSongDialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
			@Override
			public void onSureClickListener() {
				MsgProtocol.getInstance().removeFromPlaylist(sheetName,songs,onDelPlaylistListener);
			}
		});
		deleteSongDialog.show();
	}

	/**
	 * Refreshes the whole bar (play state, progress, title, info line, corner image) from
	 * playSongInfo. With no current song it returns and leaves the previous contents on screen.
	 */
	public void setMusicBarViewData(){
		Log.i(TAG,"---====setViewData()====---");
		if (mMusicBar == null) {
			return;
		}
		curSong = application.playSongInfo.getCurSong();
		if (curSong == null) {
			Log.i(TAG,"setViewData: curSong is null!");
			return;
		}

		setMusicBarPlayState();

		currPlayTime = application.playSongInfo.getCurrPlayTime();
		total = application.playSongInfo.getTotal();
		setMusicBarSeekBarProgress(total,currPlayTime);

		// With no title, ISO tracks get a label from the zero-based track index, zero-padded below
		// 10. For example, track 0 shows "Track 01" and track 11 shows "Track 12". Other files
		// show their filename.
		if (TextUtils.isEmpty(curSong.title)) {
			Log.i(TAG,"mSong fileType = " + curSong.fileType);
			if (curSong.fileType == SongInfo.FILE_TYPE_ISO) {
				Log.i(TAG,"mSong set track ");
				int temp = curSong.track + 1;
				if (temp < 10) {
					tvSongName.setText("Track 0" + temp);
				} else {
					tvSongName.setText("Track " + temp);
				}
			} else {
				Log.i(TAG,"mSong set filename ");
				tvSongName.setText(curSong.filename);
			}
		} else {
			tvSongName.setText(curSong.title);
		}

		setMusicBarSongInfo(application.playSongInfo.getCurSong());
		String path = application.playSongInfo.getSongPath(); //path

		Log.i(TAG,"song path = " + path);

		// The corner image comes from the song's cover only for input 5 with usbAudioToPC off.
		// Otherwise it shows an icon for the input.
		if(SlidingApplication.getInstance().sysConfig.externInput == 5){
			Log.i(TAG,"current is local play");
			if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
				Log.i(TAG,"load Ueb ico");
				Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(ivCorner);
			}else{
				if (curSong.isDetailed) {
					Log.i(TAG,"load image isDetailed = true");
					// coverSelect is an index into albumCover and must be within range. For
					// example, coverSelect 2 needs at least 3 entries.
					if (curSong.coverSelect >= 0 && curSong.albumCover.size() >= (curSong.coverSelect + 1)) {
						String imageUrl = curSong.albumCover.get(curSong.coverSelect);
						if (!TextUtils.isEmpty(imageUrl)) {
							Log.i(TAG,"song album name  = " + imageUrl);

							// For these sources the image is chosen in three ways. An http URL
							// loads through Glide. A path containing "/" is requested from the
							// device with an empty uuid. A bare name is looked up in the local
							// copy first and requested only if missing, with replies arriving via
							// onGetPicture as UPDATE_SONG_ABLUM.
							if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) ||
									curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) ||
									curSong.diskUuid.equals(MusicConstant.AIRABLE)) {
								if (imageUrl.startsWith("http")) {
									Log.i(TAG,"This is http path!");
									Glide.with(SlidingApplication.getInstance()).load(imageUrl).apply(application.options).into(ivCorner);
								} else if (imageUrl.contains("/")) {
									Log.i(TAG,"This is device local image path!");
									MsgProtocol.getInstance().getAlbumCover("", imageUrl, onGetPicture, null);
								} else {
									Log.i(TAG,"This is  image name path!");
									String local_path = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, imageUrl);
									if (!TextUtils.isEmpty(local_path)) {
										updateMusicBarBitmap(local_path);
									} else {
										MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, imageUrl, onGetPicture, null);
									}
								}
							} else if(curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)){
								// Samba covers are read from the share in the background, with
								// results held in the application memory cache.
								updateSmbBitmap(imageUrl);
							}else {
								String path1 = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, imageUrl);
								if (!TextUtils.isEmpty(path1)) {
									updateMusicBarBitmap(path1);
								} else {
									MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, imageUrl, onGetPicture, null);
								}
							}
						} else {
							// The string "no" makes updateMusicBarBitmap show the default album
							// image.
							updateMusicBarBitmap("no");
						}
					} else {
						updateMusicBarBitmap("no");
					}
				} else {
					Log.i(TAG,"load image isDetailed = false");
					updateMusicBarBitmap("no");
				}
			}
		}else{
			//Other input Source update ico
			switch (SlidingApplication.getInstance().sysConfig.externInput) {
				case 0: //coaxial
					Log.i(TAG,"current coaxial play");

					if(SlidingApplication.getInstance().devModel == 2){
						Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).apply(application.options).into(ivCorner);
					}else{
						Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).apply(application.options).into(ivCorner);
					}
					break;
				case 1: //Optical
					Log.i(TAG,"current optial play");
					Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).apply(application.options).into(ivCorner);
					break;
				case 6: //bluttooth
					Log.i(TAG,"current bluetooth play");
					Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).apply(application.options).into(ivCorner);
					break;
				case 7: //I2s
					Log.i(TAG,"current I2S play");
					Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).apply(application.options).into(ivCorner);
					break;
			}
		}

	}

	/**
	 * Builds the info line "FORMAT | depth | rate | bitrate". Any exception, for example from a
	 * null songInfo or format, is logged and leaves the text unchanged.
	 */
	public void setMusicBarSongInfo(SongInfo songInfo) {
		Log.i(TAG,"---==== setSongInfo ====---");
		try {
			int bitDepth = songInfo.bitDepth;
			int sampleRate = songInfo.samplerate;
			Log.d(TAG,"sampleRate = " + sampleRate);
			Log.d(TAG,"bitDepth = " + bitDepth);
			// A positive MQA rate replaces the sample rate. The format is labelled MQA only when
			// it is not pcm or dsd.
			if(songInfo.mqaSamplerate > 0){
				Log.d(TAG,"USE msq samplerate");
				sampleRate = songInfo.mqaSamplerate;
			}
			int bitRate = songInfo.bitrate;
			Log.d(TAG,"bitrate = " + bitRate);
			String bitDepth_str = songInfo.bitDepth + "Bit";
			String format = songInfo.format;
			Log.d(TAG,"format = " + format);

			// DSD-family formats whose bitDepth is not 1 are shown as 1-bit with the rate
			// multiplied by 8. For example, 352800 becomes 2822400, which is then shown in MHz.
			if (format.startsWith("dsd") || format.startsWith("dst") || format.startsWith("dff")) {
				if (bitDepth != 1) {
					sampleRate *= 8;
					bitDepth_str = "1Bit";
				}

			}
			Log.d(TAG,"sampleRate  * 8 = " + sampleRate);
			if (format.startsWith("pcm")) {
				format = "PCM";
			} else if (format.startsWith("dsd")) {
				// "dsd" followed by more characters, such as "dsd64", becomes "DSD". A bare "dsd"
				// stays as it is and is upper-cased at the end.
				if (format.length() > 3) {
					format = "DSD";
				}
			} else if(songInfo.mqaSamplerate > 0){
				format = "MQA";
			}
			String sampleRate_str = "Hz";
			// Above 1000000 the rate is shown in MHz, and from 1001 up to 999999 in KHz. Values of
			// 1000 or less show only the unit with no number.
			if (sampleRate > 1000000) {
				sampleRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "MHz";
			} else if (sampleRate > 1000 && sampleRate < 1000000) {
				sampleRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "KHz";
			}
			String bitRate_str = "bps";
			if (bitRate > 1000000) {
				bitRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bitRate) + "Mbps";
			} else if (bitRate > 1000 && bitRate < 1000000) {
				bitRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bitRate) + "Kbps";
			}

			// PCM is replaced by the file extension, so "song.flac" shows "FLAC". pos > 0 means a
			// name starting with its only dot, like ".wav", keeps "PCM".
			if (format.equals("PCM") && !TextUtils.isEmpty(songInfo.filename)) {
				int pos = songInfo.filename.lastIndexOf(".");
				if (pos > 0) {
					format = songInfo.filename.substring(pos + 1).toUpperCase();
				}
			}
			tvSongInfo.setText(format.toUpperCase() + " | " + bitDepth_str + " | "
					+ sampleRate_str + " | " + bitRate_str);
		} catch (Exception e) {
			Log.e(TAG,"setSongInfo e:" + e);
		}

	}

	/**
	 * Sets the bar text for an external input: tvSongName gets the input's name and tvSongInfo
	 * gets "format | rate". For USB, the name is set only in usbAudioToPC mode.
	 */
	public void setMusicBarInputData(String format,int bitDepth,int sampleRate) {
		Log.i(TAG,"---==== setInputData ====---");

		if (tvSongName == null || tvSongInfo == null) {
			return;
		}
		Log.i(TAG,"sysConfig.externInput = " + SlidingApplication.getInstance().sysConfig.externInput);
		switch (SlidingApplication.getInstance().sysConfig.externInput) {
			case 0: //coaxial
				if(SlidingApplication.getInstance().devModel == 2){
					tvSongName.setText("spdif");
				}else{
					tvSongName.setText(getString(R.string.coaxial));
				}
				break;
			case 1: //Optical
				tvSongName.setText(getString(R.string.optical));
				break;
			case 5: //USB
				if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
					tvSongName.setText("USB");
				}
				break;
			case 6: //bluttooth
				tvSongName.setText(getString(R.string.bt));
				break;
			case 7: //I2s
				tvSongName.setText("I2S");
				break;

		}
		String sampleRate_str = "Hz";
		if (sampleRate > 1000000) {
			sampleRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "MHz";
		} else if (sampleRate > 1000 && sampleRate < 1000000) {
			sampleRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(sampleRate) + "KHz";
		}

		String str = format +  " | " + sampleRate_str;
		// On devModel 3 with Bluetooth input the info line is left alone, because the
		// UPDATE_BLUETOOTH_INFO path writes it from the codec and sample rate.
		if(SlidingApplication.getInstance().devModel != 3){
			tvSongInfo.setText(str);
		}else{
			if (SlidingApplication.getInstance().sysConfig.externInput == 6){
				Log.i(TAG,"5S input is bluetooth!update data ");
			}else{
				tvSongInfo.setText(str);
			}
		}
	}

	/**
	 * for external inputs such as coaxial, optical
	 */
	public void updateMusicBarInputBitmap(){
		// Sets only the corner icon for the current input. USB gets its icon only in usbAudioToPC
		// mode, and unlisted inputs leave the image unchanged.
		if (ivCorner == null) {
			return;
		}
		//Other input update ico
		switch (SlidingApplication.getInstance().sysConfig.externInput) {
			case 0: //coaxial
				Log.d(TAG,"current coaxial play");
				Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_coaxial_icon).apply(application.options).into(ivCorner);
				break;
			case 1: //Optical
				Log.d(TAG,"current optial play");
				Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_spdif_icon).apply(application.options).into(ivCorner);
				break;
			case 5: //USB
				if (SlidingApplication.getInstance().sysConfig.usbAudioToPC) {
					if (ivCorner != null)
						Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).apply(application.options).into(ivCorner);
					else
						Log.i(TAG,"ivCorner == NULL");
				}
				break;
			case 6: //bluttooth
				Log.d(TAG,"current bluetooth play");
				Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_bluttooth_icon).apply(application.options).into(ivCorner);
				break;
			case 7: //I2s
				Log.d(TAG,"current I2S play");
				Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_hdmi_icon).apply(application.options).into(ivCorner);
				break;
		}
	}
	/**
	 * An empty URL or an unbound bar is ignored. "no" loads the bundled default album image, and
	 * anything else goes to ImageLoaderUtil.
	 */
	public void updateMusicBarBitmap(String imageUrl) {
		Log.i(TAG,"imageUrl=" + imageUrl);
		if (!TextUtils.isEmpty(imageUrl) && ivCorner != null) {
			if (imageUrl.equals("no")) {
				Glide.with(this).load(R.mipmap.large_album_default).apply(application.options).into(ivCorner);
			} else {
				ImageLoaderUtil.getInstance().loadImage(application.getContext(), imageUrl, ivCorner);
			}
		}
	}

	public void setMusicBarSeekBarProgress(int total,int currentTime){
		// When the ring view is not bound, the fields are not updated either.
		if(completedView != null){
			this.total = total;
			this.currPlayTime = currentTime;
			completedView.setTotalProgress(this.total);
			completedView.setProgress(this.currPlayTime);
		}else{
			Log.i(TAG,"completedView IS null");
		}
	}

	public void setMusicBarPlayState() {
		if (ivPlayPause != null) {
			// The state string "playing" selects bottom_play_btn_bg; any other state selects
			// bottom_pause_btn_bg.
			if (application.playSongInfo.getState().equals("playing")) {
				Log.i(TAG,"Current state is playing.");
				ivPlayPause.setImageResource(R.drawable.bottom_play_btn_bg);
			} else {
				Log.i(TAG,"Current state is pause.");
				ivPlayPause.setImageResource(R.drawable.bottom_pause_btn_bg);
			}
		} else {
			Log.i(TAG,"ivPlayPause IS null");
		}
	}

	/**
	 * On a cache hit the bitmap is shown at once. On a miss the default image is shown, and
	 * LoadImageCornerTask later fetches the file, fills the cache and replaces the image.
	 */
	private void updateSmbBitmap(String path) {
		Bitmap bitmap = getBitmapDrawableFromMemoryCache(path);
		BaseActivity.LoadImageCornerTask loadImageCornerTask;
		if (bitmap != null) {
			ivCorner.setImageBitmap(bitmap);
		} else {
			ivCorner.setImageResource(R.mipmap.large_album_default);
			loadImageCornerTask = new BaseActivity.LoadImageCornerTask(ivCorner);
			loadImageCornerTask.execute(path);
		}
	}

	private void setSeekBarProgress() {
		completedView.setTotalProgress(total);
		completedView.setProgress(currPlayTime);
	}

	/**
	 * Uses the application-wide cache keyed by the Samba path. An empty key always returns null.
	 */
	private Bitmap getBitmapDrawableFromMemoryCache(String url) {
		if (TextUtils.isEmpty(url)){
			return null;
		}else {
			return application.mMemoryCache.get(url);
		}
	}

	/**
	 * The first bitmap stored for a path is kept and never overwritten. Null bitmaps and empty
	 * keys are skipped.
	 */
	private void addBitmapDrawableToMemoryCache(String url, Bitmap bd) {
		if (TextUtils.isEmpty(url)){
			return;
		}
		if (getBitmapDrawableFromMemoryCache(url) != null){
			return;
		}
		if (bd == null){
			return;
		}
		application.mMemoryCache.put(url, bd);
	}

	/**
	 * Result of removeFromPlaylist. Any status other than status_success shows the failure toast.
	 */
	private PlayerManage.SetPlaylistCb onDelPlaylistListener = new PlayerManage.SetPlaylistCb() {
		@Override
		public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
			if(status == IMsgModuleConstants.TransmitStatus.status_success){
				Log.i(TAG,"delete success!");
				Toast.makeText(application, R.string.remove_the_success, Toast.LENGTH_SHORT).show();
			}else{
				Log.i(TAG,"delete failed!");
				Toast.makeText(application, R.string.remove_the_failure, Toast.LENGTH_SHORT).show();
			}
			return 0;
		}
	};

	/**
	 * Shared by the play-next and add-to-playlist requests. It reports only success or failure,
	 * not which request it was.
	 */
	private PlayerManage.SetPlaylistCb onSetPlaylistListener = new PlayerManage.SetPlaylistCb() {
		@Override
		public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
			if(status == IMsgModuleConstants.TransmitStatus.status_success){
				Log.i(TAG,"SET PLAY LIST SUCCESS");
				Toast.makeText(application, getString(R.string.successfully_added),	Toast.LENGTH_SHORT).show();
			}else{
				Log.i(TAG,"SET PLAY LIST failed!");
				Toast.makeText(application, getString(R.string.fail_to_add),Toast.LENGTH_SHORT).show();
			}
			return 0;
		}
	};


	/**
	 * Wraps each codec or samplerate answer in a BluetoothInfo and posts it to handler rather than
	 * touching views here. The status is not checked; the handler drops entries with an empty
	 * option or context.
	 */
	PlayerManage.GetBluetoochAudioInfoCb getBluetoochAudioInfoCb = new PlayerManage.GetBluetoochAudioInfoCb() {
		@Override
		public int onGetAudioInfo(String option, String context, Object customData, IMsgModuleConstants.TransmitStatus status) {
			Log.d(TAG, "----------onGetAudioInfo----------");
			BluetoothInfo bluetoothInfo = new BluetoothInfo();
			bluetoothInfo.option = option;
			bluetoothInfo.context = context;
			Message message = Message.obtain();
			message.what = UPDATE_BLUETOOTH_INFO;
			message.obj = bluetoothInfo;
			handler.sendMessage(message);
			return 0;
		}
	};

	/**
	 * Reached after getAlbumCover finishes downloading. Only a successful transfer that yields a
	 * non-empty local path is posted as UPDATE_SONG_ABLUM.
	 */
	private ImageManage.GetPictureCb onGetPicture = new ImageManage.GetPictureCb() {
		@Override
		public int onGetPicture(String uuid, String filename, Object customData, IMsgModuleConstants.TransmitStatus status) {
			if(status == IMsgModuleConstants.TransmitStatus.status_success){
				Log.i(TAG,"uuid:" + uuid + ", filename:" + filename);
				String localpath = MsgProtocol.getInstance().getLocalPath(uuid, filename);
				Log.i(TAG,"Find album path = " + localpath);
				if (!TextUtils.isEmpty(localpath) && handler != null) {
					Message message = Message.obtain();
					message.what = UPDATE_SONG_ABLUM;
					message.obj = localpath;
					handler.sendMessage(message);
				}
			}
			return 0;
		}
	};

	/**
	 * Built with no Looper argument, so it is bound to the thread that constructs the activity.
	 * Callbacks and events post here, and onDestroy clears the queue.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case UPDATE_SONG_ABLUM:
					String path = (String) msg.obj;
					BaseActivity.this.updateMusicBarBitmap(path);
					break;
				case UPDATE_SONG_COVER:
					// Re-runs only the cover selection of setMusicBarViewData, after a cover
					// change on the current song. Title, info and progress are not touched, and
					// inputs other than 5 do nothing.
					curSong = application.playSongInfo.getCurSong();
					if(curSong == null){
						return;
					}
					if(SlidingApplication.getInstance().sysConfig.externInput == 5){
						Log.i(TAG,"current is local play");
						if(SlidingApplication.getInstance().sysConfig.usbAudioToPC){
							Log.i(TAG,"load Ueb ico");
							Glide.with(SlidingApplication.getInstance()).load(R.mipmap.bottom_usb_icon).into(ivCorner);
						}else{
							if (curSong.isDetailed) {
								Log.i(TAG,"load image isDetailed = true");
								if (curSong.coverSelect >= 0 && curSong.albumCover.size() >= (curSong.coverSelect + 1)) {
									String imageUrl = curSong.albumCover.get(curSong.coverSelect);
									if (!TextUtils.isEmpty(imageUrl)) {
										Log.i(TAG,"song album name  = " + imageUrl);

										if (curSong.diskUuid.equals(MusicConstant.LOCALMUSIC) ||
												curSong.diskUuid.equals(MusicConstant.BAIDUMUSIC) ||
												curSong.diskUuid.equals(MusicConstant.AIRABLE)) {
											if (imageUrl.startsWith("http")) {
												Log.i(TAG,"This is http path!");
												Glide.with(SlidingApplication.getInstance()).load(imageUrl).apply(application.options).into(ivCorner);
											} else if (imageUrl.contains("/")) {
												Log.i(TAG,"This is device local image path!");
												MsgProtocol.getInstance().getAlbumCover("", imageUrl, onGetPicture, null);
											} else {
												Log.i(TAG,"This is  image name path!");
												String path1 = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, imageUrl);
												if (!TextUtils.isEmpty(path1)) {
													updateMusicBarBitmap(path1);
												} else {
													MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, imageUrl, onGetPicture, null);
												}
											}
										} else if(curSong.diskUuid.equals(MusicConstant.SAMBAMUSIC)){
											updateSmbBitmap(imageUrl);
										}else {
											String path1 = MsgProtocol.getInstance().getLocalPath(curSong.diskUuid, imageUrl);
											if (!TextUtils.isEmpty(path1)) {
												updateMusicBarBitmap(path1);
											} else {
												MsgProtocol.getInstance().getAlbumCover(curSong.diskUuid, imageUrl, onGetPicture, null);
											}
										}
									} else {
										updateMusicBarBitmap("no");
									}
								} else {
									updateMusicBarBitmap("no");
								}
							} else {
								Log.i(TAG,"load image isDetailed = false");
								updateMusicBarBitmap("no");
							}
						}
					}

					break;
				case UPDATE_INPUT_INFO:
					// Unpacks a message built in onEventMainThread: obj is the format, arg1 the
					// bit depth and arg2 the sample rate.
					String format = (String) msg.obj;
					int bitDepth = msg.arg1;
					int sampleRate = msg.arg2;
					BaseActivity.this.setMusicBarInputData(format,bitDepth,sampleRate);
					break;
				case UPDATE_INPUT_EXTERNAL:
					// Applies the same playlist rule as addMusicBar. A full refresh happens for
					// USB playback, and an icon-only update happens for other inputs.
					if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
						setPlaylistVisible(true);
					}else{
						setPlaylistVisible(false);
					}
					//INPUT EXTERNAL
					// musicBar View
					if(SlidingApplication.getInstance().sysConfig.externInput == 5 && !SlidingApplication.getInstance().sysConfig.usbAudioToPC){
						BaseActivity.this.setMusicBarViewData();
					}else{
						BaseActivity.this.updateMusicBarInputBitmap();
					}

					if (SlidingApplication.getInstance().sysConfig.externInput == 6 && SlidingApplication.getInstance().devModel == 3){
						Log.i(TAG,"Current input is 5s  bt!");
						get5SBTInfo();
					}

					break;
				case UPDATE_BLUETOOTH_INFO:
					BluetoothInfo bluetoothInfo = (BluetoothInfo) msg.obj;
					// Entries with an empty option or context are dropped here, before the switch.
					if(bluetoothInfo!=null && !TextUtils.isEmpty(bluetoothInfo.option) && !TextUtils.isEmpty(bluetoothInfo.context)) {
						Log.i(TAG,"BT option = " + bluetoothInfo.option);
						Log.i(TAG,"BT context = " + bluetoothInfo.context);
						switch (bluetoothInfo.option) {
							case "codec":
								if (!TextUtils.isEmpty(bluetoothInfo.context)) {
									bt_format = bluetoothInfo.context;
									if (tvSongInfo != null){
										tvSongInfo.setVisibility(View.VISIBLE);
									}
								} else {
									if (tvSongInfo != null){
										tvSongInfo.setVisibility(View.GONE);
									}
								}
								break;
							case "samplerate":
								// Only an all-digit rate is used. For example, "48000" is parsed,
								// shown in KHz and joined as bt_format plus " | " plus the rate.
								// "0" shows a fixed text, and non-digit strings change nothing.
								if (TextUtils.isDigitsOnly(bluetoothInfo.context)) {
									bt_samp = Integer.parseInt(bluetoothInfo.context);
									if(bt_samp > 0) {
										String sampleRate_str = "Hz";
										if (bt_samp > 1000000) {
											sampleRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "MHz";
										} else if (bt_samp > 1000 && bt_samp < 1000000) {
											sampleRate_str = MusicUtil2.getSingleton(SlidingApplication.getInstance()).formatRateOne(bt_samp) + "KHz";
										}
										Log.i(TAG,"sampRate:" + bt_samp);
										String str = bt_format + " | " + sampleRate_str;
										if (tvSongInfo != null){
											tvSongInfo.setText(str);
										}
									}else{
										if (tvSongInfo != null){
											tvSongInfo.setText("AAC|44.1KHz");
										}
									}
								}
								break;
							default:
								break;
						}
					}
					break;
			}
		}
	};

	/**
	 * EventBus calls this on the main thread. The work is still queued to handler, so it runs
	 * after the current event handling returns.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageToAll messageToAll) {
		String cmd = messageToAll.getMessage();
		if (TextUtils.isEmpty(cmd)) {
			return;
		}
		CmdParam cmdParam = messageToAll.getCmdParam();
		switch (cmd) {
			case "msg_update_input_external":
				Log.i(TAG,"Constant.MSG_UPDATE_INPUT_EXTERNAL");
				handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
				break;
			case "msg_update_input_info":
				Log.i(TAG,"Constant.MSG_UPDATE_INPUT_INFO");
				// Copies the command's string and two ints into one message, which
				// UPDATE_INPUT_INFO unpacks.
				Message message = Message.obtain();
				message.what = UPDATE_INPUT_INFO;
				message.obj = cmdParam.param_str;
				message.arg1 = cmdParam.param_int1;
				message.arg2 = cmdParam.param_int2;
				handler.sendMessage(message);
				break;
			case "msg_update_cover_select":
				if (cmdParam == null || TextUtils.isEmpty(cmdParam.param_str)) {
					return;
				}
				// The event carries a song as JSON. It applies only when filename, track, disk
				// uuid and path all match the current song, and then only coverSelect is copied
				// into the shared current song before the cover is redrawn.
				SongInfo changeSong = GsonUtil.GsonToBean(cmdParam.param_str, SongInfo.class);
				if(changeSong == null){
					Log.d(TAG,"changeSong == null");
					return;
				}

				if (application.playSongInfo.getCurSong() == null) {
					Log.d(TAG,"current song is null");
					return;
				}
				if (!changeSong.filename.equals(application.playSongInfo.getCurSong().filename) ||
						changeSong.track != application.playSongInfo.getCurSong().track ||
						!changeSong.diskUuid.equals(application.playSongInfo.getCurSong().diskUuid) ||
						!changeSong.path.equals(application.playSongInfo.getCurSong().path)) {
					Log.d(TAG,"changeSong is other song！");
					return;
				}
				application.playSongInfo.getCurSong().coverSelect = changeSong.coverSelect;
				Log.d(TAG,"Change current song coverSelect = " + application.playSongInfo.getCurSong().coverSelect);
				handler.sendEmptyMessage(UPDATE_SONG_COVER);
				break;
			case "msg_update_bluetooth_info":
				// Bluetooth updates are used only while input 6 is active, and only when both
				// option and value are non-empty.
				if(SlidingApplication.getInstance().sysConfig.externInput == 6){
					if(!TextUtils.isEmpty(cmdParam.param_str) && !TextUtils.isEmpty(cmdParam.param_str2)){
						BluetoothInfo bluetoothInfo = new BluetoothInfo();
						bluetoothInfo.option = cmdParam.param_str;
						bluetoothInfo.context = cmdParam.param_str2;
						Message message2 = Message.obtain();
						message2.what = UPDATE_BLUETOOTH_INFO;
						message2.obj = bluetoothInfo;
						handler.sendMessage(message2);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Does nothing in the base class. Subclasses can override it to react to MessageEvent posts,
	 * such as the ones sent here after playlist actions.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
	}

	private void registerWifiBroadcast() {
		mLanguageChangeReceiver = new LanguageChangeReceiver();
		// The filter holds only ACTION_LOCALE_CHANGED. The receiver must be unregistered in
		// onDestroy, which happens unconditionally.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
		registerReceiver(mLanguageChangeReceiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public class LanguageChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Re-applies the supported locale whenever the system locale changes.
			if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
				Log.i(TAG,"Intent.ACTION_LOCALE_CHANGED");
				initLanguage();
			}
		}
	}

	private void setAppLanguage() {
		// Only clears the "app_first_run" flag on the first launch; no language is applied here.
		boolean firstRun = SharePreferenceUtil.getPrefBoolean(this, "app_first_run", true);
		if (firstRun) {
			SharePreferenceUtil.setPrefBoolean(this, "app_first_run", false);
		}
	}

	protected void setFitSystemWindow(boolean isFitSystemWindow) {
		// Caches the root of the layout set by setContentView. It must run after the content is
		// set, because the content frame has no child before that.
		if (contentViewGroup == null) {
			contentViewGroup = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
		}
		contentViewGroup.setFitsSystemWindows(isFitSystemWindow);
	}

	// Make the status bar transparent and lay the content out behind it
	protected void setStatusBarFullTransparent() {
		Window window = getWindow();
		// Lays content out behind a transparent status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
		// needed for setStatusBarColor to take effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// Up to API 24 the application font scale is forced on every getResources call. Above 24,
		// attachBaseContext applies it once through a configuration context instead.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
			Configuration configuration = resources.getConfiguration();
			float fontScale = SlidingApplication.getInstance().getFontScale();
			configuration.fontScale = fontScale;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Above API 24 the activity is attached to a context whose configuration carries the
		// application font scale.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
			Configuration configuration = newBase.getResources().getConfiguration();
			float fontScale = SlidingApplication.getInstance().getFontScale();
			configuration.fontScale = fontScale;
			newBase = newBase.createConfigurationContext(configuration);
			super.attachBaseContext(newBase);
		} else {
			super.attachBaseContext(newBase);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each setContentView overload makes the status bar transparent and turns off
		// fitsSystemWindows on the new root, so content starts at the top of the screen.
		super.setContentView(layoutResID);
		setStatusBarFullTransparent();
		setFitSystemWindow(false);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		setStatusBarFullTransparent();
		setFitSystemWindow(false);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		setStatusBarFullTransparent();
		setFitSystemWindow(false);
	}

	@Override
	public void onDismiss() {
		Log.i(TAG,"PopWINDDOW CLOSE!");
		// Posts a MessageEvent when the add-to-sheet popup closes.
		EventBus.getDefault().post(new MessageEvent(UPDATE_BLUETOOTH_INFO));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown order: leave EventBus, drop queued handler messages so no pending callback
		// touches destroyed views, detach the bar from its parent, then unregister the locale
		// receiver.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		if (mMusicBar != null) {
			((ViewGroup) mMusicBar.getParent()).removeView(mMusicBar);
			Log.i(TAG,"activity mMusicBar");
		}
		unregisterReceiver(mLanguageChangeReceiver);
	}


	// Volume keys open the volume dialog unless the play screen is on top
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG,"onKeyDown");
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Volume keys are consumed in both cases, whether or not the dialog opens. The dialog
			// opens without an animation unless PlayMusicActivity is on top.
			if(!ActivityManager.getTopActivity(SlidingApplication.getInstance()).equals(PlayMusicActivity.class.getName())) {

				Intent intent = new Intent(BaseActivity.this, VolumeDialogActivity.class);
				BaseActivity.this.startActivity(intent);
				BaseActivity.this.overridePendingTransition(0, 0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i(TAG,"onConfigurationChanged");
	}

	public void acquireWakeLock() {
		// Acts only when the "off_screen" preference is true. The lock is created and acquired
		// once and held until releaseWakeLock, so repeated calls do not stack.
		boolean isRunBackground = SharePreferenceUtil.getPrefBoolean(this, "off_screen", false);
		Log.i(TAG,"acquireWakeLock isRunBackground=" + isRunBackground);
		if (!isRunBackground){
			return;
		}
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getCanonicalName());
			mWakeLock.acquire();
		}
	}

	public void releaseWakeLock() {
		Log.i(TAG,"releaseWakeLock ");
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	private void initLanguage() {
		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		Configuration configuration = resources.getConfiguration();
		// Maps the default locale to one of three choices: zh_CN gives simplified Chinese, any
		// other zh country gives traditional Chinese, and everything else gives English. For
		// example, fr_FR maps to English. The MessageToAll post lets screens reload their text.
		Locale myLocale = Locale.getDefault();
		String language = myLocale.getLanguage();
		if(language.equals("zh")){
			String invisible = myLocale.getCountry();
			if(invisible.equals("CN")) {
				configuration.locale = Locale.SIMPLIFIED_CHINESE;
			}else{
				configuration.locale = Locale.TRADITIONAL_CHINESE;
			}
		}else {
			configuration.locale = Locale.ENGLISH;
		}

		resources.updateConfiguration(configuration, displayMetrics);

		EventBus.getDefault().post(new MessageToAll("update_owner_languger", null));
	}

	/**
	 * Reads a Samba cover in the background. inSampleSize 2 halves each side, so 1000x1000 decodes
	 * to 500x500. The result is stored in the memory cache and shown in onPostExecute on the main
	 * thread.
	 */
	class LoadImageCornerTask extends AsyncTask<String, Integer, Bitmap> {
		ImageView imageView;
		android.graphics.Bitmap Bitmap;
		String path = "";

		public LoadImageCornerTask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... strings) {
			path = strings[0];
			Log.i(TAG,"path=" + path);
			if (!TextUtils.isEmpty(path)) {
				try {
					SmbFile smbFile = new SmbFile(path);
					// When the file is missing or an exception is caught, the Bitmap field stays
					// null, and onPostExecute then shows the default image.
					if (smbFile != null && smbFile.isFile() && smbFile.exists()) {
						try (SmbFileInputStream smbFileInputStream = new SmbFileInputStream(smbFile);
							 BufferedInputStream bufferedInputStream = new BufferedInputStream(smbFileInputStream)) {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inSampleSize = 2;
							Bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, opts);
							addBitmapDrawableToMemoryCache(path, Bitmap);
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (SmbException e) {
					e.printStackTrace();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				return null;
			}
			return Bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap Bitmap) {
			super.onPostExecute(Bitmap);
			if (imageView == null) {
				return;
			}
			if (Bitmap != null) {
				imageView.setImageBitmap(Bitmap);
			} else {
				imageView.setImageResource(R.mipmap.large_album_default);
			}
		}
	}

	/**
	 * Creates a new dialog on each call, using the application context. The title and button text
	 * are fixed, and neither button does anything beyond logging.
	 */
	public void showTipDlg(String msg){
		if(tipsDialog != null){
			tipsDialog = null;
		}
		tipsDialog = new TipsDialog(SlidingApplication.getInstance());
		tipsDialog.setMessage(msg);
		tipsDialog.setTvTitle("Tips");
		tipsDialog.setConfirmText("Ok");
		tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
			@Override
			public void onCancel(View view) {
				Log.d(TAG,"Dlg onCancel");
			}
			@Override
			public void onConfirm(View view) {
			}
		});
		tipsDialog.show();
	}
}
