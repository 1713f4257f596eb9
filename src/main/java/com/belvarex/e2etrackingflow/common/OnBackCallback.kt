/*
 * A back press finishes the details activity immediately and turns off its closing transition
 * animation.
 */
package com.belvarex.e2etrackingflow.common

import androidx.activity.OnBackPressedCallback

class OnBackCallback(private val detailsActivity: DetailsBottomSheetActivity):OnBackPressedCallback(true){
    override fun handleOnBackPressed() {
        detailsActivity.finish()
        detailsActivity.overridePendingTransition(0, 0)
    }

}
