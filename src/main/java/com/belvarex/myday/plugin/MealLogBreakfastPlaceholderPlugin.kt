/*
 * Shows the breakfast section of the meal log as a named placeholder plugin and keeps its meal log
 * loaded for the selected date. During composition it fetches a food view model and a date picker
 * view model scoped to the host activity, plus the meal log view model the views read. It stores
 * all three in fields of this singleton. Whenever the food state's day summary changes, and again
 * on each refresh, it dispatches a load pairing that summary with the date picker's selected date.
 */
package com.belvarex.myday.plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.refresh.presentation.MealLogViewModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.ui.compose.MealLogBreakfast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

object MealLogBreakfastPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName = "MealLogBreakfast"

    /**
     * These three fields are assigned only inside compose, so they stay uninitialized until the
     * placeholder has been composed at least once.
     */
    private lateinit var foodViewModel: MyDayMoleFoodViewModel
    private lateinit var viewModel: MealLogViewModel
    private lateinit var datePickerViewModel: AppIADatePickerViewModel

    @OptIn(InternalMavericksApi::class)
    @Composable
    override fun compose(modifier: Modifier) {
        // The context and host activity are resolved from the same context in the same way, so
        // both name the same activity. Either lookup fails with an error if no activity can be
        // found.
        val context = LocalContext.current
        val foodContextActivity =
            extractActivityFromContext(context) ?: error("LocalContext is not a ComponentActivity!")
        val foodHostActivity =
            extractActivityFromContext(context) ?: error("Composable is not hosted in a ComponentActivity!")
        val foodSavedStateRegistry = foodContextActivity.savedStateRegistry
        val foodViewModelClass = MyDayMoleFoodViewModel::class
        val foodView = LocalView.current
        // The view model context is rebuilt only when the activity or its saved state registry
        // changes. The view model context carries the activity intent's Mavericks argument, or
        // null when the intent has no extras.
        val foodViewModelContext = remember(foodContextActivity, foodHostActivity, foodContextActivity, foodSavedStateRegistry) {
            ActivityViewModelContext(
                activity = foodHostActivity,
                args = foodHostActivity.intent.extras?.get(Mavericks.KEY_ARG),
                owner = foodContextActivity,
                savedStateRegistry = foodSavedStateRegistry,
            )
        }
        // Keying by class name means every composition in this activity gets the same food view
        // model instance back, rather than a new one.
        foodViewModel = remember(foodViewModelClass, foodViewModelContext) {
            MavericksViewModelProvider.get(
                viewModelClass = foodViewModelClass.java,
                stateClass = MyDayMoleFoodViewModel.State::class.java,
                viewModelContext = foodViewModelContext,
                key = foodViewModelClass.java.name,
            )
        }

        // The one the meal log views read (mavericksActivityViewModel): inside the food tab's fragment, mavericks-compose
        // 3.0.1 scopes it to that fragment, so the log is loaded where the breakfast, lunch, dinner and snacks views read it.
        viewModel = mavericksActivityViewModel()

        val datePickerContextActivity =
            extractActivityFromContext(context) ?: error("LocalContext is not a ComponentActivity!")
        val datePickerHostActivity =
            extractActivityFromContext(context) ?: error("Composable is not hosted in a ComponentActivity!")
        val datePickerSavedStateRegistry = datePickerContextActivity.savedStateRegistry
        val datePickerViewModelClass = AppIADatePickerViewModel::class
        val datePickerView = LocalView.current
        // This is built the same way as the food view model context, but it feeds the date picker
        // view model, so both share the host activity's scope.
        val datePickerViewModelContext = remember(datePickerContextActivity, datePickerHostActivity, datePickerContextActivity, datePickerSavedStateRegistry) {
            ActivityViewModelContext(
                activity = datePickerHostActivity,
                args = datePickerHostActivity.intent.extras?.get(Mavericks.KEY_ARG),
                owner = datePickerContextActivity,
                savedStateRegistry = datePickerSavedStateRegistry,
            )
        }
        datePickerViewModel = remember(datePickerViewModelClass, datePickerViewModelContext) {
            MavericksViewModelProvider.get(
                viewModelClass = datePickerViewModelClass.java,
                stateClass = AppIADatePickerViewModel.State::class.java,
                viewModelContext = datePickerViewModelContext,
                key = datePickerViewModelClass.java.name,
            )
        }

        // Only the day summary is collected, so the effect below restarts only when that property
        // changes, not on other food state updates.
        val myDaySummary by foodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)
        LaunchedEffect(myDaySummary) {
            // While the summary is still null nothing is loaded. The first non-null value triggers
            // the load.
            myDaySummary?.let {
                val selectedDateKotlinDate = datePickerViewModel.selectedDate.value
                // Both date types number months from 1, so month 3 with day 5 maps directly to
                // LocalDate(year, 3, 5) with no offset.
                val selectedDate = LocalDate(selectedDateKotlinDate.year, selectedDateKotlinDate.monthNumber, selectedDateKotlinDate.dayOfMonth)
                viewModel.dispatch(MealLogViewModel.Action.Load(selectedDate, it))
            }
        }
        MealLogBreakfast(modifier)
    }

    /**
     * Repeats the composition-time load on demand, reading the latest summary from state instead
     * of waiting for a change. Before the first composition the check skips it entirely, because
     * the fields are still unset.
     */
    override fun onRefresh(coroutineScope: CoroutineScope) {
        if (::viewModel.isInitialized) {
            // The load runs on the IO dispatcher inside the caller's scope, so cancelling that
            // scope also cancels a pending load.
            coroutineScope.launch(Dispatchers.IO) {
                val myDaySummary = foodViewModel.awaitState().myDaySummary
                myDaySummary?.let {
                    val selectedDateKotlinDate = datePickerViewModel.selectedDate.value
                    val selectedDate = LocalDate(selectedDateKotlinDate.year, selectedDateKotlinDate.monthNumber, selectedDateKotlinDate.dayOfMonth)
                    viewModel.dispatch(MealLogViewModel.Action.Load(selectedDate, it))
                }
            }
        }
    }
}
