/*
 * Tests DataQueue, which keeps pending requests as a name, a slot and a controller. take returns
 * the controller and drops its entry when a reply's name and slot match, or by name alone for kind
 * 87. count tracks the entries still waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DataQueueTest {

    @Test
    public void repliesFindTheirRequestByNameAndSlot() {
        DataQueue queue = new DataQueue();
        Object first = new Object();
        Object second = new Object();
        queue.add("A", 1, first);
        queue.add("B", 2, second);

        // Slot 3 does not match B's slot 2, so nothing is returned and both entries stay until the
        // next take.
        assertNull(queue.take("B", 3, 84));
        assertEquals("A", queue.getNameById(1));
        assertSame(second, queue.take("B", 2, 84));
        assertEquals(1, queue.count);

        queue.reset();
        assertNull(queue.take("B", 2, 84));
        // Kind 87 matches by name alone.
        assertSame(first, queue.take("A", 99, 87));
        assertEquals(0, queue.count);
    }

    @Test
    public void aControllerMarkedStaleGetsNoReply() {
        DataQueue queue = new DataQueue();
        Object dc = new Object();
        queue.add("A", 1, dc);
        // A controller marked stale gets null from take, and its entry is still removed, leaving
        // the queue empty with no tail.
        queue.markStale(dc);
        assertNull(queue.take("A", 1, 84));
        assertEquals(0, queue.count);
        assertNull(queue.tail);
    }
}
