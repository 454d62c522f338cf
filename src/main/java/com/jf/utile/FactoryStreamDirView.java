/*
 * Shows one remote music directory as a paged, pull-to-load-more list and sends item taps to the
 * right screen. The constructor inflates the layout, wires the views and starts the first request
 * through AirableApi. Each response is copied into `dirlist` as directory entries. `INIT_RESOURCE`
 * is then posted to `handler`, which stops the refresh spinners, shows the empty state if needed
 * and binds or refreshes the adapter. Pulling up fetches the next 20-entry page by adding a `p`
 * query parameter. Because the constructor registers with EventBus, the owner must call
 * `onDestroy` to unregister and stop the retry loop.
 */
package com.jf.utile;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.UI.activity.StreamArtistActivity;
import com.jf.sidemenu2.UI.activity.StreamPlaylistActivity;
import com.jf.sidemenu2.UI.view.MyRefreshFooter;
import com.jf.sidemenu2.adapters.StreamDirsAdapter;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class FactoryStreamDirView {

	private static final String TAG = "FactoryStreamDirView";
	private SlidingApplication application;
	private View mView;
	private RecyclerView folderRecyclerView;
	/**
	 * Backing list shared by the adapter, the click handler and both network callbacks; the first
	 * load replaces it and each further page appends to it.
	 */
	private ArrayList<DirectoryInfo.ContentBean.EntriesBean> dirlist;
	private StreamDirsAdapter streamDirsAdapter;
	private View rootView;
	private Context mContext;
	private GridLayoutManager folderGridLayoutManager;
	private LinearLayout llRefreshing;
	private TextView tvRefreshing;
	private ProgressBar progressBar;
	private ImageView ivQuickPosition;
	private SmartRefreshLayout swipeRefreshLayout;
	private Callback callback;
	private String url = "";
	private DirectoryInfo.ContentBean.EntriesBean dir;
	/**
	 * Total page count, computed as the collection size divided by 20 and rounded up; it stays 0
	 * until a response carries a collection.
	 */
	private int page_num = 0;
	/**
	 * 1-based number of the last page requested; load-more increments it before fetching and
	 * decrements it again on failure.
	 */
	private int page_index = 1;
	/**
	 * Set only by `onDestroy`; `RELOAD_DIR_DATA` checks it so the retry-on-failure loop ends once
	 * the view is torn down.
	 */
	private boolean destroyed = false;

	public FactoryStreamDirView(Context mContext, DirectoryInfo.ContentBean.EntriesBean dir, View rootView, int resOurceFilelayout, Callback callback) {
		Log.i(TAG, "---------FactoryStreamDirView--------");
		this.mContext = mContext;
		this.rootView = rootView;
		this.callback = callback;
		this.dir = dir;
		this.url = dir.getUrl();
		application = SlidingApplication.getInstance();
		mView = View.inflate(this.mContext, resOurceFilelayout, null);

		// `initView` must run before `loadDirData`, which writes to `llRefreshing` and
		// `tvRefreshing` straight away.
		initView();
		initListener();
		loadDirData();

		EventBus.getDefault().register(this);
	}

	private void initView() {
		// One column means list mode; `setListMode` switches between 1 and 3 columns.
		folderGridLayoutManager = new GridLayoutManager(mContext, 1);

		dirlist = new ArrayList<>();
		streamDirsAdapter = new StreamDirsAdapter(mContext, folderGridLayoutManager);
		streamDirsAdapter.setFooterView(mContext,R.layout.footer_item);
		folderRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_folder);
		folderRecyclerView.setLayoutManager(folderGridLayoutManager);
		llRefreshing = (LinearLayout) mView.findViewById(R.id.ll_refreshing);
		tvRefreshing = (TextView) mView.findViewById(R.id.tv_refreshing);
		progressBar = (ProgressBar) mView.findViewById(R.id.progressbar);
		ivQuickPosition = (ImageView) mView.findViewById(R.id.iv_quick_position);
		ivQuickPosition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		swipeRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(true));
		swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				Log.i(TAG, "onRefresh");
				// A pull-down only closes the header after 200 ms; it does not re-request the
				// directory.
				refreshLayout.finishRefresh(200);
			}
		});
		swipeRefreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
		swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				Log.i(TAG, "onLoadMore---next 20---page_index = " + page_index);
				// The index is advanced first, so it names the page being fetched; for example,
				// with `page_num` 3 and pages 1 and 2 loaded, the next pull fetches page 3 and the
				// one after hits the else branch.
				page_index++;
				if(page_index <= page_num){
					Log.i(TAG, "onLoadMore---page_index = " + page_index);
					String newUrl = "";
					// Builds the page URL: "base?a=1" becomes "base?a=1&p=3" and "base" becomes
					// "base?p=3".
					if(url.contains("?")){
						newUrl = url + "&p=" + page_index;
					}else{
						newUrl = url + "?p=" + page_index;
					}
					Log.i(TAG, "onLoadMore---next page url = " + newUrl);
					AirableApi.getInstance().getTidalInstance().openTidalPlaylist(newUrl, new MyCallback<PlayListInfo>() {
						@Override
						public void onSuccess(PlayListInfo playListInfo) {
							Log.i(TAG, "---openTidalPlaylist is success!");
							if (playListInfo != null && playListInfo.getContent() != null) {
								Log.i(TAG, "--playlist  page_index = "+page_index);
								List<PlayListInfo.ContentBean.EntriesBean> playlist = playListInfo.getContent().getEntries();
								if(playlist != null){
									Log.i(TAG, "--playlist  new dir list = "+playlist.size());
									// Artist and roles are copied here as well, so appended
									// entries keep them for the artist tap path.
									for (PlayListInfo.ContentBean.EntriesBean playlistEntry: playlist) {
										DirectoryInfo.ContentBean.EntriesBean bean = new DirectoryInfo.ContentBean.EntriesBean();
										bean.setTitle(playlistEntry.getTitle());
										bean.setUrl(playlistEntry.getUrl());
										bean.setId(playlistEntry.getId());
										bean.setContains(playlistEntry.getContains());
										bean.setImages(playlistEntry.getImages());
										bean.setArtist(playlistEntry.getArtist());
										bean.setRoles(playlistEntry.getRoles());
										FactoryStreamDirView.this.dirlist.add(bean);
									}
								}
							}
							// Posted whether or not the page had entries, so the load-more footer
							// is always closed by `INIT_RESOURCE`.
							handler.sendEmptyMessage(INIT_RESOURCE);
						}

						@Override
						public void onFailure(Call<PlayListInfo> call, Throwable t) {
							super.onFailure(call, t);
							Log.i(TAG, "---load nest page is failed!");
							// Rolls the index back so the next pull retries the same page.
							page_index--;
							refreshLayout.finishLoadMore();
						}
					});
				}else{
					// Clamps the index after overshooting, so further pulls keep landing in this
					// branch and keep the footer in its no-more-data state.
					page_index = page_num;
					refreshLayout.setNoMoreData(true);
					refreshLayout.finishLoadMore();
					//提示加载完成
					Log.i(TAG, "data already load complete!");
				}
				refreshLayout.finishRefresh(1000);
			}
		});
		swipeRefreshLayout.setEnableOverScrollDrag(true);
		swipeRefreshLayout.setDisableContentWhenRefresh(true);
		folderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
	}

	private Handler mHandler = new Handler();
	/**
	 * Hides the quick-position icon when run; `onDestroy` clears `mHandler`'s queue.
	 */
	private Runnable mLetterThread = new Runnable() {
		@Override
		public void run() {
			if (ivQuickPosition != null) {
				ivQuickPosition.setVisibility(View.GONE);
			}
		}
	};

	private void initListener() {
		streamDirsAdapter.setRecyclerItemClickListener(position -> {
			Log.i(TAG, "fileSongs=" + dirlist.size() + "  position=" + position);
			DirectoryInfo.ContentBean.EntriesBean fileLocal = dirlist.get(position);
			Log.i(TAG, "you click item title = " + fileLocal.getTitle());

			//文件夹
			String dirType = "";
			// Picks the route: the first `contains` value, such as "content:tracks", wins; if it
			// is absent or empty, the second element of the id list (such as "artist") decides.
			if(fileLocal.getContains() != null && fileLocal.getContains().size() > 0){
				dirType = fileLocal.getContains().get(0);
			}
			Log.i(TAG, "dirType = " + dirType);
			if (TextUtils.isEmpty(dirType)) {
				//Tidal文件夹
				String type = "";
				if(fileLocal.getId() != null && fileLocal.getId().size() > 1){
					type = fileLocal.getId().get(1);
				}
				Log.i(TAG, "type = "+type);
				// A "directory" id opens in place via the owner's `replaceView`; album and
				// playlist ids open a track list, and artist ids open the artist screen.
				if(type.equals("directory")){
					callback.replaceView(fileLocal);
				}else if(type.equals("album") || type.equals("playlist")){
					Intent intent = new Intent(mContext, StreamPlaylistActivity.class);
					intent.putExtra("type", 0);
					intent.putExtra("directory", fileLocal);
					mContext.startActivity(intent);
				}else if(type.equals("artist")){
					Intent intent = new Intent(mContext, StreamArtistActivity.class);
					// The artist screen takes a playlist entry, so the fields are copied across
					// from the directory entry.
					PlayListInfo.ContentBean.EntriesBean entry = new PlayListInfo.ContentBean.EntriesBean();
					entry.setTitle(fileLocal.getTitle());
					entry.setUrl(fileLocal.getUrl());
					entry.setArtist(fileLocal.getArtist());
					entry.setRoles(fileLocal.getRoles());
					entry.setContains(fileLocal.getContains());
					entry.setImages(fileLocal.getImages());
					intent.putExtra("artist",entry);
					mContext.startActivity(intent);
				}
			}else if(dirType.equals("content:tracks")){
				Intent intent = new Intent(mContext, StreamPlaylistActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("directory", fileLocal);
				mContext.startActivity(intent);
			}else if(dirType.equals("content:albums") || dirType.equals("content:playlists")){
				// The cast requires the context passed to the constructor to be a
				// `StreamActivity`; any other context throws `ClassCastException` here.
				if(mContext != null)
					((StreamActivity) mContext).showAlbumsFragment(fileLocal);
				else{
					Log.i(TAG, "onRecyclerViewAllClick----streamTidalActivity showAlbumsFragment IS  null!");
				}
			}else if(dirType.equals("content:artists")){
				if(mContext != null)
					((StreamActivity) mContext).showArtistsFragment(fileLocal);
				else{
					Log.i(TAG, "onRecyclerViewAllClick----streamTidalActivity showAlbumsFragment IS  null!");
				}
			}else{
				Log.i(TAG, "dirType is other string");
			}
		});
	}

	public final View getView() {
		return mView;
	}

	private ArrayList<SongInfo> openLocalDir(String dirPath) {
		return null;
	}

	private static final int INIT_RESOURCE = 1;
	private static final int FRESH_SONG_LIST = 2;
	private static final int RELOAD_DIR_DATA = 3;

	/**
	 * Built with the default constructor, so it is tied to the looper of the thread that creates
	 * this object. Network callbacks route their view updates through it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case INIT_RESOURCE:
					Log.i(TAG, "start  INIT_RESOURCE");
					// Guards against a message arriving after the views were never set up.
					if (swipeRefreshLayout == null) return;
					Log.i(TAG, "recv INIT_RESOURCE mag");
					swipeRefreshLayout.finishRefresh();
					swipeRefreshLayout.finishLoadMore();
					// An empty list after loading shows the "no file list" text in the overlay
					// instead of hiding it.
					if (dirlist.size() > 0) {
						setRefreshState(true, STATE_NULL);
					} else {
						setRefreshState(false, STATE_NULL);
					}
					Log.i(TAG, "INIT_RESOURCE--->dirlist  size = "+dirlist.size());
					streamDirsAdapter.setData(dirlist);
					// The adapter has no observers until it is first attached, so the first result
					// sets the adapter and later results only notify it.
					if(!streamDirsAdapter.hasObservers()){
						folderRecyclerView.setAdapter(streamDirsAdapter);
					}else{
						streamDirsAdapter.notifyDataSetChanged();
					}
					break;
				case FRESH_SONG_LIST:
					Log.i(TAG, "start  FRESH_SONG_LIST");
					if(streamDirsAdapter != null)
						streamDirsAdapter.notifyDataSetChanged();
					break;
				case RELOAD_DIR_DATA:
					// Retries the initial load after each failure, every 200 ms, until a request
					// succeeds or `onDestroy` runs.
					if (!destroyed) loadDirData();
					break;
			}
		}
	};
	int index = 0;

	long tt = System.currentTimeMillis();

	private void loadDirData() {
		Log.i(TAG, " ------- loadDirData -------url = "+url);
		// Shows the overlay with a plain loading text while the request is in flight;
		// `INIT_RESOURCE` hides or relabels it afterwards.
		llRefreshing.setVisibility(View.VISIBLE);
		tvRefreshing.setText("Loading...");
		AirableApi.getInstance().getTidalInstance().openTidalPlaylist(url, new MyCallback<PlayListInfo>() {
			@Override
			public void onSuccess(PlayListInfo playListInfo) {
				Log.i(TAG, "---openTidalPlaylist is success!");
				if(playListInfo != null && playListInfo.getContent() != null){
					Log.i(TAG, "--playlist  title = "+playListInfo.getTitle());
					if(playListInfo.getContent().getCollection() != null){
						Log.i(TAG, "--playlist  size = "+playListInfo.getContent().getCollection().getSize());
						int tracksNum = playListInfo.getContent().getCollection().getSize();
						// Rounds up to whole pages: 45 tracks gives 45/20 = 2, and the remainder
						// of 5 adds a third page.
						page_num = tracksNum/20;
						if(tracksNum%20 > 0){
							page_num++;
						}
						Log.i(TAG, "--playlist  page num = "+page_num);
						page_index = 1;
						Log.i(TAG, "--playlist  page_index  = "+page_index);
					}
					List<PlayListInfo.ContentBean.EntriesBean> playlist = playListInfo.getContent().getEntries();
					// The list is cleared only when entries arrived, so an empty or entry-less
					// response keeps whatever was shown before.
					if(playlist != null && playlist.size() > 0){
						Log.i(TAG, "dir num = "+playlist.size());
						dirlist.clear();
						for (PlayListInfo.ContentBean.EntriesBean playlistEntry: playlist) {
							DirectoryInfo.ContentBean.EntriesBean bean = new DirectoryInfo.ContentBean.EntriesBean();
							bean.setTitle(playlistEntry.getTitle());
							bean.setUrl(playlistEntry.getUrl());
							bean.setId(playlistEntry.getId());
							bean.setContains(playlistEntry.getContains());
							bean.setImages(playlistEntry.getImages());
							dirlist.add(bean);
						}
					}
				}else{
					Log.i(TAG, "--playListInfo.getContent() == null ");
				}
				// Sent on success even when the content is null, so the spinners always stop and
				// the empty state can show.
				handler.sendEmptyMessage(INIT_RESOURCE);
			}

			@Override
			public void onFailure(Call<PlayListInfo> call, Throwable t) {
				super.onFailure(call, t);
				Log.i(TAG, "---openTidalPlaylist is failed!");
				// A failure never reaches `INIT_RESOURCE`; instead it schedules a fresh
				// `loadDirData` through the handler.
				handler.sendEmptyMessageDelayed(RELOAD_DIR_DATA, 200);
			}
		});
	}

	private static final int STATE_NULL = 0;
	private static final int STATE_UNCONNECTED = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * `z` true hides the overlay. `z` false shows it with a message and a progress bar chosen by
	 * `state`; a state outside the three constants leaves the text and bar as they were.
	 */
	private void setRefreshState(boolean z, int state) {
		if (llRefreshing == null) {
			Log.i(TAG, "llRefreshing == null");
			return;
		}
		Log.i(TAG, "setRefreshState = "+z);
		if (z) {
			llRefreshing.setVisibility(View.GONE);
		} else {
			llRefreshing.setVisibility(View.VISIBLE);
			if (state == STATE_NULL) {
				progressBar.setVisibility(View.GONE);
				tvRefreshing.setText(R.string.not_get_file_list);
			} else if (state == STATE_UNCONNECTED) {
				progressBar.setVisibility(View.GONE);
				tvRefreshing.setText(R.string.unconnect_not_file_list);
			} else if (state == STATE_LOADING) {
				progressBar.setVisibility(View.VISIBLE);
				tvRefreshing.setText(R.string.load_the_file_list);
			}
		}
	}

	/**
	 * Implemented by the owning screen. This class calls `replaceView` when a directory entry is
	 * tapped and `setReModeIcon` when the column count changes.
	 */
	public interface Callback {
		void longClick(RecyclerView recyclerView, int position);

		void oneBoxClick(int position, ArrayList<SongInfo> tidalTracks);

		//设置RecyclerView显示列表的UI模式 图标的方式 X列
		void setReModeIcon(int recyerModeInt);

		void replaceView(DirectoryInfo.ContentBean.EntriesBean fileLocal);
	}

	/**
	 * 列表显示
	 */
	public void setListMode() {
		if (folderRecyclerView != null) {
			if (streamDirsAdapter != null) {
				// Re-attaches the adapter, then toggles between 1 and 3 columns. The new count is
				// stored under "folder_song_mode" and reported to the owner so it can update its
				// mode icon.
				folderRecyclerView.setAdapter(streamDirsAdapter);
				if(folderGridLayoutManager.getSpanCount() == 1){
					folderGridLayoutManager.setSpanCount(3);
					SharePreferenceUtil.setPrefInt(mContext, "folder_song_mode", 3);
					callback.setReModeIcon(3);
				}else{
					folderGridLayoutManager.setSpanCount(1);
					SharePreferenceUtil.setPrefInt(mContext, "folder_song_mode", 1);
					callback.setReModeIcon(1);
				}
			}
		}
	}

	public void btnSelectAll() {
		//此页面不需要实现
	}

	public void btnNeverAll(boolean isNever) {
		Log.i(TAG, "neverAll");
		//此页面不需要实现
	}

	/**
	 * 播放状态改变时，刷新列表
	 * 歌曲列表有变化，需要刷新
	 *
	 * @param messageToAll
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageToAll messageToAll) {
		String message = messageToAll.getMessage();
		if (TextUtils.isEmpty(message)) return;

		messageToAll.getCmdParam();
		// Only "msg_update_song_change" is handled. It notifies the adapter immediately and again
		// through `handler`'s `FRESH_SONG_LIST`.
		switch (message) {
			case "msg_update_song_change":
				streamDirsAdapter.notifyDataSetChanged();
				handler.sendEmptyMessage(FRESH_SONG_LIST);
				break;
		}
	}

	/**
	 * Both handler queues are cleared here and reloads stop. Unregistering pairs with the
	 * registration in the constructor.
	 */
	public void onDestroy() {
		destroyed = true;
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
	}
}
