package model

/** Local or remote connection of a transaction (app.payment2.Tier: LOCAL, REMOTE). */
typealias ConnectionMode = app.payment2.Tier

/** The party a transaction acts for (app.payment2.Deployment: APP, SDK, POS, CLOUD ...). */
typealias Entity = app.payment2.Deployment

/** An amount in minor units with its currency (app.payment3.Money). */
typealias Money = app.payment3.Money
