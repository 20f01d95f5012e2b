package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;
import android.widget.ListView;

import com.cyvinix.const_;
import com.telvolin.ttsnet.TTSNetDataController;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.manager.HostDouble;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * The info strip's trades page: shown for the first time, it asks for the current stock's trades,
 * and an update for another stock replaces the rows shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Theme_S_InfoView_View_CheGyulTest {

    private HostDouble service;
    private SelectedjongmokManager current;

    /**
     * Its constructor registers a handler under hidden names and its layout needs one too, so the
     * page gets what the constructor and initWithContext would give it.
     */
    private Theme_S_InfoView_View_CheGyul page(String code) throws Exception {
        service = HostDouble.install();
        current = new SelectedjongmokManager();
        current.setJongmok(code, "S");
        App.getInstance().getMainStartActivity().mHyunjongmokManager = current;

        Theme_S_InfoView_View_CheGyul page = HostDouble.bare(Theme_S_InfoView_View_CheGyul.class);
        page.m_pDC = new TTSNetDataController[64];
        page.m_nTRIDBase = 20;
        page.m_nCurrentState = Theme_S_InfoView_View_CheGyul.CheGyulState_Time;
        page.m_waitCover = new SUIWaitCover(RuntimeEnvironment.getApplication());
        return page;
    }

    @Test
    public void theFirstShowAsksForTheCurrentStocksTrades() throws Exception {
        Theme_S_InfoView_View_CheGyul page = page("005930");

        page.didShow();

        // Kind 84 is a TR request; the time page's TR takes the code first.
        String request = service.last();
        assertTrue("sent: " + service.sent,
                request != null && request.startsWith("84 " + const_.S4(10004) + " 005930"));
    }

    @Test
    public void anUpdateForAnotherStockReplacesTheRowsShown() throws Exception {
        Theme_S_InfoView_View_CheGyul page = page("000660");
        page.m_lvCheGyul = new ListView(RuntimeEnvironment.getApplication());
        page.m_alData = new ArrayList<>();
        page.m_laCheGyulAdapter = page.new CheGyulListAdapter(RuntimeEnvironment.getApplication(),
                R.layout.infoview_chegyul_row, page.m_alData);
        page.didShow();
        page.m_alData.add(page.new CheGyulListItem());

        current.setJongmok("005930", "S");
        Message update = new Message();
        update.what = 1007;
        page.onMessage(update);

        assertEquals(0, page.m_alData.size());
        assertTrue("sent: " + service.sent, service.last().startsWith("84 " + const_.S4(10004) + " 005930"));
    }
}
