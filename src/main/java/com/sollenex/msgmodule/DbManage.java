/*
 * Sends music-database requests to a connected device through MsgDistribute and delivers the
 * answers to caller callbacks, with an optional paged cache for song, category and search lists.
 * Each request stores a callback holder in a map keyed by its token id under mMutexRemoteManage
 * and then serialises the request with GsonUtil and sends it; a failed send removes the holder
 * again. Replies and timeouts arrive through onMsgReceive, which posts them to a dedicated
 * HandlerThread, so processRemoteMessage runs every callback and every cache merge on that one
 * thread. While the cache is enabled, a request whose window is already cached is queued locally
 * and answered by processLocalMessage, and a reply is first merged into the cache and then read
 * back for the caller, after which the next page of 20 may be fetched in the background.
 * Connection state gates most requests, and a change to any status other than 1 wipes the list
 * caches.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollenex.msgmodule.data.CategoriesInfo;
import com.sollenex.msgmodule.data.DbInfo;
import com.sollenex.msgmodule.data.ScanParam;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.BaseCmdRequest;
import com.sollenex.msgmodule.message.BaseCmdResponse;
import com.sollenex.msgmodule.message.ClearDbInfosRequest;
import com.sollenex.msgmodule.message.FindDbSongRequest;
import com.sollenex.msgmodule.message.GetDbCategorieAlbumsRequest;
import com.sollenex.msgmodule.message.GetDbCategorieAlbumsResponse;
import com.sollenex.msgmodule.message.GetDbCategorieSongsRequest;
import com.sollenex.msgmodule.message.GetDbCategorieSongsResponse;
import com.sollenex.msgmodule.message.GetDbCategoriesListRequest;
import com.sollenex.msgmodule.message.GetDbCategoriesListResponse;
import com.sollenex.msgmodule.message.GetDbInfosResponse;
import com.sollenex.msgmodule.message.GetDbSongsRequest;
import com.sollenex.msgmodule.message.GetDbSongsResponse;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.msgmodule.message.IMsgModuleConstants.TransmitStatus;
import com.sollenex.msgmodule.message.ScanDiskFoldersRequest;
import com.sollenex.msgmodule.message.ScanDisksRequest;
import com.sollenex.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

public class DbManage {
	/**
	 * Registers the connect listener, fills every cache slot so array entries are never null, and
	 * then starts the handler thread. The handler has to exist before any request runs, because
	 * both cache hits and network replies post messages to it.
	 */
	public DbManage(MsgDistribute msgDistribute) {
		mMsgDistribute = msgDistribute;
		mMsgDistribute.registerConnectCb(onClientConnect);
		for (int i = 0; i < mArrayDbSongList.length; i++) {
			mArrayDbSongList[i] = new DbSongList();
		}
		for (int i = 0; i < mArrayDbCategoriesList.length; i++) {
			mArrayDbCategoriesList[i] = new DbCategoriesList();
			mArrayDbCategoriesSongList[i] = new DbCategoriesSongList();
		}
		// All reply handling, cache merges and local cache answers run on this one looper thread,
		// which serialises them with respect to each other.
		mHandlerThread = new HandlerThread("DbManageHandler");
		mHandlerThread.start();
		mDbManageHandler = new DbManageHandler(mHandlerThread.getLooper());
	}
	
	/**
	 * Quitting the looper stops it without handling messages still queued, so replies or cache
	 * answers not yet processed are not delivered. Holders already stored in the token maps are
	 * left in place.
	 */
	public void release() {
		mHandlerThread.quit();
		mMsgDistribute.unregisterConnectCb(onClientConnect);
	}
	
    /**
     * Switches the list and find methods from plain pass-through to the paged cache. The flag is
     * read again when a reply is handled, so a reply to a request sent before this call is merged
     * into the cache.
     */
    public void enableCache() {
		isDisableCache = false;
	}
	
	/**
	 * Acts only when the status changes. Requests elsewhere are gated on the value 1, so 1 is the
	 * connected state here.
	 */
	public void setDeviceConnectStatus(int connectStatus) {
		if (mDeviceConnectStatus != connectStatus) {
			// Any status other than 1 empties the three song caches, the three category caches
			// and, through clearDbCategories, the per-category song caches. The found-songs cache
			// is left as it is.
			if (connectStatus != 1) {
				/* Clear All Cache */
				for (int i = 0; i < mArrayDbSongList.length; i++) {
					clearDbSongs(i);
				}
				for (int i = 0; i < mArrayDbCategoriesList.length; i++) {
					clearDbCategories(i);
				}
			}
			mDeviceConnectStatus = connectStatus;
		}
	}
	
	/**
	 * Returns false when not connected or when the send fails. The callback is stored before
	 * sending, so a quick reply finds it, and is taken back out if the send fails. It receives only
	 * a status.
	 */
	public boolean scanDisks(List<String> uuidList, ScanParam param, ScanDisksCb cb, Object cbParam) {
		// Most requests share this gate: with no connection nothing is stored or sent, and the
		// caller gets false with no callback.
		if (mDeviceConnectStatus != 1)
			return false;
		
		CbScanDisks cbScanDisks = new CbScanDisks(cb, cbParam);
		
		ScanDisksRequest req = new ScanDisksRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgScanDisks";
		req.uuidList = uuidList;
		req.param = param;
		
		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbScanDisks.put(req.tokenId, cbScanDisks);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;
			
		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbScanDisks.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * Uses the same holder map as scanDisks, so its respScanDiskFolders reply is handled by the
	 * same branch in processRemoteMessage and the callback receives only a status.
	 */
	public boolean scanDiskFolders(List<String> folderList, ScanParam param, ScanDisksCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		
		CbScanDisks cbScanDisks = new CbScanDisks(cb, cbParam);
		
		ScanDiskFoldersRequest req = new ScanDiskFoldersRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgScanDiskFolders";
		req.folderList = folderList;
		req.param = param;
		
		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbScanDisks.put(req.tokenId, cbScanDisks);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;
			
		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbScanDisks.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * The stop request also goes into the scan holder map, so its callback arrives through
	 * ScanDisksCb.onScanDisks with the status of the respStopScanDisks reply.
	 */
	public boolean stopScanDisks(ScanDisksCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		
		CbScanDisks cbScanDisks = new CbScanDisks(cb, cbParam);
		
		BaseCmdRequest req = new BaseCmdRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgStopScanDisks";
		
		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbScanDisks.put(req.tokenId, cbScanDisks);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;
			
		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbScanDisks.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * The callback gets the dbInfos list from the respGetDbInfos reply, or an empty list with
	 * status_timeout when no reply comes.
	 */
	public boolean getDbInfos(GetDbInfosCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		
		CbGetDbInfos cbGetDbInfos = new CbGetDbInfos(cb, cbParam);
		
		BaseCmdRequest req = new BaseCmdRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgGetDbInfos";
		
		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbGetDbInfos.put(req.tokenId, cbGetDbInfos);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;
			
		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbInfos.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * The callback receives only the status of respClearDbInfos, or status_timeout.
	 */
	public boolean clearDbInfos(List<DbInfo> dbInfos, ClearDbInfosCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		
		CbClearDbInfos cbClearDbInfos = new CbClearDbInfos(cb, cbParam);
		
		ClearDbInfosRequest req = new ClearDbInfosRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgClearDbInfos";
		req.dbInfos = dbInfos;
		
		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbClearDbInfos.put(req.tokenId, cbClearDbInfos);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;
			
		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbClearDbInfos.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * Takes mMutexDbSong so the reset cannot interleave with a merge of a reply on the handler
	 * thread. The next cached request then starts again from an empty slot.
	 */
	public void clearDbSongsCache() {
		mMutexDbSong.lock();
		clearDbSongs(DB_SONGS_I_SONG);
		mMutexDbSong.unlock();
	}
	
	public void clearDbDsdSongsCache() {
		mMutexDbSong.lock();
		clearDbSongs(DB_SONGS_I_DSD);
		mMutexDbSong.unlock();
	}
	
	public void clearDbPcmSongsCache() {
		mMutexDbSong.lock();
		clearDbSongs(DB_SONGS_I_PCM);
		mMutexDbSong.unlock();
	}
	
	/**
	 * clearDbCategories also clears the songs cached for the current album name, so the album list
	 * cache and the album-songs cache are both emptied.
	 */
	public void clearDbAlbumsCache() {
		mMutexDbSong.lock();
		clearDbCategories(DB_CATEGORIES_I_ALBUM);
		mMutexDbSong.unlock();
	}
	
	public void clearDbArtistsCache() {
		mMutexDbSong.lock();
		clearDbCategories(DB_CATEGORIES_I_ARTIST);
		mMutexDbSong.unlock();
	}
	
	public void clearDbGenresCache() {
		mMutexDbSong.lock();
		clearDbCategories(DB_CATEGORIES_I_GENRE);
		mMutexDbSong.unlock();
	}
	
	/**
	 * Clears only the album-songs slot, including its stored name, and leaves the album list cache
	 * untouched.
	 */
	public void clearDbSongsInAlbumCache() {
		mMutexDbSong.lock();
		clearDbCategoriesSongs(DB_CATEGORIES_I_ALBUM);
		mMutexDbSong.unlock();
	}
	
	public void clearDbSongsInArtistCache() {
		mMutexDbSong.lock();
		clearDbCategoriesSongs(DB_CATEGORIES_I_ARTIST);
		mMutexDbSong.unlock();
	}
	
	public void clearDbSongsInGenreCache() {
		mMutexDbSong.lock();
		clearDbCategoriesSongs(DB_CATEGORIES_I_GENRE);
		mMutexDbSong.unlock();
	}
	
	/**
	 * Leaves categories as it is. Emptying filterStr makes the next find with any non-empty filter
	 * go through the key-change reset in dbFindSongs.
	 */
	public void clearDbFoundSongsCache() {
		mDbFoundList.filterStr = new String();
		mDbFoundList.total = 0;
		mDbFoundList.number = 0;
		mDbFoundList.songs.clear();
	}
	
	/**
	 * The three song-list entry points differ only in the index, which selects both the cache slot
	 * and the request name in dbGetSongs.
	 */
	public boolean dbGetSongList(int offset, int number, GetDbSongsCb cb, Object cbParam) {
		return dbGetSongs(DB_SONGS_I_SONG, offset, number, cb, cbParam);
	}
	
	public boolean dbGetDsdSongList(int offset, int number, GetDbSongsCb cb, Object cbParam) {
		return dbGetSongs(DB_SONGS_I_DSD, offset, number, cb, cbParam);
	}
	
	public boolean dbGetPcmSongList(int offset, int number, GetDbSongsCb cb, Object cbParam) {
		return dbGetSongs(DB_SONGS_I_PCM, offset, number, cb, cbParam);
	}
	
	/**
	 * The category entry points pass the slot index for album, artist or genre. dbGetCategories
	 * uses it both for the request name and the cache slot.
	 */
	public boolean dbGetAlbumList(int offset, int number, GetDbCategoriesCb cb, Object cbParam) {
		return dbGetCategories(DB_CATEGORIES_I_ALBUM, offset, number, cb, cbParam);
	}
	
	public boolean dbGetArtistList(int offset, int number, GetDbCategoriesCb cb, Object cbParam) {
		return dbGetCategories(DB_CATEGORIES_I_ARTIST, offset, number, cb, cbParam);
	}
	
	public boolean dbGetGenreList(int offset, int number, GetDbCategoriesCb cb, Object cbParam) {
		return dbGetCategories(DB_CATEGORIES_I_GENRE, offset, number, cb, cbParam);
	}

	/**
	 * The name identifies which album, artist or genre the songs belong to. The per-category song
	 * cache holds songs for one name per slot at a time.
	 */
	public boolean dbGetSongsInAlbum(String albumName, int offset, int number, GetDbCategoriesSongsCb cb, Object cbParam) {
		return dbGetCategoriesSongs(DB_CATEGORIES_I_ALBUM, albumName, offset, number, cb, cbParam);
	}

	public boolean dbGetSongsInArtist(String artistName, int offset, int number, GetDbCategoriesSongsCb cb, Object cbParam) {
		return dbGetCategoriesSongs(DB_CATEGORIES_I_ARTIST, artistName, offset, number, cb, cbParam);
	}

	public boolean dbGetSongsInGenre(String genreName, int offset, int number, GetDbCategoriesSongsCb cb, Object cbParam) {
		return dbGetCategoriesSongs(DB_CATEGORIES_I_GENRE, genreName, offset, number, cb, cbParam);
	}

	/**
	 * Album lists inside an artist or genre are not cached. The request always goes out, and
	 * processRemoteMessage forwards the reply unchanged whatever the cache flag says.
	 */
	public boolean dbGetAlbumsInArtist(String artistName, int offset, int number, GetDbCategoriesAlbumsCb cb, Object cbParam) {
		CbGetDbCategoriesAlbums cbGetDbAlbums = new CbGetDbCategoriesAlbums(cb, artistName, DB_CATEGORIES_I_ARTIST, offset, number, cbParam);
		
		GetDbCategorieAlbumsRequest req = new GetDbCategorieAlbumsRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgGetDbArtistAlbumList";
		req.name = artistName;
		req.offset = offset;
		req.number = number;
		
		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbGetDbCategoriesAlbums.put(req.tokenId, cbGetDbAlbums);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;
			
		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategoriesAlbums.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * Same path as dbGetAlbumsInArtist with the genre request name and genre slot index stored in
	 * the holder.
	 */
	public boolean dbGetAlbumsInGenre(String genreName, int offset, int number, GetDbCategoriesAlbumsCb cb, Object cbParam) {
		CbGetDbCategoriesAlbums cbGetDbAlbums = new CbGetDbCategoriesAlbums(cb, genreName, DB_CATEGORIES_I_GENRE, offset, number, cbParam);
		
		GetDbCategorieAlbumsRequest req = new GetDbCategorieAlbumsRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgGetDbGenreAlbumList";
		req.name = genreName;
		req.offset = offset;
		req.number = number;
		
		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbGetDbCategoriesAlbums.put(req.tokenId, cbGetDbAlbums);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;
			
		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategoriesAlbums.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * Searches share a single found-songs cache keyed by the pair of categories and filterStr.
	 * Negative offset or number is refused before anything is stored.
	 */
	public boolean dbFindSongs(int categories, String filterStr, int offset, int number, GetDbSongsCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		if (offset < 0 || number < 0)
			return false;
		
		// The holder keeps the caller's window so the reply can be answered from the cache for
		// exactly that range.
		CbFindDbSongs cbFindDbSongs = new CbFindDbSongs(cb, categories, filterStr, offset, number, cbParam);
		
		// With the cache disabled, the caller's offset and number go out unchanged and the reply
		// is forwarded as received.
		if (isDisableCache) {
			FindDbSongRequest req = new FindDbSongRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = "msgFindDbSong";
			req.categories = categories;
			req.filterStr = filterStr;
			req.offset = offset;
			req.number = number;
	
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbFindDbSongs.put(req.tokenId, cbFindDbSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbFindDbSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}

		} else {
			// A new filter string or category drops the cached pages. Only filterStr is updated
			// here; categories is set on the miss path further down.
			if (mDbFoundList.categories != categories || !mDbFoundList.filterStr.equals(filterStr)) {
				mDbFoundList.filterStr = filterStr;
				mDbFoundList.total = 0;
				mDbFoundList.number = 0;
				mDbFoundList.songs.clear();
			}

			// Once a total is known, the window is clamped to it. For example, with total 100,
			// offset 90 and number 20 become a window of 10, while offset 100 returns false at
			// once.
			if (mDbFoundList.total > 0) { // Check once
				if (offset >= mDbFoundList.total) { // Exceeding the maximum
					return false;
				}
				if (offset + number > mDbFoundList.total) { // Recalculate params
					number = mDbFoundList.total - offset;
				}
			}

			// Cache hit: the whole window lies inside the pages already cached. A total of 0 means
			// nothing is known yet, so it always takes the miss path.
			if (mDbFoundList.total > 0 && offset + number <= mDbFoundList.number) { // Cache exist

				mMutexLocalManage.lock();
				mQueueLocalCbFindDbSongs.offer(cbFindDbSongs);
				mMutexLocalManage.unlock();
			    // The answer is produced asynchronously by processLocalMessage on the handler
			    // thread, not inside this call.
			    mDbManageHandler.sendEmptyMessage(MSG_LOCAL);
				
				// Prefetches the next page when the window ends within one page of the cached end.
				// For example, with 40 cached of 100, a window ending at 30 gives 30+20 > 40, so
				// 20 more are fetched from 40.
				if (offset + number + MAX_NUM_ITEMS_EVERY_TIME > mDbFoundList.number
						&& mDbFoundList.number < mDbFoundList.total) { // Advance cache
					return dbCacheFindSongs(categories, filterStr, mDbFoundList.number, MAX_NUM_ITEMS_EVERY_TIME);
				}

				// On a hit the return value reports only whether a prefetch was sent; the caller's
				// callback is still answered from the cache.
				return false;
			}
				
			// Cache not exist
			mMutexDbSong.lock();
			// Runs under mMutexDbSong. An offset of 0 or a different key restarts the found cache,
			// so the first page of a search always refills it from scratch.
			if (offset == 0 || categories != mDbFoundList.categories || !filterStr.equals(mDbFoundList.filterStr)) {
				mDbFoundList.categories = categories;
				mDbFoundList.filterStr = filterStr;
				mDbFoundList.number = 0;
				mDbFoundList.total = 0;
				mDbFoundList.songs.clear();
			}
			int val1 = offset / MAX_NUM_ITEMS_EVERY_TIME * MAX_NUM_ITEMS_EVERY_TIME;
			int val2 = val1 > mDbFoundList.number ? mDbFoundList.number : val1;
			int val3 = offset - val2;
			int val4 = val3 + number;
			int val5 = val4 + MAX_NUM_ITEMS_EVERY_TIME - 1;
			int val6 = val5 / MAX_NUM_ITEMS_EVERY_TIME;
			mMutexDbSong.unlock();
			
			// The request carries the caller's offset and number. dbAddLocalFoundSongs merges the
			// reply only if that offset equals the number of songs already cached, for example 0
			// right after the reset.
			FindDbSongRequest req = new FindDbSongRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = "msgFindDbSong";
			req.categories = categories;
			req.filterStr = filterStr;
			req.offset = offset;
			req.number = number;
	
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbFindDbSongs.put(req.tokenId, cbFindDbSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbFindDbSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
		}
	}
	
    /**
     * MSG_LOCAL asks the handler to drain the local cache-hit queues; MSG_REMOTE carries a
     * MsgReceiveInfo from onMsgReceive.
     */
    private static final int MSG_LOCAL = 0;
    private static final int MSG_REMOTE = 1;
    /**
     * Runs on mHandlerThread's looper. Every callback into caller code is therefore made on that
     * thread, never on the thread that made the request.
     */
    class DbManageHandler extends Handler {
    	public DbManageHandler(Looper looper) {
    		super(looper);
    	}
		
		@Override
		public void handleMessage(Message msg) {
			// Local drain requests are dropped while the cache is disabled. Any code other than
			// MSG_LOCAL is treated as a remote reply and must carry a MsgReceiveInfo in obj.
			if (msg.what == MSG_LOCAL) {
				if (!isDisableCache) {
					processLocalMessage();
				}
			} else {
				processRemoteMessage(msg);
			}
		}
	}
	
    /**
     * Page size for cache fills: miss requests are rounded to whole pages of this size, and
     * background prefetches ask for this many items.
     */
    public static final int MAX_NUM_ITEMS_EVERY_TIME = 20;
	/**
	 * Delay before processLocalMessage runs again while its queues still had work.
	 */
	private static final int MSG_RETRY_TIME = 250; /* Unit: Millisecond */
	
	private static final String TAG = "DbManage";
	
	private MsgDistribute mMsgDistribute;
	/**
	 * Carries one delivery from MsgDistribute to the handler thread. A null msg is read by
	 * processRemoteMessage as a timeout for tokenId.
	 */
	private class MsgReceiveInfo {
		MsgReceiveInfo(int tokenId, String msg, Object param) {
			this.tokenId = tokenId;
			this.msg = msg;
			this.param = param;
		}
		int tokenId;
		String msg;
		Object param;
	}
	/**
	 * Requests check for the value 1 before sending. It starts at 0, so nothing is sent until the
	 * connect listener reports 1.
	 */
	private int mDeviceConnectStatus = 0;
	/**
	 * Starts true, so the class passes requests straight through until enableCache sets it false.
	 */
	private boolean isDisableCache = true;
	private ReentrantLock mMutexReceive = new ReentrantLock();
	private Queue<MsgReceiveInfo> mQueueMsgReceive = new LinkedList<MsgReceiveInfo>();
	/**
	 * Guards the four local-answer queues, which are filled by caller threads and drained on the
	 * handler thread.
	 */
	private ReentrantLock mMutexLocalManage = new ReentrantLock();
	/**
	 * Holds the holders of song requests whose whole window was already cached;
	 * processLocalMessage answers them in FIFO order.
	 */
	private Queue<CbGetDbSongs> mQueueLocalCbGetDbSongs = new LinkedList<CbGetDbSongs>();
	private Queue<CbGetDbCategories> mQueueLocalCbGetDbCategories = new LinkedList<CbGetDbCategories>();
	private Queue<CbGetDbCategoriesSongs> mQueueLocalCbGetDbCategoriesSongs = new LinkedList<CbGetDbCategoriesSongs>();
	private Queue<CbFindDbSongs> mQueueLocalCbFindDbSongs = new LinkedList<CbFindDbSongs>();
	/**
	 * Guards every token-keyed holder map. Holders are put here before sending and are taken out
	 * on a failed send, a final reply or a timeout.
	 */
	private ReentrantLock mMutexRemoteManage = new ReentrantLock();
	private Map<Integer, CbGetDbInfos> mMapRemoteCbGetDbInfos = new HashMap<Integer, CbGetDbInfos>();
	private Map<Integer, CbClearDbInfos> mMapRemoteCbClearDbInfos = new HashMap<Integer, CbClearDbInfos>();
	private Map<Integer, CbScanDisks> mMapRemoteCbScanDisks = new HashMap<Integer, CbScanDisks>();
	/**
	 * The song, category, category-songs, album and find maps keep a holder across replies whose
	 * status is status_pending, so further replies with the same token still find it.
	 */
	private Map<Integer, CbGetDbSongs> mMapRemoteCbGetDbSongs = new HashMap<Integer, CbGetDbSongs>();
	private Map<Integer, CbGetDbCategories> mMapRemoteCbGetDbCategories = new HashMap<Integer, CbGetDbCategories>();
	private Map<Integer, CbGetDbCategoriesSongs> mMapRemoteCbGetDbCategoriesSongs = new HashMap<Integer, CbGetDbCategoriesSongs>();
	private Map<Integer, CbGetDbCategoriesAlbums> mMapRemoteCbGetDbCategoriesAlbums = new HashMap<Integer, CbGetDbCategoriesAlbums>();
	private Map<Integer, CbFindDbSongs> mMapRemoteCbFindDbSongs = new HashMap<Integer, CbFindDbSongs>();
	
	private HandlerThread mHandlerThread;
	private DbManageHandler mDbManageHandler;
	
	/**
	 * Guards the cache arrays and mDbFoundList during merges, reads and clears.
	 */
	private ReentrantLock mMutexDbSong = new ReentrantLock();
	/**
	 * Slot indices for the song caches. Their order must match the request-name arrays in
	 * dbGetSongs and dbCacheGetSongs, where index 0 is msgGetDbSongList.
	 */
	private static final int DB_SONGS_I_SONG = 0;
	private static final int DB_SONGS_I_DSD = 1;
	private static final int DB_SONGS_I_PCM = 2;
	private static final int MAX_NUM_MUSIC_FORMAT = DB_SONGS_I_PCM + 1;
	/**
	 * Slot indices for the category caches, matching the album, artist and genre order of the
	 * request-name arrays used with them.
	 */
	private static final int DB_CATEGORIES_I_ALBUM = 0;
	private static final int DB_CATEGORIES_I_ARTIST = 1;
	private static final int DB_CATEGORIES_I_GENRE = 2;
	private static final int MAX_NUM_CATEGORIES = DB_CATEGORIES_I_GENRE + 1;
	/**
	 * Each array is sized by its slot count and filled in the constructor.
	 */
	private DbSongList[] mArrayDbSongList = new DbSongList[MAX_NUM_MUSIC_FORMAT];
	private DbCategoriesList[] mArrayDbCategoriesList = new DbCategoriesList[MAX_NUM_CATEGORIES];
	private DbCategoriesSongList[] mArrayDbCategoriesSongList = new DbCategoriesSongList[MAX_NUM_CATEGORIES];
	/**
	 * A single found-songs cache; only the latest categories and filter pair is held.
	 */
	private DbFoundList mDbFoundList = new DbFoundList();

	/* Private Class Definition  */
	private class DbSongList {
		/**
		 * Total count reported by the device's latest merged reply; 0 means not yet known.
		 */
		int total = 0;
		/**
		 * Count of items cached contiguously from index 0. Every path that changes it keeps it
		 * equal to songs.size(), and it is the offset the next merged page must start at.
		 */
		int number = 0;
		List<SongInfo> songs = new ArrayList<SongInfo>();
	}
	
	/**
	 * Same paging fields as DbSongList, for album, artist or genre entries.
	 */
	private class DbCategoriesList {
		int total = 0;
		int number = 0;
		List<CategoriesInfo> list = new ArrayList<CategoriesInfo>();
	}
	
	private class DbCategoriesSongList {
		/**
		 * Category name whose songs are cached. An empty string after a clear matches no real name
		 * in the equals checks.
		 */
		String name = new String();
		int total = 0;
		int number = 0;
		List<SongInfo> songs = new ArrayList<SongInfo>();
	}
	
	/**
	 * Paging cache for one search. categories and filterStr form the key that both merges and
	 * reads must match.
	 */
	private class DbFoundList {
		int categories = 0;
		String filterStr = new String();
		int total = 0;
		int number = 0;
		List<SongInfo> songs = new ArrayList<SongInfo>();
	}
	
	/**
	 * Pairs a caller callback with its opaque parameter until the reply or timeout for its token
	 * arrives.
	 */
	private class CbGetDbInfos {
		GetDbInfosCb cb;
		Object param;
		
		CbGetDbInfos(GetDbInfosCb cb, Object param) {
			this.cb = cb;
			this.param = param;
		}
	}

	/**
	 * The int returned by every callback interface here is ignored by this code.
	 */
	public interface GetDbInfosCb {
		int onGetDbInfos(List<DbInfo> dbInfos, TransmitStatus status);
	}

	private class CbClearDbInfos {
		ClearDbInfosCb cb;
		Object param;
		
		CbClearDbInfos(ClearDbInfosCb cb, Object param) {
			this.cb = cb;
			this.param = param;
		}
	}

	public interface ClearDbInfosCb {
		int onClearDbInfos(TransmitStatus status);
	}
	
	private class CbScanDisks {
		ScanDisksCb cb;
		Object param;
		
		CbScanDisks(ScanDisksCb cb, Object param) {
			this.cb = cb;
			this.param = param;
		}
	}

	public interface ScanDisksCb {
		int onScanDisks(TransmitStatus status);
	}

	/**
	 * Holder for a song-list request. index selects the cache slot; offset and number are the
	 * caller's window, used when answering from the cache.
	 */
	private class CbGetDbSongs {
		GetDbSongsCb cb;
		int index;
		int offset;
		int number;
		Object param;
		
		CbGetDbSongs(GetDbSongsCb cb, int index, int offset, int number, Object param) {
			this.cb = cb;
			this.index = index;
			this.offset = offset;
			this.number = number;
			this.param = param;
		}
	}

	public interface GetDbSongsCb {
		/**
		 * total is the device's count, and offset is the start of the songs delivered. On a
		 * timeout, total is 0 and the list is empty.
		 */
		int onGetDbSongs(int total, int offset, List<SongInfo> songs, Object param, TransmitStatus status);
	}
	
	private class CbGetDbCategories {
		GetDbCategoriesCb cb;
		int index;
		int offset;
		int number;
		Object param;
		
		CbGetDbCategories(GetDbCategoriesCb cb, int index, int offset, int number, Object param) {
			this.cb = cb;
			this.index = index;
			this.offset = offset;
			this.number = number;
			this.param = param;
		}
	}

	public interface GetDbCategoriesCb {
		int onGetDbCategories(int total, int offset, List<CategoriesInfo> list, Object param, TransmitStatus status);
	}
	
	private class CbGetDbCategoriesSongs {
		GetDbCategoriesSongsCb cb;
		/**
		 * Here categories is the album, artist or genre name, not a slot index; the slot is in
		 * index.
		 */
		String categories;
		int index;
		int offset;
		int number;
		Object param;
		
		CbGetDbCategoriesSongs(GetDbCategoriesSongsCb cb, String categories, int index, int offset, int number, Object param) {
			this.cb = cb;
			this.categories = categories;
			this.index = index;
			this.offset = offset;
			this.number = number;
			this.param = param;
		}
	}

	public interface GetDbCategoriesSongsCb {
		int onGetDbCategoriesSongs(String categories, int total, int offset, List<SongInfo> songs, Object param,
				TransmitStatus status);
	}
	
	/**
	 * Album holders keep the same fields, but their replies are forwarded without using the cache,
	 * so index, offset and number are not read back.
	 */
	private class CbGetDbCategoriesAlbums {
		GetDbCategoriesAlbumsCb cb;
		String categories;
		int index;
		int offset;
		int number;
		Object param;
		
		CbGetDbCategoriesAlbums(GetDbCategoriesAlbumsCb cb, String categories, int index, int offset, int number, Object param) {
			this.cb = cb;
			this.categories = categories;
			this.index = index;
			this.offset = offset;
			this.number = number;
			this.param = param;
		}
	}

	public interface GetDbCategoriesAlbumsCb {
		int onGetDbCategoriesAlbums(String categories, int total, int offset, List<CategoriesInfo> albums, Object param,
				TransmitStatus status);
	}
	
	/**
	 * Holder for a search. Background prefetches use it with a null cb and a null param, so their
	 * replies only fill the cache.
	 */
	private class CbFindDbSongs {
		GetDbSongsCb cb;
		/**
		 * Unlike the other holders, categories here is the numeric search category that forms part
		 * of the cache key.
		 */
		int categories;
		String filterStr;
		int offset;
		int number;
		Object param;
		
		CbFindDbSongs(GetDbSongsCb cb, int categories, String filterStr, int offset, int number, Object param) {
			this.cb = cb;
			this.categories = categories;
			this.filterStr = filterStr;
			this.offset = offset;
			this.number = number;
			this.param = param;
		}
	}
	
	/* Listeners */
	private MsgDistribute.OnConnectListener onClientConnect = new MsgDistribute.OnConnectListener() {
		@Override
		public int onConnect(int status) {
			// setDeviceConnectStatus compares against the stored status before changing it, so it
			// must run before the assignment on the next line, or the cache clearing would never
			// trigger.
			setDeviceConnectStatus(status);
			mDeviceConnectStatus = status;
			return 0;
		}
	};
	
	/**
	 * Runs on whatever thread MsgDistribute delivers on. It only wraps the reply and posts it, so
	 * parsing and callbacks happen on the handler thread.
	 */
	private MsgDistribute.OnReceiveListener onMsgReceive = new MsgDistribute.OnReceiveListener() {
		@Override
		public int onReceive(int tokenId, String msg, Object param) {
			MsgReceiveInfo amsg = new MsgReceiveInfo(tokenId, msg, param);
			try {
			    // A RuntimeException raised while posting is logged and swallowed, and that reply
			    // is lost.
			    Message m = mDbManageHandler.obtainMessage(MSG_REMOTE, amsg);
			    mDbManageHandler.sendMessage(m);
			} catch(RuntimeException e) {
			    Log.wtf(TAG, e);
			}
			return 0;
		}
	};
	
	/* Private Methods Definition */
	private void processRemoteMessage(Message msg) {
		// Handles one delivery: a timeout when msg is null, otherwise a JSON reply routed by its
		// msg name. At most one branch handles a message, because isConditionMeet stops further
		// matching after the first hit.
		MsgReceiveInfo amsg = (MsgReceiveInfo) msg.obj;
		boolean isConditionMeet = false;
		
		// The request type is not known from a timeout, so the maps are searched in a fixed order
		// and the first one holding the token is used and cleared.
		if (amsg.msg == null) { // No response: the request timed out
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbGetDbInfos cbGetDbInfos = mMapRemoteCbGetDbInfos.get(amsg.tokenId);
				mMapRemoteCbGetDbInfos.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbGetDbInfos != null) {
					isConditionMeet = true;
					Log.i(TAG, "GetDbInfo: timeout!");
					if (cbGetDbInfos.cb != null) {
						// Timeout callbacks receive an empty list rather than null, so callers can
						// iterate without checking.
						List<DbInfo> dbInfos = new ArrayList<DbInfo>();
						cbGetDbInfos.cb.onGetDbInfos(dbInfos, TransmitStatus.status_timeout);
					}
				}
			}
			
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbClearDbInfos cbClearDbInfos = mMapRemoteCbClearDbInfos.get(amsg.tokenId);
				mMapRemoteCbClearDbInfos.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbClearDbInfos != null) {
					isConditionMeet = true;
					Log.i(TAG, "ClearDbInfo: timeout!");
					if (cbClearDbInfos.cb != null) {
						cbClearDbInfos.cb.onClearDbInfos(TransmitStatus.status_timeout);
					}
				}
			}
			
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbScanDisks cbScanDisks = mMapRemoteCbScanDisks.get(amsg.tokenId);
				mMapRemoteCbScanDisks.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbScanDisks != null) {
					isConditionMeet = true;
					Log.i(TAG, "ScanDisks: timeout!");
					if (cbScanDisks.cb != null) {
						cbScanDisks.cb.onScanDisks(TransmitStatus.status_timeout);
					}
				}
			}
			
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbGetDbSongs cbGetDbSongs = mMapRemoteCbGetDbSongs.get(amsg.tokenId);
				mMapRemoteCbGetDbSongs.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbGetDbSongs != null) {
					isConditionMeet = true;
					Log.i(TAG, "GetDbSongs: timeout!");
					if (cbGetDbSongs.cb != null) {
						List<SongInfo> songs = new ArrayList<SongInfo>();
						// The song, category and find timeouts report total 0 with the caller's
						// requested offset and param.
						cbGetDbSongs.cb.onGetDbSongs(0, cbGetDbSongs.offset, songs, cbGetDbSongs.param, TransmitStatus.status_timeout);
					}
				}
			}
			
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbGetDbCategories cbGetDbCategories = mMapRemoteCbGetDbCategories.get(amsg.tokenId);
				mMapRemoteCbGetDbCategories.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbGetDbCategories != null) {
					isConditionMeet = true;
					Log.i(TAG, "GetDbCategories: timeout!");
					if (cbGetDbCategories.cb != null) {
						List<CategoriesInfo> list = new ArrayList<CategoriesInfo>();
						cbGetDbCategories.cb.onGetDbCategories(0, cbGetDbCategories.offset, list, cbGetDbCategories.param, TransmitStatus.status_timeout);
					}
				}
			}
			
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbGetDbCategoriesSongs cbGetDbCategoriesSongs = mMapRemoteCbGetDbCategoriesSongs.get(amsg.tokenId);
				mMapRemoteCbGetDbCategoriesSongs.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbGetDbCategoriesSongs != null) {
					isConditionMeet = true;
					Log.i(TAG, "GetDbCategoriesSongs: timeout!");
					if (cbGetDbCategoriesSongs.cb != null) {
						List<SongInfo> songs = new ArrayList<SongInfo>();
						cbGetDbCategoriesSongs.cb.onGetDbCategoriesSongs(cbGetDbCategoriesSongs.categories, 0, cbGetDbCategoriesSongs.offset, songs, cbGetDbCategoriesSongs.param, TransmitStatus.status_timeout);
					}
				}
			}
			
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbGetDbCategoriesAlbums cbGetDbCategoriesAlbums = mMapRemoteCbGetDbCategoriesAlbums.get(amsg.tokenId);
				mMapRemoteCbGetDbCategoriesAlbums.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbGetDbCategoriesAlbums != null) {
					isConditionMeet = true;
					Log.i(TAG, "GetDbCategoriesAlbums: timeout!");
					if (cbGetDbCategoriesAlbums.cb != null) {
						List<CategoriesInfo> list = new ArrayList<CategoriesInfo>();
						cbGetDbCategoriesAlbums.cb.onGetDbCategoriesAlbums(cbGetDbCategoriesAlbums.categories, 0, cbGetDbCategoriesAlbums.offset, list, cbGetDbCategoriesAlbums.param, TransmitStatus.status_timeout);
					}
				}
			}
			
			if (isConditionMeet == false) {
				mMutexRemoteManage.lock();
				CbFindDbSongs cbFindDbSongs = mMapRemoteCbFindDbSongs.get(amsg.tokenId);
				mMapRemoteCbFindDbSongs.remove(amsg.tokenId);
				mMutexRemoteManage.unlock();
				
				if (cbFindDbSongs != null) {
					isConditionMeet = true;
					Log.i(TAG, "FindDbSongs: timeout!");
					if (cbFindDbSongs.cb != null) {
						List<SongInfo> songs = new ArrayList<SongInfo>();
						cbFindDbSongs.cb.onGetDbSongs(0, cbFindDbSongs.offset, songs, cbFindDbSongs.param, TransmitStatus.status_timeout);
					}
				}
			}
			// A token found in no map is ignored, for example one whose send failed and whose
			// holder was removed.
			return;
		}
		
		try {
			// The first parse reads only the name, status and token. Each branch then parses the
			// full typed reply again from the same string.
			BaseCmdResponse baseResp = GsonUtil.GsonToBean(amsg.msg, BaseCmdResponse.class);
			
			// The status string is turned into TransmitStatus once and passed to whichever
			// callback is chosen.
			TransmitStatus status = IMsgModuleConstants.MsgType.StringToTransmitStatus(baseResp.status);
			
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respGetDbInfos")) {
					isConditionMeet = true;
					
					GetDbInfosResponse resp = GsonUtil.GsonToBean(amsg.msg, GetDbInfosResponse.class);
					
					mMutexRemoteManage.lock();
					CbGetDbInfos cbGetDbInfos = mMapRemoteCbGetDbInfos.get(resp.tokenId);
					mMapRemoteCbGetDbInfos.remove(resp.tokenId);
					mMutexRemoteManage.unlock();
					
					if (cbGetDbInfos != null) {
						if (cbGetDbInfos.cb != null) {
							cbGetDbInfos.cb.onGetDbInfos(resp.dbInfos, status);
						}
					}
				}
			}
			
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respClearDbInfos")) {
					isConditionMeet = true;
					
					// Only the token id and the status are taken from this reply.
					GetDbInfosResponse resp = GsonUtil.GsonToBean(amsg.msg, GetDbInfosResponse.class);
					
					mMutexRemoteManage.lock();
					CbClearDbInfos cbClearDbInfos = mMapRemoteCbClearDbInfos.get(resp.tokenId);
					mMapRemoteCbClearDbInfos.remove(resp.tokenId);
					mMutexRemoteManage.unlock();
					
					if (cbClearDbInfos != null) {
						if (cbClearDbInfos.cb != null) {
							cbClearDbInfos.cb.onClearDbInfos(status);
						}
					}
				}
			}
			
			// The three scan replies share one holder map, and each one ends the request whatever
			// its status.
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respScanDisks")
						|| baseResp.msg.equals("respScanDiskFolders")
						|| baseResp.msg.equals("respStopScanDisks")) {
					isConditionMeet = true;
					
					mMutexRemoteManage.lock();
					// The token comes from the base parse because no typed reply is built for
					// scans.
					CbScanDisks cbScanDisks = mMapRemoteCbScanDisks.get(baseResp.tokenId);
					mMapRemoteCbScanDisks.remove(baseResp.tokenId);
					mMutexRemoteManage.unlock();
					
					if (cbScanDisks != null) {
						if (cbScanDisks.cb != null) {
							cbScanDisks.cb.onScanDisks(status);
						}
					}
				}
			}
			
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respGetDbSongList")
						|| baseResp.msg.equals("respGetDbDsdSongList")
						|| baseResp.msg.equals("respGetDbPcmSongList")) {
					isConditionMeet = true;
					
					GetDbSongsResponse resp = GsonUtil.GsonToBean(amsg.msg, GetDbSongsResponse.class);
					
					mMutexRemoteManage.lock();
					CbGetDbSongs cbGetDbSongs = mMapRemoteCbGetDbSongs.get(resp.tokenId);
					// A pending status keeps the holder, so further replies with this token are
					// routed to the same callback and cache slot.
					if (status != TransmitStatus.status_pending) {
						mMapRemoteCbGetDbSongs.remove(resp.tokenId);
					}
					mMutexRemoteManage.unlock();
					
					if (cbGetDbSongs != null) {
						// The flag is read when the reply arrives; with the cache disabled, the
						// reply's own total, offset and list go to the callback unchanged.
						if (isDisableCache) {
							if (cbGetDbSongs.cb != null) {
								cbGetDbSongs.cb.onGetDbSongs(resp.total, resp.offset, resp.list, cbGetDbSongs.param, status);
							}
						} else {
							/* Add to local */
							mMutexDbSong.lock();
							// Merges the page only if it starts at the cached count or at 0; a
							// rejected page is logged and the cache stays as it was.
							dbAddLocalSongs(cbGetDbSongs.index, resp.total, resp.offset, resp.list);
							mMutexDbSong.unlock();
							
							if (cbGetDbSongs.cb != null) {
								/* Get local */
								List<SongInfo> songs = new ArrayList<SongInfo>();
								int[] total = {0};
								mMutexDbSong.lock();
								// The caller's window is read back from the cache, so a merge that
								// was refused gives a shorter or empty list. Example: with 40
								// cached, a request for offset 45 and number 10 sent 40/20; the
								// reply fills 40..59, and songs 45..54 come back here.
								dbGetLocalSongs(cbGetDbSongs.index, cbGetDbSongs.offset, cbGetDbSongs.number, songs, total);
								mMutexDbSong.unlock();
								// The callback gets the reply's total and the caller's offset, not
								// the page-aligned offset of the request.
								cbGetDbSongs.cb.onGetDbSongs(resp.total, cbGetDbSongs.offset, songs, cbGetDbSongs.param, status);
								// After a final reply, the next 20 are prefetched from the cached
								// count. This sits inside the cb check, so replies to background
								// prefetches, which have a null cb, do not chain another prefetch.
								if (!isDisableCache && status == TransmitStatus.status_finished) {
									if (mArrayDbSongList[cbGetDbSongs.index].number < mArrayDbSongList[cbGetDbSongs.index].total) {
										dbCacheGetSongs(cbGetDbSongs.index,
												mArrayDbSongList[cbGetDbSongs.index].number, MAX_NUM_ITEMS_EVERY_TIME);
									}
								}
							}
						}
					}
				}
			}
			
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respGetDbAlbumList")
						|| baseResp.msg.equals("respGetDbArtistList")
						|| baseResp.msg.equals("respGetDbGenreList")) {
					isConditionMeet = true;
					
					// Category list replies follow the same pending-keep, merge, read-back and
					// prefetch steps as the song list branch.
					GetDbCategoriesListResponse resp = GsonUtil.GsonToBean(amsg.msg, GetDbCategoriesListResponse.class);
					
					mMutexRemoteManage.lock();
					CbGetDbCategories cbGetDbCategories = mMapRemoteCbGetDbCategories.get(resp.tokenId);
					if (status != TransmitStatus.status_pending) {
						mMapRemoteCbGetDbCategories.remove(resp.tokenId);
					}
					mMutexRemoteManage.unlock();
					
					if (cbGetDbCategories != null) {
						if (isDisableCache) {
							if (cbGetDbCategories.cb != null) {
								cbGetDbCategories.cb.onGetDbCategories(resp.total, resp.offset, resp.list, cbGetDbCategories.param, status);
							}
						} else {
							/* Add to local */
							mMutexDbSong.lock();
							// The reply offset must equal the cached count or be 0, as in
							// dbAddLocalCategories.
							dbAddLocalCategories(cbGetDbCategories.index, resp.total, resp.offset, resp.list);
							mMutexDbSong.unlock();
							
							if (cbGetDbCategories.cb != null) {
								/* Get local */
								List<CategoriesInfo> list = new ArrayList<CategoriesInfo>();
								int[] total = {0};
								mMutexDbSong.lock();
								dbGetLocalCategories(cbGetDbCategories.index, cbGetDbCategories.offset, cbGetDbCategories.number, list, total);
								mMutexDbSong.unlock();
								cbGetDbCategories.cb.onGetDbCategories(resp.total, cbGetDbCategories.offset, list, cbGetDbCategories.param, status);
								if (!isDisableCache && status == TransmitStatus.status_finished) {
									// With 60 of 100 categories cached after a final reply,
									// another page is requested from offset 60.
									if (mArrayDbCategoriesList[cbGetDbCategories.index].number < mArrayDbCategoriesList[cbGetDbCategories.index].total) {
										dbCacheGetCategories(cbGetDbCategories.index,
												mArrayDbCategoriesList[cbGetDbCategories.index].number, MAX_NUM_ITEMS_EVERY_TIME);
									}
								}
							}
						}
					}
				}
			}
			
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respGetDbAlbumSongList")
						|| baseResp.msg.equals("respGetDbArtistSongList")
						|| baseResp.msg.equals("respGetDbGenreSongList")) {
					isConditionMeet = true;
					
					// Category song replies also carry the name from the holder, so the merge and
					// read go to the slot for that name only.
					GetDbCategorieSongsResponse resp = GsonUtil.GsonToBean(amsg.msg, GetDbCategorieSongsResponse.class);
					
					mMutexRemoteManage.lock();
					CbGetDbCategoriesSongs cbGetDbCategoriesSongs = mMapRemoteCbGetDbCategoriesSongs.get(resp.tokenId);
					if (status != TransmitStatus.status_pending) {
						mMapRemoteCbGetDbCategoriesSongs.remove(resp.tokenId);
					}
					mMutexRemoteManage.unlock();
					
					if (cbGetDbCategoriesSongs != null) {
						if (isDisableCache) {
							if (cbGetDbCategoriesSongs.cb != null) {
								cbGetDbCategoriesSongs.cb.onGetDbCategoriesSongs(cbGetDbCategoriesSongs.categories, resp.total, resp.offset, resp.list, cbGetDbCategoriesSongs.param, status);
							}
						} else {
							/* Add to local */
							mMutexDbSong.lock();
							// A page for a name other than the cached one is accepted only at
							// offset 0, which switches the slot to that name.
							dbAddLocalCategoriesSongs(cbGetDbCategoriesSongs.index, cbGetDbCategoriesSongs.categories, resp.total, resp.offset, resp.list);
							mMutexDbSong.unlock();
							
							if (cbGetDbCategoriesSongs.cb != null) {
								/* Get local */
								List<SongInfo> songs = new ArrayList<SongInfo>();
								int[] total = {0};
								mMutexDbSong.lock();
								// If the slot now holds another name, the read gives an empty list
								// and a total of 0, but the callback still receives the reply's
								// total.
								dbGetLocalCategoriesSongs(cbGetDbCategoriesSongs.index, cbGetDbCategoriesSongs.categories, cbGetDbCategoriesSongs.offset, cbGetDbCategoriesSongs.number, songs, total);
								mMutexDbSong.unlock();
								cbGetDbCategoriesSongs.cb.onGetDbCategoriesSongs(cbGetDbCategoriesSongs.categories, resp.total, cbGetDbCategoriesSongs.offset, songs, cbGetDbCategoriesSongs.param, status);
								if (!isDisableCache && status == TransmitStatus.status_finished) {
									if (mArrayDbCategoriesSongList[cbGetDbCategoriesSongs.index].number < mArrayDbCategoriesSongList[cbGetDbCategoriesSongs.index].total) {
										dbCacheGetCategoriesSongs(cbGetDbCategoriesSongs.index, cbGetDbCategoriesSongs.categories,
												mArrayDbCategoriesSongList[cbGetDbCategoriesSongs.index].number, MAX_NUM_ITEMS_EVERY_TIME);
									}
								}
							}
						}
					}
				}
			}
			
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respGetDbArtistAlbumList")
						|| baseResp.msg.equals("respGetDbGenreAlbumList")) {
					isConditionMeet = true;
					
					// Album replies are never cached; the list and total go to the callback as
					// received.
					GetDbCategorieAlbumsResponse resp = GsonUtil.GsonToBean(amsg.msg, GetDbCategorieAlbumsResponse.class);
					
					mMutexRemoteManage.lock();
					CbGetDbCategoriesAlbums cbGetDbCategoriesAlbums = mMapRemoteCbGetDbCategoriesAlbums.get(resp.tokenId);
					if (status != TransmitStatus.status_pending) {
						mMapRemoteCbGetDbCategoriesAlbums.remove(resp.tokenId);
					}
					mMutexRemoteManage.unlock();
					
					if (cbGetDbCategoriesAlbums != null) {
						if (cbGetDbCategoriesAlbums.cb != null) {
							// Albums come from resp.albums rather than resp.list, which is the
							// field name in GetDbCategorieAlbumsResponse.
							cbGetDbCategoriesAlbums.cb.onGetDbCategoriesAlbums(cbGetDbCategoriesAlbums.categories, resp.total, resp.offset, resp.albums, cbGetDbCategoriesAlbums.param, status);
						}
					}
				}
			}
			
			if (isConditionMeet == false) {
				if (baseResp.msg.equals("respFindDbSong")) {
					isConditionMeet = true;
					
					GetDbSongsResponse resp = GsonUtil.GsonToBean(amsg.msg, GetDbSongsResponse.class);
					
					mMutexRemoteManage.lock();
					CbFindDbSongs cbFindDbSongs = mMapRemoteCbFindDbSongs.get(resp.tokenId);
					if (status != TransmitStatus.status_pending) {
						mMapRemoteCbFindDbSongs.remove(resp.tokenId);
					}
					mMutexRemoteManage.unlock();
					
					if (cbFindDbSongs != null) {
						if (isDisableCache) {
							if (cbFindDbSongs.cb != null) {
								cbFindDbSongs.cb.onGetDbSongs(resp.total, resp.offset, resp.list, cbFindDbSongs.param, status);
							}
						} else {
							/* Add to local */
							mMutexDbSong.lock();
							// The page is merged under the holder's categories and filterStr, so a
							// reply for a search that has since been replaced is refused unless it
							// starts at offset 0.
							dbAddLocalFoundSongs(cbFindDbSongs.categories, cbFindDbSongs.filterStr, resp.total, resp.offset, resp.list);
							mMutexDbSong.unlock();
							
							if (cbFindDbSongs.cb != null) {
								/* Get local */
								List<SongInfo> songs = new ArrayList<SongInfo>();
								int[] total = {0};
								mMutexDbSong.lock();
								dbGetLocalFoundSongs(cbFindDbSongs.categories, cbFindDbSongs.filterStr, cbFindDbSongs.offset, cbFindDbSongs.number, songs, total);
								mMutexDbSong.unlock();
								cbFindDbSongs.cb.onGetDbSongs(resp.total, resp.offset, resp.list, cbFindDbSongs.param, status);
								if (!isDisableCache && status == TransmitStatus.status_finished) {
									// Prefetches the next search page from the found cache's count
									// after a final reply, using the holder's key.
									if (mDbFoundList.number < mDbFoundList.total) {
										dbCacheFindSongs(cbFindDbSongs.categories, cbFindDbSongs.filterStr, mDbFoundList.number, MAX_NUM_ITEMS_EVERY_TIME);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Malformed JSON or a missing field in any branch ends up here. The raw message is
			// logged and no callback is made for it.
			Log.v(TAG, "msg:" + amsg.msg);
			Log.wtf(TAG, e);
		}
	}
	
	/**
	 * Each run polls at most one holder from each of the four queues and answers it from the cache
	 * with status_finished.
	 */
	private void processLocalMessage() {
		boolean noMsg = true;
		if (!mQueueLocalCbGetDbSongs.isEmpty()) {
			noMsg = false;
			
			mMutexLocalManage.lock();
			CbGetDbSongs cbInfo = mQueueLocalCbGetDbSongs.poll();
			mMutexLocalManage.unlock();
			
			if (cbInfo != null && cbInfo.cb != null) {
				List<SongInfo> songs = new ArrayList<SongInfo>();
				int[] total = {0};
				mMutexDbSong.lock();
				dbGetLocalSongs(cbInfo.index, cbInfo.offset, cbInfo.number, songs, total);
				mMutexDbSong.unlock();
				// The total passed on comes from the cache, which is the device's count from the
				// last merged reply.
				cbInfo.cb.onGetDbSongs(total[0], cbInfo.offset, songs, cbInfo.param, TransmitStatus.status_finished);
			}
		}
		
		if (!mQueueLocalCbGetDbCategories.isEmpty()) {
			noMsg = false;
			
			mMutexLocalManage.lock();
			CbGetDbCategories cbInfo = mQueueLocalCbGetDbCategories.poll();
			mMutexLocalManage.unlock();
			
			if (cbInfo != null && cbInfo.cb != null) {
				List<CategoriesInfo> list = new ArrayList<CategoriesInfo>();
				int[] total = {0};
				mMutexDbSong.lock();
				dbGetLocalCategories(cbInfo.index, cbInfo.offset, cbInfo.number, list, total);
				mMutexDbSong.unlock();
				cbInfo.cb.onGetDbCategories(total[0], cbInfo.offset, list, cbInfo.param, TransmitStatus.status_finished);
			}
		}
		
		if (!mQueueLocalCbGetDbCategoriesSongs.isEmpty()) {
			noMsg = false;
			
			mMutexLocalManage.lock();
			CbGetDbCategoriesSongs cbInfo = mQueueLocalCbGetDbCategoriesSongs.poll();
			mMutexLocalManage.unlock();
			
			if (cbInfo != null && cbInfo.cb != null) {
				List<SongInfo> songs = new ArrayList<SongInfo>();
				int[] total = {0};
				mMutexDbSong.lock();
				dbGetLocalCategoriesSongs(cbInfo.index, cbInfo.categories, cbInfo.offset, cbInfo.number, songs, total);
				mMutexDbSong.unlock();
				cbInfo.cb.onGetDbCategoriesSongs(cbInfo.categories, total[0], cbInfo.offset, songs, cbInfo.param, TransmitStatus.status_finished);
			}
		}
		
		if (!mQueueLocalCbFindDbSongs.isEmpty()) {
			noMsg = false;
			
			mMutexLocalManage.lock();
			CbFindDbSongs cbInfo = mQueueLocalCbFindDbSongs.poll();
			mMutexLocalManage.unlock();
			
			if (cbInfo != null && cbInfo.cb != null) {
				List<SongInfo> songs = new ArrayList<SongInfo>();
				int[] total = {0};
				mMutexDbSong.lock();
				dbGetLocalFoundSongs(cbInfo.categories, cbInfo.filterStr, cbInfo.offset, cbInfo.number, songs, total);
				mMutexDbSong.unlock();
				cbInfo.cb.onGetDbSongs(total[0], cbInfo.offset, songs, cbInfo.param, TransmitStatus.status_finished);
			}
		}
		
		// If any queue had an entry, the drain runs again after 250 ms. For example, three queued
		// song requests are answered at roughly 0, 250 and 500 ms, and a fourth run finds all
		// queues empty and stops.
		if (noMsg) {
			return;
		} else {
	    	mDbManageHandler.sendEmptyMessageDelayed(MSG_LOCAL, MSG_RETRY_TIME);
		}
	}
	
	/**
	 * The number parameter is the reply's offset, not a count. A page is appended only when it
	 * starts where the cache ends, or at 0, which restarts the slot; total is always taken from
	 * the reply.
	 */
	private boolean dbAddLocalSongs(int index, int total, int number, List<SongInfo> list) {
		// Example: with 40 cached, a page at offset 40 with 20 songs makes 60, while a page at
		// offset 20 is logged and refused so the list stays contiguous from index 0.
		if (number != 0 && mArrayDbSongList[index].number != number) {
			Log.w(TAG, "mArrayDbSongList.number[" + index + "] = " + mArrayDbSongList[index].number);
			Log.w(TAG, "resp.offset = " + number);
			
			return false;
		} else {
			if (number == 0) {
				mArrayDbSongList[index].songs.clear();
				mArrayDbSongList[index].number = 0;
			}
			mArrayDbSongList[index].songs.addAll(list);
			mArrayDbSongList[index].number += list.size();
			mArrayDbSongList[index].total = total;
		}
		return true;
	}
	
	/**
	 * Copies the window into list, clamped to what is cached. With 40 cached, offset 30 and number
	 * 20 copy items 30..39, and offset 50 gives a negative count, so nothing is copied. total[0]
	 * is the device total, not the number copied.
	 */
	private boolean dbGetLocalSongs(int index, int offset, int number, List<SongInfo> list, int[] total) {
		// param correct in dbGetSongs()
		int totalNum = mArrayDbSongList[index].songs.size();
		if (offset + number > totalNum) {
			number = totalNum - offset;
		}
		for (int i = offset; i < offset + number; i++) {
			list.add(mArrayDbSongList[index].songs.get(i));
		}
		total[0] = mArrayDbSongList[index].total;
		return true;
	}
	
	/**
	 * Same contiguity rule as dbAddLocalSongs, applied to the category list of one slot.
	 */
	private boolean dbAddLocalCategories(int index, int total, int number, List<CategoriesInfo> list) {
		if (number != 0 && mArrayDbCategoriesList[index].number != number) {
			Log.w(TAG, "mArrayDbCategoriesList[" + index + "].number = " + mArrayDbCategoriesList[index].number);
			Log.w(TAG, "resp.offset = " + number);
			
			return false;
		} else {
			if (number == 0) {
				mArrayDbCategoriesList[index].list.clear();
				mArrayDbCategoriesList[index].number = 0;
			}
			mArrayDbCategoriesList[index].list.addAll(list);
			mArrayDbCategoriesList[index].number += list.size();
			mArrayDbCategoriesList[index].total = total;
		}
		return true;
	}
	
	/**
	 * Same clamped copy as dbGetLocalSongs, applied to the category list of one slot.
	 */
	private boolean dbGetLocalCategories(int index, int offset, int number, List<CategoriesInfo> list, int[] total) {
		// param correct in dbGetCategories()
		int totalNum = mArrayDbCategoriesList[index].list.size();
		if (offset + number > totalNum) {
			number = totalNum - offset;
		}
		for (int i = offset; i < offset + number; i++) {
			list.add(mArrayDbCategoriesList[index].list.get(i));
		}
		total[0] = mArrayDbCategoriesList[index].total;
		return true;
	}
	
	/**
	 * The slot holds songs for one name. A page for a different name is taken only at offset 0,
	 * which replaces the name and empties the slot.
	 */
	private boolean dbAddLocalCategoriesSongs(int index, String categories, int total, int number, List<SongInfo> list) {
		if (!mArrayDbCategoriesSongList[index].name.equals(categories)) {
			if (number == 0) {
				mArrayDbCategoriesSongList[index].name = categories;
				mArrayDbCategoriesSongList[index].number = 0;
				mArrayDbCategoriesSongList[index].songs.clear();
			} else {
				return false;
			}
		}
		// After the name check, the same contiguity rule applies: the reply offset must equal the
		// cached count unless it is 0.
		if (number != 0 && mArrayDbCategoriesSongList[index].number != number) {
			Log.w(TAG, "mArrayDbCategoriesSongList[" + index + "].number = " + mArrayDbCategoriesSongList[index].number);
			Log.w(TAG, "resp.offset = " + number);
			
			return false;
		} else {
			if (number == 0) {
				mArrayDbCategoriesSongList[index].songs.clear();
				mArrayDbCategoriesSongList[index].number = 0;
			}
			mArrayDbCategoriesSongList[index].songs.addAll(list);
			mArrayDbCategoriesSongList[index].number += list.size();
			mArrayDbCategoriesSongList[index].total = total;
		}
		return true;
	}
	
	/**
	 * Reads only when the slot holds the requested name. Otherwise nothing is copied and total[0]
	 * is 0.
	 */
	private boolean dbGetLocalCategoriesSongs(int index, String categories, int offset, int number, List<SongInfo> list, int[] total) {
		// param correct in dbGetCategoriesSongs()
		if ((mArrayDbCategoriesSongList[index].name.equals(categories))) {
			int totalNum = mArrayDbCategoriesSongList[index].songs.size();
			if (offset + number > totalNum) {
				number = totalNum - offset;
			}
			for (int i = offset; i < offset + number; i++) {
				list.add(mArrayDbCategoriesSongList[index].songs.get(i));
			}
			total[0] = mArrayDbCategoriesSongList[index].total;
		} else {	
			total[0] = 0;
		}
		return true;
	}
	
	/**
	 * A different key is accepted only at offset 0, which empties the cache and adopts the key;
	 * the total is replaced by the reply's total on append.
	 */
	private boolean dbAddLocalFoundSongs(int categories, String filterStr, int total, int number, List<SongInfo> list) {
		if (mDbFoundList.categories != categories || !mDbFoundList.filterStr.equals(filterStr)) {
			if (number == 0) {
				mDbFoundList.categories = categories;
				mDbFoundList.filterStr = filterStr;
				mDbFoundList.number = 0;
				mDbFoundList.songs.clear();
			} else {
				return false;
			}
		}
		// Here the offset must match the cached count even when it is 0. So an offset-0 page for
		// the key already held is accepted only while nothing is cached for it.
		if (mDbFoundList.number != number) {
			Log.w(TAG, "mDbFoundList.number = " + mDbFoundList.number);
			Log.w(TAG, "resp.offset = " + number);
			
			return false;
		} else {
			if (number == 0) {
				mDbFoundList.songs.clear();
			}
			mDbFoundList.songs.addAll(list);
			mDbFoundList.number += list.size();
			mDbFoundList.total = total;
		}
		return true;
	}
	
	/**
	 * Reads only for the cached key. Otherwise it empties the output list and reports a total of
	 * 0.
	 */
	private boolean dbGetLocalFoundSongs(int categories, String filterStr, int offset, int number, List<SongInfo> list, int[] total) {
		// param correct in dbFindSongs()
		if ((categories == mDbFoundList.categories) && (filterStr.equals(mDbFoundList.filterStr))) {
			int totalNum = mDbFoundList.songs.size();
			if (offset + number > totalNum) {
				number = totalNum - offset;
			}
			for (int i = offset; i < offset + number; i++) {
				list.add(mDbFoundList.songs.get(i));
			}
			total[0] = mDbFoundList.total;
		} else {	
			list.clear();
			total[0] = 0;
		}
		return true;
	}
	
	/**
	 * Background fetch with a null callback, so the reply only fills the cache. offset must be
	 * above 0, so it never restarts the cache at 0, which would clear it. parallelSendMessage() is
	 * used. The entry is stored before sending and taken back out if the send fails.
	 */
	private boolean dbCacheGetSongs(int index, int offset, int number) {
		if (mDeviceConnectStatus != 1)
			return false;
		
		// Indexed by the song slot; the order must match DB_SONGS_I_SONG, DB_SONGS_I_DSD and
		// DB_SONGS_I_PCM.
		String[] requestArray = { "msgGetDbSongList", "msgGetDbDsdSongList", "msgGetDbPcmSongList" };
		
		CbGetDbSongs cbGetDbSongs = new CbGetDbSongs(null, index, offset, number, null);
				
		if (offset > 0 && number > 0) {
			GetDbSongsRequest req = new GetDbSongsRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.offset = offset;
			req.number = number;
			
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbSongs.put(req.tokenId, cbGetDbSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.parallelSendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
		}
		
		// Nothing is stored or sent when the offset or number is 0.
		return false;
	}

	/**
	 * Background page fetch for a category list slot, following the same rules as dbCacheGetSongs,
	 * with the category request names.
	 */
	private boolean dbCacheGetCategories(int index, int offset, int number) {
		if (mDeviceConnectStatus != 1)
			return false;
		
		String[] requestArray = { "msgGetDbAlbumList", "msgGetDbArtistList", "msgGetDbGenreList" };
		
		CbGetDbCategories cbGetDbCategories = new CbGetDbCategories(null, index, offset, number, null);
		
		if (offset > 0 && number > 0) {
			GetDbCategoriesListRequest req = new GetDbCategoriesListRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.offset = offset;
			req.number = number;
			
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategories.put(req.tokenId, cbGetDbCategories);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.parallelSendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
			
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbCategories.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
		}
		
		return false;
	}

	/**
	 * Background page fetch of songs for one category name. The name is stored in the holder so
	 * the reply merges only into a slot still holding that name.
	 */
	private boolean dbCacheGetCategoriesSongs(int index, String categories, int offset, int number) {
		if (mDeviceConnectStatus != 1)
			return false;
		
		String[] requestArray = { "msgGetDbAlbumSongList", "msgGetDbArtistSongList", "msgGetDbGenreSongList" };
		
		CbGetDbCategoriesSongs cbGetDbCategoriesSongs = new CbGetDbCategoriesSongs(null, categories, index, offset, number, null);
		
		if (offset > 0 && number > 0) {
			GetDbCategorieSongsRequest req = new GetDbCategorieSongsRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.name = categories;
			req.offset = offset;
			req.number = number;
			
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategoriesSongs.put(req.tokenId, cbGetDbCategoriesSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.parallelSendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbCategoriesSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
		}
		
		return false;
	}

	/**
	 * Unlike the other prefetchers, it sends for any offset and number; callers pass the found
	 * cache's current count.
	 */
	private boolean dbCacheFindSongs(int categories, String filterStr, int offset, int number) {
		if (mDeviceConnectStatus != 1)
			return false;

		CbFindDbSongs cbFindDbSongs = new CbFindDbSongs(null, categories, filterStr, offset, number, null);
		
		FindDbSongRequest req = new FindDbSongRequest();
		req.tokenId = mMsgDistribute.getTokenId();
		req.msg = "msgFindDbSong";
		req.categories = categories;
		req.filterStr = filterStr;
		req.offset = offset;
		req.number = number;

		String strMsg = GsonUtil.GsonString(req);
		mMutexRemoteManage.lock();
		mMapRemoteCbFindDbSongs.put(req.tokenId, cbFindDbSongs);
		mMutexRemoteManage.unlock();
		if (mMsgDistribute.parallelSendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
			return true;

		} else {
			mMutexRemoteManage.lock();
			mMapRemoteCbFindDbSongs.remove(req.tokenId);
			mMutexRemoteManage.unlock();
			return false;
		}
	}
	
	/**
	 * With the cache disabled, the request is forwarded as given; with it enabled, a cached window
	 * is answered locally and a miss fetches whole pages that continue the cache.
	 */
	private boolean dbGetSongs(int index, int offset, int number, GetDbSongsCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		// Negative input is refused here, before anything is stored or sent; index is trusted
		// because only the fixed song slots reach this method.
		if (offset < 0 || number < 0)
			return false;
		
		String[] requestArray = { "msgGetDbSongList", "msgGetDbDsdSongList", "msgGetDbPcmSongList" };
		
		CbGetDbSongs cbGetDbSongs = new CbGetDbSongs(cb, index, offset, number, cbParam);

		if (isDisableCache) {
			GetDbSongsRequest req = new GetDbSongsRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.offset = offset;
			req.number = number;
	
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbSongs.put(req.tokenId, cbGetDbSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
			
		} else {
			// Clamps to the known total. With total 100, offset 90 and number 20 become number 10,
			// and offset 100 returns false without a callback.
			if (mArrayDbSongList[index].total > 0) { // Check once
				if (offset >= mArrayDbSongList[index].total) { // Exceeding the maximum
					return false;
				}
				if (offset + number > mArrayDbSongList[index].total) { // Recalculate params
					number = mArrayDbSongList[index].total - offset;
				}
			}
			
			// Cache hit: the window fits in the contiguous cached prefix. The holder is queued and
			// MSG_LOCAL wakes processLocalMessage.
			if (mArrayDbSongList[index].total > 0 && offset + number <= mArrayDbSongList[index].number) { // Cache exist
				
				mMutexLocalManage.lock();
				mQueueLocalCbGetDbSongs.offer(cbGetDbSongs);
				mMutexLocalManage.unlock();
			    mDbManageHandler.sendEmptyMessage(MSG_LOCAL);

				// Prefetches the next 20 when the window ends within one page of the cached end
				// and the device has more. For example, with 40 cached of 100, a window 25..34
				// gives 35+20 > 40.
				if (offset + number + MAX_NUM_ITEMS_EVERY_TIME > mArrayDbSongList[index].number
						&& mArrayDbSongList[index].number < mArrayDbSongList[index].total) { // Advance cache
					return dbCacheGetSongs(index, mArrayDbSongList[index].number, MAX_NUM_ITEMS_EVERY_TIME);
				}

				// On a hit, false means only that no prefetch was sent; the queued callback still
				// runs.
				return false;
			}
			
			// Cache not exist
			int val1 = offset / MAX_NUM_ITEMS_EVERY_TIME * MAX_NUM_ITEMS_EVERY_TIME;
			// val2 is the page-aligned start, lowered to the cached count so the reply can be
			// appended, and val6 is the span from there to the window end, rounded up to whole
			// pages. Example with 40 cached: offset 45, number 10 gives 40 and 20; offset 65,
			// number 10 gives val1 60, val2 40, val3 25, val4 35, val5 54 and val6 40.
			int val2 = val1 > mArrayDbSongList[index].number ? mArrayDbSongList[index].number : val1;
			int val3 = offset - val2;
			int val4 = val3 + number;
			int val5 = val4 + MAX_NUM_ITEMS_EVERY_TIME - 1;
			int val6 = val5 / MAX_NUM_ITEMS_EVERY_TIME * MAX_NUM_ITEMS_EVERY_TIME;
			GetDbSongsRequest req = new GetDbSongsRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			// The request covers val2 up to the window end, so the merge's rule that a page starts
			// at the cached count holds, and the caller's window is then read from the cache.
			req.offset = val2;
			req.number = val6;
	
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbSongs.put(req.tokenId, cbGetDbSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
		}
	}
	
	/**
	 * Category counterpart of dbGetSongs, with the same hit, prefetch and page-aligned miss rules
	 * applied to mArrayDbCategoriesList.
	 */
	private boolean dbGetCategories(int index, int offset, int number, GetDbCategoriesCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		if (offset < 0 || number < 0)
			return false;
		// Rejects slot indices past the genre slot before they are used to index requestArray or
		// the cache arrays.
		if (index >= MAX_NUM_CATEGORIES)
			return false;
		
		String[] requestArray = { "msgGetDbAlbumList", "msgGetDbArtistList", "msgGetDbGenreList" };
		
		CbGetDbCategories cbGetDbCategories = new CbGetDbCategories(cb, index, offset, number, cbParam);
		
		if (isDisableCache) {
			GetDbCategoriesListRequest req = new GetDbCategoriesListRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.offset = offset;
			req.number = number;
	
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategories.put(req.tokenId, cbGetDbCategories);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
			
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbCategories.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
			
		} else {
			if (mArrayDbCategoriesList[index].total > 0) { // Check once
				if (offset >= mArrayDbCategoriesList[index].total) { // Exceeding the maximum
					return false;
				}
				if (offset + number > mArrayDbCategoriesList[index].total) { // Recalculate params
					number = mArrayDbCategoriesList[index].total - offset;
				}
			}
			
			if (mArrayDbCategoriesList[index].total > 0 && offset + number <= mArrayDbCategoriesList[index].number) { // Cache exist
				
				mMutexLocalManage.lock();
				mQueueLocalCbGetDbCategories.offer(cbGetDbCategories);
				mMutexLocalManage.unlock();
			    mDbManageHandler.sendEmptyMessage(MSG_LOCAL);

				if (offset + number + MAX_NUM_ITEMS_EVERY_TIME > mArrayDbCategoriesList[index].number
						&& mArrayDbCategoriesList[index].number < mArrayDbCategoriesList[index].total) { // Advance cache
					return dbCacheGetCategories(index, mArrayDbCategoriesList[index].number, MAX_NUM_ITEMS_EVERY_TIME);
				}

				return false;
			}
			
			// Cache not exist
			int val1 = offset / MAX_NUM_ITEMS_EVERY_TIME * MAX_NUM_ITEMS_EVERY_TIME;
			// Same page arithmetic as dbGetSongs: with 20 categories cached, offset 30 and number
			// 5 request offset 20 and number 20.
			int val2 = val1 > mArrayDbCategoriesList[index].number ? mArrayDbCategoriesList[index].number : val1;
			int val3 = offset - val2;
			int val4 = val3 + number;
			int val5 = val4 + MAX_NUM_ITEMS_EVERY_TIME - 1;
			int val6 = val5 / MAX_NUM_ITEMS_EVERY_TIME * MAX_NUM_ITEMS_EVERY_TIME;
			GetDbCategoriesListRequest req = new GetDbCategoriesListRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.offset = val2;
			req.number = val6;
	
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategories.put(req.tokenId, cbGetDbCategories);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
			
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbCategories.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
		}
	}

	/**
	 * Category songs counterpart of dbGetSongs; the slot also keys on the name, so asking for
	 * another name restarts it.
	 */
	private boolean dbGetCategoriesSongs(int index, String categories, int offset, int number, GetDbCategoriesSongsCb cb, Object cbParam) {
		if (mDeviceConnectStatus != 1)
			return false;
		if (offset < 0 || number < 0)
			return false;
		if (index >= MAX_NUM_CATEGORIES)
			return false;
		
		String[] requestArray = { "msgGetDbAlbumSongList", "msgGetDbArtistSongList", "msgGetDbGenreSongList" };
		
		CbGetDbCategoriesSongs cbGetDbCategoriesSongs = new CbGetDbCategoriesSongs(cb, categories, index, offset, number, cbParam);
		
		if (isDisableCache) {
			GetDbCategorieSongsRequest req = new GetDbCategorieSongsRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.name = categories;
			req.offset = offset;
			req.number = number;
			
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategoriesSongs.put(req.tokenId, cbGetDbCategoriesSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbCategoriesSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}

		} else {
			// Asking for a different name drops the slot's songs and total, so the request goes
			// down the miss path from offset 0 of the new name.
			if (!(mArrayDbCategoriesSongList[index].name.equals(categories))) {
				mArrayDbCategoriesSongList[index].name = categories;
				mArrayDbCategoriesSongList[index].total = 0;
				mArrayDbCategoriesSongList[index].number = 0;
				mArrayDbCategoriesSongList[index].songs.clear();
			}
			if (mArrayDbCategoriesSongList[index].total > 0) { // Check once
				if (offset >= mArrayDbCategoriesSongList[index].total) { // Exceeding the maximum
					return false;
				}
				if (offset + number > mArrayDbCategoriesSongList[index].total) { // Recalculate params
					number = mArrayDbCategoriesSongList[index].total - offset;
				}
			}
			
			if (mArrayDbCategoriesSongList[index].total > 0 && offset + number <= mArrayDbCategoriesSongList[index].number) { // Cache exist
				
				mMutexLocalManage.lock();
				mQueueLocalCbGetDbCategoriesSongs.offer(cbGetDbCategoriesSongs);
				mMutexLocalManage.unlock();
			    mDbManageHandler.sendEmptyMessage(MSG_LOCAL);

				if (offset + number + MAX_NUM_ITEMS_EVERY_TIME > mArrayDbCategoriesSongList[index].number
						&& mArrayDbCategoriesSongList[index].number < mArrayDbCategoriesSongList[index].total) { // Advance cache
					return dbCacheGetCategoriesSongs(index, categories, mArrayDbCategoriesSongList[index].number, MAX_NUM_ITEMS_EVERY_TIME);
				}

				return false;
			}
			
			// Cache not exist
			int val1 = offset / MAX_NUM_ITEMS_EVERY_TIME * MAX_NUM_ITEMS_EVERY_TIME;
			// Same page arithmetic as dbGetSongs. After a name switch the cached count is 0, so
			// the request starts at 0 and spans up to the window end in whole pages.
			int val2 = val1 > mArrayDbCategoriesSongList[index].number ? mArrayDbCategoriesSongList[index].number : val1;
			int val3 = offset - val2;
			int val4 = val3 + number;
			int val5 = val4 + MAX_NUM_ITEMS_EVERY_TIME - 1;
			int val6 = val5 / MAX_NUM_ITEMS_EVERY_TIME * MAX_NUM_ITEMS_EVERY_TIME;
			GetDbCategorieSongsRequest req = new GetDbCategorieSongsRequest();
			req.tokenId = mMsgDistribute.getTokenId();
			req.msg = requestArray[index];
			req.name = categories;
			req.offset = val2;
			req.number = val6;
			
			String strMsg = GsonUtil.GsonString(req);
			mMutexRemoteManage.lock();
			mMapRemoteCbGetDbCategoriesSongs.put(req.tokenId, cbGetDbCategoriesSongs);
			mMutexRemoteManage.unlock();
			if (mMsgDistribute.sendMessage(strMsg, req.tokenId, onMsgReceive, this)) {
				return true;
				
			} else {
				mMutexRemoteManage.lock();
				mMapRemoteCbGetDbCategoriesSongs.remove(req.tokenId);
				mMutexRemoteManage.unlock();
				return false;
			}
		}
	}
	
	/**
	 * Resets one song slot. The callers in this class that clear caches hold mMutexDbSong, except
	 * setDeviceConnectStatus.
	 */
	private void clearDbSongs(int index) {
		mArrayDbSongList[index].number = 0;
		mArrayDbSongList[index].total = 0;
		mArrayDbSongList[index].songs.clear();
	}
	
	/**
	 * Clearing a category list also clears the songs cached for that category slot.
	 */
	private void clearDbCategories(int index) {
		mArrayDbCategoriesList[index].number = 0;
		mArrayDbCategoriesList[index].total = 0;
		mArrayDbCategoriesList[index].list.clear();
		clearDbCategoriesSongs(index);
	}
	
	/**
	 * Resets the name to an empty string, so dbGetLocalCategoriesSongs finds no match for a real
	 * name, and the next request takes the miss path after a name switch.
	 */
	private void clearDbCategoriesSongs(int index) {
		mArrayDbCategoriesSongList[index].name = new String();
		mArrayDbCategoriesSongList[index].number = 0;
		mArrayDbCategoriesSongList[index].total = 0;
		mArrayDbCategoriesSongList[index].songs.clear();
	}
}
