package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

interface AwaitPointerEventScope : Density {
    suspend fun awaitPointerEvent(
        pass: PointerEventPass = PointerEventPass.Main
    ): PointerEvent

    val currentEvent: PointerEvent

    val size: IntSize

    val viewConfiguration: ViewConfiguration

    /**
     * Returns the extended touch padding for touch target dimensions.
     */
    val extendedTouchPadding: Size
        get() = Size.Zero

    // The default implementations run the block without any time limit.
    suspend fun <T> withTimeout(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T =
        block()

    /**
     * Like withTimeout, the default ignores timeMillis, so a null result can only come from block
     * itself and never from a time limit.
     */
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T? = block()
}
