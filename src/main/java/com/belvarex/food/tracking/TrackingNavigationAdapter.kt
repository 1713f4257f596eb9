/*
 * Shows every TrackingNavigationItem as a row of title and icon, one row per constant in
 * declaration order, and reports taps through the callback passed in by the owner. Each view
 * holder receives that same callback and binds it to the item at its position.
 */
package com.belvarex.food.tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R

class TrackingNavigationAdapter(private val onItemClick: (TrackingNavigationItem) -> Unit) : RecyclerView.Adapter<TrackingNavigationAdapter.NavigationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder = NavigationViewHolder(parent, onItemClick)

    override fun getItemCount(): Int {
        // The count is the number of enum constants, and position maps straight to values() order,
        // so the enum order sets the row order.
        return TrackingNavigationItem.values().size
    }

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) = holder.bind(TrackingNavigationItem.values()[position])

    /**
     * The row is inflated with the parent for layout params but not attached; RecyclerView
     * attaches it.
     */
    class NavigationViewHolder(parent: ViewGroup, private val onItemClick: (TrackingNavigationItem) -> Unit) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_tracking_navigation, parent, false) as ViewGroup) {

        private val title: TextView = itemView.findViewById(R.id.trackingNavigationTitle)
        private val icon: ImageView = itemView.findViewById(R.id.trackingNavigationIcon)

        fun bind(trackingNavigationItem: TrackingNavigationItem) {
            val context = itemView.context
            // The listener is set again on every bind because holders are recycled for other
            // positions.
            itemView.setOnClickListener { onItemClick(trackingNavigationItem) }
            title.text = context.getString(trackingNavigationItem.nameResId)
            icon.setImageDrawable(context.getDrawable(trackingNavigationItem.iconResId))
        }
    }
}
