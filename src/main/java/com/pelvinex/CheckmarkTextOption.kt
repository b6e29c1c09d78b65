/*
 * Each constant names one checkmark wording and holds a property reference that reads that string
 * from a language's text option data.
 */
package com.pelvinex

import app.sensory.LanguageCache
import kotlin.reflect.KProperty1

/**
 * The option of checkmark text display.
 */
public enum class CheckmarkTextOption(
    public val mapValue: KProperty1<LanguageCache.TextOptionData, String>,
) {
    APPROVE(LanguageCache.TextOptionData::approve),

    SUCCESS(LanguageCache.TextOptionData::success),

    COMPLETE(LanguageCache.TextOptionData::complete),
}
