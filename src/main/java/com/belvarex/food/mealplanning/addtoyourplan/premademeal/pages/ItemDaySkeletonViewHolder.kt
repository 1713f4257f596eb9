/*
 * Plain RecyclerView holder for a loading placeholder day row. It looks up the shimmer layout
 * once, when it is built, and bindItem starts that layout's shimmer animation.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.belvarex.food.R

class ItemDaySkeletonViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val shimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id.skeleton_item_day)

    fun bindItem() {
        shimmerFrameLayout.startShimmer()
    }
}
