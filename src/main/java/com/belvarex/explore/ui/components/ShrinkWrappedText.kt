/*
 * Draws multi-line text on a rounded background that hugs each line's width instead of one
 * bounding box. The composable keeps the layout reported by the text in state, and the draw-behind
 * lambda reads it to build the background. The path is made from one padded rectangle per line,
 * each stretched left to the leftmost edge and unioned into a single shape. While no layout has
 * been reported, nothing is drawn behind the text.
 */
package com.belvarex.explore.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

private fun createTextBackgroundPath(
    layoutResult: TextLayoutResult,
    cornerRadiusPx: Float,
    paddingPx: Float
): Path {
    val path = Path()
    // Text with no lines gets an empty path, which also keeps the reduce below from throwing on an
    // empty list.
    if (layoutResult.lineCount == 0) return path

    // Padding grows every side, so where lines touch, consecutive rectangles overlap and union
    // without gaps.
    val allLines = (0 until layoutResult.lineCount).map { i ->
        Rect(
            left = layoutResult.getLineLeft(i),
            top = layoutResult.getLineTop(i),
            right = layoutResult.getLineRight(i),
            bottom = layoutResult.getLineBottom(i)
        ).inflate(paddingPx)
    }

    // With padding 16, lines starting at 10 and 40 become -6 and 24, so every rectangle starts at
    // -6 and keeps its own right edge.
    val minLeft = allLines.map { it.left }.reduce { acc: Float, rect: Float -> minOf(acc, rect) }

    allLines.forEach { originalRect ->
        val bRect = originalRect.copy(left = minLeft)
        val lineRectPath = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = bRect,
                    topLeft = CornerRadius(cornerRadiusPx),
                    topRight = CornerRadius(cornerRadiusPx),
                    bottomLeft = CornerRadius(cornerRadiusPx),
                    bottomRight = CornerRadius(cornerRadiusPx)
                )
            )
        }
        // Unions into the same path, so each pass adds one line's shape to the running outline.
        path.op(path, lineRectPath, PathOperation.Union)
    }
    return path
}

@Composable
fun ShrinkWrappedText(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = WWTheme.systemTokens.fillToast.colorRef,
    cornerRadius: Dp = Spacing12.dimen,
    contentPadding: Dp = Spacing16.dimen
) {
    // The draw lambda reads this state, so storing a new layout makes the background redraw with
    // the new line geometry.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    WWText(
        text = text,
        color = WWTheme.systemTokens.textLightInverse,
        textStyle = WWTextStyle.headerLarge,
        modifier = modifier.drawBehind {
            textLayoutResult?.let { layout ->
                val cornerRadiusPx = cornerRadius.toPx()
                val contentPaddingPx = contentPadding.toPx()

                val backgroundPath =
                    createTextBackgroundPath(layout, cornerRadiusPx, contentPaddingPx)
                drawPath(path = backgroundPath, color = backgroundColor)
            }
        },
        onTextLayout = { result ->
            textLayoutResult = result
        }
    )
}
