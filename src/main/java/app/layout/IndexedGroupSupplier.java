/*
 * Builds, on each invoke, an insertion-ordered map from a 1-based index to each required
 * ExpressionGroup in the layout's lines. Optional groups are skipped and use up no number.
 */
package app.layout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * Numbers the required expression groups of a layout, starting at 1.
 */
public final class IndexedGroupSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ReceiptLayout layout;

    public IndexedGroupSupplier(ReceiptLayout receiptLayout) {
        super(0);
        this.layout = receiptLayout;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Map map = new LinkedHashMap();
        int nextIndex = 1;
        ReceiptLayout receiptLayout = this.layout;
        // Required groups at list positions 0, 2 and 3 get keys 1, 2 and 3.
        for (ExpressionGroup expressionGroup : (ArrayList<ExpressionGroup>) receiptLayout.lines) {
            if (expressionGroup.isRequired) {
                map.put(nextIndex, expressionGroup);
                nextIndex++;
            }
        }
        return map;
    }
}
