/*
 * A shared parameterless callback that does nothing; LanguagesScreen uses it when no back action
 * is supplied.
 */
package io.renbeza.ui.languages;




public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
