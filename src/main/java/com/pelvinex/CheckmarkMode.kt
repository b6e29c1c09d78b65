package com.pelvinex

/**
 * How the checkmark is shown after the branding animation: not at all, the tick alone, or the tick
 * with its text (the text chosen by [CheckmarkTextOption]).
 */
public enum class CheckmarkMode {
    NONE,

    CHECKMARK,

    CHECKMARK_WITH_TEXT,
}
