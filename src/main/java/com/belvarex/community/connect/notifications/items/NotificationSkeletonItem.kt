/*
 * A placeholder row that carries no data; its root starts shimmering on every bind, so recycled
 * rows animate too.
 */
package com.belvarex.community.connect.notifications.items

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.NotificationSkeletonListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A placeholder row shown while the notifications load; it shimmers from each bind.
 */
class NotificationSkeletonItem : BindableItem<NotificationSkeletonListItemBinding>() {

    override fun bind(viewBinding: NotificationSkeletonListItemBinding, position: Int) {
        // Nothing is bound from position, so every skeleton row looks the same.
        viewBinding.root.startShimmer()
    }

    override fun getLayout() = R.layout.notification_skeleton_list_item

    override fun initializeViewBinding(view: View) = NotificationSkeletonListItemBinding.bind(view)
}
