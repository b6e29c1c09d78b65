/*
 * Immutable settings bundle for the sensory effects: backdrop and foreground colors, sound and
 * haptic switches, checkmark mode and text option, a language code and the loaded LanguageCache.
 * Effects take their switches from it in configure; for example, SoundPlayer copies soundEnabled
 * and HapticPlayer copies hapticEnabled. Equality, hashing and toString cover all eight fields.
 */
package app.sensory;

import com.pelvinex.CheckmarkMode;
import com.pelvinex.CheckmarkTextOption;

import kotlin.jvm.internal.Intrinsics;

public final class SensoryConfig {
    public final int backdropColor;
    public final boolean soundEnabled;
    public final int foregroundColor;
    public final CheckmarkMode checkmarkMode;
    public final boolean hapticEnabled;
    public final CheckmarkTextOption checkmarkText;
    public final String languageCode;
    public final LanguageCache languages;

    /**
     * The four reference parameters must be non-null, or construction throws. The colors are plain
     * ints with no range check, and the first parameter is stored as backdropColor.
     */
    public SensoryConfig(int backDropColor, int foregroundColor, boolean soundEnabled, boolean hapticEnabled, CheckmarkMode checkmarkMode, CheckmarkTextOption checkmarkText, String languageCode, LanguageCache languages){
        Intrinsics.checkNotNullParameter(checkmarkMode, "checkmarkMode");
        Intrinsics.checkNotNullParameter(checkmarkText, "checkmarkText");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(languages, "languages");
        this.backdropColor =backDropColor;
        this.foregroundColor=foregroundColor;
        this.soundEnabled=soundEnabled;
        this.hapticEnabled=hapticEnabled;
        this.checkmarkMode=checkmarkMode;
        this.checkmarkText=checkmarkText;
        this.languageCode=languageCode;
        this.languages=languages;
    }

    public final boolean equals(Object obj){
        if (this==obj){
            return true;
        }
        if (obj instanceof SensoryConfig){
            SensoryConfig sensoryConfig = (SensoryConfig) obj;
            // Fields are compared one at a time in a fixed order, returning false at the first
            // difference.
            if (this.backdropColor != sensoryConfig.backdropColor) return false;
            if (this.foregroundColor != sensoryConfig.foregroundColor) return false;
            if (this.soundEnabled != sensoryConfig.soundEnabled) return false;
            if (this.hapticEnabled != sensoryConfig.hapticEnabled) return false;
            // checkmarkMode and checkmarkText are compared with != (reference identity), unlike
            // languageCode and languages, which go through equals.
            if (this.checkmarkMode != sensoryConfig.checkmarkMode) return false;
            if (this.checkmarkText != sensoryConfig.checkmarkText) return false;
            if (!Intrinsics.areEqual(this.languageCode, sensoryConfig.languageCode)) return false;
            // LanguageCache does not override equals, so two configs are equal only when they
            // share the same cache instance, even if both caches hold identical maps.
            return Intrinsics.areEqual(this.languages, sensoryConfig.languages);
        } else {
            return false;
        }
    }

    public final int hashCode(){
        // Folds the fields with multiplier 31 in the same order equals checks them, with each
        // boolean counting as 1 or 0. languages adds its identity hash, which stays consistent
        // with the identity-based equality above.
        int i = Integer.hashCode(this.backdropColor) * 31;
        int foregroundHash = (Integer.hashCode(this.foregroundColor) + i) * 31;
        int soundHash = (foregroundHash + (this.soundEnabled ? 1 : 0)) * 31;
        int hapticHash = (soundHash + (this.hapticEnabled ? 1 : 0)) * 31;
        int modeHash = (this.checkmarkMode.hashCode() + hapticHash) * 31;
        int textHash = (this.checkmarkText.hashCode() + modeHash) * 31;
        int languageCodeHash = (this.languageCode.hashCode() + textHash) * 31;
        return this.languages.hashCode() + languageCodeHash;
    }

    /**
     * Output looks like SensoryConfig(backdropColor=..., ..., languages=...), with the cache
     * printed by its default Object form.
     */
    public final String toString(){
        StringBuilder sb = new StringBuilder("SensoryConfig(backdropColor=");
        sb.append(this.backdropColor).append(", foregroundColor=").append(this.foregroundColor).append(", soundEnabled=");
        sb.append(this.soundEnabled).append(", hapticEnabled=").append(this.hapticEnabled).append(", checkmarkMode=");
        sb.append(this.checkmarkMode).append(", checkmarkText=").append(this.checkmarkText).append(", languageCode=");
        sb.append(this.languageCode).append(", languages=").append(this.languages).append(')');
        String result = sb.toString();
        return result;
    }

}
