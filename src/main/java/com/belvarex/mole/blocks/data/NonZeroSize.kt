/*
 * Serializable width and height pair; construction, including decoding, fails unless both exceed
 * zero.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

@Serializable
data class NonZeroSize(val width: Int, val height: Int) {

    companion object {
        fun isValid(width: Int, height: Int): Boolean = width > 0 && height > 0
    }

    init {
        // Throws IllegalArgumentException, for example for width 0.
        require(isValid(width, height)) { "Invalid NonZeroSize" }
    }
}
