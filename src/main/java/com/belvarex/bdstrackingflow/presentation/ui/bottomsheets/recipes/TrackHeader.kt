/*
 * Draws a tertiary header whose title and action set depend on edit mode. In edit mode it shows
 * editTitle with a Save link, which isSaveButtonEnabled can disable, followed by a close icon.
 * Otherwise it shows title with edit, optional share, bookmark and close icons, in that order.
 * Each click callback goes straight to its action, and the header keeps no state of its own.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.R

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

@Composable
fun TrackHeader(
    isInEditMode: Boolean,
    isFavorite: Boolean,
    isShareEnabled: Boolean,
    editTitle: String,
    title: String,
    isSaveButtonEnabled: Boolean,
    onCloseIconClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onEditIconClicked: () -> Unit,
    onShareIconClicked: () -> Unit,
    onFavoriteIconClicked: () -> Unit,
) {
    // Edit mode swaps out the whole action set, so the edit, share and bookmark icons are hidden
    // while editing.
    if (isInEditMode) {
        // Save is listed before close. Only the Save link can be disabled, so close stays
        // available even when saving is blocked.
        TertiaryHeader(
            title = editTitle,
            actions =
            persistentListOf(
                 HeaderAction.Link(
                    label = stringResource(id = R.string.save),
                    onClick = onSaveClicked,
                    enabled = isSaveButtonEnabled,
                ),
                HeaderAction.Icon(
                    icon = WWIcon.Tintable.close,
                    label = stringResource(id = R.string.close),
                    onClick = onCloseIconClicked,
                ),
            ),
        )
    } else {
        // A mutable list lets share be added only when needed while the order stays edit, share,
        // bookmark.
        val actions = mutableListOf<HeaderAction.Tertiary>()
        actions.add(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.edit,
                label = stringResource(id = R.string.food_tracking_edit_icon_content_description),
                onClick = onEditIconClicked,
            ),
        )
        // With isShareEnabled false the header gets three actions (edit, bookmark, close). With it
        // true, it gets four.
        if (isShareEnabled) {
            actions.add(
                HeaderAction.Icon(
                    icon = WWIcon.Tintable.share,
                    label = stringResource(id = R.string.food_tracking_share_icon_content_description),
                    onClick = onShareIconClicked,
                ),
            )
        }


        // Only the icon follows isFavorite, filled when true. The label is the same in both
        // states.
        actions.add(
            HeaderAction.Icon(
                icon = if (isFavorite) WWIcon.Tintable.bookmarkFilled else WWIcon.Tintable.bookmark,
                label = stringResource(id = R.string.saved_icon_content_description),
                onClick = onFavoriteIconClicked,
            ),
        )

        // Close is appended last in both branches, and the combined list is converted to a
        // persistent list, as in the edit branch.
        TertiaryHeader(
            title = title,
            actions = (actions + HeaderAction.Icon(
                icon = WWIcon.Tintable.close,
                label = stringResource(id = R.string.close),
                onClick = onCloseIconClicked,
            )).toPersistentList(),
        )
    }
}
