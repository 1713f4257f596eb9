/*
 * Shows a birth-date picker made of three dropdowns backed by a Mavericks view model, and reports
 * the chosen date to the caller. DateSelectorView collects the day, month and year configs and the
 * alert flag from DateState. It dispatches Load once if all three values are empty. Whenever that
 * state changes, it sends a BIRTHDAY DateAnswer and the alert flag upward. BDSDateSelectorView
 * orders the three fields by the current region, and DateSelector turns each DropDownConfig into a
 * SelectionField whose picks go back to the view model as DateAction updates.
 */
package com.belvarex.onboarding.compose.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.inputs.SelectionField
import com.belvarex.networking.Region
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.ui.presentation.DateAction
import com.belvarex.onboarding.compose.ui.presentation.DateSelectorViewModel
import com.belvarex.onboarding.compose.ui.presentation.DateState
import com.belvarex.theme.spacing.Spacing16
import kotlinx.collections.immutable.toImmutableList

// Regions that show the selectors as day / month / year
private val orderDDMMYYYY = listOf(
    Region.AUSTRALIA,
    Region.BELGIUM,
    Region.BELGIUM_FRENCH,
    Region.BRAZIL,
    Region.CANADA,
    Region.CANADA_FRENCH,
    Region.FRANCE,
    Region.GERMANY,
    Region.NETHERLANDS,
    Region.SWITZERLAND_GERMAN,
    Region.SWITZERLAND_FRENCH,
    Region.UNITED_KINGDOM
)

// Regions that show the selectors as year / month / day
private val orderYYYYMMDD = listOf(Region.SWEDEN)

/**
 * The composable is stateless apart from the view model: selections are dispatched as actions, and
 * the resulting DateState recomposes this view and re-fires the answer effect.
 */
@Composable
fun DateSelectorView(onAnswerSelected: (ProfileQuestionAnswer) -> Unit, onAlert: (Boolean) -> Unit, viewModel: DateSelectorViewModel = mavericksViewModel()) {
    // The region is read at composition and only decides the order of the three fields in
    // BDSDateSelectorView.
    val currentRegion = Region.Provider.currentRegion
    val showAlert = viewModel.collectAsState(DateState::showAlert).value
    val dayConfig = viewModel.collectAsState(DateState::dayConfig).value
    val monthConfig = viewModel.collectAsState(DateState::monthConfig).value
    val yearConfig = viewModel.collectAsState(DateState::yearConfig).value

    // Load the options only when nothing has been selected yet
    LaunchedEffect(true) {
        // The effect is keyed on a constant, so it runs only when this composable enters
        // composition, and the check sees the values captured then; kept selections in the view
        // model are therefore not reloaded over.
        if (dayConfig.value.isEmpty() &&
            monthConfig.value.isEmpty() &&
            yearConfig.value.isEmpty()
        ) {
            viewModel.dispatch(DateAction.Load)
        }
    }

    // These keys make the effect rerun when any config or the alert flag changes, so the caller
    // always holds an answer matching the current state; it also runs once on first composition.
    LaunchedEffect(dayConfig, monthConfig, yearConfig, showAlert) {
        // A part counts as chosen only when its value differs from its label, which serves as the
        // unselected placeholder; unchosen parts, and every part while showAlert is true, are sent
        // as empty strings. The month is sent as its 1-based position in optionList: with options
        // [Jan, Feb, Mar] and value "Mar", indexOf gives 2 and the answer gets "3"; a value
        // missing from the list gives -1 + 1, so "0".
        onAnswerSelected(
            ProfileQuestionAnswer.DateAnswer(
                if (dayConfig.value != dayConfig.label && !showAlert) dayConfig.value
                else "",
                if (monthConfig.value != monthConfig.label && !showAlert) (monthConfig.optionList.indexOf(monthConfig.value) + 1).toString()
                else "",
                if (yearConfig.value != yearConfig.label && !showAlert) yearConfig.value
                else "",
                ProfileAnswerAssociationAttribute.BIRTHDAY
            )
        )
        // The alert flag is reported after the answer on every run, including runs where the
        // answer was blanked because of it.
        onAlert(showAlert)
    }

    // The three trailing lambdas follow the parameter order day, month, year, and each turns a
    // picked string into the matching update action.
    BDSDateSelectorView(
        region = currentRegion,
        dayConfig = dayConfig,
        monthConfig = monthConfig,
        yearConfig = yearConfig,
        hasError = showAlert,
        { value -> viewModel.dispatch(DateAction.UpdatedDay(value)) },
        { value -> viewModel.dispatch(DateAction.UpdatedMonth(value)) },
        { value -> viewModel.dispatch(DateAction.UpdatedYear(value)) }
    )
}

/**
 * Nothing is drawn while any of the three option lists is empty, so the fields appear only once
 * every config has options.
 */
@Composable
private fun BDSDateSelectorView(
    region: Region,
    dayConfig: DropDownConfig,
    monthConfig: DropDownConfig,
    yearConfig: DropDownConfig,
    hasError: Boolean = false,
    onDaySelected: (String) -> Unit,
    onMonthSelected: (String) -> Unit,
    onYearSelected: (String) -> Unit
) {
    if (dayConfig.optionList.isNotEmpty() &&
        monthConfig.optionList.isNotEmpty() &&
        yearConfig.optionList.isNotEmpty()
    ) {
        // The three field labels come from string resources and are shown above each field,
        // separate from the config's own label value used as the unselected marker.
        val dayLabel = `$InternalALPlugin`.getStringCompose(R.string.profile_creation_day_label)
        val monthLabel = `$InternalALPlugin`.getStringCompose(R.string.profile_creation_month_label)
        val yearLabel = `$InternalALPlugin`.getStringCompose(R.string.profile_creation_year_label)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = Spacing16.dimen, alignment = Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // One weight(1f) modifier is shared by all three fields, so they split the row's
                // width equally after the 16-unit gaps.
                val modifier = Modifier.weight(1f)
                // Regions in orderDDMMYYYY get day / month / year, Sweden gets year / month / day,
                // and every other region falls through to month / day / year.
                if (region in orderDDMMYYYY) {
                    DateSelector(
                        config = dayConfig,
                        label = dayLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onDaySelected
                    )
                    DateSelector(
                        config = monthConfig,
                        label = monthLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onMonthSelected
                    )
                    DateSelector(
                        config = yearConfig,
                        label = yearLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onYearSelected
                    )
                } else if (region in orderYYYYMMDD) {
                    DateSelector(
                        config = yearConfig,
                        label = yearLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onYearSelected
                    )
                    DateSelector(
                        config = monthConfig,
                        label = monthLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onMonthSelected
                    )
                    DateSelector(
                        config = dayConfig,
                        label = dayLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onDaySelected
                    )
                } else {
                    // Default order for any region not in either list.
                    DateSelector(
                        config = monthConfig,
                        label = monthLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onMonthSelected
                    )
                    DateSelector(
                        config = dayConfig,
                        label = dayLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onDaySelected
                    )
                    DateSelector(
                        config = yearConfig,
                        label = yearLabel,
                        modifier = modifier,
                        hasError = hasError,
                        onDaySelected = onYearSelected
                    )
                }
            }
        }
    }
}

/**
 * A value equal to the config's label becomes a null defaultSelection, so the field shows no
 * preselected item. The click wrapper drops the index and passes only the string on. It is
 * remembered per callback so it is rebuilt only when the callback changes. The parameter name
 * onDaySelected is used for the month and year fields as well.
 */
@Composable
private fun DateSelector(
    config: DropDownConfig,
    label: String,
    hasError: Boolean,
    modifier: Modifier,
    onDaySelected: (String) -> Unit
) {
    SelectionField(
        label = label,
        items = config.optionList.toImmutableList(),
        modifier = modifier,
        hasError = hasError,
        defaultSelection = if (config.value != config.label) config.value else null,
        onItemClick = remember(onDaySelected) { { _: Int, value: String -> onDaySelected(value) } }
    )
}
