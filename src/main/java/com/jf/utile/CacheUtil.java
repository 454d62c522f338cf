/*
 * Loads album images for ImageViews through a disk cache built on DiskLruCache, and fills a
 * missing entry from a Base64 image payload carried in a CmdParam JSON string. In ImageRunnable,
 * the URL is hashed to an MD5 key, the cache entry is read or written through downloadImage, and
 * the decoded bitmap is stored in the application's memory cache and then posted to the view
 * through the Handler. DownLoadTask and AsyncDrawable form a second, AsyncTask-based path. There,
 * the drawable shown in a view keeps a weak link to the task loading it, so a task for a stale URL
 * can be found and cancelled. One shared instance owns the disk cache, the handler and a
 * six-thread pool.
 */
package com.jf.utile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.jakewharton.disklrucache.DiskLruCache;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.GsonUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

public class CacheUtil {
	private static String TAG = "CacheUtil";
	private static CacheUtil mInstance;
	/**
	 * This is the context passed to the first instance() call. Contexts passed to later calls are
	 * ignored.
	 */
	private Context mContext;
	private SlidingApplication app; 

	private DiskLruCache mDisLruCache;
	/**
	 * Handler() binds to the looper of the thread that builds the singleton. ImageRunnable posts
	 * its setImageBitmap calls through this handler, so the first instance() call must run on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler();
	private ExecutorService service;

	private CacheUtil(Context context) {
		this.mContext = context;
		app = SlidingApplication.getInstance();
		// The pool is never rebuilt, so once cancelDownloadImage shuts it down, this instance
		// takes no new tasks.
		service = Executors.newFixedThreadPool(6);
		/*
		 * start for disklrucache
		 */
		File cacheDir = getDiskCacheDir(mContext, "photo");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		try {
			// The app version code is the cache version, so DiskLruCache clears the directory
			// after an app update. There is one value per entry and a cap of 10*1024*1024 =
			// 10,485,760 bytes. If open throws, mDisLruCache stays null.
			mDisLruCache = DiskLruCache.open(cacheDir,
					getAppInfoVersion(), 1, 10*1024 * 1024);
		} catch (IOException e) {
			e.printStackTrace();
		}
		/* end for disklrucache */
	}

	/**
	 * Double-checked creation means only the first call builds the instance. Every later call
	 * returns that same object, whatever context it passes.
	 */
	public static CacheUtil instance(Context context) {
		if (mInstance == null) {
			synchronized (CacheUtil.class) {
				if (mInstance == null) {
					mInstance = new CacheUtil(context);
				}
			}
		}
		return mInstance;
	}

	

	/**
	 * 检验网络请求是否应该中止 当一个新的网络请求任务发起后，其他未完成任务应该被取消
	 * 
	 * @param url
	 * @param imageView
	 * @return
	 */
	private boolean cancelPotentialTask(String url, ImageView imageView) {
		// Returns true when the view has no bound task, or when its task was for another URL and
		// has been cancelled. Returns false when the bound task already loads this URL. A task
		// that has not started yet still has a null url, because url is set in doInBackground, so
		// it is always cancelled.
		DownLoadTask downLoadTask = getDownLoadTask(imageView);

		if (downLoadTask != null) {
			String bitmapUrl = downLoadTask.url;
			// 如果URL不同，则取消
			if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
				downLoadTask.cancel(true);
			} else {
				// url相同时，不需要取消
				return false;
			}
		}

		return true;
	}

	/**
	 * 获得DownLoadTask，之所以能获得是因为downLoadTaskWeakReference被赋予了DownLoadTask
	 * 
	 * @param imageView
	 * @return
	 */
	private DownLoadTask getDownLoadTask(ImageView imageView) {
		// Only an AsyncDrawable carries a task link. A null view, an empty view or any other
		// drawable gives null.
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();

			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getDownLoadTaskFromAsyncDrawable();
			}
		}
		return null;
	}

	/**
	 * 使用DownLoadTask来实现异步下载
	 * 
	 * */
	class DownLoadTask extends AsyncTask<String, Void, Bitmap> {

		/**
		 * url and msg are filled from the execute() arguments when the background work begins, not
		 * in the constructor.
		 */
		String url;
		String msg;
		String albumName;
		Bitmap bitmap;
		boolean update;
		private WeakReference<ImageView> imageViewWeakReference;

		/**
		 * 拿到当前的imageview，这里是原来的imageview，不过需要在onPostExecute重新设置
		 * 
		 * @param imageView
		 */
		public DownLoadTask(String albumName, ImageView imageView, boolean update) {
			this.albumName = albumName;
			this.update = update;
			imageViewWeakReference = new WeakReference<ImageView>(imageView);
		}

		/**
		 * params[0] is the location and params[1] chooses the source. "0" and "1" go through
		 * getAlbumImage with file type 0 or 1, and "2" reads the file over SMB. Any other value,
		 * or scanState being true, leaves bitmap null.
		 */
		protected Bitmap doInBackground(String... params) {
			url = params[0];
			msg = params[1];
			Log.i(TAG, "url=" + url + "   msg=" + msg);

			if (!app.scanState) {
				if (msg.equals("0")) {
					bitmap = getAlbumImage(url, albumName, 0);
				} else if (msg.equals("1")) {
					bitmap = getAlbumImage(url, albumName, 1);
				} else if (msg.equals("2")) {
					SmbFile smbFile = null;
					SmbFileInputStream smbFileInputStream = null;
					Bitmap bm = null;
					try {
						smbFile = new SmbFile(url);
						if (smbFile.isFile() && smbFile.exists()) {
							smbFileInputStream = new SmbFileInputStream(smbFile);
							BitmapFactory.Options op = new BitmapFactory.Options();
							// A sample size of 2 halves each side. For example, a 1000x800 file
							// decodes to 500x400, a quarter of the pixels.
							op.inSampleSize = 2;
							bm = BitmapFactory.decodeStream(smbFileInputStream,
									null, op);
							bitmap = bm;
						}
					} catch (Exception e) {
						Log.i(TAG, "smbFileInputStream = " + e.toString());
					} finally {
						if (smbFileInputStream != null) {
							try {
								smbFileInputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			if (bitmap == null) {
				Log.i(TAG, "drawable is null");
			}

			return bitmap;
		}

		/**
		 * Malformed Base64 makes decode throw, which is caught and gives null. Bytes that are not
		 * an image make decodeByteArray return null.
		 */
		private Bitmap convertStringToIcon(String st) { // 将字符串转换成Bitmap类型
			Bitmap bitmap = null;
			try {
				byte[] bitmapArray;
				bitmapArray = Base64.decode(st, Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
						bitmapArray.length);

				return bitmap;
			} catch (Exception e) {
				return null;
			}
		}

		/**
		 * Returns null when the client flag is off, the command string or its param_str is empty,
		 * or parsing throws. Otherwise it returns the bitmap decoded from param_str.
		 */
		private Bitmap getAlbumImage(String path, String name, int fileType) {
			Bitmap bmpDefaultPic = null;
			CmdParam cmdParam;

			String cmdStr = "";
			if (!app.clientOpen) {
				return null;
			}

			try {
				if (TextUtils.isEmpty(cmdStr)) {
					Log.i(TAG, "cmdStr IS NULL");
					return null;
				} else {
					cmdParam = GsonUtil.GsonToBean(cmdStr, CmdParam.class);
					if (TextUtils.isEmpty(cmdParam.param_str)) {
						return null;
					} else {
						Bitmap bitmap = convertStringToIcon(cmdParam.param_str);
						if (bitmap != null) {
							bmpDefaultPic = bitmap;
						}
					}
				}

			} catch (Exception e) {
				return null;
			}
			return bmpDefaultPic;
		}

		/**
		 * 获取与当前任务绑定的ImageView，ImageView是弱引用，所以获取的前提是没有被gc回收
		 * 
		 * @return
		 */
		private ImageView getAttachedImageView() {
			// The view is returned only if it is still alive and its current drawable still points
			// back to this task. If the view was rebound to another URL, its drawable names a
			// different task, and this result is dropped.
			ImageView imageView = imageViewWeakReference.get();
			if (imageView != null) {
				DownLoadTask downLoadTask = getDownLoadTask(imageView);
				if (this == downLoadTask) {
					return imageView;
				} else {
					return null;
				}
			}
			return null;
		}

		/**
		 * Runs on the main thread. A null result leaves whatever image the view already shows.
		 */
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			/**
			 * 在该方法中对UI进行更新
			 */
			ImageView imageView = getAttachedImageView();
			if (imageView != null) {
				if (result != null) {
					imageView.setImageBitmap(result);
				}
			}
		}
	}

	/**
	 * 与DownLoadTask进行绑定的drawable
	 * 
	 * */
	class AsyncDrawable extends BitmapDrawable {

		// 使用弱引用
		private WeakReference<DownLoadTask> downLoadTaskWeakReference;

		/**
		 * The bitmap is the placeholder shown while loading. The task is held weakly, so the
		 * drawable does not keep a finished task alive.
		 */
		public AsyncDrawable(Resources resources, Bitmap bitmap,
				DownLoadTask downLoadTask) {
			super(resources, bitmap);

			downLoadTaskWeakReference = new WeakReference<DownLoadTask>(
					downLoadTask);
		}

		private DownLoadTask getDownLoadTaskFromAsyncDrawable() {
			return downLoadTaskWeakReference.get();
		}
	}

	/**
	 * shutdown() lets queued and running tasks finish, but rejects any later submission.
	 */
	public void cancelDownloadImage() {
		service.shutdown();
	}
	
	/*
	 * start for disklrucache
	 */
	private boolean downloadImage(String url, OutputStream outputStream, int fileType){
		// Copies the decoded payload into the given stream, which is a cache editor stream, and
		// returns true only after the whole copy. It returns false when the client flag is off,
		// the command or its param_str is empty, or an exception is caught.
		InputStream ins = null;
		BufferedInputStream inputStream = null;
		BufferedOutputStream  outputStream1 = null;
		String cmdStr = "";
		CmdParam cmdParam;
		
		try {
			if(!app.clientOpen){
				return false;
			}
			if (TextUtils.isEmpty(cmdStr)) {
				Log.i(TAG, "cmdStr IS NULL");
				return false;
			} else {
				cmdParam = GsonUtil.GsonToBean(cmdStr, CmdParam.class);
				byte[] b = null;
				if (TextUtils.isEmpty(cmdParam.param_str)) {
					return false;
				} else {
					b = Base64.decode(cmdParam.param_str, Base64.DEFAULT);
				}
				
				if(b == null){
					return false;
				}
				ins = new ByteArrayInputStream(b);
				inputStream = new BufferedInputStream(ins, 8*1024);
				outputStream1 = new BufferedOutputStream(outputStream, 8*1024);
				int b1;
				// The copy goes byte by byte through 8 KiB buffers, so the underlying streams see
				// block-sized reads and writes.
				while ((b1 = inputStream.read()) != -1) {
					outputStream1.write(b1);
				}
			
				return true;
			}
		} catch (Exception e) {
			Log.i(TAG, "e="+e);
		} finally {
			// The finally block runs before the result reaches the caller. Closing outputStream1
			// flushes the last buffered bytes and closes the editor stream before the caller
			// commits or aborts.
			try {
				if(ins != null){
					ins.close();
				}
				if(inputStream != null){
					inputStream.close();
				}
				if(outputStream1 != null){
					outputStream1.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return false;
	}

	/**
	 * 将硬盘缓存的操作记录同步到日志文件
	 * */
	public void flushCache() {
		// Writes the cache journal to disk. Does nothing when the cache failed to open.
		if (mDisLruCache != null) {
			try {
				mDisLruCache.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on a worker thread. mode is passed unchanged to downloadImage as its file type.
	 */
	public class ImageRunnable implements Runnable {

		private String url;
		private ImageView mView;
		private int mode;
		private Bitmap bitmap;

		public ImageRunnable(String url, ImageView view, int mode) {
			this.url = url;
			this.mView = view;
			this.mode = mode;
		}

		@Override
		public void run() {
			FileDescriptor fileDescriptor = null;
			FileInputStream inputStream = null;
			DiskLruCache.Snapshot snapShot = null;

			/**
			 * 根据图片的url生成新的名称
			 */
			String key = hashKeyForDisk(url);
			/**
			 * 从硬盘缓存中根据key拿到文件流
			 */
			try {
				// On a miss, edit(key) returns null while another editor is open for the same key.
				// In that case this runnable skips the write and only reads the cache again.
				snapShot = mDisLruCache.get(key);
				if (snapShot == null) {
					Log.i(TAG, "snapshot == null");
					// 如果是空则把文件流写入缓存，然后在进行操作。
					
					DiskLruCache.Editor editor = mDisLruCache.edit(key);
					if (editor != null) {
						OutputStream outputStream = editor.newOutputStream(0);
						if (downloadImage(url, outputStream, mode)) {
							// commit publishes the entry only after downloadImage has closed the
							// stream. abort drops the partial file, so a failed fetch leaves no
							// entry.
							editor.commit();
						} else {
							editor.abort();
						}
					}
					// 重新根据key拿到缓存
					snapShot = mDisLruCache.get(key);
				}
				if (snapShot != null) {
					Log.i(TAG, "snapshot != null");
					// The cast relies on snapshot streams being file streams. Their descriptor
					// lets BitmapFactory read the cache file directly.
					inputStream = (FileInputStream) snapShot.getInputStream(0);
					fileDescriptor = inputStream.getFD();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			/**
			 * 根据文件流加载bitmap
			 */
			if (fileDescriptor != null) {
				// Decoding must happen before snapShot.close() below, because closing the snapshot
				// closes the stream and invalidates the descriptor.
				bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
			}
			if (snapShot != null) {
				snapShot.close();
			}
			/**
			 * bitmap添加到内存缓存
			 */
			if (bitmap != null) {
				// The memory cache is keyed by the raw URL, while the disk cache uses the MD5 key.
				addBitmapToMemoryCache(bitmap, url);
			}
			if (bitmap != null) {
				// The view is touched only through the handler, so it changes on the handler's
				// thread. The runnable reads the bitmap field set above.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mView.setImageBitmap(bitmap);
					}
				});
			}
		}

	}

	private Bitmap getBitmapFromMemoryCache(String key) {
		return app.mMemoryCache.get(key);
	}

	/**
	 * 仅在内存缓存中不存在该key时才加入，避免重复添加
	 * 
	 * @param bitmap
	 * @param key
	 */
	private void addBitmapToMemoryCache(Bitmap bitmap, String key) {
		// A second load of the same URL keeps the first bitmap stored.
		if (getBitmapFromMemoryCache(key) == null) {
			app.mMemoryCache.put(key, bitmap);
		}
	}

	/**
	 * Uses the external cache directory when external storage is mounted or not removable, and the
	 * internal cache directory otherwise. Either way it appends the given name, for example
	 * <cache>/photo.
	 */
	private File getDiskCacheDir(Context context, String uniqueName) {
		String cachePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) 
				|| !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		Log.i(TAG, "cachePath + File.separator + uniqueName ="
				+ cachePath + File.separator + uniqueName);
		return new File(cachePath + File.separator + uniqueName);
	}

	/**
	 * @description 获取应用程序版本的信息 每次更新应用过后都是一个新的版本
	 * @return
	 */
	private int getAppInfoVersion() {
		// Returns 1 when the package lookup fails.
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * 根据URL获取唯一的key
	 * 
	 * @param key
	 * @return
	 */
	public String hashKeyForDisk(String key) {
		// MD5 of the string's default-charset bytes gives 16 bytes, which become 32 hex
		// characters. If MD5 is unavailable, the key falls back to the decimal String.hashCode.
		String cacheKey;
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(key.getBytes());
			cacheKey = bytesToHexString(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			cacheKey = String.valueOf(key.hashCode());
		}
		return cacheKey;
	}

	private String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns the signed byte into an int from 0 to 255, so -1 becomes
			// "ff". A value of 10 gives "a", which is padded to "0a" so each byte takes two
			// characters.
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}
	/*
	 * end for disklrucache
	 */

}
