package app.error;

import app.font.FontUtils;

public final class LocalizedMessageSupplier extends eh.l_2 implements dh.a_2 {
    public final LocalizedMessage details;

    public LocalizedMessageSupplier(LocalizedMessage localizedMessage) {
        super(0);
        this.details = localizedMessage;
    }

    @Override
    public final Object b() {
        // Describes the detail by message, value and category; the locale is left out.
        return FontUtils.describeWithArgs(this.details, new Object[]{this.details.getMessage(), this.details.getValue(), this.details.getCategory()}, false);
    }
}
