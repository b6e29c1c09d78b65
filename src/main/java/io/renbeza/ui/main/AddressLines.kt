package io.renbeza.ui.main

import app.payment3.PrintableLine

/** The store address's first line: the street address (the mapper builds it from address1). */
internal val PrintableLine.line1: String?
    get() = name

/** The store address's second line (address2), which may be empty. */
internal val PrintableLine.line2: String?
    get() = street
