// Stand-in for the packed-code loader's Application (base of App): it loads nothing, and runs the
// late-init hooks the app defines, the static lateInit0() of the app class and lateInit1(), before onCreate.
package app.loader;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public class EncryptedDexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            Method m = getClass().getMethod("lateInit0");
            m.invoke(null);
        } catch (NoSuchMethodException e) {
            // the app defines no static hook
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        lateInit1();
    }

    public void lateInit1() {
    }
}
