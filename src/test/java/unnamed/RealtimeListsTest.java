/*
 * Tests three containers: NodeQueue holds receivers keyed by GIDC and window, SlotMap maps a FID
 * to its index in each GIDC's packet format, and SortableStringTable can return to insertion order
 * after sorting.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RealtimeListsTest {

    @Test
    public void receiverListMatchesGidcAndWindowOnceEach() {
        NodeQueue list = new NodeQueue();
        Object a = new Object();
        Object b = new Object();
        assertEquals(1, list.add((byte) 5, 18, a));
        // Adding the same receiver for the same GIDC and window again returns 0 and stores
        // nothing.
        assertEquals(0, list.add((byte) 5, 18, a));
        list.add((byte) 5, 18, b);
        list.add((byte) 5, 19, b);
        list.add((byte) 6, 18, b);

        Object[] out = new Object[4];
        // Only entries with both GIDC 5 and window 18 match. They are written in the order added,
        // and the count is returned.
        assertEquals(2, list.collectMatching((byte) 5, 18, out));
        assertArrayEquals(new Object[]{a, b, null, null}, out);

        Object[] one = new Object[1];
        // With a one-slot array only one receiver is written, and the count says so.
        assertEquals(1, list.collectMatching((byte) 5, 18, one));

        assertEquals(1, list.remove((byte) 5, 18, a));
        assertEquals(0, list.remove((byte) 5, 18, a));
        assertEquals(1, list.collectMatching((byte) 5, 18, out));
        assertEquals(b, out[0]);

        list.clear();
        assertEquals(0, list.collectMatching((byte) 6, 18, out));
    }

    @Test
    public void slotMapGivesEachFidItsIndexPerGidc() {
        SlotMap map = new SlotMap();
        assertEquals(-1, map.get((byte) 1, 10));

        // Each FID's index is its position in the array: 10 is at 1, 9001 at 3, and FID 4 at 4.
        // Negative GIDC values work too.
        map.put((byte) 1, 5, new int[]{302, 10, 12, 9001, 4});
        map.put((byte) -3, 2, new int[]{7, 8});
        assertEquals(1, map.get((byte) 1, 10));
        assertEquals(3, map.get((byte) 1, 9001));
        assertEquals(4, map.get((byte) 1, 4));
        assertEquals(-1, map.get((byte) 1, 11));
        assertEquals(1, map.get((byte) -3, 8));

        // A new format for a known GIDC applies from the next lookup on.
        map.put((byte) 1, 2, new int[]{12, 10});
        assertEquals(1, map.get((byte) 1, 10));
        assertEquals(-1, map.get((byte) 1, 302));
    }

    @Test
    public void sortableTableRestoresTheOrderRowsWereAddedIn() {
        SortableStringTable table = new SortableStringTable();
        String[] r1 = {"b"};
        String[] r2 = {"a"};
        String[] r3 = {"c"};
        table.add(r1);
        table.add(r2);
        table.add(r3);
        table.sort((x, y) -> x[0].compareTo(y[0]));
        table.remove(r3);
        String[] r4 = {"d"};
        table.add(0, r4);
        String[] r1Updated = {"b2"};
        // replaceRow swaps the row object at its current place, so r1Updated takes r1's spot in
        // the remembered order.
        table.replaceRow(table.indexOf(r1), r1Updated);

        // refresh goes back to the order rows were added in: r3 is gone, and r4 comes last even
        // though it was inserted at index 0.
        table.refresh();
        assertArrayEquals(new Object[]{r1Updated, r2, r4}, table.toArray());

        table.clear();
        table.add(r3);
        // After clear, only rows added since then are kept in the order.
        table.restoreOrder();
        assertArrayEquals(new Object[]{r3}, table.toArray());
    }
}
