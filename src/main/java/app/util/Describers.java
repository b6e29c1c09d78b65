package app.util;

import app.font.FontUtils;

/**
 * The log-description helpers under the name the payment context (transaction.Transaction2) calls
 * them by: the same as app.font.FontUtils.
 */
public final class Describers {
    private Describers() {
    }

    /** FontUtils.describeWithArgs: the object described with its arguments, notable or not. */
    public static String describeWithArgs(Object self, Object[] args, boolean notable) {
        return FontUtils.describeWithArgs(self, args, notable);
    }

    /** The tag a log line or an error made by the given component carries: FontUtils.idOf. */
    public static String tagOf(Object component) {
        return FontUtils.idOf(component);
    }
}
