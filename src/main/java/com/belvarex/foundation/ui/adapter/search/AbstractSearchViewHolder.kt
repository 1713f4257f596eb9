/*
 * Search row holder base that looks up optional title, description and coin views and leaves
 * clicks to subclasses. The adapter treats a true result from onClick as the click being consumed.
 */
package com.belvarex.foundation.ui.adapter.search

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.belvarex.foundation.R
import com.belvarex.foundation.ui.adapter.multiadd.MultiAddViewHolder
import com.belvarex.foundation.ui.view.PointsCoin

abstract class AbstractSearchViewHolder<T, VH : AbstractSearchViewHolder<T, VH>>(itemView: View) :
        MultiAddViewHolder<T, VH>(itemView) {
    /**
     * Set by the adapter from its own positionAdjustment just before each click is handled.
     */
    @Transient
    var positionAdjustment: Int = 0
    var nameView: TextView? = itemView.findViewById(R.id.title)
    var descView: TextView? = itemView.findViewById(R.id.description)
    var pointsCoin: PointsCoin? = itemView.findViewById(R.id.coin)

    abstract fun onClick(activity: Activity, item: T): Boolean
}
