/*
 * Connects the app to a remote BIOTP service through one shared BiotpRemoteManager. bindService
 * creates a BIOTPRemoteService with the static instance as its callback listener. requestAuth or
 * requestWithParams then check the API level, check that a companion package is installed,
 * validate the customer and receipt values, and send an action with a String map to that service.
 * Replies come back through handleSuccess and handleErrorInfo, which notify the optional
 * ResultListener and write a trace through ReflectiveLog. Most platform and library calls are
 * looked up reflectively by class and method names returned from StringDecryptor.decode. The
 * shared state is the service, listener and last-used context fields, and a request is only sent
 * once bindService (directly or through isReady) has set service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.kiwoom.remotebiotp.BIOTPConstants;
import com.kiwoom.remotebiotp.BIOTPRemoteListener;
import com.kiwoom.remotebiotp.BIOTPRemoteService;
import com.kiwoom.remotebiotp.BIOTPResponseData;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherot.Controls.LUI.LUINotiPopup;
import kr.co.prilevio.kiwoomherot.Controls.SUI.Popup.SUIPopup;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * Implements BIOTPRemoteListener so that the BIOTPRemoteService built in bindService can report
 * results back through handleSuccess and handleErrorInfo.
 */
public class BiotpRemoteManager implements BIOTPRemoteListener {
    /**
     * Last context handed to checkAppInstalled or showNotiPopup. showInstallNotice and the store
     * button callback read it later, so it must be set before either of those runs.
     */
    public Context context;
    public SUIPopup popup;
    /**
     * Lazily created by getInstance. bindService passes this static reference, not this, to the
     * service, so callbacks reach whichever object getInstance created.
     */
    public static BiotpRemoteManager instance = null;
    /**
     * Null until bindService runs. bindService replaces it on a rebind, and requestAuth refuses to
     * send while it is null.
     */
    public BIOTPRemoteService service;
    public static final String lookupKey = StringDecryptor.decode(223019142, -1109453951, new byte[]{});
    /**
     * Optional receiver of results. When it is null, handleSuccess and handleErrorInfo only log.
     */
    public ResultListener listener;
    public static final boolean DISABLED = false;
    public static final boolean ENABLED = true;

    /**
     * Callback pair forwarded from the service. onError receives the service's return code
     * unchanged, and onSuccess receives the whole response object.
     */
    public interface ResultListener {
        void onError(String retCode);

        void onSuccess(BIOTPResponseData respData);
    }

    /**
     * Creates the single manager on first use. The first null test skips the lock once the
     * instance exists.
     */
    public static BiotpRemoteManager getInstance() {
        if (instance == null) {
            synchronized (BiotpRemoteManager.class) {
                // Repeats the test under the class lock, so two threads that both saw null do not
                // each construct a manager.
                if (instance == null) {
                    instance = new BiotpRemoteManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding, because both handlers test for
     * null before calling it.
     */
    public void setListener(ResultListener listener) {
        ReflectiveLog.logFiltered(false, StringDecryptor.decode(new byte[]{}, 1989510086, -821754308, 1969583401, -221075917),
                StringDecryptor.decode(new byte[]{}, 410884387, -1250406840, -162334770));
        this.listener = listener;
    }

    /**
     * Builds a fresh BIOTPRemoteService, first tearing down any service already held, so repeated
     * calls never keep two services alive at once.
     */
    public void bindService(Context context) {
        try {
            ReflectiveLog.logFiltered(false, StringDecryptor.decode(-363489652, 2124334376, 1350771550, new byte[]{}),
                    StringDecryptor.decode(-1253660613, 1059466816, -756262628, new byte[]{}, -551182431));
            // unbindService does not clear the field itself, so it is nulled here before the
            // replacement is assigned.
            if (this.service != null) {
                unbindService();
                this.service = null;
            }
            // The Context given to the service is the result of a no-argument method invoked
            // reflectively on the caller's context, not the caller's context itself. The static
            // instance is registered as the listener.
            this.service = new BIOTPRemoteService((Context) context.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -368215229, 789215011, -509226006, -1674527128))
                    .invoke(context), instance);
        } catch (Throwable e) {
            // Reflection failures and any exception thrown inside the invoked methods leave here
            // unchanged as unchecked throws.
            throw rethrow(e);
        }
    }

    /**
     * Returns the Boolean reported by a no-argument method on the service. When no service exists
     * yet, it binds one first using the given context.
     */
    public boolean isReady(Context context) {
        try {
            ReflectiveLog.logFiltered(false, StringDecryptor.decode(-758881640, new byte[]{}, 1508497201, 591840401, -783386015),
                    StringDecryptor.decode(new byte[]{}, 1617555102, 1939679219, 863217656, 1383077791));
            // Binding on demand means callers can ask isReady without having called bindService.
            if (this.service == null) {
                bindService(context);
            }
            BIOTPRemoteService service = this.service;
            // The reflective result is cast to Boolean and unboxed for the primitive return type.
            return (Boolean) service.getClass()
                    .getMethod(StringDecryptor.decode(-659807623, -1362254021, new byte[]{}, 1060998093, 311855110))
                    .invoke(service);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Invokes a no-argument method on the current service when one exists. It does nothing when
     * service is null and leaves the field set either way.
     */
    public void unbindService() {
        try {
            ReflectiveLog.logFiltered(false, StringDecryptor.decode(616745067, 482340940, 684488564, new byte[]{}),
                    StringDecryptor.decode(1461983376, new byte[]{}, 746036107, -1488627979));
            BIOTPRemoteService service = this.service;
            if (service != null) {
                service.getClass()
                        .getMethod(StringDecryptor.decode(new byte[]{}, -753762881, -189771855, 1967512043))
                        .invoke(service);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Sends action to the bound service after several gates, each of which ends the call early.
     * The gates are: the API level from isSupportedOs, the installed package from
     * checkAppInstalled, a usable customer number, a non-null service, and for REG the receipt
     * field checks. Every failing gate except the install check ends by showing a toast. On the
     * REG path, acptDt and acptNo are added to the map beside the customer number.
     */
    public void requestAuth(Context context, BIOTPConstants.Action action, String customerNo, String acptDt, String acptNo, boolean installApp, String infoMsg) {
        try {
            String str = StringDecryptor.decode(123917214, 2087712461, new byte[]{});
            StringBuilder builder = new StringBuilder();
            String text = StringDecryptor.decode(-676347581, new byte[]{}, 713608232, 1662545490);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), Object.class)
                    .invoke(builder, action);
            text = StringDecryptor.decode(1336511840, 1716033709, 1620448705, 1873296866, new byte[]{});
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            // Logs the requested action through ReflectiveLog before any checks, so rejected
            // requests are traced too.
            ReflectiveLog.logFiltered(false, str, (String) builder.getClass()
                    .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                    .invoke(builder));
            String errorMsg;
            // Below API level 17 the whole request is skipped and only the final toast is shown.
            if (isSupportedOs()) {
                // checkAppInstalled has already shown an install popup or the infoMsg toast when
                // it returns false, so no further message is added here.
                if (!checkAppInstalled(context, installApp, infoMsg)) {
                    return;
                }
                String no;
                // Applies a static CharSequence predicate, resolved by decoded class and method
                // names, to customerNo. When it returns true, the number comes from getUserNo
                // instead.
                if (!(Boolean) Class.forName(StringDecryptor.decode(-1796497636, new byte[]{}, 1113330855))
                        .getMethod(StringDecryptor.decode(86605670, 615825284, -938832950, new byte[]{}, -897793479),
                                CharSequence.class)
                        .invoke(null, customerNo)) {
                    // Keeps the caller's string only when the parsed number is positive. A parse
                    // yielding 42 keeps customerNo exactly as passed, while 0 or a negative value
                    // switches to the decoded default.
                    Integer number = ViewUtil.parseInteger(customerNo);
                    if (((Integer) number.getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1491800616, -1750456929))
                            .invoke(number)).intValue() > 0) {
                        no = customerNo;
                    } else {
                        // Built from the same decode arguments as the fallback in getUserNo.
                        no = StringDecryptor.decode(-1438229532, new byte[0], 1642669042);
                    }
                } else {
                    // Falls back to the number read from the logon information.
                    no = getUserNo();
                }
                String tag = StringDecryptor.decode(123917214, 2087712461, new byte[]{});
                builder = new StringBuilder();
                text = StringDecryptor.decode(-1273707065, 1075291011, 1712779226, -258868968, new byte[]{});
                builder = (StringBuilder) builder.getClass()
                        .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                        .invoke(builder, text);
                builder = (StringBuilder) builder.getClass()
                        .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                        .invoke(builder, no);
                text = StringDecryptor.decode(2023086228, new byte[]{}, 525919695, 1768242956, 1254596652);
                builder = (StringBuilder) builder.getClass()
                        .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                        .invoke(builder, text);
                ReflectiveLog.logFiltered(false, tag, (String) builder.getClass()
                        .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                        .invoke(builder));
                // Applies the same predicate to the chosen number. When it returns true, nothing
                // is sent and the toast message chosen in the else branch is shown.
                if (!(Boolean) Class.forName(StringDecryptor.decode(-1796497636, new byte[]{}, 1113330855))
                        .getMethod(StringDecryptor.decode(86605670, 615825284, -938832950, new byte[]{}, -897793479),
                                CharSequence.class)
                        .invoke(null, no)) {
                    // Without a bound service the request cannot be delivered, so the message from
                    // the block's end is shown instead.
                    if (this.service != null) {
                        // The map keys here come from the same decode arguments that
                        // requestWithParams reads back, so a map from one can be passed through
                        // the other.
                        HashMap<String, String> param = new HashMap<>();
                        String key = StringDecryptor.decode(-856296390, 946676295, -166309464, 8147218, new byte[]{});
                        param.getClass()
                                .getMethod(StringDecryptor.decode(-1006476955, new byte[]{}, -889616792, -1606026735),
                                        Object.class, Object.class)
                                .invoke(param, key, no);
                        // Only REG carries receipt fields. Other actions send a map holding just
                        // the customer number.
                        if (action == BIOTPConstants.Action.REG) {
                            // acptDt must give exactly 8 from its no-argument integer method. null
                            // skips this check and is still stored in the map.
                            if (acptDt != null && ((Integer) acptDt.getClass()
                                    .getMethod(StringDecryptor.decode(-526146600, new byte[]{}, 633579206, 130968388, -1798402088))
                                    .invoke(acptDt)).intValue() != 8) {
                                ViewUtil.showToast(context,
                                        StringDecryptor.decode(new byte[]{}, -2067898665, -1074287411), false);
                                return;
                            }
                            // acptNo must give exactly 9. A value giving 10 shows a toast and
                            // returns before anything is sent. null passes through as it does for
                            // acptDt.
                            if (acptNo != null && ((Integer) acptNo.getClass()
                                    .getMethod(StringDecryptor.decode(-526146600, new byte[]{}, 633579206, 130968388, -1798402088))
                                    .invoke(acptNo)).intValue() != 9) {
                                ViewUtil.showToast(context,
                                        StringDecryptor.decode(new byte[]{}, -1503249538, -290467189, 569428651, -2058483581),
                                        false);
                                return;
                            }
                            String regTag = StringDecryptor.decode(123917214, 2087712461, new byte[]{});
                            builder = new StringBuilder();
                            text = StringDecryptor.decode(new byte[]{}, -276072414, -843640805, -275508269);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                                    .invoke(builder, text);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                                    .invoke(builder, acptDt);
                            text = StringDecryptor.decode(new byte[]{}, 2033296862, 786765114, -758799437);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                                    .invoke(builder, text);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                                    .invoke(builder, acptNo);
                            text = StringDecryptor.decode(2023086228, new byte[]{}, 525919695, 1768242956, 1254596652);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                                    .invoke(builder, text);
                            ReflectiveLog.logFiltered(false, regTag, (String) builder.getClass()
                                    .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                                    .invoke(builder));
                            // Both receipt values go into the map under their decoded keys. A
                            // HashMap accepts null values, so a null acptDt or acptNo is stored as
                            // a null entry.
                            String dateKey = StringDecryptor.decode(-324155654, new byte[]{}, -1196260626, -468879760);
                            param.getClass()
                                    .getMethod(StringDecryptor.decode(-1006476955, new byte[]{}, -889616792, -1606026735),
                                            Object.class, Object.class)
                                    .invoke(param, dateKey, acptDt);
                            String numberKey = StringDecryptor.decode(1391356890, 1926344967, -311674476, new byte[]{});
                            param.getClass()
                                    .getMethod(StringDecryptor.decode(-1006476955, new byte[]{}, -889616792, -1606026735),
                                            Object.class, Object.class)
                                    .invoke(param, numberKey, acptNo);
                        }
                        // Passes the action and the assembled map to a two-argument service
                        // method. The service reports the outcome through handleSuccess or
                        // handleErrorInfo.
                        BIOTPRemoteService service = this.service;
                        service.getClass()
                                .getMethod(StringDecryptor.decode(1676781955, new byte[]{}, 2080801440, -702138246, 813254826),
                                        BIOTPConstants.Action.class, HashMap.class)
                                .invoke(service, action, param);
                        // Returning here skips the error toast that the other paths fall through
                        // to.
                        return;
                    }
                    // Uses the same decode arguments as the toast that requestWithParams shows for
                    // an empty map.
                    errorMsg = StringDecryptor.decode(254026955, -1287331804, 1499857900, new byte[]{});
                } else {
                    errorMsg = StringDecryptor.decode(new byte[]{}, 30774124, 613166155, 1248434417);
                }
            } else {
                errorMsg = StringDecryptor.decode(1819215973, new byte[]{}, -1615769161, 363857424);
            }
            // Every failure path that did not return earlier ends here with a single short toast.
            ViewUtil.showToast(context, errorMsg, false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Unpacks a map built with requestAuth's keys and forwards the three values to requestAuth, so
     * all validation happens there. Checked reflection exceptions are declared rather than
     * rethrown unchecked.
     */
    public void requestWithParams(Context context, BIOTPConstants.Action action, HashMap<String, String> param, boolean installApp,
            String infoMsg) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A null map, or one whose integer-returning no-argument method gives 0, shows the toast
        // instead of calling requestAuth.
        if (param != null && ((Integer) param.getClass()
                .getMethod(StringDecryptor.decode(new byte[]{}, 1564784883, 178338257, 999100872))
                .invoke(param)).intValue() > 0) {
            String noKey = StringDecryptor.decode(-856296390, 946676295, -166309464, 8147218, new byte[]{});
            String no = (String) param.getClass()
                    .getMethod(StringDecryptor.decode(-85621417, 729457525, 753581315, new byte[]{}, 516038399),
                            Object.class)
                    .invoke(param, noKey);
            String dateKey = StringDecryptor.decode(-324155654, new byte[]{}, -1196260626, -468879760);
            String acptDt = (String) param.getClass()
                    .getMethod(StringDecryptor.decode(-85621417, 729457525, 753581315, new byte[]{}, 516038399),
                            Object.class)
                    .invoke(param, dateKey);
            String numberKey = StringDecryptor.decode(1391356890, 1926344967, -311674476, new byte[]{});
            // Absent keys hand on whatever the lookup returns for them. requestAuth then treats a
            // missing receipt value like a null argument.
            requestAuth(context, action, no, acptDt, (String) param.getClass()
                    .getMethod(StringDecryptor.decode(-85621417, 729457525, 753581315, new byte[]{}, 516038399),
                            Object.class)
                    .invoke(param, numberKey), installApp, infoMsg);
        } else {
            ViewUtil.showToast(context, StringDecryptor.decode(254026955, -1287331804, 1499857900, new byte[]{}), false);
        }
    }

    /**
     * API level 17 or newer. requestAuth sends nothing on older devices.
     */
    public boolean isSupportedOs() {
        return Build.VERSION.SDK_INT >= 17;
    }

    /**
     * Builds a trace string from several response fields and then notifies the listener. For
     * REQUEST_OTP replies, it also adds the two byte-array fields when they are present.
     */
    @Override
    public void handleSuccess(BIOTPResponseData respData) {
        try {
            StringBuilder builder = new StringBuilder();
            String text = StringDecryptor.decode(new byte[]{}, 889466772, -710291638, -378594849);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            // The same getter is invoked again later for respName, so the trace and the action
            // test read the same field.
            text = (String) respData.getClass()
                    .getMethod(StringDecryptor.decode(1247579415, -529520429, new byte[]{}))
                    .invoke(respData);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = StringDecryptor.decode(-721048119, new byte[]{}, 1296769901);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = (String) respData.getClass()
                    .getMethod(StringDecryptor.decode(932195077, -1438866197, 907922781, new byte[]{}, 1366806767))
                    .invoke(respData);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = StringDecryptor.decode(-689864256, 707051330, 1866687621, new byte[]{});
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = (String) respData.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 814366130, 73637790, 818663988))
                    .invoke(respData);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = StringDecryptor.decode(251355913, new byte[]{}, 1261000579, -1882184132);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = (String) respData.getClass()
                    .getMethod(StringDecryptor.decode(603124641, new byte[]{}, 581567795, -1941620542, 1731222590))
                    .invoke(respData);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = StringDecryptor.decode(2054354186, -494698780, 1132431031, new byte[]{});
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            // This field was already added raw just above. This second read is passed through a
            // static String conversion, the same one handleErrorInfo uses on retCode.
            text = (String) respData.getClass()
                    .getMethod(StringDecryptor.decode(603124641, new byte[]{}, 581567795, -1941620542, 1731222590))
                    .invoke(respData);
            text = (String) Class.forName(StringDecryptor.decode(-559233892, 1616402701, new byte[]{}, 2014745472))
                    .getMethod(StringDecryptor.decode(new byte[]{}, -259124198, 2041410185), String.class)
                    .invoke(null, text);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = StringDecryptor.decode(485100854, new byte[]{}, -1514444295);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            String trMsg = (String) builder.getClass()
                    .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                    .invoke(builder);
            String respName = (String) respData.getClass()
                    .getMethod(StringDecryptor.decode(1247579415, -529520429, new byte[]{}))
                    .invoke(respData);
            // The reply's name is compared with a String taken from the REQUEST_OTP constant
            // through a no-argument method.
            BIOTPConstants.Action action = BIOTPConstants.Action.REQUEST_OTP;
            String actionName = (String) action.getClass()
                    .getMethod(StringDecryptor.decode(-121340739, 616224657, new byte[]{}))
                    .invoke(action);
            // Compares through a one-argument Object method of respName. A null respName would
            // fail inside getClass and be rethrown.
            if ((Boolean) respName.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -1454942299, -1308771940), Object.class)
                    .invoke(respName, actionName)) {
                // Each byte-array getter is invoked twice, once to test for null and once to read,
                // and trMsg is rebuilt with the extra part only when the array is non-null.
                if ((byte[]) respData.getClass()
                        .getMethod(StringDecryptor.decode(1064444391, 1805673799, new byte[]{}, 657913390, 1425040975))
                        .invoke(respData) != null) {
                    builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, trMsg);
                    text = StringDecryptor.decode(new byte[]{}, -1935143471, 2029066849, -1539032495);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, text);
                    byte[] bytes = (byte[]) respData.getClass()
                            .getMethod(StringDecryptor.decode(1064444391, 1805673799, new byte[]{}, 657913390, 1425040975))
                            .invoke(respData);
                    // Converts the bytes with a static byte-array-to-String method of a class
                    // resolved by a decoded name.
                    text = (String) Class.forName(StringDecryptor.decode(new byte[]{}, -1736884579, -1544393859))
                            .getMethod(StringDecryptor.decode(new byte[]{}, -359381993, -142326905), byte[].class)
                            .invoke(null, new Object[]{bytes});
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, text);
                    text = StringDecryptor.decode(485100854, new byte[]{}, -1514444295);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, text);
                    trMsg = (String) builder.getClass()
                            .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                            .invoke(builder);
                }
                if ((byte[]) respData.getClass()
                        .getMethod(StringDecryptor.decode(new byte[]{}, -1824606385, -1256772780))
                        .invoke(respData) != null) {
                    builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, trMsg);
                    text = StringDecryptor.decode(1887231567, 457920278, -515751342, new byte[]{}, -1417611755);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, text);
                    // This array is turned into text by the String constructor, which uses the
                    // platform default charset, unlike the static conversion used for the other
                    // array.
                    text = new String((byte[]) respData.getClass()
                            .getMethod(StringDecryptor.decode(new byte[]{}, -1824606385, -1256772780))
                            .invoke(respData));
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, text);
                    text = StringDecryptor.decode(485100854, new byte[]{}, -1514444295);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                            .invoke(builder, text);
                    trMsg = (String) builder.getClass()
                            .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                            .invoke(builder);
                }
            }
            // The listener is told before the final log, so an exception thrown by onSuccess skips
            // that log and leaves through rethrow. It is told for every action, not only
            // REQUEST_OTP.
            if (this.listener != null) this.listener.onSuccess(respData);
            // The trace is logged under a tag from different decode arguments than the request
            // logs.
            String tag = StringDecryptor.decode(131940209, new byte[]{}, -1567336202);
            builder = new StringBuilder();
            text = StringDecryptor.decode(-1265098112, -142626648, 122335203, new byte[]{});
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, trMsg);
            text = StringDecryptor.decode(2023086228, new byte[]{}, 525919695, 1768242956, 1254596652);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            ReflectiveLog.logFiltered(false, tag, (String) builder.getClass()
                    .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                    .invoke(builder));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Forwards retCode to the listener first, then logs it twice: once raw and once through the
     * static String conversion that handleSuccess also uses.
     */
    @Override
    public void handleErrorInfo(String retCode) {
        try {
            // The listener is called before logging, so an exception thrown by onError prevents
            // the log entry.
            if (this.listener != null) this.listener.onError(retCode);
            String tag = StringDecryptor.decode(new byte[]{}, 2130801520, 1938837897, -1437694643, 893071381);
            StringBuilder builder = new StringBuilder();
            String text = StringDecryptor.decode(new byte[]{}, 2045479598, 1464989916, 974047339, -1652041461);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, retCode);
            text = StringDecryptor.decode(-1101076376, new byte[]{}, -531803262);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = (String) Class.forName(StringDecryptor.decode(-559233892, 1616402701, new byte[]{}, 2014745472))
                    .getMethod(StringDecryptor.decode(new byte[]{}, -259124198, 2041410185), String.class)
                    .invoke(null, retCode);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            text = StringDecryptor.decode(2023086228, new byte[]{}, 525919695, 1768242956, 1254596652);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                    .invoke(builder, text);
            ReflectiveLog.logFiltered(false, tag, (String) builder.getClass()
                    .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                    .invoke(builder));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns true when the package manager yields a launch Intent for the decoded package name.
     * Otherwise it informs the user and returns false. The context is stored first because
     * showInstallNotice reads the field rather than taking a parameter.
     */
    public boolean checkAppInstalled(Context context, boolean installApp, String infoMsg) {
        try {
            this.context = context;
            PackageManager manager = (PackageManager) context.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 449379597, 817239455))
                    .invoke(context);
            String packageName = StringDecryptor.decode(-912890041, 2009746394, -1930941143, new byte[]{}, 1710705227);
            // A non-null Intent from the one-String-argument package manager method counts as
            // installed. No message is shown in that case.
            if ((Intent) manager.getClass()
                    .getMethod(StringDecryptor.decode(-1604602731, 425801707, 1280281469, new byte[]{}, -1765229440),
                            String.class)
                    .invoke(manager, packageName) != null) {
                return true;
            }
            // installApp chooses the store popup. Otherwise infoMsg is shown as a toast, unless
            // the predicate returns true for it, in which case nothing is shown.
            if (installApp) {
                showInstallNotice();
            } else if (!(Boolean) Class.forName(StringDecryptor.decode(-1796497636, new byte[]{}, 1113330855))
                    .getMethod(StringDecryptor.decode(86605670, 615825284, -938832950, new byte[]{}, -897793479),
                            CharSequence.class)
                    .invoke(null, infoMsg)) {
                ViewUtil.showToast(context, infoMsg, false);
            }
            // Returned even after a popup, so requestAuth always stops. The user continues through
            // the popup's button instead.
            return false;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Shows the store popup with the install text from R.string.install_app_mobile_otp_text, read
     * through the stored context's resources.
     */
    private void showInstallNotice() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Context context = this.context;
        Resources resources = (Resources) context.getClass()
                .getMethod(StringDecryptor.decode(-2118483102, 1654440182, -1096387633, new byte[]{}))
                .invoke(context);
        // A request code of 0 makes the popup's button start the store Intent through the plain
        // one-argument start method, so the stored context need not be an Activity here.
        showNotiPopup(context, (String) resources.getClass()
                .getMethod(StringDecryptor.decode(1081332561, new byte[]{}, 344004962, 1720501589, -940513389), int.class)
                .invoke(resources, R.string.install_app_mobile_otp_text), 0);
    }

    /**
     * Only on API level 30 or newer, and only when the decoded package is installed with a
     * targetSdkVersion below 30, shows a two-button popup whose second button opens an Intent
     * built from decoded values. A missing package raises NameNotFoundException, which is caught
     * and ignored, so no popup appears.
     */
    public void showTargetSdkPopup(final Context context, View trView) {
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        StringDecryptor.decode(-912890041, 2009746394, -1930941143, new byte[]{}, 1710705227), 0);
                if (info != null && info.targetSdkVersion < 30) {
                    // A local popup that shadows the popup field, which this method leaves
                    // unassigned.
                    SUIPopup popup = new SUIPopup(context);
                    popup.initPopup(7, trView,
                            StringDecryptor.decode(new byte[]{}, -2119690200, 1709014347, -1691884670),
                            StringDecryptor.decode(1124129189, 47079673, new byte[]{}, 639370862, 704428075));
                    // Only the second button acts. Dismissing the popup and the first button do
                    // nothing.
                    popup.setDelegate(new SUIPopup.SUIPopupDelegate() {
                        @Override
                        public void popupDismissed(int btnIndex) {
                        }

                        @Override
                        public void popupFun1Btn() {
                        }

                        // Builds an Intent from a decoded action, applies a one-String method to
                        // it, and attaches a Uri parsed by a static String-to-Uri method. It then
                        // starts it through the captured context, so failures leave through
                        // rethrow from inside the click handler.
                        @Override
                        public void popupFun2Btn() {
                            try {
                                Intent intent = new Intent(
                                        StringDecryptor.decode(-905926854, -1537494589, -374595922, new byte[]{}, -1006404033));
                                String argument = StringDecryptor.decode(-707677837, new byte[]{}, -583550460, 1369109709);
                                intent.getClass()
                                        .getMethod(StringDecryptor.decode(-258239923, -80352849, 17025860, new byte[]{}, -1076240923),
                                                String.class)
                                        .invoke(intent, argument);
                                String uriText = StringDecryptor.decode(1616490373, 554915370, new byte[]{}, 1613528149);
                                Uri uri = (Uri) Class.forName(
                                        StringDecryptor.decode(-1266617243, 259823728, new byte[]{}, -1537798069, -516895497))
                                        .getMethod(StringDecryptor.decode(1399968319, -1224518449, new byte[]{}, -743329178, 841056036),
                                                String.class)
                                        .invoke(null, uriText);
                                intent.getClass()
                                        .getMethod(StringDecryptor.decode(new byte[]{}, 182848089, 1404717602, 73231908), Uri.class)
                                        .invoke(intent, uri);
                                context.getClass()
                                        .getMethod(StringDecryptor.decode(889459403, 1246219306, -1310121129, new byte[]{}),
                                                Intent.class)
                                        .invoke(context, intent);
                            } catch (Throwable e) {
                                throw rethrow(e);
                            }
                        }
                    });
                    popup.setBtnTxts(StringDecryptor.decode(-381629604, -504926844, new byte[]{}, 321973955),
                            StringDecryptor.decode(-172292471, -615646683, new byte[]{}, -951981518));
                    popup.show();
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    /**
     * Reads element 18 of the logon information when present, turns it through a no-argument
     * String method, and re-renders it from its parsed integer form through a static
     * Object-to-String method. Otherwise the decoded default is returned. The result is logged
     * before returning.
     */
    public String getUserNo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Default used when the logon array is missing or too short.
        String userNo = StringDecryptor.decode(-1438229532, new byte[0], 1642669042);
        String[] logInfo = App.getInstance().getService().GetLogonInfo();
        // Index 18 exists only when the length is at least 19. An array of length 18 keeps the
        // default.
        if (logInfo != null && logInfo.length > 18) {
            String info = logInfo[18];
            userNo = (String) info.getClass()
                    .getMethod(StringDecryptor.decode(674847438, -1088065860, new byte[]{}, -1941447175))
                    .invoke(info);
        }
        String result;
        if (!(Boolean) Class.forName(StringDecryptor.decode(-1796497636, new byte[]{}, 1113330855))
                .getMethod(StringDecryptor.decode(86605670, 615825284, -938832950, new byte[]{}, -897793479),
                        CharSequence.class)
                .invoke(null, userNo)) {
            // The same no-argument String method is applied again before parsing, and the parsed
            // Integer, not the string, is what gets converted back into result.
            Integer number = ViewUtil.parseInteger((String) userNo.getClass()
                    .getMethod(StringDecryptor.decode(674847438, -1088065860, new byte[]{}, -1941447175))
                    .invoke(userNo));
            result = (String) Class.forName(StringDecryptor.decode(new byte[]{}, -987532570, -758656805, 997624854, -1546153920))
                    .getMethod(StringDecryptor.decode(new byte[]{}, -2142811740, 587048857, 2109941347, 1365998975),
                            Object.class)
                    .invoke(null, number);
        } else {
            // When the predicate returns true for the user number, result is the same decoded
            // default as the initial value.
            result = StringDecryptor.decode(-1438229532, new byte[0], 1642669042);
        }
        String tag = StringDecryptor.decode(133450870, 1218465276, new byte[]{}, -1481538337, -289150057);
        StringBuilder builder = new StringBuilder();
        String text = StringDecryptor.decode(-1273707065, 1075291011, 1712779226, -258868968, new byte[]{});
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                .invoke(builder, text);
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                .invoke(builder, result);
        text = StringDecryptor.decode(2023086228, new byte[]{}, 525919695, 1768242956, 1254596652);
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecryptor.decode(1445308180, new byte[]{}, -1592564893), String.class)
                .invoke(builder, text);
        ReflectiveLog.logFiltered(false, tag, (String) builder.getClass()
                .getMethod(StringDecryptor.decode(1282346487, 1178173900, new byte[]{}, 31927508, 1887116622))
                .invoke(builder));
        return result;
    }

    /**
     * Shows a two-button notice that locks the back key. Pressing button 1 opens a store Intent. A
     * positive requestCode selects an Activity method that takes the Intent and that code, and
     * zero or below selects a plain start method.
     */
    public void showNotiPopup(Context context, String msg, final int requestCode) {
        // Stored for the button callback, which reads the field when pressed rather than the
        // parameter. A later call to checkAppInstalled or showNotiPopup before the press changes
        // which context is used.
        this.context = context;
        LUINotiPopup notiPopup = new LUINotiPopup(context,
                StringDecryptor.decode(333467043, -125764690, new byte[]{}, -1247374511, -950059011), msg,
                StringDecryptor.decode(-381629604, -504926844, new byte[]{}, 321973955),
                StringDecryptor.decode(new byte[]{}, 1450005379, -304970980));
        notiPopup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
            @Override
            public boolean onPressButton(int key) {
                try {
                    // Only key 1 acts. Any other key simply closes the popup through the true
                    // return.
                    if (key == 1) {
                        Intent goToMarket = new Intent(StringDecryptor.decode(1251530913, new byte[]{}, 116004377));
                        String uriText = StringDecryptor.decode(-1791818253, -2036370074, -22723962, 550068731, new byte[]{});
                        Uri uri = (Uri) Class.forName(
                                StringDecryptor.decode(-1255978135, -1320496466, -628343433, 2051913771, new byte[]{}))
                                .getMethod(StringDecryptor.decode(1594445392, new byte[]{}, 873038370, 1399048318),
                                        String.class)
                                .invoke(null, uriText);
                        goToMarket.getClass()
                                .getMethod(StringDecryptor.decode(-629441064, 1228273651, new byte[]{}), Uri.class)
                                .invoke(goToMarket, uri);
                        // With requestCode above 0, the stored context must be an Activity.
                        // Anything else fails the cast and is rethrown from the callback.
                        if (requestCode > 0) {
                            Activity activity = (Activity) BiotpRemoteManager.this.context;
                            activity.getClass()
                                    .getMethod(StringDecryptor.decode(-621214161, new byte[]{}, -596729153, -957759630, 2024264022),
                                            Intent.class, int.class)
                                    .invoke(activity, goToMarket, requestCode);
                        } else {
                            // For a requestCode of 0 or below, any Context can start the Intent.
                            Context owner = BiotpRemoteManager.this.context;
                            owner.getClass()
                                    .getMethod(StringDecryptor.decode(1344885297, -727006837, new byte[]{}, 1591625178, 1020011355),
                                            Intent.class)
                                    .invoke(owner, goToMarket);
                        }
                    }
                    // Returns true for every key, including key 1 after starting the Intent.
                    return true;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }
        });
        // The back key is disabled before showing, so the notice can only be closed through its
        // buttons.
        notiPopup.disableBackKey();
        notiPopup.showDialog();
    }

    /**
     * Thin wrapper that always shows the message as a short toast.
     */
    public void showToast(Context context, String msg) {
        ViewUtil.showToast(context, msg, false);
    }

    /**
     * One-button notice using the same title decode arguments as the target SDK popup.
     */
    public void showMessage(Context context, String msg) {
        new LUINotiPopup(context, StringDecryptor.decode(new byte[]{}, -2119690200, 1709014347, -1691884670), msg,
                StringDecryptor.decode(-1869861873, new byte[]{}, -1765904693)).showDialog();
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is not checked at run time, so the original
        // throwable is thrown unchanged. The RuntimeException return type lets callers write throw
        // rethrow(e) so that the compiler sees the branch end.
        throw (T) thrown;
    }
}
