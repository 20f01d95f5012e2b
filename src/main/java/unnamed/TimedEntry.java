package unnamed;

/**
 * One sent request waiting for its reply in DataQueue: the I/O name and window slot it was sent
 * under, the data controller that waits, and when it was sent (checkExpiry compares that time).
 */
public class TimedEntry {
    public String key;
    public int slot;
    public Object value;
    public boolean valid = true;
    public long timestamp;
    public TimedEntry next;

    public TimedEntry(String ioName, int slot, Object dc) {
        this.key = ioName;
        this.slot = slot;
        this.value = dc;
        this.timestamp = System.currentTimeMillis();
    }
}
