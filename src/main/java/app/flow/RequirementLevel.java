/*
 * How strongly a flow is required: optional, mandatory or disallowed.
 */
package app.flow;

public enum RequirementLevel {
    OPTIONAL,
    MANDATORY,
    DISALLOWED
}
