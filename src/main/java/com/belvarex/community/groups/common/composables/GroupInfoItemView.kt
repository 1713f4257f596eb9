/*
 * Draws one group as a fixed-height row, with the group's title and description on the left and an
 * optional action slot on the right. GroupInfoItemView reads lock and joined state from
 * GroupUiModel to decide whether the row is clickable and whether the slot is shown. JoinButton
 * then picks one widget for that slot: a lock image, a joined label, a retry icon, a spinner or a
 * join button. Clicks are passed up through the two callbacks and no state is held here, so the
 * row only changes when the caller supplies a new model.
 */
package com.belvarex.community.groups.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.theme.WWTheme

@Composable
fun GroupInfoItemView(
    groupUiModel: GroupUiModel,
    onItemClicked: () -> Unit,
    onJoinClicked: () -> Unit,
    modifier: Modifier = Modifier,
    ctaVisible: Boolean = true
) {
    with(WWTheme) {
        val secondaryTextColor = semanticColors.secondaryText

        // The whole row is the click target for onItemClicked, but it is disabled while the group
        // is locked, so a locked group cannot be opened by tapping.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(color = semanticColors.contentBackground)
                .height(90.dp)
                .clickable(enabled = !groupUiModel.isLocked, onClick = onItemClicked),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 3f against the slot's 1f gives the text about three quarters of the width
            // left after padding. When the slot is hidden, the text takes everything except the
            // 16dp spacer.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp
                    )
                    .weight(3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = groupUiModel.title,
                    modifier =
                    Modifier.semantics {
                        // Marking the title as a heading lets accessibility services jump between
                        // rows by heading.
                        heading()
                    },
                    style = legacyTypography.h1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = groupUiModel.description,
                    color = secondaryTextColor,
                    style = legacyTypography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            // A locked group always gets the slot, even when ctaVisible is false, so the lock icon
            // can still show.
            if (ctaVisible || groupUiModel.isLocked) {
                // The lock icon is used only for locked groups that are not already joined. For
                // example, isLocked=true with JOINED leaves the row unclickable but shows the
                // Joined label instead of the lock.
                JoinButton(
                    modifier = Modifier
                        .weight(1f)
                        .width(52.dp),
                    onJoinClicked = onJoinClicked,
                    joinedStatus = groupUiModel.joinedStatus,
                    isLocked = groupUiModel.isLocked &&
                        groupUiModel.joinedStatus != GroupUiModel.GroupJoinedStatus.JOINED
                )
            } else {
                // This keeps a right margin matching the 16dp start padding when there is no
                // action slot.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

@Composable
private fun JoinButton(
    modifier: Modifier = Modifier,
    onJoinClicked: () -> Unit,
    joinedStatus: GroupUiModel.GroupJoinedStatus,
    isLocked: Boolean = false,
) {
    // Lock state is checked before joinedStatus, so a locked group shows only the image and no
    // tappable control.
    if (isLocked) {
        Image(
            painter = painterResource(R.drawable.ic_group_lock),
            contentDescription = null,
            modifier = modifier
                .size(16.dp)
                .testTag("test_tag_locked"),
        )
    } else {
        when (joinedStatus) {
            // The label colour follows the system dark-mode setting rather than any theme
            // override.
            GroupUiModel.GroupJoinedStatus.JOINED -> {
                Text(
                    text = stringResource(R.string.community_group_joined),
                    modifier = modifier,
                    color = if (isSystemInDarkTheme()) WWTheme.wwColors.ww560 else WWTheme.wwColors.ww540,
                    textAlign = TextAlign.Center,
                    style = WWTheme.legacyTypography.button,
                )
            }

            // After a failed join, the refresh icon calls the same onJoinClicked callback, so a
            // retry goes through the normal join path.
            GroupUiModel.GroupJoinedStatus.JOIN_ERROR -> {
                IconButton(
                    onClick = onJoinClicked,
                    modifier = modifier,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = null,
                    )
                }
            }

            // While joining, only a spinner is shown and there is no click handler, so repeated
            // taps cannot start another join.
            GroupUiModel.GroupJoinedStatus.JOINING -> {
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(24.dp)
                            .testTag("test_tag_progress"),
                        color = WWTheme.wwColors.ww110
                    )
                }
            }

            // For a group not yet joined, this is the only state that shows the join
            // call-to-action text.
            GroupUiModel.GroupJoinedStatus.NOT_JOINED -> {
                WWTextButton(
                    onClick = onJoinClicked,
                    text = stringResource(id = R.string.community_group_join),
                    modifier = modifier,
                    true,
                )
            }
        }
    }
}
