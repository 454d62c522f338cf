/*
 * Connects a MsgDistribute over MsgModule to a DeviceStandIn on loopback and checks how replies
 * reach callbacks. connect starts the device, builds PlayerManage and DbManage on the one
 * MsgDistribute, registers a callback that feeds the connects queue, and waits for status 1.
 * Callbacks in the tests push into replies, and take blocks for up to 5 s per item. close releases
 * the managers, then the distributor, then the device.
 */
package com.sollenex.msgmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sollenex.host.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Rules of msgmodule's token routing and connect gate, over MsgModule (shadowed) and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLinkTest {
    private DeviceStandIn device;
    private MsgDistribute dist;
    private PlayerManage player;
    private DbManage db;
    private final BlockingQueue<Object> connects = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();

    /**
     * Returns 0 because the callbacks it serves must return an int.
     */
    private static int put(BlockingQueue<Object> q, Object o) {
        q.add(o);
        return 0;
    }

    private static Object take(BlockingQueue<Object> q) throws InterruptedException {
        Object o = q.poll(5, TimeUnit.SECONDS);
        // A reply that never comes fails the test with a message instead of blocking it.
        if (o == null) throw new AssertionError("nothing arrived");
        return o;
    }

    @Before
    public void connect() throws Exception {
        device = DeviceStandIn.start();
        dist = new MsgDistribute(new MsgModule());
        player = new PlayerManage(dist);
        db = new DbManage(dist);
        dist.registerConnectCb(s -> put(connects, s));
        assertTrue(dist.openClient("127.0.0.1"));
        // Every status other than 1 is dropped; 1 means the link is up.
        while (!take(connects).equals(1)) {
            // the close of the module a test before may still come first
        }
    }

    @After
    public void close() {
        player.release();
        db.release();
        dist.release();
        device.close();
    }

    @Test
    public void chunkedListsArriveAsPendingThenFinishedUnderOneToken() throws Exception {
        // Each reply is flattened to "status total offset count" so that one string comparison
        // covers all four.
        DbManage.GetDbSongsCb cb = (total, offset, songs, p, st) -> put(replies, st + " " + total + " " + offset + " " + songs.size());
        db.dbGetSongList(0, 0, cb, null);
        // The 26 songs come as 20 at offset 0 marked pending, then 6 at offset 20 marked finished,
        // both through the one callback.
        assertEquals("status_pending 26 0 20", take(replies));
        assertEquals("status_finished 26 20 6", take(replies));
    }

    @Test
    public void unknownRequestFailsAndLostLinkStopsSending() throws Exception {
        // The device answers the equalizer request with status_failed.
        player.getEqualizer((eq, st) -> put(replies, st));
        assertEquals("status_failed", take(replies).toString());
        device.close();
        // Closing the device makes the connect callback report 0; after that, mediaPlay returns
        // false.
        assertEquals(0, take(connects));
        assertFalse(player.mediaPlay(st -> 0));
    }
}
