/*
 * Turns one response packet, held as an Object array, into named fields, a header list and a table
 * of string rows. Slots 0 to 7 carry the type, key, category, code, row count, label, column count
 * and row width as strings. From slot 8 on, byte arrays hold the header names, an optional
 * table-count slot and then the table cells row by row. Callers run parsePacket first, then read
 * the results through the getters and the tests hasNextPage and isError.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PacketRecord {
	/**
	 * This is the index of the first header slot, after the eight fixed string slots.
	 */
	public static final int FIELD_OFFSET = 8;
	public String key;
	public String category;
	public String code;
	public String[] headers;
	public int columnCount;
	public int rowWidth;
	public int rowCount;
	public int tableCount;
	public String label;
	public StringTable table;
	public ArrayList<String> headerList;

    /**
     * The key starts with the same value that parsePacket uses as blankCode, and the counts start
     * at zero. tableCount is left as it was when parsePacket sees a row width of zero.
     */
    public PacketRecord() {
        this.key = StringDecryptor.decodeBytesVariant11(2060527553, 237390078, -1756860387, new byte[]{95}, -1351405462);
        this.columnCount = 0;
        this.rowWidth = 0;
        this.tableCount = 0;
    }

    /**
     * Builds a string from bytes start to end - 1 with a charset whose name is decoded at run
     * time. It returns null if that charset is not supported.
     */
    private String decodeString(byte[] data, int start, int end) {
        try {
            return new String(data, start, end - start,
                    StringDecryptor.decodeBytesVariant10(228489207, -43526754, new byte[]{}, -141351961, -784165014));
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

	public void parsePacket(Object[] packet) {
		try {
			Integer one = 1;
			key = (String) packet[1];
			category = (String) packet[2];
			String codeField = (String) packet[3];
			Integer zero = 0;
			// If a no-argument method on the code field returns a positive number, code takes the
			// result of a (0, 1) two-int call on it. Otherwise it gets the same fallback value
			// that isError tests for.
			if ((Integer) codeField.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant9(1540559222, new byte[]{}, 118943447, -1499371112, -1624761755))
					.invoke(codeField) > 0) {
				code = (String) codeField.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant6(1602646181, 112000179, new byte[]{}, -612871614),
								int.class, int.class)
						.invoke(codeField, zero, one);
			} else {
				code = StringDecryptor.decodeBytesVariant6(-1437137556, 803487709, new byte[]{}, 1058319168);
			}
			String rowCountField = (String) packet[4];
			String rowCountPrefix = (String) rowCountField.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant6(1602646181, 112000179, new byte[]{}, -612871614),
							int.class, int.class)
					.invoke(rowCountField, zero, one);
			String emptyMarker = StringDecryptor.decodeBytesVariant1(new byte[]{}, 73391796, -1562389514);
			// When the (0, 1) result of the row-count field matches emptyMarker, rowCount is zero
			// and the field is not parsed. Otherwise ViewUtil.toInteger converts the whole field.
			if ((Boolean) rowCountPrefix.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
					.invoke(rowCountPrefix, emptyMarker)) {
				rowCount = 0;
			} else {
				Integer parsedRowCount = ViewUtil.toInteger((String) packet[4]);
				rowCount = (Integer) parsedRowCount.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant6(1994622099, -459158613, new byte[]{}, 242814935))
						.invoke(parsedRowCount);
			}
			label = (String) packet[5];
			String type = (String) packet[0];
			String firstType = StringDecryptor.decodeBytesVariant10(-408271090, -1870754738,
					new byte[]{}, 36769796, -1249875009);
			// Only the two type values, or any other type whose code matches blankCode, go on to
			// the header and table part. For every other packet, parsing stops here, and headers
			// and table keep their earlier values.
			if (!(Boolean) type.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
					.invoke(type, firstType)) {
				String secondType = StringDecryptor.decodeBytesVariant9(1022170205,
						new byte[]{}, 812208671,
						777382651, 69940114);
				if (!(Boolean) type.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
						.invoke(type, secondType)) {
					String blankCode = StringDecryptor.decodeBytesVariant11(2060527553, 237390078, -1756860387, new byte[]{95}, -1351405462);
					if (!(Boolean) code.getClass()
							.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
							.invoke(code, blankCode)) {
						return;
					}
				}
			}
			String columnField = (String) packet[6];
			Integer columnValue = (Integer) Class.forName(StringDecryptor.decodeBytesVariant9(913021770,
					new byte[]{},
					1974644241, 5209491, -134252780))
					.getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 1321149830, -1938824405), String.class)
					.invoke(null, columnField);
			columnCount = (Integer) columnValue.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant6(1994622099, -459158613, new byte[]{}, 242814935))
					.invoke(columnValue);
			String widthField = (String) packet[7];
			Integer widthValue = (Integer) Class.forName(StringDecryptor.decodeBytesVariant9(913021770,
					new byte[]{},
					1974644241, 5209491, -134252780))
					.getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 1321149830, -1938824405), String.class)
					.invoke(null, widthField);
			rowWidth = (Integer) widthValue.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant6(1994622099, -459158613, new byte[]{}, 242814935))
					.invoke(widthValue);
			// This check keeps every header index below packet.length. When there is a row width,
			// at least one column is needed, because the last header slot is taken over for the
			// table count.
			if (columnCount < 0 || rowWidth < 0 || columnCount > packet.length - FIELD_OFFSET
					|| (rowWidth != 0 && columnCount < 1)) {
				throw new IllegalArgumentException("Invalid packet layout");
			}
			if (rowWidth != 0) {
				// The last header slot carries the number of table rows.
				columnCount -= 1;
				// Example: with columnCount 4 and rowWidth 3, columnCount becomes 3, the count
				// sits in packet[11] and the cells start at packet[12].
				byte[] countBytes = (byte[]) packet[columnCount + FIELD_OFFSET];
				// An empty count slot means the packet has no table rows.
				if (countBytes.length == 0) {
					tableCount = 0;
				} else {
					String countText = decodeString(countBytes, 0, countBytes.length);
					Integer countValue = (Integer) Class.forName(StringDecryptor.decodeBytesVariant9(913021770,
							new byte[]{},
							1974644241, 5209491, -134252780))
							.getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 1321149830, -1938824405), String.class)
							.invoke(null, countText);
					tableCount = (Integer) countValue.getClass()
							.getMethod(StringDecryptor.decodeBytesVariant6(1994622099, -459158613, new byte[]{}, 242814935))
							.invoke(countValue);
				}
			}
			// The cells need tableCount * rowWidth slots after the count slot, and the long
			// arithmetic keeps that product from overflowing. Continuing the example with a packet
			// of length 20: 2 rows need 6 slots, and 6 is at most 20 - 12 = 8, so the packet
			// passes.
			if (tableCount < 0
					|| (long) tableCount * rowWidth > (long) packet.length - (columnCount + FIELD_OFFSET + 1L)) {
				throw new IllegalArgumentException("Invalid packet table size");
			}
			headers = new String[columnCount];
			headerList = new ArrayList<String>();
			for (int i = 0; i < columnCount; i++) {
				int index = i + FIELD_OFFSET;
				// Each header is stored twice, in the array and in headerList, from separate
				// decodes of the same bytes.
				headers[i] = decodeString((byte[]) packet[index], 0, ((byte[]) packet[index]).length);
				String header = decodeString((byte[]) packet[index], 0, ((byte[]) packet[index]).length);
				((Boolean) headerList.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant7(2006539902, 1788041224, -1932554443, new byte[]{}), Object.class)
						.invoke(headerList, header)).booleanValue();
			}
			table = new StringTable();
			for (int i = 0; i < tableCount; i++) {
				String[] s = new String[rowWidth];
				for (int j = 0; j < rowWidth; j++) {
					// Cell (i, j) is read from rowWidth * i + columnCount + 9 + j. In the example,
					// row 1, column 2 is packet[3 + 12 + 2] = packet[17].
					s[j] = decodeString((byte[]) packet[i * rowWidth + (columnCount + FIELD_OFFSET + 1 + j)], 0,
							((byte[]) packet[rowWidth * i + (columnCount + FIELD_OFFSET + 1 + j)]).length);
				}
				table.add(s);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public ArrayList<String> getHeaderList() {
		return headerList;
	}
	
	/**
	 * This returns the same list as getHeaderList.
	 */
	public ArrayList<String> getValueList() {
		return headerList;
	}

	/**
	 * Creates an empty table on first use, so callers never get null, even before parsePacket has
	 * run or when it returned early.
	 */
	public StringTable getTable() {
		if (table == null) {
			table = new StringTable();
		}
		return table;
	}

	/**
	 * True when key matches either of two markers. Each test is invoked on the marker with key as
	 * its argument.
	 */
	public boolean hasNextPage() {
		try {
			String marker = StringDecryptor.decodeBytesVariant2(-905565663, new byte[]{-94}, -714756553);
			if ((Boolean) marker.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
					.invoke(marker, key)) {
				return true;
			}
			String otherMarker = StringDecryptor.decodeBytesVariant3(1544655550, 917078762, new byte[]{});
			return ((Boolean) otherMarker.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
					.invoke(otherMarker, key)).booleanValue();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * True only when code matches the fallback value that parsePacket assigns when the code
	 * field's check does not return a positive number. Every other code gives false.
	 */
	public boolean isError() {
		try {
			String marker = StringDecryptor.decodeBytesVariant6(-1437137556, 803487709, new byte[]{}, 1058319168);
			if ((Boolean) code.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
					.invoke(code, marker)) {
				return true;
			}
			String otherMarker = StringDecryptor.decodeBytesVariant11(2060527553, 237390078, -1756860387, new byte[]{95}, -1351405462);
			((Boolean) code.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant3(-501523222, 1774641510, new byte[]{}), Object.class)
					.invoke(code, otherMarker)).booleanValue();
			return false;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public String getCategory() {
		return this.category;
	}

	public String[] getHeaders() {
		return this.headers;
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
