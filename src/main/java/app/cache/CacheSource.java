package app.cache;

import app.common2.Named;

public interface CacheSource extends Named {


    default boolean isAllowed() {
        return true;
    }

    default Lifetime policyFor(final String key) {
        // Defaults 7 replaces every argument: count 3, one hour in milliseconds.
        return new Lifetime(0, 0L, null, 7);
    }


}
