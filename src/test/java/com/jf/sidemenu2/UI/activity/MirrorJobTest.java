package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.melnotor.source.video.activity.PlayActivity;
import com.sollenex.host.MirrorStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Mirror tile shows the player's screen, its buttons drive the player, back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class MirrorJobTest {
    @Before
    public void ownDevice() throws Exception {
        AppHarness.ownDevice();
    }

    @After
    public void release() {
        AppHarness.releaseOwnDevice();
    }

    @Test
    public void mirrorTileShowsThePlayerScreenAndSendsKeys() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        try (MirrorStandIn mirror = new MirrorStandIn(43587)) {
            main.findViewById(R.id.rl_mirror).performClick();
            PlayActivity play = AppHarness.next(main);
            // The shutter going away is the sign the picture shows; the loading bar must be gone
            // as well.
            AppHarness.waitFor(() -> play.findViewById(R.id.vShutter).getVisibility() == View.GONE);
            assertEquals(View.GONE, play.findViewById(R.id.pbLoading).getVisibility());

            play.findViewById(R.id.iv_next).performClick();
            play.findViewById(R.id.iv_back).performClick();
            // Each button gives two events, 0 then 1, so four are awaited before the exact
            // comparison.
            AppHarness.waitFor(() -> mirror.events.size() >= 4);
            assertEquals(List.of("key 0 87", "key 1 87", "back 0", "back 1"), mirror.events);

            play.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            assertEquals(play.getString(R.string.exit_mirror), ((TextView) exit.findViewById(R.id.tv_message)).getText().toString());
            exit.findViewById(R.id.btn_confirm).performClick();
            // Confirming the exit dialog finishes the screen.
            assertTrue(play.isFinishing());
        }
    }
}
