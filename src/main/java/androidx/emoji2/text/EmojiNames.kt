package androidx.emoji2.text

/*
 * emoji2 names as the emoji boundary helpers (app.helpers.ComposeUtils) use them. l_2 is the public EmojiSpan; k_2.c_2
 * holds what emoji2's (package-private) lookup callback records: the start and end of the emoji at an offset.
 */

typealias l_2 = EmojiSpan

class k_2 {
    /** The emoji found at [offset]: start in [b], end in [c], both -1 when there is none. */
    class c_2(@JvmField val offset: Int) {
        @JvmField var b: Int = -1
        @JvmField var c: Int = -1
    }
}
