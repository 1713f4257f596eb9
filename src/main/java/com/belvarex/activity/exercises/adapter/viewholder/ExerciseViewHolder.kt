/*
 * Binds one ActivityType to a search result row and starts exercise tracking when the row is
 * clicked.
 */
package com.belvarex.activity.exercises.adapter.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.belvarex.activity.R
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder

class ExerciseViewHolder(itemView: View) : AbstractSearchViewHolder<ActivityType, ExerciseViewHolder>(itemView) {

    init {
        nameView = itemView.findViewById(R.id.title)
        descView = itemView.findViewById(R.id.description)
        pointsCoin = itemView.findViewById(R.id.coin)
        // The row's coin view is given type 0 and hidden here, and bind never shows it again.
        pointsCoin?.coinType = 0
        pointsCoin?.visibility = View.GONE
    }

    override fun onClick(activity: Activity, item: ActivityType): Boolean {
        // Starts tracking for the clicked item, marked as a search entry, with request code 1001
        // so the caller can match the result. It reports true to the base class once launched.
        ExerciseTrackActivity.startWithActivityType(activity, item, ExerciseType.SEARCH, null, 1001)
        return true
    }

    @SuppressLint("MissingSuperCall")
    override fun bind(item: ActivityType) {
        nameView?.text = item.name

        // Visibility is set in both branches because a reused row can keep the state of its
        // previous item.
        if (item.descriptor.isNullOrEmpty()) {
            descView?.visibility = View.GONE
        } else {
            descView?.text = item.descriptor
            descView?.visibility = View.VISIBLE
        }
    }
}
