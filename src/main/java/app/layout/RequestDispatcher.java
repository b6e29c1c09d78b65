package app.layout;

/**
 * An element of a receipt line: text, a field, a group or a section marker. Every RuleMap is
 * one; the receipt DSL (dsl.ElementFactory) takes and returns elements under this type.
 */
public interface RequestDispatcher {
}
