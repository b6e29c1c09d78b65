package v0;

import java.util.Currency;

import app.payment2.CurrencyProvider;
import app.payment3.TerminalInfo;

/**
 * R8-merged synthetic lambda (minified name, no library counterpart): the (captured value, lambda
 * id) form. The one use (id 17, ConfigApplier) is the currency fallback of a terminal config: the
 * currency of the terminal's country, asked only when the config names no currency.
 */
public final class m_2 implements CurrencyProvider {

    public final Object captured;
    public final int id;

    public m_2(Object captured, int id) {
        this.captured = captured;
        this.id = id;
    }

    @Override
    public final Currency getCurrency() {
        return ((TerminalInfo) this.captured).location.country.currency();
    }
}
