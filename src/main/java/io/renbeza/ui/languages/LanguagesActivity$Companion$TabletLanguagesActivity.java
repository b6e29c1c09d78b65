/*
 * A concrete LanguagesActivity that adds nothing; all behaviour is inherited.
 */
package io.renbeza.ui.languages;

public final class LanguagesActivity$Companion$TabletLanguagesActivity extends LanguagesActivity {
}
