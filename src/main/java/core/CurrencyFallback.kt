package core

/** The currency provider for a currency code no table knows (app.payment2.UnsupportedValue). */
typealias CurrencyFallback = app.payment2.UnsupportedValue
