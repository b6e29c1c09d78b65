/*
 * Supplies the Locale to use, which is declared never null.
 */
package id;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface LocaleProvider {

    @NotNull
    Locale getLocale();

}
