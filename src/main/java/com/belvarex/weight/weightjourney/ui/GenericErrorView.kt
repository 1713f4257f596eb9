/*
 * Shows a full-screen error state. A tinted refresh icon sits above two lines of text, a light
 * description and then a bold action prompt. They are stacked from the top and centered
 * horizontally, starting 80 dp down.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.theme.WWTheme
import com.belvarex.weight.R

/**
 * The caller's modifier comes first in the chain, so any padding or size it sets adds to the 80 dp
 * offset and full-size fill. primaryColor only tints the icon.
 */
@Composable
fun GenericErrorView(
    primaryColor: Color = WWTheme.wwColors.ww540,
    modifier: Modifier = Modifier,
) {
    // The test tag lets UI tests find this view without relying on its text.
    Column(
        modifier = modifier
            .padding(top = 80.dp)
            .fillMaxSize()
            .testTag("generic_error_view_tag"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The refresh string gives the icon a content description for accessibility.
        Image(
            painter = painterResource(id = R.drawable.ic_pull_refresh),
            contentDescription = stringResource(id = com.belvarex.weight.R.string.refresh),
            colorFilter = ColorFilter.tint(primaryColor)
        )
        // The 20 dp top padding separates the description from the icon, and the action line below
        // gets 8 dp.
        H2Text(
            text = stringResource(id = com.belvarex.weight.R.string.weight_full_screen_desc),
            modifier = Modifier.padding(top = 20.dp),
            fontWeight = FontWeight.Light
        )
        H2Text(
            text = stringResource(id = com.belvarex.weight.R.string.weight_full_screen_action),
            modifier = Modifier
                .padding(top = 8.dp),
            fontWeight = FontWeight.Bold
        )
    }
}
