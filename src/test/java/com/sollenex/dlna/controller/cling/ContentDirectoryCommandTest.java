/*
 * Parses a UPnP device description and a DIDL-Lite browse result from strings, with no network.
 * ServiceListener.parseDescription builds a UpnpDevice from the description XML and the URL it
 * came from. ContentDirectoryCommand.parseDidl turns DIDL-Lite into display objects for containers
 * and items. ServiceListener.header pulls one header value out of a raw HTTP-style response.
 */
package com.sollenex.dlna.controller.cling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollenex.dlna.model.DIDLObjectDisplay;
import com.sollenex.dlna.model.upnp.didl.IDIDLContainer;
import com.sollenex.dlna.model.upnp.didl.IDIDLItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A media server's description and browse reply as the DLNA browser reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentDirectoryCommandTest {
    @Test
    public void descriptionGivesServerAndResolvedControlAddress() throws Exception {
        String xml = "<root><device><deviceType>urn:schemas-upnp-org:device:MediaServer:1</deviceType>"
                + "<friendlyName>NAS</friendlyName><UDN>uuid:42</UDN><serviceList><service>"
                + "<serviceType>urn:schemas-upnp-org:service:ContentDirectory:1</serviceType>"
                + "<controlURL>/ctl/ContentDir</controlURL></service></serviceList></device></root>";
        UpnpDevice d = ServiceListener.parseDescription(
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "http://127.0.0.1:8200/rootDesc.xml");
        assertEquals("NAS", d.getDisplayString());
        // A MediaServer that lists a ContentDirectory service counts as a content directory and
        // not as a renderer.
        assertTrue(d.isContentDirectory() && !d.isRenderer());
        assertEquals("http://127.0.0.1:8200/ctl/ContentDir", d.getControlUrl(UpnpDevice.CONTENT_DIRECTORY));
        // The header is asked for as LOCATION while the response spells Location, so the lookup
        // ignores case; the returned value stops before the CRLF.
        assertEquals("http://h:1/x.xml", ServiceListener.header("HTTP/1.1 200 OK\r\nLocation: http://h:1/x.xml\r\n\r\n", "LOCATION"));
    }

    @Test
    public void didlGivesFoldersAndPlayableItems() throws Exception {
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<container id=\"1\" parentID=\"0\" childCount=\"3\"><dc:title>Music</dc:title><upnp:class>object.container</upnp:class></container>"
                + "<item id=\"5\" parentID=\"0\"><dc:title>Song</dc:title><upnp:class>object.item.audioItem.musicTrack</upnp:class>"
                + "<res protocolInfo=\"http-get:*:audio/flac:*\">http://127.0.0.1:8200/MediaItems/5.flac</res></item></DIDL-Lite>";
        List<DIDLObjectDisplay> list = ContentDirectoryCommand.parseDidl(didl);
        // One container and one item give two entries, in document order.
        assertEquals(2, list.size());
        assertEquals("Music", list.get(0).getTitle());
        // The childCount attribute becomes the container's child count.
        assertEquals(3, ((IDIDLContainer) list.get(0).getDIDLObject()).getChildCount());
        IDIDLItem item = (IDIDLItem) list.get(1).getDIDLObject();
        assertEquals("audio/*", item.getDataType());
        assertEquals("http://127.0.0.1:8200/MediaItems/5.flac", item.getURI());
    }
}
