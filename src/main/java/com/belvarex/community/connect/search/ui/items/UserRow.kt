/*
 * Draws a search-result row for a user: an avatar, the name and an optional bio, with a trailing
 * icon on the right. The whole padded row reports clicks through an optional callback. The name is
 * kept to one line and the bio to two lines, so long text is cut with an ellipsis and the row
 * stays compact.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.avatars.Avatar
import com.belvarex.designsystem.avatars.AvatarSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun UserRow(modifier: Modifier = Modifier, userName: String, imageUrl: String?, bio: String? = null, onItemClicked: (() -> Unit)? = null) {
    // The click modifier comes before the padding, so taps on the padded edge also count. With a
    // null callback, a tap does nothing.
    Column(
        modifier = modifier
            .background(WWTheme.systemTokens.bgLight.colorRef)
            .noIndicationClickable(onClick = { onItemClicked?.invoke() })
            .fillMaxWidth()
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The user name is passed twice, in the first and third positions, along with the
            // image URL, which may be null.
            Avatar(userName, AvatarSize.SIZE_40, userName, imageUrl = imageUrl)

            // weight(1f) lets the text column fill whatever width is left after the avatar, spacer
            // and icon. Long names are then ellipsized instead of pushing the trailing icon off
            // the row.
            Column(
                modifier = Modifier
                    .padding(start = Spacing12.dimen)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                WWText(
                    text = userName,
                    color = WWTheme.systemTokens.textDarkInverse,
                    textStyle = WWTextStyle.labelMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // A null bio leaves out both the spacer and the caption, so the name sits alone
                // and stays vertically centred. An empty bio string still adds the spacer.
                bio?.let {
                    Spacer(modifier = Modifier.height(Spacing4.dimen))
                    WWText(
                        text = bio,
                        color = WWTheme.systemTokens.textDarkInverse,
                        textStyle = WWTextStyle.caption,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Keeps a fixed gap between the text column and the trailing icon, even when the text
            // fills its full weight.
            Spacer(modifier = Modifier.size(Spacing12.dimen))
            SearchRowTrailingIcon()
        }
    }
}
