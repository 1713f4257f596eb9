/*
 * Shows a full-screen centered column with a reload icon, the caller's message in heading style
 * and a text button that invokes onRetry. The caller's modifier gets fillMaxSize appended, so the
 * screen always claims all the space it is given. testTag is attached only to the button, so tests
 * locate the retry control rather than the whole screen.
 */
package com.belvarex.diabetes.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.theme.DiabetesTheme

@Composable
fun RetryScreen(
    modifier: Modifier = Modifier,
    message: String,
    testTag: String,
    onRetry: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding comes after width and height, so it eats into the 45dp box. That leaves 29dp
        // of height for the drawn icon.
        Image(
            painter = painterResource(R.drawable.ic_reload),
            contentDescription = "",
            modifier = Modifier
                .width(45.dp)
                .height(45.dp)
                .padding(bottom = 16.dp)
        )

        H1Text(
            text = message,
            color = DiabetesTheme.colors.fullScreenErrorTextColor
        )
        WWTextButton(
            onClick = onRetry,
            text = `$InternalALPlugin`.getStringCompose(R.string.tap_to_retry),
            modifier = Modifier
                .testTag(testTag)
        )
    }
}
