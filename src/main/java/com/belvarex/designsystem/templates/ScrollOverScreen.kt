package com.belvarex.designsystem.templates

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Dp
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.motion.Motion
import com.belvarex.theme.colors.ContentColorScheme
import com.belvarex.theme.colors.WithColorScheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.uicomponents.util.dpToPx
import com.belvarex.uicomponents.util.pxToDp

/**
 * A versatile screen template that features a "scroll-over" effect.
 *
 * This component renders content in two layers: an upper section and a body that can scroll
 * independently or beneath the upper section.
 *
 * ### Architectural Quirks & Troubleshooting:
 * - **Two-Layer Rendering:** The component renders the `upperContent` and `bodyContent` in separate
 *   `Box` layers. This is critical for the "scroll-over" visual effect where body content can be
 *   animated to slide over the fixed upper content area.
 * - **Correct Scrolling Logic:** The `bodyContent` lambda receives a `ScrollableState` parameter.
 *   You **must** use this parameter and pass it to your body's scrollable component (e.g.,
 *   `LazyColumn`) to ensure that scrolling on the lower portion of the screen works correctly.
 * - **State Management:** While it provides a default `rememberLazyListState()` and
 *   `rememberScrollOverController()`, you can pass your own instances to hoist the state of the
 *   body's scroller or the scrolling behavior, allowing for more complex interactions.
 *
 * @param bodyContent The primary scrollable content. The `ScrollableState` it provides **must** be
 *   applied to a scrollable component inside the lambda.
 * @param upperContent The optional content that sits above the body. It can be scrolled with the
 *   body or remain fixed.
 * @param upperContentColorScheme The color scheme for the section containing `upperContent`.
 * @param bodyContentColorScheme The color scheme for the section containing `bodyContent`.
 * @param scrollState An optional external state holder for the body's scrollable component. If you
 *   need to control or observe the body's scroll position, you can hoist the state here.
 * @param scrollOverController Manages the offset and animation for the scroll-over effect.
 * @param onScrollOverBodyOffsetUpdated A callback that provides the current scroll offset of the
 *   body content in pixels.
 */
@Composable
fun ScrollOverScreen(
    bodyContent: @Composable (ScrollableState) -> Unit,
    upperContent: @Composable () -> Unit = {},
    upperContentColorScheme: ContentColorScheme = ContentColorScheme.PrimaryDark,
    bodyContentColorScheme: ContentColorScheme = ContentColorScheme.Secondary,
    scrollState: ScrollableState = rememberLazyListState(),
    scrollOverController: ScrollOverController = rememberScrollOverController(),
    onScrollOverBodyOffsetUpdated: (Int) -> Unit = {},
) {
    // This stays 0 until the first layout pass, so the body's height and remainingScreenHeight are
    // 0 before then.
    var screenHeight by remember { mutableIntStateOf(value = 0) }
    val upperContentHeight by scrollOverController.upperContentHeight.collectAsState()
    // This is the space below the upper content. A body taller than this enables scrolling of the
    // upper section.
    val remainingScreenHeight = remember(key1 = screenHeight, key2 = upperContentHeight) {
        screenHeight - upperContentHeight
    }
    val offset by scrollOverController.offset.collectAsState()
    val previousOffset by scrollOverController.previousOffset.collectAsState()
    val shouldAnimateOffset by scrollOverController.shouldAnimateOffset.collectAsState()
    val shouldBodyScroll by scrollOverController.shouldBodyScroll.collectAsState()
    val density = LocalDensity.current
    val nestedScrollConnection =
        remember {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // While the body list can still scroll back and the body already covers the
                    // upper content (offset 0), the offset stays pinned at 0 so the list scrolls
                    // itself first. Otherwise the drag delta moves the body, clamped to
                    // 0..upperContentHeight. For example, with a height of 600, an offset of 300
                    // and available.y of -50, the new offset is 250.
                    val newOffset =
                        if (scrollState.canScrollBackward && offset <= 0f) {
                            0f
                        } else {
                            offset + available.y
                        }.coerceIn(0f..upperContentHeight.toFloat())
                    // The offset is written before deciding consumption, so the body moves even on
                    // the frame that reaches a bound.
                    scrollOverController.setOffset(newOffset)
                    // The vertical delta is consumed only while the body sits strictly between
                    // fully covering (0) and fully below (upperContentHeight). At either bound
                    // nothing is consumed and the child scroller receives the whole drag.
                    val availableY =
                        if (newOffset < upperContentHeight.toFloat() && newOffset > 0f) {
                            available.y
                        } else {
                            0f
                        }
                    return Offset(x = 0f, y = availableY)
                }
            }
        }
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .nestedScroll(connection = nestedScrollConnection)
                .onGloballyPositioned { coordinatesNullable ->
                    screenHeight = coordinatesNullable.size.height
                },
    ) {
        // The upper section is drawn first and the body second in the same Box, so the body paints
        // over it when offset shrinks.
        UpperContent(
            upperContentColorScheme = upperContentColorScheme,
            onUpperContentPositioned = { coordinates ->
                val contentHeight =
                    coordinates.size.height - UPPER_CONTENT_BOTTOM_PADDING.dimen.dpToPx(density).toInt()
                scrollOverController.setContentHeight(contentHeight)
                if (previousOffset == null && !scrollState.canScrollBackward) {
                    scrollOverController.setOffset(contentHeight.toFloat())
                }
            },
            shouldScroll = shouldBodyScroll,
            upperContent = upperContent,
        )

        // The body is sized to the full screen height and pushed down by offset, not shrunk.
        BodyContent(
            bodyContentColorScheme = bodyContentColorScheme,
            screenHeight = screenHeight.pxToDp(),
            offset = offset.toInt(),
            shouldAnimate = shouldAnimateOffset,
            onAnimationFinished = { scrollOverController.removeAnimation() },
            onBodyContentPositioned = { coordinates, animatedOffset ->
                scrollOverController.setShouldBodyScroll(coordinates.size.height > remainingScreenHeight)
                onScrollOverBodyOffsetUpdated(animatedOffset)
            },
            bodyContent = { bodyContent(scrollState) },
        )
    }
}

@Composable
fun UpperContent(
    upperContentColorScheme: ContentColorScheme,
    onUpperContentPositioned: (LayoutCoordinates) -> Unit,
    shouldScroll: Boolean,
    upperContent: @Composable () -> Unit,
) {
    // onGloballyPositioned is chained before padding, so it reports the size including
    // UPPER_CONTENT_BOTTOM_PADDING. The caller relies on this when it subtracts the padding.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(color = upperContentColorScheme.background().colorRef)
                .verticalScroll(
                    state = rememberScrollState(),
                    enabled = shouldScroll,
                ).onGloballyPositioned { coordinatesNullable ->
                    onUpperContentPositioned(coordinatesNullable)
                }.padding(bottom = UPPER_CONTENT_BOTTOM_PADDING.dimen),
    ) {
        WithColorScheme(
            scheme = upperContentColorScheme,
            content = upperContent,
        )
    }
}

@Composable
private fun BodyContent(
    bodyContentColorScheme: ContentColorScheme,
    screenHeight: Dp,
    offset: Int,
    shouldAnimate: Boolean,
    onAnimationFinished: () -> Unit,
    onBodyContentPositioned: (LayoutCoordinates, Int) -> Unit,
    bodyContent: @Composable () -> Unit,
) {
    // This sets a 125 ms productive-standard curve for offset changes.
    val spec = Motion.productiveAnimation<Int>(Motion.Productive.STANDARD, 125)
    val animatedOffset by animateIntAsState(
        offset,
        animationSpec = spec,
        label = "ScrollOverScreen body offset",
    ) {
        // This runs when an animation to a target settles and lets the controller clear its
        // animate flag. Later drags then apply the offset directly.
        onAnimationFinished()
    }
    // Without animation the raw offset is used, so drag-driven moves track the finger with no lag.
    val actualOffset = if (shouldAnimate) animatedOffset else offset
    WithColorScheme(scheme = bodyContentColorScheme) {
        val shape = remember { WWShape.RoundedCornerShape(Radius.Large, Radius.Large) }
        Surface(
            modifier =
                Modifier
                    .height(screenHeight)
                    .fillMaxWidth()
                    .offset { IntOffset(x = 0, y = actualOffset) },
            shape = shape,
            color = bodyContentColorScheme.background(),
            contentColor = bodyContentColorScheme.contentColor(),
            iconColor = bodyContentColorScheme.iconColor(),
            content = {
                Box(
                    modifier =
                        Modifier
                            .onGloballyPositioned { coordinatesNullable ->
                                onBodyContentPositioned(coordinatesNullable, actualOffset)
                            },
                    content = { bodyContent() },
                )
            },
        )
    }
}

private val UPPER_CONTENT_BOTTOM_PADDING = Spacing36
