/*
 * Binds one row of the groups lists: for a Group item it sets the title and the colored icon, then
 * turns the item's flag string into an optional activity label. Every branch of the flag handling
 * ends in either showGroupActivity or hideGroupActivity, so a reused row bound to another Group
 * never keeps the previous item's label.
 */
package com.belvarex.community.groups.entry.ui

import android.view.View
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.views.GroupsIconView
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class GroupViewHolder(itemView: View) : ClickableViewHolder<Any, GroupViewHolder>(itemView) {

    private lateinit var groupIcon: GroupsIconView
    private lateinit var groupName: TextView
    private lateinit var groupFlag: TextView

    override fun bind(item: Any) {
        // Items that are not a Group, such as the browse entry, get no binding here and keep their
        // inflated layout.
        if (item is Group) {

            // Views are looked up on each Group bind, so the lateinit fields exist only after the
            // first Group is bound; the show and hide helpers depend on that.
            groupIcon = itemView.findViewById(R.id.groupIcon)
            groupName = itemView.findViewById(R.id.groupName)
            groupFlag = itemView.findViewById(R.id.groupFlag)

            groupName.text = item.title
            groupIcon.render(item.color)

            item.flag?.let { flag ->
                when (flag) {
                    "NEW_ACTIVITY" -> {
                        showGroupActivity(itemView.context.getString(R.string.groups_new_activity))
                    }
                    "NEW_GROUP" -> {
                        showGroupActivity(itemView.context.getString(R.string.groups_new_group))
                    }
                    "PENDING_REQUESTS" -> {
                        // The pending count is converted with toInt and used both to pick the
                        // plural form and as its format argument, e.g. 3 picks the plural text
                        // with 3 inserted.
                        item.pending?.let { pendingCount ->
                            val intPendingCount = pendingCount.toInt()
                            val pendingText = itemView.context
                                    .resources
                                    .getQuantityString(R.plurals.groups_pending_requests,
                                            intPendingCount,
                                            intPendingCount)
                            showGroupActivity(pendingText)
                        } ?: run {
                            hideGroupActivity()
                        }
                    }
                    else -> hideGroupActivity()
                }
            } ?: run { hideGroupActivity() }
        }
    }

    private fun hideGroupActivity() {
        // GONE rather than INVISIBLE, so the row gives up the label's space.
        groupFlag.text = ""
        groupFlag.visibility = View.GONE
    }

    private fun showGroupActivity(flag: String) {
        groupFlag.visibility = View.VISIBLE
        groupFlag.text = flag
    }
}
