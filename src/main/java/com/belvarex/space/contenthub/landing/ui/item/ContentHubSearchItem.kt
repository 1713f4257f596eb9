/*
 * A list row showing the search card, which opens content hub search when tapped. bind sets a
 * click listener on the card's root view. That listener starts ContentHubSearchActivity through
 * the hosting ToolbarActivity with a slide-right transition.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.content.Intent
import android.view.View
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.space.R
import com.belvarex.space.contenthub.search.ui.ContentHubSearchActivity
import com.belvarex.space.databinding.IncludeSearchCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class ContentHubSearchItem : BindableItem<IncludeSearchCardBinding>() {
    override fun getLayout(): Int {
        return R.layout.include_search_card
    }

    override fun initializeViewBinding(view: View): IncludeSearchCardBinding {
        return IncludeSearchCardBinding.bind(view)
    }

    override fun bind(viewBinding: IncludeSearchCardBinding, position: Int) {
        // The launch happens only when the view's context is a ToolbarActivity, because
        // startActivityWithTransition belongs to that class. In any other context, such as a
        // wrapped context, a tap does nothing.
        viewBinding.root.setOnClickListener { view ->
            if (view.context is ToolbarActivity) {
                (view.context as ToolbarActivity).startActivityWithTransition(
                    Intent(
                        view.context,
                        ContentHubSearchActivity::class.java
                    ),
                    R.transition.slide_right
                )
            }
        }
    }
}
