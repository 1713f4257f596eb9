/*
 * Shows one notification's count of follow requesters in a row that opens the follow request
 * screen when tapped. Groupie inflates getLayout, wraps the view with initializeViewBinding and
 * then calls bind.
 */
package com.belvarex.community.connect.notifications.items

import android.content.Intent
import android.view.View
import com.belvarex.community.R
import com.belvarex.community.connect.notifications.model.Notification
import com.belvarex.community.connect.profile.followrequest.FollowRequestActivity
import com.belvarex.community.databinding.NotificationPendingCountListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The row above the notifications that counts the member's pending follow requests; a tap opens them.
 */
class NotificationFollowRequestItem(
    private val notification: Notification
) : BindableItem<NotificationPendingCountListItemBinding>() {

    override fun bind(viewBinding: NotificationPendingCountListItemBinding, position: Int) {
        // A null totalRequestors shows as "0" rather than leaving the count blank.
        viewBinding.requestCount.text = notification.totalRequestors?.toString() ?: "0"
        // The activity starts from the tapped view's own context, so the item holds no reference
        // to an activity.
        viewBinding.userView.setOnClickListener { view ->
            view.context.startActivity(Intent(view.context, FollowRequestActivity::class.java))
        }
    }

    override fun getLayout() = R.layout.notification_pending_count_list_item

    override fun initializeViewBinding(view: View) = NotificationPendingCountListItemBinding.bind(view)
}
