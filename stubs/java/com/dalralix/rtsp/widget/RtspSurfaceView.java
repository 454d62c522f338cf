// Stand-in for the RTSP client view of the mirror screen (a renderer): a SurfaceView that opens the
// RTSP session (OPTIONS, DESCRIBE) on a background thread and reports its status; the video size is
// read from the session description when it names one. No video is decoded or drawn.
package com.dalralix.rtsp.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtspSurfaceView extends SurfaceView {
    private static final Pattern SIZE = Pattern.compile("(?:a=x-dimensions:\\s*(\\d+)\\s*,\\s*(\\d+))|(?:a=framesize:\\d+\\s+(\\d+)-(\\d+))");

    public interface RtspStatusListener {
        void onRtspStatusConnecting();

        void onRtspStatusConnected();

        void onRtspStatusDisconnected();

        void onRtspStatusFailedUnauthorized();

        void onRtspStatusFailed(String message);

        void onRtspFirstFrameRendered();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private RtspStatusListener listener;
    private Uri uri;
    private String userAgent;
    private volatile Socket socket;
    private volatile boolean started;
    private volatile int videoWidth, videoHeight;

    public RtspSurfaceView(Context context) {
        super(context);
    }

    public RtspSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusListener(RtspStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The username and password are dropped, so no Authorization header is ever sent, and a server
     * that answers OPTIONS with 401 always ends in onRtspStatusFailedUnauthorized.
     */
    public void init(Uri uri, String username, String password, String userAgent) {
        this.uri = uri;
        this.userAgent = userAgent;
    }

    /**
     * requestVideo and requestAudio are ignored, because only OPTIONS and DESCRIBE are sent and no
     * stream is set up or played.
     */
    public void start(boolean requestVideo, boolean requestAudio) {
        if (uri == null) {
            throw new IllegalStateException("init() was not called");
        }
        started = true;
        post(l -> l.onRtspStatusConnecting());
        final Uri target = uri;
        new Thread(() -> run(target), "rtsp-client").start();
    }

    private void run(Uri target) {
        try (Socket s = new Socket()) {
            socket = s;
            s.connect(new InetSocketAddress(target.getHost(), target.getPort() > 0 ? target.getPort() : 554), 5000);
            // With this timeout, ten seconds without a byte make read throw a
            // SocketTimeoutException in the loop below, which is reported through
            // onRtspStatusFailed while started.
            s.setSoTimeout(10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            int status = request(out, in, "OPTIONS", target, 1, null);
            if (status == 401) {
                post(RtspStatusListener::onRtspStatusFailedUnauthorized);
                return;
            }
            if (status != 200) {
                post(l -> l.onRtspStatusFailed("RTSP OPTIONS answered " + status));
                return;
            }
            post(RtspStatusListener::onRtspStatusConnected);
            StringBuilder sdp = new StringBuilder();
            int described = request(out, in, "DESCRIBE", target, 2, sdp);
            if (described != 200) {
                post(l -> l.onRtspStatusFailed("RTSP DESCRIBE answered " + described));
                return;
            }
            Matcher m = SIZE.matcher(sdp);
            if (m.find()) {
                videoWidth = Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(3));
                videoHeight = Integer.parseInt(m.group(2) != null ? m.group(2) : m.group(4));
            }
            // Fires right after DESCRIBE even though no frame was received or drawn.
            post(RtspStatusListener::onRtspFirstFrameRendered);
            while (started && in.read() >= 0) {
                // keep the session until stopped or closed by the server
            }
            post(RtspStatusListener::onRtspStatusDisconnected);
        } catch (IOException e) {
            if (started) {
                post(l -> l.onRtspStatusFailed(e.getMessage()));
            } else {
                post(RtspStatusListener::onRtspStatusDisconnected);
            }
        } finally {
            socket = null;
        }
    }

    private int request(OutputStream out, BufferedReader in, String method, Uri target, int cseq, StringBuilder body)
            throws IOException {
        String req = method + " " + target + " RTSP/1.0\r\nCSeq: " + cseq + "\r\n"
                + (userAgent != null ? "User-Agent: " + userAgent + "\r\n" : "")
                + ("DESCRIBE".equals(method) ? "Accept: application/sdp\r\n" : "") + "\r\n";
        out.write(req.getBytes(StandardCharsets.UTF_8));
        out.flush();
        String statusLine = in.readLine();
        if (statusLine == null) {
            throw new IOException("connection closed");
        }
        String[] parts = statusLine.split(" ");
        int status = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        int length = 0;
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        char[] buf = new char[length];
        int read = 0;
        while (read < length) {
            int n = in.read(buf, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        if (body != null) {
            body.append(buf, 0, read);
        }
        return status;
    }

    private interface Event {
        void fire(RtspStatusListener l);
    }

    private void post(Event e) {
        main.post(() -> {
            if (listener != null) {
                e.fire(listener);
            }
        });
    }

    public void stop() {
        started = false;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    public int getSurfaceWidth() {
        return getWidth();
    }

    public int getSurfaceHeight() {
        return getHeight();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
