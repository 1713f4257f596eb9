/*
 * Composable callback that renders a full-width card holding one large secondary button for
 * starting a chat, plus an invite-friend sheet gated by a remembered flag. The button's click goes
 * to the activity's onShareChatClicked, and the sheet, when composed, gets share text built from
 * the view model's invite URL and closes itself by clearing the flag.
 */
package com.belvarex.wwchat.chat.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.wwchat.R
import com.belvarex.wwchat.invite.InviteFriendSheet

internal class ChatLandingActivityOnCreate3(
    private val activity: ChatLandingActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        var showInviteSheet by remember { mutableStateOf(false) }
        WWTheme {
            // Padding covers start, top and end only, so the card's bottom gap comes from the
            // trailing 24 spacer: 12 padding plus 16 spacer above the button, 24 below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(WWTheme.systemTokens.fillCard.colorRef)
                    .padding(
                        start = Spacing16.dimen,
                        top = Spacing12.dimen,
                        end = Spacing16.dimen,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                VerticalSpace(height = Spacing16.dimen)
                SecondaryButton(
                    onClick = {
                        activity.onShareChatClicked()
                    },
                    text = stringResource(id = R.string.direct_chat_start_a_chat_button_v2),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.LARGE,
                )
                VerticalSpace(height = Spacing24.dimen)
            }
            // The share text formats the view model's fetchIafURL result into iaf_share_text, and
            // it is fetched only while the sheet is composed. The sheet's dismiss lambda sets the
            // flag back to false.
            if (showInviteSheet) {
                InviteFriendSheet(
                    shareText = stringResource(id = R.string.iaf_share_text, activity.viewModel.fetchIafURL()),
                    { showInviteSheet = false },
                )
            }
        }
    }
}
