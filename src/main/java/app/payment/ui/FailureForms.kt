package app.payment.ui

import app.flow.FlowContext
import failure.Failure

// Failure forms the screens of this package are written in.

/** The code support staff look a failure up by: its summary (the failure dialog shows the same). */
fun Failure.supportCode(): String? = summary
