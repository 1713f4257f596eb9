/*
 * Supplies a fixed list of placeholder day rows: every position inflates the skeleton_item_day
 * layout into an ItemDaySkeletonViewHolder, and binding only calls bindItem, so no data source is
 * involved.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages.ItemDaySkeletonViewHolder

class ItemDaySkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemDaySkeletonViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.skeleton_item_day, parent, false)
        )
    }

    /**
     * The safe cast means a holder of any other type is left unbound rather than failing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemDaySkeletonViewHolder)?.bindItem()
    }

    /**
     * The count never changes, so the list always shows the same number of rows.
     */
    override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    companion object{
        // A static item count size for the skeleton
        private const val ITEM_COUNT = 7
    }
}
