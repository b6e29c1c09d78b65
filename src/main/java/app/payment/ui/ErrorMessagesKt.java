/*
 * Turns payment failures into user-facing text. getFailureMessage is the entry point. If a failure
 * carries a detail value, that value is treated as an acquirer response code and looked up by
 * getAcquirerMessage. Otherwise getErrorMessage maps the numeric failure code, using the category
 * as well, to a string resource, and the failure's own message is used when no mapping exists. The
 * chosen text always gets the failure summary appended in parentheses. isAttestationFailure is a
 * separate category check.
 */
package app.payment.ui;

import android.content.Context;

import failure.Failure;
import failure.FailureCategory;
import failure.FailureDetail;

public final class ErrorMessagesKt {
    /**
     * Maps an acquirer response code name to a localized string. Matching is exact and
     * case-sensitive, so "APPROVED" gets its own text while "approved" falls to the default. Every
     * input yields a string, never null.
     */
    public static final String getAcquirerMessage(Context context, String responseCode) {
        int textRes;
        // A switch on a String throws NullPointerException when responseCode is null, so callers
        // must pass a non-null code.
        switch(responseCode) {
            case "APPROVED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_approved;
                break;
            case "NOT_ACCEPTED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_not_accepted;
                break;
            case "REQUEST_ID":
                textRes = io.renbeza.ui.common.R.string.common_response_code_request_id;
                break;
            case "FAILED_REQUEST":
                textRes = io.renbeza.ui.common.R.string.common_response_code_failed_request;
                break;
            case "FAILED_RESPONSE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_failed_response;
                break;
            case "INVALID_MERCHANT":
                textRes = io.renbeza.ui.common.R.string.common_response_code_invalid_merchant;
                break;
            case "CONFIG_OUTDATED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_config_outdated;
                break;
            case "ISSUER_UNKNOWN":
                textRes = io.renbeza.ui.common.R.string.common_response_code_issuer_unknown;
                break;
            case "PROCESSING_ERROR":
                textRes = io.renbeza.ui.common.R.string.common_response_code_processing_error;
                break;
            case "CAPTURE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_capture;
                break;
            case "TECHNICAL_FAILURE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_technical_failure;
                break;
            case "TRY_AGAIN":
                textRes = io.renbeza.ui.common.R.string.common_response_code_try_again;
                break;
            case "PARTIAL_APPROVAL":
                textRes = io.renbeza.ui.common.R.string.common_response_code_partial_approval;
                break;
            case "CARD_AMOUNT_RECORDED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_card_amount_recorded;
                break;
            case "CARD_UNKNOWN":
                textRes = io.renbeza.ui.common.R.string.common_response_code_card_unknown;
                break;
            case "INVALID_TRX":
                textRes = io.renbeza.ui.common.R.string.common_response_code_invalid_trx;
                break;
            case "WITHDRAWAL_LIMIT":
                textRes = io.renbeza.ui.common.R.string.common_response_code_withdrawal_limit;
                break;
            case "IDENTICAL_PURCHASE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_identical_purchase;
                break;
            case "PURCHASE_INTERRUPTED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_purchase_interrupted;
                break;
            case "ENTER_PASSCODE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_enter_passcode;
                break;
            case "SYSTEM_ERROR":
                textRes = io.renbeza.ui.common.R.string.common_response_code_system_error;
                break;
            case "INVALID_TERMINAL":
                textRes = io.renbeza.ui.common.R.string.common_response_code_invalid_terminal;
                break;
            case "ACCEPT_CURRENCY_CONVERSION":
                textRes = io.renbeza.ui.common.R.string.common_response_code_accept_currency_conversion;
                break;
            case "NO_OVERRIDE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_no_override;
                break;
            case "INCORRECT_CURRENCY":
                textRes = io.renbeza.ui.common.R.string.common_response_code_incorrect_currency;
                break;
            case "DO_NOT_HONOR":
                textRes = io.renbeza.ui.common.R.string.common_response_code_do_not_honor;
                break;
            case "INVALID_CATEGORY_CODE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_invalid_category_code;
                break;
            case "SUSPECTED_FRAUD":
                textRes = io.renbeza.ui.common.R.string.common_response_code_suspected_fraud;
                break;
            case "INVALID_CARD":
                textRes = io.renbeza.ui.common.R.string.common_response_code_invalid_card;
                break;
            case "USE_CHIP_READER":
                textRes = io.renbeza.ui.common.R.string.common_response_code_use_chip_reader;
                break;
            case "PIN_TRIES_EXCEEDED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_pin_tries_exceeded;
                break;
            case "WITHDRAWAL_FREQUENCY_LIMIT":
                textRes = io.renbeza.ui.common.R.string.common_response_code_withdrawal_frequency_limit;
                break;
            case "CARD_EXPIRED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_card_expired;
                break;
            case "RESTRICTED_CARD":
                textRes = io.renbeza.ui.common.R.string.common_response_code_restricted_card;
                break;
            case "INCORRECT_PIN":
                textRes = io.renbeza.ui.common.R.string.common_response_code_incorrect_pin;
                break;
            case "INCORRECT_AMOUNT":
                textRes = io.renbeza.ui.common.R.string.common_response_code_incorrect_amount;
                break;
            case "CARD_LOST":
                textRes = io.renbeza.ui.common.R.string.common_response_code_card_lost;
                break;
            case "LINKED_REFUND_NOT_POSSIBLE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_linked_refund_not_possible;
                break;
            case "STORE_CARD_FAILED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_store_card_failed;
                break;
            case "STORE_CARD_NOT_SUPPORTED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_store_card_not_supported;
                break;
            case "APPROVED_STORE_CARD_FAILED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_approved_store_card_failed;
                break;
            case "APPROVED_STORE_CARD_NOT_SUPPORTED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_approved_store_card_not_supported;
                break;
            case "CARD_ERROR":
                textRes = io.renbeza.ui.common.R.string.common_response_code_card_error;
                break;
            case "BUSY":
                textRes = io.renbeza.ui.common.R.string.common_response_code_busy;
                break;
            case "TIMEOUT":
                textRes = io.renbeza.ui.common.R.string.common_response_code_timeout;
                break;
            case "TRX_NOT_PERMITTED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_trx_not_permitted;
                break;
            case "PIN_LAST_TRY":
                textRes = io.renbeza.ui.common.R.string.common_response_code_pin_last_try;
                break;
            case "REFERRAL":
                textRes = io.renbeza.ui.common.R.string.common_response_code_referral;
                break;
            case "REJECTED":
                textRes = io.renbeza.ui.common.R.string.common_response_code_rejected;
                break;
            case "UNMAPPED_RESPONSE_CODE":
                textRes = io.renbeza.ui.common.R.string.common_response_code_unmapped_response_code;
                break;
            case "ONLINE_PIN":
                textRes = io.renbeza.ui.common.R.string.common_response_code_online_pin;
                break;
            case "INSUFFICIENT_FUNDS":
                textRes = io.renbeza.ui.common.R.string.common_response_code_insufficient_funds;
                break;
            // Any unlisted or misspelled code, including an empty string, gets the generic
            // transaction-failed text rather than an error.
            default:
                textRes = io.renbeza.ui.common.R.string.common_error_transaction_failed;
        }

        String message = context.getString(textRes);
        // Kotlin runtime check that throws if getString returned null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getAcquirerMessage");
        return message;
    }

    /**
     * Maps a numeric failure code to a localized string resource and returns null when the code
     * has no mapping. The category is consulted only for code 900.
     */
    public static final String getErrorMessage(Context context, int errorCode, FailureCategory errorCategory) {
        // Remains null on every path, so an unmapped code returns null and the caller must supply
        // its own text.
        String fallback = null;
        Integer textRes;
        switch(errorCode) {
            // Several codes share one message. For example 120, 10200 and 10300 all give the
            // locked text, and 110 and 12501 both give the not-ready text.
            case 120:
            case 10200:
            case 10300:
                textRes = io.renbeza.ui.common.R.string.alert__renbeza_locked;
                break;
            case 110:
            case 12501:
                textRes = io.renbeza.ui.common.R.string.transaction_error_not_ready;
                break;
            case 350:
                textRes = io.renbeza.ui.common.R.string.common_error_internal;
                break;
            case 500:
                textRes = io.renbeza.ui.common.R.string.common_error_no_connection;
                break;
            case 510:
                textRes = io.renbeza.ui.common.R.string.common_error_generic;
                break;
            case 520:
                textRes = io.renbeza.ui.common.R.string.common_error_nfc;
                break;
            case 600:
                textRes = io.renbeza.ui.common.R.string.common_error_timeout;
                break;
            case 900:
                // Code 900 depends on the category. With TRANSACTION it gives the
                // transaction-cancelled text; with any other category, including null, it gives
                // the plain cancelled label.
                textRes = errorCategory == FailureCategory.TRANSACTION ? io.renbeza.ui.common.R.string.common_error_transaction_cancelled : io.renbeza.ui.common.R.string.common_cancelled_label;
                break;
            case 1000:
                textRes = io.renbeza.ui.common.R.string.common_error_attestation;
                break;
            case 1100:
                textRes = io.renbeza.ui.common.R.string.common_error_device_model;
                break;
            case 1110:
                textRes = io.renbeza.ui.common.R.string.common_error_device_os;
                break;
            case 1120:
                textRes = io.renbeza.ui.common.R.string.common_error_device_patch;
                break;
            case 1130:
                textRes = io.renbeza.ui.common.R.string.common_error_platform;
                break;
            case 1140:
                textRes = io.renbeza.ui.common.R.string.common_error_abortions;
                break;
            case 1150:
                textRes = io.renbeza.ui.common.R.string.common_error_dev_tools;
                break;
            case 1160:
                textRes = io.renbeza.ui.common.R.string.common_error_install;
                break;
            case 1170:
                textRes = io.renbeza.ui.common.R.string.common_error_connectivity;
                break;
            case 2000:
                textRes = io.renbeza.ui.common.R.string.common_error_device_blocked;
                break;
            case 2100:
                textRes = io.renbeza.ui.common.R.string.common_error_device_rejected;
                break;
            case 10000:
            case 10100:
            case 10500:
                textRes = io.renbeza.ui.common.R.string.login_error;
                break;
            case 10110:
                textRes = io.renbeza.ui.common.R.string.login_error_try_again;
                break;
            case 11000:
            case 11500:
                textRes = io.renbeza.ui.common.R.string.config_error_failure;
                break;
            case 11100:
                textRes = io.renbeza.ui.common.R.string.config_error_unauthorized;
                break;
            case 11200:
                textRes = io.renbeza.ui.common.R.string.config_error_invalid_store;
                break;
            case 11300:
                textRes = io.renbeza.ui.common.R.string.config_error_pin;
                break;
            case 11310:
                textRes = io.renbeza.ui.common.R.string.config_error_pin_exceeded;
                break;
            case 11400:
                textRes = io.renbeza.ui.common.R.string.config_error_no_available_terminal;
                break;
            case 12000:
                textRes = io.renbeza.ui.common.R.string.common_error_transaction_failed;
                break;
            case 12100:
                textRes = io.renbeza.ui.common.R.string.transaction_error_unauthorized;
                break;
            case 12200:
                textRes = io.renbeza.ui.common.R.string.transaction_error_kernel;
                break;
            case 12300:
                textRes = io.renbeza.ui.common.R.string.transaction_error_pending;
                break;
            case 12500:
                textRes = io.renbeza.ui.common.R.string.common_error_transaction_declined;
                break;
            case 13000:
                textRes = io.renbeza.ui.common.R.string.common_error_pin;
                break;
            case 101:
                textRes = io.renbeza.ui.common.R.string.common_error_privileges;
                break;
            // Unlisted codes, such as 0 or a negative value, leave textRes null.
            default:
                textRes = null;
                break;
        }

        // Looks up the resource only when a mapping was found, so an unmapped code returns the
        // null fallback instead of throwing.
        return textRes != null ? context.getString(textRes) : fallback;
    }

    /**
     * Builds the text shown for a failure. An acquirer detail value takes precedence over the
     * numeric code. Failing that, the code mapping is used, and then the failure's own message.
     * Context and failure must be non-null, or the Kotlin checks throw.
     */
    public static final String getFailureMessage(Context context, Failure failure) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failure, "failure");
        String message;
        FailureDetail detail = failure.getDetail();
        Object value;
        // A missing detail and a detail whose value is null are treated alike: both lead to the
        // code-based lookup.
        if (detail != null) {
            value = detail.getValue();
        } else {
            value = null;
        }

        // A detail value wins even when the code has a mapping. For a failure with detail value
        // CARD_EXPIRED and code 600, the result is the card-expired text, not the timeout text.
        if (value != null) {
            // toString lets a non-String detail value be matched by its text form.
            message = getAcquirerMessage(context, value.toString());
        } else {
            message = getErrorMessage(context, failure.getCode(), failure.getCategory());
            // Falls back to the failure's own message when the code has no mapping.
            if (message == null) {
                message = failure.getMessage();
            }
        }

        // For example, a mapped timeout text with summary S becomes the timeout text, a newline,
        // then "(S)". A null message or summary is written as the text "null" by string
        // concatenation.
        return message + "\n(" + failure.getSummary() + ")";
    }

    /**
     * True only for the ATTESTATION category; the failure code is not consulted.
     */
    public static final boolean isAttestationFailure(Failure fail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fail, "<this>");
        return fail.getCategory() == FailureCategory.ATTESTATION;
    }
}
