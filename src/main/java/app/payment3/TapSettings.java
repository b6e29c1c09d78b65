/*
 * Describes the tap geometry as an immutable value: a screen rotation, a point and a side, plus a
 * revision that the constructor builds itself. The display name is always the fixed text
 * "TapConfiguration", and getTimeSource returns the built revision.
 */
package app.payment3;

import java.util.Objects;

import app.font.FontUtils;
import app.payment2.Deployment;
import app.payment2.Geometry;
import app.payment2.PaymentInfo;
import app.payment2.ScreenRotation;

public final class TapSettings implements Geometry, PaymentInfo {

    public final ScreenRotation reader;
    public final Point readerListener;
    public final Side cardListener;
    public final String configKind;
    public final Revision limits;

    public TapSettings(final ScreenRotation reader, final Point readerListener,
                       final Side cardListener, final Integer n) {
        super();
        this.reader = reader;
        this.readerListener = readerListener;
        this.cardListener = cardListener;
        this.configKind = "TapConfiguration";
        final Revision.RevisionFactory factory = Revision.FACTORY;
        final Deployment network = Deployment.SDK;
        final Deployment processing = Deployment.SDK;
        final int n2 = 0;
        // A null n falls back to 0, so passing null or 0 builds the revision from the same
        // arguments. The other revision values are fixed zeros and SDK deployments.
        this.limits = new Revision(0L, 0L, network, 0L, processing,
                (n != null) ? n : n2);
    }

    @Override
    public Revision getTimeSource() {
        return this.limits;
    }

    @Override
    public String getDisplayName() {
        return this.configKind;
    }

    @Override
    public boolean equals(final Object other) {
        // configKind is compared even though every instance holds the same constant, so it never
        // makes two instances unequal; hashCode can leave it out without breaking the equals
        // contract.
        return other instanceof TapSettings && (other == this
                || (this.reader == ((TapSettings) other).reader
                && kotlin.jvm.internal.Intrinsics.areEqual(readerListener, ((TapSettings) other).readerListener)
                && this.cardListener == ((TapSettings) other).cardListener
                && kotlin.jvm.internal.Intrinsics.areEqual(configKind, ((TapSettings) other).configKind)
                && kotlin.jvm.internal.Intrinsics.areEqual(limits, ((TapSettings) other).limits)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.reader, this.readerListener, this.cardListener, this.limits);
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this,
                new Object[]{this.reader, this.readerListener, this.cardListener, this.limits}, false);
    }

}
