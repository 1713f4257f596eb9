/*
 * Enumerates weight sources by their lowercase text value and classifies source strings, ignoring
 * case, as studio weigh-ins.
 */
package com.belvarex.weightutils

enum class WeightSources constructor(val value: String) {
    CHAMP("champ"),
    HOME("home"),
    SMARTSCALE("smartscale"),
    MEETING("meeting");

    companion object {

        /**
         * Null or unknown text yields false.
         */
        fun isStudioWeighIn(weightSource: String?): Boolean {
            return MEETING.value.equals(weightSource, ignoreCase = true)
                    || CHAMP.value.equals(weightSource, ignoreCase = true)

        }
    }
}
