/*
 * Binds one Group into a browse-categories card: title, description, an optional activity line, a
 * member avatar strip and a spoken description. The activity line's visibility is set first, and
 * the card's accessibility text then reads it, so activity is spoken only when shown.
 */
package com.belvarex.community.groups.browsegroups.categories.ui

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.belvarex.community.R
import com.belvarex.community.common.extensions.formatDecimal
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.views.GroupsMembersAvatarView
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class BrowseCategoriesVH(itemView: View): ClickableViewHolder<Group, BrowseCategoriesVH>(itemView) {
    override fun bind(item: Group?) {
        item?.apply {
            itemView.findViewById<TextView>(R.id.groupName).text = title
            itemView.findViewById<TextView>(R.id.groupDescription).text = description
            // A null or non-positive activity hides the line. For example, activity 3 shows the
            // plural string with 3 formatted, and activity 0 hides it.
            activity?.let {
                if(it > 0) {
                    itemView.findViewById<TextView>(R.id.groupActivity).setVisibility(View.VISIBLE)
                    itemView.findViewById<TextView>(R.id.groupActivity).text = itemView.context.resources.getQuantityString(R.plurals.groups_activity_plural, it, it.formatDecimal(itemView.context, true))
                } else
                    itemView.findViewById<TextView>(R.id.groupActivity).setVisibility(View.GONE)
            } ?: itemView.findViewById<TextView>(R.id.groupActivity).setVisibility(View.GONE)
            // A missing member peek or count falls back to an empty list and zero.
            itemView.findViewById<GroupsMembersAvatarView>(R.id.membersView).render(memberPeek ?: listOf(), memberCount ?: 0)
            // This must run after the activity branch, because it checks whether that line ended
            // up visible.
            itemView.findViewById<CardView>(R.id.groupCard).contentDescription = itemView.context.getString(R.string.groups_group) + " " + title + ". " + description + ". " +
                    if(itemView.findViewById<TextView>(R.id.groupActivity).isVisible) itemView.findViewById<TextView>(R.id.groupActivity).text else ""
        }
    }
}
