/*
 * Turns a map of names to card schemes into a list of "name=value" strings, with each scheme
 * rendered by formatName(true) and a null scheme written as "null". A null map gives null rather
 * than an empty list, and an empty map gives an empty list. The order follows the map's entry
 * iteration.
 */
package transaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.payment3.CardScheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FieldListBuilder extends Lambda implements Function0 {

    public final Map<String, CardScheme> entries;

    public FieldListBuilder(Map<String, CardScheme> entries) {
        super(0);
        this.entries = entries;
    }

    @Override
    public final Object invoke() {
        Map<String, CardScheme> $this$map$iv = this.entries;
        List $this$map$iv$iv = null;

        if ($this$map$iv != null) {
            $this$map$iv$iv =
                    new ArrayList<String>($this$map$iv.size());
            for (Map.Entry<String, CardScheme> entry : $this$map$iv.entrySet()) {
                String variable$name = entry.getKey();
                CardScheme variable$value = entry.getValue();
                ((List<String>) $this$map$iv$iv).add(
                        variable$name + "=" + (variable$value == null ? null : variable$value.formatName(true)));
            }
        }
        return $this$map$iv$iv;

    }

}
