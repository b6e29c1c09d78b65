/*
 * Builds a LocalizedMessage's description by passing its message, value and category to
 * FontUtils.describeWithArgs with the flag false; Lambda(0) marks it as taking no arguments.
 */
package app.error;

import app.font.FontUtils;

public final class LocalizedMessageSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final LocalizedMessage details;

    public LocalizedMessageSupplier(LocalizedMessage localizedMessage) {
        super(0);
        this.details = localizedMessage;
    }

    @Override
    public final Object invoke() {
        return FontUtils.describeWithArgs(this.details, new Object[]{this.details.getMessage(), this.details.getValue(), this.details.getCategory()}, false);
    }
}
