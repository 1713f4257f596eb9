package com.belvarex.food.crowdsource.presentation

import androidx.lifecycle.Observer

class CrowdsourcedListActivityObserver(private val function: (Change?) -> Unit) : Observer<Change> {
    /**
     * The observer forwards null unchanged, so the function must handle a null Change.
     */
    override fun onChanged(t: Change?) {
        return function(t)
    }
}
