package com.jf.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jf.dream.CueFile;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.msgmodule.data.ProbeSongInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.protocol.MsgProtocol;
import com.sollenex.protocol.Song;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

/**
 * Apart from flag, smbsb and the references set at construction, the methods work only from their
 * arguments.
 */
public class MusicUtil2 {
    private static final String TAG="MusicUtil2";
    /**
     * Written once under the class lock in getSingleton; volatile lets the unlocked read in the
     * double-checked test see a fully built instance.
     */
    private static volatile MusicUtil2 singleton;
    /**
     * The context given at construction; for the singleton this is the one from the first
     * getSingleton call, and later arguments are ignored.
     */
    private Context context;
    private final String innerStorage="/storage/emulated/0";
    /**
     * Image extensions, compared case-insensitively by getPicPath and getPicInDirectory to the
     * text after the last dot of a path.
     */
    public static String[] arrAlbumExtension = {"jpg", "jpeg", "png", "gif", "bmp"};
    /**
     * Audio extensions used by isMusic, compared case-insensitively to the text after the last dot
     * of a file name.
     */
    public static String[] arrMusicExtension = {"aiff", "flac", "ape", "wav", "mp3","dsf","dff","dst","dsd","wma","aac"};
    /**
     * Static, so every constructor call overwrites it with the application instance.
     */
    private static SlidingApplication app;
    private static Song playSong=null;
    /**
     * Set on each TRACK line by parseCue and parseCue_net and cleared when that track's first
     * INDEX line registers its time list, so each track's list goes into the map once; being an
     * instance field it is shared by all calls on the singleton.
     */
    private boolean flag=false;
    /**
     * Static buffer that each samba read replaces with a fresh one before filling it on the worker
     * thread.
     */
    private static StringBuffer smbsb;

    /**
     * Milliseconds taken off the next track's start when a track's end comes from the single-entry
     * INDEX case in parseCue and parseCue_net.
     */
    private static int ENDTIME_DELAY=500;
    /**
     * Constructing any instance refreshes the static application reference, not only the
     * singleton.
     */
    public MusicUtil2(Context context) {
        this.context=context;
        app=SlidingApplication.getInstance();
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from both constructing one.
     */
    public static MusicUtil2 getSingleton(Context context) {
        if (singleton == null) {
            synchronized (MusicUtil2.class) {
                if (singleton == null) {
                    singleton = new MusicUtil2(context);
                }
            }
        }
        return singleton;
    }

    /**
     * Builds a SongInfo from the tag map that analyzeSongInfo returns for the file, and returns
     * null only for a null file or a null map. Missing or unparsable tags leave defaults: size -1;
     * duration, bitrate, bit depth, sample rate and channels 0; artist, album, genre and date
     * "unknown". If a step throws, the outer catch keeps the fields already set and the record is
     * still returned marked detailed.
     */
    public SongInfo file2Song(File file) {
        if (file == null) return null;
        SongInfo song = new SongInfo();
        Long tim1=System.currentTimeMillis();
        try{
            Log.i("file2Song","file.getAbsolutePath():"+file.getAbsolutePath());
            HashMap<String, String> songInfos = analyzeSongInfo(file.getAbsolutePath());
            Log.i("file2Song","songInfos:"+songInfos);
            // A null map ends the call with null before any field is set.
            if (songInfos == null) {
                return null;
            }
            Long tim2=System.currentTimeMillis();
            Log.i("file2Song","file2Song need time = "+(tim2-tim1));
            song.path=file.getAbsolutePath();

            String format="";
            if (songInfos.containsKey("FORMAT")) {
                format=songInfos.get("FORMAT");
                Log.i("file2Song","Song format info = "+format);
            }

            // Strips the extension, so "01 Intro.flac" gives "01 Intro". A name with no dot, or
            // whose only dot is first as in ".flac", becomes empty, which lets the embedded TITLE
            // tag take over below.
            String filename = file.getName();
            int dotIndex = filename.lastIndexOf(".");
            if(dotIndex > 0)
                filename = filename.substring(0, dotIndex);
            else
                filename = "";

            Log.i(TAG,"file name = "+filename);
            // Only an empty or blank stem is replaced; if the map has no TITLE key the filename
            // stays empty.
            if(TextUtils.isEmpty(filename) || TextUtils.isEmpty(filename.trim())){
                if (songInfos.containsKey("TITLE")) {
                    filename=songInfos.get("TITLE");
                    Log.i(TAG,"EMBEDD TITEL = "+filename);
                }
            }
            song.filename=filename;

            String sizeString ="";
            if (songInfos.containsKey("SIZE")) {
                sizeString=songInfos.get("SIZE");
            }

            // -1 marks an unknown size; a blank or non-numeric SIZE tag keeps it.
            long size = -1;
            if(TextUtils.isEmpty(sizeString)|| TextUtils.isEmpty(sizeString.trim())){
            }else {
                try {
                    size = Long.parseLong(sizeString);
                } catch (NumberFormatException ne) {
                }
            }
            song.size=size;

            String durationString="";
            if (songInfos.containsKey("DURATION")) {
                durationString=songInfos.get("DURATION");
            }

            // Stays 0 when DURATION is absent.
            long duration = 0;
            if(TextUtils.isEmpty(durationString)|| TextUtils.isEmpty(durationString)){
            }else{
                // date2Seconds gives milliseconds despite its name: "00:03:25.40" becomes 205000,
                // with the part after the dot dropped.
                duration = date2Seconds(durationString);
            }
            song.duration=duration;

            String artistString ="";
            if (songInfos.containsKey("ARTIST")) {
                artistString=songInfos.get("ARTIST");
            }
            // Artist falls back from ARTIST to PERFORMER and then to "unknown"; a blank value
            // counts as missing at each step.
            if(TextUtils.isEmpty(artistString)|| TextUtils.isEmpty(artistString.trim())){
                if (songInfos.containsKey("PERFORMER")) {
                    artistString=songInfos.get("PERFORMER");
                }
                if(TextUtils.isEmpty(artistString) || TextUtils.isEmpty(artistString.trim())){
                    artistString="unknown";
                }
            }
            song.artist=artistString;

            String albumString ="";
            if (songInfos.containsKey("ALBUM")) {
                albumString=songInfos.get("ALBUM");
            }
            // Album has no second tag to fall back on, so a blank ALBUM goes straight to
            // "unknown".
            if(TextUtils.isEmpty(albumString)|| TextUtils.isEmpty(albumString.trim())){
                albumString="unknown";
            }
            song.album=albumString;

            Log.i("file2Song","===>file.getName:"+file.getName());
            // With no dot, lastIndexOf returns -1 and substring(0) yields the whole name, so
            // formatStr is then the full file name.
            int dot = file.getName().lastIndexOf(".");
            String formatStr =file.getName().substring(dot+1);
            Log.i("file2Song","===>format:"+formatStr);


            //判断是否MQA音乐
            if(format.equalsIgnoreCase("mqa")){
                song.format="mqa";
            }else {
                song.format = formatStr;
            }


            String str ="";
            if (songInfos.containsKey("BITRATE")) {
                str=songInfos.get("BITRATE");
            }
            int bitRate=0;
            if(TextUtils.isEmpty(str)|| TextUtils.isEmpty(str.trim())){

            }else {
                try{
                    bitRate=Integer.parseInt(str);
                }catch (NumberFormatException e){

                }
            }
            song.bitrate=bitRate;


            String bdString ="";
            if (songInfos.containsKey("BITDEPTH")) {
                bdString=songInfos.get("BITDEPTH");
            }

            int bitDepth=0;
            if(TextUtils.isEmpty(bdString)|| TextUtils.isEmpty(bdString.trim())){

            }else {
                // Takes the first run of digits, so "24 bit" yields 24. A BITDEPTH value with no
                // digits falls to a guess from the FORMAT tag instead: a DSD family name gives 1,
                // "dts" gives 16, and anything else leaves 0.
                String strBit =getNumbers(bdString);
                if(!TextUtils.isEmpty(strBit)){
                    try{
                        bitDepth=Integer.parseInt(strBit);
                    }catch (NumberFormatException e){

                    }
                }else {
                    // This guess applies only when BITDEPTH exists but holds no digits; a missing
                    // BITDEPTH tag leaves 0.
                    if(!TextUtils.isEmpty(format)){
                        if(format.contains("dsf")||format.contains("dsd")||format.contains("dff")||format.contains("dst")||format.contains("DSD")){
                            bitDepth=1;
                        }else if(format.contains("dts")){
                            bitDepth=16;
                        }
                    }
                }
            }
            // The extension check runs last and overrides any parsed value, so a .dsf file
            // reporting "8" still gets bit depth 1, which is what isDsd treats as DSD.
            if("dsf".equalsIgnoreCase(formatStr)|| "dff".equalsIgnoreCase(formatStr)|| "dst".equalsIgnoreCase(formatStr)){
                //DSD
                bitDepth=1;
            }
            song.bitDepth=bitDepth;

            String sStr ="";
            if (songInfos.containsKey("SAMPLERATE")) {
                sStr=songInfos.get("SAMPLERATE");
            }

            int sampleRate=0;
            if(TextUtils.isEmpty(sStr)|| TextUtils.isEmpty(sStr.trim())){

            }else {
                try{
                    sampleRate=Integer.parseInt(sStr);
                }catch (NumberFormatException e){

                }
            }
            song.samplerate=sampleRate;

            String channelStr ="";
            if (songInfos.containsKey("CHANNELNUM")) {
                channelStr=songInfos.get("CHANNELNUM");
            }

            // Defaults to "0" so the parse below has a number to read.
            if(TextUtils.isEmpty(channelStr)|| TextUtils.isEmpty(channelStr.trim())){
                channelStr="0";
            }
            // Unlike the other numeric fields, this parse has no local catch: a non-numeric value
            // jumps to the outer catch, leaving genre and date unset.
            song.channels = Integer.parseInt(channelStr);

            String sgenreStr ="";
            if (songInfos.containsKey("STYLE")) {
                sgenreStr=songInfos.get("STYLE");
            }

            if(TextUtils.isEmpty(sgenreStr)|| TextUtils.isEmpty(sgenreStr.trim())){
                sgenreStr="unknown";
            }
            song.genre = sgenreStr;

            // Date is kept as the raw tag text; no parsing is attempted.
            String  dateString ="";
            if (songInfos.containsKey("DATE")) {
                dateString=songInfos.get("DATE");
            }

            if(TextUtils.isEmpty(dateString)|| TextUtils.isEmpty(dateString.trim())){
                dateString = "unknown";
            }
            song.date = dateString;

        }catch (Exception e){
            Log.e("MusicUtil2","isoToSong2 e:"+e);
        }
        // Set on every path that reaches here, including after a caught exception.
        song.isDetailed=true;
        Log.i("file2Song","last format  = "+song.format);
        return song;
    }

    /**
     * Fills a SongInfo from the protocol's probe of a path, used for files reached over samba. It
     * returns null for an empty path or a null probe, and returns the partly filled record if an
     * exception occurs after the probe.
     */
    public SongInfo sambafile2Song(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        SongInfo song = new SongInfo();
        try {
            Log.i(TAG, "file.getAbsolutePath():" + path);
            // The empty second argument is passed as-is to MsgProtocol.parseMusicFile.
            ProbeSongInfo probeInfo = MsgProtocol.getInstance().parseMusicFile(path, "");
            Log.i(TAG, "parseSongFile complete!");
            // A null probe returns null rather than an empty record.
            if (probeInfo == null) {
                Log.i(TAG, "songInfos: is null");
                return null;
            }
            song.path = path;
            song.format = probeInfo.format;
            int dot = path.lastIndexOf(".");
            // The name is the text between the last slash and the last dot, so "/music/01
            // Song.flac" gives "01 Song". A path with no dot, or with its dot only at index 0,
            // gets an empty name.
            song.filename = dot > 0 ? path.substring(path.lastIndexOf("/") + 1, dot) : "";
            song.size = probeInfo.size;
            song.duration = probeInfo.duration;
            // Falls back to the album artist only when the track artist is null or empty; unlike
            // file2Song, nothing here defaults to "unknown".
            if (TextUtils.isEmpty(probeInfo.artist)) {
                song.artist = probeInfo.album_artist;
            } else {
                song.artist = probeInfo.artist;
            }
            song.album = probeInfo.album;
            song.bitrate = probeInfo.bitrate;
            song.bitDepth = probeInfo.bitdepth;
            song.samplerate = probeInfo.samplerate;
            song.channels = probeInfo.channels;
            song.date = probeInfo.date;
            // The single probed cover becomes entry 0 of albumCover and is selected; with no
            // cover, coverSelect keeps the record's default.
            if (!TextUtils.isEmpty(probeInfo.albumCover)) {
                song.albumCover.add(probeInfo.albumCover);
                song.coverSelect = 0;
            }
            song.genre = probeInfo.genre;
        } catch (Exception e) {
            Log.e(TAG, "isoToSong2 e:" + e);
        }
        return song;
    }

    /**
     * A song counts as DSD when its format is dsf, dst or dff in any case, or when its bit depth
     * is 1; a null song is not DSD.
     */
    public boolean isDsdSong(Song song) {
        if (song == null) {
            return false;
        }
        int bitDepth = song.getBitDepth();
        String format = song.getFormat();
        // The format check comes first, so a DSD-named format is DSD whatever bit depth it
        // reports.
        if ("dsf".equalsIgnoreCase(format) || "dst".equalsIgnoreCase(format) || "dff".equalsIgnoreCase(format)) {
            return true;
        }
        return bitDepth == 1;
    }


    /**
     * Same test as isDsdSong applied to raw values, except that "iso" also counts as DSD here.
     */
    public static boolean isDsd(String format, int bitDepth){
        if("dsf".equalsIgnoreCase(format) || "dst".equalsIgnoreCase(format)  || "dff".equalsIgnoreCase(format)  || "iso".equalsIgnoreCase(format)){
            return true;
        }else{
            if(bitDepth == 1) return true;
            else return false;
        }
    }

    /**
     * Parses text of "KEY:value" lines into a map keyed by the upper-case tag name, for file2Song
     * to read. Lines with other prefixes are ignored, a repeated key keeps its last value, and
     * values are stored untrimmed as strings.
     */
    public HashMap<String, String> analyzeSongInfo(String path) {
        Log.i("analyzeSongInfo", "Start IjkMediaPlayer.probeformat_input_file path = " + path);
        // Returned as built even if a line throws, so a failure keeps the tags read so far; the
        // result is never null.
        HashMap<String, String> tags = new HashMap<>();
        String strInfo = "";

        Log.i("analyzeSongInfo", "probeformat_input_file ok....strInfo = " + strInfo);
        Log.i("analyzeSongInfo", "strInfo:" );
        String[] strInfoArray = strInfo.split("\n");

        try {
            // Each line is tested against every prefix in separate ifs, so order only matters
            // where two lines set the same key.
            for (int i = 0; i < strInfoArray.length; i++) {
                if (strInfoArray[i].startsWith("FILENAME:")) {
                    String fileName = strInfoArray[i].replace("FILENAME:", "");

                    Log.i("analyzeSongInfo", "fileName:" + fileName);
                    tags.put("FILENAME", fileName);
                }

                //如果是标准音乐标签
                if (strInfoArray[i].startsWith("TITLE:")) {
                    String title = strInfoArray[i].replace("TITLE:", "");
                    Log.i("analyzeSongInfo", "title:" + title);
                    tags.put("TITLE", title);
                }
                if (strInfoArray[i].startsWith("PERFORMER:")) {
                    String performer = strInfoArray[i].replace("PERFORMER:", "");
                    Log.i("analyzeSongInfo", "performer:" + performer);
                    tags.put("PERFORMER", performer);
                }
                if (strInfoArray[i].startsWith("SIZE:")) {
                    String size = strInfoArray[i].replace("SIZE:", "");
                    Log.i("analyzeSongInfo", "size:" + size);
                    tags.put("SIZE", size);
                }
                if (strInfoArray[i].startsWith("DURATION:")) {
                    String duration = strInfoArray[i].replace("DURATION:", "");
                    Log.i("analyzeSongInfo", "duration:" + duration);
                    tags.put("DURATION", duration);
                }


                if (strInfoArray[i].startsWith("TSRC:")) {
                    String tsrc = strInfoArray[i].replace("TSRC:", "");
                    Log.i("analyzeSongInfo", "tsrc:" + tsrc);
                    tags.put("TSRC", tsrc);
                }
                if (strInfoArray[i].startsWith("ARTIST:")) {
                    String artist = strInfoArray[i].replace("ARTIST:", "");
                    Log.i("analyzeSongInfo", "artist:" + artist);
                    tags.put("ARTIST", artist);
                }
                if (strInfoArray[i].startsWith("ALBUM:")) {
                    String album = strInfoArray[i].replace("ALBUM:", "");
                    Log.i("analyzeSongInfo", "album:" + album);
                    tags.put("ALBUM", album);
                }

                if (strInfoArray[i].startsWith("FORMAT:")) {
                    String format = strInfoArray[i].replace("FORMAT:", "");
                    Log.i("analyzeSongInfo", "format:" + format);
                    tags.put("FORMAT", format);
                    format.toLowerCase();
                }
                if (strInfoArray[i].startsWith("BITRATE:")) {
                    String bitrate = strInfoArray[i].replace("BITRATE:", "");
                    tags.put("BITRATE", bitrate);

                }

                if (strInfoArray[i].startsWith("BITDEPTH:")) {
                    String bitdepth = strInfoArray[i].replace("BITDEPTH:", "");

                    tags.put("BITDEPTH", bitdepth);
                }
                if (strInfoArray[i].startsWith("SAMPLERATE:")) {
                    String samplerate = strInfoArray[i].replace("SAMPLERATE:", "");
                    tags.put("SAMPLERATE", samplerate);
                }
                if (strInfoArray[i].startsWith("CHANNELNUM:")) {
                    String channels = strInfoArray[i].replace("CHANNELNUM:", "");
                    tags.put("CHANNELNUM", channels);
                }
                if (strInfoArray[i].startsWith("STYLE:")) {
                    String genre = strInfoArray[i].replace("STYLE:", "");
                    tags.put("STYLE", genre);
                }
                if (strInfoArray[i].startsWith("DATE:")) {
                    String date = strInfoArray[i].replace("DATE:", "");
                    tags.put("DATE", date);
                }
                if (strInfoArray[i].startsWith("COMPOSER:")) {
                    String composer = strInfoArray[i].replace("COMPOSER:", "");
                    tags.put("COMPOSER", composer);
                }

                // A non-empty MQA rate rewrites FORMAT to "mqa" and SAMPLERATE to that rate; a
                // FORMAT or SAMPLERATE line later in the text would overwrite these again.
                if (strInfoArray[i].startsWith("MQASAMPLERATE:")) {
                    String mqarate = strInfoArray[i].replace("MQASAMPLERATE:", "");
                    tags.put("MQASAMPLERATE:", mqarate);
                    if(!TextUtils.isEmpty(mqarate)){
                        Log.i(TAG,"maq song samp = "+mqarate);
                        tags.put("FORMAT","mqa");
                        tags.put("SAMPLERATE", mqarate);
                    }
                }

            }
        } catch (Exception e) {
            Log.e("analyzeSongInfo", "analyzeIsoSongInfo e:" + e);
        }
        Log.i(TAG,"analyzeIsoSongInfo song format =  "+tags.get("FORMAT"));
        return tags;
    }

    /**
     * Turns "H:M:S" or "H:M:S.frac" into milliseconds: "01:02:03.5" gives 3600000 + 120000 + 3000
     * = 3723000. Anything other than exactly three colon-separated fields, or a non-numeric field,
     * returns 0.
     */
    public long date2Seconds(String date) {
        long seconds=0;
        try {
            String[] split = date.split(":");
            // split never returns null, so the length test is what rejects a two-field time such
            // as "3:25".
            if (split != null && split.length == 3) {
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                int second = 0;
                // The fraction is discarded, not rounded, so "59.99" counts as 59 seconds.
                if (split[2].contains(".")) {
                    String[] split2 = split[2].split("\\.");
                    if (split2.length > 0) {
                        second = Integer.parseInt(split2[0]);
                    }
                } else {
                    second = Integer.parseInt(split[2]);
                }
                // The sum is computed in int before widening to long, so hour values above 596
                // overflow.
                seconds = hour * 3600 * 1000 + minute * 60 * 1000 + second * 1000;
            }
        }catch (Exception e){
            Log.e(TAG,"date2Seconds e:"+e);
        }
        return seconds;
    }

    /**
     * Takes milliseconds and renders "MM:SS", or "HH:MM:SS" once there is a whole hour. For
     * example, 125000 gives "02:05" and 3725000 gives "01:02:05".
     */
    public String seconds2Date(long seconds) {
        String date="";
        try{
            StringBuffer sBuffer = new StringBuffer();
            int hour = 0;
            int min = 0;
            int second = (int) seconds / 1000;
            if (second > 60) {
                min = second / 60;
                second = second % 60;
            }
            if (min > 60) {
                hour = min / 60;
                min = min % 60;
            }
            // Under one hour, the hour field is left out entirely rather than printed as "00".
            if (hour == 0) {
                sBuffer.append(getTwoLength(min)).append(":").append(getTwoLength(second));
            } else {
                sBuffer.append(getTwoLength(hour)).append(":").append(getTwoLength(min)).append(":").append(getTwoLength(second));
            }
            date=sBuffer.toString();
        }catch (Exception e){
            Log.e(TAG,"seconds2Date e:"+e);
        }
        return date;
    }

    /**
     * Picks the largest binary unit below the size and prints two decimals. For example, 500 gives
     * "500.00B", 1536 gives "1.50K" and 3145728 gives "3.00M". The pattern has no required integer
     * digit, so 0 prints as ".00B".
     */
    public String formatSize(long sizes) {
        String str="";
        try{
            String end = "K";
            DecimalFormat df = new DecimalFormat("#.00");
            // The thresholds are 1024, 1024² and 1024³ bytes.
            if (sizes < 1024) {
                str= df.format((double) sizes) + "B";
            } else if (sizes < 1048576) {
                str= df.format((double) sizes / 1024) + end;
            } else if (sizes < 1073741824) {
                str= df.format((double) sizes / 1048576) + "M";
            } else {
                str= df.format((double) sizes / 1073741824) + "G";
            }

        }catch (Exception e){
            Log.e(TAG,"formatSize e:"+e);
        }
        return str;

    }
    /**
     * Truncates to whole kilohertz: 44100 gives "44KHZ" and 88200 gives "88KHZ".
     */
    public String formatSampleRate(long sRate) {
        String str="";
        try{
            long sampRate = sRate / 1000;
            str= String.valueOf(sampRate) + "KHZ";
        }catch (Exception e){
            Log.e(TAG,"formatSampleRate e:"+e);
        }
        return str;

    }

    /**
     * Truncates to whole kilobits per second: 1411200 gives "1411kbps".
     */
    public String formatBitRate(long bit) {
        String str="";
        try{
            long sampRate = bit / 1000;
            str=String.valueOf(sampRate)+"kbps";
        }catch (Exception e){
            Log.e(TAG,"formatBitRate e:"+e);
        }
        return str;

    }

    /**
     * Pads single digits for clock display: 7 gives "07" and 12 gives "12".
     */
    private static String getTwoLength(final int data) {
        String str="";
        try{
            if (data < 10) {
                str= "0" + data;
            } else {
                str= "" + data;
            }

        }catch (Exception e){
            Log.e(TAG,"getTwoLength e:"+e);
        }
        return str;

    }

    /**
     * Renders a rate for display. Values below 1000 print as is. From 1000 to 999999 the value is
     * shown in thousands with one decimal unless it is whole, so 48000 gives "48" and 44100 gives
     * "44.1". From 1000000 to 999999999 it shows whole thousands, so 2822400 gives "2822". Larger
     * values print unchanged.
     */
    public  String formatRateTwo(int rate){
        String str="";
        try{
            DecimalFormat df = new DecimalFormat("#.0");
            // Values under 1000 print as plain integers, so 96 gives "96".
            if(rate<1000){
                str=rate+"";
            }else if((rate>=1000)&&(rate<1000000)){
                //整除时不带小数，否则保留一位小数
                int f=rate%1000;
                // Whole thousands print without a decimal, so 48000 shows "48" and not "48.0".
                if (f==0){
                    str="";
                    str=rate/1000+"";
                }else {
                    float ff=((float)rate)/1000;
                    str=df.format(ff);
                }

            }else if((rate>=1000000)&&(rate<1000000000)){
                // Integer division truncates, so 2822400 gives "2822" and not a rounded value.
                str=""+rate/1000;
            }else {
                str=""+rate;
            }

        }catch (Exception e){
            Log.e(TAG,"formatRateTwo e:"+e);
        }
        return str;

    }
    /**
     * Like formatRateTwo, except that the millions band is shown in millions with one decimal:
     * 2822400 gives "2.8" and 5644800 gives "5.6".
     */
    public  String formatRateOne(int rate){
        String  str="";
        try {
            DecimalFormat df = new DecimalFormat("#.0");
            if (rate < 1000) {
                str = rate + "";
            } else if ((rate >= 1000) && (rate < 1000000)) {
                //整除时不带小数，否则保留一位小数
                int f = rate % 1000;
                if (f == 0) {
                    str = rate / 1000 + "";
                } else {
                    float ff = ((float) rate) / 1000;
                    str = df.format(ff);
                }
            } else if ((rate >= 1000000) && (rate < 1000000000)) {
                // Float division followed by one decimal: 2822400 gives 2.8224, shown as "2.8".
                float f = ((float) rate) / 1000000;
                str = df.format(f);
            } else {
                str = "" + rate;
            }
        }catch (Exception e){
            Log.e(TAG,"formatRateOne e:"+e);
        }
        return str;
    }

    /**
     * Returns the first run of ASCII digits in content, or "" when there is none: "24 bit" gives
     * "24" and "bit" gives "".
     */
    private String getNumbers(String content) {
        String str="";
        try{
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(content);
            // group(0) is the whole match, here the digit run.
            if (matcher.find()) {
                return matcher.group(0);
            }
        }catch (Exception e){
            Log.e(TAG,"etNumbers e:"+e);
        }
        return str;

    }

    //格式化时间
    public String formatTime(int duration) {
        // Takes milliseconds and renders "MM:SS", prefixed by the hours only when there is at
        // least one: 3725000 gives "01:02:05" and 65000 gives "01:05". Hours of 10 or more print
        // unpadded.
        String str="";
        try{

            int hour=0;
            int min=0;
            int sec=0;
            // Integer division truncates at each step, so partial seconds are dropped.
            hour = duration / 1000/3600;

            if (hour > 0) {
                min = (duration-hour*3600*1000) / 1000/60;
            }else{
                min = duration / 1000/60;
            }

            // Seconds come straight from total seconds mod 60, independent of the hour and minute
            // split.
            sec = (duration / 1000)%60;

            StringBuilder sBuilder=new StringBuilder();
            // Hours are zero-padded below 10 and printed only when nonzero; minutes and seconds
            // always get two digits.
            sBuilder.append(hour==0?"":
                    (hour>0&&hour<10)?
                            "0"+hour+":"
                            :hour+":").append(min<10?"0"+min:""+min).append(":")
                    .append(sec<10?"0"+sec:""+sec);
            str=sBuilder.toString();
        }catch (Exception e){
            Log.e(TAG,"formatTime e"+e);
        }
        return str;

    }


    /**
     * Returns the absolute path of one image beside the file, or "" when the file or its directory
     * is missing or holds no image. It prefers any image whose lower-cased path contains 封面,
     * cover, folder or front, and otherwise takes the first image found. The match is on the whole
     * path, so a directory name containing one of those words makes the first image win anyway.
     * Listing order comes from File.listFiles and is not sorted.
     */
    public static String getPicPath(File file){
        String imgPath="";
        ArrayList<String> imgPaths = new ArrayList<>();
        boolean isok=false;
        try{
            // A missing file returns "" without listing anything.
            if(!file.exists()) return "";
            File parentFile = file.getParentFile();
            Log.i("getart","parentFile.getAbsolutePath():"+parentFile.getAbsolutePath());
            if(parentFile == null || !parentFile.isDirectory()) return "";
            File[] files = parentFile.listFiles();
            if(files == null || files.length <= 0)  return "";

            // Only regular files are considered; subdirectories are skipped.
            for (int f = 0; f < files.length; f++){
                File fImgPath = files[f];
                if(!fImgPath.isFile()){
                    continue;
                }
                Log.i("getart","f.getPath:"+fImgPath.getPath());
                // The extension is the piece after the last dot of the full path; for a name with
                // no dot that piece includes a slash and matches no image extension.
                String[] str = fImgPath.getPath().split("\\.");
                if (str == null) {
                    continue;
                }
                if (str[str.length - 1] == null) {
                    continue;
                }
                for (String sIleName : arrAlbumExtension) {
                    if ((str[str.length - 1]).equalsIgnoreCase(sIleName)) {
                        imgPaths.add(fImgPath.getAbsolutePath());
                        break;
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG,"getPicPath e:"+e);
        }
        // Preferred names are searched first, in listing order, and the first hit wins.
        if(imgPaths.size() > 0){
            for(String imgPath1 : imgPaths){
                String imgPath1L = imgPath1.toLowerCase();
                if(imgPath1L.contains("封面") || imgPath1L.contains("cover") || imgPath1L.contains("folder") || imgPath1L.contains("front")){
                    imgPath = imgPath1;
                    isok = true;
                    break;
                }
            }
        }
        // Only when no preferred name matched does the first collected image serve.
        if(!isok && imgPaths.size() > 0){
            //取第一张
            imgPath = imgPaths.get(0);
        }
        return imgPath;
    }

    //获取封面,如果没有内嵌图片,获取所在目录中的封面
    public static Bitmap getArtwork(Context context, String path){
        // Returns a cover bitmap for an audio path, or null. DSD-family extensions go straight to
        // a directory image. Other files try the embedded picture from MediaMetadataRetriever and
        // fall back to a directory image when reading or decoding fails or nothing is embedded.
        // Results go through ImageUtil.scaleBitmap2 when the file is longer than 307.2 bytes.
        try{
            String[] stemp = path.split("\\.");
            String ext = stemp[stemp.length - 1];
            File mediaFile = new File(path);
            boolean isScale = false;
            // length() is in bytes and is 0 for a missing file, so only empty, tiny or missing
            // files skip scaling.
            if (mediaFile.length() > 307.2) {
                isScale = true;
            }

            // Embedded pictures are not read for these extensions; only an image in the same
            // directory is used.
            if(ext.equalsIgnoreCase("dsf") || ext.equalsIgnoreCase("dst") || ext.equalsIgnoreCase("dff")){
                Bitmap bitmap = getPicInDirectory(mediaFile);
                if(bitmap != null){
                    return isScale ? ImageUtil.scaleBitmap2(bitmap) : bitmap;
                }
                return null;
            }
            byte[] buffer;
            try {
                Uri uri = Uri.parse(path);
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(context, uri);
                buffer = mmr.getEmbeddedPicture();
            } catch (Exception e) {
                Bitmap bitmap = getPicInDirectory(mediaFile);
                if(bitmap != null){
                    return isScale ? ImageUtil.scaleBitmap2(bitmap) : bitmap;
                }
                buffer = null;
            }
            // buffer is null when nothing is embedded, or after a failed retrieval that found no
            // directory image.
            if (buffer != null) {
                try {
                    BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                    bitmapFactoryOptions.inJustDecodeBounds = false;
                    ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                    // inSampleSize 4 keeps every fourth pixel in each direction, giving a bitmap
                    // one sixteenth of the full size in memory.
                    bitmapFactoryOptions.inSampleSize = 4;
                    Bitmap bitmap = BitmapFactory.decodeStream(bais, null, bitmapFactoryOptions);
                    // This reads as (bitmap != null && isScale) ? scaled : bitmap. decodeStream
                    // reports undecodable data by returning null rather than throwing, and that
                    // null is returned here without reaching the directory fallback.
                    return bitmap != null && isScale ? ImageUtil.scaleBitmap2(bitmap) : bitmap;
                } catch (Exception ex) {
                    //获取歌曲所在路径图片
                    Bitmap bitmap = getPicInDirectory(mediaFile);
                    if(bitmap != null){
                        return isScale ? ImageUtil.scaleBitmap2(bitmap) : bitmap;
                    }
                    return null;
                }
            }
            //获取歌曲所在路径图片
            Bitmap bitmap = getPicInDirectory(mediaFile);
            if(bitmap != null){
                return isScale ? ImageUtil.scaleBitmap2(bitmap) : bitmap;
            }
            Log.i("getart","bitmap:"+bitmap);
        }catch (Exception e){
            Log.e(TAG,"getArtwork e:"+e);
        }
        return null;
    }



    /**
     * Decodes the first file in the media file's directory whose extension is an image type,
     * passing 500 and 500 to ImageUtil.decodeSampledBitmapFromFile. It returns null when there is
     * none or on any exception. Unlike getPicPath, it does not prefer cover-like names.
     */
    private static Bitmap getPicInDirectory(File mediaFile){
        try{
            if(!mediaFile.exists()) return null;
            File parentFile = mediaFile.getParentFile();
            Log.i("getart","parentFile.getAbsolutePath():"+parentFile.getAbsolutePath());
            if(parentFile == null || !parentFile.isDirectory()) return null;
            File[] files = parentFile.listFiles();
            if(files == null || files.length <= 0)  return null;

            // Order is that of File.listFiles, which the code does not sort, and the first match
            // is returned.
            for (int f = 0; f < files.length; f++){
                File fImgPath = files[f];
                if(!fImgPath.isFile()){
                    continue;
                }
                Log.i("getart","f.getPath:"+fImgPath.getPath());
                String[] str = fImgPath.getPath().split("\\.");
                if (str == null) {
                    continue;
                }
                if (str[str.length - 1] == null) {
                    continue;
                }
                for (String sIleName : arrAlbumExtension) {
                    if ((str[str.length - 1]).equalsIgnoreCase(sIleName)) {
                        return ImageUtil.decodeSampledBitmapFromFile(fImgPath.getAbsolutePath(), 500, 500);
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG,"getPicInDirectory e:"+e);
        }
        return null;
    }


    /**
     * 获取专辑封面位图对象
     *
     * @return 获取为空时，调用getPicInDirectory方法
     */
    public static synchronized Bitmap getArtwork2(Context context, String filePath) {
        // The class-level lock makes calls from different threads run one at a time. The lookup
        // order is the same as in getArtwork, but without the size-based scaling.
        String[] stemp = filePath.split("\\.");
        int nFlag = stemp.length - 1;
        String ext = stemp[nFlag];
        File mediaFile = new File(filePath);

        Bitmap bitmap = null;
        byte[] buffer = null;
        // DSD-family extensions use only the directory image.
        if(ext.equalsIgnoreCase("dsf") || ext.equalsIgnoreCase("dst") || ext.equalsIgnoreCase("dff")){
            bitmap = getPicInDirectory(mediaFile);
            if(bitmap != null){
                return bitmap;
            }else {
                return null;
            }
        }else{
            try {
                Uri uri = Uri.parse(filePath);
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(context, uri);
                buffer = mmr.getEmbeddedPicture();
            } catch (Exception e) {
                bitmap = getPicInDirectory(mediaFile);
                if(bitmap != null){
                    return bitmap;
                }
            }

            // decodeStream returns null for undecodable data instead of throwing, and that null is
            // returned without trying the directory.
            if (buffer != null) {
                try {
                    BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                    bitmapFactoryOptions.inJustDecodeBounds = false;
                    ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                    // Same quarter-size decode as in getArtwork.
                    bitmapFactoryOptions.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeStream(bais, null, bitmapFactoryOptions);
                    return bitmap;
                } catch (Exception ex) {
                    //获取歌曲所在路径图片
                    bitmap = getPicInDirectory(mediaFile);
                    if(bitmap != null){
                        return bitmap;
                    }else{
                        return null;
                    }
                }
            } else {
                //获取歌曲所在路径图片
                bitmap = getPicInDirectory(mediaFile);
                if(bitmap != null){
                    return bitmap;
                }
                Log.i("getart","bitmap:"+bitmap);
                return null;
            }
        }
    }

    /** 获取UTF-8格式文本
     *
     * 去掉所有的BOM字符(\uFEFF)
     */
    public static String formatString(String str) {
        // Strips every U+FEFF, not only a leading one; null passes through as null.
        if (str != null) {
            str = str.replaceAll("\uFEFF", "");
        }
        return str;
    }


    /**
     * Reads a local text file into one string, with each line ended by "\n" whatever line endings
     * the file used. The charset reported by StringUtil.getFilecharset is kept only when it is
     * UTF-8; every other answer, including null, reads as GB18030. A missing path returns "", and
     * a read error returns the lines read so far.
     */
    public String getFileString(String filePath) {
        StringBuffer sb = new StringBuffer();
        try {
           /* 判断打开文件路径是否为文件*/
            File songFile = new File(filePath);
            // Checks for a regular file first, so a directory or missing path skips reading.
            if (songFile.isFile() && songFile.exists()) {
                String code = StringUtil.getFilecharset(songFile);
                Log.i(TAG, "================>before encoding:" + code);
                if (code != null) {
                    if (code.equals("GBK") || code.equals("GB18030") || code.equals("EUC-KR"))
                        code = "GB18030";
                    else if (code.equals("UTF-8"))
                        code = "UTF-8";
                    else
                        code = "GB18030";
                } else
                    code = "GB18030";

                Log.i(TAG, "================>after encoding:" + code);
                InputStreamReader reader = new InputStreamReader(new FileInputStream(
                        songFile), code);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String line = null;

                // readLine drops the terminator and the appended "\n" restores a uniform one, so
                // the result ends with "\n" whenever the file has any lines.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Decodes a buffered stream into text with "\n" line ends. A byte-order mark for UTF-16LE,
     * UTF-16BE or UTF-8 fixes the charset; otherwise EncodeUtil.getFileCharset chooses it from the
     * stream. Errors are printed and the lines read so far are returned.
     */
    public static String getTxtFileString(BufferedInputStream bin) {
        StringBuffer sb = new StringBuffer();
        // Holds the first three bytes for the byte-order-mark test.
        byte[] bytes = new byte[3];
        boolean hasBom = false;
        try {
            String code = null;
            // Check for a byte order mark
            bin.mark(0);
            // The UTF-16 marks need only the first two bytes; the UTF-8 mark needs all three.
            if (bin.read(bytes, 0, 3) != -1) {
                byte ch = bytes[0];
                if (ch == (byte) 0xff && bytes[1] == (byte) 0xfe) {
                    code = "UTF-16LE";
                    hasBom = true;
                } else if (ch == (byte) 0xfe && bytes[1] == (byte) 0xff) {
                    code = "UTF-16BE";
                    hasBom = true;
                } else if (ch == (byte) 0xef && bytes[1] == (byte) 0xbb && bytes[2] == (byte) 0xbf) {
                    code = "UTF-8";
                    hasBom = true;
                }
            }
            // Rewinds to the start, so the mark itself is decoded too and appears as U+FEFF at the
            // head of the text; formatString removes such characters.
            bin.reset();
            if (!hasBom) {
                // Walk the leading bytes while they form UTF-8 sequences
                bin.mark(Integer.MAX_VALUE);
                int p;
                while ((p = bin.read()) != -1) {
                    if (p >= 0xf0 || (0x80 <= p && p <= 0xbf)) {
                        break;
                    }
                    if (0xc0 <= p && p <= 0xdf) {
                        p = bin.read();
                        if (0x80 <= p && p <= 0xbf) {
                            continue;
                        }
                        break;
                    }
                    if (0xe0 <= p && p <= 0xef) {
                        p = bin.read();
                        if (0x80 <= p && p <= 0xbf) {
                            bin.read();
                        }
                        break;
                    }
                }
                bin.reset();
            }
            // Without a mark, code is still null here, so the charset comes from
            // EncodeUtil.getFileCharset reading the rewound stream.
            if (TextUtils.isEmpty(code)) {
                String m = EncodeUtil.getFileCharset(bin);
                Log.i(TAG, "code22=" + m);
                code = m;
            }
            InputStreamReader reader = new InputStreamReader(
                    bin, code);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }
            // Closing the BufferedReader also closes the reader and the stream bin beneath it.
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 获取samba文件的内容
     */
    public String getSambaFileString(String path) {
        //创建线程池
        FutureTask<StringBuffer> task = (FutureTask<StringBuffer>) Executors.newCachedThreadPool().submit(new Callable<StringBuffer>() {
            // Runs on a thread from a new cached pool. It opens the samba file, picks a charset
            // from StringUtil.getSmbFilecharset and collects the lines into the shared smbsb
            // buffer, each ending in "\n". Every exception, including a failed static
            // initialization, is swallowed, so a missing file or read error yields an empty or
            // partial buffer.
            @Override
            public StringBuffer call() throws InterruptedException {
                // A new buffer per call; the field is static, so concurrent samba reads share it.
                smbsb=new StringBuffer();
                try {
                    Log.i(TAG, "samba file path = " + path);
                    SmbFile smbFile = new SmbFile(path);
                    if(smbFile.isFile()&&smbFile.exists()){
                        Log.i(TAG,"FIND SAMBE FILE");
                        // Charset detection runs on the remote file before the text is opened.
                        String code=StringUtil.getSmbFilecharset(smbFile);
                        Log.i("encode", "================>before encoding:"+code);
                        // The mapping differs from getFileString: GBK or GB18030 read as GB2312;
                        // EUC-KR and unknown or null results read as GB18030; UTF-8 stays UTF-8.
                        if (code != null) {

                            if (code.equals("GBK") || code.equals("GB18030")) {
                                code = "GB2312";
                            } else if (code.equals("EUC-KR")) {
                                code = "GB18030";
                            } else if (code.equals("UTF-8")) {
                                code = "UTF-8";
                            } else {
                                code = "GB18030";
                            }
                        } else {
                            code = "GB18030";
                        }
                        Log.i("encode", "================>after encoding:"+code);
                        // A separate stream is opened from the start of the file for the actual
                        // read.
                        InputStreamReader reader = new InputStreamReader(new SmbFileInputStream(smbFile), code);
                        Log.i(TAG,"FIND SAMBE FILE2");
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        Log.i(TAG,"FIND SAMBE FILE3");
                        String line = null;
                        while ((line = bufferedReader.readLine()) != null) {
                            smbsb.append(line + "\n");
                        }
                        reader.close();
                        Log.i(TAG, "read samba cue file complete!");
                    }
                } catch (ExceptionInInitializerError er) {

                } catch (Exception es) {
                }
                // Returns the shared buffer itself, holding what this worker appended.
                return smbsb;
            }
        });
        // task.get() blocks the caller until the worker finishes, so the network read happens on
        // another thread but this method returns only when the whole text is in.
        StringBuffer conSb=null;
        try {
            // Exceptions from the worker or an interrupted wait are logged here.
            conSb = task.get();
        } catch (Exception e) {
            Log.e(TAG,"e:"+e);
        }
        return conSb.toString();
    }



    /**
     * A file is music when the text after the last dot of its name matches an entry of
     * arrMusicExtension in any case. "Track.FLAC" is music; "notes.txt", a name without a dot and
     * a name like ".flac" are not.
     */
    private boolean isMusic(File file){
        boolean bmusic=false;
        try{
            String fileName = file.getName();
            int dotIndex = fileName.lastIndexOf(".");
            Log.i(TAG, "isMusic,dotIndex = " + dotIndex);
            Log.i(TAG, "isMusic,fileName = " + fileName);
            // dotIndex > 0 excludes names with no dot and names whose only dot is the first
            // character.
            if(dotIndex > 0){
                String tmpChar = fileName.substring(dotIndex+1);
                Log.i(TAG, "isMusic,suffix = " + tmpChar);
                for (int i = 0; i < arrMusicExtension.length; i++) {
                    String str = arrMusicExtension[i];
                    if (str.equalsIgnoreCase(tmpChar)) {
                        bmusic = true;
                        break;
                    }
                }

            }
        }catch (Exception e){
            Log.e(TAG,"isMusic e:"+e);
        }
        return bmusic;
    }

    /**
     * cueText holds the cue sheet text, which is re-read as UTF-8. Each
     * TRACK finished by INDEX 01 becomes a Song with format iso. The album is always empty.
     */
    public List<Song> parseCueFile(String cueText,String songPath){
        // Never null. Songs are added only after the scan, so a scan that throws anything other
        // than an I/O error returns the list empty.
        List<Song> songs = new LinkedList<Song>();
        Log.i(TAG,"----Start parseCueFile----");
        ArrayList<CueFile> cueFileList = new ArrayList<>();
        // Empty or null text returns an empty list without parsing.
        if (TextUtils.isEmpty(cueText)) {
            return songs;
        }
        try {
            String str = new String();
            CueFile cf = new CueFile();
            LineNumberReader lnr=null;
            try {
                // The string is turned to bytes and back through UTF-8, so the lines are read
                // exactly as given.
                lnr = new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(cueText.getBytes("UTF-8")),"UTF-8"));
                boolean isTitleExists = false;
                int songIndex = 0;
                while (true) {
                    str = lnr.readLine();
                    if (str == null) {
                        Log.i(TAG,"s====null");
                        break;
                    }
                    // TRACK starts a song. PERFORMER and TITLE lines are captured only after the
                    // first TRACK, so album-level values before it are not read here.
                    if (str.trim().toUpperCase().startsWith("TRACK")) {
                        str.substring(8, 11);
                        songIndex++;
                        isTitleExists = true;
                    }
                    //歌曲的名字
                    if (isTitleExists && str.trim().toUpperCase().startsWith("TITLE")) {
                        // Takes the value between the first and last double quote: TITLE "Intro"
                        // gives Intro. A line without two quotes throws, which passes the I/O
                        // catches and ends with an empty list from the outer catch.
                        cf.setTitle(str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                        Log.d("***DEMO", str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                    }
                    if (isTitleExists && str.trim().toUpperCase().startsWith("PERFORMER")) {
                        cf.setPerformer(str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                    }
                    // INDEX 00 records this track's begin and also becomes the previous track's
                    // end.
                    if (songIndex > 0 && str.trim().toUpperCase().startsWith("INDEX")) {
                        if (str.trim().contains(" 00 ")) {
                            String[] tmp = str.trim().split(" 00 ");
                            if (tmp != null && tmp.length > 1){
                                // Only from the second track on is there a previous track to
                                // close. cueFileList.get(songIndex - 2) assumes every earlier
                                // track was already added by its INDEX 01 line.
                                if(songIndex > 1){
                                    cueFileList.get(songIndex-2).setIndexEnd(tmp[1].trim());
                                }
                                cf.setIndexBegin(tmp[1].trim());
                                Log.e("Time","setIndexBegin:" +  tmp[1].trim());
                            }
                        } else if (str.trim().contains(" 01 ")) {
                            String[] tmpa = str.trim().split(" 01 ");
                            if (tmpa != null && tmpa.length > 1) {
                                cf.setIndexEnd(tmpa[1].trim());
                                Log.e("Time","setIndexEnd:" +  tmpa[1].trim());
                            }
                            if (songPath != null && songPath.toLowerCase().endsWith("iso")) {
                                String trackPath = "sacd://" + songPath + "," + (songIndex - 1);
                                Log.e(TAG, "trackPath:" + trackPath);
                                cf.setPath(trackPath);
                            } else {
                                cf.setPath(songPath);
                            }
                        }
                    }
                    // INDEX 01 closes the track: it is added with an empty album and a fresh
                    // CueFile takes its place, so later TITLE and PERFORMER lines belong to the
                    // next track.
                    if (songIndex >= 1 && str.trim().toUpperCase().startsWith("INDEX")
                            && str.trim().contains(" 01 ")) {
                        cf.setAlbum("");
                        // Untitled tracks are numbered by list position with two digits: the first
                        // becomes "Track 01" and the twelfth "Track 12".
                        if (cf.getTitle().equals("")) {
                            int k = cueFileList.size() + 1;
                            String nk = "";
                            if (k <= 9) {
                                nk = "0" + k;
                            } else {
                                nk = "" + k;
                            }
                            cf.setTitle("Track " + nk);
                        }
                        cueFileList.add(cf);
                        cf = new CueFile();
                    }
                }
            }catch (UnsupportedEncodingException e){
                Log.e(TAG,"UnsupportedEncodingException　parseCueFile e:"+e);
            }catch (FileNotFoundException e){
                Log.e(TAG,"FileNotFoundException　parseCueFile e:"+e);
            }catch (IOException e){
                Log.e(TAG,"IOException　parseCueFile e:"+e);
            }finally {
                if(lnr != null){
                    try {
                        lnr.close();
                    }catch (Exception e){
                        Log.e(TAG,"parseCueFile e:"+e);
                    }
                }

            }

            Log.i(TAG, "----end  parseCueFile----" + " cueFileList size = " + cueFileList.size());
            // Tracks become Song objects in cue order.
            if (cueFileList.size() > 0) {
                for (int i = 0; i < cueFileList.size(); i++) {
                    Song s = new Song();
                    // Every track is marked with format iso, whatever the source file is.
                    s.setFormat("iso");
                    s.setArtist(cueFileList.get(i).getPerformer());
                    s.setName(cueFileList.get(i).getTitle());
                    s.setAlbum(cueFileList.get(i).getAlbum());
                    s.setPath(cueFileList.get(i).getPath());
                    songs.add(s);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parseCueFile e:" + e);
        }
        return songs;
    }


    /***
     * 给Song对象添加封面更多图片
     */
    private void setMoreImagePath(Song song,List<String> imgs){
        // Maps up to the first five images onto the five album image slots in order; extra entries
        // are ignored and an empty list changes nothing.
        if(imgs.size() > 0){
            for (int i = 0;i < imgs.size();i++){
                // The index selects the slot: entry 0 becomes the first album image and entry 4
                // the fifth.
                switch (i){
                    case 0:
                        song.setAlbumImage(imgs.get(i));
                        break;
                    case 1:
                        song.setAlbumImage2(imgs.get(i));
                        break;
                    case 2:
                        song.setAlbumImage3(imgs.get(i));
                        break;
                    case 3:
                        song.setAlbumImage4(imgs.get(i));
                        break;
                    case 4:
                        song.setAlbumImage5(imgs.get(i));
                        break;
                }
            }
        }
    }

    public List<SongInfo> parseSambaCue(String songString,ArrayList<String> audioName) {
        // Never null: when parseCue finds nothing or returns null, an empty list comes back.
        List<SongInfo> samCueSongs=new ArrayList<>();
        List<SongInfo> cueSongs = parseCue(songString,audioName);
        if (cueSongs != null && cueSongs.size() > 0) {
            for(int i=0;i<cueSongs.size();i++){
                // Marks each entry as a cue track; parseCue already sets the same type.
                cueSongs.get(i).fileType=SongInfo.FILE_TYPE_CUE;
                Log.i(TAG,"Cue song path = "+cueSongs.get(i).path);
                Log.i(TAG,"Cue song filename = "+cueSongs.get(i).filename);
                Log.i(TAG,"Cue song track = "+cueSongs.get(i).track);
                Log.i(TAG,"Cue song startTime = "+cueSongs.get(i).startTime);
                Log.i(TAG,"Cue song endTime = "+cueSongs.get(i).endTime);
            }
            Log.i(TAG,"cueSongs.size:"+cueSongs.size());
            Log.i(TAG,"audio path = "+audioName);

            if(samCueSongs.size()>0){
                samCueSongs.clear();
                samCueSongs.addAll(cueSongs);
            }else {
                samCueSongs.addAll(cueSongs);
            }
        }
        return samCueSongs;
    }

    public List<SongInfo> parseCue(String cuePath,ArrayList<String> audioPaths) {
        Log.i("cue","cuePath:"+cuePath);
        // Every FILE entry that resolved to a usable path, in order of appearance.
        ArrayList<String> cueAudioPaths=new ArrayList<>();
        String parentPath="";
        // Keeps the trailing slash: "/music/Album/disc.cue" gives "/music/Album/". A path with no
        // slash leaves it empty, and then no FILE entry resolves.
        if (cuePath.contains("/")) {
            parentPath = cuePath.substring(0, cuePath.lastIndexOf("/") + 1);
            Log.i(TAG, "parentPath = " + parentPath);
        }

        List<SongInfo> songs = new LinkedList<>();
        ArrayList<CueFile> cueFileList = new ArrayList<>();

        try {
            String str = "";
            String cueString="";
            if(!cuePath.startsWith("smb://")){
                cueString=getFileString(cuePath);
            }else {
                cueString=getSambaFileString(cuePath);
            }
            // Empty text, such as from a missing file or a failed samba read, skips straight to
            // the audioPaths check with an empty list.
            if (!TextUtils.isEmpty(cueString)) {
                Log.i(TAG,"cueString:"+cueString);
                if (TextUtils.isEmpty(cuePath)) {
                    return songs;
                }
                String audioPath = "";        //这个cue存在的音频文件路径
                String audioFilename = "";    //这个cue对应的音频文件名
                String performer = "";
                String albumTitle = "";
                CueFile cf = new CueFile();
                // Maps each zero-based track number to that track's INDEX times in the order they
                // appear, normally 00 then 01.
                Map<Integer, List<String>> imap=new HashMap<>();
                LineNumberReader  lnr=null;
                try {
                    // getBytes and InputStreamReader both use the platform default charset, so the
                    // text passes through unchanged for line splitting.
                    lnr = new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(cueString.getBytes())));
                    List<String> indexList = null;
                    boolean isTitleExists = false;
                    int songIndex = 0;
                    int performerCount = 0;
                    boolean isFirstLow=true;
                    while (true) {
                        str = lnr.readLine();
                        if (str == null) {
                            break;
                        }
                        // Only the first line can carry a leading mark, so the removal runs once.
                        if(isFirstLow){
                            Log.i(TAG,"first low is  utf-8-bom");
                            //去除顶格BOM标记
                            str=SlidingApplication.getInstance().mToolsUtil.removeUtf8Bom(str);
                            isFirstLow=false;
                        }
                        // Before the first TRACK line, PERFORMER and TITLE describe the whole
                        // album; after it they describe tracks.
                        if (!isTitleExists && str.trim().toUpperCase().startsWith("PERFORMER")) {
                            String artist = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                            System.out.println("cue artist = "+artist);
                            performer=artist;
                        }
                        // The album-level TITLE becomes the album name; a later TITLE inside a
                        // track names the track instead.
                        if (!isTitleExists && str.trim().toUpperCase().startsWith("TITLE")) {
                            String albumName = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                            System.out.println("cue albumame = "+albumName);
                            albumTitle=albumName;
                        }
                        if (str.trim().toUpperCase().startsWith("FILE")) {
                            if (!TextUtils.isEmpty(parentPath)) {
                                // Each FILE line overwrites audioPath, so the last one decides it
                                // for every track; if that last one does not resolve, audioPath is
                                // empty and no songs are built.
                                audioPath = parentPath + str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                                Log.i(TAG, "audioPath = " + audioPath);
                                if ((!audioPath.startsWith("smb://")) && (!new File(audioPath).exists())) {
                                    audioPath = "";
                                }
                                if (!TextUtils.isEmpty(audioPath)) {
                                    Log.i(TAG, "audioFilename = " + str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                                    audioFilename = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                                    Log.d(TAG, "This cue of audio file path = " + audioPath);
                                    // Recorded for the caller's audioPaths list and for the
                                    // more-than-six check at the end.
                                    cueAudioPaths.add(audioPath);
                                }
                            }
                            Log.i(TAG, "audio name = " + str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                        }
                        // TRACK starts a new track: the counter goes up, a new time list is
                        // opened, and flag is raised so the first INDEX line registers the list.
                        if (str.trim().toUpperCase().startsWith("TRACK")) {
                            flag=true;
                            songIndex++;
                            Log.i(TAG, "cue song index = " + songIndex);
                            // The track number is 1-based, matching the count of TRACK lines seen.
                            cf.setTrackNum(songIndex);
                            indexList=new ArrayList<>();
                            isTitleExists = true;
                        }
                        //歌曲的名字
                        if (isTitleExists && str.trim().toUpperCase().startsWith("TITLE")) {
                            cf.setTitle(str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                            Log.i(TAG, str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                        }
                        // only the first track-level performer is kept
                        if (isTitleExists && str.trim().toUpperCase().startsWith("PERFORMER")) {
                            if (performerCount == 0)
                                cf.setPerformer(str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                            performerCount++;
                        }
                        // INDEX lines count only inside a track. Times are appended in file order,
                        // so INDEX 00 with 01 gives two entries and INDEX 01 alone gives one.
                        if (songIndex > 0 && str.trim().toUpperCase().startsWith("INDEX")) {
                            if (str.trim().contains(" 00 ")) {
                                String[] tmpn = str.trim().split(" 00 ");
                                if (tmpn != null && tmpn.length > 1){
                                    indexList.add(tmpn[1].trim());
                                    Log.i(TAG,"00 time setIndexBegin:" + tmpn[1].trim());
                                }
                            } else if (str.trim().contains(" 01 ")) {
                                String[] tmq = str.trim().split(" 01 ");
                                if (tmq != null && tmq.length > 1) {
                                    indexList.add(tmq[1].trim());
                                    Log.i(TAG,"01 time setIndexEnd:" + tmq[1].trim());
                                }
                                if (cuePath != null && cuePath.toLowerCase().endsWith("cue")) {
                                    String trackPath = "cue://" + cuePath + "," + (songIndex - 1);
                                    Log.i(TAG, "trackPath:" + trackPath);
                                    cf.setPath(trackPath);
                                    cf.setFilename(audioFilename);
                                } else {
                                    Log.i(TAG, "no num trackPath:" + cuePath);
                                    cf.setPath(cuePath);
                                    cf.setFilename(audioFilename);
                                }
                            }
                            // The list is registered on the track's first INDEX line, but the map
                            // holds that same list object, so INDEX lines read later for the track
                            // still land in it.
                            if (indexList != null) {
                                if(flag){
                                    flag=false;
                                    int songIndex2=songIndex-1;
                                    Log.i(TAG,"songIndex:"+songIndex2);
                                    Log.i(TAG,"imap put ...");
                                    imap.put(songIndex2, indexList);
                                }
                            }
                        }
                        // INDEX 01 completes the track, which is then added and replaced by a
                        // fresh CueFile; a track whose INDEX 01 never appears is not added.
                        if(songIndex>=1){
                            if (str.trim().toUpperCase().startsWith("INDEX")
                                    && str.trim().contains(" 01 ")) {
                                if (cf.getTitle().equals("")) {
                                    int k = cueFileList.size() + 1;
                                    String nk = "";
                                    if (k <= 9) {
                                        nk = "0" + k;
                                    } else {
                                        nk = "" + k;
                                    }
                                    cf.setTitle("Track " + nk);
                                }
                                // Tracks are kept in cue order, so list position i lines up with
                                // imap key i as long as each TRACK has INDEX lines.
                                cueFileList.add(cf);
                                cf = new CueFile();
                            }
                        }
                    }
                }catch (Exception e){
                    Log.e(TAG, " parseCue e:" + e);
                }finally {
                    if(lnr != null){
                        try {
                            lnr.close();
                        }catch (Exception e){
                        }
                    }

                }

                // Second pass: times, file details and fallbacks are filled in per track from the
                // data gathered above.
                if (cueFileList.size() > 0) {
                    String genre="";
                    String artisName="";
                    int bitrate=0;
                    int samplerate=0;
                    int bitdepth=0;
                    // The first track probes the audio file; the values it finds are cached in the
                    // variables above and copied to every later track.
                    boolean firstSong=true;
                    for (int i = 0; i < cueFileList.size(); i++) {
                        SongInfo s = new SongInfo();
                        long startTime=0;
                        long endTime=0;

                        // When no INDEX times were recorded at all, every track keeps start and
                        // end 0.
                        if(imap.size()>0){
                            Log.i(TAG,"imap.size:"+imap.size());
                            Log.i(TAG,"cueFileList.size:"+cueFileList.size());
                            // Keyed by zero-based position, matching the songIndex - 1 keys stored
                            // during the scan.
                            List<String> list = imap.get(i);
                            List<String> list2=null;
                            // The following track's times decide this track's end; the last track
                            // has no follower.
                            if(i<cueFileList.size()-1){
                                list2 = imap.get(i+1);
                            }
                            Log.i(TAG,"indexList.size:"+list.size());
                            if(list.size()>0){
                                for(int j=0;j<list.size();j++){
                                    Log.i(TAG,"indexList.get"+j+":"+list.get(j));
                                }
                                int size=list.size();
                                // end time comes from the next track's index entries; the last track gets 0
                                switch (size){
                                    // Only INDEX 01 for this track, so start is that time. If the
                                    // next track has two entries and its gap between INDEX 00 and
                                    // 01 exceeds 5 seconds, this track ends at the next INDEX 01;
                                    // otherwise it ends ENDTIME_DELAY before the next track's
                                    // first entry. Example: a next INDEX 00 of 03:58:50 and INDEX
                                    // 01 of 04:00:00 give 238666 and 240000 ms, a 2-second gap, so
                                    // the end is 238666 - 500 = 238166.
                                    case 1:
                                        startTime=cueDate2Seconds(list.get(0));
                                        if(i<cueFileList.size()-1){
                                            if(list2.size()>=2){
                                                // Both times are cut to whole seconds before
                                                // subtracting, so 04:05:00 minus 03:59:74 counts as
                                                // 245 - 239 = 6, which exceeds 5.
                                                if(((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L) > 5){
                                                    Log.i(TAG,"TIME IS wrong = "+((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L));
                                                    endTime=cueDate2Seconds(list2.get(1));
                                                }else {
                                                    endTime=cueDate2Seconds(list2.get(0))-ENDTIME_DELAY;
                                                }
                                            }else {
                                                endTime=cueDate2Seconds(list2.get(0))-ENDTIME_DELAY;
                                            }
                                        }else {
                                            // The last track gets end 0, meaning no end time; its
                                            // duration is left unset below.
                                            endTime=0;
                                        }
                                        break;
                                    case 2:
                                        // With INDEX 00 and 01 both present, start is INDEX 01,
                                        // skipping the pregap. The end follows the same rule as
                                        // the single-entry case but without ENDTIME_DELAY. Lists
                                        // with three or more entries match neither case and keep
                                        // start and end at 0.
                                        startTime=cueDate2Seconds(list.get(1));
                                        if(i<cueFileList.size()-1){
                                            if(list2.size()>=2){
                                                if(((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L) > 5){
                                                    Log.i(TAG,"TIME IS wrong2 = "+((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L));
                                                    endTime=cueDate2Seconds(list2.get(1));
                                                }else {
                                                    // The end is the next track's first entry with no
                                                    // delay, so the next track's pregap plays as the
                                                    // tail of this one.
                                                    endTime=cueDate2Seconds(list2.get(0));
                                                }
                                            }else {
                                                endTime=cueDate2Seconds(list2.get(0));
                                            }
                                        }else {
                                            endTime=0;
                                        }
                                        break;
                                }
                            }
                        }
                        Log.i(TAG,"startTime = "+startTime+",endTime = "+endTime);
                        // Without a resolved audio file the method returns the tracks built so
                        // far, which is none on the first pass.
                        if (TextUtils.isEmpty(audioPath)) {
                            Log.e(TAG, "解析cue文件失败1！");
                            return songs;
                        }
                        //设置cue存在的音频文件路径
                        s.cuePath = audioPath.substring(0, cuePath.lastIndexOf("/"));
                        // The audio file name from the FILE line that was current when this
                        // track's INDEX 01 was read.
                        s.filename = cueFileList.get(i).getFilename();
                        Log.d(TAG,"Cue path = "+ s.cuePath);
                        Log.d(TAG,"Cue xxxxfilename = "+ cueFileList.get(i).getFilename());
                        s.genre = "unknown";
                        // Later tracks copy the cached rates and bit depth; for local files they
                        // also copy the cached genre.
                        if (!firstSong) {
                            Log.i(TAG,"cue set other song info!");
                            s.bitrate = bitrate;
                            s.samplerate = samplerate;
                            s.bitDepth = bitdepth;
                            if (!audioPath.startsWith("smb://")) {
                                if (!TextUtils.isEmpty(genre)) {
                                    s.genre = genre;
                                }
                                s.track = Integer.parseInt(artisName);
                            }
                        } else {
                            Log.i(TAG,"cue get first song info!");
                            if (audioPath.startsWith("smb://")) {
                                SongInfo songInfos = sambafile2Song(audioPath);
                                if(songInfos != null){
                                    s.bitrate = songInfos.bitrate;
                                    s.samplerate = songInfos.samplerate;
                                    s.bitDepth = songInfos.bitDepth;

                                    bitrate=songInfos.bitrate;
                                    samplerate=songInfos.samplerate;
                                    bitdepth=songInfos.bitDepth;
                                }
                            } else {
                                // A local file that no longer exists leaves the first track
                                // without probed values.
                                File file = new File(audioPath);
                                if (file.exists()) {
                                    SongInfo songInfos = file2Song(file);

                                    s.bitrate = songInfos.bitrate;
                                    s.samplerate = songInfos.samplerate;
                                    s.bitDepth = songInfos.bitDepth;
                                    s.track = songInfos.track;
                                    s.date = songInfos.date;
                                    s.size = file.length();
                                    if (!TextUtils.isEmpty(songInfos.genre)) {
                                        s.genre = songInfos.genre;
                                        genre = songInfos.genre;
                                    }
                                    bitrate = songInfos.bitrate;
                                    samplerate = songInfos.samplerate;
                                    bitdepth = songInfos.bitDepth;
                                    artisName = Integer.toString(songInfos.channels);
                                }
                            }
                            // Cleared even when the probe found nothing, so the cache then holds
                            // zeros and no second probe is attempted.
                            firstSong=false;
                        }

                        // The cue track number replaces any track value set above.
                        s.track = cueFileList.get(i).getTrackNum();
                        s.path = s.cuePath;
                        // The upper-cased extension of the audio file: "/music/Album/disc.flac"
                        // gives "FLAC". Only a path ending in a dot yields an empty type and the
                        // "cue" fallback.
                        String type = audioPath.substring(audioPath.lastIndexOf(".") + 1).toUpperCase();
                        if (!TextUtils.isEmpty(type)) {
                            s.format = type;
                        } else {
                            s.format = "cue";
                        }
                        s.startTime = startTime;
                        // A negative end, possible when ENDTIME_DELAY exceeds the next start,
                        // clamps to 0.
                        s.endTime = endTime<0?0:endTime;
                        // Duration is set only for a positive end, as end minus start in
                        // milliseconds; for the last track it keeps its default.
                        if(s.endTime>0){
                            s.duration = s.endTime - s.startTime;
                        }

                        // Every track gets the album-level PERFORMER, or "unknown" when it is
                        // blank.
                        if (TextUtils.isEmpty(performer)) {
                            performer = "unknown";
                        } else if(TextUtils.isEmpty(performer.trim())){
                            performer = "unknown";
                        }
                        s.artist=performer;
                        s.title = cueFileList.get(i).getTitle();
                        // An empty album title falls back to the cue's directory name:
                        // "/music/Album/disc.cue" gives "Album". The fallback is written back, so
                        // it is computed once for all tracks.
                        if (TextUtils.isEmpty(albumTitle) || TextUtils.isEmpty(albumTitle.trim())) {
                            // Cut just before the cue file name, leaving its directory.
                            String parent = cuePath.substring(0, cuePath.lastIndexOf("/"));
                            if (parent.contains("/")) {
                                albumTitle = parent.substring(parent.lastIndexOf("/") + 1);
                            } else {
                                albumTitle = "unknown";
                            }
                        }
                        s.album = albumTitle;
                        s.fileType = SongInfo.FILE_TYPE_CUE;
                        songs.add(s);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, " parseCue e:" + e);
        }

        // More than six FILE entries returns null even if tracks were parsed; otherwise the
        // resolved paths are appended to the caller's list.
        if (audioPaths != null) {
            // Six is the cap on FILE entries one cue may reference for its tracks to be returned.
            if (cueAudioPaths.size() > 6) {
                Log.d(TAG, "this cue not all track!");
                songs = null;
            } else {
                audioPaths.addAll(cueAudioPaths);
                Log.d(TAG, "this cue all track!");
            }
        }
        return songs;
    }

    /**
     * Parses a cue sheet like parseCue, but without the first-line mark removal, without checking
     * that local FILE targets exist, and without probing the audio file. Every track gets format
     * "cue", genre "unknown" and no rates or bit depth.
     */
    public List<SongInfo> parseCue_net(String cuePath) {
        Log.i(TAG,"Explain cuePath:" + cuePath);
        ArrayList<String> audioPaths=new ArrayList<>();
        String parentPath="";
        if (cuePath.contains("/")) {
            parentPath = cuePath.substring(0, cuePath.lastIndexOf("/") + 1);
            Log.i(TAG, "parentPath = " + parentPath);
        }
        List<SongInfo> songs = new LinkedList<SongInfo>();
        ArrayList<CueFile> cueFileList = new ArrayList<>();
        try {
            String str = new String();
            String cueString;
            // Same local-or-samba choice as parseCue.
            if(!cuePath.startsWith("smb://")){
                cueString=getFileString(cuePath);
            }else {
                cueString=getSambaFileString(cuePath);
            }
            Log.i(TAG, "parseCue_net cueString = " + cueString);
            // Empty text returns the empty list before any parsing.
            if (TextUtils.isEmpty(cueString)) {
                return songs;
            }
            if (TextUtils.isEmpty(cuePath)) {
                return songs;
            }
            String audioPath = "";
            String audioFilename = "";
            String performer = "";
            String albumTitle = "";
            CueFile cf = new CueFile();
            Map<Integer, List<String>> imap=new HashMap<>();
            LineNumberReader lnr=null;
            try {
                // Same default-charset round trip as parseCue.
                lnr = new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(cueString.getBytes())));
                List<String> indexList = null;
                boolean isTitleExists = false;
                int songIndex = 0;
                int performerCount = 0;
                while (true) {
                    str = lnr.readLine();
                    if (str == null) {
                        break;
                    }
                    // Album-level PERFORMER and TITLE are read before the first TRACK, as in
                    // parseCue.
                    if (!isTitleExists && str.trim().toUpperCase().startsWith("PERFORMER")) {
                        String artist = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                        System.out.println("cue artist = "+artist);
                        performer=artist;
                    }
                    if (!isTitleExists && str.trim().toUpperCase().startsWith("TITLE")) {
                        String albumName = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                        System.out.println("cue albumame = "+albumName);
                        albumTitle=albumName;
                    }
                    // Unlike parseCue, a local FILE path is accepted whether or not it exists, so
                    // tracks are built even when the audio file is absent.
                    if (str.trim().toUpperCase().startsWith("FILE")) {
                        if (!TextUtils.isEmpty(parentPath)) {
                            audioPath = parentPath + str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                            Log.i(TAG, "audioPath = " + audioPath);
                            if (!TextUtils.isEmpty(audioPath)) {
                                Log.i(TAG, "audioFilename = " + str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                                audioFilename = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                                Log.d(TAG, "This cue of audio file path = " + audioPath);
                                audioPaths.add(audioPath);
                            }
                        }
                        Log.i(TAG, "audio name = " + str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                    }
                    // TRACK opens a new time list and raises the shared flag, as in parseCue.
                    if (str.trim().toUpperCase().startsWith("TRACK")) {
                        flag=true;
                        songIndex++;
                        Log.i(TAG, "cue song index = " + songIndex);
                        cf.setTrackNum(songIndex);
                        indexList=new ArrayList<>();
                        isTitleExists = true;
                    }
                    //歌曲的名字
                    if (isTitleExists && str.trim().toUpperCase().startsWith("TITLE")) {
                        cf.setTitle(str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                        Log.i(TAG, str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                    }
                    // only the first track-level performer is kept
                    if (isTitleExists && str.trim().toUpperCase().startsWith("PERFORMER")) {
                        if (performerCount == 0)
                            cf.setPerformer(str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\"")));
                        performerCount++;
                    }
                    if (songIndex > 0 && str.trim().toUpperCase().startsWith("INDEX")) {
                        if (str.trim().contains(" 00 ")) {
                            String[] tmpn = str.trim().split(" 00 ");
                            if (tmpn != null && tmpn.length > 1){
                                indexList.add(tmpn[1].trim());
                                Log.i(TAG,"00 time setIndexBegin:" + tmpn[1].trim());
                            }
                        } else if (str.trim().contains(" 01 ")) {
                            String[] tmq = str.trim().split(" 01 ");
                            if (tmq != null && tmq.length > 1) {
                                indexList.add(tmq[1].trim());
                                Log.i(TAG,"01 time setIndexEnd:" + tmq[1].trim());
                            }
                            if (cuePath != null && cuePath.toLowerCase().endsWith("cue")) {
                                String trackPath = "cue://" + cuePath + "," + (songIndex - 1);
                                Log.i(TAG, "trackPath:" + trackPath);
                                cf.setPath(trackPath);
                                cf.setFilename(audioFilename);
                            } else {
                                Log.i(TAG, "no num trackPath:" + cuePath);
                                cf.setPath(cuePath);
                                cf.setFilename(audioFilename);
                            }
                        }
                        // The first INDEX line registers the track's list; later INDEX lines
                        // append to the same object.
                        if (indexList != null) {
                            if(flag){
                                flag=false;
                                int songIndex2=songIndex-1;
                                Log.i(TAG,"songIndex:"+songIndex2);
                                Log.i(TAG,"imap put ...");
                                imap.put(songIndex2,indexList);
                            }
                        }
                    }
                    // INDEX 01 closes the track, giving it a "Track NN" title when it has none.
                    if(songIndex>=1){
                        if (str.trim().toUpperCase().startsWith("INDEX")
                                && str.trim().contains(" 01 ")) {
                            if (cf.getTitle().equals("")) {
                                int k = cueFileList.size() + 1;
                                String nk = "";
                                if (k <= 9) {
                                    nk = "0" + k;
                                } else {
                                    nk = "" + k;
                                }
                                cf.setTitle("Track " + nk);
                            }
                            cueFileList.add(cf);
                            cf = new CueFile();
                        }
                    }
                }
            }catch (Exception e){
                Log.e(TAG, " parseCue e:" + e);
            }finally {
                if(lnr != null){
                    try {
                        lnr.close();
                    }catch (Exception e){
                    }
                }
            }

            // Same timing rules as parseCue, covering the single-entry and two-entry cases.
            if (cueFileList.size() > 0) {
                for (int i = 0; i < cueFileList.size(); i++) {
                    SongInfo s = new SongInfo();
                    long startTime=0;
                    long endTime=0;

                    // Keys are zero-based positions, as in parseCue.
                    if(imap.size()>0){
                        Log.i(TAG,"imap.size:"+imap.size());
                        Log.i(TAG,"cueFileList.size:"+cueFileList.size());
                        List<String> list = imap.get(i);
                        List<String> list2=null;
                        if(i<cueFileList.size()-1){
                            list2 = imap.get(i+1);
                        }
                        Log.i(TAG,"indexList.size:"+list.size());
                        if(list.size()>0){
                            for(int j=0;j<list.size();j++){
                                Log.i(TAG,"indexList.get"+j+":"+list.get(j));
                            }
                            int size=list.size();
                            // end time comes from the next track's index entries; the last track gets 0
                            switch (size){
                                case 1:
                                    startTime=cueDate2Seconds(list.get(0));
                                    if(i<cueFileList.size()-1){
                                        if(list2.size()>=2){
                                            if(((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L) > 5){
                                                Log.i(TAG,"TIME IS wrong = "+((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L));
                                                endTime=cueDate2Seconds(list2.get(1));
                                            }else {
                                                endTime=cueDate2Seconds(list2.get(0))-ENDTIME_DELAY;
                                            }
                                        }else {
                                            endTime=cueDate2Seconds(list2.get(0))-ENDTIME_DELAY;
                                        }
                                    }else {
                                        endTime=0;
                                    }
                                    break;
                                case 2:
                                    startTime=cueDate2Seconds(list.get(1));
                                    if(i<cueFileList.size()-1){
                                        if(list2.size()>=2){
                                            if(((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L) > 5){
                                                Log.i(TAG,"TIME IS wrong2 = "+((cueDate2Seconds(list2.get(1)))/1000L - (cueDate2Seconds(list2.get(0)))/1000L));
                                                endTime=cueDate2Seconds(list2.get(1));
                                            }else {
                                                endTime=cueDate2Seconds(list2.get(0));
                                            }
                                        }else {
                                            endTime=cueDate2Seconds(list2.get(0));
                                        }
                                    }else {
                                        endTime=0;
                                    }
                                    break;
                            }
                        }
                    }
                    Log.i(TAG,"startTime = "+startTime+",endTime = "+endTime);
                    if (TextUtils.isEmpty(audioPath)) {
                        Log.e(TAG, "解析cue文件失败1！");
                        return songs;
                    }
                    // The audio directory without its trailing slash, as in parseCue.
                    s.cuePath = audioPath.substring(0, cuePath.lastIndexOf("/"));
                    s.filename = cueFileList.get(i).getFilename();
                    Log.d(TAG,"Cue path = "+ s.cuePath);
                    Log.d(TAG,"Cue xxxxfilename = "+ cueFileList.get(i).getFilename());
                    s.genre = "unknown";
                    s.track = cueFileList.get(i).getTrackNum();
                    s.path = s.cuePath;
                    // Format is always "cue" here, unlike parseCue, which uses the audio file's
                    // extension.
                    s.format = "cue";
                    s.startTime = startTime;
                    s.endTime = endTime<0?0:endTime;
                    // Duration is set only for tracks with a positive end; the last track has
                    // none.
                    if(s.endTime>0){
                        s.duration = s.endTime - s.startTime;
                    }

                    if (TextUtils.isEmpty(performer)) {
                        performer = "unknown";
                    } else if(TextUtils.isEmpty(performer.trim())){
                        performer = "unknown";
                    }
                    s.artist=performer;
                    s.title = cueFileList.get(i).getTitle();
                    if (TextUtils.isEmpty(albumTitle) || TextUtils.isEmpty(albumTitle.trim())) {
                        String parent = cuePath.substring(0, cuePath.lastIndexOf("/"));
                        if (parent.contains("/")) {
                            albumTitle = parent.substring(parent.lastIndexOf("/") + 1);
                        } else {
                            albumTitle = "unknown";
                        }
                    }
                    s.album = albumTitle;
                    s.fileType = SongInfo.FILE_TYPE_CUE;
                    songs.add(s);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, " parseCue e:" + e);
        }
        return songs;
    }


    /**
     * Converts a cue "MM:SS:FF" time to milliseconds, where minutes may exceed 59: "03:58:50"
     * gives 180000 + 58000 + 50*1000/75 = 238666, with the frame part truncated by integer
     * division. Anything but three numeric fields returns 0.
     */
    public static long cueDate2Seconds(String date) {
        long seconds=0;
        try {
            String[] split = date.split(":");
            // split never returns null, so the length test rejects times without exactly two
            // colons.
            if (split != null && split.length == 3) {
                int minute = Integer.parseInt(split[0].trim());
                int second = Integer.parseInt(split[1].trim());
                // Fields are trimmed before parsing, so padded values such as " 04" still read.
                int frame = Integer.parseInt(split[2].trim());

                // a cue frame is 1/75 second
                seconds =  minute * 60 * 1000 + second * 1000+frame *1000/75;
            }

        }catch (Exception e){
            Log.e(TAG,"cueDate2Seconds e:"+e);
        }
        return seconds;
    }

}
