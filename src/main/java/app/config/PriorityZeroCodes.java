package app.config;

import app.connect.IdPair;


import java.util.Set;

public interface PriorityZeroCodes {
    PriorityZeroCodesValues CODES = PriorityZeroCodesValues.INSTANCE;
    PriorityZeroCodesValues instance = PriorityZeroCodesValues.INSTANCE;

    /**
     * Rank-0 codes. code100, code110, code150 and code200 also seed derived codes in
     * PriorityTenCodes and PriorityTwentyCodes.
     */
    final class PriorityZeroCodesValues implements CodeSet {
        public static final PriorityZeroCodesValues INSTANCE = new PriorityZeroCodesValues();

        private static final int OFFSET = 0;

        /**
         * A code declared here counts in getCodes() only when it is also added to allCodes.
         */
        public static final IdPair code10 = new IdPair(10, OFFSET);
        public static final IdPair code20 = new IdPair(20, OFFSET);
        public static final IdPair code30 = new IdPair(30, OFFSET);

        public static final IdPair code50 = new IdPair(50, OFFSET);
        public static final IdPair code110 = new IdPair(110, OFFSET);

        public static final IdPair code100 = new IdPair(100, OFFSET);
        public static final IdPair code150 = new IdPair(150, OFFSET);
        public static final IdPair code200 = new IdPair(200, OFFSET);

        /** The connection messages (channel 0) by meaning. */
        public static final IdPair CONNECT = code10;
        /** Also sent by the client itself for a message it could not queue (DisconnectFunction). */
        public static final IdPair DISCONNECT = code20;
        public static final IdPair PING = code30;
        public static final IdPair LOG = code50;
        /** Closes a channel's exchange; the dispatcher builds it per channel (IdPair.of). */
        public static final IdPair CLOSE = code100;
        /** State notices: accepted without an answer. */
        public static final IdPair IGNORED = code150;
        /** The final answer, here carrying a failure. */
        public static final IdPair FAILURE = code200;

        // The comprehensive set for Level 0
        public static final Set<IdPair> allCodes = kotlin.collections.SetsKt.setOf(new IdPair[]{
                code10, code20, code30, code50, code110, code100, code150, code200
        });

        @Override
        public final Set<IdPair> getCodes() { return allCodes; }

        @Override
        public final int getRank() { return OFFSET; }
    }
}
