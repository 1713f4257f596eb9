/*
 * Binds the post preview actions layout without filling in any data. It reports itself as the last
 * item of its section, so PostItemDecoration adds the grey gap below it.
 */
package com.belvarex.community.post.presentation.views.items

import android.view.View

import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.PostPreviewActionsItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class PostPreviewActionsItem : BindableItem<PostPreviewActionsItemBinding>(), LastItemInSection {
    override fun initializeViewBinding(view: View): PostPreviewActionsItemBinding {
        return PostPreviewActionsItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.post_preview_actions_item

    override fun bind(viewBinding: PostPreviewActionsItemBinding, position: Int) {
        // does nothing atm
    }

    /**
     * Always true, so every instance gets the divider gap.
     */
    override fun isLastItemInSection(): Boolean = true
}
