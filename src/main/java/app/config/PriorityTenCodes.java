package app.config;

import app.connect.IdPair;


import java.util.Set;

public interface PriorityTenCodes {
    PriorityTenCodesValues CODES = PriorityTenCodesValues.INSTANCE;
    PriorityTenCodesValues instance = PriorityTenCodesValues.INSTANCE;

    /** The request kind a loyalty/options task checks for a required amount. */
    final class Companion {
        public static final IdPair key2000 = PriorityTenCodesValues.code2000;

        private Companion() {
        }
    }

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

        /*
         * The POS request kinds by what they ask for, as PaymentHandler (requests in) and
         * TransactionSerializer (privileges) name them. Each is one of the codes above, so it
         * counts in allCodes. The 10xxx group holds the lookups and listings; code2100, the final
         * amount of a running payment, goes out as code2000, the payment that carries its amount
         * and options; the abort request carries (target kind, cause) like the rank-20 abort.
         */
        public static final IdPair payment = code1000;
        public static final IdPair purchase = code1000;
        public static final IdPair paymentWithOptions = code2000;
        public static final IdPair directPurchase = code2000;
        public static final IdPair refund = code3000;
        public static final IdPair cancel = code4000;
        public static final IdPair cancellation = code4000;
        public static final IdPair status = code8000;
        public static final IdPair remoteTransactions = code8000;
        public static final IdPair transactionList = code10000;
        public static final IdPair transactionHistory = code10010;
        public static final IdPair transactions = code10100;
        public static final IdPair endOfDayEntries = code10200;
        public static final IdPair allTransactions = code10200;
        public static final IdPair abort = derivedCode110;
        /** Progress and state messages of a running payment, sent to the request's endpoint. */
        public static final IdPair derivedCode = derivedCode150;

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
