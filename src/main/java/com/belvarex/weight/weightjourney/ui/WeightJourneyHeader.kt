/*
 * Draws a weight-journey header from State.WeightJourneyHeaderModel, or nothing at all when the
 * model says it is hidden. It shows a title, a description and a stats row where a since-start
 * value and a last weight with its date sit on either side of a thin divider. The model's
 * isWeightTracked flag picks between two colour palettes. When that flag is false, a log-weight
 * button is added that calls the caller's callback. VerticalDivider supplies the dividing line,
 * taking its height from the modifier it is given.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.theme.colors.legacy.WWColors
import com.belvarex.weight.R
import com.belvarex.weight.weightjourney.presentation.State

/**
 * The click callback defaults to an empty lambda, so the log button does nothing unless a handler
 * is passed.
 */
@Composable
fun WeightJourneyHeader(
    modifier: Modifier = Modifier,
    weightJourneyHeaderModel: State.WeightJourneyHeaderModel,
    onWeightButtonClick: () -> Unit = {},
) {
    // Returning before any layout emits nothing, so the header's background and padding take no
    // space either.
    if (!weightJourneyHeaderModel.isVisible) return

    // This single flag chooses every palette colour below and whether the button shows. For
    // example, when it is false the background is ww12010 and the title text is ww100.
    val isWeightTrackedEnabled = weightJourneyHeaderModel.isWeightTracked
    // Read once because it serves as the stats row's bottom padding and as the top margin of both
    // stat columns.
    val dp16 = dimensionResource(R.dimen.padding_16dp)

    Column(
        modifier = modifier
            .background(
                color = if (isWeightTrackedEnabled) {
                    WWColors.light.ww100
                } else {
                    WWColors.light.ww12010
                },
            )
            .padding(
                start = dimensionResource(R.dimen.padding_24dp),
                top = dimensionResource(R.dimen.weight_journey_header_top_padding),
                end = dimensionResource(R.dimen.padding_24dp),
                bottom = dimensionResource(R.dimen.padding_24dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BodyText4(
            text = weightJourneyHeaderModel.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_12dp)),
            color = if (isWeightTrackedEnabled) WWColors.light.ww500 else WWColors.light.ww100,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        BodyText3(
            text = weightJourneyHeaderModel.description,
            modifier = Modifier.fillMaxWidth(),
            color = if (isWeightTrackedEnabled) WWColors.light.ww510 else WWColors.light.ww560,
            textAlign = TextAlign.Center,
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_12dp), bottom = dp16)
        ) {
            // The divider is centred between the parent's edges and each column is anchored to one
            // of its sides. This keeps the pair arranged around the centre whatever the width of
            // their text.
            val (sinceStart, verticalDividerComponent, lastWeight) = createRefs()
            // Shared by both stat columns, so the two headline numbers always use the same colour,
            // as do their captions.
            val primaryTextColor = if (isWeightTrackedEnabled) WWColors.light.ww500 else WWColors.light.ww560
            val secondaryTextColor = if (isWeightTrackedEnabled) WWColors.light.ww510 else WWColors.light.ww540

            Column(
                modifier = Modifier
                    .constrainAs(sinceStart) {
                        top.linkTo(parent.top, margin = dp16)
                        // Ending 32dp before the divider pushes this column leftward from the
                        // centre as its text grows. Its own lines stay start-aligned.
                        end.linkTo(verticalDividerComponent.start, margin = (32).dp)
                    }
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.Start,
            ) {
                H3Text(
                    text = weightJourneyHeaderModel.sinceStart,
                    color = primaryTextColor,
                    fontWeight = FontWeight.Bold
                )
                BodyText1(
                    text = stringResource(id = R.string.weight_journey_header_since_start_label),
                    color = secondaryTextColor
                )
            }

            VerticalDivider(
                modifier = Modifier
                    .constrainAs(verticalDividerComponent) {
                        // Top and bottom are linked only to the since-start column, so the
                        // fixed-height divider is centred on that column rather than on the
                        // last-weight one.
                        top.linkTo(sinceStart.top)
                        bottom.linkTo(sinceStart.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .height(dimensionResource(R.dimen.weight_journey_vertical_divider_height)),
                color = WWColors.light.ww530,
            )

            Column(
                modifier = Modifier
                    .constrainAs(lastWeight) {
                        top.linkTo(parent.top, margin = dp16)
                        // Mirrors the since-start column: it starts 32dp after the divider, so
                        // wider text extends to the right.
                        start.linkTo(verticalDividerComponent.end, margin = (32).dp)
                    }
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.Start,
            ) {
                H3Text(
                    text = weightJourneyHeaderModel.lastWeight,
                    color = primaryTextColor,
                    fontWeight = FontWeight.Bold
                )
                BodyText1(
                    text = weightJourneyHeaderModel.lastWeightDate,
                    color = secondaryTextColor
                )
            }
        }

        // if no weight is tracked, show the weight button below the header
        if (!weightJourneyHeaderModel.isWeightTracked) {
            // The test tag lets UI tests find this button, which exists only in the untracked
            // state.
            TextButton(
                onClick = onWeightButtonClick,
                modifier = Modifier
                    .background(color = WWColors.light.ww100, shape = RoundedCornerShape(5.dp))
                    .fillMaxWidth()
                    .testTag("weight_button_tag"),
                content = { BodyText1(text = stringResource(id = R.string.log_weight_btn_text), color = WWColors.light.ww510) },
            )
        }
    }
}

/**
 * Draws a vertical line as a coloured box of the given thickness.
 */
@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color,
) {
    // Only the width is set and the box has no content, so its height comes entirely from the
    // caller's modifier. The header supplies that height through a dimension resource.
    Box(
        modifier
            .width(thickness)
            .background(color = color)
    )
}
