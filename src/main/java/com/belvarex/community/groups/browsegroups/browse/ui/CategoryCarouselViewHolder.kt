/*
 * Binds one Group to a carousel card: its title, an activity line, member avatars and a spoken
 * description for the card. A null item leaves every view as it was last bound.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible

import com.belvarex.community.R
import com.belvarex.community.common.extensions.NumberExtensions
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.views.GroupsMembersAvatarView
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

internal class CategoryCarouselViewHolder(itemView: View) : ClickableViewHolder<Group, CategoryCarouselViewHolder>(itemView) {

    override fun bind(item: Group?) {
        if (item != null) {
            itemView.findViewById<TextView>(R.id.groupName).text = item.title

            // A null or non-positive activity hides the line; for example, 5 shows the plural form
            // chosen for 5 with the formatted number, while 0 is GONE.
            item.activity?.let {
                if (it > 0) {
                    itemView.findViewById<TextView>(R.id.groupActivity).visibility = View.VISIBLE
                    // The count both picks the plural form and is passed, formatted, as the format
                    // argument.
                    itemView.findViewById<TextView>(R.id.groupActivity).text = itemView.context.resources.getQuantityString(R.plurals.groups_activity_plural, it, NumberExtensions.formatDecimal(it, itemView.context, true))
                } else {
                    itemView.findViewById<TextView>(R.id.groupActivity).visibility = View.GONE
                }
            } ?: run { itemView.findViewById<TextView>(R.id.groupActivity).visibility = View.GONE }

            // A null member list becomes empty and a null count becomes 0, so the avatar view
            // always gets values.
            itemView.findViewById<GroupsMembersAvatarView>(R.id.membersView).render(item.memberPeek ?: emptyList(), item.memberCount ?: 0)
            // This must run after the activity step, because it reads the line's visibility; when
            // the line is hidden, the description ends with ". " and nothing after it.
            itemView.findViewById<CardView>(R.id.groupCard).contentDescription = "${itemView.context.getString(R.string.groups_group)} ${item.title}. ${item.description}. ${if(itemView.findViewById<TextView>(R.id.groupActivity).isVisible) itemView.findViewById<TextView>(R.id.groupActivity).text else ""}"
        }
    }
}
