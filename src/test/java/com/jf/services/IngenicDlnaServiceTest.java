package com.jf.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.host.DeviceStandIn;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.protocol.MsgProtocol;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** "Refresh data": the service loads the device's whole song list in batches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SlidingApplication.class)
public class IngenicDlnaServiceTest {
    /**
     * Set per test so release can close it, and stays null if start failed.
     */
    private DeviceStandIn device;

    @After
    public void release() {
        MsgProtocol.getInstance().releaseMsgProtocol();
        if (device != null) {
            device.close();
        }
    }

    @Test
    public void refreshDataCollectsEverySongOfTheDevice() throws Exception {
        device = DeviceStandIn.start();
        SlidingApplication app = (SlidingApplication) RuntimeEnvironment.getApplication();
        DeviceId id = new DeviceId();
        id.name = device.name();
        id.ip = "127.0.0.1";
        app.currDeviceInfo = id;
        MsgProtocol.getInstance().connectDevice("127.0.0.1");
        // Polls every 50 ms for up to 100 rounds, which comes to about 5 s, before the connection
        // is judged failed.
        for (int i = 0; i < 100 && !app.clientOpen; i++) {
            Thread.sleep(50);
        }
        assertTrue(app.clientOpen);

        IngenicDlnaService service = Robolectric.setupService(IngenicDlnaService.class);
        service.getMusicFromDevice();
        // musicThread is private; reflection reads the worker so the test can wait for it, for at
        // most 30 s.
        Field thread = IngenicDlnaService.class.getDeclaredField("musicThread");
        thread.setAccessible(true);
        ((Thread) thread.get(service)).join(30000);
        // Anything the worker posted to the main thread runs now, before its results are read.
        ShadowLooper.idleMainLooper();

        Field songs = IngenicDlnaService.class.getDeclaredField("allSongList");
        songs.setAccessible(true);
        // The test expects 26 songs collected across all batches.
        assertEquals(26, ((List<?>) songs.get(service)).size());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        // The final broadcast must report the current count equal to the total, which shows the
        // last batch completed the count.
        assertEquals(26, last.getIntExtra("currcount", 0));
        assertEquals(26, last.getIntExtra("totalcount", 0));
    }

    /** Refresh tapped again while the first load still waits: the second load ends in success. */
    @Test
    public void refreshAgainDuringALoadEndsWithTheNewLoad() throws Exception {
        device = DeviceStandIn.start();
        SlidingApplication app = (SlidingApplication) RuntimeEnvironment.getApplication();
        MsgProtocol.getInstance().connectDevice("127.0.0.1");
        for (int i = 0; i < 100 && !app.clientOpen; i++) {
            Thread.sleep(50);
        }
        assertTrue(app.clientOpen);

        IngenicDlnaService service = Robolectric.setupService(IngenicDlnaService.class);
        Field thread = IngenicDlnaService.class.getDeclaredField("musicThread");
        thread.setAccessible(true);
        service.getMusicFromDevice();
        // Taken before the second call, which may put a new thread in the field; both threads are
        // then joined.
        Thread first = (Thread) thread.get(service);
        service.getMusicFromDevice();
        // Each join waits at most 30 s; a thread still running afterwards makes the assertions
        // below check partial results.
        first.join(30000);
        ((Thread) thread.get(service)).join(30000);
        ShadowLooper.idleMainLooper();

        // The sticky event holds the last message posted, so this requires the later load to be
        // the one that finished and succeeded.
        assertEquals("load_song_finish_succeed", EventBus.getDefault().getStickyEvent(MessageToAll.class).getMessage());
        // No toast at all may appear during the two overlapping loads.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
