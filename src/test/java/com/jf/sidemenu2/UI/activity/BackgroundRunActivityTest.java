/*
 * Follows the settings row into BackgroundRunActivity and checks both of its states against
 * PowerManager's battery-optimisation exemption. A connected MainActivity from AppHarness opens
 * Settings. The intent Settings started is then built by hand through an ActivityController, which
 * keeps the page available to pause and resume later. Between the two halves the exemption is
 * granted on the shadow PowerManager, and a pause/resume cycle has the page show the granted tip
 * and send its row to the general optimisation settings instead.
 */
package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings row opens the background-running page, which asks for the battery exemption until it is granted. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRunActivityTest {

    @After
    public void release() throws InterruptedException {
        AppHarness.release();
        // no EventBus delivery may stay queued for the next test (see SettingsJobsTest)
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the static SettingsActivity.instance so the next test does not find this test's
        // Settings screen there.
        SettingsActivity.instance = null;
    }

    @Test
    public void asksForTheBatteryExemptionUntilGranted() throws Exception {
        AppHarness.wifiOn();
        MainActivity main = AppHarness.connectedMain();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = AppHarness.next(main);
        settings.findViewById(R.id.rl_off_screen).performClick();
        // Under Robolectric startActivity only records the intent, so the test checks it and then
        // launches the page itself.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(BackgroundRunActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<BackgroundRunActivity> controller = Robolectric.buildActivity(BackgroundRunActivity.class, opened).setup();
        BackgroundRunActivity page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_not_open_power_tip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_open_power_tip).getVisibility());
        page.findViewById(R.id.rl_battery_set).performClick();
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:" + page.getPackageName(), ask.getDataString());

        shadowOf(page.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(page.getPackageName(), true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_open_power_tip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_not_open_power_tip).getVisibility());
        page.findViewById(R.id.rl_battery_set).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }
}
