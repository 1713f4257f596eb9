/*
 * Builds the Compose content of a user-info bottom sheet: it reads the sender's metadata and role
 * once, then lays out the avatar, nickname, optional "my why" text and any action buttons. The
 * caller owns the block state and the click handling. This content only shows those values and
 * wires the two callbacks to buttons. Two private helpers pick the block button's label and style
 * from the current block state.
 */
package com.belvarex.wwchat.member.presentation.userinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.sendbird.android.user.User
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.wwchat.R
import com.belvarex.wwchat.util.isCoach
import com.belvarex.wwchat.util.isWWEmployee

/**
 * Displays the sender's avatar, nickname and "my why" text.
 * For other users who are not coaches or employees, shows a go to profile button
 * and, when blocking is allowed and the block state is known, a block/unblock button.
 */
@Composable
fun UserInfoBottomSheetContent(
    isBlockingAllowed: Boolean,
    isUserBlocked: Boolean?,
    sender: User,
    isSelf: Boolean,
    onProfileClick: () -> Unit,
    onBlockUser: () -> Unit
) {
    // remember has no key, so this value is read on first composition and kept across
    // recompositions. A different sender passed later would not refresh it. A missing "my_why"
    // entry gives null.
    val userMyWhy = remember {
        sender.metaData["my_why"] as String?
    }

    // Also keyed by nothing. A true value hides both the profile button and the block button
    // below.
    val isCoachOrEmployee = remember { sender.isCoach() || sender.isWWEmployee() }

    WWTheme {
        // IntrinsicSize.Min makes the surface as tall as its content needs. Only the top corners
        // are rounded, which suits a sheet that rises from the bottom edge.
        Surface(
            modifier = Modifier.height(IntrinsicSize.Min),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
            color = colorResource(R.color.common_popup_bottom_dialog_background),
            elevation = 2.dp) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {

                Spacer(modifier = Modifier.height(56.dp))

                val avatarModifier = Modifier.size(80.dp).clip(CircleShape)
                val profileImageUrl = sender.plainProfileImageUrl
                // Coil shows the empty avatar while the image loads and again if loading fails, so
                // the 80dp circle is never blank.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = profileImageUrl,
                        placeholder = painterResource(R.drawable.ic_empty_avatar),
                        error = painterResource(R.drawable.ic_empty_avatar)
                    ),
                    contentDescription = null, // TODO Provide description
                    modifier = avatarModifier,
                )

                Spacer(modifier = Modifier.height(8.dp))

                WWText(
                    text = sender.nickname,
                    style = WWTextStyle.labelLarge
                )

                // userMyWhy is a local val, so the null check smart-casts it to String for
                // BodyText1. The 16dp gap appears only together with the text.
                if(!userMyWhy.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    BodyText1(text = userMyWhy, color = colorResource(R.color.textColorSecondary))
                }

                if (!isSelf) {
                    // This gap is added for every non-self user. For a coach both buttons are
                    // hidden, so this 24dp gap sits directly above the final 36dp.
                    Spacer(modifier = Modifier.height(24.dp))

                    if (!isCoachOrEmployee) {
                        PrimaryButton(
                            onClick = onProfileClick,
                            text = stringResource(R.string.go_to_profile),
                            size = ButtonSize.LARGE,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // A null isUserBlocked means the block state is unknown, so no button is
                    // shown. For example, with blocking allowed, isUserBlocked = false and a
                    // regular member, a destructive "block" button appears.
                    if (isBlockingAllowed && isUserBlocked != null && !isCoachOrEmployee) {

                        Spacer(modifier = Modifier.height(24.dp))

                        TextButton(
                            onClick = onBlockUser,
                            text = blockButtonText(isUserBlocked),
                            type = blockButtonType(isUserBlocked),
                            size = ButtonSize.LARGE
                        )
                    }
                }

                // Bottom padding is always added, even when no buttons are shown.
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
    }
}

@Composable
private fun blockButtonType(isUserBlocked: Boolean): TextButtonType {
    return if (isUserBlocked) {
        TextButtonType.DEFAULT
    } else {
        TextButtonType.DESTRUCTIVE
    }
}

@Composable
private fun blockButtonText(isUserBlocked: Boolean): String {
    return stringResource(
        if (isUserBlocked) R.string.sendbird_unblock_member_chat else R.string.sendbird_block_member_chat
    )
}
