/*
 * Renders a full-screen citation panel: a bold title above body text, both read from string
 * resources and stacked from the top-left corner. It takes no parameters and holds no state, so it
 * shows the same content each time it is composed.
 */
package com.belvarex.iaf.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H5Text
import com.belvarex.iaf.R

@Composable
fun IAFCitationView() {
    // Background comes before padding in the modifier chain, so the color also fills the padded
    // margins; bottom padding is left at zero.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.iaf_citation_background))
            .padding(
                start = 20.dp,
                top = 34.dp,
                end = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The test tag lets UI tests find the title node by its string.
        H5Text(
            text = stringResource(R.string.iaf_onboarding_experiment_citation_title),
            modifier = Modifier.testTag("HEADER_CITATION"),
            color = colorResource(R.color.ww000),
            fontWeight = FontWeight.Bold
        )
        // Fixed 12dp vertical gap separating title from body.
        Spacer(modifier = Modifier.height(12.dp))
        // Tagged separately so tests can check the body apart from the header.
        BodyText2(
            text = stringResource(R.string.iaf_onboarding_experiment_citation_body),
            modifier = Modifier.testTag("BODY_CITATION"),
            color = colorResource(R.color.ww560)
        )
    }
}
