/*
 * Draws a header row with a title on the left and an optional info icon beside it. When the icon
 * is shown, it is the only clickable element and calls onClick.
 */
package com.belvarex.journey.challenges.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.belvarex.journey.R
import com.belvarex.journey.theme.MyJourneyTheme
import com.belvarex.theme.WWTheme

@Composable
internal fun ChallengeHeader(
    modifier: Modifier = Modifier,
    headerTitle: String,
    infoIconVisible: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Setting weight(1f) gives the title all the width the icon leaves, so a long title wraps
        // instead of pushing the icon out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = headerTitle,
            style = WWTheme.legacyTypography.h1,
            fontWeight = FontWeight.W700,
            color = MyJourneyTheme.colors.challengeHeaderText
        )

        // When infoIconVisible is false, only the title is drawn and onClick can never fire.
        if (infoIconVisible) {
            // The test tag lets UI tests find and tap the icon.
            Image(
                modifier = Modifier.testTag("CHALLENGE_HEADER_INFO_TAG").clickable(onClick = onClick),
                painter = painterResource(R.drawable.ic_info_ww540_24dp),
                contentDescription = ""
            )
        }
    }
}
