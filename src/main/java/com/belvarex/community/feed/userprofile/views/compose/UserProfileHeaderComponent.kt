/*
 * Renders the top of a community user profile as a vertical stack: a banner with the avatar,
 * username and action buttons, then a "my why" section and a dietary preferences section.
 * UserProfileHeaderComponent takes all its data from UserProfileConfig and passes the optional
 * listeners down, so every click goes back out through UserProfileScreenListeners and does nothing
 * when listeners is null. On the viewer's own profile, empty fields are replaced by hint text; on
 * other users' profiles, empty sections are left out. The avatar is an Android view embedded
 * through AndroidView, with an animated placeholder and an edit icon drawn over it when the own
 * profile has no picture.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.feed.userprofile.UserProfileScreenListeners
import com.belvarex.community.feed.userprofile.views.UserProfileConfig
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.community.post.presentation.feedoption.PostOptionsHelper
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.theme.WWTheme

/**
 * The avatar Box centres its children, so this offset moves the 32dp icon's centre 26dp right of
 * and 26dp below the avatar's centre. That is inside the 38dp radius of the 76dp avatar, so the
 * icon overlaps its lower-right edge.
 */
private val CAMERA_ICON_OFFSET_X = 26.dp
private val CAMERA_ICON_OFFSET_Y = 26.dp

@Composable
fun UserProfileHeaderComponent(
    config: UserProfileConfig,
    listeners: UserProfileScreenListeners? = null,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        UserProfileHeader(
            config = config,
            listeners = listeners,
        )
        // isBlank also treats whitespace-only text as empty. The two conditions exclude each
        // other, so at most one MyWhy section is shown: the hint on the own profile, the real text
        // for anyone, or nothing for another user with a blank value.
        if (config.myWhy.isBlank() && config.isSelf) {
            UserProfileMyWhy(
                myWhy = `$InternalALPlugin`.getStringCompose(R.string.edit_my_why_hint)
            )
        }
        if (config.myWhy.isNotBlank()){
            UserProfileMyWhy(myWhy = config.myWhy)
        }
        // Copied to a local val so the null checks below can smart-cast it to a non-null String
        // for UserProfileDietaryTags.
        val dietaryTags = config.dietaryTags
        // Unlike myWhy, this checks isNullOrEmpty, so a whitespace-only tag string is shown as it
        // is rather than being replaced by the hint.
        if (dietaryTags.isNullOrEmpty() && config.isSelf) {
            UserProfileDietaryTags(
                tags = `$InternalALPlugin`.getStringCompose(R.string.edit_profile_dietary_preferences_hint)
            )
        }
        if (!dietaryTags.isNullOrEmpty()) {
            UserProfileDietaryTags(
                tags = dietaryTags
            )
        }
    }
}

@Composable
private fun UserProfileDietaryTags(tags: String) {
    // Same layout as UserProfileMyWhy, but here the container also carries a test tag.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(UserProfileTheme.colors.userProfileBackground)
            .testTag("lifestyle_tags_container"),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            H2Text(
                text = `$InternalALPlugin`.getStringCompose(R.string.user_profile_dietary_preferences),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .testTag("lifestyle_tags_header"),
                fontWeight = FontWeight.Bold,
            )
            BodyText2(
                text = tags,
                modifier = Modifier.testTag("lifestyle_tags_text"),
            )
        }
    }
}

@Composable
private fun UserProfileHeader(
    config: UserProfileConfig,
    listeners: UserProfileScreenListeners?,
) {
    // Read during composition and handed to PostOptionsHelper for the chat check further down.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(UserProfileTheme.colors.userProfileBackground)
            .testTag("profile_header_tag"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The banner is the Box's first child, so the Column is drawn over it and the avatar sits
        // on top of the 70dp strip.
        UserProfileBanner()
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UserProfileAvatar(
                config = config,
                onAvatarClick = {
                    if (config.isSelf && config.profilePictureUrl.isNullOrEmpty()) {
                        listeners?.onEditAvatar()
                    }
                },
            )
            H2Text(
                text = config.user.value?.username ?: "",
                modifier = Modifier.testTag("username_tag"),
            )
            UserProfileHeaderCTA(
                user = config.user.value,
                isSelf = config.isSelf,
                isChatEnabled = config.user.value?.let {
                    PostOptionsHelper.isChatOptionEnabled(
                        context,
                        it
                    )
                } ?: false,
                listeners = listeners,
            )
        }
    }
}

@Composable
private fun UserProfileMyWhy(myWhy: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(UserProfileTheme.colors.userProfileBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            H2Text(
                text = `$InternalALPlugin`.getStringCompose(R.string.user_profile_my_why),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .testTag("my_why_header"),
                fontWeight = FontWeight.Bold,
            )
            BodyText2(
                text = myWhy,
                modifier = Modifier.testTag("my_why_text"),
            )
        }
    }
}

/**
 * Draws a circular avatar with optional overlays. showCameraIcon lets a caller show the edit icon
 * on the own profile even when a picture exists, while the placeholder case shows the icon
 * whatever this flag is.
 */
@Composable
fun UserProfileAvatar(
    config: UserProfileConfig,
    showCameraIcon: Boolean = false,
    onAvatarClick: () -> Unit,
) {
    val profilePictureUrl = config.profilePictureUrl
    // The own profile without a picture gets an animated placeholder and the edit icon
    val showPlaceholderAnimation = config.isSelf && profilePictureUrl.isNullOrEmpty()
    Box(
        modifier = Modifier
            .background(UserProfileTheme.colors.userProfileBackground, CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onAvatarClick() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once, when the view is created, and update runs on recomposition.
        // update passes only non-blank URLs, so a URL that later becomes null or blank does not
        // call setUserAvatar again.
        AndroidView(
            factory = { context ->
                UserAvatarImageView(context).apply {
                    setUserAvatar(profilePictureUrl)
                }
            },
            modifier = Modifier
                .size(76.dp)
                .padding(4.dp),
            update = {
                if (!profilePictureUrl.isNullOrBlank()) {
                    it.setUserAvatar(profilePictureUrl)
                }
            }
        )

        if (showPlaceholderAnimation) {
            // Drawn at 74dp, just inside the 76dp avatar. The composition value stays null until
            // the raw resource is loaded, and iterations = 50 makes the animation stop after 50
            // loops instead of repeating forever.
            LottieAnimation(
                composition = rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        resId = R.raw.profile_avatar_gradient
                    )
                ).value,
                modifier = Modifier
                    .size(74.dp)
                    .testTag("avatar_animation"),
                isPlaying = true,
                iterations = 50,
            )
        }
        // Both branches require isSelf, so the edit icon never appears on another user's avatar.
        if (showPlaceholderAnimation || (config.isSelf && showCameraIcon)){
            Image(
                painter = painterResource(id = R.drawable.ic_edit_profile_avatar),
                modifier = Modifier
                    .testTag("avatar_camera_icon_tag")
                    .size(32.dp)
                    .offset(
                        x = CAMERA_ICON_OFFSET_X,
                        y = CAMERA_ICON_OFFSET_Y
                    ),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun UserProfileBanner() {
    // A fixed 70dp strip across the full width; it sits behind the upper part of the avatar.
    Box(
        modifier = Modifier
            .height(70.dp)
            .fillMaxWidth()
            .background(UserProfileTheme.colors.userProfileBanner)
    )
}

@Composable
private fun UserProfileEditButton(
    modifier: Modifier,
    listeners: UserProfileScreenListeners?,
) {
    // When listeners is null, the button renders but a click does nothing.
    SecondaryButton(
        onClick = {
            listeners?.onEditProfileButton()
        },
        text = `$InternalALPlugin`.getStringCompose(R.string.connect_profile_edit),
        size = ButtonSize.SMALL,
        modifier = modifier
            .height(36.dp)
            .testTag("cta_edit_profile")
    )
}

@Composable
private fun UserProfileHeaderCTA(
    user: CommunityUser?,
    isSelf: Boolean,
    isChatEnabled: Boolean,
    listeners: UserProfileScreenListeners?,
) {
    WWTheme {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
        ) {
            // Each button takes weight 1, so a lone button fills the row. When the message button
            // is also shown, the two split the width equally around the 8dp gap.
            if (isSelf) {
                UserProfileEditButton(
                    listeners = listeners,
                    modifier = Modifier.weight(1.0f),
                )
            } else {
                // A missing user falls back to NONE and not private. The listener receives these
                // same values, so it acts on the state the button showed.
                val relationship = user?.relationship ?: CommunityUserRelationship.NONE
                val isPrivate = user?.isPrivate ?: false
                FollowButton(
                    relationship = relationship,
                    isPrivate = isPrivate,
                    onClick = {
                        listeners?.onFollowButton(relationship, isPrivate)
                    },
                    modifier = Modifier
                        .weight(1.0f)
                        .height(36.dp),
                    size = ButtonSize.SMALL,
                )
            }
            // The user null check also lets onChatClicked receive a non-null CommunityUser.
            if (isChatEnabled && user != null) {
                MessageButton(
                    onClick = {
                        listeners?.onChatClicked(user)
                    },
                    modifier = Modifier
                        .weight(1.0f)
                        .height(36.dp),
                    size = ButtonSize.SMALL
                )
            }
        }
    }
}
