package ui

/**
 * The amount and percentage formatter of a locale under the name the transaction texts use:
 * app.format.LocaleFormatter (formatCurrency, percentFormat).
 */
typealias Formats = app.format.LocaleFormatter
