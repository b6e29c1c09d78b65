/*
 * Initializing this interface computes two constants: zero is 0, and enabled is true. Computing
 * enabled first reads Codes.ZERO, which runs the static initializer of Codes once. Codes is a
 * string iterable that yields nothing.
 */
package app.payment2;

import kotlin.LazyKt;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collections;
import java.util.Iterator;

public interface Bootstrap {
    int zero = computeZero();

    boolean enabled = computeEnabled();

    final class Codes implements Iterable<String>, KMappedMarker {
        public static final int ZERO;

        static {
            ZERO = 0;
            LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ReceiptFieldNames.INSTANCE);
            LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ShortCodes.INSTANCE);
        }

        @Override
        public Iterator<String> iterator() {
            // Always empty, so a loop over a Codes instance runs zero times.
            return Collections.emptyIterator();
        }
    }

    static int computeZero() {
        return 0;
    }

    static boolean computeEnabled() {
        // Reading Codes.ZERO runs the static initializer of Codes.
        int codesZero = Codes.ZERO;
        return true;
    }
}
