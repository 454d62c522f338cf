/*
 * Checks the JSON rules GsonUtil must keep. Output is one compact line with null fields (here
 * Req.path) left out. A JSON array reads into a bean list, while parseJArray gives null for an
 * object and jsonToBeanList gives an empty list for one. The list read at 115 uses the GsonUtil of
 * com.sollenex.protocol.
 */
package com.sollenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.List;

/** The JSON rules the device wire rests on: one compact line, null fields left out. */
public class GsonUtilTest {
    static class Req {
        int tokenId = 7;
        String msg = "msgX";
        String path;
    }

    static class Item {
        String name;
    }

    @Test
    public void writesCompactJsonWithoutNulls() {
        // Field order in the expected string follows declaration order in Req.
        assertEquals("{\"tokenId\":7,\"msg\":\"msgX\"}", GsonUtil.GsonString(new Req()));
    }

    @Test
    public void readsListsAndRejectsNonArrays() {
        List<Item> items = com.sollenex.protocol.GsonUtil.jsonToBeanList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);
        assertEquals("b", items.get(1).name);
        assertNull(GsonUtil.parseJArray("{\"name\":\"a\"}"));
        assertEquals(0, GsonUtil.jsonToBeanList("{}", Item.class).size());
    }
}
