/*
 * Shows the trending posts and, once the member's groups have loaded, runs a one-time GLP-1 check.
 * On each state, invalidate reads three things: the loaded page, the groups, and whether the view
 * model wants the onboarding sheet shown. Two flags limit the check and the sheet to once per
 * fragment instance, because invalidate runs on every state change.
 */
package com.belvarex.community.feed.trending

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.feed.PostFeedFragment
import com.belvarex.community.feed.glp.ConnectGlpOnboardingFragment
import com.belvarex.community.feed.trending.presentation.Action
import com.belvarex.community.feed.trending.presentation.TrendingFeedViewModel
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.appComponent
import com.belvarex.glp1.isGlpEnabled

/**
 * The Connect feed's trending posts (the Trending tab). Once the member's groups have loaded, a GLP-1 member who is in
 * no GLP-1 group is offered to join it, once (the view model decides; the sheet is `ConnectGlpOnboardingFragment`).
 */
class TrendingFeedFragment : PostFeedFragment() {

    private val viewModel: TrendingFeedViewModel by fragmentViewModel()
    private var glpChecked = false
    private var glpOffered = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Groups are requested after super has asked for the first page; their arrival drives the
        // GLP-1 check in invalidate.
        viewModel.dispatch(Action.LoadGroups)
    }

    override fun loadFeed(sinceId: String?, count: Int?) {
        viewModel.dispatch(Action.LoadFeed(sinceId, null, null, null))
    }

    override fun invalidate() = withState(viewModel) { state ->
        val loaded = state.loadedFeed
        if (loaded is Success) showPage(loaded().posts)
        val groups = state.loadedGroups
        // glpChecked is set before the dispatch, so later states that hold the same Success groups
        // do not ask again.
        if (groups is Success && !glpChecked) {
            glpChecked = true
            val isGlpEnabled = appComponent.userManager().userFlow.value.isGlpEnabled()
            viewModel.dispatch(Action.MaybeTriggerGlp1Dialog(isGlpEnabled, groups().groups.orEmpty()))
        }
        // showGlp1Dialog may be null, and only true opens the sheet; glpOffered stops a second
        // sheet while the flag stays true.
        if (state.showGlp1Dialog() == true && !glpOffered) {
            glpOffered = true
            ConnectGlpOnboardingFragment.newInstance().also { sheet ->
                sheet.onJoinClicked = {
                    viewModel.dispatch(Action.JoinGlp1Group)
                    sheet.dismiss()
                }
                // Every dismissal reports the sheet as displayed, and joining dismisses the sheet
                // itself.
                sheet.setOnDismissed { viewModel.dispatch(Action.MarkGlp1DialogDisplayed) }
            }.show(childFragmentManager, "glp1_onboarding")
        }
    }

    override fun setEditPost(post: Post) {
        viewModel.dispatch(Action.SetEditPost(post))
    }

    override fun blockUser(user: CommunityUser) {
        viewModel.dispatch(Action.BlockUser(user))
    }

    override fun deletePost(post: Post) {
        viewModel.dispatch(Action.DeletePost(post.uuid))
    }

    override fun onFollow(post: Post) {
        viewModel.dispatch(Action.FollowUser(post))
    }
}
