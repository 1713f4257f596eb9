/*
 * Fills one search result row from a Group. The title goes into the name text, the group's color
 * is drawn by the GroupsIconView, and the description goes into the description text.
 */
package com.belvarex.community.groups.search.ui

import android.view.View
import android.widget.TextView

import com.belvarex.community.R
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.views.GroupsIconView
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

/**
 * GroupsSearch result row
 *
 */
class GroupsSearchVH(itemView: View) : ClickableViewHolder<Group, GroupsSearchVH>(itemView) {

    override fun bind(item: Group) {
        // The views are looked up again on every bind rather than cached in the holder.
        val groupName = itemView.findViewById<TextView>(R.id.groupName)
        groupName.text = item.title

        // icon
        val groupIcon = itemView.findViewById<GroupsIconView>(R.id.groupIcon)
        groupIcon.render(item.color)

        // description
        val description = itemView.findViewById<TextView>(R.id.groupDescription)
        description.text = item.description
    }
}
