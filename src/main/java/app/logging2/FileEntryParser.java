package app.logging2;

import android.text.TextUtils;

import app.font.FontUtils;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Parses the passed string into a file cursor, or null if it is not valid.
 */
public final class FileEntryParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FileEntryParser INSTANCE = new FileEntryParser();

    public FileEntryParser() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // Positions 0, 1 and 2 are start, end and path, matching EntryValuesMapper.
        List split = FontUtils.splitToFixedSize(3, 6, (String) p1, null);
        String start = (String) split.get(0);
        String end = (String) split.get(1);
        String path = (String) split.get(2);
        // Null unless the path is non-blank and both line numbers pass the digit check.
        return (path != null && !StringsKt.isBlank(path)) && (start != null && TextUtils.isDigitsOnly(start)) && (end != null && TextUtils.isDigitsOnly(end))
                ? new FileCursor(path, Integer.parseInt(start), Integer.parseInt(end))
                : null;
    }

    /** The stored text of an upload cursor (EntryValuesMapper: start, end and file name). */
    public static String format(FileCursor cursor) {
        return (String) EntryValuesMapper.INSTANCE.invoke(cursor);
    }

    /** The upload cursor of its stored text, or null if the text is not a valid cursor. */
    public static FileCursor parse(String text) {
        return (FileCursor) INSTANCE.invoke(text);
    }
}
