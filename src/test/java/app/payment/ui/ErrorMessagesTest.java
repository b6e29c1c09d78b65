/*
 * Checks the Kotlin error-text helpers against the common UI module's string resources.
 * getErrorMessage maps a numeric code plus an optional failure category to a resource text, or to
 * null. getFailureMessage builds the text for a Failure: a message, then a newline and the
 * failure's summary in parentheses. The private failure helper builds anonymous Failure and
 * FailureDetail stubs that carry only a code, an optional response code, a message and a summary.
 */
package app.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import app.payment2.Tier;
import failure.Failure;
import failure.FailureCategory;
import failure.FailureDetail;
import failure.FailureException;
import io.renbeza.ui.common.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    /**
     * Robolectric's application context resolves the expected strings and is also passed to the
     * helpers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void errorCodesMapToTheirTextAndUnknownCodesToNone() {
        assertEquals(context.getString(R.string.common_error_transaction_cancelled), ErrorMessagesKt.getErrorMessage(context, 900, FailureCategory.TRANSACTION));
        // Only a transaction cancellation reads as such; any other category is a plain cancel.
        assertEquals(context.getString(R.string.common_cancelled_label), ErrorMessagesKt.getErrorMessage(context, 900, FailureCategory.APP));
        // Codes 120 and 10300 give the same text with no category, so several codes share one
        // message; comparing the two calls avoids naming that resource.
        assertEquals(ErrorMessagesKt.getErrorMessage(context, 120, null), ErrorMessagesKt.getErrorMessage(context, 10300, null));
        // Code 4242 has no mapping, so even the TRANSACTION category yields null.
        assertNull(ErrorMessagesKt.getErrorMessage(context, 4242, FailureCategory.TRANSACTION));
    }

    @Test
    public void acquirerResponseCodeWinsOverTheFailureCode() {
        // The summary is appended verbatim, e.g. "…\n(12500/5000)".
        String summary = "12500/5000";
        assertEquals(context.getString(R.string.common_response_code_not_accepted) + "\n(" + summary + ")",
                ErrorMessagesKt.getFailureMessage(context, failure(12500, "NOT_ACCEPTED", "declined", summary)));
        // An unknown response code is a failed transaction, whatever the code says.
        assertEquals(context.getString(R.string.common_error_transaction_failed) + "\n(" + summary + ")",
                ErrorMessagesKt.getFailureMessage(context, failure(500, "SOMETHING_NEW", "x", summary)));
        // Without a response code, an unmapped code shows the failure's own message.
        assertEquals("kernel said no\n(" + summary + ")", ErrorMessagesKt.getFailureMessage(context, failure(4242, null, "kernel said no", summary)));
    }

    private static Failure failure(int code, String responseCode, String message, String summary) {
        // A null response code leaves the failure with no detail at all, which is the case where
        // the failure's own message is shown.
        FailureDetail detail = responseCode == null ? null : new FailureDetail() {
            @Override
            public Object getValue() {
                // The detail's value is the acquirer response code string, such as "NOT_ACCEPTED",
                // which the helper maps before it looks at the failure code.
                return responseCode;
            }

            @Override
            public FailureCategory getCategory() {
                return FailureCategory.TRANSACTION;
            }

            @Override
            public java.util.Locale getLocale() {
                return null;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
        // Only the code, message, detail, summary and TRANSACTION category carry values; every
        // other member returns null.
        return new Failure() {
            @Override public Tier getContext() { return null; }
            @Override public <T> T extract(Class<T> klass) { return null; }
            @Override public FailureCategory getCategory() { return FailureCategory.TRANSACTION; }
            @Override public int getCode() { return code; }
            @Override public Integer getDetailedCode() { return null; }
            @Override public Throwable getError() { return null; }
            @Override public String getId() { return null; }
            @Override public String getMessage() { return message; }
            @Override public FailureDetail getDetail() { return detail; }
            @Override public String getSummary() { return summary; }
            @Override public FailureException getException() { return null; }
            @Override public Void getEmptyValue() { return null; }
            @Override public String getDescription() { return null; }
        };
    }
}
