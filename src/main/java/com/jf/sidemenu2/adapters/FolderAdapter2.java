/*
 * Shows a list or grid of DLNA folders and files, tracks which rows are checked in edit mode, and
 * keeps the application's shared editSongs list in step with those checks. The layout manager's
 * span count is read in getItemViewType and decides both the inflated layout and which view ids
 * CustomHolder looks up. Checked state lives in a position-keyed map that setData rebuilds. The
 * selection methods and row taps rebuild editSongs as SongInfo entries for checked files only. The
 * playing song is highlighted by matching paths, and a separate AsyncTask path can load SMB images
 * through a shared memory cache.
 */
package com.jf.sidemenu2.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.interfaces.OnCheckBoxClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.interfaces.OnRecyclerItemLongClickListener;
import com.jf.sidemenu2.models.DlnaFileItem;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.MusicUtil2;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.protocol.Song;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

public class FolderAdapter2 extends BaseRecyclerAdapter<DlnaFileItem> {
	private String TAG = "FolderAdapter2";
	private OnCheckBoxClickListener mOnCheckBoxClickListener;
	/**
	 * Edit mode: when true, file rows show a checkbox instead of the more button, and a tap
	 * toggles the check instead of opening the item.
	 */
	public boolean visible = false;
	//当前选中position
	private Integer curSeleIndex = -1;
	//上一次选中position
	private Integer lastSeleIndex = -1;
	private int defaultImg;

	private int resource;
	/**
	 * Refreshed in getItemViewType and read in onCreateRecyclerViewHolder and findView, so all
	 * three must agree on the same value for a holder's layout and ids to match.
	 */
	private int spanCount;
	private Context context;
	private Callback mCallback;
	private GridLayoutManager mLayoutManager;
	private OnRecyclerItemClickListener onItemClickListener;
	private OnRecyclerItemLongClickListener onItemLongClickListener;
	/**
	 * Checked flag per adapter position, sorted by position; keys must cover 0..size-1 because
	 * bindData unboxes map.get(position) directly.
	 */
	private final TreeMap<Integer, Boolean> map;
	public RequestOptions options;
	private Bitmap mBitmap;
	private SlidingApplication application;

	public FolderAdapter2(Context mContext, GridLayoutManager mLayoutManager, Callback mCallback) {
		context = mContext;
		this.mCallback = mCallback;
		this.mLayoutManager = mLayoutManager;
		map = new TreeMap<>();

		application = SlidingApplication.getInstance();

		resource = R.mipmap.res_directory;
		defaultImg = R.mipmap.large_album_default;

		// Glide options that show the default album art while loading and on failure, and cache
		// every form on disk.
		options = new RequestOptions()
				.skipMemoryCache(false)
				.dontAnimate()
				.placeholder(defaultImg)
				.error(defaultImg)
				.diskCacheStrategy(DiskCacheStrategy.ALL);

		mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.large_album_default);
	}


	////////////////////////// BEGIN 全选，反选，多选相关  ///////////////////////////
	public void setData(ArrayList<DlnaFileItem> data) {
		// The map is rebuilt after new data so every position has a false entry; a missing key
		// would make setChecked in bindData unbox null and throw.
		super.setData(data);

		map.clear();
		for (int i = 0; i < mData.size(); i++) {

			map.put(i, false);
		}

		notifyDataSetChanged();
	}

	public ArrayList<DlnaFileItem> getListItems() {
		return (ArrayList<DlnaFileItem>) mData;
	}
	/**
	 * 全选，反选
	 */
	public void selectAll() {
		// Toggles: if every entry is already true the checks are cleared, otherwise all are set;
		// e.g. 3 rows with one unchecked become all checked. An empty map counts as all selected,
		// so nothing is added.
		boolean isAllSelect = true;
		Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
		for (Map.Entry<Integer, Boolean> mEntry : set) {
			if (!mEntry.getValue()) {
				isAllSelect = false;
				break;
			}
		}

		// editSongs is rebuilt from scratch, so after an invert it stays empty.
		application.editSongs.clear();

		//反选
		if (isAllSelect) {
			for (Map.Entry<Integer, Boolean> mEntry : set) {
				mEntry.setValue(false);
			}
		}
		else {
			//全选
			for (Map.Entry<Integer, Boolean> mEntry : set) {
				mEntry.setValue(true);
				DlnaFileItem s = mData.get(mEntry.getKey());
				if (s.isDir()) {
					// Folders are marked checked but never added to editSongs.
					continue;
				}
				application.editSongs.add(toSongInfo(s));
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * 全不选
	 */
	public void neverAll() {
		Log.i(TAG, "neverAll");
		Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
		for (Map.Entry<Integer, Boolean> mEntry : set) {
			mEntry.setValue(false);
		}

		// Cleared here as well, so editSongs never keeps songs whose checks were removed.
		application.editSongs.clear();

		notifyDataSetChanged();
	}

	/**
	 * 单选
	 */
	public void singleSelect(int position) {
		// Unlike the other selection methods this leaves editSongs untouched. Position should be a
		// valid index, since getCheckedNumber looks up mData for every key.
		Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
		for (Map.Entry<Integer, Boolean> mEntry : set) {
			mEntry.setValue(false);
		}
		map.put(position, true);
		notifyDataSetChanged();
	}

	/**
	 * 获取选中数量
	 */
	public int getCheckedNumber() {
		// Also rebuilds editSongs as a side effect; only checked non-folder rows count, e.g. {0:
		// true folder, 1: true file, 2: false} returns 1 with one song added.
		Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
		int number = 0;
		application.editSongs.clear();
		for (Map.Entry<Integer, Boolean> mEntry : set) {
			DlnaFileItem s = mData.get(mEntry.getKey());
			if (s.isDir()) {
				continue;
			}

			if (mEntry.getValue().booleanValue()) {
				if (number <= mData.size()) {
					number++;
					application.editSongs.add(toSongInfo(mData.get(mEntry.getKey())));
				}
			}
		}

		return number;
	}
	////////////////////////// END 全选，反选，多选相关  ///////////////////////////


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// RecyclerView asks for the view type before creating a holder, so this is where the
		// current span count is captured for the layout choice.
		spanCount = mLayoutManager.getSpanCount();

		return super.getItemViewType(position);
	}

	public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener){
		this.onItemClickListener = listener;
	}

	public void setRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener){
		this.onItemLongClickListener = listener;
	}

	@Override
	protected BaseRecyclerViewHolder onCreateRecyclerViewHolder(ViewGroup viewGroup, int viewType) {
		View view;
		// One span inflates the list row, which has artist and format fields; any other count
		// inflates the grid tile.
		if (spanCount == 1) {
			Log.i(TAG, "songs_item_layout1");
			view = LayoutInflater.from(context).inflate(R.layout.songs_item_layout1, viewGroup, false);
		} else {
			Log.i(TAG, "songs_item_layout3");
			view = LayoutInflater.from(context).inflate(R.layout.songs_item_layout3, viewGroup, false);
		}

		CustomHolder holder = new CustomHolder(view);

		return holder;
	}

	@Override
	public void bindData(BaseRecyclerViewHolder holder, final int position) {
		CustomHolder customHolder = (CustomHolder) holder;

		final DlnaFileItem mSong = mData.get(position);
		customHolder.nameTextView.setText(mSong.getName());

		// Null in the grid layout, where findView never looks it up.
		if (customHolder.artistTextView != null) {
			customHolder.artistTextView.setText(mSong.getPath());
		}

		// Folders never show a checkbox or more button; files swap between them with the edit mode
		// flag.
		if (!mSong.isDir()) {
			if (visible) {
				customHolder.cbChoice.setVisibility(View.VISIBLE);
				customHolder.rlMore.setVisibility(View.GONE);
			} else {
				customHolder.cbChoice.setVisibility(View.GONE);
				customHolder.rlMore.setVisibility(View.VISIBLE);
			}
		} else {
			customHolder.cbChoice.setVisibility(View.GONE);
			customHolder.rlMore.setVisibility(View.GONE);
		}

		customHolder.cbChoice.setChecked(map.get(position));

		// Highlight follows the player's current song by path, and curSeleIndex records that row
		// so select can refresh it later.
		if (isCurrPosition(mSong)) {
			curSeleIndex = position;
			customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.highlight_color));
		} else {
			customHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.device_text_color));
		}
		customHolder.rlSongItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener must be set before edit mode is used, as it is called without a
				// null check; the count it gets comes from getCheckedNumber, which also refreshes
				// editSongs.
				if (visible) {
					if (mSong.isDir()) {
						Toast.makeText(context, R.string.can_not_edit, Toast.LENGTH_SHORT).show();
					} else {
						map.put(position, !map.get(position).booleanValue());
						int count = getCheckedNumber();
						notifyItemChanged(position);
						mOnCheckBoxClickListener.onClick(view, count);
					}
				} else {
					if (onItemClickListener != null) {
						onItemClickListener.onRecyclerItemClick(position);
					}
				}
			}
		});


		// Folders get the folder icon both directly and through Glide, and their subtitle is
		// replaced by the folders label.
		if (mSong.isDir()) {
			customHolder.imageView.setImageResource(R.mipmap.res_directory);
			Glide.with(context).load(resource).into(customHolder.imageView);
			if (customHolder.artistTextView != null) {
				customHolder.artistTextView.setText(context.getString(R.string.folders));
			}
		} else {
			customHolder.imageView.setImageResource(R.mipmap.large_album_default);

			customHolder.rlMore.setVisibility(View.VISIBLE);
			customHolder.rlMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mCallback.moreClick(view, position);
				}
			});


		}

		customHolder.rlMyFavourite.setVisibility(View.GONE);
		// The tag lets code holding only the more view recover the row position.
		customHolder.rlMore.setTag(position);


		// Long press does nothing in edit mode or on folders; it returns true only when the
		// listener handled it, so the event is consumed just then.
		customHolder.rlSongItem.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (visible) {
					return false;
				}
				if (onItemLongClickListener != null) {
					if (mSong.isDir()) {
						return false;
					}
					onItemLongClickListener.onRecyclerItemLongClick(position);
					return true;
				}
				return false;
			}
		});
	}

	class CustomHolder extends BaseRecyclerViewHolder {
		TextView nameTextView;
		TextView artistTextView;
		ImageView imageView;
		CheckBox cbChoice;
		RelativeLayout rlMore;     //małe kropki - podmenu
		RelativeLayout rlSongItem;
		RelativeLayout rlMyFavourite;
		TextView tvFormat;

		public CustomHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void findView(View itemView) {
			// Same span test as onCreateRecyclerViewHolder; the grid branch leaves artistTextView
			// and tvFormat null.
			if (spanCount == 1) {
				imageView = (ImageView) itemView.findViewById(R.id.iv_songs1);
				nameTextView = (TextView) itemView.findViewById(R.id.tv_songs1);
				artistTextView = (TextView) itemView.findViewById(R.id.tv_artist);
				tvFormat = (TextView) itemView.findViewById(R.id.tv_format);
				cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice1);
				rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more1);
				rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item1);
				rlMyFavourite = (RelativeLayout) itemView.findViewById(R.id.rl_my_favourite);
			} else {
				imageView = (ImageView) itemView.findViewById(R.id.iv_songs);
				nameTextView = (TextView) itemView.findViewById(R.id.tv_songs);
				cbChoice = (CheckBox) itemView.findViewById(R.id.cb_choice);
				rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
				rlMyFavourite = (RelativeLayout) itemView.findViewById(R.id.rl_my_favourite);
				rlSongItem = (RelativeLayout) itemView.findViewById(R.id.rl_song_item);
				// Shrinks the tile to 80% while pressed and restores it on release or cancel;
				// returning false lets the click and long-click listeners still get the touch.
				rlSongItem.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							rlSongItem.setScaleX(0.8f);
							rlSongItem.setScaleY(0.8f);
						} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							rlSongItem.setScaleX(1);
							rlSongItem.setScaleY(1);
						}
						return false;
					}
				});
			}
		}
	}

	/**
	 * Refreshes the previous and new rows so both rebind; the colour itself is decided in bindData
	 * by isCurrPosition, not by these indexes.
	 */
	public void select(int position, int type) {
		lastSeleIndex = curSeleIndex;
		curSeleIndex = position;
		if (lastSeleIndex != -1) {
			this.notifyItemChanged(lastSeleIndex);
		}
		if (curSeleIndex != -1) {
			this.notifyItemChanged(curSeleIndex);
		}
	}

	/**
	 * The song the player gets for a checked file, built as FactoryDlnaView builds it for playback.
	 */
	private SongInfo toSongInfo(DlnaFileItem item) {
		SongInfo song = new SongInfo();
		song.diskUuid = MusicConstant.BAIDUMUSIC;
		song.isDetailed = false;
		song.path = item.getPath();
		song.title = item.getName();
		return song;
	}

	/**
	 * Matches on path alone, so every row with the playing song's path is highlighted.
	 */
	private boolean isCurrPosition(DlnaFileItem song) {
		SongInfo msong = application.playSongInfo.getCurSong();
		if(msong == null){
			return false;
		}

		if(msong.path.equals(song.getPath())){
			return true;
		}
		return false;
	}


	/**
	 * 设置文件格式
	 * @param song
	 * @param tvArtist
	 * @param tvFormat
	 */
	private void setFormatView(Song song, TextView tvArtist, TextView tvFormat){
		// Format details exist only in the list layout.
		if(spanCount != 1){
			return;
		}

		//网络歌曲
		if(song.getPath().startsWith("smb://")){
			if(song.getMusicType() == -1 || song.getMusicType() == 3){
				tvArtist.setVisibility(View.GONE);
				tvFormat.setVisibility(View.GONE);
				return;
			}
		}
		else {
			if(song.getMusicType() == -1){
				tvArtist.setText(song.getPath());
				tvFormat.setVisibility(View.GONE);
				return;
			}
			else if(song.getMusicType() == 3){
				tvArtist.setVisibility(View.GONE);
				tvFormat.setVisibility(View.GONE);
				return;
			}
		}

		tvArtist.setVisibility(View.VISIBLE);

		if(TextUtils.isEmpty(song.getArtist())){
			tvArtist.setText("unknown");
		}
		else {
			tvArtist.setText(song.getArtist());
		}

		tvFormat.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(song.getFormat())){
			tvFormat.setText("");
		}
		else {
			// Only MQA and DSD get a badge; any other format leaves the label empty.
			if (song.getFormat().equals("mqa")) {
				tvFormat.setText("MQA");
			} else if (MusicUtil2.isDsd(song.getFormat(), song.getBitDepth())) {
				tvFormat.setText("DSD");
			}
			else {
				tvFormat.setText("");
			}
		}
	}


	@Override
	public void onViewRecycled(BaseRecyclerViewHolder holder) {
		super.onViewRecycled(holder);

		// Clearing the Glide request keeps a recycled view from showing an image loaded for its
		// earlier row.
		if (holder instanceof CustomHolder) {
			final ImageView imageView = ((CustomHolder) holder).imageView;

			if (imageView != null) {
				GlideApp.with(context).clear(imageView);
			}
		}
	}

	public interface Callback {
		void moreClick(View view, int position);
	}


	public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
		this.mOnCheckBoxClickListener = listener;
	}


	////////////////////////////////////  显示图片  /////////////////////////////////////

	/**
	 * 是否取消正在执行的任务
	 *
	 * @param path
	 * @param imageView
	 * @return
	 */
	private boolean cancelPotentialTask(String path, ImageView imageView) {
		// Returns false when a task for the same path is already bound, so it keeps running; a
		// task for another path is cancelled and true is returned.
		DownLoadTask downLoadTask = getDownLoadTask(imageView);
		if (downLoadTask != null) {
			String bitmapPath = downLoadTask.path;
			if ((bitmapPath == null) || (!bitmapPath.equals(path))) {
				downLoadTask.cancel(true);
			} else {
				//同一个任务
				return false;
			}
		}
		//取消，任务不同
		return true;
	}

	/**
	 * 获取下载线程
	 *
	 * @param imageView
	 * @return
	 */
	private DownLoadTask getDownLoadTask(ImageView imageView) {
		// The running task is found through the view's current drawable, which is an AsyncDrawable
		// while a load is pending.
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getDownLoadTaskFromAsyncDrawable();
			}
		}

		return null;
	}

	/********************************* AsyncDrawable *******************************************/
	class AsyncDrawable extends BitmapDrawable {
		/**
		 * Held weakly so the placeholder drawable does not keep a finished task alive.
		 */
		private WeakReference<DownLoadTask> downLoadTaskWeakReference;

		public AsyncDrawable(Resources resources, Bitmap bitmap, DownLoadTask downLoadTask) {
			super(resources, bitmap);
			downLoadTaskWeakReference = new WeakReference<>(downLoadTask);
		}

		/**
		 * 获取下载线程
		 *
		 * @return
		 */
		private DownLoadTask getDownLoadTaskFromAsyncDrawable() {
			return downLoadTaskWeakReference.get();
		}
	}

	/************************************** DownLoadTask ************************************************/
	class DownLoadTask extends AsyncTask<String, Void, Bitmap> {
		String path;
		private WeakReference<ImageView> imageViewWeakReference;

		public DownLoadTask(ImageView imageView) {
			imageViewWeakReference = new WeakReference<>(imageView);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Stored so cancelPotentialTask can compare it with a newly requested path.
			path = params[0];
			Bitmap bitmap = getBitmapDrawableFromMemoryCache(path);
			if (bitmap != null) {
				return bitmap;
			}

			SmbFile smbFile;
			try {
				smbFile = new SmbFile(path);
				if (smbFile.isFile() && smbFile.exists()) {
					SmbFileInputStream in = new SmbFileInputStream(smbFile);
					BufferedInputStream bis = new BufferedInputStream(in);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Decodes at half width and height, e.g. a 1000x1000 cover becomes 500x500, a
					// quarter of the pixels.
					options.inSampleSize = 2;
					try {
						bitmap = BitmapFactory.decodeStream(bis, null, options);
					} finally {
						bis.close();
					}

					//添加缓存
					addBitmapDrawableToMemoryCache(path, bitmap);
				}
			} catch (MalformedURLException e) {
				// Any failure is only printed, and the bitmap stays null.
				e.printStackTrace();
			} catch (SmbException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		/**
		 * 获取绑定的ImageView
		 *
		 * @return
		 */
		private ImageView getAttachedImageView() {
			// The view is returned only if its drawable still points to this task, so a view
			// already reused for another path is not overwritten.
			ImageView imageView = imageViewWeakReference.get();

			if (imageView != null) {
				DownLoadTask downLoadTask = getDownLoadTask(imageView);
				if (this == downLoadTask) {
					return imageView;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Bitmap bitmap) {
			super.onPostExecute(bitmap);
			final ImageView imageView = getAttachedImageView();
			if (imageView == null) {
				return;
			}
			// A null result leaves the current image in place.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	private Bitmap getBitmapDrawableFromMemoryCache(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		return application.mMemoryCache.get(path);
	}

	private void addBitmapDrawableToMemoryCache(String path, Bitmap bitmap) {
		if (TextUtils.isEmpty(path)) {
			return;
		}

		// The first bitmap stored for a path is kept; later ones are dropped.
		if (getBitmapDrawableFromMemoryCache(path) != null) {
			return;
		}

		if (bitmap == null) {
			return;
		}

		application.mMemoryCache.put(path, bitmap);
	}


	////////////////////////////////////  显示图片  /////////////////////////////////////
}
