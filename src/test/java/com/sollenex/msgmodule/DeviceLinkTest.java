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

/** The msgmodule managers over MsgModule (its shadow) talking to the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLinkTest {
    private DeviceStandIn device;
    private MsgDistribute dist;
    private PlayerManage player;
    private DbManage db;
    private NotifyManage notify;
    private final BlockingQueue<Object> connects = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
    private final BlockingQueue<Object> notes = new LinkedBlockingQueue<>();

    private static int put(BlockingQueue<Object> q, Object o) {
        q.add(o);
        return 0;
    }

    private static Object take(BlockingQueue<Object> q) throws InterruptedException {
        Object o = q.poll(5, TimeUnit.SECONDS);
        if (o == null) throw new AssertionError("nothing arrived");
        return o;
    }

    @Before
    public void connect() throws Exception {
        device = DeviceStandIn.start();
        dist = new MsgDistribute(new MsgModule());
        player = new PlayerManage(dist);
        db = new DbManage(dist);
        notify = new NotifyManage(dist);
        dist.registerConnectCb(s -> put(connects, s));
        assertTrue(dist.openClient("127.0.0.1"));
        assertEquals(1, take(connects));
    }

    @After
    public void close() {
        player.release();
        db.release();
        notify.release();
        dist.release();
        device.close();
    }

    @Test
    public void chunkedListsArriveAsPendingThenFinishedUnderOneToken() throws Exception {
        DbManage.GetDbSongsCb cb = (total, offset, songs, p, st) -> put(replies, st + " " + total + " " + offset + " " + songs.size());
        db.dbGetSongList(20, 20, cb, null);
        assertEquals("status_finished 26 20 6", take(replies));
        db.dbGetSongList(0, 0, cb, null);
        assertEquals("status_pending 26 0 20", take(replies));
        assertEquals("status_finished 26 20 6", take(replies));
    }

    @Test
    public void playCommandIsAnsweredAndFollowedByTheNotification() throws Exception {
        notify.registerNotifyPlayerChangedCb(ps -> put(notes, ps.status + " " + ps.currentIndex + " " + ps.song.title));
        player.mediaPlayIndex(2, 0, st -> put(replies, st));
        assertEquals("status_success", take(replies).toString());
        assertEquals("playing 2 Salt Wind", take(notes));
    }

    @Test
    public void unknownRequestFailsAndLostLinkStopsSending() throws Exception {
        player.getEqualizer((eq, st) -> put(replies, st));
        assertEquals("status_failed", take(replies).toString());
        device.close();
        assertEquals(0, take(connects));
        assertFalse(player.mediaPlay(st -> 0));
    }
}
