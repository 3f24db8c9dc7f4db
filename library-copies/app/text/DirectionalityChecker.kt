/*
 * Serves two roles through one stored value. As a nested scroll connection, it passes the scroll
 * and fling amounts left over after a child's own pass to a ScrollingLogic. As a text helper, it
 * decides right-to-left layout from the first strong directional character of a text. Which role
 * works depends on the constructor, because each path casts the shared direction field to the type
 * it needs. The enabled flag both gates scrolling and serves as the fallback direction answer.
 */
package app.text

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class DirectionalityChecker : NestedScrollConnection {
    // Holds the direction algorithm, a string or the scrolling logic, depending on the constructor used
    val direction: Any?
    var enabled: Boolean

    constructor(direction: TextDirectionAlgorithm?, enabled: Boolean) {
        this.direction = direction
        this.enabled = enabled
    }

    constructor(direction: String, enabled: Boolean) {
        this.enabled = enabled
        this.direction = direction
    }

    constructor(direction: ScrollingLogic, enabled: Boolean) {
        this.direction = direction
        this.enabled = enabled
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (!enabled) return Velocity.Zero
        // The velocity still left after the fling animation is subtracted from what was available,
        // so the return value is what this connection consumed; for example, available 1000 with
        // 300 left returns 700.
        val velocityLeft = (direction as ScrollingLogic).doFlingAnimation(available)
        return available - velocityLeft
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset { return Offset.Zero }

    override suspend fun onPreFling(available: Velocity): Velocity { return Velocity.Zero }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        var result = Offset.Zero
        if (enabled) {
            val access = direction as ScrollingLogic
            // Leftover delta is only dispatched while the state has no scroll of its own in
            // progress; otherwise Zero is returned and nothing is consumed.
            if (!access.scrollableState.isScrollInProgress) {
                with(access) {
                    val delta = available.toFloat().reverseIfNeeded()
                    val consumedDelta = scrollableState.dispatchRawDelta(delta)
                    result = consumedDelta.reverseIfNeeded().toOffset()
                }
            }
        }
        return result
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isRightToLeft(plainTextSpans: CharSequence?, maxLines: Int): Boolean {
        // maxLines is used as a count of characters to scan, so it must lie between 0 and the text
        // length.
        if (plainTextSpans == null || maxLines < 0 || plainTextSpans.length - maxLines < 0) {
            throw IllegalArgumentException()
        }
        val resolvedDirection = direction as TextDirectionAlgorithm?
        if (resolvedDirection == null) {
            // With no algorithm stored, the enabled flag is the answer.
            return isEnabled()
        }
        // 0: right-to-left, 1: left-to-right, 2: not determined yet
        var bidiClass = 2
        var index = 0
        // Scanning stops at the first character that maps to a known class, so only the first
        // strong character within maxLines decides. With maxLines 0 or no strong character in
        // range, enabled is returned below.
        while (index < maxLines && bidiClass == 2) {
            bidiClass = when (Character.getDirectionality(plainTextSpans[index]).toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            ++index
        }
        return when (bidiClass) {
            0 -> true
            1 -> false
            else -> isEnabled()
        }
    }
}
