/*
 * Downloads a text description of marketing popups, parses it into entries of size, start date,
 * end date and URL, and shows the entries whose range includes today over the main frame after the
 * app reports a real login. start() downloads only when the stored date differs from today. The
 * task parses the text when it finishes. showPopup() needs both m_bReady from parsing and
 * m_bRealLogin from the login message, and whichever arrives second triggers it. Shown popups are
 * revealed one at a time by chained animations, and closing all of them tears everything down.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvinix.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIView;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PrefsHelper;
import unnamed.ViewUtil;

/**
 * 마케팅 팝업창을 구현한다.
 */
public class MarketingPopup implements MarketingPopupView.OnCloseButtonClickListener {
	public final String STR_KEY_MARKETING_POPUP = const_.S4(9295);
	public final String STR_KEY_CHECK_DATE = const_.S4(9296);
	public final String STR_DESC_URL = const_.S4(9297);

	public final String STR_TOTAL_INFO_TAG = const_.S4(9298);
	public final String STR_POPUP_INFO_TAG = const_.S4(9299);
	public final String STR_COUNT_TAG = const_.S4(9300);
	public final String STR_USE_TAG = const_.S4(9301);
	public final String STR_USE_YES_TAG = const_.S4(9302);
	public final String STR_SIZE_TAG = const_.S4(9303);
	public final String STR_SIZE_SEP = const_.S4(9304);
	public final int SIZE_VALUE_CNT = 2; //W,H
	public final String STR_START_TAG = const_.S4(9305);
	public final String STR_END_TAG = const_.S4(9306);
	public final String STR_URL_TAG = const_.S4(9307);
	public final String STR_LINE_SEP = const_.S4(9308);
	public final String STR_COMMENT_PREFIX = const_.S4(9309);

	/**
	 * Chunk size in bytes for reading the description stream in DownloadDescTask.
	 */
	public final int BUFFER_SIZE = 4096;

	/**
	 * Set only by parseDescription when at least one complete entry was collected; cleared by
	 * clearAllData.
	 */
	public boolean m_bReady = false;
	/**
	 * Set by the global notification with what 1008; showPopup needs this and m_bReady both true.
	 */
	public boolean m_bRealLogin = false;

	/**
	 * Position in m_arrPopupInfo of the popup whose animation is running; entries without a view
	 * are skipped.
	 */
	public int m_nCurrAniIndex;
	public ArrayList<MarketingPopupInfo> m_arrPopupInfo;
	/**
	 * Full-screen layer holding the popup views, non-null from when showPopup builds it until
	 * clearAllData, which also stops showPopup from building a second set.
	 */
	public FrameLayout m_coverLayout;

	public ValueAnimator m_rotateAni;
	public ValueAnimator m_scaleAniX;
	public ValueAnimator m_scaleAniY;

	public Handler m_notiHandler;

	public MarketingPopup( ) {
		// The handler is kept in m_notiHandler so removeHandler can unregister it; message 1008
		// marks the login and retries display, covering the case where parsing finished first.
		App.getInstance().getMainStartActivity().globalNoti.registerHandler(m_notiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if( 1008 == msg.what ) {
					m_bRealLogin = true;
					showPopup();
				}
			}
		});
	}

	/**
	 * After this, the instance no longer gets the login message and m_bReady is false, so
	 * showPopup does nothing unless parsing runs again.
	 */
	private void clearAllData( ) {
		removeHandler();
		clearAnimator();
		if( m_coverLayout != null ) {
			m_coverLayout.removeAllViews();
			App.getInstance().mMainStartActivity.getMainFrame().removeView(m_coverLayout);
			m_coverLayout = null;
		}
		if( m_arrPopupInfo != null ) {
			m_arrPopupInfo.clear();
			m_arrPopupInfo = null;
		}
		m_bReady = false;
	}

	private void clearAnimator( ) {
		if( m_scaleAniX != null ) {
			m_scaleAniX.removeAllListeners();
			// The chaining listener is removed before the references are dropped, so the old
			// animator no longer advances the chain.
			m_rotateAni = m_scaleAniX = m_scaleAniY = null;
		}
	}

	/**
	 * Returns the trimmed text after the first separator of a key-value line, so a value part of "
	 * 12 " gives "12". Returns null for null input, or when the separator is missing (index -1) or
	 * is the first character, because the check is index > 0.
	 */
	private String getValue( String _src ) {
		if( _src == null ) return null;
		int nIndex = _src.indexOf(const_.S4(9310));
		if( nIndex > 0 ) {
			String strValue = _src.substring(nIndex + 1);
			if( strValue != null ) {
				strValue = strValue.trim();
			}
			return strValue;
		}

		return null;
	}

	/**
	 * The first animator runs 0 to 360 over 900 ms and the other two run 0.1 to 1.0 over 1000 ms.
	 * Only m_scaleAniX gets the listener, and since it is among the longest it ends last and marks
	 * the popup's animation as done.
	 */
	private void initRotationAni( Object _aniView ) {
		m_rotateAni = ObjectAnimator.ofFloat(_aniView, const_.S4(9311), new float[]{0f, 360f});
		m_scaleAniX = ObjectAnimator.ofFloat(_aniView, const_.S4(9312), new float[]{0.1f, 1.0f});
		m_scaleAniY = ObjectAnimator.ofFloat(_aniView, const_.S4(9313), new float[]{0.1f, 1.0f});
		m_rotateAni.setDuration(900);
		m_scaleAniX.setDuration(1000);
		m_scaleAniY.setDuration(1000);
		m_scaleAniX.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Moves to the next entry that has a view, because entries outside their date
				// range got none. If entries 0 and 2 are shown and 1 is not, the index goes 0, 1,
				// 2, and popup 2 animates next.
				++m_nCurrAniIndex;
				//표시되지 않는 팝업은 건너뛴다.
				while( m_nCurrAniIndex < m_arrPopupInfo.size() && m_arrPopupInfo.get(m_nCurrAniIndex).m_popupView == null ) {
					++m_nCurrAniIndex;
				}
				if( m_nCurrAniIndex < m_arrPopupInfo.size() ) {
					MarketingPopupView popupView = (m_arrPopupInfo.get(m_nCurrAniIndex)).m_popupView;
					popupView.setVisibility(View.VISIBLE);
					clearAnimator();
					initRotationAni(popupView);
					rotateAniStart( );
				} else {
					// Every shown popup has been revealed, so the chain stops and they stay
					// visible until closed.
					m_nCurrAniIndex = 0;
				}
			}
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});
	}

	/**
	 * Returns true when the stored date string differs from today. A null result from prefs also
	 * gives true, because equals on null is false.
	 */
	private boolean isShowPopup( ) {
		PrefsHelper prefs = new PrefsHelper(App.getInstance(), const_.S4(9314));
		String strDateFromPref = prefs.getString(const_.S4(9315));
		String strCurrDate = ViewUtil.getToday();
		return strCurrDate.equals(strDateFromPref)?false:true;
	}

	/**
	 * The first pass skips blank and comment lines, waits for a header line, then reads the count
	 * line. A missing, unparsable or zero count returns before m_bReady or showPopup is touched.
	 */
	private void parseDescription( String _desc ) {
		String[] arrLine = _desc.split(const_.S4(9316));
		int i, count, nValue;
		boolean bPopState = false;
		for( i = 0, count = 0; i < arrLine.length; ++i ) {
			String strLine = (arrLine[i]).trim();
			if(strLine.length() == 0) {
				continue; //패스
			}
			if(strLine.startsWith(const_.S4(9317))) {
				continue; //패스
			}
			if( const_.S4(9318).equals(strLine) ) {
				bPopState = true;
				continue;
			}
			if(bPopState && strLine.startsWith(const_.S4(9319))) {
				String strValue = getValue(strLine);
				nValue = 0;
				if( strValue != null && strValue.length() > 0 ) {
					try {
						nValue = Integer.parseInt(strValue);
					} catch(Exception e) {
						return;
					}
				}
				if(nValue == 0) {
					return;
				}
				count = nValue;
				break; //루프 탈출
			}

		}//for i
		if( count > 0 ) {
			int w;
			int h;
			String strStartDate;
			String strEndDate;
			String strURL;
			boolean bPopInfo = false;
			boolean bSkipInfo = false; //사용 태그로 다시 켜질 때까지 항목을 건너뛴다.
			// i += 1 resumes just past the count line. The count only gates this pass and does not
			// limit how many entries are read.
			for( i += 1, w = 0, h = 0, strStartDate = null, strEndDate = null, strURL = null; i < arrLine.length; ++i ) {
				String strLine = (arrLine[i]).trim();
				if(strLine.length() == 0) {
					continue;
				}
				if(strLine.startsWith(const_.S4(9317))) {
					continue; //패스
				}
				if( const_.S4(9320).equals(strLine) ) {
					bPopInfo = true;
					continue;
				}
				// Fields accumulate until size, start, end and URL are all set, and then one entry
				// is added. After that, bSkipInfo ignores fields until a use line with the
				// matching value resets them. A use line with any other value also sets bSkipInfo
				// and drops that block.
				if( bPopInfo ) {
					if( strLine.startsWith(const_.S4(9321)) ) {
						String strValue = getValue(strLine);
						if( const_.S4(9322).equalsIgnoreCase(strValue) ) {
							bSkipInfo = false;
							w = h = 0; //다시 init
							strStartDate = strEndDate = strURL = null;
							continue;
						}
					} else {
						if( bSkipInfo ) {
							continue;
						}
						if( strLine.startsWith(const_.S4(9323)) ) {
							String strValue = getValue(strLine);
							if( strValue == null) {
								return;
							}
							// The size must split into exactly SIZE_VALUE_CNT parts, width then
							// height. A wrong count or a non-integer aborts the whole parse,
							// keeping entries already added but leaving m_bReady false.
							String[] arrSize = strValue.split(const_.S4(9324));
							if( arrSize.length != SIZE_VALUE_CNT ) {
								return;
							}
							try {
								w = Integer.parseInt(arrSize[0].trim());
								h = Integer.parseInt(arrSize[1].trim());
							} catch(Exception e) {
								return;
							}
						} else if( strLine.startsWith(const_.S4(9325)) ) {
							strStartDate = getValue(strLine);
						} else if( strLine.startsWith(const_.S4(9326)) ) {
							strEndDate = getValue(strLine);	
						} else if( strLine.startsWith(const_.S4(9327)) ) {
							strURL = getValue(strLine);
						}
						// A zero width or height counts as not yet set.
						if( w == 0 || h == 0 || strStartDate == null || strEndDate == null || strURL == null ) {
							continue;
						}
						if( m_arrPopupInfo == null ) {
							m_arrPopupInfo = new ArrayList();					
						}
						m_arrPopupInfo.add(new MarketingPopupInfo(w, h, strStartDate, strEndDate, strURL));
					}
					bSkipInfo = true;
				} //end of if( bPopInfo )
			}//for i
		}//if(count > 0)
		if( m_arrPopupInfo != null && m_arrPopupInfo.size() > 0 ) {
			m_bReady = true;
		}
		// If login arrived earlier, the handler's call found m_bReady false, so display starts
		// here.
		if( m_bRealLogin ) {
			showPopup();
		}
	}

	private void removeHandler( ) {
		if( m_notiHandler != null ) {
			App.getInstance().getMainStartActivity().globalNoti.unregisterHandler(m_notiHandler);
			m_notiHandler = null;
		}
	}

	private void rotateAniStart( ) {
		m_rotateAni.start();
		m_scaleAniX.start();
		m_scaleAniY.start();
	}

	private void saveCurrentDate( ) {
		PrefsHelper prefs = new PrefsHelper(App.getInstance(), const_.S4(9328));
		String strCurrDate = ViewUtil.getToday();
		prefs.putString(const_.S4(9329), strCurrDate);
		prefs.apply();
	}

	@Override
	public void onCloseButtonClick( int _index ) {
		// _index is the list position that showPopup gave the view. Entries that never got a view
		// count as closed, so the loop below reports all closed once every shown popup is gone.
		if( (m_arrPopupInfo != null && _index < m_arrPopupInfo.size())) {
			MarketingPopupInfo info = m_arrPopupInfo.get(_index);
			m_coverLayout.removeView(info.m_popupView);
			info.m_popupView = null;
			boolean bAllClosed = true;
			for( MarketingPopupInfo pi : m_arrPopupInfo ) {
				if( pi.m_popupView != null ) {
					bAllClosed = false;
					break;
				}
			}//end of for pi
			if( bAllClosed ) {
				clearAllData( );
			}
		}
	}

	/**
	 * Creates a hidden view for each entry whose range includes today and adds the cover only if
	 * one qualifies. With none, nothing is added and the date is not saved.
	 */
	public void showPopup( ) {
		if( m_bReady == false || m_bRealLogin == false || m_coverLayout != null) {
			return;
		}
		if( m_arrPopupInfo == null || m_arrPopupInfo.size() == 0 ) {
			return;
		}
		//팝업표시
		for( int i = 0; i < m_arrPopupInfo.size(); ++i ) {
			MarketingPopupInfo info = m_arrPopupInfo.get(i);
			if(info.isShowPopup() == false) {
				continue;
			}
			if( m_coverLayout == null ) {
				m_coverLayout = new FrameLayout(TTSUIView.GetContext());
				m_coverLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				m_coverLayout.setBackgroundColor(0x333333FF);
				// setOnClickListener marks the view clickable even with a null listener, which
				// makes the cover consume taps.
				m_coverLayout.setOnClickListener(null); //이벤트는 전달되지 않도록 하자.
				App.getInstance().mMainStartActivity.getMainFrame().addView(m_coverLayout);
			}
			info.m_popupView = new MarketingPopupView(TTSUIView.GetContext(), i, this, info.m_nWidth, info.m_nHeight, info.m_strURL);
			info.m_popupView.setVisibility(View.GONE);
			m_coverLayout.addView(info.m_popupView);
		}//for i
		// The cover exists only if some view was created, so the loop below finds one within
		// bounds.
		if( m_coverLayout != null ) {
			saveCurrentDate( );
			m_nCurrAniIndex = 0;
			//표시되는 첫 팝업부터 시작한다.
			while( m_arrPopupInfo.get(m_nCurrAniIndex).m_popupView == null ) {
				++m_nCurrAniIndex;
			}
			MarketingPopupView popupView = (m_arrPopupInfo.get(m_nCurrAniIndex)).m_popupView;
			popupView.setVisibility(View.VISIBLE);
			initRotationAni(popupView);
			rotateAniStart( );
		}
	}

	/**
	 * Skips the download when the stored date equals today. Otherwise the task fetches the
	 * description and parses it afterwards.
	 */
	public void start( ) {
		if( isShowPopup() == false) {
			return;
		}
		DownloadDescTask descTask = new DownloadDescTask();
		descTask.execute(const_.S4(9330));
	}

	public class DownloadDescTask extends AsyncTask<String, Void, Void> { //Desc Data를 Download

		public String m_strDesc;

		@Override
		public Void doInBackground(String... urls) {
			InputStream in = null;
			ByteArrayOutputStream out = null;
			try {
				URL url = new URL(urls[0]);
			    in = url.openStream();
		        out = new ByteArrayOutputStream();
		        byte[] buf = new byte[BUFFER_SIZE];
		        int readLen;
		        // read returns -1 at end of stream; each chunk is appended until then.
		        while ((readLen = in.read(buf)) > 0) {
		            out.write(buf, 0, readLen);
		        }
		        // If an IOException occurs, m_strDesc stays null and onPostExecute does no
		        // parsing.
		        m_strDesc = new String(out.toByteArray(), "EUC-KR");

		    } catch (IOException e) {
			    e.printStackTrace();
			} finally {
		        if (out != null) {
		        	try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        }
		        if (in != null) {
		        	try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        }
			}//end of try
	        return null;
		}

		@Override
	    public void onPostExecute(Void param) {
			// Runs on the UI thread, so parseDescription can build views and call showPopup
			// directly.
			if(m_strDesc != null) {
				parseDescription(m_strDesc);
			}
	    }

	}//end of class DownloadDescTask
	
	/**
	 * One parsed popup entry. m_popupView is set by showPopup and reset to null when that popup is
	 * closed.
	 */
	public class MarketingPopupInfo {
		public int m_nWidth;
		public int m_nHeight;
		public String m_strStartDate;
		public String m_strEndDate;
		public String m_strURL;
		public MarketingPopupView m_popupView;
		
		public MarketingPopupInfo( int _nW, int _nH, String _startDate, String _endDate, String _url ) {
			m_nWidth = _nW;
			m_nHeight = _nH;
			m_strStartDate = _startDate;
			m_strEndDate = _endDate;
			m_strURL = _url;
		}
		
		public boolean isShowPopup( ) {
			String strCurrDate = ViewUtil.getToday();
            // Compares strings with compareTo, inclusive at both ends. This orders dates correctly
            // only when all three strings share one fixed-width format.
            if( strCurrDate.compareTo(m_strStartDate) >= 0 &&  strCurrDate.compareTo(m_strEndDate) <= 0 ) {
            	return true;
            }
            return false;
		}
		
	}//end of class MarketingPopupInfo
	
}//end of class MarketingPopup
