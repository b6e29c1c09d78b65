/*
 * Value types for the language screen: a state holding the language list, and Language, one
 * selectable entry. Both compare by content, and both hash and print from the same fields they
 * compare. So two states built from equal lists are equal.
 */
package io.renbeza.ui.languages;


import java.util.ArrayList;
import java.util.List;

import base.ViewState;

public final class LanguagesViewState implements ViewState {

    public final List<Language> languages;

    /**
     * The given list reference is kept as is, so later changes to that list also change equals and
     * hashCode.
     */
    public LanguagesViewState(ArrayList languages) {
        this.languages = languages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LanguagesViewState)) {
            return false;
        }
        LanguagesViewState languagesViewState = (LanguagesViewState) o;
        // areEqual accepts null on either side and otherwise defers to the list's equals, which
        // compares elements in order.
        return kotlin.jvm.internal.Intrinsics.areEqual(languages, languagesViewState.languages);
    }

    @Override
    public final int hashCode() {
        return languages.hashCode();
    }

    @Override
    public final String toString() {
        return "LanguagesViewState(languages=" + languages + ")";
    }

    public static final class Language {

        public final String code;
        public final String country;
        public final boolean isActive;
        public final String name;

        /**
         * The null checks run after the fields are assigned, but a null name or code still makes
         * the constructor throw; only country may be null, for an entry without a region.
         */
        public Language(String name, String code, String country, boolean isActive) {
            this.name = name;
            this.code = code;
            this.country = country;
            this.isActive = isActive;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Language)) {
                return false;
            }
            Language language = (Language) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(name, language.name)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(code, language.code)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(country, language.country)) {
                return false;
            }
            // The active flag is part of equality, so the same language before and after a locale
            // switch compares unequal.
            return isActive == language.isActive;
        }

        @Override
        public final int hashCode() {
            int hashCode = 0;
            // Fields combine with a multiplier of 31 and a null country adds 0; for example, with
            // name hash n, code hash c, no country and isActive true the result is ((n*31 +
            // c)*31)*31 + 1, wrapping on int overflow.
            int result = name.hashCode() * 31;
            int result2 = (result + code.hashCode()) * 31;
            String str2 = country;
            if (str2 != null) {
                hashCode = str2.hashCode();
            }
            int result3 = (result2 + hashCode) * 31;
            return ((result3 + (isActive ? 1 : 0)) * 1);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Language(name=");
            sb.append(name);
            sb.append(", code=");
            sb.append(code);
            sb.append(", country=");
            sb.append(country);
            sb.append(", isActive=");
            sb.append(isActive);
            sb.append(")");
            return sb.toString();
        }
    }
}
