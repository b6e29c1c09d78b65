/*
 * Default no-op for ReceiptView's e-mail-dialog-open callback. It is a shared singleton whose
 * invoke unboxes the flag, so a null argument throws, and then returns Unit.
 */
package io.renbeza.ui.common.widget;




public final class EmailDialogOpenDefault extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public static final EmailDialogOpenDefault INSTANCE = new EmailDialogOpenDefault();

    public EmailDialogOpenDefault() {
        super(1);
    }

    @Override
    public final kotlin.Unit invoke(Boolean it) {
        it.booleanValue();
        return kotlin.Unit.INSTANCE;
    }
}
