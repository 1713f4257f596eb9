/*
 * Formats one weight entry for display. The unit label and the weight text both read the entry's
 * units and fall back to LBS. The weight text swaps its decimal separator for the one that matches
 * the model's locale. The class also exposes the wrapped item and its enrollment date, and parses
 * date strings.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.weight.common.greaterThanZero
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.weightreflection.presentation.WeightItemUi
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Date
import java.util.Locale

data class BdsWeightReflectionUiModel constructor(private val weightItemUi: WeightItemUi = WeightItemUi(), private val locale: Locale = Region.Provider.currentRegion.locale) {

    /**
     * Computed once at construction: when WeightUnits.from gives null, the label falls back to
     * LBS.
     */
    val bdsWeightUnitsText: String = (WeightUnits.from(weightItemUi.cmxWeightItem.units) ?: WeightUnits.LBS).toString()

    fun bdsWeightText(): String =
        when (val weightUnits = WeightUnits.from(weightItemUi.cmxWeightItem.units) ?: WeightUnits.LBS) {
            // Stones always show "0.0", whatever weight is stored.
            WeightUnits.STONES -> "0.0"
            else -> {
                // A zero or negative weight gives "0.0". For example, a KGS weight of 72.5 becomes
                // "72.5", then "72,5", and then takes the locale's separator, so a locale that
                // uses '.' shows "72.5" again.
                weightItemUi.cmxWeightItem.weight.takeIf { it.toFloat().greaterThanZero() }?.let { weight ->
                    weight.toFloat().toString().let { weightString ->
                        (if (weightUnits == WeightUnits.KGS) weightString.replace(".", ",") else weightString).let { deliminatedWeight ->
                            // Either separator is swapped for the locale's decimal separator
                            deliminatedWeight.replace("[.|,]".toRegex(), WeightUtil.getDecimalSeparator(locale, weightUnits).single().toString())
                        }
                    }
                }
                    ?: "0.0"
            }
        }


    fun userEnrollmentDate() = weightItemUi.enrollmentDate

    fun weightItem() = weightItemUi

    /**
     * Reads a yyyy-MM-dd string as a local date and turns it into a Date at the start of that day
     * in the default time zone; input that does not match the pattern throws.
     */
    fun formatCmxWeighDate(inputDate: String): Date {
        val format = DateTimeFormat.forPattern("yyyy-MM-dd")
        val formatDate = LocalDate.parse(inputDate, format)
        return formatDate.toDate()
    }

    companion object
}
