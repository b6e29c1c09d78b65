package transaction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps every capability except the accessibility services (the ones AccessibilityServicePredicate
 * matches): the flow's general requirement channel.
 */
public final class NonAccessibilityFilter extends Lambda implements Function1 {
    public static final NonAccessibilityFilter INSTANCE = new NonAccessibilityFilter();

    public NonAccessibilityFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return !((Boolean) AccessibilityServicePredicate.instance.invoke(value));
    }
}
