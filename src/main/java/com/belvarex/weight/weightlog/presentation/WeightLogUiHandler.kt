/*
 * Turns weight log entries into display models holding formatted date, weight, change and
 * since-start text, plus label-prefixed versions built from string resources.
 * getWeightLogItemUiModel decides once per entry whether stones apply, which needs stones units
 * and the UK region. It sends change and since-start through getWeightChangeBy for sign handling
 * and through calculateUnits for an optional unit suffix. Dates are parsed as yyyy-MM-dd and
 * reformatted with the instance's MMM dd, yyyy formatter.
 */
package com.belvarex.weight.weightlog.presentation

import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.weight.R
import com.belvarex.weight.common.IResourceProvider
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.util.JourneyUtil
import com.belvarex.weight.common.util.WeightFormatter
import com.belvarex.weight.weightlog.ui.model.WeightLogItemUiModel
import timber.log.Timber
import timber.log.error
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeightLogUiHandler(private val weightFormatter: WeightFormatter,
                         private val region: Region,
                         private val resource: IResourceProvider
) {
    /**
     * Built at construction with the default locale of that moment, which sets the month names.
     */
    private val dateFormat: DateFormat = SimpleDateFormat(getDateStringFormat(), Locale.getDefault())

    /**
     * Keeps input order and size, and passes hasNewLine to every formatter call.
     */
    fun getWeightLogItemUiModels(cmxWeightItems: List<CmxWeightItem>, hasNewLine: Boolean): List<WeightLogItemUiModel> {
        val items = ArrayList<WeightLogItemUiModel>(cmxWeightItems.size)
        for (item in cmxWeightItems) {
            items.add(getWeightLogItemUiModel(item, hasNewLine))
        }
        return items
    }

    /**
     * Unparseable input is logged and shown as the raw string, so one bad date does not fail the
     * list.
     */
    private fun getFormattedDate(weightDate: String): String {
        val simpleDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            val date = simpleDate.parse(weightDate)
            getFormattedDate(date)
        } catch (e: ParseException) {
            Timber.error(e) { "" }
            weightDate
        }
    }

    private fun getWeightLogItemUiModel(
        cmxWeightItem: CmxWeightItem,
        hasNewLine: Boolean
    ): WeightLogItemUiModel {
        // Decided from each entry's own units string, so a single list can mix stones and
        // non-stones entries.
        val useStones = shouldUseStones(cmxWeightItem.units)
        val formattedDate = getFormattedDate(cmxWeightItem.weighDate)
        // The weight value gets no sign and no unit suffix, and the labelled variant appends the
        // raw units string.
        val formattedWeight = weightFormatter.getFormattedWeight(cmxWeightItem.weight,
                cmxWeightItem.units,
                hasNewLine,
                true)
        // A null sinceStart is shown as zero, which gets no sign.
        val formattedSinceStart = getWeightChangeBy(useStones,
                cmxWeightItem.sinceStart ?: 0f,
                cmxWeightItem.units,
                hasNewLine)
        val calculatedSinceStart = calculateUnits(useStones, formattedSinceStart, cmxWeightItem.units)
        // A null change becomes "--", and that still gets the unit suffix when stones do not
        // apply.
        val formattedChange = calculateUnits(useStones,
                getWeightChange(useStones, cmxWeightItem.units, cmxWeightItem.change, hasNewLine),
                cmxWeightItem.units)
        val formattedWeightTextDate = resource.getString(R.string.journey_date) + " " + formattedDate
        val formattedWeightTextWeight = resource.getString(com.belvarex.foundation.R.string.weight) + " " + formattedWeight + " " + cmxWeightItem.units
        val formattedWeightTextChange = resource.getString(R.string.journey_change) + " " + formattedChange
        val formattedWeightTextSinceStart = resource.getString(R.string.journey_since_start) + " " + calculatedSinceStart
        return WeightLogItemUiModel(cmxWeightItem, formattedDate, formattedWeight, formattedChange, calculatedSinceStart, formattedWeightTextDate, formattedWeightTextWeight, formattedWeightTextChange, formattedWeightTextSinceStart)
    }

    private fun getFormattedDate(weightDate: Date): String {
        return dateFormat.format(weightDate)
    }

    private fun getWeightChange(useStones: Boolean, units: String, change: Float?, hasNewLine: Boolean) = if (change != null) {
        getWeightChangeBy(useStones, change, units, hasNewLine)
    } else {
        "--"
    }

    /**
     * Both conditions are needed: stones units outside the UK region go through the non-stones
     * path and get a unit suffix.
     */
    private fun shouldUseStones(units: String) =
            WeightUnits.STONES.toString() == units && region == Region.UNITED_KINGDOM

    /**
     * Non-stones values get a space plus JourneyUtil.getWeightUnitsInKg(units), while stones
     * values are returned unchanged.
     */
    private fun calculateUnits(useStones: Boolean, weight: String, units: String) = when {
        !useStones -> weight + " " + JourneyUtil.getWeightUnitsInKg(units)
        else -> weight
    }

    /**
     * Positive values get a leading plus and zero gets no sign. Negatives get a minus prefix only
     * for stones; otherwise the string is whatever getFormattedWeight returns for the negative
     * value.
     */
    private fun getWeightChangeBy(useStones: Boolean, weight: Float, units: String, hasNewLine: Boolean): String {
        var formattedWeight = weightFormatter.getFormattedWeight(weight, units, hasNewLine)
        when {
            weight > 0F -> formattedWeight = "+$formattedWeight"
            weight < 0F -> when {
                useStones -> {
                    formattedWeight = "-$formattedWeight"
                }
            }
        }
        return formattedWeight
    }

    private fun getDateStringFormat(): String = "MMM dd, yyyy"
}
