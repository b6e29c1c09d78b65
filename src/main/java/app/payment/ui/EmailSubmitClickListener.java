/*
 * Click handler for an email receipt dialog. It reads the typed text from the bound input and
 * checks it against Android's email address pattern. A valid address goes to the submit callback
 * and the dialog closes. An invalid one sets an error on the input and leaves the dialog open, so
 * the user can correct it.
 */
package app.payment.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import databinding.EmailDialogBinding;
import io.renbeza.ui.common.R;

public final class EmailSubmitClickListener implements View.OnClickListener {
    public final EmailDialogBinding binding;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onEmailSubmit;
    public final androidx.appcompat.app.AlertDialog emailDialog;
    public final Context context;

    public EmailSubmitClickListener(EmailDialogBinding binding, kotlin.jvm.functions.Function1<String, kotlin.Unit> onEmailSubmit, androidx.appcompat.app.AlertDialog emailDialog, Context context) {
        this.binding = binding;
        this.onEmailSubmit = onEmailSubmit;
        this.emailDialog = emailDialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        EmailDialogBinding binding = this.binding;
        kotlin.jvm.functions.Function1<String, kotlin.Unit> onEmailSubmit = this.onEmailSubmit;
        androidx.appcompat.app.AlertDialog emailDialog = this.emailDialog;
        Context context = this.context;
        // Each captured reference must be non-null, or a Kotlin null check throws before any input
        // is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onEmailSubmit, "$onEmailSubmit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailDialog, "$emailDialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this_showEmailReceiptDialog");
        EditText editText = binding.emailInput.getEditText();
        // Throws when the input layout has no EditText child.
        kotlin.jvm.internal.Intrinsics.checkNotNull(editText);
        String email = editText.getText().toString();
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // The callback runs before the dialog is dismissed.
            onEmailSubmit.invoke(email);
            emailDialog.dismiss();
        } else {
            binding.emailInput.setError(context.getString(R.string.common_error_email));
        }
    }
}
