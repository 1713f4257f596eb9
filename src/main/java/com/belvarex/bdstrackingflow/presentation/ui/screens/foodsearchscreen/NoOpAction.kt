/*
 * A shared do-nothing callback for slots that need a () -> Unit.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

internal val NoOpAction = {}
