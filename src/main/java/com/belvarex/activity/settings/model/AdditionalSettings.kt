/*
 * Reports whether the fitpoints transition should show: only when the stored value is null or
 * empty.
 */
package com.belvarex.activity.settings.model

class AdditionalSettings(private var hasSeenFitpointsTransition: String?) {
    fun shouldSeeFitpointsTransition(): Boolean {
        return hasSeenFitpointsTransition.isNullOrEmpty()
    }
}
