/*
 * Builds the profile-editing screen in Compose as a column of three sections: avatar, "my why"
 * text and dietary tags. Each section goes through UserProfileEditSection, which draws a header
 * row with a bold label and a clickable edit text, then the section body. Clicks are sent to the
 * optional UserProfileEditScreenListeners; when listeners is null, the safe calls make every click
 * do nothing.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.feed.userprofile.views.UserProfileConfig
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H2Text

/**
 * The whole screen is wrapped in UserProfileTheme, so the UserProfileTheme.colors lookups in the
 * sections below read that theme's values.
 */
@Composable
fun UserProfileEditScreen(
    config: UserProfileConfig,
    listeners: UserProfileEditScreenListeners? = null
) = UserProfileTheme {
    Column(
        Modifier.testTag("user_profile_edit_screen"),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The call order sets the on-screen order from top to bottom, and each section is 4.dp
        // apart from the next.
        UserProfileEditAvatar(config, listeners)
        UserProfileEditMyWhy(config, listeners)
        UserProfileEditDietaryTags(config.dietaryTags, listeners)
    }
}

/**
 * The Box fills the width that the label leaves over, and CenterEnd pushes the edit text to the
 * right edge. Every section header shares the "edit_button_tag" test tag.
 */
@Composable
private fun UserProfileEditHeader(
    label: String,
    editText: String,
    onEditClick: () -> Unit
) = Row(
    Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
) {
    H2Text(
        text = label,
        color = UserProfileTheme.colors.textTitle,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
    Box(Modifier.fillMaxWidth(),contentAlignment= Alignment.CenterEnd) {
        BodyText2(
            text = editText,
            modifier = Modifier
                .clickable(onClick = onEditClick)
                .testTag("edit_button_tag"),
            color = UserProfileTheme.colors.editProfileEditButton,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * If no editText is passed, the header shows the R.string.edit resource. The background goes on
 * the full-width column, so the header and the content share one surface.
 */
@Composable
fun UserProfileEditSection(
    label: String,
    modifier: Modifier = Modifier,
    editText: String = `$InternalALPlugin`.getStringCompose(R.string.edit),
    onEditClick: () -> Unit,
    content: @Composable () -> Unit
) = Column(
    modifier
        .fillMaxWidth()
        .background(UserProfileTheme.colors.userProfileBackground)
) {
    UserProfileEditHeader(label, editText, onEditClick)
    content()
}

/**
 * The header's edit text calls onEditAvatar(false) and a tap on the avatar calls
 * onEditAvatar(true), so the listener can tell the two entry points apart. This section has no
 * test tag of its own.
 */
@Composable
private fun UserProfileEditAvatar(
    config: UserProfileConfig,
    listeners: UserProfileEditScreenListeners?
) = UserProfileEditSection(
    label = `$InternalALPlugin`.getStringCompose(R.string.profile_edit_profile_picture_label),
    onEditClick = { listeners?.onEditAvatar(false) },
    content = {
        Box(
            Modifier.fillMaxWidth().padding(bottom = 16.dp),
            contentAlignment = Alignment.Center
        ) { UserProfileAvatar(config, showCameraIcon = true, onAvatarClick = { listeners?.onEditAvatar(true)}) }
    }
)

/**
 * Inside with, the receiver is config.myWhy, so the takeIf and isNotEmpty calls below act on that
 * value.
 */
@Composable
private fun UserProfileEditMyWhy(
    config: UserProfileConfig,
    listeners: UserProfileEditScreenListeners?
) = with(config.myWhy) {
    UserProfileEditSection(
        label = `$InternalALPlugin`.getStringCompose(R.string.user_profile_my_why),
        modifier = Modifier.testTag("edit_my_why_section_tag"),
        onEditClick = { listeners?.onEditMyWhyButton() }
    ) {
        // An empty myWhy makes takeIf return null, and the elvis operator then shows the
        // edit_my_why_hint resource. Any non-empty value is shown as it is.
        BodyText2(
            text = takeIf { isNotEmpty() } ?: `$InternalALPlugin`.getStringCompose(R.string.edit_my_why_hint),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .testTag("edit_my_why_text_tag"),
            color = UserProfileTheme.colors.textBody,
        )
    }
}

/**
 * A null tags value becomes an empty String first, so null and "" both reach the hint branch
 * below.
 */
@Composable
private fun UserProfileEditDietaryTags(
    tags: String?,
    listeners: UserProfileEditScreenListeners?
) = with(tags ?: String()) {
    UserProfileEditSection(
        label = `$InternalALPlugin`.getStringCompose(R.string.edit_profile_dietary_preferences),
        modifier = Modifier.testTag("edit_dietary_tags_tag"),
        onEditClick = { listeners?.onEditDietaryTags() }
    ) {
        // For example, "vegan" is shown as it is, while null or "" shows the
        // edit_profile_dietary_preferences_hint text.
        BodyText2(
            text = takeIf { isNotEmpty() } ?: `$InternalALPlugin`.getStringCompose(R.string.edit_profile_dietary_preferences_hint),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .testTag("edit_dietary_tags_text_tag"),
            color = UserProfileTheme.colors.textBody,
        )
    }
}
