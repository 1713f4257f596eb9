/*
 * Draws ML Kit text recognition boxes onto a Compose canvas at three nested levels. Blocks are
 * red, their lines yellow and each line's elements green, and the stroke width shrinks from 6 to 4
 * to 2.
 */
package app.selvilin

import android.graphics.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.google.mlkit.vision.text.Text

class TextOverlayDrawer(
    private val textBlocks: List<Text.TextBlock>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        for (block: Text.TextBlock in textBlocks) {
            // An entry without a bounding box is skipped, but its lines and elements are still
            // visited.
            block.boundingBox?.let { rect: Rect ->
                scope.drawOutline(
                    outline = Outline.Rectangle(rect.toComposeRect()),
                    color = Color.Red,
                    style = Stroke(width = 6f)
                )
            }
            // Lines are drawn after their block, so a yellow outline lies over the red one where
            // their edges meet.
            for (line: Text.Line in block.lines) {
                line.boundingBox?.let { rect: Rect ->
                    scope.drawOutline(
                        outline = Outline.Rectangle(rect.toComposeRect()),
                        color = Color.Yellow,
                        style = Stroke(width = 4f)
                    )
                }
                for (element: Text.Element in line.elements) {
                    // Rect coordinates are used as given, with no scaling to the canvas size
                    // applied here.
                    element.boundingBox?.let { rect: Rect ->
                        scope.drawOutline(
                            outline = Outline.Rectangle(rect.toComposeRect()),
                            color = Color.Green,
                            style = Stroke(width = 2f)
                        )
                    }
                }
            }
        }
    }
}
