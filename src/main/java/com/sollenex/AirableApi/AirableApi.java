/*
 * Holds the process-wide state used to sign API requests: server-seen client IP and clock offset,
 * device id, user agent and locale. Creating the singleton also creates each service singleton
 * that the getters below return. initSignature fills the signing fields on a background thread.
 * AirableUtils.getCommonHeader reads them on later requests and sends empty headers until
 * signatureData is set.
 */
package com.sollenex.AirableApi;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sollenex.AirableApi.Internetradio.InternetRadio;
import com.sollenex.AirableApi.amazonmusic.AmazonMusic;
import com.sollenex.AirableApi.deezer.Deezer;
import com.sollenex.AirableApi.highresaudio.HighResAudio;
import com.sollenex.AirableApi.qobuz.Qobuz;
import com.sollenex.AirableApi.tidal.Tidal;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class AirableApi {
    public static AirableApi instance;
    private static final String TAG = "AirableApi";
    /**
     * Null until the background thread in initSignature finishes. getCommonHeader tests it to
     * decide whether it can sign.
     */
    public SignatureData signatureData;
    public String udid = "";
    public String useragent = "";
    public String locale = "";

    /**
     * Mixed into the first md5 hash of every request signature as "secret;udid".
     */
    public static String APP_SECRET = "YOUR_APP_SECRET";

    private AirableApi() {
        Tidal.creatInstance();
        Qobuz.creatInstance();
        HighResAudio.creatInstance();
        Deezer.creatInstance();
        AmazonMusic.creatInstance();
        InternetRadio.creatInstance();
    }

    /**
     * Lazily creates the instance, and with it the service singletons, on the first call.
     */
    public static AirableApi getInstance() {
        if (instance == null) {
            instance = new AirableApi();
        }
        return instance;
    }

    /**
     * Returns at once; the fields below are set later on a new thread. Any failure is only printed
     * and leaves signatureData null, so the next getCommonHeader call starts another attempt.
     */
    public void initSignature() {
        Log.i(TAG,"-----initSignature---- ");
        new Thread() {
            @Override
            public void run() {
                try {
                    signatureData = AirableUtils.initSignature(new URL(ServiceGenerator.API_BASE_URL));
                    Log.i(TAG,"signatureData IP = "+signatureData.ip);
                    Log.i(TAG,"signatureData OFFSET = "+signatureData.offset);
                    // A fixed fallback id is used only when setUuid has not supplied one before
                    // this thread reaches this check.
                    if (TextUtils.isEmpty(udid)) {
                        udid = "52dc7a475ef0b3d6";
                    }
                    String os = String.format("%s/%s", "Android", Build.VERSION.RELEASE);
                    String hw = Build.MODEL;
                    String version = AirableUtils.getVersion();
                    Log.i(TAG, "os = " + os);
                    Log.i(TAG, "hw = " + hw);
                    Log.i(TAG, "os VER = " + Build.VERSION.RELEASE);
                    Log.i(TAG, "software VER = " + version);
                    useragent = "alphaaudio (hw=MX5; fw=v1.0; fn=HiFi Player)+Companion (app="+version+"; os=Android/7.0; fw=Android)";
                    // Turns the default locale into a language tag, e.g. en_US becomes en-US,
                    // later sent as Accept-Language.
                    locale = Locale.getDefault().toString().replace("_", "-");
                    Log.i(TAG,"udid  = "+udid);
                    Log.i(TAG,"locale  = "+locale);
                    Log.i(TAG,"useragent  = "+useragent);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * The id is read each time a header is built, so a change takes effect on the next signed
     * request.
     */
    public void setUuid(String uuid) {
        this.udid = uuid;
        Log.i(TAG,"setUuid uuid = "+this.udid);
    }
    /**
     * Each getter returns the static singleton made in the constructor, not a new object.
     */
    public Tidal getTidalInstance() {
        return Tidal.getInstance();
    }

    public Qobuz getQobuzInstance() {
        return Qobuz.getInstance();
    }

    public HighResAudio getHighResAudioInstance() {
        return HighResAudio.getInstance();
    }

    public Deezer getDeezerInstance() {
        return Deezer.getInstance();
    }

    public AmazonMusic getAmazonMusicInstance() {
        return AmazonMusic.getInstance();
    }

    public InternetRadio getInternetRadioInstance() {
        return InternetRadio.getInstance();
    }
}
