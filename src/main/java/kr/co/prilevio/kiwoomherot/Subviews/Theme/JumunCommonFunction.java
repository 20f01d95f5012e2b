/*
 * Integer helpers that act on the currently selected item, read through the App singleton.
 * getGagyukPlusTik moves a parsed number by a count of steps whose size depends on the market type
 * and the value reached, then clamps it to the getMinPrice/getMaxPrice bounds unless the market
 * gubun is 2. getGagyukPercent shifts a value by a percentage and snaps it to a step boundary,
 * finding the step size by calling getGagyukPlusTik with one step. The getSuryang methods scale a
 * base count by a percent or by cash, flooring to a multiple of 10 for market type 2.
 */
package kr.co.prilevio.kiwoomherot.Subviews.Theme;

import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.NumberFormatter;
import unnamed.ViewUtil;

public class JumunCommonFunction {
	/**
	 * Set once when the helper is created. The clamping steps read their bounds through this
	 * activity's manager, while the gubun and the selected code are read through App directly.
	 */
	public MainStartActivity m_MainStartActivity = App.getInstance().getMainStartActivity();
	public OnKiwoomJumunListener m_listener;
	
	public interface OnKiwoomJumunListener {
		
	}
	
	public JumunCommonFunction() {
		
	}
	
	/**
	 * 현재가에서 퍼센트를 계산
	 */
	public int getGagyukPercent(String _code, String _gagyuk, int _percent) {
		int nGagyuk = ViewUtil.parseNumber(_gagyuk);
		int grigaIn = nGagyuk;
		// Integer division truncates toward zero; e.g. 10010 at 3% gives 30030/100 = 300, so
		// grigaIn becomes 10310.
		int calcValue = (grigaIn * _percent) / 100;
		grigaIn = grigaIn + calcValue;
		
		int nGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
		
		// Gubun 2 snaps without clamping to bounds, and getGagyukPlusTik also skips its clamp for
		// this gubun.
		if ( nGubun == 2 )
		{
			int nTik = 1;
			
			int gagyukPlustick = getGagyukPlusTik( _code, String.valueOf(grigaIn), nTik );
			
			// The step size is how far one upward step moves grigaIn: for 10310 at market type 0,
			// getGagyukPlusTik returns 10360, so nTik is 50.
			nTik = gagyukPlustick - grigaIn;
			
			// Off-grid values are floored to the grid and then moved one step, up if the original
			// parsed value was positive and down otherwise; 10310 % 50 = 10 gives 10300, then
			// 10350.
			int nTikindex = grigaIn % nTik;
			
			if ( nTikindex != 0 )
			{
				grigaIn = grigaIn - nTikindex;
			
				if ( nGagyuk > 0 )
				{
					grigaIn = grigaIn + nTik;
				}
				else
				{
					grigaIn = grigaIn - nTik;
				}
			}
			
			if ( grigaIn < 0 ) grigaIn = 0;
		}
		else
		{
			SelectedjongmokManager hyunjongmokManager = m_MainStartActivity.getHyunjongmokManager();
			// The bounds arrive as text; the const_.S4(10289) string and the sign are stripped
			// before parsing.
			String min_griga = new String(hyunjongmokManager.getMinPrice());	//하한가
			min_griga = min_griga.replace(const_.S4(10289), "");

			String max_griga = new String(hyunjongmokManager.getMaxPrice());	//상한가
			max_griga = max_griga.replace(const_.S4(10289), "");
			
			String minGriga = NumberFormatter.formatNumber(min_griga, NumberFormatter.FLAG_STRIP_SIGN);
			String maxGriga = NumberFormatter.formatNumber(max_griga, NumberFormatter.FLAG_STRIP_SIGN);

			int m_nMinGriga = ViewUtil.parseNumber(minGriga);
			int m_nMaxGriga = ViewUtil.parseNumber(maxGriga);
			
			// A bound that parses to 0 turns clamping off, and the value is then only snapped, in
			// the else branch.
			if ( !(m_nMinGriga == 0 || m_nMaxGriga == 0) )
			{
				// A value outside the bounds is set to the nearest bound and returned without
				// snapping.
				if ( grigaIn < m_nMinGriga )
				{
					grigaIn = m_nMinGriga;
				}
				else if ( grigaIn > m_nMaxGriga )
				{
					grigaIn = m_nMaxGriga;
				}
				else
				{
					int nTik = 1;
					
					int gagyukPlustick = getGagyukPlusTik(_code,  String.valueOf(grigaIn), nTik);
					
					nTik = gagyukPlustick-grigaIn;
					
					// A zero step means getGagyukPlusTik could not move the value, e.g. because
					// its clamp held it at the upper bound; returning here also keeps the modulo
					// from dividing by zero.
					if ( nTik == 0 ) return grigaIn;
					
					int nTikindex = grigaIn % nTik;
					
					if ( nTikindex != 0 )
					{
						grigaIn = grigaIn - nTikindex;
					
						if ( nGagyuk > 0 )
						{
							grigaIn = grigaIn + nTik;
						}
						else
						{
							grigaIn = grigaIn - nTik;
						}
					}
					
					if ( grigaIn < 0 ) grigaIn = 0;
				}
			}
			else
			{
				int nTik = 1;
				
				int gagyukPlustick = getGagyukPlusTik(_code,  String.valueOf(grigaIn), nTik);
				
				nTik = gagyukPlustick-grigaIn;
				
				if ( nTik == 0 ) return grigaIn;
				
				int nTikindex = grigaIn % nTik;
				
				if ( nTikindex != 0 )
				{
					grigaIn = grigaIn - nTikindex;
				
					if ( nGagyuk > 0 )
					{
						grigaIn = grigaIn + nTik;
					}
					else
					{
						grigaIn = grigaIn - nTik;
					}
				}
				
				if ( grigaIn < 0 ) grigaIn = 0;
			}
		}
		
		return grigaIn;
	}
	
	/**
	 * Interval Tik값을 더하여 반환
	 * @param _code				입력 코드
	 * @param _gagyuk			현재가
	 * @param _tikvalue     	interval tik
	 * @return                  결과값 반환
	 */
	public int getGagyukPlusTik(String _code, String _gagyuk, int _tikvalue ) {
		int nGagyuk	= 0;
		String min_griga = "";			//하한기
		String max_griga = "";			//상한가
		String str_gagyuk = _gagyuk;
		// Null or empty text returns 0 before any parsing or market lookup.
		if ( str_gagyuk == null || str_gagyuk.equals("")) return nGagyuk;		//가격이 0
		
		str_gagyuk = str_gagyuk.replace(const_.S4(10290), "");
		str_gagyuk = NumberFormatter.formatNumber( str_gagyuk, NumberFormatter.FLAG_STRIP_SIGN );
		nGagyuk = ViewUtil.parseNumber(str_gagyuk);
		
		if ( _tikvalue == 0 ) return nGagyuk;	//tick change 0
		int nMarketType = ViewUtil.getMarketType(_code);
		
		int nTick = 1;
		int i = 0;
		
		// A negative count makes every step move downward; the loop runs |_tikvalue| times.
		if ( _tikvalue < 0)
		{
			nTick = -1;
		}
		
		for ( i=0; i < Math.abs(_tikvalue); i++ )
		{
			if ( nMarketType == 0 )
			{
				// The band is chosen from the value one unit past the current one, in the step
				// direction. Up from 4998 two steps: 4999 < 5000 gives +5 = 5003, then 5004 <
				// 10000 gives +10 = 5013. Down from 1005: 1004 > 1000 gives −5 = 1000.
				if ( (nGagyuk+nTick) <= 1000)
				{
					nGagyuk = nGagyuk + nTick;
				}
				else if ( (nGagyuk+nTick) < 5000 )
				{
					nGagyuk = nGagyuk + nTick * 5;
				}
				else if ( (nGagyuk+nTick) < 10000 )
				{
					nGagyuk = nGagyuk + nTick * 10;
				}
				else if ( (nGagyuk+nTick) < 50000 )
				{
					nGagyuk = nGagyuk + nTick * 50;
				}
				else if ( (nGagyuk+nTick) < 100000 )
				{
					nGagyuk = nGagyuk + nTick * 100;
				}
				else if ( (nGagyuk+nTick) < 500000 )
				{
					nGagyuk = nGagyuk + nTick * 500;
				}
				else
				{
					nGagyuk=nGagyuk+(nTick * 1000);
				}
			}
			else if ( nMarketType == 1 )
			{
				if ( (nGagyuk+nTick) <= 1000)
				{
					nGagyuk = nGagyuk + nTick;
				}
				else if ( (nGagyuk+nTick) < 5000 )
				{
					nGagyuk = nGagyuk + nTick * 5;
				}
				else if ( (nGagyuk+nTick) < 10000 )
				{
					nGagyuk = nGagyuk + nTick * 10;
				}
				else if ( (nGagyuk+nTick) < 50000 )
				{
					nGagyuk = nGagyuk + nTick * 50;
				}
				else
				{
					nGagyuk=nGagyuk+(nTick * 100);
				}
			}
			else if ( nMarketType == 3 ||
					  nMarketType == 2 ||
					  nMarketType == 4 ||
					  nMarketType == 5 ||
					  nMarketType == 6)
			{
				// Market types 2 to 6 use a flat step of 5; any other type uses 1.
				nGagyuk = nGagyuk + (nTick * 5);
			}
			else		//기타상품
			{
				nGagyuk = nGagyuk + nTick;
			}
		}
		
		int nGubun = App.getInstance().getHyunjongmokManager().getJongmokMarketGubun();
		
		// Clamping after the steps is skipped for gubun 2, and also when either bound parses to 0.
		if ( nGubun == 2 )
		{
			//틱계산 이후 하한상한 적용하지않는다
		}
		else
		{
			SelectedjongmokManager hyunjongmokManager = m_MainStartActivity.getHyunjongmokManager();
			min_griga = new String(hyunjongmokManager.getMinPrice());	//하한가
			min_griga = min_griga.replace(const_.S4(10290), "");

			max_griga = new String(hyunjongmokManager.getMaxPrice());	//상한가
			max_griga = max_griga.replace(const_.S4(10290), "");
			
			min_griga = NumberFormatter.formatNumber(min_griga, NumberFormatter.FLAG_STRIP_SIGN);
			max_griga = NumberFormatter.formatNumber(max_griga, NumberFormatter.FLAG_STRIP_SIGN);

			int m_nMinGriga = ViewUtil.parseNumber(min_griga);
			int m_nMaxGriga = ViewUtil.parseNumber(max_griga);

			if ( !(m_nMinGriga == 0 || m_nMaxGriga == 0) )
			{
				if ( nGagyuk < m_nMinGriga )
				{
					nGagyuk = m_nMinGriga;
				}
				else if ( nGagyuk > m_nMaxGriga )
				{
					nGagyuk = m_nMaxGriga;
				}
			}
		}
		
		return nGagyuk;
	}
	
	/**
	 * percent에 따른 수량을 반환
	 * @param _grigaIn			기준 수량
	 * @param _percent         	percent
	 * @return                  결과값 반환
	 */
	public String getSuryang(int _grigaIn, int _percent) {
		// A non-positive base or a negative percent gives empty text.
		if ( _grigaIn <= 0 ) return "";
		if ( _percent < 0 ) return "";
		
		// Here the percent counts tenths: (10g − p·g)/10, so g = 100 and p = 3 give (1000 −
		// 300)/10 = 70.
		String str_suryang = String.valueOf(((10 * _grigaIn) - (_percent * _grigaIn))/ 10);

		if ( str_suryang.equals(const_.S4(10291)) ) str_suryang = "";
		return str_suryang;
	}
	
	/**
	 * percent에 따른 수량을 반환
	 * @param _grigaIn			기준 수량
	 * @param _percent         	percent
	 * @return                  결과값 반환
	 */
	
	public String getSuryangChecked(int _grigaIn, int _percent) {
		
		String jongmokCode			= App.getInstance().getHyunjongmokManager().getJongmokCode();
		if ( _grigaIn <= 0 ) return "";
		if ( _percent < 0 ) return "";
		
		int nMarketType			= ViewUtil.getMarketType(jongmokCode);
		ViewUtil.parseNumber(App.getInstance().getService().GetJongmokInfo(jongmokCode, "19")[0]);

		String str_suryang;
		
		// Market type 2 floors to tens: g = 127 and p = 2 give (1270 − 254)/10 = 101, then 100.
		if ( nMarketType == 2 )
		{
			int amt = ((10 * _grigaIn) - (_percent * _grigaIn))/ 10;
		
			amt = amt - (amt % 10);
			
			str_suryang = String.valueOf(amt);
		}
		else
		{
			int amt = (10 * _grigaIn);
			str_suryang = String.valueOf(((amt) - (_percent * _grigaIn)) / 10);
		}
		
		if ( str_suryang.equals(const_.S4(10292)) ) str_suryang = "";
		
		return str_suryang;
	}
	
	/**
	 * percent에 따른 수량을 반환
	 * @param _grigaIn			기준 수량
	 * @param _percent         	percent
	 * @return                  결과값 반환
	 */
	public String getSuryangCheckedInputPercent(int _grigaIn, int _percent) {
		
		String jongmokCode			= App.getInstance().getHyunjongmokManager().getJongmokCode();
		if ( _grigaIn <= 0 ) return "";
		if ( _percent < 0 ) return "";
		
		int nMarketType			= ViewUtil.getMarketType(jongmokCode);
		ViewUtil.parseNumber(App.getInstance().getService().GetJongmokInfo(jongmokCode, "19")[0]);

		String str_suryang;
		
		if ( nMarketType == 2 )
		{
			// Here _percent is a true percent: g = 250 and p = 30 give 75, floored to 70 for
			// market type 2 and left at 75 otherwise.
			int amt = (_percent * _grigaIn)/100;
		
			amt = amt - (amt % 10);
			str_suryang = String.valueOf(amt);
		}
		else
		{
			int amt = (_percent * _grigaIn)/100;
			str_suryang =  String.valueOf(amt);
		}
		
		if ( str_suryang.equals(const_.S4(10293)) ) str_suryang = "";
		return str_suryang;
	}

	public int getSuryangInCash(long cash, int siga)
	{
		// A zero siga returns 0 before the division is reached.
		if(siga == 0)
			return 0;
		
		String jongmokCode			= App.getInstance().getHyunjongmokManager().getJongmokCode();
		int nMarketType				= ViewUtil.getMarketType(jongmokCode);
		ViewUtil.parseNumber(App.getInstance().getService().GetJongmokInfo(jongmokCode, "19")[0]);
		// The quotient is truncated and the long is cast to int; cash 1,000,000 at siga 3,300
		// gives 303, which becomes 300 for market type 2.
		int suryang					= (int) (cash / siga);
		
		if(nMarketType == 2)
			suryang -= suryang % 10;
		
		return suryang;
	}
	
	/**
	 * percent에 따른 수량을 반환
	 * @param _grigaIn			기준 수량
	 * @param _percent         	percent
	 * @return                  결과값 반환
	 */
	public String getSuryangInputPercent(int _grigaIn, int _percent) {
		String str_suryang;
		if ( _grigaIn <= 0 ) return "";
		if ( _percent < 0 ) return "";
		
		int percent = _percent;
		// Uses the same formula as getSuryangCheckedInputPercent, computed before the market
		// lookup; the type 2 branch parses this text back to floor it to tens.
		str_suryang = String.valueOf(_grigaIn * percent / 100);
		
		String jongmokCode			= App.getInstance().getHyunjongmokManager().getJongmokCode();
		int nMarketType				= ViewUtil.getMarketType(jongmokCode);
		ViewUtil.parseNumber(App.getInstance().getService().GetJongmokInfo(jongmokCode, "19")[0]);
		
		if ( nMarketType == 2 )
		{
			int amt = Integer.parseInt(str_suryang);
		
			amt = amt - (amt % 10);
			str_suryang = String.valueOf(amt);
		}
		
		if ( str_suryang.equals(const_.S4(10294)) ) str_suryang = "";
		return str_suryang;
	}

	public void setOnJumunCommonFunctionListener( OnKiwoomJumunListener listener ) {
		m_listener = listener;
	}
}
