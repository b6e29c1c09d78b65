package errors

import app.error.AppErrorBuilder

/** The builder of an app.error.AppError under the name the transaction flow uses. */
typealias ErrorBuilder = AppErrorBuilder
