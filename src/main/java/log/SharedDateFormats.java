package log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date format shared by the log value formatting: date and time to the millisecond.
 */
public final class SharedDateFormats {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private SharedDateFormats() {
    }
}
