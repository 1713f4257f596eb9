/*
 * Inflates one empty-state view into the given ViewGroup, hides it, and reuses it for every
 * message: empty following, followers or suggested lists, no posts, no connection and feed load
 * failure. Each show method changes only some of the icon, text and background before making the
 * view visible. Anything a method leaves alone keeps the value an earlier call set. The following,
 * own-followers and suggested states turn one word of the message into a link that runs the
 * caller's listener.
 */
package com.belvarex.community.common.helpers.emptystate

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.foundation.ui.util.convertDPToPixels

/**
 * Helper to show/hide empty states on various screens
 */
class EmptyStateHelper(
    private val context: Context,
    viewGroup: ViewGroup
) {
    /**
     * Inflated with attachToRoot false so the parent's layout params are applied, then added to
     * the parent in init.
     */
    private val emptyView: View = LayoutInflater.from(context).inflate(R.layout.empty_state, viewGroup, false)

    /**
     * Lazy lookups resolve on first use, which is always after emptyView has been inflated.
     */
    private val emptyImageView: ImageView by lazy {
        emptyView.findViewById<ImageView>(R.id.empty_image)
    }
    private val emptyCallToAction: TextView by lazy {
        emptyView.findViewById<TextView>(R.id.empty_text)
    }
    private val retryButton: Button by lazy {
        emptyView.findViewById<Button>(R.id.retryButton)
    }

    /**
     * Stays hidden until a show method runs, so creating the helper alone shows nothing.
     */
    init {
        viewGroup.addView(emptyView)
        emptyView.visibility = View.GONE
    }

    private fun getTrendingString(): String = `$InternalALPlugin`.getStringNoDefaultValue(
        context, R.string.community_menu_trending
    )

    private fun getSuggestedMembersString(): String = `$InternalALPlugin`.getStringNoDefaultValue(
        context, R.string.see_suggested_members
    )

    fun hideEmptyState() {
        emptyView.visibility = View.GONE
    }

    /**
     * A null type, OTHER and MY_GROUPS all go to the else branch. For example, MY_GROUPS gives no
     * icon, the no-posts text, and an unused listener.
     */
    fun showEmptyStreamState(type: Type?, isCurrentUser: Boolean, onClickListener: View.OnClickListener) {
        when (type) {
            Type.FOLLOWING ->
                setEmptyStateForFollowingType(onClickListener)
            Type.FOLLOWERS ->
                setEmptyStateForFollowersType(isCurrentUser, onClickListener)
            Type.SUGGESTED_FOLLOWERS ->
                setEmptyStateForSuggestedFollowersType(onClickListener)
            else -> {
                emptyImageView.visibility = View.GONE
                emptyCallToAction.text = `$InternalALPlugin`.getStringNoDefaultValue(
                    context, R.string.community_empty_recycler_view_no_posts
                )
            }
        }

        // The grey background is applied after the branch, so every type gets it.
        emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_grey))
        emptyView.visibility = View.VISIBLE
    }

    fun showNoConnectionState() {
        emptyImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_error))
        emptyImageView.visibility = View.VISIBLE

        `$InternalALPlugin`.setText(emptyCallToAction, R.string.community_no_connection_error)

        emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.ww520))
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Leaves the icon's drawable and visibility as they were. For example, after
     * showNoConnectionState the alert icon stays visible here.
     */
    fun showPostEmptyState() {
        emptyCallToAction.text = context.getText(R.string.community_empty_recycler_view_no_posts)
        emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.ww520))
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Sets the drawable but not its visibility, so the icon shows only if an earlier call left it
     * visible.
     */
    fun showLoadFeedErrorState() {
        emptyImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_error))
        `$InternalALPlugin`.setText(emptyCallToAction, R.string.groups_unable_load_feed)

        emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.ww520))
        emptyView.visibility = View.VISIBLE
    }

    private fun setEmptyStateForFollowingType(onClickListener: View.OnClickListener) {
        showNoFollowersIcon(R.drawable.connect_empty_state)
        // The same trending word is inserted into the message and passed as the link target, so
        // the link covers the substituted word.
        val trendingString = `$InternalALPlugin`.getStringNoDefaultValue(
            context,
            R.string.community_following_empty_recycler_view_no_posts, getTrendingString()
        )
        makeTextLinked(SpannableString(trendingString), getTrendingString(), onClickListener)
    }

    private fun setEmptyStateForFollowersType(isCurrentUser: Boolean, onClickListener: View.OnClickListener) {
        showNoFollowersIcon(R.drawable.connect_empty_state)

        // Only the profile owner gets the linked prompt; other viewers get plain text, and the
        // listener is not used.
        if (isCurrentUser) {
            val trendingString = `$InternalALPlugin`.getStringNoDefaultValue(
                context, R.string.community_followers_empty_view, getTrendingString()
            )
            makeTextLinked(SpannableString(trendingString), getTrendingString(), onClickListener)
        } else {
            emptyCallToAction.text = `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.community_no_followers
            )
        }
    }

    private fun setEmptyStateForSuggestedFollowersType(onClickListener: View.OnClickListener) {
        showNoFollowersIcon(R.drawable.ic_recommended_follow)

        // As with the trending link, the suggested-members word both fills the format argument and
        // marks the linked span.
        val stringToDisplay = `$InternalALPlugin`.getStringNoDefaultValue(
            context,
            R.string.find_members_to_follow_here,
            getSuggestedMembersString()

        )
        makeTextLinked(SpannableString(stringToDisplay), getSuggestedMembersString(), onClickListener)
    }

    private fun makeTextLinked(ctaString: SpannableString, stringToLink: String, onClickListener: View.OnClickListener) {
        TextLinkHelper.makeWordLinkInText(context, emptyCallToAction, ctaString, stringToLink, onClickListener)
    }

    /**
     * The icon is sized to 80dp tall by 106dp wide, and reassigning layoutParams requests a new
     * layout. Nothing resets this size, so later icons such as the alert icon keep it.
     */
    private fun showNoFollowersIcon(resId: Int) {

        emptyImageView.setImageDrawable(ContextCompat.getDrawable(context, resId))
        val params = emptyImageView.layoutParams
        params.height = context.convertDPToPixels(80).toInt()
        params.width = context.convertDPToPixels(106).toInt()
        emptyImageView.layoutParams = params
        emptyImageView.visibility = View.VISIBLE
    }

    /**
     * Only FOLLOWING, FOLLOWERS and SUGGESTED_FOLLOWERS have their own content in
     * showEmptyStreamState.
     */
    enum class Type {
        FOLLOWING,
        FOLLOWERS,
        SUGGESTED_FOLLOWERS,
        OTHER,
        MY_GROUPS
    }
}
