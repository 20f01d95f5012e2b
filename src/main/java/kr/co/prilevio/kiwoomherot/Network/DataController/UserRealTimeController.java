/*
 * Turns real-time order notices, sent as one delimited string, into a banner on the main
 * activity's fill animator and into delayed handler messages. onDataEvent parses the string into
 * named fields, passes the order number to checkAndFireNotification, and then builds the banner
 * text. startTimer, stopTimer and the timer tasks share the two Timer fields and mDataRecv under
 * this object's monitor, and they dispatch to handlers only after that lock is released.
 */
package kr.co.prilevio.kiwoomherot.Network.DataController;

import android.text.TextUtils;

import com.cyvinix.const_;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherot.Animator.Common.CheGyulAnimator;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.DataEventListener;
import unnamed.HandlerRegistry;
import unnamed.NumberFormatter;

public class UserRealTimeController implements DataEventListener {
	public final static int TIMER_JUMUN_ACCEPT = 1;
	public final static int TIMER_JUMUN_COMPLETE = 2;

	public CheGyulAnimator g_pCheckGyulAniObj;
	public int m_nViewID;
	public int m_nWidX;

	public Timer m_notiSendTimerJumunAccept = null;
	public Timer m_notiSendTimerJumunComplete = null;

	/**
	 * Set by each complete event and read-and-cleared by the repeating complete task, which uses
	 * it to tell whether anything arrived since its last tick.
	 */
	public boolean mDataRecv = false;

	/**
	 * Always returns 0 and never reads the event id or attachment. The string splits into a
	 * marker, a block name and then alternating names and values, and input whose first piece is
	 * not the expected marker is dropped.
	 */
	@Override
	public int onDataEvent(int _iGubun, Object _aObjs, Object _pAttachment) {
		String _strData = (String) _aObjs;
		String[] _arrData = TextUtils.split(_strData, const_.S3(8982));
		String strBlockName;
		if (null != _arrData[0] && _arrData[0].equals(const_.S3(8983))) {
			strBlockName = _arrData[1];
		} else {
			return 0;
		}

		if (null == strBlockName)
			return 0;

		// 실시간 Call
		if (strBlockName.equals(const_.S3(8984))) {
			// OUT 블록 명을 추출한다.
			String strGubun = "";
			String strJmNo = "";
			String strJmAlPrice = "";
			String strJmGb = "";
			String strJmAlQty = "";
			String strJmGyQty = "";

			// 항목명과 값이 번갈아 들어 있다.
			for (int j = 2; j < _arrData.length; j += 2) {
				String strItemName = _arrData[j + 0];
				String strItemVal = _arrData[j + 1];

				if (strItemName.equals(const_.S3(8985))) {
					strJmGb = strItemVal;
				} else if (strItemName.equals(const_.S3(8986))) {
					strJmAlPrice = strItemVal;
				} else if (strItemName.equals(const_.S3(8987))) {
					strGubun = strItemVal;
				} else if (strItemName.equals(const_.S3(8988))) {
					strJmNo = strItemVal;
				} else if (strItemName.equals(const_.S3(8989))) {
					strJmAlQty = strItemVal;
				} else if (strItemName.equals(const_.S3(8990))) {
					strJmGyQty = strItemVal;
				}
			}

			StringBuilder strBlink = new StringBuilder();
			String strIsblinkTitle = const_.S3(8991);

			if (strGubun != null && strGubun.equals(strIsblinkTitle)) {
				// The timers are armed for every event of this kind, before either banner branch
				// runs.
				checkAndFireNotification(strJmNo);
				g_pCheckGyulAniObj = App.getInstance().getMainStartActivity().getChegyulAni();

				String strGap = const_.S3(8992);
				String strData;

				// 신규예약, 정정, 취소
				if (strJmNo != null && strJmNo.equals(const_.S3(8993))) {
					// 도착주문, 예약주문여부에 따라서 처리
					if (null != strJmGb) {
						strData = NumberFormatter.formatNumber(strJmGb, 2097152);
						if(null != strData) strBlink.append(strData+strGap);
					}

					// 주문가격
					if (null != strJmAlPrice) {
						strData = NumberFormatter.formatNumber(strJmAlPrice, 2097152);
						// substring(1) drops the first character of the formatted price before the
						// suffix goes on.
						if(null != strData) strBlink.append(strData.substring(1)+const_.S3(8994));
					}

					// 주문수량, 체결수량, 미체결수량
					if (strJmAlQty.isEmpty() && strJmGyQty.isEmpty())
						return 0; // 값이 없을때는 애니메이션 처리 안한다.

					if (null != strJmAlQty) {
						strData = NumberFormatter.formatNumber(strJmAlQty, 2097153);
						if(null != strData) strBlink.append(strData+const_.S3(8995));
					}
					if (null != strJmGyQty) {
						strData = NumberFormatter.formatNumber(strJmGyQty, 2097153);
						if(null != strData) strBlink.append(const_.S3(8996)+strData);
					}

					// 특정 접속 경로에서만 출력
					if(App.getInstance().getGlobalData().chegyulbarSetting.equalsIgnoreCase(const_.S3(8997))){
						g_pCheckGyulAniObj.bringToFront();
						// Mode 0 is used for this banner, and mode 1 is used for the rejection
						// banner below.
						g_pCheckGyulAniObj.show(0, strBlink.toString());
						g_pCheckGyulAniObj.startAnimation();
					}
				}

				// 주문거부
				if (strJmNo != null && strJmNo.equals(const_.S3(8998))) {
					// 주문구분
					if (null != strJmGb) {
						strData = NumberFormatter.formatNumber(strJmGb, 2097152);
						if(null != strData) strBlink.append(strData+strGap);
					}
					if (null != strJmAlPrice) {
						strData = NumberFormatter.formatNumber(strJmAlPrice, 2097152);
						if(null != strData) strBlink.append(strData+strGap);
					}
					if (null != strJmNo) {
						strData = NumberFormatter.formatNumber(strJmNo, 2097152);
						if(null != strData) strBlink.append(strData+strGap);
					}

					// Unlike the branch above, this banner is shown whatever the connection
					// setting is.
					g_pCheckGyulAniObj.bringToFront();
					g_pCheckGyulAniObj.show(1, strBlink.toString());
					g_pCheckGyulAniObj.startAnimation();
				}
			}
		}
		return 0;
	}

	/**
	 * An order number ending in one constant arms the accept timer, and one equal to another
	 * constant arms the complete timer. Any other value arms nothing.
	 */
	public void checkAndFireNotification(String strJmNo) {
		int notiGubun = 0;
		if (strJmNo.endsWith(const_.S3(8999))) {
			notiGubun = TIMER_JUMUN_ACCEPT;
		} else if (strJmNo.equals(const_.S4(9000))) {
			notiGubun = TIMER_JUMUN_COMPLETE;
		} else {
			return;
		}
		startTimer(notiGubun);
	}

	/**
	 * Each accept event cancels the pending accept timer, so a burst gives one 1015 dispatch a
	 * second after the last event: events at 0 s and 0.5 s dispatch once, at 1.5 s.
	 */
	public synchronized void startTimer(int notiGubun) {
		if (notiGubun == TIMER_JUMUN_ACCEPT) {
			if (m_notiSendTimerJumunAccept != null) {
				stopTimer(TIMER_JUMUN_ACCEPT);
			}

			final Timer acceptTimer = new Timer();
			TimerTask clear = new TimerTask() {
				@Override
				public void run() {
					synchronized (UserRealTimeController.this) {
						// A task from a replaced timer may already be running when cancel is
						// called. This check stops it from cancelling the newer timer or
						// dispatching.
						if (m_notiSendTimerJumunAccept != acceptTimer)
							return;
						stopTimer(TIMER_JUMUN_ACCEPT);
					}
					HandlerRegistry.dispatchToHandlers(1015, 0, 0, null);
				}
			};

			m_notiSendTimerJumunAccept = acceptTimer;
			m_notiSendTimerJumunAccept.schedule(clear, 1000);
		} else if (notiGubun == TIMER_JUMUN_COMPLETE) {
			// The flag is set even while a timer runs, so that timer sends on its next tick and no
			// second timer starts.
			mDataRecv = true;
			if (m_notiSendTimerJumunComplete != null)
				return;

			final Timer completeTimer = new Timer();
			TimerTask clear = new TimerTask() {
				@Override
				public void run() {
					boolean send;
					synchronized (UserRealTimeController.this) {
						if (m_notiSendTimerJumunComplete != completeTimer)
							return;
						send = mDataRecv;
						mDataRecv = false;
						if (!send)
							stopTimer(TIMER_JUMUN_COMPLETE);
					}
					if (send) {
						HandlerRegistry.dispatchToHandlers(1016, 0, 0, null);
					}
				}
			};
			m_notiSendTimerJumunComplete = completeTimer;
			// The first tick is at 1 s, then one every 3 s. A single event at 0 s dispatches 1016
			// at 1 s, finds the flag clear at 4 s and stops. A second event at 2 s adds a dispatch
			// at 4 s and moves the stop to 7 s.
			m_notiSendTimerJumunComplete.schedule(clear, 1000, 3000);
		}
	}

	/**
	 * Cancels and forgets the timer of the given kind and ignores any other kind. It is also
	 * called from the timer's own task, which Timer permits.
	 */
	public synchronized void stopTimer(int notiGubun) {
		if (notiGubun == TIMER_JUMUN_ACCEPT) {
			if (m_notiSendTimerJumunAccept != null) {
				m_notiSendTimerJumunAccept.cancel();
			}
			m_notiSendTimerJumunAccept = null;
		} else if (notiGubun == TIMER_JUMUN_COMPLETE) {
			if (m_notiSendTimerJumunComplete != null) {
				m_notiSendTimerJumunComplete.cancel();
			}
			m_notiSendTimerJumunComplete = null;
		}
	}

}
