/*
 * Composable error screen for a failed challenge load, showing a centered column with an error
 * icon, a title and a description. Tapping the description text calls onButtonPress, which lets
 * the caller retry or react. A fixed test tag on the column lets UI tests find the screen.
 */
package com.belvarex.rewards.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.rewards.R
import com.belvarex.theme.WWTheme

@Composable
fun LoadingChallengesFailedScreen(
    onButtonPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, and fillMaxSize and the test tag are then chained
    // onto it, so callers cannot replace them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag("LOADING_CHALLENGES_FAILED_TAG"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = "",
            modifier = Modifier.size(50.dp, 40.dp)
        )
        // Title and description each sit 16dp below the element above them.
        Text(
            text = stringResource(R.string.challenge_details_error_title),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(id = R.color.challenge_error_title_color),
            style = WWTheme.legacyTypography.h2
        )
        // Only this text is interactive. Because clickable comes after padding in the chain, the
        // 16dp top gap is not part of the tap area.
        Text(
            text = stringResource(R.string.challenge_details_error_description),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onButtonPress() },
            color = colorResource(id = R.color.challenge_error_description_color),
            style = WWTheme.legacyTypography.h1
        )
    }
}
