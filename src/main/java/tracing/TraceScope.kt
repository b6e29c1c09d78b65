package tracing

/** Where a flow step is answered: locally on the terminal or remotely (the payment flows' tier). */
typealias TraceScope = app.payment2.Tier
