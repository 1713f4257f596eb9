/*
 * A fixed list row that shows the vote_error_item layout. It carries no data and binds nothing.
 */
package com.belvarex.community.post.presentation.views.items

import android.view.View
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.VoteErrorItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class VoteErrorItem : BindableItem<VoteErrorItemBinding>() {

    override fun initializeViewBinding(view: View): VoteErrorItemBinding {
        return VoteErrorItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.vote_error_item
    }

    /**
     * All content comes from the layout itself, so binding has nothing to set for any position.
     */
    override fun bind(viewBinding: VoteErrorItemBinding, position: Int) { /* Do nothing */
    }
}
