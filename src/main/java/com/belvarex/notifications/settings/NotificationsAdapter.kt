/*
 * Shows a ListAdapter of NotificationUiModel rows. Each submitted list is diffed through Diff, so
 * only changed rows are rebound. Binding a row points its toggle's listener at onChecked with that
 * row's preference id.
 */
package com.belvarex.notifications.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.notifications.ui.NotificationSettingsToggleView
import com.belvarex.notifications.ui.NotificationUiModel

/** One toggle row per notification preference; a flip is handed to [onChecked] with the preference id. */
class NotificationsAdapter(
    private val onChecked: (id: Int, enabled: Boolean) -> Unit,
) : ListAdapter<NotificationUiModel, NotificationsAdapter.ViewHolder>(Diff) {

    class ViewHolder(val toggle: NotificationSettingsToggleView) : RecyclerView.ViewHolder(toggle)

    /**
     * Each row is a toggle view built in code, as wide as the list and as tall as its content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        NotificationSettingsToggleView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.toggle.apply {
            setLabel(item.title)
            setCaption(item.description)
            isEnabled = item.isEnabled
            // notifyListener = false stops binding, including the rebinding of a recycled row,
            // from reporting a flip to onChecked that the user did not make.
            setChecked(item.isChecked, notifyListener = false)
            onCheckedListener = { checked -> onChecked(item.id, checked) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<NotificationUiModel>() {
        /**
         * Rows count as the same preference when their ids match. A row is redrawn only when the
         * old and new models are not equal.
         */
        override fun areItemsTheSame(oldItem: NotificationUiModel, newItem: NotificationUiModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NotificationUiModel, newItem: NotificationUiModel) = oldItem == newItem
    }
}
