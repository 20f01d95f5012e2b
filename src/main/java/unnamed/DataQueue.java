/*
 * Keeps a first-in, first-out singly linked queue of TimedEntry objects, each holding a name key,
 * a slot number and a value. add appends entries, and take removes the oldest match and caches its
 * value in current. While current is set, take hands that value back without searching until reset
 * or clear releases it. markStale invalidates the current value and queued values by reference.
 * checkExpiry tests the age of the head entry. Every method that reads or changes the list or
 * current locks on this instance.
 */
package unnamed;

import com.telvolin.ttsnet.TTSNetDataController;

public class DataQueue {
    /**
     * Oldest entry. head and tail are both null exactly when the list is empty; add, take and
     * clear keep this true.
     */
    public TimedEntry head = null;
    public TimedEntry tail = null;
    /**
     * Number of linked entries, incremented by add and decremented by take.
     */
    public int count = 0;
    /**
     * Value last returned by take. While it is non-null, take returns it, or null if stale is set,
     * and does not search the list.
     */
    public Object current = null;
    public boolean stale = false;
    public static final int shortExpiry = 10;
    public static final int longExpiry = 60;

    /**
     * The entry is built before the lock is taken. Duplicate keys are kept, so take finds the
     * oldest match first. The method returns 0 on every call.
     */
    public int add(String strIONM, int nWidXY, Object pDC) {
        TimedEntry timedEntry = new TimedEntry(strIONM, nWidXY, pDC);
        synchronized (this) {
            if (this.tail == null) {
                this.head = timedEntry;
            } else {
                this.tail.next = timedEntry;
            }
            this.tail = timedEntry;
            ++this.count;
            return 0;
        }
    }

    /**
     * Example: with the list A(slot 1) then B(slot 2), take("B", 2, 0) finds B with previous = A.
     * B is unlinked, tail moves back to A, count goes from 2 to 1, and current becomes B's value.
     * A stale current makes take return null and stay where it is.
     */
    public Object take(String strIONM, int nWidXY, int nKind) {
        synchronized (this) {
            TimedEntry found = null;
            Object object = this.current;
            if (object != null) {
                if (this.stale) {
                    object = null;
                }
            } else {
                TimedEntry previous = null;
                TimedEntry entry = this.head;
                while (entry != null) {
                    // kind 87 matches by name alone, otherwise name and slot must both match
                    if (nKind == 87 && strIONM.compareTo(entry.key) == 0 || entry.slot == nWidXY && strIONM.compareTo(entry.key) == 0) {
                        if (previous != null) {
                            previous.next = entry.next;
                        } else {
                            this.head = entry.next;
                        }
                        if (entry == this.tail) {
                            this.tail = previous;
                        }
                        --this.count;
                        found = entry;
                        break;
                    }
                    TimedEntry next = entry.next;
                    previous = entry;
                    entry = next;
                }
            }
            // An entry invalidated by markStale is still removed, but it yields null and leaves
            // current null.
            if (found != null) {
                object = null;
                if (found.valid) {
                    object = found.value;
                }
                this.current = object;
                this.stale = false;
            }
            return object;
        }
    }

    /**
     * When current is set, returns a new String built from its m_ioName and ignores nWidXY.
     * current must then be a TTSNetDataController, or the cast throws ClassCastException.
     * Otherwise returns the key of the first entry with that slot, or null if none matches.
     */
    public String getNameById(int nWidXY) {
        String name;
        synchronized (this) {
            Object current = this.current;
            boolean searchList;
            if (current != null) {
                TTSNetDataController controller = (TTSNetDataController) current;
                name = new String(controller.m_ioName);
                searchList = false;
            } else {
                searchList = true;
                name = null;
            }
            if (searchList && this.head != null) {
                TimedEntry entry = this.head;
                while (entry != null) {
                    if (entry.slot == nWidXY) {
                        name = new String(entry.key);
                        break;
                    }
                    entry = entry.next;
                }
            }
        }
        return name;
    }

    /**
     * Compares by reference. If current is pDC it is flagged stale, and every entry holding pDC is
     * marked invalid. The entries stay in the list until take removes them.
     */
    public void markStale(Object pDC) {
        synchronized (this) {
            if (this.current != null && this.current == pDC) {
                this.stale = true;
            }
            if (this.head != null) {
                TimedEntry entry = this.head;
                while (entry != null) {
                    if (entry.value == pDC) {
                        entry.valid = false;
                    }
                    entry = entry.next;
                }
            }
        }
    }

    /**
     * Only releases current, so the next take searches the list again. Queued entries are left
     * untouched.
     */
    public void reset() {
        synchronized (this) {
            this.current = null;
            this.stale = false;
            return;
        }
    }

    /** Returns 0 when the head entry has expired, otherwise -1. */
    public int checkExpiry() {
        try {
            Class<?> clockClass = Class.forName(StringDecoder.decode(1545871393, -1977643468,
                    new byte[]{}));
            String methodName = StringDecoder.decode(new byte[]{},
                    -2142877663, 1681517699, -873842572, -53241750);
            int result = 0;
            // The compared value comes from a static method with no arguments, reached by
            // reflection through a class name and a method name decoded at run time.
            long timestamp = (Long) clockClass.getMethod(methodName).invoke(null);
            synchronized (this) {
                TimedEntry head = this.head;
                // A head whose key equals either decoded string gets 70000 past its timestamp; any
                // other key gets 10000. Example: head.timestamp 5000 and a value of 16000 exceeds
                // 15000, so the result stays 0. An empty queue gives -1.
                if (head == null || (!StringDecoder.decode(670256999, -780276334,
                        new byte[]{}).equals(head.key)
                        && !StringDecoder.decode(-828005841,
                        new byte[]{},
                        771695630, -1426784193, 1132902896).equals(head.key) ? timestamp <= head.timestamp + 10000L
                        : timestamp <= head.timestamp + 70000L)) {
                    result = -1;
                }
                return result;
            }
        } catch (Throwable throwable) {
            // Reflection failures, including InvocationTargetException, reach the caller as the
            // same throwable.
            throw rethrow(throwable);
        }
    }

    @Override
    public void finalize() {
        // Empties the list when the object is finalized. Any throwable from the superclass
        // finalizer is ignored.
        this.clear();
        try {
            super.finalize();
        }
        catch (Throwable throwable) {
        }
    }

    public void clear() {
        synchronized (this) {
            if (this.head != null) {
                TimedEntry next;
                // Cuts each next link so that detached entries no longer reference one another.
                for (TimedEntry entry = this.head; entry != null; entry = next) {
                    next = entry.next;
                    entry.next = null;
                }
                this.head = null;
                this.tail = null;
                this.count = 0;
            }
            // current and stale are reset even when the list was already empty.
            this.current = null;
            this.stale = false;
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
