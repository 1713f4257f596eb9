/*
 * Date-picker bounds in epoch milliseconds: the start of the enrollment day and the start of
 * today, in the default time zone.
 */
package com.belvarex.weight.common.util

import com.belvarex.weight.weightreflection.presentation.WeightItemUi
import org.joda.time.LocalDate

object WeightReflectionUtil {

    fun getPickerMinDate(weightItemUi: WeightItemUi) =
        weightItemUi.enrollmentDate.toDateTimeAtStartOfDay().millis

    fun getPickerMaxDate() = LocalDate.now().toDateTimeAtStartOfDay().millis

}
