/*
 * Builds its two children in code, a horizontal RecyclerView and a hidden error TextView, and adds
 * both to the frame in init. initializePagerView must run before updateFollowingFollowersList,
 * because until then there is no adapter and submitted lists are dropped. showSuccessState and
 * showErrorState swap which child is visible. The list starts out visible.
 */
package com.belvarex.community.common.globalprofile.followers.ui.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.common.globalprofile.followers.FollowingFollowersNavigatorImpl
import com.belvarex.community.common.globalprofile.followers.ui.list.FollowingFollowersRecyclerAdapter
import com.belvarex.community.common.globalprofile.followers.ui.model.FollowingFollowersUiModel
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.getAppComponent

/**
 * One tab of a profile's follow lists: a row of the members' avatars (placeholders while they load), or a line that they
 * could not be loaded.
 */
class FollowingFollowersPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
    private val error = TextView(context).apply {
        setText(R.string.community_no_connection_error)
        visibility = View.GONE
    }
    /**
     * Null until initializePagerView runs. Each later call replaces it with a new adapter and
     * drops the old one's rows.
     */
    private var adapter: FollowingFollowersRecyclerAdapter? = null

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The error text is added after the list, so it draws above it. Both sit at the frame's
        // top-left.
        addView(error, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun initializePagerView(uiModel: FollowingFollowersUiModel) {
        // The adapter gets a navigator bound to this view's context, the ui model, the screen's
        // full width in pixels and the app's analytics.
        adapter = FollowingFollowersRecyclerAdapter(
            FollowingFollowersNavigatorImpl(context),
            uiModel,
            resources.displayMetrics.widthPixels,
            context.getAppComponent().analytics(),
        ).also {
            list.adapter = it
            // Put into its loading state right after it is attached, before any list has been
            // submitted.
            it.showLoadingState()
        }
    }

    fun updateFollowingFollowersList(users: List<CommunityUser>) {
        // The safe call makes this a no-op before initializePagerView.
        adapter?.submitList(users)
    }

    fun showSuccessState() {
        list.visibility = View.VISIBLE
        error.visibility = View.GONE
    }

    /**
     * Only visibility changes here. The adapter and its rows are kept, so showSuccessState brings
     * them back as they were.
     */
    fun showErrorState() {
        list.visibility = View.GONE
        error.visibility = View.VISIBLE
    }
}
