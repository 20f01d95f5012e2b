/*
 * A LinearLayout that shows the user's certificates, after
 * KSCertificateLoader.FilterByExpiredTime, in a ListView and tracks one selected position.
 * initView must run first: it finds the list view, fills a new shared item list, and attaches the
 * adapter and click listener. updateCertList later clears and refills that same list. The
 * certificates, items, adapter, list view and selected index are static, so every instance shares
 * them and the latest initView replaces them. CertItem copies certificate fields into map entries,
 * and CertItemAdapter reads entries from each item to draw a row, highlighting the row whose
 * position equals mSelectedCert.
 */
package com.telvolin.cert;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.cyvinix.const_;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.ViewUtil;

public class MTSCertList extends LinearLayout {

	public KSCertificate m_userCert;
	/**
	 * Positions in userCertItem match this vector only while no CertItem constructor has thrown,
	 * because a failed item is skipped and later rows shift up.
	 */
	public static Vector<KSCertificate> m_userCerts;

	public static int mSelectedCert;

	public View m_myView;
	public static final String TAG = "MTSCertList";
	
	public boolean m_LogonPopupMode = false;
	public void certModeLogonPopup(boolean _isLogonPopup) {
		m_LogonPopupMode = _isLogonPopup;
	}

	public Handler handler;

	public static CertItemAdapter userCertAdapter;
	public static ListView userCertList;
	public static ArrayList<CertItem> userCertItem;

	public MTSCertList(Context context) {
		super(context);
	}

	public MTSCertList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MTSCertList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only userCertItem is checked before userCertList is used, and initView assigns userCertList
	 * just before it creates userCertItem. Calling this before initView therefore only replaces
	 * m_userCerts.
	 */
	public static void updateCertList() {
		if (userCertItem != null && !userCertItem.isEmpty()) {
			userCertItem.clear();
		}

		// On a load error this returns after the list was already cleared, notifying the
		// adapter first.
		try {
			// Here the loader gets the Application object, whereas initView passes the activity
			// itself.
			m_userCerts = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(App.getInstance().getMainStartActivity()
											.getApplication()));
		} catch (KSException e1) {
			e1.printStackTrace();
			if (userCertAdapter != null) {
				userCertAdapter.notifyDataSetChanged();
			}
			return;
		}
		
		for (int i = 0; i < m_userCerts.size(); i++) {			
			try {
				if (userCertItem != null) {
					userCertItem.add(new CertItem(m_userCerts.elementAt(i)));
				}
			} catch (UnsupportedEncodingException e) {

			}
		}

		if (userCertItem != null) {
			// Restores the previous selection index unchanged; it is not clamped to the reloaded
			// count.
			userCertList.setSelection(mSelectedCert);
		}

		if (userCertAdapter != null) {
			userCertAdapter.notifyDataSetChanged();
		}
	}

	public KSCertificate getCertAtIndex(int nIndex) {

		// Returns null before the first load, after a failed first load, or when the index is
		// outside the vector.
		if (m_userCerts == null || nIndex < 0 || nIndex >= m_userCerts.size())
			return null;

		return m_userCerts.elementAt(nIndex);
	}
	
	public int getSelectedIndex() {
		return mSelectedCert;
	}
	
	public void setSelectedIndex( int _index ) {
		mSelectedCert = _index;
	}

	public void initView() {

		userCertList = (ListView) findViewById(R.id.usercertlist);

		userCertItem = new ArrayList<CertItem>();

		try {
			// 유효기간이 만료되지 않은 인증서만 표시
			m_userCerts = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(App.getInstance().getMainStartActivity()));
		} catch (KSException e1) {
			e1.printStackTrace();
			// Returning here leaves the ListView without an adapter or click listener, and
			// userCertAdapter keeps its previous value, which is null on the first call.
			return;
		}

		for (int i = 0; i < m_userCerts.size(); i++) 
		{
			try {
				userCertItem.add(new CertItem(m_userCerts.elementAt(i)));
			} catch (UnsupportedEncodingException e) {

			}
		}

		userCertAdapter = new CertItemAdapter(App.getInstance().getMainStartActivity(), userCertItem);
		userCertList.setAdapter(userCertAdapter);

		// The listener assigns the selection twice, then calls notifyDataSetChanged so getView
		// redraws every visible row with the new highlight.
		userCertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				setSelectedIndex( position );
				mSelectedCert = position;
				userCertAdapter.notifyDataSetChanged();
			}
		});

		// Every initView resets the selection to the first row.
		mSelectedCert = 0;
		userCertList.setSelection(0);
	}

	/**
	 * Entries are stored as map values under const_.S2 keys; the string constants below are not
	 * used as keys by the shown code.
	 */
	public static class CertItem extends HashMap<String, Object> {
		public static final long serialVersionUID = 1L;
		public KSCertificate userCert;
		public String userCertPath;
		public boolean selectable = true;

		public static final String POLICY = "policy";				// policy
		public static final String SUBJECTNAME = "subjectName";	// 이름
		public static final String EXPIREDTIME = "expiredTime";	// 만료
		public static final String ISSUERNAME = "issuerName";		// 발급자
		public static final String EXPIREDIMG = "expiredImg";		// 인증서 유효값

		public CertItem(KSCertificate certInfo) throws UnsupportedEncodingException {
			this.userCert = certInfo;

			String policy = certInfo.getPolicy();
			put(const_.S2(5379), policy);

			String certName = certInfo.getSubjectDn();
			put(const_.S2(5380), certName);

			String expireText = const_.S2(5381) + certInfo.getExpiredTime();
			put(const_.S2(5382), expireText);

			String issuerName = const_.S2(5383) + certInfo.getIssuerName();
			put(const_.S2(5384), issuerName);

			// isExpiredTime's int is boxed so getView can read it back. getView treats values
			// above 0 and values of 0 or below differently.
			int isExpired = certInfo.isExpiredTime();
			final Integer isExpiredBox = new Integer(isExpired);
			put(const_.S2(5385), isExpiredBox);
		}

		public KSCertificate getCertItem() {
			return userCert;
		}

	}

	public class CertItemAdapter extends BaseAdapter {
		/**
		 * This holds the same ArrayList that updateCertList clears and refills, so
		 * notifyDataSetChanged is enough to show a reload.
		 */
		public ArrayList<CertItem> certItem;

		public CertItemAdapter(Context c, ArrayList<CertItem> item) {
			certItem = item;
		}

		public int getCount() {
			return certItem.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A new row is inflated only when no recycled view is offered. Every text colour,
			// image and background is reassigned below because a recycled row keeps the state of
			// the row it last showed.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(const_.S2(5386));
				v = vi.inflate(R.layout.popup_cert_logonpopup_certitem, null);

				final LinearLayout layout = (LinearLayout) v.findViewById(R.id.certLayout);
				layout.setBackgroundDrawable(MTSCertList.this.getResources().getDrawable(R.drawable.front_cert_non_selected_bg));
			}

			CertItem item = certItem.get(position);
			if (item != null) {
				TextView policy = (TextView) v.findViewById(R.id.policy_issuer);
				TextView issuer = (TextView) v.findViewById(R.id.subject);
				TextView expire = (TextView) v.findViewById(R.id.expire);

				ImageView certImg = (ImageView) v.findViewById(R.id.imgCert);
				ViewUtil.scaleWidth(certImg, 50);
				ViewUtil.scaleHeight(certImg, 45);

				ViewUtil.scaleTextSize(issuer, 15);
				ViewUtil.scaleTextSize(policy, 15);
				ViewUtil.scaleTextSize(expire, 15);

				if (policy != null) {
					String szPolicy = (String) item.get(const_.S2(5387));
					String szIssuerName = (String) item.get(const_.S2(5388));
					
					String szFull = szPolicy + const_.S2(5389) + szIssuerName;
					policy.setText(szFull);
					if (position == mSelectedCert) {
						policy.setTextColor(Color.BLACK);
					} else {
						// An opaque mid grey marks rows that are not selected; the selected row
						// uses black.
						policy.setTextColor(0xFF808080);
					}
				}

				if (issuer != null) {
					issuer.setText((String) item.get(const_.S2(5390)));
					if (position == mSelectedCert) {
						issuer.setTextColor(Color.BLACK);
					} else {
						issuer.setTextColor(0xFF808080);
					}
				}
				if (expire != null) {
					expire.setText((String) item.get(const_.S2(5391)));
					if (position == mSelectedCert) {
						expire.setTextColor(Color.BLACK);
					} else {
						expire.setTextColor(0xFF808080);
					}	
				}
				if (certImg != null) {
					int value = ((Integer) item.get(const_.S2(5392))).intValue();
					// Any background set from the expiry value is overwritten by the
					// selection-based background at the end of this method.
					if (value == 0 || value < 0) {
						((LinearLayout) v.findViewById(R.id.certLayout)).setBackgroundResource(R.drawable.front_cert_non_selected_bg);
					} else if (value > 0) {
						((LinearLayout) v.findViewById(R.id.certLayout)).setBackgroundResource(R.drawable.front_cert_selected_bg);
					}

					if (position == mSelectedCert) {
						((ImageView) v.findViewById(R.id.imgCert)).setImageResource(R.drawable.front_cert_selected_img);
					} else {
						((ImageView) v.findViewById(R.id.imgCert)).setImageResource(R.drawable.front_cert_non_selected_img);
					}
				}

				if (position == mSelectedCert) {
					((LinearLayout) v.findViewById(R.id.certLayout)).setBackgroundResource(R.drawable.front_cert_selected_bg);
				} else {
					((LinearLayout) v.findViewById(R.id.certLayout)).setBackgroundResource(R.drawable.front_cert_non_selected_bg);
				}
			}

			return v;
		}
	}

}
