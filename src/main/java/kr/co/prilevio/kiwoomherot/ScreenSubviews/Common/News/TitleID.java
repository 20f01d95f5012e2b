/*
 * Wraps one LUILabel reference and hands it back through getID.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;

public class TitleID {

	public LUILabel id;
	
	public TitleID(LUILabel _id)
	{
		id=_id;
	}
	
	
	public LUILabel getID()
	{
		return id;
	}
}
