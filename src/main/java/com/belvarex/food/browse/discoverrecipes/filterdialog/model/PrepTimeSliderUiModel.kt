/*
 * Turns a list of two slider values into a pair of text labels, showing an upper value of 60 as
 * "1+".
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.model

import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel

class PrepTimeSliderUiModel {

    operator fun invoke(values: List<Float>): RangeSliderModel? {
        return if(values.isEmpty()) null else {
            // Needs two values whenever the list is not empty; [15.7, 60.0] truncates to "15" and
            // "1+".
            RangeSliderModel(values[0].toInt().toString(), getMaxPoints(values[1].toInt()))
        }
    }

    private fun getMaxPoints(value: Int): String {
        return if (value == 60) "1+" else value.toString()
    }
}
