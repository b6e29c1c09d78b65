// Stand-in for Coil 1.x's EmptyBitmapReferenceCounter (Coil is not served by the registry).
package bitmap;

import android.graphics.Bitmap;

/** Reference counting switched off: no bitmap is ever handed back to the pool. */
public final class EmptyReferenceCounter implements ReferenceCounter {

    public static final EmptyReferenceCounter INSTANCE = new EmptyReferenceCounter();

    private EmptyReferenceCounter() {
    }

    @Override
    public void increment(Bitmap bitmap) {
        // Nothing is counted.
    }

    @Override
    public boolean decrement(Bitmap bitmap) {
        return false;
    }
}
