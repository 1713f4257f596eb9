/*
 * Reports whether the "GROCERY_LIST" experiment turns on the custom grocery list. The outer method
 * delegates to the nested experiment id, which reads the "my_list" entry of its current variation
 * as a boolean.
 */
package com.belvarex.e2etrackingflow.experiment

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.experiment.currentVariation

class CustomGroceryListExperiment(private val userManager: UserManager) {

    /**
     * with() makes the nested object the receiver, so the call resolves to its member and not back
     * to this method.
     */
    fun isCustomGroceryListEnabled(): Boolean = with(CustomGroceryListExperimentId) {
        this.isCustomGroceryListEnabled()
    }

    companion object

    object CustomGroceryListExperimentId : ExperimentId {

        override val name: String
            get() = "GROCERY_LIST"

        fun isCustomGroceryListEnabled(): Boolean = this@CustomGroceryListExperimentId.currentVariation["my_list"].toBoolean()
    }
}
