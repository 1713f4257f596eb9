/*
 * Maps each BlockIllustration constant to the design-system Illustrations value used to draw it.
 * The when has no else branch, so a new constant stops compilation until a mapping is added here.
 */
package com.belvarex.mole.extensions

import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.mole.blocks.data.BlockIllustration
import com.belvarex.mole.blocks.data.BlockIllustration.*

fun BlockIllustration.toBDSIllustration(): Illustrations =
    when (this) {
        ACTIVITY -> Illustrations.activity
        BARCODE_SCANNER -> Illustrations.barcodeScanner
        BOWL -> Illustrations.bowl
        CLOCK_TIME -> Illustrations.clockTime
        COFFEE_SPILLED -> Illustrations.coffeeSpilled
        EMPTY_INBOX -> Illustrations.emptyInbox
        ERROR -> Illustrations.error
        MY_DAY_BUDGET -> Illustrations.myDayBudget
        PLATE -> Illustrations.plate
        SEARCH -> Illustrations.search
        SEARCH_ERROR -> Illustrations.searchError
        THUMBS_UP -> Illustrations.thumbsUp
        WAVE -> Illustrations.wave
    }
