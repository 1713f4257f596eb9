/*
 * Builds the Compose screen that shows time-in-range and weight figures from a Mavericks view
 * model's State. GlucometricsScreen collects that state and puts it in a Scaffold whose top bar
 * holds back and info controls. The body is either a retry screen when the state flags a
 * full-screen error, or a lazy list whose items come from GlucometricsScreenItems. DailyTir,
 * GraphHeader and Last14DaysSummary each lay out one block of figures, and each shows a dash in
 * place of any null value, so missing data never hides a label. All visible strings are looked up
 * by resource id through getStringCompose.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.designsystem.typography.legacy.H5Text
import com.belvarex.designsystem.typography.legacy.XLargeText4
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesDetailsAnalytics
import com.belvarex.diabetes.common.RetryScreen
import com.belvarex.diabetes.extensions.stripZeros
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.diabetes.glucometrics.presentation.GlucometricsViewModel
import com.belvarex.diabetes.glucometrics.presentation.State
import com.belvarex.diabetes.theme.DiabetesTheme

// The view model is scoped to the hosting activity by default.
@Composable
internal fun GlucometricsScreen(
    backButtonClick: () -> Unit,
    infoButtonClick: () -> Unit,
    analytics: Analytics,
    viewModel: GlucometricsViewModel = mavericksActivityViewModel()
) {
    // Keeps the State object from collectAsState so it can be handed to GlucometricsScreenItems
    // whole; the delegated state below reads its current value for this composable.
    val stateDelegate = viewModel.collectAsState()
    val state by stateDelegate
    // Wraps the shared Analytics for the info button, and is rebuilt on each recomposition of this
    // function.
    val glucometricsAnalytics = DiabetesDetailsAnalytics(analytics = analytics)
    val scrollState = rememberLazyListState()
    val backgroundColor = DiabetesTheme.colors.backgroundColor

    // The Scaffold supplies paddingValues to the content, and the list uses them as contentPadding
    // so the first item is not drawn under the top bar.
    Scaffold(
        topBar = {
            val topBarColor = DiabetesTheme.colors.topBarColor
            TopAppBar(
                navigationIcon = { BackButton(backButtonClick)() },
                title = { InfoButtonIcon(infoButtonClick, glucometricsAnalytics)() },
                backgroundColor = topBarColor,
            )
        },
        content = { paddingValues ->
            when {
                // A full-screen error replaces the whole list, so no partial content is shown.
                // Retrying goes through GlucometricsReloadAction bound to the same view model, so
                // a reload updates the state this screen collects.
                state.isFullScreenError ->
                    RetryScreen(
                        message = `$InternalALPlugin`.getStringCompose(R.string.tir_retry_message),
                        onRetry = GlucometricsReloadAction(viewModel),
                        testTag = "retry_button"
                    )
                else -> LazyColumn(
                    contentPadding = paddingValues,
                    state = scrollState,
                    modifier = Modifier.testTag("tir_screen_content")
                ) {
                    // GlucometricsScreenItems returns a function that is applied to this
                    // LazyListScope, and that function adds the list's items. It gets viewModel
                    // and analytics along with the state, for the items to use.
                    GlucometricsScreenItems(stateDelegate, viewModel, analytics)(this)
                }
            }
        },
        backgroundColor = backgroundColor,
    )
}

@Composable
internal fun DailyTir(tirPercentage: Int?, modifier: Modifier = Modifier) {
    // Centres a caption, the big percentage and a second caption on one column, 5 dp apart inside
    // 16 dp padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Caption1(
            text = `$InternalALPlugin`.getStringCompose(R.string.time_in_range),
            color = DiabetesTheme.colors.secondaryTextColor
        )
        // With tirPercentage 72 the text is "72%". With null it is "—%", so the percent sign stays
        // in place.
        XLargeText4(
            text = tirPercentage?.let { "$it%" } ?: "—%",
            modifier = Modifier.testTag("daily_tir_percentage"),
            fontWeight = FontWeight.Bold,
            color = DiabetesTheme.colors.textColor,
        )
        Caption1(
            text = `$InternalALPlugin`.getStringCompose(R.string.today),
            color = DiabetesTheme.colors.secondaryTextColor
        )
    }
}

@Composable
internal fun GraphHeader(state: State, modifier: Modifier = Modifier) {
    // Lays out the chart heading: a title, then the date span, then the average time in range, all
    // left-aligned.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        H1Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.glucose_and_weight),
            color = DiabetesTheme.colors.textColor,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.size(16.dp))
        // Each end of the range is formatted with the graph_date_format pattern and then put into
        // the date_range template. Either missing date is shown as "—", so with only a start date
        // the text still reads as a range with a dash for the end.
        Caption1(
            text =  `$InternalALPlugin`.getStringCompose(
                R.string.date_range, state.avgTirStartDate?.toStringUI(
                    `$InternalALPlugin`.getStringCompose(
                        R.string.graph_date_format
                    )
                ) ?: "—", state.avgTirEndDate?.toStringUI(
                    `$InternalALPlugin`.getStringCompose(R.string.graph_date_format)
                ) ?: "—"
            ),
            color = DiabetesTheme.colors.secondaryTextColor,
            modifier = Modifier.testTag("chart_date_interval")
        )
        // A present avgTir is passed as the argument of the average_tir template. A null shows
        // "—%" directly, without that template.
        BodyText3(
            text = state.avgTir?.let { `$InternalALPlugin`.getStringCompose(R.string.average_tir, it) } ?: "—%",
            color = DiabetesTheme.colors.textColor,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.testTag("average_tir")
        )
    }
}

@Composable
internal fun Last14DaysSummary(
    tirPercentage: Int?,
    weightChange: Float?,
    weightUnit: String,
    modifier: Modifier = Modifier
) {
    // Holds the title and the 14-day caption, with a row under them that has two figures 32 dp
    // apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        H1Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.glucose_and_weight),
            color = DiabetesTheme.colors.textColor,
            fontWeight = FontWeight.Bold,
        )
        Caption1(
            text = `$InternalALPlugin`.getStringCompose(R.string.tir_last_14d),
            color = DiabetesTheme.colors.secondaryTextColor
        )
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Caption1(
                    text = `$InternalALPlugin`.getStringCompose(R.string.time_in_range),
                    color = DiabetesTheme.colors.secondaryTextColor
                )
                // Number and "%" are separate texts aligned to the bottom, so the smaller sign
                // sits on the baseline side of the larger number.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // A null percentage shows "—" while the "%" next to it still shows, giving "—
                    // %".
                    H5Text(
                        text = tirPercentage?.toString() ?: "—",
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.testTag("recent_14d_tir"),
                        color = DiabetesTheme.colors.textColor
                    )
                    // The 6 dp bottom padding lifts the smaller text so it lines up with the
                    // larger H5 number.
                    BodyText1(
                        text = "%",
                        modifier = Modifier.padding(bottom = 6.dp),
                        color = DiabetesTheme.colors.secondaryTextColor
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Caption1(
                    text = `$InternalALPlugin`.getStringCompose(R.string.weight_change),
                    color = DiabetesTheme.colors.secondaryTextColor
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // stripZeros formats the float change. A null change shows "—", but the unit
                    // beside it is still drawn from weightUnit.
                    H5Text(
                        text = weightChange?.stripZeros() ?: "—",
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.testTag("weight_change"),
                        color = DiabetesTheme.colors.textColor
                    )
                    // weightUnit is shown exactly as passed in, with no lookup, so the caller
                    // picks its wording.
                    BodyText1(
                        text = weightUnit,
                        modifier = Modifier
                            .padding(bottom = 6.dp)
                            .testTag("weight_unit"),
                        color = DiabetesTheme.colors.secondaryTextColor
                    )
                }
            }
        }
    }
}
