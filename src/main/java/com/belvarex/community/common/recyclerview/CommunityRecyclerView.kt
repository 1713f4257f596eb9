/*
 * Widens the upward scroll check of its base list: checks toward the top succeed when the base
 * class says so or when the first attached child is partly above the top edge, while downward
 * checks pass through unchanged.
 */
package com.belvarex.community.common.recyclerview

import android.content.Context
import android.util.AttributeSet
import com.belvarex.foundation.ui.view.EmptyRecyclerView

class CommunityRecyclerView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    EmptyRecyclerView(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun canScrollVertically(direction: Int): Boolean {
        // Direction 0 also takes this upward branch, not the delegating one.
        return if (direction < 1) {
            val original = super.canScrollVertically(direction)
            // Also report upward scrolling while the first child is partly above the top edge.
            return if (!original && getChildAt(0) != null && getChildAt(0).top < 0 || original) {
                true
            } else {
                false
            }
        } else {
            super.canScrollVertically(direction)
        }
    }
}
