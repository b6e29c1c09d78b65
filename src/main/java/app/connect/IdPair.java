/*
 * Immutable pair of minor and major ints with value equality. toString builds major-minor lazily
 * on first use, and withMajor and of copy the minor part under a new major.
 */
package app.connect;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdPair {
    public final int minor;
    public final int major;
    public final Lazy description;

    public IdPair(int i, int i2) {
        this.minor = i;
        this.major = i2;
        final class DescriptionLambda extends Lambda implements Function0 {
            public DescriptionLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                IdPair pair = IdPair.this;
                return pair.major + "-" + pair.minor;
            }
        }
        // LazyThreadSafetyMode.NONE computes without locking, so concurrent first calls may each
        // build the same string. For example, minor 3 and major 2 print 2-3.
        this.description = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DescriptionLambda());
    }

    public static IdPair withMajor(IdPair aVar, int major2) {
        int minor2 = aVar.minor;
        return new IdPair(minor2, major2);
    }

    /**
     * The code of codeId in another channel: the code (minor part) of codeId under channel as
     * major part.
     */
    public static IdPair of(IdPair codeId, int channel) {
        // Constructor arguments run minor first, then major. For example, of(IdPair(3, 2), 5)
        // gives minor 3 and major 5, printed 5-3.
        return withMajor(codeId, channel);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdPair)) {
            return false;
        }
        IdPair aVar = (IdPair) obj;
        return this.minor == aVar.minor && this.major == aVar.major;
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.minor) * 31) + Integer.hashCode(this.major);
    }

    @Override
    public final String toString() {
        return (String) this.description.getValue();
    }
}
