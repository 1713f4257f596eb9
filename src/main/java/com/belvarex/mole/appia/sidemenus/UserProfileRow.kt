/*
 * Shows the signed-in user as a full-width row: an avatar followed by a clickable column with the
 * username and a "view profile" label with a chevron. Accessibility is tuned so a screen reader
 * hears the username with its digits spaced apart, plus the click label. The visible "view
 * profile" text is hidden from accessibility whenever a username is shown.
 */
package com.belvarex.mole.appia.sidemenus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.avatars.Avatar
import com.belvarex.designsystem.avatars.AvatarSize
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun UserProfileRow(username: String, userAvatarUrl: String?, onClick: () -> Unit) {
    // Keyed on username so the spaced description is rebuilt only when the name changes. The same
    // string labels both the avatar and the header text.
    val usernameDescription = remember(username) { createUsernameDescription(username) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(Spacing16.dimen),
        horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Avatar(
            text = username.take(1).uppercase(),
            size = AvatarSize.SIZE_64,
            imageUrl = userAvatarUrl,
            name = usernameDescription
        )

        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .noIndicationClickable(
                    onClickLabel = `$InternalALPlugin`.getStringCompose(R.string.view_profile),
                    onClick = onClick
                ),
            verticalArrangement = Arrangement.spacedBy(Spacing4.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            // A blank username draws no header. The label row below then stays readable, so the
            // node is never left empty.
            if (username.isNotBlank()) {
                WWText(
                    text = username,
                    style = WWTextStyle.headerSmall,
                    modifier = Modifier
                        .semantics {
                            contentDescription = usernameDescription
                        }
                )
            }
            Row(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Hiding the row avoids reading "view profile" twice, since the click label
                    // already says it.
                    if (username.isNotBlank()) {
                        invisibleToUser()
                    }
                },
                horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen),
                verticalAlignment = Alignment.Top,
            ) {
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.view_profile),
                    style = WWTextStyle.labelMedium,
                    color = WWTheme.systemTokens.textGreyInverse,
                )
                Icon(
                    modifier = Modifier.size(16.dp),
                    icon = WWIcon.Tintable.chevronRight,
                    contentDescription = "",
                    tint = WWTheme.systemTokens.textGreyInverse
                )
            }
        }
    }
}

// Puts a space after each digit of the username.
fun createUsernameDescription(username: String): String =
    username.split("").joinToString(separator = "") {
        // Splitting on "" also adds an empty string at each end, and trim removes the trailing
        // space. For example, "ab12" becomes "ab1 2 ", which trims to "ab1 2".
        if ("\\d".toRegex().matches(it)) "$it " else it
    }.trim()
