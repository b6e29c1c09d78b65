/*
 * Immutable value with everything ResultSlide needs to draw one result. Two states are equal
 * exactly when all six fields match, and hashCode and toString cover the same six fields, as a
 * Kotlin data class would. ResultSlide unpacks the colour longs through Color(toULong()) and
 * passes label to stringResource.
 */
package app.ui.transaction;

import java.util.Objects;

/**
 * What the result card shows: its colours (packed Color values), the label resource, an optional message, the
 * seconds left before the screen closes (null while no countdown runs) and whether the transaction ran locally.
 */
public final class ResultUiState {
    public final long background;
    public final long foreground;
    /**
     * A string resource id, read through stringResource by ResultSlide.
     */
    public final int label;
    public final String message;
    /**
     * Boxed so that null can mean no countdown, which leaves the close button with its bare label.
     */
    public final Integer countdown;
    public final boolean isLocalTransaction;

    public ResultUiState(long background, long foreground, int label, String message, Integer countdown, boolean isLocalTransaction) {
        this.background = background;
        this.foreground = foreground;
        this.label = label;
        this.message = message;
        this.countdown = countdown;
        this.isLocalTransaction = isLocalTransaction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResultUiState)) {
            return false;
        }
        ResultUiState that = (ResultUiState) other;
        // message and countdown go through Objects.equals, so two nulls match and countdowns
        // compare by value. Two separate Integer objects holding 300 still count as equal.
        return this.background == that.background && this.foreground == that.foreground && this.label == that.label
                && Objects.equals(this.message, that.message) && Objects.equals(this.countdown, that.countdown)
                && this.isLocalTransaction == that.isLocalTransaction;
    }

    @Override
    public final int hashCode() {
        // Combines the same six fields in this order, so states that equals matches hash alike. A
        // null message or countdown contributes 0.
        return Objects.hash(this.background, this.foreground, this.label, this.message, this.countdown, this.isLocalTransaction);
    }

    @Override
    public final String toString() {
        return "ResultUiState(background=" + this.background + ", foreground=" + this.foreground + ", label=" + this.label
                + ", message=" + this.message + ", countdown=" + this.countdown + ", isLocalTransaction=" + this.isLocalTransaction + ")";
    }
}
