/*
 * Builds the monthly pass details screen in Compose from a `MonthlyPassDetailsConfig` and an
 * optional listener. `MonthlyPassDetailsScreen` lays out a Scaffold with a top bar, a coloured
 * header band showing the franchise name, and a body below it. While `config.showLoading` is true
 * the body shows a spinner; otherwise, when `config.uiModel` is present, `RenderMonthlyPass` fills
 * the body with the barcode, member name, pass id, end date and plan type. `TextWithSubtitle`
 * draws each bold label over its value, and taps on the barcode go to the listener.
 */
package com.belvarex.growth.monthlypass.details.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.belvarex.growth.R
import com.belvarex.growth.monthlypass.details.domain.model.PlanType
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWFont

/**
 * Emits its children with no container of its own, so the caller's Column stacks them; here that
 * is the horizontally padded body Column in `MonthlyPassDetailsScreen`, which supplies the 16dp
 * side margins.
 */
@Composable
fun RenderMonthlyPass(
    uiModel: MonthlyPassUiModel,
    planType: PlanType,
    barcodeImage: Drawable?,
    listener: MonthlyPassDetailsScreenListener?
) {
    // The painter draws the `barcodeImage` Drawable parameter, while the click handler below
    // forwards `uiModel.barcodeImage`, so what is shown and what is passed on come from two
    // separate inputs.
    val image = rememberAsyncImagePainter(model = barcodeImage)

    Spacer(modifier = Modifier.height(32.dp))
    Image(
        painter = image,
        contentDescription = stringResource(id = R.string.barcode_logo),
        modifier = Modifier
            .height(height = (86).dp)
            .clickable {
                // With a null listener the safe call makes the tap do nothing, though the image
                // stays clickable.
                listener?.onBarcodeImageClicked(uiModel.barcodeImage)
            }
            .testTag(tag = "pass_barcode"),
        contentScale = ContentScale.Crop,
    )

    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = stringResource(id = R.string.monthly_pass_name),
        fontWeight = FontWeight.Bold,
        style = WWTheme.legacyTypography.body1
    )
    // A missing `monthlyPass` falls back to an empty string, so the name label still appears with
    // a blank value beneath it; the pass id and end date below follow the same rule.
    Text(
        text = uiModel.monthlyPass?.memberName ?: "",
        style = WWTheme.legacyTypography.body4
    )

    Row(
        modifier = Modifier.padding(vertical = Spacing24.dimen),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Both columns use weight 1f, so each takes half the row's width regardless of text
        // length; a long pass id wraps rather than pushing the end date aside.
        TextWithSubtitle(
            text = stringResource(id = R.string.monthly_pass_passid),
            subtitle = uiModel.monthlyPass?.passId ?: "",
            modifier = Modifier.weight(weight = 1f)
        )
        TextWithSubtitle(
            text = stringResource(id = R.string.monthly_pass_enddate),
            subtitle = uiModel.formattedEndDate ?: "",
            modifier = Modifier.weight(weight = 1f)
        )
    }
    // `UNKNOWN` hides the plan type block entirely; every other `PlanType` must carry a valid
    // `stringId`, since `stringResource` resolves it directly.
    if (planType != PlanType.UNKNOWN) {
        TextWithSubtitle(
            text = stringResource(id = R.string.monthly_pass_member_pass_plan_type),
            subtitle = stringResource(id = planType.stringId),
            modifier = Modifier.padding(top = Spacing24.dimen)
        )
    }
}

/**
 * Reads only `franchiseName`, `showLoading`, `uiModel`, `planType` and `barcodeImage` from the
 * config, and recomposes whenever a new config is passed in; the listener defaults to null for
 * callers that need no interaction.
 */
@Composable
fun MonthlyPassDetailsScreen(
    config: MonthlyPassDetailsConfig,
    listener: MonthlyPassDetailsScreenListener? =  null,
) {
    Scaffold(
        topBar = {
            MonthlyPassTopAppBar(listener)
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(paddingValues = it)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This header Column carries the brand background colour; it has no width modifier
                // of its own, and the `fillMaxWidth` Box inside it is what stretches the band edge
                // to edge.
                Column(
                    modifier = Modifier.background(color = WWTheme.wwColors.ww130),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Spacing16.dimen,
                                end = Spacing16.dimen,
                                bottom = Spacing16.dimen
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ww_logo),
                                contentDescription = stringResource(id = R.string.weight_watchers_monthly_pass_logo),
                                modifier = Modifier
                                    .size(100.dp)
                                    .padding(top = Spacing32.dimen)
                            )
                            Text(
                                text = config.franchiseName,
                                modifier = Modifier
                                    .padding(top = 6.dp)
                                    .testTag("pass_franchise_email"),
                                color = WWTheme.wwColors.material.onPrimary,
                                fontSize = 14.sp,
                                fontFamily = WWFont.national2
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier.padding(horizontal = Spacing16.dimen),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Loading takes priority: while `showLoading` is true the spinner shows even
                    // if a `uiModel` is already available.
                    if (config.showLoading) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(32.dp))
                            CircularProgressIndicator(
                                color = WWTheme.wwColors.ww100
                            )
                        }
                    } else if (config.uiModel != null && config.showLoading.not()) {
                        RenderMonthlyPass(
                            uiModel = config.uiModel,
                            planType = config.planType,
                            barcodeImage = config.barcodeImage,
                            listener = listener
                        )
                    } else {
                    }
                }
            }
        }
    )
}

/**
 * Draws a bold label above its value in the legacy body styles; the modifier goes on the wrapping
 * Column, so callers size or space the pair as a unit, as with the row weights and the plan type's
 * top padding above.
 */
@Composable
fun TextWithSubtitle(text: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            style = WWTheme.legacyTypography.body1
        )
        Text(
            text = subtitle,
            style = WWTheme.legacyTypography.body4
        )
    }
}
