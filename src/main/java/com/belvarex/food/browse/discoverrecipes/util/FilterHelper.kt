/*
 * Builds display and accessibility text for the prep-time filter slider and the filter button,
 * taking templates from ResourceProvider and filling them with String.format.
 */
package com.belvarex.food.browse.discoverrecipes.util

import com.belvarex.food.R
import com.belvarex.food.common.ResourceProvider

class FilterHelper(
    private val resourceProvider: ResourceProvider
) {
    /**
     * "1+" and any value of 60 or more give the hour label. Values below 60 go into the minutes
     * template, so "45" becomes minutes with 45 and "90" becomes the hour label. Any other
     * non-numeric text makes toInt throw.
     */
    fun formatPrepTimeToString(value: String): String {
        return when {
            value == "1+" -> String.format(resourceProvider.getString(R.string.recipe_filter_prep_time_slider_hour))
            value.toInt() < 60F -> String.format(resourceProvider.getString(R.string.recipe_filter_prep_time_slider_minutes), value)
            else -> String.format(resourceProvider.getString(R.string.recipe_filter_prep_time_slider_hour))
        }
    }

    /**
     * Only maxValue is checked for "1+", and minValue is passed through unchanged.
     */
    fun formatPrepTimeSliderToString(minValue: String, maxValue: String): String {
        return when {
            maxValue == "1+" -> String.format(
                resourceProvider.getString(R.string.recipe_filter_prep_time_content_description_max),
                minValue, resourceProvider.getString(R.string.recipe_filter_prep_time_slider_hour)
            )
            else -> String.format(
                resourceProvider.getString(R.string.recipe_filter_prep_time_content_description),
                minValue, maxValue
            )
        }
    }

    /**
     * A count above zero fills the count template. Zero or a negative count gives the generic
     * button description.
     */
    fun getFilterButtonContentDescription(filtersAppliedCount: Int): String =
        if (filtersAppliedCount > 0)
            resourceProvider.getString(R.string.recipe_filter_count_content_description, filtersAppliedCount)
        else
            resourceProvider.getString(R.string.recipe_filter_button_content_description)
}
