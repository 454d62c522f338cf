/*
 * Implements browsing for the UPnP controller with hand-written SOAP over HttpURLConnection.
 * browse looks up the selected server's ContentDirectory control address, and a new thread posts a
 * Browse request, pulls the DIDL-Lite text out of the reply's Result element and wraps each
 * container and item in a DIDLObjectDisplay for the callback. The private Entry classes are the
 * parsed objects: Container for folders, Item for media with a resource address.
 */
package com.sollenex.dlna.controller.cling;

import android.util.Log;
import android.util.Xml;

import com.jf.sidemenu2.UI.activity.StorageActivity;
import com.sollenex.dlna.model.DIDLObjectDisplay;
import com.sollenex.dlna.model.upnp.IContentDirectoryCommand;
import com.sollenex.dlna.model.upnp.didl.IDIDLContainer;
import com.sollenex.dlna.model.upnp.didl.IDIDLItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Browses the selected media server with the ContentDirectory Browse action (all direct children
 * of an object) and hands the folders and items to the callback. Runs on its own thread.
 */
public class ContentDirectoryCommand implements IContentDirectoryCommand {
    private static final String TAG = "ContentDirectoryCommand";
    private final UpnpServiceController controller;

    ContentDirectoryCommand(UpnpServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void browse(String id, String flag, StorageActivity.ContentCallback contentCallback) {
        // With no selected server, or one of another type, browse returns without calling the
        // callback.
        if (!(controller.getSelectedContentDirectory() instanceof UpnpDevice)) {
            return;
        }
        UpnpDevice device = (UpnpDevice) controller.getSelectedContentDirectory();
        // Read on the caller's thread, so a later change of selection does not affect this
        // request.
        String controlUrl = device.getControlUrl(UpnpDevice.CONTENT_DIRECTORY);
        // The callback is invoked on this worker thread, not the caller's, so any UI work has to
        // be handed to the main thread by the callback itself.
        new Thread(() -> {
            try {
                ArrayList<DIDLObjectDisplay> content = parseDidl(browseResult(controlUrl, id));
                contentCallback.setContent(content);
                contentCallback.call();
            } catch (Exception e) {
                Log.e(TAG, "browse " + id + " : " + e);
            }
        }, TAG).start();
    }

    @Override
    public boolean isSearchAvailable() {
        return false;
    }

    /**
     * The server offers no search here; nothing is delivered.
     */
    @Override
    public void search(String id, String search, StorageActivity.ContentCallback contentCallback) {
        Log.i(TAG, "search is not available");
    }

    /**
     * The DIDL-Lite text of a Browse reply.
     */
    static String browseResult(String controlUrl, String id) throws Exception {
        // Asks for all direct children of id from the first one on; RequestedCount 0 means no
        // limit in the ContentDirectory Browse action, and the id is escaped because it is
        // inserted as XML text.
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:Browse xmlns:u=\"" + UpnpDevice.CONTENT_DIRECTORY + "\">"
                + "<ObjectID>" + escape(id) + "</ObjectID><BrowseFlag>BrowseDirectChildren</BrowseFlag>"
                + "<Filter>*</Filter><StartingIndex>0</StartingIndex><RequestedCount>0</RequestedCount>"
                + "<SortCriteria></SortCriteria></u:Browse></s:Body></s:Envelope>";
        HttpURLConnection conn = (HttpURLConnection) new URL(controlUrl).openConnection();
        // 5 s to connect and 10 s per read; a server slower than that makes the thread throw and
        // the browse is only logged.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        // The SOAPACTION header names the service type and action, as SOAP over UPnP requires for
        // this POST.
        conn.setRequestProperty("SOAPACTION", "\"" + UpnpDevice.CONTENT_DIRECTORY + "#Browse\"");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and throws on an HTTP error status, so a SOAP
        // fault ends in browse's catch.
        try (InputStream in = conn.getInputStream()) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                // Result holds the DIDL-Lite document as escaped text; nextText returns it
                // unescaped, ready for parseDidl.
                if (t == XmlPullParser.START_TAG && "Result".equals(p.getName())) {
                    return p.nextText();
                }
            }
        } finally {
            conn.disconnect();
        }
        // A reply without Result gives an empty string, which parseDidl turns into an empty list
        // rather than a parser error.
        return "";
    }

    /**
     * Folders and items of a DIDL-Lite document, in document order.
     */
    static ArrayList<DIDLObjectDisplay> parseDidl(String didl) throws Exception {
        ArrayList<DIDLObjectDisplay> list = new ArrayList<>();
        if (didl == null || didl.isEmpty()) {
            return list;
        }
        XmlPullParser p = Xml.newPullParser();
        // Namespace processing makes getName return local names, so dc:title and upnp:class match
        // "title" and "class".
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(new StringReader(didl));
        // entry is non-null only between an item or container start tag and its end tag, so title,
        // class and res outside an entry are ignored.
        Entry entry = null;
        for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
            if (t == XmlPullParser.START_TAG) {
                String name = p.getName();
                if ("container".equals(name) || "item".equals(name)) {
                    entry = "item".equals(name) ? new Item() : new Container();
                    entry.id = p.getAttributeValue(null, "id");
                    entry.parentId = p.getAttributeValue(null, "parentID");
                    String count = p.getAttributeValue(null, "childCount");
                    // A missing childCount is stored as an empty string, which
                    // Container.getChildCount later reads as 0.
                    entry.childCount = count == null ? "" : count;
                } else if (entry != null && "title".equals(name)) {
                    entry.title = p.nextText();
                } else if (entry != null && "class".equals(name)) {
                    entry.upnpClass = p.nextText();
                } else if (entry instanceof Item && "res".equals(name) && ((Item) entry).uri == null) {
                    ((Item) entry).uri = p.nextText().trim();
                }
            } else if (t == XmlPullParser.END_TAG && entry != null
                    && ("container".equals(p.getName()) || "item".equals(p.getName()))) {
                // An entry is emitted at its closing tag, so one whose end tag never comes is
                // dropped.
                list.add(new DIDLObjectDisplay(entry));
                entry = null;
            }
        }
        return list;
    }

    private static String escape(String s) {
        // & is replaced first so the & of the later &lt; and &gt; is not escaped again; quotes are
        // left as is, which is enough for element text.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Holds the values read from one DIDL element; title, class and count default to an empty
     * string, while id and parentId take the attribute value and are null when the attribute is
     * absent.
     */
    private abstract static class Entry implements com.sollenex.dlna.model.upnp.didl.IDIDLObject {
        String id = "";
        String parentId = "";
        String title = "";
        String upnpClass = "";
        String childCount = "";

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getParentID() {
            return parentId;
        }

        @Override
        public int getIcon() {
            return 0;
        }

        @Override
        public String getTitle() {
            return title;
        }

        /**
         * "audio/*", "video/*" or "image/*" after the item's UPnP class, else the class itself.
         */
        @Override
        public String getDataType() {
            if (upnpClass.startsWith("object.item.audioItem")) {
                return "audio/*";
            } else if (upnpClass.startsWith("object.item.videoItem")) {
                return "video/*";
            } else if (upnpClass.startsWith("object.item.imageItem")) {
                return "image/*";
            }
            return upnpClass;
        }

        @Override
        public String getDescription() {
            return upnpClass;
        }

        @Override
        public String getCount() {
            return childCount;
        }
    }

    private static class Container extends Entry implements IDIDLContainer {
        @Override
        public int getChildCount() {
            // A childCount of "12" gives 12; an empty or non-numeric value gives 0 instead of
            // throwing.
            try {
                return Integer.parseInt(childCount);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static class Item extends Entry implements IDIDLItem {
        /**
         * Set from the first res element only; null when the item has none.
         */
        String uri;

        @Override
        public String getURI() {
            return uri;
        }
    }
}
