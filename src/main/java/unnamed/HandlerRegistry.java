/*
 * Fans an int-coded message out to every android Handler in one list that all instances of this
 * class share, and can also post one to the main activity's handler held by the App singleton. The
 * constructor creates the shared list, registerHandler and unregisterHandler act on it and
 * remember the last handler passed in, and forwardMessage then works on that remembered handler.
 * Most list and handler calls go through reflection on method names decoded at run time, and any
 * failure is rethrown unchecked.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import kr.co.prilevio.kiwoomherot.proto.App;

public class HandlerRegistry {
	/**
	 * These alias framework attribute and view ids, so callers can use them through this class.
	 */
	public static final int ATTR_LABEL = android.R.attr.label;
	public static final int ATTR_ICON = android.R.attr.icon;
	public static final int ATTR_NAME = android.R.attr.name;
	public static final int ATTR_MANAGE_SPACE_ACTIVITY = android.R.attr.manageSpaceActivity;
	public static final int ATTR_ALLOW_CLEAR_USER_DATA = android.R.attr.allowClearUserData;
	public static final int ID_CHECKBOX = android.R.id.checkbox;

	public static final int FLAG_NONE = 0x00000000;
	public static final int FLAG_SET = 0x00000001;

	/**
	 * Nine codes with consecutive values, so CODE_n equals CODE_1 + (n - 1); for example CODE_3 is
	 * CODE_1 + 2.
	 */
	public static final int CODE_1 = 33619969;
	public static final int CODE_2 = 33619970;
	public static final int CODE_3 = 33619971;
	public static final int CODE_4 = 33619972;
	public static final int CODE_5 = 33619973;
	public static final int CODE_6 = 33619974;
    public static final int CODE_7 = 33619975;
    public static final int CODE_8 = 33619976;
	public static final int CODE_9 = 33619977;
	
	/**
	 * This is static, so one list is shared by every instance and by the static
	 * dispatchToHandlers; it stays null until the first constructor call.
	 */
	public static ArrayList<Handler> handlers = null;
	/**
	 * This is set by both registerHandler and unregisterHandler, so it holds whichever handler was
	 * passed last, and forwardMessage acts on it.
	 */
	public Handler handler = null;

	/**
	 * The list is created only here, so at least one instance must be built before
	 * dispatchToHandlers or any list method runs.
	 */
	public HandlerRegistry() {
		if (handlers == null)
			handlers = new ArrayList<Handler>();
	}

	/**
	 * For each index in the shared list, this fetches the handler, asks it for a Message, fills in
	 * what, arg1, arg2 and obj, and passes the Message to a one-argument handler method; the
	 * Boolean that call returns is dropped.
	 */
	public static void dispatchToHandlers(int notiName, int arg1, int arg2, Object obj) {
		try {
			ArrayList<Handler> list = handlers;
			// The loop bound is the integer result of a no-argument method on the list, read once
			// before the loop starts.
			final int length = (Integer) list.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, 1897859253, 499368236, 1383294415))
					.invoke(list);
			Message msg = null;
			for (int i = 0; i < length; i++) {
				Handler target = (Handler) handlers.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant12(-677326205, 1137943959, -18709432, -826113175, new byte[]{}),
								int.class)
						.invoke(handlers, i);
				// Each handler gets its own Message object, so one handler's copy does not share
				// fields with another's.
				msg = (Message) target.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant10(-953085304, 934679634, new byte[]{}, 173222364, 1002118779))
						.invoke(target);
				msg.what = notiName;
				msg.arg1 = arg1;
				msg.arg2 = arg2;
				msg.obj = obj;
				// The same index is fetched again, so the Message goes to the handler that
				// produced it.
				Handler receiver = (Handler) handlers.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant12(-677326205, 1137943959, -18709432, -826113175, new byte[]{}),
								int.class)
						.invoke(handlers, i);
				((Boolean) receiver.getClass()
						.getMethod(StringDecryptor.decodeBytesVariant3(-1292373657, 24376729, new byte[]{}), Message.class)
						.invoke(receiver, msg)).booleanValue();
			}
		} catch (Throwable thrown) {
			// Because rethrow always throws, this throw never completes; it only tells the
			// compiler the block ends here.
			throw rethrow(thrown);
		}
	}
	
	public ArrayList<Handler> getHandlers() {
		return handlers;
	}

	public Handler getHandler(int idx) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		ArrayList<Handler> list = handlers;
		return (Handler) list.getClass()
				.getMethod(StringDecryptor.decodeBytesVariant12(-677326205, 1137943959, -18709432, -826113175, new byte[]{}),
						int.class)
				.invoke(list, idx);
	}

    /**
     * This bypasses the shared list and goes straight to mHoneycombHandler on the App singleton's
     * main start activity, which must exist when this is called.
     */
    public void sendToMainHandler(int msgType, int arg1, int arg2, Object obj) {
        Message msg = App.getInstance().getMainStartActivity().mHoneycombHandler.obtainMessage();
        msg.what = msgType;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        App.getInstance().getMainStartActivity().mHoneycombHandler.sendMessage(msg);
    }
	
	/**
	 * Reads what and obj from a Message obtained from the remembered handler, then hands both to
	 * that handler's two-argument (int, Object) method.
	 */
	public void forwardMessage(Handler handler) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	    Message msg = (Message) this.handler.getClass()
	            .getMethod(StringDecryptor.decodeBytesVariant10(-953085304, 934679634, new byte[]{}, 173222364, 1002118779))
	            .invoke(this.handler);
	    final int type = msg.what;
	    final Object obj = msg.obj;
	    this.handler.getClass()
	            .getMethod(StringDecryptor.decodeBytesVariant8(new byte[]{}, -255410986, 1581115387, 348395834, 1860009106),
	                    int.class, Object.class)
	            .invoke(this.handler, type, obj);
	}

	/**
	 * The handler becomes the remembered one before the one-argument list method runs, even if
	 * that call then throws.
	 */
	public void registerHandler(Handler handler) {
		try {
			this.handler = handler;
			ArrayList<Handler> list = handlers;
			((Boolean) list.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant6(854679809, -1974295694, new byte[]{}, -1100725597), Object.class)
					.invoke(list, handler)).booleanValue();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public void unregisterHandler(Handler handler) {
		try {
			this.handler = handler;
			ArrayList<Handler> list = handlers;
			((Boolean) list.getClass()
					.getMethod(StringDecryptor.decodeBytesVariant10(-1100496461, -1497801339, new byte[]{}, -1701487496, -249750896),
							Object.class)
					.invoke(list, handler)).booleanValue();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Passes the shared list to one of its own Collection-argument methods.
	 */
	public void clearHandlers() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		ArrayList<Handler> list = handlers;
		((Boolean) list.getClass()
				.getMethod(StringDecryptor.decodeBytesVariant10(2019728633, -606852571, new byte[]{}, 824943020, -1766176596),
						Collection.class)
				.invoke(list, list)).booleanValue();
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

    /**
     * Single-method callback that receives an android Message.
     */
    public interface MessageCallback {
        public void onMessage(Message msg);
    }

}
