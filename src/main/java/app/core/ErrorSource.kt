package app.core

/** The party that aborts a flow (app.callback.Aborted's aborter), under the name the click handlers use. */
typealias ErrorSource = app.payment2.Deployment
