/*
 * Holds the two modes, viewing and editing, carried by the mode-update actions.
 */
package com.belvarex.food.grocerylists.presentation

enum class Mode {
    VIEW, EDIT
}
