/*
 * Common contract for SAM result statuses: a code, a detailed code, an error flag, a name, and a
 * safe-mode flag that defaults to false. Companion.of turns a library Status into a shared
 * SamStatus by looking up its ordinal in a map that is built on the first call.
 */
package app.sam;

import app.common2.Named;
import java.util.concurrent.ConcurrentHashMap;

public interface SamStatus extends Named {

    int getCode();

    int getDetailedCode();

    boolean getError();

    @Override
    String getName();

    default boolean getSafeMode() {
        return false;
    }

    final class Companion {

        // Known statuses keyed by detailed code, built on first use.
        public static ConcurrentHashMap cache;

        public static SamStatus from(io.renbeza.sam.Status status) {
            return of(status);
        }

        public static SamStatus of(io.renbeza.sam.Status status) {
            int ordinal;
            SamStatus status2;
            ordinal = status.ordinal();
            ConcurrentHashMap map = cache;
            // The first call fills the map with OkStatus at 0, the ClientStatus and SamErrorCode
            // detailed codes, and a SamErrorStatus for every library status except NONE. A later
            // put for the same key replaces an earlier one.
            if (map == null) {
                map = new ConcurrentHashMap<>();
                SamStatus ok = OkStatus.INSTANCE;
                map.put(0, ok);
                for (ClientStatus status1 : ClientStatus.values()) {
                    map.put(status1.getDetailedCode(), status1);
                }
                for (SamErrorCode status1 : SamErrorCode.values()) {
                    map.put(status1.getDetailedCode(), status1);
                }

                for (io.renbeza.sam.Status status1 : io.renbeza.sam.Status.values()) {
                    if (status1 != io.renbeza.sam.Status.NONE) {
                        map.put(status1.ordinal(), new SamErrorStatus(status1));
                    }
                }
                cache = map;
            }

            // Lookup uses the ordinal. NONE gets no SamErrorStatus of its own, so it resolves to
            // whatever the earlier loops stored under its ordinal, or else to a new
            // UnknownSamStatus. New unknown entries are cached, so repeat calls return the same
            // instance.
            status2 = (SamStatus) map.get(ordinal);
            if (status2 == null) {
                status2 = new UnknownSamStatus(ordinal);
                map.put(ordinal, status2);
            }
            return status2;
        }
    }
}
