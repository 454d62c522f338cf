/*
 * Starts the app and checks its link to the player in two ways: a first start that picks the
 * player found by discovery, and a start that reconnects to a saved player. The first test also
 * sends screen off and screen on broadcasts and waits for app.clientOpen to close and then reopen.
 */
package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.AppLauncher;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.utile.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch, pick the player that discovery finds, connect to the saved player, screen off and on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @After
    public void release() {
        // Releases the harness so the next test starts its own app and device.
        AppHarness.release();
    }

    private static String header(MainActivity main) {
        // tv_dev_sn shows the connected device's name.
        return ((TextView) main.findViewById(R.id.tv_dev_sn)).getText().toString();
    }

    @Test
    public void firstStartPicksThePlayerAndScreenOffAndOnRelinks() throws Exception {
        MainActivity main = AppLauncher.firstStart(false);
        assertEquals(AppHarness.device().name(), header(main));
        // The picked player's address is saved under preDeviceIp, which lets a later start connect
        // by itself.
        assertEquals("127.0.0.1", SharePreferenceUtil.getPrefString(main, "preDeviceIp", ""));

        SlidingApplication app = SlidingApplication.getInstance();
        PowerManager power = (PowerManager) main.getSystemService(Context.POWER_SERVICE);
        // The power manager is made non-interactive before the broadcast, so the app reads the
        // same screen state that the broadcast reports.
        shadowOf(power).setIsInteractive(false);
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHarness.waitFor(() -> !app.clientOpen);
        // Screen off also starts OnePxActivity.
        assertEquals(OnePxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(power).setIsInteractive(true);
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // A non-null model shows device info was fetched again over the new link.
        AppHarness.waitFor(() -> app.clientOpen && app.deviceInfo.model != null);
    }

    @Test
    public void savedPlayerConnectsByItself() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        assertEquals(AppHarness.device().name(), header(main));
        SlidingApplication app = SlidingApplication.getInstance();
        // Both lists come from the device after connecting, so their arrival proves the automatic
        // connection worked.
        AppHarness.waitFor(() -> !app.curPlaylist.isEmpty() && !app.favoritelist.isEmpty());
    }
}
