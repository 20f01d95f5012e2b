/*
 * Holds a table of string rows as a list of String arrays, with row-level helpers for replacing,
 * appending, inserting and editing rows. Rows are stored by reference, not copied.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

public class StringTable extends ArrayList<String[]> {
	public static final long serialVersionUID = 1L;

	public StringTable() {
		super();
	}

	public StringTable(ArrayList<String[]> tableData) {
		super(tableData);
	}

	/**
	 * Existing rows are dropped first, so afterward the table holds exactly the rows of data, in
	 * order.
	 */
	public void setAllRows(String[][] data) {
        if (this.size() > 0)
            this.clear();
        for (String[] r : data)
            this.add(r);
	}

	/**
	 * This changes the stored array in place, so anyone holding that row array sees the new value.
	 */
	public void setCell(int row, int column, String data) {
        String[] r = this.get(row);
        r[column] = data;
	}


	/**
	 * This returns the table itself, so changes through the result change this table.
	 */
	public ArrayList<String[]> getRows() {
		return this;
	}

	/**
	 * Walks the other table's iterator through reflection: one no-argument Boolean method controls
	 * the loop and another returns each row. Each row is appended one at a time through addRows.
	 */
	public void addAllRows(StringTable tabledata) {
	    try {
	        Iterator<String[]> iterator = tabledata.iterator();
	        while ((Boolean) iterator.getClass()
	                .getMethod(StringDecryptor.decodeBytesVariant11(176183965, 1531393610, 1362172272, new byte[]{}, -2067921446))
	                .invoke(iterator)) {
	            addRows(new String[][]{(String[]) iterator.getClass()
	                    .getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 417626629, -856975808))
	                    .invoke(iterator)});
	        }
	    } catch (Throwable thrown) {
	        throw rethrow(thrown);
	    }
	}

	public void addRows(String[]... row) {
        for (String[] r : row) {
            this.add(r);
        }
	}

	public void insertRow(int nRow, String[] row) {
		this.add(nRow, row);
	}

	public void replaceRow(int nRow, String[] row) {
		this.set(nRow, row);
	}

	public void removeRow(int nRow) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		this.remove(nRow);
	}

	public void clearRows() {
		this.clear();
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
