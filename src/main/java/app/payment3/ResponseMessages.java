package app.payment3;

import io.renbeza.sdk.R;

import java.util.Map;

import tg.ValuePair;
import ug.MapPairsKt;

/**
 * Static lookup from integer response codes to their message string resources.
 */
public final class ResponseMessages {
    /**
     * Built once in the static initializer. A code with no entry yields null from get, so callers
     * need their own fallback.
     */
    public static final Map<Integer, Integer> messages;

    static {
        // Some keys are boxed with Integer.valueOf and others by autoboxing. Both give the same
        // Integer, so either form works for a new entry.
        ValuePair<Integer, Integer> pair = new ValuePair<>(Integer.valueOf(1327629389), Integer.valueOf((int) R.string.common_response_code_accept_currency_conversion));
        ValuePair<Integer, Integer> pair2 = new ValuePair<>(1967871671, Integer.valueOf((int) R.string.common_response_code_approved));
        ValuePair<Integer, Integer> pair3 = new ValuePair<>(1371439065, Integer.valueOf((int) R.string.common_response_code_approved_store_card_not_supported));
        ValuePair<Integer, Integer> pair4 = new ValuePair<>(-1609341370, Integer.valueOf((int) R.string.common_response_code_approved_store_card_failed));
        ValuePair<Integer, Integer> pair5 = new ValuePair<>(2001870645, Integer.valueOf((int) R.string.common_response_code_autoreversal_pending));
        ValuePair<Integer, Integer> pair6 = new ValuePair<>(2050553, Integer.valueOf((int) R.string.common_response_code_busy));
        ValuePair<Integer, Integer> pair7 = new ValuePair<>(Integer.valueOf(-501332726), Integer.valueOf((int) R.string.common_response_code_do_not_honor));
        ValuePair<Integer, Integer> pair8 = new ValuePair<>(Integer.valueOf(1270567718), Integer.valueOf((int) R.string.common_response_code_capture));
        ValuePair<Integer, Integer> pair9 = new ValuePair<>(Integer.valueOf(1671336328), Integer.valueOf((int) R.string.common_response_code_card_amount_recorded));
        ValuePair<Integer, Integer> pair10 = new ValuePair<>(-594199338, Integer.valueOf((int) R.string.common_response_code_card_expired));
        ValuePair<Integer, Integer> pair11 = new ValuePair<>(-1913641991, Integer.valueOf((int) R.string.common_response_code_card_error));
        ValuePair<Integer, Integer> pair12 = new ValuePair<>(-1724092685, Integer.valueOf((int) R.string.common_response_code_card_lost));
        ValuePair<Integer, Integer> pair13 = new ValuePair<>(Integer.valueOf(430195195), Integer.valueOf((int) R.string.common_response_code_card_unknown));
        ValuePair<Integer, Integer> pair14 = new ValuePair<>(Integer.valueOf(1803185221), Integer.valueOf((int) R.string.common_response_code_config_outdated));
        ValuePair<Integer, Integer> pair15 = new ValuePair<>(1350822958, Integer.valueOf((int) R.string.common_response_code_declined));
        ValuePair<Integer, Integer> pair16 = new ValuePair<>(-256654555, Integer.valueOf((int) R.string.common_response_code_enter_passcode));
        ValuePair<Integer, Integer> pair17 = new ValuePair<>(-367386515, Integer.valueOf((int) R.string.common_response_code_failed_request));
        ValuePair<Integer, Integer> pair18 = new ValuePair<>(1548853763, Integer.valueOf((int) R.string.common_response_code_failed_response));
        ValuePair<Integer, Integer> pair19 = new ValuePair<>(-1151858325, Integer.valueOf((int) R.string.common_response_code_identical_purchase));
        ValuePair<Integer, Integer> pair20 = new ValuePair<>(Integer.valueOf(1667902034), Integer.valueOf((int) R.string.common_response_code_incorrect_amount));
        ValuePair<Integer, Integer> pair21 = new ValuePair<>(-1385353333, Integer.valueOf((int) R.string.common_response_code_incorrect_currency));
        ValuePair<Integer, Integer> pair22 = new ValuePair<>(Integer.valueOf(-351913278), Integer.valueOf((int) R.string.common_response_code_incorrect_input_value));
        ValuePair<Integer, Integer> pair23 = new ValuePair<>(859611579, Integer.valueOf((int) R.string.common_response_code_incorrect_pin));
        ValuePair<Integer, Integer> pair24 = new ValuePair<>(Integer.valueOf(86317810), Integer.valueOf((int) R.string.common_response_code_insufficient_funds));
        ValuePair<Integer, Integer> pair25 = new ValuePair<>(Integer.valueOf(-1421427592), Integer.valueOf((int) R.string.common_response_code_invalid_card));
        ValuePair<Integer, Integer> pair26 = new ValuePair<>(-277025754, Integer.valueOf((int) R.string.common_response_code_invalid_category_code));
        ValuePair<Integer, Integer> pair27 = new ValuePair<>(Integer.valueOf(-627306704), Integer.valueOf((int) R.string.common_response_code_invalid_merchant));
        ValuePair<Integer, Integer> pair28 = new ValuePair<>(-1303259164, Integer.valueOf((int) R.string.common_response_code_invalid_terminal));
        ValuePair<Integer, Integer> pair29 = new ValuePair<>(1201090354, Integer.valueOf((int) R.string.common_response_code_invalid_trx));
        ValuePair<Integer, Integer> pair30 = new ValuePair<>(-1487307612, Integer.valueOf((int) R.string.common_response_code_issuer_unknown));
        ValuePair<Integer, Integer> pair31 = new ValuePair<>(-651997250, Integer.valueOf((int) R.string.common_response_code_linked_refund_not_possible));
        ValuePair<Integer, Integer> pair32 = new ValuePair<>(-646680151, Integer.valueOf((int) R.string.common_response_code_loyalty_not_supported));
        ValuePair<Integer, Integer> pair33 = new ValuePair<>(-754945757, Integer.valueOf((int) R.string.common_response_code_no_acquirer_connection));
        ValuePair<Integer, Integer> pair34 = new ValuePair<>(Integer.valueOf(335191178), Integer.valueOf((int) R.string.common_response_code_no_override));
        ValuePair<Integer, Integer> pair35 = new ValuePair<>(Integer.valueOf(652635059), Integer.valueOf((int) R.string.common_response_code_not_accepted));
        ValuePair<Integer, Integer> pair36 = new ValuePair<>(Integer.valueOf(-830629437), Integer.valueOf((int) R.string.common_response_code_offline));
        ValuePair<Integer, Integer> pair37 = new ValuePair<>(85372297, Integer.valueOf((int) R.string.common_response_code_online_pin));
        ValuePair<Integer, Integer> pair38 = new ValuePair<>(Integer.valueOf(-359944351), Integer.valueOf((int) R.string.common_response_code_partial_approval));
        ValuePair<Integer, Integer> pair39 = new ValuePair<>(675091452, Integer.valueOf((int) R.string.common_response_code_pin_last_try));
        ValuePair<Integer, Integer> pair40 = new ValuePair<>(893080931, Integer.valueOf((int) R.string.common_response_code_pin_tries_exceeded));
        ValuePair<Integer, Integer> pair41 = new ValuePair<>(846822844, Integer.valueOf((int) R.string.common_response_code_processing_error));
        ValuePair<Integer, Integer> pair42 = new ValuePair<>(1819515876, Integer.valueOf((int) R.string.common_response_code_purchase_interrupted));
        ValuePair<Integer, Integer> pair43 = new ValuePair<>(-353053861, Integer.valueOf((int) R.string.common_response_code_refer_acquirer));
        ValuePair<Integer, Integer> pair44 = new ValuePair<>(60058525, Integer.valueOf((int) R.string.common_response_code_referral));
        ValuePair<Integer, Integer> pair45 = new ValuePair<>(174130302, Integer.valueOf((int) R.string.common_response_code_rejected));
        ValuePair<Integer, Integer> pair46 = new ValuePair<>(522233067, Integer.valueOf((int) R.string.common_response_code_request_id));
        ValuePair<Integer, Integer> pair47 = new ValuePair<>(2101655668, Integer.valueOf((int) R.string.common_response_code_restricted_card));
        ValuePair<Integer, Integer> pair48 = new ValuePair<>(-331595066, Integer.valueOf((int) R.string.common_response_code_security_violation));
        ValuePair<Integer, Integer> pair49 = new ValuePair<>(1786124113, Integer.valueOf((int) R.string.common_response_code_store_card_not_supported));
        ValuePair<Integer, Integer> pair50 = new ValuePair<>(-1815951922, Integer.valueOf((int) R.string.common_response_code_store_card_failed));
        ValuePair<Integer, Integer> pair51 = new ValuePair<>(1192054395, Integer.valueOf((int) R.string.common_response_code_suspected_fraud));
        ValuePair<Integer, Integer> pair52 = new ValuePair<>(-1419836456, Integer.valueOf((int) R.string.common_response_code_system_error));
        ValuePair<Integer, Integer> pair53 = new ValuePair<>(Integer.valueOf(-1512561048), Integer.valueOf((int) R.string.common_response_code_technical_failure));
        ValuePair<Integer, Integer> pair54 = new ValuePair<>(-595928767, Integer.valueOf((int) R.string.common_response_code_timeout));
        ValuePair<Integer, Integer> pair55 = new ValuePair<>(-912393849, Integer.valueOf((int) R.string.common_response_code_trx_not_permitted));
        ValuePair<Integer, Integer> pair56 = new ValuePair<>(-160365668, Integer.valueOf((int) R.string.common_response_code_try_again));
        // This is an ordinary entry. A lookup for an unknown code does not fall back to it on its
        // own; a caller has to pick it explicitly.
        ValuePair<Integer, Integer> pair57 = new ValuePair<>(Integer.valueOf(-1561342408), Integer.valueOf((int) R.string.common_response_code_unmapped_response_code));
        ValuePair<Integer, Integer> pair58 = new ValuePair<>(-794012354, Integer.valueOf((int) R.string.common_response_code_use_chip_reader));
        ValuePair<Integer, Integer> pair59 = new ValuePair<>(Integer.valueOf(1035936590), Integer.valueOf((int) R.string.common_response_code_withdrawal_frequency_limit));
        // The final pair is built inline. A new pair takes effect only once it appears in this
        // argument list. Keys must be distinct, since the map keeps a single message per code.
        messages = MapPairsKt.mapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, pair14, pair15, pair16, pair17, pair18, pair19, pair20, pair21, pair22, pair23, pair24, pair25, pair26, pair27, pair28, pair29, pair30, pair31, pair32, pair33, pair34, pair35, pair36, pair37, pair38, pair39, pair40, pair41, pair42, pair43, pair44, pair45, pair46, pair47, pair48, pair49, pair50, pair51, pair52, pair53, pair54, pair55, pair56, pair57, pair58, pair59, new ValuePair<>(1527776145, Integer.valueOf((int) R.string.common_response_code_withdrawal_limit)));
    }
}
