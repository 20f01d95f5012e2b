/*
 * Activity that shows a permission popup whose picture, button labels and button actions depend on
 * an int mode read from its launching Intent. The ok button either hides the popup and starts a
 * runtime permission request for the list held by the app's main start activity, moves from the
 * third request screen to the settings screen, or launches another activity from a URI built from
 * the package name. The permission callback and each ok path that closes the popup set an int
 * result before finishing, while cancel finishes and asks the main start activity to exit. Checked
 * exceptions from the reflective calls are rethrown unchecked through sneakyThrow.
 */
package kr.co.prilevio.kiwoomherot.System.Etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.StringDecryptor;

// Member and class names are resolved at runtime from encoded strings and invoked reflectively.
public class PermissionCheckView extends Activity {

    /**
     * Current screen state; onCreate overwrites it from the Intent, and afterwards only the ok
     * button changes it, moving MODE_REQUEST_THIRD to MODE_SETTINGS; both updateView and the ok
     * listener switch on it.
     */
    public int mode = 0;

    /**
     * In updateView this mode finishes the activity at once with result 0, so an Intent without a
     * mode value never shows the popup.
     */
    public final static int MODE_DISMISS = 0;

    /**
     * All three request modes share one screen in updateView; the first two request permissions on
     * ok, while the third advances to MODE_SETTINGS instead.
     */
    public final static int MODE_REQUEST_FIRST = 1;
    public final static int MODE_REQUEST_SECOND = 2;
    public final static int MODE_REQUEST_THIRD = 3;

    /**
     * On ok this mode finishes with its own value, 4, as the result code.
     */
    public final static int MODE_DENIED_DETAIL = 4;

    /**
     * Settings screen; on ok it launches the built Intent and finishes with MODE_SETTINGS_RESULT
     * (6) as the result code.
     */
    public final static int MODE_SETTINGS = 5;
    public final static int MODE_SETTINGS_RESULT = 6;

    /**
     * Bound in onCreate before updateView runs; updateView and the listeners assume these are
     * non-null.
     */
    public LinearLayout popup_layout;
    public ImageView popup_contents;
    public Button popup_ok_button;
    public Button popup_cancel_button;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array sets no result and leaves the activity open with its layout
        // still hidden from the ok click; requestCode is not checked, since only request code 1 is
        // ever issued.
        if (grantResults.length > 0) {
            int result = 0;

            // One denied entry is enough for -1, e.g. {GRANTED, DENIED} gives -1 and {GRANTED,
            // GRANTED} gives 0; the caller reads these raw values, and -1 is also the value of
            // Activity.RESULT_OK.
            for (int i = 0; i< grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    result = -1;
                    break;
                }
            }

            setResult(result);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any failure during setup, including a missing reflective method, is rethrown unchecked
        // and ends the activity's creation.
        try {
            super.onCreate(savedInstanceState);

            // Android requires window features to be requested before setContentView, so this call
            // must stay above it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.a_popup_permission);

            Intent param = getIntent();
            String modeKey = StringDecryptor.decode(1091347771, -1068558055, -951943332, 482748979,
                    new byte[]{});
            // A method of the Intent taking a String key and an int default is invoked with
            // MODE_DISMISS as the default, and its boxed result is unboxed into mode.
            mode = (Integer) param.getClass()
                    .getMethod(StringDecryptor.decode(-1072926527, new byte[]{}, 645060586),
                            String.class, int.class)
                    .invoke(param, modeKey, MODE_DISMISS);

            popup_layout = (LinearLayout)findViewById(R.id.popup_permission_layout);
            popup_contents = (ImageView)findViewById(R.id.popup_permission_contents);

            popup_ok_button = (Button)findViewById(R.id.popup_permission_ok);
            View.OnClickListener okListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        switch (mode) {
                            case MODE_REQUEST_FIRST:
                            case MODE_REQUEST_SECOND:
                                // The popup layout is passed View.INVISIBLE before the request
                                // starts; it is never made visible again because the permission
                                // callback finishes the activity.
                                popup_layout.getClass()
                                        .getMethod(StringDecryptor.decode(1769958859,
                                                new byte[]{}, -1166621330, -1467695347, 1633152922), int.class)
                                        .invoke(popup_layout, View.INVISIBLE);
                                // The list comes from the main start activity held by App, which
                                // must already exist when the user taps ok.
                                requestPermissions(App.getInstance().getMainStartActivity().getPermissionList());
                                break;

                            case MODE_REQUEST_THIRD:
                                // Stays in this activity: only the mode and the view change, with
                                // no result and no finish.
                                mode = MODE_SETTINGS;
                                updateView();
                                break;

                            case MODE_DENIED_DETAIL:
                                setResult(mode);
                                finish();
                                break;

                            case MODE_SETTINGS:
                                // The Intent's action and the URI prefix come from encoded
                                // strings; the URI text is the prefix followed by the
                                // application's package name, appended through reflective calls on
                                // the StringBuilder.
                                Intent appDetailsIntent = new Intent(StringDecryptor.decode(501324294,
                                        1169754003, 28360106, new byte[]{}, 1791646719));
                                StringBuilder builder = new StringBuilder();
                                String uriPrefix = StringDecryptor.decode(210585694, -1457412393,
                                        -1094889153, new byte[]{});
                                builder.getClass()
                                        .getMethod(StringDecryptor.decode(1728910914, new byte[]{},
                                                -1731810876), String.class)
                                        .invoke(builder, uriPrefix);
                                Context appContext = getApplicationContext();
                                String packageName = (String) appContext.getClass()
                                        .getMethod(StringDecryptor.decode(-1118011655, -13309915,
                                                new byte[]{}, -813555812))
                                        .invoke(appContext);
                                builder.getClass()
                                        .getMethod(StringDecryptor.decode(1728910914, new byte[]{},
                                                -1731810876), String.class)
                                        .invoke(builder, packageName);
                                String uriString = (String) builder.getClass()
                                        .getMethod(StringDecryptor.decode(1349022265, -1639113958,
                                                64450718, -1726075098, new byte[]{}))
                                        .invoke(builder);
                                // The URI text is turned into a Uri by a static method with a
                                // String parameter on a class resolved by name, then attached to
                                // the Intent by a method taking a Uri.
                                Uri uri = (Uri) Class.forName(StringDecryptor.decode(-941055059,
                                                -954331940, -1885976600, 1259493036, new byte[]{}))
                                        .getMethod(StringDecryptor.decode(new byte[]{}, -1545294530,
                                                -1318233278), String.class)
                                        .invoke(null, uriString);
                                appDetailsIntent.getClass()
                                        .getMethod(StringDecryptor.decode(240009750, 5841101,
                                                new byte[]{}, 1155719157, 476998877), Uri.class)
                                        .invoke(appDetailsIntent, uri);
                                startActivity(appDetailsIntent);

                                // The result is set right after startActivity, so the caller gets
                                // 6 as soon as the other activity is launched, not the outcome of
                                // that activity.
                                setResult(MODE_SETTINGS_RESULT);

                                finish();
                                break;

                        }
                    } catch (Throwable thrown) {
                        // Reflective failures inside the click handler surface as unchecked throws
                        // from onClick.
                        throw sneakyThrow(thrown);
                    }
                }
            };
            // Attached by a reflective method taking an OnClickListener; the next call passes the
            // float 15.0F to each button.
            popup_ok_button.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -457456907, 1392416495,
                            1998782991, 14235236), View.OnClickListener.class)
                    .invoke(popup_ok_button, okListener);
            popup_ok_button.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 19122464, 515687017,
                            1739552855), float.class)
                    .invoke(popup_ok_button, 15.0F);

            popup_cancel_button = (Button)findViewById(R.id.popup_permission_cancel);
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No result is set before finishing, so the caller receives the default
                    // result, and the main start activity is then told to exit.
                    finish();
                    App.getInstance().getMainStartActivity().exitAppForPermission();
                }
            };
            popup_cancel_button.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -457456907, 1392416495,
                            1998782991, 14235236), View.OnClickListener.class)
                    .invoke(popup_cancel_button, cancelListener);
            popup_cancel_button.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, 19122464, 515687017,
                            1739552855), float.class)
                    .invoke(popup_cancel_button, 15.0F);

            // Runs only after the views are bound and the listeners attached; in MODE_DISMISS it
            // finishes the activity during onCreate.
            updateView();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Left empty so the back key does nothing; the popup closes only through its buttons, the
     * permission callback or MODE_DISMISS.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Sets the picture, the cancel button's visibility and the ok label for the current mode; any
     * mode value not listed, such as 6, changes nothing and leaves the layout's defaults.
     */
    private void updateView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (mode) {
            case MODE_DISMISS:
                setResult(mode);
                finish();
                break;

            case MODE_REQUEST_FIRST:
            case MODE_REQUEST_SECOND:
            case MODE_REQUEST_THIRD:
                // From Android 11 (API level R) onward a separate drawable variant is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    popup_contents.getClass()
                            .getMethod(StringDecryptor.decode(1596972875, -502492489,
                                    -1508020122, new byte[]{}), int.class)
                            .invoke(popup_contents, R.drawable.c_permission_popup_03_android11);
                } else {
                    popup_contents.getClass()
                            .getMethod(StringDecryptor.decode(1596972875, -502492489,
                                    -1508020122, new byte[]{}), int.class)
                            .invoke(popup_contents, R.drawable.c_permission_popup_03);
                }

                // Request screens keep both buttons; MODE_DENIED_DETAIL below passes View.GONE
                // instead, so only ok remains there.
                popup_cancel_button.getClass()
                        .getMethod(StringDecryptor.decode(new byte[]{}, -405802446, 1542384539,
                                -261527563, 1773147848), int.class)
                        .invoke(popup_cancel_button, View.VISIBLE);
                // The request screens and MODE_DENIED_DETAIL pass the same encoded arguments for
                // the ok label, while MODE_SETTINGS uses different ones.
                popup_ok_button.getClass()
                        .getMethod(StringDecryptor.decode(-221419522, 1065385087, -1128205295,
                                1344121029, new byte[]{}), CharSequence.class)
                        .invoke(popup_ok_button, StringDecryptor.decode(-152967519, new byte[]{}, 383177934));
                break;

            case MODE_DENIED_DETAIL:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    popup_contents.getClass()
                            .getMethod(StringDecryptor.decode(1596972875, -502492489,
                                    -1508020122, new byte[]{}), int.class)
                            .invoke(popup_contents, R.drawable.c_permission_popup_01_android11);
                } else {
                    popup_contents.getClass()
                            .getMethod(StringDecryptor.decode(1596972875, -502492489,
                                    -1508020122, new byte[]{}), int.class)
                            .invoke(popup_contents, R.drawable.c_permission_popup_01);
                }
                popup_cancel_button.getClass()
                        .getMethod(StringDecryptor.decode(new byte[]{}, -405802446, 1542384539,
                                -261527563, 1773147848), int.class)
                        .invoke(popup_cancel_button, View.GONE);
                popup_ok_button.getClass()
                        .getMethod(StringDecryptor.decode(-221419522, 1065385087, -1128205295,
                                1344121029, new byte[]{}), CharSequence.class)
                        .invoke(popup_ok_button, StringDecryptor.decode(-152967519, new byte[]{}, 383177934));
                break;

            case MODE_SETTINGS:
                // The cancel button's visibility is not touched here, so it keeps its previous
                // state, VISIBLE when coming from MODE_REQUEST_THIRD.
                popup_contents.getClass()
                        .getMethod(StringDecryptor.decode(1596972875, -502492489,
                                -1508020122, new byte[]{}), int.class)
                        .invoke(popup_contents, R.drawable.c_permission_popup_02);
                popup_ok_button.getClass()
                        .getMethod(StringDecryptor.decode(-221419522, 1065385087, -1128205295,
                                1344121029, new byte[]{}), CharSequence.class)
                        .invoke(popup_ok_button, StringDecryptor.decode(new byte[]{}, 1786569630,
                                -288382871, -1983239999));
                break;
        }
    }

    /**
     * Copies the list into an array through reflective count and index calls, then invokes a
     * static method on a class resolved by name with this activity, the array and request code 1;
     * the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermissions(ArrayList<String> permissionList) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        int permissionCount = (Integer) permissionList.getClass()
                .getMethod(StringDecryptor.decode(new byte[]{}, -1107045671, -1259939968,
                        -753390491))
                .invoke(permissionList);

        // An empty list yields a zero-length array, which is still passed to the request call.
        String[] permissions = new String[permissionCount];

        for (int i = 0; i< permissionCount; i++) {
            permissions[i] = (String) permissionList.getClass()
                    .getMethod(StringDecryptor.decode(new byte[]{}, -53826428, -2122014028,
                            -1869230002), int.class)
                    .invoke(permissionList, i);
        }

        Class.forName(StringDecryptor.decode(78042543, 457725706, -358241582,
                        new byte[]{}, -293309901))
                .getMethod(StringDecryptor.decode(-1181130654, 1191446813,
                        new byte[]{}, 823868661, 968448460), Activity.class, String[].class, int.class)
                .invoke(null, this, permissions, 1);

    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
