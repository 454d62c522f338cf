/*
 * Drives a connected MainActivity through AppHarness and checks three things. A next-track message
 * written to the device's port must move both Main's music bar and the application's current song.
 * With Wi-Fi on, Main and SlidingApplication must end up holding the same IngenicDlnaService. The
 * objects set up when the application starts must be present for the screens. AppHarness.release
 * runs after every test.
 */
package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MusicConstant;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.baiduapi.BaiduApi;
import com.sollenex.msgmodule.data.SongInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Device-state sync, the SMB service bound by Main, app init. */
@RunWith(RobolectricTestRunner.class)
public class SyncAndInitJobsTest {
    @After
    public void release() {
        AppHarness.release();
    }

    /** The song is changed on the device's side (its own panel, another remote); Main's bar follows the notification. */
    @Test
    public void deviceSideChangeShowsOnMusicBar() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        TextView name = m.findViewById(R.id.ll_play_music).findViewById(R.id.tv_song_name);
        List<SongInfo> queue = app.curPlaylist;
        // Waits until the bar shows the application's current song, so the queue search below
        // starts from the title that is actually displayed and not from one not yet drawn.
        AppHarness.waitFor(() -> name.getText().toString().equals(app.playSongInfo.getCurSong().title));
        int i = 0;
        while (!queue.get(i).title.equals(name.getText().toString())) i++;
        // The next title wraps through the modulo: showing queue[2] of 5 gives queue[3], and
        // showing queue[4] gives queue[0].
        String next = queue.get((i + 1) % queue.size()).title;
        // A second connection to the device port from loopback sends a newline-terminated JSON
        // next-track message; the wait for the bar to change runs while this socket is still open.
        try (Socket panel = new Socket(InetAddress.getLoopbackAddress(), AppHarness.device().port())) {
            OutputStream out = panel.getOutputStream();
            out.write("{\"msg\":\"msgMediaNext\",\"tokenId\":1}\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            AppHarness.waitFor(() -> next.equals(name.getText().toString()));
        }
        // The application's model must follow the change too, not only the text view.
        assertEquals(next, app.playSongInfo.getCurSong().title);
    }

    /** On Wi-Fi Main binds IngenicDlnaService and hands it to the application. */
    @Test
    public void mainBindsSmbService() throws Exception {
        AppHarness.wifiOn();
        MainActivity m = AppHarness.connectedMain();
        // The service is bound asynchronously, so the wait comes before the identity check;
        // assertSame requires Main's field and the application's field to be one object.
        AppHarness.waitFor(() -> SlidingApplication.getInstance().mIngenicDlnaService != null);
        assertSame(m.mIngenicDlnaService, SlidingApplication.getInstance().mIngenicDlnaService);
    }

    /** What SlidingApplication.onCreate sets up is there for the screens. */
    @Test
    public void appInit() throws Exception {
        SlidingApplication app = SlidingApplication.getInstance();
        assertNotNull(app.mMemoryCache);
        assertNotNull(app.options);
        assertNotNull(app.mPlayListBottomDialogFragment);
        assertNotNull(BaiduApi.getInstance());
        // The login URL must already be stored in preferences under "baiduloginurl"; a missing
        // entry returns the empty default and fails the comparison.
        assertEquals(MusicConstant.BAIDU_LOGIN_URL, SharePreferenceUtil.getPrefString(app, "baiduloginurl", ""));
        // settingView is waited for, unlike the fields above; lockView is read only after that
        // wait and must hold the next-track button.
        AppHarness.waitFor(() -> app.settingView != null);
        View lock = app.lockView;
        assertNotNull(lock.findViewById(R.id.lock_media_next));
    }
}
