/*
 * Before each test, connect() starts a DeviceStandIn TCP server on loopback and points MsgProtocol
 * at it. It then waits until the device info, both configs, the current song, the queue, the
 * favourites and the sound cards have all reached the SlidingApplication singleton. The tests read
 * that shared state or send commands. Callback results go through the replies queue, so the test
 * thread can wait with a timeout. Pushed changes are polled with await. release() shuts the
 * protocol down before the server closes.
 */
package com.sollenex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.host.DeviceStandIn;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.msgmodule.message.IMsgModuleConstants.TransmitStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The app's MsgProtocol linked to the device stand-in, state kept in SlidingApplication. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectTest {
    private DeviceStandIn device;
    private SlidingApplication app;
    /**
     * A blocking queue lets the test thread wait in poll, with a timeout, for a result a callback
     * adds.
     */
    private final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();

    /**
     * Queues one callback result for the test thread. The int return lets the call stand as the
     * whole body of a callback lambda.
     */
    private int put(Object o) {
        replies.add(o);
        return 0;
    }

    /**
     * Polls up to 100 times, 50 ms apart, so it gives up after about 5 s. It then runs the tasks
     * waiting on the main looper and checks once more. A condition that only a main-thread task
     * can make true passes at that last check. A condition still false fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void connect() throws Exception {
        // start() binds a free port and puts it in the system property device.stub.port. close()
        // puts the earlier value back.
        device = DeviceStandIn.start();
        app = SlidingApplication.getInstance();
        app.currDeviceInfo = new DeviceId("StandIn", "127.0.0.1", System.currentTimeMillis());
        MsgProtocol.getInstance().connectDevice("127.0.0.1");
        // Each of these fields is filled by its own reply, so all of them are awaited. Every test
        // then starts from the complete bootstrap state.
        await(() -> app.deviceInfo.model != null && app.sysConfig.volume == 160 && app.appConfig.dsdMode == 1
                && app.playSongInfo.getCurSong() != null && app.curPlaylist.size() == 6 && app.favoritelist.size() == 3 && app.outputSoundCardlist.size() == 2);
    }

    @After
    public void release() {
        // The protocol is released before the server closes its connections.
        MsgProtocol.getInstance().releaseMsgProtocol();
        device.close();
    }

    @Test
    public void connectingBringsTheDeviceStateIntoTheApplication() throws Exception {
        assertEquals("StandIn", app.deviceInfo.name);
        assertEquals("MX-5A", app.deviceInfo.model);
        assertEquals("Blue Pier", app.playSongInfo.getCurSong().title);
        assertTrue(app.favoritelist.get(0).isFavorite);
        // A successful connection stores the device address in shared preferences under
        // preDeviceIp.
        assertEquals("127.0.0.1", SharePreferenceUtil.getPrefString(app.getContext(), "preDeviceIp", ""));
        MsgProtocol.getInstance().freshDevices();
        await(() -> MsgProtocol.getInstance().getDevices().size() == 1);
        DeviceId found = MsgProtocol.getInstance().getDevices().get(0);
        assertEquals("StandIn 127.0.0.1", found.name + " " + found.ip);
    }

    @Test
    public void libraryPagePlayCommandAndSettingComeBack() throws Exception {
        // The device sends at most 20 songs per chunk. From offset 20 with 26 songs, end = min(26,
        // 40) = 26, so one chunk of 6 is also the last and carries status_finished. Its first song
        // is the 21st in the library.
        MsgProtocol.getInstance().dbGetSongList(20, 20, (total, offset, songs, p, st) -> put(st + " " + total + " " + offset + " " + songs.get(0).title), null);
        assertEquals("status_finished 26 20 Paper Moon", replies.poll(5, TimeUnit.SECONDS));
        MsgProtocol.getInstance().mediaPlayIndex(2, 0, st -> put(st));
        assertEquals(TransmitStatus.status_success, replies.poll(5, TimeUnit.SECONDS));
        // The success reply comes before the player notification, so the new song and state are
        // polled for rather than read at once.
        await(() -> "Salt Wind".equals(app.playSongInfo.getCurSong().title) && "playing".equals(app.playSongInfo.getState()));
        MsgProtocol.getInstance().configSetVolume(120, st -> put(st));
        assertEquals(TransmitStatus.status_success, replies.poll(5, TimeUnit.SECONDS));
        await(() -> app.sysConfig.volume == 120);
    }
}
