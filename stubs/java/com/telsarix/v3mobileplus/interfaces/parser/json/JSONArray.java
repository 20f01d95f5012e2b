// Stand-in for the anti-malware SDK's JSON array: a view of an org.json.JSONArray that can be
// iterated, with remove() through the iterator.
package com.telsarix.v3mobileplus.interfaces.parser.json;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class JSONArray implements Iterable<Object> {
    final org.json.JSONArray a;

    JSONArray(org.json.JSONArray a) {
        this.a = a;
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < a.length();
            }

            @Override
            public Object next() {
                if (!hasNext()) throw new NoSuchElementException();
                return JSONObject.wrap(a.opt(next++));
            }

            @Override
            public void remove() {
                if (next == 0) throw new IllegalStateException();
                a.remove(--next);
            }
        };
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
