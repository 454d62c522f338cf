package com.sollenex.host.web;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the web APIs the app calls (Airable streaming, Baidu and OneDrive net disks, the
 * update check): small servers on 127.0.0.1 (or the next free loopback address), https on 443 for
 * all API hosts (one self-signed certificate naming them all; Responder) and http on 2300 for the
 * update URL.
 * The app's URLs stay as they are: a hosts file (system property jdk.net.hosts.file, read by the
 * JVM from its first name lookup on, so set it on the java command line) maps the hosts to this
 * machine, and the certificate's key store is the JVM's trust store (javax.net.ssl.trustStore, on
 * the command line when the build made it, else set by start() before the app builds a client).
 * Settings: web.airable.data (catalogue, default stubs/data/web/airable.json), web.netdisk.dir
 * (net disk folder, default stubs/data/web/netdisk), web.update.file (default
 * stubs/data/web/update.xml).
 */
public final class WebStandIns {
    public static final String[] HOSTS = {"0000000000.airable.io", "auth.airable.io", "openapi.baidu.com",
            "pan.baidu.com", "d.pcs.baidu.com", "login.microsoftonline.com", "graph.microsoft.com"};
    public static final String[] UPDATE_HOSTS = {"ota.example", "ota.update-server.example"};
    public static final int HTTPS_PORT = 443, UPDATE_PORT = 2300;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String RUNNING = "web.standins.running";

    private WebStandIns() {
    }

    /**
     * Makes the stand-ins' key store (unless the java command line names one as trust store) and
     * makes it the JVM's trust store. okhttp reads the trust store when it builds a client and the
     * app keeps its clients, so this must come before the app's first client:
     * ShadowRetrofitPlatform calls it when Retrofit starts up.
     */
    public static synchronized KeyStore trust() throws Exception {
        char[] pass = "changeit".toCharArray();
        String given = System.getProperty("javax.net.ssl.trustStore");
        File keys = given != null && new File(given).isFile() ? new File(given) : null;
        if (keys == null) {
            keys = Files.createTempDirectory("webstandins").resolve("web-keys.p12").toFile();
            StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
            for (String h : HOSTS) san.append(",dns:").append(h);
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "web", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=web stand-ins", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            System.setProperty("javax.net.ssl.trustStore", keys.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, pass);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        // Sets up the JDK's TLS tables now: Robolectric later puts its own crypto provider first,
        // and those tables cannot be built from that one.
        client.createSSLEngine();
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        return ks;
    }

    /**
     * Starts the servers once per JVM (Robolectric may load this class in several class loaders, so
     * the mark is a system property). Call it before the app makes its first web request.
     */
    public static synchronized void start() {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        try {
            KeyStore ks = trust();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext server = SSLContext.getInstance("TLS");
            server.init(kmf.getKeyManagers(), null, null);

            Airable airable = new Airable(new File(System.getProperty("web.airable.data", "stubs/data/web/airable.json")));
            NetDisks disks = new NetDisks(new File(System.getProperty("web.netdisk.dir", "stubs/data/web/netdisk")));
            // Ports 443 and 2300 are the machine's: when another run holds them on 127.0.0.1, this
            // one waits, or takes the next loopback address when its hosts file is its own to write.
            String hosts = System.getProperty("jdk.net.hosts.file");
            boolean own = hosts == null || !hosts.contains("/stubs/data/");
            ServerSocket https = null;
            HttpServer http = null;
            InetAddress lo = null;
            for (int last = 1, tries = 0; https == null; last = own ? last + 1 : 1, tries++) {
                lo = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) last});
                try {
                    https = server.getServerSocketFactory().createServerSocket(HTTPS_PORT, 0, lo);
                    http = HttpServer.create(new InetSocketAddress(lo, UPDATE_PORT), 0);
                } catch (java.net.BindException e) {
                    if (https != null) https.close();
                    https = null;
                    if (tries == 360 || last == 250) throw e;
                    if (!own) Thread.sleep(500);
                }
            }
            hostsFile(lo.getHostAddress());
            new Responder(https, ex -> {
                try {
                    String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
                    if (host.endsWith("airable.io")) airable.handle(ex, host);
                    else disks.handle(ex, host);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }, Executors.newCachedThreadPool(daemon()));
            http.createContext("/", ex -> {
                File f = new File(System.getProperty("web.update.file", "stubs/data/web/update.xml"));
                // Any path ending in .xml gets the same update file and any ending in .apk the
                // same short text body rather than a package file, whatever the name.
                if (ex.getRequestURI().getPath().endsWith(".xml")) {
                    send(ex, 200, "text/xml", Files.readAllBytes(f.toPath()));
                } else if (ex.getRequestURI().getPath().endsWith(".apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", "update package stand-in".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            });
            http.setExecutor(Executors.newCachedThreadPool(daemon()));
            http.start();
            // Lets a caller in another Robolectric class loader reach this instance's state.
            System.getProperties().put("web.standins.reset", (Runnable) () -> {
                airable.reset();
                disks.reset();
            });
            System.setProperty(RUNNING, "1");
        } catch (Exception e) {
            throw new IllegalStateException("web stand-ins could not start (ports " + HTTPS_PORT + "/"
                    + UPDATE_PORT + " need root or a free port)", e);
        }
    }

    /**
     * Writes the hosts file the JVM reads (jdk.net.hosts.file) with this run's address for the API
     * hosts, unless it is the data file stubs/data/web/hosts (all on 127.0.0.1). Without the
     * property it names a new file, which works only before the JVM's first name lookup.
     */
    private static void hostsFile(String ip) throws IOException {
        String path = System.getProperty("jdk.net.hosts.file");
        if (path == null) {
            path = Files.createTempFile("web-hosts", "").toString();
            System.setProperty("jdk.net.hosts.file", path);
        } else if (path.contains("/stubs/data/")) {
            return;
        }
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : HOSTS) sb.append(ip).append(' ').append(h).append('\n');
        for (String h : UPDATE_HOSTS) sb.append(ip).append(' ').append(h).append('\n');
        Files.write(new File(path).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Forgets sign-ins, favourites and playlist edits made so far. */
    public static void reset() {
        Object r = System.getProperties().get("web.standins.reset");
        if (r instanceof Runnable) ((Runnable) r).run();
    }

    /**
     * Plays the person at one of the sign-in pages (the web view stand-in loads nothing): opens the
     * page, fills in its form and returns the address the page then sends the browser to.
     */
    public static String signIn(String page, String user) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
        if (!action.find()) throw new IOException("no sign-in form at " + page);
        // Every sign-in sends the same fixed password whatever the user; hidden fields are copied
        // back with &quot; turned into quotes, undoing form().
        StringBuilder q = new StringBuilder("user=" + URLEncoder.encode(user, StandardCharsets.UTF_8) + "&password=secret");
        Matcher hidden = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) {
            q.append('&').append(URLEncoder.encode(hidden.group(1), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(hidden.group(2).replace("&quot;", "\""), StandardCharsets.UTF_8));
        }
        HttpURLConnection submit = (HttpURLConnection) new URL(new URL(page), action.group(1) + "?" + q).openConnection();
        // Redirects are not followed, so this returns the form reply's Location, or null when it
        // has none.
        submit.setInstanceFollowRedirects(false);
        submit.getResponseCode();
        return submit.getHeaderField("Location");
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r, "web-stand-in");
            t.setDaemon(true);
            return t;
        };
    }

    static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            raw = raw == null ? body : raw + "&" + body;
        }
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().add("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static String form(String action, Map<String, String> hidden, String note) {
        StringBuilder sb = new StringBuilder("<p>" + note + "</p><form method=\"get\" action=\"" + action + "\">");
        for (Map.Entry<String, String> e : hidden.entrySet()) {
            sb.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"")
                    .append(e.getValue().replace("\"", "&quot;")).append("\">");
        }
        return sb.append("<p>User <input name=\"user\"></p><p>Password <input name=\"password\" type=\"password\"></p>")
                .append("<p><button type=\"submit\">Sign in</button></p></form>").toString();
    }
}
