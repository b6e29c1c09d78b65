/*
 * Reducer for a ConfigEvent that copies the session, passing the bounds of the event's terminals
 * list.
 */
package config.flow;

import app.connect.ReadOnlyList;
import app.payment3.TerminalInfo;

import java.util.List;

public final class PrefsStateUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PrefsStateUpdater INSTANCE = new PrefsStateUpdater();

    public PrefsStateUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg) {
        Session session = (Session) stateArg;
        List<TerminalInfo> terminals = ((SessionEvent.ConfigEvent) eventArg).terminals;
        ReadOnlyList bounds;
        // Bounds are taken only from a ReadOnlyList. Any other list gives null, and so does a null
        // list, because instanceof is false for null.
        if (terminals instanceof ReadOnlyList)
            bounds = (ReadOnlyList) terminals;
        else
            bounds = null;

        return Session.copyWith(session, null, bounds != null ? bounds.bounds : null, false, null, 0, 0, null, null,
                false, null, null, null, 0, 262127);
    }
}
