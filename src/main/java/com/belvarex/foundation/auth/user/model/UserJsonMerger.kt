/*
 * Tells the JSON merger how to resolve conflicts in user JSON. It uses the merger defaults
 * everywhere except two arrays.
 */
package com.belvarex.foundation.auth.user.model

import com.belvarex.jsonmerger.JsonMerger

internal object UserJsonMerger : JsonMerger() {
    override fun onArrayConflict(path: String): ConflictStrategy.Array {
        // Paths must match exactly, so only root-level /zpfMix and /preferredNutrients use
        // TakeElement with TakeLast. Nested arrays get the default.
        return when (path) {
            "/zpfMix", "/preferredNutrients" ->
                ConflictStrategy.Array.TakeElement(ConflictStrategy.Primitive.TakeLast)
            else ->
                Factory.defaultArrayConflictStrategy
        }
    }

    override fun onPrimitiveConflict(path: String): ConflictStrategy.Primitive = Factory.defaultPrimitiveConflictStrategy

    override fun onTypeConflict(path: String): ConflictStrategy.Type = Factory.defaultTypeConflictStrategy
}
