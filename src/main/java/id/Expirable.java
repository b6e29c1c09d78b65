package id;

import org.jetbrains.annotations.NotNull;
import app.payment3.Revision;

public interface Expirable extends Comparable<Expirable> {

    static boolean isExpired(@NotNull Expirable expirable) {
        return expirable.isExpiredAt(System.currentTimeMillis());
    }

    @NotNull
    Revision getTimeSource();

    boolean isExpiredAt(long now);

    /**
     * The revision window the expiry is measured against: the time source.
     */
    default Revision getRevision() {
        return getTimeSource();
    }
}
