/*
 * Carries the NFC tap options as an immutable NfcConfig: a screen rotation, an alignment and an
 * optional front flag, any of which may be null. PropsSettings.getNfcOptions builds it from string
 * settings.
 */
package app.payment3;

import java.util.Objects;

import app.font.FontUtils;
import app.payment2.Alignment;
import app.payment2.NfcConfig;
import app.payment2.ScreenRotation;

public final class NfcOptions implements NfcConfig {

    public final ScreenRotation position;
    public final Alignment whereOption;
    public final Boolean front;

    public NfcOptions(final ScreenRotation position, final Alignment whereOption, final Boolean front) {
        super();
        this.position = position;
        this.whereOption = whereOption;
        this.front = front;
    }

    @Override
    public boolean equals(final Object other) {
        // The two enum fields compare by identity and the Boolean by areEqual, so a null front
        // equals only another null front.
        return other instanceof NfcOptions && (other == this
                || (position == ((NfcOptions) other).position
                && whereOption == ((NfcOptions) other).whereOption
                && kotlin.jvm.internal.Intrinsics.areEqual(front, ((NfcOptions) other).front)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, whereOption, front);
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{position, whereOption, front}, false);
    }
}
