package payment

/** An amount of a payment in minor units with its currency (app.payment3.Money). */
typealias PaymentAmount = app.payment3.Money

/** A card scheme by id and name (app.payment3.Amount, what OperatorImpl.resolveProfile gives). */
typealias Scheme = app.payment3.Amount

/** The card scheme of a transaction, as its record keeps it (app.payment3.CardScheme). */
typealias CardInfo = app.payment3.CardScheme
