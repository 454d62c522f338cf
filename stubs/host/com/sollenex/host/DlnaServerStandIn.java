/*
 * Runs a loopback media server: a daemon thread answers SSDP M-SEARCH datagrams with the HTTP
 * address of the device description, and the HTTP server serves that description, Browse replies
 * built from the objects map and FLAC bytes from tracks. start() sets upnp.ssdp.address so
 * discovery finds it, and close() clears that property.
 */
package com.sollenex.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for a DLNA/UPnP media server on 127.0.0.1: answers SSDP searches (UDP) with the
 * address of its device description, and over HTTP serves that description, the ContentDirectory
 * Browse action (direct children, as DIDL-Lite) and the tracks themselves (small FLAC files with
 * STREAMINFO and a title). start() points the app's discovery at it with the system property
 * upnp.ssdp.address; close() takes the setting back.
 */
public final class DlnaServerStandIn implements Closeable {
    private final String name;
    private final HttpServer http;
    private final DatagramSocket ssdp;
    /** Object id -> title, parent id, and for a track its FLAC bytes (null for a folder). */
    private final Map<String, String[]> objects = new LinkedHashMap<>();
    private final Map<String, byte[]> tracks = new LinkedHashMap<>();

    /** folders: a folder title followed by its track titles, e.g. {"Music", "One", "Two"}. */
    public static DlnaServerStandIn start(String name, String[]... folders) throws IOException {
        DlnaServerStandIn s = new DlnaServerStandIn(name, folders);
        System.setProperty("upnp.ssdp.address", "127.0.0.1:" + s.ssdp.getLocalPort());
        return s;
    }

    private DlnaServerStandIn(String name, String[][] folders) throws IOException {
        this.name = name;
        int id = 1;
        for (String[] folder : folders) {
            String fid = String.valueOf(id++);
            objects.put(fid, new String[]{folder[0], "0"});
            for (int i = 1; i < folder.length; i++) {
                String tid = String.valueOf(id++);
                objects.put(tid, new String[]{folder[i], fid});
                tracks.put(tid, flac(folder[i]));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/desc.xml", x -> send(x, "text/xml", description().getBytes(StandardCharsets.UTF_8)));
        http.createContext("/ctl", this::browse);
        http.createContext("/media/", x -> {
            String path = x.getRequestURI().getPath();
            byte[] b = tracks.get(path.substring(7, path.lastIndexOf('.')));
            if (b == null) {
                x.sendResponseHeaders(404, -1);
                x.close();
            } else {
                send(x, "audio/flac", b);
            }
        });
        http.start();
        ssdp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::answerSearches, "ssdp-standin");
        t.setDaemon(true);
        t.start();
    }

    /** The address of a track as the server hands it out. */
    public String url(String title) {
        for (Map.Entry<String, String[]> e : objects.entrySet()) {
            if (tracks.containsKey(e.getKey()) && e.getValue()[0].equals(title)) {
                return base() + "/media/" + e.getKey() + ".flac";
            }
        }
        return null;
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void answerSearches() {
        byte[] buf = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                ssdp.receive(p);
                // Every M-SEARCH gets an answer whatever its ST header asks for, sent by unicast
                // to the sender, whereas a real UPnP device listens on the SSDP multicast group
                // and answers only searches whose ST matches it.
                if (!new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII).startsWith("M-SEARCH")) continue;
                byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: " + base() + "/desc.xml\r\n"
                        + "ST: urn:schemas-upnp-org:device:MediaServer:1\r\nUSN: uuid:" + udn() + "::urn:schemas-upnp-org:device:MediaServer:1\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII);
                ssdp.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private String udn() {
        return "standin-" + Integer.toHexString(name.hashCode());
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaServer:1</deviceType><friendlyName>" + xml(name) + "</friendlyName>"
                + "<UDN>uuid:" + udn() + "</UDN><serviceList><service><serviceType>urn:schemas-upnp-org:service:ContentDirectory:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:ContentDirectory</serviceId><controlURL>/ctl</controlURL></service></serviceList></device></root>";
    }

    private void browse(HttpExchange x) throws IOException {
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<ObjectID>(.*?)</ObjectID>").matcher(body);
        // Only ObjectID is read, and BrowseFlag, StartingIndex and RequestedCount are ignored, so
        // every request gets all direct children. A real ContentDirectory returns the object
        // itself for BrowseMetadata and pages the list.
        String parent = m.find() ? m.group(1) : "0";
        StringBuilder didl = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        int n = 0;
        for (Map.Entry<String, String[]> e : objects.entrySet()) {
            if (!e.getValue()[1].equals(parent)) continue;
            n++;
            String id = e.getKey(), title = xml(e.getValue()[0]);
            if (tracks.containsKey(id)) {
                didl.append("<item id=\"").append(id).append("\" parentID=\"").append(parent).append("\" restricted=\"1\"><dc:title>").append(title)
                        .append("</dc:title><upnp:class>object.item.audioItem.musicTrack</upnp:class><res protocolInfo=\"http-get:*:audio/flac:*\">")
                        .append(base()).append("/media/").append(id).append(".flac</res></item>");
            } else {
                long children = objects.values().stream().filter(v -> v[1].equals(id)).count();
                didl.append("<container id=\"").append(id).append("\" parentID=\"").append(parent).append("\" childCount=\"").append(children)
                        .append("\" restricted=\"1\"><dc:title>").append(title).append("</dc:title><upnp:class>object.container.storageFolder</upnp:class></container>");
            }
        }
        didl.append("</DIDL-Lite>");
        String reply = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:BrowseResponse xmlns:u=\"urn:schemas-upnp-org:service:ContentDirectory:1\">"
                + "<Result>" + xml(didl.toString()) + "</Result><NumberReturned>" + n + "</NumberReturned><TotalMatches>" + n
                + "</TotalMatches><UpdateID>1</UpdateID></u:BrowseResponse></s:Body></s:Envelope>";
        send(x, "text/xml; charset=\"utf-8\"", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** "fLaC", STREAMINFO (44.1 kHz, 16 bit, stereo, 10 s) and a VORBIS_COMMENT with the title. */
    static byte[] flac(String title) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("fLaC".getBytes(StandardCharsets.US_ASCII));
        byte[] info = new byte[34];
        int rate = 44100;
        long samples = 441000;
        info[10] = (byte) (rate >> 12);
        info[11] = (byte) (rate >> 4);
        info[12] = (byte) ((rate & 0xf) << 4 | 1 << 1);
        info[13] = (byte) (15 << 4 | (int) (samples >> 32 & 0xf));
        info[14] = (byte) (samples >> 24);
        info[15] = (byte) (samples >> 16);
        info[16] = (byte) (samples >> 8);
        info[17] = (byte) samples;
        // The bytes end after the metadata blocks with no audio frames, unlike a real FLAC track,
        // so only readers of the header and tags can use them.
        block(out, 0, false, info);
        List<byte[]> comments = new ArrayList<>();
        comments.add(("TITLE=" + title).getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream vc = new ByteArrayOutputStream();
        byte[] vendor = "standin".getBytes(StandardCharsets.US_ASCII);
        le(vc, vendor.length);
        vc.writeBytes(vendor);
        le(vc, comments.size());
        for (byte[] c : comments) {
            le(vc, c.length);
            vc.writeBytes(c);
        }
        block(out, 4, true, vc.toByteArray());
        return out.toByteArray();
    }

    private static void block(ByteArrayOutputStream out, int type, boolean last, byte[] b) {
        out.write((last ? 0x80 : 0) | type);
        out.write(b.length >> 16);
        out.write(b.length >> 8);
        out.write(b.length);
        out.writeBytes(b);
    }

    private static void le(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) out.write(v >> (8 * i));
    }

    @Override
    public void close() {
        System.clearProperty("upnp.ssdp.address");
        ssdp.close();
        http.stop(0);
    }
}
