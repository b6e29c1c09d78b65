package app.helpers

import android.view.View
import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.k_2
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sign

/*
 * The library names ComposeUtils is written against. Its helpers are copies of Compose/emoji2 internals; each name
 * here is the real public class, or, where the library keeps the class internal, a small class doing what it does.
 */

typealias ValueVector = AnimationVector
typealias InsetsSource = WindowInsets
typealias RequestUtils = WindowInsets
typealias Bounds = Rect
typealias ComposeScope = Composer
typealias ScrollPosition = LazyListState
typealias OutlineShape = androidx.compose.ui.graphics.Shape
typealias UiModifier = androidx.compose.ui.Modifier
typealias TextLayout = TextLayoutResult

/** The union of two insets (each side the larger of the two), as WindowInsets.union builds it. */
fun RequestUtils(source: WindowInsets, insets: WindowInsets): WindowInsets = source.union(insets)

/** Float to Int, truncating toward zero. */
fun floatToInt(value: Float): Int = value.toInt()

/** The composition locals of the Android platform, as Kotlin reaches them (the Java facade of the same name). */
object AndroidCompositionLocals_androidKt {
    val LocalView: CompositionLocal<View> get() = androidx.compose.ui.platform.LocalView
}

/** A named marker object of the coroutines machinery (kotlinx.coroutines.internal.Symbol). */
class NamedSymbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/** Position of a group in the slot table; a negative location counts back from the end of the gap. */
class GroupAnchor(var location: Int)

/** The slot table's consistency check: a false condition is a runtime error. */
object ComposeDefaults {
    fun verify(condition: Boolean) {
        if (!condition) throw IllegalStateException("Check failed")
    }
}

/** Offsets and sizes packed as two floats in one Long: the first in the high 32 bits, the second in the low. */
object PackedOffset {
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

object PackedSize {
    fun width(packed: Long): Float = PackedOffset.x(packed)
    fun height(packed: Long): Float = PackedOffset.y(packed)
}

// Composer, under the names the helpers use.
fun Composer.startGroup(key: Int) = startReplaceableGroup(key)

fun Composer.endGroup() = endReplaceableGroup()

@OptIn(InternalComposeApi::class)
fun <T> Composer.current(local: CompositionLocal<T>): T = consume(local)

/** The saver a lazy list keeps its first visible item and offset with. */
val LazyListState.Companion.saver: Saver<LazyListState, *> get() = LazyListState.Saver

/** Creates the lazy list state at the given first visible item and scroll offset (rememberLazyListState's init). */
class ScrollPositionFactory(
    private val firstVisibleItemIndex: Int,
    private val firstVisibleItemScrollOffset: Int
) : () -> LazyListState {
    override fun invoke(): LazyListState = LazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset)
}

// AnimationVector's own copy/size/get/set are internal to animation-core (see AnimationVectors).
fun AnimationVector.newVector(): AnimationVector = AnimationVectors.newVector(this)

fun AnimationVector.size(): Int = AnimationVectors.size(this)

fun AnimationVector.valueAt(index: Int): Float = AnimationVectors.valueAt(this, index)

fun AnimationVector.setValueAt(index: Int, value: Float) = AnimationVectors.setValueAt(this, index, value)

// Text layout, under the names the cursor helper uses.
fun TextLayoutResult.runDirection(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)

fun TextLayoutResult.paragraphDirection(offset: Int): ResolvedTextDirection = getParagraphDirection(offset)

val TextLayoutResult.paragraphs: MultiParagraph get() = multiParagraph

val MultiParagraph.annotatedText: AnnotatedString get() = intrinsics.annotatedString

/** Offsets 0..length (the end included) are valid. */
fun MultiParagraph.requireOffset(offset: Int) {
    val length = annotatedText.text.length
    require(offset in 0..length) { "offset($offset) is out of bounds [0, $length]" }
}

/** The paragraphs of the text (split after each line feed), each with its range in the whole text. */
val MultiParagraph.infos: List<ParagraphSlot>
    get() {
        val text = annotatedText.text
        val slots = ArrayList<ParagraphSlot>()
        var start = 0
        while (true) {
            val lineFeed = text.indexOf('\n', start)
            if (lineFeed < 0) {
                slots.add(ParagraphSlot(this, start, text.length))
                return slots
            }
            slots.add(ParagraphSlot(this, start, lineFeed + 1))
            start = lineFeed + 1
        }
    }

/** One paragraph of a multi-paragraph layout: [startIndex, endIndex) of the whole text. */
class ParagraphSlot(private val layout: MultiParagraph, val startIndex: Int, val endIndex: Int) {
    /** The paragraph's own layout is the whole layout seen through this range. */
    val paragraph: ParagraphSlot get() = this

    fun localIndex(index: Int): Int = index.coerceIn(startIndex, endIndex) - startIndex

    fun horizontalPosition(localIndex: Int, usePrimaryDirection: Boolean): Float =
        layout.getHorizontalPosition(startIndex + localIndex, usePrimaryDirection)
}

// EmojiCompat, under the names the emoji boundary helpers use (its helper and processor are private to emoji2).
fun EmojiCompat.b(): Int = loadState

val EmojiCompat.e: EmojiLookup get() = EmojiLookup(this)

/** Finds the emoji around an offset with EmojiCompat's public lookup. */
class EmojiLookup(private val compat: EmojiCompat) {
    val b: EmojiLookup get() = this

    /** Fills the callback with the start and end of the emoji at its offset (-1 when there is none). */
    fun c(text: CharSequence, start: Int, end: Int, maxEmojiCount: Int, replaceAll: Boolean, callback: k_2.c_2): k_2.c_2 {
        if (callback.offset in start until end) {
            callback.b = compat.getEmojiStart(text, callback.offset)
            callback.c = compat.getEmojiEnd(text, callback.offset)
        }
        return callback
    }
}


/**
 * Hands the nested scroll of a Compose scrollable to the View it sits in (Compose's NestedScrollInteropConnection,
 * internal to compose-ui): pre-scroll, scroll and flings are dispatched to the view's nested scrolling parent.
 */
class ViewInterop(view: View) : NestedScrollConnection {
    private val helper = NestedScrollingChildHelper(view).apply { isNestedScrollingEnabled = true }
    private val consumedScroll = IntArray(2)

    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!helper.startNestedScroll(axes(available), viewType(source))) return Offset.Zero
        consumedScroll.fill(0)
        helper.dispatchNestedPreScroll(toView(available.x), toView(available.y), consumedScroll, null, viewType(source))
        return toOffset(consumedScroll, available)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (!helper.startNestedScroll(axes(available), viewType(source))) return Offset.Zero
        consumedScroll.fill(0)
        helper.dispatchNestedScroll(
            toView(consumed.x), toView(consumed.y), toView(available.x), toView(available.y),
            null, viewType(source), consumedScroll
        )
        return toOffset(consumedScroll, available)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val result = if (helper.dispatchNestedPreFling(-available.x, -available.y)) available else Velocity.Zero
        stopScrolls()
        return result
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val result = if (helper.dispatchNestedFling(-available.x, -available.y, true)) available else Velocity.Zero
        stopScrolls()
        return result
    }

    private fun stopScrolls() {
        if (helper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) helper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        if (helper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) helper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    private fun viewType(source: NestedScrollSource): Int =
        if (source == NestedScrollSource.UserInput) ViewCompat.TYPE_TOUCH else ViewCompat.TYPE_NON_TOUCH

    private fun axes(available: Offset): Int {
        var axes = ViewCompat.SCROLL_AXIS_NONE
        if (available.x != 0f) axes = axes or ViewCompat.SCROLL_AXIS_HORIZONTAL
        if (available.y != 0f) axes = axes or ViewCompat.SCROLL_AXIS_VERTICAL
        return axes
    }

    // Views scroll the other way round and in whole pixels (rounded away from zero).
    private fun toView(offset: Float): Int = -(ceil(abs(offset)) * sign(offset)).toInt()

    private fun toOffset(consumed: IntArray, available: Offset): Offset = Offset(
        x = clampTo(-consumed[0].toFloat(), available.x),
        y = clampTo(-consumed[1].toFloat(), available.y)
    )

    private fun clampTo(value: Float, available: Float): Float =
        if (available >= 0) value.coerceAtMost(available) else value.coerceAtLeast(available)
}
