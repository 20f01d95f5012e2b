package kr.co.prilevio.kiwoomherot.manager;

import com.telvolin.datamanager.MTSService;
import com.telvolin.ttsnet.TTSNetDataController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

import kr.co.prilevio.kiwoomherot.proto.App;
import kr.co.prilevio.kiwoomherot.proto.MainStartActivity;

import unnamed.LoginPrefs;
import unnamed.RealtimeRegistration;

/**
 * For tests: the trading service's side (master lookups answered from maps, requests recorded
 * instead of sent), under an App whose start stops at hidden strings. App and the login prefs are
 * therefore built without their constructors, the main activity by Robolectric without onCreate,
 * and no settings store (its class needs a hidden string's text to load).
 */
public class HostDouble extends MTSService {
    public List<String> sent;
    public Map<String, String> markets;
    public Map<String, String> names;
    public byte[] gidc;
    public List<String> realtime;

    private HostDouble() { super(null, 0, null); }

    public static HostDouble install() throws Exception {
        HostDouble service = bare(HostDouble.class);
        service.sent = new ArrayList<>();
        service.markets = new HashMap<>();
        service.names = new HashMap<>();
        service.realtime = new ArrayList<>();
        MainStartActivity main = Robolectric.buildActivity(MainStartActivity.class).get();
        main.mService = service;
        main.mUserInfo = bare(LoginPrefs.class);
        main.mUserInfo.userId = "u1";
        App app = bare(App.class);
        app.mMainStartActivity = main;
        App.instance = app;
        TTSNetDataController.g_pService = service;
        RealtimeRegistration.service = service;
        return service;
    }

    /** The last request sent: its kind, its IO name and its text, separated by spaces. */
    public String last() {
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Override public int SendRequest(int kind, String ioName, String param, TTSNetDataController dc) {
        sent.add(kind + " " + ioName + " " + param);
        return 0;
    }
    @Override public int GetFixedWidXY(String ioName) { return 0; }
    @Override public byte[] GetGIDC(String ioName) { return gidc; }
    @Override public String[] GetMarketGubun(String code) {
        String m = markets.get(code);
        return m == null ? null : new String[] {m};
    }
    @Override public String[] GetJongmokInfo(String code, String fids) { return null; }
    @Override public String GetJongmokName(String code) { return names.get(code); }
    @Override public void OnDestroyDC(Object dc) { }
    @Override public int RegisterRealtimeReceiver(byte gidc, int view, Object dc) {
        realtime.add("+" + gidc + "@" + view);
        return 0;
    }
    @Override public int CancelRealtimeReceiver(byte gidc, int view, Object dc) {
        realtime.add("-" + gidc + "@" + view);
        return 0;
    }

    /** An instance built without its constructor, for classes whose constructors need hidden text. */
    @SuppressWarnings("unchecked")
    public static <T> T bare(Class<T> type) throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }
}
