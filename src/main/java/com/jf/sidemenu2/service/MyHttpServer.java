/*
 * Runs a singleton HTTP server on AndroidAsync that streams local files back to callers. start
 * registers catch-all OPTIONS, GET and POST routes that all lead to onRequest. onRequest treats
 * the decoded request path as an absolute file path and streams the file only if it exists inside
 * external storage. Helper methods send JSON replies with an open CORS header, stream resources
 * with a MIME type picked by file suffix, and hex-encode SHA-256 digests. FileUploadHolder keeps a
 * single buffered output stream that stays open between setFileName and reset.
 */
package com.jf.sidemenu2.service;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerRequestImpl;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Http server built on AndroidAsync
 *
 */

public class MyHttpServer implements HttpServerRequestCallback {
    private static final String TAG = "MyHttpServer";

    /**
     * Passed to MessageDigest.getInstance in SHA256Encrypt; it must name an algorithm the platform
     * provides, or that method returns null.
     */
    public static final String ALGORITHM = "SHA-256";

    /**
     * Set lazily by getInstance and shared by every caller of it.
     */
    private static MyHttpServer mInstance;
    public static final int FILEPATH_MAX_SIZE = 295;
    private static final String EMBEDDED_PIC_PATH = "/storage/emulated/0/HiFiPlayer/AlbumArt/";

    /**
     * The port that start passes to mServer.listen.
     */
    private static int PORT_DEFALT = 14450;
    private static String SECRET = "xxxxx";
    private static String COMPANYKEY = "company.example";
    private static String ERRORCODE = "error_code";
    private static String ERRORMSG = "error_msg";

    // Http status code
    /**
     * Bad request
     */
    private static final String HTTP_BADREQUEST = "400 Bad Request";
    /**
     * Internal error
     */
    private static final String HTTP_INTERNALERROR = "500 Internal Server Error";
    private static final String HTTP_416 = "416 Range not satisfiable";
    // Http status code - End

    // Mime type
    private static final String CSS_CONTENT_TYPE = "text/css;charset=utf-8";
    private static final String JS_CONTENT_TYPE = "application/javascript";
    private static final String BINARY_CONTENT_TYPE = "application/octet-stream";
    private static final String TEXT_CONTENT_TYPE = "text/html;charset=utf-8";
    private static final String PNG_CONTENT_TYPE = "application/x-png";
    private static final String WOFF_CONTENT_TYPE = "application/x-font-woff";
    private static final String TTF_CONTENT_TYPE = "application/x-font-truetype";
    private static final String SVG_CONTENT_TYPE = "image/svg+xml";
    private static final String EOT_CONTENT_TYPE = "image/vnd.ms-fontobject";
    private static final String MP3_CONTENT_TYPE = "audio/mp3";
    private static final String MP4_CONTENT_TYPE = "video/mpeg4";
    // Mime type - End

    // Thread
    private Thread mThread = null;

    /**
     * One server per instance: start registers routes on it and listens, and stop shuts it down.
     */
    AsyncHttpServer
    mServer = new AsyncHttpServer();
    /**
     * Created along with the server; its stream stays null until setFileName opens one.
     */
    FileUploadHolder fileUploadHolder = new FileUploadHolder();

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from building two servers.
     */
    public static MyHttpServer getInstance() {
        if (mInstance == null) {
            synchronized (MyHttpServer.class) {
                if (mInstance == null) {
                    mInstance = new MyHttpServer();
                }
            }
        }
        return mInstance;
    }

    public void start() {
        Log.i(TAG, "Starting http server...");

        // The pattern "[\\d\\D]*" matches any character sequence, so every path for these three
        // methods reaches onRequest.
        mServer.addAction("OPTIONS", "[\\d\\D]*", this);
        mServer.get("[\\d\\D]*", this);
        mServer.post("[\\d\\D]*", this);

        mServer.listen(PORT_DEFALT);
    }

    public void stop() {
        Log.i(TAG, "Stopping http server...");
        mServer.stop();

    }

    /**
     * Map a resource file name to its content type
     *
     * @param resource
     * @return content type, or an empty string if unknown
     */
    private String getContentTypeByResourceName(String resource) {
        // Suffixes are tested in order with case-sensitive endsWith, so "setup.js" gives
        // JS_CONTENT_TYPE while "LOGO.PNG" falls through to the empty string.
        if (resource.endsWith(".css")) {
            return CSS_CONTENT_TYPE;
        } else if (resource.endsWith(".js")) {
            return JS_CONTENT_TYPE;
        } else if (resource.endsWith(".swf")) {
            return BINARY_CONTENT_TYPE;
        } else if (resource.endsWith(".png")) {
            return PNG_CONTENT_TYPE;
        } else if (resource.endsWith(".woff")) {
            return WOFF_CONTENT_TYPE;
        } else if (resource.endsWith(".ttf")) {
            return TTF_CONTENT_TYPE;
        } else if (resource.endsWith(".svg")) {
            return SVG_CONTENT_TYPE;
        } else if (resource.endsWith(".eot")) {
            return EOT_CONTENT_TYPE;
        } else if (resource.endsWith(".mp3")) {
            return MP3_CONTENT_TYPE;
        } else if (resource.endsWith(".mp4")) {
            return MP4_CONTENT_TYPE;
        }
        // An empty result means the type is unknown; callers test it with TextUtils.isEmpty and
        // then leave the content type unset.
        return "";
    }

    private void sendResponse(AsyncHttpServerResponse response, JSONObject object) {
        // Lets a page from any origin read the JSON reply.
        response.getHeaders().add("Access-Control-Allow-Origin", "*");
        response.send(object);
    }

    private void sendResources(File resource, AsyncHttpServerRequest request,
                                      AsyncHttpServerResponse response) {

        // The cast requires the request to be an AsyncHttpServerRequestImpl. Of all percent
        // escapes, only "%20" is decoded here, so "/a%20b.css" becomes "/a b.css".
        try {
            // Get path/statusLine like "GET /player/setup.js HTTP/1.1", match to requested resources
            String uri = ((AsyncHttpServerRequestImpl) request).getStatusLine().split(" ")[1]
                    .replace("%20", " ");
            // Get resource name
            String resourceName = uri.substring(uri.lastIndexOf("/") + 1);
            // Strips the "?" of an empty query string, so "setup.js?" is typed as "setup.js".
            if (resourceName.endsWith("?")) {
                resourceName = resourceName.substring(0, resourceName.length() - 1);
            }

            // Set content type by resource name
            if (!TextUtils.isEmpty(getContentTypeByResourceName(resourceName))) {
                response.setContentType(getContentTypeByResourceName(resourceName));
            }

            FileInputStream fis = new FileInputStream(resource);

            Log.d(TAG, "Send file size = " + resource.length());

            Log.d(TAG, "SEND response.sendStream");

            // The length comes from fis.available(), which for a plain file is its remaining byte
            // count. On an IOException only the stack trace is printed and nothing is sent.
            response.sendStream(fis, fis.available());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like sendResources, but any exception, including a missing file, answers with status
     * 500 and the exception text as the body.
     */
    private void sendResourcesTxt(File resource, AsyncHttpServerRequest request,
                                      AsyncHttpServerResponse response) {
        try {
            String uri = ((AsyncHttpServerRequestImpl) request).getStatusLine().split(" ")[1]
                    .replace("%20", " ");

            String resourceName = uri.substring(uri.lastIndexOf("/") + 1);
            if (resourceName.endsWith("?")) {
                resourceName = resourceName.substring(0, resourceName.length() - 1);
            }

            if (!TextUtils.isEmpty(getContentTypeByResourceName(resourceName))) {
                response.setContentType(getContentTypeByResourceName(resourceName));
            }
            FileInputStream fis = new FileInputStream(resource);

            Log.d(TAG, "Send txt file size = " + resource.length());

            Log.d(TAG, "SEND response.sendStream");
            response.sendStream(fis, fis.available());
        } catch (Exception e) {
            response.code(500);
            response.send(e.toString());
        }
    }

    @Override
    public void onRequest(final AsyncHttpServerRequest request, final AsyncHttpServerResponse response) {
        final String uri = request.getPath();

        Log.i(TAG, " ---====onRequest====--- ");
        Log.i(TAG, "onRequest path = " + uri);

        // The root and the favicon return without writing any response.
        if (uri.equals("/favicon.ico") || uri.equals("/")) {
            Log.i(TAG, "uri.equals(\"/favicon.ico\") return");
            return;
        }


        // Headers are only logged; none of them, Range included, changes what is sent.
        Multimap headers = request.getHeaders().getMultiMap();
        if (headers != null) {
            Log.d(TAG, "headers = " + headers.toString());
            String host = headers.getString("host");
            String connection = headers.getString("connection");
            String useAgent = headers.getString("user-agent");
            String accept = headers.getString("accept");
            String acceptEncoding = headers.getString("accept-encoding");
            String acceptLanguage = headers.getString("accept-language");
            String range = headers.getString("range");

            Log.d(TAG, "host = " + host);
            Log.d(TAG, "connection = " + connection);
            Log.d(TAG, "useAgent = " + useAgent);
            Log.d(TAG, "accept = " + accept);
            Log.d(TAG, "acceptEncoding = " + acceptEncoding);
            Log.d(TAG, "acceptLanguage = " + acceptLanguage);
            Log.d(TAG, "range = " + range);
        } else {
            Log.d(TAG, "headers is null!");
        }

        if (!TextUtils.isEmpty(uri)) {
            // Uri.decode expands every %XX escape, so "/storage/emulated/0/Music/a%20b.wav"
            // becomes a real path with a space in it.
            String encodeUri = Uri.decode(uri);
            Log.d(TAG, "encode uri = " + encodeUri);
            File file = new File(encodeUri);

            // A missing file, or one outside shared storage, returns without sending any response.
            if (file.exists() && isInSharedStorage(file)) {
                Log.d(TAG, "file exists");
            } else {
                Log.d(TAG, "file no exists or outside shared storage");
                return;
            }

            // Every file is labelled audio/wav, whatever its extension.
            final String pathe = "audio/wav";
            response.setContentType(pathe);
            
            try {
                FileInputStream fis = new FileInputStream(file);

                long start = System.currentTimeMillis();
                
                Log.i(TAG, "Start send stream = " + file.length());
                // The whole file is sent from byte 0 with its full length, because Range headers
                // are not applied.
                response.sendStream(fis, file.length());

                Log.i(TAG, "End send stream use time = " + (System.currentTimeMillis() - start));
            }catch (IOException e){
                Log.i(TAG, "Httpserver exception : " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Local songs and covers are handed to the device as paths on the phone's shared storage, so
     * only files inside it are served; ".." and links are resolved before the check.
     */
    private boolean isInSharedStorage(File file) {
        // Canonical paths resolve ".." and symbolic links before the comparison. Appending the
        // separator makes the root "/storage/emulated/0" reject a sibling such as
        // "/storage/emulated/01/x", which a bare prefix test would accept.
        try {
            return file.getCanonicalPath().startsWith(
                    Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside storage.
            return false;
        }
    }

    private void handleDeviceInfoRequest(final Object state, AsyncHttpServerResponse response) {
        try {
            JSONObject json = new JSONObject();
            // The reply body is {"SystemModel":"1"}.
            json.put("SystemModel", "1");
            sendResponse(response, json);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Each of these error helpers sends a JSON object with a single "error" key naming the failure
     * kind; their state argument is not read.
     */
    private void handleInvalidRequest(final Object state, AsyncHttpServerResponse response) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", "InvalidAPI");
            sendResponse(response, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleInvalidContentTypeRequest(final Object state, AsyncHttpServerResponse response) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", "ContentType");
            sendResponse(response, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleInvalidAuthorizationRequest(final Object state, AsyncHttpServerResponse response) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", "Authorization");
            sendResponse(response, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleInvalidUnsupportedRequestProtocolRequest(final Object state,
                                                                        AsyncHttpServerResponse response) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", "UnsupportedRequestProtocol");
            sendResponse(response, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 计算SHA256摘要
     *
     * @param str 待计算摘要的文本
     * @return 十六进制 SHA-256 串，算法不可用时返回 null
     */
    public String SHA256Encrypt(String str) {
        MessageDigest messageDigest = null;
        try {
            // If the algorithm is missing, messageDigest stays null and the method returns null
            // instead of throwing.
            messageDigest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (messageDigest != null) {
            // getBytes() uses the platform default charset, so non-ASCII text hashes to whatever
            // bytes that charset produces.
            messageDigest.update(str.getBytes());
            return getDigestStr(messageDigest.digest());
        }
        return null;
    }

    /**
     * 将摘要字节转换为十六进制字符串
     *
     * @param data 摘要字节
     * @return 十六进制字符串
     */
    private String getDigestStr(byte[] data) {
        StringBuffer sha256Str = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int temp;
            String str;
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
            // "ff", not "ffffffff".
            temp = data[i] & 0xFF;
            // Values below 16 get a leading zero so each byte takes exactly two characters: 0x0A
            // gives "0a", and a 32-byte digest gives 64 characters.
            if (temp < 0x10) {
                sha256Str.append("0");
            }
            str = Integer.toHexString(temp);
            sha256Str.append(str);
        }
        return sha256Str.toString();
    }

    /**
     * An inner class: each holder belongs to a MyHttpServer instance.
     */
    public class FileUploadHolder {
        private long totalSize;
        private BufferedOutputStream fileOutPutStream;
        private File recievedFile;

        private String fileName;

        public BufferedOutputStream getFileOutPutStream() {
            return fileOutPutStream;
        }

        /**
         * Opening the stream truncates any existing file at that path and resets totalSize. An
         * already open stream is not closed here, so reset should be called first.
         */
        public void setFileName(String filePath) {
            this.fileName = filePath;
            totalSize = 0;
            recievedFile = new File(fileName);
            Log.d(TAG, "Write file path = " + recievedFile.getAbsolutePath());
            try {
                fileOutPutStream = new BufferedOutputStream(new FileOutputStream(recievedFile));
                return;

            } catch (FileNotFoundException e) {
                // If the file cannot be opened, fileOutPutStream keeps its previous value.
                e.printStackTrace();
            }

        }

        /**
         * Closing flushes any buffered bytes to the file; totalSize is left as it is.
         */
        public void reset() {
            if (fileOutPutStream != null) {
                try {
                    fileOutPutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fileOutPutStream = null;
        }

        /**
         * Bytes go through the buffer, so they reach the file only on flush or reset.
         */
        public void write(byte[] bytes) {
            Log.d(TAG, "fileOutPutStream write len2 = " + bytes.length);
            if (fileOutPutStream != null) {
                try {
                    fileOutPutStream.write(bytes);
                    Log.d(TAG, "fileOutPutStream write len = " + bytes.length);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "fileOutPutStream Write exception!");
                }
            } else {
                Log.d(TAG, "fileOutPutStream IS NULL!");
            }
            // The count grows even when there was no stream or the write failed, so it records
            // bytes offered, not bytes stored.
            totalSize += bytes.length;
        }


    }
}
