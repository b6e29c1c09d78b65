/*
 * One-argument Kotlin function that casts its argument to TextCell and returns getText(), so null
 * text comes back empty.
 */
package app.font;

import kotlin.jvm.internal.Lambda;

public final class CellStringFunction extends Lambda
  implements kotlin.jvm.functions.Function1 {
    public static final CellStringFunction INSTANCE = new CellStringFunction();
    
    public CellStringFunction() {
        super(1);
    }
    
    @Override
    public final Object invoke(Object obj) {
        return ((TextCell)obj).getText();
    }
}
