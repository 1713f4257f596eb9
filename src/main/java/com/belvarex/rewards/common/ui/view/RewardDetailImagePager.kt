/*
 * Shows a reward's image URLs in a swipeable pager, with a position indicator when there is more
 * than one image. Assigning images builds a new pager adapter from the list. The vetoable delegate
 * stores the list only after that setup has succeeded.
 */
package com.belvarex.rewards.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.belvarex.rewards.R
import com.belvarex.rewards.detail.ui.RewardDetailPagerAdapter
import kotlinx.android.synthetic.main.view_reward_detail_viewpager.view.*
import kotlin.properties.Delegates

class RewardDetailImagePager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // An empty list is rejected and leaves the current images in place
    var images: List<String> by Delegates.vetoable(emptyList()) { _, _, newValue ->
        if (newValue.isNotEmpty()) {
            setupViewPager(newValue)
            invalidate()
            requestLayout()
            // Returning true lets the delegate store the new list once the pager has been rebuilt.
            true
        } else false
    }

    init {
        inflate(context, R.layout.view_reward_detail_viewpager, this)
    }

    private fun setupViewPager(imageUrls: List<String>) {
        val size = imageUrls.size
        // With a single image, the indicator's visibility is left as it already was.
        if (size > 1) {
            imagePositionIndicatorTabLayout.visibility = View.VISIBLE
            imagePositionIndicatorTabLayout.setupWithViewPager(imageViewPager)
        }
        imageViewPager.adapter = RewardDetailPagerAdapter(context, imageUrls)
    }

    /**
     * Each call adds one more listener to the pager rather than replacing an earlier one.
     */
    fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        imageViewPager.addOnPageChangeListener(listener)
    }
}
