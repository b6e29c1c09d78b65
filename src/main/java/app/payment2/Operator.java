package app.payment2;

/**
 * The operator a transaction session runs for: a Terminal (payment info and privileges). A session
 * configuration may name one; app.payment3.OperatorImpl is the operator snapshot the flows use.
 */
public interface Operator extends Terminal {
}
