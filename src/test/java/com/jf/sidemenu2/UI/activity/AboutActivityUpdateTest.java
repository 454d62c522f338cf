/*
 * Robolectric tests that tap About's update button and wait for the offer dialog. They check the
 * version the dialog shows, and the install intent that confirming produces, including the
 * downloaded package read back through the intent's content URI.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.WebScreens.texts;
import static com.jf.sidemenu2.UI.activity.WebScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;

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
    /** Opens About and taps its update check; returns once the offer shows. */
    private static AboutActivity checkForUpdate() throws Exception {
        // Started before the activity is built, so it is running when the check is tapped.
        WebStandIns.start();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.bt_update).performClick();
        // The check runs on its own thread and posts the dialog, so the test polls until one
        // appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    @Test
    public void updateCheckOffersTheServedVersion() throws Exception {
        checkForUpdate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        // The dialog text doubles as the failure message, making a wrong version visible.
        assertTrue(shown, shown.contains("2.0.8"));
    }

    @Test
    public void confirmingTheUpdateHandsTheInstallerTheDownloadedPackage() throws Exception {
        AboutActivity activity = checkForUpdate();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Download and install happen on another thread, so the test waits for a started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme()); // another app may not be given a file: URI from Android 7 on
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through the content resolver gives the file's name and size. The name
        // is "update_" plus the offered version, and the size must equal the length of the body
        // served for the package, which shows every byte was written.
        try (Cursor file = activity.getContentResolver().query(install.getData(), null, null, null, null)) { // the downloaded package
            assertTrue(file.moveToFirst());
            assertEquals("update_2.0.8.apk", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals("update package stand-in".length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
