/*
 * Builds the Compose screen for the points budget calendar: a page header with a back action, then
 * a week selector, a monthly calendar and a legend card stacked in one column. The week selector
 * reads its model from the TrendsViewModel state. Picking a week dispatches an action back to that
 * view model, so the new selection returns through the state rather than being held here. The
 * legend is a separate composable with no inputs.
 */
package com.belvarex.trends.ui.pointsbudget.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.calendars.MonthlyBudgetCalendar
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.Action
import com.belvarex.trends.presentation.State
import com.belvarex.trends.presentation.TrendsViewModel
import com.belvarex.trends.ui.weekselector.BDSWeekSelector
import org.joda.time.LocalDate
import java.util.Calendar

/**
 * Hosts the screen; onBackPressed is only forwarded to the header's back control.
 */
@Composable
fun PointsBudgetCalendar(
    viewModel: TrendsViewModel,
    analytics: Analytics,
    onBackPressed: () -> Unit,
) {
    // The Scaffold and the inner Column both paint bgLight, so the area under the header and the
    // content read as one surface.
    Scaffold(
        topBar = {
            SecondaryHeader(
                title = stringResource(R.string.trends_points_compact_title),
                modifier = Modifier.padding(top = Spacing64.dimen),
                onBackPressed = onBackPressed,
                type = HeaderType.Secondary.Page,
            )
        },
        backgroundColor = WWTheme.systemTokens.bgLight.colorRef,
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .background(color = WWTheme.systemTokens.bgLight.colorRef)
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(Spacing24.dimen),
            horizontalAlignment = Alignment.Start,
        ) {
            // A Calendar holding the current date and time in the device's default time zone and
            // locale is handed to the month view.
            val calendar = Calendar.getInstance()
            // Subscribes only to weekSelectorUiModel, so this column recomposes when that property
            // of the state changes.
            val model by viewModel.collectAsState(State::weekSelectorUiModel)
            // The chosen week is not stored locally; it goes to the view model, and the updated
            // state flows back in through model.
            val onNewWeekSelected: (LocalDate) -> Unit = { viewModel.dispatch(Action.ChangeSelectedWeek(it)) }
            // remember keeps one TrendsAnalytics wrapper across recompositions instead of building
            // a new one each time.
            val trendsAnalytics = remember { TrendsAnalytics(analytics) }
            BDSWeekSelector(
                weekSelectorUiModel = model,
                onSelectedWeekChanged = { localDate -> onNewWeekSelected(localDate) },
                analytics = trendsAnalytics,
            )

            MonthlyBudgetCalendar(
                calendar = calendar,
                dayOfMonthBudgetTypeMap = emptyMap(),
            )

            PointsBudgetLegendCalendar()
        }
    }
}

/**
 * Draws a fixed, bordered card with a small brand-colored dot and a label that explains the
 * calendar's markings.
 */
@Composable
fun PointsBudgetLegendCalendar() {
    val backgroundColor = WWTheme.systemTokens.fillCard
    val shape = WWShape.RoundedCornerShape(Radius.Small)
    // A 1 dp outline in the border token frames the card on the light background.
    val backgroundBorder = BorderStroke(1.dp, WWTheme.systemTokens.border.colorRef)

    Surface(
        modifier = Modifier
            .padding(horizontal = Spacing16.dimen)
            .fillMaxWidth()
            .height(Spacing44.dimen),
        shape = shape,
        color = backgroundColor,
        border = backgroundBorder,
    ) {
        // The Row is inset 16 from the card edges and centers the dot and text vertically within
        // the card's height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing16.dimen),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The background is clipped to CircleShape and the box is sized to 8 dp, which gives
            // an 8 dp round dot.
            Box(
                modifier = Modifier
                    .background(
                        color = WWTheme.systemTokens.fillBrandLight.colorRef,
                        shape = CircleShape,
                    )
                    .size(8.dp),
            )

            Spacer(modifier = Modifier.width(Spacing4.dimen))

            Text(
                text = stringResource(R.string.trends_points_budget_monthly_calendar_legend_title),
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp,
                style = WWTheme.legacyTypography.body2,
            )
        }
    }
}
