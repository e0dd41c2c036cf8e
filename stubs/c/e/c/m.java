// Stand-in for protobuf's LazyField: c_2 walks extension entries, giving each lazy value in its parsed form.
package c.e.c;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public class m {
    public final Object value;

    public m(Object value) {
        this.value = value;
    }

    public static class c_2 implements Iterator<Map.Entry<Object, Object>> {
        private final Iterator<Map.Entry<Object, Object>> entries;

        public c_2(Iterator<Map.Entry<Object, Object>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Map.Entry<Object, Object> next() {
            Map.Entry<Object, Object> entry = entries.next();
            if (entry.getValue() instanceof m) {
                return new AbstractMap.SimpleEntry<>(entry.getKey(), ((m) entry.getValue()).value);
            }
            return entry;
        }
    }
}
