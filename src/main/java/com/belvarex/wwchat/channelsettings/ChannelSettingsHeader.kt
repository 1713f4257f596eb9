/*
 * Renders the channel settings header as a secondary page header with a back button that forwards
 * to the nearest back-pressed dispatcher, plus one edit icon action only while editing is enabled.
 */
package com.belvarex.wwchat.channelsettings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.wwchat.R
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ChannelSettingsHeader(
    isEditEnabled: Boolean,
    editChannelClickListener: () -> Unit
) {
    // With editing off the action list is empty, so only the title and back button show.
    val rightActions = if (isEditEnabled) {
        persistentListOf(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.edit,
                label = stringResource(id = R.string.edit),
                onClick = { editChannelClickListener() }
            )
        )
    } else {
        persistentListOf()
    }

    // If no dispatcher owner is in the composition, the back button does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    SecondaryHeader(
        title = stringResource(id = R.string.sb_text_header_channel_settings),
        showBackButton = true,
        onBackPressed = { onBackPressedDispatcher?.onBackPressed() },
        type = HeaderType.Secondary.Page,
        actions = rightActions
    )
}
