package unnamed;

import java.util.ArrayList;

/**
 * A StringTable that remembers the order its rows were added in, so that a sort by a column
 * (ListDispatcher) can be undone.
 */
public class SortableStringTable extends StringTable implements RefreshableTableData {
    public static final long serialVersionUID = 1L;

    private final ArrayList<String[]> addedOrder = new ArrayList<String[]>();

    @Override
    public boolean add(String[] row) {
        addedOrder.add(row);
        return super.add(row);
    }

    @Override
    public void add(int index, String[] row) {
        addedOrder.add(row);
        super.add(index, row);
    }

    /** A row replaced in place (a realtime update) keeps the place of the row it replaces. */
    @Override
    public String[] set(int index, String[] row) {
        String[] old = super.set(index, row);
        int at = addedOrder.indexOf(old);
        if (at >= 0) {
            addedOrder.set(at, row);
        } else {
            addedOrder.add(row);
        }
        return old;
    }

    @Override
    public void clear() {
        addedOrder.clear();
        super.clear();
    }

    /** Puts the rows back in the order they were added; rows put in by other means follow them. */
    public void restoreOrder() {
        ArrayList<String[]> rows = new ArrayList<String[]>(addedOrder);
        rows.retainAll(this);
        ArrayList<String[]> others = new ArrayList<String[]>(this);
        others.removeAll(rows);
        rows.addAll(others);
        super.clear();
        super.addAll(rows);
    }

    /** After the shown columns change the table is shown unsorted again. */
    @Override
    public void refresh() {
        restoreOrder();
    }
}
