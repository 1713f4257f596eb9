/*
 * Renders a follow button whose label and visual style both come from the current relationship,
 * while the click action stays with the caller.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.community.feed.common.UserProfileRelationshipHelper
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton

@Composable
fun FollowButton(
    relationship: CommunityUserRelationship?,
    isPrivate: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.LARGE,
) {
    // The helper chooses the label from both the relationship and isPrivate, and a null
    // relationship is handed to it unchanged.
    val buttonTextRes = UserProfileRelationshipHelper.getUpdateRelationshipButtonStringRes(relationship, isPrivate)
    val buttonText = stringResource(buttonTextRes)

    // Only REQUESTED and FOLLOWING get the secondary style; null and every other value fall
    // through to PrimaryButton, so a null relationship shows a primary button.
    when (relationship) {
        CommunityUserRelationship.REQUESTED,
        CommunityUserRelationship.FOLLOWING,
        -> SecondaryButton(
            modifier = modifier,
            onClick = onClick,
            text = buttonText,
            size = size,
        )
        else -> PrimaryButton(
            modifier = modifier,
            onClick = onClick,
            text = buttonText,
            size = size,
        )
    }
}
