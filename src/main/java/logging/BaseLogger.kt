package logging

/** The SDK logger under the name the config worker's step casts its logger to. */
typealias BaseLogger = log.Logger
