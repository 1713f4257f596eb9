/*
 * Holds the display state for one day's water tracking and turns it into text. Counts come in two
 * forms: amountTracked is a number of servings and ouncesTracked is a volume in the serving size's
 * unit. isMinimumWaterUnit chooses between the cups and containers plural resources.
 * adaDescription wraps the details text in an accessibility string, and the date is printed with a
 * Joda pattern read from resources.
 */
package com.belvarex.water.watertracker.data.model

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.water.R
import com.belvarex.water.watersettings.domain.WaterServingSize
import java.util.Date
import org.joda.time.format.DateTimeFormat

data class WaterTrackerUiModel(
    private val trackDate: Date = Date(),
    val amountTracked: Int = 0,
    val ouncesTracked: Int = 0,
    val servingSize: WaterServingSize = WaterServingSize(0, "fl oz"),
    private val isMinimumWaterUnit: Boolean = false,
    val subtractButtonEnabled: Boolean = false,
    val trackButtonEnabled: Boolean = true,
    val isWaterUpdate: Boolean = false,
    val isWaterTrackServing: Boolean = false,
    val isWaterRemoveServing: Boolean = false,
    val isWaterTrackerEnabled: Boolean = true,
    val shouldAnnounceServings: Boolean = false
) {

  fun getFormattedDetailsString(context: Context): String =
      with(context) {
        // With zero servings only the volume shows, such as "0 fl oz"; with 24 ounces over 3
        // servings the result is "24 fl oz (3 …)", where the word comes from the chosen plural
        // resource.
        if(amountTracked == 0) "$ouncesTracked ${servingSize.unit}" else {
            val unitsString = if(isMinimumWaterUnit) `$InternalALPlugin`.getQuantityStringNoDefaultValue(resources,
                R.plurals.cups, amountTracked) else `$InternalALPlugin`.getQuantityStringNoDefaultValue(resources,
                R.plurals.containers, amountTracked)
            "$ouncesTracked ${servingSize.unit} ($amountTracked $unitsString)"
        }
      }

  fun adaDescription(context: Context): String = with(context) {
    `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.water_tracking_accessibility, getFormattedDetailsString(this))
  }

  fun getFormattedBottomSheetDetailsString(context: Context, amount: Int, ounces: Int): String =
      with(context) {
        // Unlike getFormattedDetailsString, this uses the amount and ounces passed in, and the
        // plural lookup runs even when the amount is zero.
        val unitsString = if(isMinimumWaterUnit) `$InternalALPlugin`.getQuantityStringNoDefaultValue(resources, R
            .plurals.cups, amount) else `$InternalALPlugin`.getQuantityStringNoDefaultValue(resources, R
        .plurals.containers, amount)
        // Any amount of zero or below prints "0" with the unit, ignoring the ounces argument.
        if(amount <= 0) "0 ${servingSize.unit}" else "$ounces ${servingSize.unit} ($amount " +
            "$unitsString)"
      }

  fun getFormattedAmountString(): String =
      "$ouncesTracked ${servingSize.unit}"

  fun getFormattedDate(context: Context): String {
    val dateFormat = `$InternalALPlugin`.getStringNoDefaultValue(context.resources, R.string.weekday_month_day_format)
    val dtf = DateTimeFormat.forPattern(dateFormat)
    // trackDate.time is epoch milliseconds, which the formatter prints in its default time zone.
    return dtf.print(trackDate.time)
  }
}
