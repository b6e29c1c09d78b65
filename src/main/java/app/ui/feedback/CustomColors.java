/*
 * Immutable set of ten colors, each held as its raw long value. It covers the success, warning and
 * NFC label colors, each with an on-color, and success and warning also have container pairs.
 * equals, hashCode and toString all walk the ten fields in constructor order, so any added field
 * must join all three.
 */
package app.ui.feedback;


public final class CustomColors {

    public final long nfcLabel;

    public final long onNfcLabel;

    public final long onSuccess;

    public final long onSuccessContainer;

    public final long onWarning;

    public final long onWarningContainer;

    public final long success;

    public final long successContainer;

    public final long warning;

    public final long warningContainer;

    /**
     * Parameter order differs from field declaration order: callers pass the success colors first,
     * then warning, then NFC.
     */
    public CustomColors(long success, long onSuccess, long successContainer, long onSuccessContainer, long warning, long onWarning, long warningContainer, long onWarningContainer, long nfcLabel, long onNfcLabel) {
        this.success = success;
        this.onSuccess = onSuccess;
        this.successContainer = successContainer;
        this.onSuccessContainer = onSuccessContainer;
        this.warning = warning;
        this.onWarning = onWarning;
        this.warningContainer = warningContainer;
        this.onWarningContainer = onWarningContainer;
        this.nfcLabel = nfcLabel;
        this.onNfcLabel = onNfcLabel;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns false at the first field for which androidx.compose.ui.graphics.Color.c is false, in constructor order; all
        // ten fields take part.
        if (this == other) {
            return true;
        } else if (!(other instanceof CustomColors)) {
            return false;
        } else {
            CustomColors colors = (CustomColors) other;
            // Fields compare as raw longs with ==, so two colors match only when their bits are
            // identical.
            if (!(this.success == colors.success)) {
                return false;
            } else if (!(this.onSuccess == colors.onSuccess)) {
                return false;
            } else if (!(this.successContainer == colors.successContainer)) {
                return false;
            } else if (!(this.onSuccessContainer == colors.onSuccessContainer)) {
                return false;
            } else if (!(this.warning == colors.warning)) {
                return false;
            } else if (!(this.onWarning == colors.onWarning)) {
                return false;
            } else if (!(this.warningContainer == colors.warningContainer)) {
                return false;
            } else if (!(this.onWarningContainer == colors.onWarningContainer)) {
                return false;
            } else if (!(this.nfcLabel == colors.nfcLabel)) {
                return false;
            } else {
                return (this.onNfcLabel == colors.onNfcLabel);
            }
        }
    }

    @Override
    public final int hashCode() {
        // First step: Long.hashCode folds the high and low 32 bits by XOR. For example, success
        // 0x100000002 gives 1 ^ 2 = 3, and times 31 gives 93.
        int result = Long.hashCode(this.success) * 31;
        // Each of the eight middle fields goes through a.h_2.d with the running result and 31.
        result = a.h_2.d(this.onSuccess, result, 31);
        result = a.h_2.d(this.successContainer, result, 31);
        result = a.h_2.d(this.onSuccessContainer, result, 31);
        result = a.h_2.d(this.warning, result, 31);
        result = a.h_2.d(this.onWarning, result, 31);
        result = a.h_2.d(this.warningContainer, result, 31);
        result = a.h_2.d(this.onWarningContainer, result, 31);
        result = a.h_2.d(this.nfcLabel, result, 31);
        // The last field is added without a further multiply by 31.
        return Long.hashCode(this.onNfcLabel) + result;
    }

    @Override
    public final String toString() {
        // Each field is formatted with androidx.compose.ui.graphics.Color.i, in constructor order.
        String successText = ColorTexts.colorText(this.success);
        String onSuccessText = ColorTexts.colorText(this.onSuccess);
        String successContainerText = ColorTexts.colorText(this.successContainer);
        String onSuccessContainerText = ColorTexts.colorText(this.onSuccessContainer);
        String warningText = ColorTexts.colorText(this.warning);
        String onWarningText = ColorTexts.colorText(this.onWarning);
        String warningContainerText = ColorTexts.colorText(this.warningContainer);
        String onWarningContainerText = ColorTexts.colorText(this.onWarningContainer);
        String nfcLabelText = ColorTexts.colorText(this.nfcLabel);
        String onNfcLabelText = ColorTexts.colorText(this.onNfcLabel);
        // All ten texts are computed first. j2.a_2.a receives the prefix, the first two texts and
        // the label before the third, and the remaining labels and texts are appended to what it
        // returns in constructor order.
        return j2.a_2.a("CustomColors(success=", successText, ", onSuccess=", onSuccessText, ", successContainer=")
                .append(successContainerText)
                .append(", onSuccessContainer=").append(onSuccessContainerText)
                .append(", warning=").append(warningText)
                .append(", onWarning=").append(onWarningText)
                .append(", warningContainer=").append(warningContainerText)
                .append(", onWarningContainer=").append(onWarningContainerText)
                .append(", nfcLabel=").append(nfcLabelText)
                .append(", onNfcLabel=").append(onNfcLabelText)
                .append(")").toString();
    }
}
