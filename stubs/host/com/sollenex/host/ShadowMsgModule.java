/*
 * Whichever instance last opened a discoverer or a client becomes current, and post() drops a
 * queued callback once another instance has taken over. Search and find start a daemon thread that
 * sends the hello line, and it reports the device only while discovery is still open. Opening a
 * client closes the previous Session and starts a new one, whose thread connects, reads the
 * greeting and then feeds every later line to deliver(). send() records the tokens of picture and
 * file requests, so deliver() hands their replies to onClientPicture or onClientRecvFile as a JSON
 * header, a zero byte and the decoded _bin bytes; notify lines go to onClientNotify and the rest
 * to onClientReceive. All callbacks run after GRACE_MS on a single daemon thread, which ends after
 * five idle seconds.
 */
package com.sollenex.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollenex.msgmodule.MsgModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the native library "msg_module" behind com.sollenex.msgmodule.MsgModule: the
 * transport to the device, here TCP to the device stand-in (DeviceStandIn), one JSON object per
 * line. Callbacks run on one FIFO dispatcher thread per MsgModule, a grace period after the
 * native call returned (the Java side sets its open flag and registers a token only after it).
 * The address is the system properties device.stub.host (default 127.0.0.1) and
 * device.stub.port, or the static setters.
 */
@Implements(value = MsgModule.class, isInAndroidSdk = false)
public class ShadowMsgModule {
    static final long GRACE_MS = 40;
    /** The module opened last. MsgModule's listeners are static, so callbacks of older ones are dropped. */
    private static volatile ShadowMsgModule current;
    private static String host;
    private static int port;

    @RealObject
    private MsgModule real;
    private ScheduledExecutorService dispatcher;
    private volatile Session session;
    private volatile boolean discovering;
    private final Set<Integer> pictureTokens = ConcurrentHashMap.newKeySet();
    private final Set<Integer> fileTokens = ConcurrentHashMap.newKeySet();

    public static void setHost(String h) {
        host = h;
    }

    public static void setPort(int p) {
        port = p;
    }

    static InetSocketAddress address() {
        String h = host != null ? host : System.getProperty("device.stub.host", "127.0.0.1");
        return new InetSocketAddress(h, port > 0 ? port : Integer.getInteger("device.stub.port", 0));
    }

    private synchronized ScheduledExecutorService dispatcher() {
        if (dispatcher == null) {
            ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1, r -> {
                Thread t = new Thread(r, "msg_module-callbacks");
                t.setDaemon(true);
                return t;
            });
            e.setKeepAliveTime(5, TimeUnit.SECONDS);
            e.allowCoreThreadTimeOut(true);
            dispatcher = e;
        }
        return dispatcher;
    }

    /** Calls a private callback of MsgModule on the dispatcher; equal delays keep the order. */
    private void post(String method, ClassParameter<?>... args) {
        dispatcher().schedule(() -> {
            if (current != this) return;
            try {
                ReflectionHelpers.callInstanceMethod(real, method, args);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, GRACE_MS, TimeUnit.MILLISECONDS);
    }

    private void connectStatus(int status) {
        post("onClientConnect", ClassParameter.from(int.class, status));
    }

    /** The device's name from its hello reply, or null if it can't be reached. */
    static String hello() {
        try (Socket s = new Socket()) {
            s.connect(address(), 1000);
            s.setSoTimeout(2000);
            s.getOutputStream().write("{\"msg\":\"hello\"}\n".getBytes(StandardCharsets.UTF_8));
            String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
            return line == null ? null : JsonParser.parseString(line).getAsJsonObject().get("name").getAsString();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void probe() {
        Thread t = new Thread(() -> {
            String name = hello();
            if (name != null && discovering) {
                post("onDiscoverDevice", ClassParameter.from(String.class, name),
                        ClassParameter.from(String.class, address().getHostString()));
            }
        }, "msg_module-discover");
        t.setDaemon(true);
        t.start();
    }

    @Implementation
    protected int nativeOpenDiscoverer() {
        current = this;
        discovering = true;
        return 0;
    }

    @Implementation
    protected int nativeCloseDiscoverer() {
        discovering = false;
        return 0;
    }

    @Implementation
    protected int nativeSearchDevice() {
        probe();
        return 0;
    }

    @Implementation
    protected int nativeFindDevice(String ip) {
        probe();
        return 0;
    }

    @Implementation
    protected int nativeTestServer(String ip) {
        return hello() != null ? MsgModule.DEVICE_IS_ONLINE : MsgModule.DEVICE_IS_OFFLINE;
    }

    @Implementation
    protected int nativeSetImagePath(String imagePath) {
        return 0;
    }

    @Implementation
    protected int nativeOpenClient(String ip) {
        if (ip == null || ip.isEmpty()) return -1;
        Session old = session;
        if (old != null) old.close();
        current = this;
        session = new Session();
        return 0;
    }

    @Implementation
    protected int nativeCloseClient() {
        Session s = session;
        session = null;
        if (s != null) s.close();
        connectStatus(0);
        return 0;
    }

    @Implementation
    protected int nativeClientSend(String cmdText) {
        return send(cmdText, false);
    }

    @Implementation
    protected int nativeClientSendParallel(String cmdText) {
        return send(cmdText, false);
    }

    @Implementation
    protected int nativeClientSendPicture(String cmdText) {
        return send(cmdText, true);
    }

    private int send(String cmdText, boolean picture) {
        Session s = session;
        if (s == null || cmdText == null) return -1;
        try {
            JsonObject q = JsonParser.parseString(cmdText).getAsJsonObject();
            int token = q.get("tokenId").getAsInt();
            if (picture) pictureTokens.add(token);
            else if ("msgReadFile".equals(q.get("msg").getAsString())) fileTokens.add(token);
        } catch (RuntimeException ignored) {
        }
        return s.send(cmdText) ? 0 : -1;
    }

    /** One device line: notification, binary reply (header, 0, bytes) or JSON reply. */
    private void deliver(String line) {
        JsonObject o;
        try {
            o = JsonParser.parseString(line).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String msg = o.has("msg") ? o.get("msg").getAsString() : "";
        int token = o.has("tokenId") ? o.get("tokenId").getAsInt() : 0;
        boolean picture = pictureTokens.remove(token);
        boolean file = !picture && fileTokens.remove(token);
        if (msg.startsWith("notify")) {
            post("onClientNotify", ClassParameter.from(String.class, line));
        } else if (picture || file || o.has("_bin")) {
            byte[] bin = o.has("_bin") ? Base64.getDecoder().decode(o.remove("_bin").getAsString()) : new byte[0];
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            buf.writeBytes(o.toString().getBytes(StandardCharsets.US_ASCII));
            buf.write(0);
            buf.writeBytes(bin);
            picture |= msg.equals("respGetAlbumCover") || msg.equals("respGetOriginalPicture");
            post(picture ? "onClientPicture" : "onClientRecvFile", ClassParameter.from(byte[].class, buf.toByteArray()));
        } else {
            post("onClientReceive", ClassParameter.from(String.class, line));
        }
    }

    /**
     * One open client: connects in the background to the address set when it was opened, reports
     * 1 on connect, -1 once per run of failed attempts (-2 if the device's greeting says "busy":
     * refused, too many clients), 0 when the link drops, and retries every second until closed.
     */
    private final class Session implements Runnable {
        private final Thread thread = new Thread(this, "msg_module-client");
        private final InetSocketAddress target = address();
        private volatile boolean open = true;
        private Socket socket;
        private Writer out;

        Session() {
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            boolean failed = false;
            while (open) {
                Socket s = new Socket();
                boolean connected = false, refused = false;
                try {
                    s.connect(target, 2000);
                    synchronized (this) {
                        if (!open) {
                            quietClose(s);
                            break;
                        }
                        socket = s;
                        out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
                    }
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    String hello = in.readLine();
                    refused = hello != null && hello.contains("\"status\":\"busy\"");
                    if (hello != null && !refused) {
                        connected = true;
                        failed = false;
                        connectStatus(1);
                        for (String line; (line = in.readLine()) != null; ) deliver(line);
                    }
                } catch (IOException | RuntimeException ignored) {
                }
                synchronized (this) {
                    socket = null;
                    out = null;
                }
                quietClose(s);
                if (!open) break;
                if (connected) connectStatus(0);
                else if (!failed) {
                    failed = true;
                    connectStatus(refused ? -2 : -1);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        synchronized boolean send(String line) {
            if (out == null) return false;
            try {
                out.write(line);
                out.write('\n');
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            open = false;
            synchronized (this) {
                quietClose(socket);
            }
            thread.interrupt();
        }
    }

    private static void quietClose(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }
}
