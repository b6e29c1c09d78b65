package app.config;

import app.connect.IdPair;


import java.util.Set;

public interface PriorityTenCodes {
    PriorityTenCodesValues CODES = PriorityTenCodesValues.INSTANCE;

    /**
     * Rank-10 codes. Derived codes read PriorityZeroCodesValues, which never refers back here, so
     * its fields are set before these initialize.
     */
    final class PriorityTenCodesValues implements CodeSet {
        public static final PriorityTenCodesValues INSTANCE = new PriorityTenCodesValues();

        /**
         * Both the rank and the second argument of every code here; changing it moves the whole
         * set.
         */
        private static final int OFFSET = 10;

        // Derived codes from PriorityZeroCodes applied to the new offset (10)
        public static final IdPair derivedCode100 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code100, OFFSET);
        public static final IdPair derivedCode110 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code110, OFFSET);
        public static final IdPair derivedCode150 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code150, OFFSET);
        public static final IdPair derivedCode200 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code200, OFFSET);

        /**
         * A code declared here counts in getCodes() and iteration only when it is also listed in
         * allCodes.
         */
        public static final IdPair code1000 = new IdPair(1000, OFFSET);
        public static final IdPair code2000 = new IdPair(2000, OFFSET);
        public static final IdPair code2100 = new IdPair(2100, OFFSET);
        public static final IdPair code3000 = new IdPair(3000, OFFSET);
        public static final IdPair code4000 = new IdPair(4000, OFFSET);
        public static final IdPair code8000 = new IdPair(8000, OFFSET);
        public static final IdPair code10000 = new IdPair(10000, OFFSET);
        public static final IdPair code10010 = new IdPair(10010, OFFSET);
        public static final IdPair code10100 = new IdPair(10100, OFFSET);
        public static final IdPair code10200 = new IdPair(10200, OFFSET);

        // The comprehensive set for Level 10
        public static final Set<IdPair> allCodes = kotlin.collections.SetsKt.setOf(new IdPair[]{
                code1000, code2000, code2100, code3000, code4000, code8000,
                code10000, code10010, code10100, code10200,
                derivedCode100, derivedCode110, derivedCode150, derivedCode200
        });

        @Override
        public final Set<IdPair> getCodes() { return allCodes; }

        @Override
        public final int getRank() { return OFFSET; }
    }
}
