/*
 * Handles a date picked in the weight sheet by asking the view model for the previous entry on
 * that day. It then records the new date and sets the update-button flag.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import androidx.compose.runtime.MutableState
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.presentation.Action
import java.util.Date
import org.joda.time.LocalDate

public class DateSelectionHandler(
    private val viewModel: WeightReflectionViewModel,
    private val selectedDate: MutableState<Date>,
    private val isUpdateButtonEnabled: MutableState<Boolean>
) : (LocalDate) -> Unit {
    override fun invoke(localDate: LocalDate) {
        val date = localDate.toDate()
        viewModel.dispatch(Action.GetPreviousWeightEntry(
            CmxWeightItem().copy(weighDate = localDate.toString())
        ))
        // Enable/disable Update button based on date change
        isUpdateButtonEnabled.value = date != selectedDate.value
        // This must come after the comparison above; swapping the two lines would compare the date
        // with itself and always disable the button.
        selectedDate.value = date
    }
}
