/*
 * Renders the personal points section of the program guide as a Compose column driven by a
 * Mavericks view model. On first composition it dispatches a load action, then reads two slices of
 * state: a flag that picks either a deep-link button or a static info block, and the point details
 * that feed both the graph and the format arguments of the second caption. Each visible block
 * carries a test tag so UI tests can locate it.
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin` as InternalALPlugin
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.designsystem.typography.legacy.Caption2
import com.belvarex.program_guide.R
import com.belvarex.program_guide.analytics.PersonalPointsAnalytics
import com.belvarex.program_guide.presentation.Action
import com.belvarex.program_guide.presentation.ProgramGuideViewModel
import com.belvarex.program_guide.presentation.State
import com.belvarex.program_guide.ui.component.ProgramGuideDeeplinkButton
import com.belvarex.uicomponents.views.ui.AccessibilityGroup

/**
 * When analytics is null, clicking the button records no tracking event; the model parameter
 * defaults to the view model that mavericksViewModel() resolves.
 */
@Composable
fun PersonalPointsView(
    modifier: Modifier = Modifier,
    model: ProgramGuideViewModel = mavericksViewModel(),
    analytics: PersonalPointsAnalytics? = null
) {
    // Keyed on the constant true, so the load runs once when this view enters composition and is
    // not repeated on recomposition; it runs again only if the view leaves composition and comes
    // back.
    LaunchedEffect(true) {
        model.dispatch(Action.LoadPersonalPointsData)
    }
    // Collecting a single property means this view recomposes when that property changes, not on
    // every other state change.
    val showPersonalPointsInfo by model.collectAsState(State::showPersonalPointsInfo)
    // Can be null until the load completes; the graph receives it as is, and the second caption
    // falls back to "0" for each value.
    val pointDetails by model.collectAsState(State::pointDetails)
    // Fills the heading template with the section title to build the spoken label for the title;
    // String.format uses the default locale.
    val titleAda = String.format(
        InternalALPlugin.getStringCompose(R.string.section_heading_ada),
        InternalALPlugin.getStringCompose(R.string.program_guide_section_2_title)
    )

    // Background comes before padding in the chain, so the colour also fills the 24dp and 32dp
    // padded margins.
    Column(
        modifier = modifier
            .testTag("personalPointsView")
            .fillMaxWidth()
            .background(colorResource(id = R.color.ww510))
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AccessibilityGroup {
            BodyText4(
                text = InternalALPlugin.getStringCompose(R.string.program_guide_section_2_title),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 0.dp)
                    .testTag("personalPointsTitleTag")
                    .semantics {
                        // Screen readers announce titleAda in place of the visible title text.
                        contentDescription = titleAda
                        // Marks the title as a heading so accessibility users can jump to it with
                        // heading navigation.
                        heading()
                    },
                color = colorResource(id = R.color.view_title_color),
                fontWeight = FontWeight.Bold,
            )

            BodyText2(
                text = InternalALPlugin.getStringCompose(R.string.program_guide_section_2_subtitle_1),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 0.dp)
                    .testTag("personalPointsSubheadingOneTag"),
                color = colorResource(id = R.color.view_subtitle_color),
                fontWeight = FontWeight.Bold,
            )

            Caption2(
                text = InternalALPlugin.getStringCompose(R.string.program_guide_section_2_caption_1),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 0.dp)
                    .testTag("personalPointsCaptionOneTag"),
                color = colorResource(id = R.color.view_subtitle_color),
            )
        }
        AccessibilityGroup {
        }
        PersonalPointsGraphView(
            modifier = Modifier
                .testTag("personalPointsGraphViewTag"),
            summary = pointDetails,
        )
        AccessibilityGroup {
            BodyText2(
                text = InternalALPlugin.getStringCompose(R.string.program_guide_section_2_subtitle_2),
                modifier = Modifier
                    .padding(top = 36.dp, bottom = 0.dp)
                    .testTag("personalPointsSubheadingTwoTag"),
                color = colorResource(id = R.color.view_subtitle_color),
                fontWeight = FontWeight.Bold,
            )

            // The two values are spread as varargs into the template in order, target first and
            // allowance second; with no details loaded the caption is formatted with "0" and "0".
            Caption2(
                text = InternalALPlugin.getStringCompose(
                    R.string.program_guide_section_2_caption_2,
                    *arrayOf(
                        pointDetails?.dailyPointTarget ?: "0", pointDetails?.weeklyPointAllowance ?: "0"
                    )
                ),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .testTag("personalPointsCaptionTwoTag"),
                color = colorResource(id = R.color.view_subtitle_color)
            )
        }

        // True shows only the learn-more button, which reports a click through analytics when it
        // is present. False replaces the button with an extra subtitle, a caption and an
        // illustration.
        if (showPersonalPointsInfo) {
            ProgramGuideDeeplinkButton(
                text = InternalALPlugin.getStringCompose(R.string.program_guide_points_more),
                deeplink = InternalALPlugin.getStringCompose(R.string.deeplink_eat_lesson),
                modifier = Modifier.testTag("personalPointsCtaTag"),
                onClick = {
                    analytics?.trackPersonalPointsLearnMoreAction()
                }
            )
        } else {
            AccessibilityGroup {
                BodyText2(
                    InternalALPlugin.getStringCompose(R.string.program_guide_section_2_subtitle_3),
                    modifier = Modifier
                        .padding(top = 36.dp, bottom = 0.dp)
                        .testTag("personalPointsSubheadingThreeTag"),
                    color = colorResource(id = R.color.view_subtitle_color),
                    fontWeight = FontWeight.Bold
                )
                Caption2(
                    InternalALPlugin.getStringCompose(R.string.program_guide_section_2_caption_3),
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .testTag("personalPointsCaptionThreeTag"),
                    color = colorResource(id = R.color.view_subtitle_color)
                )

                // A null contentDescription makes the image decorative, so screen readers skip it.
                // Unlike the texts, which follow the column's Start alignment, the image is
                // centred horizontally.
                Image(
                    painter = painterResource(id = R.drawable.program_guide_activity_with_plus),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .testTag("personalPointsActivityImage")
                )
            }
        }
    }
}
