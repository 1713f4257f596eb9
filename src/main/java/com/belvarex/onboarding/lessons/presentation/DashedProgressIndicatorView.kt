/*
 * Rebuilds the indicator's children on each updateDashes call as one blue dash per completed step,
 * followed by one plain dash per remaining step. It then gives every descendant after the root an
 * accessibility description of its 1-based position out of the total, and adds a suffix to the
 * last completed dash.
 */
package com.belvarex.onboarding.lessons.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.allViews
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onboarding.lessons.R

class DashedProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dashed_progress_indicator_view, this, true)
    }

    fun updateDashes(total: Int, complete: Int) {
        // Removes the previous dashes and the layout inflated in init, so repeated calls do not
        // pile up children.
        removeAllViews()

        for (dash in 0 until complete) {
            View.inflate(context, R.layout.dash_view_blue,  this)
        }

        // For example, total 5 and complete 2 give two blue dashes and three plain ones. If
        // complete exceeds total, remaining is negative and the empty range adds no plain dashes.
        val remaining = total - complete
        for (dash in 0 until remaining) {
            View.inflate(context, R.layout.dash_view,  this)
        }

        // The first view is the layout itself, so only its descendants are dashes.
        allViews.drop(1).forEachIndexed { position, view ->
            val lastDashString = if ((position + 1) == complete) {
                // Only position complete - 1 matches, so with complete 0 no dash gets the suffix.
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.onb_ada_progress_indicator_view_current_dash
                )
            } else ""
            // Position is passed 1-based, so the third of five dashes gets "3" and "5".
            view.contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.onb_ada_progress_indicator_view_dash,
                (position + 1).toString(),
                total.toString()
            ) + lastDashString
        }
    }
}
