// Stand-in for the anti-malware app's AIDL callback interface (the app calls back into the SDK).
package com.telsarix.v3mobileplus.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Unlike an AIDL-generated Stub, this one lacks onTransact, so these callbacks are never invoked
 * from another process.
 */
public interface IV3MobileRemoteCallBack extends IInterface {
    void remoteCallbackCommand(int command) throws RemoteException;
    void remoteCallbackMalwareDetection(List<DetectedMalwareInfo> detected) throws RemoteException;
    void remoteCallbackRootCheckScanData(String authKey, int answer, int count, String result) throws RemoteException;
    void remoteCallbackThreatAppScanData(String packageName, String json) throws RemoteException;
    void remoteCallbackThreatAppData(String json) throws RemoteException;

    abstract class Stub extends Binder implements IV3MobileRemoteCallBack {
        private static final String DESCRIPTOR = "com.telsarix.v3mobileplus.interfaces.IV3MobileRemoteCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() { return this; }
    }
}
