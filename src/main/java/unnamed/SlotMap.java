package unnamed;

/**
 * Realtime data formats: for each GIDC, the table from a FID to its index in that packet type.
 */
public class SlotMap {
    private final SortedIntTable[] tables = new SortedIntTable[256];

    public void put(byte gidc, int count, int[] fids) {
        SortedIntTable table = tables[gidc & 0xFF];
        if (table == null) {
            table = new SortedIntTable(gidc);
            tables[gidc & 0xFF] = table;
        }
        table.load(count, fids);
    }

    /** The FID's index in packets of this GIDC, -1 when the GIDC or the FID is unknown. */
    public int get(byte gidc, int fid) {
        SortedIntTable table = tables[gidc & 0xFF];
        return table == null ? -1 : table.lookup(fid);
    }
}
