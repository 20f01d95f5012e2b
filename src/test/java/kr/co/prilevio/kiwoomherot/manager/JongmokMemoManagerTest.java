/*
 * Drives JongmokMemoManager against HostDouble, which records each request as its kind, IO name
 * and text instead of sending it. HostDouble.install sets the login user u1, which appears in
 * every request. Tests build the expected request strings, feed reply arrays to parseMemoPacket or
 * onDataEvent, and then read the manager's two lists: the interest-list memos and the single-code
 * memos.
 */
package kr.co.prilevio.kiwoomherot.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvinix.const_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Memos: writing, changing and deleting one through the trading service, downloading the memos of
 * a list page by page, and taking the server's copy or overwriting it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JongmokMemoManagerTest {

    private HostDouble service;
    private JongmokMemoManager memos;

    @Before
    public void setUp() throws Exception {
        service = HostDouble.install();
        memos = new JongmokMemoManager();
    }

    /**
     * Builds an expected request of kind 69: the IO name, then the fields joined by
     * mJongDC.m_sepChar with no separator before the first, so fields a and b give "69 io
     * a<sep>b".
     */
    private String etc(String ioName, Object... fields) {
        StringBuilder b = new StringBuilder("69 " + ioName + " ");
        for (int i = 0; i < fields.length; i++) {
            b.append(i == 0 ? "" : memos.mJongDC.m_sepChar).append(fields[i]);
        }
        return b.toString();
    }

    /**
     * Lists the codes in list order, so that tests can assert both membership and order.
     */
    private List<String> codes(List<JongmokMemoManager.MemoDataInfo> list) {
        List<String> out = new ArrayList<>();
        for (JongmokMemoManager.MemoDataInfo m : list) out.add(m.getJongmokCode());
        return out;
    }

    @Test
    public void aMemoIsSentWithItsEucKrSizeThroughTheControllerOfItsType() {
        // Two Hangul syllables give size 4 (EUC-KR uses two bytes per syllable) and "ab" gives 2.
        // Types 0 and 1 go out under different IO names.
        memos.QueryAdd(0, "005930", "\uac00\ub098");
        assertEquals(etc(const_.S5(12637), const_.S5(12645), "u1", "005930", const_.S5(12644), 4, "\uac00\ub098"),
                service.last());
        memos.QueryAdd(1, "005930", "ab");
        assertEquals(etc(const_.S5(12636), const_.S5(12645), "u1", "005930", const_.S5(12644), 2, "ab"),
                service.last());
        memos.QueryAdd(2, "005930", "x");
        // Type 2 sends nothing, so the request count stays at 2.
        assertEquals(2, service.sent.size());

        // A change carries the memo's time, t1, in the field where an add carries a fixed value. A
        // delete reports its own size, 2 for one syllable, yet mMemo and mMemoSize keep the last
        // change's "abc" and 3.
        memos.QueryChange(0, "005930", "t1", "abc");
        assertEquals(etc(const_.S5(12637), const_.S5(12646), "u1", "005930", "t1", 3, "abc"), service.last());
        memos.QueryDelete(1, "005930", "t2", "\uac00");
        assertEquals(etc(const_.S5(12636), const_.S5(12647), "u1", "005930", "t2", 2, "\uac00"), service.last());
        assertEquals("abc", memos.mMemo);
        assertEquals(3, memos.mMemoSize);
    }

    @Test
    public void aListIsDownloadedPageByPageFromTheFirstCodeNotAnswered() {
        // The first page asks for all five codes: user, count 5, then each code behind the same
        // marker.
        memos.QueryDownload(new String[] {"A1", "B2", "C3", "D4", "E5"});
        String io = const_.S5(12636) + " ";
        assertEquals("69 " + io + const_.S5(12641) + "u1" + const_.S5(12642) + 5 + const_.S5(12643) + "A1"
                + const_.S5(12643) + "B2" + const_.S5(12643) + "C3" + const_.S5(12643) + "D4"
                + const_.S5(12643) + "E5", service.last());

        // Reply fields: the third is the result (0 for success), the fourth becomes mConf, the
        // fifth is the last code answered, and the sixth is the record count. Each record is code,
        // time and size, followed by the memo only when the size is above 0, so "trailing" is
        // never read.
        memos.parseMemoPacket(new String[] {"x", "Q", "0", "2", "B2", "2",
                "A1", "t1", "4", "memo", "B2", "t2", "0", "trailing"});
        assertEquals('2', memos.mConf);
        assertFalse(memos.hasReceivedError());
        // With two of the five codes answered, the next page starts after the last answered code,
        // B2, and asks for the 3 codes left.
        memos.QueryDownloadNext();
        String sep = const_.S5(12640);
        assertEquals("69 " + io + const_.S5(12638) + "u1" + const_.S5(12639) + "B2" + sep + 3
                + sep + "C3" + sep + "D4" + sep + "E5", service.last());

        memos.parseMemoPacket(new String[] {"x", "Q", "0", "1", "E5", "3",
                "C3", "t3", "2", "c3", "D4", "t4", "0", "E5", "t5", "0"});
        // The second page's records come ahead of the first page's. B2's size 0 leaves its memo
        // null, and m_codeListIndex 5 means that every code has been answered.
        assertEquals(List.of("C3", "D4", "E5", "A1", "B2"), codes(memos.getGwansimMemoList()));
        assertEquals("memo", memos.getGwansimMemoInfo("A1").getMemo());
        assertEquals(4, memos.getGwansimMemoInfo("A1").getMemoSize());
        assertNull(memos.getGwansimMemoInfo("B2").getMemo());
        assertEquals("t3", memos.getGwansimMemoInfo("C3").getLtim());
        assertEquals(5, memos.m_codeListIndex);
        assertEquals('1', memos.mConf);

        // A non-zero result, 9, only raises the error flag: the list, the index and mLastCode keep
        // their values, and Z9 is not taken.
        memos.parseMemoPacket(new String[] {"x", "Q", "9", "2", "Z9", "1", "Q1", "t", "0"});
        assertTrue(memos.hasReceivedError());
        assertEquals(5, memos.getGwansimMemoList().size());
        assertEquals(5, memos.m_codeListIndex);
        assertEquals("E5", memos.mLastCode);

        // A new download starts with an empty list.
        memos.QueryDownload(new String[] {"F6"});
        assertTrue(memos.getGwansimMemoList().isEmpty());
    }

    @Test
    public void theServersCopyReplacesTheLocalOneOrIsOverwrittenByIt() {
        final List<Boolean> checks = new ArrayList<>();
        memos.setOnJongmokMemoManagerListener(new JongmokMemoManager.OnJongmokMemoManagerListener() {
            @Override
            public void OnVerCheck(boolean current) {
                checks.add(current);
            }
        });
        memos.QueryDownload("A1");
        assertEquals(etc(const_.S5(12637), const_.S5(12648), "u1", const_.S5(12649), const_.S5(12650),
                const_.S5(12649), "A1"), service.last());
        // The local list holds an older copy of A1, and the reply holds the server's newer copy.
        memos.getGwansimMemoList().add(memos.new MemoDataInfo("A1", "t1", 3, "old"));
        JongmokMemoManager.MemoDataInfo server = memos.new MemoDataInfo("A1", "t2", 6, "server");
        memos.mRecivedInfo = server;

        // syncMemo puts the server's object itself in the interest list and makes it the current
        // memo. It adds the object to the single-code list and reports false once to the listener.
        memos.syncMemo();
        assertSame(server, memos.getGwansimMemoInfo("A1"));
        assertSame(server, memos.getJongmokMemoInfo());
        assertEquals(1, memos.getJongmokMemoList().size());
        assertEquals(List.of(false), checks);

        // A reply with size 0 and an empty memo is added only to the single-code list, not to the
        // interest list.
        memos.mRecivedInfo = memos.new MemoDataInfo("B2", "t3", 0, "");
        memos.syncMemo();
        assertEquals(List.of("A1"), codes(memos.getGwansimMemoList()));
        assertEquals(List.of("A1", "B2"), codes(memos.getJongmokMemoList()));

        memos.mRecivedInfo = server;
        memos.mMemo = "local";
        // Button 2 overwrites the server's copy: a change request with the server's time t2 and
        // the local text's size 5.
        memos.onBtnClick(2);
        assertEquals(etc(const_.S5(12637), const_.S5(12646), "u1", "A1", "t2", 5, "local"), service.last());
        try {
            memos.onBtnClick(3);
        } catch (RuntimeException hiddenName) {
            // its notice popup looks up its inflater by a hidden name, after the lists are updated
        }
        // Button 3 updates the lists before its popup fails, and both codes are still listed once
        // each.
        assertEquals(List.of("A1", "B2"), codes(memos.getJongmokMemoList()));

        memos.clearAll();
        assertNull(memos.getJongmokMemoInfo("A1"));
    }

    @Test
    public void aCodeDownloadedAgainReplacesItsMemoAndAVersionCheckWithoutServerMemoEmptiesOnlyThatCode() {
        // The replies come under an io name that the stand-in of the hidden strings can't match.
        memos.mJongDC.m_ioName = const_.S5(12662);
        // Both controllers get the same IO name, so each reply given to onDataEvent reaches that
        // controller's handler.
        memos.mJongVerDC.m_ioName = const_.S5(12662);
        memos.QueryDownload("A1");
        memos.onDataEvent(69, new String[] {"x", "Q", "0", "1", "", "1", "A1", "t1", "3", "old"}, memos.mJongDC);
        memos.QueryDownload("B2");
        memos.onDataEvent(69, new String[] {"x", "Q", "0", "1", "", "1", "B2", "t2", "1", "b"}, memos.mJongDC);
        memos.QueryDownload("A1");
        memos.onDataEvent(69, new String[] {"x", "Q", "0", "1", "", "1", "A1", "t3", "3", "new"}, memos.mJongDC);
        // The second reply for A1 replaces its memo in place, so the list keeps its first order
        // and A1 appears only once.
        assertEquals(List.of("A1", "B2"), codes(memos.getJongmokMemoList()));
        assertEquals("new", memos.getJongmokMemoInfo().getMemo());

        // A version-check reply with size 0 for B2 empties only B2's memo; A1 keeps "new".
        memos.onDataEvent(69, new String[] {"x", "Q", "0", "1", "", "1", "B2", "t4", "0"}, memos.mJongVerDC);
        assertEquals(List.of("A1", "B2"), codes(memos.getJongmokMemoList()));
        assertEquals("new", memos.getJongmokMemoInfo("A1").getMemo());
        assertEquals("", memos.getJongmokMemoInfo("B2").getMemo());
    }
}
