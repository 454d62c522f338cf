/*
 * Shows the contents of a DLNA media server as a grid or list and starts playback of the file the
 * user taps. The browsing constructor builds the RecyclerView and adapter, then either selects a
 * device or opens a directory through the storage screen. Listings arrive through updateList,
 * which posts INIT_RESOURCE so the adapter is bound on the handler's thread. A file tap either
 * rebuilds the player's playlist (PlayDlnaSongInfoTask, or a delayed SWITCH_LOCAL_PLAY message) or
 * just jumps to an index in it. The choice depends on mSwitchPlayList, which the playlist callback
 * clears and an EventBus message sets again. Both constructors register on EventBus, so onDestroy
 * must be called to unregister.
 */
package com.jf.utile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.MainActivity;
import com.jf.sidemenu2.UI.activity.StorageActivity;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabFolderFragment;
import com.jf.sidemenu2.UI.view.AddSongSheetPopupWindow;
import com.jf.sidemenu2.UI.view.MorePopupWindow;
import com.jf.sidemenu2.UI.view.SwitchLocalWaitView;
import com.jf.sidemenu2.adapters.FolderAdapter2;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.models.DlnaFileItem;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.sollenex.dlna.model.DIDLObjectDisplay;
import com.sollenex.dlna.model.upnp.didl.DIDLDevice;
import com.sollenex.dlna.model.upnp.didl.IDIDLItem;
import com.sollenex.msgmodule.PlayerManage;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.LoginInfo;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.ShareFileInfo;
import com.sollenex.protocol.Song;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FactoryDlnaView  implements FolderAdapter2.Callback,
		MorePopupWindow.Callback, PopupWindow.OnDismissListener {

	private static final String LOGIN_INFO = "login_info";
	private LinearLayout llRefreshing;
	private GridLayoutManager folderGridLayoutManager;
	private TextView txtTextview;
	private RecyclerView folderRecyclerView;
	private FolderAdapter2 folderAdapter;
	private AddSongSheetPopupWindow addSongSheetPopupWindow;
	private MorePopupWindow morePopupWindow;
	private ProgressBar progressBar;
	private Dialog commit_dialog;

	private TextView tvRefreshing;
	private Thread mResThread = null;
	/**
	 * Current listing with directories and files mixed; updateList sets each item's id to its
	 * position, and deleteFloder derives the files-only views from it.
	 */
	private ArrayList<DlnaFileItem> fileSongs;

	private ArrayList<Song> addSongList = new ArrayList<Song>();
	/**
	 * Playlist last sent to the player; rebuilt by PlayDlnaSongInfoTask and searched by getIndex
	 * from the click listener and the handler.
	 */
	private ArrayList<SongInfo> playSongList = new ArrayList<SongInfo>();
	private Context mContext;
	private static final String TAG = "FactoryDlnaView";
	private View mView;
	private static final int INIT_RESOURCE = 1;
	private static final int SWITCH_LOCAL_PLAY = 2;
	private static final int FRESH_SONG_LIST = 3;

	private PreferencesHelper helper;
	private List<LoginInfo> infos = new ArrayList<LoginInfo>();
	private List<ShareFileInfo> imgFiles = new ArrayList<ShareFileInfo>();
	private ImageView ivQuickPosition;
	private TabFolderFragment folderFragment = null;

	/**
	 * True means the next file tap must send a new playlist; it becomes false only after the
	 * player reports that a playlist was set successfully.
	 */
	private boolean mSwitchPlayList = true;
	/**
	 * Time of the last successful playlist set; onEventMainThread compares it against incoming
	 * playlist-update events.
	 */
	private long mSwitchTime = 0;

	private String mPath;
	private List<String> moreImagePath;
	private SwitchLocalWaitView loadingDialog;
	private View rootView;
	private DIDLDevice DlnaDevice;
	private Callback callback;
	private SlidingApplication application;

	/**
	 * Suffix test is case-insensitive, so "A.TXT" also inflates the text layout; no other suffix
	 * inflates a view here, so getView returns null for them.
	 */
	public FactoryDlnaView(Context mContext,String path) {
		this.mContext = mContext;
		this.application = SlidingApplication.getInstance();
		helper = new PreferencesHelper(mContext, "login");
		if(path.toLowerCase().endsWith(".txt")){
			mView = View.inflate(mContext, R.layout.txt_layout, null);
			txtTextview = (TextView)mView.findViewById(R.id.txt_text);
		}else if(path.toLowerCase().endsWith(".pdf")){
			Log.i(TAG, "txtPath");

		}else{
			Log.i(TAG, "qi ta lei xing");
		}
		EventBus.getDefault().register(this);
	}

	/**
	 * Browsing constructor; viewID must be a layout containing rv_folder, ll_refreshing,
	 * tv_refreshing, progressbar and iv_quick_position, because initView looks them all up and
	 * uses them.
	 */
	public FactoryDlnaView(Context mContext,String path, DIDLDevice DlnaDevice,DIDLObjectDisplay currDir,View rootView,int viewID,  Callback callback) {
		this.mContext = mContext;
		this.rootView = rootView;
		this.callback = callback;
		mPath = path;
		this.DlnaDevice = DlnaDevice;
		this.application = SlidingApplication.getInstance();
		helper = new PreferencesHelper(mContext, "login");
		mView = View.inflate(mContext, viewID, null);
		initView();
		initListener();

		Log.i(TAG, "path = " + path);
		// With a device, the old DLNA state is cleared, the device is selected as the content
		// directory and the storage screen refreshes. Without one, currDir is opened only if both
		// it and the screen exist.
		if (DlnaDevice != null) {
			if (StorageActivity.instance != null)
				StorageActivity.instance.clearDlna();
			MainActivity.upnpServiceController.setSelectedContentDirectory(this.DlnaDevice.getDevice(), false);
			Log.i(TAG, "dlna = " + this.DlnaDevice.getDevice().getDisplayString());
			if (StorageActivity.instance != null){
				StorageActivity.instance.refresh();
			}
		} else {
			Log.i(TAG, "Dlan device is null!  open dir");
			if (StorageActivity.instance != null && currDir != null)
				StorageActivity.instance.openDlnaDir(currDir);
			else
				Log.i(TAG, "Dlan dir object is null!  ");
		}
		
		// Registered last, after the views exist, so events handled on the main thread always find
		// the adapter; onDestroy undoes this.
		EventBus.getDefault().register(this);
	}

	/**
	 * Column count comes from the "folder_song_mode" preference (default 3), which setListMode
	 * writes back when toggling.
	 */
	private void initView() {
		// 设置布局管理器

		folderGridLayoutManager = new GridLayoutManager(mContext,
				SharePreferenceUtil.getPrefInt(mContext ,
						"folder_song_mode", 3));
		fileSongs = new ArrayList<DlnaFileItem>();
		folderAdapter = new FolderAdapter2(mContext, folderGridLayoutManager, this);
		folderAdapter.setFooterView(mContext,R.layout.footer_item);
		folderAdapter.setHasStableIds(true);

		folderRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_folder);
		folderRecyclerView.setLayoutManager(folderGridLayoutManager);

		// 刷新

		llRefreshing = (LinearLayout) mView.findViewById(R.id.ll_refreshing);
		tvRefreshing = (TextView) mView.findViewById(R.id.tv_refreshing);
		progressBar = (ProgressBar) mView.findViewById(R.id.progressbar);

		ivQuickPosition = (ImageView) mView.findViewById(R.id.iv_quick_position);
		ivQuickPosition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		// The quick-position icon shows while the list moves and hides 3 seconds after it settles;
		// removing mLetterThread on each new movement stops an earlier pending hide from firing
		// mid-scroll.
		folderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:

					mHandler.postDelayed(mLetterThread, 3000);
					break;
				// Dragging falls through to settling, so both states show the icon.
				case RecyclerView.SCROLL_STATE_DRAGGING:

				case RecyclerView.SCROLL_STATE_SETTLING:

					mHandler.removeCallbacks(mLetterThread);
					ivQuickPosition.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}

	private void initListener() {
		folderAdapter.setRecyclerItemClickListener(position -> {
				Log.i(TAG, "ItemClickListener" + "   fileSongs="
						+ fileSongs.size() + "  position=" + position);

				// Positions with no backing list item are ignored, so the get below cannot go out
				// of range.
				if (position >= folderAdapter.getListItems().size()) {
					Log.i(TAG,
							"position >= folderAdapter.getListItems().size()");
					return;
				}
				
				DlnaFileItem file = folderAdapter.getListItems().get(position);
				// Directories are not played; the host navigates into them through replaceView
				// with the item's DIDL object.
				if (file.isDir()) {
					Log.i(TAG, "this dlna dir");
					callback.replaceView(file.getPath(), file.getDidl());
					return;
				}
				if(mSwitchPlayList){ 
					Log.i(TAG, "First create play list !");
					// With local play, a background task builds the playlist and starts playback;
					// otherwise a loading dialog is shown and SWITCH_LOCAL_PLAY plays the song 3
					// seconds later.
					if (ToolsUtil.isLocalPlay(mContext)) {
						Log.i(TAG, "this dlna file list");

						folderAdapter.getListItems();
						new PlayDlnaSongInfoTask(file).execute();
					}else{

						showLoadingDlg();
						SongInfo song = new SongInfo();
						song.diskUuid = MusicConstant.BAIDUMUSIC;
						song.isDetailed = false;
						song.path = file.getPath();
						song.title = file.getName();
						mSwitchPlaySong = song;
						// Removing the pending message before re-sending means that when several
						// taps come within 3 seconds, only the last song stored in mSwitchPlaySong
						// is played.
						handler.removeMessages(SWITCH_LOCAL_PLAY);
						handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
					}

				}else{
					Log.i(TAG, "same play list  ,the others play !");
					if (ToolsUtil.isLocalPlay(mContext)) {
						// The playlist already exists, so only an index is sent; getIndex returns
						// 0 when the path is not found, which selects the first entry.
						index = getIndex(playSongList, file.getPath());
						// The protocol call runs on a new thread so the click handler on the UI
						// thread is not blocked.
						new Thread() {
							public void run() {
								try {
									MsgProtocol.getInstance().mediaPlayIndex(
											index, 0, null);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}.start();

					}else{

						showLoadingDlg();
						SongInfo song = new SongInfo();
						song.diskUuid = MusicConstant.BAIDUMUSIC;
						song.isDetailed = false;
						song.path = file.getPath();
						song.title = file.getName();
						mSwitchPlaySong = song;
						handler.removeMessages(SWITCH_LOCAL_PLAY);
						handler.sendEmptyMessageDelayed(SWITCH_LOCAL_PLAY, 3000);
					}
				}
		});

		folderAdapter.setRecyclerItemLongClickListener(position -> {
				if (position >= fileSongs.size()) {
					return true;
				}
				if (folderRecyclerView != null) {
					// Long click enters selection mode; the host receives the number of
					// non-directory items, and btnNeverAll(true) shows checkboxes with everything
					// unselected.
					callback.longClick(folderRecyclerView,deleteFloder(fileSongs).size());
					btnNeverAll(true);
				}
				return true;
		});

		folderAdapter.setOnCheckBoxClickListener(new OnCheckBoxClickListener() {

			@Override
			public void onClick(View view, int position) {
				// The host gets the adapter position together with a files-only list, whose
				// indices differ from adapter positions whenever directories come first.
				callback.oneBoxClick(position , deleteFloder(fileSongs));
			}
		});
	}
	
	/**
	 * Returns a new list holding only non-directory items, in their original order, and leaves the
	 * input untouched; for example [dirA, song1, dirB, song2] gives [song1, song2].
	 */
	private ArrayList<DlnaFileItem> deleteFloder(ArrayList<DlnaFileItem> data){
		ArrayList<DlnaFileItem> newdata = new ArrayList<DlnaFileItem>();
		for(int i=0;i<data.size();i++){
			if(!data.get(i).isDir()){
				newdata.add(data.get(i));
			}
		}
		
		return newdata;
	}
	

	/**
	 * A null or empty list is ignored, so the value already stored under the tag is kept;
	 * otherwise the list is stored as a JSON string.
	 */
	public void setDataList(String tag, List<LoginInfo> datalist) {
		if (null == datalist || datalist.size() <= 0)
			return;
		Gson gson = new Gson();
		// 转换成json数据，再保存
		String strJson = gson.toJson(datalist);
		helper.setValue(tag, strJson);
	}

	/**
	 * Returns an empty list when nothing is stored under the tag, otherwise the JSON decoded back
	 * into LoginInfo objects.
	 */
	public List<LoginInfo> getDataList(String tag) {
		List<LoginInfo> datalist = new ArrayList<LoginInfo>();
		String strJson = helper.getValue(tag);
		if (TextUtils.isEmpty(strJson))
			return datalist;
		Gson gson = new Gson();
		datalist = gson.fromJson(strJson, new TypeToken<List<LoginInfo>>() {
		}.getType());
		return datalist;
	}

	/**
	 * Created with no looper argument, so it runs messages on the looper of the thread that
	 * constructs this object.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SWITCH_LOCAL_PLAY:
				closeLoadingDlg();
				if (mSwitchPlaySong == null){
					Log.d(TAG, "mSwitchPlaySong IS NULL!");
					return;
				}
				long currentTimeMillis = System.currentTimeMillis();
				// Looks the stored song up in whatever playSongList currently holds, then sends
				// index, song and the full list to the player in that order.
				index = getIndex(playSongList, mSwitchPlaySong.path);
				Log.d(TAG, "play song list song name = " + mSwitchPlaySong.filename + ",---index = " + index);

				Log.d(TAG, "play song list use time = " + (System.currentTimeMillis() - currentTimeMillis));
				MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
				MsgProtocol.getInstance().mediaPlaySong(mSwitchPlaySong, null);
				MsgProtocol
						.getInstance().clearAddToCurrentPlaylist(
								0, playSongList,
								setPlaylistCbcb);
				Log.i("MsgProtocol", "listName:" + "----playcomplete!");
				
				break;
			case FRESH_SONG_LIST:
				Log.i(TAG, "start  FRESH_SONG_LIST");
				if (folderAdapter != null) {
					folderAdapter.notifyDataSetChanged();
				}
				break;

			// The empty-state panel is shown with the "no file list" text when the listing is
			// empty and hidden otherwise, before the data is rebound to the adapter.
			case INIT_RESOURCE:
				if (mResThread != null) {
					stopResThread();
				}
				if(fileSongs.size()>0){
					setRefreshState(true , 0);
				}else{
					setRefreshState(false , 0);
				}
				
				folderAdapter.setData(fileSongs);
				folderRecyclerView.setAdapter(folderAdapter);

			default:
				break;
			}
		}
	};
	/**
	 * Shared by the click listener, its worker thread, the handler and the background task; each
	 * caller writes it right before reading it.
	 */
	int index = 0;

	/**
	 * On success, records the time and clears mSwitchPlayList so later taps reuse the list; any
	 * other status leaves the flag true so the next tap rebuilds it.
	 */
	private PlayerManage.SetPlaylistCb setPlaylistCbcb = new PlayerManage.SetPlaylistCb() {
		
		@Override
		public int onSetPlaylist(IMsgModuleConstants.TransmitStatus status) {
			if (status == IMsgModuleConstants.TransmitStatus.status_success) {
				mSwitchTime = System.currentTimeMillis();
				mSwitchPlayList = false;
				Log.i("MsgProtocol", "listName:"
						+ "----playcomplete! cb time = !" + mSwitchTime);
			}
			return 0;
		}
	};

	/**
	 * 获取当前VIEW
	 */
	public final View getView() {
		return mView;
	}

	/**
	 * Implemented by the host screen, which handles navigation, selection mode and the mode icon
	 * for this view.
	 */
	public interface Callback {
		void longClick(RecyclerView folderRecyclerView, int size);

		void oneBoxClick(int position, ArrayList<DlnaFileItem> fileSongs);

		void setReModeIcon(int index);
		
		void replaceView(String dlnaPath, DIDLObjectDisplay object);
		
		void replaceView(String dlnaPath, DIDLDevice dlnaDeive);
	}

	/**
	 * A true value hides the panel; false shows it with text chosen by index: 0 no file list, 1
	 * not connected, 2 loading with spinner; any other index keeps the previous text.
	 */
	private void setRefreshState(boolean visibility,int index) {
		if (llRefreshing != null) {
			Log.i(TAG, "setRefreshState = " + visibility);
			if (visibility) {
				llRefreshing.setVisibility(LinearLayout.GONE);
			} else {
				llRefreshing.setVisibility(LinearLayout.VISIBLE);
					if(index== 0){
						progressBar.setVisibility(View.GONE);
						tvRefreshing.setText(R.string.not_get_file_list);
					}else if(index == 1){
						progressBar.setVisibility(View.GONE);
						tvRefreshing.setText(R.string.unconnect_not_file_list);

					}else if(index == 2){
						progressBar.setVisibility(View.VISIBLE);
						tvRefreshing.setText(R.string.load_the_file_list);

					}

			}
		} else {
			Log.i(TAG, "llRefreshing == null");
		}

	}


	/**
	 * 设置 LIST和GRID模式
	 * 
	 * */
	public void setListMode() {
		// 设置列表
		if (folderRecyclerView != null && folderAdapter != null) {
			folderRecyclerView.setAdapter(folderAdapter);
			if (folderGridLayoutManager.getSpanCount() == 1) {
				// 3列
				folderGridLayoutManager.setSpanCount(3);
				SharePreferenceUtil.setPrefInt(mContext,
						"folder_song_mode", 3);
				callback.setReModeIcon((3));
			} else {
				// 1列
				folderGridLayoutManager.setSpanCount(1);
				SharePreferenceUtil.setPrefInt(mContext,
						"folder_song_mode", 1);
				callback.setReModeIcon((1));
			}
		}
	}

	/**
	 * 选择所有
	 */
	public void btnSelectAll() {
		if (null == folderAdapter) {
			return;
		}

		// 设置复选框显示出来
		folderAdapter.visible = true;

		// 全选
		folderAdapter.selectAll();
	}

	/**
	 * 全不选
	 */
	public void btnNeverAll(boolean longclick) {
		Log.i(TAG, "neverAll");
		if (null == folderAdapter) {
			return;
		}

		// 设置复选框为隐藏
		folderAdapter.visible = longclick;

		// 取消全选
		folderAdapter.neverAll();
	}
	
	/**
	 * Only interrupts the thread and drops the reference; the thread itself must check its
	 * interrupt flag to stop.
	 */
	public void stopResThread() {
		if (this.mResThread != null) {
			this.mResThread.interrupt();
			this.mResThread = null;

		}

	}

	@Override
	public void moreClick(View v, int position) {
		morePopupWindow = new MorePopupWindow(mContext, this, position, 1);
		// 设置歌曲显示
		morePopupWindow.setSongName(folderAdapter.mData.get(position)
				.getName());
		morePopupWindow.setOnDismissListener(this);
		morePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onDismiss() {
		
	}

	@Override
	public void menuClick(View v, int position) {
		// 取消绑定窗口
		if (morePopupWindow != null && morePopupWindow.isShowing()) {
			morePopupWindow.dismiss();
		}
		DlnaFileItem song = fileSongs.get(position);
		if(song!=null){
		if(TextUtils.isEmpty(song.getPath())){
		;
		}
			
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageToAll msg) {

		String message = msg.getMessage();
		if (TextUtils.isEmpty(message)) {
			return;
		}

		if (message.equals("msg_update_song_change")) {

			handler.removeMessages(FRESH_SONG_LIST);
			handler.sendEmptyMessage(FRESH_SONG_LIST);
		} else if (message.equals("msg_update_current_play_list")) {
			Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
			if (System.currentTimeMillis() - mSwitchTime > 100) {
				Log.d(TAG, "switch  to  notity use time = "
						+ (System.currentTimeMillis() - mSwitchTime));
				mSwitchPlayList = true;
			}
		}
	}
	public int getCurrPosition(Song curPath) {
		int position = -1;
		if (curPath == null) {
			return -1;
		}
		if (curPath.getPath().startsWith("smb://")) {

			for (int i = 0; i < fileSongs.size(); i++) {
				String path = fileSongs.get(i).getPath();
				if (fileSongs.get(i).isDir()) {
					if (curPath.getPath().startsWith(path)) {
						String s = curPath.getPath().replace(path, "");
						if (s.length() != 0 && s.charAt(0) == '/') {
							return i;
						}
					}
				} else {
					if (curPath.getPath().equals(path)) {
						return i;
					}
				}
			}
		}
		return position;
	}

	/**
	 * Cancels pending icon hides and unregisters from EventBus; after this the object receives no
	 * more events.
	 */
	public void onDestroy() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		EventBus.getDefault().unregister(this);

		if (commit_dialog != null && commit_dialog.isShowing()) {

			commit_dialog.dismiss();
		}
	}

	private Handler mHandler = new Handler();
	/**
	 * Posted 3 seconds after scrolling stops, and removed when scrolling resumes or the view is
	 * destroyed.
	 */
	private Runnable mLetterThread = new Runnable() {
		public void run() {
			if (ivQuickPosition != null)
				ivQuickPosition.setVisibility(View.GONE);
		}
	};

	/**
	 * Copies the items instead of keeping the caller's list. Their ids are reset to their
	 * positions, as required by the stable ids enabled in initView. Binding is left to the
	 * INIT_RESOURCE message.
	 */
	public void updateList(ArrayList<DlnaFileItem> list) {
		Log.i(TAG, "UPDAE dlna list size = " + list.size());
		fileSongs.clear();
		fileSongs.addAll(list);
		for (int j = 0; j < fileSongs.size(); j++) {
			fileSongs.get(j).setId(j);
		}
		handler.sendEmptyMessage(INIT_RESOURCE);
	}

	private boolean setFileListAlbumIndex(String shareFile, String album,
			int size) {
		if (fileSongs.size() == 0) {
			return false;
		}
		if (shareFile.startsWith("smb://")) {
			return false;
		}
		return false;
	}

	private void setMoreImagePath(Song song) {
		if (moreImagePath.size() > 4) {
			song.setAlbumImage5(moreImagePath.get(4));
		}
		if (moreImagePath.size() > 3) {
			song.setAlbumImage4(moreImagePath.get(3));
		}
		if (moreImagePath.size() > 2) {
			song.setAlbumImage3(moreImagePath.get(2));
		}
		if (moreImagePath.size() > 1) {
			song.setAlbumImage2(moreImagePath.get(1));
		}
		if (moreImagePath.size() > 0) {
			song.setAlbumImage(moreImagePath.get(0));
		}
	}

	/**
	 * Runs off the main thread to build the playlist from the listing and start the tapped song;
	 * it returns null, so onPostExecute receives nothing.
	 */
	class PlayDlnaSongInfoTask extends AsyncTask<String, Integer, ArrayList<Song>> {

		DlnaFileItem song;

		public PlayDlnaSongInfoTask(DlnaFileItem song) {
			super();
			this.song = song;
		}

		@Override
		protected ArrayList<Song> doInBackground(String... arg0) {
			String currentPath = song.getPath();
			// The playlist is rebuilt from scratch on each run, so entries from an earlier folder
			// are dropped.
			playSongList.clear();
			
			ArrayList<DlnaFileItem> cache = deleteFloder(fileSongs);
			synchronized (playSongList) {
				for (int i = 0; i < cache.size(); i++) {
					if(cache.get(i).getDidl()!=null){
						DIDLObjectDisplay object = cache.get(i).getDidl();
						if ("audio/*".equals(object.getDIDLObject().getDataType())) {
					
							SongInfo songInfo = new SongInfo();
							songInfo.path = ((IDIDLItem) object.getDIDLObject()).getURI();
							songInfo.diskUuid = MusicConstant.BAIDUMUSIC;
							songInfo.isDetailed = false;
							songInfo.title = ((IDIDLItem) object.getDIDLObject()).getTitle();
							playSongList.add(songInfo);
						}
					}
				}

				// If the tapped path matches no URI, getIndex gives 0 and the first entry is the
				// one given the tapped item's title, path and format details.
				index = getIndex(playSongList, currentPath);
				SongInfo currenSong = MusicUtil2.getSingleton(mContext)
						.sambafile2Song(currentPath);
				// Nothing is sent to the player when no metadata is found for the path or the list
				// is empty, so mSwitchPlayList stays true.
				if (currenSong != null && index < playSongList.size() && index >= 0) {
				
					playSongList.get(index).diskUuid = MusicConstant.BAIDUMUSIC;
					playSongList.get(index).isDetailed = false;
					playSongList.get(index).title = song.getName();
					playSongList.get(index).path = currentPath;
					playSongList.get(index).format = currenSong.format;
					playSongList.get(index).bitDepth = currenSong.bitDepth;
					playSongList.get(index).bitrate = currenSong.bitrate;
					playSongList.get(index).samplerate = currenSong.samplerate;
					MsgProtocol.getInstance().mediaPlayIndex(index, 1, null);
					MsgProtocol.getInstance().mediaPlaySong(playSongList.get(index), null);
					MsgProtocol.getInstance().clearAddToCurrentPlaylist2(0, playSongList, setPlaylistCbcb);
				} else {
					Log.i(TAG, "Current song donot get info !");
				}

				return null;
			}
		}

		protected void onPostExecute(ArrayList<Song> result) {
			super.onPostExecute(result);
		}
	}
	
	private SongInfo mSwitchPlaySong = null;
	/**
	 * Linear search for the first exact path match; an empty list or no match gives 0, not -1.
	 */
	private int getIndex(ArrayList<SongInfo> playSong, String currentPath) {
		for (int i = 0; i < playSong.size(); i++) {
			if (playSong.get(i).path.equals(currentPath)) {
				return i;
			}
		}
		return 0;
	}
	/**
	 * Any open dialog is closed first so at most one is showing; the context is cast to Activity,
	 * so it must be one.
	 */
	private void showLoadingDlg() {
		Log.d(TAG, "----show loading Dlg----");
		closeLoadingDlg();
		loadingDialog = null;
		loadingDialog = new SwitchLocalWaitView(
				(Activity) mContext, 
				mContext.getString(R.string.switchlocalplay));
		Log.d(TAG, "Show loading dlg!");
		loadingDialog.show();
	}
	private void closeLoadingDlg() {
		// Dismisses only a dialog that is still showing; the reference is kept, and showLoadingDlg
		// replaces it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();

		}
	}
}
