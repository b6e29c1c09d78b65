/*
 * Groups unrelated helpers behind one object: text-cursor boundary search, Compose remember
 * wrappers, accessors over a flat IntArray table of five ints per slot, privilege checks that
 * produce AppError values, and conversion of arbitrary values into a PersistableBundle. The
 * privilege path runs from the request* and check* entry points into checkPrivilegesCollection,
 * which hands held privileges to checkPrivilegeState. The request variants turn a non-null error
 * into callback(null, error) and return NoopObserver.INSTANCE. A null return means no error was
 * found and the callback was not called. The slot accessors share one layout: word 1 of a slot
 * packs flag bits above a 26-bit data index, and words 3 and 4 hold plain ints.
 */
package app.helpers

import android.os.BaseBundle
import android.os.PersistableBundle
import android.text.Spanned
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.common2.Switchable
import app.context.AlwaysTrueFunction
import app.context.ClientInfo
import app.context.ClientSession
import app.context.ResultMapper
import app.context.SessionHost
import app.context.SessionRegistry
import app.context.StateSource
import app.context.UnknownTierInfo
import app.error.AppError
import app.log.RichLogger
import app.payment2.Deployment
import app.payment2.Tier
import failure.FailureCategory
import id.LocalPrivilege
import id.Privilege
import id.PrivilegeHolder
import id.RemotePrivilege
import id.TerminalState
import java.text.BreakIterator
import kotlin.math.ceil
import kotlin.math.pow

object ComposeUtils {

    val resumeToken = NamedSymbol("RESUME_TOKEN")

    /**
     * Buckets a small code into four kinds: 0 gives 0, 1/2/4 give 1, 3/5/6 give 2, and every other
     * value gives 3, including 7 and negatives. computeNodeOffset feeds it the sign-extended top
     * four bits of a slot word, which lie in -8..7.
     */
    fun toLayoutKind(kind: Int): Int = when (kind) {
        0 -> 0
        1, 2, 4 -> 1
        3, 5, 6 -> 2
        else -> 3
    }

    /**
     * Joins with bare commas and no brackets, because the prefix and suffix appended are empty.
     * Null elements print as "null", so [1, null, "a"] gives "1,null,a", and an empty list gives
     * "". The counter puts a comma only before the second and later elements.
     */
    fun fastJoinToString(list: List<*>): String =
        java.lang.StringBuilder().apply {
            append("")
            var count = 0
            for (element in list) {
                ++count
                if (count > 1) {
                    append(",")
                }
                append(element)
            }
            append("")
        }.toString()

    /**
     * Returns the offset just past the character or emoji at cursor. When EmojiCompat is
     * configured and its b() returns 1, a span of type l_2 covering cursor supplies the end if
     * text is Spanned. Otherwise the processor is queried over a window around cursor. If that
     * path yields nothing, the character BreakIterator decides.
     */
    fun nextEmojiBoundary(cursor: Int, text: String): Int {
        val end = androidx.emoji2.text.EmojiCompat.isConfigured()
                .let { if (it) androidx.emoji2.text.EmojiCompat.get() else null }
                ?.takeIf { it.b() == 1 }
                ?.let { metadataRepo ->
                    val processor = metadataRepo.e.b
                    var end = -1
                    // A cursor outside the text leaves end at -1, which falls through to the
                    // BreakIterator.
                    if (cursor >= 0 && cursor < text.length) {
                        val charSeq = text as? Spanned
                        val spans = charSeq?.getSpans(cursor, cursor + 1, androidx.emoji2.text.l_2::class.java)

                        if (charSeq != null && spans != null && spans.isNotEmpty()) {
                            end = charSeq.getSpanEnd(spans[0])
                        } else {
                            // The window spans 16 characters on each side, clamped to the text.
                            // With cursor 5 and length 100 it is 0..21; with cursor 50 it is
                            // 34..66.
                            val safeCursor = (cursor - 16).coerceAtLeast(0)
                            val windowEnd = (cursor + 16).coerceAtMost(text.length)
                            end = processor.c(
                                text, safeCursor, windowEnd, Int.MAX_VALUE, true, androidx.emoji2.text.k_2.c_2(cursor)
                            ).c
                        }
                    }
                    // -1 becomes null, so the fallback below runs.
                    end.takeIf { it != -1 }
                }
        if (end != null) {
            return end
        } else {
            val charBreakIterator = BreakIterator.getCharacterInstance()
            charBreakIterator.setText(text)
            // following returns BreakIterator.DONE (-1) when no boundary follows cursor, and it
            // throws IllegalArgumentException for an offset outside the text.
            return charBreakIterator.following(cursor)
        }
    }

    /**
     * Mirror of nextEmojiBoundary that finds where the character before cursor starts. It uses the
     * span start or field b of the processor result, and it falls back to BreakIterator.preceding.
     */
    fun previousEmojiBoundary(cursor: Int, text: String): Int {
        val start = androidx.emoji2.text.EmojiCompat.isConfigured()
                .let { if (it) androidx.emoji2.text.EmojiCompat.get() else null }
                ?.takeIf { it.b() == 1 }
                ?.let { metadataRepo ->
                    val processor = metadataRepo.e.b
                    var start = -1
                    // Inspects the character before cursor, floored at 0, so cursor 0 examines
                    // index 0 rather than -1.
                    val cursorMinusOne = maxOf(0, cursor - 1)
                    if (cursorMinusOne >= 0 && cursorMinusOne < text.length) {
                        val charSeq = text as? Spanned
                        val spans = charSeq?.getSpans(cursorMinusOne, cursorMinusOne + 1, androidx.emoji2.text.l_2::class.java)

                        if (charSeq != null && spans != null && spans.isNotEmpty()) {
                            start = charSeq.getSpanStart(spans[0])
                        } else {
                            val safeCursor = (cursorMinusOne - 16).coerceAtLeast(0)
                            val windowEnd = (cursorMinusOne + 16).coerceAtMost(text.length)
                            start = processor.c(
                                text, safeCursor, windowEnd, Int.MAX_VALUE, true, androidx.emoji2.text.k_2.c_2(cursorMinusOne)
                            ).b
                        }
                    }
                    start.takeIf { it != -1 }
                }
        if (start != null) {
            return start
        } else {
            val charBreakIterator = BreakIterator.getCharacterInstance()
            charBreakIterator.setText(text)
            // preceding(cursor) returns BreakIterator.DONE (-1) when cursor is already at the
            // first boundary.
            return charBreakIterator.preceding(cursor)
        }
    }

    /**
     * Computes the x position for a caret at index. Primary with LTR, or secondary with RTL,
     * measures at index itself; the other two cases measure at the character before it. For
     * example, index 4 with usePrimary false and isRtl false uses 3, and index 0 stays 0. The
     * paragraph slot holding index is then located, and its paragraph answers in local
     * coordinates.
     */
    fun cursorHorizontalPosition(
        layout: TextLayout,
        index: Int,
        usePrimary: Boolean,
        isRtl: Boolean
    ): Float {
        val effectiveIndex = if ((usePrimary && !isRtl) || (!usePrimary && isRtl)) {
            index
        } else {
            maxOf(index - 1, 0)
        }
        // True when the run direction at the measured character matches the paragraph direction at
        // index.
        val atGraphemeBoundary = layout.runDirection(effectiveIndex) == layout.paragraphDirection(index)
        val textInfo = layout.paragraphs
        textInfo.requireOffset(index)
        // An index equal to the text length has no character of its own, so it goes to the last
        // paragraph.
        val lineIndex = if (index == textInfo.annotatedText.text.length) {
            textInfo.infos.lastIndex
        } else {
            androidx.appcompat.widget.o_2.m(index, textInfo.infos)
        }
        // Every entry in infos must be a ParagraphSlot, otherwise this cast throws
        // ClassCastException.
        val line = textInfo.infos[lineIndex] as ParagraphSlot
        return line.paragraph.horizontalPosition(line.localIndex(index), atGraphemeBoundary)
    }

    fun copyAnimationVector(vector: ValueVector): ValueVector = vector.newVector()

    /**
     * Remembers one ViewInterop per LocalView. It is rebuilt only when the view differs from the
     * previous composition or nothing has been stored yet. The two startGroup calls are closed by
     * the two endGroup calls in reverse order, and that pairing must be kept when editing.
     */
    fun rememberViewInterop(veneer: ComposeScope): ViewInterop {
        veneer.startGroup(-1031410916)
        val composeView = veneer.current(AndroidCompositionLocals_androidKt.LocalView) as View
        veneer.startGroup(1157296644)
        val didChange = veneer.changed(composeView)
        var rememberedValue = veneer.rememberedValue()
        if (didChange || rememberedValue == androidx.compose.runtime.Composer.Empty) {
            rememberedValue = ViewInterop(composeView)
            veneer.updateRememberedValue(rememberedValue)
        }
        veneer.endGroup()
        val rememberedValue1 = rememberedValue as ViewInterop
        veneer.endGroup()
        return rememberedValue1
    }

    /**
     * Remembers the initial-value factory under two constant keys of 0. changed therefore reports
     * a change only on the first composition, and the factory is created once.
     * Saveables.rememberSaved then restores or creates the ScrollPosition through
     * ScrollPosition.saver, with an empty inputs array.
     */
    fun rememberSavedScrollState(veneer: ComposeScope): ScrollPosition {
        veneer.startGroup(1470655220)
        val veneerArray = arrayOf<Any>()
        val saver = ScrollPosition.saver
        val firstKey = 0
        val secondKey = 0
        veneer.startGroup(511388516)
        // Uses or rather than || so both changed calls run, because each call reads its own
        // remembered slot.
        val didChange = veneer.changed(firstKey) or veneer.changed(secondKey)
        var rememberedValue = veneer.rememberedValue()
        if (didChange || rememberedValue == androidx.compose.runtime.Composer.Empty) {
            rememberedValue = ScrollPositionFactory(firstKey, secondKey)
            veneer.updateRememberedValue(rememberedValue)
        }
        veneer.endGroup()
        val scrollHandler = rememberedValue as Function0<*>
        val rememberedValue1 = Saveables.rememberSaved(veneerArray, saver, scrollHandler, veneer, 4) as ScrollPosition
        veneer.endGroup()
        return rememberedValue1
    }

    // Returns the index of the anchor at the offset, or -(insertion point + 1) when there is none.
    fun binarySearchLine(lines: ArrayList<GroupAnchor>, offset: Int, total: Int): Int {
        var high = lines.size - 1
        var low = 0
        while (low <= high) {
            // ushr applies to the sum, since infix calls bind looser than +. The unsigned shift
            // keeps the midpoint non-negative even if low + high overflows.
            val middle = low + high ushr 1
            var target = lines[middle].location
            // A negative location counts from the end: -3 with total 10 becomes 7.
            if (target < 0) target += total
            val compareResult = target.compareTo(offset)
            if (compareResult < 0) {
                low = middle + 1
            } else if (compareResult <= 0) {
                return middle
            } else {
                high = middle - 1
            }
        }
        // With locations [2, 5, 9] and offset 6, low ends at 2, so the result is -3.
        return -(low + 1)
    }

    /**
     * Rounds half up to one decimal place, because digits comes out as 1 and base as 10. For
     * 2.345: scaled 23.45, truncated 23, fraction 0.45 stays 23, giving "2.3". For 2.36: 23.6
     * rounds to 24, giving "2.4".
     */
    fun formatRounded(value: Float): String {
        val digits = Math.max(1, 0)
        val base = 10.0f.pow(digits)
        val scaled = value * base
        val truncated = scaled.toInt()
        val rounded = if (scaled - truncated >= 0.5f) truncated + 1 else truncated
        val result = rounded / base
        return if (digits > 0) result.toString() else result.toInt().toString()
    }

    fun createInsetsWrapper(source: InsetsSource, insets: InsetsSource): RequestUtils =
        RequestUtils(source, insets)

    /**
     * Unpacks both longs into edges. Offset (10, 20) with size (30, 40) gives left 10, top 20,
     * right 40, bottom 60.
     */
    fun rectFromOffsetAndSize(offset: Long, size: Long): Bounds = Bounds(
        left = PackedOffset.x(offset),
        top = PackedOffset.y(offset),
        right = PackedOffset.x(offset) + PackedSize.width(size),
        bottom = PackedOffset.y(offset) + PackedSize.height(size)
    )

    /**
     * Resolves the trimmed identifier against LocalPrivilege for Tier.LOCAL and RemotePrivilege
     * for other tiers, matching the exact case-sensitive constant name. A name that valueOf
     * rejects is kept as UnknownTierInfo with the trimmed text and the tier. UnknownTierInfo never
     * counts as held in checkPrivilegesCollection.
     */
    @JvmStatic
    fun parseIdentifier(identifier: String, variant: Tier): Privilege {
        val prefix = identifier.trim().toString()
        return try {
            if (variant == Tier.LOCAL) {
                LocalPrivilege.valueOf(prefix)
            } else {
                RemotePrivilege.valueOf(prefix)
            }
        } catch (_: Exception) {
            UnknownTierInfo(prefix, variant)
        }
    }

    /**
     * Single-privilege form of requestAccessForCollection.
     */
    @JvmStatic
    fun requestAccess(
        host: SessionHost,
        hub: Privilege,
        callback: Function2<ClientSession?, AppError?, Unit>
    ): app.core.NoopObserver? = requestAccessForCollection(
        host,
        listOf(hub),
        callback
    )

    /**
     * Like requestAccess but with the caller's validator and audit value 30 instead of
     * ResultMapper and 40. The callback runs only with an error; on success this returns null
     * without calling it.
     */
    @JvmStatic
    fun requestAccessWithCallback(
        host: SessionHost,
        hub: Privilege,
        callback: Function2<ClientSession?, AppError?, Unit>,
        validator: Function1<TerminalState, Boolean>
    ): app.core.NoopObserver? {
        val error = checkPrivilegesCollection(host, listOf(hub), null, 30, validator)
        return if (error != null) {
            callback(null, error)
            app.core.NoopObserver.INSTANCE
        } else {
            null
        }
    }

    @JvmStatic
    fun requestAccessForCollection(
        host: SessionHost,
        collection: Collection<Privilege>,
        callback: Function2<ClientSession?, AppError?, Unit>
    ): app.core.NoopObserver? {
        // Generics are erased, so this cast checks only that ResultMapper is a Function1 at
        // runtime.
        val validator = ResultMapper(host) as (TerminalState) -> Boolean
        val error = checkPrivilegesCollection(host, collection, null, 40, validator)
        return if (error != null) {
            callback(null, error)
            app.core.NoopObserver.INSTANCE
        } else {
            null
        }
    }

    /**
     * Skips the privilege-holding check entirely and only judges the holder's state, with audit
     * value 30 and no deployment.
     */
    @JvmStatic
    fun requestAccessSimple(
        host: SessionHost,
        validator: Function1<TerminalState, Boolean>
    ): AppError? = checkPrivilegeState(host, 30, null, validator)

    /**
     * Reads the state once, then tests in order. An enabled Switchable gives type 110, index 100.
     * TerminalState.UNSUPPORTED gives type 200, index 160, memory LOCAL. A validator rejection
     * gives type 120 if the state is locked else 110, with index awardIsPrimary. Earlier cases
     * win, so the validator never sees UNSUPPORTED and is not called for an enabled Switchable.
     * The entity is awardTypeId when given, else value.getEntity().
     */
    @JvmStatic
    fun checkPrivilegeState(
        value: StateSource,
        awardIsPrimary: Int,
        awardTypeId: Deployment?,
        awardPoints: Function1<TerminalState, Boolean>
    ): AppError? {
        val state = value.getState()
        return when {
            value is Switchable && value.isEnabled() -> AppError(
                category = FailureCategory.APP,
                type = 110,
                index = 100,
                value = "__982E4A3BFC004ED0A4B1F091EE3DEF55__",
                entity = (awardTypeId ?: value.getEntity())
            )

            state === TerminalState.UNSUPPORTED -> {
                // Any null along the session chain makes txt null. A state owner that is not a
                // ClientInfo throws ClassCastException; otherwise the text reads "!<title>
                // <version>".
                val txt = SessionRegistry.INSTANCE.currentSession()?.session?.getDelegate()?.host?.getStateOwner()
                    ?.let {
                        val info = it as ClientInfo
                        "!${info.getAppTitle()} ${info.getAppVersion()}"
                    }
                AppError(
                    category = FailureCategory.APP,
                    type = 200,
                    index = 160,
                    value = txt,
                    entity = (awardTypeId ?: value.getEntity()),
                    memory = Tier.LOCAL
                )
            }

            !awardPoints(state) -> AppError(
                category = FailureCategory.APP,
                type = if (state.getLocked()) 120 else 110,
                index = awardIsPrimary,
                value = "!$state: $value",
                entity = (awardTypeId ?: value.getEntity())
            )

            else -> null
        }
    }

    /**
     * One privilege, audit value 30, with AlwaysTrueFunction.INSTANCE as the validator.
     */
    @JvmStatic
    fun checkPrivilegeForId(
        value: StateSource,
        hub: Privilege,
        field: Deployment?
    ): AppError? = checkPrivilegesCollection(
        value,
        listOf(hub),
        field,
        30,
        AlwaysTrueFunction.INSTANCE as (TerminalState) -> Boolean
    )

    /**
     * Collection form of checkPrivilegeForId, with no deployment.
     */
    @JvmStatic
    fun checkPrivilegeCollection(
        value: StateSource,
        collection: Collection<Privilege>
    ): AppError? = checkPrivilegesCollection(
        value,
        collection,
        null,
        30,
        AlwaysTrueFunction.INSTANCE as (TerminalState) -> Boolean
    )

    /**
     * If any element is a LocalPrivilege or RemotePrivilege that the holder has, the state check
     * decides the result. Otherwise a missing-privilege error is built. The PrivilegeHolder cast
     * runs only for such elements because && short-circuits, and a non-holder then throws
     * ClassCastException. For example, [X, Y] where the holder has Y leads to checkPrivilegeState.
     */
    @JvmStatic
    fun checkPrivilegesCollection(
        value: StateSource,
        collection: Collection<Privilege>,
        field: Deployment?,
        auditSize: Int,
        validator: Function1<TerminalState, Boolean>
    ): AppError? {
        var isSkipped = false
        for (element in collection) {
            if ((element is LocalPrivilege || element is RemotePrivilege) && ((value as PrivilegeHolder).getPrivileges().contains(element))) {
                isSkipped = true
                break
            }
        }
        return if (isSkipped) {
            checkPrivilegeState(value, auditSize, field, validator)
        } else {
            val list = collection.toList()
            // The first element picks the tier: REMOTE for a RemotePrivilege, otherwise LOCAL,
            // which includes an empty list.
            val listType = if (list.firstOrNull() is RemotePrivilege) Tier.REMOTE else Tier.LOCAL
            when (list.size) {
                // Index 92 for an empty list, 90 for one privilege (kept in details), and 91 for
                // several, where [A, B] gives the value "!(A or B)" and details holds the list.
                0 -> AppError(
                    category = FailureCategory.APP,
                    type = 101,
                    index = 92,
                    value = "missing privilege",
                    entity = (field ?: value.getEntity()),
                    memory = listType
                )
                1 -> AppError(
                    category = FailureCategory.APP,
                    type = 101,
                    index = 90,
                    value = "!${list[0]}",
                    details = (list[0] as Privilege),
                    entity = (field ?: value.getEntity()),
                    memory = listType
                )
                else -> AppError(
                    category = FailureCategory.APP,
                    type = 101,
                    index = 91,
                    value = "!" + list.joinToString(
                        " or ",
                        "(", ")"
                    ),
                    details = list,
                    entity = (field ?: value.getEntity()),
                    memory = listType
                )
            }
        }
    }

    /**
     * Stores value under the key messageHash, converting by runtime type. A null value writes
     * nothing and logs nothing. An empty CharSequence is skipped. Types without a branch, such as
     * Float or Short, write nothing and are logged at level 5 with key, value and output, when a
     * logger is given. A repeated key overwrites the earlier entry.
     */
    fun putBundleValue(
        verbosity: RichLogger?,
        messageHash: String,
        value: Any?,
        output: PersistableBundle
    ) {
        var messageHash1: String? = null

        if (value != null) {
            // CharSequence is tested first, so a String or spanned text is always stored as plain
            // text.
            if (value as? CharSequence != null) {
                val string = value.toString()
                if (string.length > 0) {
                    output.putString(messageHash, string)
                }
            } else if (value as? Int != null) {
                output.putInt(messageHash, value)
            } else if (value as? Long != null) {
                output.putLong(messageHash, value)
            } else if (value as? Double != null) {
                output.putDouble(messageHash, value)
            } else if (value as? Boolean != null) {
                output.putBoolean(messageHash, value)
            } else {
                // Enums are stored through toString, which is the constant name unless overridden.
                if (value is Enum<*>) {
                    val string = value.toString()
                    output.putString(messageHash, string)
                } else if (value is Array<*> && value.javaClass.componentType == String::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    output.putStringArray(messageHash, value as Array<String>)
                } else if (value is ByteArray) {
                    // Bytes widen with their sign, so (-1).toByte() is stored as -1. Chars on the
                    // next branch store their code, so 'A' becomes 65.
                    output.putIntArray(
                        messageHash,
                        IntArray(value.size) { value[it].toInt() }
                    )
                } else if (value is CharArray) {
                    output.putIntArray(
                        messageHash,
                        IntArray(value.size) { value[it].code }
                    )
                } else if (value is ShortArray) {
                    output.putIntArray(
                        messageHash,
                        IntArray(value.size) { value[it].toInt() }
                    )
                } else if (value is IntArray) {
                    output.putIntArray(messageHash, value)
                } else if (value is LongArray) {
                    output.putLongArray(messageHash, value)
                } else if (value is DoubleArray) {
                    output.putDoubleArray(messageHash, value)
                } else if (value is BooleanArray) {
                    output.putBooleanArray(messageHash, value)
                } else if (value is PersistableBundle) {
                    val copy = PersistableBundle(value)
                    output.putPersistableBundle(messageHash, copy)
                } else if (value is Collection<*>) {
                    // Items are keyed by position plus "-", giving "0-" and "1-". Null items are
                    // skipped but still advance the index, so [a, null, b] yields keys "0-" and
                    // "2-".
                    val collectionBundle = PersistableBundle()
                    value.forEachIndexed { idx, item ->
                        if (item != null) {
                            putBundleValue(verbosity, "$idx-", item, collectionBundle)
                        }
                    }
                    output.putPersistableBundle(messageHash, collectionBundle)
                } else if (value is Map<*, *>) {
                    val mapBundle = PersistableBundle()
                    // Keys go through toString, so two keys with equal text collide, and the later
                    // one wins. Entries with a null key or null value are dropped.
                    value.entries.forEach { (entryKey, entryValue) ->
                        if (entryKey != null && entryValue != null) {
                            putBundleValue(verbosity, entryKey.toString(), entryValue, mapBundle)
                        }
                    }
                    output.putPersistableBundle(messageHash, mapBundle)
                } else if (value is BaseBundle) {
                    // Sized to the source's key count; every key is re-converted through this
                    // method, and null values store nothing.
                    val nestedBundle = PersistableBundle(value.keySet().size)
                    value.keySet().forEach { nestedKey ->
                        putBundleValue(verbosity, nestedKey, value.get(nestedKey), nestedBundle)
                    }
                    output.putPersistableBundle(messageHash, nestedBundle)
                } else {
                    // Unsupported value type: reported through the logger below.
                    messageHash1 = "__189FEC684195028B1620861B497C66218CF552D4B2AD684CF2910375EE3DCD0D13B5E89289FA5F22DF3265654A057CAC__%s__1C6120245B109A05178ECAAF41866283__%s__FC1FB81E46441BD713D7002B9B3F261A__%s"
                }
            }
        }
        // messageHash1 is set only by the unsupported-type branch, so this logs only those values.
        if (messageHash1 != null && verbosity != null) {
            verbosity.log(5, messageHash1, messageHash, value, output)
        }
    }

    /**
     * Accepts 0 up to size - 1, so an empty list rejects every index. lastIndex actually holds the
     * size.
     */
    fun checkListIndex(index: Int, list: List<*>) {
        val lastIndex = list.size
        if (index !in 0..<lastIndex) {
            throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $lastIndex elements.")
        }
    }

    /**
     * The checks run in a fixed order: (3, 2) throws IllegalArgumentException even though both
     * indices lie in range, (-1, 2) throws IndexOutOfBoundsException, and toIndex equal to the
     * size passes as an exclusive end.
     */
    fun checkSubListRange(fromIndex: Int, toIndex: Int, list: List<*>) {
        val lastIndex = list.size
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
        } else if (fromIndex < 0) {
            throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
        } else if (toIndex > lastIndex) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($lastIndex)")
        }
    }

    /**
     * Each slot takes five ints, and the size argument is the slot number. This tests bit 26 of
     * word 1.
     */
    inline fun hasLayoutFlag(layoutTable: IntArray, size: Int): Boolean =
        (layoutTable[size * 5 + 1] and 67108864) != 0

    /**
     * Word 3 of the slot, written by setNodeSize.
     */
    inline fun getNodeSize(layoutTable: IntArray, size: Int): Int =
        layoutTable[size * 5 + 3]

    /**
     * Bit 28 of word 1.
     */
    inline fun hasMarkFlag(layoutTable: IntArray, size: Int): Boolean =
        (layoutTable[size * 5 + 1] and 268435456) != 0

    /**
     * Bit 30 of word 1.
     */
    inline fun hasLookaheadFlag(layoutTable: IntArray, size: Int): Boolean =
        (layoutTable[size * 5 + 1] and 1073741824) != 0

    /**
     * Found indices pass through, and misses decode to the insertion point, so -3 becomes 2.
     */
    inline fun findInsertionIndex(lines: ArrayList<GroupAnchor>, offset: Int, total: Int): Int {
        val result = binarySearchLine(lines, offset, total)
        if (result >= 0) {
            return result
        } else {
            return -(result + 1)
        }
    }

    /**
     * Low 26 bits of word 1, the part setNodeDataIndex replaces.
     */
    inline fun getNodeDataIndex(layoutTable: IntArray, size: Int): Int =
        layoutTable[size * 5 + 1] and 67108863

    /**
     * shr keeps the sign, so the top four bits of word 1 give -8..7 before bucketing. For example,
     * top bits 0011 give 3, then kind 2, and with word 4 at 10 the result is 12.
     */
    inline fun computeNodeOffset(layoutTable: IntArray, size: Int): Int =
        layoutTable[size * 5 + 4] + toLayoutKind(layoutTable[size * 5 + 1] shr 28)

    /**
     * Rejects negative values through ComposeDefaults.verify before writing word 3 of slot
     * modifier.
     */
    inline fun setNodeSize(modifier: Int, toolbar: Int, layout: IntArray) {
        ComposeDefaults.verify(toolbar >= 0)
        layout[modifier * 5 + 3] = toolbar
    }

    /**
     * The value must lie below 67108863. The mask -67108864 keeps bits 26..31, so for word
     * 0x14000005, setting 7 gives 0x14000007 with the flags intact.
     */
    inline fun setNodeDataIndex(modifier: Int, toolbar: Int, layout: IntArray) {
        ComposeDefaults.verify(toolbar >= 0 && toolbar < 67108863)
        val t = modifier * 5 + 1
        layout[t] = toolbar or (layout[t] and -67108864)
    }

    /**
     * Rounds up before converting, so 2.1 becomes 3.0 first.
     */
    inline fun ceilToInt(layout: Float): Int = floatToInt(ceil(layout))

    /**
     * Clips drawing to shape through a graphics layer.
     */
    fun clipToShape(modifier: UiModifier, shape: OutlineShape): UiModifier =
        modifier.graphicsLayer(shape = shape, clip = true)

    /**
     * graphicsLayer's default shape is RectangleShape, so this clips to the layer bounds.
     */
    fun clipToRect(modifier: UiModifier): UiModifier =
        modifier.graphicsLayer(clip = true)

    /**
     * Starts from copyAnimationVector's vector of the same kind and writes every component, so the
     * result holds the same values as vector.
     */
    fun cloneAnimationVector(vector: ValueVector): ValueVector {
        val copy = copyAnimationVector(vector)
        val s = copy.size()
        for (t in 0..<s) {
            copy.setValueAt(t, vector.valueAt(t))
        }
        return copy
    }

    // The same checks and helpers under the names other callers use.

    /** requestAccessForCollection: null when one of the privileges is held, else the callback has the error. */
    @JvmStatic
    fun cachedStoreMiss(
        host: SessionHost,
        collection: Collection<Privilege>,
        callback: Function2<ClientSession?, AppError?, Unit>
    ): app.core.NoopObserver? = requestAccessForCollection(host, collection, callback)

    /**
     * Same behaviour as requestAccessForCollection: the callback gets (null, error) only when no
     * listed privilege is held or the state check fails.
     */
    @JvmStatic
    fun requestAnyAccess(
        host: SessionHost,
        collection: Collection<Privilege>,
        callback: Function2<ClientSession?, AppError?, Unit>
    ): app.core.NoopObserver? = requestAccessForCollection(host, collection, callback)

    /**
     * Direct alias of checkPrivilegesCollection.
     */
    @JvmStatic
    fun checkActivation(
        value: StateSource,
        collection: Collection<Privilege>,
        field: Deployment?,
        auditSize: Int,
        validator: Function1<TerminalState, Boolean>
    ): AppError? = checkPrivilegesCollection(value, collection, field, auditSize, validator)

    /**
     * Direct alias of checkPrivilegeForId.
     */
    @JvmStatic
    fun checkPrivilege(value: StateSource, hub: Privilege, field: Deployment?): AppError? =
        checkPrivilegeForId(value, hub, field)

    /** The object's description with its arguments (FontUtils.describeWithArgs). */
    @JvmStatic
    fun describe(self: Any, args: Array<Any?>, notable: Boolean): String =
        app.font.FontUtils.describeWithArgs(self, args, notable)

    /** The level the logger's event lines are written at (FontUtils.logLevelOf). */
    @JvmStatic
    fun logLevel(logger: app.device.check.LogLevelSource): Int = app.font.FontUtils.logLevelOf(logger)

    /** A snapshot state holding value, compared structurally. */
    @JvmStatic
    fun <T> mutableStateOf(value: T): androidx.compose.runtime.MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value)

    /** Modifier.padding(horizontal, vertical) in dp; bit 1 of defaults leaves vertical at 0. */
    @JvmStatic
    fun padding(modifier: UiModifier, horizontal: Float, vertical: Float, defaults: Int): UiModifier =
        modifier.padding(
            horizontal = horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp
        )

}
