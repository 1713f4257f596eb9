/*
 * Draws an animated line chart in a Compose Spacer: a stroked path with a gradient fill beneath
 * it, a marker and info bubble at the first and last points, and x-axis labels at both ends.
 * Geometry comes from GraphUtils inside drawWithCache, so it is only rebuilt when the cache is
 * invalidated, while the per-frame draw reads two Animatables. The path is revealed left to right
 * by a clip whose width follows pathAnimation. Once that finishes, bubbleAnimation fades in the
 * end bubble.
 */
package com.belvarex.trends.ui.weight.graph

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.testTag
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.ui.weight.graph.extension.drawCircleAndInfoBubble
import com.belvarex.trends.ui.weight.graph.extension.drawStartOrEndLabelOnXAxis

@Composable
fun LineChart(
    startLabel: String,
    labelColor: Int,
    graphDataList: List<GraphData>,
    itemState: AnimationState,
    graphStyle: GraphStyle,
    bubbleStyle: BubbleStyle,
    modifier: Modifier = Modifier,
) {
    // Progress from 0 to 1 that sets the clip width, the start marker's alpha and the label alpha;
    // remembered so it survives recomposition.
    val pathAnimation = remember { Animatable(initialValue = 0f) }
    val bubbleAnimation = remember { Animatable(initialValue = 0f) }
    // Restarts whenever itemState changes, but returns early for UNSET or when the path has
    // already reached 1, so a finished chart is never replayed.
    LaunchedEffect(itemState) {
        if (itemState == AnimationState.UNSET || pathAnimation.value == 1f) {
            return@LaunchedEffect
        }
        // Only CREATED gets the configured duration; any other non-UNSET state gets 0, so the
        // chart jumps straight to its final frame.
        val duration = getAnimationDuration(itemState, graphStyle)
        pathAnimation.animateTo(
            targetValue = 1f,
            animationSpec = tween((duration)),
        )
        // animateTo suspends, so this starts only after the path animation ends; with a duration
        // of 800 the bubble takes 200.
        bubbleAnimation.animateTo(
            targetValue = 1f,
            animationSpec = tween(duration / 4),
        )
    }
    Spacer(
        modifier = modifier
            .drawWithCache {
                // The pair holds top padding first and bottom padding second; both are passed to
                // point generation and the gradient start.
                val calculatedVerticalPadding =
                    GraphUtils.calculateRequiredVerticalPadding(graphStyle, bubbleStyle)
                val calculatedHorizontalPadding =
                    GraphUtils.calculateRequiredHorizontalPadding(graphDataList, bubbleStyle)
                val pointsToDraw = GraphUtils.generatePointsToDraw(
                    graphDataList = graphDataList,
                    size = size,
                    requiredTopPadding = calculatedVerticalPadding.first,
                    requiredBottomPadding = calculatedVerticalPadding.second,
                    horizontalPadding = calculatedHorizontalPadding,
                )
                val path = GraphUtils.generateGraphPath(pointsToDraw = pointsToDraw)
                // The fill's height excludes the x-axis label text size, so the fill stops above
                // the label strip.
                val fillPath = GraphUtils.generateFillPath(
                    pointsToDraw = pointsToDraw,
                    path = path,
                    graphHeight = size.height - graphStyle.xAxisLabelPaint.textSize,
                )
                val highBackground = Brush.verticalGradient(
                    colors = graphStyle.graphHighlightColors,
                    startY = calculatedVerticalPadding.first,
                    endY = size.height - graphStyle.xAxisLabelPaint.textSize,
                )
                onDrawBehind {
                    // Reading the animated value here, rather than in the cache block, redraws
                    // each frame without rebuilding paths; at 0.5 on a 400 px wide chart, 200 px
                    // is visible.
                    val clipRectWidth = size.width * pathAnimation.value
                    val clipRectHeight = size.height
                    clipRect(
                        left = 0f,
                        top = 0f,
                        right = clipRectWidth,
                        bottom = clipRectHeight,
                    ) {
                        drawPath(
                            path = path,
                            color = graphStyle.graphColor,
                            style = graphStyle.pathStyle,
                        )

                        // Shifted down by half the stroke width, so the fill begins under the
                        // stroke instead of overlapping its upper half.
                        translate(top = graphStyle.pathStyle.width / 2) {
                            drawPath(
                                path = fillPath,
                                brush = highBackground,
                            )
                        }
                    }
                    // Only the endpoints get markers and labels; first() and last() throw if
                    // pointsToDraw or graphDataList is empty.
                    listOf(pointsToDraw.first(), pointsToDraw.last()).forEachIndexed { index, point ->
                        if (index == 0 || !pathAnimation.isRunning) {
                            val graphData = if (index == 0) {
                                graphDataList.first()
                            } else {
                                graphDataList.last()
                            }
                            val animationSize = if (index == 0) {
                                pathAnimation.value
                            } else {
                                bubbleAnimation.value
                            }
                            drawCircleAndInfoBubble(
                                pointOfInterest = point,
                                graphData = graphData,
                                pathStyle = graphStyle.pathStyle,
                                bubbleStyle = bubbleStyle,
                                animatedAlpha = animationSize,
                            )
                        }
                        // Runs for both ends on every frame; the start uses startLabel, while the
                        // end uses the last data item's label and lastIndex.
                        drawStartOrEndLabelOnXAxis(
                            label = if (index == 0) startLabel else graphDataList.last().label,
                            labelColor = labelColor,
                            index = if (index == 0) 0 else pointsToDraw.lastIndex,
                            drawAtX = point.x,
                            textPaint = graphStyle.xAxisLabelPaint,
                            animatedAlpha = pathAnimation.value,
                        )
                    }
                }
            }
            .testTag("LINE_CHART_CANVAS"),
    )
}

/**
 * A zero-length tween completes immediately, which is how non-CREATED states skip the animation.
 */
private fun getAnimationDuration(itemState: AnimationState, graphStyle: GraphStyle) =
    if (itemState == AnimationState.CREATED) graphStyle.animationDuration else 0
