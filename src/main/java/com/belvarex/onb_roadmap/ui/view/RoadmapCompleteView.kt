/*
 * Shows a centered footer of three stacked texts (header, subheading, body) drawn from string
 * resources in one color. When first laid out, it passes its vertical position in the root to the
 * caller through onScrollPositionChanged.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.onb_roadmap.R

/**
 * The default no-op callback lets callers that don't need the position omit it.
 */
@Composable
fun RoadmapCompleteView(
    onScrollPositionChanged: (removeGutterHeight: Float) -> Unit = {},
) {
    // Report the footer's vertical position only once, on its first layout
    val hasRequestedFocus = remember { mutableStateOf(false) }
    // Padding comes before onGloballyPositioned, so the reported y is the top of the content
    // inside the 30dp padding: a column at root y 800px on a 2x density screen reports 860px.
    val modifier: Modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 30.dp, end = 20.dp)
            .onGloballyPositioned { coordinates ->
                if (!hasRequestedFocus.value) {
                    // positionInRoot gives pixels relative to the composition root, not dp or
                    // screen coordinates.
                    val yPosition = coordinates.positionInRoot().y
                    onScrollPositionChanged(yPosition)
                    // The flag is remembered, so it resets if the view leaves and re-enters
                    // composition, and then the position is reported again.
                    hasRequestedFocus.value = true
                }
            }

    // CenterHorizontally centers each child, while TextAlign.Center centers wrapped lines within
    // each text.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        H3Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.roadmap_footer_header),
            modifier = Modifier.padding(bottom = 4.dp),
            color = colorResource(R.color.ww000),
            textAlign = TextAlign.Center,
        )
        H1Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.roadmap_footer_subheading),
            modifier = Modifier.padding(bottom = 13.dp),
            color = colorResource(R.color.ww000),
            textAlign = TextAlign.Center,
        )
        BodyText1(
            text = `$InternalALPlugin`.getStringCompose(R.string.roadmap_footer_body),
            color = colorResource(R.color.ww000),
            textAlign = TextAlign.Center,
        )
    }
}
