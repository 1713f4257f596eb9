/*
 * Renders one group as a row in search results, with the group's title and description and a
 * trailing slot that reflects the join state. GroupSearchItem binds the group into its click
 * callbacks and passes the join status, the lock flag and the bound join action to the private
 * trailing composable. That composable shows a lock for locked groups. Otherwise it chooses a
 * loader, a join button, a retry button or a "joined" label from the status. The join and retry
 * buttons both report the same group through onJoinClick.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.community.R
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.withWeight

@Composable
fun GroupSearchItem(
    group: GroupUiModel,
    showItemDivider: Boolean = true,
    onClick: (GroupUiModel) -> Unit,
    onJoinClick: (GroupUiModel) -> Unit
) {
    // Both click lambdas are remembered with the group and the callback as keys. A recomposition
    // with equal inputs reuses the same lambda, and a new group or callback builds a new one that
    // reports the current group.
    ActionRow(
        title = group.title,
        subtitle = group.description,
        modifier = Modifier.background(WWTheme.systemTokens.bgLight.colorRef),
        onClick = remember(group, onClick) { { onClick(group) } },
        showDivider = showItemDivider,
        trailingContent = {
            val joinAction = remember(onJoinClick, group) { { onJoinClick(group) } }
            GroupSearchTrailingContent(group.joinedStatus, group.isLocked, joinAction)
        }
    )
}

@Composable
private fun GroupSearchTrailingContent(
    joinedStatus: GroupUiModel.GroupJoinedStatus,
    isLocked: Boolean,
    onJoinClick: () -> Unit
) {
    // The box is at least 56dp wide and centres whichever child is chosen. A status that matches
    // no branch leaves the box empty, but it still keeps this minimum size.
    Box(
        modifier = Modifier.defaultMinSize(minWidth = 56.dp, minHeight = 1.dp),
        contentAlignment = Alignment.Center
    ) {
        // The lock check comes before the status, so a locked group shows only the lock icon and
        // offers no join action.
        if (isLocked) {
            Icon(
                icon = WWIcon.Tintable.lock,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = WWTheme.systemTokens.iconGreyInverse
            )
        } else {
            when (joinedStatus) {
                // While joining, the loader takes the place of the button, so no further join
                // click can be sent until the status changes.
                GroupUiModel.GroupJoinedStatus.JOINING -> CoinLoader(size = Spacing20)
                GroupUiModel.GroupJoinedStatus.NOT_JOINED -> {
                    TextButton(
                        onClick = onJoinClick,
                        text = stringResource(R.string.community_group_join),
                        size = ButtonSize.LARGE,
                        modifier = Modifier.padding(0.dp),
                        enabled = true
                    )
                }
                // After a failed join, the retry button calls the same onJoinClick as the join
                // button.
                GroupUiModel.GroupJoinedStatus.JOIN_ERROR -> {
                    IconButton(
                        onClick = onJoinClick,
                        icon = WWIcon.Tintable.arrowRefreshSync,
                        type = IconButtonType.SECONDARY_OUTLINED,
                        contentDescription = stringResource(R.string.retry_on_error)
                    )
                }
                // A joined group shows a plain label in the disabled text colour, with no click
                // handler.
                GroupUiModel.GroupJoinedStatus.JOINED -> {
                    WWText(
                        text = stringResource(R.string.community_group_joined),
                        color = WWTheme.systemTokens.textDisabled,
                        style = WWTextStyle.bodyLarge.withWeight(FontWeight.Medium),
                        textAlign = TextAlign.Center
                    )
                }
                else -> {}
            }
        }
    }
}
