/*
 * Checks that About's update button fetches the version served by WebStandIns and offers it in a
 * dialog. The dialog arrives asynchronously, so the test polls ShadowDialog until one exists, then
 * gathers all text in its window.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.WebScreens.texts;
import static com.jf.sidemenu2.UI.activity.WebScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jf.sidemenu2.R;
import com.sollenex.host.web.WebStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About's update check reads the version at its update URL and offers the newer one. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityUpdateTest {
    @Test
    public void updateCheckOffersTheServedVersion() throws Exception {
        WebStandIns.start();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.bt_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        // The gathered text doubles as the failure message, so a failing run shows what the dialog
        // actually said.
        assertTrue(shown, shown.contains("2.0.8"));
    }
}
