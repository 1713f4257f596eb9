/*
 * Draws the member-list screen's secondary page header with a back button and, only when adding to
 * the chat is enabled, one user-add icon action. Back and add taps are passed straight to the
 * caller's lambdas.
 */
package com.belvarex.wwchat.channelmemberlist.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.wwchat.R
import kotlinx.collections.immutable.persistentListOf

@Composable
fun MemberListHeader(
    isAddToChatEnabled: Boolean,
    navigationClickListener: () -> Unit,
    addToChatClickListener: () -> Unit,
) {
    // When adding is disabled, the empty persistent list leaves the header with no action icons at
    // all.
    val headerActions = if (isAddToChatEnabled) {
        persistentListOf(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.userAdd,
                label = stringResource(R.string.direct_chat_add_to_chat_header),
                onClick = { addToChatClickListener() },
            )
        )
    } else {
        persistentListOf()
    }

    SecondaryHeader(
        title = stringResource(R.string.sb_text_header_member_list),
        showBackButton = true,
        onBackPressed = { navigationClickListener() },
        type = HeaderType.Secondary.Page,
        actions = headerActions,
    )
}
