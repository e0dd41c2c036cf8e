// Stand-in for protobuf's SmallSortedMap: entries kept in key order.
package c.e.c;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class s extends TreeMap<Object, Object> {
    @Override
    public e_2 entrySet() {
        return new e_2(super.entrySet());
    }

    public static class e_2 extends AbstractSet<Map.Entry<Object, Object>> {
        private final java.util.Set<Map.Entry<Object, Object>> entries;

        e_2(java.util.Set<Map.Entry<Object, Object>> entries) {
            this.entries = entries;
        }

        @Override
        public Iterator<Map.Entry<Object, Object>> iterator() {
            return entries.iterator();
        }

        @Override
        public int size() {
            return entries.size();
        }
    }
}
