/*
 * Bridges Java to the native media libraries: it loads them, declares the native control-point,
 * renderer, server and device calls, and turns the static callback methods into Handler messages.
 * All shared state is static. mhandler receives every callback message and mContext serves the
 * audio-volume helpers, so both must be set before those paths run. Each callback puts one of the
 * result or error codes declared here into a Message's what field. For position and transport
 * info, it also attaches the Parcelable under a fixed Bundle key.
 */
package com.jf.dream;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jf.services.IngenicDlnaService;
import com.jf.utile.ConstantServer;
import com.sollenex.protocol.DeviceItem;

public class libdream {
    
	public final static int VKEYCODE_UNKNOWN          = 0x0000;

	public final static int VKEYCODE_POWER            = 0x0001;
	public final static int VKEYCODE_MUTE             = 0x0002;
	public final static int VKEYCODE_SWITCH           = 0x0003;
	public final static int VKEYCODE_TIME             = 0x0004;
	public final static int VKEYCODE_FUN              = 0x0005;

	/**
	 * Digit keys are 0x10 plus the digit, so VKEYCODE_NUM_7 is 0x17.
	 */
	public final static int VKEYCODE_NUM_0            = 0x0010;
	public final static int VKEYCODE_NUM_1            = 0x0011;
	public final static int VKEYCODE_NUM_2            = 0x0012;
	public final static int VKEYCODE_NUM_3            = 0x0013;
	public final static int VKEYCODE_NUM_4            = 0x0014;
	public final static int VKEYCODE_NUM_5            = 0x0015;
	public final static int VKEYCODE_NUM_6            = 0x0016;
	public final static int VKEYCODE_NUM_7            = 0x0017;
	public final static int VKEYCODE_NUM_8            = 0x0018;
	public final static int VKEYCODE_NUM_9            = 0x0019;

	public final static int VKEYCODE_EJECT            = 0x0020;
	public final static int VKEYCODE_F1               = 0x0021;
	public final static int VKEYCODE_F2               = 0x0022;

	public final static int VKEYCODE_HOME             = 0x0032;
	public final static int VKEYCODE_ADD_FAV          = 0x0031;
	public final static int VKEYCODE_STOP             = 0x0033;
	public final static int VKEYCODE_EXIT             = 0x0034;

	public final static int VKEYCODE_UP               = 0x0041;
	public final static int VKEYCODE_DOWN             = 0x0042;
	public final static int VKEYCODE_LEFT             = 0x0043;
	public final static int VKEYCODE_RIGHT            = 0x0044;
	public final static int VKEYCODE_CENTER           = 0x0045;
	public final static int VKEYCODE_ENTER            = 0x0046;

	public final static int VKEYCODE_PLAY_PAUSE       = 0x0052;
	public final static int VKEYCODE_REWIND           = 0x0051;
	public final static int VKEYCODE_FAST_FORWARD     = 0x0053;

	public final static int VKEYCODE_AT               = 0x61;
	public final static int VKEYCODE_DAC              = 0x62;
	public final static int VKEYCODE_RECORD           = 0x63;
	
	
	public static Context mContext;
	public static Handler mhandler;
	private static IngenicDlnaService mIngenicDlnaService;
	private static String TAG = "libdream";
	/**
	 * GET_* and SET_* reuse the values 1 and 2, so a handler reading what must know which kind of
	 * request is outstanding.
	 */
	public static final int GET_MAXX_AUDIO_RESULT        = 1;
	public static final int GET_MAXX_AUDIO_ERROR         = 2;
    public static final int SET_MAXX_AUDIO_OK            = 1;
	public static final int SET_MAXX_AUDIO_ERROR         = 2;
	
	
	/**
	 * These sit at 3 to 6 so they do not collide with the plain Maxx codes;
	 * setMaxxEqualizerCallback sends the SET pair.
	 */
	public static final int UDS_GET_MAXX_AUDIO_RESULT        = 3;
	public static final int UDS_GET_MAXX_AUDIO_ERROR         = 4;
    public static final int UDS_SET_MAXX_AUDIO_OK            = 5;
	public static final int UDS_SET_MAXX_AUDIO_ERROR         = 6;
	
	/**
	 * Each renderer query has its own tens digit, with results ending in 1 and errors in 2; for
	 * example, transport info is 21 or 22.
	 */
	public static final int GET_RENDERER_POSITION_INFO_RESULT    = 11;
	public static final int GET_RENDERER_POSITION_INFO_ERROR     = 12;
	public static final int GET_RENDERER_TRANSPORT_INFO_RESULT    = 21;
	public static final int GET_RENDERER_TRANSPORT_INFO_ERROR     = 22;
	public static final int GET_RENDERER_PLAY_MODE_RESULT    = 31;
	public static final int GET_RENDERER_VOLUME_RESULT    = 41;
	
	public static final int MAXX_AUDIO_CANCEL            = 100;

	private static boolean DEBUG = true;
	public static AudioManager audioManager;
    /**
     * Reads the music stream's current index and multiplies it by 10, so index 7 returns 70;
     * setVolume divides by 10 to go the other way. mContext must already be set.
     */
    public static int getSystemMusicVolume(){
    	if(DEBUG)Log.d(TAG, ""+ConstantServer.getClassMethodLineNumber(new Exception()) );
		AudioManager am = (AudioManager) mContext.getSystemService(android.content.Context.AUDIO_SERVICE) ;
		am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ;
		int cur = am.getStreamVolume(AudioManager.STREAM_MUSIC) ;
		return cur * 10  ;
    }
    static {
    	// Runs once at class initialization; if any library is missing, loadLibrary throws
    	// UnsatisfiedLinkError and libdream cannot be used.
    	System.loadLibrary("iconv");
    	System.loadLibrary("taglib");
    	System.loadLibrary("upnp");
    	System.loadLibrary("sacd");
    	System.loadLibrary("ushare");
    	System.loadLibrary("dream");
    	System.loadLibrary("dream-jni");
    }
    
    /**
     * The handler is a static field, so the last call from any instance wins, and the callbacks
     * send to it without a null check.
     */
    public void setHandler(Handler handler)
    {
    	mhandler = handler;
    }
    
    public Handler getHandler(){
    	return mhandler ;
    }

	/**
	 * Stored statically and shared by every instance.
	 */
	public void setmIngenicDlnaService(IngenicDlnaService ingenicDlnaService) {
		mIngenicDlnaService = ingenicDlnaService;
	}
	
	
	 
	 /**
	  * JNI binds these by package, class and method name unless the native side registers them
	  * itself, so renaming any of them needs a matching native change.
	  */
	 public native void SetAVPosition(int remain, int duration);
	 public native void CtrlPointRefresh(int ctrlpoint,int wait);
	 public native int GetDsdOutMode(String friendName);
	 
	 public native int SetDefault(String ctrlpoint,String uuid);
	 public native int SetDsdOutMode(String friendName, int value);
	 public native int StartServer();
	 public native int StopServer();
	 public native int sendVirtualKey(String virtualkey,int value);
	 	
	/**
	 * Static, unlike most of the other natives, so it can be called without a libdream instance.
	 */
	public static native void SetPlayPenging(int pmode, int setpause);
	public native int CtrlPointConnectManager(String ctrlpoint, int num, int count, int node);
	public native int CtrlPointSendAction(String ctrlpoint, int num, String cmd, int value);
	public native int CtrlPointAVTransportURI(String ctrlpoint, String lurl, String name, int render);
	
	public native int SetPlayMode(String Friendname, String arg);
	public native int SetWifiConfig(String encryption, String password,
			String wsec, String wkeys);
	
	public native DeviceItem[] SearchMediaServer(int type);
	public native ResItem[] SearchItems(String objid, String uuid,
			String url2, int createType, int enableTranscode);
	public native int GetPlayMode(String uuid);
	public native int SetDac(String uuid, String mode);
	public native int getDac(String uuid);
	public native int isExitUpnp(String uuid);
	public native String GetLocalIP();
	public native String GetLocalUUID();
	public native int InitLibrary(String friendName, String uuid,String path,String titil);
	public native int CtrlPointGetVolume(String type);
	public native String[] CtrlPointGetPositionInfo(String type);
	public native String[] CtrlPointGetTransportInfo(String type);
	public native int CtrlPointPlayURI(String path,String uri,String name);
	
	public native int RendererPlayURI(String path,String uri,String name);
	public native int setRendererFriendName(String path,String uri);
	public native int getRendererTransportInfo(String path);
	public native int getRendererPositionInfo(String path);
	public native int getRendererPlayMode(String path);
	public native int getRendererVolume(String path);
	
	public native static void SetMessage(String msg);

	/**
	 * About native CallBack
	 */
	// Get/Set Maxx about on native CallBack
	public static void getRendererPositionInfoCallback(RendererPositionInfo arg)
	{
		
		// Message.obtain may return a pooled message, so arg1 and arg2 are reset explicitly.
		Message msg = Message.obtain();
		msg.arg1 = 0;
		msg.arg2 = 0;
		msg.what = GET_RENDERER_POSITION_INFO_RESULT;
		// The null test comes first so the fields are not read on a null arg. A literal "Unknown"
		// in either time also counts as an error, and that message is sent with no Bundle.
		if(arg == null || arg.mRelTime.equals("Unknown") || arg.mTrackDuration.equals("Unknown")) {
			msg.what = GET_RENDERER_POSITION_INFO_ERROR;
			mhandler.sendMessage(msg);
		}else{
			Bundle b = new Bundle();
			// Receivers must read the same "RendererPositionInfo" key from the message data.
			b.putParcelable("RendererPositionInfo", arg);
			Log.i("seek3","positionInfo in libdream:" + arg);
			msg.setData(b);
			mhandler.sendMessage(msg);
		}
		
	}
	public static void getRendererTransportInfoCallback(RendererTransportInfo arg)
	{
		Message msg = Message.obtain();
		msg.arg1 = 0;
		msg.arg2 = 0;
		msg.what = GET_RENDERER_TRANSPORT_INFO_RESULT;
		// Only a null arg counts as an error here; the transport fields themselves are not
		// checked.
		if(arg == null) {
			msg.what = GET_RENDERER_TRANSPORT_INFO_ERROR;
			mhandler.sendMessage(msg);
		}else{
			Log.i("state","transportInfo in libdream:" + arg);
			Bundle b = new Bundle();
			b.putParcelable("RendererTransportInfo", arg);
			msg.setData(b);
			mhandler.sendMessage(msg);
		}
		
	}
	/**
	 * Only logs the error code; nothing reaches mhandler.
	 */
	public static void RendererPlayURICallback(int errCode)
	{
		Log.e(TAG, "RendererPlayURICallback errCode = "+errCode);
	}
	public static void getRendererPlayModeCallback(int arg)
	{
		Message msg = new Message();
		// The play mode travels in arg1, with no Bundle.
		msg.arg1 = arg;
		msg.arg2 = 0;
		msg.what = GET_RENDERER_PLAY_MODE_RESULT;
		mhandler.sendMessage(msg);
	}
	public static void getRendererVolumeCallback(int arg)
	{
		Message msg = new Message();
		// The volume travels in arg1 in the same way.
		msg.arg1 = arg;
		msg.arg2 = 0;
		msg.what = GET_RENDERER_VOLUME_RESULT;
		mhandler.sendMessage(msg);
	}

	
	
	public static void setMaxxAudioCallback(int errCode)
	{
		Message msg = new Message();
		msg.arg1 = 0;
		msg.arg2 = 0;
		// errCode 0 becomes SET_MAXX_AUDIO_OK (1), and any other value, negatives included,
		// becomes SET_MAXX_AUDIO_ERROR (2).
		if( errCode == 0 )
	    	msg.what = SET_MAXX_AUDIO_OK;
	    else
	    	msg.what = SET_MAXX_AUDIO_ERROR;
		mhandler.sendMessage(msg);
	}
	
	public static void setMaxxEqualizerCallback(int errCode)
	{
		Message msg = new Message();
		msg.arg1 = 0;
		msg.arg2 = 0;
		// Same mapping onto the UDS codes: 0 gives 5, and anything else gives 6.
		if( errCode == 0 )
	    	msg.what = UDS_SET_MAXX_AUDIO_OK;
	    else
	    	msg.what = UDS_SET_MAXX_AUDIO_ERROR;
		mhandler.sendMessage(msg);
	}
	
	
	/**
	 * Takes a value on the same ×10 scale that getSystemMusicVolume returns and converts it to a
	 * stream index.
	 */
	private static void setVolume(int value) {
		int max;		
		AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Rounds to the nearest index, so 75 becomes 7.5 and rounds to 8, while 74 gives 7. The
		// clamps below then keep the result within 0..max, so 200 with a maximum of 15 gives 15.
		int va = Math.round((float)value/10);
		Log.i("zxk", "va="+va);
		if (va > max)
			va = max;
		if (va < 0)
			va = 0;
		// Passing flags of 0 changes the volume without showing UI or playing a sound.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, va, 0);
	}
	

}
