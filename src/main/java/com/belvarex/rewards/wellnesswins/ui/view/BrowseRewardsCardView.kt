/*
 * Shows a card that invites browsing rewards, with shimmer placeholders standing in for the
 * subtitle and four image slots until a FeaturedRewardsUiModel arrives. Assigning a non-null model
 * hides the shimmer, writes a subtitle carrying the formatted win count with its first two words
 * bold and coloured, and loads up to four reward images. Setting isErrorState to true also hides
 * the shimmer but fills in no content. Both paths go through stopShimmerAnimation, so whichever
 * comes first swaps the loading groups for the content groups.
 */
package com.belvarex.rewards.wellnesswins.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.util.FontUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.common.extensions.modifySpan
import com.belvarex.rewards.wellnesswins.presentation.model.FeaturedRewardsUiModel
import kotlinx.android.synthetic.main.view_browse_rewards_card.view.*
import org.jetbrains.anko.dimen

class BrowseRewardsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Null is stored but leaves whatever was last rendered on screen. Only a non-null value
     * rebuilds the card, followed by invalidate and requestLayout so the new text and images get
     * drawn and measured.
     */
    var featuredRewardUiModel: FeaturedRewardsUiModel? = null
        set(value) {
            field = value
            if (value != null) {
                setupBrowseRewardsCard(value)
                invalidate()
                requestLayout()
            }
        }

    /**
     * Only a change to true has an effect: it stops the shimmer. Setting it back to false does not
     * restart the shimmer.
     */
    var isErrorState = false
        set(value) {
            field = value
            if (value) {
                stopShimmerAnimation()
            }
        }

    /**
     * Target pixel size for each featured image. The loader resizes to this size and center-crops,
     * so images with another aspect ratio are trimmed, not stretched.
     */
    private val featuredRewardWidth: Int = getContext().dimen(R.dimen.featured_reward_image_width)
    private val featuredRewardHeight: Int = getContext().dimen(R.dimen.featured_reward_image_height)

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ww500))
        cardElevation = getContext().dimen(R.dimen.rewards_card_elevation).toFloat()
        radius = getContext().dimen(R.dimen.rewards_card_radius).toFloat()
        View.inflate(getContext(), R.layout.view_browse_rewards_card, this)
    }

    private fun setupBrowseRewardsCard(featuredRewardUiModel: FeaturedRewardsUiModel) {
        stopShimmerAnimation()
        setBrowseRewardsCardDescription(featuredRewardUiModel.availableWins)
        loadFeaturedRewardsImages(featuredRewardUiModel.featuredRewards)
    }

    private fun setBrowseRewardsCardDescription(availableWins: Int) {
        val formattedWins = availableWins.formatDisplayString()
        val fullMessage = getString(R.string.browse_rewards_subtitle, formattedWins)

        val boldSpanCustomFontSpan = CustomTypefaceSpan(FontUtil.getTypeface(context, getString(R.string.font_bold)))
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.ww210))

        // The first two words of the message get the bold font and highlight color
        val firstHalf = fullMessage.split(" ")
        // The +1 counts the single space between the two words, so the span ends right after the
        // second word. For example, pieces "120" and "wins" give 3 + 4 + 1 = 8. The message must
        // split into at least two pieces, or firstHalf[1] throws.
        val boldSpanEndIndex = firstHalf[0].length + firstHalf[1].length + 1

        browseRewardsDescription.text = SpannableStringBuilder(fullMessage).modifySpan(
            0,
            boldSpanEndIndex,
            boldSpanCustomFontSpan,
            colorSpan
        )
    }

    private fun loadFeaturedRewardsImages(featuredRewards: List<Reward>) {
        val imageViews = arrayOf(rewardsCard1, rewardsCard2, rewardsCard3, rewardsCard4)
        // zip stops at the shorter list, so with more than four rewards the extras are dropped,
        // and with fewer some image views keep their placeholder, as does a reward with no image.
        featuredRewards.zip(imageViews) { reward, rewardView ->
            rewardView.load(reward.images.firstOrNull()) { it.resize(featuredRewardWidth, featuredRewardHeight).centerCrop() }
        }
    }

    /**
     * Runs on every model assignment and when an error is set. Running it again repeats the same
     * stop and visibility calls.
     */
    private fun stopShimmerAnimation() {
        browseRewardsDescriptionLoadingContainer.stopShimmer()
        browseRewardsDescriptionLoadingContainer.visibility = GONE
        browseRewardsDescription.visibility = VISIBLE

        rewardsCard1LoadingContainer.stopShimmer()
        rewardsCard2LoadingContainer.stopShimmer()
        rewardsCard3LoadingContainer.stopShimmer()
        rewardsCard4LoadingContainer.stopShimmer()

        rewardsCardsLoadingContainerGroup.visibility = GONE
        rewardsCardsGroup.visibility = VISIBLE
    }
}
