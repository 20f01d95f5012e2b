/*
 * Drives MTSPacketManager against Recorder, a subclass of MTSDataManager that captures each
 * callback instead of acting on it. Each test builds or hand-makes a byte frame, passes it to
 * ParseRecvPacket or CreateSendPacket, and then reads what the codec reported. Replies are built
 * with the codec's own BuildPacket plus a trailing 0 byte, so the framing is checked in both
 * directions. Master-file tests first call InitCallback with a temporary folder, because the
 * lookups have nothing to read before that. Two tests start the real MTSService on master files
 * written to the app's files directory.
 */
package com.telvolin.datamanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.cyvinix.const_;
import com.telvolin.ttsnet.TTSNetDataController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.co.prilevio.kiwoomherot.ScreenSubviews.Base.ScreenSubview_Base;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIView;
import kr.co.prilevio.kiwoomherot.manager.HostDouble;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.PasswordCipher;

/**
 * The packet codec: request framing, reply parsing and dispatch by kind, framing errors, realtime
 * pushes, the logon reply, and the master download with the lookups and the IO routing table it
 * feeds; through the program's own service and data manager, a realtime push reaches the screen
 * that subscribed it, and the stock search gives what the search screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTSPacketManagerTest {

    /**
     * FS separates the fields inside a section, and RS separates the sections of logon and
     * download replies.
     */
    private static final char FS = MTSPacketManager.FS;
    private static final char RS = MTSPacketManager.RS;

    /** Records what the codec hands back to the data manager. */
    static class Recorder extends MTSDataManager {
        /**
         * Error codes are kept in arrival order, so the tests index them by how many failures came
         * before.
         */
        final ArrayList<Integer> errors = new ArrayList<Integer>();
        final ArrayList<Object> received = new ArrayList<Object>();
        final ArrayList<byte[]> sent = new ArrayList<byte[]>();
        /**
         * -1 means the codec never asked which sent request a reply belongs to.
         */
        int lookupX = -1, lookupY = -1;
        byte kind;
        byte logonSign;
        String logonIP, logonMsg;
        byte[] decryptResult;
        /**
         * Stays -1 until OnDownload is called.
         */
        int downloadState = -1;
        int[] downloadInfo;
        byte formatGIDC;
        int[] formatFIDs;

        Recorder() { super(null, ""); }

        @Override public void OnError(int nErrCode, String strError) { errors.add(nErrCode); }
        @Override public int OnReceiveTransPacket(byte k, String[] p) { kind = k; received.add(p); return 0; }
        @Override public int OnReceiveTransPacketString(byte k, String p) { kind = k; received.add(p); return 0; }
        @Override public int OnReceiveWingsPacket(byte k, Object[] p) { kind = k; received.add(p); return 0; }
        @Override public int OnReceiveRealTimePacket(byte k, String p) { kind = k; received.add(p); return 0; }
        @Override public void OnRealtimeDataFormatUpdate(byte g, int n, int[] f) { formatGIDC = g; formatFIDs = f; }
        @Override public int OnReceiveKeyExchangePacket(byte[] key) { received.add(key); return 0; }
        @Override public int OnReceiveLogonPacket(byte s, String ip, String msg, byte full) {
            logonSign = s; logonIP = ip; logonMsg = msg; return 0;
        }
        @Override public int OnDownload(int s, int[] info) { downloadState = s; downloadInfo = info; return 0; }
        /**
         * Returning null means no sent request matches, and the tests show that dispatch goes on
         * anyway.
         */
        @Override public String GetIONameByWidXYFromSendList(int x, int y) { lookupX = x; lookupY = y; return null; }
        /**
         * Hands back whatever the test set; null makes the codec report ERRCODE_DEC.
         */
        @Override public byte[] DecryptPacket(byte[] d) { return decryptResult; }
        /**
         * Captures the frames the codec asks to send, such as the download request from
         * BeginDownload.
         */
        @Override public int OnSendPacket(byte[] p) { sent.add(p); return 0; }
        @Override public String GetCertDN() { return null; }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Recorder dm;
    private MTSPacketManager pm;

    @Before
    public void setUp() {
        dm = new Recorder();
        pm = new MTSPacketManager(dm);
    }

    /**
     * Decodes with the platform default charset; the tests put only ASCII in these spans.
     */
    private static String ascii(byte[] p, int from, int len) {
        return new String(p, from, len);
    }

    /** A received packet as the socket queues it: with one trailing 0 byte. */
    private static byte[] received(byte[] packet) {
        // The new array is zero-filled, so copying the packet leaves the extra last byte 0.
        byte[] r = new byte[packet.length + 1];
        System.arraycopy(packet, 0, r, 0, packet.length);
        return r;
    }

    private byte[] reply(int kind, String ioName, int widXY, String body) {
        return received(pm.BuildPacket(kind, ioName, widXY, (byte) 0, MTSPacketManager.ToBytes(body)));
    }

    @Test
    public void requestsCarryBothHeadersAndTheirLengths() {
        int[] wid = {0x8203};
        byte[] p = pm.CreateSendPacket('T', "T 0200 00001234", "a=b", wid, "", "");
        // Frame layout checked here: bytes 0-2 a fixed marker, 3 the kind, 7-11 the five-digit
        // length of everything after the 12-byte gateway header, 12 the compression flag, 13 the
        // flags, 14-17 the WidXY in hex, 18-42 the IO name space-padded to 25, 43-47 the body
        // length, then the body. That gives 36 header bytes plus 3 body bytes = 39.
        assertEquals("786", ascii(p, 0, 3));
        assertEquals('T', p[3]);
        assertEquals("00039", ascii(p, 7, 5));           // TR header + body
        assertEquals('0', p[12]);
        assertEquals(0, p[13] & MTSPacketManager.TR_FLAG_ENCRYPT);
        assertEquals("8203", ascii(p, 14, 4));
        assertEquals("T 0200 00001234", ascii(p, 18, 25).trim());
        assertEquals("00003", ascii(p, 43, 5));
        assertEquals("a=b", ascii(p, 48, 3));
        assertEquals(51, p.length);

        // After the key exchange, 'T' bodies are marked for encryption; other kinds never are.
        dm.m_nLogonProcState |= MTSDataManager.LOGON_PROC_STATE_KEYEXC_RCV;
        assertEquals(1, pm.CreateSendPacket('T', "T", "x", new int[]{1}, "", "")[13] & 1);
        assertEquals(0, pm.CreateSendPacket('E', "E", "x", new int[]{1}, "", "")[13] & 1);

        // Wings requests carry the GUID and transaction ID before the parameters.
        byte[] w = pm.CreateSendPacket('W', "W 0300 00000001", "p", new int[]{1}, "GUID", "TID");
        assertEquals("GUID" + FS + "TID" + FS + "p", ascii(w, 48, w.length - 48));

        // A ping is the gateway header alone; a negative WidXY goes out as 0.
        int[] ping = {-1};
        byte[] pp = pm.CreateSendPacket('P', "", "", ping, "", "");
        assertEquals(12, pp.length);
        assertEquals("00000", ascii(pp, 7, 5));
        // The WidXY array is both input and output: the -1 passed in is rewritten as 0.
        assertEquals(0, ping[0]);

        // A null IO name builds nothing and returns null.
        assertNull(pm.CreateSendPacket('T', null, "x", new int[]{1}, "", ""));
    }

    @Test
    public void repliesAreHandedOnInTheFormTheirControllersRead() {
        // An 'E' body is split on FS with the IO name put in front, and the empty field after the
        // trailing FS is kept.
        pm.ParseRecvPacket(reply('E', "E 0000 PIIOMTSC", 0x8203, "a" + FS + "b" + FS));
        assertEquals('E', dm.kind);
        assertArrayEquals(new String[]{"E 0000 PIIOMTSC", "a", "b", ""}, (String[]) dm.received.get(0));
        // WidXY 0x8203 is split into its high byte 0x82 and low byte 0x03 to look up the sent
        // request.
        assertEquals(0x82, dm.lookupX);
        assertEquals(0x03, dm.lookupY);

        // A 'T' body reaches the data manager as one unsplit string.
        pm.ParseRecvPacket(reply('T', "T 0200 00001234", 0x8204, "raw text"));
        assertEquals("raw text", dm.received.get(1));

        // An 'M' body is split on FS, with no IO name in front.
        pm.ParseRecvPacket(reply('M', "", 0x8205, "3" + FS + "message"));
        assertArrayEquals(new String[]{"3", "message"}, (String[]) dm.received.get(2));

        pm.ParseRecvPacket(reply('W', "W 0300 00000001",
                0x8206, "key" + FS + "next" + FS + "0" + FS + "1" + FS + "ok" + FS + "2" + FS + "1" + FS + "h" + FS + "1" + FS + "row"));
        // Element 0 is the IO name and 1-7 are the seven header fields as strings; data parts such
        // as 8 and 10 arrive as byte arrays.
        Object[] w = (Object[]) dm.received.get(3);
        assertEquals("W 0300 00000001", w[0]);
        assertEquals("key", w[1]);
        assertEquals("1", w[7]);
        assertArrayEquals("h".getBytes(), (byte[]) w[8]);
        assertArrayEquals("row".getBytes(), (byte[]) w[10]);

        // A Wings reply without its seven header fields is an error.
        assertEquals(-1, pm.ParseRecvPacket(reply('W', "W", 1, "a" + FS + "b")));
        assertEquals(Integer.valueOf(MTSDataManager.ERRCODE_WHEADER_FAIL), dm.errors.get(0));
    }

    @Test
    public void brokenFramesEncryptionAndCompressionAreErrors() throws Exception {
        byte[] good = reply('T', "T", 1, "body");

        byte[] shortBody = good.clone();
        // The length field now claims 99 bytes, more than the frame holds.
        System.arraycopy("00099".getBytes(), 0, shortBody, 7, 5);
        assertEquals(-1, pm.ParseRecvPacket(shortBody));
        byte[] letters = good.clone();
        // A length field with non-digits cannot be read.
        System.arraycopy("0x0AB".getBytes(), 0, letters, 7, 5);
        assertEquals(-1, pm.ParseRecvPacket(letters));
        // Five bytes are fewer than the 12-byte gateway header.
        assertEquals(-1, pm.ParseRecvPacket(new byte[5]));
        assertEquals(3, dm.errors.size());
        for (int e : dm.errors) assertEquals(MTSDataManager.ERRCODE_FRAME, e);

        // Encrypted bodies go through the data manager's decryption; a failure is ERRCODE_DEC.
        byte[] enc = good.clone();
        // The encrypt flag in byte 13 is set as the ASCII digit, as a received frame carries it.
        enc[13] = '1';
        dm.decryptResult = "plain".getBytes();
        assertEquals(0, pm.ParseRecvPacket(enc));
        assertEquals("plain", dm.received.get(0));
        dm.decryptResult = null;
        assertEquals(-1, pm.ParseRecvPacket(enc));
        assertEquals(Integer.valueOf(MTSDataManager.ERRCODE_DEC), dm.errors.get(3));

        // A deflated body is inflated; one that is not valid is ERRCODE_UNCOMP_DATA.
        Deflater d = new Deflater();
        d.setInput("zipped text".getBytes());
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        while (!d.finished()) out.write(buf, 0, d.deflate(buf));
        byte[] z = received(pm.BuildPacket('T', "T", 1, (byte) 0, out.toByteArray()));
        // Byte 12 set to '1' marks the body as compressed.
        z[12] = '1';
        assertEquals(0, pm.ParseRecvPacket(z));
        assertEquals("zipped text", dm.received.get(1));
        byte[] bad = good.clone();
        // A plain body flagged as compressed fails to inflate.
        bad[12] = '1';
        assertEquals(-1, pm.ParseRecvPacket(bad));
        assertEquals(Integer.valueOf(MTSDataManager.ERRCODE_UNCOMP_DATA), dm.errors.get(4));
    }

    /**
     * A realtime frame: the gateway header, then byte 12 the type ('F' format or 'D' data), bytes
     * 13-17 the window as two hex digits padded with three spaces, then the payload.
     */
    private static byte[] realtime(int kind, char type, int window, String payload) {
        byte[] data = MTSPacketManager.ToBytes(payload);
        // The extra byte is the trailing 0 that a received packet carries.
        byte[] p = new byte[12 + 6 + data.length + 1];
        System.arraycopy(("786" + (char) kind + "001" + String.format("%05d", 6 + data.length)).getBytes(), 0, p, 0, 12);
        p[12] = (byte) type;
        System.arraycopy(String.format("%02X   ", window).getBytes(), 0, p, 13, 5);
        System.arraycopy(data, 0, p, 18, data.length);
        return p;
    }

    @Test
    public void realtimeFormatsAndData() {
        // A format push is GIDC FS then the FIDs, passed on as parsed ints.
        assertEquals(0, pm.ParseRecvPacket(realtime('R', 'F', 0, "B" + FS + "10" + FS + "20" + FS + "15")));
        assertEquals('B', dm.formatGIDC);
        assertArrayEquals(new int[]{10, 20, 15}, dm.formatFIDs);

        // Data pushes reach the data manager as the raw payload string, tagged with the frame's
        // kind.
        assertEquals(0, pm.ParseRecvPacket(realtime('U', 'D', 0, "order filled")));
        assertEquals('U', dm.kind);
        assertEquals("order filled", dm.received.get(0));

        // A FID that is not a number gives ERRCODE_RT_DATA, and a GIDC longer than one character
        // gives ERRCODE_RT_GIDC.
        assertEquals(-1, pm.ParseRecvPacket(realtime('R', 'F', 0, "B" + FS + "ten")));
        assertEquals(-1, pm.ParseRecvPacket(realtime('R', 'F', 0, "BK" + FS + "10")));
        assertArrayEquals(new Object[]{MTSDataManager.ERRCODE_RT_DATA, MTSDataManager.ERRCODE_RT_GIDC}, dm.errors.toArray());
    }

    /** The program's service, data manager and codec, started on the master files a download leaves. */
    private static MTSService startService() throws Exception {
        // Each master line is code, name and a further field, separated by FS; the IO-info line
        // maps one IO name to WidXY 0200 and GIDC B.
        Application app = RuntimeEnvironment.getApplication();
        File master = new File(app.getFilesDir(), MTSPacketManager.MASTER_DIR);
        master.mkdirs();
        Files.write(new File(master, MTSPacketManager.MASTER_JONGMOK).toPath(), MTSPacketManager.ToBytes(
                "005930" + FS + "SamsungElec" + FS + "0\n000660" + FS + "SKHynix" + FS + "0\n"));
        Files.write(new File(master, MTSPacketManager.MASTER_IOINFO).toPath(), ("T 0200 00001234" + FS + "0200" + FS + "B\n").getBytes());
        // Installs the App and main activity doubles that MTSService reads during start.
        HostDouble.install();   // App and its main activity, as the other tests build them
        App.getInstance().getUserInfo().password = PasswordCipher.encrypt("pw");
        MTSService service = new MTSService(app, 6, "data");
        App.getInstance().getMainStartActivity().mService = service;
        // Start takes a handler on the main looper, so realtime delivery is posted there.
        service.Start(new Handler(Looper.getMainLooper()), "127.0.0.1");
        return service;
    }

    /** A screen that notes the realtime it receives. */
    private static ScreenSubview_Base screen(String name, int viewId, List<String> got) {
        // The screen records its own name and the DKEY of each realtime packet it is handed.
        ScreenSubview_Base s = new ScreenSubview_Base(RuntimeEnvironment.getApplication()) {
            @Override public int onDataEvent(int id, Object pkt, Object dc) {
                got.add(name + " " + ((MTSRealtimePacket) pkt).DKEY);
                return 0;
            }
        };
        // Ties the screen to the IO name, with viewId setting the window the request is sent
        // under.
        s.addDC(1, "T 0200 00001234", viewId);
        return s;
    }

    @Test
    public void realtimePushReachesOnlyTheScreenWhoseRequestSubscribedIt() throws Exception {
        MTSDataManager dm = startService().m_pDataManager;
        // Gives the data manager the receive queue and socket that its worker would otherwise
        // create on connecting.
        dm.m_QueueRecv = new MTSDataQueue();   // as the worker has them once connected
        dm.m_pSocket = new MTSSocketManager(dm, "127.0.0.1", MTSDataManager.DEF_SERVER_PORT);
        TTSUIView.SetContext(RuntimeEnvironment.getApplication());
        List<String> got = new ArrayList<String>();
        TTSNetDataController watch = screen("watch", 2, got).m_pDC[0];
        screen("strip", 3, got);
        screen("none", 0, got);

        // The realtime field separator, taken from the program's constant table.
        String sep = const_.S2(5613);
        // The window is the high byte of the watch screen's WidXY, and the push carries class and
        // key B005930.
        dm.OnReceive(realtime('R', 'D', watch.GetWidXY() >> 8, "1" + sep + "B005930" + sep + "1" + sep + "70100"));
        // Runs the delivery that the service posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("watch 005930"), got);
    }

    @Test
    public void stockSearchGivesCodeNamePairsInTheOrderTheSearchScreenReadsThem() throws Exception {
        // S_JongmokSearch_Base.makeJusikData takes code, name, code, name.
        assertArrayEquals(new String[]{"005930", "SamsungElec", "000660", "SKHynix"},
                startService().SearchJongmokStringArray("S"));
    }

    private byte[] logonReply(char sign, String sections) {
        // The body is the sign character, 'N', and then the RS-separated sections.
        return reply('X', MTSDataManager._IONAME_LOGON_MAIN, 0, "" + sign + 'N' + sections);
    }

    @Test
    public void logonReplyStoresInfoAccountsAndAcceptedSignatures() {
        // Before any logon the information is empty, and no signature is accepted.
        assertEquals(MTSPacketManager.LOGON_INFO_COUNT, pm.GetLogonInfo().length);
        // Before a logon, the info array already has its full length, and functionA returns 0.
        assertEquals(0, pm.functionA("ABC"));

        StringBuilder info = new StringBuilder("1");
        // Builds the 13 info fields; only index 12 is non-empty.
        for (int i = 1; i < 13; i++) info.append(FS).append(i == 12 ? "server" : "");
        // Sections in order: IP, message, info fields, accepted signatures, account fields.
        assertEquals(0, pm.ParseRecvPacket(logonReply('1', "10.0.0.1" + RS + "welcome" + RS + info
                + RS + "abc123" + FS + "def" + RS + "12345678" + FS + "01")));
        assertEquals(1, dm.logonSign);
        assertEquals("10.0.0.1", dm.logonIP);
        assertEquals("welcome", dm.logonMsg);
        assertEquals("server", pm.GetLogonInfo()[12]);
        assertEquals(MTSPacketManager.LOGON_INFO_COUNT, pm.GetLogonInfo().length);
        // Two account fields are given, and the array is padded to 15 with empty strings.
        assertEquals(15, pm.GetAccountInfo().length);
        assertEquals("12345678", pm.GetAccountInfo()[0]);
        assertEquals("", pm.GetAccountInfo()[14]);
        // The stored signature abc123 matches ABC123, so the comparison ignores case.
        assertEquals(1, pm.functionA("ABC123"));
        assertEquals(0, pm.functionA("other"));

        // A refused logon reports its sign and stores nothing new.
        pm.ParseRecvPacket(logonReply('3', "" + RS + "wrong password" + RS + "x"));
        assertEquals(3, dm.logonSign);
        assertEquals("server", pm.GetLogonInfo()[12]);

        // A logon body with no sections is refused, as is an 'X' reply whose IO name is neither
        // logon nor download.
        assertEquals(-1, pm.ParseRecvPacket(reply('X', MTSDataManager._IONAME_LOGON_MAIN, 0, "1")));
        assertEquals(-1, pm.ParseRecvPacket(reply('X', "X 0100 99999999", 0, "1")));
    }

    private byte[] download(char state, String head, String data) {
        // The body is the state character, the FS-separated head, and then RS and the file data
        // when there is any.
        return reply('X', MTSDataManager._IONAME_DOWNLOAD, 0, state + head + (data == null ? "" : RS + data));
    }

    @Test
    public void masterDownloadFeedsLookupsAndTheRoutingTable() throws Exception {
        File dir = tmp.newFolder();
        pm.InitCallback(dir.getPath());
        assertNull(pm.GetJongmokName("005930"));

        String jongmok = "005930" + FS + "Samsung" + FS + "0" + FS + "70000\n"
                + "000660" + FS + "Hynix" + FS + "10\n";
        String ioinfo = "T 0200 00001234" + FS + "8203" + FS + "BK" + FS + "G0200\n";
        // The head is file index, file count and file name; info slot 0 is the data's byte size
        // and slot 3 the count.
        assertEquals(0, pm.ParseRecvPacket(download('1', "1" + FS + "2" + FS + "jongmok", jongmok)));
        assertEquals(1, dm.downloadState);
        assertEquals(MTSPacketManager.ToBytes(jongmok).length, dm.downloadInfo[0]);
        assertEquals(2, dm.downloadInfo[3]);
        assertEquals(0, pm.ParseRecvPacket(download('1', "2" + FS + "2" + FS + "ioinfo", ioinfo)));
        // State '2' ends the download, and info slot 0 then holds 2.
        assertEquals(0, pm.ParseRecvPacket(download('2', "2" + FS + "2", null)));
        assertEquals(2, dm.downloadState);
        assertEquals(2, dm.downloadInfo[0]);

        assertEquals("Samsung", pm.GetJongmokName("005930"));
        // Field indexes are zero-based, so 3 gives 70000 and 2 gives 0; index 9 is past the line's
        // end and gives an empty string.
        assertArrayEquals(new String[]{"70000", "0", ""}, pm.GetJongmokInfo("005930", "3,2,9"));
        assertNull(pm.GetJongmokInfo("999999", "1"));
        // Search matches part of a name or code, and an empty text matches every line.
        assertEquals(1, pm.Search(MTSPacketManager.MASTER_JONGMOK, "Hyn").size());
        assertEquals(1, pm.Search(MTSPacketManager.MASTER_JONGMOK, "0059").size());
        assertEquals(2, pm.Search(MTSPacketManager.MASTER_JONGMOK, "").size());

        // The IO-info line gives the WidXY in hex, then the GIDC and the GUID.
        assertEquals(0x8203, pm.GetFixedWidXY("T 0200 00001234"));
        assertArrayEquals("BK".getBytes(), pm.GetGIDC("T 0200 00001234"));
        assertEquals("G0200", pm.GetGUIDWidXY("T 0200 00001234"));
        assertEquals(0, pm.GetFixedWidXY("unknown"));
        assertEquals(0, pm.GetGIDC("unknown").length);
        // A request without a WidXY takes the fixed one of its IO name.
        int[] wid = {0};
        // A zero WidXY is replaced by the IO name's fixed one, written back into the array.
        pm.CreateSendPacket('T', "T 0200 00001234", "", wid, "", "");
        assertEquals(0x8203, wid[0]);

        // The files stay for the next start.
        MTSPacketManager next = new MTSPacketManager(dm);
        // A fresh codec that reads the same folder finds the saved files.
        next.InitCallback(dir.getPath());
        assertEquals("Hynix", next.GetJongmokName("000660"));

        // A file name that is not a plain word is refused, and nothing is written for it.
        assertEquals(-1, pm.ParseRecvPacket(download('1', "3" + FS + "3" + FS + "../evil", "x")));
        assertEquals(Integer.valueOf(MTSDataManager.ERRCODE_MFILE_LIST), dm.errors.get(0));
        assertTrue(!new File(dir, "evil").exists() && !new File(dir.getParentFile(), "evil").exists());

        // The download request lists the files already here.
        pm.BeginDownload();
        byte[] req = dm.sent.get(0);
        // The body starts after the 48 header bytes and pairs each local file's name with its
        // size.
        String body = new String(req, 48, req.length - 48);
        assertTrue(body.contains("jongmok" + FS + Files.size(new File(dir, "master/jongmok").toPath())));
    }
}
