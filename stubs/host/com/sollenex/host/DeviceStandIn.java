package com.sollenex.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the networked music player: a TCP server on 127.0.0.1, one JSON object per line
 * (binary payloads as base64 in "_bin", see ShadowMsgModule). Replies go to the asking connection,
 * notifications to every connection. Each connection is first greeted with
 * {"msg":"hello","name":...}; one past the client limit gets "status":"busy" in it and is closed
 * (the player refuses a controller too many). The library file is named by the system property
 * device.stub.library (default stubs/data/device/library.json); the port is device.stub.listen
 * (default 0, any free port); the client limit is device.stub.clients (default 16).
 */
public final class DeviceStandIn implements Closeable {
    private final File library;
    private final Object lock = new Object();
    private volatile DeviceState state;
    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final int maxClients = Integer.getInteger("device.stub.clients", 16);
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "device-ticker"));

    private String portBefore;

    /**
     * Starts the stand-in and sets the system property device.stub.port to its port for
     * ShadowMsgModule; close() gives the property back its earlier value.
     */
    public static DeviceStandIn start() throws IOException {
        DeviceStandIn d = new DeviceStandIn(new File(System.getProperty("device.stub.library", "stubs/data/device/library.json")),
                Integer.getInteger("device.stub.listen", 0));
        d.portBefore = System.getProperty("device.stub.port");
        System.setProperty("device.stub.port", String.valueOf(d.port()));
        return d;
    }

    public DeviceStandIn(File library, int port) throws IOException {
        this.library = library;
        state = new DeviceState(library, this::broadcast);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept, "device-standin").start();
        ticker.scheduleAtFixedRate(() -> {
            synchronized (lock) {
                state.tick();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    public int port() {
        return server.getLocalPort();
    }

    public String name() {
        synchronized (lock) {
            return state.name();
        }
    }

    /** Back to the library file's state (queue, playlists, settings, scanned disks), as a freshly started device. */
    public void reset() throws IOException {
        DeviceState fresh = new DeviceState(library, this::broadcast);
        synchronized (lock) {
            state = fresh;
        }
    }

    /** Titles of the songs the device holds in a list: "" the current queue, else a playlist name (tests read it). */
    public List<String> titles(String list) {
        synchronized (lock) {
            return state.titles(list);
        }
    }

    /** One field ("filename", "playUrl"...) of each song the device holds in a list, as titles() (tests read it). */
    public List<String> values(String list, String key) {
        synchronized (lock) {
            return state.values(list, key);
        }
    }

    /** Connections the app holds open now (tests read it). */
    public int clients() {
        return clients.size();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                JsonObject hello = new JsonObject();
                hello.addProperty("msg", "hello");
                hello.addProperty("name", name());
                if (clients.size() >= maxClients) {
                    hello.addProperty("status", "busy");
                    c.send(hello);
                    c.close();
                    continue;
                }
                c.send(hello);
                clients.add(c);
                daemon(c::run, "device-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void broadcast(JsonObject n) {
        for (Client c : clients) c.send(n);
    }

    @Override
    public void close() {
        if (String.valueOf(port()).equals(System.getProperty("device.stub.port"))) {
            if (portBefore == null) System.clearProperty("device.stub.port");
            else System.setProperty("device.stub.port", portBefore);
        }
        ticker.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) c.close();
    }

    private final class Client {
        private final Socket socket;
        private final Writer out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        }

        void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    JsonObject q;
                    try {
                        q = JsonParser.parseString(line).getAsJsonObject();
                    } catch (RuntimeException e) {
                        continue;
                    }
                    synchronized (lock) {
                        try {
                            state.handle(q, this::send);
                        } catch (RuntimeException e) {
                            JsonObject r = new JsonObject();
                            r.addProperty("msg", (q.has("msg") ? q.get("msg").getAsString() : "").replaceFirst("^msg", "resp"));
                            r.addProperty("tokenId", q.has("tokenId") ? q.get("tokenId").getAsInt() : 0);
                            r.addProperty("status", "failed");
                            send(r);
                        }
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        synchronized void send(JsonObject o) {
            try {
                out.write(o.toString());
                out.write('\n');
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
