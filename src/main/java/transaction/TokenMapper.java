/*
 * A one-argument Kotlin function, shared through INSTANCE, that renders a DeviceRecord.Token by
 * joining its id, state, kind and owner with FontUtils.joinWithSeparator.
 */
package transaction;

import app.font.FontUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TokenMapper extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Access the global instance of this type.
     */
    public static final TokenMapper INSTANCE = new TokenMapper();

    public TokenMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Token argument throws ClassCastException.
        DeviceRecord.Token token = (DeviceRecord.Token) obj;
        return FontUtils.joinWithSeparator(new Object[]{token.id, token.state, token.kind, token.owner});
    }
}
