/*
 * Shows a popup with one song's details: size, album, format, bit rate, bit depth, sample rate,
 * channels, path, genre, date and play length. setDetailInfo picks a route from the song's
 * diskUuid and isDetailed flag. Samba and Baidu songs are probed by MsgProtocol.parseMusicFile on
 * a new thread while a progress layout shows. Some local songs are probed on the calling thread,
 * and the rest go to MsgProtocol.parseSong with the onParseSong callback. Every background route
 * writes the shared currSong and then posts INIT_RESOURCE, and the handler hides the progress and
 * redraws through setViewSongInfo.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.MainActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.sidemenu2.widget.BasePopupWindow;
import com.jf.utile.MusicUtil2;
import com.jf.utile.ViewUtil;
import com.sollenex.msgmodule.FileManage;
import com.sollenex.msgmodule.data.ProbeSongInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.protocol.MsgProtocol;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Popup whose text views all read from currSong, so any route that changes currSong must end in
 * setViewSongInfo for the change to show.
 */
public class SongInfoWindow extends BasePopupWindow {

	private View mMenuView;
	private RelativeLayout rlProgress;
	private TextView tvDetailTime, tvDetailSize, tvDetailAlbum, tvDetailFormat, tvDetailBit, tvDetailDepth, tvDetailStyle, tvDetailSampling,
			tvDetailChannel,tvDetailPath,tvTotalTime;
	private Context context;
	/**
	 * Song being shown; set by setDetailInfo and overwritten by probe threads and by onParseSong,
	 * then read by setViewSongInfo.
	 */
	private SongInfo currSong;

	/**
	 * The only message code the handler acts on; it means currSong is ready to be drawn.
	 */
	private static final int INIT_RESOURCE = 0;
	private static final String TAG = "SongInfoWindow";
	private SlidingApplication application;
	/**
	 * Interrupted and cleared by stopThread when set.
	 */
	private Thread mThread = null;

	/**
	 * The layout is inflated and its views are looked up before setContentView, so every view
	 * field is set once the constructor returns.
	 */
	public SongInfoWindow(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.i(TAG, "SongInfoWindow");
		// Inflated without a parent; the popup window becomes its container through
		// setContentView.
		mMenuView = inflater.inflate(R.layout.detail_layout, null);
		application = SlidingApplication.getInstance();
		initView();
		setContentView(mMenuView);
	}

	private void initView() {
		rlProgress = (RelativeLayout) mMenuView.findViewById(R.id.rl_progress);
		tvDetailSize = (TextView) mMenuView.findViewById(R.id.tv_detail_size);
		tvDetailAlbum = (TextView) mMenuView.findViewById(R.id.tv_detail_album);
		tvDetailFormat = (TextView) mMenuView.findViewById(R.id.tv_detail_format);
		tvDetailBit = (TextView) mMenuView.findViewById(R.id.tv_detail_bit);
		tvDetailDepth = (TextView) mMenuView.findViewById(R.id.tv_detail_depth);
		tvDetailSampling = (TextView) mMenuView.findViewById(R.id.tv_detail_sampling);
		tvDetailChannel = (TextView) mMenuView.findViewById(R.id.tv_detail_channel);
		tvDetailStyle = (TextView) mMenuView.findViewById(R.id.tv_detail_style);
		tvDetailTime = (TextView) mMenuView.findViewById(R.id.tv_detail_time);
		tvTotalTime = (TextView) mMenuView.findViewById(R.id.tv_total_time);
		tvDetailPath = (TextView) mMenuView.findViewById(R.id.tv_detail_path_text);
	}

	/**
	 * A null song returns without touching the views. For detailed songs the known data is drawn
	 * at once and may then be refreshed; for others currSong is filled by a probe or a parse
	 * request before it is drawn.
	 */
	public void setDetailInfo(final SongInfo songInfo) {
		Log.i(TAG, "------setDetailInfo-------");
		if(songInfo == null){
			Log.i(TAG, "song IS NULL");
			return;
		}
		// Detailed songs from sources other than Samba CUE tracks and Baidu are only drawn and get
		// no further probe.
		if(songInfo.isDetailed){
			Log.i(TAG, "this song isDetailed is true");
			this.currSong = songInfo;
			setViewSongInfo();
			// Only Samba tracks of the CUE file type are re-probed here, because their length must
			// be rebuilt from start and end times.
			if(songInfo.diskUuid.equals(MusicConstant.SAMBAMUSIC) && songInfo.fileType == SongInfo.FILE_TYPE_CUE){
				rlProgress.setVisibility(View.VISIBLE);
				new Thread(() -> {
					Log.i(TAG, "this song is Samba song path = " + songInfo.path+"/"+songInfo.filename);
					ProbeSongInfo probeSongInfo = MsgProtocol.getInstance().parseMusicFile(songInfo.path + "/" + songInfo.filename,"");
					if (null != probeSongInfo) {
						Log.i(TAG, "this song bitrate = " + probeSongInfo.bitrate);
						Log.i(TAG, "this song samplerate = " + probeSongInfo.samplerate);
						Log.i(TAG, "this song size = " + probeSongInfo.size);
						Log.i(TAG, "this song album_artist = " + probeSongInfo.album_artist);
						Log.i(TAG, "this song album = " + probeSongInfo.album);
						Log.i(TAG, "this song duration = " + probeSongInfo.duration);

						// currSong can be replaced by another call while the probe runs, so it is
						// checked again inside the thread.
						if (null == currSong) {
							currSong = new SongInfo();
						}
						// The probe result is copied onto currSong, and then size is set directly
						// from the probe.
						application.mToolsUtil.probeSongInfo2SongInfo(currSong, probeSongInfo);
						currSong.size = probeSongInfo.size;
						// Recomputed after the probe copy, when an end time is set, so the shown length is this track's
						// start/end span. For example, start 60000 and end 240000 give 180000.
						if (currSong.endTime != 0) {
							currSong.duration = currSong.endTime - currSong.startTime;
						}
					}

					// Removing before sending leaves at most one pending refresh, so several
					// finishing threads cause one redraw each instead of piling up.
					handler.removeMessages(INIT_RESOURCE);
					handler.sendEmptyMessage(INIT_RESOURCE);
				}).start();
			}else if(songInfo.diskUuid.equals(MusicConstant.BAIDUMUSIC)){
				rlProgress.setVisibility(View.VISIBLE);
				new Thread(() -> {
					Log.i(TAG, "this song is baidu song path = " + songInfo.playUrl);
					ProbeSongInfo probeSongInfo = MsgProtocol.getInstance().parseMusicFile(songInfo.playUrl, "");
					if (null != probeSongInfo) {
						Log.i(TAG, "this song bitrate = " + probeSongInfo.bitrate);
						Log.i(TAG, "this song samplerate = " + probeSongInfo.samplerate);
						Log.i(TAG, "this song size = " + probeSongInfo.size);
						Log.i(TAG, "this song album_artist = " + probeSongInfo.album_artist);
						Log.i(TAG, "this song album = " + probeSongInfo.album);
						Log.i(TAG, "this song duration = " + probeSongInfo.duration);
					}
					if (null == currSong) {
						currSong = new SongInfo();
					}
					application.mToolsUtil.probeSongInfo2SongInfo(currSong, probeSongInfo);

					handler.removeMessages(INIT_RESOURCE);
					handler.sendEmptyMessage(INIT_RESOURCE);
				}).start();
			}
		}else{
			// currSong is set before any branch so that setViewSongInfo and parseSong below work
			// on this song.
			this.currSong = songInfo;
			Log.i(TAG, "this song isDetailed is false");
			Log.i(TAG, "this song path = " + songInfo.path+"/"+songInfo.filename);
			Log.i(TAG, "this song filename = " + songInfo.filename);
			Log.i(TAG, "this song title = " + songInfo.title);
			Log.i(TAG, "this song diskUuid = " + songInfo.diskUuid);
			Log.i(TAG, "this song filetype = " + songInfo.fileType);
			// Non-detailed Samba songs take the probed size, with no CUE length adjustment.
			if(songInfo.diskUuid.equals(MusicConstant.SAMBAMUSIC)){
				rlProgress.setVisibility(View.VISIBLE);
				new Thread(() -> {
					Log.i(TAG, "this song is Samba song path = " + songInfo.path+"/"+songInfo.filename);
					ProbeSongInfo probeSongInfo = MsgProtocol.getInstance().parseMusicFile(songInfo.path + "/" + songInfo.filename,"");
					if (null != probeSongInfo) {
						Log.i(TAG, "this song bitrate = " + probeSongInfo.bitrate);
						Log.i(TAG, "this song samplerate = " + probeSongInfo.samplerate);
						Log.i(TAG, "this song size = " + probeSongInfo.size);
						Log.i(TAG, "this song album_artist = " + probeSongInfo.album_artist);
						Log.i(TAG, "this song album = " + probeSongInfo.album);
						Log.i(TAG, "this song duration = " + probeSongInfo.duration);

						if(null == currSong){
							currSong = new SongInfo();
						}
						application.mToolsUtil.probeSongInfo2SongInfo(currSong,probeSongInfo);
						currSong.size = probeSongInfo.size;
					}
					handler.removeMessages(INIT_RESOURCE);
					handler.sendEmptyMessage(INIT_RESOURCE);
				}).start();
			}else if(songInfo.diskUuid.equals(MusicConstant.BAIDUMUSIC)){
				rlProgress.setVisibility(View.VISIBLE);
				Log.i(TAG, "this song old size  = " + songInfo.size);
				new Thread(() -> {
					Log.i(TAG, "this song is baidu song path = " + songInfo.playUrl);
					ProbeSongInfo probeSongInfo = MsgProtocol.getInstance().parseMusicFile(songInfo.playUrl,"");
					if (null != probeSongInfo) {
						Log.i(TAG, "this song bitrate = " + probeSongInfo.bitrate);
						Log.i(TAG, "this song samplerate = " + probeSongInfo.samplerate);
						Log.i(TAG, "this song size = " + probeSongInfo.size);
						Log.i(TAG, "this song album_artist = " + probeSongInfo.album_artist);
						Log.i(TAG, "this song album = " + probeSongInfo.album);
						Log.i(TAG, "this song duration = " + probeSongInfo.duration);
						Log.i(TAG, "this song size  = " + probeSongInfo.size);
					}
					if(null == currSong){
						currSong = new SongInfo();
					}
					application.mToolsUtil.probeSongInfo2SongInfo(currSong,probeSongInfo);
					// A size already on the incoming song wins; the probed size is used only when
					// that size is 0. For example, an old size of 0 and a probed size of 4200000
					// leave 4200000.
					if(songInfo.size != 0){
						currSong.size = songInfo.size;
					}else if (null != probeSongInfo){
						currSong.size = probeSongInfo.size;
					}

					handler.removeMessages(INIT_RESOURCE);
					handler.sendEmptyMessage(INIT_RESOURCE);
				}).start();
			}else if(songInfo.diskUuid.equals(MusicConstant.LOCALMUSIC)){
				Log.i(TAG, "MusicConstant.LOCALMUSIC  --- this song is normal song path = " + songInfo.path);
				// Local songs whose path begins with the HTTP server address are probed at once on
				// the calling thread, with no progress layout and no handler message.
				if(songInfo.path.startsWith(MainActivity.httpSvrIp)){
					String deviceIpPath = songInfo.path.replace(MainActivity.httpSvrIp, "");
					Log.i(TAG, "MusicConstant.LOCALMUSIC  --- after song path = " +deviceIpPath+"/"+songInfo.filename);
					// Fields are copied one by one, and the view is redrawn only when the probe
					// returns a result; a null result leaves the views as they were.
					ProbeSongInfo probeSongInfo = MsgProtocol.getInstance().parseMusicFile(songInfo.path + "/" + songInfo.filename,"");
					if (null != probeSongInfo) {
						Log.i(TAG, "Single song title = " + probeSongInfo.title);
						Log.i(TAG, "Single song samplerate = " + probeSongInfo.samplerate);
						Log.i(TAG, "Single song album =" + probeSongInfo.album);
						currSong.size = probeSongInfo.size;
						currSong.bitrate = probeSongInfo.bitrate;
						currSong.bitDepth = probeSongInfo.bitdepth;
						currSong.artist = probeSongInfo.artist;
						currSong.album = probeSongInfo.album;
						currSong.date = probeSongInfo.date;
						currSong.genre = probeSongInfo.genre;
						currSong.duration = probeSongInfo.duration;
						currSong.samplerate = probeSongInfo.samplerate;
						currSong.format = probeSongInfo.format;
						currSong.channels = probeSongInfo.channels;
						setViewSongInfo();
					}else{
						Log.i(TAG, "single song ProbeSongInfo is null ");
					}
				}else{
					Log.i(TAG, "MusicConstant.LOCALMUSIC  --- other phone song = " + songInfo.path);
					// Songs from other phones are parsed remotely, and the result comes back
					// through onParseSong.
					MsgProtocol.getInstance().parseSong(currSong,onParseSong,null);
				}
			}else{
				Log.i(TAG, " other song this song is normal song path = " + songInfo.path);
				// Any other source also uses the remote parse with the same callback.
				MsgProtocol.getInstance().parseSong(currSong,onParseSong,null);
			}
		}
	}

    /**
     * Built as a field initializer, so it exists before the constructor body runs and before any
     * parseSong request.
     */
    private FileManage.ParseSongCb onParseSong = new FileManage.ParseSongCb() {

		@Override
		public int onParseSong(List<SongInfo> songs, Object context,IMsgModuleConstants.TransmitStatus status) {
			Log.i(TAG, "onParseSong:status =  "+status);
			if(null == songs){
				Log.i(TAG, "onParseSong:songs == null ");
				return 0;
			}
			// A timeout only logs, so the progress layout and the view stay as they were.
			if (status == IMsgModuleConstants.TransmitStatus.status_success) {
				long start = System.currentTimeMillis();
				for (SongInfo f : songs) {
					// only a single returned song is taken over
					if (songs.size() > 1) {
						continue;
                    }
					currSong = f;
				}
				// The redraw is posted even when no song was taken over, for example with an empty
				// list, in which case the current song is drawn again.
				handler.removeMessages(INIT_RESOURCE);
				handler.sendEmptyMessage(INIT_RESOURCE);
			} else if (status == IMsgModuleConstants.TransmitStatus.status_timeout){
				Log.i(TAG,"onParseSong : time out");
			}
			return 0;
		}
	};

	/**
	 * Built with no looper argument, so it runs on the looper of the thread that creates the
	 * window; callbacks and probe threads reach the views only through it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case INIT_RESOURCE:
					// The progress layout is hidden before the redraw so the details replace the
					// spinner.
					if (mThread != null) {
						stopThread();
					}
					if (rlProgress != null) {
						rlProgress.setVisibility(View.GONE);
					}
					Log.i(TAG, "Recv INIT_RESOURCE msg ---setViewSongInfo");
					setViewSongInfo();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * A null currSong leaves every view untouched. Each text field falls back to "unknown" or a
	 * bare unit when its value is missing or out of range.
	 */
	private void setViewSongInfo() {
		Log.i(TAG, "=----------setViewSongInfo-----------------= ");
		if(null == currSong){
			Log.i(TAG, " currSong is null");
			return;
		}
		Log.i(TAG,"currSong bitrate = " +currSong.bitrate);
		Log.i(TAG,"currSong samplerate = " +currSong.samplerate);
		Log.i(TAG,"currSong size = " +currSong.size);
		Log.i(TAG,"currSong album_artist = " +currSong.artist);
		Log.i(TAG,"currSong album = " +currSong.album);
		Log.i(TAG,"currSong duration = " +currSong.duration);
		Log.i(TAG,"currSong fileType = " +currSong.fileType);
		Log.i(TAG,"currSong startTime = " +currSong.startTime);
		Log.i(TAG,"currSong endTime = " +currSong.endTime);
		// Sizes below one MiB show two decimals, rounded half up, so 524288 bytes gives "0.50M".
		if (currSong.size < 1048576) {
			BigDecimal    b1   =   BigDecimal.valueOf(currSong.size);
			BigDecimal    b2   =   new BigDecimal("1048576");
			BigDecimal    result = b1. divide(b2,2, RoundingMode.HALF_UP);
			tvDetailSize.setText(result.toString() + "M");
		} else {
			// Sizes of one MiB or more use integer division and drop the remainder, so 5500000
			// bytes gives "5M".
			tvDetailSize.setText(currSong.size / 1048576 + "M");
		}
 		if(TextUtils.isEmpty(currSong.album)){
			tvDetailAlbum.setText("" + "unknown");
		}else{
			tvDetailAlbum.setText("" + currSong.album);
		}
		String format = TextUtils.isEmpty(currSong.format) ? "unknown" : currSong.format;
		tvDetailFormat.setText(format);
		String bitrate ;
		// The bounds are strict: a bit rate of 1000 or lower, or exactly 1000000, shows only "bps"
		// with no number.
		if (currSong.bitrate > 1000000 ){
			bitrate = MusicUtil2.getSingleton(context)
					.formatRateOne(currSong.bitrate) + "Mbps";
		}else if (currSong.bitrate > 1000 && currSong.bitrate < 1000000){
			bitrate = MusicUtil2.getSingleton(context)
					.formatRateOne(currSong.bitrate) + "Kbps";
		}else {
			bitrate = "bps";
		}
		tvDetailBit.setText(bitrate);
		int bitsVule = currSong.bitDepth;
		tvDetailDepth.setText(bitsVule + "Bit");
		String samVule ;
		int sam = currSong.samplerate;
		// For example, a 1-bit DSD file reporting 352800 becomes 2822400 and lands in the MHz
		// branch.
		if (bitsVule == 1){//DSD格式，原有采样率已不准，需要×8
			sam *= 8;
		}
		// The same strict bounds as the bit rate apply, so 1000 or lower, or exactly 1000000,
		// shows only "Hz".
		if (sam > 1000000 ){
			samVule = MusicUtil2.getSingleton(context)
					.formatRateOne(sam) + "MHz";
		}else if (sam > 1000 && sam < 1000000){
			samVule = MusicUtil2.getSingleton(context)
					.formatRateOne(sam) + "KHz";
		}else {
			samVule = "Hz";
		}
		tvDetailSampling.setText(samVule );
		tvDetailChannel.setText("" + currSong.channels);
		// The path is shown as the folder and file name joined by a slash, whatever the source.
		String path = currSong.path + "/" + currSong.filename;
		tvDetailPath.setText(path);
		if(!TextUtils.isEmpty(currSong.genre)){
			tvDetailStyle.setText("" + currSong.genre);
		}else {
			tvDetailStyle.setText("unknown");
		}
		// The date is shown as it is, with no fallback text when it is empty.
		tvDetailTime.setText("" + currSong.date);

		// fileType 3: track taken from a CUE sheet
		if(currSong.fileType == SongInfo.FILE_TYPE_CUE){
			long duration = 0;
			// With no end time, the track runs from its start to the end of the file, so a
			// duration of 300000 and a start of 240000 give 60000; a negative result is shown as
			// 0.
			if(currSong.endTime != 0){
				duration = currSong.endTime - currSong.startTime;
			}else {
				duration = currSong.duration - currSong.startTime;
			}
			Log.i(TAG,"Cue file duration = " +duration);
			tvTotalTime.setText(MusicUtil2.getSingleton(context).formatTime((int)((duration>=0)?duration:0)));
		}else {
			Log.i(TAG,"currSong.getDuration() = " +currSong.duration);
			Log.i(TAG,"currSong Duration = " + MusicUtil2.getSingleton(context).formatTime((int)currSong.duration));
			tvTotalTime.setText(MusicUtil2.getSingleton(context).formatTime((int)currSong.duration));
		}
	}

	/**
	 * The background alpha is restored and pending redraws are dropped, so no queued INIT_RESOURCE
	 * touches the views after the window closes.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		setWindowBackgroundAlpha(1f);
		stopThread();
		if (handler != null) {
			// The null token removes every pending message and callback on this handler.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Safe to call repeatedly; the second call finds mThread null and does nothing.
	 */
	public void stopThread() {
		if(mThread != null){
			mThread.interrupt();
			mThread = null;
		}
	}
    /**
     * Events with an empty message are ignored after the base class has handled them.
     */
    @Override
    public void onEventMainThread(MessageToAll event) {
    	super.onEventMainThread(event);
		final String message = event.getMessage();
		if (TextUtils.isEmpty(message)) {
			return;
		}
		switch (message){
			// The language of the views under the content id inside the popup's layout is updated
			// again.
			case "update_owner_languger":
				ViewUtil.updateViewLanguage(mMenuView.findViewById(android.R.id.content));
				break;
			// A device update closes the window through dismiss, so the cleanup there runs as
			// well.
			case "msg_update_device":
				dismiss();
				break;
		}
    }

	/**
	 * The context returned by getContext() must be an Activity, or the cast throws; the alpha is
	 * set on that activity's whole window.
	 */
	@Override
	public void setWindowBackgroundAlpha(float bgAlpha) {
		Window window = ((Activity) getContext()).getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = bgAlpha;
		window.setAttributes(params);
	}
}
