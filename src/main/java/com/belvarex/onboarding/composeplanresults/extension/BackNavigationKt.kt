/*
 * Gives an enabled back behavior whose press calls navigateUp on this NavController.
 */
@file:JvmName("BackNavigationKt")

package com.belvarex.onboarding.composeplanresults.extension

import androidx.navigation.NavController

fun NavController.getDefaultBackBehavior(): BackBehavior.Enabled {
    return BackBehavior.Enabled { this.navigateUp() }
}
