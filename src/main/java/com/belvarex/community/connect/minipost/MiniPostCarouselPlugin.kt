/*
 * Builds a carousel card of up to three photo-style trending posts followed by a see-more tile,
 * each leading into the connect screen. The card model starts loading trending posts from its init
 * block when the mini posts feature is enabled. It converts the "posts" entry with toMiniPosts and
 * hands the result to setMiniPosts, which fills the card items and refreshes. Each tap writes to
 * the shared MiniPostData object, navigates, then records an analytics action.
 */
package com.belvarex.community.connect.minipost

import android.app.Activity
import android.content.Context
import android.view.View

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.network.PostClient
import com.belvarex.community.util.NavigationUtils
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.cards.MiniPostCardModel

import rx.SingleSubscriber

class MiniPostCarouselPlugin(
    private val analytics: AbstractAnalytics,
    private val featureManager: FeatureManager
) : CardPlugin<MiniPostCarouselPlugin.MiniPostCarouselCardModel>() {

    override fun createCardModel(context: Context) = MiniPostCarouselCardModel(context, analytics, featureManager)

    class MiniPostCarouselCardModel(
        private val context: Context,
        private val analytics: AbstractAnalytics,
        private val featureManager: FeatureManager
    ) : CardModel(
        CardType.Carousel(),
        title = context.getString(R.string.connect_my_day_member_posts),
        subtitle = ""
    ) {
        private var miniPosts: List<MiniPostItem>? = null

        fun setMiniPosts(value: List<MiniPostItem>?) {
            miniPosts = value
            if (value != null) {
                // A non-null list gets the see-more tile appended last, so two posts yield three
                // carousel items.
                cardItemsField.set(value + seeMoreCard)
            } else {
                // Null clears the items entirely; the see-more tile is never shown alone.
                cardItemsField.set(value)
            }
            refresh(context)
        }

        // Declared above the init block so this and postClient are initialized before
        // loadTrendingPost runs, since its callback reaches setMiniPosts, which reads this field.
        private val seeMoreCard = object : CardType.CarouselTextItem.ItemModel(
            context.getString(R.string.connect_my_day_see_more),
            width = R.dimen.mini_post_width,
            height = R.dimen.mini_post_height
        ) {
            override fun onCardTapped(view: View) {
                val activity = (view.context as Activity)
                // Set before navigating so the flag is already in MiniPostData when connect opens.
                MiniPostData.isFromMiniPost = true
                NavigationUtils.navigateToConnect(activity)
                this@MiniPostCarouselCardModel.analytics.trackAction(MiniPostAnalytics.MINI_POST_SEE_MORE)
            }

            override fun shouldShow(context: Context) = true
        }

        private val postClient = PostClient(context)

        init {
            loadTrendingPost()
        }

        override fun shouldShow(context: Context): Boolean {
            // miniPosts holds the posts without the see-more tile, so this needs at least two real
            // posts and the feature on; null, meaning not loaded, failed or cleared, hides the
            // card.
            return miniPosts?.let {
                it.size > 1 && featureManager.isFeatureEnabled(CommunityFeature.CONNECT_MINI_POSTS)
            } ?: false
        }

        /**
         * Loads the trending posts and shows the photo posts among them as mini posts.
         */
        private fun loadTrendingPost() {
            // With the feature off nothing loads, miniPosts stays null and shouldShow stays false.
            if (featureManager.isFeatureEnabled(CommunityFeature.CONNECT_MINI_POSTS)) {
                postClient.getCacheEnabledTrendingPosts(null, null, null,
                    object : SingleSubscriber<Map<String, List<Post>>>() {
                        override fun onSuccess(postMap: Map<String, List<Post>>) {
                            // A missing "posts" key or too few photo posts give null, which clears
                            // the items.
                            setMiniPosts(postMap["posts"]?.toMiniPosts(context, analytics))
                        }

                        override fun onError(e: Throwable) {
                            // Failures are only logged; miniPosts keeps whatever it held, null on
                            // first load.
                            ErrorLog.Log("getTrendingData", e)
                        }
                    })
            }
        }

        override fun onCardTapped(view: View) {}
    }

    class MiniPostItem(
        private val analytics: AbstractAnalytics,
        imageUrl: String?,
        username: String?,
        tagline: String?,
        taglineVisibility: Int,
        avatarUrl: String?,
        likeCount: String?,
        replyCount: String?,
        content: String?,
        contentDescription: String,
        private val postUuid: String,
        private val index: Int
    ) : MiniPostCardModel(
        imageUrl,
        username,
        tagline,
        taglineVisibility,
        avatarUrl,
        likeCount,
        replyCount,
        content,
        contentDescription
    ) {
        override fun onCardTapped(view: View) {
            val activity = (view.context as Activity)
            // The flag and the post's uuid are stored together so connect can be told which post
            // was tapped.
            MiniPostData.isFromMiniPost = true
            MiniPostData.postUuid = postUuid
            NavigationUtils.navigateToConnect(activity)
            // index is zero-based, so the first item tracks the prefix followed by 1.
            analytics.trackAction(MiniPostAnalytics.MINI_POST_PREFIX + (index + 1))
        }

        override fun shouldShow(context: Context) = true
    }

    companion object {
        /**
         * Lets MiniPostCarouselPlugin(context) return the instance held by the community component
         * instead of building a new one.
         */
        operator fun invoke(context: Context): MiniPostCarouselPlugin =
            CommunitySingleton.getComponent(context).miniPostCarouselPlugin
    }
}
