/*
 * Static helpers for a music player: hiding the soft keyboard, guessing a text file's encoding,
 * turning cue sheet text into playable track items, finding a folder's cover image and decoding a
 * song's embedded artwork. The two encoding methods share one procedure: check for a byte order
 * mark, otherwise scan bytes until the first valid three-byte UTF-8 sequence. parseCueFile fills
 * one CueFile per track while reading lines, then converts the finished list into ResItem objects.
 * The two cover finders share one ranking rule, and getArtwork is synchronized on the class, so
 * only one artwork extraction runs at a time.
 */
package com.jf.utile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jf.dream.CueFile;
import com.jf.dream.ResItem;
import com.jf.sidemenu2.models.MusicConstant;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class MusicUtil {
	private final static String TAG	= MusicUtil.class.getSimpleName();



	/**
	 * Uses the window token of whichever view holds focus; with no focused view nothing happens.
	 * HIDE_NOT_ALWAYS leaves a keyboard that was shown by explicit force on screen.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Uses the given view's own window token with flags 0, so it works even when that view does
	 * not hold focus.
	 */
	public static void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	private static StringBuffer smbBuffer;
	private static boolean flag;


	/**
	 * Returns "UTF-16LE", "UTF-16BE" or "UTF-8", or "" when nothing is detected, when the file is
	 * empty or when opening fails. Without a byte order mark, only a complete three-byte UTF-8
	 * sequence gives "UTF-8": pure ASCII, or text whose only multi-byte characters are two-byte
	 * ones, returns "".
	 */
	public static String getSmbFilecharset(SmbFile sourceFile) {
		String code = "";
		try {
			int p = 0;
			BufferedInputStream bis = new BufferedInputStream(
					new SmbFileInputStream(sourceFile));
			bis.mark(0);
			byte[] head = new byte[3];
			// A file shorter than three bytes leaves the unread head slots at 0, which matches
			// none of the marks.
			int res1 = bis.read(head, 0, 3);
			if (res1 == -1) {
				return "";
			}

			// The array holds signed bytes, so -1,-2 is FF FE, -2,-1 is FE FF and -17,-69,-65 is
			// EF BB BF.
			if (head[0] == -1 && head[1] == -2) {
				code = "UTF-16LE";
				p = 1;
			} else if (head[0] == -2 && head[1] == -1) {
				code = "UTF-16BE";
				p = 1;
			} else if (head[0] == -17 && head[1] == -69 && head[2] == -65) {
				code = "UTF-8";
				p = 1;
			}
			// Rewinds to the mark so the scan below starts again at the first byte.
			bis.reset();
			if (p == 0) {
				int read = bis.read();
				while (read != -1) {
					// read() returns 0..255, unlike the signed head array, so hex ranges compare
					// directly. A four-byte lead or higher stops the scan without a result.
					if (read >= 0xF0)
						break;
					// stray continuation byte
					if (0x80 <= read && read <= 0xBF)
						break;
					// 2-bytes UTF-8 char
					if (0xC0 <= read && read <= 0xDF) {

						// A valid two-byte pair is skipped over but does not set the result on its
						// own.
						read = bis.read();

						if (!(0x80 <= read && read <= 0xBF)) {
							// not UTF-8, merely ISO-8859-1
							break;
						}

					}
					// 3-bytes UTF-8 char
					else if (0xE0 <= read && read <= 0xEF) {
						read = bis.read();
						if (!(0x80 <= read && read <= 0xBF)) {
							// not UTF-8, merely ISO-8859-1
							break;
						}
						read = bis.read();
						if (!(0x80 <= read && read <= 0xBF)) {
							// not UTF-8, merely ISO-8859-1
							break;
						}
						// For example E4 B8 AD: a lead in E0..EF followed by two bytes in 80..BF.
						code = "UTF-8";
						break;
					}

					read = bis.read();
				}
			}
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Same detection as getSmbFilecharset, on a local file.
	 */
	public static String getFilecharset(File sourceFile)  {

    String code = "";
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(sourceFile));

		int p = 0;
		bis.mark(0);
		byte[] head = new byte[3];
		int res1 = bis.read(head, 0, 3);
		if (res1 == -1) {
			return "";
		}

		if (head[0] == -1 && head[1] == -2) {
			code = "UTF-16LE";
			p = 1;
		} else if (head[0] == -2 && head[1] == -1) {
			code = "UTF-16BE";
			p = 1;
		} else if (head[0] == -17 && head[1] == -69 && head[2] == -65) {
			code = "UTF-8";
			p = 1;
		}

		bis.reset();
		if (p == 0) {
			int read = bis.read();
			while (read != -1) {
				if (read >= 0xF0)
					break;
				// stray continuation byte
				if (0x80 <= read && read <= 0xBF)
					break;
				// 2-bytes UTF-8 char
				if (0xC0 <= read && read <= 0xDF) {

					read = bis.read();

					if (!(0x80 <= read && read <= 0xBF)) {
						// not UTF-8, merely ISO-8859-1
						break;
					}

				}
				// 3-bytes UTF-8 char
				else if (0xE0 <= read && read <= 0xEF) {
					read = bis.read();
					if (!(0x80 <= read && read <= 0xBF)) {
						// not UTF-8, merely ISO-8859-1
						break;
					}
					read = bis.read();
					if (!(0x80 <= read && read <= 0xBF)) {
						// not UTF-8, merely ISO-8859-1
						break;
					}

					code = "UTF-8";
					break;
				}

				read = bis.read();
			}
		}
		bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return code;
	}

	/**
	 * Reads cue text line by line. TRACK opens a track, TITLE and PERFORMER fill it, INDEX 00 sets
	 * its start, and INDEX 01 records a time and closes it. For "TRACK 01 / INDEX 00 00:00:00 /
	 * INDEX 01 00:02:00 / TRACK 02 / INDEX 00 03:10:00 / INDEX 01 03:12:00", track 1 gets begin
	 * 00:00:00 with end 00:02:00, later replaced by 03:10:00; track 2 gets 03:10:00 to 03:12:00.
	 */
	public static List<ResItem> parseCueFile(String cuefilepath, String filepath) {

		List<ResItem> lstSong = new LinkedList<>();

		try {
			int i = 0; // number of TRACK entries read so far
			boolean trackStarted = false;
			// The track being filled; replaced by a fresh one after each INDEX 01.
			CueFile song = new CueFile();

			List<CueFile> lstTrack = new ArrayList<>();

			LineNumberReader lnreader = null;
			try {
				// The first argument is treated as the cue sheet's text, not as a path. It is
				// read directly as characters.
				lnreader = new LineNumberReader(new StringReader(cuefilepath));


				String data = null;

				while (true) {
					data = new String();
					data = lnreader.readLine();
					if (data!= null) {

						if (data.trim().toUpperCase().startsWith("TRACK")) {
							// The track number is the first word after TRACK, whatever the
							// indentation: "  TRACK 01 AUDIO" gives "01". A non-numeric number
							// throws, and the outer catch then returns an empty list.
							String strIndexTrack = data.trim().substring(5).trim().split("\\s+")[0];
							if (!TextUtils.isEmpty(strIndexTrack)) {
								Log.i(TAG, "set ISO strIndexTrack = " + strIndexTrack);
								song.setTrackNum(Integer.parseInt(strIndexTrack));
							}
							Log.i(TAG, "ISO strIndexTrack = " + strIndexTrack);
							i++;
							trackStarted = true;
						}

						// TITLE and PERFORMER only count once a TRACK has been seen
						if (trackStarted) {
							if (data.trim().toUpperCase().startsWith("TITLE")) {//title
								// Takes the text between the first and last double quote: TITLE
								// "Intro" gives Intro. A line without quotes throws, and the outer
								// catch returns an empty list.
								song.setTitle(data.substring(data.indexOf("\"") + 1, data.lastIndexOf("\"")));
								Log.d("***DEMO", data.substring(data.indexOf("\"") + 1, data.lastIndexOf("\"")));
							}
						}

						if (trackStarted) {
							if (data.trim().toUpperCase().startsWith("PERFORMER")) {
								song.setPerformer(data.substring(data.indexOf("\"") + 1, data.lastIndexOf("\"")));
							}
						}


						// INDEX lines before the first TRACK are ignored.
						if(i > 0) {
							if(data.trim().toUpperCase().startsWith("INDEX")){
								if (data.trim().contains(" 00 ") ) {//res indexIndex0

									String strIndexBegin = "";

									// "INDEX 00 03:10:00" splits into "INDEX" and "03:10:00".
									String[] temp = data.trim().split(" 00 ");
									if (temp != null && temp.length > 1) {

										if(i>1) {
											// With i tracks opened and each earlier one closed,
											// the previous track sits at i-2. The next track's
											// INDEX 00 time becomes its end, replacing the INDEX
											// 01 time it was closed with.
											lstTrack.get(i-2).setIndexEnd(temp[1].trim());
										}

										strIndexBegin = temp[1].trim();

										song.setIndexBegin(strIndexBegin);

										Log.e("Time","setIndexBegin:" + strIndexBegin);

									}


								} else if (data.trim().contains(" 01 ")){ //index end

									String strIndexEnd = "";

									String[] temp = data.trim().split(" 01 ");
									if (temp != null && temp.length > 1) {

										strIndexEnd = temp[1].trim();

										song.setIndexEnd(strIndexEnd);
										Log.e("Time","setIndexEnd:" + strIndexEnd);

									}


									// For an image ending in "iso", the path gets a zero-based
									// track suffix: the second TRACK gives "disc.iso,1".
									if(filepath!= null && filepath.endsWith("iso")) {
										String trackPath = filepath + "," + (i - 1);
										Log.i(TAG, "trackPath:"+ trackPath);
										song.setPath(trackPath);
									}
									else {
										song.setPath(filepath);
									}

								}
							}
						}

						// Lines before the first TRACK never complete a track.
						if (i < 1) {
							continue;
						}

						// an "INDEX 01" line completes the current track
						if (data.trim().toUpperCase().startsWith("INDEX")) {

							if(data.trim().contains(" 01 ")){


								song.setAlbum("");

								// An untitled track is named after its position: the fifth stored
								// track becomes "Track 05", the twelfth "Track 12".
								if (song.getTitle().equals("")){
									String numString;
									int countForNumber = lstTrack.size() + 1;
									if (countForNumber <= 9) {
										numString = "0" + countForNumber;
									}
									else {
										numString = "" + countForNumber;
									}
									song.setTitle("Track " + numString);
								}

								lstTrack.add(song);
								song = new CueFile();

								continue;
							}

						}



					}
					else {
						// readLine returns null at the end of the text.
						break;
					}
				}

			}
			catch (UnsupportedEncodingException e) {
				Log.e(TAG, "parseCueFile e:" + e);
			} catch (FileNotFoundException e) {
				Log.e(TAG, "parseCueFile e:" + e);
			} catch (IOException e) {
				Log.e(TAG, "parseCueFile e:" + e);
			} finally{
				// The reader is closed whether or not reading failed.
				if (lnreader != null) {
					try {
						lnreader.close();
					} catch (Exception e) {
						Log.e(TAG, "parseCueFile e:" + e);
					}
				}
			}

			Log.i(TAG, "ISO cue song num = " + lstTrack.size());

			// Each parsed track becomes a ResItem flagged as cue, with url set to the shared audio
			// path, its start and end times and its track number.
			if (lstTrack.size() > 0) {
				for (int ii = 0; ii < lstTrack.size(); ii++) {
					ResItem item = new ResItem();
					item.setIsCue(1);
					item.setTitle(lstTrack.get(ii).getTitle());
					item.setUrl(filepath);

					item.setIndex_Start(lstTrack.get(ii).getIndexBegin());
					item.setIndex_End(lstTrack.get(ii).getIndexEnd());
					item.setTrackNum(lstTrack.get(ii).getTrackNum());

					lstSong.add(item);
				}

			}

			return lstSong;


		}catch (Exception e) {
			Log.e(TAG,"parseCueFile e:" + e);

		}

		return lstSong;
	}



	/**
	 * Looks for images beside srcFile in its parent folder. A file counts if its text after the
	 * last dot matches MusicConstant.arrAlbumExtension, ignoring case. Returns "" for a missing
	 * file or when no image is found.
	 */
	public static String getPicPath(File srcFile) {


		boolean isAlbum = false;
		String path = "";
		ArrayList<String> albumlist = new ArrayList<String>();
		try {


			if(!srcFile.exists()) {
				return "";
			}

			File f = srcFile.getParentFile();
			Log.i("getart", "parentFile.getAbsolutePath():"
					+ f.getAbsolutePath());
			if (f != null) {
				if (f.isDirectory()) {
					File[] files = f.listFiles();
					if (files != null && files.length > 0) {
						for (int i = 0; i < files.length; i++) {

							File f1 = files[i];

							if (f1.isFile()) {
								Log.i("getart", "getPicPath->f.getPath:"
										+ f1.getPath());
								// Splits the whole path, so "/music/cover.JPG" gives "JPG"; a path
								// without a dot yields itself and matches nothing.
								String[] str = f1.getPath().split("\\.");


								if (str != null && str.length > 0 && str[str.length - 1] != null) {

									for (String extension : MusicConstant.arrAlbumExtension) {
										if (str[str.length - 1].equalsIgnoreCase(extension)) {
											albumlist.add(f1.getAbsolutePath());
											break;
										}
									}

								}
							}

						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("MusicUtil","getPicPath e:" + e);
		}

		// Prefers the first image whose lowercased absolute path contains "封面" (Chinese for
		// cover), "cover", "folder" or "front". The test covers directory names too, so inside a
		// folder named "covers" the first image wins. Candidates keep listFiles order, which is
		// not sorted here.
		if(albumlist.size() > 0) {
			for(String s : albumlist) {
				String albumfile = s.toLowerCase();
				if(albumfile.contains("封面") || albumfile.contains("cover")
						|| albumfile.contains("folder")
						|| albumfile.contains("front")) {
					path = s;
					isAlbum = true;
					break;
				}
			}

		}
		// Falls back to the first image found.
		if(!isAlbum && albumlist.size() > 0) {
			path = albumlist.get(0);
		}
		return path;

	}
	
	
	/**
	 * Same search and ranking as getPicPath, but srcFile is the folder itself; a plain file yields
	 * "".
	 */
	public static String getPicPathAtFloder(File srcFile) {

		boolean isAlbum = false;
		String path = "";
		ArrayList<String> albumlist = new ArrayList<String>();
		try {

			if(!srcFile.exists()) {
				return "";
			}
			File f = srcFile;

			if (f != null) {
				if (f.isDirectory()) {
					File[] files = f.listFiles();
					if (files != null && files.length > 0) {
						for (int i = 0; i < files.length; i++) {

							File f1 = files[i];

							if (f1.isFile()) {
								Log.i("getart", "getPicPath->f.getPath:"
										+ f1.getPath());
								String[] str = f1.getPath().split("\\.");


								if (str != null && str.length > 0 && str[str.length - 1] != null) {

									for (String extension : MusicConstant.arrAlbumExtension) {
										if (str[str.length - 1].equalsIgnoreCase(extension)) {
											albumlist.add(f1.getAbsolutePath());
											break;
										}
									}

								}
							}

						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("MusicUtil","getPicPath e:" + e);
		}

		if(albumlist.size() > 0) {
			for(String s : albumlist) {
				String albumfile = s.toLowerCase();
				if(albumfile.contains("封面") || albumfile.contains("cover")
						|| albumfile.contains("folder")
						|| albumfile.contains("front")) {
					path = s;
					isAlbum = true;
					break;
				}
			}

		}
		if(!isAlbum && albumlist.size() > 0) {
			path = albumlist.get(0);
		}
		return path;

	}
	

	/**
	 * 获取歌曲的专辑封面图片
	 * 
	 * @param fileName
	 *            歌曲文件的全路径名
	 * @return 专辑封面图
	 */
	public synchronized static Bitmap getArtwork(String fileName) {

		Log.d("getart2", "getArtwork2---> PATH = " + fileName);

		String[] tempString = fileName.split("\\.");//需对点号转义

		String type = tempString[tempString.length - 1];


		File dFile = new File(fileName);
		Bitmap picture = null;
		byte[] jpg= null;

		try {

			long startTime = System.currentTimeMillis();
			FFmpegMediaMetadataRetriever media = new FFmpegMediaMetadataRetriever();

			Log.d("getart2", "SET DATA SOURCE = " + fileName);
			// A failure here returns null straight from the catch below.
			media.setDataSource(fileName);
			jpg = media.getEmbeddedPicture();         //将MP3的Albumpic的转换成byte数组
			media.release();
			Log.d("getart2", "SPend time = " + (System.currentTimeMillis() - startTime));
		} catch (Exception e) {

			Log.i("getart2", "getArtwork --->e :" + e.toString());
			return null;
		}

		if (null != jpg) {
			//用BitmapFactory获取bitmap实例


			long startTime = System.currentTimeMillis();//jpg转化为picture
			try {

				final BitmapFactory.Options opts = new BitmapFactory.Options();

				// 设置该属性为true可是使BitmapFactory.decodeStream值返回一个为null的Bitmap，
				// 但是该Bitmap可以获取到图片的原始大小
				opts.inJustDecodeBounds = false;



				ByteArrayInputStream in = new ByteArrayInputStream(jpg);
				Log.d("getart2", " getArtwork2 opts.inSampleSize = " + opts.inSampleSize);
				// decodeStream returns null for bytes that are not a decodable image.
				picture = BitmapFactory.decodeStream(in, null, opts);
				Log.d("getart2", "create bitmap SPend time = " + (System.currentTimeMillis() - startTime));


			} catch (Exception e) {

				Log.i("getart2", "getArtwork2 --->e :" + e.toString());

			}

			return picture;

		} else {
			return picture;

		}
	}


}
