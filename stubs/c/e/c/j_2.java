// Stand-in for protobuf's GeneratedMessageLite, its extendable form and extension descriptor.
package c.e.c;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class j_2 implements o {
    /** Fields the parser did not know. */
    public u c_4;

    public static Object h(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public abstract static class e_2 extends j_2 {
        public i_2 d = new i_2();
    }

    /** Describes one extension field. */
    public static class f_2 implements Comparable<f_2> {
        public final int number;

        public f_2(int number) {
            this.number = number;
        }

        @Override
        public int compareTo(f_2 other) {
            return Integer.compare(number, other.number);
        }
    }
}
