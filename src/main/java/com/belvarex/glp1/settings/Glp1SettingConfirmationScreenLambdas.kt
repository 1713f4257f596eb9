/*
 * Defines composable lambdas for the confirmation screen. Two pass an empty callback to Glp or
 * Core, and two draw a Card inside a BoxScope with an image and fixed values.
 */
package com.belvarex.glp1.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.functional.Either
import com.belvarex.glp1.R

private val confirmationGlp: @Composable () -> Unit =
    { Glp1SettingConfirmationScreen.Glp {} }

/**
 * Right carries a Triple of Points, Produce and Protein for the Glp card.
 */
private val confirmationCardGlp: @Composable BoxScope.() -> Unit = {
    Glp1SettingConfirmationScreen.Card(
        image = R.drawable.health_settings_confirmation_glp,
        values = Either.Right(Triple(Points(2), Produce(3), Protein(26)))
    )
}

private val confirmationCore: @Composable () -> Unit =
    { Glp1SettingConfirmationScreen.Core {} }

/**
 * Left carries only a Points value, with no Produce or Protein.
 */
private val confirmationCardCore: @Composable BoxScope.() -> Unit = {
    Glp1SettingConfirmationScreen.Card(
        image = R.drawable.health_settings_confirmation_core,
        values = Either.Left(Points(0))
    )
}
