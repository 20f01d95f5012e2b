/*
 * Tests how GridData reads a grid from a split reply, pages on the next key and rearranges its
 * columns into a requested FID order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvinix.const_;

import org.junit.Test;

public class GridDataTest {

    /** A reply as NormalDataController splits it: command, TR name, a seq pair, then the grid. */
    private static String[] reply(String nextKey) {
        // After the marker, "2" rows and "3" FIDs (302, 10, 12) come, then six cell values row by
        // row and the next key. The 17 passed with it is the array's length.
        return new String[]{"cmd", "tr", "9001", "x", const_.S3(8972), "2", "3",
                "302", "10", "12", "A", "100", "+1", "B", "200", "-2", nextKey};
    }

    @Test
    public void parsesRowsByFidAndPagesOnTheNextKey() {
        GridData grid = new GridData();
        grid.parsePackets(reply("K2"), 17);
        grid.complete();

        assertEquals(2, grid.rowCount);
        assertEquals(2, grid.size());
        assertArrayEquals(new String[]{"B", "200", "-2"}, grid.get(1));
        assertEquals(1, grid.fidList.indexOf(10));
        assertEquals(6, grid.flatValues.length);
        // The next key "K2" is not empty, so more pages remain, and getRowKey and buildRequest are
        // built from the row count 30 and that key.
        assertFalse(grid.isEnd());
        assertEquals(0, grid.queryIndex);
        assertEquals("30" + const_.S3(8968) + "K2", grid.getRowKey(30));
        assertEquals("30" + const_.S3(8968), grid.buildRequest(30));

        // State 2 takes the next page: its empty next key ends paging, and queryIndex moves to 1.
        grid.state = 2;
        grid.parsePackets(reply(""), 17);
        grid.complete();
        assertEquals(1, grid.queryIndex);
        assertTrue(grid.isEnd());
    }

    @Test
    public void arrangesColumnsInTheAskedFidOrderWithNullForMissingFids() {
        GridData grid = new GridData();
        grid.parsePackets(reply(""), 17);
        grid.complete();
        // Columns follow the asked order: FID 999 is not in the reply, so its cell is null, and
        // FID 10, which was not asked for, is dropped.
        grid.setFidOrder(new int[]{12, 302, 999}, 0);
        grid.arrangeRows();

        assertArrayEquals(new String[]{"+1", "A", null}, grid.get(0));
        assertEquals(0, grid.fidList.indexOf(12));
        assertEquals(-1, grid.fidList.indexOf(10));
    }

    @Test
    public void aReplyWithoutGridLeavesTheGridEmpty() {
        GridData grid = new GridData();
        // Only the four header fields, with no grid part, give no rows and count as the end.
        grid.parsePackets(new String[]{"cmd", "tr", "9001", "x"}, 4);
        grid.complete();
        assertEquals(0, grid.size());
        assertEquals(0, grid.rowCount);
        assertTrue(grid.isEnd());
    }
}
