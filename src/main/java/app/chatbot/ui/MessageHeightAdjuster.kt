/*
 * Turns each text layout result into a height for the message field, but only when no attachment
 * is set. Multi-line results report INCREASE every time, and the chosen height is written to the
 * shared heightState.
 */
package app.chatbot.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp

class MessageHeightAdjuster(
    val attachmentUri: Uri?,
    val onLineModeChange: (AlignmentOption) -> Unit,
    val heightState: MutableState<Dp>
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        if (attachmentUri == null) {
            if (result.lineCount > 1) {
                onLineModeChange(AlignmentOption.INCREASE)
            }
            // One line gives 48.dp. Otherwise the height is 48 / (lines × 0.75): 2 lines give
            // 32.dp, and 3 lines give about 21.3, which is clamped up to 24.dp.
            val height = when {
                result.lineCount == 1 -> {
                    // DEFAULT is reported only when the stored height differs from 48.dp, which
                    // happens when the text returns to one line.
                    if (heightState.value != 48.dp)
                        onLineModeChange(AlignmentOption.DEFAULT)
                    48.dp
                }

                else -> (48.dp / (result.lineCount * 0.75f)).coerceAtLeast(24.dp)
            }
            heightState.value = height
        }
    }
}
