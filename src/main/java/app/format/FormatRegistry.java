package app.format;

import java.util.Set;

/**
 * The names a template variable may not take. Variables are stored in the same map as the receipt
 * fields (VariableMap), so a variable named like a known field would overwrite that field's value:
 * the reserved names are the receipt field names of {@link KnownFields}.
 */
public final class FormatRegistry {

    public static final Set<String> reserved = KnownFields.names;

    /** The reserved names as the rejection message lists them. */
    public static final String registryName = String.valueOf(reserved);

    private FormatRegistry() {
    }
}
