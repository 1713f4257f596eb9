package com.belvarex.e2etrackingflow.details.common.ui.pickers

data class SelectedPortion(
    val selectedValue: String? = null,
    val selectedFraction: FoodFractionEnum? = null,
    val selectedUnit: String? = ""
) {
    companion object {

        /**
         * This function breaks apart a float number into its whole number and fractional segments
         *
         * @return a pair of the whole number and fractional segments
         */
        private fun splitFloatNumberIntoWholeAndFractionalSegments(number: Float): Pair<Int, Float> {
            // The fractional part keeps the sign of the input, so -1.5 splits into -1 and -0.5;
            // 2.75 splits into 2 and 0.75.
            return Pair(number.toInt(), number - number.toInt())
        }

        fun getSelectedPortionFromSize(size: String?, servingsDesc: String?): SelectedPortion {
            // A null or non-numeric size falls back to 0, giving a whole value of "0".
            val floatValue = size?.toFloatOrNull() ?: 0F
            val pair = splitFloatNumberIntoWholeAndFractionalSegments(floatValue)
            return SelectedPortion(
                pair.first.toString(),
                FoodFractionEnum.fromFloatValue(pair.second),
                servingsDesc
            )
        }
    }
}
