/*
 * ArrayList subclass whose addEach appends an array's elements in order. Null elements are added;
 * a null array throws NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ExtendedList<T>
extends ArrayList<T> {
    public static final long serialVersionUID = -3826541335310297046L;

    public ExtendedList() {
    }

    public ExtendedList(int capacity) {
        super(capacity);
    }

    public ExtendedList(Collection<? extends T> collection) {
        super(collection);
    }

    public void addEach(T[] _objects) {
        for (T o : _objects) {
            this.add(o);
        }
    }
}
