package unnamed;

/** Table data that can bring its rows back into their shown order when the columns change. */
public interface RefreshableTableData {
    void refresh();
}
