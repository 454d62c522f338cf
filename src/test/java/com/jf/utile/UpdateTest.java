/*
 * Exercises Update.compareVersion, which orders dotted version strings, and Update.parse, which
 * reads the version, URL and description from an update XML stream into a three-element array.
 */
package com.jf.utile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** Reading the update file and deciding whether its version is newer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateTest {
    @Test
    public void versionsCompareNumericallyPartByPart() {
        assertTrue(Update.compareVersion("2.0.10", "2.0.9") > 0);
        assertTrue(Update.compareVersion("2.0.7.21", "2.0.8") < 0);
        assertEquals(0, Update.compareVersion("2.1", "2.1.0"));
        assertTrue(Update.compareVersion("2.1.b", "2.1.a") > 0);
    }

    @Test
    public void updateFileGivesVersionUrlAndDescription() throws Exception {
        String xml = "<update><version> 2.0.8 </version><url>http://h/app.apk</url><description>Fixes</description></update>";
        String[] info = Update.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // The spaces around the version text are trimmed away.
        assertEquals("2.0.8", info[0]);
        assertEquals("http://h/app.apk", info[1]);
        assertEquals("Fixes", info[2]);
    }
}
