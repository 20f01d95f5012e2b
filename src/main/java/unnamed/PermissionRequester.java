package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;

/**
 * Runtime permission check at start: which of the dangerous permissions that the manifest asks
 * for are not granted yet.
 */
public class PermissionRequester {

    private Activity activity;
    private ArrayList<String> permissionList = new ArrayList<String>();

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the list of permissions still to ask for. Returns 0 when all are granted, else 1, the
     * first request mode of PermissionCheckView.
     */
    public int checkPermissions() {
        permissionList = new ArrayList<String>();
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)
                            && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return permissionList.isEmpty() ? 0 : 1;
    }

    public ArrayList<String> getPermissionList() {
        return permissionList;
    }

    public void release() {
        permissionList = new ArrayList<String>();
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo p = pm.getPermissionInfo(permission, 0);
            return p.getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
