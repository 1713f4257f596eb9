/*
 * Groupie list row used as a blank spacer, with its height given in dp and converted to pixels
 * when it binds.
 */
package com.belvarex.community.groups.groupinfo.memberlist.ui

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.MemberListItemDividerBinding
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.widget.setLayoutHeight
import com.xwray.groupie.viewbinding.BindableItem

class MemberListItemDivider(
    // Height in dp
    private val dividerHeight: Int = 8
) : BindableItem<MemberListItemDividerBinding>() {

    override fun getLayout() = R.layout.member_list_item_divider

    override fun bind(viewBinding: MemberListItemDividerBinding, position: Int) {
        // The height is set from dividerHeight on every bind, so a recycled divider view takes
        // this item's height instead of keeping an earlier one.
        viewBinding.divider.setLayoutHeight(viewBinding.divider.context.convertDPToPixels(dividerHeight))
    }

    override fun initializeViewBinding(view: View): MemberListItemDividerBinding {
        return MemberListItemDividerBinding.bind(view)
    }
}
