/*
 * Extends PrivilegeHolder with tap and NFC settings chosen by screen orientation, both declared
 * never null. It also adds printReceipt, which takes a failure, a nullable message and a locale.
 */
package id;

import app.payment2.ScreenRotation;
import failure.Failure;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.payment3.NfcOptions;
import app.payment3.TapSettings;

import java.util.Locale;
import java.util.Set;

public interface PrivilegeManager extends PrivilegeHolder {

    @NotNull
    TapSettings getTapSettings(ScreenRotation orientation);

    @NotNull
    @Override
    Set<Privilege> getPrivileges();

    @NotNull
    NfcOptions getNfcOptions(ScreenRotation orientation);

    void printReceipt(@NotNull Failure failure, @Nullable String message, @NotNull Locale locale);
}
