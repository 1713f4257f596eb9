/*
 * Immutable pair of smartPoints and zeroPoints values for one program.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.domain

data class ProgramPoints (val smartPoints: Int, val zeroPoints:Int)
