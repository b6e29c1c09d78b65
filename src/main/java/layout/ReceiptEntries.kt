@file:JvmName("ReceiptEntries")

package layout

import app.layout.CoreUtils
import app.payment3.Amount
import app.payment3.KeyedValue

/** The scheme profile of [schemeId] under [name] (CoreUtils.createSchemeInfo; built-in names for ids 0 and 1). */
fun createSchemeInfo(name: String?, schemeId: Int?): Amount? = CoreUtils.createSchemeInfo(name, schemeId)

/** The cached entry of a transaction by its key and value (CoreUtils.createCachedEntry). */
fun createCachedEntry(key: String?, value: String?): KeyedValue? = CoreUtils.createCachedEntry(key, value)
