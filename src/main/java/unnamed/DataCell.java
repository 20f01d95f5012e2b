/*
 * Holds a kind byte, a width and a payload; the constructor leaves extra null.
 */
package unnamed;

public class DataCell {
	public byte kind;
	public int width;
	public Object payload;
	public Object extra;

	public DataCell(byte nGIDC, int nWidX, Object pDC) {
		kind= nGIDC;
		width= nWidX;
		payload= pDC;
		extra= null;
	}
}
