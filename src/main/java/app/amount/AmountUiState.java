package app.amount;

import app.payment3.Money;

import java.util.Objects;

/**
 * State of the amount-entry screen: the amount typed so far, or null when no currency is known or
 * the typed digits did not give a valid amount.
 */
public final class AmountUiState {
    public final Money amount;

    public AmountUiState(Money amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof AmountUiState && Objects.equals(amount, ((AmountUiState) other).amount));
    }

    @Override
    public int hashCode() {
        return amount == null ? 0 : amount.hashCode();
    }

    @Override
    public String toString() {
        return "AmountUiState(amount=" + amount + ")";
    }
}
