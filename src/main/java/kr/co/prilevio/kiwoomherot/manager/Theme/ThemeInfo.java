/*
 * Holds a theme's name, identifier, revision number and data file name, all assigned by the
 * constructor.
 */
package kr.co.prilevio.kiwoomherot.manager.Theme;

public class ThemeInfo
{
	public String strName = "";
	public String strID = "";
	public int nRevision = 0;
	public String strDatName = "";
	
	public ThemeInfo(String ID, String Name, int nRevision, String strDatName)
	{
		this.strName = Name;
		this.strID = ID;
		this.nRevision = nRevision;
		this.strDatName = strDatName;
	}
}
