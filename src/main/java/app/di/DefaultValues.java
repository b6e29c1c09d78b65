/*
 * Shared boxed constants; ALWAYS_TRUE holds the same value as ENABLED.
 */
package app.di;

public final class DefaultValues {
    public static final Boolean ENABLED = Boolean.TRUE;
    public static final Integer DELAY_MILLIS = 1500;
    public static final Boolean ALWAYS_TRUE = DefaultValues.ENABLED;
}
