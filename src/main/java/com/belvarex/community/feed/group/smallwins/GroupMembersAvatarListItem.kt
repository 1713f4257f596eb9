/*
 * Renders one lazy-list row of the member avatar list. It looks up the user at the given index and
 * draws GroupMemberAvatar with a 2 dp border in the theme's borderWhite color, following the
 * outline of a Radius.Full rounded shape.
 */
package com.belvarex.community.feed.group.smallwins

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

private class GroupMembersAvatarListItem(private val items: List<CommunityUser>) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        GroupMemberAvatar(
            user = items[index],
            modifier = Modifier.border(
                border = BorderStroke(
                    width = 2.dp,
                    color = WWTheme.systemTokens.borderWhite.colorRef,
                ),
                shape = WWShape.RoundedCornerShape(radius = Radius.Full).shape,
            ),
        )
    }
}
