package unnamed;

/**
 * Realtime receiver list: DataCells (GIDC, window X, receiver) chained through their extra
 * field. A receiver stands once per GIDC and window.
 */
public class NodeQueue {
    private DataCell head;

    /** Returns 1 when the receiver was added, 0 when it was there already. */
    public synchronized int add(byte gidc, int widX, Object dc) {
        DataCell last = null;
        for (DataCell cell = head; cell != null; cell = (DataCell) cell.extra) {
            if (cell.kind == gidc && cell.width == widX && cell.payload == dc) {
                return 0;
            }
            last = cell;
        }
        DataCell cell = new DataCell(gidc, widX, dc);
        if (last == null) {
            head = cell;
        } else {
            last.extra = cell;
        }
        return 1;
    }

    /** Returns 1 when the receiver was taken out, 0 when it was not in the list. */
    public synchronized int remove(byte gidc, int widX, Object dc) {
        DataCell previous = null;
        for (DataCell cell = head; cell != null; cell = (DataCell) cell.extra) {
            if (cell.kind == gidc && cell.width == widX && cell.payload == dc) {
                if (previous == null) {
                    head = (DataCell) cell.extra;
                } else {
                    previous.extra = cell.extra;
                }
                cell.extra = null;
                return 1;
            }
            previous = cell;
        }
        return 0;
    }

    public synchronized void clear() {
        head = null;
    }

    /** Puts the receivers of this GIDC and window into out, as many as it holds; returns how many. */
    public synchronized int collectMatching(byte gidc, int widX, Object[] out) {
        int count = 0;
        for (DataCell cell = head; cell != null && count < out.length; cell = (DataCell) cell.extra) {
            if (cell.kind == gidc && cell.width == widX) {
                out[count++] = cell.payload;
            }
        }
        return count;
    }
}
