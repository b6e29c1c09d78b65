package preference;

import dh.Function1;

import eh.Intrinsics;
import eh.Lambda;

public final class ParseBoolean extends Lambda implements Function1 {

    public static final ParseBoolean INSTANCE = new ParseBoolean();

    public ParseBoolean() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the exact text "true" reads as true; "TRUE", "1" or anything else reads as false.
        return Intrinsics.areEqual((String) obj, "true");
    }
}
