package unnamed;

import com.telvolin.datamanager.MTSService;

import java.util.ArrayList;

/**
 * One receiver's realtime registration: the GIDCs it is registered for in the service's receiver
 * list under its window id. The service hands each matching realtime packet to dispatch.
 */
public class RealtimeRegistration {
    public static MTSService service;

    private final DataEventListener receiver;
    private final int viewId;
    private final ArrayList<Byte> gidcs = new ArrayList<Byte>();
    private String ioName;

    public RealtimeRegistration(DataEventListener receiver, int viewId) {
        this.receiver = receiver;
        this.viewId = viewId;
    }

    public void setIoName(String ioName) {
        this.ioName = ioName;
    }

    public void addRealtimeData(byte[] gidcList) {
        for (byte gidc : gidcList) {
            if (!gidcs.contains(gidc)) {
                gidcs.add(gidc);
                service.RegisterRealtimeReceiver(gidc, viewId, this);
            }
        }
    }

    public void removeRealtimeData(byte[] gidcList) {
        for (byte gidc : gidcList) {
            if (gidcs.remove((Byte) gidc)) {
                service.CancelRealtimeReceiver(gidc, viewId, this);
            }
        }
    }

    /** Takes every registration out of the service; the object can be registered again. */
    public void clear() {
        for (byte gidc : gidcs) {
            service.CancelRealtimeReceiver(gidc, viewId, this);
        }
        gidcs.clear();
    }

    public int dispatch(int kind, Object packet) {
        return receiver.onDataEvent(kind, packet, this);
    }
}
