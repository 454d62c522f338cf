/*
 * The constructor binds both loopback listeners and starts a daemon accept loop on each. Each
 * accepted socket gets its own daemon thread and is recorded so that close() can shut it along
 * with the listeners. The RTSP handler reads a request line and its headers up to a blank line,
 * then echoes the CSeq. The control handler reads a type byte, an action byte and the fields for
 * that type, and stops at end of stream or at an unknown type.
 */
package com.sollenex.host;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the player's screen mirror: on 127.0.0.1, an RTSP endpoint on the screen port
 * (answers OPTIONS and DESCRIBE, whose session description names the screen size) and the control
 * socket on the next port, which decodes the control messages it gets (key: type 0, action,
 * keycode, repeat, meta; touch: type 2, action, x, y, width, height; back: type 4, action) into
 * lines such as "key 1 87", "touch 0 10 20", "back 1" (tests read them). No video is sent.
 */
public final class MirrorStandIn implements Closeable {
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final ServerSocket rtsp;
    private final ServerSocket control;
    private final List<Socket> open = new CopyOnWriteArrayList<>();

    public MirrorStandIn(int screenPort) throws IOException {
        rtsp = listen(screenPort);
        control = listen(screenPort + 1);
        daemon(() -> accept(rtsp, this::rtsp));
        daemon(() -> accept(control, this::control));
    }

    private static ServerSocket listen(int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return s;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "mirror-standin");
        t.setDaemon(true);
        t.start();
    }

    private interface Session {
        void run(Socket s) throws IOException;
    }

    private void accept(ServerSocket server, Session session) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                open.add(s);
                daemon(() -> {
                    try (s) {
                        session.run(s);
                    } catch (IOException ignored) {
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void rtsp(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = s.getOutputStream();
        for (String line; (line = in.readLine()) != null; ) {
            String method = line.split(" ")[0];
            String cseq = "0";
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                if (h.toLowerCase().startsWith("cseq:")) cseq = h.substring(5).trim();
            }
            String body = method.equals("DESCRIBE") ? "v=0\r\nm=video 0 RTP/AVP 96\r\na=x-dimensions:1280,720\r\n" : "";
            String head = "RTSP/1.0 200 OK\r\nCSeq: " + cseq + "\r\n"
                    + (method.equals("OPTIONS") ? "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n" : "")
                    + (body.isEmpty() ? "" : "Content-Type: application/sdp\r\n") + "Content-Length: " + body.length() + "\r\n\r\n";
            out.write((head + body).getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private void control(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        while (true) {
            int type = in.read();
            if (type < 0) return;
            int action = in.readUnsignedByte();
            if (type == 0) {
                int keycode = in.readInt();
                in.readInt();
                in.readInt();
                events.add("key " + action + " " + keycode);
            } else if (type == 2) {
                int x = in.readInt(), y = in.readInt();
                in.readShort();
                in.readShort();
                events.add("touch " + action + " " + x + " " + y);
            } else if (type == 4) {
                events.add("back " + action);
            } else {
                return;
            }
        }
    }

    @Override
    public void close() throws IOException {
        rtsp.close();
        control.close();
        for (Socket s : open) s.close();
    }
}
