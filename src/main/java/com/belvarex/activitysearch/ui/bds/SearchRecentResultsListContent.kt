/*
 * Adds one tappable row per exercise to a lazy list and adds the rows' measured heights to a
 * counter that the caller owns. The caller also owns the per-index height map, and both keep their
 * values across calls, so an index already in the map is not counted again. Taps on a row and taps
 * on its add button go to separate callbacks.
 */
package com.belvarex.activitysearch.ui.bds

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activitysearch.R
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.designsystem.lists.actionrow.ActionRowLeadingContent
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.foundation_data.Points

/**
 * Implements a function type so that an instance can be passed directly wherever a LazyListScope
 * content block is expected.
 */
internal class SearchRecentResultsListContent(
    private val exercises: List<Exercise>,
    private val rowHeights: MutableMap<Int, Int>,
    private val searchResultsListHeight: MutableIntState,
    private val onResultClick: (Exercise) -> Unit,
    private val onAddClicked: (Exercise) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.itemsIndexed(exercises) { index, exercise ->
            // Only rows whose height hasn't been recorded yet contribute to the list height
            val onSizeChanged: ((Int) -> Unit)? = if (rowHeights[index] == null) {
                { height: Int ->
                    rowHeights[index] = height
                    // Only the first height reported for an index is added, so later size changes
                    // of that row leave the total unchanged.
                    searchResultsListHeight.intValue += height
                }
            } else {
                null
            }
            // The size listener is remembered per callback, so once the row's height is recorded
            // and the callback becomes null, the listener does nothing.
            ActionRow(
                title = exercise.type ?: "",
                modifier = Modifier
                    .onSizeChanged(
                        remember(onSizeChanged) {
                            { size -> onSizeChanged?.invoke(size.height) }
                        }
                    ),
                subtitle = exercise.duration?.takeIf { it.toInt() > 0 }
                    ?.let { duration ->
                        buildString {
                            // With a descriptor of "Brisk" and a duration of 30, the subtitle
                            // reads "Brisk • 30 " followed by the minutes string. A missing or
                            // empty descriptor leaves only the minutes part, and a missing or
                            // non-positive duration shows no subtitle.
                            exercise.descriptor?.let {
                                if (it.isNotEmpty()) {
                                    append(it)
                                    append(" \u2022 ")
                                }
                            }

                            append(duration.toInt())
                            append(" ")
                            append(`$InternalALPlugin`.getStringCompose(R.string.minutes))
                        }
                    },
                contentTypeData = ActionRowLeadingContent.PointsIcon(
                    pointType = PointType.FOOD,
                    points = Points(exercise.fitPoints ?: 0),
                    pointSize = PointSize.SMALL
                ),
                trailingContent = {
                    IconButton(
                        onClick = { onAddClicked(exercise) },
                        icon = WWIcon.Tintable.addPlus,
                        type = IconButtonType.TERTIARY
                    )
                },
                onClick = { onResultClick(exercise) }
            )
        }
    }
}
