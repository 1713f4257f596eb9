/*
 * Groupie row showing one selectable option, with a check mark visible only while checked is true.
 * Taps are passed to the Listener with the item itself, so the receiver can flip checked and
 * rebind the row.
 */
package com.belvarex.community.groups.groupinfo.edit.ui

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.GroupInfoEditOptionItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class GroupEditOptionItem(
    val name: String,
    var checked: Boolean,
    private val type: Type,
    private val listener: Listener
) : BindableItem<GroupInfoEditOptionItemBinding>(), GroupEditItemType {

    sealed class Type {
        object Category : Type()
    }

    override fun getLayout(): Int = R.layout.group_info_edit_option_item

    override fun bind(viewBinding: GroupInfoEditOptionItemBinding, position: Int) {
        viewBinding.name.text = name

        // GONE rather than INVISIBLE, so an unchecked row keeps no space for the mark; this is
        // re-evaluated on every bind.
        viewBinding.check.visibility = if (checked) {
            View.VISIBLE
        } else {
            View.GONE
        }

        viewBinding.root.setOnClickListener {
            listener.onItemClicked(this)
        }
    }

    override fun initializeViewBinding(view: View): GroupInfoEditOptionItemBinding {
        return GroupInfoEditOptionItemBinding.bind(view)
    }

    override fun isHeader(): Boolean = false

    interface Listener {
        fun onItemClicked(item: GroupEditOptionItem)
    }
}
