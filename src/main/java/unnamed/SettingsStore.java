/*
 * Holds user settings, account and tab indexes, news-publisher switches, recent-item history and
 * per-view values in public fields, and moves them to and from a set of PrefsHelper stores. The
 * constructor opens one store per group from keyNames and then runs loadConfig for most groups.
 * Each CONFIG_ID picks a group: loadConfig reads that group's store into fields, writing defaults
 * back where a stored value matches the baseText value, and saveConfig writes the fields back and
 * applies that store once. Setters and other screens change the fields in memory only, so a group
 * reaches storage only when saveConfig is called for it. Realtime and message handlers upsert
 * StringRecord rows in stockItems by code and notify handlers, while viewBundle and viewData hold
 * per-view values under keys built from a view id and a key. Most methods make their library calls
 * through reflection, catch any Throwable and rethrow it unchecked through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telvolin.datamanager.MTSService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.prilevio.kiwoomherot.Network.DataController.RealtimeAdapter;
import kr.co.prilevio.kiwoomherot.proto.App;

public class SettingsStore {
    /**
     * Number of history slots that saveConfig(CONFIG_ID_1) writes and loadConfig(CONFIG_ID_1)
     * reads, keyed by jongmokHistoryPrefix combined with a slot index from 0 to 19. Entries in
     * jongmokHistory past the twentieth are never written.
     */
    public static final int MAX_JONGMOK_HISTORY = 20;
    /**
     * Upper bound on the view ids that loadConfig(CONFIG_ID_14) reads from historyStore. Reading
     * can stop sooner, at the first slot whose stored int is 0.
     */
    public static final int MAX_HISTORY_VIEW_IDS = 15;
    /**
     * Number of index rounds that initPublisherFlags seeds, each round writing one key per
     * publisher pair. A service list of 10 strings (5 pairs) gives 325 × 5 = 1625 flag keys, plus
     * the two marker keys.
     */
    public static final int MAX_ROUNDS = 325;
    /**
     * Set only by checkAppVersion, from a reflective static call. Because it is static, every
     * instance and every caller sees the last value written.
     */
    public static Boolean realtimeFlag;
    /**
     * Group selectors for loadConfig and saveConfig. CONFIG_ID_9 is read only by
     * loadPublisherSetting and savePublisherSetting. CONFIG_ID_0, CONFIG_ID_2 and CONFIG_ID_8 have
     * no case in either switch, so they reach default: loadConfig does nothing and saveConfig
     * returns without calling apply.
     */
    public static final int CONFIG_ID_0 = 0;
    public static final int CONFIG_ID_1 = 1;
    public static final int CONFIG_ID_2 = 2;
    public static final int CONFIG_ID_3 = 3;
    public static final int CONFIG_ID_4 = 4;
    public static final int CONFIG_ID_5 = 5;
    public static final int CONFIG_ID_6 = 6;
    public static final int CONFIG_ID_7 = 7;
    public static final int CONFIG_ID_8 = 8;
    public static final int CONFIG_ID_9 = 9;
    public static final int CONFIG_ID_10 = 10;
    public static final int CONFIG_ID_11 = 11;
    public static final int CONFIG_ID_12 = 12;
    public static final int CONFIG_ID_13 = 13;
    public static final int CONFIG_ID_14 = 14;
    public static ArrayList<String> sharedList;
    public static Context appContext;
    public static final String STATIC_TEXT = StringDecryptor.decodeBytesVariant8(new byte[]{}, -577493572, -806007272, -1155656959, 1267525901);
    public MTSService mtsService;
    /**
     * Pairs rebuilt from jongmokHistoryStore by loadConfig(CONFIG_ID_1). Only element 0 of each
     * pair is saved back. On load, element 1 is filled from the same decoding call that seeds
     * baseText.
     */
    public ArrayList<String[]> jongmokHistory;
    /**
     * Filled by loadConfig(CONFIG_ID_3) from the service's publisher list and written back by
     * saveConfig(CONFIG_ID_3). The constructor does not create it, and both cases call methods on
     * it directly, so it must be assigned before either runs.
     */
    public ArrayList<NewsPublisher> publishers;
    /**
     * Text flags, one per publisher pair, for one round index. loadPublisherSetting builds them
     * and savePublisherSetting stores them back. initPublisherFlags replaces the list with a new
     * one each time it runs.
     */
    public ArrayList<String> publisherFlags;
    /**
     * View ids read from historyStore. Created lazily by loadConfig(CONFIG_ID_14) and written back
     * by saveConfig(CONFIG_ID_14).
     */
    public ArrayList<Integer> historyViewIds;
    /**
     * The eight text settings are loaded together by loadConfig(CONFIG_ID_4), saved together by
     * saveConfig(CONFIG_ID_4) and replaced together in memory by setTotalSettings. On load, a
     * stored value that matches the baseText value is swapped for a default, which is written back
     * at once.
     */
    public String animationSetting;
    public String gilrajabiSetting;
    public String priceCurrentSetting;
    public String savePasswordSetting;
    public String displayOnSetting;
    /**
     * Loaded from daeJuStore with the baseText value as its fallback, changed by setDaeJuPopUpDate
     * and stored by saveConfig(CONFIG_ID_11).
     */
    public String daeJuPopUpDate;
    public String folderSideTabSetting;
    public String hogadeurakryulSetting;
    public String chegyulbarSetting;
    /**
     * Sized to jisuKeys.length by loadConfig(CONFIG_ID_12). setJisuSelections writes indexes 0 to
     * 15, so that load must have produced an array of at least 16 entries first.
     */
    public String[] jisuSelections;
    /**
     * Sized to tujajaKeys.length by loadConfig(CONFIG_ID_13). setTujajaSelections writes indexes 0
     * to 10, so it needs at least 11 entries.
     */
    public String[] tujajaSelections;
    /**
     * totalV3RealTime, checkInstallPopup and checkV3Realtime are loaded by
     * loadConfig(CONFIG_ID_7), with false, true and true as the fallbacks when a key is absent,
     * and saved by saveConfig(CONFIG_ID_7). setTotalSettings also derives totalV3RealTime from
     * text.
     */
    public boolean totalV3RealTime;
    public boolean extraFlag;
    public boolean checkInstallPopup;
    public boolean checkV3Realtime;
    public HashMap<Integer, String> firstMap;
    public HashMap<Integer, String> secondMap;
    public String overTimeHogaText;
    public String hogaText;
    public int countValue;
    /** The after-hours current price, set by the after-hours order screen for the order logic. */
    public String overTimeCurrentPrice;
    /**
     * Rates chosen by calculateFee from the market type of a code. Only susuRateKospi has a setter
     * in this class.
     */
    public double susuRateKospi;
    public double susuRateKosdaq;
    public double susuRateFutures;
    /**
     * Rows upserted by onRealtimeData and onMessageData, each placed by indexOfCode according to
     * its jongmokCode. Either handler creates the list on first use.
     */
    public ArrayList<StringRecord> stockItems;
    /**
     * Holds -1 until loadConfig(CONFIG_ID_5) replaces it with the integer parsed from the text
     * stored under jisuValueKey.
     */
    public int mode = -1;
    /**
     * These index fields hold -1 until their loadConfig case runs. loadConfig(CONFIG_ID_6)
     * replaces the account indexes, the group indexes and loginLoadingCount with stored values, or
     * 0 when absent. loadConfig(CONFIG_ID_10) sets the search tab indexes.
     */
    public int realAccountIdx = -1;
    public int joomoonAccountIdx = -1;
    public int icheAccountIdx = -1;
    public int kwansimGroupIdx = -1;
    public int chulgeumAccountIdx = -1;
    public int gwansimGroupIdx = -1;
    public int loginLoadingCount = -1;
    public int putCallTabIdx = -1;
    public int giganTabIdx = -1;
    public int issuerIdx = -1;
    public int lpIdx = -1;
    public int priceOfEventIdx = -1;
    public int sortIdx = -1;
    public int dealEndIdx = -1;
    /**
     * The same decoding call recurs throughout this class in three roles. It is the value that
     * stored settings are compared against before a default is applied, the filler written to
     * unused history slots, and the result of findCacheValue on a miss.
     */
    public String baseText = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
    /**
     * Store names indexed by position. checkAppVersion uses index 0, and the constructor uses 1
     * and 3 through 14. Index 11 serves both daeJuStore and jisuSelectStore.
     */
    public String[] keyNames = {};
    /**
     * Start of each numbered history key. Each slot key is built by combining this prefix with the
     * slot index through reflective StringBuilder calls.
     */
    public String jongmokHistoryPrefix = StringDecryptor.decodeBytesVariant11(-456059832, -1228061545, 1951598778, new byte[]{}, -370296909);
    /**
     * Used alone as the one-time marker key that initPublisherIds checks, and as the start of
     * every per-publisher switch key.
     */
    public String publisherPrefix = StringDecryptor.decodeBytesVariant1(new byte[]{}, 605492881, 298140460);
    /**
     * Used alone as the marker key for initPublisherFlags, and as the start of every flag key,
     * which continues with a round index, fixed text and, for most publishers, the publisher id.
     */
    public String publisherFlagPrefix = StringDecryptor.decodeBytesVariant12(1225256541, -2038850259, -1764600471, -1430265626, new byte[]{});
    /**
     * Key under which checkAppVersion keeps the version name seen on the previous run.
     */
    public String versionKey = StringDecryptor.decodeBytesVariant7(-1120014194, 1097598357, -609630658, new byte[]{});
    public String spareKey = StringDecryptor.decodeBytesVariant7(131524639, -2054366366, 1140944661, new byte[]{});
    public String animationKey = StringDecryptor.decodeBytesVariant10(-537763185, 1224171976, new byte[]{}, 268147758, -1054273483);
    public String gilrajabiKey = StringDecryptor.decodeBytesVariant7(-885305355, -363756206, 38938734, new byte[]{});
    public String priceCurrentKey = StringDecryptor.decodeBytesVariant7(1848626561, 696687476, -854653893, new byte[]{});
    public String savePasswordKey = StringDecryptor.decodeBytesVariant9(1246840293, new byte[]{}, -825898730, -2024412021, -1879563356);
    public String displayOnKey = StringDecryptor.decodeBytesVariant3(447206636, 512495925, new byte[]{});
    public String folderSideTabKey = StringDecryptor.decodeBytesVariant11(1369958381, 1026214590, -1505097211, new byte[]{}, -1731997370);
    public String hogadeurakryulKey = StringDecryptor.decodeBytesVariant9(-667119982, new byte[]{}, 1254020376, 536126895, -992640201);
    public String chegyulbarKey = StringDecryptor.decodeBytesVariant9(-401349015, new byte[]{}, -1283416823, 2106749089, 1423852553);
    public String[] jisuKeys = {};
    public String[] tujajaKeys = {};
    /**
     * Start of the historyStore keys. Each key combines it with a slot index from 0 to 14.
     */
    public String historyKeyPrefix = StringDecryptor.decodeBytesVariant8(new byte[]{}, -478031484, -1866131304, 2038965635, 1107759448);
    public String totalV3RealtimeKey = StringDecryptor.decodeBytesVariant3(976000942, -1767757555, new byte[]{});
    public String installPopupKey = StringDecryptor.decodeBytesVariant5(-928986538, new byte[]{}, -1315391251, 1150334745);
    public String checkV3RealtimeKey = StringDecryptor.decodeBytesVariant11(461680196, 74687488, -520750839, new byte[]{}, 1373800606);
    public String realAccountIdxKey = StringDecryptor.decodeBytesVariant4(new byte[]{}, 1296524885, -1962380935, 297989395);
    public String joomoonAccountIdxKey = StringDecryptor.decodeBytesVariant1(new byte[]{}, -450730755, 534401610);
    public String icheAccountIdxKey = StringDecryptor.decodeBytesVariant7(-819091798, -2135521067, -1955094529, new byte[]{});
    public String chulgeumAccountIdxKey = StringDecryptor.decodeBytesVariant8(new byte[]{}, -429547984, 50104554, 2037560903, -1422305515);
    public String kwansimGroupIdxKey = StringDecryptor.decodeBytesVariant4(new byte[]{}, 1473705753, -925105702, -217896152);
    public String gwansimGroupIdxKey = StringDecryptor.decodeBytesVariant2(-490278154, new byte[]{}, -1441070200);
    public String jisuValueKey = StringDecryptor.decodeBytesVariant4(new byte[]{}, -125187787, -1568758033, -169086834);
    public String reserveKey = StringDecryptor.decodeBytesVariant8(new byte[]{}, 231353661, 675017648, -1389984725, -836428841);
    public String daeJuKey = StringDecryptor.decodeBytesVariant3(-1684542009, 237491826, new byte[]{});
    public String loginLoadingCountKey = StringDecryptor.decodeBytesVariant12(-1216468016, -820113013, -1073591199, -1232494146, new byte[]{});
    public String putCallTabIdxKey = StringDecryptor.decodeBytesVariant6(-1580707526, 171177267, new byte[]{}, -894046010);
    public String giganTabIdxKey = StringDecryptor.decodeBytesVariant9(-1414831775, new byte[]{}, 1255467250, 347917531, 1490201770);
    public String issuerIdxKey = StringDecryptor.decodeBytesVariant5(305429583, new byte[]{}, -615017537, 1703543750);
    public String lpIdxKey = StringDecryptor.decodeBytesVariant3(-1024107083, 1906329237, new byte[]{});
    public String priceOfEventIdxKey = StringDecryptor.decodeBytesVariant4(new byte[]{}, -433436680, -299503717, 1812428708);
    public String sortIdxKey = StringDecryptor.decodeBytesVariant12(-1580092081, 215184409, 1637142619, -1717364527, new byte[]{});
    public String dealEndIdxKey = StringDecryptor.decodeBytesVariant3(-1184113218, -1751420012, new byte[]{});
    /**
     * One PrefsHelper per settings group, each opened in the constructor. The loadConfig and
     * saveConfig case that reads and writes a store shows which fields belong to it.
     */
    public PrefsHelper jongmokHistoryStore;
    public PrefsHelper publisherStore;
    public PrefsHelper settingsStore;
    public PrefsHelper v3Store;
    public PrefsHelper lastStateStore;
    public PrefsHelper flagStore;
    public PrefsHelper extraStore;
    public PrefsHelper publisherFlagStore;
    public PrefsHelper jogeonSearchStore;
    public PrefsHelper daeJuStore;
    public PrefsHelper jisuSelectStore;
    public PrefsHelper tujajaStore;
    public PrefsHelper historyStore;
    public PrefsHelper viewStore;
    /**
     * In-memory rows of [composite key, value], used by putCacheEntry, findCacheValue and
     * removeCacheEntry. No method here persists it.
     */
    public StringTable viewData = new StringTable();
    /**
     * In-memory Bundle for putViewValue and getViewValue. It is separate from viewData, so a value
     * put through one pair of methods is not found by the other.
     */
    public Bundle viewBundle = new Bundle();

    /**
     * Opens every group store from keyNames, then loads the default set of groups, so the fields
     * are populated once the object is built. Publisher lists, publisher flags and search tab
     * indexes are not loaded here.
     */
    public SettingsStore() {

        // Each store is created with App.getInstance(), so the application object must exist
        // before this class is constructed.
        this.jongmokHistoryStore = new PrefsHelper(App.getInstance(), keyNames[1]);
        this.publisherStore = new PrefsHelper(App.getInstance(), keyNames[3]);
        this.settingsStore = new PrefsHelper(App.getInstance(), keyNames[4]);
        this.v3Store = new PrefsHelper(App.getInstance(), keyNames[5]);
        this.lastStateStore = new PrefsHelper(App.getInstance(), keyNames[6]);
        this.flagStore = new PrefsHelper(App.getInstance(), keyNames[7]);
        this.extraStore = new PrefsHelper(App.getInstance(), keyNames[8]);
        this.publisherFlagStore = new PrefsHelper(App.getInstance(), keyNames[9]);
        this.jogeonSearchStore = new PrefsHelper(App.getInstance(), keyNames[10]);
        this.daeJuStore = new PrefsHelper(App.getInstance(), keyNames[11]);
        // Built from keyNames[11], like daeJuStore on the previous line, so both groups go through
        // stores with the same name.
        this.jisuSelectStore = new PrefsHelper(App.getInstance(), keyNames[11]);
        this.tujajaStore = new PrefsHelper(App.getInstance(), keyNames[12]);
        this.historyStore = new PrefsHelper(App.getInstance(), keyNames[13]);
        this.viewStore = new PrefsHelper(App.getInstance(), keyNames[14]);

        // Loading must come after the stores are created, because every loadConfig case it
        // triggers reads one of the store fields set above.
        this.loadAllSettings();
    }

    /**
     * Loads groups 1, 5, 4, 6, 7, 11, 12, 13 and 14 in that order. Groups 3 and 10, and the
     * publisher flags, are left to explicit callers.
     */
    private void loadAllSettings() {

        this.loadConfig(CONFIG_ID_1);
        this.loadConfig(CONFIG_ID_5);
        this.loadConfig(CONFIG_ID_4);
        this.loadConfig(CONFIG_ID_6);
        this.loadConfig(CONFIG_ID_7);
        this.loadConfig(CONFIG_ID_11);
        this.loadConfig(CONFIG_ID_12);
        this.loadConfig(CONFIG_ID_13);
        this.loadConfig(CONFIG_ID_14);

    }

    /**
     * Compares the installed version name with the one saved under versionKey, sets realtimeFlag
     * from the result, then records the current version for the next run. It declares the
     * reflection exceptions instead of wrapping them.
     */
    public void checkAppVersion() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Starts from the baseText value, so a failed package lookup still leaves text to compare
        // and store.
        String appVersion = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
        // Opened on each call from keyNames[0], apart from the stores that the constructor keeps.
        PrefsHelper prefs = new PrefsHelper(App.getInstance(), keyNames[0]);

        try {
            // Reads versionName from the package manager for this app's own package. Flags of 0
            // ask for no extra package data.
            appVersion = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default version text
        }

        // First sets realtimeFlag from a static boolean-argument method of a class found by name,
        // called with true. The branch below replaces that with the same call's result for false
        // only when the versions compare as matching.
        realtimeFlag = (Boolean) Class.forName(StringDecryptor.decodeBytesVariant6(-1014061172, 1009473952, new byte[]{}, -656687076)).getMethod(StringDecryptor.decodeBytesVariant5(1742724522, new byte[]{}, -1945114957, 278935411), boolean.class).invoke(null, true);
        String prevVersion = prefs.getString(this.versionKey);
        // A reflective one-argument comparison of the current version against the stored one. A
        // differing stored version keeps the value produced for true.
        if ((Boolean) appVersion.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(appVersion, prevVersion)) {
            realtimeFlag = (Boolean) Class.forName(StringDecryptor.decodeBytesVariant6(-1014061172, 1009473952, new byte[]{}, -656687076)).getMethod(StringDecryptor.decodeBytesVariant5(1742724522, new byte[]{}, -1945114957, 278935411), boolean.class).invoke(null, false);
        }
        // Written after the comparison. Writing first would make the stored and current versions
        // identical every time, so the branch above would always take the false path.
        prefs.putString(this.versionKey, appVersion);
        // A single apply persists the new version key.
        prefs.apply();
    }

    /**
     * Reads one settings group from its store into fields. For several groups it writes a default
     * back when the stored value matches the baseText value. Ids without a case do nothing, and
     * any reflective failure is rethrown unchecked through sneakyThrow.
     */
    public void loadConfig(int _dwConfigID) {
        try {
            switch (_dwConfigID) {
                case CONFIG_ID_1: {
                    // The history list is created on first load. Otherwise a reflective
                    // no-argument call is made on the existing list before the slots are read.
                    ArrayList<String[]> pairs = this.jongmokHistory;
                    if (pairs == null) {
                        this.jongmokHistory = new ArrayList<>();
                    } else {
                        pairs.getClass().getMethod(StringDecryptor.decodeBytesVariant12(822140231, 212343764, -513076661, -1188421530, new byte[]{})).invoke(pairs);
                    }
                    // With no store, control skips directly to the default pair below.
                    PrefsHelper store = this.jongmokHistoryStore;
                    if (store != null) {
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.jongmokHistoryPrefix);
                        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, 0);
                        // Slot 0 decides the path. Its key is jongmokHistoryPrefix combined with 0
                        // through reflective StringBuilder calls, and the final no-argument call
                        // yields the key text.
                        String config = store.getString((String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2));
                        String s = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                        // When slot 0 differs from the baseText value, all slots are read and the
                        // break below skips the default pair. When it matches, control falls
                        // through and seeds one default pair instead.
                        if (!(Boolean) config.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(config, s)) {
                            // Reads all 20 slots without stopping at a gap. A slot that is null or
                            // matches the baseText value is skipped, so with slots 0 and 2 filled
                            // and slot 1 holding the filler, the list gets two pairs, from slots 0
                            // and 2, in that order.
                            for (int i = 0; i < MAX_JONGMOK_HISTORY; i++) {
                                PrefsHelper store1 = this.jongmokHistoryStore;
                                StringBuilder builder3 = new StringBuilder();
                                StringBuilder builder4 = (StringBuilder) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder3, this.jongmokHistoryPrefix);
                                StringBuilder builder5 = (StringBuilder) builder4.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder4, i);
                                String config2 = store1.getString((String) builder5.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder5));
                                if (config2 != null) {
                                    String s1 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                                    if (!(Boolean) config2.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(config2, s1)) {
                                        String[] st2 = new String[2];
                                        // The slot text is turned into a char array by a
                                        // reflective call. A static char-array method on a class
                                        // found by name then builds the text that becomes element
                                        // 0 of the pair.
                                        char[] chars = (char[]) config2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 304741480, -1455273539)).invoke(config2);
                                        st2[0] = (String) Class.forName(StringDecryptor.decodeBytesVariant2(-1804387117, new byte[]{}, 113214450)).getMethod(StringDecryptor.decodeBytesVariant11(-193551489, 1057443119, 64299912, new byte[]{}, 1256402925), char[].class).invoke(null, new Object[]{chars});
                                        // Element 1 is not read from storage. On this path it is
                                        // always the baseText value.
                                        st2[1] = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                                        ArrayList<String[]> pairs1 = this.jongmokHistory;
                                        pairs1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(pairs1, new Object[]{st2});
                                    }
                                }
                            }
                            // Ends the case so the default pair below is not added after real
                            // history was loaded.
                            break;
                        }
                    }
                    // Default pair used when there is no store or slot 0 holds the baseText value.
                    // Its first element comes from its own decoding call.
                    String[] st = {StringDecryptor.decodeBytesVariant12(-1338555020, -6868620, -510121029, -887376521, new byte[]{}),
                            StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0])};
                    ArrayList<String[]> pairs1 = this.jongmokHistory;
                    pairs1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(pairs1, new Object[]{st});
                    break;
                }
                case CONFIG_ID_3: {
                    // The service returns a flat array of alternating entries. The loop steps by
                    // 2, treating entry i2 as a publisher id and i2 + 1 as its name, so six
                    // entries give three publishers, from positions 0, 2 and 4.
                    String[] publisherList = App.getInstance().getService().GetNewsPublisherList();
                    int nSize = publisherList.length;
                    ArrayList<NewsPublisher> list = this.publishers;
                    // A reflective no-argument call is made on publishers before it is filled.
                    // publishers must already be non-null here, because this call happens before
                    // the store check.
                    list.getClass().getMethod(StringDecryptor.decodeBytesVariant12(822140231, 212343764, -513076661, -1188421530, new byte[]{})).invoke(list);
                    if (this.publisherStore != null) {
                        for (int i2 = 0; i2 < nSize; i2 += 2) {
                            // Position 0 does not use the service's id and name. It gets fixed
                            // decoded text for both, and its switch is read under publisherPrefix
                            // combined with that same fixed text.
                            if (i2 == 0) {
                                PrefsHelper store = this.publisherStore;
                                StringBuilder builder = new StringBuilder();
                                StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherPrefix);
                                String s = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                                StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
                                boolean enabled = store.getBoolean((String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2));
                                NewsPublisher publisher = new NewsPublisher(StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{}),
                                        StringDecryptor.decodeBytesVariant2(1569525773, new byte[]{}, -1183150984), enabled);
                                ArrayList<NewsPublisher> list1 = this.publishers;
                                list1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(list1, publisher);
                            } else {
                                PrefsHelper store = this.publisherStore;
                                StringBuilder builder = new StringBuilder();
                                StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherPrefix);
                                // Other positions key the switch by publisherPrefix combined with
                                // the service id. These are the same keys that initPublisherIds
                                // seeds.
                                String s = publisherList[i2];
                                StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
                                boolean enabled = store.getBoolean((String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2));
                                NewsPublisher publisher = new NewsPublisher(publisherList[i2], publisherList[i2 + 1], enabled);
                                ArrayList<NewsPublisher> list1 = this.publishers;
                                list1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(list1, publisher);
                            }
                        }
                    }
                    break;
                }
                // For each of eight settings, reads the stored text. If it matches the baseText
                // value, a default is set, written and applied immediately, so a fresh store is
                // filled on the first load.
                case CONFIG_ID_4: {
                    this.animationSetting = this.settingsStore.getString(this.animationKey);
                    String s = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s, this.animationSetting)) {
                        // Animation, gilrajabi, priceCurrent, savePassword and chegyulbar default
                        // to the text that loadPublisherSetting records for a true flag.
                        this.animationSetting = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                        this.settingsStore.putString(this.animationKey, this.animationSetting);
                        // Each default is applied on its own, so a first load can make up to eight
                        // apply calls in this case.
                        this.settingsStore.apply();
                    }
                    this.gilrajabiSetting = this.settingsStore.getString(this.gilrajabiKey);
                    String s1 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s1.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s1, this.gilrajabiSetting)) {
                        this.gilrajabiSetting = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                        this.settingsStore.putString(this.gilrajabiKey, this.gilrajabiSetting);
                        this.settingsStore.apply();
                    }
                    this.priceCurrentSetting = this.settingsStore.getString(this.priceCurrentKey);
                    String s2 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s2.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s2, this.priceCurrentSetting)) {
                        this.priceCurrentSetting = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                        this.settingsStore.putString(this.priceCurrentKey, this.priceCurrentSetting);
                        this.settingsStore.apply();
                    }
                    this.savePasswordSetting = this.settingsStore.getString(this.savePasswordKey);
                    String s3 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s3.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s3, this.savePasswordSetting)) {
                        this.savePasswordSetting = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                        this.settingsStore.putString(this.savePasswordKey, this.savePasswordSetting);
                        this.settingsStore.apply();
                    }
                    this.displayOnSetting = this.settingsStore.getString(this.displayOnKey);
                    String s4 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s4.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s4, this.displayOnSetting)) {
                        // displayOn, folderSideTab and hogadeurakryul default to the other text,
                        // the one loadPublisherSetting records for a false flag.
                        this.displayOnSetting = StringDecryptor.decodeBytesVariant9(652385311, new byte[]{}, 52211035, 1957906525, 523387009);
                        this.settingsStore.putString(this.displayOnKey, this.displayOnSetting);
                        this.settingsStore.apply();
                    }
                    this.folderSideTabSetting = this.settingsStore.getString(this.folderSideTabKey);
                    String s5 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s5.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s5, this.folderSideTabSetting)) {
                        // With this default, checkFolderSideTab returns false until the setting is
                        // changed.
                        this.folderSideTabSetting = StringDecryptor.decodeBytesVariant9(652385311, new byte[]{}, 52211035, 1957906525, 523387009);
                        this.settingsStore.putString(this.folderSideTabKey, this.folderSideTabSetting);
                        this.settingsStore.apply();
                    }
                    this.hogadeurakryulSetting = this.settingsStore.getString(this.hogadeurakryulKey);
                    String s6 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s6.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s6, this.hogadeurakryulSetting)) {
                        this.hogadeurakryulSetting = StringDecryptor.decodeBytesVariant9(652385311, new byte[]{}, 52211035, 1957906525, 523387009);
                        this.settingsStore.putString(this.hogadeurakryulKey, this.hogadeurakryulSetting);
                        this.settingsStore.apply();
                    }
                    // chegyulbarSetting is written without this., but it is the same instance
                    // field.
                    chegyulbarSetting = this.settingsStore.getString(this.chegyulbarKey);
                    String s7 = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    if ((Boolean) s7.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s7, chegyulbarSetting)) {
                        chegyulbarSetting = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                        this.settingsStore.putString(this.chegyulbarKey, chegyulbarSetting);
                        this.settingsStore.apply();
                    }
                    break;
                }
                // mode comes from stored text. A stored value matching baseText is first replaced
                // by the text form of 1, produced by a static int method on a class found by name,
                // so a fresh store yields mode 1.
                case CONFIG_ID_5: {
                    String s = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                    String stored = this.v3Store.getString(this.jisuValueKey);
                    if ((Boolean) s.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s, stored)) {
                        // This assignment is overwritten a few statements later by the parsed
                        // stored value.
                        this.mode = 1;
                        this.v3Store.putString(this.jisuValueKey, (String) Class.forName(StringDecryptor.decodeBytesVariant4(new byte[]{}, 887483492, -507817862, 1090305721)).getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371), int.class).invoke(null, 1));
                        this.v3Store.apply();
                    }
                    // ViewUtil.parseInteger turns the stored text into an Integer, and a
                    // reflective no-argument call on it yields the int put in mode. The stored
                    // text decides mode, not the assignment above.
                    Integer value = ViewUtil.parseInteger(this.v3Store.getString(this.jisuValueKey));
                    this.mode = (Integer) value.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1163700507, -804531625, new byte[]{})).invoke(value);
                    break;
                }
                // Reads account and group indexes with 0 as the fallback when a key is absent,
                // replacing the -1 start values. No default is written back here.
                case CONFIG_ID_6:
                    this.realAccountIdx = this.lastStateStore.getInt(this.realAccountIdxKey, 0);
                    this.joomoonAccountIdx = this.lastStateStore.getInt(this.joomoonAccountIdxKey, 0);
                    this.icheAccountIdx = this.lastStateStore.getInt(this.icheAccountIdxKey, 0);
                    this.chulgeumAccountIdx = this.lastStateStore.getInt(this.chulgeumAccountIdxKey, 0);
                    this.kwansimGroupIdx = this.lastStateStore.getInt(this.kwansimGroupIdxKey, 0);
                    this.gwansimGroupIdx = this.lastStateStore.getInt(this.gwansimGroupIdxKey, 0);
                    this.loginLoadingCount = this.lastStateStore.getInt(this.loginLoadingCountKey, 0);
                    break;
                // Missing flags fall back to true for the install popup and the V3 realtime check,
                // and to false for total V3 realtime.
                case CONFIG_ID_7:
                    this.checkInstallPopup = this.flagStore.getBoolean(this.installPopupKey, true);
                    this.checkV3Realtime = this.flagStore.getBoolean(this.checkV3RealtimeKey, true);
                    this.totalV3RealTime = this.flagStore.getBoolean(this.totalV3RealtimeKey, false);
                    break;
                // Each missing search key is first written with its default and applied. All seven
                // are then read back, so the fields match storage whether or not defaults were
                // just written.
                case CONFIG_ID_10:
                    if (!this.jogeonSearchStore.contains(this.putCallTabIdxKey)) {
                        this.putCallTabIdx = 0;
                        this.jogeonSearchStore.putInt(this.putCallTabIdxKey, 0);
                        this.jogeonSearchStore.apply();
                    }
                    if (!this.jogeonSearchStore.contains(this.giganTabIdxKey)) {
                        this.giganTabIdx = 0;
                        this.jogeonSearchStore.putInt(this.giganTabIdxKey, 0);
                        this.jogeonSearchStore.apply();
                    }
                    if (!this.jogeonSearchStore.contains(this.issuerIdxKey)) {
                        this.issuerIdx = 0;
                        this.jogeonSearchStore.putInt(this.issuerIdxKey, 0);
                        this.jogeonSearchStore.apply();
                    }
                    if (!this.jogeonSearchStore.contains(this.lpIdxKey)) {
                        this.lpIdx = 0;
                        this.jogeonSearchStore.putInt(this.lpIdxKey, 0);
                        this.jogeonSearchStore.apply();
                    }
                    if (!this.jogeonSearchStore.contains(this.priceOfEventIdxKey)) {
                        this.priceOfEventIdx = 0;
                        this.jogeonSearchStore.putInt(this.priceOfEventIdxKey, 0);
                        this.jogeonSearchStore.apply();
                    }
                    if (!this.jogeonSearchStore.contains(this.sortIdxKey)) {
                        // sortIdx is the only search index whose default is 4 instead of 0.
                        this.sortIdx = 4;
                        this.jogeonSearchStore.putInt(this.sortIdxKey, 4);
                        this.jogeonSearchStore.apply();
                    }
                    if (!this.jogeonSearchStore.contains(this.dealEndIdxKey)) {
                        this.dealEndIdx = 0;
                        this.jogeonSearchStore.putInt(this.dealEndIdxKey, 0);
                        this.jogeonSearchStore.apply();
                    }
                    // getInt is called without a fallback because the keys were made present just
                    // above.
                    this.putCallTabIdx = this.jogeonSearchStore.getInt(this.putCallTabIdxKey);
                    this.giganTabIdx = this.jogeonSearchStore.getInt(this.giganTabIdxKey);
                    this.issuerIdx = this.jogeonSearchStore.getInt(this.issuerIdxKey);
                    this.lpIdx = this.jogeonSearchStore.getInt(this.lpIdxKey);
                    this.priceOfEventIdx = this.jogeonSearchStore.getInt(this.priceOfEventIdxKey);
                    this.sortIdx = this.jogeonSearchStore.getInt(this.sortIdxKey);
                    this.dealEndIdx = this.jogeonSearchStore.getInt(this.dealEndIdxKey);
                    break;
                // The popup date falls back to the baseText value when the key is absent. Nothing
                // is written back in this case.
                case CONFIG_ID_11:
                    this.daeJuPopUpDate = this.daeJuStore.getString(this.daeJuKey, StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]));
                    break;
                // Rebuilds jisuSelections with one entry per jisuKeys name. Its length comes from
                // jisuKeys, not from the 16 slots that setJisuSelections writes.
                case CONFIG_ID_12: {
                    int nSize2 = this.jisuKeys.length;
                    this.jisuSelections = new String[nSize2];
                    for (int i3 = 0; i3 < nSize2; i3++) {
                        this.jisuSelections[i3] = this.jisuSelectStore.getString(this.jisuKeys[i3]);
                        String s = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                        if ((Boolean) s.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s, this.jisuSelections[i3])) {
                            // An entry matching baseText gets one default at indexes 0 to 2 and
                            // another from index 3 on, and each default is stored and applied as
                            // it is made. With five keys all matching, indexes 0 to 2 get the
                            // first text and 3 and 4 get the second.
                            if (i3 < 3) {
                                this.jisuSelections[i3] = StringDecryptor.decodeBytesVariant4(new byte[]{}, 1938856242, 307346639, 6305672);
                            } else {
                                this.jisuSelections[i3] = StringDecryptor.decodeBytesVariant11(-1121606599, -1435795706, 433132318, new byte[]{}, -739262432);
                            }
                            this.jisuSelectStore.putString(this.jisuKeys[i3], this.jisuSelections[i3]);
                            this.jisuSelectStore.apply();
                        }
                    }
                    break;
                }
                // Applies the same rule as the jisu group to tujajaKeys and tujajaStore: indexes
                // below 3 take the first default and the rest take the second.
                case CONFIG_ID_13: {
                    int nSize3 = this.tujajaKeys.length;
                    this.tujajaSelections = new String[nSize3];
                    for (int i4 = 0; i4 < nSize3; i4++) {
                        this.tujajaSelections[i4] = this.tujajaStore.getString(this.tujajaKeys[i4]);
                        String s = StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
                        if ((Boolean) s.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s, this.tujajaSelections[i4])) {
                            if (i4 < 3) {
                                this.tujajaSelections[i4] = StringDecryptor.decodeBytesVariant4(new byte[]{}, 1938856242, 307346639, 6305672);
                            } else {
                                this.tujajaSelections[i4] = StringDecryptor.decodeBytesVariant11(-1121606599, -1435795706, 433132318, new byte[]{}, -739262432);
                            }
                            this.tujajaStore.putString(this.tujajaKeys[i4], this.tujajaSelections[i4]);
                            this.tujajaStore.apply();
                        }
                    }
                    break;
                }
                // Reads view ids in slot order and stops at the first slot whose int is 0. A 0
                // therefore ends the list, and nothing stored after it is loaded.
                case CONFIG_ID_14:
                    // Ids are added to whatever historyViewIds already holds. The list is not
                    // emptied before the slots are read.
                    if (this.historyViewIds == null) {
                        this.historyViewIds = new ArrayList<>();
                    }
                    for (int i5 = 0; i5 < MAX_HISTORY_VIEW_IDS; i5++) {
                        PrefsHelper store = this.historyStore;
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.historyKeyPrefix);
                        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, i5);
                        int n = store.getInt((String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2));
                        if (n == 0) {
                            break;
                        }
                        ArrayList<Integer> viewIds = this.historyViewIds;
                        // Each int is boxed by a static int method on a class found by name, then
                        // added through a reflective call on the list.
                        Integer boxed = (Integer) Class.forName(StringDecryptor.decodeBytesVariant4(new byte[]{}, 887483492, -507817862, 1090305721)).getMethod(StringDecryptor.decodeBytesVariant5(1742724522, new byte[]{}, -1945114957, 278935411), int.class).invoke(null, n);
                        viewIds.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(viewIds, boxed);
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the InvocationTargetException that wraps a failure inside a
            // reflected call, leaves unchecked. The throw keyword is there only for the compiler's
            // flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes one group's fields to its store, then calls apply once, after the switch. _val is
     * used only by CONFIG_ID_5, and an id without a case returns before apply.
     */
    public void saveConfig(int _dwConfigID, String _val) {
        try {
            PrefsHelper prefs;
            switch (_dwConfigID) {
                case CONFIG_ID_1: {
                    ArrayList<String[]> pairs = this.jongmokHistory;
                    // The size is taken once through a reflective no-argument call. All 20 slots
                    // are then written: with 3 entries, slots 0 to 2 get element 0 of each pair
                    // and slots 3 to 19 get the baseText value, which the loader skips.
                    int nSize = (Integer) pairs.getClass().getMethod(StringDecryptor.decodeBytesVariant10(-1236843931, -1431571872, new byte[]{}, 326454373, 1240509045)).invoke(pairs);
                    for (int i = 0; i < MAX_JONGMOK_HISTORY; i++) {
                        if (nSize > i) {
                            PrefsHelper store = this.jongmokHistoryStore;
                            StringBuilder builder = new StringBuilder();
                            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.jongmokHistoryPrefix);
                            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, i);
                            String key = (String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2);
                            ArrayList<String[]> pairs1 = this.jongmokHistory;
                            // Only element 0 of each pair is stored. Element 1 is rebuilt on load.
                            store.putString(key, ((String[]) pairs1.getClass().getMethod(StringDecryptor.decodeBytesVariant11(-668269381, 822346809, -565115518, new byte[]{}, -1192288321), int.class).invoke(pairs1, i))[0]);
                        } else {
                            PrefsHelper store = this.jongmokHistoryStore;
                            StringBuilder builder = new StringBuilder();
                            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.jongmokHistoryPrefix);
                            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, i);
                            // The filler overwrites slots that may still hold older entries, so a
                            // shorter list does not bring back items that were there before.
                            store.putString((String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2),
                                    StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]));
                        }
                    }
                    prefs = this.jongmokHistoryStore;
                    break;
                }
                case CONFIG_ID_3: {
                    ArrayList<NewsPublisher> list = this.publishers;
                    // Each key is publisherPrefix combined with the publisher id, turned into text
                    // by a static Object method on a class found by name. These match the keys
                    // that loadConfig(CONFIG_ID_3) reads.
                    int size = (Integer) list.getClass().getMethod(StringDecryptor.decodeBytesVariant10(-1236843931, -1431571872, new byte[]{}, 326454373, 1240509045)).invoke(list);
                    for (int i2 = 0; i2 < size; i2++) {
                        PrefsHelper store = this.publisherStore;
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherPrefix);
                        ArrayList<NewsPublisher> list1 = this.publishers;
                        String id = ((NewsPublisher) list1.getClass().getMethod(StringDecryptor.decodeBytesVariant11(-668269381, 822346809, -565115518, new byte[]{}, -1192288321), int.class).invoke(list1, i2)).getPublisherId();
                        String idText = (String) Class.forName(StringDecryptor.decodeBytesVariant2(-1804387117, new byte[]{}, 113214450)).getMethod(StringDecryptor.decodeBytesVariant5(1742724522, new byte[]{}, -1945114957, 278935411), Object.class).invoke(null, id);
                        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, idText);
                        String key = (String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2);
                        ArrayList<NewsPublisher> list2 = this.publishers;
                        // Each publisher's switch is stored as the boolean returned by isSwtch.
                        store.putBoolean(key, ((NewsPublisher) list2.getClass().getMethod(StringDecryptor.decodeBytesVariant11(-668269381, 822346809, -565115518, new byte[]{}, -1192288321), int.class).invoke(list2, i2)).isSwtch());
                    }
                    prefs = this.publisherStore;
                    break;
                }
                // Writes all eight text settings from the current fields. Changes from
                // setTotalSettings reach storage only when this case runs.
                case CONFIG_ID_4:
                    this.settingsStore.putString(this.animationKey, this.animationSetting);
                    this.settingsStore.putString(this.gilrajabiKey, this.gilrajabiSetting);
                    this.settingsStore.putString(this.priceCurrentKey, this.priceCurrentSetting);
                    this.settingsStore.putString(this.savePasswordKey, this.savePasswordSetting);
                    this.settingsStore.putString(this.displayOnKey, this.displayOnSetting);
                    this.settingsStore.putString(this.folderSideTabKey, this.folderSideTabSetting);
                    this.settingsStore.putString(this.hogadeurakryulKey, this.hogadeurakryulSetting);
                    this.settingsStore.putString(this.chegyulbarKey, chegyulbarSetting);
                    prefs = this.settingsStore;
                    break;
                case CONFIG_ID_5:
                    // Stores the caller's text as given. loadConfig(CONFIG_ID_5) later parses it
                    // with ViewUtil.parseInteger to get mode.
                    this.v3Store.putString(this.jisuValueKey, _val);
                    prefs = this.v3Store;
                    break;
                // Writes the indexes as they stand, which is -1 for any that were neither loaded
                // nor set.
                case CONFIG_ID_6:
                    this.lastStateStore.putInt(this.realAccountIdxKey, this.realAccountIdx);
                    this.lastStateStore.putInt(this.joomoonAccountIdxKey, this.joomoonAccountIdx);
                    this.lastStateStore.putInt(this.icheAccountIdxKey, this.icheAccountIdx);
                    this.lastStateStore.putInt(this.chulgeumAccountIdxKey, this.chulgeumAccountIdx);
                    this.lastStateStore.putInt(this.kwansimGroupIdxKey, this.kwansimGroupIdx);
                    this.lastStateStore.putInt(this.gwansimGroupIdxKey, this.gwansimGroupIdx);
                    this.lastStateStore.putInt(this.loginLoadingCountKey, this.loginLoadingCount);
                    prefs = this.lastStateStore;
                    break;
                case CONFIG_ID_7:
                    this.flagStore.putBoolean(this.installPopupKey, this.checkInstallPopup);
                    this.flagStore.putBoolean(this.checkV3RealtimeKey, this.checkV3Realtime);
                    this.flagStore.putBoolean(this.totalV3RealtimeKey, this.totalV3RealTime);
                    prefs = this.flagStore;
                    break;
                // Saves the search indexes as they stand. They hold -1 unless
                // loadConfig(CONFIG_ID_10) or their setters ran.
                case CONFIG_ID_10:
                    this.jogeonSearchStore.putInt(this.putCallTabIdxKey, this.putCallTabIdx);
                    this.jogeonSearchStore.putInt(this.giganTabIdxKey, this.giganTabIdx);
                    this.jogeonSearchStore.putInt(this.issuerIdxKey, this.issuerIdx);
                    this.jogeonSearchStore.putInt(this.lpIdxKey, this.lpIdx);
                    this.jogeonSearchStore.putInt(this.priceOfEventIdxKey, this.priceOfEventIdx);
                    this.jogeonSearchStore.putInt(this.sortIdxKey, this.sortIdx);
                    this.jogeonSearchStore.putInt(this.dealEndIdxKey, this.dealEndIdx);
                    prefs = this.jogeonSearchStore;
                    break;
                case CONFIG_ID_11:
                    this.daeJuStore.putString(this.daeJuKey, this.daeJuPopUpDate);
                    prefs = this.daeJuStore;
                    break;
                // Writes one entry per jisuKeys name, taken from jisuSelections at the same index,
                // so that array must be at least as long as jisuKeys.
                case CONFIG_ID_12: {
                    int nSize2 = this.jisuKeys.length;
                    for (int i3 = 0; i3 < nSize2; i3++) {
                        this.jisuSelectStore.putString(this.jisuKeys[i3], this.jisuSelections[i3]);
                    }
                    prefs = this.jisuSelectStore;
                    break;
                }
                case CONFIG_ID_13: {
                    int nSize3 = this.tujajaKeys.length;
                    for (int i4 = 0; i4 < nSize3; i4++) {
                        this.tujajaStore.putString(this.tujajaKeys[i4], this.tujajaSelections[i4]);
                    }
                    prefs = this.tujajaStore;
                    break;
                }
                case CONFIG_ID_14: {
                    ArrayList<Integer> viewIds = this.historyViewIds;
                    // Writes one slot per id, from 0 upward. Slots beyond the current size are
                    // left as they were.
                    int nSize4 = (Integer) viewIds.getClass().getMethod(StringDecryptor.decodeBytesVariant10(-1236843931, -1431571872, new byte[]{}, 326454373, 1240509045)).invoke(viewIds);
                    for (int i5 = 0; i5 < nSize4; i5++) {
                        PrefsHelper store = this.historyStore;
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.historyKeyPrefix);
                        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, i5);
                        String key = (String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2);
                        ArrayList<Integer> viewIds1 = this.historyViewIds;
                        Integer value = (Integer) viewIds1.getClass().getMethod(StringDecryptor.decodeBytesVariant11(-668269381, 822346809, -565115518, new byte[]{}, -1192288321), int.class).invoke(viewIds1, i5);
                        store.putInt(key, (Integer) value.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1163700507, -804531625, new byte[]{})).invoke(value));
                    }
                    prefs = this.historyStore;
                    break;
                }
                default:
                    return;
            }
            // A single apply for whichever store the case chose. The put calls above are not
            // persisted until it runs.
            prefs.apply();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * For CONFIG_ID_9, rebuilds publisherFlags for round _index as one text flag per publisher
     * pair, read from booleans in publisherFlagStore. Other ids do nothing. The list must already
     * exist, which initPublisherFlags ensures.
     */
    public void loadPublisherSetting(int _dwConfigID, int _index) {
        try {
            if (_dwConfigID == CONFIG_ID_9) {
                String[] publisherList = App.getInstance().getService().GetNewsPublisherList();
                int nSize = publisherList.length;
                ArrayList<String> flags = this.publisherFlags;
                // A reflective no-argument call is made on the list before it is filled.
                flags.getClass().getMethod(StringDecryptor.decodeBytesVariant12(822140231, 212343764, -513076661, -1188421530, new byte[]{})).invoke(flags);
                if (this.publisherFlagStore != null) {
                    // Steps over the service array in pairs, so flag n corresponds to the
                    // publisher at array position 2 × n.
                    for (int i = 0; i < nSize; i += 2) {
                        if (i == 0) {
                            PrefsHelper store = this.publisherFlagStore;
                            StringBuilder builder = new StringBuilder();
                            // The position-0 key is publisherFlagPrefix, then _index, then fixed
                            // text. Other positions use different fixed text followed by the
                            // publisher id. Both shapes match the keys that initPublisherFlags
                            // wrote.
                            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherFlagPrefix);
                            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, _index);
                            String s = StringDecryptor.decodeBytesVariant12(271859601, 638896741, -1826822674, -1456775767, new byte[]{});
                            StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, s);
                            ArrayList<String> flags1 = this.publisherFlags;
                            // A true boolean adds one text and false adds the other. These are the
                            // same two values that the CONFIG_ID_4 defaults use.
                            if (store.getBoolean((String) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder3))) {
                                String s1 = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                                flags1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(flags1, s1);
                            } else {
                                String s1 = StringDecryptor.decodeBytesVariant9(652385311, new byte[]{}, 52211035, 1957906525, 523387009);
                                flags1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(flags1, s1);
                            }
                        } else {
                            PrefsHelper store = this.publisherFlagStore;
                            StringBuilder builder = new StringBuilder();
                            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherFlagPrefix);
                            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, _index);
                            String s = StringDecryptor.decodeBytesVariant2(2019200453, new byte[]{}, -1887107719);
                            StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, s);
                            String s1 = publisherList[i];
                            StringBuilder builder4 = (StringBuilder) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder3, s1);
                            ArrayList<String> flags1 = this.publisherFlags;
                            if (store.getBoolean((String) builder4.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder4))) {
                                String s2 = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                                flags1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(flags1, s2);
                            } else {
                                String s2 = StringDecryptor.decodeBytesVariant9(652385311, new byte[]{}, 52211035, 1957906525, 523387009);
                                flags1.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(flags1, s2);
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores publisherFlags for round _index back as booleans, then applies the store once. A flag
     * counts as true only when it matches the text used for true, so any other value is stored as
     * false.
     */
    public void savePublisherSetting(int _dwConfigID, int _index, String val) {
        try {
            if (_dwConfigID == CONFIG_ID_9) {
                String[] publisherList = App.getInstance().getService().GetNewsPublisherList();
                ArrayList<String> flags = this.publisherFlags;
                int nSize = (Integer) flags.getClass().getMethod(StringDecryptor.decodeBytesVariant10(-1236843931, -1431571872, new byte[]{}, 326454373, 1240509045)).invoke(flags);
                for (int i = 0; i < nSize; i++) {
                    ArrayList<String> flags1 = this.publisherFlags;
                    String s = (String) flags1.getClass().getMethod(StringDecryptor.decodeBytesVariant11(-668269381, 822346809, -565115518, new byte[]{}, -1192288321), int.class).invoke(flags1, i);
                    String s1 = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                    // A reflective comparison of the flag with the text used for true gives the
                    // boolean to store.
                    boolean bValue = (Boolean) s.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(s, s1);
                    if (i == 0) {
                        PrefsHelper store = this.publisherFlagStore;
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherFlagPrefix);
                        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, _index);
                        String s2 = StringDecryptor.decodeBytesVariant12(271859601, 638896741, -1826822674, -1456775767, new byte[]{});
                        StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, s2);
                        store.putBoolean((String) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder3), bValue);
                    } else {
                        PrefsHelper store = this.publisherFlagStore;
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherFlagPrefix);
                        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder1, _index);
                        String s2 = StringDecryptor.decodeBytesVariant2(2019200453, new byte[]{}, -1887107719);
                        StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, s2);
                        // Flag i maps back to publisherList[i * 2], undoing the step of 2 used on
                        // load. For entries [id0, name0, id1, name1], flag 1 is stored under the
                        // key built with id1, found at position 2.
                        String s3 = publisherList[i * 2];
                        StringBuilder builder4 = (StringBuilder) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder3, s3);
                        store.putBoolean((String) builder4.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder4), bValue);
                    }
                }
                this.publisherFlagStore.apply();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setSusuRateKospi(double _susuRateKospi) {
        this.susuRateKospi = _susuRateKospi;
    }

    public double getSusuRateKospi() {
        return this.susuRateKospi;
    }

    /**
     * Replaces the eight text settings in memory. totalV3RealTime becomes true only when
     * _totalSettingSwtV3RealTime matches the text used for true. Nothing is stored until
     * saveConfig runs for CONFIG_ID_4 and CONFIG_ID_7.
     */
    public void setTotalSettings(String _totalSettingAnimation, String _totalSettingGilrajabi, String _totalSettingPriceCurrent, String _totalSettingSavepassword, String _totalSettingDisplayOn, String _totalSettingFolderSideTabDisplay, String _hogadeurakryulDisplay, String _totalSettingSwtV3RealTime, String _chegyulbar) {
        try {
            this.animationSetting = _totalSettingAnimation;
            this.gilrajabiSetting = _totalSettingGilrajabi;
            this.priceCurrentSetting = _totalSettingPriceCurrent;
            this.savePasswordSetting = _totalSettingSavepassword;
            this.displayOnSetting = _totalSettingDisplayOn;
            this.folderSideTabSetting = _totalSettingFolderSideTabDisplay;
            this.hogadeurakryulSetting = _hogadeurakryulDisplay;
            String s = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
            this.totalV3RealTime = (Boolean) _totalSettingSwtV3RealTime.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(_totalSettingSwtV3RealTime, s);
            chegyulbarSetting = _chegyulbar;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Overwrites 16 fixed positions of jisuSelections in memory. The array made by
     * loadConfig(CONFIG_ID_12) must have at least 16 entries, and saveConfig(CONFIG_ID_12)
     * persists the values.
     */
    public void setJisuSelections(String _SelectJisuKospiJonghap, String _SelectJisuKosdaq, String _SelectJisuKospi200, String _SelectJisuSunmul, String _SelectJisuDawoo, String _SelectJisuNasdaq, String _SelectJisuNasdaqSunmul, String _SelectJisuSnp500, String _SelectJisuSnp500Sunmul, String _SelectJisuSanghaeJonghap, String _SelectJisuHongkongHangseang, String _SelectJisuHongkongH, String _SelectJisuNikei, String _SelectJisuDaeman, String _SelectJisuSingapole, String _SelectJisuIndo) {
        this.jisuSelections[0] = _SelectJisuKospiJonghap;
        this.jisuSelections[1] = _SelectJisuKosdaq;
        this.jisuSelections[2] = _SelectJisuKospi200;
        this.jisuSelections[3] = _SelectJisuSunmul;
        this.jisuSelections[4] = _SelectJisuDawoo;
        this.jisuSelections[5] = _SelectJisuNasdaq;
        this.jisuSelections[6] = _SelectJisuNasdaqSunmul;
        this.jisuSelections[7] = _SelectJisuSnp500;
        this.jisuSelections[8] = _SelectJisuSnp500Sunmul;
        this.jisuSelections[9] = _SelectJisuSanghaeJonghap;
        this.jisuSelections[10] = _SelectJisuHongkongHangseang;
        this.jisuSelections[11] = _SelectJisuHongkongH;
        this.jisuSelections[12] = _SelectJisuNikei;
        this.jisuSelections[13] = _SelectJisuDaeman;
        this.jisuSelections[14] = _SelectJisuSingapole;
        this.jisuSelections[15] = _SelectJisuIndo;
    }

    /**
     * Overwrites 11 fixed positions of tujajaSelections in memory. The values are persisted by
     * saveConfig(CONFIG_ID_13).
     */
    public void setTujajaSelections(String _SelectTujajaGaein, String _SelectTujajaOikukin, String _SelectTujajaGigwan, String _SelectTujajaJengkwon, String _SelectTujajaTusin, String _SelectTujajaJonggem, String _SelectTujajaBank, String _SelectTujajaBohum, String _SelectTujajaGigem, String _SelectTujajaGitaBubin, String _SelectTujajaKukkaNjibang) {
        this.tujajaSelections[0] = _SelectTujajaGaein;
        this.tujajaSelections[1] = _SelectTujajaOikukin;
        this.tujajaSelections[2] = _SelectTujajaGigwan;
        this.tujajaSelections[3] = _SelectTujajaJengkwon;
        this.tujajaSelections[4] = _SelectTujajaTusin;
        this.tujajaSelections[5] = _SelectTujajaJonggem;
        this.tujajaSelections[6] = _SelectTujajaBank;
        this.tujajaSelections[7] = _SelectTujajaBohum;
        this.tujajaSelections[8] = _SelectTujajaGigem;
        this.tujajaSelections[9] = _SelectTujajaGitaBubin;
        this.tujajaSelections[10] = _SelectTujajaKukkaNjibang;
    }

    /**
     * Changes memory only. saveConfig(CONFIG_ID_7) stores the value.
     */
    public void setTotalV3RealTime(boolean _totalsettingV3RealTime) {
        this.totalV3RealTime = _totalsettingV3RealTime;
    }

    public void setCheckInstallPopup(boolean _checkInstallPopup) {
        this.checkInstallPopup = _checkInstallPopup;
    }

    public void setCheckV3Realtime(boolean _checkV3Realtime) {
        this.checkV3Realtime = _checkV3Realtime;
    }

    /**
     * Changes memory only. saveConfig(CONFIG_ID_11) stores the value.
     */
    public void setDaeJuPopUpDate(String _checkDaeJuPopUpDate) {
        this.daeJuPopUpDate = _checkDaeJuPopUpDate;
    }

    /**
     * One-time seeding of the publisher switches. When the marker boolean under publisherPrefix is
     * false, it sets the marker, turns every publisher switch on and applies once. Later calls see
     * the marker and write nothing, which leaves switches the user changed as they are.
     */
    public void initPublisherIds() {
        try {
            if (!this.publisherStore.getBoolean(this.publisherPrefix)) {
                this.publisherStore.putBoolean(this.publisherPrefix, true);
                PrefsHelper store = this.publisherStore;
                StringBuilder builder = new StringBuilder();
                StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherPrefix);
                // Also writes a true under publisherPrefix combined with the text of 0, made by a
                // static int method on a class found by name.
                String s = (String) Class.forName(StringDecryptor.decodeBytesVariant2(-1804387117, new byte[]{}, 113214450)).getMethod(StringDecryptor.decodeBytesVariant5(1742724522, new byte[]{}, -1945114957, 278935411), int.class).invoke(null, 0);
                StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
                store.putBoolean((String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2), true);
                String[] publisherList = App.getInstance().getService().GetNewsPublisherList();
                int nSize = publisherList.length;
                // The keys here match those read by loadConfig(CONFIG_ID_3), so after seeding
                // every publisher loads as switched on.
                for (int i = 0; i < nSize; i += 2) {
                    if (i == 0) {
                        PrefsHelper store1 = this.publisherStore;
                        StringBuilder builder3 = new StringBuilder();
                        StringBuilder builder4 = (StringBuilder) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder3, this.publisherPrefix);
                        String s1 = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
                        StringBuilder builder5 = (StringBuilder) builder4.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder4, s1);
                        store1.putBoolean((String) builder5.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder5), true);
                    } else {
                        PrefsHelper store1 = this.publisherStore;
                        StringBuilder builder3 = new StringBuilder();
                        StringBuilder builder4 = (StringBuilder) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder3, this.publisherPrefix);
                        String s1 = publisherList[i];
                        StringBuilder builder5 = (StringBuilder) builder4.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder4, s1);
                        store1.putBoolean((String) builder5.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder5), true);
                    }
                }
                // The marker and all the switches are persisted together by this one apply.
                this.publisherStore.apply();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always assigns a new, empty publisherFlags list. On the first run it then seeds flag keys to
     * true for MAX_ROUNDS rounds. It must run before loadPublisherSetting or savePublisherSetting,
     * since both call methods on the list.
     */
    public void initPublisherFlags() {
        try {
            // Created before the marker check, so a list exists even when seeding is skipped.
            this.publisherFlags = new ArrayList<>();
            if (!this.publisherFlagStore.getBoolean(this.publisherFlagPrefix)) {
                this.publisherFlagStore.putBoolean(this.publisherFlagPrefix, true);
                PrefsHelper store = this.publisherFlagStore;
                StringBuilder builder = new StringBuilder();
                StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, this.publisherFlagPrefix);
                String s = (String) Class.forName(StringDecryptor.decodeBytesVariant2(-1804387117, new byte[]{}, 113214450)).getMethod(StringDecryptor.decodeBytesVariant5(1742724522, new byte[]{}, -1945114957, 278935411), int.class).invoke(null, 0);
                StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
                store.putBoolean((String) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder2), true);
                String[] publisherList = App.getInstance().getService().GetNewsPublisherList();
                int nSize = publisherList.length;
                // The nested loops stage MAX_ROUNDS × (publisher pairs) keys, and all of them wait
                // for the single apply at the end.
                for (int i = 0; i < MAX_ROUNDS; i++) {
                    for (int j = 0; j < nSize; j += 2) {
                        if (j == 0) {
                            PrefsHelper store1 = this.publisherFlagStore;
                            StringBuilder builder3 = new StringBuilder();
                            StringBuilder builder4 = (StringBuilder) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder3, this.publisherFlagPrefix);
                            // Round index i takes the place of the _index that the load and save
                            // methods later use, so every round an index can name gets seeded.
                            StringBuilder builder5 = (StringBuilder) builder4.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder4, i);
                            String s1 = StringDecryptor.decodeBytesVariant12(271859601, 638896741, -1826822674, -1456775767, new byte[]{});
                            StringBuilder builder6 = (StringBuilder) builder5.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder5, s1);
                            store1.putBoolean((String) builder6.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder6), true);
                        } else {
                            PrefsHelper store1 = this.publisherFlagStore;
                            StringBuilder builder3 = new StringBuilder();
                            StringBuilder builder4 = (StringBuilder) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder3, this.publisherFlagPrefix);
                            StringBuilder builder5 = (StringBuilder) builder4.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), int.class).invoke(builder4, i);
                            String s1 = StringDecryptor.decodeBytesVariant2(2019200453, new byte[]{}, -1887107719);
                            StringBuilder builder6 = (StringBuilder) builder5.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder5, s1);
                            String s2 = publisherList[j];
                            StringBuilder builder7 = (StringBuilder) builder6.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder6, s2);
                            store1.putBoolean((String) builder7.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder7), true);
                        }
                    }
                }
                this.publisherFlagStore.apply();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a whole-number fee for _price on the code's market, rounded up. It declares the
     * reflection exceptions instead of rethrowing through sneakyThrow.
     */
    public int calculateFee(String _code, int _price) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Starts from the KOSPI rate, so market types other than 0, 1 and 2 still get a rate.
        double susuRate = getSusuRateKospi();
        int nType = ViewUtil.getMarketType(_code);
        if (nType == 0) {
            susuRate = this.susuRateKospi;
        } else if (nType == 1) {
            susuRate = this.susuRateKosdaq;
        } else if (nType == 2) {
            susuRate = this.susuRateFutures;
        }
        // _price is passed through a static int method on a class found by name before the fee is
        // computed.
        int price = (Integer) Class.forName(StringDecryptor.decodeBytesVariant12(1880279043, -826183777, -274477808, -1261098150, new byte[]{})).getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, -192056490, -2029916491, -1707035097, -169135729), int.class).invoke(null, _price);
        double fee;
        if (nType == 2) {
            // Type 2 uses twice the rate divided by one minus the rate. With a rate of 0.00015 and
            // a price of 10000, that is 10000 × 0.0003 / 0.99985 ≈ 3.0005, rounded up to 4.
            fee = ((double) price) * ((susuRate + susuRate) / (1.0d - susuRate));
        } else {
            // Other types add a fixed 0.003 to the rate, and use it in both the numerator sum and
            // the denominator. With a rate of 0.00015 and a price of 10000, rate is 0.00315,
            // giving 10000 × 0.0033 / 0.99685 ≈ 33.10, rounded up to 34.
            double rate = 0.003d + susuRate;
            fee = ((double) price) * ((susuRate + rate) / (1.0d - rate));
        }
        // Adding 0.99999999 before the int cast rounds a positive fee up unless its fraction is
        // below 0.00000001. An exact 33.0 becomes 33.99999999 and stays 33.
        return (int) (fee + 0.99999999d);
    }

    public int getRealAccountIdx() {
        return this.realAccountIdx;
    }

    public int getJoomoonAccountIdx() {
        return this.joomoonAccountIdx;
    }

    public int getIcheAccountIdx() {
        return this.icheAccountIdx;
    }

    public int getChulgeumAccountIdx() {
        return this.chulgeumAccountIdx;
    }

    public int getKwansimGroupIdx() {
        return this.kwansimGroupIdx;
    }

    public int getGwansimGroupIdx() {
        return this.gwansimGroupIdx;
    }

    public int getLoginLoadingCount() {
        return this.loginLoadingCount;
    }

    /**
     * The account, group and count setters change memory only. saveConfig(CONFIG_ID_6) stores
     * them.
     */
    public void setJoomoonAccountIdx(int _value) {
        this.joomoonAccountIdx = _value;
    }

    public void setRealAccountIdx(int _value) {
        this.realAccountIdx = _value;
    }

    public void setIcheAccountIdx(int _value) {
        this.icheAccountIdx = _value;
    }

    public void setChulgeumAccountIdx(int _value) {
        this.chulgeumAccountIdx = _value;
    }

    public void setKwansimGroupIdx(int _value) {
        this.kwansimGroupIdx = _value;
    }

    public void setGwansimGroupIdx(int _value) {
        this.gwansimGroupIdx = _value;
    }

    public void setLoginLoadingCount(int _value) {
        this.loginLoadingCount = _value;
    }

    public int getPutCallTabIdx() {
        return this.putCallTabIdx;
    }

    /**
     * The search index setters change memory only. saveConfig(CONFIG_ID_10) stores them.
     */
    public void setPutCallTabIdx(int _value) {
        this.putCallTabIdx = _value;
    }

    public int getGiganTabIdx() {
        return this.giganTabIdx;
    }

    public void setGiganTabIdx(int _value) {
        this.giganTabIdx = _value;
    }

    public int getIssuerIdx() {
        return this.issuerIdx;
    }

    public void setIssuerIdx(int _value) {
        this.issuerIdx = _value;
    }

    public int getLpIdx() {
        return this.lpIdx;
    }

    public void setLpIdx(int _value) {
        this.lpIdx = _value;
    }

    public int getPriceOfEventIdx() {
        return this.priceOfEventIdx;
    }

    public void setPriceOfEventIdx(int _value) {
        this.priceOfEventIdx = _value;
    }

    public int getSortIdx() {
        return this.sortIdx;
    }

    public void setSortIdx(int _value) {
        this.sortIdx = _value;
    }

    public int getDealEndIdx() {
        return this.dealEndIdx;
    }

    public void setDealEndIdx(int _value) {
        this.dealEndIdx = _value;
    }

    /**
     * Calls putString on viewStore without apply. commitViewPrefs must follow for the value to be
     * persisted.
     */
    public void setViewPref(String _key, String _val) {
        this.viewStore.putString(_key, _val);
    }

    /**
     * Calls apply on viewStore for the values given to setViewPref.
     */
    public void commitViewPrefs() {
        this.viewStore.apply();
    }

    /**
     * Reads straight from viewStore, using the caller's default.
     */
    public String getViewPref(String _key, String _default) {
        return this.viewStore.getString(_key, _default);
    }

    /**
     * Builds a StringRecord from fields of a realtime packet and stores it under the current code
     * from the hyunjongmok manager. It replaces the row with that code or adds one, then notifies
     * handlers with message 1027.
     */
    public void onRealtimeData(RealtimeAdapter _ADT) {
        try {
            if (this.stockItems == null) {
                this.stockItems = new ArrayList<>();
            }
            StringRecord item = new StringRecord();
            // Fields are read by FID. value2, value3 and value4 all come from the same FID, 592.
            String strJongMokCode = _ADT.StringForFID(297);
            String strGubun = _ADT.StringForFID(592);
            String strCurrentPrice = _ADT.StringForFID(592);
            String strICHART = _ADT.StringForFID(592);
            String strVolume = _ADT.StringForFID(306);
            String strFisicalCharge = _ADT.StringForFID(307);
            String strProvisionalTaeyak = _ADT.StringForFID(689);
            String strRights = _ADT.StringForFID(594);
            String str52WeHigh = _ADT.StringForFID(382);
            String str52WeLow = _ADT.StringForFID(370);
            String strField330 = _ADT.StringForFID(330);
            // The row is keyed by the manager's current code, not by the value of FID 297, which
            // goes into value1. indexOfCode matches rows on this key.
            String code = item.jongmokCode = App.getInstance().getHyunjongmokManager().getJongmokCode();
            item.value1 = strJongMokCode;
            item.value2 = strGubun;
            item.value3 = strCurrentPrice;
            item.value4 = strICHART;
            item.value5 = strVolume;
            item.value6 = strFisicalCharge;
            item.value7 = strProvisionalTaeyak;
            item.value11 = strRights;
            item.value8 = str52WeHigh;
            item.value9 = str52WeLow;
            item.value10 = strField330;
            // A new code is added at the end and a known code has its row replaced in place. The
            // list therefore holds one row per code as long as rows are added only here and in
            // onMessageData.
            int iPos = indexOfCode(code);
            if (iPos == -1) {
                ArrayList<StringRecord> items = this.stockItems;
                items.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(items, item);
            } else {
                ArrayList<StringRecord> items = this.stockItems;
                items.set(iPos, item);
            }
            // Handlers are notified only after the row is in place, so they see the updated list.
            HandlerRegistry.dispatchToHandlers(1027, 0, 0, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a StringRecord from msg and upserts it in the same way as onRealtimeData, then sends
     * the same 1027 notification.
     */
    public void onMessageData(String msg) {
        try {
            if (this.stockItems == null) {
                this.stockItems = new ArrayList<>();
            }
            StringRecord item = new StringRecord();
            // The row key is the text returned by a reflective two-int call on msg with 0 and 6.
            item.jongmokCode = (String) msg.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, -1805616003, -309510990, 1086883481, 76775483), int.class, int.class).invoke(msg, 0, 6);
            // value11 comes from the same call with 13 and 15, and value8 is fixed decoded text.
            // All other values stay unset, and because the whole row is replaced, values from an
            // earlier realtime row for that code are dropped.
            item.value11 = (String) msg.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, -1805616003, -309510990, 1086883481, 76775483), int.class, int.class).invoke(msg, 13, 15);
            item.value8 = StringDecryptor.decodeBytesVariant4(new byte[]{}, 1952974124, 1221451954, 2063125364);
            int iPos = indexOfCode(item.jongmokCode);
            if (iPos == -1) {
                ArrayList<StringRecord> items = this.stockItems;
                items.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 293322145, -947623122, -489316120, -67063099), Object.class).invoke(items, item);
            } else {
                ArrayList<StringRecord> items = this.stockItems;
                items.set(iPos, item);
            }
            HandlerRegistry.dispatchToHandlers(1027, 0, 0, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the position of the first row in stockItems whose jongmokCode matches _code. Returns
     * -1 when the list is null or nothing matches.
     */
    public int indexOfCode(String _code) {
        try {
            ArrayList<StringRecord> items = this.stockItems;
            if (items == null) {
                return -1;
            }
            boolean flag = false;
            int nIndex = 0;
            // Walks the list with a reflective iterator. nIndex equals the position of the
            // matching row because it is incremented only after a non-match.
            Iterator iter = (Iterator) items.getClass().getMethod(StringDecryptor.decodeBytesVariant3(356342922, 1451152442, new byte[]{})).invoke(items);
            while ((Boolean) iter.getClass().getMethod(StringDecryptor.decodeBytesVariant11(420743114, 1336669120, 2143699721, new byte[]{}, 1694023651)).invoke(iter)) {
                String itemCode = ((StringRecord) iter.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1018453038, -1192324652, new byte[]{}, 1543234041, -1586453767)).invoke(iter)).jongmokCode;
                if ((Boolean) _code.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(_code, itemCode)) {
                    flag = true;
                    break;
                }
                nIndex++;
            }
            // flag tells a match apart from running off the end, where nIndex would equal the list
            // size.
            return !flag ? -1 : nIndex;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores _strValue in viewBundle under a composite key made of _strViewID, fixed separator
     * text and _strKey. The same key k under views A and B gives two different composite keys,
     * because the strings differ in their leading part.
     */
    public void putViewValue(String _strViewID, String _strKey, String _strValue) {
        try {
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, _strViewID);
            String s = StringDecryptor.decodeBytesVariant2(-1172484139, new byte[]{}, 454873667);
            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
            StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, _strKey);
            String ssKey = (String) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder3);
            Bundle bundle = this.viewBundle;
            // The value is put through a reflective two-String call on the Bundle.
            bundle.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-636686880, 737096875, -1103056830, 1161232727, new byte[]{}), String.class, String.class).invoke(bundle, ssKey, _strValue);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the same composite key as putViewValue and reads it from viewBundle with a reflective
     * one-String call. Values placed by putCacheEntry live in viewData and are not found here.
     */
    public String getViewValue(String _strViewID, String _strKey) {
        try {
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, _strViewID);
            String s = StringDecryptor.decodeBytesVariant2(-1172484139, new byte[]{}, 454873667);
            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
            StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, _strKey);
            String ssKey = (String) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder3);
            Bundle bundle = this.viewBundle;
            return (String) bundle.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 540776574, -26072112, -495104142, -1574613165), String.class).invoke(bundle, ssKey);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps one row per composite key in viewData. A row with the same key is removed first, and
     * the new [key, value] row is added at the end, so writing key k twice leaves one row, holding
     * the second value, in last place.
     */
    public void putCacheEntry(String _strViewID, String _strKey, String _strValue) {
        try {
            String[] stringArray = new String[2];
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, _strViewID);
            String s = StringDecryptor.decodeBytesVariant2(-1172484139, new byte[]{}, 454873667);
            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
            StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, _strKey);
            stringArray[0] = (String) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder3);
            stringArray[1] = _strValue;
            // Stops at the first match. Since this method removes any earlier row before adding,
            // rows it creates never share a key, and one removal is enough.
            for (int x = 0; x < this.viewData.size(); x++) {
                String entryKey = this.viewData.get(x)[0];
                if ((Boolean) entryKey.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(entryKey, stringArray[0])) {
                    this.viewData.remove(x);
                    break;
                }
            }
            this.viewData.add(stringArray);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Searches viewData linearly for the composite key. Returns the first matching row's value, or
     * the baseText value when no row matches.
     */
    public String findCacheValue(String _strViewID, String _strKey) {
        try {
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, _strViewID);
            String s = StringDecryptor.decodeBytesVariant2(-1172484139, new byte[]{}, 454873667);
            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
            StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, _strKey);
            String ssKey = (String) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder3);
            for (int x = 0; x < this.viewData.size(); x++) {
                String entryKey = this.viewData.get(x)[0];
                if ((Boolean) entryKey.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(entryKey, ssKey)) {
                    return this.viewData.get(x)[1];
                }
            }
            return StringDecryptor.decodeBytesVariant12(-810616923, -669252864, 1254086102, 607448193, new byte[0]);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes rows of viewData whose key matches the composite key built as in the other view
     * methods. It declares the reflection exceptions instead of rethrowing them through
     * sneakyThrow.
     */
    public void removeCacheEntry(String _strViewID, String _strKey) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        StringBuilder builder = new StringBuilder();
        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder, _strViewID);
        String s = StringDecryptor.decodeBytesVariant2(-1172484139, new byte[]{}, 454873667);
        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder1, s);
        StringBuilder builder3 = (StringBuilder) builder2.getClass().getMethod(StringDecryptor.decodeBytesVariant9(1552635418, new byte[]{}, -972283010, 1081699053, 1288093214), String.class).invoke(builder2, _strKey);
        String ssKey = (String) builder3.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 20149929, 524033371)).invoke(builder3);
        for (int x = 0; x < this.viewData.size(); x++) {
            String entryKey = this.viewData.get(x)[0];
            if ((Boolean) entryKey.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(entryKey, ssKey)) {
                this.viewData.remove(x);
            }
        }
    }

    /**
     * Delegates to StringTable.clearRows. viewBundle is not touched.
     */
    public void clearCacheEntries() {
        this.viewData.clearRows();
    }

    /**
     * True only when folderSideTabSetting matches the text used for true. The default written on
     * first load is the other text, so this returns false until the setting changes.
     */
    public boolean checkFolderSideTab() {
        try {
            String setting = this.folderSideTabSetting;
            String s = StringDecryptor.decodeBytesVariant12(-701754059, -1780684186, 383806746, 164091654, new byte[]{});
            if ((Boolean) setting.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1352054516, -761360802, new byte[]{}), Object.class).invoke(setting, s)) {
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked, so the original Throwable propagates
        // as is, whether checked or not. The method never returns, and its RuntimeException return
        // type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }

    /**
     * Mutable holder for one publisher's id, name and on/off switch. loadConfig(CONFIG_ID_3)
     * creates these from the service list, and saveConfig(CONFIG_ID_3) stores swtch under a key
     * built from publisherId.
     */
    public static class NewsPublisher {
        public String publisherId;
        public String publisherName;
        public boolean swtch;

        public NewsPublisher() {
        }

        public NewsPublisher(String _id, String _pubName, boolean _swtch) {
            this.publisherId = _id;
            this.publisherName = _pubName;
            this.swtch = _swtch;
        }

        /**
         * Lets an instance be reused by overwriting all three fields, with the same assignments as
         * the three-argument constructor.
         */
        public void set(String _id, String _pubName, boolean _swtch) {
            this.publisherId = _id;
            this.publisherName = _pubName;
            this.swtch = _swtch;
        }

        public String getPublisherId() {
            return this.publisherId;
        }

        public String getPublisherName() {
            return this.publisherName;
        }

        public boolean isSwtch() {
            return this.swtch;
        }
    }
}
