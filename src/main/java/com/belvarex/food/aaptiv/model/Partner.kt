/*
 * Enumerates partners; only one constant, AAPTIV, is declared here.
 */
package com.belvarex.food.aaptiv.model

enum class Partner {
    AAPTIV
}
