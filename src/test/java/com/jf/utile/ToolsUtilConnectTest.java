/*
 * Starts a DeviceStandIn, saves its name as the preferred device, and runs ToolsUtil discovery and
 * then connection against the running SlidingApplication, polling its fields until they change.
 * After each test the message protocol is released and the device closed, so the next test opens
 * its own link.
 */
package com.jf.utile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.host.DeviceStandIn;
import com.sollenex.protocol.MsgProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The saved device is found by discovery and connected through ToolsUtil. */
@RunWith(RobolectricTestRunner.class)
public class ToolsUtilConnectTest {
    private DeviceStandIn device;

    @After
    public void release() {
        MsgProtocol.getInstance().releaseMsgProtocol();
        // device stays null when start throws, so it is closed only if it was started.
        if (device != null) {
            device.close();
        }
    }

    @Test
    public void savedDeviceFoundByDiscoveryIsConnected() throws Exception {
        device = DeviceStandIn.start();
        SlidingApplication app = SlidingApplication.getInstance();
        // connectDevice looks for this name under preDeviceName among the devices found.
        SharePreferenceUtil.setPrefString(app, "preDeviceName", device.name());
        ToolsUtil tools = new ToolsUtil();
        tools.findDevice();
        // Polls up to 100 times at 50 ms, about 5 s, for discovery to fill deviceInfos;
        // connectDevice runs even if the list is still empty, and the assertions below decide.
        for (int i = 0; i < 100 && tools.deviceInfos.isEmpty(); i++) {
            Thread.sleep(50);
        }
        tools.connectDevice(app);
        for (int i = 0; i < 100 && !app.clientOpen; i++) {
            Thread.sleep(50);
        }
        assertTrue(app.clientOpen);
        // The device listens on loopback, so the connected address is 127.0.0.1.
        assertEquals("127.0.0.1", app.currDeviceInfo.ip);
        assertEquals(device.name(), app.currDeviceInfo.name);
    }
}
