/*
 * Small skeleton placeholder for the content hub list. It provides the small shimmer layout and
 * its binding, and bind changes nothing, so each shown instance looks exactly as inflated.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import com.belvarex.space.R
import com.belvarex.space.databinding.ContentHubSmallShimmerBinding
import com.xwray.groupie.viewbinding.BindableItem

class ContentHubSmallSkeletonItem : BindableItem<ContentHubSmallShimmerBinding>() {
    override fun getLayout(): Int {
        return R.layout.content_hub_small_shimmer
    }

    override fun initializeViewBinding(view: View): ContentHubSmallShimmerBinding {
        return ContentHubSmallShimmerBinding.bind(view)
    }

    override fun bind(binding: ContentHubSmallShimmerBinding, position: Int) {
        // nothing to do here
    }
}
