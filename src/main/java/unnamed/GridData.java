package unnamed;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The grid (table) part of a normal TR: the header that asks for it and the rows of its reply.
 *
 * A reply, split into fields by its controller, carries after its grid marker: the row count,
 * the column count, the FID of each column, the values row after row, and the key of the next
 * page (empty on the last page). A request asks for a page with a header of two fields: how
 * many rows, and the key of the page to start from (empty for the first page).
 */
public class GridData {
    /** Rows of the last reply. */
    public int rowCount;
    /** 0 for a first page, then 1, 2, ... for each next page received into the same grid. */
    public int queryIndex;
    /** 2 while a next page is asked for and received. */
    public int state;
    /** The values of the last reply, row after row. */
    public String[] flatValues = new String[0];
    /** The FID of each column of the rows. */
    public ArrayList<Integer> fidList = new ArrayList<Integer>();

    private ArrayList<String[]> rows = new ArrayList<String[]>();
    private String nextKey = "";
    private int[] fidOrder;

    /** The grid header that asks for the first page of rowLimit rows. */
    public String buildRequest(int rowLimit) {
        return header(rowLimit, "");
    }

    /** The grid header that asks for the page after the last one received, of rowLimit rows. */
    public String getRowKey(int rowLimit) {
        return header(rowLimit, nextKey);
    }

    private static String header(int rowLimit, String key) {
        return rowLimit + const_.S3(8968) + key;
    }

    /** Reads the grid that follows the grid marker in the reply's first length fields. */
    public void parsePackets(String[] packet, int length) {
        String marker = const_.S3(8972);
        int p = 2;
        while (p < length && !marker.equals(packet[p])) {
            p++;
        }
        if (p + 2 >= length) {
            return;
        }
        int count = Integer.parseInt(packet[p + 1].trim());
        int columns = Integer.parseInt(packet[p + 2].trim());
        p += 3;
        fidList = new ArrayList<Integer>();
        for (int i = 0; i < columns && p < length; i++, p++) {
            fidList.add(Integer.valueOf(packet[p].trim()));
        }
        int end = Math.min(p + count * columns, length);
        flatValues = Arrays.copyOfRange(packet, p, end);
        nextKey = end < length ? packet[end] : "";
        queryIndex = state == 2 ? queryIndex + 1 : 0;
    }

    /** Cuts the values of the reply into rows, in the column order asked for by setFidOrder if any. */
    public void complete() {
        rows = new ArrayList<String[]>();
        int columns = fidList.size();
        for (int p = 0; columns > 0 && p + columns <= flatValues.length; p += columns) {
            rows.add(Arrays.copyOfRange(flatValues, p, p + columns));
        }
        rowCount = rows.size();
        arrangeRows();
    }

    /** The FIDs that the columns are to be in; count 0 takes the whole array. */
    public void setFidOrder(int[] fids, int count) {
        fidOrder = Arrays.copyOf(fids, count > 0 ? count : fids.length);
    }

    /** Puts the columns of every row in the order of setFidOrder; a FID the reply lacks gives null. */
    public void arrangeRows() {
        if (fidOrder == null) {
            return;
        }
        int[] from = new int[fidOrder.length];
        ArrayList<Integer> order = new ArrayList<Integer>();
        for (int k = 0; k < fidOrder.length; k++) {
            from[k] = fidList.indexOf(fidOrder[k]);
            order.add(fidOrder[k]);
        }
        for (int r = 0; r < rows.size(); r++) {
            String[] row = rows.get(r);
            String[] arranged = new String[from.length];
            for (int k = 0; k < from.length; k++) {
                arranged[k] = from[k] >= 0 && from[k] < row.length ? row[from[k]] : null;
            }
            rows.set(r, arranged);
        }
        fidList = order;
    }

    /** No page follows the last one received. */
    public boolean isEnd() {
        return nextKey == null || nextKey.trim().length() == 0;
    }

    public int size() {
        return rows.size();
    }

    public String[] get(int row) {
        return rows.get(row);
    }

    public void set(int row, String[] values) {
        rows.set(row, values);
    }

    public ArrayList<String[]> getRows() {
        return rows;
    }

    public void clear() {
        rows = new ArrayList<String[]>();
        flatValues = new String[0];
        fidList = new ArrayList<Integer>();
        nextKey = "";
        rowCount = 0;
    }
}
