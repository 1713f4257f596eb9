/*
 * Adds an error panel to a given container and toggles it. The panel is hidden on creation and
 * shown with a message on error, optionally with a queued snackbar.
 */
package com.belvarex.community.groups.common.helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvarex.community.databinding.GroupsFeedEmptyErrorBinding
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.activity.ToolbarActivity

class GroupsErrorHelper(context: Context, viewGroup: ViewGroup) {

    /**
     * The panel is attached to viewGroup on inflation, so constructing the helper already adds it.
     */
    private val binding = GroupsFeedEmptyErrorBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    init {
        binding.root.visibility = View.GONE
        // Inside the root only the error part is visible, so revealing the root shows the error
        // rather than the empty state.
        binding.rlEmpty.visibility = View.GONE
        binding.rlError.visibility = View.VISIBLE
    }

    private fun showErrorView() {
        binding.root.visibility = View.VISIBLE
    }

    fun hideErrorView() {
        binding.root.visibility = View.GONE
    }

    fun showErrorState(message: String) {
        binding.tvError.text = message
        showErrorView()
    }

    fun showErrorState(message: String, activity: ToolbarActivity, snackMessage: String) {
        showErrorState(message)
        PendingSnackbar(snackMessage).scope(activity).queue()
    }
}
