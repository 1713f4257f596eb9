/*
 * Checks the birthday rules through DateSelectorViewModel alone, with no screen. Actions are
 * dispatched and the state is read with withState, waiting each time because the state updates
 * asynchronously. The underage year is computed from the current year so the case holds on any run
 * date, and the later steps use the fixed leap year 1984.
 */
package com.belvarex.onboarding.compose

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.withState
import com.belvarex.host.waitFor
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.ui.presentation.DateAction
import com.belvarex.onboarding.compose.ui.presentation.DateSelectorViewModel
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile assessment's birthday check: a member under 18 is refused, and a day the month lacks is cleared. */
@RunWith(RobolectricTestRunner::class)
class DateSelectorRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun anUnderageBirthdayRaisesTheAlertAndADayTheMonthLacksIsCleared() {
        val viewModel = DateSelectorViewModel(app)
        fun state() = withState(viewModel) { it }
        // A birthday of 1 January of thisYear - 17 makes the member 17 on any day of this year,
        // for example born in 2008 when checked in 2025. That is always under 18.
        val thisYear = LocalDate.now().year
        viewModel.dispatch(DateAction.Load)
        viewModel.dispatch(DateAction.UpdatedYear((thisYear - 17).toString()))
        viewModel.dispatch(DateAction.UpdatedMonth(app.getString(R.string.profile_creation_jan)))
        viewModel.dispatch(DateAction.UpdatedDay("1"))
        // The day must be applied as well as the alert raised, so the alert is checked after the
        // full date is in.
        waitFor("the underage alert") { state().dayConfig.value == "1" && state().showAlert }

        // Only the year changes, and moving it to 1984 must clear the alert.
        viewModel.dispatch(DateAction.UpdatedYear("1984"))
        waitFor("an adult's birthday") { state().yearConfig.value == "1984" && !state().showAlert }

        // 31 January, then February of a leap year: the day is cleared and February offers 29 days.
        viewModel.dispatch(DateAction.UpdatedDay("31"))
        viewModel.dispatch(DateAction.UpdatedMonth(app.getString(R.string.profile_creation_feb)))
        waitFor("February") { state().monthConfig.value == app.getString(R.string.profile_creation_feb) }
        assertEquals(app.getString(R.string.profile_creation_day), state().dayConfig.value)
        assertEquals(29, state().dayConfig.optionList.size)
        assertFalse(state().showAlert)
    }
}
