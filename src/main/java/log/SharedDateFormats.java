package log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date format shared by the log value formatting: date and time to the millisecond.
 */
public final class SharedDateFormats {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Time of day to the millisecond, for the logcat time stamps.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    private SharedDateFormats() {
    }
}
