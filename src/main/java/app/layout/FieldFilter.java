/*
 * RuleMap entry that refers to one field by name, printed with a ".value" or ".name" suffix
 * depending on valueMode, then its rule keys when there are any. Equality and hashing cover the
 * field name, valueMode and the rules map, so two filters agree only when all three match.
 */
package app.layout;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FieldFilter extends RuleMap {

    public String fieldName;
    public boolean valueMode;

    /**
     * The options array is copied before the RuleMap constructor receives it; a null name is
     * stored as the empty string, and no FIELD_ prefix is stripped here, unlike setFieldName.
     */
    public FieldFilter(String str, boolean z, FormatOption... formatOptionArr) {
        super((FormatOption[]) Arrays.copyOf(formatOptionArr, formatOptionArr.length));
        if (str == null) {
            str = "";
        }
        this.fieldName = str;
        this.valueMode = z;
    }

    /**
     * Drops a leading "FIELD_" in any letter case, e.g. "field_total" becomes "total".
     */
    public final void setFieldName(String str) {
        if (kotlin.text.StringsKt.startsWith(str, "FIELD_", true)) {
            str = kotlin.text.StringsKt.drop(str, 6);
        }
        this.fieldName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FieldFilter)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        FieldFilter fieldFilter = (FieldFilter) obj;
        return this.valueMode == fieldFilter.valueMode && Intrinsics.areEqual(this.fieldName, fieldFilter.fieldName) && Intrinsics.areEqual(this.rulesByKey, fieldFilter.rulesByKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.fieldName, Boolean.valueOf(this.valueMode), this.rulesByKey);
    }

    /**
     * E.g. fieldName "total" in value mode prints "total.value", or "total.value+[k]" with one
     * rule key k.
     */
    @Override
    public final String toString() {
        String str;
        if (this.rulesByKey.isEmpty()) {
            String str2 = this.fieldName;
            if (this.valueMode) {
                str = "value";
            } else {
                str = "name";
            }
            return str2 + "." + str;
        }
        String str3 = this.fieldName;
        if (this.valueMode) {
            str = "value";
        } else {
            str = "name";
        }
        return str3 + "." + str + "+" + this.rulesByKey.keySet();
    }

}
