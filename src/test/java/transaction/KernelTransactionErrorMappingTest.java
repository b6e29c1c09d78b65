package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import api.ApiErrorException;
import api.ErrorInfo;
import app.error.AppError;
import app.tag.Tag2;
import failure.FailureCategory;
import org.junit.Test;

/**
 * The card host turns a backend error of a payment call into the app error the payment fails
 * with: a server error (500) keeps its own error, two known backend codes get their app codes,
 * every other becomes 12500; the severity becomes the detailed code.
 */
public class KernelTransactionErrorMappingTest {

    private static ApiErrorException backendError(long code, AppError response) {
        ErrorInfo info = new ErrorInfo() {
            @Override public int getErrorType() { return 0; }
            @Override public long getCode() { return code; }
            @Override public String getMessage() { return "backend says " + code; }
            @Override public Tag2 getTag() { return null; }
            @Override public int getSeverity() { return 7; }
        };
        return new ApiErrorException(info, "failed", response);
    }

    private static AppError appError(int code) {
        return new AppError(null, null, FailureCategory.BACKEND, code, null, 0, null, "e" + code, null, null, null, null, 15843);
    }

    @Test
    public void backendCodesMapToAppCodes() {
        KernelTransaction host = new KernelTransaction(null);

        AppError serverError = appError(500);
        assertSame(serverError, host.mapError(backendError(4002002L, serverError)));

        AppError declined = host.mapError(backendError(4002002L, appError(400)));
        assertEquals(320, declined.getCode());
        assertEquals(FailureCategory.BACKEND, declined.getCategory());
        assertEquals(Integer.valueOf(7), declined.getDetailedCode());
        assertEquals("backend says 4002002", declined.getMessage());

        assertEquals(12000, host.mapError(backendError(4042101L, appError(404))).getCode());
        assertEquals(12500, host.mapError(backendError(4002003L, appError(400))).getCode());
        assertEquals(12500, host.mapError(backendError(4042101L + 1, null)).getCode());
    }
}
