/*
 * Shows a chart of today's investor data and a popup list for it, and keeps both up to date.
 * Requests go through sendRequest, which always queries the chart and queries the list only when
 * the popup is visible or the request is forced. Replies come back through onDataEvent: type 67
 * packets go to the chart and type 84 packets go to the popup. A one-minute PeriodicTimer calls
 * onTick, which sends timer-mode requests. The toggle button chooses between the volume and value
 * controllers, and m_bSelectedItems chooses which codes and packet names the chart query carries.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telvolin.datamanager.MTSChartView;
import com.telvolin.ttsnet.TTSNetDataController;
import com.cyvinix.const_;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIMultiChartView;
import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIToggleButton;
import kr.co.prilevio.kiwoomherot.Network.DataController.NormalDataController;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.CGRect;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIViewSize;
import kr.co.prilevio.kiwoomherot.manager.Theme.Res;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.GridData;
import unnamed.PeriodicTimer;
import unnamed.ViewUtil;
import unnamed.SettingsStore;

// 테마 투자자별 당일
public class Theme_S_InfoView_View_TujajaToday extends Theme_S_InfoView_View_Base implements View.OnClickListener , View.OnTouchListener ,
		PeriodicTimer.TickListener ,
		Theme_S_InfoView_View_TujajaToday_Popup.OnEndOfListListener{

    //Mode define
    public static final int MODE_TIMER = 1;
    /**
     * MODE_SETTING sends the same chart query as MODE_NORMAL; the two differ only in the flags
     * they pass to the popup's resetData.
     */
    public static final int MODE_SETTING = 2;
    public static final int MODE_NORMAL = 0;

    //Window
    public Theme_S_InfoView_View_TujajaToday_Popup m_insTujajaTodayPopup;

    // Main Chart
    public SUIMultiChartView m_ChartTujajaToday;
    /**
     * Transparent button laid over the chart; clicking it opens or closes the popup.
     */
    public Button m_btnCover;

    //Control
    public SUIToggleButton m_RabtnCountPrice;

    //Data Controller
    public NormalDataController m_NDCTujajaUpjong;
    /**
     * Used for full list queries while the toggle is on; the Value controller is used while it is
     * off.
     */
    public NormalDataController m_NDCTujajaTimeVolume;
    public NormalDataController m_NDCTujajaTimeValue;
    public NormalDataController m_NDCTujajaTimeVolumeTimer;    // 타이머요청용
    public NormalDataController m_NDCTujajaTimeValueTimer;      // 타이머요청용
    /**
     * Handed to the chart view through setChartControl in initializeData instead of being queried
     * directly here.
     */
    public TTSNetDataController m_NDCTujajaChart;

    /**
     * Built with a 60000 ms period in initializeData and only started or stopped through
     * startQueryTimer and stopQueryTimer.
     */
    public PeriodicTimer timer;     //1분 timer

    /**
     * Sent as the code parameter with every list query, and cut into 7-character steps by
     * sendRequestChart: item i takes characters i*7 to i*7+5, so item 2 takes characters 14 to 19.
     */
    public String paramKospi = const_.S4(10084);
    /**
     * Lines up by index with m_bSelectedItems; makeQueryParam3 copies the selected entries into
     * the chart's packet-name array.
     */
    public String[] m_StrCheckList = {
            const_.S4(10085),
            const_.S4(10086),
            const_.S4(10087),
            const_.S4(10088),
            const_.S4(10089),
            const_.S4(10090),
            const_.S4(10091),
            const_.S4(10092),
            const_.S4(10093),
            const_.S4(10094),
            const_.S4(10095)
    };

    //Keep Status
    public boolean[] m_bSelectedItems = new boolean[m_StrCheckList.length];

    /**
     * Eleven entries. The count bounds every selection loop and also sets the row count of the
     * upjong list query.
     */
    public int totalItemsCount = m_StrCheckList.length;        // 종목총수
    /**
     * Page size for full list queries and for each onEndOfList page.
     */
    public int totalRows = 20;

    //----------------------
    //	Constructor
    //----------------------
    public Theme_S_InfoView_View_TujajaToday(int x, int y, int cx, int cy) {
        super(x, y, cx, cy);

        m_nTRIDBase = 30;

        // Must run before initializeData, because initializeData hands m_NDCTujajaChart to the
        // chart view.
        SetDC();

        initializeData();
    }


    //----------------------
    //	Override from super-class
    //----------------------

    //Initialize
    @Override
    public void initWithContext(Context context, CGRect rcFrame)
    {
        super.initWithContext(context, rcFrame);

        setBackgroundColor(Color.TRANSPARENT);

        LayoutInflater li = (LayoutInflater)this.getContext().getSystemService(const_.S4(10102));
        try
        {
            //View Initialize
            FrameLayout flMain = (FrameLayout)li.inflate( R.layout.infoview_tujajatoday, this, true);

            // The popup is created before the view setup calls, which take it as an argument.
            m_insTujajaTodayPopup = new Theme_S_InfoView_View_TujajaToday_Popup(this.getContext());

            //View initializing
            initializeView_Chart(flMain);
            initializeView_Popup(m_insTujajaTodayPopup);

            // The popup is added to the main frame rather than to this view, so it covers the full
            // subview size; it stays hidden until the cover is clicked.
            App.getInstance().getMainStartActivity().getMainFrame().addView(m_insTujajaTodayPopup, new FrameLayout.LayoutParams(
                    TTSUIViewSize.SCRN_SUBVIEW_WIDTH
                    , TTSUIViewSize.SCRN_SUBVIEW_HEIGHT ));
            m_insTujajaTodayPopup.setVisibility(View.GONE);

            m_insTujajaTodayPopup.setOnEndOfListListener(this);

            // When the toggle is off the popup's button is set to true, which keeps the two
            // controls in step; onClick repeats this after every toggle click.
            if(true != m_RabtnCountPrice.isToggle())	// 투자자별당일 > 매수종합 (거래대금)
                m_insTujajaTodayPopup.setCountPriceToggleBtnState(true);
            else	// 투자자별당일 > 매수종합 (거래량)
                m_insTujajaTodayPopup.setCountPriceToggleBtnState(false);

        } catch (InflateException e){
            e.printStackTrace();
        }
    }

    @Override
    public void release()
    {
        // Clears the three non-timer list controllers before the base class releases.
        unLoadSubViews();
        super.release();
    }

    // 데이터 컨트롤러를 해제한다.
    @Override
    public void unLoadSubViews()
    {
        m_NDCTujajaUpjong = null;
        m_NDCTujajaTimeVolume = null;
        m_NDCTujajaTimeValue = null;
    }

    @Override
    public void SetDC(){

        // Type 1 creates list controllers, which are cast to NormalDataController; type 4 below
        // creates the chart controller.
        m_NDCTujajaUpjong = (NormalDataController)addDC(1 , const_.S4(10098),  3);
        m_NDCTujajaTimeVolume = (NormalDataController)addDC(1 , const_.S4(10099),  3);
        m_NDCTujajaTimeValue = (NormalDataController)addDC(1 , const_.S4(10100),  3);
        // The timer controllers reuse the normal query names but are separate objects. That lets
        // onDataEvent tell a timer reply from a full reply.
        m_NDCTujajaTimeVolumeTimer = (NormalDataController)addDC(1 , const_.S4(10099),  3);	// 타이머
        m_NDCTujajaTimeValueTimer = (NormalDataController)addDC(1 , const_.S4(10100),  3);    // 타이머
        m_NDCTujajaChart = addDC(4, const_.S4(10101) , 3);
    }

    @Override
    public int onDataEvent(int nType, Object objRecv, Object objNDC) {
        // Replies that arrive while the view is hidden are dropped.
        if ( false == m_bVisible ) return 0;

        if ( 67 == nType ) {
            m_ChartTujajaToday.OnReceivePacket( nType , objRecv );
        }
        else if ( 84 == nType )
        {
            // A reply from any controller other than the two timer ones, including the upjong
            // controller, keeps this false and is handled as full data.
            boolean bIsTimeVolData = false;
            if(objNDC.equals(m_NDCTujajaTimeVolume) || objNDC.equals(m_NDCTujajaTimeValue))
            {
                bIsTimeVolData = false;
            }
            else if(objNDC.equals(m_NDCTujajaTimeVolumeTimer) || objNDC.equals(m_NDCTujajaTimeValueTimer))
            {
                bIsTimeVolData = true;
            }

            m_insTujajaTodayPopup.processReceivedPacket(bIsTimeVolData, objNDC);
        }

        return 0;
    }

    @Override
    public void onTick(long timer) {
        // Timer-mode and not forced, so the list is polled only while the popup is visible.
        sendRequest( MODE_TIMER , false );
    }

    @Override
    public void onMessage(Message rMsg)
    {
        switch( rMsg.what )
        {
            //Startup
            case 1008:
            {
                // Ignored while hidden; didShow sends the same request and starts the timer when
                // the view appears.
                if( true != m_bVisible ) return;

                sendRequest( MODE_NORMAL , false );
                startQueryTimer();
            }   break;

            // Stops the timer whether or not the view is visible.
            case 1010:
            {
                //Stop timer
                stopQueryTimer();
            }   break;

            case 1007: // 업데이트 이벤트 (설정값 변경 or 시세 재접속)
            {
                // The chart reconnects even while hidden; only the new query and the timer restart
                // need the view to be visible.
                m_ChartTujajaToday.OnReconnect();

                if( true != m_bVisible )
                {
                    break;
                }
                sendRequest( MODE_NORMAL , false );

                startQueryTimer(); //reconnect timer start
            }   break;

            // Selections are reloaded before the visibility check, so a hidden view still picks up
            // new settings; the forced request reloads the list even when the popup is closed.
            case 1023:
            {
                // 투자자차트 세팅 입력 reset
                initializeSelectedItem();

                if( true != m_bVisible ) return;

                // when update setting
                sendRequest( MODE_SETTING , true );

                // start timer again
                // because user can modify setting
                startQueryTimer();
            }   break;
        }
    }

    @Override
    public void didHide()
    {
        // The guard lets repeated calls do nothing; the flag is cleared first so onDataEvent drops
        // replies still in flight.
        if( !m_bVisible ) return;
        m_bVisible = false;

        m_ChartTujajaToday.OnReconnect();
        stopQueryTimer();
    }

    @Override
    public void didShow()
    {
        // The guard stops a second show from sending a duplicate request.
        if( true == m_bVisible ) return;
        m_bVisible = true;

        sendRequest( MODE_NORMAL , false );
        startQueryTimer();
    }

    //----------------------
    //	Internal method
    //----------------------

    /**
     * initialize members
     */
    private void initializeData()
    {
        //Set style
        m_ChartTujajaToday.setChartControl(m_NDCTujajaChart , const_.S4(10096));
        // Style, colour set, selections and timer are all set up here, once, from the constructor.
        m_ChartTujajaToday.setMultiChartStyle(1);
        m_ChartTujajaToday.setColorSet(MTSChartView.getThemeChartStyle());

        initializeSelectedItem();

        //Initialize timer
        timer = new PeriodicTimer( 60000 );
        timer.setListener(this);
    }

    private void initializeSelectedItem() {
        // Each stored selection goes through Boolean.parseBoolean, so only "true" in any letter
        // case selects an item; any other value, null included, leaves it unselected.
        SettingsStore data = App.getInstance().getGlobalData();
        for(int i = 0; i < totalItemsCount; i++)
            m_bSelectedItems[i] = Boolean.parseBoolean(data.tujajaSelections[i]);

        // The popup gets the same selection array that the chart queries read.
        m_insTujajaTodayPopup.setSelectedItems(m_bSelectedItems);
    }

    private void initializeView_Chart(View vRoot)
    {
        ThemeManager manager = App.getInstance().getThemeManager();

        m_ChartTujajaToday = (SUIMultiChartView)vRoot.findViewById(R.id.infoview_tujajatoday_chart);

        m_btnCover = (Button)vRoot.findViewById(R.id.infoview_tujajatoday_chart_cover);
        m_btnCover.setBackgroundColor(Color.TRANSPARENT);
        m_btnCover.setOnClickListener(this);

        m_RabtnCountPrice = (SUIToggleButton) vRoot.findViewById(R.id.infoview_tujajatoday_chart_togglebutton);
        m_RabtnCountPrice.setImage(manager.getDrawable(Res.drawable.tujaja_toggle_btn_on) , manager.getDrawable(Res.drawable.tujaja_toggle_btn_off));
        m_RabtnCountPrice.setGravity(Gravity.CENTER);
        // The toggle starts off, so the first queries use the value controllers and
        // setDataTypePrice(true).
        m_RabtnCountPrice.setToggle(false);
        m_RabtnCountPrice.setTextColor(manager.getColor(Res.color.cm_tglbtn_updown_text));
        m_RabtnCountPrice.setOnClickListener(this);
        // Size, margin and text size go through ViewUtil instead of the layout file.
        ViewUtil.setSize(m_RabtnCountPrice , 86, 32);
        ViewUtil.setMargin(m_RabtnCountPrice , 5, 0, 118, 0 );
        ViewUtil.setTextSize(m_RabtnCountPrice, 13);
    }

    private void initializeView_Popup(View vRoot) {
    }


    /**
     * Timer start
     */
    private void startQueryTimer()
    {
        if( null != timer )
        {
            // Stopping before starting restarts the countdown, so the next tick comes a full
            // minute after any manual request.
            if( true == (timer.isRunning()) )
            {
                timer.stop();
            }

            timer.start();
        }
    }

    /**
     * Timer stop
     */
    private void stopQueryTimer()
    {
        if( null != timer )
        {
            if( true == (timer.isRunning()) )
            {
                timer.stop();
            }
        }
    }

    private String CurrJongmokParams(){
        return paramKospi;
    }

    /**
     * Receive data request
     * @param nMode            1 : timer
     * @param bIsForcedQuery    also request the list even if the popup is hidden
     */
    private void sendRequest( int nMode , boolean bIsForcedQuery )
    {
        // Both branches query the chart; the list is added only when the request is forced or the
        // popup is showing.
        if(false == bIsForcedQuery && m_insTujajaTodayPopup.getVisibility() != View.VISIBLE)
        {
            sendRequestChart(nMode);
        }
        else
        {
            sendRequestChart(nMode);
            sendRequestList(nMode);
        }
    }

    private void sendRequestChart(int nMode) {

        switch( nMode )
        {
            case MODE_NORMAL:
            case MODE_SETTING:
            {
                //Make query data
                String strCode = "";
                // Example: with items 0 and 3 selected, strCode becomes characters 0–5 and then
                // the separator and characters 21–26, and nCount ends at 2.
                int nCount = 0;
                for(int i = 0 ; i < totalItemsCount ; i++){
                    if( m_bSelectedItems[i] == true ) {
                        strCode = (nCount > 0) ? strCode + const_.S4(10097) : strCode ;
                        strCode = strCode + CurrJongmokParams().substring(i * 7, i * 7 + 6) ;
                        nCount++;
                    }
                }

                // Sized to the selected count and filled in the same index order, so packet names
                // line up with the codes in strCode; with nothing selected, an empty code string
                // and a count of zero are still sent.
                String[] sarTujajaPacketName = new String[nCount];
                makeQueryParam3( sarTujajaPacketName );

                //Query to data controller
                if(true != m_RabtnCountPrice.isToggle()) {
                    m_ChartTujajaToday.setDataTypePrice(true);
                }
                else {
                    m_ChartTujajaToday.setDataTypePrice(false);
                }
                m_ChartTujajaToday.QueryTujaja(nCount, strCode, sarTujajaPacketName, true);
            }	break;

            case MODE_TIMER:	// timer: apply toggle value and refresh only
            {
                if(true != m_RabtnCountPrice.isToggle()) {
                    m_ChartTujajaToday.setDataTypePrice(true);
                }
                else {
                    m_ChartTujajaToday.setDataTypePrice(false);
                }
                // Redraws from the existing query without rebuilding codes or packet names.
                m_ChartTujajaToday.Refresh();
            }	break;
        }
    }

    private void sendRequestList(int nMode) {
        GridData normal = new GridData();
        // Every list request, timer ones included, first queries the upjong controller for
        // totalItemsCount rows.
        m_NDCTujajaUpjong.QueryAll(null , normal.buildRequest( totalItemsCount ) , CurrJongmokParams());

        switch( nMode )
        {
            case MODE_NORMAL:
            {
                // resetData flags by mode: NORMAL (true,false), TIMER (false,false), SETTING
                // (true,true).
                m_insTujajaTodayPopup.resetData(true, false);
                NormalDataController target = m_NDCTujajaTimeVolume;
                if( true != m_RabtnCountPrice.isToggle() )
                {
                    target = m_NDCTujajaTimeValue;
                }
                target.QueryGridSeq(normal.buildRequest( totalRows ), CurrJongmokParams());
            }   break;

            case MODE_TIMER:
            {
                m_insTujajaTodayPopup.resetData(false, false);
                NormalDataController target = m_NDCTujajaTimeVolumeTimer;
                if( true != m_RabtnCountPrice.isToggle() )
                {
                    target = m_NDCTujajaTimeValueTimer;
                }
                // Asks for a single row through a timer controller, so onDataEvent marks the reply
                // as timer data.
                target.QueryGridSeq(normal.buildRequest( 1 ), CurrJongmokParams());
            }   break;

            case MODE_SETTING:
            {
                m_insTujajaTodayPopup.resetData(true, true);
                NormalDataController target = m_NDCTujajaTimeVolume;
                if( true != m_RabtnCountPrice.isToggle() )
                {
                    target = m_NDCTujajaTimeValue;
                }

                target.QueryGridSeq(normal.buildRequest( totalRows ), CurrJongmokParams());
            }   break;

            // Any other mode sends only the upjong query above.
            default:
                break;
        }
    }


    private void makeQueryParam3(String[] strQueryParams)
    {
        // Fills from index 0, so the array passed in must be exactly as long as the number of
        // selected items.
        int nIndex = 0;
        for(int i=0;i<totalItemsCount;i++)
        {
            if( m_bSelectedItems[i] == true )
            {
                strQueryParams[nIndex] = m_StrCheckList[i];
                nIndex++;
            }
        }
    }



    //----------------------
    //	Override point
    //----------------------

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.infoview_tujajatoday_chart_togglebutton:
            {	// 데이터 갱신
                // A toggle click reloads the chart with the new data type and restarts the timer,
                // then syncs the popup's button.
                sendRequest(MODE_NORMAL, false);
                startQueryTimer();

                if(true != m_RabtnCountPrice.isToggle())	// 투자자별당일 > 매수종합 (거래대금)
                    m_insTujajaTodayPopup.setCountPriceToggleBtnState(true);
                else	// 투자자별당일 > 매수종합 (거래량)
                    m_insTujajaTodayPopup.setCountPriceToggleBtnState(false);
            }	break;

            case R.id.infoview_tujajatoday_chart_cover:
            {
                // Clicking the cover opens or closes the popup; opening it also requests the first
                // list page and restarts the timer.
                if(m_insTujajaTodayPopup.getVisibility() == View.VISIBLE)
                    m_insTujajaTodayPopup.close();
                else
                {
                    if(null != m_insTujajaTodayPopup)
                    {
                        m_insTujajaTodayPopup.show(view);
                        sendRequestList(MODE_NORMAL);

                        startQueryTimer();
                    }
                }
            }	break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Opens or closes the popup without requesting data, and returns true so the event goes no
        // further.
        if(m_insTujajaTodayPopup.getVisibility() == View.VISIBLE)
            m_insTujajaTodayPopup.close();
        else
        {
            if(null != m_insTujajaTodayPopup)
            {
                m_insTujajaTodayPopup.show(v);
            }
        }
        return true;
    }


    //----------------------
    //	Interface
    //----------------------
    @Override
    public void onEndOfList() {
        // Asks for the next page of totalRows rows, using the same controller choice as a full
        // query: Value while the toggle is off, Volume while it is on.
        NormalDataController target = m_NDCTujajaTimeVolume;
        if( false == m_RabtnCountPrice.isToggle() )
        {
            target = m_NDCTujajaTimeValue;
        }
        target.QueryGridSeqNext(totalRows);
    }

}
