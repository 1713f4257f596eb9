/*
 * Builds the shared top header for AppIA screens by giving PrimaryHeader a leading profile icon,
 * up to two optional action icons and optional expandable content. Each enable flag decides
 * whether its action icon is emitted at all. Each click or expansion goes straight to a callback
 * supplied by the caller, so this function holds no state of its own.
 */
package com.belvarex.mole.appia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.PrimaryHeader
import com.belvarex.designsystem.navigation.headers.PrimaryHeaderLeadingIcon
import com.belvarex.mole.R
import com.belvarex.tutorial.showcase.target.tutorialTag

/**
 * Common toolbar component for all AppIA screens
 * Contains
 * - Workshops Booking icon
 * - Chat icon
 * - Profile Drawer
 */
@Composable
fun PrimaryAppIAToolbar(
    title: String,
    userAvatarUrl: String?,
    openDrawer: () -> Unit,
    isWorkshopFinderEnabled: Boolean,
    onWorkshopsClicked: () -> Unit,
    onChatClicked: () -> Unit,
    isChatEnabled: Boolean,
    type: HeaderType.Primary,
    hasProfileNotifications: Boolean,
    hasChatNotifications: Boolean,
    onHeaderExpanded: (expanded: Boolean) -> Unit = {},
    expandedContentLabel: String? = null,
    expandedContent: @Composable (() -> Unit)? = null,
) {
    // The title, drawer callback, header type and expanded-content parameters pass through
    // unchanged; only the leading icon and the actions are assembled here.
    PrimaryHeader(
        title = title,
        openDrawer = openDrawer,
        type = type,
        leadingIcon = PrimaryHeaderLeadingIcon(
            type = if (userAvatarUrl != null) {
                // A non-null avatar URL selects the avatar variant; a null URL falls back to the
                // plain icon at the else branch.
                PrimaryHeaderLeadingIcon.Type.Avatar(
                    userAvatarUrl
                )
            } else {
                PrimaryHeaderLeadingIcon.Type.Icon
            },
            hasNotifications = hasProfileNotifications,
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.profile)
        ),
        actions = {
            if (isWorkshopFinderEnabled) {
                // Emitted only when the workshop finder is enabled; the tutorialTag string
                // identifies this button for tutorial targeting, so changing it changes that
                // identifier.
                HeaderAction.PrimaryIcon(
                    icon = WWIcon.Tintable.calendarWorkshop,
                    label = `$InternalALPlugin`.getStringCompose(R.string.nav_workshop_finder_title),
                    onClick = onWorkshopsClicked,
                ).render(
                    modifier = Modifier.tutorialTag("header_workshops_button"),
                )
            }

            if (isChatEnabled) {
                // Unlike the workshops action, chat passes a notification flag and its own
                // accessibility label for the new-messages badge.
                HeaderAction.PrimaryIcon(
                    icon = WWIcon.Tintable.chat,
                    label = `$InternalALPlugin`.getStringCompose(R.string.nav_chat_title),
                    onClick = onChatClicked,
                    hasNotifications = hasChatNotifications,
                    notificationLabel = `$InternalALPlugin`.getStringCompose(R.string.nav_chat_new_messages),
                ).render(
                    modifier = Modifier.tutorialTag("header_chat_button"),
                )
            }
        },
        expandedContentLabel = expandedContentLabel,
        onHeaderExpanded = onHeaderExpanded,
        expandedContent = expandedContent,
    )
}
