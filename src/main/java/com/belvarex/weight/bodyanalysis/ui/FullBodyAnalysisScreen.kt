/*
 * Draws a body-analysis screen with a back button in the top bar, then a scrolling list that holds
 * measurement-type tabs, a line chart with a header and tooltip, and a description block that can
 * be collapsed. The screen keeps only its scroll position and the arrow's rotation animation.
 * Every user action (back, tab, chart dot, empty chart tap, description toggle) goes out through a
 * callback, and the screen redraws from the next State it receives. GraphHeader fills the chart
 * header from the state's last entry and shows dashes when there is none. BodyTabs builds a
 * scrollable tab row from all measurement types and highlights the selected one.
 */
package com.belvarex.weight.bodyanalysis.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.chart.graph.ChartWithHeaderAndTooltip
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.weight.R
import com.belvarex.weight.bodyanalysis.presentation.State
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType

import kotlinx.coroutines.launch

/**
 * Stateless screen composable: every value it shows comes from state, and every tap is passed to
 * the caller through the lambdas. The tab, dot and empty-selection callbacks are handed straight
 * to the tab row and the chart, while expandTextClicked also runs the arrow's rotation animation.
 */
@Composable
fun FullBodyAnalysisScreen(
        state: State,
        onBackClicked: () -> Unit,
        tabSelected: (MeasurementType) -> Unit,
        dotSelected: (SelectedDot) -> Unit,
        nothingSelected: () -> Unit,
        expandTextClicked: () -> Unit
) {
    // The click handler is not a coroutine, but Animatable.animateTo suspends, so this scope tied
    // to the composition is used to launch the arrow animation from inside the handler.
    val coroutineScope = rememberCoroutineScope()
    // Keeping the list state in a remember-backed holder preserves the scroll offset across
    // recompositions, for example after the description is expanded or the tab changes.
    val scrollState = rememberLazyListState()

    Scaffold(
            modifier = Modifier.fillMaxSize().background(WWTheme.wwColors.ww500),
            topBar = {
                TopAppBar(
                        title = {
                            H2Text(
                                    text = stringResource(id = R.string.body_analysis_title),
                                    color = WWTheme.wwColors.ww000)
                        },
                        navigationIcon = {
                            IconButton(
                                    onClick = onBackClicked,
                                    modifier = Modifier.testTag("back_button")) {
                                        // With a null content description, accessibility services
                                        // read no label for this back arrow.
                                        Icon(
                                                imageVector = Icons.Filled.ArrowBack,
                                                contentDescription = null,
                                                tint = WWTheme.wwColors.ww100)
                                    }
                        },
                        backgroundColor = WWTheme.wwColors.ww500)
            },
            content = {
                LazyColumn(
                        modifier = Modifier.background(WWTheme.wwColors.ww510).fillMaxSize(),
                        state = scrollState) {
                            // The tabs come from every MeasurementType constant in declaration
                            // order, so a tab's position matches the enum's ordinal.
                            item {
                                BodyTabs(
                                        tabs = MeasurementType.values().toList(),
                                        selectedTab = state.measurementType,
                                        tabSelected = { tabSelected(it) })
                            }
                            item {
                                // The tooltip height given here is 60 dp, the same height the
                                // tooltip modifier below sets, so the space reserved for the
                                // tooltip matches what is drawn.
                                ChartWithHeaderAndTooltip(
                                        modifier =
                                                Modifier.background(WWTheme.wwColors.ww500)
                                                        .padding(
                                                                horizontal = 8.dp, vertical = 16.dp),
                                        tooltipModel = state.toolTipModel,
                                        tooltipHeight = 60.dp,
                                        header = {
                                            GraphHeader(
                                                    state,
                                                    modifier =
                                                            Modifier.padding(horizontal = 8.dp)
                                                                    .testTag("line_chart_header"))
                                        },
                                        chart = {
                                            BodyAnalysisLineChart(
                                                    state.chartModel,
                                                    dotSelected,
                                                    nothingSelected,
                                                    modifier = Modifier.height(250.dp).fillMaxWidth())
                                        },
                                        toolTip = {
                                            if (state.toolTipModel != null) {
                                                // Clipping and the background use the same rounded
                                                // shape, so the tooltip's fill stays inside the 5 dp
                                                // corners.
                                                val shape = RoundedCornerShape(5.dp)
                                                val modifier =
                                                        Modifier.clip(shape)
                                                                .background(
                                                                        WWTheme.wwColors.ww520,
                                                                        shape)
                                                                .height(60.dp)
                                                                .testTag("line_chart_tooltip")
                                                AnalysisToolTipView(
                                                        tooltipModel = state.toolTipModel,
                                                        modifier = modifier)
                                            }
                                        })
                            }
                            // Fixed 24 dp gap between the chart card and the description card.
                            item { Spacer(Modifier.height(24.dp)) }
                            item {
                                Column(
                                        modifier =
                                                Modifier.background(WWTheme.wwColors.ww500)
                                                        .padding(horizontal = 24.dp)
                                                        .fillMaxWidth()) {
                                    // Arrow points up while expanded and down while collapsed
                                    val rotation = remember {
                                        // Because remember has no key, the starting angle is read
                                        // from descriptionExpanded only on first composition: 0°
                                        // (arrow up) if expanded, 180° (arrow down) if collapsed.
                                        // After that, only the click handler changes the angle.
                                        Animatable(if (state.descriptionExpanded) 0f else 180f)
                                    }
                                    Row(
                                            modifier =
                                                    Modifier.padding(top = 32.dp)
                                                            .fillMaxWidth()
                                                            .clickable {
                                                                // The target angle comes from the state as it was at
                                                                // click time, before expandTextClicked runs: a click
                                                                // while expanded rotates to 180°, and a click while
                                                                // collapsed rotates to 0°. The animation is launched
                                                                // and not awaited, so the callback fires at once
                                                                // while the 200 ms linear turn is still playing.
                                                                coroutineScope.launch {
                                                                    rotation.animateTo(
                                                                            targetValue =
                                                                                    if (state
                                                                                            .descriptionExpanded
                                                                                    ) 180f
                                                                                    else 0f,
                                                                            animationSpec =
                                                                                    tween(
                                                                                            durationMillis =
                                                                                                    200,
                                                                                            easing =
                                                                                                    LinearEasing))
                                                                }
                                                                expandTextClicked()
                                                            },
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.SpaceBetween) {
                                                // The heading text depends on the current
                                                // measurement type through its descriptionTitle
                                                // resource id, so it changes when another tab is
                                                // selected.
                                                H2Text(
                                                        text =
                                                                stringResource(
                                                                        id =
                                                                                state.measurementType
                                                                                        .descriptionTitle),
                                                        modifier = Modifier,
                                                        color = WWTheme.wwColors.ww000,
                                                        fontWeight = FontWeight.Bold)
                                                // KeyboardArrowUp drawn without rotation points up.
                                                // The rotate modifier reads rotation.value on each
                                                // animation frame, which turns the arrow between up
                                                // (0°) and down (180°).
                                                Icon(
                                                        imageVector =
                                                                Icons.Filled.KeyboardArrowUp,
                                                        contentDescription = "",
                                                        modifier =
                                                                Modifier.rotate(rotation.value),
                                                        tint = WWTheme.wwColors.ww100)
                                            }

                                    Spacer(modifier = Modifier.height(8.dp))

                                    // The description is composed only while expanded. Collapsing
                                    // removes it from the tree instead of shrinking it, so
                                    // animateContentSize only affects size changes while the text
                                    // is present.
                                    if (state.descriptionExpanded) {
                                        BodyText2(
                                                stringResource(
                                                        id = state.measurementType.descriptionText),
                                                modifier =
                                                        Modifier.animateContentSize()
                                                                .testTag("description_text"))
                                        // The 48 dp bottom gap is added only when the text is
                                        // shown, so the collapsed card ends 8 dp below its heading
                                        // row.
                                        Spacer(Modifier.height(48.dp))
                                    }
                                }
                            }
                        }
            })
}

/**
 * Chart header that puts the measurement label and last-update date in a column on the left and
 * the latest percentage on the right, all taken from state.
 */
@Composable
private fun GraphHeader(state: State, modifier: Modifier = Modifier) {
    // The block returns a Pair that is destructured into two display strings.
    val (date, percentage) =
            with(state.lastEntry) {
                // If lastEntry is null, or a field is null, the matching value falls back to "--",
                // so the header always has text to show.
                val date = this?.formattedDate ?: "--"
                val percentage = this?.percentage ?: "--"
                date to percentage
            }
    Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier.fillMaxWidth()) {
                // Left-hand column: the type label above the last-update caption, 4 dp apart.
                Column() {
                    H1Text(
                            text = stringResource(id = state.measurementType.label),
                            color = WWTheme.wwColors.ww000,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.testTag("header_title"))

                    // Spacer.size sets both width and height to 4 dp, and in this column only the
                    // height adds visible space.
                    Spacer(Modifier.size(4.dp))

                    // The date string is passed as a format argument to the string resource, so
                    // with no entry the caption shows the resource text filled in with "--".
                    Caption1(
                            text =
                                    stringResource(
                                            id = R.string.conair_progress_details_date, date),
                            color = WWTheme.wwColors.ww560,
                            modifier = Modifier.testTag("last_update_date"))
                }

                // A percent sign is appended to whatever string was chosen, so a value of 23.5
                // displays as "23.5%" and a missing entry displays as "--%".
                BodyText3(
                        text = "$percentage%",
                        color = WWTheme.wwColors.ww000,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.testTag("last_update_value"))
            }
}

/**
 * Scrollable row with one tab per measurement type. It reports taps through tabSelected and never
 * changes the selection itself; the caller decides by passing a new selectedTab.
 */
@Composable
fun BodyTabs(
        tabs: List<MeasurementType>,
        selectedTab: MeasurementType,
        tabSelected: (MeasurementType) -> Unit
) {

    // The selected index is the position of selectedTab in the list; with the full enum list, the
    // third constant gives index 2, which places the indicator under the third tab. Zero edge
    // padding puts the first tab flush with the row's start.
    ScrollableTabRow(
            selectedTabIndex = tabs.indexOf(selectedTab),
            backgroundColor = WWTheme.wwColors.ww500,
            contentColor = WWTheme.wwColors.ww100,
            edgePadding = 0.dp) {
                // Each tab's test tag is the enum constant's name, which is unique within the
                // enum, so tests can target a single tab.
                tabs.forEachIndexed { index, measurement ->
                    val isSelected = tabs.indexOf(selectedTab) == index
                    // Clicking a tab passes its measurement type to the callback, including the
                    // tab that is already selected.
                    Tab(
                            selected = isSelected,
                            onClick = { tabSelected(measurement) },
                            modifier = Modifier.testTag(measurement.name),
                            text = {
                                BodyText2(
                                        text = stringResource(id = measurement.label),
                                        color =
                                                if (isSelected) {
                                                    // The selected tab's label uses the same color as
                                                    // the row's content color.
                                                    WWTheme.wwColors.ww100
                                                } else {
                                                    // Unselected tab labels use a different color from
                                                    // the selected one, which keeps the active tab
                                                    // visible apart from the indicator.
                                                    WWTheme.wwColors.ww540
                                                })
                            })
                }
            }
}
