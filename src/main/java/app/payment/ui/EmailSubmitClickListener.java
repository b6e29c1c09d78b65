package app.payment.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import databinding.EmailDialogBinding;
import io.renbeza.ui.common.R;

/**
 * Submit handler for the email receipt dialog. The address is passed on only after it passes
 * validation.
 */
public final class EmailSubmitClickListener implements View.OnClickListener {
    public final EmailDialogBinding binding;
    public final dh.l_2<String, tg.o_2> onEmailSubmit;
    public final androidx.appcompat.app.d_2 emailDialog;
    public final Context context;

    public EmailSubmitClickListener(EmailDialogBinding binding, dh.l_2<String, tg.o_2> onEmailSubmit, androidx.appcompat.app.d_2 emailDialog, Context context) {
        this.binding = binding;
        this.onEmailSubmit = onEmailSubmit;
        this.emailDialog = emailDialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        EmailDialogBinding binding = this.binding;
        dh.l_2<String, tg.o_2> onEmailSubmit = this.onEmailSubmit;
        androidx.appcompat.app.d_2 emailDialog = this.emailDialog;
        Context context = this.context;
        eh.j_2.g(binding, "$binding");
        eh.j_2.g(onEmailSubmit, "$onEmailSubmit");
        eh.j_2.g(emailDialog, "$emailDialog");
        eh.j_2.g(context, "$this_showEmailReceiptDialog");
        EditText editText = binding.layout.getEditText();
        eh.j_2.d(editText);
        String email = editText.getText().toString();
        // Only text that matches the platform email pattern is passed on and dismisses the dialog.
        // An empty field fails the match.
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            onEmailSubmit.T(email);
            emailDialog.dismiss();
        } else {
            // On invalid input, dismiss is not called, and the field shows the email error
            // instead.
            binding.layout.setError(context.getString(R.string.common_error_email));
        }
    }
}
