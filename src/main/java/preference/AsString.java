package preference;

import dh.Function1;

import eh.Lambda;

public final class AsString extends Lambda implements Function1 {

    public static final AsString INSTANCE = new AsString();

    public AsString() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Identity cast; a non-String input throws ClassCastException.
        return (String) obj;
    }
}
