/*
 * Walks the Wi-Fi setup from Main through Settings into WiFiConfigurationActivity against a
 * BleWifiStandIn that offers one named device and two networks. The device list is populated, its
 * first row opens a dialog, expanding the dialog lists the networks, tapping a row fills the SSID
 * field, and the config button sends the password. Success is read from the activity finishing,
 * and from the object's joined field naming the network. Each test owns its device through
 * AppHarness.ownDevice before it and releaseOwnDevice after it.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.MusicLibJobsTest.tap;
import static com.jf.sidemenu2.UI.activity.MusicLibJobsTest.texts;
import static com.jf.sidemenu2.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.sollenex.host.BleWifiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Settings -> Wi-Fi setup finds the player over Bluetooth LE and hands it a network and password. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupJobTest {
    @Before
    public void ownDevice() throws Exception {
        AppHarness.ownDevice();
    }

    @After
    public void release() {
        AppHarness.releaseOwnDevice();
    }

    @Test
    public void playerGetsTheChosenNetworkOverBluetooth() throws Exception {
        // Arguments as used below: device name, address, the passphrase later typed to succeed,
        // then two networks, each followed by a signal value.
        BleWifiStandIn player = new BleWifiStandIn("StandIn-BLE", "00:11:22:33:44:55", "harbour42", "Attic", -71, "Kitchen", -40);
        MainActivity main = AppHarness.connectedMain();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = AppHarness.next(main);
        settings.findViewById(R.id.rl_wifi_settings).performClick();
        WiFiConfigurationActivity setup = AppHarness.next(settings);

        ListView found = setup.findViewById(R.id.rv_device);
        // populateItems makes Robolectric create the ListView's rows; without it getChildAt(0) and
        // texts would find no children.
        shadowOf(found).populateItems();
        assertEquals(List.of("StandIn-BLE"), texts(found, R.id.tv_blue));
        found.getChildAt(0).performClick();
        // The dialog appears only after the click's work completes, so the test waits until the
        // latest dialog is the one holding the config button.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_wifi) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("StandIn-BLE", ((TextView) dialog.findViewById(R.id.tv_bluetooth_name)).getText().toString());

        dialog.findViewById(R.id.iv_expand).performClick();
        View networks = dialog.findViewById(R.id.rv_wifis);
        // Network rows arrive over time; waiting for exactly two avoids comparing against a partly
        // filled list.
        until(() -> texts(networks, R.id.ssid).size() == 2);
        assertEquals(List.of("Kitchen", "Attic"), texts(networks, R.id.ssid));
        tap(row(networks, "Attic"));
        assertEquals("Attic", ((TextView) dialog.findViewById(R.id.tv_wifi_ssid)).getText().toString());

        EditText password = dialog.findViewById(R.id.et_wifi_paw);
        // A five-character password is refused with the invalid-password toast before the longer
        // one is tried.
        password.setText("short");
        dialog.findViewById(R.id.tv_config_wifi).performClick();
        assertEquals(setup.getString(R.string.invaild_paw), ShadowToast.getTextOfLatestToast());
        password.setText("harbour42");
        dialog.findViewById(R.id.tv_config_wifi).performClick();
        // Only after the setup activity finishes are the joined network, the success toast and the
        // next activity checked.
        until(setup::isFinishing);
        assertEquals("Attic", player.joined);
        assertEquals(setup.getString(R.string.toast_config_success), ShadowToast.getTextOfLatestToast());
        assertEquals(DeviceActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Finds the first view whose text contains ssid and climbs parents to the enclosing
     * ll_wificontent row, which is the view tap acts on; the text is assumed to lie inside such a
     * row.
     */
    private static View row(View list, String ssid) {
        java.util.ArrayList<View> hits = new java.util.ArrayList<>();
        list.findViewsWithText(hits, ssid, View.FIND_VIEWS_WITH_TEXT);
        View v = hits.get(0);
        while (v.getId() != R.id.ll_wificontent) v = (View) v.getParent();
        return v;
    }

    /** Wi-Fi setup with a network named in Chinese (its bytes cross a notification chunk) and a long passphrase with spaces. */
    @Test
    public void playerJoinsANetworkNamedInChineseWithALongPassphrase() throws Exception {
        // The name is eight Chinese characters, 24 bytes in UTF-8; the passphrase is 28 characters
        // and holds spaces.
        String home = "我的家的无线网络", pass = "harbour 42 by the attic door";
        BleWifiStandIn player = new BleWifiStandIn("StandIn-BLE", "00:11:22:33:44:55", pass, "Garden Shed Repeater", -71, home, -50);
        SettingsActivity.instance = null; // the screen of the test before went with its process
        AppHarness.wifiOn();
        MainActivity main = AppHarness.connectedMain();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = AppHarness.next(main);
        settings.findViewById(R.id.rl_wifi_settings).performClick();
        WiFiConfigurationActivity setup = AppHarness.next(settings);
        ListView found = setup.findViewById(R.id.rv_device);
        shadowOf(found).populateItems();
        found.getChildAt(0).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_config_wifi) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_expand).performClick();
        View networks = dialog.findViewById(R.id.rv_wifis);
        until(() -> texts(networks, R.id.ssid).size() == 2);
        // The network named in Chinese comes first here, just as Kitchen does in the test above.
        assertEquals(List.of(home, "Garden Shed Repeater"), texts(networks, R.id.ssid));
        tap(row(networks, home));
        ((EditText) dialog.findViewById(R.id.et_wifi_paw)).setText(pass);
        dialog.findViewById(R.id.tv_config_wifi).performClick();
        until(setup::isFinishing);
        // The device reports the exact Chinese name, so its bytes were put back together without
        // loss.
        assertEquals(home, player.joined);
    }
}
