/*
 * Groupie row that shows a fixed title string and reports itself as a header.
 */
package com.belvarex.community.groups.groupinfo.edit.ui

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.GroupInfoEditTitleItemBinding
import com.xwray.groupie.viewbinding.BindableItem

internal class GroupEditTitleItem(
    private val title: String
) : BindableItem<GroupInfoEditTitleItemBinding>(), GroupEditItemType {

    override fun getLayout(): Int = R.layout.group_info_edit_title_item

    override fun bind(viewBinding: GroupInfoEditTitleItemBinding, position: Int) {
        viewBinding.title.text = title
    }

    override fun initializeViewBinding(view: View): GroupInfoEditTitleItemBinding {
        return GroupInfoEditTitleItemBinding.bind(view)
    }

    /**
     * GroupInfoEditItemDecoration reads this to give the row header spacing and the header
     * divider.
     */
    override fun isHeader(): Boolean = true
}
