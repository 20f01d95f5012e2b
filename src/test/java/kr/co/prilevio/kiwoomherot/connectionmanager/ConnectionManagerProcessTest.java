package kr.co.prilevio.kiwoomherot.connectionmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login engine's job loop. Job classes are loaded by hidden names, so here no job class can be
 * created: every process must then end at its first job instead of running on past its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionManagerProcessTest {

    @Test
    public void processEndsWhenItsFirstJobCannotBeCreated() {
        ConnectionManager manager = new ConnectionManager();
        for (int proc = 0; proc < ConnectionManagerInterface.procList.length; proc++) {
            manager.BeginProcess(proc);
            assertFalse("process " + proc, manager.isProcessing());
            assertNull(manager.getCurJob());
            assertEquals(proc, manager.m_lastProcessID);
        }
    }

    @Test
    public void stateChangeWhileNoJobRunsIsIgnored() {
        ConnectionManager manager = new ConnectionManager();
        manager.SetJobStateChange(3, 1, null);
        assertFalse(manager.isProcessing());
        assertNull(manager.getCurJob());
    }
}
