/*
 * Imports a certificate into the app through a popup dialog, either from a relay server through
 * KSICRProtocol or, on Android R and later, by copying a folder picked with the Storage Access
 * Framework. Construction inflates the layout, wires the buttons and the two-tab switch, starts
 * the loading animation and at once calls sendStateNum, which runs import1 on a worker thread and
 * posts a result code to mHandler. The handler shows the returned number in three labels and
 * enables the next button; pressing it runs import2Start, which saves the returned certificate and
 * key and posts a success or error code. Worker threads and the handler share results through
 * public fields such as m_Icrp, m_UserRandomNumber, codeR2 and copiedCertDn. show must be called
 * before any path that dismisses mPopup.
 */
package com.telvolin.cert;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.support.v4.provider.DocumentFile;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;
import com.cyvinix.const_;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUILabel;
import kr.co.prilevio.kiwoomherot.Controls.LUI.LUINotiPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.lui.LLUIButton;
import kr.co.prilevio.kiwoomherot.lui.LLUIRadioButton;
import kr.co.prilevio.kiwoomherot.lui.LLUIRadioButtonParam;
import kr.co.prilevio.kiwoomherot.lui.SUIButton;
import kr.co.prilevio.kiwoomherot.lui.SUIRadioButton;
import kr.co.prilevio.kiwoomherot.lui.UIFont;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PeriodicTimer;
import unnamed.ViewUtil;

/**
 * Acts both as the dialog's content view, since init inflates the layout into this, and as the
 * owner of the PopupWindow that displays it.
 */
public class MTSCertCopy extends LinearLayout {

	public static final String TAG = "MTSCertCopy";

	public static final int DLG_COPY_02 = 2;

	public static final String TYPE_INPUT_CERT_PW_CHANGE = "1";

	public static final String TYPE_INPUT_DEL_CERT = "2";

	public static final String m_code = "00264";

	public static final int RELAYSVRPORT1 = 9500;

	public static final int RELAYSVRPORT2 = 9500;

	public LinearLayout mMyView;

	public PopupWindow mPopup;

	public SUIRadioButton m_tabType;

	public LinearLayout mBg;

	public LinearLayout mCertCopyViewBg;

	public View external_layout;
	public View internal_layout;

	public SUIButton cert_main_view_copy_btn1;
	public SUIButton cert_main_view_copy_btn2;
	public SUIButton cert_main_view_copy_btn3;

	public View mLayoutUp;

	public View mViewWait;

	public PeriodicTimer mWaitTimer;

	public Button mBtnNext;

	public Button mBtnClose;

	public LUILabel mLabState0;

	public LUILabel mLabState1;

	public LUILabel mLabState2;

	/**
	 * Created in init with the no-argument Handler constructor, so messages run on the thread that
	 * built this view. Worker threads post numbered codes: 1 shows the number, 2 reports success,
	 * 3 reports an import1 failure, 4 and 8 report import2 errors, 5 a save failure, and 6
	 * restarts sendStateNum.
	 */
	public Handler mHandler;

	/**
	 * m_CodeR1 and m_MessageR1 are written by the sendStateNum worker; the message is shown by
	 * handler case 3.
	 */
	public String m_CodeR1 = "";

	public String m_MessageR1 = "";

	public String codeR1 = "";

	public String messageR1 = "";

	/**
	 * codeR2 and messageR2 are written by the import2Start worker; messageR2 is shown by handler
	 * case 4.
	 */
	public String codeR2 = "";

	public String messageR2 = "";

	/**
	 * Subject DN of the imported certificate, left empty when it cannot be parsed; handler case 2
	 * copies it to the clipboard on Android R and later.
	 */
	public String copiedCertDn = "";

	public static final String relaySvrIP = "203.0.113.10";
	/**
	 * Port passed to KSICRProtocol in sendStateNum, together with a host string from const_.
	 */
	public static final int relaySvrPort = 10500;

	/**
	 * Replaced by every sendStateNum call. import2Start uses whichever instance the last import1
	 * ran on, so import2 always follows an import1 made on the same object.
	 */
	public KSICRProtocol m_Icrp;

	/**
	 * Returned by import1; handler case 1 reads characters 0 to 12 of it in three groups of four.
	 */
	public String m_UserRandomNumber;

	public KSCertificate copiedCert;

	/**
	 * The four byte arrays come from the import2 result. The Km pair is read only in the second
	 * success branch of import2Start.
	 */
	public byte[] userCertByte;

	public byte[] userKeyByte;

	public byte[] userKmCertByte;

	public byte[] userKmKeyByte;

	public String copiedCertPolicy = "";

	/**
	 * Set by the close button. The import2Start worker checks it after import2 returns and drops
	 * the result, so no handler message is sent for a closed dialog.
	 */
	public boolean mCanceled;

	/**
	 * Holds the popup most recently shown by showPopup or showPopup_showPopupCertCopy; showPopup
	 * clears it again on dismiss.
	 */
	public static LUINotiPopup m_PopupMessage = null;

	public static final String CODE_SUCC_R1 = "SC200";

	public static final String CODE_SUCC_R2 = "SC201";

	public static final String CODE_SUCC_R2_KM = "SC203";

	public static final String CODE_FAIL_NULL_CERT = "PT115";

	/**
	 * Request codes that the openSAF_documentTree methods pass to startActivityForResult, so the
	 * activity result can tell which folder picker returned.
	 */
	public static final int EXTERNAL_SAF_OPEN = 3001;
	public static final int EXTERNAL_SAF_OPEN_FOR_READ = 3002;
	public static final int EXTERNAL_SAF_OPEN_FOR_READ_COMMON = 3003; // 공동인증서

	/**
	 * Shared across instances. Handler case 3 posts what 1 to its handler after an import1
	 * failure.
	 */
	public static MTSCertMgmt m_Mgmt = new MTSCertMgmt();

	/**
	 * Each constructor hands off to init, so every way of creating the view builds the same dialog
	 * and starts the first server request.
	 */
	public MTSCertCopy(Context context) {
		super(context);
		init(context);
	}

	public MTSCertCopy(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public MTSCertCopy(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returning false for the back key reports it as unhandled by this view instead of
		// forwarding it to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			return false;

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Order matters here. The layout must be inflated before any findViewById, mWaitTimer must
	 * exist before startWait, and mHandler must exist before sendStateNum because its worker posts
	 * to it. The next button stays disabled until a number arrives.
	 */
	private void init(Context _context) {
		mCanceled = false;
		// With a non-null root, inflate attaches the layout to this view and returns the root, so
		// mMyView is this view itself.
		mMyView = (LinearLayout) ((LayoutInflater) _context.getSystemService(const_.S2(5337))).inflate(
				R.layout.cert_copy, this);


		mBg = (LinearLayout) findViewById(R.id.cert_copy_bg);
		mBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_copy_bg));
		ViewUtil.setSize(mBg, 740, 450);

		mCertCopyViewBg = (LinearLayout) findViewById(R.id.cert_copy_view_bg);
		mCertCopyViewBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_help_s_t));

		LinearLayout certNumberLayout = (LinearLayout) mMyView.findViewById(R.id.layout_cert_number);
		ViewUtil.setMargins(certNumberLayout, 10, 10, -10, 0);

		mBtnClose = (Button) findViewById(R.id.cert_copy_title_closebtn);
		mBtnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_close));
		ViewUtil.setSize(mBtnClose, 19, 19);
		ViewUtil.setBorderWidth(mBtnClose, 3);
		ViewUtil.setTopOffset(mBtnClose, 15);
		ViewUtil.setLeftOffset(mBtnClose, 15);
		mBtnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mCanceled is set before dismissing so that an import2 still running discards its
				// result; dismiss needs mPopup, which show creates.
				mCanceled = true;
				stopWait();
				mPopup.dismiss();
			}
		});

		LUILabel mLabelTitle = (LUILabel) findViewById(R.id.cert_copy_title_text_label);
		mLabelTitle.setText(const_.S2(5338));
		mLabelTitle.setTextColor(0xff5a5a87);
		ViewUtil.setTextSize(mLabelTitle, 20);
		ViewUtil.setTopOffset(mLabelTitle, 17);

		LLUIRadioButtonParam radioSet = new LLUIRadioButtonParam();
		Integer[] tempIntegerNormal = { 0, 0 };
		Integer[] backGroundImages =  { R.drawable.c_tab_select_blue, R.drawable.c_tab_select_blue };


		String[] buttonTitle = {const_.S2(5339), const_.S2(5340)};
		String[] buttonId = {const_.S2(5341), const_.S2(5342)};

		external_layout = findViewById(R.id.cert_copy_view_layout);
		internal_layout = findViewById(R.id.cert_copy_view_layout2);

		cert_main_view_copy_btn1 = findViewById(R.id.cert_main_view_copy_btn1);
		cert_main_view_copy_btn2 = findViewById(R.id.cert_main_view_copy_btn2);
		cert_main_view_copy_btn3 = findViewById(R.id.cert_main_view_copy_btn3);

		cert_main_view_copy_btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				start_getting_certi_from_Kiwooms();
			}
		});

		cert_main_view_copy_btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				start_getting_certi_from_internalStorage();
			}
		});

		cert_main_view_copy_btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				start_getting_certi_from_commonStorage();
			}
		});

		// The title, image and ID lists below each get two entries, matching the two buttons
		// shown.
		radioSet.m_iShowingBtnCnt = 2;
		radioSet.m_uifFont = UIFont.defaultFontWithSize(12);
		radioSet.m_uiSelFont = UIFont.defaultFontWithSize(12);
		radioSet.m_narrBtnTitle.addAll(Arrays.asList(buttonTitle));
		radioSet.m_arrBtnNormalImageID.addAll(Arrays.asList(tempIntegerNormal));
		radioSet.m_arrBtnSelectedImageID.addAll(Arrays.asList(backGroundImages));
		radioSet.m_narrBtnID.addAll(Arrays.asList(buttonId));

		//화면의 배경이미지
		radioSet.m_iBackgroundImage = R.drawable.c_tab_bg_gray;
		radioSet.m_iTextColor = R.color.darkgray;
		radioSet.m_iSelectedTextColor = R.color.WHITE;
		radioSet.m_iMarginWidth = 2;

		m_tabType = (SUIRadioButton)findViewById(R.id.cert_mgnt_tabbar);
		m_tabType.setInitValue(radioSet);							// 위에서 설정한 값으로 설정
		m_tabType.setSelectButtonIndex(0);

		// 탭 클릭할때마다 이벤트 발생
		m_tabType.setListener(new LLUIRadioButton.OnRadioButtonListener() {

			public void onSelected(LLUIRadioButton _radioButton, LLUIButton _button) {
				// The selected button ID is compared with two const_ strings: the first shows the
				// external layout through step 0, the second shows the internal layout through
				// step 2.
				if(m_tabType.getSelectButtonID().equals(const_.S2(5335))) { //외부
					setStepState(0);
				} else if(m_tabType.getSelectButtonID().equals(const_.S2(5336))) { //내부
					setStepState(2);
				}
			}
		});

		// Below Android R the tab bar is hidden and its container collapsed to zero size, so only
		// the step 0 layout is reachable. Every SAF path here also requires R.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			m_tabType.setVisibility(View.GONE);
			View tabLayout = findViewById(R.id.cert_mgnt_tabbar_layout);
			tabLayout.setLayoutParams(new LayoutParams(0, 0));
		}

		setStepState(0);

		mLayoutUp = findViewById(R.id.cert_copy_view_up_layout);
		ViewUtil.setSize(mLayoutUp, 206, 110);
		mLayoutUp.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_normal_bg1));

		mViewWait = findViewById(R.id.cert_copy_view_up_wait);
		mViewWait.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_loading0));

		// Ticks every 250 ms and cycles through four frames by count modulo 4, so one full turn
		// takes one second; tick 6 gives 6 % 4 = 2 and shows v_cert_loading2.
		mWaitTimer = new PeriodicTimer(250);
		mWaitTimer.setListener(new PeriodicTimer.TickListener() {
			@Override
			public void onTick(long _count) {
				switch ((int)(_count % 4)) {
				case 0:
					mViewWait.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_loading0));
					break;
				case 1:
					mViewWait.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_loading1));
					break;
				case 2:
					mViewWait.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_loading2));
					break;
				case 3:
					mViewWait.setBackgroundDrawable(getResources().getDrawable(R.drawable.v_cert_loading3));
					break;
				}
			}
		});

		// The animation starts before the first request, so it runs while import1 blocks on the
		// worker thread.
		startWait();

		mBtnNext = (Button) findViewById(R.id.cert_copy_view_next_btn);
		mBtnNext.setTextColor(0xffffffff);
		mBtnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.front_cert_btn_bg));

		ViewUtil.setMinHeight(mBtnNext, 40);
		ViewUtil.setMargins(mBtnNext, 10, 10, 5, 0);
		mBtnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled before import2Start so a second tap cannot start a
				// concurrent import2. Handler cases 1, 4, 5 and 8 enable it again.
				ViewUtil.setButtonEnabled(mBtnNext, false);
				import2Start();
			}
		});

		LUILabel label;
		label = (LUILabel) mMyView.findViewById(R.id.label_cert_number);
		label.setTextColor(0xff4f5c84);

		mLabState0 = (LUILabel) findViewById(R.id.cert_copy_view_cnnm_label0);
		ViewUtil.setTextSize(mLabState0, 15);
		ViewUtil.setMargins(mLabState0, 0, 0, 1, 1);
		mLabState0.setTextColor(0xff000000);
		mLabState0.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_input_gray));

		mLabState1 = (LUILabel) findViewById(R.id.cert_copy_view_cnnm_label1);
		ViewUtil.setTextSize(mLabState1, 15);
		ViewUtil.setMargins(mLabState1, 0, 0, 1, 1);
		mLabState1.setTextColor(0xff000000);
		mLabState1.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_input_gray));

		mLabState2 = (LUILabel) findViewById(R.id.cert_copy_view_cnnm_label2);
		ViewUtil.setTextSize(mLabState2, 15);
		ViewUtil.setMargins(mLabState2, 0, 0, 1, 1);
		mLabState2.setTextColor(0xff000000);
		mLabState2.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_input_gray));

		// Cases that end with break fall through to re-enabling the next button; cases 2, 3 and 6
		// return and leave it unchanged.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				SUIPopup popup;

				switch (msg.what) {
				case 1:
					// For a value such as 123456789012 the labels show 1234, 5678 and 9012; fewer
					// than twelve characters would make substring throw.
					mLabState0.setText(m_UserRandomNumber.substring(0, 4));
					mLabState1.setText(m_UserRandomNumber.substring(4, 8));
					mLabState2.setText(m_UserRandomNumber.substring(8, 12));
				break;
				case 2:
					// On Android R and later the DN is copied and a popup is shown whose first
					// button leads to storing the certificate through SAF; below R a plain system
					// popup reports success.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						ViewUtil.copyToClipboard(copiedCertDn);
						String message = const_.S2(5317);
						showPopup_showPopupCertCopy(message);

					} else {
						popup = new SUIPopup(getContext());
						String message = const_.S2(5317);
						String str2 = const_.S2(5314);
						String str3 = const_.S2(5313);
						popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, MTSCertCopy.this, str2, message);
						popup.addBtn(str3);
						popup.show();
					}

					// After either popup, the animation stops, the certificate list is refreshed
					// and this dialog is dismissed.
					stopWait();
					MTSCertList.updateCertList();
					mPopup.dismiss();
					return;
				case 3:
					popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, MTSCertCopy.this, const_.S2(5314), m_MessageR1);
					popup.addBtn(const_.S2(5313));
					popup.show();

					// The failed import1 also notifies m_Mgmt with what 1 before the dialog
					// closes.
					Message msg1 = m_Mgmt.handler.obtainMessage(1);
					m_Mgmt.handler.sendMessage(msg1);
					stopWait();
					mPopup.dismiss();
					return;
				case 4:
					popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, MTSCertCopy.this, const_.S2(5314), messageR2);
					popup.addBtn(const_.S2(5313));
					popup.show();

					break;
				case 5:
					popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, MTSCertCopy.this, const_.S2(5314), const_.S2(5316));
					popup.addBtn(const_.S2(5313));
					popup.show();
					break;
				case 6:
					// The second import1 result code starts the whole request again with a new
					// protocol object, repeating until another code comes back.
					sendStateNum();
					return;

				case 8:
					popup = new SUIPopup(getContext());
					popup.initPopup(SUIPopup.POPUP_SYSTEM_C2, MTSCertCopy.this,  const_.S2(5314), const_.S2(5315));
					popup.addBtn( const_.S2(5313));
					popup.show();

					break;
				default:
					return;
				}

				ViewUtil.setButtonEnabled(mBtnNext, true);
			}
		};

		// The button stays disabled until handler case 1 shows a number to confirm.
		ViewUtil.setButtonEnabled(mBtnNext, false);
		sendStateNum();
	}

	/**
	 * Static so the SAF loaders can call it with the main activity; the dismiss listener clears
	 * m_PopupMessage and returns false.
	 */
	public static void showPopup(Context activity, String _title) {
		LUINotiPopup popup = new LUINotiPopup(activity, const_.S2(5354), _title, const_.S2(5355));
		popup.setOnDismissListener(new LUINotiPopup.OnDismissListener() {
			@Override
			public boolean onDismissPopup(LUINotiPopup _popup, int _key) {
				m_PopupMessage = null;
				return false;
			}
		});
		m_PopupMessage = popup;
		popup.showDialog();
	}

	/**
	 * Each call creates a fresh KSICRProtocol and runs the blocking import1 off the UI thread. The
	 * result code maps to handler messages: the first matching code gives 1, the second gives 6,
	 * and any other gives 3.
	 */
	private void sendStateNum() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ViewUtil.setButtonEnabled(mBtnNext, false);

				Hashtable<String, Object> resultHash;
				resultHash = new Hashtable<String, Object>();
				m_Icrp = new KSICRProtocol(const_.S2(5320), relaySvrPort
						, const_.S2(5319).getBytes());
				resultHash = m_Icrp.import1();

				m_CodeR1 = (String) resultHash.get(const_.S2(5321));
				m_MessageR1 = (String) resultHash.get(const_.S2(5322));
				m_UserRandomNumber = (String) resultHash.get(const_.S2(5323));

				if (m_CodeR1.equals(const_.S2(5324))) {
					Message msg = mHandler.obtainMessage(1);
					mHandler.sendMessage(msg);
				} else if (m_CodeR1.equals(const_.S2(5325))) {
					Message msg = mHandler.obtainMessage(6);
					mHandler.sendMessage(msg);
				} else {
					Message msg = mHandler.obtainMessage(3);
					mHandler.sendMessage(msg);
				}
			}
		});
		thread.start();
	}

	/**
	 * Shows the spinner view at a fixed 27 by 27 size and starts the frame timer; stopWait hides
	 * it and stops the timer, and is called on close and on handler cases 2 and 3.
	 */
	private void startWait() {
		mViewWait.setVisibility(View.VISIBLE);
		ViewUtil.setSize(mViewWait, 27, 27);
		ViewUtil.setMargins(mViewWait, 73, 0, 18, 28);
		mWaitTimer.start();
	}

	private void stopWait() {
		mViewWait.setVisibility(View.GONE);
		mWaitTimer.stop();
	}

	/**
	 * Runs import2 on the worker thread. The first success code saves the certificate and key; the
	 * second also saves the Km pair; a third code posts 8, and any other code posts 4 with
	 * messageR2. An IOException from saving posts 5.
	 */
	public void import2Start() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Hashtable<String, Object> resultHash;
				resultHash = new Hashtable<String, Object>();
				resultHash = m_Icrp.import2();
				if (mCanceled) {
					return;
				}

				codeR2 = (String) resultHash.get(const_.S2(5326));
				messageR2 = (String) resultHash.get(const_.S2(5327));

				if (codeR2.equals(const_.S2(5328))) {
					userCertByte = (byte[]) resultHash.get(const_.S2(5330));
					userKeyByte = (byte[]) resultHash.get(const_.S2(5329));

					try {
						m_Icrp.saveCertAndKey(userCertByte, userKeyByte, App.getInstance().getMainStartActivity());
						try {
							// A KSException while parsing does not undo the save: the DN and
							// policy are blanked and case 2 is still sent.
							copiedCert = new KSCertificate (userCertByte, "");

							copiedCertDn = copiedCert.getSubjectDn();
							copiedCertPolicy = copiedCert.getPolicy();
						}catch(KSException e) {
							copiedCertDn = "";
							copiedCertPolicy = "";
						}

						Message msg = mHandler.obtainMessage(2);
						mHandler.sendMessage(msg);
					} catch (IOException e) {
						Message msg = mHandler.obtainMessage(5);
						mHandler.sendMessage(msg);
					}
				}
				else if (codeR2.equals(const_.S2(5331))) {
					userCertByte = (byte[]) resultHash.get(const_.S2(5330));
					userKeyByte = (byte[]) resultHash.get(const_.S2(5329));
					userKmCertByte = (byte[]) resultHash.get(const_.S2(5332));
					userKmKeyByte = (byte[]) resultHash.get(const_.S2(5333));

					try {
						m_Icrp.saveCertAndKey(userCertByte, userKeyByte, userKmCertByte, userKmKeyByte, App.getInstance().getMainStartActivity());
						try {
							copiedCert = new KSCertificate (userCertByte, "");


							copiedCertDn = copiedCert.getSubjectDn();
							copiedCertPolicy = copiedCert.getPolicy();
						}catch(KSException e) {
							copiedCertDn = "";
							copiedCertPolicy = "";
						}

						Message msg = mHandler.obtainMessage(2);
						mHandler.sendMessage(msg);
					} catch (IOException e) {
						Message msg = mHandler.obtainMessage(5);
						mHandler.sendMessage(msg);
					}
				}
				else if (codeR2.equals(const_.S2(5334))) {
					Message msg = mHandler.obtainMessage(8);
					mHandler.sendMessage(msg);

				} else {
					Message msg = mHandler.obtainMessage(4);
					mHandler.sendMessage(msg);
				}
			}
		});
		thread.start();
	}

	/**
	 * Button key 0 checks a stored string: when it is empty the folder permission popup is shown
	 * first, otherwise saveSAF runs directly. Returning false lets the popup close normally.
	 */
	public void showPopup_showPopupCertCopy(String _title) {
		LUINotiPopup popup = new LUINotiPopup(getContext(), const_.S2(5365), _title, const_.S2(5366));

		// 팝업 버튼을 누르면 호출
		popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
			@Override
			public boolean onPressButton(int _key) {
				if (_key == 0) {
					if (ViewUtil.getStoredString(const_.S2(5318), "").length() == 0) {
						showSAFPopup();
					} else {
						saveSAF();
					}
				}
				return false;
			}
		});

		m_PopupMessage = popup;
		popup.showDialog();
	}


	/**
	 * Does nothing when _parentView is null, which leaves mPopup null. Otherwise it places mBg at
	 * offset 60, 420 and shows a full-screen focusable PopupWindow anchored at the top left.
	 */
	public void show(View _parentView) {
		if (null != _parentView) {
			ViewUtil.setLeftOffset(mBg, 60);
			ViewUtil.setTopOffset(mBg, 420);

			mPopup = new PopupWindow(mMyView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			mPopup.setFocusable(true);
			mPopup.showAtLocation(_parentView, Gravity.LEFT | Gravity.TOP, 0, 0);
		}
	}

	/**
	 * Only steps 0 and 2 are handled; any other value leaves both layouts as they are.
	 */
	public void setStepState(int _nStep) {

		if(_nStep == 0) {
			external_layout.setVisibility(VISIBLE);
			internal_layout.setVisibility(GONE);
		} else if(_nStep == 2) {
			external_layout.setVisibility(GONE);
			internal_layout.setVisibility(VISIBLE);
		}
	}

	/**
	 * Launches a system activity using an action, an extra key and a start URI taken from const_
	 * strings, with EXTERNAL_SAF_OPEN as the request code. Below Android R nothing happens.
	 */
	public static void openSAF_documentTree() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Uri uriToLoad = Uri.parse(const_.S2(5348));
			Intent intent = new Intent(const_.S2(5349));

			intent.putExtra(const_.S2(5350), uriToLoad);
			App.getInstance().getMainStartActivity().startActivityForResult(intent, EXTERNAL_SAF_OPEN);
		}
	}

	public static void openSAF_documentTree_forRead() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Uri uriToLoad = Uri.parse(const_.S2(5351));
			Intent intent = new Intent(const_.S2(5352));

			intent.putExtra(const_.S2(5353), uriToLoad);
			App.getInstance().getMainStartActivity().startActivityForResult(intent, EXTERNAL_SAF_OPEN_FOR_READ);
		}
	}

	/**
	 * Same as openSAF_documentTree_forRead except that it is an instance method and uses
	 * EXTERNAL_SAF_OPEN_FOR_READ_COMMON.
	 */
	public void openSAF_documentTree_forRead_common() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Uri uriToLoad = Uri.parse(const_.S2(5361));
			Intent intent = new Intent(const_.S2(5362));

			intent.putExtra(const_.S2(5363), uriToLoad);
			App.getInstance().getMainStartActivity().startActivityForResult(intent, EXTERNAL_SAF_OPEN_FOR_READ_COMMON);
		}
	}

	/**
	 * Parses the URI stored under a const_ key and hands it to ViewUtil.persistUriPermission so
	 * access granted for that URI is kept.
	 */
	public void saveSAF() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			String permissionUriString = ViewUtil.getStoredString(const_.S2(5364), "");
			Uri permissionUri = Uri.parse(permissionUriString);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				ViewUtil.persistUriPermission(getContext(), permissionUri);
			}
		}
	}

	// Start..............  SAF(Storage Access FrameWork) 관련
	public void showSAFPopup() {
		// Shows an explanation view in a two-button popup; key 1 opens the folder picker for
		// writing. The back key is disabled, so the user must choose a button.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			View dialogView = ((LayoutInflater) getContext().getSystemService(const_.S2(5367))).inflate(R.layout.m_mainframe_documents_authority, null);

			LUINotiPopup lp = new LUINotiPopup(getContext(), const_.S2(5368), null, const_.S2(5369), const_.S2(5370));
			lp.addContentView(dialogView);
			lp.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
				@Override
				public boolean onPressButton(int _key) {
					if (_key == 1) {
						openSAF_documentTree();
					}
					return false;
				}
			});
			lp.disableBackKey();
			lp.showDialog();
		}
	}

	/**
	 * Builds the document URI for the root of the picked tree and wraps it in a DocumentFile,
	 * returning silently if that fails. The whole picked folder is copied into a directory under
	 * the app's data dir, after which a result popup appears and the certificate list is
	 * refreshed.
	 */
	public static void loadSAF_common(Uri treeUri) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Uri childrenUri = null;
			if (Build.VERSION.SDK_INT >= 21) {
				childrenUri = DocumentsContract.buildDocumentUriUsingTree(
						treeUri,
						DocumentsContract.getTreeDocumentId(treeUri));
			}
			DocumentFile pickedDir = DocumentFile.fromTreeUri(App.getInstance(), childrenUri);
			if (pickedDir == null) {
				return;
			}

			final String src = const_.S2(5343);
			if (pickedDir != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					// The destination directory is created before copying so the copy has a
					// target.
					File srcFile = new File(App.getInstance().getDataDir().getPath() + src);
					if(!srcFile.exists()){
						srcFile.mkdirs();
					}
				}

				DocumentFile srcFileDocumentFile = pickedDir;

				if (srcFileDocumentFile != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

						ViewUtil.copyDocumentToFile(srcFileDocumentFile, new File(App.getInstance().getDataDir().getPath() + src));
					}
				}
			}

			showPopup(App.getInstance().getMainStartActivity(), const_.S2(5344));
			MTSCertList.updateCertList();
		}
	}

	/**
	 * Unlike loadSAF_common, this descends into the ViewUtil.ROOT_FOLDER_NAME child and then into
	 * a named child, returning silently if the first is missing. The copy runs only when the inner
	 * child exists, while the result popup and list refresh run either way.
	 */
	public static void loadSAF_internal(Uri treeUri) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Uri childrenUri = null;
			if (Build.VERSION.SDK_INT >= 21) {
				childrenUri = DocumentsContract.buildDocumentUriUsingTree(
						treeUri,
						DocumentsContract.getTreeDocumentId(treeUri));
			}
			DocumentFile pickedDir = DocumentFile.fromTreeUri(App.getInstance(), childrenUri);
			DocumentFile srcFileDocumentFile_sub = pickedDir.findFile(ViewUtil.ROOT_FOLDER_NAME);
			if (srcFileDocumentFile_sub == null) {
				return;
			}

			DocumentFile srcFileDocumentFile = srcFileDocumentFile_sub.findFile(const_.S2(5345));

			final String src = const_.S2(5346);
			if (pickedDir != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					File srcFile = new File(App.getInstance().getDataDir().getPath() + src);
					if(!srcFile.exists()){
						srcFile.mkdirs();
					}
				}

				if (srcFileDocumentFile != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						ViewUtil.copyDocumentToFile(srcFileDocumentFile, new File(App.getInstance().getDataDir().getPath() + src));
					}
				}
			}

			showPopup(App.getInstance().getMainStartActivity(), const_.S2(5347));
			MTSCertList.updateCertList();
		}
	}

	/**
	 * Same permission popup pattern as showSAFPopup; key 1 opens the read picker for the common
	 * certificate folder.
	 */
	public void showSAFPopup_getCert_commonStorage() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			View dialogView = ((LayoutInflater) getContext().getSystemService(const_.S2(5371))).inflate(R.layout.m_mainframe_documents_authroty_common, null);

			LUINotiPopup lp = new LUINotiPopup(getContext(),  const_.S2(5372), null, const_.S2(5373), const_.S2(5374));
			lp.addContentView(dialogView);
			lp.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
				@Override
				public boolean onPressButton(int _key) {
					if (_key == 1) {
						openSAF_documentTree_forRead_common();
					}
					return false;
				}
			});
			lp.disableBackKey();
			lp.showDialog();
		}
	}

	/**
	 * Same pattern again; key 1 opens the read picker for the internal certificate folder.
	 */
	public void showSAFPopup_getCert_internal() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			View dialogView = ((LayoutInflater) getContext().getSystemService(const_.S2(5375))).inflate(R.layout.m_mainframe_documents_authroty_get, null);

			LUINotiPopup lp = new LUINotiPopup(getContext(),  const_.S2(5376), null, const_.S2(5377), const_.S2(5378));
			lp.addContentView(dialogView);
			lp.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
				@Override
				public boolean onPressButton(int _key) {
					if (_key == 1) {
						openSAF_documentTree_forRead();
					}
					return false;
				}
			});
			lp.disableBackKey();
			lp.showDialog();
		}
	}

	/**
	 * Copies nothing itself: checkCertState(true) yields -1, 0 or another value, and each outcome
	 * shows a different popup message.
	 */
	private void start_getting_certi_from_Kiwooms() {
		int certState = ViewUtil.checkCertState(true);
		if (certState == -1) {
			showPopup(getContext(), const_.S2(5356));
		} else if (certState == 0) {
			showPopup(getContext(), const_.S2(5357));
		} else {
			showPopup(getContext(), const_.S2(5358));
		}
	}
	/**
	 * A stored tree URI under a const_ key means permission was granted earlier, so the folder is
	 * loaded directly; an empty value shows the permission popup instead.
	 */
	private void start_getting_certi_from_commonStorage() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final String uri_key = const_.S2(5359);
			String source = ViewUtil.getStoredString(uri_key, "");
			if (source.length() == 0) {
				showSAFPopup_getCert_commonStorage();
				return;
			} else {
				loadSAF_common(Uri.parse(ViewUtil.getStoredString(uri_key, "")));
			}
		}
	}

	/**
	 * Works like the common-storage path, but uses its own stored key and loadSAF_internal.
	 */
	private void start_getting_certi_from_internalStorage() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final String uri_key = const_.S2(5360);
			String source = ViewUtil.getStoredString(uri_key, "");
			if (source.length() == 0) {
				showSAFPopup_getCert_internal();
			} else {
				loadSAF_internal(Uri.parse(ViewUtil.getStoredString(uri_key, "")));
			}
		}
	}

}
