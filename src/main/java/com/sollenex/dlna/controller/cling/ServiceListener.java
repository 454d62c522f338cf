/*
 * Keeps the device registry in a concurrent map keyed by UDN, filled by a background loop that
 * start launches and stop interrupts; refresh runs one extra search at once. Each SSDP answer's
 * description is fetched over HTTP on the searching thread, parsed into an UpnpDevice with its
 * service control addresses, and announced to registered IRegistryListener objects only the first
 * time its UDN appears. Readers get copies or filtered lists of the map's current values.
 */
package com.sollenex.dlna.controller.cling;

import android.content.ServiceConnection;
import android.util.Log;
import android.util.Xml;

import com.sollenex.dlna.model.upnp.ICallableFilter;
import com.sollenex.dlna.model.upnp.IRegistryListener;
import com.sollenex.dlna.model.upnp.IServiceListener;
import com.sollenex.dlna.model.upnp.IUpnpDevice;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds UPnP devices with SSDP: sends an M-SEARCH to the SSDP address (system property
 * "upnp.ssdp.address", host:port, else the standard multicast group), reads each answer's
 * LOCATION, loads that device description and keeps the device by its UDN. Searches repeat every
 * SEARCH_PERIOD_MS while started. Runs in the app's process, so there is no bound service.
 */
public class ServiceListener implements IServiceListener {
    private static final String TAG = "ServiceListener";
    /**
     * Standard SSDP multicast group and port; an override must keep the host:port form because
     * search splits at the last colon.
     */
    private static final String SSDP_ADDRESS = "239.255.255.250:1900";
    private static final int SEARCH_PERIOD_MS = 30000;
    private static final int ANSWER_WAIT_MS = 3000;

    /**
     * Keyed by UDN and concurrent because search threads write while other threads read; entries
     * are never removed here.
     */
    private final Map<String, UpnpDevice> devices = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so listeners can be added or removed while a search thread is notifying them.
     */
    private final List<IRegistryListener> listeners = new CopyOnWriteArrayList<>();
    private Thread searchThread;

    synchronized void start() {
        // A second start while the loop runs does nothing; after stop a new thread can be started.
        if (searchThread != null) {
            return;
        }
        searchThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                search();
                try {
                    Thread.sleep(SEARCH_PERIOD_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, TAG);
        searchThread.start();
    }

    synchronized void stop() {
        if (searchThread != null) {
            // Clearing the reference lets start create a fresh thread; the old one finishes its
            // current search on its own.
            searchThread.interrupt();
            searchThread = null;
        }
    }

    /**
     * One M-SEARCH and the answers that come within ANSWER_WAIT_MS.
     */
    void search() {
        String address = System.getProperty("upnp.ssdp.address", SSDP_ADDRESS);
        int colon = address.lastIndexOf(':');
        String host = address.substring(0, colon);
        int port = Integer.parseInt(address.substring(colon + 1));
        // MX 2 lets devices delay their answers by up to 2 s, inside the 3 s wait below; ST
        // ssdp:all asks every device and service to answer, so one device often answers several
        // times.
        String request = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + host + ":" + port + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: 2\r\n"
                + "ST: ssdp:all\r\n\r\n";
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] out = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, new InetSocketAddress(host, port)));
            // The timeout applies to each receive, so listening goes on while answers keep
            // arriving less than ANSWER_WAIT_MS apart and ends 3 s after the last one.
            socket.setSoTimeout(ANSWER_WAIT_MS);
            // A datagram longer than the buffer is cut to 4096 bytes.
            byte[] buf = new byte[4096];
            while (true) {
                DatagramPacket answer = new DatagramPacket(buf, buf.length);
                socket.receive(answer);
                // Only this answer's length is decoded, since the buffer is reused and may still
                // hold the tail of a longer earlier answer.
                String location = header(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8), "LOCATION");
                if (location != null) {
                    // The description is fetched here, on the search thread, so a slow device also
                    // delays reading the answers behind it.
                    addFromDescription(location);
                }
            }
        } catch (SocketTimeoutException done) {
            // no more answers to this search
        } catch (Exception e) {
            // A receive timeout is the normal end of a search; any other error is logged and ends
            // this round, and the loop tries again after the next period.
            Log.e(TAG, "search " + e);
        }
    }

    /**
     * Returns the trimmed value of the first line whose name matches case-insensitively, or null.
     * It splits at the first colon only, so a value that itself has colons, such as a URL with a
     * port, is kept whole; lines with no colon, like the status line, are skipped.
     */
    static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void addFromDescription(String location) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(location).openConnection();
            // 3 s to connect and 3 s per read bound how long one unresponsive device holds the
            // search thread.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            UpnpDevice device;
            try (InputStream in = conn.getInputStream()) {
                device = parseDescription(in, location);
            } finally {
                conn.disconnect();
            }
            // put replaces a known device with the fresh description, but listeners hear only of a
            // UDN not seen before; repeat answers from the same device tell them nothing.
            if (device != null && devices.put(device.udn, device) == null) {
                for (IRegistryListener l : listeners) {
                    l.deviceAdded(device);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "description " + location + " : " + e);
        }
    }

    /**
     * The root device of a description file, with its service control addresses resolved against
     * URLBase or the file's own address.
     */
    static UpnpDevice parseDescription(InputStream in, String location) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, null);
        String udn = null;
        String name = null;
        // Control addresses resolve against the description's own address unless the file has a
        // URLBase, which wins wherever it appears because resolution waits until the whole file is
        // read.
        String base = location;
        String serviceType = null;
        // Maps service type to its raw controlURL; a later service of the same type, such as one
        // in an embedded device, replaces the earlier one.
        Map<String, String> controls = new ConcurrentHashMap<>();
        for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
            if (t != XmlPullParser.START_TAG) {
                continue;
            }
            switch (p.getName()) {
                case "URLBase":
                    base = p.nextText().trim();
                    break;
                case "UDN":
                    // Only the first UDN and friendlyName are kept, which in document order belong
                    // to the root device rather than embedded ones.
                    if (udn == null) {
                        udn = p.nextText().trim();
                    }
                    break;
                case "friendlyName":
                    if (name == null) {
                        name = p.nextText().trim();
                    }
                    break;
                case "serviceType":
                    // The latest serviceType is remembered so the controlURL that follows in the
                    // same service pairs with it; a controlURL before any serviceType is ignored.
                    serviceType = p.nextText().trim();
                    break;
                case "controlURL":
                    if (serviceType != null) {
                        controls.put(serviceType, p.nextText().trim());
                    }
                    break;
                default:
                    break;
            }
        }
        // A description without any UDN yields no device, and addFromDescription then adds
        // nothing.
        if (udn == null) {
            return null;
        }
        UpnpDevice device = new UpnpDevice(udn, name == null ? udn : name);
        for (Map.Entry<String, String> e : controls.entrySet()) {
            // Relative addresses resolve like links: a controlURL of "ctl" in a description at
            // /dev/desc.xml becomes /dev/ctl on the same host, while "/ctl" becomes /ctl; an
            // absolute controlURL is kept as is.
            device.controlUrls.put(e.getKey(), new URL(new URL(base), e.getValue()).toString());
        }
        return device;
    }

    @Override
    public Collection<IUpnpDevice> getDeviceList() {
        // A snapshot copy, so callers may keep or change it without touching the registry.
        return new ArrayList<IUpnpDevice>(devices.values());
    }

    @Override
    public Collection<IUpnpDevice> getFilteredDeviceList(ICallableFilter filter) {
        List<IUpnpDevice> result = new ArrayList<>();
        for (IUpnpDevice device : devices.values()) {
            // The one filter object is reused: its device is set before each call, and a filter
            // that throws skips just that device.
            filter.setDevice(device);
            try {
                if (filter.call()) {
                    result.add(device);
                }
            } catch (Exception e) {
                Log.e(TAG, "filter " + e);
            }
        }
        return result;
    }

    @Override
    public void refresh() {
        // Runs one search now on its own thread, whether or not start has been called.
        new Thread(this::search, TAG).start();
    }

    @Override
    public ServiceConnection getServiceConnexion() {
        // Callers get null and cannot bind with it.
        return null;
    }

    @Override
    public void clearListener() {
        listeners.clear();
    }

    @Override
    public void addListener(IRegistryListener registryListener) {
        // Registering the same listener twice keeps one entry, so it is told of each device once.
        if (!listeners.contains(registryListener)) {
            listeners.add(registryListener);
        }
    }

    @Override
    public void removeListener(IRegistryListener registryListener) {
        listeners.remove(registryListener);
    }
}
