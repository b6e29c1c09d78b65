/*
 * Default no-op for ReceiptView's e-mail-submit callback. It is a shared singleton whose invoke
 * rejects a null address through the Kotlin null check and otherwise returns Unit.
 */
package io.renbeza.ui.common.widget;




public final class EmailSubmitDefault extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public static final EmailSubmitDefault INSTANCE = new EmailSubmitDefault();

    public EmailSubmitDefault() {
        super(1);
    }

    @Override
    public final kotlin.Unit invoke(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return kotlin.Unit.INSTANCE;
    }
}
