package transaction

/** Resumes the coroutine waiting for one end-of-day report (the SDK's report adapter). */
typealias ResumeReportCallback = app.callback.ResumeCardCallback

/** Resumes the coroutine waiting for the list of end-of-day reports. */
typealias ResumeReportsCallback = app.callback.ResumeListCallback
