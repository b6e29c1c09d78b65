/*
 * Two modes; NONE and BOUNDS take ordinals 0 and 1 in declaration order.
 */
package app.layout.constraint;

public enum BoundsMode { NONE, BOUNDS }
