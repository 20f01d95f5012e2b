/*
 * Shows a full-screen popup of up to three arrow images around a parent view and turns a tap or
 * drag on them into one integer sent to an expand listener. setUpWithExpandArrowPopup stores the
 * allowed directions and expand states, places the vertical, horizontal and diagonal arrow views
 * beside the parent using window-coordinate margins, and builds the PopupWindow; show then
 * displays it at the window's top-left. onTouch is attached to the background and all three arrows
 * and follows one gesture. ACTION_DOWN stores the start point, ACTION_MOVE fixes a direction and
 * highlights its arrow, and ACTION_UP sends either the previous expand state or a signature from
 * makeExpandSigFrom, then dismisses. The flags isTap, isDrag and isDirSet carry state between
 * these phases and are reset by init and dismiss.
 */
package kr.co.prilevio.kiwoomherot.Controls.SUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ScreenScale;

/**
 * setUpWithExpandArrowPopup must run before show, because until then m_parentView is null and show
 * returns at once. The listener is optional, since every send checks it for null first.
 */
public class SUITitleExpandArrowPopup extends FrameLayout implements View.OnTouchListener
{
	/*
	 * interface for theme expand
	 */
	//	**********************
 public interface Theme_ExpandListener 
 {
		// up, down, left right, leftup, rightup, rightdown, leftdown 요청시 호출되는 함수 매개변수는 set되는 layout sig 
	 public void sendExpandRequest(int _layoutSig);		
 }
	//	**********************
	
	public int m_horizontalNormalArrowImageID;
	/**
	 * These fields and the horizontal one hold the resting image last given to each shared arrow
	 * view in setUpWithExpandArrowPopup, so drawDraggingArrow can restore all three before
	 * highlighting one.
	 */
	public int m_verticalNormalArrowImageID;
	public int m_diagonalNormalArrowImageID;
	
	/**
	 * Event time of the last ACTION_DOWN; ACTION_UP applies a 500 ms limit to it when a drag never
	 * settled on a direction.
	 */
	public long m_popupStartTime;
	
	public ImageView m_arrowHorizontal;
	public ImageView m_arrowVertical;
	public ImageView m_arrowDiagonal;
	
	public FrameLayout m_bg;
	
	public View m_arrowView;
	public View m_parentView;
	
	public PopupWindow m_arrowPopup;
	
	/**
	 * Set only by show and cleared only by dismiss; dismiss does nothing while it is false.
	 */
	public boolean m_isShow;
	
	/**
	 * The current state chooses the branch in makeExpandSigFrom and gates tap requests; the
	 * previous state is the value a tap sends back.
	 */
	public int m_currentExpandState;
	public int m_previousExpandState;
	
	public Theme_ExpandListener m_listener;
	
	/**
	 * Gesture start in the coordinates of the view that got ACTION_DOWN; dismiss zeroes it.
	 */
	public float m_touchX;
	public float m_touchY;
	
	public double m_distancePoints;
	
	/**
	 * Direction code 1 to 8 picked during ACTION_MOVE; ACTION_UP sends a signature only if the
	 * release direction still equals it.
	 */
	public int m_touchDirAngle;
	/**
	 * Caller-owned array; only its first CWND_MAX_EXPANDABLE_DIR entries are read, and codes
	 * outside 1 to 8 are skipped when arrows are placed.
	 */
	public int[] m_showExpandDirA;
	
	public boolean isDirSet;
	public boolean isTap;
	public boolean isDrag;
	
	/**
	 * Raw defaults that setArrowImageResource overwrites with scaled sizes during init, so every
	 * later calculation sees the scaled values.
	 */
	public int ARROW_IMAGE_LONG = 78;
	public int ARROW_IMAGE_SHORT = 59;
	public int ARROW_IMAGE_DIAGONAL_W = 66;
	public int ARROW_IMAGE_DIAGONAL_H = 67;
	public static final int ARROW_IMAGE_DIAGONAL_POS_GAP = 20;
	
	/**
	 * Computed here from the defaults (78 - 66 = 12 and 78 - 67 = 11) and computed again after
	 * scaling.
	 */
	public int ARROW_IMAGE_GAP_W = ARROW_IMAGE_LONG - ARROW_IMAGE_DIAGONAL_W;
	public int ARROW_IMAGE_GAP_H = ARROW_IMAGE_LONG - ARROW_IMAGE_DIAGONAL_H;
	
	/**
	 * Minimum finger travel, in MotionEvent pixels, needed before a drag direction is chosen or
	 * kept.
	 */
	public static final int MIN_DISTANCE_FOR_EXPAND_BTN_INPUT = 10;
	
	/**
	 * Filled in setArrowImageResource; for direction codes 1 to 8 in order, suffix _1 is the
	 * resting image and _2 the image shown while that direction is dragged.
	 */
	public int EXPAND_ARROW_IMG_RES_ID_1_1;
	public int EXPAND_ARROW_IMG_RES_ID_1_2;
	
	
	public int EXPAND_ARROW_IMG_RES_ID_2_1;
	public int EXPAND_ARROW_IMG_RES_ID_2_2;
	
	public int EXPAND_ARROW_IMG_RES_ID_3_1;
	public int EXPAND_ARROW_IMG_RES_ID_3_2;
	
	public int EXPAND_ARROW_IMG_RES_ID_4_1;
	public int EXPAND_ARROW_IMG_RES_ID_4_2;
	
	public int EXPAND_ARROW_IMG_RES_ID_5_1;
	public int EXPAND_ARROW_IMG_RES_ID_5_2;
	
	public int EXPAND_ARROW_IMG_RES_ID_6_1;
	public int EXPAND_ARROW_IMG_RES_ID_6_2;
	
	public int EXPAND_ARROW_IMG_RES_ID_7_1;
	public int EXPAND_ARROW_IMG_RES_ID_7_2;
	
	public int EXPAND_ARROW_IMG_RES_ID_8_1;
	public int EXPAND_ARROW_IMG_RES_ID_8_2;
	
	public static final int EXPANDIBLE_NONE = 0;
	public static final int EXPANDIBLE_HORI = 1;
	public static final int EXPANDIBLE_VERT = 2;
	public static final int EXPANDIBLE_BOTH = 3;
	
	/**
	 * Codes run clockwise from North = 1, so odd codes are straight directions and even codes are
	 * diagonals; makeExpandSigFrom branches on that parity.
	 */
	public static final int ChildWndExpandableToNorth = 1;
	public static final int ChildWndExpandableToNorThEast = 2;
	public static final int ChildWndExpandableToEast = 3;
	public static final int ChildWndExpandableToEastSouth = 4;
	public static final int ChildWndExpandableToSouth = 5;
	public static final int ChildWndExpandableToSouthWest = 6;
	public static final int ChildWndExpandableToWest = 7;
	public static final int ChildWndExpandableToWestNorth = 8;
	
	/**
	 * Number of entries read from the direction array in both checkAnglePossible and
	 * setUpWithExpandArrowPopup, so callers must pass at least this many.
	 */
	public static final int CWND_MAX_EXPANDABLE_DIR = 3;
	
	public int m_cWndExpandStartLoc;
	
	public SUITitleExpandArrowPopup(Context context)
	{
		super(context);
		
		init(context);
	}
	
	public SUITitleExpandArrowPopup(Context context, AttributeSet attrs)
	{	
		super(context, attrs);
		
		init(context);
	}
	
	public SUITitleExpandArrowPopup(Context context, AttributeSet attrs, int defStyle)
	{	
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	// private functions---------------------------
	
	private void setArrowImageResource()
	{
		// The gaps must be recomputed after the sizes, or the margin arithmetic in
		// setUpWithExpandArrowPopup would mix raw and scaled values.
		ARROW_IMAGE_LONG = ScreenScale.toScaledMin(78);
		ARROW_IMAGE_SHORT = ScreenScale.toScaledMin(59);
		ARROW_IMAGE_DIAGONAL_W = ScreenScale.toScaledX(66);
		ARROW_IMAGE_DIAGONAL_H = ScreenScale.toScaledY(67);
		
		ARROW_IMAGE_GAP_W = ARROW_IMAGE_LONG - ARROW_IMAGE_DIAGONAL_W;
		ARROW_IMAGE_GAP_H = ARROW_IMAGE_LONG - ARROW_IMAGE_DIAGONAL_H;
		
		// Literal resource ids that are later resolved through the theme manager's getDrawable.
		EXPAND_ARROW_IMG_RES_ID_1_1 = 268435621;
		EXPAND_ARROW_IMG_RES_ID_1_2 = 268435622;
		
		EXPAND_ARROW_IMG_RES_ID_2_1 = 268435623;
		EXPAND_ARROW_IMG_RES_ID_2_2 = 268435624;
		
		EXPAND_ARROW_IMG_RES_ID_3_1 = 268435625;
		EXPAND_ARROW_IMG_RES_ID_3_2 = 268435626;
		
		EXPAND_ARROW_IMG_RES_ID_4_1 = 268435627;
		EXPAND_ARROW_IMG_RES_ID_4_2 = 268435628;
		
		EXPAND_ARROW_IMG_RES_ID_5_1 = 268435629;
		EXPAND_ARROW_IMG_RES_ID_5_2 = 268435630;
		
		EXPAND_ARROW_IMG_RES_ID_6_1 = 268435631;
		EXPAND_ARROW_IMG_RES_ID_6_2 = 268435632;
		
		EXPAND_ARROW_IMG_RES_ID_7_1 = 268435633;
		EXPAND_ARROW_IMG_RES_ID_7_2 = 268435634;
		
		EXPAND_ARROW_IMG_RES_ID_8_1 = 268435635;
		EXPAND_ARROW_IMG_RES_ID_8_2 = 268435636;
		
		// Sizes the three views from the same raw numbers as the constants: vertical is short by
		// long, horizontal is long by short, diagonal is 66 by 67.
		FrameLayout.LayoutParams vLp = (FrameLayout.LayoutParams)m_arrowVertical.getLayoutParams();
		vLp.width = ScreenScale.toScaledX(59);
		vLp.height = ScreenScale.toScaledY(78);
		m_arrowVertical.setLayoutParams(vLp);
		
		FrameLayout.LayoutParams hLp = (FrameLayout.LayoutParams)m_arrowHorizontal.getLayoutParams();
		hLp.width = ScreenScale.toScaledX(78);
		hLp.height = ScreenScale.toScaledY(59);
		m_arrowHorizontal.setLayoutParams(hLp);
		
		FrameLayout.LayoutParams dLp = (FrameLayout.LayoutParams)m_arrowDiagonal.getLayoutParams();
		dLp.width = ScreenScale.toScaledX(66);
		dLp.height = ScreenScale.toScaledY(67);
		m_arrowDiagonal.setLayoutParams(dLp);
	}
	
	private void init(Context _context)
	{
		// Inflates the layout into this view before the lookups; setArrowImageResource must run
		// last because it reads the arrow views' layout params.
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(const_.S3(8926));
		m_arrowView = inflater.inflate(R.layout.sui_paris_titleexpandarrowpopup,this);
		
		m_bg = (FrameLayout)findViewById(R.id.arrowImageBG);
		
		m_arrowVertical = (ImageView)findViewById(R.id.arrowVertical);
		m_arrowHorizontal = (ImageView)findViewById(R.id.arrowHorizontal);
		m_arrowDiagonal = (ImageView)findViewById(R.id.arrowDiagonal);
		
		// Making the views clickable lets their own touch handling take ACTION_DOWN after onTouch
		// returns false, so the rest of the gesture reaches this listener.
		m_bg.setClickable(true);
		m_arrowVertical.setClickable(true);
		m_arrowHorizontal.setClickable(true);
		m_arrowDiagonal.setClickable(true);
		
		m_bg.setOnTouchListener(this);
		m_arrowVertical.setOnTouchListener(this);
		m_arrowHorizontal.setOnTouchListener(this);
		m_arrowDiagonal.setOnTouchListener(this);
		
		isDirSet = false;
		isTap = false;
		isDrag = false;
		
		setArrowImageResource();
	}
	
	// returns the layout signature sent to the expand listener
	private int makeExpandSigFrom(int Endangle)
	{
		int sig = 0;
		
		if( m_currentExpandState == EXPANDIBLE_NONE )
		{
			if( Endangle%2 == 0 )
			{
				if( Endangle == ChildWndExpandableToNorThEast )
					sig = 18;
				else if( Endangle == ChildWndExpandableToEastSouth )
					sig = 34;
				else if( Endangle == ChildWndExpandableToSouthWest )
					sig = 33;
				else if( Endangle == ChildWndExpandableToWestNorth )
					sig = 17;
			}
			else
			{
				if( Endangle == ChildWndExpandableToNorth )
					sig = 16;
				else if( Endangle == ChildWndExpandableToEast )
					sig = 2;
				else if( Endangle == ChildWndExpandableToSouth )
					sig = 32;
				else if( Endangle == ChildWndExpandableToWest )
					sig = 1;
			}
		}
		else
		{
			// For example, North with a start location of EXPANDIBLE_VERT yields 18, and with any
			// other start location yields 17.
			if( Endangle == ChildWndExpandableToNorth )
			{
				if( m_cWndExpandStartLoc == EXPANDIBLE_VERT )
					sig = 18;
				else 
					sig = 17;
			}
			else if( Endangle == ChildWndExpandableToEast )
			{
				if( m_cWndExpandStartLoc == EXPANDIBLE_NONE )
					sig = 34;
				else 
					sig = 18;
			}
			else if( Endangle == ChildWndExpandableToSouth )
			{
				if( m_cWndExpandStartLoc == EXPANDIBLE_NONE )
					sig = 34;
				else 
					sig = 33;
			}
			else if( Endangle == ChildWndExpandableToWest )
			{
				if( m_cWndExpandStartLoc == EXPANDIBLE_HORI )
					sig = 33;
				else 
					sig = 17;
			}
		}
		
		return sig;
	}
	
	/**
	 * Takes the slope dy/dx and compares it with tangents of multiples of pi/8 to choose an axis
	 * band, then uses the sign of dx or dy to choose between the two opposite codes. Callers pass
	 * y values already flipped so that upward movement is positive.
	 */
	private int getTheTouchDirWithstartPos(float _startX, float _startY, float _curX, float _curY)
	{
		int direction = 0;
		
		float dx = _curX - _startX;
		float dy = _curY - _startY;
		
		double ds = dy / dx;
		
		if( ds > Math.tan((Math.PI) /-8) && ds <= Math.tan((Math.PI) /8) )
		{
			if( dx > 0 )
				direction = ChildWndExpandableToEast;
			else
				direction = ChildWndExpandableToWest;
		}
		else if( ds > Math.tan((Math.PI) *3 / 8) || ds <= Math.tan((Math.PI) *5 / 8) ||
				 dx >= 0 && dx <= 0 )
		{
			if( dy > 0 )
				direction = ChildWndExpandableToNorth;
			else 
				direction = ChildWndExpandableToSouth;
		}
		else if( ds > Math.tan((Math.PI) /8) && ds <= Math.tan((Math.PI) *3 / 8) )
		{
			if( dy > 0 )
				direction = ChildWndExpandableToNorThEast;
			else
				direction = ChildWndExpandableToSouthWest;
		}
		else
		{
			if( dy > 0 )
				direction = ChildWndExpandableToWestNorth;
			else 
				direction = ChildWndExpandableToEastSouth;
		}
		
		return direction;
	}
	
	/**
	 * Returns false when the array is null; otherwise returns true only if one of the first three
	 * entries equals m_touchDirAngle.
	 */
	private boolean checkAnglePossible()
	{
		boolean isPossible = false;
		
		for( int i = 0; i < CWND_MAX_EXPANDABLE_DIR; i++ )
		{
			if( m_showExpandDirA == null )
				return false;
			
			if( m_showExpandDirA[i] == m_touchDirAngle )
			{
				isPossible = true;
				break;
			}
		}
		
		return isPossible;
	}
	
	/**
	 * Resets all three arrows to their resting images first, so only the arrow for the current
	 * direction shows its dragging image.
	 */
	private void drawDraggingArrow()
	{
		ThemeManager themeManager = App.getInstance().getThemeManager();

		m_arrowVertical.setImageDrawable(themeManager.getDrawable(m_verticalNormalArrowImageID));
		m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(m_diagonalNormalArrowImageID));
		m_arrowHorizontal.setImageDrawable(themeManager.getDrawable(m_horizontalNormalArrowImageID));
		
		switch( m_touchDirAngle )
		{
		case ChildWndExpandableToNorth:
			m_arrowVertical.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_1_2));
			break;
			
		case ChildWndExpandableToNorThEast:
			m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_2_2));
			break;
			
		case ChildWndExpandableToEast:
			m_arrowHorizontal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_3_2));
			break;
			
		case ChildWndExpandableToEastSouth:
			m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_4_2));
			break;
			
		case ChildWndExpandableToSouth:
			m_arrowVertical.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_5_2));
			break;
			
		case ChildWndExpandableToSouthWest:
			m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_6_2));
			break;
			
		case ChildWndExpandableToWest:
			m_arrowHorizontal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_7_2));
			break;
			
		case ChildWndExpandableToWestNorth:
			m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_8_2));
			break;
			
		// An unknown code returns after the reset, leaving every arrow in its resting image.
		default:
			return;
		}
	}
	
	/**
	 * Drops the references to views, popup and listener so the finalizer holds none of them.
	 */
	private void setFinalize()
	{
		m_bg = null;
		m_arrowVertical = null;
		m_arrowHorizontal = null;
		m_arrowDiagonal = null;
		
		m_arrowView = null;
		m_parentView = null;
		m_arrowPopup = null;
		
		m_listener = null;
	}
	
	// public funtions------------------------
	public void dismiss()
	{
		// Does nothing unless show has run, and also clears the gesture flags and start point so
		// the next gesture begins fresh.
		if( m_arrowPopup != null && m_isShow )
		{
			m_arrowPopup.dismiss();
		
			m_isShow = false;

			m_touchX = 0;
			m_touchY = 0;
			
			isDirSet = false;
			isDrag = false;
			isTap = false;
		}
	}
	
	@Override
	public void finalize() throws Throwable 
	{
		setFinalize();
		
		super.finalize();
	}
	
	public boolean isShowArrow()
	{
		return m_isShow;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Always returns false, so the touched view's own handling still runs alongside this
		// listener.
		switch( event.getAction() )
		{
		case MotionEvent.ACTION_DOWN:
			m_popupStartTime = event.getEventTime();
			
			m_touchX = event.getX();
			m_touchY = event.getY();
			
			isTap = true;
			break;
			
		case MotionEvent.ACTION_MOVE:
			{
				isTap = false;
				isDrag = true;
				
				// The y value is flipped against ARROW_IMAGE_LONG + ARROW_IMAGE_GAP_H so that
				// moving up gives a positive dy for the direction test.
				float startX = m_touchX - 0;
				float startY = (ARROW_IMAGE_LONG + ARROW_IMAGE_GAP_H) - m_touchY;
				
				float endX = event.getX() - 0;
				float endY = (ARROW_IMAGE_LONG + ARROW_IMAGE_GAP_H) - event.getY();
				
				// Example: a start of (10, 50) and a move to (16, 42) give a flipped dy of 8 and a
				// dx of 6, a distance of 10, which just meets the threshold.
				m_distancePoints = Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
				
				if( !isDirSet )
				{
					if( m_distancePoints >= MIN_DISTANCE_FOR_EXPAND_BTN_INPUT )
					{
						m_touchDirAngle = getTheTouchDirWithstartPos(m_touchX, startY, event.getX(), endY);
						
						// A direction is accepted only if it is non-zero and listed in
						// m_showExpandDirA; otherwise later moves keep trying.
						if( m_touchDirAngle != 0 && checkAnglePossible() )
						{
							isDirSet = true;
							drawDraggingArrow();
						}
					}
				}
				else //isDirSet
				{
					// A set direction is kept only while the finger stays far enough away and
					// points the same way. Otherwise it is cleared and chosen again on a later
					// move.
					if( m_distancePoints >= MIN_DISTANCE_FOR_EXPAND_BTN_INPUT &&
						getTheTouchDirWithstartPos(m_touchX, startY, event.getX(), endY) == m_touchDirAngle )
						;
					else
						isDirSet = false;
				}
				
				return false;
			}
			
		case MotionEvent.ACTION_UP:
		{
			
			// isTap survives only if no ACTION_MOVE arrived; it sends the previous state, but only
			// when the view is already expanded.
			if( isTap )
			{
				if( m_currentExpandState != EXPANDIBLE_NONE )
					if( m_listener != null )
						m_listener.sendExpandRequest(m_previousExpandState);
			}
			else if( isDrag )
			{
				if( isDirSet )
				{
					float startY = (ARROW_IMAGE_LONG + ARROW_IMAGE_GAP_H) - m_touchY;
					
					float endY = (ARROW_IMAGE_LONG + ARROW_IMAGE_GAP_H) - event.getY();
					
					int angle = getTheTouchDirWithstartPos(m_touchX, startY, event.getX(), endY);
					if( angle == m_touchDirAngle )
					{
						int layoutSig = makeExpandSigFrom(angle);
						if( m_listener != null )
							m_listener.sendExpandRequest(layoutSig);
					}
				}
				else //tap
				{
					// A drag that never fixed a direction still counts as a tap if it lasted under
					// 500 ms from ACTION_DOWN.
					if( event.getEventTime() - m_popupStartTime < 500 )
						if( m_listener != null )
							m_listener.sendExpandRequest(m_previousExpandState);
				}
			}

			// Dismisses after every release, whether or not a request was sent.
			dismiss();
		}
		
			break;
			
		case MotionEvent.ACTION_CANCEL:
			dismiss();
			break;
		}
		
		return false;
	}
	
	public void setExpandListener( Theme_ExpandListener _listener )
	{
		m_listener = _listener;
	}
	
	/**
	 * Stores the caller's state, hides all arrows, then shows and positions one arrow per allowed
	 * direction; opposite directions share one view, so a later entry overrides an earlier one's
	 * image and margins.
	 */
	public void setUpWithExpandArrowPopup( View _parentView, TTSUIChildViewController _childView, int[] showExpandDirA, 
										   int _curretnExpandState, int _previousExpasdState, int _cWndExpandStartLoc )
	{
		ThemeManager themeManager = App.getInstance().getThemeManager();

		int[] locations = new int[2];
		
		m_parentView = _parentView;
		
		m_currentExpandState = _curretnExpandState;
		m_previousExpandState = _previousExpasdState;
			
		m_showExpandDirA = showExpandDirA;
		
		m_cWndExpandStartLoc = _cWndExpandStartLoc;
		
		// Window coordinates fit here because the popup fills the window and show anchors it at
		// 0,0, so the margins place arrows right beside the parent.
		_parentView.getLocationInWindow(locations);
		
		int pWidth = m_parentView.getWidth();
		int pHeight = m_parentView.getHeight();
		
		m_arrowVertical.setVisibility(View.INVISIBLE);
		m_arrowHorizontal.setVisibility(View.INVISIBLE);
		m_arrowDiagonal.setVisibility(View.INVISIBLE);
		
		for( int i = 0; i < CWND_MAX_EXPANDABLE_DIR; i++ )
		{
			// Codes outside 1 to 8 are skipped, so a 0 entry leaves that slot empty.
			if( showExpandDirA[i] <= 0 || showExpandDirA[i] > 8 )
				continue;
			
			switch(showExpandDirA[i])
			{
			case ChildWndExpandableToNorth:
				m_arrowVertical.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_1_1));
				m_arrowVertical.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP1 = (FrameLayout.LayoutParams)m_arrowVertical.getLayoutParams();
				// Example for East with unscaled sizes, a parent at (100, 200) and a 40 by 40
				// parent: leftMargin = 100 + 40 + 12 + 19 / 2 = 161, and topMargin = 200 - 9 =
				// 191.
				lP1.leftMargin = locations[0] - ((ARROW_IMAGE_SHORT - pWidth) / 2); // margin(leftm right is same)
				lP1.topMargin = locations[1] - ARROW_IMAGE_LONG - ARROW_IMAGE_GAP_H - ((ARROW_IMAGE_SHORT - pHeight) / 2);
				m_arrowVertical.setLayoutParams(lP1);
				
				m_verticalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_1_1;
				break;
				
			case ChildWndExpandableToNorThEast:
				m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_2_1));
				m_arrowDiagonal.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP2 = (FrameLayout.LayoutParams)m_arrowDiagonal.getLayoutParams();
				// Diagonal positions start from the straight-arrow offsets and shift by
				// ARROW_IMAGE_DIAGONAL_POS_GAP, plus half of it on some axes, toward the parent.
				lP2.leftMargin = locations[0] + pWidth + ARROW_IMAGE_GAP_W + ((ARROW_IMAGE_SHORT - pWidth) / 2) - ARROW_IMAGE_DIAGONAL_POS_GAP;
				lP2.topMargin = locations[1] - ARROW_IMAGE_LONG - ARROW_IMAGE_GAP_H - ((ARROW_IMAGE_SHORT - pHeight) / 2) + 
								ARROW_IMAGE_DIAGONAL_POS_GAP + (ARROW_IMAGE_DIAGONAL_POS_GAP / 2);
				m_arrowDiagonal.setLayoutParams(lP2);
				
				m_diagonalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_2_1;
				break;
				
			case ChildWndExpandableToEast:
				m_arrowHorizontal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_3_1));
				m_arrowHorizontal.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP3 = (FrameLayout.LayoutParams)m_arrowHorizontal.getLayoutParams();
				lP3.leftMargin = locations[0] + pWidth + ARROW_IMAGE_GAP_W + ((ARROW_IMAGE_SHORT - pWidth) / 2);
				lP3.topMargin = locations[1] - ((ARROW_IMAGE_SHORT - pHeight) / 2); // right,left is same
				m_arrowHorizontal.setLayoutParams(lP3);
				
				m_horizontalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_3_1;
				break;
				
			case ChildWndExpandableToEastSouth:
				m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_4_1));
				m_arrowDiagonal.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP4 = (FrameLayout.LayoutParams)m_arrowDiagonal.getLayoutParams();
				lP4.leftMargin = locations[0] + pWidth + ARROW_IMAGE_GAP_W + ((ARROW_IMAGE_SHORT - pWidth) / 2) - ARROW_IMAGE_DIAGONAL_POS_GAP;
				lP4.topMargin = locations[1] + pHeight + ARROW_IMAGE_GAP_H + ((ARROW_IMAGE_SHORT - pHeight) / 2) - ARROW_IMAGE_DIAGONAL_POS_GAP;
				m_arrowDiagonal.setLayoutParams(lP4);
				
				m_diagonalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_4_1;
				break;
				
			case ChildWndExpandableToSouth:
				m_arrowVertical.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_5_1));
				m_arrowVertical.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP5 = (FrameLayout.LayoutParams)m_arrowVertical.getLayoutParams();
				lP5.leftMargin = locations[0] - ((ARROW_IMAGE_SHORT - pWidth) / 2); // margin(leftm right is same)
				lP5.topMargin = locations[1] + pHeight + ARROW_IMAGE_GAP_H + ((ARROW_IMAGE_SHORT - pHeight) / 2);
				m_arrowVertical.setLayoutParams(lP5);
				
				m_verticalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_5_1;
				break;
				
			case ChildWndExpandableToSouthWest:
				m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_6_1));
				m_arrowDiagonal.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP6 = (FrameLayout.LayoutParams)m_arrowDiagonal.getLayoutParams();
				lP6.leftMargin = locations[0] - ARROW_IMAGE_GAP_W - ARROW_IMAGE_LONG - (ARROW_IMAGE_SHORT - pWidth) / 2 + ARROW_IMAGE_DIAGONAL_POS_GAP +
								(ARROW_IMAGE_DIAGONAL_POS_GAP / 2);
				lP6.topMargin = locations[1] + pHeight + ARROW_IMAGE_GAP_H + ((ARROW_IMAGE_SHORT - pHeight) / 2) - ARROW_IMAGE_DIAGONAL_POS_GAP ;
				m_arrowDiagonal.setLayoutParams(lP6);
				
				m_diagonalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_6_1;
				break;
				
			case ChildWndExpandableToWest:
				m_arrowHorizontal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_7_1));
				m_arrowHorizontal.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP7 = (FrameLayout.LayoutParams)m_arrowHorizontal.getLayoutParams();
				lP7.leftMargin = locations[0] - ARROW_IMAGE_GAP_W - ARROW_IMAGE_LONG - (ARROW_IMAGE_SHORT - pWidth) / 2; // right,left is same
				lP7.topMargin = locations[1] - ((ARROW_IMAGE_SHORT - pHeight) / 2);
				m_arrowHorizontal.setLayoutParams(lP7);
				
				m_horizontalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_7_1;
				break;
				
			case ChildWndExpandableToWestNorth:
				m_arrowDiagonal.setImageDrawable(themeManager.getDrawable(EXPAND_ARROW_IMG_RES_ID_8_1));
				m_arrowDiagonal.setVisibility(View.VISIBLE);
				
				FrameLayout.LayoutParams lP8 = (FrameLayout.LayoutParams)m_arrowDiagonal.getLayoutParams();
				lP8.leftMargin = locations[0] - ARROW_IMAGE_GAP_W - ARROW_IMAGE_LONG - (ARROW_IMAGE_SHORT - pWidth) / 2 + ARROW_IMAGE_DIAGONAL_POS_GAP
								 + (ARROW_IMAGE_DIAGONAL_POS_GAP / 2);
				lP8.topMargin = locations[1] - ARROW_IMAGE_LONG - ARROW_IMAGE_GAP_H - ((ARROW_IMAGE_SHORT - pHeight) / 2) + ARROW_IMAGE_DIAGONAL_POS_GAP
								 + (ARROW_IMAGE_DIAGONAL_POS_GAP / 2);
				m_arrowDiagonal.setLayoutParams(lP8);
				
				m_diagonalNormalArrowImageID = EXPAND_ARROW_IMG_RES_ID_8_1;
				break;
			}
		}
		
		// A new full-window popup is built on each call, wrapping this inflated view.
		m_arrowPopup = new PopupWindow(m_arrowView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	public void show()
	{
		if( m_parentView == null )
			return;
		
		// Shown at the top-left with no offset, matching the window-coordinate margins set in
		// setUpWithExpandArrowPopup.
		m_arrowPopup.showAtLocation(m_parentView, Gravity.TOP | Gravity.LEFT, 0, 0);
		m_isShow = true;
	}
}
