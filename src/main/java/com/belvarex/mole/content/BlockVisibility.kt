package com.belvarex.mole.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * The indices of the list's items of which at least [threshold] (a fraction of the item's length along the list) lies
 * inside the viewport. Recomputed as the list scrolls.
 */
@Composable
fun LazyListState.visibleItemsWithThreshold(threshold: Float): List<Int> {
    val visible by remember(this, threshold) {
        derivedStateOf {
            val info = layoutInfo
            info.visibleItemsInfo.filter { item ->
                if (item.size <= 0) return@filter false
                val start = maxOf(item.offset, info.viewportStartOffset)
                val end = minOf(item.offset + item.size, info.viewportEndOffset)
                (end - start).toFloat() / item.size >= threshold
            }.map { it.index }
        }
    }
    return visible
}

/**
 * Reports, each time the element is placed, whether at least [pixelThreshold] pixels of its height are shown (its
 * bounds clipped by every ancestor's).
 */
fun Modifier.isItemVisibleInParentVerticalBoundsWithThreshold(
    pixelThreshold: Int,
    onVisibilityChanged: (Boolean) -> Unit,
): Modifier = onGloballyPositioned { coordinates ->
    onVisibilityChanged(coordinates.size.height > 0 && coordinates.boundsInRoot().height >= pixelThreshold)
}

/**
 * Reports, each time the element is placed, whether at least [threshold] (a fraction) of its width is shown (its
 * bounds clipped by every ancestor's).
 */
fun Modifier.isItemVisibleInParentHorizontalBoundsWithThreshold(
    threshold: Float,
    onVisibilityChanged: (Boolean) -> Unit,
): Modifier = onGloballyPositioned { coordinates ->
    val width = coordinates.size.width
    onVisibilityChanged(width > 0 && coordinates.boundsInRoot().width / width >= threshold)
}
