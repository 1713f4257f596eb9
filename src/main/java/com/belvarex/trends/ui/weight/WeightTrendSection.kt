package com.belvarex.trends.ui.weight

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.domain.model.WeightMessageType
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import com.belvarex.trends.ui.common.TrendsTitleCard
import com.belvarex.trends.ui.weight.graph.LineChart

@Composable
fun WeightTrendSection(weightTrendSectionUiModel: WeightTrendSectionUiModel, onClick: ()-> Unit, modifier: Modifier = Modifier, trendsAnalytics:TrendsAnalytics) {
    val context: Context = LocalContext.current
    val resources: Resources = context.resources
    // Only the NOT_ENOUGH_DATA message gets the link color for the title; every other message type
    // uses the inverse text color.
    val titleColor =
        if (weightTrendSectionUiModel.messageType == WeightMessageType.NOT_ENOUGH_DATA) WWTheme.systemTokens.textLink
        else  WWTheme.systemTokens.textDarkInverse

    // When not in error, clearAndSetSemantics replaces all child semantics with one spoken
    // description and tag, so accessibility reads the card as a single item. The test tag is set
    // inside that block because clearAndSetSemantics would drop a tag applied by a separate
    // modifier.
    val titleCardModifier = if (!weightTrendSectionUiModel.isError) {
        modifier
            .fillMaxWidth()
            .noIndicationClickable { onClick(); trendsAnalytics.trackAction(weightTrendSectionUiModel.getTapAction()) }
            .clearAndSetSemantics {
                contentDescription = weightTrendSectionUiModel.getWeightCardADA(resources)
                testTag = "WEIGHT_TREND_CARD"
            }
    }
    else modifier
        .fillMaxWidth()
        .testTag("WEIGHT_TREND_CARD")
        .semantics(mergeDescendants = true) {  }

    TrendsTitleCard(
        modifier = titleCardModifier,
        statusTextFontWeight = FontWeight.Medium,
        statusTextColor = titleColor,
        cardInfo = weightTrendSectionUiModel,
        analytics = trendsAnalytics,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing16.dimen)
                .padding(bottom = Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            val emptyWeightGraph = weightTrendSectionUiModel.emptyWeightGraph()

            // The placeholder is chosen from emptyWeightGraph() instead of from graphData, so that
            // check alone decides whether LineChart is drawn.
            if (emptyWeightGraph) {
                EmptyWeightCard(modifier = Modifier
                    .testTag("WEIGHT_TREND_EMPTY_WEIGHT_CARD"))
            }
            else {
                // The second argument is positional and passes the hashCode of the grey token's
                // color, not the Color itself.
                LineChart(
                    startLabel = stringResource(R.string.trends_weight_trend_start_label).uppercase(),
                    WWTheme.systemTokens.textGreyInverse.colorRef.hashCode(),
                    graphDataList = weightTrendSectionUiModel.graphData,
                    itemState = weightTrendSectionUiModel.animationState,
                    graphStyle = trendsGraphStyle(),
                    trendsBubbleStyle(),
                    modifier = Modifier
                        .background(color = WWTheme.systemTokens.fillCard.colorRef)
                        .requiredHeight(120.dp)
                        .fillMaxWidth()
                        .testTag("WEIGHT_TREND_LINE_GRAPH"))
            }
        }
    }
}

@Composable
fun EmptyWeightCard(modifier: Modifier = Modifier) {
    Box(modifier = modifier
        .requiredHeight(120.dp)
        .padding(start = Spacing8.dimen, top = Spacing8.dimen, end = Spacing8.dimen)
        .fillMaxWidth(),
        contentAlignment = Alignment.TopStart) {

        EmptyLineChart(
            pathData = stringResource(id = R.string.bds_empty_weight_path),
            gradientColor = listOf(
                WWTheme.systemTokens.fillDisabledSecondary.colorRef.copy(alpha = 0.14f),
                Color.Transparent,
            ),
            modifier = Modifier
                .padding(top= Spacing32.dimen)
                .fillMaxSize()
                .testTag("WEIGHT_TREND_EMPTY_LINE_GRAPH"),
        )
        // The text is centered in the Box and lifted by bottom padding, so it sits above the
        // center of the chart outline drawn behind it.
        WWText(
            text = stringResource(id = R.string.trends_no_data_available),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = Spacing32.dimen)
                .testTag("WEIGHT_TREND_EMPTY_LINE_GRAPH_TEXT"),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.labelLarge,
        )
    }
}
