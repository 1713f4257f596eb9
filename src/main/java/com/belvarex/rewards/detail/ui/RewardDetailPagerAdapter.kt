/*
 * Supplies one ViewPager page per entry of images, inflating an item layout and loading its image
 * resized to fixed dimensions and center-cropped. The inflated view is itself the page key, which
 * isViewFromObject compares and destroyItem removes from the container. An empty list yields no
 * pages.
 */
package com.belvarex.rewards.detail.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.load
import org.jetbrains.anko.dimen

class RewardDetailPagerAdapter(context: Context, private val images: List<String>) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The size is read once at construction, in pixels, and reused for every page.
     */
    private val rewardImageWidth: Int = context.dimen(R.dimen.reward_detail_image_width)
    private val rewardImageHeight: Int = context.dimen(R.dimen.reward_detail_image_height)

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The cast requires the root of the item layout to be a FrameLayout.
        return view == any as FrameLayout
    }

    override fun getCount() = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = layoutInflater.inflate(R.layout.view_reward_detail_item, container, false)
        itemView.findViewById<ImageView>(R.id.rewardDetailImage)
                .load(images[position]) {
                    it.resize(rewardImageWidth, rewardImageHeight).centerCrop()
                }

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as FrameLayout)
    }
}
