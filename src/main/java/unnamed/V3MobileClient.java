/*
 * Wraps a single V3MobilePlusCtl client and calls its methods through reflection, with class and
 * method names produced by StringDecryptor calls. Static fields carry shared state: the singleton,
 * the context from the first getInstance call, the mode character and the gotoV3 flag. start sets
 * the mode, stores into gotoV3 the Boolean returned by a static method looked up by name, then
 * registers a license key through the singleton; restartV3 later releases it. Reflection failures
 * leave as unchecked throwables through rethrowUnchecked.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telsarix.v3mobileplus.interfaces.V3MobilePlusCtl;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultListener;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherot.proto.App;

public class V3MobileClient implements V3MobilePlusResultListener {

    /**
     * Computed once when the class loads; isV3Installed calls the decoder again with the same
     * arguments instead of reading this field.
     */
    public static final String V3_PACKAGE
            = StringDecryptor.decodeBytesVariant8(new byte[]{}, 979735312, -1961160980, 985897661, 1234575582);
    public static final char MODE_MANUAL = '2';

    public static final char MODE_AUTO = '1';

    public static final char MODE_MISSING = '9';
    public static V3MobileClient instance = null;
    public static Context appContext;
    /**
     * start(true) sets MODE_AUTO, restartV3(true) sets MODE_MANUAL, and resolveMode sets
     * MODE_MISSING.
     */
    public static char mode = MODE_MANUAL;
    public static Boolean gotoV3 = false;
    public V3MobilePlusCtl client = null;
    public String licenseKey = null;

    /**
     * Returns false only when getPackageInfo throws NameNotFoundException; any other failure,
     * including from the reflective PackageManager lookup, is rethrown unchecked.
     */
    public static boolean isV3Installed(Context ctx) {
        try {
            PackageManager pm = (PackageManager) ctx.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-2122366940, -308683774, new byte[]{})).invoke(ctx);
            try {
                pm.getPackageInfo(StringDecryptor.decodeBytesVariant8(new byte[]{}, 979735312, -1961160980, 985897661, 1234575582), 16384);
            } catch (PackageManager.NameNotFoundException ignored) {
                return false;
            }
            return true;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Once the package is found missing the mode stays MODE_MISSING on later calls, even after
     * installation, unless start or restartV3 sets it again.
     */
    public static char resolveMode(Context ctx) {
        if (!isV3Installed(ctx)) {
            mode = MODE_MISSING;
        }
        return mode;
    }

    public static void start(Context ctx, boolean state) {
        try {
            if (state) {
                mode = MODE_AUTO;
            }
            Class<?> clazz = Class.forName(StringDecryptor.decodeBytesVariant7(1298561016, -358840436, 1496185854, new byte[]{}));
            // The result is stored as returned, so a null return leaves gotoV3 null.
            setGotoV3((Boolean) clazz.getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, 284661576, -1015108291, 393575109, 378644166), boolean.class).invoke(null, true));
            getInstance(ctx).registerLicense(
                    StringDecryptor.decodeBytesVariant11(361853660, -1108553903, 1386496931, new byte[]{},
                            2125387510));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void restartV3(Context ctx, boolean state) {
        if (state) {
            mode = MODE_MANUAL;
        }
        // The activity serves as context only if no instance exists yet; otherwise the existing
        // singleton is released.
        V3MobileClient.getInstance(App.getInstance().getMainStartActivity()).release();
    }

    /**
     * Returns false whenever App.IRC is set; otherwise passes appContext and a fixed string to a
     * static method and reports whether its integer result is non-zero. appContext is set only by
     * the constructor, so getInstance must run first or null is passed.
     */
    public static boolean checkSecurityState() {
        try {
            if (App.IRC) return false;
            String argument = StringDecryptor.decodeBytesVariant1(new byte[]{}, 1623070358, -321194859);
            return (Integer) Class.forName(StringDecryptor.decodeBytesVariant1(new byte[]{}, 1303261031, -454547344)).getMethod(
                    StringDecryptor.decodeBytesVariant4(new byte[]{}, 312921489, 1150173094, 1270732026), Context.class, String.class).invoke(
                    null, appContext, argument) != 0;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static boolean isNotInstalled(Context ctx) {
        return !isV3Installed(ctx);
    }

    public static boolean checkLicensed(Context ctx) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return getInstance(ctx).isLicensed();
    }

    /**
     * Discards the result; registerLicense calls the same no-argument method when registration
     * returns 101.
     */
    public static void ping(Context ctx) {
        try {
            V3MobilePlusCtl local = getInstance(ctx).client;
            ((Integer) local.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1035745301, -1009107709, -2071256288)).invoke(local)).intValue();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void setGotoV3(Boolean gotoV3) {
        V3MobileClient.gotoV3 = gotoV3;
    }

    public static Boolean getGotoV3() {
        return gotoV3;
    }

    private V3MobileClient(Context ctx) {
        appContext = ctx;
        client = V3MobilePlusCtl.getInstance(ctx);
    }

    /**
     * The context matters only to the call that creates the instance; later calls ignore it.
     */
    public static V3MobileClient getInstance(Context ctx) {
        if (instance == null) {
            synchronized (V3MobileClient.class) {
                if (instance == null) {
                    instance = new V3MobileClient(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 without a client; otherwise stores the key, registers the singleton as listener,
     * calls a two-argument method with 1 and the key, and on 101 returns the no-argument method's
     * result instead.
     */
    public int registerLicense(String licenseKey) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        V3MobilePlusCtl local = this.client;
        if (local == null) {
            return -1;
        }
        this.licenseKey = licenseKey;
        V3MobileClient portLocal = V3MobileClient.instance;
        local.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[]{}, 746559335, 1125593438), V3MobilePlusResultListener.class).invoke(local, portLocal);
        V3MobilePlusCtl local1 = this.client;
        String key = this.licenseKey;
        int result = (Integer) local1.getClass().getMethod(StringDecryptor.decodeBytesVariant6(1402523968, -1932928845, new byte[]{}, 1148252782), int.class, String.class).invoke(local1, 1, key);
        if (101 == result) {
            V3MobilePlusCtl local2 = this.client;
            result = (Integer) local2.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1035745301, -1009107709, -2071256288)).invoke(local2);
        }
        return result;
    }

    @Override
    public void OnV3MobilePlusStarted() {
    }

    /**
     * Calls the same two-argument method as registerLicense, with 2 and the stored key, then hands
     * this listener to a second method; returns -1 without a client.
     */
    public int release() {
        try {
            int result = -1;
            V3MobilePlusCtl local = this.client;
            if (local != null) {
                String key = this.licenseKey;
                result = (Integer) local.getClass().getMethod(StringDecryptor.decodeBytesVariant6(1402523968, -1932928845, new byte[]{}, 1148252782), int.class, String.class).invoke(local, 2, key);
                V3MobilePlusCtl local1 = this.client;
                local1.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-95649937, 2116997114, new byte[]{}, 1163813089), V3MobilePlusResultListener.class).invoke(local1, this);
            }
            return result;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public void OnPatchState(boolean state) {
    }

    /**
     * Before registerLicense runs, the stored key is null and is passed as such; a null Boolean
     * result would throw on unboxing.
     */
    public boolean isLicensed() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        V3MobilePlusCtl local = this.client;
        if (local == null) {
            return false;
        }
        String licenseKey = this.licenseKey;
        return (Boolean) local.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-1643049970, -348676779, new byte[]{}, 1126692295), String.class).invoke(local, licenseKey);
    }

    // Lets checked exceptions from reflective calls pass through undeclared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type lets callers write throw
        // rethrowUnchecked(t) so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
