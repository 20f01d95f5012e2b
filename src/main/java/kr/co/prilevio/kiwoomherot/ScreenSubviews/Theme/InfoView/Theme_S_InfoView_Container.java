/*
 * Lays out four info pages side by side in one wide strip and tells each page when it becomes
 * visible or hidden. initWithContext splits the frame width into four equal columns and places the
 * NewsJisu, TujajaToday, GeoRaeWon and CheGyul children as pages 0 to 3. The horizontal scroller
 * calls onPageScrolled with the page it settled on, which calls didShow on that child and didHide
 * on the others. unLoadSubViews tears the children down and nulls them.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.content.Context;

import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;

public class Theme_S_InfoView_Container extends Theme_S_InfoView_View_Base 
{
	/**
	 * Static, so it is shared by all containers and holds the child of the one initialised most
	 * recently; getInfoView_NewsJisu reads it without an instance, and any container's
	 * unLoadSubViews clears it.
	 */
	static public Theme_S_InfoView_View_NewsJisu		 m_childNewsJisu;
	public Theme_S_InfoView_View_TujajaToday	 m_childToday;
	public Theme_S_InfoView_View_GeoRaeWon   m_childGeoRaeWon;
	public Theme_S_InfoView_View_CheGyul	 m_childCheGyul;
	
	static public final int nPage_NewsJisu   = 0;
	static public final int nPage_TujajaToday = 1;
	static public final int nPage_GeoRaeWon   = 2;
	static public final int nPage_CheGyul	 = 3;

	static public Theme_S_InfoView_View_NewsJisu getInfoView_NewsJisu()
	{
		return m_childNewsJisu;
	}
	
	public Theme_S_InfoView_Container(int x, int y, int w, int h) 
	{
		super(x, y, w, h);
	}

	@Override
	public void initWithContext(Context context, CGRect rcFrame)
	{
		super.initWithContext(context, rcFrame);
		
		// Integer division: a 1442-pixel frame gives four 360-pixel columns at x offsets 0, 360,
		// 720 and 1080 from the origin, leaving 2 pixels unused.
		int nWidth = ((int)rcFrame.size.width)/4;
		int nHeight = (int)rcFrame.size.height;

		m_childNewsJisu   = new Theme_S_InfoView_View_NewsJisu((int)rcFrame.origin.x, 							  (int)rcFrame.origin.y, nWidth, nHeight);
		m_childToday = new Theme_S_InfoView_View_TujajaToday((int)rcFrame.origin.x+nWidth*nPage_TujajaToday, (int)rcFrame.origin.y, nWidth, nHeight);
		m_childGeoRaeWon   = new Theme_S_InfoView_View_GeoRaeWon((int)rcFrame.origin.x+nWidth*nPage_GeoRaeWon,   (int)rcFrame.origin.y, nWidth, nHeight);
		m_childCheGyul = new Theme_S_InfoView_View_CheGyul((int)rcFrame.origin.x+nWidth*nPage_CheGyul, (int)rcFrame.origin.y, nWidth, nHeight);
		
		addSubview(m_childNewsJisu);
    	addSubview(m_childToday);
    	addSubview(m_childGeoRaeWon);
    	addSubview(m_childCheGyul);
	}
	
	@Override
	public void release()
	{
		unLoadSubViews();
		super.release();
	}
	
	/**
	 * Release reaches this again through the base class's release; the null checks make the second
	 * pass do nothing.
	 */
	public void unLoadSubViews()
    {
    	if(m_childNewsJisu!=null)
    	{
	    	m_childNewsJisu.unLoadSubViews();
	    	m_childNewsJisu.removeFromSuperview();
	    	m_childNewsJisu = null;
    	}
    	
    	if(m_childToday!=null)
    	{
    		m_childToday.unLoadSubViews();
    		m_childToday.removeFromSuperview();
    		m_childToday = null;
    	}
    	
    	if(m_childGeoRaeWon!=null)
    	{
    		m_childGeoRaeWon.unLoadSubViews();
    		m_childGeoRaeWon.removeFromSuperview();
    		m_childGeoRaeWon = null;
    	}
    	
    	if(m_childCheGyul!=null)
    	{
    		m_childCheGyul.unLoadSubViews();
    		m_childCheGyul.removeFromSuperview();
    		m_childCheGyul = null;
    	}
    }
	
	public void onPageScrolled(int a_nPage)
    {
    	// Page 1 returns early, so TujajaToday is not hidden right after being shown; pages 0, 2
    	// and 3 fall through to the final didHide on it, and any other number changes nothing.
    	switch(a_nPage)
        {
        	case 0:
        	{
        		m_childNewsJisu.didShow();
        		m_childGeoRaeWon.didHide();
        		m_childCheGyul.didHide();
        	} break;
        	case 1:
        	{
        		m_childNewsJisu.didHide();
        		m_childGeoRaeWon.didHide();
        		m_childCheGyul.didHide();
        		m_childToday.didShow();
        		return;
        	}
	        case 2:
	        {
	        	m_childNewsJisu.didHide();
	    		m_childGeoRaeWon.didShow();
	    		m_childCheGyul.didHide();
	    		
	        } break;
        	case 3:
	        {
	        	m_childNewsJisu.didHide();
	    		m_childGeoRaeWon.didHide();
	    		m_childCheGyul.didShow();
	        } break;
	        default:
	        	return;
        }
    	
    	m_childToday.didHide();
    }
}
