/*
 * Adapts a plain function into a lifecycle Observer so emitted Change values reach it directly.
 */
package com.belvarex.food.crowdsource.presentation

import androidx.lifecycle.Observer

class CrowdsourcedListActivityObserver(private val function: (Change?) -> Unit) : Observer<Change> {
    /**
     * The observer forwards each Change unchanged.
     */
    override fun onChanged(value: Change) {
        return function(value)
    }
}
