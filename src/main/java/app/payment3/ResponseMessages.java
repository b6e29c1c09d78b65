/*
 * Builds, once when the class loads, a read-only lookup from fixed integer codes to R.string
 * resource ids whose names all begin with common_response_code. The static initializer creates one
 * kotlin Pair per code and passes all sixty to MapsKt.mapOf, which fills the public messages
 * field; nothing else in the class reads or changes it.
 */
package app.payment3;

import io.renbeza.sdk.R;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Has only the static field and its initializer, so it is used without creating instances.
 */
public final class ResponseMessages {
    /**
     * A lookup with Map.get returns null for an unknown code rather than a default resource, so
     * the caller must handle a missing message.
     */
    public static final Map<Integer, Integer> messages;

    static {
        // Some keys go through Integer.valueOf and others are autoboxed; both produce an equal
        // Integer, so the map treats them alike.
        kotlin.Pair<Integer, Integer> pair = new kotlin.Pair<>(Integer.valueOf(1327629389), Integer.valueOf((int) R.string.common_response_code_accept_currency_conversion));
        kotlin.Pair<Integer, Integer> pair2 = new kotlin.Pair<>(1967871671, Integer.valueOf((int) R.string.common_response_code_approved));
        kotlin.Pair<Integer, Integer> pair3 = new kotlin.Pair<>(1371439065, Integer.valueOf((int) R.string.common_response_code_approved_store_card_not_supported));
        // Keys may be negative; each distinct int, sign included, is its own key.
        kotlin.Pair<Integer, Integer> pair4 = new kotlin.Pair<>(-1609341370, Integer.valueOf((int) R.string.common_response_code_approved_store_card_failed));
        kotlin.Pair<Integer, Integer> pair5 = new kotlin.Pair<>(2001870645, Integer.valueOf((int) R.string.common_response_code_autoreversal_pending));
        kotlin.Pair<Integer, Integer> pair6 = new kotlin.Pair<>(2050553, Integer.valueOf((int) R.string.common_response_code_busy));
        kotlin.Pair<Integer, Integer> pair7 = new kotlin.Pair<>(Integer.valueOf(-501332726), Integer.valueOf((int) R.string.common_response_code_do_not_honor));
        kotlin.Pair<Integer, Integer> pair8 = new kotlin.Pair<>(Integer.valueOf(1270567718), Integer.valueOf((int) R.string.common_response_code_capture));
        kotlin.Pair<Integer, Integer> pair9 = new kotlin.Pair<>(Integer.valueOf(1671336328), Integer.valueOf((int) R.string.common_response_code_card_amount_recorded));
        kotlin.Pair<Integer, Integer> pair10 = new kotlin.Pair<>(-594199338, Integer.valueOf((int) R.string.common_response_code_card_expired));
        kotlin.Pair<Integer, Integer> pair11 = new kotlin.Pair<>(-1913641991, Integer.valueOf((int) R.string.common_response_code_card_error));
        kotlin.Pair<Integer, Integer> pair12 = new kotlin.Pair<>(-1724092685, Integer.valueOf((int) R.string.common_response_code_card_lost));
        kotlin.Pair<Integer, Integer> pair13 = new kotlin.Pair<>(Integer.valueOf(430195195), Integer.valueOf((int) R.string.common_response_code_card_unknown));
        kotlin.Pair<Integer, Integer> pair14 = new kotlin.Pair<>(Integer.valueOf(1803185221), Integer.valueOf((int) R.string.common_response_code_config_outdated));
        kotlin.Pair<Integer, Integer> pair15 = new kotlin.Pair<>(1350822958, Integer.valueOf((int) R.string.common_response_code_declined));
        kotlin.Pair<Integer, Integer> pair16 = new kotlin.Pair<>(-256654555, Integer.valueOf((int) R.string.common_response_code_enter_passcode));
        kotlin.Pair<Integer, Integer> pair17 = new kotlin.Pair<>(-367386515, Integer.valueOf((int) R.string.common_response_code_failed_request));
        kotlin.Pair<Integer, Integer> pair18 = new kotlin.Pair<>(1548853763, Integer.valueOf((int) R.string.common_response_code_failed_response));
        kotlin.Pair<Integer, Integer> pair19 = new kotlin.Pair<>(-1151858325, Integer.valueOf((int) R.string.common_response_code_identical_purchase));
        kotlin.Pair<Integer, Integer> pair20 = new kotlin.Pair<>(Integer.valueOf(1667902034), Integer.valueOf((int) R.string.common_response_code_incorrect_amount));
        kotlin.Pair<Integer, Integer> pair21 = new kotlin.Pair<>(-1385353333, Integer.valueOf((int) R.string.common_response_code_incorrect_currency));
        kotlin.Pair<Integer, Integer> pair22 = new kotlin.Pair<>(Integer.valueOf(-351913278), Integer.valueOf((int) R.string.common_response_code_incorrect_input_value));
        kotlin.Pair<Integer, Integer> pair23 = new kotlin.Pair<>(859611579, Integer.valueOf((int) R.string.common_response_code_incorrect_pin));
        kotlin.Pair<Integer, Integer> pair24 = new kotlin.Pair<>(Integer.valueOf(86317810), Integer.valueOf((int) R.string.common_response_code_insufficient_funds));
        kotlin.Pair<Integer, Integer> pair25 = new kotlin.Pair<>(Integer.valueOf(-1421427592), Integer.valueOf((int) R.string.common_response_code_invalid_card));
        kotlin.Pair<Integer, Integer> pair26 = new kotlin.Pair<>(-277025754, Integer.valueOf((int) R.string.common_response_code_invalid_category_code));
        kotlin.Pair<Integer, Integer> pair27 = new kotlin.Pair<>(Integer.valueOf(-627306704), Integer.valueOf((int) R.string.common_response_code_invalid_merchant));
        kotlin.Pair<Integer, Integer> pair28 = new kotlin.Pair<>(-1303259164, Integer.valueOf((int) R.string.common_response_code_invalid_terminal));
        kotlin.Pair<Integer, Integer> pair29 = new kotlin.Pair<>(1201090354, Integer.valueOf((int) R.string.common_response_code_invalid_trx));
        kotlin.Pair<Integer, Integer> pair30 = new kotlin.Pair<>(-1487307612, Integer.valueOf((int) R.string.common_response_code_issuer_unknown));
        kotlin.Pair<Integer, Integer> pair31 = new kotlin.Pair<>(-651997250, Integer.valueOf((int) R.string.common_response_code_linked_refund_not_possible));
        kotlin.Pair<Integer, Integer> pair32 = new kotlin.Pair<>(-646680151, Integer.valueOf((int) R.string.common_response_code_loyalty_not_supported));
        kotlin.Pair<Integer, Integer> pair33 = new kotlin.Pair<>(-754945757, Integer.valueOf((int) R.string.common_response_code_no_acquirer_connection));
        kotlin.Pair<Integer, Integer> pair34 = new kotlin.Pair<>(Integer.valueOf(335191178), Integer.valueOf((int) R.string.common_response_code_no_override));
        kotlin.Pair<Integer, Integer> pair35 = new kotlin.Pair<>(Integer.valueOf(652635059), Integer.valueOf((int) R.string.common_response_code_not_accepted));
        kotlin.Pair<Integer, Integer> pair36 = new kotlin.Pair<>(Integer.valueOf(-830629437), Integer.valueOf((int) R.string.common_response_code_offline));
        kotlin.Pair<Integer, Integer> pair37 = new kotlin.Pair<>(85372297, Integer.valueOf((int) R.string.common_response_code_online_pin));
        kotlin.Pair<Integer, Integer> pair38 = new kotlin.Pair<>(Integer.valueOf(-359944351), Integer.valueOf((int) R.string.common_response_code_partial_approval));
        kotlin.Pair<Integer, Integer> pair39 = new kotlin.Pair<>(675091452, Integer.valueOf((int) R.string.common_response_code_pin_last_try));
        kotlin.Pair<Integer, Integer> pair40 = new kotlin.Pair<>(893080931, Integer.valueOf((int) R.string.common_response_code_pin_tries_exceeded));
        kotlin.Pair<Integer, Integer> pair41 = new kotlin.Pair<>(846822844, Integer.valueOf((int) R.string.common_response_code_processing_error));
        kotlin.Pair<Integer, Integer> pair42 = new kotlin.Pair<>(1819515876, Integer.valueOf((int) R.string.common_response_code_purchase_interrupted));
        kotlin.Pair<Integer, Integer> pair43 = new kotlin.Pair<>(-353053861, Integer.valueOf((int) R.string.common_response_code_refer_acquirer));
        kotlin.Pair<Integer, Integer> pair44 = new kotlin.Pair<>(60058525, Integer.valueOf((int) R.string.common_response_code_referral));
        kotlin.Pair<Integer, Integer> pair45 = new kotlin.Pair<>(174130302, Integer.valueOf((int) R.string.common_response_code_rejected));
        kotlin.Pair<Integer, Integer> pair46 = new kotlin.Pair<>(522233067, Integer.valueOf((int) R.string.common_response_code_request_id));
        kotlin.Pair<Integer, Integer> pair47 = new kotlin.Pair<>(2101655668, Integer.valueOf((int) R.string.common_response_code_restricted_card));
        kotlin.Pair<Integer, Integer> pair48 = new kotlin.Pair<>(-331595066, Integer.valueOf((int) R.string.common_response_code_security_violation));
        kotlin.Pair<Integer, Integer> pair49 = new kotlin.Pair<>(1786124113, Integer.valueOf((int) R.string.common_response_code_store_card_not_supported));
        kotlin.Pair<Integer, Integer> pair50 = new kotlin.Pair<>(-1815951922, Integer.valueOf((int) R.string.common_response_code_store_card_failed));
        kotlin.Pair<Integer, Integer> pair51 = new kotlin.Pair<>(1192054395, Integer.valueOf((int) R.string.common_response_code_suspected_fraud));
        kotlin.Pair<Integer, Integer> pair52 = new kotlin.Pair<>(-1419836456, Integer.valueOf((int) R.string.common_response_code_system_error));
        kotlin.Pair<Integer, Integer> pair53 = new kotlin.Pair<>(Integer.valueOf(-1512561048), Integer.valueOf((int) R.string.common_response_code_technical_failure));
        kotlin.Pair<Integer, Integer> pair54 = new kotlin.Pair<>(-595928767, Integer.valueOf((int) R.string.common_response_code_timeout));
        kotlin.Pair<Integer, Integer> pair55 = new kotlin.Pair<>(-912393849, Integer.valueOf((int) R.string.common_response_code_trx_not_permitted));
        kotlin.Pair<Integer, Integer> pair56 = new kotlin.Pair<>(-160365668, Integer.valueOf((int) R.string.common_response_code_try_again));
        // This resource is an ordinary entry under its own key; the map does not fall back to it
        // for codes it lacks.
        kotlin.Pair<Integer, Integer> pair57 = new kotlin.Pair<>(Integer.valueOf(-1561342408), Integer.valueOf((int) R.string.common_response_code_unmapped_response_code));
        kotlin.Pair<Integer, Integer> pair58 = new kotlin.Pair<>(-794012354, Integer.valueOf((int) R.string.common_response_code_use_chip_reader));
        kotlin.Pair<Integer, Integer> pair59 = new kotlin.Pair<>(Integer.valueOf(1035936590), Integer.valueOf((int) R.string.common_response_code_withdrawal_frequency_limit));
        // The last pair is built inline rather than in a local. mapOf with several pairs returns a
        // read-only map that keeps the order given here, and if two pairs shared a key, the later
        // one would replace the earlier.
        messages = MapsKt.mapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, pair14, pair15, pair16, pair17, pair18, pair19, pair20, pair21, pair22, pair23, pair24, pair25, pair26, pair27, pair28, pair29, pair30, pair31, pair32, pair33, pair34, pair35, pair36, pair37, pair38, pair39, pair40, pair41, pair42, pair43, pair44, pair45, pair46, pair47, pair48, pair49, pair50, pair51, pair52, pair53, pair54, pair55, pair56, pair57, pair58, pair59, new kotlin.Pair<>(1527776145, Integer.valueOf((int) R.string.common_response_code_withdrawal_limit)));
    }
}
