/*
 * Enumerates sections; only one constant, ACTIVITY, is declared here.
 */
package com.belvarex.food.aaptiv.model

enum class Section {
    ACTIVITY
}
