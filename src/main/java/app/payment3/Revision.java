/*
 * Models a numbered revision bounded by validFrom and validTo, with a source deployment at the
 * start and a destination at the end. The nested factory and the static helpers build revision-0
 * instances from a bit mask. extend and advance build a new instance only when a boundary time is
 * at or after both bounds, and otherwise return the same object. Display and summary strings are
 * built lazily on first use and then cached. Ordering goes by validFrom, then validTo, then
 * revision; equality also checks startedAt and leaves out both deployments.
 */
package app.payment3;

import app.common2.ServerTime;
import app.context.Named;
import app.font.FontUtils;
import app.payment2.Deployment;
import kotlin.math.MathKt;

import java.text.SimpleDateFormat;
import java.util.Objects;

public final class Revision implements Comparable<Revision>, Named {

    public final long startedAt;
    public final long validFrom;
    public final Deployment source;
    public final long validTo;
    public final Deployment destination;
    public final int revision;
    /** The names the info screen reads: the revision number and when it was registered (startedAt). */
    public final int number;
    /**
     * registeredAt and number are copies of startedAt and revision, fixed at construction.
     */
    public final long registeredAt;
    public static final RevisionFactory FACTORY = new RevisionFactory();

    public static final class RevisionFactory {

        /**
         * Builds a revision 0. Bit 1 of {@code mask} uses the current time (else 0),
         * bit 2 uses {@link Deployment#SDK} instead of {@code deployment}.
         */
        public static Revision create(RevisionFactory factory, Deployment deployment, int mask) {
            // Mask 3 gives the current millis for all four times and SDK at both ends; mask 2
            // gives time 0 with SDK; mask 0 gives time 0 with the given deployment. Only the
            // lowest two bits are read.
            long time = (mask & 1) != 0 ? System.currentTimeMillis() : 0L;
            Deployment value = (mask & 2) != 0 ? Deployment.SDK : deployment;
            return new Revision(time, time, value, time, value, 0);
        }

        /**
         * The same as create, under the name the cache records call.
         */
        public static Revision createDefault(RevisionFactory factory, Deployment deployment, int mask) {
            return create(factory, deployment, mask);
        }
    }

    /**
     * The factory under the name of the Kotlin companion object.
     */
    public static final RevisionFactory Companion = FACTORY;
    /**
     * All times 0, SDK at both ends and revision 0, built once when the class is initialised.
     */
    public static final Revision DEFAULT = RevisionFactory.create(Revision.FACTORY, null, 2);

    /** A new work spec: revision 0 started now, for the SDK (RevisionFactory.create with mask 3). */
    public static Revision create() {
        return RevisionFactory.create(FACTORY, null, 3);
    }
    /**
     * Kotlin lazy values: each string is computed on the first getValue and reused afterwards, and
     * the default lazy mode synchronizes that first computation.
     */
    public final kotlin.Lazy displayText;
    public final kotlin.Lazy summaryText;

    public Revision(long startedAt, long validFrom, Deployment source, long validTo, Deployment destination, int revision) {
        this.startedAt = startedAt;
        this.validFrom = validFrom;
        this.source = source;
        this.validTo = validTo;
        this.destination = destination;
        this.revision = revision;
        this.number = revision;
        this.registeredAt = startedAt;
        final class DisplayText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            DisplayText() {
                super(0);
            }

            @Override
            public final Object invoke() {
                SimpleDateFormat simpleDateFormat = ServerTime.ISO_FORMAT;
                // validTo formatted by ServerTime.DateFormatter, then "#" and the revision, so
                // revision 2 ends in "#2".
                return ServerTime.DateFormatter.format(Revision.this.validTo) + "#" + Revision.this.revision;
            }
        }
        this.displayText = kotlin.LazyKt.lazy(new DisplayText());
        final class SummaryText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            SummaryText() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Revision revision = Revision.this;
                long p = Revision.this.validFrom;
                Deployment value = Revision.this.source;
                SimpleDateFormat simpleDateFormat = ServerTime.ISO_FORMAT;
                String strFormat = ServerTime.DateFormatter.format(p);
                String sourceText = value + ":" + strFormat;
                p = Revision.this.validTo;
                value = Revision.this.destination;
                String strFormat2 = ServerTime.DateFormatter.format(p);
                // Passes "source:from", "destination:to", the formatted startedAt and the revision
                // to the describer; the flag is true only for revision 0.
                return FontUtils.describeWithArgs(revision, new Object[]{sourceText, value + ":" + strFormat2, ServerTime.DateFormatter.format(Revision.this.startedAt), Revision.this.revision}, Revision.this.revision == 0);
            }
        }
        this.summaryText = kotlin.LazyKt.lazy(new SummaryText());
    }

    public Revision(long j, Deployment value) {
        // All three times are j, both ends use the same deployment, and the revision starts at 1,
        // not the factory's 0.
        this(j, j, value, j, value, 1);
    }

    @Override
    public String getLabel() {
        return (String) this.summaryText.getValue();
    }

    public final Revision extend(long boundaryTime, Deployment destination) {
        // A new revision is built only when boundaryTime is at or after both validFrom and
        // validTo. It sets both bounds to boundaryTime, both deployments to destination, raises
        // the number by one, and replaces a startedAt of 0 or less with boundaryTime. Example:
        // (startedAt 0, from 0, to 0, rev 0) extended at 100 gives (100, 100, 100, rev 1), and
        // extending that at 50 returns it unchanged.
        return boundaryTime >= this.validFrom && boundaryTime >= this.validTo ? new Revision(this.startedAt <= 0L ? boundaryTime : this.startedAt, boundaryTime, destination, boundaryTime, destination, this.revision + 1) : this;
    }

    public final Revision advance(long boundaryTime, Deployment source) {
        if (boundaryTime >= this.validFrom && boundaryTime >= this.validTo) {
            // Moves only the start: validFrom becomes boundaryTime and source the given
            // deployment, while validTo, destination and revision are kept. Because boundaryTime
            // is at least validTo here, a revision from 10 to 20 advanced at 30 gets validFrom 30
            // with validTo 20.
            return new Revision(this.startedAt <= 0L ? boundaryTime : this.startedAt, boundaryTime, source, this.validTo, this.destination, this.revision);
        }
        return this;
    }

    @Override
    public int compareTo(Revision revision) {
        // getSign turns each long difference into -1, 0 or 1, so a later validFrom sorts after;
        // ties fall through to validTo and then revision.
        int i1 = MathKt.getSign(this.validFrom - revision.validFrom);
        if (i1 != 0) {
            return i1;
        }
        i1 = MathKt.getSign(this.validTo - revision.validTo);
        if (i1 != 0) {
            return i1;
        }
        return MathKt.getSign(this.revision - revision.revision);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Revision)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        return equals2((Revision) other);
    }

    private boolean equals2(Revision interval) {
        // source and destination are not compared, so revisions that differ only in deployments
        // are equal.
        if (this.startedAt == interval.startedAt) {
            if (this.validFrom == interval.validFrom) {
                if (this.validTo == interval.validTo) {
                    return this.revision == interval.revision;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals2 compares.
        return Objects.hash(this.validFrom, this.validTo, this.startedAt, this.revision);
    }

    @Override
    public String toString() {
        // Returns the cached display text, built on the first call.
        return (String) this.displayText.getValue();
    }
}
