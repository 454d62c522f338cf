/*
 * Provides the request-signing and plain HTTPS helpers for the API. initSignature fetches the base
 * URL's response headers to learn the client IP and the server's clock. signature then hashes a
 * fixed sequence of fields that includes the time corrected to the server's clock. getCommonHeader
 * ties these together, encoding "udid:signature" into the Authorization header. The remaining
 * helpers read response bodies, hash, Base64-encode and URL-encode strings.
 */
package com.sollenex.AirableApi;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.jf.sidemenu2.context.SlidingApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

public class AirableUtils {
    private static final String TAG = "AirableUtils";
    public static String auth = "";
    /**
     * Builds a two-stage md5: first of "secret;uuid", then of that hash joined by ';' with uuid,
     * user agent, ip, the GMT time and "METHOD url". The server must rebuild the same string, so
     * field order and separators cannot change.
     */
    public static String signature(String secret, String uuid, String useragent, long timeOffset, String ip, String url, String method) {

        SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date currentDate = new Date();
        // The time is the device clock less timeOffset (local minus server time, in
        // milliseconds), which is the server's clock.
        long correctTime = currentDate.getTime() - timeOffset;
        Date correctDate = new Date(correctTime);
        String currentTime = gmtFormat.format(correctDate);
        // If the formatter renders the zone as, e.g., "GMT+00:00", everything from the last '+' is
        // cut, leaving the time ending in "GMT".
        if (currentTime.lastIndexOf("+") > 0) {
            currentTime = currentTime.substring(0, currentTime.lastIndexOf("+"));
        }
        Log.i(TAG,"udid = "+uuid);
        String hash = md5(String.format("%s;%s", secret, uuid));
        Log.i(TAG,"useragent = "+useragent);
        Log.i(TAG,"ip = "+ip);
        Log.i(TAG,"time = "+currentTime);
        Log.i(TAG,"urlmethod = "+String.format("%s %s", method, url));
        String signature = TextUtils.join (";", new String[]{hash, uuid, useragent, ip, currentTime, String.format("%s %s", method, url)});
        // Returns 32 hex characters, or null if hashing failed.
        signature = md5(signature);
        return signature;
    }

    public static SignatureData initSignature(URL url) throws Exception {
        Map<String, String> header = new HashMap<String, String>();
        // With the flag set, requestHttp returns the header map whatever the status code.
        Map<String, String> headers = (Map<String, String>) requestHttp(url, "GET", header, true);
        if (headers == null) {
            throw new Exception("Failed to get headers");
        }
        if (!headers.containsKey("X-Client-Ip")) {
            throw new Exception("'X-Client-Ip' header is missing");
        }
        if (!headers.containsKey("Date")) {
            throw new Exception("'Date' header is missing");
        }

        SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        SignatureData signatureData = new SignatureData();
        signatureData.ip = headers.get("X-Client-Ip");
        // Throws ParseException to the caller if the Date header does not match this pattern.
        Date serverDate = gmtFormat.parse(headers.get("Date"));
        Date localDate  = new Date();
        Log.i(TAG, "LOCAL TIME = " + localDate.getTime());
        Log.i(TAG, "SERVER TIME = " + serverDate.getTime());
        // Example: local 1,000,500 ms and server 1,000,000 ms give offset 500. signature subtracts
        // it to recover server time.
        signatureData.offset = localDate.getTime() - serverDate.getTime();
        return signatureData;
    }

    public static Object requestHttp(URL url, String method, Map<String, String> headers) throws IOException {
        return requestHttp(url, method, headers, false);
    }

    /**
     * The URL must be https; an http URL fails the cast with ClassCastException. The return is
     * either a header map, a body string or null.
     */
    public static Object requestHttp(URL url, String method, Map<String, String> headers, boolean responseHeaders) throws IOException {
        HttpsURLConnection connection = null;
        InputStream stream = null;
        int responseCode;
        try {
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();

            responseCode = connection.getResponseCode();
            // A non-200 status is an error only when the body is wanted; header requests accept
            // any status.
            if (!responseHeaders && responseCode != HttpsURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            }
            if (responseHeaders) {
                Map<String, String> headerMap =  new HashMap<String, String>();
                Map<String, List<String>> headerFields = connection.getHeaderFields();
                // HttpURLConnection lists the status line under a null key, which HashMap accepts.
                for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                    String header = entry.getKey();
                    // Repeated headers are merged into one comma-separated value.
                    String value = TextUtils.join(",", entry.getValue());
                    headerMap.put(header, value);
                }
                return headerMap;
            } else {
                // Retrieve the response body as an InputStream.
                stream = connection.getInputStream();
                if (stream != null) {
                    return readStream(stream);
                }
            }
        } finally {
            // Close Stream and disconnect HTTPS connection.
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }


    /**
     * Reads 512 characters at a time until end of stream and decodes the bytes as UTF-8; the
     * caller closes the stream.
     */
    public static String readStream(InputStream stream) throws IOException, UnsupportedEncodingException {
        Reader reader;
        reader = new InputStreamReader(stream, "UTF-8");
        char[] rawBuffer = new char[512];
        StringBuffer buffer = new StringBuffer();
        while (true) {
            int readSize = reader.read(rawBuffer);
            if (readSize == -1) {
                break;
            } else {
                buffer.append(rawBuffer, 0, readSize);
            }
        }
        return buffer.toString();
    }

    /**
     * Returns null for null input or when the digest cannot be computed.
     */
    public static String md5(String input)
    {
        String md5 = null;
        if(null == input) return null;
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            byte[] bytes = input.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            //Converts message digest value in base 16 (hex), zero-padded to 32 digits
            md5 = String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return null;
        }
        return md5;
    }

    public static String base64(String input) {
        if (null == input) return null;
        try {
            // NO_WRAP leaves out line breaks, and URL_SAFE uses '-' and '_' instead of '+' and
            // '/'. '=' padding is kept.
            return Base64.encodeToString(input.getBytes("UTF-8"), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads AirableApi.instance directly, so getInstance must have been called first. Without
     * signature data it starts an initialisation in the background and returns an empty map, so
     * that request is sent unsigned.
     */
    public static Map<String, String> getCommonHeader(String url) {
        if (null == AirableApi.instance.signatureData) {
            AirableApi.getInstance().initSignature();
            Log.i(TAG,"no init signature data!");
            return new HashMap<String, String>();
        }
        Log.i(TAG,"getCommonHeader---- URL = "+url);
        // The signature always uses method "GET", whatever request the headers are later attached
        // to.
        String signature = AirableUtils.signature(AirableApi.APP_SECRET, AirableApi.getInstance().udid, AirableApi.instance.useragent, AirableApi.instance.signatureData.offset, AirableApi.instance.signatureData.ip, url, "GET");
        auth = String.format("%s:%s", AirableApi.getInstance().udid, signature);
        auth = AirableUtils.base64(auth);
        // The anonymous map copies the static auth value at creation; a later call overwrites auth
        // but not this map.
        return new HashMap<String, String>(){{
            put("Authorization", auth);
            put("User-Agent", AirableApi.instance.useragent);
            put("Accept-Language", AirableApi.instance.locale);
        }};
    }

    /**
     * Falls back to "1.0" when the package info lookup fails.
     */
    public static String getVersion() {
        String version = "1.0";
        try {
            version = SlidingApplication.getInstance().getPackageManager().getPackageInfo(SlidingApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Form-encodes the whole string, e.g. "a b/c" becomes "a+b%2Fc". It returns an empty string if
     * UTF-8 is unsupported.
     */
    public static String urlEncode(String url){
        String encodeUrl = "";
        try {
            encodeUrl = URLEncoder.encode(url,"UTF-8");
        }catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return encodeUrl;
    }

}
