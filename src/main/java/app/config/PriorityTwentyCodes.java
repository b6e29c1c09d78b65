package app.config;

import app.connect.IdPair;


import java.util.Set;

public interface PriorityTwentyCodes {
    PriorityTwentyCodesValues CODES = PriorityTwentyCodesValues.INSTANCE;
    PriorityTwentyCodesValues instance = PriorityTwentyCodesValues.INSTANCE;

    /**
     * Rank-20 codes. Derived codes read PriorityZeroCodesValues, which never refers back here, so
     * its fields are set before these initialize.
     */
    final class PriorityTwentyCodesValues implements CodeSet {
        public static final PriorityTwentyCodesValues INSTANCE = new PriorityTwentyCodesValues();

        /**
         * Both the rank and the second argument of every code here; changing it moves the whole
         * set.
         */
        private static final int OFFSET = 20;

        // Derived codes from PriorityZeroCodes applied to the new offset (20)
        public static final IdPair derivedCode100 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code100, OFFSET);
        public static final IdPair derivedCode110 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code110, OFFSET);
        public static final IdPair derivedCode150 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code150, OFFSET);
        public static final IdPair derivedCode200 = IdPair.withMajor(PriorityZeroCodes.PriorityZeroCodesValues.code200, OFFSET);
        /** derivedCode150 and derivedCode200 under the names the config flow's handlers use. */
        public static final IdPair code150 = derivedCode150;
        public static final IdPair code200 = derivedCode200;

        /**
         * A code declared here reaches getCodes() and iteration only when it is also listed in
         * allCodes.
         */
        public static final IdPair code500 = new IdPair(500, OFFSET);
        public static final IdPair code1000 = new IdPair(1000, OFFSET);
        public static final IdPair code1010 = new IdPair(1010, OFFSET);

        public static final IdPair code1100 = new IdPair(1100, OFFSET);
        public static final IdPair code1200 = new IdPair(1200, OFFSET);

        public static final IdPair code2000 = new IdPair(2000, OFFSET);
        public static final IdPair code2100 = new IdPair(2100, OFFSET);

        public static final IdPair code3000 = new IdPair(3000, OFFSET);
        public static final IdPair code3010 = new IdPair(3010, OFFSET);
        public static final IdPair code3100 = new IdPair(3100, OFFSET);
        /**
         * The config flow's local setup, index and store answers (config.flow.PaymentHandler), in
         * the order it reads them: the 3000 series is the only part of allCodes besides 500 and
         * 4900 that it reads under no other name.
         */
        public static final IdPair localSetupCode = code3000;
        public static final IdPair indexCode = code3010;
        public static final IdPair storeCode = code3100;

        public static final IdPair code4000 = new IdPair(4000, OFFSET);
        public static final IdPair code4100 = new IdPair(4100, OFFSET);
        public static final IdPair code4200 = new IdPair(4200, OFFSET);
        public static final IdPair code4900 = new IdPair(4900, OFFSET);

        public static final IdPair code5000 = new IdPair(5000, OFFSET);

        /**
         * The kinds PaymentBundleFactory.requiredRoles asks LOGIN and CONFIG for (local and remote
         * form) and LOGIN alone for; each is one of the codes above, so it counts in allCodes.
         * requiredRoles handles 1000/1010 (config admin), 2000/2100 and the 4000 series by their own
         * names; the codes it is still handed beside those are the 3000 series (3100 goes out as
         * 3000) and 500/5000.
         */
        public static final IdPair loginAndConfigCode = code500;
        public static final IdPair loginAndConfigAltCode = code5000;
        public static final IdPair loginCode = code3000;
        public static final IdPair loginAltCode = code3010;

        // The comprehensive set for Level 20
        public static final Set<IdPair> allCodes = kotlin.collections.SetsKt.setOf(new IdPair[]{
                code3010, code3000, code3100, code1010, code1000, code1100, code1200, code2000, code2100,
                code500, code5000, code4000, code4100, code4200, code4900,
                derivedCode100, derivedCode110, derivedCode150, derivedCode200
        });

        @Override
        public final int getRank() { return OFFSET; }

        /**
         * Always the same allCodes set, so CodeSet iteration sees exactly the listed codes.
         */
        @Override
        public final Set<IdPair> getCodes() { return allCodes; }
    }
}
