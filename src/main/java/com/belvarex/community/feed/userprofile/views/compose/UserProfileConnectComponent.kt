/*
 * Builds the Connect part of a user profile in Compose by hosting existing Android views through
 * AndroidView. The top-level composable stacks a section title, the following/followers block, a
 * spacer, a second title and then one feed state. That state is picked from the config and from
 * whether the shared FeedAdapter is empty. Views are built once in each factory, and the followers
 * block and empty-state view read the config again in update so that new data reaches them.
 * Listeners are optional, and every callback goes through a null-safe call.
 */
package com.belvarex.community.feed.userprofile.views.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.community.R
import com.belvarex.community.common.globalprofile.followers.FollowingFollowersView
import com.belvarex.community.common.globalprofile.followers.Tab
import com.belvarex.community.common.globalprofile.followers.model.toFollowingFollowersUiData
import com.belvarex.community.databinding.FollowingFollowersLayoutBinding
import com.belvarex.community.databinding.ProfileEmptyLayoutBinding
import com.belvarex.community.feed.userprofile.UserProfileScreenListeners
import com.belvarex.community.feed.userprofile.views.UserProfileConfig
import com.belvarex.community.feed.userprofile.views.UserProfileEmptyFeedItem
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.community.groups.common.views.LoadingIndicator
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.community.post.presentation.views.items.PostItemDecoration
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.view.SwipeableViewPager
import com.belvarex.foundation.ui.widget.setMarginBottom
import com.belvarex.theme.spacing.Spacing4

/**
 * Child order is the vertical order on screen, and the adapter is only passed down so the feed
 * section can choose among loading, empty and populated.
 */
@Composable
fun UserProfileConnectComponent(
    config: UserProfileConfig,
    feedAdapter: FeedAdapter,
    listeners: UserProfileScreenListeners? = null
) {
    Column(
        modifier = Modifier.testTag("connect_content"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UserProfileConnectSectionTitle(R.string.connect_section_title)

        UserProfileFollowingFollowers(config, listeners)

        // Spacing4 separates the following/followers block from the posts title.
        Spacer(modifier = Modifier.height(Spacing4.dimen))

        UserProfileConnectSectionTitle(R.string.connect_posts_title)

        UserProfileConnectSection(config, feedAdapter, listeners)
    }
}

/**
 * Shown while the first page of the Connect feed is being loaded:
 * a centered progress indicator.
 */
@Composable
private fun UserProfileLoadingConnectFeed() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator(modifier = Modifier.size(80.dp))
    }
}

/**
 * The string is resolved during composition, but the factory sets it only when the view is
 * created, so the header keeps the text from the first titleRes. Inflating with a null parent
 * leaves sizing to the AndroidView modifier.
 */
@Composable
private fun UserProfileConnectSectionTitle(@StringRes titleRes: Int) {
    val title = stringResource(titleRes)
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { ctx ->
            val view = LayoutInflater.from(ctx).inflate(R.layout.profile_connect_title_header, null, false)
            view.findViewById<TextView>(R.id.connect_section_header_title).text = title
            view
        }
    )
}

/**
 * The factory inflates the binding and fills it once, and update repeats the same filling whenever
 * it runs. If config.user.value is null, neither pass touches the view. Lists are pushed only when
 * non-empty, so an empty list leaves whatever the view already shows.
 */
@Composable
fun UserProfileFollowingFollowers(
    config: UserProfileConfig,
    listeners: UserProfileScreenListeners?,
) {
    var followings: List<CommunityUser>
    var followers: List<CommunityUser>
    val errorLoadFollowers = false
    val errorLoadFollowing = false
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("connect_following_followers"),
        factory = { ctx: Context ->
            val binding = FollowingFollowersLayoutBinding.inflate(LayoutInflater.from(ctx))
            binding.root.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            binding.root.setMarginBottom(ctx.convertDPToPixels(8f))

            binding.followersWrapper.visibility = View.VISIBLE
            binding.followButton.visibility = View.GONE

            val followViewPager: SwipeableViewPager =
                binding.root.findViewById(R.id.followersViewPager)
            followViewPager.adapter = followViewPager.adapter
            followViewPager.currentItem = Tab.FOLLOWING.position

            config.user.value?.let {
                // The lambda handed to the UI data forwards to onNavigateToConnect, and it does
                // nothing when no listeners were given.
                binding.followingFollowersView.setConnectUser(
                    it.toFollowingFollowersUiData(config.isSelf) {
                        listeners?.onNavigateToConnect()
                    }
                )

                followings = config.following
                followers = config.followers

                if (followings.isNotEmpty()) {
                    binding.followingFollowersView.loadedFollowing(followings)
                }
                if (errorLoadFollowers) {
                    binding.followingFollowersView.updateFollowersError()
                }
                if (followers.isNotEmpty()) {
                    binding.followingFollowersView.loadedFollowers(followers)
                }
                if (errorLoadFollowing) {
                    binding.followingFollowersView.updateFollowingError()
                }
            }

            binding.root
        },
        update = { view ->
            val followingFollowersView =
                view.findViewById<FollowingFollowersView>(R.id.followingFollowersView)
            config.user.value?.let {
                followingFollowersView.setConnectUser(
                    it.toFollowingFollowersUiData(config.isSelf) {
                        listeners?.onNavigateToConnect()
                    }
                )

                followings = config.following
                followers = config.followers

                if (followings.isNotEmpty()) {
                    followingFollowersView.loadedFollowing(followings)
                }
                if (errorLoadFollowers) {
                    followingFollowersView.updateFollowersError()
                }
                if (followers.isNotEmpty()) {
                    followingFollowersView.loadedFollowers(followers)
                }
                if (errorLoadFollowing) {
                    followingFollowersView.updateFollowingError()
                }
            }

        }
    )

}

@Composable
private fun UserProfileConnectSection(
    config: UserProfileConfig,
    adapter: FeedAdapter,
    listeners: UserProfileScreenListeners?
) {
    // Branch order matters because adapter.isEmpty() is also true while loading. For example,
    // loading with 0 items shows the indicator, loading with 5 items shows the feed, and not
    // loading with 0 items shows the empty state.
    when {
        // Show the loading indicator only while fetching the very first page,
        // i.e. while the adapter is still empty.
        config.isConnectFeedLoading && adapter.isEmpty() -> {
            UserProfileLoadingConnectFeed()
        }
        adapter.isEmpty() -> {
            UserProfileEmptyConnectFeed(config, listeners)
        }

        else -> {
            UserProfileConnectFeed(adapter, listeners)
        }
    }
}

@Composable
private fun UserProfileConnectFeed(
    adapter: FeedAdapter,
    listeners: UserProfileScreenListeners?
) {
    // The recycler view is created once with the shared adapter, and later list changes reach it
    // through that adapter, not through recomposition.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("connect_feed"),
        factory = { ctx: Context ->
            val connectRv = WWExoRecyclerView(ctx).apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(ctx)
                // The background comes from a color resource resolved with the view's context.
                setBackgroundColor(ContextCompat.getColor(ctx, R.color.ww520))
                visibility = View.VISIBLE
                // The scroll listener is attached only when one is provided, and only at creation.
                listeners?.connectFeedOnScroll?.let { addOnScrollListener(it) }
                addItemDecoration(PostItemDecoration())
                // A null itemAnimator turns off item change animations for this list.
                itemAnimator = null
            }
            connectRv
        }
    )
}

@Composable
private fun UserProfileEmptyConnectFeed(
    config: UserProfileConfig,
    listeners: UserProfileScreenListeners?
) {
    // The binding is kept in remembered state because update cannot see the factory's local
    // variables. Until the factory has stored it, update does nothing.
    val viewBinding = remember { mutableStateOf<ProfileEmptyLayoutBinding?>(null) }
    // The theme color is turned into an ARGB int, which is what View.setBackgroundColor takes.
    val connectBackground = UserProfileTheme.colors.connectPostsBackground.toArgb()
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("connect_empty_feed"),
        factory = { ctx: Context ->
            val emptyBinding =
                ProfileEmptyLayoutBinding.inflate(LayoutInflater.from(ctx))
            emptyBinding.emptyLayout.setBackgroundColor(connectBackground)
            emptyBinding.sharePostButton.setOnClickListener {
                listeners?.onCreatePostFromEmptyState()
            }
            viewBinding.value = emptyBinding
            viewBinding.value!!.root
        }, update = {
            viewBinding.value?.let { nonNullBinding ->
                when (config.emptyConnectFeedType) {
                    UserProfileEmptyFeedItem.Type.NETWORK -> nonNullBinding.setupEmptyFeedView(
                        R.drawable.ic_alert_error,
                        R.string.community_no_connection_error,
                        View.INVISIBLE
                    )

                    UserProfileEmptyFeedItem.Type.PRIVATE -> nonNullBinding.setupEmptyFeedView(
                        R.drawable.ic_private_account,
                        R.string.community_member_is_private,
                        View.INVISIBLE
                    )

                    else -> {
                        if (config.isSelf) {
                            nonNullBinding.setupEmptyFeedView(
                                R.drawable.connect_empty_state,
                                R.string.community_you_havent_posted_yet,
                                View.VISIBLE
                            )
                        } else {
                            nonNullBinding.setupEmptyFeedView(
                                R.drawable.connect_empty_state,
                                R.string.community_profile_no_posts,
                                View.INVISIBLE
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * This helper sets the image, the text and a fixed 180dp top margin on the text, then applies the
 * button visibility. It is shared by every empty-feed case, so they differ only in the three
 * arguments.
 */
private fun ProfileEmptyLayoutBinding.setupEmptyFeedView(
    @DrawableRes imageResId: Int,
    @StringRes stringId: Int,
    actionButtonVisibility: Int
) {
    val context = root.context
    emptyStateImage.setImageDrawable(ContextCompat.getDrawable(context, imageResId))
    emptyStateText.setText(stringId)
    // The cast needs emptyStateText to sit directly in a ConstraintLayout; under any other parent
    // it throws ClassCastException.
    val emptyStateTextParams = emptyStateText.layoutParams as ConstraintLayout.LayoutParams
    emptyStateTextParams.topMargin = context.convertDPToPixels(180f).toInt()
    // Assigning layoutParams back is what makes the view apply the changed margin; changing the
    // params object alone does not request a new layout.
    emptyStateText.layoutParams = emptyStateTextParams
    sharePostButton.visibility = actionButtonVisibility
}
