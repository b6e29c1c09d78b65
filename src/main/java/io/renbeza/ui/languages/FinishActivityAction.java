/*
 * A no-argument callback bound to one LanguagesActivity that closes it by calling finish;
 * LanguagesActivity hands it to the language screen as its back action.
 */
package io.renbeza.ui.languages;




public final class FinishActivityAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

    public FinishActivityAction(LanguagesActivity activity) {
        // The name and signature strings only describe the target, while invoke below calls finish
        // directly on the stored receiver.
        super(0, activity, LanguagesActivity.class, "finish", "finish()V", 0);
    }

    @Override
    public final Object invoke() {
        LanguagesActivity activity = (LanguagesActivity) receiver;
        activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
