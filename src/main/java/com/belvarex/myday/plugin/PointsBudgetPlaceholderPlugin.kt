/*
 * Shows a points-budget trend card in a named placeholder slot, only while the global tracking
 * experiment is enabled, and keeps the card's data in one shared state flow. compose() stores the
 * application context, analytics, food view model and repository, then reloads the food pillar for
 * the selected date whenever the day summary changes and maps the response into
 * _pointsBudgetTrend. The content composable reads that flow, so each write recomposes the card.
 * The retry action writes to the flow in the same way. onRefresh reads lateinit fields that only
 * compose() sets, so compose() must run first or the reads throw.
 */
package com.belvarex.myday.plugin

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.airbnb.mvrx.compose.collectAsState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.datamanager.programtrends.repository.ProgramTrendsRepository
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.toDate
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.ui.compose.foodTabViewModel
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.mapFoodPillarResponseToUiModel
import com.belvarex.trends.ui.common.TrendsCardIcon
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetTrendSection
import com.belvarex.trends.ui.pointsbudget.info.PointsBudgetInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A singleton, so these fields are shared by every composition of the slot, and each new
 * composition overwrites them.
 */
object PointsBudgetPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName: String = "PointsBudgetTrend"

    /**
     * Set on each compose() call before the experiment check, which lets onRefresh run the same
     * check later.
     */
    private lateinit var appContext: Context

    private val dateRepository: DateRepository = DateRepository

    private lateinit var trendsAnalytics: TrendsAnalytics

    internal lateinit var foodViewModel : MyDayMoleFoodViewModel

    /**
     * Only its current value is read when a fetch starts, so a date change alone does not trigger
     * a reload here.
     */
    internal val selectedDateStateFlow = dateRepository.currentDate

    /**
     * Holds a default model until the first fetch completes, and every later fetch replaces the
     * whole value.
     */
    internal val _pointsBudgetTrend = MutableStateFlow(PointsBudgetSectionUiModel())

    internal lateinit var programTrendsRepository:ProgramTrendsRepository

    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    override fun compose(modifier: Modifier) {
        appContext = LocalContext.current.applicationContext
        // When disabled, nothing is rendered and the fields below stay unassigned.
        if (!GlobalTrackingExperiment.isEnabled(appContext)) return

        trendsAnalytics = TrendsAnalytics(appContext.getAppComponent().analytics())

        foodViewModel = foodTabViewModel()
        programTrendsRepository = ProgramTrendsRepository.invoke(appContext.getBaseApplication())

        // Collecting here recomposes the card whenever a fetch writes a new model.
        val pointsBudgetStateFlow = _pointsBudgetTrend.collectAsState()
        val summary by foodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)

        // Keyed on summary, so the effect restarts and cancels any running fetch each time the
        // summary changes. A null summary skips the fetch and leaves the previous model on screen.
        LaunchedEffect(summary) {
            if (summary != null) {
                _pointsBudgetTrend.value =
                    programTrendsRepository.refreshFoodPillar(
                            selectedDateStateFlow.value.toDate()
                        ).mapFoodPillarResponseToUiModel()
            }
        }

        // The State is passed rather than its value, so its value is read inside the content
        // composable.
        PointsBudgetMolePlaceholderContent(modifier, pointsBudgetStateFlow, trendsAnalytics)
    }

    @Composable
    fun PointsBudgetMolePlaceholderContent(modifier: Modifier, pointsBudgetTrend: State<PointsBudgetSectionUiModel>, trendsAnalytics: TrendsAnalytics) {
        // Later cast to AppCompatActivity when the info icon is clicked, so the hosting context
        // must be one, or the cast throws.
        val context = LocalContext.current
        // The caller's modifier is applied to the trend section below, not to this column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .padding(Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.trends_budget_progress_title),
                color = WWTheme.systemTokens.textDarkInverse,
                textStyle = WWTextStyle.headerSmall
            )
            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.trends_budget_progress_subtitle),
                color = WWTheme.systemTokens.textDarkInverse,
                textStyle = WWTextStyle.bodyLarge
            )

            BDSPointsBudgetTrendSection(
                pointsBudgetSectionUiModel = pointsBudgetTrend.value,
                icon = TrendsCardIcon.INFO_ICON,
                onInfoIconClicked = {
                    val activity = context as AppCompatActivity
                    val infoFragment = PointsBudgetInfoFragment()
                    infoFragment.show(
                        activity.supportFragmentManager,
                        null
                    )
                },
                onErrorRetryClicked = {
                    foodViewModel.viewModelScope.launch {
                        // Uses the same fetch-and-map step as the LaunchedEffect, launched on the
                        // food view model's scope because a click handler has no composition scope
                        // of its own.
                        _pointsBudgetTrend.value = programTrendsRepository.refreshFoodPillar(
                                selectedDateStateFlow.value.toDate()
                            ).mapFoodPillarResponseToUiModel()
                    }
                },
                modifier = modifier
                    .padding(vertical = Spacing16.dimen)
                    .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                    .semantics(true) {
                        // Only merges the descendants into one semantics node
                    }
                    .testTag("POINTS_BUDGET_TREND_SECTION_TAG"),
                analytics = trendsAnalytics
            )
        }
    }

    override fun onRefresh(coroutineScope: CoroutineScope) {
        // Throws if compose() has never set appContext.
        if (!GlobalTrackingExperiment.isEnabled(appContext)) return
        coroutineScope.launch {
            // The response is not assigned to _pointsBudgetTrend here, so this call alone does not
            // change the card's model.
            programTrendsRepository.refreshFoodPillar(selectedDateStateFlow.value.toDate())
        }
    }
}
