/*
 * Static checks over an NFC kernel result. They decide whether card data was read, whether to
 * retry, whether the outcome is complete or offline, and how to describe the result or map it to a
 * hex error code. A null result is handled as having no outcome. shouldRetryTransaction builds on
 * isCardDataComplete and describeResult builds on isOfflineOutcome, while isSuccessful and
 * shouldRetry only delegate.
 */
package transaction;

import kotlin.text.CharsKt;
import nfc.ErrorCode;
import nfc.NfcError;
import nfc.TransactionResult;
import nfc.TransactionResult2;

public final class ResultClassifier {
  /** The when-mapping of the store-card option for the create request (1 NO, 2 YES, 3 YES_OR_CANCEL). */
  public static final class SwitchMaps {
    /**
     * StoreCard constants not listed below keep the value 0.
     */
    public static final int[] storeCardMap;

    static {
      int[] map = new int[app.callback.StoreCard.values().length];
      map[app.callback.StoreCard.STORE_CARD_NO.ordinal()] = 1;
      map[app.callback.StoreCard.STORE_CARD_YES.ordinal()] = 2;
      map[app.callback.StoreCard.STORE_CARD_YES_OR_CANCEL.ordinal()] = 3;
      storeCardMap = map;
    }

    private SwitchMaps() {
    }
  }

  /**
   * Returns true for CARD_ERROR, USE_OTHER_CARD, CONDITIONS_NOT_SATISFIED, USE_CONTACT_CHIP,
   * NO_CANDIDATES and NO_RESPONSE. SEE_PHONE counts only with ENCRYPTED_CARD_DATA, and every other
   * or null outcome is false.
   */
  public static final boolean isCardDataComplete(TransactionResult2 result) {
    TransactionResult outcome;
    if (result != null) {
      outcome = result.outcome;
    }
    else {
      outcome = null;
    }
    if (outcome == null) {
      return false;
    }
    switch (outcome) {
      case SEE_PHONE:
        if (result.errorCode == ErrorCode.ENCRYPTED_CARD_DATA) {
          break;
        }
        return false;
      case CARD_ERROR:
      case USE_OTHER_CARD:
      case CONDITIONS_NOT_SATISFIED:
      case USE_CONTACT_CHIP:
      case NO_CANDIDATES:
      case NO_RESPONSE:
        break;
      default:
        return false;
    }
    return true;
  }

  /**
   * A result qualifies in any of these cases: card data is complete; the outcome is SEE_PHONE or
   * AID_LIST_READ_OK; the error is NO_AIDS_FOUND or UNSUPPORTED_CARD; or an NFC condition other
   * than the six listed below is set. ENCRYPTED_CARD_DATA with another outcome does not qualify,
   * and neither does a missing NFC condition.
   */
  public static final boolean shouldRetryTransaction(TransactionResult2 result, Transaction2 txn) {
    boolean z = false;
    if (result == null) {
      return false;
    }
    int noRetry;
    if (!ResultClassifier.isCardDataComplete(result)) {
      TransactionResult outcome = result.outcome;
      if ((outcome != TransactionResult.SEE_PHONE && outcome != TransactionResult.AID_LIST_READ_OK ? 0 : 1) == 0) {
        ErrorCode error = result.errorCode;
        if (error != ErrorCode.ENCRYPTED_CARD_DATA) {
          if (error == ErrorCode.NO_AIDS_FOUND || error == ErrorCode.UNSUPPORTED_CARD) {
            noRetry = 1;
          }
          else {
            NfcError nfcError = result.nfcErrorCondition;
            if (nfcError == null) {
              noRetry = 0;
            }
            else {
              switch (nfcError) {
                case NONE:
                case NFC_NOT_RESPONDING:
                case NFC_ALREADY_INITIALIZED:
                case NFC_NO_NFC:
                case NFC_NO_ADAPTER:
                case NFC_NOT_ENABLED:
                  noRetry = 0;
                  break;
                default:
                  noRetry = 1;
                  break;
              }
            }
          }
        }
        else {
          noRetry = 0;
        }
      }
      else {
        noRetry = 1;
      }
    }
    else {
      noRetry = 1;
    }
    // A qualifying result is retried only while priority is at most 10 and lastCode is null or at
    // most 2. For example, NO_RESPONSE with priority 5 and lastCode 3 returns false.
    if (noRetry != 0 && txn.priority <= 10) {
      Number number = txn.lastCode;
      if ((number != null && number.intValue() > 2 ? 0 : 1) != 0) {
        z = true;
      }
    }
    return z;
  }

  /**
   * SEE_PHONE counts as complete only with error NONE and a card AID present. OFFLINE_DENIAL
   * counts here but not in isOfflineOutcome.
   */
  public static final boolean isCompletedOutcome(TransactionResult2 result) {
    TransactionResult outcome;
    if (result != null) {
      outcome = result.outcome;
    }
    else {
      outcome = null;
    }
    return outcome == TransactionResult.OFFLINE_APPROVAL
        || outcome == TransactionResult.OFFLINE_DENIAL
        || outcome == TransactionResult.GO_ONLINE
        || outcome == TransactionResult.SEE_PHONE && result.errorCode == ErrorCode.NONE && result.cardAid != null;
  }

  public static final String describeResult(TransactionResult2 result) {
    ErrorCode shown = null;
    if (result != null) {
      TransactionResult outcome = result.outcome;
      if (outcome != null) {
        // A null return therefore means no result, no outcome, or an offline outcome.
        if (ResultClassifier.isOfflineOutcome(result)) {
          return null;
        }
        ErrorCode error = result.errorCode;
        if (error != ErrorCode.NONE) {
          shown = error;
        }
        NfcError nfcError = result.nfcErrorCondition;
        if (nfcError != null) {
          // Error NONE is shown as null. So with an NFC condition present the text is the outcome,
          // ": null-" and the condition, and without one the text is just the outcome.
          return outcome + ": " + shown + "-" + nfcError;
        }
        return shown == null ? String.valueOf(outcome) : outcome + ": " + shown;
      }
    }
    return null;
  }

  public static final String toErrorCode(TransactionResult2 result) {
    String code = null;
    ErrorCode error;
    if (result != null) {
      error = result.errorCode;
    }
    else {
      error = null;
    }
    TransactionResult outcome;
    if (result != null) {
      outcome = result.outcome;
    }
    else {
      outcome = null;
    }
    Integer integer;
    // Checks run in order and the first match wins. COLLISION or INTERRUPTED give 4097 before any
    // outcome is tested, UNSUPPORTED_CARD or NO_CANDIDATES beat CARD_ERROR, and any unmatched
    // error returns null.
    mapping: {
      int i;
      if (error != ErrorCode.COLLISION) {
        if (error == ErrorCode.TIMEOUT) {
          i = 4104;
        } else if (error != ErrorCode.INTERRUPTED) {
          if (error == ErrorCode.UNSUPPORTED_CARD || outcome == TransactionResult.NO_CANDIDATES) {
            i = 4099;
          } else if (outcome == TransactionResult.CARD_ERROR) {
            i = 8194;
          } else if (outcome == TransactionResult.OFFLINE_DENIAL) {
            i = 8193;
          } else if (error == ErrorCode.TRANSACTION_ASSET_FILE_FAILURE) {
            i = 4102;
          } else if (error == ErrorCode.NFC_ERROR) {
            i = 8201;
          } else if (error == ErrorCode.NATIVE_START_ERROR) {
            i = 8200;
          } else if (error == ErrorCode.POLLING) {
            i = 4103;
          } else {
            if (error != ErrorCode.PREPARATION_FAILED) {
              integer = null;
              break mapping;
            }
            i = 8202;
          }
        } else {
          i = 4097;
        }
      } else {
        i = 4097;
      }
      integer = i;
    }
    if (integer != null) {
      int intValue = integer;
      CharsKt.checkRadix(16);
      // Rendered as lowercase hex without padding, so 4104 becomes "1008" and 8202 becomes "200a".
      code = Integer.toString(intValue, 16);
    }
    return code;
  }

  /**
   * Unlike isCompletedOutcome, this includes AID_LIST_READ_OK and excludes OFFLINE_DENIAL. It also
   * accepts SEE_PHONE with a card AID whatever the error code.
   */
  public static final boolean isOfflineOutcome(TransactionResult2 result) {
    TransactionResult outcome;
    if (result != null) {
      outcome = result.outcome;
    }
    else {
      outcome = null;
    }
    return outcome == TransactionResult.OFFLINE_APPROVAL
        || outcome == TransactionResult.AID_LIST_READ_OK
        || outcome == TransactionResult.GO_ONLINE
        || outcome == TransactionResult.SEE_PHONE && result.cardAid != null;
  }

  /**
   * Whether the kernel read succeeded (isOfflineOutcome): the reducer of the kernel result counts
   * these as a successful read (metric knl_result SUCCEEDED, logged at level 4).
   */
  public static final boolean isSuccessful(TransactionResult2 result) {
    return ResultClassifier.isOfflineOutcome(result);
  }

  /** shouldRetryTransaction, under the name the reducer of the kernel result calls it by. */
  public static final boolean shouldRetry(TransactionResult2 result, Transaction2 txn) {
    return ResultClassifier.shouldRetryTransaction(result, txn);
  }
}
