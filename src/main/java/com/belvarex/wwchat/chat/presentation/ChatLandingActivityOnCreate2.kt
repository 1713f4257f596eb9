/*
 * Composable callback that draws the chat landing screen inside the app theme: a header with a
 * back button and an info icon, then a search button. Tapping the info icon records an analytics
 * action and sets a remembered flag that shows ChatInfoContent until its done callback clears the
 * flag again. The back button finishes the activity, and the search button opens
 * ConnectSearchActivity through its intent factory with true passed in.
 */
package com.belvarex.wwchat.chat.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.community.connect.search.ui.ConnectSearchActivity
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.search.SearchButton
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import kotlinx.collections.immutable.persistentListOf

internal class ChatLandingActivityOnCreate2(
    private val activity: ChatLandingActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kept with remember, so the flag survives recomposition but is not saved when the
        // activity is recreated, and it then starts false again.
        var showChatInfoSheet by remember { mutableStateOf(false) }
        val context = LocalContext.current
        // Rebuilt on each recomposition, and the one info action's click does two things. It logs
        // "tap_inbox_info" with the activity's analytics and screen name, then opens the info
        // sheet.
        val headerActions = persistentListOf(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.info,
                label = stringResource(id = R.string.chat_info_icon_content_description),
                onClick = {
                    WWChatAnalytics.trackAction(
                        activity.analytics,
                        activity.screenName,
                        "tap_inbox_info",
                    )
                    showChatInfoSheet = true
                },
            ),
        )
        WWTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Back navigation here closes the whole activity rather than popping any inner
                // screen.
                SecondaryHeader(
                    title = stringResource(id = R.string.nav_chat_title),
                    showBackButton = true,
                    onBackPressed = {
                        activity.finish()
                    },
                    type = HeaderType.Secondary.Page,
                    actions = headerActions,
                )
                // The context captured from LocalContext builds the search intent, but the
                // activity itself starts it.
                SearchButton(
                    text = stringResource(id = R.string.chat_members_search),
                    onClick = {
                        activity.startActivity(
                            ConnectSearchActivity.newIntent(context, true),
                        )
                    },
                    modifier = Modifier.padding(Spacing16.dimen),
                )
            }
            // Composed after the Column within WWTheme, so the info content appears only while the
            // flag is true and disappears as soon as its done callback resets it.
            if (showChatInfoSheet) {
                ChatInfoContent(onDoneClicked = {
                    showChatInfoSheet = false
                })
            }
        }
    }
}
