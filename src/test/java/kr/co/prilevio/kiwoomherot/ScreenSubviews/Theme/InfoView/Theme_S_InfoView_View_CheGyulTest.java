package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvinix.const_;
import com.telvolin.ttsnet.TTSNetDataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIWaitCover;
import kr.co.prilevio.kiwoomherot.manager.HostDouble;
import kr.co.prilevio.kiwoomherot.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * The info strip's trades page: shown for the first time, it asks for the current stock's trades.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Theme_S_InfoView_View_CheGyulTest {

    @Test
    public void theFirstShowAsksForTheCurrentStocksTrades() throws Exception {
        HostDouble service = HostDouble.install();
        SelectedjongmokManager current = new SelectedjongmokManager();
        current.setJongmok("005930", "S");
        App.getInstance().getMainStartActivity().mHyunjongmokManager = current;

        // Its constructor registers a handler under hidden names, so the page gets what the
        // constructor and initWithContext would give it.
        Theme_S_InfoView_View_CheGyul page = HostDouble.bare(Theme_S_InfoView_View_CheGyul.class);
        page.m_pDC = new TTSNetDataController[64];
        page.m_nTRIDBase = 20;
        page.m_nCurrentState = Theme_S_InfoView_View_CheGyul.CheGyulState_Time;
        page.m_waitCover = new SUIWaitCover(RuntimeEnvironment.getApplication());

        page.didShow();

        // Kind 84 is a TR request; the time page's TR takes the code first.
        String request = service.last();
        assertTrue("sent: " + service.sent,
                request != null && request.startsWith("84 " + const_.S4(10004) + " 005930"));
    }
}
