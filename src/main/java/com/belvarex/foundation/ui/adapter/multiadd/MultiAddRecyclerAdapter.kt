/*
 * Base for recycler adapters whose holders support multi-add. Every holder is bound with no
 * multi-add manager, and taps and long presses are reported as not consumed by returning false.
 */
package com.belvarex.foundation.ui.adapter.multiadd

import android.app.Activity
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

abstract class MultiAddRecyclerAdapter<T, VH : MultiAddViewHolder<T, VH>>(activity: Activity, items: List<T>) : AbstractRecyclerViewAdapter<T, VH>(activity, items) {

    constructor(activity: Activity) : this(activity, ArrayList())

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Null is passed before the base bind, so any holder that overrides setMultiAddManager
        // starts each bind without a manager.
        holder.setMultiAddManager(null)
        super.onBindViewHolder(holder, position)
    }

    override fun onItemClick(holder: VH, position: Int): Boolean = false

    override fun onItemLongPress(holder: VH, position: Int): Boolean {
        return false
    }
}
