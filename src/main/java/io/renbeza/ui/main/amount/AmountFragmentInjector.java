package io.renbeza.ui.main.amount;

/**
 * Injects the amount fragment (its navigator); the fragment component implements it.
 */
public interface AmountFragmentInjector {
    void injectAmountFragment(AmountFragment fragment);
}
