/*
 * Draws audio levels for a DrawScope as thin rounded bars, one per entry in state.audioData,
 * placed left to right and centred on the canvas's horizontal midline.
 */
package app.chatbot.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.belvarex.theme.colors.namedcolor.NamedColor
import chatbot.presentation.AudioRecordingUIModel

class WaveformCanvasDraw(
        val state: AudioRecordingUIModel
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The width is split into 44 slots, so bar i starts at i × width / 44 and 44 samples span
        // the canvas.
        val itemWidth = drawScope.size.width / 44
        val minBarHeight = with(drawScope) { 3.dp.toPx() }
        val maxBarHeight = drawScope.size.height / 2
        for (i in 0 until state.audioData.size) {
            // A sample of 180 reaches half the canvas height. With a height of 200px, maxBarHeight
            // is 100, so 90 gives 50px, 200 gives about 111px and is clamped to 100, and 20 gives
            // about 11px, which is under the 15px cutoff and becomes 3dp.
            var itemHeight = state.audioData[i].toFloat() / 180 * maxBarHeight
            // quiet samples are drawn at the minimum bar height
            if (itemHeight <= 15f) {
                itemHeight = minBarHeight
            }
            val scaledHeight = if (itemHeight > minBarHeight) {
                minOf(itemHeight, maxBarHeight)
            } else {
                minBarHeight
            }
            // bars are centered vertically
            val yOffset = maxBarHeight - scaledHeight / 2
            val xOffset = i * itemWidth
            // Stroke style draws the outline of a 2dp-wide rectangle with a 2dp pen, so each bar
            // looks solid.
            drawScope.drawRoundRect(
                    color = NamedColor.blurple600.colorRef,
                    topLeft = Offset(xOffset, yOffset),
                    size = Size(with(drawScope) { 2.dp.toPx() }, scaledHeight),
                    cornerRadius = CornerRadius(12f),
                    style = Stroke(width = with(drawScope) { 2.dp.toPx() }, cap = StrokeCap.Butt)
            )
        }
    }
}
