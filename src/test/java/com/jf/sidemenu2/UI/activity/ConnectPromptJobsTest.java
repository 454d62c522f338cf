/*
 * Exercises the prompts MainActivity raises about the player link, and the rename dialog, each
 * test against a device of its own set up before and released after it. Tests steer that device
 * through AppHarness.device and system properties: device.stub.port points the app at a port,
 * while device.stub.listen and device.stub.clients shape the next DeviceStandIn.start. Each
 * property is cleared or restored once used. Screens the app starts are read from the shadow's
 * queue of started intents, because Robolectric records them rather than opening them.
 */
package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.host.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Connection prompts (Wi-Fi off, link lost, player full, tiles without a player), rename the player. Each test has a player of its own. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPromptJobsTest {
    @Before
    public void ownDevice() throws Exception {
        AppHarness.ownDevice();
    }

    @After
    public void release() {
        AppHarness.releaseOwnDevice();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiOffPromptsAndTilesAskForAPlayer() throws Exception {
        // Binds an ephemeral port only to learn a free number and closes it at once, so the app's
        // connection to that port finds nothing listening.
        try (ServerSocket nobody = new ServerSocket(0)) {
            System.setProperty("device.stub.port", String.valueOf(nobody.getLocalPort()));
        }
        AppHarness.grantPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null && !started.getComponent().getClassName().equals(WifiDialogActivity.class.getName())) ;
        assertTrue("no Wi-Fi prompt", started != null);
        WifiDialogActivity wifi = Robolectric.buildActivity(WifiDialogActivity.class, started).setup().get();
        assertTrue(wifi.findViewById(R.id.tv_switch_lan).isShown());
        AppHarness.wifiOn();
        AppHarness.waitFor(wifi::isFinishing);

        main.findViewById(R.id.rl_local_storage).performClick();
        // With no player a tile shows the connect tip instead of opening its screen, which is why
        // the started-activity queue stays empty.
        assertEquals(main.getString(R.string.tip_connect_player), text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Points the app back at this test's own device for anything that connects afterwards.
        System.setProperty("device.stub.port", String.valueOf(AppHarness.device.port()));
    }

    @Test
    public void lostLinkPromptsToSearchAgain() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        String name = AppHarness.device.name();
        // Closing the device drops the link. The prompt is found by peeking, so its intent is
        // still queued for AppHarness.next to take.
        AppHarness.device.close();
        AppHarness.waitFor(() -> DeviceDialogActivity.class.getName().equals(lastStarted(main)));
        DeviceDialogActivity prompt = AppHarness.next(main);
        // names the player when discovery has seen one, else says none was found
        String expected = SlidingApplication.getInstance().mToolsUtil.deviceInfos.isEmpty() ? main.getString(R.string.no_search_device)
                : name + main.getString(R.string.go_scan_device);
        assertEquals(expected, ((TextView) prompt.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(main.getString(R.string.no_connect_device), ((TextView) main.findViewById(R.id.tv_dev_sn)).getText().toString());
        prompt.findViewById(R.id.tv_scan_device).performClick();
        assertTrue(prompt.isFinishing());
        assertEquals(DeviceActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lostLinkPromptClosesWhenThePlayerIsBack() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        // Set before the close so the next DeviceStandIn.start listens on the same port the app
        // already knows. It is cleared right after that start.
        System.setProperty("device.stub.listen", String.valueOf(AppHarness.device.port()));
        AppHarness.device.close();
        AppHarness.waitFor(() -> DeviceDialogActivity.class.getName().equals(lastStarted(main)));
        DeviceDialogActivity prompt = AppHarness.next(main);
        AppHarness.device = DeviceStandIn.start();
        System.clearProperty("device.stub.listen");
        // The prompt finishing by itself shows the app reconnected. The header then names the
        // newly started device.
        AppHarness.waitFor(prompt::isFinishing);
        assertEquals(AppHarness.device.name(), ((TextView) main.findViewById(R.id.tv_dev_sn)).getText().toString());
    }

    @Test
    public void oneControllerTooManySeesTooManyUsers() throws Exception {
        AppHarness.device.close();
        // Restarts the device with room for one client. The property is cleared straight after so
        // later starts are not limited.
        System.setProperty("device.stub.clients", "1");
        AppHarness.device = DeviceStandIn.start();
        System.clearProperty("device.stub.clients");
        // another controller holds the player's one place
        try (Socket other = new Socket(InetAddress.getLoopbackAddress(), AppHarness.device.port())) {
            // Waits until the device counts the raw socket, so the app's connection arrives as the
            // second one. The socket stays open through the dialog check.
            AppHarness.waitFor(() -> AppHarness.device.clients() == 1);
            AppHarness.grantPermissions();
            AppHarness.rememberDevice();
            Robolectric.buildActivity(MainActivity.class).setup();
            AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_message).startsWith("Too many users"));
        }
    }

    /**
     * Peeks rather than takes, so the intent stays queued for AppHarness.next. Returns null when
     * nothing was started.
     */
    private static String lastStarted(MainActivity main) {
        Intent i = shadowOf(main).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void renameChecksTheNameAndHeaderFollowsThePlayer() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        main.findViewById(R.id.rl_rename).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.et_content);
        // Each pair is an input and the toast it must raise: a blank name, a name with a slash and
        // an over-long name. After each one the dialog must stay open.
        String[][] rejected = {{"   ", main.getString(R.string.dev_name_not_empty)}, {"Den/2", main.getString(R.string.not_input_special_characters)},
                {"A player name far longer than the device keeps", main.getString(R.string.name_long_error)}};
        for (String[] r : rejected) {
            name.setText(r[0]);
            d.findViewById(R.id.btn_sure).performClick();
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
        }
        // The surrounding spaces are trimmed. The header, the device and the app's current device
        // info all end up with the bare name.
        name.setText(" Den ");
        d.findViewById(R.id.btn_sure).performClick();
        assertTrue(!d.isShowing());
        TextView header = main.findViewById(R.id.tv_dev_sn);
        AppHarness.waitFor(() -> header.getText().toString().equals("Den"));
        assertEquals("Den", AppHarness.device.name());
        assertEquals("Den", SlidingApplication.getInstance().currDeviceInfo.name);
    }
}
