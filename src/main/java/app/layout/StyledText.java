/*
 * RuleMap leaf that holds a piece of text, with null input stored as the empty string. Equality
 * and hashing use the text and the rules map, and toString wraps the text in single quotes,
 * appending "+" and the rule keys when rules exist, e.g. "'abc'+[k]".
 */
package app.layout;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class StyledText extends RuleMap {

    public String text;

    public StyledText(CharSequence charSequence, FormatOption... formatOptionArr) {
        super((FormatOption[]) Arrays.copyOf(formatOptionArr, formatOptionArr.length));
        String str;
        // Both a null argument and a CharSequence whose toString returns null end as "".
        if (charSequence == null || (str = charSequence.toString()) == null) {
            str = "";
        }
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StyledText)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        StyledText styledText = (StyledText) obj;
        return Intrinsics.areEqual(this.text, styledText.text) && Intrinsics.areEqual(this.rulesByKey, styledText.rulesByKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.text, this.rulesByKey);
    }

    @Override
    public final String toString() {
        if (this.rulesByKey.isEmpty()) {
            return androidx.activity.f_2.b("'", this.text, "'");
        }
        return "'" + this.text + "'+" + this.rulesByKey.keySet();
    }
}
