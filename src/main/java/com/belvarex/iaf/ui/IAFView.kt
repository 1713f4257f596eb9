/*
 * Renders an onboarding-style screen as one full-screen column: a bold heading, body text, a
 * tappable disclaimer and an image stacked from the top. Each Int argument is passed to
 * `$InternalALPlugin`.getStringCompose to get its displayed text. The test tags let UI tests find
 * each element.
 */
package com.belvarex.iaf.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.iaf.R

/**
 * The callback defaults to a no-op, so the disclaimer still reacts to taps but does nothing unless
 * a handler is passed.
 */
@Composable
internal fun IAFView(
    paddingValues: PaddingValues,
    title: Int,
    body: Int,
    disclaimer: Int,
    onDisclaimerClicked: () -> Unit = {},
) {

    // Only the bottom inset from paddingValues is applied. The sides use a fixed 20dp, and no top
    // inset is added.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.iaf_view_background))
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = paddingValues.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        H3Text(
            text = `$InternalALPlugin`.getStringCompose(title),
            modifier = Modifier
                .padding(top = 10.dp)
                .semantics {
                    // Marking the title as a heading lets accessibility services jump to it when
                    // navigating by headings.
                    heading()
                }
                .testTag(
                    "HEADER"
                ),
            color = colorResource(id = R.color.ww000),
            fontWeight = FontWeight.Bold
        )

        BodyText2(
            text = `$InternalALPlugin`.getStringCompose(body),
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag(
                    "BODY"
                ),
            color = colorResource(id = R.color.ww560)
        )

        // Because clickable comes after padding, the 16dp gap above the disclaimer is outside the
        // tap area.
        Caption1(
            text = `$InternalALPlugin`.getStringCompose(disclaimer),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable(onClick = { onDisclaimerClicked() })
                .testTag(
                    "DISCLAIMER"
                ),
            color = colorResource(id = R.color.ww100)
        )

        // This is the last child, so fillMaxSize gives it only the height left after the three
        // texts. Its own CenterHorizontally alignment overrides the column's Start alignment.
        Image(
            painter = painterResource(id = R.drawable.iaf_onboarding_image),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.CenterHorizontally)
                .testTag(
                    "IMAGE"
                )
        )
    }
}
