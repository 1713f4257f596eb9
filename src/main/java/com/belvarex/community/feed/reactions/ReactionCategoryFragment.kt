/*
 * Shows a paged list of users who reacted to a post, either filtered to one reaction type or
 * across all reactions. The arguments bundle carries the post id and an optional reaction, and
 * each fetch sends a load action to the view model with the current page, then advances the page
 * counter. Results arrive through an onAsync subscription on loadedLikes: a non-empty page is
 * appended to the adapter, and an empty page sets loadedAll, which stops infinite scroll from
 * fetching. View creation, swipe refresh and error retry each reset the page to 1, clear the
 * adapter and fetch again.
 */
package com.belvarex.community.feed.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.connect.likedusers.model.Like
import com.belvarex.community.connect.profile.extensions.isSelf
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.feed.reactions.presentation.Action
import com.belvarex.community.feed.reactions.presentation.ReactionCategoryViewModel
import com.belvarex.community.feed.reactions.presentation.State
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.functional.isNotNull

class ReactionCategoryFragment : ConnectBaseFragment(), MavericksView, ReactionCategoryItem.Listener {

    private val reactionCategoryViewModel: ReactionCategoryViewModel by fragmentViewModel()
    /**
     * Set once a page comes back empty; while it is true the scroll listener skips fetches.
     */
    private var loadedAll = false
    private val adapter = ReactionCategoryAdapter()
    /**
     * Each access looks the view up through requireView, so these getters throw if read before
     * onCreateView or after the view is destroyed.
     */
    private val errorView: View get() = requireView().findViewById<View>(R.id.reactionCategoryError)
    private val swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    private val list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.listCategories)

    /**
     * Null when createInstance got no reaction or the argument is not a Reaction; a null value
     * selects the all-likes load.
     */
    private val reactionType: Reaction.Type? by lazy {
        (arguments?.get("reactionType") as? Reaction)?.type
    }

    /**
     * Next page to request, incremented after each dispatch, so after the first fetch it holds 2.
     */
    private var page = 1

    companion object {
        fun createInstance(reaction: Reaction?, postId: String) =
                ReactionCategoryFragment().apply {
                    arguments = Bundle().apply {
                        // Left out for a null reaction, so reactionType later resolves to null.
                        if (reaction.isNotNull()) putParcelable("reactionType", reaction!!)
                        putString("postId", postId)
                    }
                }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.reactions_category_layout, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter.setHasStableIds(true)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(infiniteScrollListener)

        swipeRefreshLayout.setOnRefreshListener(refreshListener)

        // Reset before the first fetch so a recreated view starts paging from page 1 with an empty
        // list.
        page = 1
        loadedAll = false
        adapter.clear()
        fetchDataTabs()

        // UniqueOnly, keyed by the reaction type name, keeps an already delivered result from
        // reaching this subscription again, so a page is not appended twice.
        reactionCategoryViewModel.onAsync(
                State::loadedLikes,
                UniqueOnly(reactionType?.name ?: ""),
                onFail = {
                    renderErrorLoadingLikes()
                },
                onSuccess = {
                    renderLikesLoaded(it.likes)
                }
        )
    }

    override fun onStop() {
        reactionCategoryViewModel.dispatch(Action.CleanState)
        super.onStop()
    }

    private fun fetchDataTabs() {
        // The skeleton appears only when the list is empty, that is, on the first page or after a
        // clear.
        if (adapter.itemCount == 0) {
            adapter.showSkeleton()
        }
        val postId = arguments?.getString("postId") ?: ""
        // Copied to a local so the lazy value is read once and can be null-checked before being
        // passed on.
        val reactionType = reactionType
        if (reactionType.isNotNull()) {
            reactionCategoryViewModel.dispatch(Action.LoadLikesByReaction(postId, reactionType!!, page))
        } else {
            reactionCategoryViewModel.dispatch(Action.LoadAllLikes(postId, page))
        }
        // Advanced whether or not the load succeeds: the first call requests page 1 and leaves
        // page at 2.
        page++
    }

    /*
       RECYCLER INFINITE SCROLL HANDLERS
    **/
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        page = 1
        loadedAll = false
        adapter.clear()
        // Resets the listener's own tracking so scrolling can trigger fetches again on the cleared
        // list.
        infiniteScrollListener.reset()
        fetchDataTabs()
    }

    private val infiniteScrollListener: RecyclerInfiniteScrollListener = object :
        RecyclerInfiniteScrollListener(5) {
        // The listener's page argument is ignored and the fragment's counter is used instead; true
        // is returned even when nothing is fetched.
        override fun fetchMoreData(page: Int, totalItemsCount: Int): Boolean {
            if (!loadedAll) {
                fetchDataTabs()
            }
            return true
        }
    }

    /*
      RENDER METHODS
    **/
    override fun invalidate() {}

    /**
     * Clears the list and shows the error view; tapping errorTapText hides it and restarts paging
     * from page 1.
     */
    private fun renderErrorLoadingLikes() {
        adapter.clear()
        errorView.visibility = View.VISIBLE
        swipeRefreshLayout.isRefreshing = false
        infiniteScrollListener.reset()
        errorView.findViewById<TextView>(R.id.errorTapText).setOnClickListener {
            errorView.visibility = View.GONE
            page = 1
            loadedAll = false
            adapter.clear()
            fetchDataTabs()
        }
    }

    private fun renderLikesLoaded(likes: List<Like>) {
        swipeRefreshLayout.isRefreshing = false
        // An empty page signals the end: after three full pages, an empty fourth sets loadedAll
        // and further scrolling fetches nothing.
        if (likes.isNotEmpty()) {
            adapter.addLikes(likes, this)
        } else {
            loadedAll = true
        }
    }

    /**
     * The user's own profile always opens the full profile screen; other users get the half sheet
     * only when PROFILE_HALF_SHEET is enabled.
     */
    override fun openUserProfile(user: CommunityUser) {
        if (communityUserManager.isSelf(user)) {
            navigateToConnectProfile(user)
        } else {
            if (CommunityFeature.PROFILE_HALF_SHEET.isEnabled()) {
                startActivity(UserProfileHalfSheetActivity.newIntent(requireContext(), user))
            } else {
                navigateToConnectProfile(user)
            }
        }
    }

    private fun navigateToConnectProfile(user: CommunityUser) {
        val intent = UserProfileActivity.newIntent(requireContext())
        intent.putExtra("ARG_USER", user)
        startActivityForResult(intent, 1004)
    }
}
