/*
 * Placeholder row for the content hub landing list. It only supplies the shimmer layout and its
 * binding, and bind leaves the views as they were inflated.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import com.belvarex.space.R
import com.belvarex.space.databinding.ContentHubLandingShimmerBinding
import com.xwray.groupie.viewbinding.BindableItem

class ContentHubLandingShimmerItem : BindableItem<ContentHubLandingShimmerBinding>() {
    override fun getLayout(): Int {
        return R.layout.content_hub_landing_shimmer
    }

    /**
     * The annotation silences the EmptyFunctionBlock check for this empty body.
     */
    @Suppress("EmptyFunctionBlock")
    override fun bind(
        viewBinding: ContentHubLandingShimmerBinding,
        position: Int
    ) {
    }

    override fun initializeViewBinding(view: View): ContentHubLandingShimmerBinding {
        return ContentHubLandingShimmerBinding.bind(view)
    }
}
