/*
 * Renders one member search hit as a user row, optionally followed by a themed divider. Taps are
 * forwarded to the caller along with the hit that was shown.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.community.connect.search.model.SearchHit
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

@Composable
fun MemberSearchItem(
    member: SearchHit,
    showItemDivider: Boolean = true,
    onClick: (SearchHit) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null username becomes an empty string so the row still renders. The hit's name field
        // is shown as the bio text, and the click lambda captures this member so the caller
        // receives the tapped hit.
        UserRow(
            userName = member.username ?: "",
            imageUrl = member.avatarURL,
            bio = member.name,
            onItemClicked = { onClick.invoke(member) },
        )

        // Defaults to true; with false, only the user row is drawn.
        if (showItemDivider) {
            // Background is applied before padding, so the light fill also covers the 16-spacing
            // insets on both sides. The line itself uses the border colour.
            HorizontalDivider(
                modifier = Modifier
                    .background(WWTheme.systemTokens.bgLight.colorRef)
                    .padding(horizontal = Spacing16.dimen),
                color = WWTheme.systemTokens.border.colorRef,
            )
        }
    }
}
