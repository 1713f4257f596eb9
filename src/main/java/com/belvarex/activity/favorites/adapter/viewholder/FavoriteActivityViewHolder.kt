/*
 * Renders one saved favorite activity as a row in a search result list and opens the tracking
 * screen when the row is tapped. The name is drawn with the current search query highlighted.
 * Below it sits an optional description line built from the favorite's duration or step count,
 * with its descriptor added after. The query string given at construction is reused for the
 * highlight and is also passed to the tracking screen together with the row's search position.
 */
package com.belvarex.activity.favorites.adapter.viewholder

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.favorites.model.ActivityFavorite
import com.belvarex.activity.track.activity.ExerciseTrackActivity
import com.belvarex.activity.track.model.ExerciseSearchQuery
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder
import com.belvarex.spannablestring.utils.SpannableStringUtil
import com.belvarex.tracking.analytics.utils.searchPosition

class FavoriteActivityViewHolder(itemView: View, private val searchQuery: String) : AbstractSearchViewHolder<ActivityFavorite, FavoriteActivityViewHolder>(itemView) {

    /**
     * Starts with the description hidden, so a row shows it only after bind finds a duration or a
     * step count; the coin view is hidden as well.
     */
    init {
        descView?.visibility = View.GONE
        pointsCoin?.let {
            it.coinType = 1
            it.visibility = View.GONE
        }
    }

    override fun onClick(activity: Activity, item: ActivityFavorite): Boolean {
        // Hands the tapped favorite, its type and a query record holding the search text and this
        // row's position to the tracking screen.
        ExerciseTrackActivity.startWithExerciseFavorite(activity, item, ExerciseType.FAVORITE, ExerciseSearchQuery(searchQuery, searchPosition), 5003)
        return true
    }

    override fun bind(item: ActivityFavorite) {
        val context = itemView.context
        val spannableName = SpannableString(item.name.orEmpty())

        // Sets the style back to normal on every bind, because the highlight is carried by spans
        // on the text and not by the view's typeface.
        nameView?.setTypeface(null, Typeface.NORMAL)
        nameView?.text = SpannableStringUtil.highlightQueryInTitle(itemView.context, item.name.orEmpty(), searchQuery, spannableName)
        // Clears the text and hides the line first, so a favorite with zero duration and zero
        // steps shows no description.
        descView?.text = ""
        descView?.visibility = View.GONE
        if (item.duration != 0) {
            setDescView("${item.duration} ${`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.minutes)}")
        }
        // When both values are non-zero, this call replaces the duration text, so only steps
        // appear: duration 30 with steps 500 shows "500" and the steps label.
        if (item.steps != 0) {
            setDescView("${item.steps} ${`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.steps)}")
        }
        // Appends to whatever text is already there; if neither count was set, the line stays
        // hidden with only " (descriptor)" as its text.
        if ((item.descriptor?.length ?: 0) > 0) {
            descView?.append(" (${item.descriptor})")
        }
    }

    private fun setDescView(description: String, visible: Boolean = true) {
        descView?.text = description
        descView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
