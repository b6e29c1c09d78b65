/*
 * Publishes an AmountUiState whose starting amount is zero in the currency of the client's
 * successor session. With no session or currency, the amount stays null.
 */
package io.renbeza.ui.main.amount;

import app.amount.AmountUiState;
import base.RequestStore;
import app.payment2.Session;
import app.payment3.Money;
import kotlinx.coroutines.flow.MutableStateFlow;
import config.flow.ConfigStore;
import java.util.Currency;
import transaction2.Client2;

public final class AmountViewModel extends RequestStore<AmountUiState> {
    public final Client2 session;
    public Currency currency;

    public AmountViewModel(ConfigStore session) {
        super(new AmountUiState(null));
        this.session = session;
        loadAmount();
    }

    public final void loadAmount() {
        Session session2 = this.session.getSuccessor();
        // The currency is kept in a field as well, so it stays available after loading; it is null
        // when getSuccessor() returns null.
        this.currency = session2 != null ? session2.getCurrency() : null;
        MutableStateFlow<AmountUiState> holder = this.state;
        Currency currency = this.currency;
        Money money2 = null;
        if (currency != null) {
            Money parse = Money.MoneyFactory.parse(currency, "0");
            // A parsed amount is kept only when it exists and its minor units are at most
            // 99999999; parsing "0" gives 0 minor units, which passes.
            if (parse == null || parse.minorUnits > 99999999L) {
                parse = null;
            }
            money2 = parse;
        }
        holder.setValue(new AmountUiState(money2));
    }
}
