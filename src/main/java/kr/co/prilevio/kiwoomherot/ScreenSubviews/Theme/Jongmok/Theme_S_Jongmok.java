/*
 * Shows the selected item in a screen subview: a title, a price display built from two stacked
 * label views that trade places by sliding, up to two badge icons, a themed arrow image, an
 * optional row of related ticker data, and three popups made on first use. SelectedjongmokManager
 * is the main data source. loadSubviews wires the views, sends the first request, and registers
 * this view both as the manager's real-time listener and as a global-notification handler.
 * Notification 1001 plays a two-step animation, and its midpoint calls jongmokChanged to redraw
 * everything. Real-time callbacks slide in a new price and refresh the info popup while it is
 * open. unLoadSubViews detaches the listener and the handler and nulls the manager, which the
 * refresh paths check for.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Jongmok;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvolin.datamanager.MTSService;
import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIButton;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUIImageView;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.DoubleStackedLabelView;
import kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.Kwansim.Theme_S_Kwansim;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.NumberFormatter;
import unnamed.ScreenScale;
import unnamed.ViewUtil;
import unnamed.StringRecord;

/**
 * The manager calls the three listener methods at the bottom of the class once loadSubviews has
 * passed this view to setJongmokControlRTDataListener.
 */
public class Theme_S_Jongmok extends ScreenSubview_Base implements SelectedjongmokManager.JongmokControlRTDataListener
{
	public LUILabel           m_UANameLabel;
	public LUILabel           m_UAPriceLabel;
	public LUILabel           m_UADaebiLabel;
	public LUILabel           m_UARateLabel;
	public LUILabel           m_UAGeoraeLabel;
	public ImageView          m_UAKihoImg;
	public LinearLayout       m_UALayout;             
	/**
	 * Layout weight of m_UALayout, read once from the inflated layout in loadSubviews.
	 * showELWLayout adds it to this view's weight and hands it to the other view. getUAWeight
	 * reports it only while the row is visible.
	 */
	public float              m_fUAWeight;
	
	public LinearLayout         m_jongmokTickerLayout;
	/**
	 * Taken from the main activity in loadSubviews and set to null in unLoadSubViews.
	 * jongmokChanged and the slide-end callback return early when it is null.
	 */
	public SelectedjongmokManager m_JongmokManager;
	
	public DoubleStackedLabelView mJongmokTitle;
	public DoubleStackedLabelView mJongmokDisplayL;
	/**
	 * Partner of mJongmokDisplayL that plays the incoming part of a slide. The two fields are
	 * swapped when a slide ends, so mJongmokDisplayL always refers to the view resting in place.
	 */
	public DoubleStackedLabelView mJongmokDisplayLAni;
	public LUIButton mJongmokHistory;
    public ImageView mJongmokBunryu1;
    public ImageView mJongmokBunryu2;
    public LUIButton mJongmokSearchBtn;
    public LUIImageView mJongmokImageView;
    
    /**
     * Each popup stays null until its button is first pressed. That is why every use below checks
     * for null first.
     */
    public Theme_S_Jongmok_InfoPopup mJongmokInfoVC;
    public Theme_S_Jongmok_HistoryPopup mJongmokHistoryVC;
    public Theme_S_Jongmok_KwansimRegisterPopup mJongmokRegisterVC;
	
    /**
     * The two rotation animators are made once and reused. The two translate animators are rebuilt
     * for each price slide.
     */
    public ObjectAnimator mRotationAni1, mRotationAni2;
    public ObjectAnimator mTranslateAni1, mTranslateAni2;
    public AnimatorSet mTranslateAniSet;
    
    /**
     * Kept in a field so that unLoadSubViews can unregister the same Handler instance that
     * loadSubviews registered.
     */
    public Handler      mNotiHandler;

    public final int POS_UCMARKET = 0;
    public final int POS_JINFO_0 = 1;
    public final int POS_JINFO_1 = 2;
    public final int POS_JINFO_2 = 3;
    public final int POS_JINFO_3 = 4;
    public final int POS_OVERGB = 5;
    public final int POS_GTYP = 6;
    public final int POS_DJGB = 7;
    public final int thisid = 1;
    
	public Theme_S_Jongmok(Context context) 
	{
		super(context);
	}

	public Theme_S_Jongmok(Context context, AttributeSet attrs) 
	{
		super(context, attrs);

	}

	public Theme_S_Jongmok(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

    /**
     * Animates this view on a property named by a constant string, from 0 to 85 in 100 ms and then
     * from 85 back to 0 in 100 ms. The content is redrawn between the two halves, so the new item
     * appears while the view is turned away.
     */
    private void StartObjectAnimation()
    {
    	String ani_val = const_.S4(10127);
        if( mRotationAni1 == null )
        {
        	mRotationAni1 = ObjectAnimator.ofFloat(this, ani_val, 0, 85);
        }
        
        if( mRotationAni2 == null )
        {
        	mRotationAni2 = ObjectAnimator.ofFloat(this, ani_val, 85, 0);
        }
        
        mRotationAni1.setDuration(100);
        mRotationAni2.setDuration(100);
        
        // The first animator is reused on every call, so its old listener is removed first.
        // Without this, each notification would add another listener, and jongmokChanged and the
        // second half would run once per past call.
        mRotationAni1.removeAllListeners();
        mRotationAni1.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) 
            {
            	// Refreshes the content at the turning point, before the return half starts.
            	jongmokChanged();
                mRotationAni2.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        mRotationAni1.start();
    }

    /**
     * Redraws every part of the view for the manager's current item. Both display views get the
     * same values, so whichever one is visible is already up to date before the next slide.
     */
    private void jongmokChanged()
    {
    	if( m_JongmokManager == null )
    	{
    		return;
    	}
    	
    	String val = m_JongmokManager.getJongmokCode();
    	String name = m_JongmokManager.getJongmokName();
    	
    	mJongmokTitle.setUpLabel(name, val);
    	
    	String sibga = NumberFormatter.formatNumber(m_JongmokManager.getCurrentPrice(), 8705);
    	// Stores the baseline price. The next real-time update compares against it to choose the
    	// slide direction, or to skip the slide when the price has not changed.
    	m_lOld_Val = ViewUtil.toInteger(m_JongmokManager.getCurrentPrice());
    	String daebi = NumberFormatter.formatNumber(m_JongmokManager.getJeonIlDaebi(), 8705);
        String rate = NumberFormatter.formatNumber(m_JongmokManager.getUpDownRate(), 16897);
        String kiho = m_JongmokManager.getJeonIlDaebiSign();
        String chegul = NumberFormatter.formatNumber(m_JongmokManager.getGeoraeryang(), 8705);
        
        mJongmokDisplayL.setType(1);
        mJongmokDisplayL.setUpLabel(sibga + const_.S4(10155), daebi, rate + const_.S4(10156), chegul, ViewUtil.toInteger(kiho), m_JongmokManager.getUpDownRate(), true);
        mJongmokDisplayLAni.setType(1);
        mJongmokDisplayLAni.setUpLabel(sibga + const_.S4(10155), daebi, rate + const_.S4(10156), chegul, ViewUtil.toInteger(kiho), m_JongmokManager.getUpDownRate(), true);
        
        // Rebuilds the two badge icons for the new code. This queries the service again, rather
        // than the manager.
        setJongMokBunryuIcon(val);
        
        // The detail data is reloaded only while the info popup is showing. Otherwise it is filled
        // when the popup next opens.
        if( mJongmokInfoVC != null && mJongmokInfoVC.getVisibility() == View.VISIBLE )
        {
        	getSangseInfo();
        }
        setAppleView(ViewUtil.toFloat(m_JongmokManager.getUpDownRate()), ViewUtil.toInteger(kiho));
        int marketGubun = m_JongmokManager.getJongmokMarketGubun();
        // The related ticker row is toggled only when its state changes. getUAWeight returns 0
        // exactly when the row is hidden, so a row that is already shown or hidden is not resized
        // again.
        if( bHasUnderlyingAsset(marketGubun) )
        {
        	updateUAData();
        	if( getUAWeight() == 0.0f )
        	{
        		showELWLayout(true);
        	}
        }
        else
        {
        	if( getUAWeight() > 0.0f )
        	{
        		showELWLayout(false);
        	}
        }
        // Only market kind 2 gives the title the alternative weight. Every other kind resets it.
        if( 2 == marketGubun )
        {
        	mJongmokTitle.setViewWeight(true);
        }
        else
        {
        	mJongmokTitle.setViewWeight(false);
        }
    }
    
    /**
     * Returns true only for market kinds 2 through 6. These are the kinds for which the related
     * ticker row is shown.
     */
    private boolean bHasUnderlyingAsset(int marketGubun)
    {
    	if( 2 == marketGubun 
    			|| 3 == marketGubun 
    			|| 4 == marketGubun
    			|| 5 == marketGubun
    			|| 6 == marketGubun )
    	{
    		return true;
    	}
        		
    	return false;
    }
    
    /**
     * With row weight w, showing the row sets this view's weight to SCRN_SUBVIEW_JONGMOK_V_WEIGHT
     * + w and passes w to the view returned by getKwansimView. Hiding the row restores the base
     * weight and passes 0. The two views' weights therefore move together.
     */
    private void showELWLayout(boolean bShow)
    {
    	Theme_S_Kwansim kView = App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.getKwansimView();
    	if( bShow )
    	{
    		kView.changeViewWeight(m_fUAWeight, null);
    		ViewUtil.setViewWeight(this, TTSUIViewSize.SCRN_SUBVIEW_JONGMOK_V_WEIGHT + m_fUAWeight);
    		
    		m_UALayout.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		kView.changeViewWeight(0.0f, null);
    		ViewUtil.setViewWeight(this, TTSUIViewSize.SCRN_SUBVIEW_JONGMOK_V_WEIGHT);
    		
    		m_UALayout.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Fills the related ticker row from the manager's ticker getters. The price and change use
     * format flag 513, the rate uses 16897 and the volume uses 8705, matching how the main display
     * formats the rate and volume.
     */
    private void updateUAData()
    {
    	String curr_price = m_JongmokManager.getTickerCurrentPrice();
        String kiho = m_JongmokManager.getTickerJeonIlDaebiSign();
        String gebi = m_JongmokManager.getTickerJeonIlDaebi();
        String gadd = m_JongmokManager.getTickerUpDownRate();
        String geocash = m_JongmokManager.getTickerGeoraeryang();
        
        String s_price = NumberFormatter.formatNumber(curr_price, 513);
        int i_kiho = ViewUtil.toInteger(kiho);
        String s_gebi = NumberFormatter.formatNumber(gebi, 513);
        String s_gadd = NumberFormatter.formatNumber(gadd, 16897);
        String s_geocash = NumberFormatter.formatNumber(geocash, 8705);
        
        // The suffix is added only when the formatted rate is non-blank, so an empty rate stays
        // empty instead of showing a bare suffix.
        if (s_gadd != null && !"".equals(s_gadd.trim())) {
            s_gadd += const_.S4(10170);
        }
        // One colour, chosen from the sign value, is applied to the price, change and rate labels.
        // The name and volume labels keep the theme colours set in loadSubviews.
        int textClr = ViewUtil.getTextColor(i_kiho, true);


        m_UANameLabel.setText(m_JongmokManager.getTickerName());
        m_UAPriceLabel.setText(s_price);
        m_UADaebiLabel.setText(s_gebi);
        m_UARateLabel.setText(s_gadd);
        m_UAGeoraeLabel.setText(s_geocash);


        m_UAPriceLabel.setTextColor(textClr);
        m_UADaebiLabel.setTextColor(textClr);
        m_UARateLabel.setTextColor(textClr);

        // A sign image is drawn only for a positive sign value. For zero or below, including text
        // that toInteger cannot parse, any previous image is cleared.
        if (i_kiho > 0) {
            Drawable draw = ViewUtil.createDrawable(ViewUtil.getKihoResource(0, i_kiho, gadd),  ScreenScale.getScaleX(), ScreenScale.getScaleY());
            m_UAKihoImg.setImageDrawable(draw);
        } else {
            m_UAKihoImg.setImageDrawable(null);
        }
    }
    
    /**
     * Toggles the info popup. Opening it closes the history and register popups first, and the
     * same rule holds for the other two buttons, so opening one popup closes the other two.
     */
    private void jongmokTitlePressed()
    {
    	if( mJongmokInfoVC == null )
    	{
    		mJongmokInfoVC = new Theme_S_Jongmok_InfoPopup(getContext(), this);
    		mJongmokInfoVC.setVisibility(View.GONE);
    	}
    	
    	if( mJongmokInfoVC.getVisibility() == View.VISIBLE )
    	{
    		mJongmokInfoVC.close();
    	}
    	else
    	{
    		if( mJongmokRegisterVC != null )
    		{
    			mJongmokRegisterVC.close();
    		}

    		if( mJongmokHistoryVC != null )
    		{
    			mJongmokHistoryVC.close();
    		}
    		
    		if( mJongmokInfoVC != null )
    		{
        		// The detail data is loaded before show, so the popup never appears with the
        		// previous item's values.
        		getSangseInfo();
        		mJongmokInfoVC.show();    			
    		}
    	}
    }
    
    /**
     * Toggles the history popup, using the same open-one-close-others rule as the title button.
     */
    private void jongmokHistoryBtnPressed()
    {
    	if( mJongmokHistoryVC == null )
    	{
    		mJongmokHistoryVC = new Theme_S_Jongmok_HistoryPopup(getContext());
    		mJongmokHistoryVC.setVisibility(GONE);
    	}
    	
    	if( mJongmokHistoryVC.getVisibility() == View.VISIBLE )
    	{
    		mJongmokHistoryVC.close();
    	}
    	else
    	{
    		if( mJongmokRegisterVC != null )
    		{
    			mJongmokRegisterVC.close();
    		}
    		
    		if( mJongmokInfoVC != null )
    		{
    			mJongmokInfoVC.close();
    		}
    		
    		if( mJongmokHistoryVC != null )
    		{
    			mJongmokHistoryVC.show();    			
    		}
    	}
    }
    
    /**
     * Opens the search screen with a one-shot handler. The handler expects the chosen code as a
     * String in msg.obj and requests that item through the manager, which later drives the redraw.
     */
    private void jongmokSearchBtnPressed()
    {
		App.getInstance().getMainStartActivity().getTTSUIMainFrameWnd().m_viewScreenSubView.showJongmokSearch(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				String code = (String) msg.obj;

				
				m_JongmokManager.sendRequestSelectedJongmok(code, 0, null);
			}
		}, 0);
		
		// The popups are hidden by setting their visibility directly, not through close(), so
		// nothing they do in close() runs on this path.
		if( mJongmokInfoVC != null )
		{
			mJongmokInfoVC.setVisibility(View.GONE);
		}
		
		if( mJongmokHistoryVC != null )
		{
			mJongmokHistoryVC.setVisibility(View.GONE);			
		}
		
		if( mJongmokRegisterVC != null )
		{
			mJongmokRegisterVC.setVisibility(View.GONE);
		}
    }
    
    /**
     * Toggles the register popup. App.mNewGwansim chooses which group manager is asked for its
     * group count. When that count is zero or below, the method returns, so the popup is not
     * opened and reloadData is not called.
     */
    public void jongmokKwansimBtnPressed()
    {
    	if( mJongmokRegisterVC == null )
    	{
    		mJongmokRegisterVC = new Theme_S_Jongmok_KwansimRegisterPopup(getContext());
    		mJongmokRegisterVC.setVisibility(View.GONE);
    	}
    	
    	if( mJongmokRegisterVC.getVisibility() == View.VISIBLE )
    	{
    		mJongmokRegisterVC.close();
    	}
    	else
    	{
    		if( App.mNewGwansim )
    		{
    			if( App.getInstance().getMainStartActivity().getNewGwansimManager().getGGroupCount() <= 0 )
    			{
    				return;
    			}
        		if( mJongmokHistoryVC != null )
        		{
        			mJongmokHistoryVC.close();
        		}
        		
        		if( mJongmokInfoVC != null )
        		{
        			mJongmokInfoVC.close();
        		}
        		
        		if( mJongmokRegisterVC != null )
        		{
        			mJongmokRegisterVC.show();    			
        		}
    		}
    		else
    		{
    			if( App.getInstance().getMainStartActivity().getKwansimManager().getKGroupCount() <= 0 )
    			{
    				return;
    			}
        		if( mJongmokHistoryVC != null )
        		{
        			mJongmokHistoryVC.close();
        		}
        		
        		if( mJongmokInfoVC != null )
        		{
        			mJongmokInfoVC.close();
        		}
        		
        		if( mJongmokRegisterVC != null )
        		{
        			mJongmokRegisterVC.show();    			
        		}
    		}
    		// Runs for both branches once the popup is shown, so it always lists the current
    		// groups.
    		mJongmokRegisterVC.reloadData();
    	}
    }
    
    /**
     * Builds the rows of the info popup for the current code and passes them to setSangseData. The
     * layout index is 0 for kinds 0–1, 1 for kind 2, 2 for kind 3 and 3 for kinds 4–6, and
     * updateSangseInfoRTData uses the same mapping. Callers must make sure mJongmokInfoVC exists.
     * For any other kind, nothing is sent.
     */
    private void getSangseInfo()
    {
    	String[] arrayTBLInfo;
    	String[] jmInfo;
    	MTSService service = App.getInstance().getService();
    	
    	String code = m_JongmokManager.getJongmokCode();
		String rohnRate = App.getInstance().getHyunjongmokManager().getCreditRate();
		String fullStr = null;
		
		String rateLabel = const_.S4(10128);
		String creditSeparator = const_.S4(10129);
		String creditLabel = const_.S4(10130);
		String capSuffix = const_.S4(10131);
		String rateSuffix = const_.S4(10132);
		String emptyMark = const_.S4(10133);
		
    	// The kind comes from the code through ViewUtil, not from the manager's
    	// getJongmokMarketGubun, so the two switches in this class can read different sources.
    	int marketGubun = ViewUtil.getMarketType(code);
    	switch(marketGubun)
    	{
				case 0:
				case 1:
				{
    		    	// Kinds 0 and 1 use 14 rows, and the other kinds use 10. Each index is a fixed
    		    	// row in the popup layout.
    		    	arrayTBLInfo = new String[14];
    		    	jmInfo = service.GetJongmokInfo(code, String.valueOf(6));
    		    	arrayTBLInfo[0] = ViewUtil.formatMarketName(ViewUtil.toInt(jmInfo[0]));
    		    	int marketClass = ViewUtil.toInt(jmInfo[0]);
    		    	// Row 1 depends on the market class in the first query: class 0 and class 10
    		    	// each format a value from a different query, and any other class gets a
    		    	// constant text.
    		    	if( marketClass == 0 )
    		    	{
    		    		arrayTBLInfo[1] = ViewUtil.formatPrimaryInfo(ViewUtil.toInt(service.GetJongmokInfo(code, String.valueOf(4))[0]));
    		    	}
    		    	else if( marketClass == 10 )
    		    	{
    		    		arrayTBLInfo[1] = ViewUtil.formatSecondaryInfo(ViewUtil.toInt(service.GetJongmokInfo(code, String.valueOf(5))[0]));
    		    	}
    		    	else
    		    	{
    		    		arrayTBLInfo[1] = const_.S4(10153);
    		    	}
    		    	
    		    	jmInfo = service.GetJongmokInfo(code, String.valueOf(11));
    		    	// Optional rows are shown only when the queried value is non-empty and differs
    		    	// from the constant empty mark. Otherwise the row is set to "", so the popup
    		    	// never receives a stale value.
    		    	if( jmInfo[0].length() > 0 && !jmInfo[0].equals("") && !jmInfo[0].equals(emptyMark) )
    		    	{
    					fullStr = creditLabel + jmInfo[0] + creditSeparator + rohnRate;
    					arrayTBLInfo[2] = fullStr;
    		    	}
    		    	else
    		    	{
    		    		arrayTBLInfo[2] = "";
    		    	}
    		    	
    		    	jmInfo = service.GetJongmokInfo(code, String.valueOf(13));
    		    	if( jmInfo[0].length() > 0 && !jmInfo[0].equals("") && !jmInfo[0].equals(emptyMark) )
    		    	{
    		    		fullStr = rateLabel + jmInfo[0] + rateSuffix;
    					arrayTBLInfo[3] = fullStr;
    		    	}
    		    	else
    		    	{
    		    		arrayTBLInfo[3] = "";
    		    	}
    		    	
    		    	jmInfo = service.GetJongmokInfo(code, String.valueOf(20));
    		    	String m_str_11 = NumberFormatter.formatNumber(jmInfo[0], 8192);
    		    	// The value is formatted with flag 8192, turned into an int and then given the
    		    	// unit suffix. Text that cannot be parsed shows whatever toInt returns for it.
    		    	arrayTBLInfo[4] = ViewUtil.toInt(m_str_11) + capSuffix;
    		    	
    		    	String m_str_5 = m_JongmokManager.getPER();
    		    	arrayTBLInfo[5] = m_str_5;
    		    	
    		    	String m_str_6 = m_JongmokManager.getPBR();
    		    	arrayTBLInfo[6] = m_str_6;
    		    	
    		    	String m_str_7 = m_JongmokManager.getBPS();
    		    	m_str_7 = NumberFormatter.formatNumber(m_str_7, 1);
    		    	arrayTBLInfo[7] = m_str_7;
    		    	
    		    	String m_str_8 = m_JongmokManager.getEPS();
    		    	m_str_8 = NumberFormatter.formatNumber(m_str_8, 1);
    		    	arrayTBLInfo[8] = m_str_8;
    		    	
    		    	String m_str_9 = m_JongmokManager.getGeoraeryang();
    		    	m_str_9 = NumberFormatter.formatNumber(m_str_9, 1);
    		    	arrayTBLInfo[9] = m_str_9;
    		    	
    		    	String m_str_10 = m_JongmokManager.getStartPrice();
    		    	m_str_10 = NumberFormatter.formatNumber(m_str_10, 1);
    		    	arrayTBLInfo[10] = m_str_10;
    		    	
    		    	String m_str_11_ = m_JongmokManager.getDownPrice();
    		    	m_str_11_ = NumberFormatter.formatNumber(m_str_11_, 1);
    		    	arrayTBLInfo[11] = m_str_11_;
    		    	
    		    	String m_str_12 = m_JongmokManager.getUpPrice();
    		    	m_str_12 = NumberFormatter.formatNumber(m_str_12, 1);
    		    	arrayTBLInfo[12] = m_str_12;
    		    	
    		    	jmInfo = service.GetJongmokInfo(code, String.valueOf(27));
    		    	if( jmInfo[0].length() > 0 && !jmInfo[0].equals("") && !jmInfo[0].equals(emptyMark) )
    		    	{
    		    		fullStr = const_.S4(10154) + jmInfo[0] + rateSuffix;
    		    		arrayTBLInfo[13] = fullStr;
    		    	}
    		    	else
    		    	{
    		    		arrayTBLInfo[13] = "";
    		    	}
    		    	
    		    	mJongmokInfoVC.setSangseData(0, arrayTBLInfo);
    		    	
    		    	break;
				}
				case 2:
				{
					arrayTBLInfo = new String[10];
			    	String jgChk = const_.S4(10150) + code;
			    	arrayTBLInfo[0] = service.GetExElwInfo(jgChk, String.valueOf(1))[0];
			    	
			    	arrayTBLInfo[1] = NumberFormatter.formatNumber(m_JongmokManager.getELWPrice(), 1);

			    	arrayTBLInfo[2] = m_JongmokManager.getELWChangeRate();
			    	arrayTBLInfo[3] = m_JongmokManager.getELWRemainDate() + const_.S4(10151);
			    	arrayTBLInfo[4] = NumberFormatter.formatNumber(m_JongmokManager.getHaveLP(), 1);
			    	arrayTBLInfo[5] = NumberFormatter.formatNumber(m_JongmokManager.getJusikNumber(), 1) + const_.S4(10152);
			    	arrayTBLInfo[6] = NumberFormatter.formatNumber(m_JongmokManager.getGeoraeryang(), 1);;
			    	arrayTBLInfo[7] = NumberFormatter.formatNumber(m_JongmokManager.getStartPrice(), 1);
			    	arrayTBLInfo[8] = NumberFormatter.formatNumber(m_JongmokManager.getDownPrice(), 1);
			    	arrayTBLInfo[9] = NumberFormatter.formatNumber(m_JongmokManager.getUpPrice(), 1);
			    	mJongmokInfoVC.setSangseData(1, arrayTBLInfo);
					break;
				}
				case 3:
				{
					arrayTBLInfo = new String[10];
					arrayTBLInfo[0] = m_JongmokManager.getTickerName();
					arrayTBLInfo[1] = NumberFormatter.formatNumber(m_JongmokManager.getNAV(), 513);
					
					String m_str_11 = NumberFormatter.formatNumber(service.GetJongmokInfo(code, String.valueOf(20))[0], 8192);
					arrayTBLInfo[2] = ViewUtil.toInt(m_str_11) + capSuffix;

			    	jmInfo = service.GetJongmokInfo(code, String.valueOf(11));
			    	if( jmInfo[0].length() > 0 && !jmInfo[0].equals("") && !jmInfo[0].equals(emptyMark) )
			    	{
						fullStr = creditLabel + jmInfo[0] + creditSeparator + rohnRate;
						arrayTBLInfo[3] = fullStr;
			    	}
			    	else
			    	{
			    		arrayTBLInfo[3] = "";
			    	}
			    	
			    	jmInfo = service.GetJongmokInfo(code, String.valueOf(13));
			    	if( jmInfo[0].length() > 0 && !jmInfo[0].equals("") && !jmInfo[0].equals(emptyMark) )
			    	{
			    		fullStr = rateLabel + jmInfo[0] + rateSuffix;
						arrayTBLInfo[4] = fullStr;
			    	}
			    	else
			    	{
			    		arrayTBLInfo[4] = "";
			    	}
			    	
			    	// Row 5 maps each of four constant codes to a label, and the first code maps
			    	// to "". A value that matches none of them leaves row 5 null.
			    	jmInfo = service.GetJongmokInfo(code, String.valueOf(21));
			    	if( jmInfo[0].equals(const_.S4(10141)) )
			    	{
			    		arrayTBLInfo[5] = "";
			    	}
			    	else if(jmInfo[0].equals(const_.S4(10142)) )
			    	{
			    		arrayTBLInfo[5] = const_.S4(10143);
			    	}
			    	else if(jmInfo[0].equals(const_.S4(10144)) )
			    	{
			    		arrayTBLInfo[5] = const_.S4(10145);
			    	}
			    	else if(jmInfo[0].equals(const_.S4(10146)) )
			    	{
			    		arrayTBLInfo[5] = const_.S4(10147);
			    	}
			    	else if(jmInfo[0].equals(const_.S4(10148)) )
			    	{
			    		arrayTBLInfo[5] = const_.S4(10149);
			    	}
			    	
			    	arrayTBLInfo[6] = NumberFormatter.formatNumber(m_JongmokManager.getGeoraeryang(), 1);;
			    	arrayTBLInfo[7] = NumberFormatter.formatNumber(m_JongmokManager.getStartPrice(), 1);
			    	arrayTBLInfo[8] = NumberFormatter.formatNumber(m_JongmokManager.getDownPrice(), 1);
			    	arrayTBLInfo[9] = NumberFormatter.formatNumber(m_JongmokManager.getUpPrice(), 1);
			    	
			    	mJongmokInfoVC.setSangseData(2, arrayTBLInfo);
					
					break;
				}
				case 4:
				case 5:
				case 6:
				{
					arrayTBLInfo = new String[10];
					arrayTBLInfo[0] = m_JongmokManager.getTickerName();
					arrayTBLInfo[1] = NumberFormatter.formatNumber(m_JongmokManager.getIV(), 513);
					
					String m_str_11 = NumberFormatter.formatNumber(service.GetJongmokInfo(code, String.valueOf(20))[0], 8192);
					arrayTBLInfo[2] = ViewUtil.toInt(m_str_11) + capSuffix;

			    	jmInfo = service.GetJongmokInfo(code, String.valueOf(11));
			    	if( jmInfo[0].length() > 0 && !jmInfo[0].equals("") && !jmInfo[0].equals(emptyMark) )
			    	{
						fullStr = creditLabel + jmInfo[0] + creditSeparator + rohnRate;
						arrayTBLInfo[3] = fullStr;
			    	}
			    	else
			    	{
			    		arrayTBLInfo[3] = "";
			    	}
			    	
			    	jmInfo = service.GetJongmokInfo(code, String.valueOf(13));
			    	if( jmInfo[0].length() > 0 && !jmInfo[0].equals("") && !jmInfo[0].equals(emptyMark) )
			    	{
			    		fullStr = rateLabel + jmInfo[0] + rateSuffix;
						arrayTBLInfo[4] = fullStr;
			    	}
			    	else
			    	{
			    		arrayTBLInfo[4] = "";
			    	}
			    	
			    	// Same mapping as the kind 3 case, but with three labelled codes and their own
			    	// constant strings.
			    	jmInfo = service.GetJongmokInfo(code, String.valueOf(21));
			    	if( jmInfo[0].equals(const_.S4(10134)) )
			    	{
			    		arrayTBLInfo[5] = "";
			    	}
			    	else if(jmInfo[0].equals(const_.S4(10135)) )
			    	{
			    		arrayTBLInfo[5] = const_.S4(10136);
			    	}
			    	else if(jmInfo[0].equals(const_.S4(10137)) )
			    	{
			    		arrayTBLInfo[5] = const_.S4(10138);
			    	}
			    	else if(jmInfo[0].equals(const_.S4(10139)) )
			    	{
			    		arrayTBLInfo[5] = const_.S4(10140);
			    	}
			    	arrayTBLInfo[6] = NumberFormatter.formatNumber(m_JongmokManager.getGeoraeryang(), 1);;
			    	arrayTBLInfo[7] = NumberFormatter.formatNumber(m_JongmokManager.getStartPrice(), 1);
			    	arrayTBLInfo[8] = NumberFormatter.formatNumber(m_JongmokManager.getDownPrice(), 1);
			    	arrayTBLInfo[9] = NumberFormatter.formatNumber(m_JongmokManager.getUpPrice(), 1);
			    	
			    	mJongmokInfoVC.setSangseData(3, arrayTBLInfo);
		    	
					break;
				}
				default:
					break;
    	}
    	
    }
    

	/**
	 * Acts only while the info popup is visible. It maps the code's market kind to the popup's
	 * layout index, using the same grouping as getSangseInfo, and passes -1 for other kinds.
	 */
	private void updateSangseInfoRTData()
	{
    	if( mJongmokInfoVC != null && mJongmokInfoVC.getVisibility() == View.VISIBLE )
    	{
    		int type = -1;
    		String code = m_JongmokManager.getJongmokCode();
    		int marketGubun = ViewUtil.getMarketType(code);
    		switch( marketGubun )
    		{
					case 0:
					case 1:
					{
						type = 0;
						break;
					}
					case 2:
					{
						type = 1;
						break;
					}
					case 3:
					{
						type = 2;
						break;
					}
					case 4:
					case 5:
					case 6:
					{
						type = 3;
						break;
					}
					default:
					{
						type = -1;
						break;
					}
    		}
    		mJongmokInfoVC.setSansgeRTData(type);
    	}
	}
    
	
	/**
	 * m_lOld_Val holds the last price shown, and new_val holds the latest one. Both are integers
	 * parsed from the manager's price text.
	 */
	public int m_lOld_Val = 0;
	public int new_val = 0;
    /**
     * Called on each real-time update. It slides the displayed values out and the new values in,
     * moving the way the price moved. A new AnimatorSet is made on every call.
     */
    private void startJongmokJisuAni()
    {
    	mTranslateAniSet = new AnimatorSet();
    	new_val = ViewUtil.toInteger(m_JongmokManager.getCurrentPrice());
    	int height = mJongmokDisplayL.getHeight();
    	
    	// A slide needs a laid-out view (height above 0) and a changed price. Otherwise the else
    	// branch just rewrites both views in place.
    	if( height > 0 && new_val != m_lOld_Val )
    	{
    		// Any slide still running is ended and detached, so its end callback does not swap the
    		// views again after the new slide starts.
    		if( mTranslateAni1 != null )
    		{
    			mTranslateAni1.end();
    			mTranslateAni1.removeAllListeners();
    			mTranslateAni1 = null;
    		}
    		
    		if( mTranslateAni2 != null )
    		{
    			mTranslateAni2.end();
    			mTranslateAni2.removeAllListeners(); 
    			mTranslateAni2 = null;
    		}
    		
    		// The new values go into the incoming view before it moves, so it arrives already
    		// showing them.
    		setJongmokJisuAniObject(mJongmokDisplayLAni);
    		
    		int startY, endY;
    		String aniProperty = const_.S4(10169);
    		// The current view slides out while the other one slides in from the opposite side
    		if( new_val < m_lOld_Val)
    		{
    			startY = 0;
    			endY = -height;
    			mTranslateAni1 = ObjectAnimator.ofFloat(mJongmokDisplayL, aniProperty, startY, endY);
    			mTranslateAni2 = ObjectAnimator.ofFloat(mJongmokDisplayLAni, aniProperty, height, 0);
    		}
    		else
    		{
    			startY = 0;
    			endY = height;
    			mTranslateAni1 = ObjectAnimator.ofFloat(mJongmokDisplayL, aniProperty, startY, endY);
    			mTranslateAni2 = ObjectAnimator.ofFloat(mJongmokDisplayLAni, aniProperty, -height, 0);
    		}
    		
    		// The baseline is updated at once rather than at the end, so a further update during
    		// the slide is compared with the price now being shown.
    		m_lOld_Val  = ViewUtil.toInteger(m_JongmokManager.getCurrentPrice());
    		
    		mTranslateAni1.setDuration(250);
    		mTranslateAni2.setDuration(250);
    		mTranslateAni2.addListener(new Animator.AnimatorListener()
    		{
       		   @Override
       	       public void onAnimationStart(Animator arg0) {}
       	       
       	       @Override
       	       public void onAnimationRepeat(Animator arg0) {}
       	       
       	       // When the slide ends, both views are rewritten with the latest values, then the
       	       // field references are swapped. The view now in place becomes mJongmokDisplayL, and
       	       // the one moved away becomes the next incoming view.
       	       @Override
       	       public void onAnimationEnd(Animator arg0) 
       	       {
       	           if( m_JongmokManager == null )
       	           {
       	               return;
       	           }
       	           
       	           setJongmokJisuAniObject(mJongmokDisplayL);
       	           setJongmokJisuAniObject(mJongmokDisplayLAni);
       	           
       	           DoubleStackedLabelView tmp = null;
       	           tmp = mJongmokDisplayL;
       	           mJongmokDisplayL = mJongmokDisplayLAni;
       	           mJongmokDisplayLAni = tmp;
       	       }
       	       
       	       @Override
       	       public void onAnimationCancel(Animator arg0) {}
    		});
    		// The incoming view is made visible before the slide, in case it was hidden.
    		mJongmokDisplayLAni.setVisibility(View.VISIBLE);
    		mTranslateAniSet.play(mTranslateAni1).with(mTranslateAni2);
    		mTranslateAniSet.start();
    	}
    	else
    	{
    		setJongmokJisuAniObject(mJongmokDisplayL);
    		setJongmokJisuAniObject(mJongmokDisplayLAni);
    	}
    }

    /**
     * Writes the manager's current price, change, rate and volume into the given view, then
     * refreshes the arrow image. Each call reads all values fresh from the manager.
     */
    private void setJongmokJisuAniObject(DoubleStackedLabelView _jongmokDisplayL)
    {
    	String sibga = NumberFormatter.formatNumber(m_JongmokManager.getCurrentPrice(), 8705);
    	String daebi = NumberFormatter.formatNumber(m_JongmokManager.getJeonIlDaebi(), 8705);
        String rate = NumberFormatter.formatNumber(m_JongmokManager.getUpDownRate(), 16897);
        String kiho = m_JongmokManager.getJeonIlDaebiSign();
        String chegul = NumberFormatter.formatNumber(m_JongmokManager.getGeoraeryang(), 8705);
        
        _jongmokDisplayL.setType(1);
        _jongmokDisplayL.setUpLabel(sibga + const_.S4(10167), daebi, rate + const_.S4(10168), chegul, ViewUtil.toInteger(kiho), m_JongmokManager.getUpDownRate(), true);
        setAppleView(ViewUtil.toFloat(m_JongmokManager.getUpDownRate()), ViewUtil.toInteger(kiho));
    }
    
    // Picks the theme image by the price sign and the size of the rate change
    private void setAppleView(float rate, int kiho)
    {
    	int iconID = Res.drawable.ticker_updnarrow;
    	// Sign values 4 and 1 choose the strongest arrows whatever the rate is. For any other
    	// sign, the rate bands below decide.
    	if(kiho == 4)
    	{
    		iconID = Res.drawable.ticker_dnarrow4;
    	}
    	else if(kiho == 1)
    	{
    		iconID = Res.drawable.ticker_uparrow4;
    	}
    	else
    	{
    		// The bounds are strict. A rate of 7.3 gives uparrow2, exactly 5.1 gives uparrow1, and
    		// anything from -0.01 to 0.01 gives ticker_updnarrow.
    		if(rate > 10.1f)
    		{
    			iconID = Res.drawable.ticker_uparrow3;
    		}
    		else if(rate > 5.1f)
    		{
    			iconID = Res.drawable.ticker_uparrow2;
    		}
    		else if(rate > 0.01f)
    		{
    			iconID = Res.drawable.ticker_uparrow1;
    		}
    		else if(rate < -10.1f)
    		{
    			iconID = Res.drawable.ticker_dnarrow3;
    		}
    		else if(rate < -5.1f)
    		{
    			iconID = Res.drawable.ticker_dnarrow2;
    		}
    		else if(rate < -0.01f)
    		{
    			iconID = Res.drawable.ticker_dnarrow1;
    		}
    		else
    		{
    			iconID = Res.drawable.ticker_updnarrow;
    		}
    	}
    	mJongmokImageView.setBackgroundDrawable(App.getInstance().getThemeManager().getDrawable(iconID));
    }
    
	/**
	 * Collects badge icon ids in a fixed priority order from flags in the service's item data and
	 * from the global record, then shows the first two. Because of this order, an earlier match
	 * always displaces a later one.
	 */
	private void setJongMokBunryuIcon(String _jongmokCode)
	{
		int index = -1;
		MTSService service = App.getInstance().getService();
		
		Object[] x = {6, 8, 9, 10, 11, 23, 21, 27};
		
		String m_JongmokBunryu = const_.S4(10157);
		// One query returns one value for each of the eight field numbers in x, formatted through
		// a constant pattern. The indexes of jmInfo below follow that order.
		String[] jmInfo = service.GetJongmokInfo(_jongmokCode, String.format(m_JongmokBunryu , x));
		ArrayList <Integer> arrayID = new ArrayList<Integer>();
		
		
        // Both badges are cleared first, so a code with no data or no flags never keeps the
        // previous item's icons.
        mJongmokBunryu1.setBackgroundDrawable(null);
        mJongmokBunryu2.setBackgroundDrawable(null);
        
		if(jmInfo == null)
		{
			return;
		}
		
		// A global record is used only when the stock list exists and indexOfCode finds the code
		// (index above -1). Otherwise rec stays null and the service flags alone decide.
		int gwansimGroup = App.getInstance().getGlobalData().indexOfCode(_jongmokCode);
		StringRecord rec = null;
		if(App.getInstance().getGlobalData().stockItems != null)
		{
			if(gwansimGroup > -1)
			{
				index = gwansimGroup;
				rec = App.getInstance().getGlobalData().stockItems.get(index);
			}
		}
		
		int id, state;
		int marketGubun = ViewUtil.toInteger(jmInfo[0]);
		// Kind 3 makes a second service query. Two constant results choose icons 17 and 19. Values
		// 5 and 6 choose 20/16 and 22/18 by bit 0x40 of jmInfo[1].
		if( marketGubun == 3 )
		{
			String code = m_JongmokManager.getJongmokCode();
			MTSService service_for_elw = App.getInstance().getService();
			String jgChk = const_.S4(10158) + code;
			x = new Object[]{2};
	    	m_JongmokBunryu = const_.S4(10159);
	    	String[] jmElwInfo = service_for_elw.GetExElwInfo(jgChk, String.format(m_JongmokBunryu , x));
	    	if( jmElwInfo[0].equals(const_.S4(10160)))
	    	{
	    		id = R.drawable.ticker_jongmok_icon_17;
	    		arrayID.add(id);
	    	}
	    	else if( jmElwInfo[0].equals(const_.S4(10161)))
	    	{
	    		id = R.drawable.ticker_jongmok_icon_19;
	    		arrayID.add(id);
	    	}
	    	else
	    	{
		    	if( ViewUtil.toInteger(jmElwInfo[0]) == 5)
		    	{
		    		
		    		if( (ViewUtil.toInteger(jmInfo[1]) & 0x40) > 0 )
		    		{
		    			id = R.drawable.ticker_jongmok_icon_20;
		    		}
		    		else
		    		{
		    			id = R.drawable.ticker_jongmok_icon_16;
		    		}
		    		
		    		arrayID.add(id);
		    	}
		    	else if( ViewUtil.toInteger(jmElwInfo[0]) == 6)
		    	{
		    		if( (ViewUtil.toInteger(jmInfo[1]) & 0x40) > 0 )
		    		{
		    			id = R.drawable.ticker_jongmok_icon_22;
		    		}
		    		else
		    		{
		    			id = R.drawable.ticker_jongmok_icon_18;
		    		}
		    		arrayID.add(id);
		    	}
	    	}
		}
		
		
		// For example, jmInfo[1] = "72" (64 + 8) has bit 0x40 set, so icon_01 is added here. Bit
		// 0x08 adds icon_06 further down, and bit 0x20 is clear.
		state = (ViewUtil.toInteger(jmInfo[1]) & 0x40);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_01;
			arrayID.add(id);
		}

		// When a global record exists, its status flag (value8, which a stock notice sets to a
		// fixed value) being 1 replaces the 0x20 bit of jmInfo[1] for this badge.
		state = (ViewUtil.toInteger(jmInfo[1]) & 0x20);
		if(rec != null)
		{
			state = (ViewUtil.toInteger(rec.value8) == 1) ? 1 : 0;
		}
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_02;
			arrayID.add(id);
		}
		// Bits 0x08, 0x04, 0x02 and 0x01 of jmInfo[3] each add their own icon, in that order.
		state = (ViewUtil.toInteger(jmInfo[3]) & 0x08);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_24;
			arrayID.add(id);
		}
		
		state = (ViewUtil.toInteger(jmInfo[3]) & 0x04);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_03;
			arrayID.add(id);
		}

		state = (ViewUtil.toInteger(jmInfo[3]) & 0x02);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_04;
			arrayID.add(id);
		}

		state = (ViewUtil.toInteger(jmInfo[3]) & 0x01);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_05;
			arrayID.add(id);
		}
		
		// Kinds 8 and 60, 70 or 90 each add one icon, and jmInfo[6] == 1 picks which of the pair.
		if( ViewUtil.toInteger(jmInfo[0]) == 8)
		{
			if( ViewUtil.toInteger(jmInfo[6]) == 1 )
			{
				id = R.drawable.ticker_jongmok_icon_21;
			}
			else
			{
				id = R.drawable.ticker_jongmok_icon_23;
			}
			
    		arrayID.add(id);
		}
		
    	if( ViewUtil.toInteger(jmInfo[0]) == 60 
    			|| ViewUtil.toInteger(jmInfo[0]) == 70 
    			|| ViewUtil.toInteger(jmInfo[0]) == 90 )
    	{
    		if( ViewUtil.toInteger(jmInfo[6]) == 1 )
			{
				id = R.drawable.ticker_jongmok_icon_37;
			}
			else
			{
				id = R.drawable.ticker_jongmok_icon_36;
			}
			
    		arrayID.add(id);
    	}
		
		state = (ViewUtil.toInteger(jmInfo[1]) & 0x08);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_06;
			arrayID.add(id);
		}

		state = (ViewUtil.toInteger(jmInfo[1]) & 0x80);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_07;
			arrayID.add(id);
		}
		
		state = (ViewUtil.toInteger(jmInfo[1]) & 0x02);
		if(state > 0)
		{
			id = R.drawable.ticker_jongmok_icon_08;
			arrayID.add(id);
		}
		// At most one of icons 09, 10 and 11 is added: the first of jmInfo[5] == 49, a constant
		// match on jmInfo[4], or bit 0x01 of jmInfo[1] wins.
		if(ViewUtil.toInteger(jmInfo[5]) == 49)
		{
			// The length check guards jmInfo[7]. The "_2" variant is used only when that eighth
			// value equals one of four constant strings.
			id = (jmInfo.length > 7 && (jmInfo[7].equals(const_.S4(10164)) 
					|| jmInfo[7].equals(const_.S4(10165))
					|| jmInfo[7].equals(const_.S4(10163))
					|| jmInfo[7].equals(const_.S4(10162))))
					? R.drawable.ticker_jongmok_icon_09_2 : R.drawable.ticker_jongmok_icon_09;
			arrayID.add(id);
		}
		else if( jmInfo[4].equals(const_.S4(10166)))
		{
			id = (jmInfo.length > 7 && (jmInfo[7].equals(const_.S4(10164)) 
					|| jmInfo[7].equals(const_.S4(10165))
					|| jmInfo[7].equals(const_.S4(10163))
					|| jmInfo[7].equals(const_.S4(10162))))
					? R.drawable.ticker_jongmok_icon_10_2 : R.drawable.ticker_jongmok_icon_10;
			arrayID.add(id);
		}
		else if((ViewUtil.toInteger(jmInfo[1]) & 0x01) > 0)
		{
			id = (jmInfo.length > 7 && (jmInfo[7].equals(const_.S4(10164)) 
					|| jmInfo[7].equals(const_.S4(10165))
					|| jmInfo[7].equals(const_.S4(10163))
					|| jmInfo[7].equals(const_.S4(10162))))
					? R.drawable.ticker_jongmok_icon_11_2 : R.drawable.ticker_jongmok_icon_11;
			
			arrayID.add(id);
		}
		
		// Last in priority is one icon by kind: 0 gives icon 12, 10 to 20 inclusive gives icon 13,
		// and 30 gives icon 14.
		if(ViewUtil.toInteger(jmInfo[0]) == 0)
		{
			id = R.drawable.ticker_jongmok_icon_12;
			arrayID.add(id);
		}
		else if(ViewUtil.toInteger(jmInfo[0]) >= 10 && ViewUtil.toInteger(jmInfo[0]) <= 20)
		{
			id = R.drawable.ticker_jongmok_icon_13;
			arrayID.add(id);
		}
		else if(ViewUtil.toInteger(jmInfo[0]) == 30)
		{
			id = R.drawable.ticker_jongmok_icon_14;
			arrayID.add(id);
		}
		
		// Only the first two collected icons are shown
		if(arrayID.size() > 0)
		{
			id = arrayID.get(0);
			mJongmokBunryu1.setBackgroundDrawable(getResources().getDrawable(id));
		}
		
		if(arrayID.size() > 1)
		{
			id = arrayID.get(1);
			mJongmokBunryu2.setBackgroundDrawable(getResources().getDrawable(id));
		}
	}

	
	/**
	 * Sets up the view. The manager is taken before super.loadSubviews and the layout is inflated
	 * into this view (attach true). Then the widgets are bound and themed, the global handler is
	 * registered, the first request is sent when the code has 6 characters, and this view becomes
	 * the real-time listener.
	 */
	@Override
	public void loadSubviews()
	{
		m_JongmokManager = App.getInstance().getMainStartActivity().mHyunjongmokManager;
		
		super.loadSubviews();
		ThemeManager thisTheme = App.getInstance().getThemeManager();
		
		// The system service name is a constant string, and the result is cast to LayoutInflater.
		LayoutInflater Inflater = (LayoutInflater)getContext().getSystemService(const_.S4(10171));
		Inflater.inflate(R.layout.screensubviews_paris_jongmok_paris_s_jongmok, this, true);
		
		mJongmokTitle = (DoubleStackedLabelView) findViewById(R.id.jongmokTitle);
		mJongmokTitle.setType(0);
		mJongmokTitle.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				jongmokTitlePressed();
			}
		});
		
		LinearLayout jongmok_up = (LinearLayout) findViewById(R.id.jongmok_up);
		jongmok_up.setBackgroundDrawable(thisTheme.getDrawable(Res.drawable.jongmokbg_up));
		mJongmokDisplayL = (DoubleStackedLabelView) findViewById(R.id.jongmokDisplayL);
		mJongmokDisplayLAni = (DoubleStackedLabelView) findViewById(R.id.jongmokDisplayLAni);
		
		mJongmokHistory = (LUIButton) findViewById(R.id.jongmokHistory);
		mJongmokHistory.setBackgroundDrawable(thisTheme.getDrawable(Res.drawable.ticker_historyicon));
		mJongmokHistory.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
		            jongmokHistoryBtnPressed();
			}
		});
		
		mJongmokBunryu1 = (ImageView) findViewById(R.id.jongmokBunryu1);
		mJongmokBunryu2 = (ImageView) findViewById(R.id.jongmokBunryu2);
		
		mJongmokSearchBtn = (LUIButton) findViewById(R.id.jongmokSearchBtn);
		mJongmokSearchBtn.setBackgroundDrawable(thisTheme.getDrawable(Res.drawable.ticker_searchicon));
		mJongmokSearchBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				
				jongmokSearchBtnPressed();
			}
		});
		
		m_jongmokTickerLayout = (LinearLayout) findViewById(R.id.jongmok_middle);
		m_jongmokTickerLayout.setBackgroundDrawable(thisTheme.getDrawable(Res.drawable.jongmokbg_middle));
		mJongmokImageView = (LUIImageView) findViewById(R.id.jongmokImageView);
		
		m_UALayout = (LinearLayout) findViewById(R.id.ua_layout);
		m_UALayout.setBackgroundDrawable(thisTheme.getDrawable(Res.drawable.jongmokbg_dn_ua));
		// Read after inflation and before anything is hidden, so it holds the weight set in the
		// layout file.
		m_fUAWeight = ViewUtil.getViewWeight(m_UALayout);
		
		m_UANameLabel = (LUILabel)findViewById(R.id.ua_name);
		m_UANameLabel.setTextColor(thisTheme.getColor(Res.color.db_jongmok_name_elw_text)); 
		m_UANameLabel.setSingleLineType(true, 0);
		ViewUtil.setTextSize(m_UANameLabel, 13);
		
		m_UAPriceLabel = (LUILabel)findViewById(R.id.ua_price);
		m_UAPriceLabel.setSingleLineType(true, 0);
		ViewUtil.setTextSize(m_UAPriceLabel, 13);
		
		m_UAKihoImg = (ImageView)findViewById(R.id.ua_kiho);
		m_UAKihoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		m_UADaebiLabel = (LUILabel)findViewById(R.id.ua_daebi);
		m_UADaebiLabel.setSingleLineType(true, 0);
		ViewUtil.setTextSize(m_UADaebiLabel, 13);
		
		m_UARateLabel = (LUILabel)findViewById(R.id.ua_rate);
		m_UARateLabel.setSingleLineType(true, 0);
		ViewUtil.setTextSize(m_UARateLabel, 13);
		
		m_UAGeoraeLabel = (LUILabel)findViewById(R.id.ua_georae);
		m_UAGeoraeLabel.setTextColor(thisTheme.getColor(Res.color.db_jongmok_georae_text));
		m_UAGeoraeLabel.setSingleLineType(true, 0);
		ViewUtil.setTextSize(m_UAGeoraeLabel, 13);		
		
        // The handler is assigned to mNotiHandler as it is registered, so the same instance can be
        // unregistered later.
        App.getInstance().getMainStartActivity().globalNoti.registerHandler(mNotiHandler = new Handler(){
            @Override
            public void handleMessage(final Message msg) 
            {
                switch (msg.what) 
                {
                    // 1001 plays the change animation, which redraws through jongmokChanged. It
                    // also hides the info and register popups and reloads the history popup, which
                    // may stay open.
                    case 1001:
                    {
                        StartObjectAnimation();
                        
                    	if( mJongmokInfoVC != null )
                    	{
                    		mJongmokInfoVC.setVisibility(View.GONE);
                    	}
                    	
                    	if( mJongmokRegisterVC != null )
                    	{
                    		mJongmokRegisterVC.setVisibility(View.GONE);
                    	}
                    	
                    	if( mJongmokHistoryVC != null )
                    	{
                    		mJongmokHistoryVC.reloadData();
                    	}
                        
                        break;
                    }
                    // 1007 asks the manager to resend its current request. 1027 rebuilds only the
                    // badge icons.
                    case 1007:
                    {
                    	m_JongmokManager.resendRequestSelectedJongmok();
                    	break;
                    }
                    case 1027:
                    {
                    	setJongMokBunryuIcon(m_JongmokManager.getJongmokCode());
                        break;
                    }
                }
            }
        });
        
        String jongmokCode = m_JongmokManager.getJongmokCode();
        
        // A first request is sent only for a code of exactly six characters. An empty or
        // other-length code waits until an item is chosen.
        if(jongmokCode.length() == 6)
            m_JongmokManager.sendRequestSelectedJongmok(jongmokCode, 0, null);
        
        // Registered last, so real-time callbacks arrive only after every label and the handler
        // are set up.
        m_JongmokManager.setJongmokControlRTDataListener(this);
        
	}

	/**
	 * Detaches from the manager and nulls it, so callbacks already scheduled return early. It then
	 * unregisters the notification handler and removes the inflated views before the base class
	 * teardown.
	 */
	@Override
	public void unLoadSubViews() 
	{
		if( m_JongmokManager != null )
		{
			m_JongmokManager.setJongmokControlRTDataListener(null);
			m_JongmokManager = null;
		}
		
		App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(mNotiHandler);
		removeAllViews();
		
		super.unLoadSubViews();
	}
	
	/**
	 * Hides every popup that exists by setting its visibility. Popups never created stay null.
	 */
	public void closePopup()
	{
		if( mJongmokHistoryVC != null )
		{
			mJongmokHistoryVC.setVisibility(View.GONE);
		}
		
		if( mJongmokInfoVC != null )
		{
			mJongmokInfoVC.setVisibility(View.GONE);
		}
		
		if( mJongmokRegisterVC != null )
		{
			mJongmokRegisterVC.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A price update first slides the display, then refreshes the info popup's live data if it is
	 * open.
	 */
	@Override
	public void onJongmokRTDataUpdate() 
	{
		startJongmokJisuAni();
		updateSangseInfoRTData();
	}

	/**
	 * Related ticker updates refresh only the row labels. They do not change whether the row is
	 * shown.
	 */
	@Override
	public void onAdditionalRTDataUpdate() 
	{
		updateUAData();
	}

	/**
	 * Returns the stored weight while the row is visible, and 0 otherwise. jongmokChanged relies
	 * on this to tell whether the row is showing.
	 */
	public float getUAWeight() 
	{
		if( m_UALayout.getVisibility() == View.VISIBLE )
		{
			return m_fUAWeight;
		}
		return 0.0f;
	}
	
	/**
	 * NAV updates refresh only the open info popup. The main display is left alone.
	 */
	@Override
	public void onNAVRTDataUpdate() 
	{
		updateSangseInfoRTData();
	}
}
