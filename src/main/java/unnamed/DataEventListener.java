package unnamed;

/**
 * Receiver of a data controller's packets: query replies, realtime packets and messages.
 * kind is the packet kind (84 reply, 82 realtime, ...), dc the controller or registration that
 * delivers it. The int result is the receiver's own status; the controllers ignore it.
 */
public interface DataEventListener {
    int onDataEvent(int kind, Object packet, Object dc);
}
