package domain

/** The deployment tier (local or remote) under the package TierValueLoader names. */
typealias Tier = app.payment2.Tier
