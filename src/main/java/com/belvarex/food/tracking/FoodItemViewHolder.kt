/*
 * Holds the row kinds of a RecyclerView food list: food items, a section header and a see-more
 * footer. Each holder inflates its own layout without attaching it to the parent. A search result
 * is shown by converting it to a TrackedItem, but its click callback still gets the original
 * object.
 */
package com.belvarex.food.tracking

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.search.model.SearchFood

sealed class FoodItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  class ItemViewHolder(parent: ViewGroup) :
      FoodItemViewHolder(LayoutInflater.from(parent.context)
          .inflate(R.layout.view_tracked_item, parent, false)) {

    private val title: TextView = itemView.findViewById(R.id.frequentsTitle)
    private val portion: TextView = itemView.findViewById(R.id.frequentsPortion)
    private val points: TextView = itemView.findViewById(R.id.frequentsPoints)

    @SuppressLint("SetTextI18n")
    fun bind(trackedItem: TrackedItem, itemClicked: (TrackedItem) -> Unit) {
      updateViews(trackedItem)
      itemView.setOnClickListener { itemClicked(trackedItem) }
    }

    fun bind(searchFood: SearchFood, itemClicked: (SearchFood) -> Unit) {
      val item = searchFood.toTrackedItem()
      updateViews(item)
      // The listener is replaced on each bind, so a recycled row reports only its latest item.
      itemView.setOnClickListener { itemClicked(searchFood) }
    }

    private fun updateViews(trackedItem: TrackedItem) {
      title.text = trackedItem.displayName
      points.text = "${trackedItem.points}"
      portion.text = createPortionText(trackedItem)
    }

    @SuppressLint("StringFormatMatches")
    private fun createPortionText(trackedItem: TrackedItem): String {
      // With no portion name the plural servings label is used; quantity 2.0 with portion "cup"
      // gives "2 cup".
      val measurementUnit: String = trackedItem.portionName
          ?: itemView.context.getString(R.string.servingsplural)
      // %.0f rounds half up to a whole number in the default locale, so 1.5 becomes 2 and 0.4
      // becomes 0.
      val quantity = String.format("%.0f", trackedItem.quantity)

      return "$quantity $measurementUnit"
    }
  }

  class HeaderViewHolder(parent: ViewGroup) :
      FoodItemViewHolder(LayoutInflater.from(parent.context)
          .inflate(R.layout.view_frequents_header, parent, false)) {

    private val title: TextView = itemView.findViewById(R.id.headerTitle)

    fun bind(@StringRes titleRes: Int) {
      // getText keeps any styling in the string resource, unlike getString.
      title.text = title.context.getText(titleRes)
    }
  }

  class SeeMoreViewHolder(parent: ViewGroup, private val seeMoreClicked: () -> Unit) :
      FoodItemViewHolder(LayoutInflater.from(parent.context)
          .inflate(R.layout.view_frequents_footer, parent, false)) {

    init {
      // The listener is set once at creation, since the footer carries no per-row data.
      itemView.setOnClickListener { seeMoreClicked() }
    }
  }
}
