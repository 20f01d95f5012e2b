/*
 * Holds descriptive data for one theme (identifier, name, revision, data and thumbnail URLs, and a
 * list of screenshot URLs) with a screenshot count that handles a missing list.
 */
package kr.co.prilevio.kiwoomherot.manager.Theme;

import java.util.ArrayList;

public class ThemeDesc
{
	public String strID = "";
	public String strName = "";
	public int nRevision = 0;
	public String strDatURL = "";
	public String strThumbnailURL = "";
	public ArrayList<String> arrayScrShotURL = null;
	
	public ThemeDesc(String strID, String strName, int nRevision, String strDatURL, String strThumbnailURL, ArrayList<String> arrayScrShotURL)
	{
		this.strID = strID;
		this.strName = strName;
		this.nRevision = nRevision;
		this.strDatURL = strDatURL;
		this.strThumbnailURL = strThumbnailURL;
		this.arrayScrShotURL = arrayScrShotURL;
	}

	public int getScreenshotCount()
	{
		// A null list counts as zero screenshots.
		if(arrayScrShotURL == null)
			return 0;
		
		return arrayScrShotURL.size();
	}
}
