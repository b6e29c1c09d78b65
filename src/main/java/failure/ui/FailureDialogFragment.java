/*
 * Shows a full-screen dialog that describes a Failure and lets the user dismiss it or share its
 * details. FailureDialogLauncher.show flattens the failure into string and int arguments in a
 * Bundle, attaches them, shows the fragment and stores the caller's callback in a static field
 * shared by all instances. When the view is created the callback receives true, the arguments are
 * read back into a FailureDetails value together with the descriptor's label, and a Compose view
 * renders FailureScreen with a DismissAction and a ShowDetailsAction. When the dialog is dismissed
 * the callback receives false. descriptor has to be set before the view is built and navigator
 * before sharing, or an uninitialized-property exception is thrown.
 */
package failure.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import failure.Failure;
import id.TitledItem;
import io.renbeza.ui.common.R;
import java.util.ArrayList;
import navigation.AppNavigator;
import kotlin.collections.CollectionsKt;
import app.payment.ui.DialogUtilsKt;

public final class FailureDialogFragment extends HiltFragment {
    /**
     * Read only by ShowDetailsAction; still null when sharing runs means
     * UninitializedPropertyAccessException.
     */
    public AppNavigator navigator;
    /**
     * Read in onCreateView, where its label becomes FailureDetails.descriptor; it has to be set
     * before then.
     */
    public TitledItem descriptor;
    /**
     * Static, so every instance reports to whichever callback show stored last; nothing in this
     * class resets it.
     */
    public static kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> resultCallback;

    /**
     * Composable body that binds one FailureDetails value and this fragment into the screen's
     * dismiss and share actions.
     */
    public static final class FailureDialogContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        public final FailureDialogLauncher.FailureDetails details;
        public final FailureDialogFragment fragment;

        public FailureDialogContent(FailureDialogLauncher.FailureDetails failureDetails, FailureDialogFragment failureDialogFragment) {
            super(2);
            this.details = failureDetails;
            this.fragment = failureDialogFragment;
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
            // Skip when nothing changed and the composer allows skipping
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Copies the fields into locals so the same details value goes both to the screen and
            // to the share action.
            FailureDialogLauncher.FailureDetails failureDetails = this.details;
            FailureDialogFragment failureDialogFragment = this.fragment;
            FailureScreen.FailureDetails(failureDetails, new DismissAction(failureDialogFragment), new ShowDetailsAction(failureDetails, failureDialogFragment), composer, 0, 0);
        }
    }

    public static final class FailureDialogLauncher {

        /**
         * Only failure is checked for null here; manager and callback are passed on unchecked, and
         * a null callback just means no reports.
         */
        public static void show(FragmentManager manager, Failure failure, kotlin.jvm.functions.Function1 callback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failure, "failure");
            FailureDialogFragment failureDialogFragment = new FailureDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ARG_ID", failure.getId());
            bundle.putString("ARG_DOMAIN", failure.getCategory().toString());
            // The code is always stored, but onCreateView treats -1 as missing, so a failure whose
            // code is -1 reads back with a null code.
            bundle.putInt("ARG_CODE", failure.getCode());
            // The detailed code is stored only when present; when it is absent, onCreateView's
            // default of -1 turns it into null.
            Number detailedCode = failure.getDetailedCode();
            if (detailedCode != null) {
                bundle.putInt("ARG_DETAILED_CODE", detailedCode.intValue());
            }
            bundle.putString("ARG_SUPPORT_CODE", failure.getSummary());
            // Stored as the toString of whatever extract returns, or null when it returns null.
            Object value = failure.extract(Object.class);
            bundle.putString("ARG_VALUE", value != null ? value.toString() : null);
            bundle.putString("ARG_MESSAGE", failure.getMessage());
            Throwable error = failure.getError();
            if (error != null) {
                // Builds a text trace with one line per frame, each prefixed with "-".
                StackTraceElement[] stackTrace = error.getStackTrace();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stackTrace, "throwable.stackTrace");
                // Sized to the frame count up front, since exactly one line is added per frame.
                ArrayList arrayList = new ArrayList(stackTrace.length);
                for (StackTraceElement stackTraceElement : stackTrace) {
                    arrayList.add("-" + stackTraceElement);
                }
                // Copied to a mutable list so a header line can be inserted at index 0.
                java.util.List lines = CollectionsKt.toMutableList((java.util.Collection) arrayList);
                String message = error.getMessage();
                // Put the error's own description first when it carries a message
                if (message != null && !kotlin.text.StringsKt.isBlank(message)) {
                    // For example IOException("boom") becomes "java.io.IOException: boom" followed
                    // by the "-" frame lines; with a null or blank message only the frame lines
                    // are kept.
                    lines.add(0, error.toString());
                }
                // Joined with newlines; the limit of -1 means no truncation, so the "..." marker
                // is never added.
                bundle.putString("ARG_THROWABLE_MESSAGE", CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null));
            }
            bundle.putString("ARG_FAILURE", failure.toString());
            failureDialogFragment.setArguments(bundle);
            // show commits a transaction that runs later, so the callback assigned on the next
            // line is already in place when onCreateView invokes it.
            failureDialogFragment.show(manager, "FAILURE_DIALOG");
            FailureDialogFragment.resultCallback = callback;
        }

        /**
         * Immutable value holding the dialog's text fields, where a null code or detailedCode
         * means the value was absent from the arguments.
         */
        public static final class FailureDetails {
            public final String descriptor;
            public final String failure;
            public final String id;
            public final String domain;
            public final Integer code;
            public final Integer detailedCode;
            public final String supportCode;
            public final String message;
            public final String value;
            public final String stackTrace;

            public FailureDetails(String descriptor, String failure, String id, String domain, Integer code, Integer detailedCode, String supportCode, String message, String value, String stackTrace) {
                this.descriptor = descriptor;
                this.failure = failure;
                this.id = id;
                this.domain = domain;
                this.code = code;
                this.detailedCode = detailedCode;
                this.supportCode = supportCode;
                this.message = message;
                this.value = value;
                this.stackTrace = stackTrace;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FailureDetails)) {
                    return false;
                }
                FailureDetails failureDetails = (FailureDetails) obj;
                // All ten fields are compared with null-safe equality, so two null fields count as
                // equal.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.descriptor, failureDetails.descriptor) && kotlin.jvm.internal.Intrinsics.areEqual(this.failure, failureDetails.failure) && kotlin.jvm.internal.Intrinsics.areEqual(this.id, failureDetails.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.domain, failureDetails.domain) && kotlin.jvm.internal.Intrinsics.areEqual(this.code, failureDetails.code) && kotlin.jvm.internal.Intrinsics.areEqual(this.detailedCode, failureDetails.detailedCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.supportCode, failureDetails.supportCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.message, failureDetails.message) && kotlin.jvm.internal.Intrinsics.areEqual(this.value, failureDetails.value) && kotlin.jvm.internal.Intrinsics.areEqual(this.stackTrace, failureDetails.stackTrace);
            }

            @Override
            public final int hashCode() {
                String descriptor = this.descriptor;
                // Folds the fields in declaration order with the factor 31, with each null field
                // adding 0, matching the fields that equals compares.
                int hash = (descriptor == null ? 0 : descriptor.hashCode()) * 31;
                String failure = this.failure;
                hash = (hash + (failure == null ? 0 : failure.hashCode())) * 31;
                String id = this.id;
                hash = (hash + (id == null ? 0 : id.hashCode())) * 31;
                String domain = this.domain;
                hash = (hash + (domain == null ? 0 : domain.hashCode())) * 31;
                Integer code = this.code;
                hash = (hash + (code == null ? 0 : code.hashCode())) * 31;
                Integer detailedCode = this.detailedCode;
                hash = (hash + (detailedCode == null ? 0 : detailedCode.hashCode())) * 31;
                String supportCode = this.supportCode;
                hash = (hash + (supportCode == null ? 0 : supportCode.hashCode())) * 31;
                String message = this.message;
                hash = (hash + (message == null ? 0 : message.hashCode())) * 31;
                String value = this.value;
                hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
                String stackTrace = this.stackTrace;
                return hash + (stackTrace != null ? stackTrace.hashCode() : 0);
            }

            @Override
            public final String toString() {
                // trimIndent strips the shared indentation and the blank first and last lines,
                // giving a multi-line "Failure(" block with one "name = value," line per field;
                // ShowDetailsAction shares this text.
                return kotlin.text.StringsKt.trimIndent("\n                Failure(\n                    descriptor = " + this.descriptor + ",\n                    failure = " + this.failure + ",\n                    id = " + this.id + ",\n                    domain = " + this.domain + ",\n                    code = " + this.code + ",\n                    detailedCode = " + this.detailedCode + ",\n                    supportCode = " + this.supportCode + ",\n                    message = " + this.message + ",\n                    value = " + this.value + ",\n                    stackTrace = " + this.stackTrace + ",\n                )\n            ");
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the full-screen dialog theme from the common resources before any view is
        // created.
        setStyle(0, R.style.Theme_FullScreenDialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Reports false after the base dismissal handling has run, once per dismissal.
        kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback = resultCallback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Reports true each time the view is created, and before the descriptor check, so true is
        // sent even when that check then throws.
        kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback = resultCallback;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
        TitledItem descriptor = this.descriptor;
        if (descriptor == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("descriptor");
            throw null;
        }
        String label = descriptor.getLabel();
        String failure = requireArguments().getString("ARG_FAILURE");
        String id = requireArguments().getString("ARG_ID");
        String domain = requireArguments().getString("ARG_DOMAIN");
        // The -1 default marks a missing code: a stored 404 yields 404, while a missing key yields
        // -1 and therefore null.
        int code = requireArguments().getInt("ARG_CODE", -1);
        Integer codeValue = code == -1 ? null : Integer.valueOf(code);
        int detailedCode = requireArguments().getInt("ARG_DETAILED_CODE", -1);
        // All remaining string arguments pass through as read, with null for any key that show did
        // not store.
        FailureDialogLauncher.FailureDetails failureDetails = new FailureDialogLauncher.FailureDetails(label, failure, id, domain, codeValue, detailedCode != -1 ? Integer.valueOf(detailedCode) : null, requireArguments().getString("ARG_SUPPORT_CODE"), requireArguments().getString("ARG_MESSAGE"), requireArguments().getString("ARG_VALUE"), requireArguments().getString("ARG_THROWABLE_MESSAGE"));
        // Returns a Compose-hosted view whose content is the FailureDialogContent bound to these
        // details and this fragment.
        return DialogUtilsKt.composeView(this, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(896599135, true, new FailureDialogContent(failureDetails, this)));
    }
}
