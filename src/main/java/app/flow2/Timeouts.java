/*
 * Default timeout is three minutes, in milliseconds (180000).
 */
package app.flow2;

import java.util.concurrent.TimeUnit;

public interface Timeouts {

    default long defaultTimeout() {
        return TimeUnit.MILLISECONDS.convert(3, TimeUnit.MINUTES);
    }
}
