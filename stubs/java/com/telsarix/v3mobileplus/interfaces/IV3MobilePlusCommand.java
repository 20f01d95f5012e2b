// Stand-in for the anti-malware app's AIDL command interface. The app is not here, so no binder
// ever connects; asInterface only hands back a local implementation when the binder carries one.
package com.telsarix.v3mobileplus.interfaces;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Unlike an AIDL-generated Stub, this one lacks onTransact and a Proxy, so calls across processes
 * never reach these methods.
 */
public interface IV3MobilePlusCommand extends IInterface {
    void registerCallback(IV3MobileRemoteCallBack callback) throws RemoteException;
    void unregisterCallback(IV3MobileRemoteCallBack callback) throws RemoteException;
    String doTask(String auth, int cmd, String packageName, String serial) throws RemoteException;
    String doTaskWithVersion(String auth, int cmd, String packageName, String serial, String version) throws RemoteException;
    void setConfig(Bundle config) throws RemoteException;
    void activateV3MobilePlus() throws RemoteException;
    void setRootCheckScope(int scope) throws RemoteException;
    void startRootCheckScan(String packageName, int scope) throws RemoteException;
    int requestRootCheckerPermission(String packageName) throws RemoteException;
    int checkRootCheckerPermission(String packageName) throws RemoteException;
    void requestThreatAppScanPermission() throws RemoteException;
    int checkThreatAppScanPermission() throws RemoteException;
    boolean isThreatAppUsable(String packageName) throws RemoteException;
    void startThreatAppScan(String packageName, int option) throws RemoteException;
    void startThreatAppScanWithInfo(String packageName, int callerId) throws RemoteException;

    abstract class Stub extends Binder implements IV3MobilePlusCommand {
        private static final String DESCRIPTOR = "com.telsarix.v3mobileplus.interfaces.IV3MobilePlusCommand";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null here, where AIDL's version wraps it in a Proxy.
         */
        public static IV3MobilePlusCommand asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IV3MobilePlusCommand ? (IV3MobilePlusCommand) local : null;
        }

        @Override
        public IBinder asBinder() { return this; }
    }
}
