/*
 * Checks the pieces that move packets and settings between threads without a network:
 * MTSPacketQueue and MTSPostProcQueue order, how MTSRealServerAddressList splits and rotates
 * addresses and lets a system property replace them, the data manager's suspend and resume
 * handshake, and how MTSRealtimePacket splits its key. The server setting is a process-wide system
 * property, so each test clears it afterwards.
 */
package com.telvolin.datamanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

/**
 * Packet queueing between the socket thread and the worker, the post-process queue, the server
 * address lists and the parsing of a realtime push.
 */
public class MTSQueueAndRealtimeTest {

    @After
    public void clearSetting() {
        // Clears the property so that a later test sees the addresses the code names.
        System.clearProperty(MTSRealServerAddressList.SETTING_SERVER);
    }

    @Test
    public void packetQueueIsFirstInFirstOutAndRefusesNull() {
        MTSPacketQueue q = new MTSPacketQueue();
        assertTrue(q.IsEmpty());
        assertNull(q.GetData());
        // Null is refused with -1 and is not queued.
        assertEquals(-1, q.PutData(null));
        assertTrue(q.IsEmpty());

        byte[] a = {1}, b = {2};
        assertEquals(0, q.PutData(a));
        assertEquals(0, q.PutData(b));
        assertFalse(q.IsEmpty());
        // The same array instance comes back, not a copy.
        assertTrue(a == q.GetData());
        assertTrue(b == q.GetData());
        assertTrue(q.IsEmpty());
    }

    @Test
    public void postProcQueueRunsRequestsInOrderAndGivesZeroWhenEmpty() {
        // The values of download and POST_PROC_SEND_LOGON_PRE.
        final int download = 0x0001, logonPre = 0x0100;
        MTSPostProcQueue q = new MTSPostProcQueue();
        assertEquals(0, q.GetNext());
        q.Add(download);
        // Zero means no request, so it is never queued.
        q.Add(0); // "nothing" is not a request
        q.Add(logonPre);
        assertEquals(download, q.GetNext());
        assertEquals(logonPre, q.GetNext());
        assertEquals(0, q.GetNext());
    }

    @Test
    public void addressListsSplitAndRotate() {
        MTSRealServerAddressList list = new MTSRealServerAddressList();
        // An empty list has no current or next address.
        assertNull(list.GetCurAddress());
        assertNull(list.GetNextAddress());

        list.InitL4Address("l4-a, l4-b");
        // Commas, semicolons and pipes all separate addresses, and the spaces around them are
        // dropped.
        list.InitAddress("real-a;real-b | real-c");
        assertEquals("l4-a", list.GetL4CurAddress());
        assertEquals("l4-b", list.GetL4NextAddress());
        assertEquals("l4-a", list.GetL4NextAddress());
        assertEquals("real-a", list.GetCurAddress());
        assertEquals("real-b", list.GetNextAddress());
        assertEquals("real-c", list.GetNextAddress());
        // Rotation wraps from the last address back to the first.
        assertEquals("real-a", list.GetNextAddress());
        assertEquals("real-a", list.GetCurAddress());
    }

    @Test
    public void settingReplacesTheAddressesThatTheCodeNames() {
        System.setProperty(MTSRealServerAddressList.SETTING_SERVER, "localhost");
        MTSRealServerAddressList list = new MTSRealServerAddressList();
        list.InitL4Address("l4-a,l4-b");
        list.InitAddress("real-a");
        assertEquals("localhost", list.GetL4CurAddress());
        assertEquals("localhost", list.GetL4NextAddress());
        assertEquals("localhost", list.GetCurAddress());
        // Resolve applies the setting to any name and returns the name unchanged when no setting
        // is present.
        assertEquals("localhost", MTSRealServerAddressList.Resolve("main-a"));
        System.clearProperty(MTSRealServerAddressList.SETTING_SERVER);
        assertEquals("main-a", MTSRealServerAddressList.Resolve("main-a"));
    }

    @Test
    public void resumeJustBeforeTheWorkerWaitsStillWakesIt() throws Exception {
        MTSDataManager manager = new MTSDataManager(null, "l4-a");
        Method suspendedWait = MTSDataManager.class.getDeclaredMethod("SuspendedWait");
        suspendedWait.setAccessible(true);
        manager.m_bSuspended = true;
        Thread worker = new Thread(() -> {
            try {
                suspendedWait.invoke(manager);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        // A daemon thread, so a worker that never wakes cannot keep the JVM alive.
        worker.setDaemon(true);
        // Holding the lock stops the worker on its way to the wait; Resume runs right then.
        synchronized (manager.m_objSync) {
            worker.start();
            // BLOCKED shows the worker is waiting for m_objSync, before SuspendedWait can wait.
            // Because a notify sent before a wait is lost, the test passes only if the worker
            // still sees that Resume has run.
            while (worker.getState() != Thread.State.BLOCKED) {
                Thread.yield();
            }
            manager.Resume(false);
        }
        worker.join(5000);
        assertFalse("the worker still waits after Resume", worker.isAlive());
    }

    @Test
    public void realtimePacketSplitsClassAndKey() {
        String[] values = {"70100", "+300"};
        // The key's first character becomes the GIDC, and the rest becomes the DKEY.
        MTSRealtimePacket p = new MTSRealtimePacket((byte) '1', "B005930", 2, values);
        assertEquals((byte) 'B', p.GIDC);
        assertEquals("005930", p.DKEY);
        assertEquals(2, p.Count);
        assertArrayEquals(values, p.FIDVal);

        // An empty key gives GIDC 0 and DKEY "", and null values become an empty array.
        MTSRealtimePacket empty = new MTSRealtimePacket((byte) '1', "", 0, null);
        assertEquals(0, empty.GIDC);
        assertEquals("", empty.DKEY);
        assertEquals(0, empty.FIDVal.length);
    }
}
