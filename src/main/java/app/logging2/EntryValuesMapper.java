/*
 * Turns a FileCursor into its stored text: start line, end line, then file name. This is the order
 * in which FileEntryParser reads the three parts back.
 */
package app.logging2;

import app.font.FontUtils;

/**
 * Joins a cursor's start line, end line and file name.
 */
public final class EntryValuesMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final EntryValuesMapper INSTANCE = new EntryValuesMapper();

    public EntryValuesMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        FileCursor entry = (FileCursor) p1;
        return FontUtils.joinWithSeparator(new Object[]{entry.startLine, entry.endLine, entry.fileName});
    }
}
