/*
 * Shows a bottom sheet that invites the user to share a chat link. The sheet has an image header,
 * then a title, a description and a citation stacked in a padded column. The composable gets
 * analytics from the app component and wraps the sheet in a screen scope. It logs a named action
 * before acting on each user choice. The primary button starts a share intent with the caller's
 * text but does not call onDismissed, while both the text button and a sheet dismissal call
 * onDismissed.
 */
package com.belvarex.wwchat.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.sheets.HeaderImage
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.common.util.ChatShareUtils

@Composable
internal fun InviteFriendSheet(
    shareText: String,
    onDismissed: () -> Unit,
) {
    val context = LocalContext.current
    // The same context is used here to reach the app component and is captured by the primary
    // button lambda to launch the share intent.
    val analytics = getAppComponent(context).analytics()
    // One screenName is passed to the screen scope and to every trackAction call, so the close,
    // share and later actions are all recorded against this screen.
    val screenName = ScreenName("ww_chat_refer_friend")

    // The title is resolved here because stringResource is composable and cannot be called inside
    // the non-composable button callback that passes it to the share intent.
    val title = stringResource(R.string.create_chat_share_title)

    screen(analytics, screenName) {
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                config = BottomSheetConfig(hasImageHeader = true),
                headerImage = HeaderImage.Drawable(R.drawable.invite_friend_image),
                onBottomSheetDismissed = {
                    WWChatAnalytics.trackAction(analytics, screenName, "close")
                    onDismissed()
                },
                footerModel = BottomSheetFooterModel(
                    stringResource(R.string.direct_chat_invite_friend_cta_1),
                    primaryButtonCallback = {
                        WWChatAnalytics.trackAction(analytics, screenName, "tap_share_link")
                        ChatShareUtils.launchShareIntent(
                            context = context,
                            text = shareText,
                            title = title
                        )
                    },
                    textButtonLabel = stringResource(R.string.direct_chat_invite_friend_cta_2),
                    textButtonCallback = {
                        WWChatAnalytics.trackAction(analytics, screenName, "tap_maybe_later")
                        onDismissed()
                    }
                )
            )
        ) {
            // Only horizontal padding is set, and vertical gaps come from spacers. There are 32
            // above the title, 8 between title and description, 80 before the citation and 16 at
            // the bottom.
            Column(modifier = Modifier.padding(horizontal = Spacing16.dimen)) {

                VerticalSpace(Spacing32.dimen)

                WWText(
                    text = stringResource(R.string.direct_chat_invite_friend_title),
                    textStyle = WWTextStyle.title,
                    textAlign = TextAlign.Center
                )

                VerticalSpace(Spacing8.dimen)

                WWText(
                    text = stringResource(R.string.direct_chat_invite_friend_desc),
                    textStyle = WWTextStyle.bodyLarge,
                    textAlign = TextAlign.Center
                )

                // This large gap separates the citation caption from the main text and keeps it at
                // the bottom of the content.
                VerticalSpace(Spacing80.dimen)

                WWText(
                    text = stringResource(R.string.direct_chat_invite_friend_citation),
                    textStyle = WWTextStyle.caption,
                    textAlign = TextAlign.Center
                )

                VerticalSpace(Spacing16.dimen)
            }
        }
    }
}
