/*
 * Checks that TransactionResult2 turns a native result's integer codes into TransactionResult and
 * ErrorCode values, falling back to UNKNOWN constants for codes it does not know. It also checks
 * that the PAN is masked in its text and that ErrorCode.fromNativeError maps NativeError values.
 */
package nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.renbeza.kernelwrapper.TransactionResultNative;

import org.junit.Test;

public class TransactionResult2Test {

    @Test
    public void nativeResultCodesMapToOutcomeAndErrorWithUnknownCodesFallingBack() {
        // One native object is reused. Its codes are changed before the second conversion.
        TransactionResultNative trn = new TransactionResultNative();
        // Outcome 1 becomes GO_ONLINE and error 4 becomes TIMEOUT, as asserted below.
        trn.outcomeCode = 1;
        trn.errorCode = 4;
        trn.pseudoPan = "5413330089020011";

        TransactionResult2 result = new TransactionResult2(trn);

        assertEquals(TransactionResult.GO_ONLINE, result.outcome);
        assertEquals(ErrorCode.TIMEOUT, result.errorCode);
        assertNull(result.nfcErrorCondition);
        // The PAN is masked between the first six and the last four digits.
        assertTrue(result.toString().contains("pseudoPan='541333******0011'"));

        // Neither 42 nor 8 is a known code, so both fall back.
        trn.outcomeCode = 42;
        trn.errorCode = 8;
        TransactionResult2 unknown = new TransactionResult2(trn);
        assertEquals(TransactionResult.UNKNOWN, unknown.outcome);
        assertEquals(ErrorCode.UNKNOWN_ERROR, unknown.errorCode);
    }

    @Test
    public void nativeErrorsMapAbove176() {
        // Each native error maps to its own NATIVE_ERROR constant.
        assertEquals(ErrorCode.NATIVE_ERROR_NONE, ErrorCode.fromNativeError(NativeError.None));
        assertEquals(ErrorCode.NATIVE_ERROR_NOT_ALLOWED, ErrorCode.fromNativeError(NativeError.NotAllowed));
    }
}
