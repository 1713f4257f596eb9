/*
 * Connects a picker choice to the date callbacks. The shown date comes from passing the item's
 * label to toDate. The callback instead gets the item's Date value as a Joda LocalDate, so the two
 * come from different fields of the item.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import android.content.Context
import androidx.compose.runtime.MutableState
import com.belvarex.designsystem.pickers.PickerItem
import com.belvarex.foundation_util.toLocalDate
import java.util.Date
import org.joda.time.LocalDate

public class PickerDateSelectionHandler(
    private val context: Context,
    private val onDateSelected: (LocalDate) -> Unit,
    private val displayedDate: MutableState<Date?>
) : (PickerItem<Date>) -> Unit {
    override fun invoke(date: PickerItem<Date>) {
        displayedDate.value = toDate(context, date.label)
        onDateSelected(date.value.toLocalDate())
    }
}
