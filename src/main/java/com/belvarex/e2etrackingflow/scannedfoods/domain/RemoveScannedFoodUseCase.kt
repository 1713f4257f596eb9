/*
 * Declares the suspending entry point that removes a scanned food described by arguments.
 */
package com.belvarex.e2etrackingflow.scannedfoods.domain

import com.belvarex.food.common.Arguments

interface RemoveScannedFoodUseCase {
    suspend operator fun invoke(arguments: Arguments)
}
