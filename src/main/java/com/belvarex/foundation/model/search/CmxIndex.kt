/*
 * Names CMX search indexes; toString yields the wire string, so FOOD_S_A gives "FOOD-S-A".
 */
package com.belvarex.foundation.model.search

import androidx.annotation.Keep

/**
 * Configuration of CMX index.
 */
@Keep
enum class CmxIndex(private val index: String) {
    ACTIVITY("ACTIVITY"),
    FOOD("FOOD"),
    FOOD_S_A("FOOD-S-A"),
    FOOD_S_FEAT("FOOD-S-FEAT"),
    FOOD_S_RNA("FOOD-S-RNA"),
    ;

    override fun toString(): String {
        return index
    }

    /**
     * An empty companion that serves as a target for extension functions.
     */
    companion object
}
