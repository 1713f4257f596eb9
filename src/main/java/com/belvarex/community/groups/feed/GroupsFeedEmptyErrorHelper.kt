/*
 * Supplies a single empty-or-error block for the groups feed, hidden until a show method is
 * called. Each show method picks the empty or the error panel inside it and then makes the block
 * visible. The empty state also renders the group header, the error state can raise a snackbar,
 * and hideEmptyErrorState hides the whole block again.
 */
package com.belvarex.community.groups.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.belvarex.community.R
import com.belvarex.community.groups.common.model.Group
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.showSnackbar

class GroupsFeedEmptyErrorHelper(context: Context, viewGroup: ViewGroup) {
    /**
     * Because a non-null root is passed, the layout is attached to viewGroup and the returned view
     * is viewGroup itself, so every visibility change here applies to the whole container.
     */
    private var view: View =
        LayoutInflater.from(context).inflate(R.layout.groups_feed_empty_error, viewGroup)

    init {
        // Starts hidden so the feed shows no empty or error UI until a state is requested.
        view.visibility = View.GONE
    }

    private fun showEmptyView() {
        view.findViewById<RelativeLayout>(R.id.rlError).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.VISIBLE
    }

    private fun showErrorView() {
        view.findViewById<RelativeLayout>(R.id.rlError).visibility = View.VISIBLE
        view.findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.GONE
    }

    fun showEmptyState(group: Group?, listener: GroupsFeedHeaderListener, featureManager: FeatureManager) {
        showEmptyView()
        // The header is rendered and shown only when a group is known; with a null group it stays
        // hidden and only the empty panel appears.
        if (group != null) {
            view.findViewById<GroupsFeedHeaderView>(R.id.groupsFeedHeader)
                    .render(group, listener, featureManager)
            view.findViewById<GroupsFeedHeaderView>(R.id.groupsFeedHeader).visibility = View.VISIBLE
        } else {
            view.findViewById<GroupsFeedHeaderView>(R.id.groupsFeedHeader).visibility = View.GONE
        }
        view.visibility = View.VISIBLE
    }

    fun showErrorState(
            activity: ToolbarActivity,
            snackMessage: String? = activity.getString(R.string.groups_page_load_error_message)
    ) {
        showErrorView()
        snackMessage?.let {
            activity.showSnackbar(message = snackMessage)
        }
        view.visibility = View.VISIBLE
    }

    fun hideEmptyErrorState() {
        view.visibility = View.GONE
    }
}
