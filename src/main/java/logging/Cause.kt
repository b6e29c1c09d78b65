package logging

/** The throwable a log line carries as its cause (logged with its stack trace). */
class Cause(@JvmField val throwable: Throwable)
