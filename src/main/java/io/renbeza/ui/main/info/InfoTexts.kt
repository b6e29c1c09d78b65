package io.renbeza.ui.main.info

import app.payment2.Descriptor
import id.Privilege
import id.TitledItem

/** The client's full description, which opens the shared info text. */
internal fun TitledItem.summary(): String = description

/** One merchant application id per line: its own text (app.infoscreen.InfoItemToString). */
internal val InfoItemToString: (Descriptor) -> CharSequence =
    { app.infoscreen.InfoItemToString.INSTANCE.invoke(it) as CharSequence }

/** A privilege as "tier - name", marked " (?)" when unknown (app.infoscreen.InfoItemLabelMapper). */
internal fun InfoItemLabelMapper(fragment: InfoFragment): (Privilege) -> CharSequence {
    val mapper = app.infoscreen.InfoItemLabelMapper(fragment)
    return { mapper.invoke(it) as CharSequence }
}
