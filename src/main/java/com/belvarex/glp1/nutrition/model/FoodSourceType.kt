/*
 * Enumerates serializable food source kinds; filteredEntries drops MEMBERMEAL and WWMEAL while the
 * tracking flag is off.
 */
package com.belvarex.glp1.nutrition.model

import com.belvarex.glp1.Glp1Feature
import kotlinx.serialization.Serializable

@Serializable
enum class FoodSourceType {
    MEMBERFOOD,
    MEMBERMEAL,
    MEMBERRECIPE,
    WWFOOD,
    WWMEAL,
    WWRECIPE,
    WWVENDORFOOD,
    UNSUPPORTED;

    companion object {
        val filteredEntries: List<FoodSourceType>
            get() = entries.filter {
                // The flag is read on each get, so a change shows on the next access.
                if (!Glp1Feature.GLP1_E2E_TRACKING.isEnabled) {
                    it != MEMBERMEAL && it != WWMEAL
                } else {
                    true
                }
            }
    }
}
