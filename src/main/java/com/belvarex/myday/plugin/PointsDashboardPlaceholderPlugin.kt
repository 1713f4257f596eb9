/*
 * Renders the PointsDashboard placeholder as a column with an upcoming-workshop banner above the
 * combined nutrition dashboard, and reloads its data on refresh. compose fetches the view models
 * on every composition and stores them in fields of this singleton. onRefresh later reads those
 * fields, so compose must run before onRefresh or the lateinit access throws. Data starts at the
 * food tab's view model: each new day summary it emits is passed to the points dashboard view
 * model and also starts a streak reload. onRefresh asks for that summary again, and a changed
 * summary reaches the dashboard through the same effect.
 */
package com.belvarex.myday.plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.glp1.nutrition.Glp1NutritionViewModel
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.presentation.PointsDashboardViewModel
import com.belvarex.myday.refresh.presentation.StreakItemViewModel
import com.belvarex.myday.refresh.ui.compose.CombinedNutritionDashboard
import com.belvarex.myday.refresh.ui.compose.foodTabViewModel
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.theme.WWTheme
import com.belvarex.workshop.rsvp.di.WorkshopRsvpComponentProvider
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopReminderBanner
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import timber.log.Timber

/**
 * Defaults to false wherever no provider sets it; compose provides the real value to everything
 * drawn inside its column.
 */
val LocalIsCombinedGlpEnabled: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

object PointsDashboardPlaceholderPlugin : MolePlaceholderPlugin {

    /**
     * Set on each composition and read by onRefresh; as fields of an object they hold the
     * instances from the latest composition.
     */
    private lateinit var foodViewModel: MyDayMoleFoodViewModel
    private lateinit var glpViewModel: Glp1NutritionViewModel
    private lateinit var streakViewModel: StreakItemViewModel
    private lateinit var viewModel: PointsDashboardViewModel
    private lateinit var workshopReminderViewModel: UpcomingWorkshopViewModel

    /**
     * Also used as the Timber tag for this plugin's debug logs.
     */
    override val placeholderName = "PointsDashboard"

    @Composable
    override fun compose(modifier: Modifier) {
        val context = LocalContext.current
        val appComponent = context.getAppComponent()
        val userState = appComponent.userManager().userFlow.collectAsState()
        // Activity-scoped through Mavericks, so the same instance is shared with anything else in
        // the activity that asks for this type.
        viewModel = mavericksActivityViewModel()
        // The food tab's own, which loads the day's summary.
        foodViewModel = foodTabViewModel()
        streakViewModel = mavericksActivityViewModel()

        // Scoped to the current ViewModelStoreOwner with a null key, so one instance per owner is
        // reused across compositions. checkNotNull throws IllegalStateException when no owner is
        // provided. The owner's default creation extras are passed when it has them, otherwise
        // empty extras.
        glpViewModel =
            viewModel(
                modelClass = Glp1NutritionViewModel::class,
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
                key = null,
                factory = Glp1NutritionViewModel.Factory,
                extras =
                    if (LocalViewModelStoreOwner.current is HasDefaultViewModelProviderFactory) {
                        (LocalViewModelStoreOwner.current as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
            )

        workshopReminderViewModel =
            viewModel(
                modelClass = UpcomingWorkshopViewModel::class,
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
                key = null,
                factory =
                    viewModelFactory {
                        // Runs only when the store has no UpcomingWorkshopViewModel yet; the
                        // instance comes from the workshop RSVP component built from this context.
                        addInitializer(UpcomingWorkshopViewModel::class) {
                            WorkshopRsvpComponentProvider.workshopRsvpComponent(context).createViewModel()
                        }
                    },
                extras =
                    if (LocalViewModelStoreOwner.current is HasDefaultViewModelProviderFactory) {
                        (LocalViewModelStoreOwner.current as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
            )

        val myDaySummaryState = foodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)
        // Sits in the composable body, so it logs on every recomposition, not only when the effect
        // below starts.
        Timber.tagged(placeholderName).debug { "LaunchdEffect for myDaySummary called" }
        // Keyed on the summary value, so the effect restarts whenever a different summary arrives;
        // a null summary dispatches nothing.
        LaunchedEffect(myDaySummaryState.value) {
            myDaySummaryState.value?.apply {
                viewModel.dispatch(PointsDashboardViewModel.Action.Load(this))
                streakViewModel.dispatch(StreakItemViewModel.Action.Load)
            }
        }

        CompositionLocalProvider(
            LocalIsCombinedGlpEnabled provides (userState.value.isGlpEnabled() && isEnabled(CombinedProgramFeature.COMBINED_PROGRAM)),
        ) {
            Column(
                modifier =
                    Modifier.background(
                        if (LocalIsCombinedGlpEnabled.current) {
                            WWTheme.systemTokens.bgLight.colorRef
                        } else {
                            WWTheme.systemTokens.bgDark.colorRef
                        },
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                UpcomingWorkshopReminderBanner(workshopReminderViewModel)
                // Gets the GLP flag alone, not the combined value provided above.
                CombinedNutritionDashboard(userState.value.isGlpEnabled())
            }
        }
    }

    override fun onRefresh(coroutineScope: CoroutineScope) {
        // Work runs on the IO dispatcher as a child of the caller's scope. The points dashboard
        // gets no direct dispatch here; it reloads only when the refreshed summary differs and
        // restarts the effect in compose.
        coroutineScope.launch(Dispatchers.IO) {
            Timber.tagged(placeholderName).debug { "onRefresh called" }
            foodViewModel.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(true, true))
            streakViewModel.dispatch(StreakItemViewModel.Action.Load)
            val now = LocalDateTime.now()
            // Passes the local time read at refresh, so the next workshop is looked up from that
            // moment.
            workshopReminderViewModel.getNextWorkshop(now, true)
        }
    }
}
