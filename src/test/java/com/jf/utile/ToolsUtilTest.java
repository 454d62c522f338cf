/*
 * Checks ToolsUtil's static helpers with hand-built SongInfo, DeviceId and StreamsBean values:
 * name validation, a song's position in a queue, stream choice by quality, rounding, and choosing
 * the saved device from the ones found. The song and device builders set only the fields the
 * assertions depend on.
 */
package com.jf.utile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollenex.AirableApi.been.StreamsBean;
import com.google.gson.Gson;
import com.sollenex.msgmodule.data.DeviceId;
import com.sollenex.msgmodule.data.SongInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Rules of the shared helpers that name checks, queue insertion, streams and device picking use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolsUtilTest {
    private static SongInfo song(String filename, int track, String cuePath) {
        SongInfo s = new SongInfo();
        s.filename = filename;
        s.track = track;
        s.cuePath = cuePath;
        return s;
    }

    private static DeviceId device(String name, String ip) {
        DeviceId d = new DeviceId();
        d.name = name;
        d.ip = ip;
        return d;
    }

    @Test
    public void namesRejectSpecialCharactersAndOverlongText() {
        // A slash and a full-width question mark count as special characters; letters, digits and
        // spaces do not.
        assertTrue(ToolsUtil.compileExChar("Living/Room"));
        assertTrue(ToolsUtil.compileExChar("歌单？"));
        assertFalse(ToolsUtil.compileExChar("Living Room 2"));
        // The limit is 32: thirty-two digits pass and thirty-three fail, while twelve Chinese
        // characters also fail although they number fewer than 32.
        assertTrue(ToolsUtil.isValidString("12345678901234567890123456789012"));
        assertFalse(ToolsUtil.isValidString("123456789012345678901234567890123"));
        assertFalse(ToolsUtil.isValidString("一二三四五六七八九十十一"));
    }

    @Test
    public void queuePositionsMatchFileAndTrackOrFallBackToZero() {
        List<SongInfo> queue = Arrays.asList(song("a.cue", 1, "u1"), song("a.cue", 2, "u2"), song(null, 0, null));
        // getIndex matches filename and track, so ("a.cue", 2) is at position 1 and an unmatched
        // file gives 0; getStreamIndex matches cuePath, so "u2" is at 1 and "u9" gives 0. The
        // third song's null fields cause no error on searches that reach it.
        assertEquals(1, ToolsUtil.getIndex(queue, "a.cue", 2));
        assertEquals(0, ToolsUtil.getIndex(queue, "b.flac", 0));
        assertEquals(1, ToolsUtil.getStreamIndex(queue, song("x", 0, "u2")));
        assertEquals(0, ToolsUtil.getStreamIndex(queue, song("x", 0, "u9")));
        // 2.345 must come out as exactly 2.35, since the tolerance is zero.
        assertEquals(2.35, ToolsUtil.formatDouble2(2.345), 0);
    }

    @Test
    public void streamQualityPicksNamedStreamOrLast() {
        List<StreamsBean> streams = Arrays.asList(new Gson().fromJson(
                "[{\"quality\":\"high\"},{\"quality\":\"lossless\"},{\"quality\":\"medium\"},{\"quality\":\"highres\"}]", StreamsBean[].class));
        // Level 0 gives 0 ("high"), level 1 gives 2 ("medium"), level 3 gives 1 ("lossless") and
        // level 4 gives 3 ("highres"); with only high and lossless left, level 1 gives 0.
        assertEquals(0, ToolsUtil.selectStream(streams, 0));
        assertEquals(2, ToolsUtil.selectStream(streams, 1));
        assertEquals(1, ToolsUtil.selectStream(streams, 3));
        assertEquals(3, ToolsUtil.selectStream(streams, 4));
        assertEquals(0, ToolsUtil.selectStream(streams.subList(0, 2), 1));
    }

    @Test
    public void savedDeviceIsFoundByNameOrAddress() {
        List<DeviceId> found = Arrays.asList(device("Den", "127.0.0.2"), device("Hall", "127.0.0.3"));
        // A name match wins; failing that, the address picks Hall; with neither matching the
        // result is null; an empty name and address give the first device found.
        assertEquals("Hall", ToolsUtil.pickDevice(found, "Hall", "").name);
        assertEquals("Hall", ToolsUtil.pickDevice(found, "Old name", "127.0.0.3").name);
        assertNull(ToolsUtil.pickDevice(found, "Kitchen", "127.0.0.9"));
        assertEquals("Den", ToolsUtil.pickDevice(found, "", "").name);
    }
}
